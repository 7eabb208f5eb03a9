/*
 * Part of the shop server stand-in: the account area (log in, register, SMS codes, passwords,
 * the buyer's account panel, profile).
 */
package shopserver;

import java.util.Map;

final class AccountEndpoints {
    private final Endpoints e;
    private final Model m;

    AccountEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
        e.route("/app/user_login.htm", this::userLogin);
        e.route("/app/buyer/user_main.htm", this::userMain);
    }

    // Log in with phone and password; a new session each time.
    private Object userLogin(Map<String, String> p) {
        Map<String, String> u = m.find("user", "userName", p.getOrDefault("userName", ""));
        if (u == null) return Json.obj("code", -100);
        if (!u.get("password").equals(p.get("password"))) return Json.obj("code", -200);
        if (!u.get("status").equals("0")) return Json.obj("code", -400);
        e.startSession(u);
        return Json.obj("code", 100, "verify", u.get("verify"), "user_id", u.get("id"),
                "token", u.get("token"), "status", u.get("status"), "userName", u.get("userName"));
    }

    // E12: the buyer's account panel.
    private Object userMain(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("msg", "验证信息错误");
        return Json.obj("resultStatus", 100,
                "totalIncome", number(u, "totalIncome"), "happyFruit", number(u, "happyFruit"),
                "declarationTotal", number(u, "declarationTotal"), "happyTree", number(u, "happyTree"),
                "happyFlower", number(u, "happyFlower"), "invalidHappyTree", number(u, "invalidHappyTree"),
                "happySeed", number(u, "happySeed"), "photo", u.get("photo"), "isOpen", u.get("isOpen"),
                "nickName", u.get("nickName"), "storeId", u.get("storeId"), "userType", u.get("userType"),
                "agent", u.get("agent"), "isSetPayPwd", u.get("payPassword").isEmpty() ? "0" : "1",
                "isSetBankCard", m.find("bank_card", "userId", u.get("id")) == null ? "0" : "1");
    }

    /** A balance or figure of the user, "0" while it has none. */
    static String number(Map<String, String> u, String field) {
        String v = u.get(field);
        return v == null || v.isEmpty() ? "0" : v;
    }
}
