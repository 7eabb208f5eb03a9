/*
 * Part of the shop server stand-in: the seller's goods area (my goods, publishing, stock purchase, declaration orders,
 * evaluations).
 * A seller's store is the one its user row names (storeId). Tables: goods_rule (one row: check "1" = new goods wait for
 * review, freeProportion = the service fee's share of the sale price), purchase_order (进货: stock goods, goodsType "2",
 * paid in 月亮 at storePrice, the price whose total the app's quantity dialog shows) and declaration_order (报单: a sale of the store's goods to a registered
 * buyer; its service fee paid in 月亮 completes it at once and credits the buyer the order's total in 月亮).
 */
package shopserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class SellerGoodsEndpoints {
    private static final String MOON = "月亮支付";

    private final Endpoints e;
    private final Model m;

    SellerGoodsEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
        e.route("/app/goods_add_check.htm", this::goodsAddCheck);
        e.route("/app/goods_add_new.htm", this::goodsAddNew);
        e.route("/app/seller/add_order_jh.htm", this::addOrderJh);
        e.route("/app/buyer/order_list_jh.htm", this::orderListJh);
        e.route("/app/seller/add_order.htm", this::addOrder);
        e.route("/app/buyer/order_list_new.htm", p -> declarations(p, false));
        e.route("/app/seller/order_list_new.htm", p -> declarations(p, true));
        e.route("/app/seller/store_list_evaluate.htm", this::storeEvaluations);
    }

    /** The store of the session user, or null. */
    private Map<String, String> store(Map<String, String> u) {
        return u == null ? null : m.find("store", "id", u.get("storeId"));
    }

    /** A positive amount, or null. */
    private static BigDecimal amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s.trim());
            return a.signum() > 0 ? a : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** A positive whole number, or null. */
    private static BigDecimal count(String s) {
        BigDecimal n = amount(s);
        return n != null && n.stripTrailingZeros().scale() <= 0 ? n.setScale(0, RoundingMode.UNNECESSARY) : null;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Adds n (maybe negative) to a number field of a row. */
    private static void add(Map<String, String> row, String field, BigDecimal n) {
        row.put(field, new BigDecimal(AccountEndpoints.number(row, field)).add(n).stripTrailingZeros().toPlainString());
    }

    /** A 月亮 record that the wallet lists show (type 1 报单, 2 兑换). */
    private void moonRecord(Map<String, String> u, String type, BigDecimal number) {
        m.insert("moon_record", "userId", u.get("id"), "type", type, "number", number.stripTrailingZeros().toPlainString(),
                "time", now("yyyy-MM-dd HH:mm"));
    }

    /** The rows newest first, page p.get("page"). */
    private static List<Map<String, String>> newest(List<Map<String, String>> rows, Map<String, String> p) {
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> r : rows) all.add(0, r);
        return Endpoints.page(all, p, GoodsEndpoints.PAGE);
    }

    // Whether a new goods waits for review, and the service fee's share of its sale price.
    private Object goodsAddCheck(Map<String, String> p) {
        Map<String, String> rule = m.find("goods_rule");
        if (store(e.session(p)) == null || rule == null) return Json.obj("code", -100);
        return Json.obj("code", 100, "check", rule.get("check"), "freeProportion", rule.get("freeProportion"));
    }

    // A new goods of the seller's store: 审核中 ("-1") when goods_rule asks for review, else on sale ("0").
    private Object goodsAddNew(Map<String, String> p) {
        Map<String, String> s = store(e.session(p));
        Map<String, String> rule = m.find("goods_rule");
        if (s == null || rule == null) return Json.obj("code", -100);
        String name = p.getOrDefault("name", "").trim();
        String mainPaths = p.getOrDefault("mainPaths", "");
        BigDecimal goodsPrice = amount(p.getOrDefault("goodsPrice", ""));
        BigDecimal storePrice = amount(p.getOrDefault("storePrice", ""));
        BigDecimal stock = count(p.getOrDefault("goodsCount", ""));
        if (name.isEmpty() || mainPaths.isEmpty() || p.getOrDefault("detailPath", "").isEmpty() || goodsPrice == null
                || storePrice == null || stock == null || m.find("goods_class", "id", p.getOrDefault("classId", "")) == null) {
            return Json.obj("code", -200);
        }
        BigDecimal free = storePrice.multiply(new BigDecimal(rule.get("freeProportion"))).setScale(2, RoundingMode.HALF_UP);
        m.insert("goods", "storeId", s.get("id"), "classId", p.get("classId"), "name", name,
                "photo", mainPaths.split(",")[0], "mainPaths", mainPaths, "detailPath", p.get("detailPath"),
                "storePrice", storePrice.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "goodsPrice", goodsPrice.setScale(2, RoundingMode.HALF_UP).toPlainString(), "free", free.toPlainString(),
                "freeProportion", rule.get("freeProportion"), "totalStars", "0",
                "goodsStatus", "1".equals(rule.get("check")) ? "-1" : "0", "reason", "", "goodsType", "1",
                "salesVolume", "0", "stock", stock.toPlainString(), "hot", "0", "recommend", "0");
        return Json.obj("code", 100);
    }

    // E43: the session user buys number of a stock goods, paying storePrice × number in 月亮 (a 兑换 record).
    private Object addOrderJh(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        Map<String, String> g = m.find("goods", "id", p.getOrDefault("goodsId", ""), "goodsType", "2");
        Map<String, String> s = g == null ? null : m.find("store", "id", g.get("storeId"));
        if (s == null) return Json.obj("code", -200);
        BigDecimal n = count(p.getOrDefault("number", ""));
        if (n == null) return Json.obj("code", -300);
        if (n.compareTo(new BigDecimal(AccountEndpoints.number(g, "stock"))) > 0) return Json.obj("code", -500);
        BigDecimal total = new BigDecimal(AccountEndpoints.number(g, "storePrice")).multiply(n);
        BigDecimal moon = new BigDecimal(AccountEndpoints.number(u, "happyFlower"));
        if (moon.compareTo(total) < 0) return Json.obj("code", -400);
        add(u, "happyFlower", total.negate());
        add(g, "stock", n.negate());
        Map<String, String> o = m.insert("purchase_order", "userId", u.get("id"), "goodsId", g.get("id"),
                "goodsName", g.get("name"), "photo", g.get("photo"), "price", g.get("storePrice"), "number", n.toPlainString(),
                "totalPrice", total.toPlainString(), "storeName", s.get("storeName"), "phone", s.get("storePhone"),
                "addTime", now("yyyy-MM-dd HH:mm:ss"));
        o.put("orderNo", now("yyyyMMdd") + o.get("id"));
        moonRecord(u, "2", total);
        return Json.obj("code", 100);
    }

    // E44: the session user's purchases.
    private Object orderListJh(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        return Json.obj("code", 100, "order_list", Endpoints.rows(newest(m.where("purchase_order", "userId", u.get("id")), p),
                "addTime", "goodsName", "photo", "price", "storeName", "phone", "orderNo", "number", "totalPrice", "goodsId"));
    }

    // A 报单 of number of the seller's goods on sale, bought by the registered user of that phone. Paid in 月亮, the
    // service fee (free × number) leaves the seller and the order is done: the buyer gets the total in 月亮; paid
    // offline, it waits (待支付).
    private Object addOrder(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        Map<String, String> s = store(u);
        if (s == null) return Json.obj("code", -100);
        Map<String, String> g = m.find("goods", "id", p.getOrDefault("goodsId", ""), "storeId", s.get("id"), "goodsStatus", "0");
        if (g == null) return Json.obj("code", -200);
        BigDecimal n = count(p.getOrDefault("number", ""));
        String payType = p.getOrDefault("payType", "");
        if (n == null || p.getOrDefault("invoiceType", "").isEmpty() || p.getOrDefault("invoicePhoto", "").isEmpty()
                || !payType.equals(MOON) && !payType.equals("线下支付")) {
            return Json.obj("code", -300);
        }
        Map<String, String> buyer = m.find("user", "userName", p.getOrDefault("phone", "").trim());
        if (buyer == null) return Json.obj("code", -500);
        BigDecimal total = new BigDecimal(g.get("storePrice")).multiply(n);
        BigDecimal fee = new BigDecimal(AccountEndpoints.number(g, "free")).multiply(n);
        boolean moon = payType.equals(MOON);
        if (moon && new BigDecimal(AccountEndpoints.number(u, "happyFlower")).compareTo(fee) < 0) return Json.obj("code", -400);
        Map<String, String> o = m.insert("declaration_order", "buyerId", buyer.get("id"), "sellerId", u.get("id"),
                "storeId", s.get("id"), "storeName", s.get("storeName"), "goodsId", g.get("id"), "goodsName", g.get("name"),
                "photo", g.get("photo"), "goodsPrice", g.get("storePrice"), "number", n.toPlainString(),
                "totalPrice", total.toPlainString(), "freePrice", g.get("free"), "freeTotalPrice", fee.toPlainString(),
                "moonNum", total.toPlainString(), "orderStatus", moon ? "1" : "0", "addTime", now("yyyy-MM-dd HH:mm:ss"),
                "phone", buyer.get("userName"), "invoiceType", p.get("invoiceType"), "payType", payType,
                "invoicePhoto", p.get("invoicePhoto"), "invoicePhoto2", p.getOrDefault("invoicePhoto2", ""), "remarks", "");
        o.put("orderId", now("yyyyMMdd") + String.format("%06d", Integer.parseInt(o.get("id"))));
        if (moon) {
            add(u, "happyFlower", fee.negate());
            add(u, "freeTotal", fee);
            moonRecord(u, "1", fee);
            add(buyer, "happyFlower", total);
            add(buyer, "declarationTotal", total);
            moonRecord(buyer, "1", total);
        }
        return Json.obj("code", 100);
    }

    // E45 / E46: the 报单 orders the session user bought, or its store sold, of one status ("" all).
    private Object declarations(Map<String, String> p, boolean seller) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        String status = p.getOrDefault("orderStatus", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> o : seller ? m.where("declaration_order", "storeId", u.get("storeId"))
                : m.where("declaration_order", "buyerId", u.get("id"))) {
            if (status.isEmpty() || status.equals(o.get("orderStatus"))) found.add(o);
        }
        return Json.obj("code", 100, "order_list", Endpoints.rows(newest(found, p), "id", "orderId", "addTime", "goodsName",
                "photo", "goodsPrice", "totalPrice", "storeName", "number", "moonNum", "freePrice", "freeTotalPrice",
                "orderStatus"));
    }

    /** E53's 报单 kind: the order of that id for its buyer or its store's seller, or null when there is none. */
    static Map<String, Object> declarationDetail(Model m, Map<String, String> u, String id) {
        Map<String, String> o = m.find("declaration_order", "id", id == null ? "" : id);
        if (o == null) return null;
        if (!o.get("buyerId").equals(u.get("id")) && !o.get("storeId").equals(u.get("storeId"))) return Json.obj("code", "-200");
        return Json.obj("code", "100", "orderStatus", o.get("orderStatus"), "photo", o.get("photo"),
                "goodsName", o.get("goodsName"), "number", o.get("number"), "totalPrice", o.get("totalPrice"),
                "freeTotalPrice", o.get("freeTotalPrice"), "orderId", o.get("orderId"), "time", o.get("addTime"),
                "remarks", o.get("remarks"));
    }

    // E38: the evaluations of the seller's store, all or of one reply status ("0" unreplied).
    private Object storeEvaluations(Map<String, String> p) {
        Map<String, String> s = store(e.session(p));
        if (s == null) return Json.obj("code", "-100");
        String status = p.getOrDefault("status", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> v : m.where("evaluation", "storeId", s.get("id"))) {
            if (status.isEmpty() || status.equals(v.get("replyStatus"))) found.add(v);
        }
        return Json.obj("code", "100", "evaluateList", Endpoints.rows(newest(found, p),
                "photo", "addTime", "userName", "info", "reply", "replyStatus", "evaluatePhotos"));
    }
}
