/*
 * Part of the shop server stand-in: the goods area (home, classes, goods lists and details, stores, favourites),
 * and the part of AMap's web service (restapi.amap.com) that the store navigation asks: geocoding a store's address.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class GoodsEndpoints {
    /** Rows a page of every paged list here. */
    static final int PAGE = 5;

    private final Endpoints e;
    private final Model m;

    GoodsEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
        e.route("/app/goods_list_new.htm", this::goodsListNew);
        e.route("/app/goods_detail.htm", this::goodsDetail);
        e.route("/app/goods_class.htm", this::goodsClass);
        e.route("/app/buyer/add_goods_favorite.htm", p -> addFavorite(p, "goods_favorite", "goodsId", "goods"));
        e.route("/app/buyer/add_store_favorite.htm", p -> addFavorite(p, "store_favorite", "storeId", "store"));
        e.route("/app/buyer/del_store_favorite.htm", this::delStoreFavorite);
        e.route("/app/buyer/favorite_list.htm", this::favoriteList);
        e.route("/v3/iasdkauth", p -> Json.obj());
        e.route("/v3/geocode/geo", this::geocode);
    }

    /** An image URL of this host as the path the favourites list gives (the app puts the host back). */
    private static String relative(String url) {
        return url.replaceFirst("^http://www\\.shop\\.example/", "");
    }

    // E32: each caller sends its own filters: goodsStatus ("" = all), storeId, goodsType, search (in the
    // name), id with type (type "0": a home banner's "推荐商品", else a goods class with its sub-classes),
    // areaId (the store's city), price..price1 (store price); orderBy salesVolume or store_price, orderType.
    private Object goodsListNew(Map<String, String> p) {
        String status = p.get("goodsStatus");
        String type = p.getOrDefault("type", "");
        String classId = p.getOrDefault("id", "");
        String areaId = p.getOrDefault("areaId", "");
        double low;
        double high;
        try {
            low = p.getOrDefault("price", "").isEmpty() ? 0 : Double.parseDouble(p.get("price"));
            high = p.getOrDefault("price1", "").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(p.get("price1"));
        } catch (NumberFormatException ex) {
            return Json.obj("code", "false");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> g : m.where("goods")) {
            Map<String, String> store = m.find("store", "id", g.get("storeId"));
            Map<String, String> goodsClass = m.find("goods_class", "id", g.get("classId"));
            double price = Double.parseDouble(g.get("storePrice"));
            if ((status == null || status.isEmpty() || status.equals(g.get("goodsStatus")))
                    && (!p.containsKey("storeId") || p.get("storeId").equals(g.get("storeId")))
                    && (!p.containsKey("goodsType") || p.get("goodsType").equals(g.get("goodsType")))
                    && g.get("name").contains(p.getOrDefault("search", ""))
                    && (type.equals("0") ? g.get("recommend").equals("1") : classId.isEmpty()
                        || classId.equals(g.get("classId")) || goodsClass != null && classId.equals(goodsClass.get("parentId")))
                    && (areaId.isEmpty() || store != null && areaId.equals(store.get("areaId")))
                    && price >= low && price <= high) {
                found.add(g);
            }
        }
        String orderBy = p.getOrDefault("orderBy", "");
        if (!orderBy.isEmpty()) {
            String field = orderBy.equals("store_price") ? "storePrice" : orderBy;
            Comparator<Map<String, String>> by = Comparator.comparingDouble(g -> Double.parseDouble(g.getOrDefault(field, "0")));
            found.sort("desc".equals(p.get("orderType")) ? by.reversed() : by);
        }
        return Json.obj("code", "true", "goods_list", e.goodsRows(Endpoints.page(found, p, PAGE)));
    }

    // E33: one goods with its store, class, first evaluations and whether the user (userId) collected it.
    private Object goodsDetail(Map<String, String> p) {
        Map<String, String> g = m.find("goods", "id", p.getOrDefault("id", ""));
        Map<String, String> store = g == null ? null : m.find("store", "id", g.get("storeId"));
        if (store == null) return Json.obj("code", "false");
        Map<String, String> goodsClass = m.find("goods_class", "id", g.get("classId"));
        boolean favorite = m.find("goods_favorite", "userId", p.getOrDefault("userId", ""), "goodsId", g.get("id")) != null;
        return Json.obj("code", "true", "name", g.get("name"), "storePrice", g.get("storePrice"),
                "goodsPrice", g.get("goodsPrice"), "totalStars", g.get("totalStars"), "free", g.get("free"),
                "freeProportion", g.get("freeProportion"), "mainPaths", g.get("mainPaths"), "detailPath", g.get("detailPath"),
                "className", goodsClass == null ? "" : goodsClass.get("className"),
                "storeName", store.get("storeName"), "storeId", store.get("id"), "storePhone", store.get("storePhone"),
                "areaProvince", store.get("areaProvince"), "areaCity", store.get("areaCity"), "area", store.get("district"),
                "address", store.get("storeAddress"), "isFavorite", favorite ? 1 : 0,
                "evaluateList", Endpoints.rows(m.where("evaluation", "goodsId", g.get("id")), "photo", "userName", "info"));
    }

    // E34: the classes under one class (id "0": the top classes).
    private Object goodsClass(Map<String, String> p) {
        return Json.obj("code", "true", "goodsclass_list",
                Endpoints.rows(m.where("goods_class", "parentId", p.getOrDefault("id", "")), "className", "path", "id", "type"));
    }

    // E39 / E40: the session user collects a goods or a store (by id); ret 0 when newly collected.
    private Object addFavorite(Map<String, String> p, String table, String field, String of) {
        Map<String, String> u = e.session(p);
        String id = p.getOrDefault("id", "");
        if (u == null) return Json.obj("ret", -100);
        if (m.find(of, "id", id) == null) return Json.obj("ret", -200);
        if (m.find(table, "userId", u.get("id"), field, id) != null) return Json.obj("ret", 1);
        m.insert(table, "userId", u.get("id"), field, id);
        return Json.obj("ret", 0);
    }

    // E41: the session user drops one of its store favourites (id = favoriteId).
    private Object delStoreFavorite(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        Map<String, String> f = u == null ? null
                : m.find("store_favorite", "id", p.getOrDefault("id", ""), "userId", u.get("id"));
        if (f == null) return Json.obj("code", "-100");
        synchronized (m) {
            m.table("store_favorite").remove(f);
        }
        return Json.obj("code", "100");
    }

    // E42: a page of the session user's favourites, goods (type "0") or stores (type "1"), both under
    // goods_list; photos as paths on this host.
    private Object favoriteList(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        boolean stores = "1".equals(p.get("type"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> f : Endpoints.page(m.where(stores ? "store_favorite" : "goods_favorite", "userId", u.get("id")), p, PAGE)) {
            Map<String, String> g = stores ? null : m.find("goods", "id", f.get("goodsId"));
            Map<String, String> s = m.find("store", "id", stores ? f.get("storeId") : g.get("storeId"));
            out.add(stores
                    ? Json.obj("favoriteId", f.get("id"), "id", s.get("id"), "storeName", s.get("storeName"),
                        "areaName", s.get("area"), "photo", relative(s.get("storePhoto")))
                    : Json.obj("favoriteId", f.get("id"), "id", g.get("id"), "name", g.get("name"),
                        "price", g.get("storePrice"), "storeName", s.get("storeName"), "photo", relative(g.get("photo"))));
        }
        return Json.obj("code", 100, "goods_list", out);
    }

    // AMap's v3 geocode: the stores whose city, district and street address the queried address holds, at the
    // coordinates kept for them (store_location).
    private Object geocode(Map<String, String> p) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> at : m.where("store_location")) {
            Map<String, String> s = m.find("store", "id", at.get("storeId"));
            if (s != null && p.getOrDefault("address", "").contains(s.get("areaCity") + s.get("district") + s.get("storeAddress"))) {
                found.add(Json.obj("formatted_address", s.get("areaProvince") + s.get("areaCity") + s.get("district")
                        + s.get("storeAddress"), "country", "中国", "province", s.get("areaProvince"), "citycode", "",
                        "city", s.get("areaCity"), "district", s.get("district"), "adcode", s.get("areaId"),
                        "street", s.get("storeAddress"), "number", "", "location", at.get("lon") + "," + at.get("lat"),
                        "level", "门牌号"));
            }
        }
        return Json.obj("status", "1", "info", "OK", "infocode", "10000", "count", String.valueOf(found.size()),
                "geocodes", found);
    }
}
