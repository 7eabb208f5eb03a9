/*
 * Part of the shop server stand-in: the seller's store area (seller mode, store application, agent, invitation, store profile).
 */
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SellerEndpoints {
    private final Endpoints e;
    private final Model m;

    SellerEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
        e.route("/app/seller/main.htm", this::sellerMain);
        e.route("/app/buyer/set_agent.htm", this::setAgent);
        e.route("/app/buyer/user_extension.htm", this::userExtension);
        e.route("/app/reg_user.htm", this::regUser);
        e.route("/app/seller/add_store.htm", this::addStore);
        e.route("/app/seller/edit_store_notice.htm", p -> editStore(p, "notice"));
        e.route("/app/seller/edit_store_storeInfo.htm", p -> editStore(p, "storeInfo"));
        e.route("/app/seller/edit_store_photo.htm", p -> editStore(p, "storePhoto"));
        e.route("/app/seller/edit_store_exhibition.htm", this::editExhibition);
    }

    /** The session user's store, or null. */
    private Map<String, String> store(Map<String, String> u) {
        return u == null ? null : m.find("store", "id", u.get("storeId"), "userId", u.get("id"));
    }

    // E13: the seller's panel, from the user's store and balances.
    private Object sellerMain(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("msg", "验证信息错误");
        Map<String, String> s = store(u);
        if (s == null || !u.get("isOpen").equals("1")) return Json.obj("resultStatus", -100);
        return Json.obj("resultStatus", 100, "storePhoto", s.get("storePhoto"), "storeName", s.get("storeName"),
                "totalIncome", AccountEndpoints.number(u, "totalIncome"), "fruit", AccountEndpoints.number(u, "happyFruit"),
                "freeTotal", AccountEndpoints.number(u, "freeTotal"), "happyTree", AccountEndpoints.number(u, "happyTree"),
                "happyFlower", AccountEndpoints.number(u, "happyFlower"),
                "invalidHappyTree", AccountEndpoints.number(u, "invalidHappyTree"),
                "happySeed", AccountEndpoints.number(u, "happySeed"), "storeStatus", s.get("storeStatus"));
    }

    // E14: the user becomes an agent.
    private Object setAgent(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", "-100");
        u.put("agent", "1");
        return Json.obj("code", "100");
    }

    // E15: the user's team, everyone reached through the recommender (a phone number) links.
    // hierarchy = its depth, achievement = the declaration totals of the direct members, totalAchievement of all.
    private Object userExtension(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("resultStatus", "-100");
        Set<String> team = new HashSet<>(Collections.singleton(u.get("userName")));
        List<Map<String, String>> level = members(team, Collections.singletonList(u));
        BigDecimal direct = sum(level);
        BigDecimal total = new BigDecimal("0.00");
        int depth = 0;
        while (!level.isEmpty()) {
            depth++;
            total = total.add(sum(level));
            level = members(team, level);
        }
        return Json.obj("resultStatus", "100", "userName", u.get("userName"), "hierarchy", String.valueOf(depth),
                "totalpeople", String.valueOf(team.size() - 1), "totalAchievement", total.toPlainString(),
                "achievement", direct.toPlainString(), "photo", u.get("photo"));
    }

    /** The users recommended by those given that aren't in the team yet, now added to it. */
    private List<Map<String, String>> members(Set<String> team, List<Map<String, String>> recommenders) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : recommenders) {
            for (Map<String, String> x : m.where("user", "recommender", r.get("userName"))) {
                if (team.add(x.get("userName"))) out.add(x);
            }
        }
        return out;
    }

    private static BigDecimal sum(List<Map<String, String>> users) {
        BigDecimal s = new BigDecimal("0.00");
        for (Map<String, String> x : users) s = s.add(new BigDecimal(AccountEndpoints.number(x, "declarationTotal")));
        return s;
    }

    // The invitation page (WebActivity type "2", the QR code): who invites, and the number to give as recommender.
    private Object regUser(Map<String, String> p) {
        Map<String, String> u = m.find("user", "userName", p.getOrDefault("mobile", ""));
        String body = u == null ? "<p>邀请人不存在</p>"
                : "<h3>" + u.get("nickName") + " 邀请您加入巨呗</h3><p>注册时推荐人手机号填写：" + u.get("userName") + "</p>";
        return new Endpoints.Reply("text/html;charset=UTF-8",
                "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>邀请注册</title></head><body>" + body + "</body></html>");
    }

    // The store application (认证信息): the first one opens the user's store, a later one corrects it.
    // The stand-in has no one to review it, so it passes at once: the account may act as a seller.
    private Object addStore(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("resultStatus", -100);
        String[] fields = {"storeName", "storePhone", "areaProvince", "areaCity", "areaId", "storeAddress", "licensePhoto"};
        for (String f : fields) if (p.getOrDefault(f, "").trim().isEmpty()) return Json.obj("resultStatus", -200);
        Map<String, String> s = store(u);
        if (s == null) s = m.insert("store", "userId", u.get("id"), "storePhoto", "", "storeStatus", "0", "notice", "");
        for (String f : fields) s.put(f, p.get(f).trim());
        s.put("storeInfo", p.getOrDefault("storeInfo", "").trim());
        s.put("area", s.get("areaProvince") + s.get("areaCity"));
        u.put("storeId", s.get("id"));
        u.put("userType", "1");
        u.put("isOpen", "1");
        return Json.obj("resultStatus", 100);
    }

    // E36, E37 and the store photo: one text field of the session user's store.
    private Object editStore(Map<String, String> p, String field) {
        Map<String, String> s = store(e.session(p));
        String value = p.getOrDefault(field, "").trim();
        if (s == null || value.isEmpty()) return Json.obj("resultStatus", -100);
        s.put(field, value);
        return Json.obj("resultStatus", 100);
    }

    // The exhibition images: the comma-joined paths sent replace the store's list.
    private Object editExhibition(Map<String, String> p) {
        Map<String, String> s = store(e.session(p));
        if (s == null) return Json.obj("resultStatus", -100);
        synchronized (m) {
            m.table("exhibition").removeIf(x -> s.get("id").equals(x.get("storeId")));
            for (String path : p.getOrDefault("paths", "").split(",")) {
                if (!path.trim().isEmpty()) m.insert("exhibition", "storeId", s.get("id"), "path", path.trim());
            }
        }
        return Json.obj("resultStatus", 100);
    }
}
