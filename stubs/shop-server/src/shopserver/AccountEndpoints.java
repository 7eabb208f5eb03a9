/*
 * Part of the shop server stand-in: the account area (log in, register, SMS codes, passwords,
 * the buyer's account panel, profile).
 */
package shopserver;

import java.util.Map;
import java.util.Random;

final class AccountEndpoints {
    private final Endpoints e;
    private final Model m;
    private final Random random = new Random();

    AccountEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
        e.route("/app/user_login.htm", this::userLogin);
        e.route("/app/buyer/user_main.htm", this::userMain);
        e.route("/app/send_register_code.htm", this::sendRegisterCode);
        e.route("/app/register.htm", this::register);
        e.route("/app/send_code_register.htm", this::sendCode);
        e.route("/app/app_login_model.htm", this::codeLogin);
        e.route("/app/check_code.htm", this::checkCode);
        e.route("/app/set_password.htm", p -> setByCode(p, "password"));
        e.route("/app/set_pay_password.htm", p -> setByCode(p, "payPassword"));
        e.route("/app/buyer/password_modify.htm", this::passwordModify);
        e.route("/app/buyer/pay_password_modify.htm", this::payPasswordModify);
        e.route("/app/buyer/set_nickname.htm", p -> setField(p, "nickName"));
        e.route("/app/buyer/set_user_photo.htm", p -> setField(p, "photo"));
    }

    /** Plays the SMS gateway: a new code for the mobile and purpose, kept in table sms_code and printed. */
    private Object sendSms(String mobile, String purpose) {
        Map<String, String> sms = m.find("sms_code", "mobile", mobile, "purpose", purpose);
        if (sms == null) sms = m.insert("sms_code", "mobile", mobile, "purpose", purpose);
        sms.put("code", String.format("%06d", random.nextInt(1000000)));
        sms.put("verified", "0");
        System.out.println("[shop-server] SMS to " + mobile + ": " + purpose + " code " + sms.get("code"));
        return Json.obj("ret", 100);
    }

    /** The code row that matches what the app sent, or null. */
    private Map<String, String> sms(String mobile, String code, String purpose) {
        return code == null || code.isEmpty() ? null
                : m.find("sms_code", "mobile", mobile, "purpose", purpose, "code", code);
    }

    // E1: a registration code, for a number that has no account yet.
    private Object sendRegisterCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (m.find("user", "userName", mobile) != null) return Json.obj("ret", -500);
        return sendSms(mobile, "register");
    }

    // E2: a new account; the recommender, if any, is an agent's phone.
    private Object register(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        Map<String, String> sms = sms(mobile, p.get("verify_code"), "register");
        if (sms == null) return Json.obj("code", -100);
        if (m.find("user", "userName", mobile) != null) return Json.obj("code", -200);
        String recommender = p.getOrDefault("recommender", "");
        if (!recommender.isEmpty()) {
            Map<String, String> r = m.find("user", "userName", recommender);
            if (r == null) return Json.obj("code", -300);
            if (!r.get("agent").equals("1")) return Json.obj("code", -400);
        }
        m.table("sms_code").remove(sms);
        m.insert("user", "userName", mobile, "password", p.getOrDefault("password", ""), "nickName", mobile,
                "userType", p.getOrDefault("user_type", "0"), "isOpen", "0", "agent", "0",
                "recommender", recommender, "storeId", "0", "status", "0", "happyFruit", "0", "happyFlower", "0");
        return Json.obj("code", 100);
    }

    // E3: a code to log in with (type 1; E4 then tells an unknown account) or to reset the password
    // of an existing account (type 0).
    private Object sendCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if ("1".equals(p.get("type"))) return sendSms(mobile, "login");
        if (m.find("user", "userName", mobile) == null) return Json.obj("ret", -500);
        return sendSms(mobile, "reset");
    }

    // E4: log in with an SMS code; a new session.
    private Object codeLogin(Map<String, String> p) {
        String mobile = p.getOrDefault("userName", "");
        Map<String, String> u = m.find("user", "userName", mobile);
        if (u == null) return Json.obj("code", -100);
        Map<String, String> sms = sms(mobile, p.get("modelCode"), "login");
        if (sms == null) return Json.obj("code", -300);
        if (!u.get("status").equals("0")) return Json.obj("code", -400);
        m.table("sms_code").remove(sms);
        e.startSession(u);
        return Json.obj("code", 100, "verify", u.get("verify"), "user_id", u.get("id"),
                "token", u.get("token"), "status", u.get("status"), "userName", u.get("userName"));
    }

    // E5: checks a reset code; the number may then set one new password (E6 or E7).
    private Object checkCode(Map<String, String> p) {
        Map<String, String> sms = sms(p.getOrDefault("mobile", ""), p.get("code"), "reset");
        if (sms == null) return Json.obj("ret", -100);
        sms.put("verified", "1");
        return Json.obj("ret", 100);
    }

    // E6 / E7: the new login or pay password of a number whose reset code was checked.
    private Object setByCode(Map<String, String> p, String field) {
        String mobile = p.getOrDefault("mobile", "");
        Map<String, String> sms = m.find("sms_code", "mobile", mobile, "purpose", "reset", "verified", "1");
        Map<String, String> u = m.find("user", "userName", mobile);
        String password = p.getOrDefault("password", "");
        if (sms == null || u == null || password.isEmpty()) return Json.obj("ret", -100);
        m.table("sms_code").remove(sms);
        u.put(field, password);
        return Json.obj("ret", 100);
    }

    // E8: a new login password; the session ends, the app logs in again.
    private Object passwordModify(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -200);
        if (!u.get("password").equals(p.get("oldPassword"))) return Json.obj("code", -100);
        u.put("password", p.getOrDefault("newPassword", ""));
        u.put("verify", "");
        u.put("token", "");
        return Json.obj("code", 100);
    }

    // E9: sets the pay password (the old one is the login password while none is set) or changes it.
    private Object payPasswordModify(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -200);
        String old = u.get("payPassword").isEmpty() ? u.get("password") : u.get("payPassword");
        if (!old.equals(p.get("oldPassword"))) return Json.obj("code", -100);
        u.put("payPassword", p.getOrDefault("newPassword", ""));
        return Json.obj("code", 100);
    }

    // E11 / set_user_photo: the session user's nickname or avatar.
    private Object setField(Map<String, String> p, String field) {
        Map<String, String> u = e.session(p);
        String value = p.getOrDefault(field, "");
        if (u == null || value.isEmpty()) return Json.obj("code", -100);
        u.put(field, value);
        return Json.obj("code", 100);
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
