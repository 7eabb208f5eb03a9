/*
 * Part of the shop server stand-in: the school area (articles, categories, questions).
 * Articles are rows of table `article`: category type "5" 巨呗资讯, "6" 平台简介, "7" 注册全解;
 * typeArticle "0" text, "1" video, "2" a user's question (userId asked it, answer "" until answered).
 */
package shopserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SchoolEndpoints {
    /** Rows on one page of article_list. */
    private static final int PAGE = 10;
    /** Rows of each list on the school page; "更多" opens the whole category. */
    private static final int INDEX = 5;

    private final Endpoints e;
    private final Model m;

    SchoolEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
        e.route("/app/article_index.htm", this::articleIndex);
        e.route("/app/article_list.htm", this::articleList);
        e.route("/app/buyer/article_save.htm", this::articleSave);
        e.route("/wap/article_detail.htm", this::articleDetail);
    }

    // E56: the newest articles (not questions) of the three categories.
    private Object articleIndex(Map<String, String> p) {
        return Json.obj("code", "100", "consultationList", newest("5"), "introductionList", newest("6"),
                "registerList", newest("7"));
    }

    private List<Map<String, Object>> newest(String type) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> a : m.where("article", "type", type)) {
            if (!a.get("typeArticle").equals("2")) list.add(a);
        }
        list.sort((a, b) -> b.get("time").compareTo(a.get("time")));
        return Endpoints.rows(list.subList(0, Math.min(INDEX, list.size())), "id", "time", "title");
    }

    // E57: one page of a category's tab (type, typeArticle), or of the articles whose title or text
    // holds `search`; past the end an empty list.
    private Object articleList(Map<String, String> p) {
        String search = p.get("search");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> a : m.table("article")) {
            boolean match = search == null
                    ? a.get("type").equals(p.get("type")) && a.get("typeArticle").equals(p.get("typeArticle"))
                    : a.get("title").contains(search) || a.get("content").contains(search);
            if (match) found.add(a);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> a : Endpoints.page(found, p, PAGE)) list.add(item(a));
        return Json.obj("code", search == null ? (Object) 100 : "100", "list", list);
    }

    /** An article as every list reads it; a question shows its asker's name and photo. */
    private Map<String, Object> item(Map<String, String> a) {
        Map<String, String> asker = m.find("user", "id", a.get("userId"));
        return Json.obj("id", a.get("id"), "title", a.get("title").isEmpty() ? a.get("content") : a.get("title"),
                "time", a.get("time"), "photo", asker == null ? a.get("photo") : asker.get("photo"),
                "typeArticle", a.get("typeArticle"), "content", a.get("content"), "answer", a.get("answer"),
                "nikeName", asker == null ? "" : asker.get("nickName"));
    }

    // E58: a logged-in user asks a question in a category; it waits for the answer.
    private Object articleSave(Map<String, String> p) {
        Map<String, String> u = e.session(p);
        if (u == null) return Json.obj("resultStatus", -100);
        m.insert("article", "type", p.getOrDefault("type", ""), "typeArticle", "2",
                "time", LocalDate.now().toString(), "content", p.getOrDefault("content", "").trim(),
                "userId", u.get("id"));
        return Json.obj("resultStatus", 100);
    }

    // The article page WebActivity shows: title, date, picture and the stored HTML body; a question's
    // text and answer are the users' own words, shown as text.
    private Object articleDetail(Map<String, String> p) {
        Map<String, String> a = m.find("article", "id", p.getOrDefault("id", ""));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        if (a == null) {
            b.append("<p>文章不存在</p>");
        } else if (a.get("typeArticle").equals("2")) {
            b.append("<h3>").append(text(a.get("content"))).append("</h3><p>").append(a.get("time")).append("</p>");
            if (!a.get("answer").isEmpty()) b.append("<p>官方回复: ").append(text(a.get("answer"))).append("</p>");
        } else {
            b.append("<h3>").append(text(a.get("title"))).append("</h3><p>").append(a.get("time")).append("</p>");
            if (!a.get("photo").isEmpty()) b.append("<img src=\"").append(a.get("photo")).append("\" width=\"100%\">");
            b.append("<div>").append(a.get("content")).append("</div>");
        }
        return new Endpoints.Reply("text/html;charset=UTF-8", b.append("</body></html>").toString());
    }

    private static String text(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
