/*
 * Part of the shop server stand-in: the points-exchange area (exchange mall, moon orders, delivery addresses).
 */
package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ExchangeEndpoints {
    private static final int GOODS_PAGE = 6;
    private static final int ORDER_PAGE = 10;

    private final Endpoints e;
    private final Model m;

    ExchangeEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
        e.route("/app/buyer/address.htm", this::address);
        e.route("/app/buyer/address_default_set.htm", this::addressDefaultSet);
        e.route("/app/buyer/address_delete.htm", this::addressDelete);
        e.route("/app/buyer/get_default_address.htm", this::defaultAddress);
        e.route("/app/buyer/address_save_or_update.htm", this::addressSave);
        e.route("/app/goods_class_integral.htm", this::integralClasses);
        e.route("/app/integral_goods_list.htm", this::integralGoodsList);
        e.route("/app/integral_goods_detail.htm", this::integralGoodsDetail);
        e.route("/app/seller/add_order_moon.htm", this::addOrderMoon);
        e.route("/app/seller/list_integral.htm", this::listIntegral);
        e.route("/app/seller/integral_detail.htm", this::integralDetail);
        e.route("/app/seller/integral_cancel.htm", this::integralCancel);
        e.route("/app/seller/integral_order_determine.htm", this::integralDetermine);
        e.route("/app/seller/integral_order_evaluate.htm", this::integralEvaluate);
    }

    /** The session user's address with that id, or null. */
    private Map<String, String> ownAddress(Map<String, String> u, String id) {
        return u == null ? null : m.find("address", "id", id == null ? "" : id, "userId", u.get("id"));
    }

    // E16: the session user's addresses.
    private Object address(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("verify", "false");
        return Json.obj("verify", "true", "address_list", Endpoints.rows(m.where("address", "userId", u.get("id")),
                "id", "trueName", "telephone", "area", "areaInfo", "areaName=area", "areaId", "default"));
    }

    /** Makes that address the user's only default. */
    private void makeDefault(Map<String, String> u, Map<String, String> a) {
        for (Map<String, String> other : m.where("address", "userId", u.get("id"))) other.put("default", "0");
        a.put("default", "1");
    }

    // E17
    private Object addressDefaultSet(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        Map<String, String> a = ownAddress(u, p.get("addrId"));
        if (a == null) return Json.obj("verify", "false");
        makeDefault(u, a);
        return Json.obj("verify", "true");
    }

    // E18
    private Object addressDelete(Map<String, String> p) {
        Map<String, String> a = ownAddress(e.session(p), p.get("addrId"));
        if (a == null) return Json.obj("verify", "false");
        synchronized (m) {
            m.table("address").remove(a);
        }
        return Json.obj("verify", "true");
    }

    // E19
    private Object defaultAddress(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        Map<String, String> a = u == null ? null : m.find("address", "userId", u.get("id"), "default", "1");
        if (a == null) return Json.obj("code", -100);
        return Json.obj("code", 100, "id", a.get("id"), "trueName", a.get("trueName"), "telephone", a.get("telephone"),
                "area", a.get("area"), "areaInfo", a.get("areaInfo"));
    }

    // A new address, or (with id) one of the user's own changed; default "1" makes it the only default.
    private Object addressSave(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("verify", "false");
        Map<String, String> a;
        if (p.containsKey("id")) {
            a = ownAddress(u, p.get("id"));
            if (a == null) return Json.obj("verify", "false");
        } else {
            a = m.insert("address", "userId", u.get("id"));
        }
        for (String f : new String[]{"trueName", "telephone", "area", "areaInfo", "areaId"}) {
            a.put(f, p.getOrDefault(f, ""));
        }
        if ("1".equals(p.get("default"))) makeDefault(u, a);
        else a.put("default", "0");
        return Json.obj("verify", "true");
    }

    // E48: the exchange mall's classes (the app checks no status key).
    private Object integralClasses(Map<String, String> p) {
        return Json.obj("goodsclass_list", Endpoints.rows(m.table("integral_class"), "className", "path", "id", "type"));
    }

    // E49: exchange goods, paged; `id` keeps one class, `search` the names that contain it.
    private Object integralGoodsList(Map<String, String> p) {
        List<Map<String, String>> goods = new ArrayList<>();
        String classId = p.getOrDefault("id", "");
        String search = p.getOrDefault("search", "");
        for (Map<String, String> g : m.table("integral_goods")) {
            if ((classId.isEmpty() || classId.equals(g.get("classId"))) && g.get("name").contains(search)) goods.add(g);
        }
        return Json.obj("code", "true", "goods_list", Endpoints.rows(Endpoints.page(goods, p, GOODS_PAGE),
                "id", "igExchangeCount", "name", "photo", "price"));
    }

    // E50
    private Object integralGoodsDetail(Map<String, String> p) {
        Map<String, String> g = m.find("integral_goods", "id", p.getOrDefault("id", ""));
        if (g == null) return Json.obj("code", "-100");
        return Json.obj("code", "100", "name", g.get("name"), "price", g.get("price"),
                "igExchangeCount", g.get("igExchangeCount"), "igGoodsCount", g.get("igGoodsCount"),
                "mainPaths", g.get("mainPaths"), "detailPath", g.get("detailPath"));
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException ex) {
            return BigDecimal.ZERO;
        }
    }

    // E51: exchange moon for `number` of a goods, sent to one of the user's addresses. The moon
    // balance (happyFlower) and the stock move; the order waits for shipping (orderStatus "0").
    private Object addOrderMoon(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        Map<String, String> g = m.find("integral_goods", "id", p.getOrDefault("integralGoodsId", ""));
        BigDecimal n = number(p.getOrDefault("number", ""));
        if (g == null || n.compareTo(number(g.get("igGoodsCount"))) > 0) return Json.obj("code", -200);
        Map<String, String> a = ownAddress(u, p.get("addId"));
        if (a == null || n.signum() <= 0 || n.scale() > 0) return Json.obj("code", -300);
        BigDecimal total = number(g.get("price")).multiply(n);
        BigDecimal moon = number(u.get("happyFlower"));
        if (moon.compareTo(total) < 0) return Json.obj("code", -400);
        u.put("happyFlower", moon.subtract(total).toPlainString());
        g.put("igGoodsCount", number(g.get("igGoodsCount")).subtract(n).toPlainString());
        g.put("igExchangeCount", number(g.get("igExchangeCount")).add(n).toPlainString());
        Date now = new Date();
        Map<String, String> o = m.insert("integral_order", "userId", u.get("id"), "integralGoodsId", g.get("id"),
                "goodsName", g.get("name"), "photo", g.get("photo"), "price", g.get("price"),
                "number", n.toPlainString(), "totalPrice", total.toPlainString(), "orderStatus", "0",
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now),
                "receiverName", a.get("trueName"), "receiverTelephone", a.get("telephone"),
                "receiverArea", a.get("area"), "receiverAreaInfo", a.get("areaInfo"), "type", p.getOrDefault("type", "0"));
        o.put("orderId", new SimpleDateFormat("yyyyMMdd").format(now) + o.get("id"));
        m.insert("moon_record", "userId", u.get("id"), "type", "2", "number", total.toPlainString(), "time", o.get("time"));
        return Json.obj("code", 100, "orderId", o.get("orderId"));
    }

    // E52: the session user's exchange orders of one status ("" all), newest first.
    private Object listIntegral(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        String status = p.getOrDefault("orderStatus", "");
        List<Map<String, String>> orders = new ArrayList<>();
        for (Map<String, String> o : m.where("integral_order", "userId", u.get("id"))) {
            if (status.isEmpty() || status.equals(o.get("orderStatus"))) orders.add(0, o);
        }
        return Json.obj("code", 100, "order_list", Endpoints.rows(Endpoints.page(orders, p, ORDER_PAGE),
                "time", "id", "number", "orderId", "orderStatus", "photo", "price", "status=orderStatus",
                "totalPrice", "goodsName"));
    }

    /**
     * The exchange order that `v` names by its id or by its order number, or null. Exchange orders' ids run
     * from 100001 up (seed-exchange.tsv starts them there, Model.insert goes on from the highest) and their
     * numbers are yyyyMMdd + id, so neither meets a 报单 order's id (that table numbers below 100001).
     */
    private Map<String, String> order(String v) {
        Map<String, String> o = m.find("integral_order", "id", v == null ? "" : v);
        return o != null ? o : m.find("integral_order", "orderId", v == null ? "" : v);
    }

    // E53: one order of the session user. Two kinds share this path: an orderId that names an exchange
    // order (by its id from the order list, or by its number from the success page, which adds type
    // "orderId") gets the exchange answer; the 报单 kind (ids below 100001, see order()) is answered after it.
    private Object integralDetail(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", "-100");
        Map<String, String> o = order(p.get("orderId"));
        if (o != null) {
            if (!o.get("userId").equals(u.get("id"))) return Json.obj("code", "-200");
            return Json.obj("code", "100", "orderStatus", o.get("orderStatus"), "receiverName", o.get("receiverName"),
                    "receiverTelephone", o.get("receiverTelephone"), "receiverArea", o.get("receiverArea"),
                    "receiverAreaInfo", o.get("receiverAreaInfo"), "photo", o.get("photo"),
                    "goodsName", o.get("goodsName"), "goodsPrice", o.get("price"), "number", o.get("number"),
                    "totalPrice", o.get("totalPrice"), "orderId", o.get("orderId"), "time", o.get("time"));
        }
        Map<String, Object> declaration = SellerGoodsEndpoints.declarationDetail(m, u, p.get("orderId"));
        if (declaration != null) return declaration;
        return Json.obj("code", "-200");
    }

    /** Moves the user's own exchange order from one status to the next: "100", or the failure code. */
    private String move(Map<String, String> p, String from, String to) {
        Map<String, String> u = e.session(p);
        if (u == null) return "-100";
        Map<String, String> o = order(p.get("orderId"));
        if (o == null || !o.get("userId").equals(u.get("id"))) return "-200";
        if (!o.get("orderStatus").equals(from)) return "-300";
        o.put("orderStatus", to);
        return "100";
    }

    // E54: cancel an order not yet shipped; the moon goes back to the user and the goods to stock.
    private Object integralCancel(Map<String, String> p) {
        String code = move(p, "0", "4");
        if (code.equals("100")) {
            Map<String, String> o = order(p.get("orderId"));
            o.put("remarks", p.getOrDefault("remarks", ""));
            o.put("reason", p.getOrDefault("reason", ""));
            Map<String, String> u = e.session(p);
            u.put("happyFlower", number(u.get("happyFlower")).add(number(o.get("totalPrice"))).toPlainString());
            Map<String, String> g = m.find("integral_goods", "id", o.get("integralGoodsId"));
            if (g != null) {
                g.put("igGoodsCount", number(g.get("igGoodsCount")).add(number(o.get("number"))).toPlainString());
                g.put("igExchangeCount", number(g.get("igExchangeCount")).subtract(number(o.get("number"))).toPlainString());
            }
        }
        return Json.obj("code", code);
    }

    // E55: the goods arrived; the order waits for its evaluation.
    private Object integralDetermine(Map<String, String> p) {
        return Json.obj("code", move(p, "1", "2"));
    }

    // The evaluation (star, info) of a received order, which is then done.
    private Object integralEvaluate(Map<String, String> p) {
        String code = move(p, "2", "3");
        if (code.equals("100")) {
            Map<String, String> o = order(p.get("orderId"));
            o.put("star", p.getOrDefault("star", ""));
            o.put("info", p.getOrDefault("info", ""));
        }
        return Json.obj("code", code);
    }
}
