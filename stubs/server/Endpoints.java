// Dispatch table of the server replacement: endpoint action name -> answer computed from the store.
import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;

class Endpoints extends Server {
    static void on(String name, Api a) { A.put(name, a); }

    static void register() {
        // --- start: splash ad, exposure/hit counters, version check ---
        on("ad2", r -> ok(arr(rows("ads", o -> r.s("pid").equals(s(o, "pid"))).stream().map(Server::pub).collect(Collectors.toList()))));
        on("user_advert_exposure_list", r -> { bump("ads", r.s("objectid"), "_exposures"); return ok(); });
        on("advert_hit", r -> { bump("ads", r.s("objectid"), "_hits"); return ok(); });
        on("exposure_ads_confirm", r -> { bump("articles", r.s("id"), "_exposures"); return ok(); });
        on("video_inc", r -> { bump("articles", r.s("objectid"), "viewcount"); return ok(); });
        on("check_version", r -> ok(cfg.get("version")));

        // --- home feed ---
        Api tabs = r -> { JsonObject e = expired(r); return e != null ? e : ok(arr(rows("columns").stream().map(Server::pub).collect(Collectors.toList()))); };
        on(cfg.get("home_tab").getAsString(), tabs);
        String ht = System.getProperty("home_tab", "");
        if (!ht.isEmpty()) on(ht, tabs);
        on("get_position", r -> {
            JsonObject me = r.me();
            JsonArray a = new JsonArray();
            for (JsonObject o : rows("banners", o -> r.s("pid").equals(s(o, "pid")))) { JsonObject x = pub(o); x.add("account", acct(s(o, "_author"), me)); a.add(x); }
            return ok(a);
        });
        on("get_position_tuijian", r -> ok(items(newest(rows("articles", o -> !r.s("pid").isEmpty() && r.s("pid").equals(s(o, "_pos")))), r.me())));
        on("news_lists4", r -> feed(r, newest(rows("articles", o -> s(o, "_pos").isEmpty())), true));
        on("hot_lists", r -> { JsonObject me = r.me(); return feed(r, desc(rows("articles", o -> s(o, "_pos").isEmpty()), o -> n(item(o, me), "zancount") * 10 + n(o, "viewcount")), false); });
        on("index_follow_lists", r -> { JsonObject me = r.me(); return feed(r, newest(rows("articles", o -> s(o, "_pos").isEmpty() && n(o, "channel") != 5 && follows(me, s(o, "_author")))), false); });
        on("hangye_column_lists", r -> feed(r, newest(rows("articles", o -> r.s("pinyin").equals(s(o, "_col")))), false));
        on("index_Pulldown_newsLists", r -> {
            String since = s(find("articles", "id", r.s("firstAid")), "add_time");
            return feed(r, newest(rows("articles", o -> s(o, "_pos").isEmpty() && s(o, "add_time").compareTo(since) > 0)), true);
        });
        on("recommend_top_detach", r -> {
            JsonObject me = r.me();
            String shown = r.s("lists") + r.s("objectid");
            for (JsonObject t : rows("tops")) {
                if (!follows(me, "t:" + s(t, "id")) && !shown.contains("\"" + s(t, "id") + "\""))
                    return ok(acct("t:" + s(t, "id"), me));
            }
            return err(1, "没有更多推荐");
        });

        // --- help tab ---
        on("helpVoice_column_lists", r -> ok(arr(rows("helpcolumns").stream().map(Server::pub).collect(Collectors.toList()))));
        on("help_hotTopic_lists", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : desc(rows("topics", o -> "20".equals(s(o, "_type"))), o -> n(o, "hot")))
                a.add(obj("id", s(t, "id"), "topic", s(t, "topic"), "hot", s(t, "hot"), "itemType", 0));
            return ok(a);
        });
        on("help_lists", r -> {
            JsonObject me = r.me();
            String step = r.s("step"), key = r.s("key");
            List<JsonObject> l = newest(rows("helps", o -> (step.isEmpty() || step.equals("0") || step.equals(s(o, "step")))
                    && (key.isEmpty() || key.equals(s(o, "_topic")) || s(o, "title").contains(key) || s(o, "desc").contains(key))));
            JsonArray a = new JsonArray();
            for (JsonObject o : page(l, r)) a.add(help(o, me));
            return ok(a);
        });
        on("helpVoice_reply_lists", r -> voices(r, null));
        on("helpVoice_isfollow_reply_lists", r -> { JsonObject me = r.me(); return voices(r, o -> follows(me, s(o, "_author"))); });

        // --- nearby tab ---
        on("nearby_lists", r -> { JsonObject me = r.me(); return ok(items(page(newest(rows("nearby", o -> n(o, "channel") == 6 && !hidden(me, o))), r), me)); });
        on("nearby_follow_lists", r -> {
            JsonObject e = expired(r), me = r.me();
            return e != null ? e : ok(items(page(newest(rows("nearby", o -> n(o, "channel") == 6 && follows(me, s(o, "_author")))), r), me));
        });
        on("get_topic_lists", r -> {
            String type = r.s("type").equals("20") ? "20" : "6";
            return ok(arr(page(desc(rows("topics", o -> type.equals(s(o, "_type"))), o -> n(o, "hot")), r).stream().map(Server::pub).collect(Collectors.toList())));
        });

        // --- sign-in by SMS code (the code is printed here instead of being texted) ---
        on("captchasend", r -> {
            if (!r.s("mobile").matches("1\\d{10}")) return err(1, "手机号码格式不正确");
            String code = String.format("%06d", RND.nextInt(1000000));
            CODES.put(r.s("mobile"), code);
            System.out.println("SMS code for " + r.s("mobile") + " (" + r.s("type") + "): " + code);
            return ok();
        });
        on("logincheck", r -> code(r) ? ok() : err(1, "验证码错误"));
        on("mobile_login", r -> {
            String mobile = r.s("mobile"), ov = r.s("accesstoken") + r.s("unionid") + r.s("openid");
            if (r.s("type").equals("0") && r.me() != null) {
                JsonObject me = r.me();
                List<JsonObject> same = s(me, "mobile").isEmpty() ? Collections.singletonList(me) : rows("users", o -> s(me, "mobile").equals(s(o, "mobile")));
                JsonArray all = new JsonArray();
                for (JsonObject u : same) {
                    if (s(u, "_token").isEmpty()) u.addProperty("_token", UUID.randomUUID().toString().replace("-", ""));
                    all.add(userData(u));
                }
                return obj("error", 0, "num", all.size(), "errmsg", all);
            }
            int ot = r.i("type", 0);
            if (ot >= 1 && ot <= 3 && !ov.isEmpty() && r.s("captcha").isEmpty()) {
                JsonObject u = find("users", "_" + OAUTH[ot], ov);
                if (u == null) { u = newUser("", r.s("nickname"), r.s("icon")); u.addProperty("_" + OAUTH[ot], ov); u.addProperty("_" + OAUTH[ot] + "_nickname", r.s("nickname")); }
                if (s(u, "_token").isEmpty()) u.addProperty("_token", UUID.randomUUID().toString().replace("-", ""));
                JsonArray one = new JsonArray(); one.add(userData(u));
                return obj("error", 0, "num", 1, "errmsg", one);
            }
            if (!code(r)) return err(1, "验证码错误");
            CODES.remove(mobile);
            List<JsonObject> us = rows("users", o -> mobile.equals(s(o, "mobile")));
            if (us.isEmpty()) {
                int uid = nextId("users", "uid");
                JsonObject u = obj("uid", "" + uid, "username", "用户" + mobile.substring(mobile.length() - 4), "mobile", mobile,
                        "avatar", url("img.example", "avatar/" + uid + ".png"), "signature", "", "location", "", "birthday", "",
                        "background", url("img.example", "bg/" + uid + ".png"), "regdate", now());
                tab("users").add(u);
                us.add(u);
            }
            JsonArray list = new JsonArray();
            if (ot >= 1 && ot <= 3 && !ov.isEmpty()) {
                for (JsonObject o : rows("users", o -> ov.equals(s(o, "_" + OAUTH[ot])) && s(o, "mobile").isEmpty())) { remove("users", x -> x == o); }
                us.get(0).addProperty("_" + OAUTH[ot], ov); us.get(0).addProperty("_" + OAUTH[ot] + "_nickname", r.s("nickname"));
            }
            for (JsonObject u : us) {
                if (s(u, "_token").isEmpty()) u.addProperty("_token", UUID.randomUUID().toString().replace("-", ""));
                list.add(userData(u));
            }
            return obj("error", 0, "num", us.size(), "errmsg", list);
        });

        // --- me tab ---
        on("user_detail", r -> { JsonObject u = find("users", "uid", r.s("uid")); return u == null ? err(1, "无此用户") : ok(userData(u)); });
        on("top_current_status", r -> {
            JsonObject me = r.me();
            List<JsonObject> mine = rows("tops", t -> me != null && t.has("_managers") && t.getAsJsonArray("_managers").contains(new JsonPrimitive(s(me, "uid"))));
            JsonObject d = obj("tcount", mine.size());
            mine.sort(Comparator.comparing((JsonObject t) -> !s(t, "id").equals(s(me, "_current_top"))));
            if (!mine.isEmpty()) d.add("current", obj("id", s(mine.get(0), "id"), "top_name", s(mine.get(0), "top_name"), "logo", s(mine.get(0), "logo")));
            return ok(d);
        });
        on("punch", r -> {
            JsonObject me = r.me();
            if (me == null) return err(110, "请先登录");
            if (today().equals(s(me, "_punch_day"))) return err(1, "今天已经签到过了");
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
            int days = yesterday.equals(s(me, "_punch_day")) ? n(me, "_punch_num") + 1 : 1, gold = 5 + Math.min(days, 7) - 1;
            me.addProperty("_punch_day", today());
            me.addProperty("_punch_num", days);
            me.addProperty("_gold", n(me, "_gold") + gold);
            return ok(obj("info", "签到成功", "punchtext", "连续签到" + days + "天", "gold", gold, "day", days));
        });
        content(); comments(); users(); tops(); helps(); media(); bbs(); legacy(); misc();
    }

    static void bump(String table, String id, String key) {
        JsonObject o = find(table, "id", id);
        if (o != null) o.addProperty(key, n(o, key) + 1);
    }

    /** A home feed page; page 1 of the main feed also carries the account strip and a nearby row. */
    static JsonObject feed(R r, List<JsonObject> l, boolean extras) {
        JsonObject e = expired(r);
        if (e != null) return e;
        JsonObject me = r.me();
        l.removeIf(o -> hidden(me, o));
        JsonObject res = ok(items(page(l, r), me));
        if (extras && r.i("page", 1) == 1 && !l.isEmpty()) {
            JsonArray strip = new JsonArray();
            for (JsonObject t : rows("tops")) if (!follows(me, "t:" + s(t, "id")) && strip.size() < 5) strip.add(acct("t:" + s(t, "id"), me));
            if (strip.size() > 0) res.add("recommend", obj("location", 3, "lists", strip));
            List<JsonObject> near = newest(rows("nearby", o -> n(o, "channel") == 6));
            if (!near.isEmpty()) { JsonArray rn = new JsonArray(); rn.add(obj("location", 6, "list", item(near.get(0), me))); res.add("recNearby", rn); }
        }
        return res;
    }

    static JsonObject help(JsonObject o, JsonObject me) {
        JsonObject x = item(o, me);
        int media = o.has("media") ? o.getAsJsonArray("media").size() : 0;
        x.addProperty("itemType", media == 0 ? 0 : media == 1 || n(o, "type") == 3 ? 1 : 2);
        for (JsonObject c : rows("helpcolumns"))
            if (c.has("steps")) for (JsonElement st : c.getAsJsonArray("steps"))
                if (s(o, "step").equals(s(st.getAsJsonObject(), "step"))) x.addProperty("stepWord", s(st.getAsJsonObject(), "name"));
        return x;
    }

    static JsonObject voices(R r, java.util.function.Predicate<JsonObject> f) {
        JsonObject me = r.me();
        String step = r.s("step"), key = r.s("key");
        List<JsonObject> l = newest(rows("replies", o -> (f == null || f.test(o)) && (step.isEmpty() || step.equals("0") || step.equals(s(o, "step")))
                && (key.isEmpty() || s(o, "title").contains(key) || s(o, "content").contains(key))));
        JsonArray a = new JsonArray();
        for (JsonObject o : page(l, r)) {
            JsonObject x = pub(o), from = find("helps", "id", s(o, "_from"));
            String id = s(o, "id");
            x.addProperty("objectid", id);
            x.add("account", acct(s(o, "_author"), me));
            x.addProperty("isFollow", follows(me, s(o, "_author")) ? 1 : 0);
            x.addProperty("commentCount", rows("comments", c -> "21".equals(s(c, "ctype")) && id.equals(s(c, "objectid"))).size());
            x.addProperty("viewCount", n(o, "viewcount"));
            if (from != null) {
                String pic = from.has("media") && from.getAsJsonArray("media").size() > 0 ? s(from.getAsJsonArray("media").get(0).getAsJsonObject(), "poster") : "";
                x.add("from_data", obj("aid", s(from, "id"), "channel", 20, "litpic", pic, "title", s(from, "title")));
            }
            x.add("shareData", share(s(o, "title"), s(o, "content"), s(acct(s(o, "_author"), me), "logo")));
            a.add(x);
        }
        return ok(a);
    }

    static boolean code(R r) { String c = CODES.get(r.s("mobile")); return c != null && c.equals(r.s("captcha")); }

    static JsonObject userData(JsonObject u) {
        String uid = s(u, "uid"), ref = "u:" + uid;
        return obj("uid", uid, "username", s(u, "username"), "avatar", s(u, "avatar"), "mobile", s(u, "mobile"), "token", s(u, "_token"),
                "article", rows("articles", o -> ref.equals(s(o, "_author"))).size() + rows("nearby", o -> ref.equals(s(o, "_author"))).size(),
                "fans", count("follows", "1", uid), "follow", rows("follows", o -> uid.equals(s(o, "uid"))).size(),
                "message", rows("messages", o -> uid.equals(s(o, "_to")) && n(o, "_read") == 0).size(),
                "is_punch", today().equals(s(u, "_punch_day")) ? 1 : 0, "punch_num", n(u, "_punch_num"));
    }

    // ===== shared helpers for the sections below =====
    static final String DOMAIN = "https://files.example/";
    interface Auth { JsonObject call(R r, JsonObject me) throws Exception; }
    /** An endpoint that needs the signed-in caller; others get the app's 110. */
    static Api auth(Auth a) { return r -> { JsonObject me = r.me(); return me == null ? err(110, "登陆失效") : a.call(r, me); }; }
    static final Map<String, Integer> SEQ = new HashMap<>();
    /** Stores a new row under a fresh id (ids of deleted rows are not reused). */
    static JsonObject add(String table, JsonObject o) {
        int id = Math.max(nextId(table, "id"), SEQ.getOrDefault(table, 0) + 1);
        SEQ.put(table, id);
        o.addProperty("id", "" + id);
        if (!o.has("add_time")) o.addProperty("add_time", now());
        tab(table).add(o);
        return o;
    }
    static int remove(String table, java.util.function.Predicate<JsonObject> f) {
        JsonArray t = tab(table); int n = 0;
        for (int i = t.size() - 1; i >= 0; i--) if (f.test(t.get(i).getAsJsonObject())) { t.remove(i); n++; }
        return n;
    }
    static JsonArray pubs(List<JsonObject> l) { JsonArray a = new JsonArray(); for (JsonObject o : l) a.add(pub(o)); return a; }
    static JsonObject content(int ch, String id) { return find(tableOf(ch), "id", id); }
    /** What a comment is on: its ctype is 1 an article, 2 a nearby post or mini-video, 20 a help request, 21 a reply. */
    static JsonObject commented(JsonObject c) { return find(n(c, "ctype") == 2 ? "nearby" : tableOf(n(c, "ctype")), "id", s(c, "objectid")); }
    static JsonObject any(String id) { JsonObject o = find("articles", "id", id); return o != null ? o : find("nearby", "id", id); }
    static String uref(JsonObject me) { return "u:" + s(me, "uid"); }
    /** True when the caller wrote the row, directly or through a 头条号 they manage. */
    static boolean mine(JsonObject o, JsonObject me) {
        String a = s(o, "_author");
        return me != null && (a.equals(uref(me)) || a.startsWith("t:") && manages(me, a.substring(2)));
    }
    static String author(R r, JsonObject me) { String t = r.s("tid"); return !t.isEmpty() && manages(me, t) ? "t:" + t : uref(me); }
    static boolean like(String hay, String key) { return key.isEmpty() || hay.contains(key); }
    static long ts(String t) {
        try { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t).getTime() / 1000; } catch (Exception e) { return System.currentTimeMillis() / 1000; }
    }
    static JsonElement json(String s, JsonElement d) { try { JsonElement e = new JsonParser().parse(s); return e == null || e.isJsonNull() ? d : e; } catch (Exception e) { return d; } }
    /** Upload records ({key, w, h, duration, poster} from the storage endpoint) as the app's MediaBean rows. */
    static JsonArray medias(String text) {
        JsonArray out = new JsonArray();
        JsonElement e = json(text, new JsonArray());
        if (!e.isJsonArray()) return out;
        for (JsonElement m : e.getAsJsonArray()) {
            if (!m.isJsonObject()) continue;
            JsonObject u = m.getAsJsonObject();
            String key = s(u, "key"), url = s(u, "url").isEmpty() ? (key.startsWith("http") ? key : DOMAIN + key) : s(u, "url");
            boolean video = key.endsWith(".mp4") || n(u, "type") == 3 || !s(u, "duration").isEmpty() && !s(u, "duration").equals("0");
            String poster = s(u, "poster").isEmpty() ? (video ? url.replaceAll("\\.mp4$", ".jpg") : url) : s(u, "poster").startsWith("http") ? s(u, "poster") : DOMAIN + s(u, "poster");
            String w = s(u, "w").isEmpty() ? s(u, "width") : s(u, "w"), h = s(u, "h").isEmpty() ? s(u, "height") : s(u, "h");
            out.add(obj("url", url, "key", key, "poster", poster, "type", video ? "video" : "image", "desc", s(u, "desc"),
                    "duration", s(u, "duration").isEmpty() ? "0" : s(u, "duration"), "width", w, "height", h, "pwidth", n(u, video ? "w" : "w"), "pheight", n(u, "h")));
        }
        return out;
    }
    /** Files sent with the request (multipart) as MediaBean rows, kept for serving. */
    static JsonArray files(R r, String prefix) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!e.getKey().startsWith(prefix) || !r.files.contains(e.getValue())) continue;
            UPLOADS.put(e.getValue(), r.blobs.get(e.getKey()));
            String url = "https://files.example" + e.getValue();
            a.add(obj("url", url, "poster", url, "type", "image", "desc", ""));
        }
        return a;
    }
    static void seen(JsonObject me, JsonObject o) {
        o.addProperty("viewcount", n(o, "viewcount") + 1);
        if (me == null) return;
        String uid = s(me, "uid"), id = s(o, "id");
        remove("history", h -> uid.equals(s(h, "uid")) && id.equals(s(h, "objectid")));
        tab("history").add(obj("uid", uid, "objectid", id, "time", now() + ":" + System.nanoTime()));
    }
    /** A message for the owner of content or of an account ("u:<uid>" only; accounts' managers get it). */
    static void notify(String toRef, JsonObject from, int itemType, int type, JsonObject source, String comment) {
        List<String> to = new ArrayList<>();
        if (toRef.startsWith("u:")) to.add(toRef.substring(2));
        else if (toRef.startsWith("t:")) { JsonObject t = find("tops", "id", toRef.substring(2)); if (t != null && t.has("_managers")) for (JsonElement e : t.getAsJsonArray("_managers")) to.add(e.getAsString()); }
        for (String u : to) {
            if (from != null && u.equals(s(from, "uid"))) continue;
            add("messages", obj("_to", u, "_from", from == null ? "" : uref(from), "itemType", itemType, "type", type,
                    "_source", source == null ? new JsonObject() : source, "_comment", comment, "_read", 0));
        }
    }
    static JsonObject source(JsonObject o) {
        if (o == null) return new JsonObject();
        return obj("id", s(o, "id"), "aid", s(o, "id"), "channel", n(o, "channel"), "type", n(o, "type"), "title", s(o, "title"),
                "content", s(o, "content").isEmpty() ? s(o, "desc") : s(o, "content"), "comment", s(o, "comment"), "litpic", s(o, "litpic"),
                "media", o.has("media") ? o.get("media") : new JsonArray());
    }
    static String html(JsonObject o) {
        if (!s(o, "html").isEmpty()) return s(o, "html");
        StringBuilder b = new StringBuilder("<html><body>" + (s(o, "title").isEmpty() ? "" : "<h3>" + s(o, "title") + "</h3>"));
        if (!s(o, "litpic").isEmpty()) b.append("<p><img src=\"").append(s(o, "litpic")).append("\" width=\"100%\"/></p>");
        for (String p : (s(o, "content").isEmpty() ? s(o, "seo_description") : s(o, "content")).split("\n")) b.append("<p>").append(p).append("</p>");
        if (o.has("media")) for (JsonElement m : o.getAsJsonArray("media"))
            if (!"video".equals(s(m.getAsJsonObject(), "type"))) b.append("<p><img src=\"").append(s(m.getAsJsonObject(), "url")).append("\" width=\"100%\"/></p>");
        return b.append("</body></html>").toString();
    }
    static JsonObject lst(List<JsonObject> l, R r, JsonObject me) { return ok(items(page(l, r), me)); }
    static boolean hidden(JsonObject me, JsonObject o) {
        if (me == null) return false;
        String uid = s(me, "uid"), a = s(o, "_author"), id = s(o, "id");
        String kind = tableOf(n(o, "channel"));
        for (JsonObject b : rows("shields")) if (uid.equals(s(b, "uid")) && (id.equals(s(b, "objectid")) && kind.equals(shielded(s(b, "type"))) || a.equals(s(b, "ref")))) return true;
        return false;
    }
    /** Where an object hidden by user_shield is stored: type 4 a nearby post or mini-video, 20 a help request, 3 and 5 an article. */
    static String shielded(String type) { return type.equals("4") ? "nearby" : type.equals("20") ? "helps" : "articles"; }

    // ===== article / video / photo / special detail, nearby detail and posting, topics, search =====
    static void content() {
        Api news = r -> {
            JsonObject me = r.me(), o = find("articles", "id", r.s("aid"));
            if (o == null) return err(1, "内容不存在或已删除");
            seen(me, o);
            JsonObject x = item(o, me);
            x.addProperty("html", html(o));
            x.addProperty("description", s(o, "seo_description"));
            x.addProperty("copyright", s(o, "copyright").isEmpty() ? "本文版权归原作者所有" : s(o, "copyright"));
            x.addProperty("copyfrom", s(o, "copyfrom").isEmpty() ? s(x.getAsJsonObject("account"), "name") : s(o, "copyfrom"));
            x.add("realauthor", x.get("account"));
            List<JsonObject> ads = rows("articles", a -> n(a, "channel") == 5);
            x.add("ad", items(ads.subList(0, Math.min(1, ads.size())), me));
            List<JsonObject> rel = newest(rows("articles", a -> a != o && n(a, "channel") >= 1 && n(a, "channel") <= 3 && s(a, "_pos").isEmpty()
                    && (s(o, "_col").isEmpty() || s(o, "_col").equals(s(a, "_col")))));
            x.add("relation", items(rel.subList(0, Math.min(3, rel.size())), me));
            return ok(x);
        };
        on("show_news", news);
        on("topi_noStatus_showNews", news);
        on("show_video", news);
        on("show_news_images", r -> {
            JsonObject me = r.me(), o = find("articles", "id", r.s("aid"));
            if (o == null) return err(1, "内容不存在或已删除");
            seen(me, o);
            return ok(item(o, me));
        });
        on("show_news_spiecl", r -> {
            JsonObject me = r.me(), o = find("articles", "id", r.s("aid"));
            if (o == null) return err(1, "专题不存在");
            seen(me, o);
            JsonArray groups = new JsonArray();
            for (JsonElement g : o.has("_items") ? o.getAsJsonArray("_items") : new JsonArray()) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement a : g.getAsJsonObject().getAsJsonArray("aids")) { JsonObject x = find("articles", "id", a.getAsString()); if (x != null) l.add(x); }
                groups.add(obj("title", s(g.getAsJsonObject(), "title"), "lists", items(l, me)));
            }
            return ok(obj("spiecl", obj("title", s(o, "title"), "litpic", s(o, "litpic"), "seo_description", s(o, "seo_description"), "add_time", s(o, "add_time")), "items", groups));
        });
        on("get_nearby_info", r -> {
            JsonObject me = r.me(), o = find("nearby", "id", r.s("nid"));
            if (o == null) return err(1, "动态不存在或已删除");
            seen(me, o);
            return ok(item(o, me));
        });
        on("topic_info", r -> {
            JsonObject me = r.me(), t = find("topics", "id", r.s("tid"));
            if (t == null) return err(1, "话题不存在");
            JsonObject res = ok(new JsonArray());
            res.add("topic", pub(t));
            res.add("lists", items(page(newest(rows("nearby", o -> r.s("tid").equals(s(o, "_topic")) && !hidden(me, o))), r), me));
            return res;
        });
        on("topic_lists", r -> {
            String type = r.s("type").equals("20") ? "20" : "6", key = r.s("key");
            return ok(pubs(page(desc(rows("topics", o -> type.equals(s(o, "_type")) && (like(s(o, "topic"), key) || like(s(o, "desc"), key))), o -> n(o, "hot")), r)));
        });
        // posting: a nearby post, or a help request when it carries a help topic, or a title and no reporter or a 政务服务 (group 2) one
        on("publish_nearby2", auth((r, me) -> {
            JsonObject topic = find("topics", "id", r.s("topic")), rep = find("tops", "id", r.s("reporterid"));
            if (topic == null) topic = find("topics", "topic", r.s("topic"));
            boolean help = topic != null && "20".equals(s(topic, "_type")) || !r.s("title").isEmpty() && (r.s("reporterid").isEmpty() || "2".equals(s(rep, "_group")));
            if (r.s("content").isEmpty() && r.s("medias").isEmpty()) return err(1, "内容不能为空");
            JsonArray media = medias(r.s("medias"));
            int nt = r.i("ntype", 1), type = nt == 3 ? 3 : media.size() > 1 ? 4 : media.size() == 1 ? 2 : 1;
            JsonObject o = obj("channel", help ? 20 : 6, "type", help ? nt : type, "content", r.s("content"), "title", r.s("title"), "location", r.s("location"),
                    "media", media, "creattime", now(), "status", 1, "isHidden", r.i("isHidden", 0), "showMobile", r.i("showMobile", 0), "_author", uref(me));
            if (help) { o.addProperty("desc", r.s("content")); o.addProperty("step", "1"); o.addProperty("status", 1);
                o.add("_steps", arr(Collections.singletonList(obj("step", "1", "content", "诉求已提交，等待受理", "showtime", now())))); }
            if (topic != null) o.addProperty("_topic", s(topic, "id"));
            if (!r.s("reporterid").isEmpty()) { o.addProperty("_reporter", r.s("reporterid")); o.addProperty("reporterStatus", 0); o.addProperty("contactMobile", s(me, "mobile")); }
            add(help ? "helps" : "nearby", o);
            if (!r.s("reporterid").isEmpty()) notify("t:" + r.s("reporterid"), me, 0, 0, source(o), "有新的求助等待受理");
            return ok(obj("id", s(o, "id")));
        }));
        on("user_delete_nearby", auth((r, me) -> {
            JsonObject o = find("nearby", "id", r.s("id"));
            if (o == null || !mine(o, me)) return err(1, "该内容不能删除");
            remove("nearby", x -> x == o);
            return ok(obj("status", 2));
        }));
        Api delArchive = auth((r, me) -> {
            String id = r.s("aid").isEmpty() ? r.s("objectid") : r.s("aid");
            JsonObject o = find("articles", "id", id);
            if (o == null) o = find("nearby", "id", id);
            if (o == null || !mine(o, me)) return err(1, "该内容不能删除");
            JsonObject d = o;
            remove(find("articles", "id", id) == o ? "articles" : "nearby", x -> x == d);
            return ok(obj("status", 2));
        });
        on("user_delete_archive", delArchive);
        on("top_delete_archiv", delArchive);
        on("user_blackhome", auth((r, me) -> {
            String ref = (r.s("type").equals("1") ? "t:" : "u:") + r.s("objectid");
            if (rows("shields", b -> s(me, "uid").equals(s(b, "uid")) && ref.equals(s(b, "ref"))).isEmpty()) tab("shields").add(obj("uid", s(me, "uid"), "ref", ref, "time", now()));
            return ok();
        }));
        on("user_shield", auth((r, me) -> {
            if (rows("shields", b -> s(me, "uid").equals(s(b, "uid")) && r.s("objectid").equals(s(b, "objectid")) && r.s("type").equals(s(b, "type"))).isEmpty())
                tab("shields").add(obj("uid", s(me, "uid"), "type", r.s("type"), "objectid", r.s("objectid"), "time", now()));
            return ok();
        }));
        // search
        on("index_search", r -> {
            JsonObject me = r.me();
            String key = r.s("key"), ch = r.s("channel");
            if (ch.equals("0")) {
                JsonArray a = new JsonArray();
                for (JsonObject u : page(rows("users", u -> like(s(u, "username"), key)), r))
                    a.add(obj("account", acct("u:" + s(u, "uid"), me), "isfollow", follows(me, "u:" + s(u, "uid")) ? 1 : 0));
                return ok(a);
            }
            if (ch.equals("100")) {
                JsonArray a = new JsonArray();
                for (JsonObject t : page(rows("tops", t -> like(s(t, "top_name"), key) || like(s(t, "desc"), key)), r))
                    a.add(obj("id", s(t, "id"), "top_name", s(t, "top_name"), "logo", s(t, "logo"), "desc", s(t, "desc"), "rank", s(t, "rank"), "signature", s(t, "desc"), "isfollow", follows(me, "t:" + s(t, "id")) ? 1 : 0));
                return ok(a);
            }
            if (ch.equals("6") || ch.equals("7")) return lst(newest(rows("nearby", o -> ch.equals(s(o, "channel")) && (like(s(o, "content"), key) || like(s(o, "title"), key)))), r, me);
            return lst(newest(rows("articles", o -> (ch.equals("3") ? n(o, "channel") == 3 : n(o, "channel") >= 1 && n(o, "channel") <= 4) && s(o, "_pos").isEmpty()
                    && (like(s(o, "title"), key) || like(s(o, "seo_description"), key)))), r, me);
        });
        on("index_search2", r -> {
            JsonObject me = r.me();
            String key = r.s("key");
            List<JsonObject> l = new ArrayList<>();
            l.addAll(rows("articles", o -> n(o, "channel") != 5 && s(o, "_pos").isEmpty() && (like(s(o, "title"), key) || like(s(o, "seo_description"), key))));
            l.addAll(rows("nearby", o -> like(s(o, "content"), key) || like(s(o, "title"), key)));
            l.addAll(rows("helps", o -> like(s(o, "title"), key) || like(s(o, "desc"), key)));
            JsonArray a = new JsonArray();
            if (r.i("page", 1) == 1)
                for (JsonObject t : rows("tops", t -> like(s(t, "top_name"), key))) {
                    JsonObject x = acct("t:" + s(t, "id"), me);
                    x.addProperty("id", s(t, "id")); x.addProperty("channel", 17); x.addProperty("auth_type", s(t, "auth_type"));
                    x.addProperty("followcount", count("follows", "2", s(t, "id")));
                    a.add(x);
                }
            for (JsonObject o : page(newest(l), r)) a.add(item(o, me));
            return ok(a);
        });
    }

    // ===== comments (new API) =====
    static boolean reply(JsonObject c) { return !s(c, "_cid").isEmpty(); }
    static JsonObject cmt(JsonObject c, JsonObject me) {
        JsonObject x = pub(c);
        String id = s(c, "id"), ref = "u:" + s(c, "uid"), zt = reply(c) ? "6" : "5";
        x.add("account", acct(ref, me));
        x.addProperty("isfollow", follows(me, ref) ? 1 : 0);
        x.addProperty("zancount", count("likes", zt, id));
        x.addProperty("iszan", has("likes", me, zt, id) ? 1 : 0);
        x.addProperty("commentcount", rows("comments", o -> id.equals(s(o, "_cid"))).size());
        x.addProperty("flag", reply(c) ? 2 : 1);
        x.addProperty("creattime", s(c, "add_time"));
        x.addProperty("showtime", s(c, "add_time"));
        x.addProperty("content", s(c, "comment"));
        JsonObject to = find("comments", "id", s(c, "_replyid")), on = commented(c);
        if (to != null && reply(c)) {
            JsonObject writer = acct("u:" + s(to, "uid"), me);
            x.add("reply", obj("account", writer, "comment", s(to, "comment"), "media", to.get("media")));
            x.add("source", obj("account", writer, "info", source(to)));
        } else if (on != null) x.add("source", obj("account", acct(s(on, "_author"), me), "info", source(on)));
        return x;
    }
    static JsonArray cmts(List<JsonObject> l, JsonObject me) { JsonArray a = new JsonArray(); for (JsonObject c : l) a.add(cmt(c, me)); return a; }
    static JsonObject comment(R r, JsonObject me, String ctype, String objectid, String cid, String replyid) {
        JsonArray media = files(r, "image_");
        if (r.s("comment").isEmpty() && media.size() == 0) return err(1, "评论内容不能为空");
        for (String w : cfg.getAsJsonArray("sensitive").toString().replaceAll("[\\[\\]\"]", "").split(","))
            if (!w.isEmpty() && r.s("comment").contains(w)) return err(1, "评论包含敏感词");
        JsonObject c = add("comments", obj("uid", s(me, "uid"), "ctype", ctype, "objectid", objectid, "comment", r.s("comment"), "media", media,
                "_cid", cid, "_replyid", replyid));
        JsonObject on = commented(c), to = find("comments", "id", replyid.isEmpty() ? cid : replyid);
        if (to != null) notify("u:" + s(to, "uid"), me, 3, 6, obj("id", cid, "comment", s(to, "comment"), "media", to.get("media")), r.s("comment"));
        else if (on != null) notify(s(on, "_author"), me, 3, n(on, "channel") == 20 ? 25 : tableOf(n(on, "channel")).equals("nearby") ? 10 : 7, source(on), r.s("comment"));
        return ok(obj("publish", cmt(c, me)));
    }

    static void comments() {
        on("get_comment_lists", r -> {
            JsonObject me = r.me();
            return ok(cmts(page(newest(rows("comments", c -> r.s("ctype").equals(s(c, "ctype")) && r.s("objectid").equals(s(c, "objectid")) && !reply(c))), r), me));
        });
        on("get_comment_reply_lists", r -> {
            JsonObject me = r.me(), c = find("comments", "id", r.s("cid"));
            if (c == null) return err(1, "评论不存在");
            JsonArray l = cmts(page(newest(rows("comments", o -> r.s("cid").equals(s(o, "_cid")))), r), me);
            JsonObject res = ok(l);
            res.add("comment_info", cmt(c, me));
            if (l.size() > 0) res.add("lists", l);
            return res;
        });
        on("publish_comment", auth((r, me) -> comment(r, me, r.s("ctype"), r.s("objectid"), "", "")));
        on("publish_comment_reply", auth((r, me) -> {
            JsonObject c = find("comments", "id", r.s("cid"));
            if (c == null) return err(1, "评论不存在");
            String root = reply(c) ? s(c, "_cid") : s(c, "id");
            return comment(r, me, s(c, "ctype"), s(c, "objectid"), root, r.s("replyid").isEmpty() || r.s("replyid").equals("0") ? s(c, "id") : r.s("replyid"));
        }));
        on("user_delete_comment", auth((r, me) -> {
            JsonObject c = find("comments", "id", r.s("objectid"));
            if (c == null) return err(1, "评论不存在");
            JsonObject on = commented(c);
            if (!s(me, "uid").equals(s(c, "uid")) && !mine(on, me)) return err(1, "不能删除别人的评论");
            remove("comments", o -> o == c || s(c, "id").equals(s(o, "_cid")));
            return ok();
        }));
        on("user_pubComments_lists", r -> {
            JsonObject me = r.me();
            List<JsonObject> l = newest(rows("comments", c -> r.s("objectid").equals(s(c, "uid"))));
            return obj("error", 0, "errmsg", "", "count", l.size(), "lists", cmts(page(l, r), me), "data", new JsonArray());
        });
    }

    // ===== users: profile, own lists, fans, messages, history, account binding, legacy sign-in =====
    static JsonObject liked(String type, String id) {
        switch (type) {
            case "3": case "14": return find("articles", "id", id);
            case "4": return find("nearby", "id", id);
            case "20": return find("helps", "id", id);
            case "5": case "6": { JsonObject c = find("comments", "id", id); if (c != null) c.addProperty("_author", "u:" + s(c, "uid")); return c; }
            default: return null;
        }
    }
    /** The viewer for read-only legacy calls, which send userid without a token. */
    static JsonObject viewer(R r) { return r.me() != null ? r.me() : userOf(r); }
    static JsonObject userOf(R r) { JsonObject u = find("users", "uid", r.s("uid")); return u == null ? find("users", "uid", r.s("userid")) : u; }
    static JsonObject set(JsonObject me, String k, String v) { me.addProperty(k, v); return ok(); }
    static JsonObject legacyLogin(JsonObject u) {
        if (s(u, "_token").isEmpty()) u.addProperty("_token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject d = obj("userid", s(u, "uid"), "token", s(u, "_token"), "avatar", s(u, "avatar"), "nickname", s(u, "username"), "mobile", s(u, "mobile"),
                "pubnum", rows("nearby", o -> ("u:" + s(u, "uid")).equals(s(o, "_author"))).size(), "collectnum", rows("collects", o -> s(u, "uid").equals(s(o, "uid"))).size(),
                "commentcount", rows("comments", o -> s(u, "uid").equals(s(o, "uid"))).size(), "likecount", rows("likes", o -> s(u, "uid").equals(s(o, "uid"))).size(),
                "invitecode", s(u, "uid"), "gold", n(u, "_gold"), "jb", "" + n(u, "_gold"), "ispunch", today().equals(s(u, "_punch_day")) ? 1 : 0, "punchok", "" + n(u, "_punch_num"));
        JsonObject o = ok(d);
        o.addProperty("mobile", s(u, "mobile").isEmpty() ? "0" : s(u, "mobile"));
        return o;
    }
    static JsonObject newUser(String mobile, String name, String avatar) {
        int uid = nextId("users", "uid");
        JsonObject u = obj("uid", "" + uid, "username", name.isEmpty() ? "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : "" + uid) : name,
                "mobile", mobile, "avatar", avatar.isEmpty() ? url("img.example", "avatar/" + uid + ".png") : avatar, "signature", "", "location", "", "birthday", "",
                "background", url("img.example", "bg/" + uid + ".png"), "regdate", now());
        tab("users").add(u);
        return u;
    }
    static final String[] OAUTH = {"", "qq", "wx", "wb"};

    static void users() {
        on("user_follow", r -> relation(r, "follows", "follow"));
        on("user_zan", r -> relation(r, "likes", "zan"));
        on("user_collect", r -> relation(r, "collects", "collect"));
        on("user_center", r -> {
            JsonObject me = r.me(), u = find("users", "uid", r.s("objectid"));
            if (u == null) return err(1, "无此用户");
            String uid = s(u, "uid");
            return ok(obj("isfollow", u == me ? 2 : follows(me, "u:" + uid) ? 1 : 0, "followcount", count("follows", "1", uid),
                    "dofollowcount", rows("follows", o -> uid.equals(s(o, "uid"))).size(), "account", acct("u:" + uid, me)));
        });
        on("user_pubNews_lists", r -> {
            List<JsonObject> l = newest(rows("articles", o -> ("u:" + r.s("objectid")).equals(s(o, "_author"))));
            return obj("error", 0, "errmsg", "", "count", l.size(), "lists", items(page(l, r), r.me()));
        });
        on("user_pubNearbys_lists", r -> {
            List<JsonObject> l = newest(rows("nearby", o -> ("u:" + r.s("objectid")).equals(s(o, "_author"))));
            return obj("error", 0, "errmsg", "", "count", l.size(), "lists", items(page(l, r), r.me()));
        });
        on("user_helpVoice_lists", r -> {
            JsonObject me = r.me();
            List<JsonObject> l = newest(rows("helps", o -> ("u:" + r.s("objectid")).equals(s(o, "_author")) && (n(o, "isHidden") == 0 || mine(o, me))));
            JsonArray a = new JsonArray();
            for (JsonObject o : page(l, r)) a.add(help(o, me));
            return ok(obj("count", l.size(), "lists", a));
        });
        on("user_fanslists", r -> {
            JsonObject me = r.me();
            JsonArray a = new JsonArray();
            List<JsonObject> fs = rows("follows", o -> "1".equals(s(o, "type")) && r.s("target_id").equals(s(o, "objectid")));
            Collections.reverse(fs);
            for (JsonObject f : page(fs, r)) a.add(acct("u:" + s(f, "uid"), me));
            return ok(a);
        });
        on("user_followlists", r -> {
            JsonObject me = r.me();
            String target = r.s("target_id").isEmpty() && me != null ? s(me, "uid") : r.s("target_id");
            JsonArray a = new JsonArray();
            for (JsonObject f : page(rows("follows", o -> target.equals(s(o, "uid"))), r)) a.add(acct(("2".equals(s(f, "type")) ? "t:" : "u:") + s(f, "objectid"), me));
            return ok(a);
        });
        on("recommend_lists", r -> {
            JsonObject me = r.me();
            JsonArray a = new JsonArray();
            for (JsonObject t : page(rows("tops", t -> !follows(me, "t:" + s(t, "id"))), r)) a.add(acct("t:" + s(t, "id"), me));
            return ok(a);
        });
        on("user_collectlists", auth((r, me) -> {
            String type = r.s("channel").equals("6") ? "2" : r.s("channel").equals("14") ? "14" : "1";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : newest(rows("collects", o -> s(me, "uid").equals(s(o, "uid")) && type.equals(s(o, "type"))))) {
                JsonObject o = type.equals("2") ? find("nearby", "id", s(c, "objectid")) : find("articles", "id", s(c, "objectid"));
                if (o != null) l.add(o);
            }
            l.sort(Comparator.comparing((JsonObject o) -> { for (JsonObject c : rows("collects")) if (s(me, "uid").equals(s(c, "uid")) && s(o, "id").equals(s(c, "objectid"))) return s(c, "time"); return ""; }).reversed());
            return lst(l, r, me);
        }));
        on("user_likelists", auth((r, me) -> {
            boolean near = !r.s("channel").equals("3");
            List<JsonObject> l = new ArrayList<>();
            List<JsonObject> ls = rows("likes", o -> s(me, "uid").equals(s(o, "uid")) && (near ? "4" : "3").equals(s(o, "type")));
            Collections.reverse(ls);
            for (JsonObject k : ls) {
                JsonObject o = near ? find("nearby", "id", s(k, "objectid")) : find("articles", "id", s(k, "objectid"));
                if (o != null && (near || n(o, "channel") == 3)) l.add(o);
            }
            return lst(l, r, me);
        }));
        on("user_view_history", auth((r, me) -> {
            List<JsonObject> hs = rows("history", o -> s(me, "uid").equals(s(o, "uid")));
            Collections.reverse(hs);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : hs) { JsonObject o = find("articles", "id", s(h, "objectid")); if (o != null) l.add(o); }
            return lst(l, r, me);
        }));
        on("user_message_lists", auth((r, me) -> {
            int mt = r.i("mtype", 0), want = mt == 1 ? 3 : mt == 2 ? 2 : mt == 3 ? 1 : mt == 4 ? 0 : -1;
            JsonArray a = new JsonArray();
            for (JsonObject m : page(newest(rows("messages", o -> s(me, "uid").equals(s(o, "_to")) && (want < 0 || n(o, "itemType") == want))), r)) {
                m.addProperty("_read", 1);
                JsonObject x = pub(m), src = m.getAsJsonObject("_source").deepCopy();
                String from = s(m, "_from");
                x.addProperty("creattime", s(m, "add_time"));
                x.add("account", acct(from.isEmpty() ? "t:4" : from, me));
                if (n(m, "itemType") == 1) src.addProperty("isfollow", follows(me, from) ? 1 : 0);
                x.add("source", src);
                JsonObject inv = n(m, "type") >= 16 && n(m, "type") <= 18 ? find("invites", "id", s(src, "id")) : null;
                x.add("data", obj("id", inv != null ? s(inv, "id") : s(m, "id"), "type", n(m, "type"), "status", inv != null ? Integer.parseInt(s(inv, "status")) : 1, "comment", s(m, "_comment")));
                a.add(x);
            }
            return ok(a);
        }));
        // profile
        on("check_username", auth((r, me) -> rows("users", u -> r.s("nickname").equals(s(u, "username")) && u != me).isEmpty()
                ? (r.s("nickname").isEmpty() ? err(1, "昵称不能为空") : ok()) : err(1, "该昵称已被使用")));
        on("update_username", auth((r, me) -> r.s("nickname").isEmpty() ? err(1, "昵称不能为空") : set(me, "username", r.s("nickname"))));
        on("hstop_update_nickname", auth((r, me) -> set(me, "username", r.s("nickname"))));
        on("update_signature", auth((r, me) -> set(me, "signature", r.s("signature"))));
        on("update_location", auth((r, me) -> set(me, "location", r.s("location"))));
        on("update_birthday", auth((r, me) -> set(me, "birthday", r.s("birthday"))));
        on("useravatar", auth((r, me) -> { JsonArray f = files(r, "useravatar"); return f.size() == 0 ? err(1, "请选择图片") : set(me, "avatar", s(f.get(0).getAsJsonObject(), "url")); }));
        on("hstop_update_headimg", auth((r, me) -> { JsonArray f = files(r, "file"); return f.size() == 0 ? err(1, "请选择图片") : set(me, "avatar", s(f.get(0).getAsJsonObject(), "url")); }));
        on("userbackground", auth((r, me) -> { JsonArray f = files(r, "userbackground"); return f.size() == 0 ? err(1, "请选择图片") : set(me, "background", s(f.get(0).getAsJsonObject(), "url")); }));
        on("user_info", auth((r, me) -> ok(obj("data", obj("nickname", s(me, "username"), "avatar", s(me, "avatar"), "background", s(me, "background"),
                "birthday", s(me, "birthday"), "location", s(me, "location"), "signature", s(me, "signature"))))));
        Api mobile = auth((r, me) -> {
            if (!r.s("mobile").matches("1\\d{10}")) return err(1, "手机号码格式不正确");
            if (!r.s("mobile").equals(s(me, "mobile")) && !rows("users", u -> r.s("mobile").equals(s(u, "mobile")) && u != me).isEmpty()) return err(1, "该手机号已绑定其他账号");
            return set(me, "mobile", r.s("mobile"));
        });
        on("update_mobile", mobile);
        on("hstop_update_mobile", mobile);
        // third-party bindings (uid only, as the app sends)
        on("user_bind", r -> {
            JsonObject u = userOf(r);
            if (u == null) return err(1, "无此用户");
            JsonObject e = new JsonObject();
            for (int i = 1; i <= 3; i++) { e.addProperty(OAUTH[i], s(u, "_" + OAUTH[i]).isEmpty() ? 0 : 1); e.addProperty(OAUTH[i] + "_nickname", s(u, "_" + OAUTH[i] + "_nickname")); }
            e.addProperty("mobile", s(u, "mobile"));
            return obj("error", 0, "errmsg", e);
        });
        on("user_new_bind", r -> {
            JsonObject u = userOf(r);
            int t = r.i("type", 0);
            if (u == null || t < 1 || t > 3) return err(1, "参数错误");
            String v = r.s("accesstoken") + r.s("unionid") + r.s("openid");
            if (!rows("users", o -> v.equals(s(o, "_" + OAUTH[t])) && o != u).isEmpty()) return err(1, "该账号已绑定其他用户");
            u.addProperty("_" + OAUTH[t], v); u.addProperty("_" + OAUTH[t] + "_nickname", r.s("nickname"));
            return ok();
        });
        on("user_cancle_bind", r -> {
            JsonObject u = userOf(r);
            int t = r.i("type", 0);
            if (u == null || t < 1 || t > 3) return err(1, "参数错误");
            u.remove("_" + OAUTH[t]); u.remove("_" + OAUTH[t] + "_nickname");
            return ok();
        });
        on("withdraw_user", r -> {
            JsonObject u = userOf(r);
            if (u == null) return err(1, "无此用户");
            remove("users", o -> o == u);
            remove("follows", o -> s(u, "uid").equals(s(o, "uid")) || "1".equals(s(o, "type")) && s(u, "uid").equals(s(o, "objectid")));
            return obj("error", 0, "errmsg", "账号已注销", "data", new JsonArray());
        });
        // legacy sign-in (passwords arrive as md5 hex)
        on("hstop_sendcode", r -> A.get("captchasend").call(r));
        on("hstop_checkcaptcha", r -> code(r) ? ok() : err(1, "验证码错误"));
        on("hstop_register", r -> {
            if (!code(r)) return err(1, "验证码错误");
            if (find("users", "mobile", r.s("mobile")) != null) return err(1, "该手机号已注册");
            newUser(r.s("mobile"), "", "").addProperty("_passwd", r.s("passwd"));
            CODES.remove(r.s("mobile"));
            return ok();
        });
        on("hstop_login_account", r -> {
            JsonObject u = find("users", "mobile", r.s("account"));
            if (u == null) u = find("users", "username", r.s("account"));
            if (u == null || s(u, "_passwd").isEmpty() || !s(u, "_passwd").equals(r.s("password"))) return err(1, "账号或密码错误");
            return legacyLogin(u);
        });
        on("hstop_update_pwd", r -> {
            JsonObject u = find("users", "mobile", r.s("mobile"));
            if (!code(r) || u == null) return err(1, u == null ? "该手机号未注册" : "验证码错误");
            u.addProperty("_passwd", r.s("passwd"));
            CODES.remove(r.s("mobile"));
            return ok();
        });
        on("hstop_outlogin", auth((r, me) -> { me.remove("_token"); return ok(); }));
        Api oauth = r -> {
            String id = r.s("unionid").isEmpty() ? r.s("openid") : r.s("unionid"), pf = r.s("platfrom") + r.s("platform");
            int t = pf.contains("q") ? 1 : pf.contains("w") && pf.contains("x") ? 2 : 3;
            JsonObject u = find("users", "_" + OAUTH[t], id);
            if (u == null && !r.s("mobile").isEmpty()) {
                u = find("users", "mobile", r.s("mobile"));
                if (u == null) u = newUser(r.s("mobile"), r.s("username") + r.s("nickname"), r.s("icon") + r.s("avatar"));
                u.addProperty("_" + OAUTH[t], id); u.addProperty("_" + OAUTH[t] + "_nickname", r.s("username") + r.s("nickname"));
            }
            if (u == null) return obj("error", 0, "errmsg", "", "mobile", "0");
            return legacyLogin(u);
        };
        on("hstop_login_oauth", oauth);
        on("oauth_verify_mobile", oauth);
        on("oauth_login_submit", oauth);
        on("userinfo", r -> {
            JsonObject me = r.me();
            if (me == null) return err(110, "登陆失效");
            JsonObject d = legacyLogin(me).getAsJsonObject("data");
            String uid = s(me, "uid");
            d.addProperty("count", d.get("pubnum").getAsInt()); d.addProperty("favor", d.get("collectnum").getAsInt());
            d.addProperty("newcomment", rows("messages", m -> uid.equals(s(m, "_to")) && n(m, "itemType") == 3 && n(m, "_read") == 0).size());
            d.addProperty("newlike", rows("messages", m -> uid.equals(s(m, "_to")) && n(m, "itemType") == 2 && n(m, "_read") == 0).size());
            d.addProperty("lasttime", System.currentTimeMillis() / 1000); d.addProperty("getgold", "0"); d.addProperty("series", "" + n(me, "_punch_num"));
            return ok(d);
        });
    }

    /** Follow / like / collect: toggles the viewer's row; lists compute isfollow, iszan, counts from these; owners get a message. */
    static JsonObject relation(R r, String table, String key) {
        JsonObject me = r.me();
        if (me == null) return err(110, "登陆失效");
        String type = r.s("type"), id = r.s("objectid");
        if (id.isEmpty()) return err(1, "参数错误");
        // the app's account types: 1 a 头条号, 2 a user; the store keeps follows as "2" 头条号, "1" user
        if (table.equals("follows")) type = type.equals("1") ? "2" : "1";
        int on = toggle(table, me, type, id);
        if (on == 1 && table.equals("follows")) notify((type.equals("2") ? "t:" : "u:") + id, me, 1, 9, new JsonObject(), "");
        if (on == 1 && !table.equals("follows")) {
            JsonObject o = table.equals("likes") ? liked(type, id) : type.equals("2") ? find("nearby", "id", id) : find("articles", "id", id);
            JsonObject src = source(o);
            if (o != null && (type.equals("5") || type.equals("6"))) {
                src = source(commented(o));
                src.addProperty("comment", s(o, "comment"));
                src.add("media", o.get("media"));
            }
            if (o != null) notify(s(o, "_author"), me, table.equals("likes") ? 2 : 4,
                    table.equals("collects") ? (type.equals("2") ? 14 : 5) : type.equals("5") ? 12 : type.equals("6") ? 13 : type.equals("4") ? 4 : 11, src, "");
        }
        return ok(obj(key, on));
    }

    // ===== 头条号 accounts: management, operators, centre pages, publishing, drafts, uploads =====
    static JsonObject info(JsonObject t, JsonObject me) {
        String id = s(t, "id"), ref = "t:" + id;
        JsonArray m = t.has("_managers") ? t.getAsJsonArray("_managers") : new JsonArray();
        int views = 0;
        for (JsonObject a : rows("articles", o -> ref.equals(s(o, "_author")))) views += n(a, "viewcount");
        return obj("id", id, "top_name", s(t, "top_name"), "auth", s(t, "rank"), "logo", s(t, "logo"), "status", t.has("status") ? n(t, "status") : 1,
                "auth_type", n(t, "auth_type"), "select", id.equals(s(me, "_current_top")) ? 1 : 0,
                "pubArchivecount", rows("articles", o -> ref.equals(s(o, "_author")) && (o.has("status") ? n(o, "status") : 1) == 1).size(), "waitArchivecount", rows("articles", o -> ref.equals(s(o, "_author")) && "0".equals(s(o, "status"))).size(),
                "topManagerCount", m.size(), "topViewcount", views, "followcount", count("follows", "2", id), "desc", s(t, "desc"),
                "isManager", m.size() > 0 && me != null && s(me, "uid").equals(m.get(0).getAsString()) ? 1 : 0, "cardname", s(t, "cardname"),
                "mobile", s(t, "mobile"), "refuse", s(t, "refuse"), "manager", manages(me, id) ? 1 : 0);
    }
    static JsonObject operator(JsonObject u, int auth, String status) {
        return obj("id", s(u, "uid"), "uid", s(u, "uid"), "nickname", s(u, "username"), "avatar", s(u, "avatar"), "mobile", s(u, "mobile"), "auth", auth, "status", status);
    }
    static JsonObject publish(R r, JsonObject me, int channel, JsonArray media) {
        if (r.s("title").isEmpty()) return err(1, "标题不能为空");
        String lit = r.s("litpic");
        JsonObject o = obj("channel", channel, "type", channel, "title", r.s("title"), "content", r.s("content"),
                "seo_description", r.s("desc").isEmpty() ? r.s("content").replaceAll("<[^>]*>", "").substring(0, Math.min(60, r.s("content").replaceAll("<[^>]*>", "").length())) : r.s("desc"),
                "litpic", lit.isEmpty() ? (media.size() > 0 ? s(media.get(0).getAsJsonObject(), "poster") : "") : lit.startsWith("http") ? lit : DOMAIN + lit,
                "media", media, "viewcount", 0, "status", 1, "sourceRealname", r.s("sourceRealname"), "copyright", r.i("copyright", 0) == 1 ? "原创" : "",
                "_author", author(r, me), "_col", r.s("topic"), "_bbs", r.s("bbs_tid"));
        add("articles", o);
        return ok(obj("aid", s(o, "id")));
    }

    static void tops() {
        on("top_manager_lists", auth((r, me) -> ok(obj("create", 1, "lists", arr(rows("tops", t -> manages(me, s(t, "id"))).stream().map(t -> info(t, me)).collect(Collectors.toList()))))));
        on("top_selected_status", auth((r, me) -> {
            if (!manages(me, r.s("tid"))) return err(1, "无权管理该头条号");
            me.addProperty("_current_top", r.s("tid"));
            return ok(obj("current", obj("id", r.s("tid"))));
        }));
        on("top_manager_center", auth((r, me) -> { JsonObject t = find("tops", "id", r.s("tid")); return t == null ? err(1, "头条号不存在") : ok(info(t, me)); }));
        on("top_operator_lists", auth((r, me) -> {
            JsonObject t = find("tops", "id", r.s("tid"));
            if (t == null) return err(1, "头条号不存在");
            JsonArray l = new JsonArray(), m = t.has("_managers") ? t.getAsJsonArray("_managers") : new JsonArray();
            for (int i = 0; i < m.size(); i++) { JsonObject u = find("users", "uid", m.get(i).getAsString()); if (u != null) l.add(operator(u, i == 0 ? 1 : 0, "1")); }
            for (JsonObject inv : rows("invites", o -> r.s("tid").equals(s(o, "tid")) && "0".equals(s(o, "status")))) { JsonObject u = find("users", "uid", s(inv, "uid")); if (u != null) l.add(operator(u, 0, "0")); }
            return ok(obj("create", info(t, me).get("isManager").getAsInt(), "list", l));
        }));
        on("top_search_operator", auth((r, me) -> ok(arr(rows("users", u -> !r.s("mobile").isEmpty() && s(u, "mobile").contains(r.s("mobile")))
                .stream().map(u -> operator(u, 0, manages(u, r.s("tid")) ? "1" : rows("invites", o -> r.s("tid").equals(s(o, "tid")) && s(u, "uid").equals(s(o, "uid")) && "0".equals(s(o, "status"))).isEmpty() ? null : "0")).collect(Collectors.toList())))));
        on("top_operator_beenpush", auth((r, me) -> {
            JsonObject t = find("tops", "id", r.s("tid")), u = find("users", "uid", r.s("objectid"));
            if (t == null || u == null || !manages(me, r.s("tid"))) return err(1, "参数错误");
            if (manages(u, r.s("tid"))) return err(1, "该用户已是运营者");
            remove("invites", o -> r.s("tid").equals(s(o, "tid")) && r.s("objectid").equals(s(o, "uid")));
            JsonObject inv = add("invites", obj("tid", r.s("tid"), "uid", r.s("objectid"), "from", s(me, "uid"), "status", "0"));
            notify("u:" + r.s("objectid"), me, 0, 16, obj("id", s(inv, "id"), "content", s(me, "username") + "邀请你成为「" + s(t, "top_name") + "」的运营者"), "");
            return ok(new JsonArray());
        }));
        on("top_operator_confirmView", auth((r, me) -> {
            JsonObject inv = find("invites", "id", r.s("objectid"));
            if (inv == null) return err(1, "邀请不存在");
            return ok(obj("id", s(inv, "id"), "nickname", s(find("users", "uid", s(inv, "from")), "username"), "status", s(inv, "status"),
                    "account", obj("top_name", s(find("tops", "id", s(inv, "tid")), "top_name")), "data", s(inv, "add_time")));
        }));
        on("top_operator_confirm", auth((r, me) -> {
            JsonObject inv = find("invites", "id", r.s("objectid").isEmpty() ? r.s("mid") : r.s("objectid"));
            if (inv == null || !s(me, "uid").equals(s(inv, "uid"))) return err(1, "邀请不存在");
            inv.addProperty("status", r.s("status"));
            JsonObject t = find("tops", "id", s(inv, "tid"));
            if ("1".equals(r.s("status")) && t != null && !manages(me, s(t, "id"))) {
                if (!t.has("_managers")) t.add("_managers", new JsonArray());
                t.getAsJsonArray("_managers").add(s(me, "uid"));
            }
            return ok();
        }));
        on("top_remove_operator", auth((r, me) -> {
            JsonObject t = find("tops", "id", r.s("tid"));
            if (t == null || !manages(me, r.s("tid"))) return err(1, "无权操作");
            JsonArray m = t.getAsJsonArray("_managers");
            for (int i = m.size() - 1; i > 0; i--) if (m.get(i).getAsString().equals(r.s("objectid"))) m.remove(i);
            remove("invites", o -> r.s("tid").equals(s(o, "tid")) && r.s("objectid").equals(s(o, "uid")));
            return ok();
        }));
        on("top_auth_sub", auth((r, me) -> {
            if (r.s("top_name").isEmpty()) return err(1, "名称不能为空");
            if (find("tops", "top_name", r.s("top_name")) != null) return err(1, "该名称已被使用");
            String logo = r.s("logo").startsWith("http") || r.s("logo").isEmpty() ? r.s("logo") : DOMAIN + r.s("logo");
            JsonObject t = obj("top_name", r.s("top_name"), "logo", logo, "desc", r.s("desc"), "rank", r.s("rank"), "auth_type", r.i("auth_type", 2),
                    "cardname", r.s("cardname"), "mobile", r.s("mobile"), "status", 1, "_idcard", r.s("idcard"), "_organization", r.s("organization"));
            JsonArray m = new JsonArray(); m.add(s(me, "uid")); t.add("_managers", m);
            add("tops", t);
            me.addProperty("_current_top", s(t, "id"));
            return ok(obj("id", s(t, "id")));
        }));
        on("top_center2", r -> {
            JsonObject me = r.me(), t = find("tops", "id", r.s("objectid"));
            if (t == null) return err(1, "头条号不存在");
            String ref = "t:" + s(t, "id"), base = "https://api.newsportal.example/topi/api/";
            int zans = 0;
            for (JsonObject a : rows("articles", o -> ref.equals(s(o, "_author")))) zans += n(item(a, me), "zancount");
            JsonArray nav = new JsonArray();
            nav.add(obj("name", "文章", "channel", 1, "api", base + "top_center_archives"));
            nav.add(obj("name", "视频", "channel", 3, "api", base + "top_center_videos"));
            nav.add(obj("name", "动态", "channel", 6, "api", base + "top_center_nearbys"));
            nav.add(obj("name", "论坛", "channel", 8, "api", base + "top_center_bbs"));
            return ok(obj("top_name", s(t, "top_name"), "logo", s(t, "logo"), "desc", s(t, "desc"), "rank", s(t, "rank"), "auth_type", n(t, "auth_type"),
                    "followcount", "" + count("follows", "2", s(t, "id")), "pubcount", "" + rows("articles", o -> ref.equals(s(o, "_author"))).size(),
                    "zancount", "" + zans, "isfollow", follows(me, ref) ? 1 : 0, "navigations", nav));
        });
        on("top_center_archives", r -> lst(newest(rows("articles", o -> ("t:" + r.s("objectid")).equals(s(o, "_author")) && n(o, "channel") != 3 && n(o, "channel") < 5 && s(o, "_pos").isEmpty())), r, r.me()));
        on("top_center_videos", r -> lst(newest(rows("articles", o -> ("t:" + r.s("objectid")).equals(s(o, "_author")) && n(o, "channel") == 3)), r, r.me()));
        on("top_center_nearbys", r -> lst(newest(rows("nearby", o -> ("t:" + r.s("objectid")).equals(s(o, "_author")))), r, r.me()));
        on("top_center_bbs", r -> threads(r, o -> ("t:" + r.s("objectid")).equals(s(o, "_author"))));
        on("top_follow_lists", auth((r, me) -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : page(newest(rows("follows", o -> "2".equals(s(o, "type")) && r.s("tid").equals(s(o, "objectid")))), r)) {
                JsonObject u = find("users", "uid", s(f, "uid"));
                if (u != null && like(s(u, "username"), r.s("key"))) a.add(obj("uid", s(u, "uid"), "nickname", s(u, "username"), "avatar", s(u, "avatar"), "creattime", s(f, "time")));
            }
            return ok(a);
        }));
        on("top_pubArchive_lists", auth((r, me) -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : page(newest(rows("articles", o -> ("t:" + r.s("tid")).equals(s(o, "_author")) && (r.s("status").isEmpty() || r.s("status").equals("" + (o.has("status") ? n(o, "status") : 1))))), r))
                a.add(obj("aid", s(o, "id"), "title", s(o, "title"), "litpic", s(o, "litpic"), "channel", n(o, "channel"), "creattime", s(o, "add_time"),
                        "viewcount", "" + n(o, "viewcount"), "sharecount", "" + n(o, "sharecount")));
            return ok(a);
        }));
        on("pubArchive_topic_lists", r -> ok(arr(rows("columns", c -> "2".equals(s(c, "type"))).stream().map(c -> obj("id", s(c, "pinyin"), "cname", s(c, "column"))).collect(Collectors.toList()))));
        // publishing (media arrive as JSON lists of uploaded keys)
        on("publish_article", auth((r, me) -> publish(r, me, 1, medias(r.s("medias")))));
        on("publish_article_2", auth((r, me) -> publish(r, me, 1, medias(r.s("medias")))));
        on("publish_video", auth((r, me) -> publish(r, me, 3, medias(r.s("medias")))));
        on("topi_edit_archive", auth((r, me) -> {
            JsonObject o = find("articles", "id", r.s("aid"));
            if (o == null || !mine(o, me)) return err(1, "不能编辑该文章");
            // the body as the editor sent it: "<p>..</p>" paragraphs and "#media_i#" markers; a text block is its paragraphs, one a line
            JsonArray contents = new JsonArray();
            String body = s(o, "content").isEmpty() ? s(o, "seo_description") : s(o, "content");
            java.util.regex.Matcher mk = java.util.regex.Pattern.compile("#media_\\d+#").matcher(body);
            for (int at = 0; at <= body.length(); ) {
                boolean more = mk.find();
                String text = body.substring(at, more ? mk.start() : body.length()).replace("</p><p>", "\n").replaceAll("<[^>]*>", "").trim();
                if (!text.isEmpty()) contents.add(text);
                if (!more) break;
                contents.add(mk.group());
                at = mk.end();
            }
            JsonArray ms = new JsonArray();
            for (JsonElement m : o.has("media") ? o.getAsJsonArray("media") : new JsonArray()) {
                JsonObject x = m.getAsJsonObject();
                ms.add(obj("key", s(x, "key").isEmpty() ? s(x, "url") : s(x, "key"), "url", s(x, "url"), "type", "video".equals(s(x, "type")) ? 2 : 1, "desc", s(x, "desc"), "width", s(x, "width"), "height", s(x, "height")));
            }
            JsonObject res = ok(obj("title", s(o, "title"), "litpic", s(o, "litpic"), "seo_description", s(o, "seo_description"), "sourceRealname", s(o, "sourceRealname"), "contents", contents, "medias", ms));
            res.addProperty("limitWords", 5000);
            return res;
        }));
        on("topi_submit_editArchive", auth((r, me) -> {
            JsonObject o = find("articles", "id", r.s("aid"));
            if (o == null || !mine(o, me)) return err(1, "不能编辑该文章");
            for (String k : new String[]{"title", "seo_description", "sourceRealname", "content"}) if (!r.s(k).isEmpty()) o.addProperty(k, r.s(k));
            if (!r.s("litpic").isEmpty()) o.addProperty("litpic", r.s("litpic").startsWith("http") ? r.s("litpic") : DOMAIN + r.s("litpic"));
            if (!r.s("medias").isEmpty()) o.add("media", medias(r.s("medias")));
            o.remove("html");
            o.addProperty("status", 0);
            return ok();
        }));
        on("pub_archive_drafts", auth((r, me) -> {
            JsonObject d = r.s("id").isEmpty() ? null : find("drafts", "id", r.s("id"));
            if (d == null) d = add("drafts", obj("uid", s(me, "uid")));
            for (String k : new String[]{"tid", "ntype", "data", "channel", "hid"}) d.addProperty(k, r.s(k));
            d.addProperty("add_time", now());
            return ok(obj("id", s(d, "id")));
        }));
        on("get_draft_lists", auth((r, me) -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : newest(rows("drafts", o -> s(me, "uid").equals(s(o, "uid")) && !"21".equals(s(o, "channel")) && (r.s("tid").isEmpty() || r.s("tid").equals(s(o, "tid"))))))
                a.add(obj("id", n(d, "id"), "tid", s(d, "tid").isEmpty() ? "0" : s(d, "tid"), "ntype", n(d, "ntype"), "data", s(d, "data")));
            return ok(obj("domain", DOMAIN, "lists", a));
        }));
        on("top_delete_draft", auth((r, me) -> {
            List<String> ids = Arrays.asList(r.s("ids").replaceAll("[\\[\\]\" ]", "").split(","));
            return ok(obj("count", remove("drafts", d -> s(me, "uid").equals(s(d, "uid")) && ids.contains(s(d, "id")))));
        }));
        // uploads: a token for the storage service, and the storage service itself
        on("get_qiniu_token", auth((r, me) -> {
            JsonObject t = obj("token", tok(me), "token_video", tok(me), "token_poster", tok(me));
            return ok(t);
        }));
        on("qiniu_upload", r -> {
            if (!TOKENS.contains(r.s("token"))) return obj("_http", 401, "error", "invalid token");
            byte[] b = r.blobs.get("file");
            if (b == null) return obj("_http", 400, "error", "no file");
            // Without a key, Qiniu names the file by its hash; here the name is built from
            // System.nanoTime instead.
            String key = r.s("key").isEmpty() ? "upload_" + System.nanoTime() : r.s("key");
            UPLOADS.put("/" + key, b);
            int w = 0, h = 0;
            try { java.awt.image.BufferedImage im = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b)); if (im != null) { w = im.getWidth(); h = im.getHeight(); } } catch (Exception ignored) { }
            String hash = "";
            // Qiniu's hash is its own etag, a prefix byte plus SHA-1 in URL-safe Base64; this
            // gives plain SHA-1 hex, so the two differ for the same file.
            try { hash = new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-1").digest(b)).toString(16); } catch (Exception ignored) { }
            // Qiniu's default reply holds only key and hash, and other fields come back only when
            // the upload token's returnBody asks for them; here width, height and size are always
            // returned.
            JsonObject res = obj("key", key, "hash", hash, "w", w, "h", h, "fsize", b.length);
            if (key.endsWith(".mp4")) res.addProperty("duration", mp4Seconds(b));
            return res;
        });
    }
    /** A video's length in seconds, from the movie header (mvhd) of an MP4 file; "0" when there is none. */
    static String mp4Seconds(byte[] b) {
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b);
        for (int i = 0; i + 32 <= b.length; i++) {
            if (b[i] != 'm' || b[i + 1] != 'v' || b[i + 2] != 'h' || b[i + 3] != 'd') continue;
            boolean v1 = b[i + 4] == 1;
            long scale = bb.getInt(i + (v1 ? 24 : 16)) & 0xffffffffL, len = v1 ? bb.getLong(i + 28) : bb.getInt(i + 20) & 0xffffffffL;
            return scale == 0 ? "0" : String.valueOf(len / (double) scale);
        }
        return "0";
    }
    static final Set<String> TOKENS = new HashSet<>();
    /**
     * Qiniu upload tokens are signed with the account's keys and carry a deadline that the service
     * checks; here a token is the uid plus random hex, accepted only while it sits in this
     * in-memory set, and it never expires.
     */
    static String tok(JsonObject me) { String t = s(me, "uid") + ":" + UUID.randomUUID().toString().replace("-", ""); TOKENS.add(t); return t; }

    // ===== help requests, questions, steps, replies (群众呼声), reporters =====
    static JsonObject helpReply(JsonObject o, JsonObject me) {
        JsonObject from = any(s(o, "_from_objectid"));
        return obj("id", s(o, "id"), "title", s(o, "title"), "html", html(o), "showtime", s(o, "add_time"), "isfollow", follows(me, s(o, "_author")) ? 1 : 0,
                "account", acct(s(o, "_author"), me), "from_data", from == null ? null : obj("aid", s(from, "id"), "channel", n(from, "channel"), "litpic", s(from, "litpic"), "title", s(from, "title")));
    }
    static JsonArray questions(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject q : l) {
            JsonArray asks = new JsonArray();
            for (JsonObject x : rows("questions", o -> s(q, "id").equals(s(o, "_qid")))) asks.add(obj("content", s(x, "content"), "media", x.get("media")));
            a.add(obj("id", s(q, "id"), "content", s(q, "content"), "media", q.get("media"), "ask", asks));
        }
        return a;
    }
    static void step(JsonObject h, String step, String text) {
        h.addProperty("step", step);
        if (!h.has("_steps")) h.add("_steps", new JsonArray());
        h.getAsJsonArray("_steps").add(obj("step", step, "content", text, "showtime", now()));
    }
    static final String[] STEPS = {"", "诉求已提交，等待受理", "诉求已受理，正在处理", "诉求已发函，等待回函", "诉求已回函"};

    static void helps() {
        on("helpVoice", r -> {
            JsonObject me = r.me(), h = find("helps", "id", r.s("objectid"));
            if (h == null) return err(1, "求助不存在");
            seen(me, h);
            JsonObject a = acct(h.has("_reporter") ? "t:" + s(h, "_reporter") : s(h, "_author"), me);
            if (!h.has("_reporter") && n(h, "isHidden") == 1) { a.addProperty("name", "匿名用户"); a.addProperty("nickname", "匿名用户"); }
            boolean auth = manages(me, s(h, "_reporter"));
            return ok(obj("title", s(h, "title"), "html", html(obj("content", s(h, "desc"))), "type", "" + n(h, "type"), "step", s(h, "step"),
                    "media", h.has("media") ? h.get("media") : new JsonArray(), "haccount", a,
                    "commentCount", rows("comments", c -> "20".equals(s(c, "ctype")) && s(h, "id").equals(s(c, "objectid"))).size(),
                    "questionCount", rows("questions", q -> s(h, "id").equals(s(q, "objectid")) && s(q, "_qid").isEmpty()).size(),
                    "isAuth", auth ? 2 : 0, "isZan", has("likes", me, "20", s(h, "id")) ? 1 : 0,
                    "mobile", n(h, "showMobile") == 1 ? s(find("users", "uid", s(h, "_author").replace("u:", "")), "mobile") : "",
                    "shareData", share(s(h, "title"), s(h, "desc"), "")));
        });
        on("helpvoice_reply", r -> {
            List<JsonObject> l = newest(rows("replies", o -> r.s("objectid").equals(s(o, "_from"))));
            return l.isEmpty() ? err(1, "暂无答复") : ok(helpReply(l.get(0), r.me()));
        });
        on("helpVoice_question", r -> ok(questions(newest(rows("questions", q -> r.s("objectid").equals(s(q, "objectid")) && s(q, "_qid").isEmpty())))));
        on("helpVoice_question_lists", r -> ok(questions(page(newest(rows("questions", q -> r.s("objectid").equals(s(q, "objectid")) && s(q, "_qid").isEmpty())), r))));
        on("helpVoice_question_submit", auth((r, me) -> {
            if (r.s("content").isEmpty()) return err(1, "内容不能为空");
            boolean answer = r.i("qtype", 1) == 2;
            if (answer && find("questions", "id", r.s("qid")) == null) return err(1, "问题不存在");
            add("questions", obj("objectid", r.s("objectid"), "uid", s(me, "uid"), "content", r.s("content"), "media", medias(r.s("medias")), "_qid", answer ? r.s("qid") : ""));
            return ok();
        }));
        on("helpVoice_step", r -> {
            JsonObject h = find("helps", "id", r.s("objectid"));
            if (h == null) return err(1, "求助不存在");
            // the panel shows each step after sending up to the current one, at its latest entry, the furthest step first
            Map<String, JsonElement> latest = new TreeMap<>(Collections.reverseOrder());
            if (h.has("_steps")) for (JsonElement e : h.getAsJsonArray("_steps")) {
                String st = s(e.getAsJsonObject(), "step");
                if (!st.equals("1") && n(e.getAsJsonObject(), "step") <= n(h, "step")) latest.put(st, e);
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : latest.values()) a.add(e);
            if (a.size() == 0) a.add(obj("step", s(h, "step"), "content", STEPS[Math.min(4, Math.max(1, n(h, "step")))], "showtime", s(h, "add_time")));
            JsonObject res = ok(a);
            res.addProperty("publish", s(h, "add_time"));
            return res;
        });
        on("helpVoice_update_step", auth((r, me) -> {
            JsonObject h = find("helps", "id", r.s("objectid"));
            int st = r.i("step", 0);
            if (h == null || st < 1 || st > 4) return err(1, "参数错误");
            step(h, "" + st, STEPS[st]);
            notify(s(h, "_author"), me, 0, 0, obj("content", "你的求助「" + s(h, "title") + "」" + STEPS[st]), "");
            return ok(new JsonArray());
        }));
        on("helpVoice_topic_info", r -> {
            JsonObject me = r.me(), t = find("topics", "id", r.s("topic"));
            if (t == null) t = find("topics", "topic", r.s("topic"));
            if (t == null) return err(1, "话题不存在");
            String tid = s(t, "id");
            JsonArray l = new JsonArray();
            for (JsonObject o : page(newest(rows("helps", o -> tid.equals(s(o, "_topic")))), r)) l.add(help(o, me));
            return ok(obj("topic", pub(t), "lists", l));
        });
        on("reporterManager_helpVoice_lists", auth((r, me) -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : page(newest(rows("helps", o -> (r.s("tid").isEmpty() || r.s("tid").equals(s(o, "_reporter")) || r.s("tid").equals(s(o, "_tid")))
                    && (r.s("step").isEmpty() ? !"1".equals(s(o, "step")) : r.s("step").equals(s(o, "step"))))), r)) a.add(help(o, me));
            return ok(a);
        }));
        // replies to a help request: drafts, submit, accept
        on("helpVoice_reply_draft", auth((r, me) -> {
            JsonObject d = find("drafts", "hid", r.s("objectid"));
            JsonObject rep = r.s("rid").isEmpty() ? null : find("replies", "id", r.s("rid"));
            String data = d != null ? s(d, "data") : rep != null ? s(rep, "_data") : "";
            return ok(obj("domain", DOMAIN, "data", data));
        }));
        on("get_helpVoice_reply_draft", auth((r, me) -> {
            List<JsonObject> l = newest(rows("drafts", d -> s(me, "uid").equals(s(d, "uid")) && r.s("hid").equals(s(d, "hid"))));
            return ok(obj("domain", DOMAIN, "data", l.isEmpty() ? "" : s(l.get(0), "data")));
        }));
        on("helpVoice_reply_submit", auth((r, me) -> {
            JsonObject h = find("helps", "id", r.s("objectid"));
            if (h == null) return err(1, "求助不存在");
            if (r.s("title").isEmpty()) return err(1, "标题不能为空");
            JsonObject rep = r.s("rid").isEmpty() ? null : find("replies", "id", r.s("rid"));
            if (rep == null) rep = add("replies", new JsonObject());
            rep.addProperty("title", r.s("title")); rep.addProperty("content", r.s("content")); rep.addProperty("step", "3");
            rep.add("media", medias(r.s("medias"))); rep.addProperty("_data", r.s("data")); rep.addProperty("_from", s(h, "id"));
            rep.addProperty("_author", r.s("tid").isEmpty() ? uref(me) : "t:" + r.s("tid"));
            remove("drafts", d -> s(h, "id").equals(s(d, "hid")) && s(me, "uid").equals(s(d, "uid")));
            return ok(obj("rid", s(rep, "id")));
        }));
        on("helpVoice_reply_ok", auth((r, me) -> {
            JsonObject h = find("helps", "id", r.s("objectid")), rep = find("replies", "id", r.s("rid")), from = any(r.s("from_objectid"));
            if (h == null || rep == null && from == null) return err(1, "参数错误");
            if (rep == null) rep = add("replies", obj("title", s(from, "title"), "content", "", "step", "3", "_from", s(h, "id"),
                    "_author", r.s("tid").isEmpty() ? uref(me) : "t:" + r.s("tid")));
            if (!r.s("from_objectid").isEmpty()) { rep.addProperty("_from_channel", r.s("from_channel")); rep.addProperty("_from_objectid", r.s("from_objectid")); }
            notify(s(h, "_author"), me, 0, 0, obj("content", "你的求助「" + s(h, "title") + "」已有答复"), "");
            return ok();
        }));
        // reporters (头条号 accounts grouped for the reporter picker) and the reporter flow on nearby posts
        on("hshelp_reporter_grouplists", r -> ok(cfg.get("reporter_groups")));
        on("helpVoice_reporter_lists", r -> {
            Map<String, JsonArray> g = new LinkedHashMap<>();
            for (JsonObject t : rows("tops", t -> r.s("rid").isEmpty() || r.s("rid").equals(s(t, "_group"))))
                g.computeIfAbsent(s(t, "rank"), k -> new JsonArray()).add(obj("id", s(t, "id"), "top_name", s(t, "top_name"), "logo", s(t, "logo"), "rank", s(t, "rank"), "auth_type", n(t, "auth_type")));
            JsonArray a = new JsonArray();
            for (Map.Entry<String, JsonArray> e : g.entrySet()) a.add(obj("authType", e.getKey(), "lists", e.getValue()));
            return ok(a);
        });
        on("reporter_submit_reporterStatus", auth((r, me) -> {
            JsonObject o = find("nearby", "id", r.s("objectid"));
            if (o == null || !manages(me, s(o, "_reporter"))) return err(1, "无权操作");
            o.addProperty("reporterStatus", r.i("reporterStatus", 1));
            notify(s(o, "_author"), me, 0, 0, obj("content", "记者已受理你的求助"), "");
            return ok(obj("reporterStatus", n(o, "reporterStatus")));
        }));
        on("reporter_submit_finishData", auth((r, me) -> {
            JsonObject o = find("nearby", "id", r.s("objectid"));
            if (o == null || !manages(me, s(o, "_reporter"))) return err(1, "无权操作");
            o.add("reporterFinishData", obj("id", s(o, "id"), "comment", r.s("content"), "type", r.i("ntype", 1), "media", medias(r.s("medias"))));
            o.addProperty("reporterStatus", 99);
            return ok();
        }));
        on("member_submit_star", auth((r, me) -> {
            JsonObject o = find("nearby", "id", r.s("objectid"));
            if (o == null || !mine(o, me)) return err(1, "无权操作");
            o.addProperty("star", Float.parseFloat(r.s("star").isEmpty() ? "5" : r.s("star")));
            o.addProperty("starContent", r.s("starContent"));
            o.addProperty("isDoStar", 1);
            return ok();
        }));
    }

    // ===== live, video, mini-video, e-paper, share posters and share counts =====
    static JsonObject mini(JsonObject o, JsonObject me) { JsonObject x = item(o, me); x.addProperty("objectid", s(o, "id")); return x; }
    static void media() {
        on("live_video_lists4", r -> lst(newest(rows("articles", o -> n(o, "channel") == 14 && like(s(o, "title"), r.s("searchKey")))), r, r.me()));
        on("living_info", r -> {
            JsonObject me = r.me(), o = find("articles", "id", r.s("objectid"));
            if (o == null || n(o, "channel") != 14) return err(1, "直播不存在");
            seen(me, o);
            return ok(obj("id", s(o, "id"), "aid", s(o, "id"), "title", s(o, "title"), "desc", s(o, "seo_description"), "litpic", s(o, "litpic"), "zburl", s(o, "zburl"),
                    "living", n(o, "living"), "ltype", n(o, "ltype"), "isAllview", n(o, "isAllview"), "interact", n(o, "interact"), "chatroom", n(o, "chatroom"),
                    "iscollect", has("collects", me, "14", s(o, "id")) ? 1 : 0, "iszan", has("likes", me, "14", s(o, "id")) ? 1 : 0, "channel", 14));
        });
        on("living_video_view", r -> {
            JsonObject o = find("articles", "id", r.s("lid"));
            if (o == null) return err(1, "直播不存在");
            o.addProperty("viewcount", n(o, "viewcount") + 1);
            return ok(obj("living", n(o, "living"), "view", "" + n(o, "viewcount")));
        });
        on("live_vide_data", r -> ok(pubs(page(desc(rows("livedata", o -> r.s("lid").equals(s(o, "lid"))), Server::id), r))));
        on("pull_living_data", r -> ok(pubs(page(desc(rows("livedata", o -> r.s("lid").equals(s(o, "lid")) && id(o) > r.i("did", 0)), Server::id), r))));
        Api words = r -> {
            String m = r.s("message");
            for (JsonElement w : cfg.getAsJsonArray("sensitive")) m = m.replace(w.getAsString(), String.join("", Collections.nCopies(w.getAsString().length(), "*")));
            return ok(obj("message", m, "sensitive", m.equals(r.s("message")) ? 0 : 1));
        };
        on("check_sensitiveword", words);
        on("video_lists2", r -> lst(newest(rows("articles", o -> n(o, "channel") == 3 && !hidden(r.me(), o))), r, r.me()));
        Api minis = r -> {
            JsonObject me = r.me();
            JsonArray a = new JsonArray();
            for (JsonObject o : page(newest(rows("nearby", o -> n(o, "channel") == 7 && !hidden(me, o))), r)) a.add(mini(o, me));
            return ok(a);
        };
        on("index_video_lists", minis);
        on("miniVideo_lists", minis);
        // e-paper: editions, and an edition's pages with their article areas (content URL-encoded)
        on("hsblist", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : desc(rows("hsb"), Server::id)) { JsonObject x = pub(e); x.remove("pages"); a.add(x); }
            return obj("error", 0, "errmsg", "", "hsbs", a);
        });
        on("hsbpage", r -> {
            JsonObject e = find("hsb", "id", r.s("id"));
            if (e == null) return err(1, "该期报纸不存在");
            JsonArray pages = new JsonArray();
            for (JsonElement pe : e.getAsJsonArray("pages")) {
                JsonObject p = pe.getAsJsonObject().deepCopy();
                for (JsonElement ae : p.getAsJsonArray("areas")) {
                    JsonObject a = ae.getAsJsonObject();
                    a.addProperty("pageId", s(p, "id")); a.addProperty("pageName", s(p, "name")); a.addProperty("time", s(e, "time"));
                    a.addProperty("share", "https://www.newsapp.example/share/index.html?channel=hsb&oid=" + s(a, "id"));
                    a.addProperty("content", java.net.URLEncoder.encode(html(obj("title", s(a, "title"), "content", s(a, "content"))), "UTF-8"));
                }
                pages.add(p);
            }
            return obj("error", 0, "errmsg", "", "pages", pages);
        });
        on("share_poster_lists", r -> ok(cfg.get("posters")));
        on("share_creatPoster", auth((r, me) -> {
            JsonObject o = content(r.i("channel", 1), r.s("objectid"));
            if (o == null) return err(1, "内容不存在");
            String img = "https://img.example/poster/" + r.s("templatid") + "_" + r.s("channel") + "_" + r.s("objectid") + "_" + s(me, "uid") + ".png";
            return ok(obj("sharePoster", img, "id", r.s("templatid")));
        }));
        on("statistics_share", r -> {
            JsonObject o = content(r.i("channel", 1), r.s("objectid"));
            if (o != null) o.addProperty("sharecount", n(o, "sharecount") + 1);
            return ok();
        });
    }

    // ===== BBS forum: sections, favourites, threads, thread pages =====
    static JsonObject section(JsonObject c, String uid) {
        String id = s(c, "catid");
        JsonObject x = pub(c);
        x.addProperty("todaysum", "" + rows("bbsthreads", t -> id.equals(s(t, "catid")) && s(t, "add_time").startsWith(today())).size());
        x.addProperty("totalsum", "" + rows("bbsthreads", t -> id.equals(s(t, "catid"))).size());
        x.addProperty("isfavor", !uid.isEmpty() && has("bbsfavors", obj("uid", uid), "cat", id) ? 1 : 0);
        return x;
    }
    static JsonArray grouped(String uid) {
        Map<String, JsonObject> g = new LinkedHashMap<>();
        for (JsonObject c : rows("bbssections"))
            g.computeIfAbsent(s(c, "fatherid"), k -> obj("fatherid", k, "sectiontitle", s(c, "_group"), "title", s(c, "_group"), "data", new JsonArray()))
                    .getAsJsonArray("data").add(section(c, uid));
        return arr(g.values());
    }
    static JsonObject post(JsonObject t, JsonObject me) {
        JsonObject c = find("bbssections", "catid", s(t, "catid")), u = find("users", "uid", s(t, "uid"));
        String id = s(t, "id");
        return obj("newsid", n(t, "id"), "catid", n(t, "catid"), "catname", s(c, "catname"), "title", s(t, "title"), "content", s(t, "content"),
                "author", s(u, "username"), "headimg", s(u, "avatar"), "image", t.has("image") ? t.get("image") : new JsonArray(), "hits", n(t, "hits"),
                "replies", rows("bbsreplies", p -> id.equals(s(p, "tid"))).size(), "inputtime", ts(s(t, "add_time")), "isactive", n(t, "isactive"), "ifcheck", 1,
                "isliked", has("likes", me, "8", id) ? 1 : 0, "share", "https://bbs.example/toutiao/readappshare.php?tid=" + id, "totalpage", 1);
    }
    static JsonObject posts(List<JsonObject> l, R r, JsonObject me) {
        int size = r.i("count", 20);
        JsonArray a = new JsonArray();
        List<JsonObject> p = page(newest(l), r);
        for (JsonObject t : p) a.add(post(t, me));
        JsonObject res = ok(a);
        res.addProperty("islast", r.i("page", 1) * size >= l.size() ? 1 : 0);
        return res;
    }
    static JsonObject threads(R r, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> l = newest(rows("bbsthreads", f));
        JsonArray a = new JsonArray();
        for (JsonObject t : page(l, r))
            a.add(obj("bbs_id", s(t, "id"), "title", s(t, "title"), "forumname", s(find("bbssections", "catid", s(t, "catid")), "catname"), "postdate", s(t, "add_time")));
        return obj("error", 0, "errmsg", obj("threads", a, "total", l.size()), "data", new JsonArray());
    }
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
    static void bbs() {
        on("getsectionlist", r -> {
            String uid = r.s("userid"), st = r.s("searchtype");
            if (st.equals("2")) return ok(grouped(uid));
            List<JsonObject> l = st.equals("1") ? rows("bbssections", c -> has("bbsfavors", obj("uid", uid), "cat", s(c, "catid")))
                    : rows("bbssections", c -> n(c, "_rec") == 1 && (r.s("city").isEmpty() || like(s(c, "_city"), r.s("city")) || s(c, "_city").isEmpty()));
            return ok(arr(l.stream().map(c -> section(c, uid)).collect(Collectors.toList())));
        });
        on("getnewsectionlist", r -> ok(grouped(r.s("userid"))));
        on("sendsectionlist", r -> ok(grouped(r.s("uid"))));
        on("cateditfavor", r -> {
            if (r.s("userid").isEmpty() || find("bbssections", "catid", r.s("catid")) == null) return err(1, "参数错误");
            boolean on = has("bbsfavors", obj("uid", r.s("userid")), "cat", r.s("catid"));
            if (r.s("type").equals("1") != on) toggle("bbsfavors", obj("uid", r.s("userid")), "cat", r.s("catid"));
            return ok();
        });
        on("top", r -> posts(rows("bbsthreads", t -> r.i("type", 0) != 1 || n(t, "isactive") == 1), r, r.me()));
        on("getmythreads", r -> posts(r.s("type").equals("2")
                ? rows("bbsthreads", t -> !rows("bbsreplies", p -> s(t, "id").equals(s(p, "tid")) && r.s("userid").equals(s(p, "uid"))).isEmpty())
                : rows("bbsthreads", t -> r.s("userid").equals(s(t, "uid"))), r, r.me()));
        Api list = r -> posts(rows("bbsthreads", t -> (r.s("catid").isEmpty() || r.s("catid").equals("0") || r.s("catid").equals(s(t, "catid")))
                && (like(s(t, "title"), r.s("search")) || like(s(t, "content"), r.s("search")))), r, r.me());
        on("bbsthreads", list);
        on("bbscatthreads", list);
        on("bbsrecommend", r -> posts(rows("bbsthreads", t -> n(t, "isactive") == 1 || n(t, "hits") > 100), r, r.me()));
        on("bbsnews", r -> {
            List<JsonObject> l = newest(rows("bbsthreads"));
            JsonArray a = new JsonArray();
            for (JsonObject t : page(l, r)) a.add(obj("id", s(t, "id"), "catid", s(t, "catid"), "title", s(t, "title"), "description", s(t, "content"),
                    "thumb", t.has("image") && t.getAsJsonArray("image").size() > 0 ? t.getAsJsonArray("image").get(0).getAsString() : "", "type", 8, "inputtime", ts(s(t, "add_time"))));
            return ok(obj("list", a, "islast", r.i("page", 1) * r.i("count", 10) >= l.size() ? 1 : 0, "maxid", 0));
        });
        on("bbsbanner", r -> ok(arr(rows("bbsthreads", t -> !s(t, "_banner").isEmpty()).stream()
                .map(t -> obj("atlas_type", 0, "catid", n(t, "catid"), "newsid", n(t, "id"), "thumb", s(t, "_banner"), "title", s(t, "title"), "type", 8, "url", ""))
                .collect(Collectors.toList()))));
        on("newsisfavor", r -> ok(obj("isfavor", has("collects", obj("uid", r.s("userid")), "8", r.s("newsid")))));
        on("newseditfavor", r -> {
            if (r.s("userid").isEmpty() || find("bbsthreads", "id", r.s("newsid")) == null) return err(1, "参数错误");
            boolean on = has("collects", obj("uid", r.s("userid")), "8", r.s("newsid"));
            if (r.s("type").equals("1") != on) toggle("collects", obj("uid", r.s("userid")), "8", r.s("newsid"));
            return ok();
        });
        on("getuserthreads", r -> threads(r, t -> r.s("uid").equals(s(t, "uid"))));
        on("sendpost", auth((r, me) -> {
            if (r.s("title").isEmpty() || find("bbssections", "catid", r.s("catid")) == null) return err(1, "标题和版块不能为空");
            JsonArray img = new JsonArray();
            for (JsonElement m : files(r, "file")) img.add(s(m.getAsJsonObject(), "url"));
            JsonObject t = add("bbsthreads", obj("catid", r.s("catid"), "uid", s(me, "uid"), "title", r.s("title"), "content", r.s("content"), "image", img, "hits", 0, "_author", uref(me)));
            return ok(obj("tid", s(t, "id")));
        }));
        on("replypost", auth((r, me) -> {
            if (find("bbsthreads", "id", r.s("newsid")) == null || r.s("revertcontent").isEmpty()) return err(1, "回复内容不能为空");
            add("bbsreplies", obj("tid", r.s("newsid"), "uid", s(me, "uid"), "content", r.s("revertcontent"), "quote", r.s("quote")));
            return ok();
        }));
        on("reportuser", r -> { add("reports", obj("uid", r.s("ownid"), "target", r.s("userid"), "pid", r.s("pid"), "reason", r.s("reason"), "newsid", r.s("newsid"))); return ok(); });
        on("apply", r -> { add("applies", obj("uid", r.s("userid"), "objectid", r.s("newsid"), "name", r.s("applyname"), "mobile", r.s("applyphone"), "num", r.s("applysum"))); return ok(); });
        // a thread's vote and sign-up pages (hs://vote from the thread): the thread, and on the sign-up page its sign-ups
        Api act = r -> {
            JsonObject t = find("bbsthreads", "id", r.s("id")), me = viewer(r);
            if (t == null) return err(1, "帖子不存在");
            List<JsonObject> ap = rows("applies", p -> s(t, "id").equals(s(p, "objectid")));
            boolean mine = me != null && ap.stream().anyMatch(p -> s(me, "uid").equals(s(p, "uid")));
            String signups = "actapplypage".equals(r.action) ? "<p>已报名 " + ap.size() + " 人" + (mine ? "，你已报名" : "") + "</p>" : "";
            return ok(obj("title", s(t, "title"), "html", page(s(t, "title"), "<h3>" + s(t, "title") + "</h3><div>" + s(t, "content") + "</div>" + signups)));
        };
        on("votepage", act);
        on("actapplypage", act);
        // thread pages (WebView): the thread and its replies, by author / page / order
        Api read = r -> {
            JsonObject t = find("bbsthreads", "id", r.s("tid"));
            if (t == null) return obj("_html", page("帖子不存在", "<p>帖子不存在或已删除</p>"));
            t.addProperty("hits", n(t, "hits") + 1);
            JsonObject u = find("users", "uid", s(t, "uid"));
            StringBuilder b = new StringBuilder("<h3>" + s(t, "title") + "</h3><p>" + s(u, "username") + " · " + s(t, "add_time") + "</p><div>" + s(t, "content") + "</div>");
            if (t.has("image")) for (JsonElement i : t.getAsJsonArray("image")) b.append("<p><img src=\"").append(i.getAsString()).append("\" width=\"100%\"/></p>");
            List<JsonObject> rs = rows("bbsreplies", p -> r.s("tid").equals(s(p, "tid")) && (!r.s("author").equals("1") || s(t, "uid").equals(s(p, "uid"))));
            if (r.s("type").equals("desc")) Collections.reverse(rs);
            int i = 0;
            for (JsonObject p : page(rs, r)) b.append("<div class=\"reply\"><b>").append(++i).append("楼 ").append(s(find("users", "uid", s(p, "uid")), "username"))
                    .append("</b> ").append(s(p, "add_time")).append("<p>").append(s(p, "content")).append("</p></div>");
            return obj("_html", page(s(t, "title"), b.toString()));
        };
        on("readapp", read);
        on("readappshare", read);
    }

    // ===== legacy "?m=Toutiao&c=Service" API (L transport: userid + token inside securestr) =====
    static JsonObject legacyDetail(JsonObject o, JsonObject me) {
        JsonArray imgs = new JsonArray();
        for (JsonElement m : o.has("media") ? o.getAsJsonArray("media") : new JsonArray())
            imgs.add(obj("url", s(m.getAsJsonObject(), "url"), "alt", s(m.getAsJsonObject(), "desc"), "atlasurl", s(m.getAsJsonObject(), "url")));
        boolean link = !s(o, "links").isEmpty();
        return obj("title", s(o, "title"), "thumb", s(o, "litpic"), "type", link ? 4 : n(o, "channel") == 2 ? 2 : 1, "url", link ? s(o, "links") : "",
                "html", html(o), "share", "https://www.newsapp.example/share/index.html?channel=" + n(o, "channel") + "&oid=" + s(o, "id"),
                "allow_comment", 1, "images", imgs, "atlas_images", imgs);
    }
    static JsonObject baseNews(JsonObject o) {
        return obj("id", s(o, "id"), "catid", "" + n(o, "channel"), "title", s(o, "title"), "description", s(o, "seo_description"), "thumb", s(o, "litpic"),
                "thumb2", "", "thumb3", "", "url", s(o, "links"), "type", n(o, "channel") == 2 ? 2 : 1, "atlas_type", 0, "label", "", "inputtime", ts(s(o, "add_time")),
                "source", s(acct(s(o, "_author"), null), "name"), "readnum", n(o, "viewcount"), "ai_num", 0, "itemType", 0);
    }
    static JsonObject oldComment(JsonObject c, JsonObject me) {
        JsonObject u = find("users", "uid", s(c, "uid")), to = find("comments", "id", s(c, "_replyid"));
        JsonObject tu = to == null ? null : find("users", "uid", s(to, "uid"));
        return obj("id", n(c, "id"), "userid", s(c, "uid"), "nickname", s(u, "username"), "avatar", s(u, "avatar"), "content", s(c, "comment"),
                "creat_at", ts(s(c, "add_time")), "likenum", count("likes", "L", s(c, "id")), "isliked", has("likes", me, "L", s(c, "id")) ? 1 : 0,
                "isself", me != null && s(me, "uid").equals(s(c, "uid")) ? 1 : 0, "replynickname", s(tu, "username"), "replycontent", s(to, "comment"),
                "replyuserid", s(to, "uid"), "reply_data", obj("username", s(tu, "username"), "content", s(to, "comment")),
                "catid", s(c, "ctype"), "newsid", s(c, "objectid"), "replyid", s(c, "_replyid"), "type", s(c, "ctype"),
                "title", s(commented(c), "title"));
    }
    /** A nearby post in the legacy FastData / MypubData shape. */
    static JsonObject fast(JsonObject o, JsonObject me) {
        JsonObject a = acct(s(o, "_author"), me);
        JsonArray imgs = new JsonArray(), likes = new JsonArray();
        for (JsonElement m : o.has("media") ? o.getAsJsonArray("media") : new JsonArray())
            imgs.add(obj("url", s(m.getAsJsonObject(), "poster"), "bigurl", s(m.getAsJsonObject(), "url"), "w", n(m.getAsJsonObject(), "pwidth"), "h", n(m.getAsJsonObject(), "pheight"), "w_hsize", ""));
        for (JsonObject k : rows("likes", k -> "4".equals(s(k, "type")) && s(o, "id").equals(s(k, "objectid")))) {
            JsonObject u = find("users", "uid", s(k, "uid"));
            likes.add(obj("id", s(k, "uid"), "userid", s(k, "uid"), "nickname", s(u, "username"), "avatar", s(u, "avatar"), "catid", "6", "newsid", s(o, "id")));
        }
        return obj("id", n(o, "id"), "catid", 6, "content", s(o, "content"), "userid", s(a, "objectid"), "nickname", s(a, "name"), "avatar", s(a, "logo"),
                "images", imgs, "like", likes, "likecount", n(item(o, me), "zancount"), "isliked", has("likes", me, "4", s(o, "id")),
                "total", n(item(o, me), "commentcount"), "inputtime", ts(s(o, "add_time")), "province", s(o, "province"), "city", s(o, "city"),
                "location", s(o, "location"), "addrname", s(o, "addrname"), "xyz", s(o, "xyz"), "share", "https://www.newsapp.example/share/index.html?channel=6&oid=" + s(o, "id"));
    }
    static JsonObject fasts(List<JsonObject> l, R r, JsonObject me) {
        JsonArray a = new JsonArray();
        List<JsonObject> p = page(l, r);
        for (JsonObject o : p) a.add(fast(o, me));
        return ok(obj("list", a, "islast", r.i("page", 1) * r.i("count", 10) >= l.size() ? 1 : 0, "maxid", p.isEmpty() ? 0 : id(p.get(p.size() - 1))));
    }
    static JsonArray favAdd(JsonObject me, String text) {
        JsonArray ids = new JsonArray();
        JsonElement e = json(text, new JsonArray());
        for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            String id = s(x.getAsJsonObject(), "newsid");
            if (!has("collects", me, "1", id)) toggle("collects", me, "1", id);
            ids.add(id);
        }
        return ids;
    }

    static void legacy() {
        Api show = r -> {
            JsonObject me = r.me(), o = find("articles", "id", r.s("id").isEmpty() ? r.s("newsid") : r.s("id"));
            if (o == null) return err(1, "内容不存在");
            seen(me, o);
            return ok(legacyDetail(o, me));
        };
        for (String a : new String[]{"shownews", "actshow"}) on(a, show);
        on("sublist", r -> {
            JsonObject o = find("articles", "id", r.s("id"));
            if (o == null) return err(1, "专题不存在");
            JsonArray groups = new JsonArray();
            for (JsonElement g : o.has("_items") ? o.getAsJsonArray("_items") : new JsonArray()) {
                JsonArray rel = new JsonArray();
                for (JsonElement a : g.getAsJsonObject().getAsJsonArray("aids")) { JsonObject x = find("articles", "id", a.getAsString()); if (x != null) rel.add(baseNews(x)); }
                groups.add(obj("name", s(g.getAsJsonObject(), "title"), "relation", rel));
            }
            return ok(obj("title", s(o, "title"), "description", s(o, "seo_description"), "thumb", s(o, "litpic"), "special_content", groups));
        });
        // comments on articles (stored with the new API's comments: ctype 1, objectid = newsid)
        on("comment", r -> {
            JsonObject me = viewer(r);
            JsonArray a = new JsonArray();
            for (JsonObject c : page(newest(rows("comments", c -> r.s("newsid").equals(s(c, "objectid")) && n(c, "ctype") == 1)), r)) a.add(oldComment(c, me));
            return ok(a);
        });
        on("post_comment", auth((r, me) -> {
            if (r.s("content").isEmpty()) return err(1, "评论内容不能为空");
            JsonObject o = find("articles", "id", r.s("newsid")), to = find("comments", "id", r.s("cid"));
            if (o == null) return err(1, "内容不存在");
            JsonObject c = add("comments", obj("uid", s(me, "uid"), "ctype", "1", "objectid", r.s("newsid"), "comment", r.s("content"), "media", new JsonArray(),
                    "_cid", to == null ? "" : reply(to) ? s(to, "_cid") : s(to, "id"), "_replyid", to == null ? "" : s(to, "id")));
            notify(to == null ? s(o, "_author") : "u:" + s(to, "uid"), me, 3, to == null ? 7 : 6,
                    to == null ? source(o) : obj("id", s(c, "_cid"), "comment", s(to, "comment"), "media", to.get("media")), r.s("content"));
            return ok(new JsonArray());
        }));
        Api delc = auth((r, me) -> remove("comments", c -> r.s("id").equals(s(c, "id")) && s(me, "uid").equals(s(c, "uid"))) == 0 ? err(1, "不能删除该评论") : ok(new JsonArray()));
        on("deletecomment", delc);
        on("commentlike", auth((r, me) -> { if (!has("likes", me, "L", r.s("commentid"))) toggle("likes", me, "L", r.s("commentid")); return ok(); }));
        on("commentcount", r -> ok(obj("count", rows("comments", c -> r.s("id").equals(s(c, "objectid")) && n(c, "ctype") == 1).size())));
        on("isfavor", r -> ok(obj("isfavor", has("collects", r.me(), "1", r.s("newsid")))));
        on("addfavor", auth((r, me) -> { favAdd(me, r.s("data")); return ok(); }));
        on("act_addfavor_v5", auth((r, me) -> { JsonArray ids = favAdd(me, r.s("data")); return ok(obj("id", n(obj("i", ids.size() > 0 ? ids.get(0).getAsString() : "0"), "i"))); }));
        Api delfav = auth((r, me) -> {
            List<String> ids = Arrays.asList(r.s("id").split(","));
            remove("collects", c -> s(me, "uid").equals(s(c, "uid")) && "1".equals(s(c, "type")) && ids.contains(s(c, "objectid")));
            return ok();
        });
        for (String a : new String[]{"delfavor", "act_delfavor_v5", "deletefavor"}) on(a, delfav);
        Api hit = r -> { JsonObject o = find("articles", "id", r.s("postid")); if (o != null) o.addProperty(r.action.equals("statisthits") ? "viewcount" : "sharecount", n(o, r.action.equals("statisthits") ? "viewcount" : "sharecount") + 1); return ok(); };
        on("statisthits", hit);
        on("statistshares", hit);
        on("myfavor", auth((r, me) -> {
            JsonArray a = new JsonArray();
            List<JsonObject> cs = newest(rows("collects", c -> s(me, "uid").equals(s(c, "uid")) && "1".equals(s(c, "type"))));
            for (JsonObject c : page(cs, r)) {
                JsonObject o = find("articles", "id", s(c, "objectid"));
                if (o != null) { JsonObject x = baseNews(o); x.addProperty("newsid", s(o, "id")); x.addProperty("check", false); a.add(x); }
            }
            return ok(obj("list", a, "islast", r.i("page", 1) * r.i("count", 10) >= cs.size() ? 1 : 0, "maxid", 0));
        }));
        // nearby posts, legacy shape
        Api pubs = r -> {
            String uid = r.s("customerid").isEmpty() ? r.s("userid") : r.s("customerid");
            return fasts(newest(rows("nearby", o -> ("u:" + uid).equals(s(o, "_author")))), r, r.me());
        };
        on("userpub", pubs);
        on("mypub", auth((r, me) -> fasts(newest(rows("nearby", o -> uref(me).equals(s(o, "_author")))), r, me)));
        on("local_list", r -> fasts(newest(rows("nearby", o -> n(o, "channel") == 6 && (r.s("topic").isEmpty() || r.s("topic").equals(s(o, "_topic"))))), r, r.me()));
        on("local_info", r -> { JsonObject o = find("nearby", "id", r.s("id")); return o == null ? err(1, "动态不存在") : ok(fast(o, r.me())); });
        on("local_commentlist", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : page(newest(rows("comments", c -> "6".equals(s(c, "ctype")) && r.s("id").equals(s(c, "objectid")))), r)) a.add(oldComment(c, viewer(r)));
            return ok(a);
        });
        on("newslike", auth((r, me) -> { JsonObject o = find("nearby", "id", r.s("newsid")); String t = o != null && n(o, "channel") == 6 ? "4" : "3";
            if (!has("likes", me, t, r.s("newsid"))) toggle("likes", me, t, r.s("newsid")); return ok(); }));
        on("getlikelist", r -> ok(fast(Optional.ofNullable(find("nearby", "id", r.s("newsid"))).orElse(new JsonObject()), r.me()).get("like")));
        on("pub_local", auth((r, me) -> {
            JsonArray media = files(r, "file");
            if (r.s("content").isEmpty() && media.size() == 0) return err(1, "内容不能为空");
            add("nearby", obj("channel", 6, "type", media.size() > 1 ? 4 : media.size() == 1 ? 2 : 1, "content", r.s("content"), "media", media, "creattime", now(),
                    "province", r.s("province"), "city", r.s("city"), "location", r.s("location"), "xyz", r.s("xyz"), "addrname", r.s("addrname"), "_author", uref(me)));
            return ok();
        }));
        Api delpub = auth((r, me) -> { remove("nearby", o -> r.s("id").equals(s(o, "id")) && mine(o, me)); return ok(new JsonArray()); });
        on("deletemypub", delpub);
        on("mycomment", r -> {
            String uid = r.s("cuserid").isEmpty() ? r.s("customerid") : r.s("cuserid");
            JsonArray a = new JsonArray();
            for (JsonObject c : page(newest(rows("comments", c -> uid.equals(s(c, "uid")))), r)) a.add(oldComment(c, viewer(r)));
            return ok(a);
        });
        on("userpage", r -> {
            JsonObject u = find("users", "uid", r.s("customerid").isEmpty() ? r.s("userid") : r.s("customerid"));
            if (u == null) return err(1, "无此用户");
            int likes = 0;
            for (JsonObject o : rows("nearby", o -> ("u:" + s(u, "uid")).equals(s(o, "_author")))) likes += count("likes", "4", s(o, "id"));
            return ok(obj("nickname", s(u, "username"), "avatar", s(u, "avatar"), "likecount", "" + likes, "regdate", "" + ts(s(u, "regdate"))));
        });
        on("commentmsg", auth((r, me) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : page(newest(rows("comments", c -> !s(me, "uid").equals(s(c, "uid")) && (mine(commented(c), me)
                    || s(me, "uid").equals(s(find("comments", "id", s(c, "_replyid")), "uid"))))), r)) a.add(oldComment(c, me));
            return ok(a);
        }));
        on("likenotice", auth((r, me) -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : page(newest(rows("messages", m -> s(me, "uid").equals(s(m, "_to")) && n(m, "itemType") == 2)), r)) {
                JsonObject u = find("users", "uid", s(m, "_from").replace("u:", "")), src = m.getAsJsonObject("_source");
                a.add(obj("addtime", ts(s(m, "add_time")), "avatar", s(u, "avatar"), "nickname", s(u, "username"), "userid", s(u, "uid"),
                        "catid", "" + n(src, "channel"), "newsid", s(src, "id"), "title", s(src, "title").isEmpty() ? s(src, "content") : s(src, "title"), "type", n(m, "type")));
            }
            return ok(a);
        }));
        on("search", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : page(newest(rows("articles", o -> n(o, "channel") >= 1 && n(o, "channel") <= 4 && like(s(o, "title"), r.s("key")))), r)) a.add(baseNews(o));
            return ok(a);
        });
        on("search_hotlist", r -> ok(arr(page(desc(rows("articles", o -> n(o, "channel") >= 1 && n(o, "channel") <= 4), o -> n(o, "viewcount")), r).stream()
                .map(o -> obj("id", s(o, "id"), "title", s(o, "title"))).collect(Collectors.toList()))));
    }

    // ===== invites, activities, feedback, about, version and other small calls =====
    static JsonObject active(JsonObject a, JsonObject me) {
        JsonObject x = pub(a);
        long now = System.currentTimeMillis() / 1000, st = ts(s(a, "starttime")), en = ts(s(a, "endtime"));
        x.addProperty("status", now < st ? 0 : now > en ? 2 : 1);
        x.addProperty("betweentime", s(a, "starttime") + " 至 " + s(a, "endtime"));
        x.addProperty("renshu", "" + rows("applies", p -> s(a, "id").equals(s(p, "objectid"))).size());
        return x;
    }
    static List<JsonObject> actives(R r, java.util.function.Predicate<JsonObject> f) {
        int lt = r.i("ltype", 0);
        return rows("activities", a -> f.test(a) && (lt == 0 || n(active(a, null), "status") == (lt == 1 ? 1 : lt == 2 ? 2 : 0)));
    }
    static JsonObject activeList(List<JsonObject> l, R r, JsonObject me) {
        JsonObject res = ok(arr(page(desc(l, Server::id), r).stream().map(a -> active(a, me)).collect(Collectors.toList())));
        res.add("ads", new JsonArray());
        return res;
    }
    static void misc() {
        on("Tobeeninvited", r -> {
            JsonObject u = userOf(r);
            if (u == null) return err(1, "无此用户");
            JsonObject from = find("users", "uid", s(u, "_invited_by"));
            return obj("error", 0, "errmsg", "", "count", "" + rows("users", o -> s(u, "uid").equals(s(o, "_invited_by"))).size(), "type", from == null ? 0 : 1,
                    "from_username", s(from, "username"), "title", "邀请好友一起看新闻", "content", "我的邀请码：" + s(u, "uid"),
                    "shareurl", "https://www.newsapp.example/topdownload/index.html?base=" + Base64.getEncoder().encodeToString(s(u, "uid").getBytes()));
        });
        Api invite = r -> {
            JsonObject u = r.me() != null ? r.me() : userOf(r), from = find("users", "uid", r.s("fromuid").isEmpty() ? r.s("invite_code") : r.s("fromuid"));
            if (u == null) return err(110, "登陆失效");
            if (from == null || from == u) return r.action.equals("inviteuser") ? obj("error", 1, "errmsg", "邀请码无效", "data", "邀请码无效") : err(1, "邀请码无效");
            if (!s(u, "_invited_by").isEmpty()) return r.action.equals("inviteuser") ? obj("error", 1, "errmsg", "已经填写过邀请码", "data", "已经填写过邀请码") : err(1, "已经填写过邀请码");
            u.addProperty("_invited_by", s(from, "uid"));
            from.addProperty("_gold", n(from, "_gold") + 10);
            return ok(new JsonPrimitive("邀请成功"));
        };
        on("inviteAction", invite);
        on("inviteuser", invite);
        on("Getformuidinfo", r -> {
            JsonObject u = find("users", "uid", r.s("fromuid"));
            return u == null ? err(1, "邀请码无效") : obj("error", 0, "errmsg", "", "from_username", s(u, "username"), "from_imgurl", s(u, "avatar"));
        });
        on("userownerercode", auth((r, me) -> ok(obj("code", s(me, "uid"), "url", "https://www.newsapp.example/topdownload/index.html?base=" + Base64.getEncoder().encodeToString(s(me, "uid").getBytes())))));
        // activities
        on("activetogether", r -> ok(arr(page(desc(rows("activities"), Server::id), r).stream().map(a -> obj("id", n(a, "id"), "catid", n(a, "catid"), "title", s(a, "title"),
                "thumb", s(a, "thumb"), "url", s(a, "url"), "islink", n(a, "islink"), "description", s(a, "content"), "starttime", ts(s(a, "starttime")),
                "endtime", ts(s(a, "endtime")), "inputtime", ts(s(a, "starttime")))).collect(Collectors.toList()))));
        on("act_list_v5", r -> activeList(actives(r, a -> true), r, r.me()));
        on("act_my_v5", auth((r, me) -> activeList(actives(r, a -> !rows("applies", p -> s(me, "uid").equals(s(p, "uid")) && s(a, "id").equals(s(p, "objectid"))).isEmpty()), r, me)));
        on("act_favorlist_v5", auth((r, me) -> activeList(actives(r, a -> has("collects", me, "act", s(a, "id"))), r, me)));
        on("act_getinfo_v5", r -> {
            JsonObject me = viewer(r), a = find("activities", "id", r.s("id"));
            if (a == null) return err(1, "活动不存在");
            JsonObject x = active(a, me);
            x.addProperty("shareurl", "https://www.newsapp.example/share/index.html?channel=act&oid=" + s(a, "id"));
            x.addProperty("sharetitle", s(a, "title")); x.addProperty("sharethumb", s(a, "thumb")); x.addProperty("sharecontent", s(a, "content"));
            boolean applied = me != null && !rows("applies", p -> s(me, "uid").equals(s(p, "uid")) && s(a, "id").equals(s(p, "objectid"))).isEmpty();
            x.addProperty("apply", applied ? 1 : 0); x.addProperty("isApply", applied ? "1" : "0");
            x.addProperty("favorited", has("collects", me, "act", s(a, "id")) ? "1" : "0");
            x.addProperty("comment_count", rows("comments", c -> "act".equals(s(c, "ctype")) && s(a, "id").equals(s(c, "objectid"))).size());
            x.addProperty("applies", x.get("renshu").getAsString()); x.addProperty("unit", "人");
            return ok(x);
        });
        on("act_form_typelist", r -> { JsonObject a = find("activities", "id", r.s("id")); return a == null ? err(1, "活动不存在") : ok(a.has("_form") ? a.get("_form") : new JsonArray()); });
        on("act_form_submit", auth((r, me) -> {
            JsonObject a = find("activities", "id", r.s("id"));
            if (a == null) return err(1, "活动不存在");
            if (!rows("applies", p -> s(me, "uid").equals(s(p, "uid")) && r.s("id").equals(s(p, "objectid"))).isEmpty()) return err(1, "已经报过名了");
            JsonObject info = json(r.s("info"), new JsonObject()).isJsonObject() ? json(r.s("info"), new JsonObject()).getAsJsonObject() : new JsonObject();
            add("applies", obj("uid", s(me, "uid"), "objectid", r.s("id"), "name", s(info, "username"), "mobile", s(info, "mobile"), "info", info));
            return ok();
        }));
        on("act_form_user_list", auth((r, me) -> ok(arr(rows("applies", p -> s(me, "uid").equals(s(p, "uid")) && r.s("id").equals(s(p, "objectid"))).stream().map(Server::pub).collect(Collectors.toList())))));
        on("act_form_list_v5", r -> ok(arr(page(rows("applies", p -> r.s("id").equals(s(p, "objectid"))), r).stream().map(p -> {
            JsonObject u = find("users", "uid", s(p, "uid"));
            return obj("userid", s(p, "uid"), "username", s(u, "username"), "num", "1", "avatar", s(u, "avatar"));
        }).collect(Collectors.toList()))));
        on("act_comment_v5", r -> { JsonArray a = new JsonArray(); for (JsonObject c : page(newest(rows("comments", c -> "act".equals(s(c, "ctype")) && r.s("id").equals(s(c, "objectid")))), r)) a.add(oldComment(c, viewer(r))); return ok(a); });
        on("act_comment_post_v5", auth((r, me) -> {
            if (r.s("content").isEmpty()) return err(1, "评论内容不能为空");
            add("comments", obj("uid", s(me, "uid"), "ctype", "act", "objectid", r.s("id"), "comment", r.s("content"), "media", new JsonArray(), "_cid", "", "_replyid", r.s("replyid")));
            return ok();
        }));
        // feedback, pages, version, start-up bookkeeping
        on("feedback", r -> { if (r.s("content").isEmpty()) return err(1, "反馈内容不能为空"); add("feedback", obj("content", r.s("content"), "os", r.s("os"), "version", r.s("version"), "imei", r.s("imei"))); return ok(); });
        on("user_submit_suggestion", r -> { if (r.s("suggestion").isEmpty()) return err(1, "内容不能为空"); add("feedback", obj("content", r.s("suggestion"), "uid", r.s("uid"))); return ok(); });
        on("aboutus", r -> ok(new JsonPrimitive(page("关于我们", cfg.get("aboutus").getAsString()))));
        on("disclaimer", r -> ok(new JsonPrimitive(page("免责声明", cfg.get("disclaimer").getAsString()))));
        on("update", r -> ok(cfg.get("version")));
        on("storageuuid", r -> { add("devices", obj("uuid", r.s("uuid"), "sysversion", r.s("sysversion"), "appversion", r.s("appversion"), "package", r.s("package"))); return ok(); });
        on("check_resource", r -> ok(obj("css", obj("platform", "android", "version", "1", "cssurl", "https://files.example/css/app.css", "cssname", "app.css"))));
    }
}
