/*
 * Part of the shop server stand-in: the app's endpoints, routed by path. Each answer is computed
 * from the Model; the status key and its values follow what the app reads (ret, code,
 * resultStatus, verify or status).
 */
package shopserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Endpoints {
    static final class Reply {
        final String contentType;
        final String body;

        Reply(String contentType, String body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Map<String, String> p);
    }

    private final Model m;
    private final Map<String, Handler> routes = new HashMap<>();

    Endpoints(Model model) {
        this.m = model;
        routes.put("/app/launch_ad.htm", this::launchAd);
        routes.put("/app/store_info.htm", this::storeInfo);
        routes.put("/app/goods_list_index.htm", this::goodsListIndex);
        routes.put("/app/image_upload.htm", this::imageUpload);
        // each area's endpoints lie in a file of their own
        new AccountEndpoints(this, model);
        new GoodsEndpoints(this, model);
        new ExchangeEndpoints(this, model);
        new WalletEndpoints(this, model);
        new SellerEndpoints(this, model);
        new SellerGoodsEndpoints(this, model);
        new SchoolEndpoints(this, model);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    Reply answer(String path, Map<String, String> params, byte[] body, String contentType) {
        Handler h = routes.get(path);
        if (h == null) return null;
        Object out = h.handle(params);
        if (out instanceof Reply) return (Reply) out;
        return new Reply("application/json;charset=UTF-8", Json.write(out));
    }

    /** The user whose userId, verify and token the app sent, or null. */
    Map<String, String> session(Map<String, String> p) {
        Map<String, String> u = m.find("user", "id", p.getOrDefault("userId", ""));
        if (u == null || u.get("verify").isEmpty()
                || !u.get("verify").equals(p.get("verify")) || !u.get("token").equals(p.get("token"))) {
            return null;
        }
        return u;
    }

    /** Gives the user a new session (verify, token), which ends the one before. */
    public Map<String, String> startSession(Map<String, String> u) {
        u.put("verify", UUID.randomUUID().toString().replace("-", ""));
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        return u;
    }

    /** An uploaded image by its path (/img/upload/ID.jpg), or null. */
    byte[] uploaded(String path) {
        Map<String, String> up = m.find("upload", "path", "http://www.shop.example" + path);
        return up == null ? null : Base64.getDecoder().decode(up.get("data"));
    }

    /** The rows of the 1-based page p.get("page") of that size (page 1 when absent); empty past the end. */
    static <T> List<T> page(List<T> rows, Map<String, String> p, int size) {
        int from;
        try {
            from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
        } catch (NumberFormatException ex) {
            from = 0;
        }
        return from < 0 || from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The rows given, each cut to the named fields (missing ones as ""); "name=field" renames. */
    static List<Map<String, Object>> rows(List<Map<String, String>> rows, String... names) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            Map<String, Object> o = Json.obj();
            for (String n : names) {
                String[] as = n.split("=");
                o.put(as[0], r.getOrDefault(as[as.length - 1], ""));
            }
            out.add(o);
        }
        return out;
    }

    // A Base64 JPEG from a logged-in user: stored, served back at the path answered.
    private Object imageUpload(Map<String, String> p) {
        Map<String, String> u = session(p);
        String data = p.getOrDefault("image", "");
        if (u == null || data.isEmpty()) return Json.obj("code", -100);
        try {
            Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return Json.obj("code", -200);
        }
        Map<String, String> up = m.insert("upload", "userId", u.get("id"), "data", data);
        up.put("path", "http://www.shop.example/img/upload/" + up.get("id") + ".jpg");
        return Json.obj("code", 100, "path", up.get("path"));
    }

    // E47: banners of one type.
    private Object launchAd(Map<String, String> p) {
        List<Map<String, String>> ads = m.where("ad", "type", p.getOrDefault("type", ""));
        return Json.obj("ret", 100, "list", rows(ads, "id", "path", "type"));
    }

    // E35: a store by id, or the session user's own store when no id is sent.
    private Object storeInfo(Map<String, String> p) {
        Map<String, String> store;
        if (p.containsKey("id")) {
            store = m.find("store", "id", p.get("id"));
        } else {
            Map<String, String> u = session(p);
            store = u == null ? null : m.find("store", "id", u.get("storeId"));
        }
        if (store == null) return Json.obj("resultStatus", -100);
        boolean favorite = m.find("store_favorite", "userId", p.getOrDefault("userId", ""),
                "storeId", store.get("id")) != null;
        return Json.obj("resultStatus", 100,
                "storeName", store.get("storeName"), "storePhoto", store.get("storePhoto"),
                "area", store.get("area"), "storeAddress", store.get("storeAddress"),
                "storeInfo", store.get("storeInfo"), "notice", store.get("notice"),
                "storePhone", store.get("storePhone"), "licensePhoto", store.get("licensePhoto"),
                "isFavorite", favorite ? "1" : "0",
                "exhibition", rows(m.where("exhibition", "storeId", store.get("id")), "exhibitionId=id", "path"));
    }

    /** Goods rows as the lists show them: price is the store price, storeName joined in. */
    List<Map<String, Object>> goodsRows(List<Map<String, String>> goods) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> g : goods) {
            Map<String, String> store = m.find("store", "id", g.get("storeId"));
            out.add(Json.obj("id", g.get("id"), "name", g.get("name"), "photo", g.get("photo"),
                    "price", g.get("storePrice"), "storeName", store == null ? "" : store.get("storeName"),
                    "free", g.get("free"), "reason", g.get("reason"), "goodsPrice", g.get("goodsPrice"),
                    "goodsStatus", g.get("goodsStatus")));
        }
        return out;
    }

    // 首页: top classes and a last "more" entry (id 0 opens the class browser), hot goods,
    // the newest news (资讯, type 5 text articles) and the recommended goods on sale.
    private Object goodsListIndex(Map<String, String> p) {
        List<Map<String, Object>> classes = rows(m.where("goods_class", "parentId", "0"), "className", "path", "id", "type");
        classes.add(Json.obj("className", "更多", "path", "http://www.shop.example/img/more.png", "id", "0", "type", "0"));
        List<Map<String, String>> news = new ArrayList<>(m.where("article", "type", "5", "typeArticle", "0"));
        news.sort((a, b) -> b.get("time").compareTo(a.get("time")));
        return Json.obj("code", "true", "goodsclass_list", classes,
                "hot_list", rows(m.where("goods", "hot", "1", "goodsStatus", "0"), "photo", "id"),
                "news_list", rows(news, "id", "title", "time"),
                "goods_list", goodsRows(m.where("goods", "recommend", "1", "goodsStatus", "0")));
    }
}
