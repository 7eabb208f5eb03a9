/*
 * Part of the shop server stand-in: the bank card, yuanbao and moon area (balances, transfers, withdrawals, records).
 * Balances live on the user: happyFruit = 元宝, happyFlower = 月亮. Ledgers: bank_card (one a user),
 * acer_record (元宝 income, type 1 补贴 / 3 推广), moon_record (月亮, type 1 报单 / 2 兑换 / 3 转换元宝),
 * withdrawal (回购, status 0 审核中 … 4 打款失败) and transfer (kind acer or moon, fromId, toId).
 */
package shopserver;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class WalletEndpoints {
    private static final int PAGE_SIZE = 10;
    private final Endpoints e;
    private final Model m;

    WalletEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
        e.route("/app/buyer/pay_password_check.htm", this::payPasswordCheck);
        e.route("/app/buyer/get_bankcard.htm", this::getBankcard);
        e.route("/app/buyer/set_bankcard.htm", this::setBankcard);
        e.route("/app/buyer/happyFruit_cash_save.htm", this::cashSave);
        e.route("/app/buyer/happyFruit_zz_save.htm", p -> transfer(p, "happyFruit", "acer"));
        e.route("/app/buyer/moon_zz_save.htm", p -> transfer(p, "happyFlower", "moon"));
        e.route("/app/buyer/acer_index.htm", this::acerIndex);
        e.route("/app/buyer/acer_list.htm", p -> records(p, "acer_record"));
        e.route("/app/buyer/acer_hg_list.htm", this::withdrawals);
        e.route("/app/buyer/acer_zz_list.htm", p -> transfers(p, "acer"));
        e.route("/app/buyer/moon_zz_list.htm", p -> transfers(p, "moon"));
        e.route("/app/buyer/moon_index.htm", this::moonIndex);
        e.route("/app/buyer/moon_list.htm", p -> records(p, "moon_record"));
    }

    // E10: is the pay password the one sent?
    private Object payPasswordCheck(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        return Json.obj("code", payPasswordIs(u, p.get("password")) ? 100 : -200);
    }

    // E20: the user's bank card; the fields come (empty) even without one.
    private Object getBankcard(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        Map<String, String> card = u == null ? null : m.find("bank_card", "userId", u.get("id"));
        Map<String, Object> out = Json.obj("verify", card == null ? -100 : 100);
        for (String f : new String[]{"bankName", "bankCard", "trueName", "card", "telephone", "bankBranch"}) {
            out.put(f, card == null ? "" : card.get(f));
        }
        return out;
    }

    // E21: adds the user's card or replaces it.
    private Object setBankcard(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("verify", -100);
        Map<String, String> card = m.find("bank_card", "userId", u.get("id"));
        if (card == null) card = m.insert("bank_card", "userId", u.get("id"));
        for (String f : new String[]{"bankName", "bankCard", "trueName", "card", "telephone", "bankBranch"}) {
            card.put(f, p.getOrDefault(f, ""));
        }
        return Json.obj("verify", 100);
    }

    // E22: a withdrawal (回购) of 元宝 to the bank card, to be reviewed; the balance is debited at once.
    private Object cashSave(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("status", -100, "msg", "用户信息有误");
        Map<String, String> card = m.find("bank_card", "userId", u.get("id"));
        BigDecimal money = amount(p.get("money"));
        if (!payPasswordIs(u, p.get("payPassword"))) return Json.obj("status", -300, "msg", "支付密码错误");
        if (card == null) return Json.obj("status", -200, "msg", "请先绑定银行卡");
        if (money == null) return Json.obj("status", -400, "msg", "回购元宝必须是100的倍数");
        if (!debit(u, "happyFruit", money)) return Json.obj("status", -500, "msg", "账户可用元宝不足");
        m.insert("withdrawal", "userId", u.get("id"), "number", text(money), "time", now(), "type", "1",
                "remarks", "", "bank", card.get("bankName"), "account", card.get("bankCard"),
                "name", card.get("trueName"), "status", "0");
        return Json.obj("status", 100);
    }

    // E23 / E24: moves 元宝 or 月亮 to the account named toUserName; a record for both sides.
    private Object transfer(Map<String, String> p, String balance, String kind) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("status", -100);
        Map<String, String> to = m.find("user", "userName", p.getOrDefault("toUserName", ""));
        if (to == null || to.get("id").equals(u.get("id"))) return Json.obj("status", -200);
        if (!payPasswordIs(u, p.get("payPassword"))) return Json.obj("status", -300);
        BigDecimal money = amount(p.get("money"));
        if (money == null) return Json.obj("status", -400);
        if (!debit(u, balance, money)) return Json.obj("status", -500);
        to.put(balance, text(new BigDecimal(AccountEndpoints.number(to, balance)).add(money)));
        m.insert("transfer", "kind", kind, "fromId", u.get("id"), "toId", to.get("id"), "number", text(money),
                "time", now(), "cashType", p.getOrDefault("cashType", ""));
        return Json.obj("status", 100);
    }

    // E25: the 元宝 summary: balance, income by kind, withdrawn and given away.
    private Object acerIndex(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        String id = u.get("id");
        return Json.obj("code", "100", "total", AccountEndpoints.number(u, "happyFruit"),
                "profitTotal", sum(m.where("acer_record", "userId", id, "type", "1")),
                "buyBackTotal", sum(m.where("withdrawal", "userId", id)),
                "extensionTotal", sum(m.where("acer_record", "userId", id, "type", "3")),
                "donationTotal", sum(m.where("transfer", "kind", "acer", "fromId", id)));
    }

    // E30: the 月亮 summary: balance, 报单, 转换元宝, 兑换 and given away.
    private Object moonIndex(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        String id = u.get("id");
        return Json.obj("code", "100", "total", AccountEndpoints.number(u, "happyFlower"),
                "bdTotal", sum(m.where("moon_record", "userId", id, "type", "1")),
                "zhTotal", sum(m.where("moon_record", "userId", id, "type", "3")),
                "dhTotal", sum(m.where("moon_record", "userId", id, "type", "2")),
                "zzTotal", sum(m.where("transfer", "kind", "moon", "fromId", id)));
    }

    // E26 / E31: one page of the user's 元宝 or 月亮 records of a type.
    private Object records(Map<String, String> p, String table) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        List<Map<String, String>> rows = m.where(table, "userId", u.get("id"), "type", p.getOrDefault("type", ""));
        return Json.obj("code", 100, "list", Endpoints.rows(page(rows, p), "number", "time", "type"));
    }

    // E27: one page of the user's withdrawals.
    private Object withdrawals(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        return Json.obj("code", 100, "list", Endpoints.rows(page(m.where("withdrawal", "userId", u.get("id")), p),
                "number", "time", "type", "remarks", "bank", "account", "status", "name"));
    }

    // E28 / E29: one page of the transfers the user sent (type 1) or received (type 2), with the other side.
    private Object transfers(Map<String, String> p, String kind) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("code", -100);
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> t : m.where("transfer", "kind", kind)) {
            if (t.get("fromId").equals(u.get("id")) || t.get("toId").equals(u.get("id"))) mine.add(t);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> t : page(mine, p)) {
            boolean sent = t.get("fromId").equals(u.get("id"));
            Map<String, String> other = m.find("user", "id", t.get(sent ? "toId" : "fromId"));
            list.add(Json.obj("number", t.get("number"), "time", t.get("time"), "type", sent ? "1" : "2",
                    "nickName", other.get("nickName"), "photo", other.get("photo"), "username", other.get("userName")));
        }
        return Json.obj("code", 100, "list", list);
    }

    private static boolean payPasswordIs(Map<String, String> u, String password) {
        return !u.get("payPassword").isEmpty() && u.get("payPassword").equals(password);
    }

    /** A positive multiple of 100, or null. */
    private static BigDecimal amount(String money) {
        try {
            BigDecimal a = new BigDecimal(money);
            return a.signum() > 0 && a.remainder(BigDecimal.valueOf(100)).signum() == 0 ? a : null;
        } catch (NumberFormatException | NullPointerException ex) {
            return null;
        }
    }

    /** Takes money from the user's balance, if it holds that much. */
    private static boolean debit(Map<String, String> u, String balance, BigDecimal money) {
        BigDecimal has = new BigDecimal(AccountEndpoints.number(u, balance));
        if (has.compareTo(money) < 0) return false;
        u.put(balance, text(has.subtract(money)));
        return true;
    }

    private static String sum(List<Map<String, String>> rows) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, String> r : rows) s = s.add(new BigDecimal(r.get("number")));
        return text(s);
    }

    private static String text(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** One page (the app sends page 1, 2, …) of the rows, newest first. */
    private static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> p) {
        List<Map<String, String>> all = new ArrayList<>(rows);
        Collections.reverse(all);
        return Endpoints.page(all, p, PAGE_SIZE);
    }
}
