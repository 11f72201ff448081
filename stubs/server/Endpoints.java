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
        on("user_follow", r -> relation(r, "follows", "follow"));
        on("user_zan", r -> relation(r, "likes", "zan"));
        on("user_collect", r -> relation(r, "collects", "collect"));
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
        on("nearby_lists", r -> ok(items(page(newest(rows("nearby")), r), r.me())));
        on("nearby_follow_lists", r -> {
            JsonObject e = expired(r), me = r.me();
            return e != null ? e : ok(items(page(newest(rows("nearby", o -> follows(me, s(o, "_author")))), r), me));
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
            String mobile = r.s("mobile");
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
        JsonObject res = ok(items(page(l, r), me));
        if (extras && r.i("page", 1) == 1 && !l.isEmpty()) {
            JsonArray strip = new JsonArray();
            for (JsonObject t : rows("tops")) if (!follows(me, "t:" + s(t, "id")) && strip.size() < 5) strip.add(acct("t:" + s(t, "id"), me));
            if (strip.size() > 0) res.add("recommend", obj("location", 3, "lists", strip));
            List<JsonObject> near = newest(rows("nearby"));
            if (!near.isEmpty()) { JsonArray rn = new JsonArray(); rn.add(obj("location", 6, "list", item(near.get(0), me))); res.add("recNearby", rn); }
        }
        return res;
    }

    /** Follow / like / collect: toggles the viewer's row; the lists compute isfollow, iszan, counts from these. */
    static JsonObject relation(R r, String table, String key) {
        JsonObject me = r.me();
        if (me == null) return err(110, "登陆失效");
        if (r.s("objectid").isEmpty()) return err(1, "参数错误");
        return ok(obj(key, toggle(table, me, r.s("type"), r.s("objectid"))));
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
}
