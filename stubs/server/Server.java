// Stands in for the app's own backend (all its *.example hosts): a small working server over an
// in-memory store seeded from data/*.json. Answers in the app's envelope {error, errmsg, data}.
import com.google.gson.*;
import com.sun.net.httpserver.*;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Loads every JSON file in the data folder into named in-memory tables (config kept apart), makes
 * eight solid-colour PNGs, registers the endpoints and starts HTTP and HTTPS listeners that share
 * one handler. Each request gathers its parameters from the query, a form or multipart body and an
 * AES-encrypted securestr field, then takes its action from "a" or the last path segment. Stored
 * uploads, placeholder media, an endpoint's JSON (built one call at a time under a lock on the
 * class), a page from data/pages, or a 404 answer it. Endpoints read and change the shared tables
 * in place through the store helpers.
 */
public class Server {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, JsonArray> T = new HashMap<>();
    static final Map<String, Api> A = new HashMap<>();
    static final Map<String, String> CODES = new HashMap<>();
    static final List<byte[]> PNG = new ArrayList<>();
    static final Random RND = new Random();
    static final Map<String, byte[]> UPLOADS = new HashMap<>();
    static Path data;
    static JsonObject cfg;
    static String aesKey;

    interface Api { JsonObject call(R r) throws Exception; }

    /** One request: host, path, action and the parameters (form, query, multipart, securestr). */
    static class R {
        String host, path, action, method;
        Map<String, String> p = new LinkedHashMap<>();
        List<String> files = new ArrayList<>();
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int d) { try { return Integer.parseInt(s(k)); } catch (Exception e) { return d; } }
        Map<String, byte[]> blobs = new HashMap<>();
        /** The signed-in caller: uid (B transport) or userid (L transport) with a matching token. */
        JsonObject me() { return user(s("uid").isEmpty() ? s("userid") : s("uid"), s("token")); }
    }

    public static void main(String[] a) throws Exception {
        data = Paths.get(a[0]);
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(data, "*.json")) {
            for (Path f : ds) {
                String n = f.getFileName().toString().replace(".json", "");
                JsonElement e = new JsonParser().parse(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                if (n.equals("config")) cfg = e.getAsJsonObject(); else T.put(n, e.getAsJsonArray());
            }
        }
        aesKey = System.getProperty("toutiaokey", "");
        if (aesKey.isEmpty()) aesKey = cfg.get("toutiaokey").getAsString();
        int[] colors = {0x4a90d9, 0xd94a4a, 0x4ad98a, 0xd9b84a, 0x9b4ad9, 0x4ad9d0, 0x888888, 0xe07a30};
        for (int c : colors) {
            BufferedImage im = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = im.getGraphics(); g.setColor(new Color(c)); g.fillRect(0, 0, 96, 64); g.dispose();
            ByteArrayOutputStream bo = new ByteArrayOutputStream(); ImageIO.write(im, "png", bo); PNG.add(bo.toByteArray());
        }
        Endpoints.register();
        HttpHandler h = Server::handle;
        HttpServer http = HttpServer.create(new InetSocketAddress(System.getProperty("ip", "127.0.0.1"), Integer.parseInt(a[3])), 64);
        http.createContext("/", h); http.setExecutor(Executors.newCachedThreadPool()); http.start();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(a[1])) { ks.load(in, a[2].toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, a[2].toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS"); ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("ip", "127.0.0.1"), Integer.parseInt(a[4])), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/", h); https.setExecutor(Executors.newCachedThreadPool()); https.start();
        System.out.println("server up: http " + a[3] + ", https " + a[4] + ", " + A.size() + " endpoints");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            R r = new R();
            URI u = ex.getRequestURI();
            r.method = ex.getRequestMethod();
            r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            r.path = u.getPath();
            parseForm(u.getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
            else parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            if (r.p.containsKey("securestr")) {
                String plain = aes(r.p.remove("securestr"));
                for (String kv : plain.split("&(?=[A-Za-z_][A-Za-z0-9_]*=)")) {
                    int i = kv.indexOf('=');
                    if (i > 0) r.p.put(kv.substring(kv.startsWith("&") ? 1 : 0, i), kv.substring(i + 1));
                }
            }
            String seg = r.path.substring(r.path.lastIndexOf('/') + 1).trim();
            r.action = r.p.containsKey("a") ? r.p.get("a") : seg.replaceAll("\\.php$", "");
            if (r.host.startsWith("upload.qiniu.")) r.action = "qiniu_upload";
            String lower = seg.toLowerCase().replaceAll("@.*$", "");
            System.out.println(r.method + " " + r.host + r.path + " [" + r.action + "] " + r.p + (r.files.isEmpty() ? "" : " files=" + r.files));
            if (UPLOADS.containsKey(r.path)) {
                send(ex, 200, lower.endsWith(".mp4") ? "video/mp4" : "image/png", UPLOADS.get(r.path));
            } else if (lower.matches(".*\\.(png|jpe?g|gif|webp)$")) {
                send(ex, 200, "image/png", PNG.get(Math.abs(r.path.hashCode()) % PNG.size()));
            } else if (lower.matches(".*\\.(mp4|m3u8|flv|mp3)$")) {
                send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'i', 's', 'o', '2'});
            } else if (lower.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", ("placeholder package " + r.path + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (A.containsKey(r.action)) {
                JsonObject res;
                synchronized (Server.class) { res = A.get(r.action).call(r); }
                if (res.has("_html")) send(ex, 200, "text/html; charset=utf-8", res.get("_html").getAsString().getBytes(StandardCharsets.UTF_8));
                else send(ex, res.has("_http") ? res.remove("_http").getAsInt() : 200, "application/json; charset=utf-8", G.toJson(res).getBytes(StandardCharsets.UTF_8));
            } else {
                Path page = data.resolve("pages").resolve(r.action.replaceAll("\\.html?$", "") + ".html");
                if (r.action.matches("[A-Za-z0-9_.-]+") && Files.exists(page)) send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page));
                else { System.out.println("  -> 404 no endpoint " + r.action); send(ex, 404, "text/plain", ("no endpoint " + r.action).getBytes()); }
            }
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream(); byte[] buf = new byte[8192]; int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static void parseForm(String q, Map<String, String> m) throws UnsupportedEncodingException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; file parts are kept as saved placeholder names under their field name. */
    static void parseMultipart(byte[] body, String boundary, R r) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) {
                String f = "/upload/" + System.nanoTime() + "_" + name.group(1) + ".png";
                r.files.add(f); r.p.put(name.group(1), f); r.blobs.put(name.group(1), val.getBytes(StandardCharsets.ISO_8859_1));
            } else r.p.put(name.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** The app's AesUtil: AES/ECB/PKCS5Padding, 16-byte UTF-8 key, Base64 text. */
    static String aes(String b64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    // ---- store helpers ----
    static JsonArray tab(String n) { return T.computeIfAbsent(n, k -> new JsonArray()); }
    static List<JsonObject> rows(String n) { List<JsonObject> l = new ArrayList<>(); for (JsonElement e : tab(n)) l.add(e.getAsJsonObject()); return l; }
    static List<JsonObject> rows(String n, Predicate<JsonObject> f) { return rows(n).stream().filter(f).collect(Collectors.toList()); }
    static JsonObject find(String n, String k, String v) { for (JsonObject o : rows(n)) if (v.equals(s(o, k))) return o; return null; }
    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
    static int n(JsonObject o, String k) { try { return Integer.parseInt(s(o, k)); } catch (Exception e) { return 0; } }
    static int nextId(String n, String k) { int m = 0; for (JsonObject o : rows(n)) m = Math.max(m, n(o, k)); return m + 1; }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }
    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }
    static JsonObject obj(Object... kv) { JsonObject o = new JsonObject(); for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1])); return o; }
    /** A stored row as sent: keys starting with "_" are the store's own. */
    static JsonObject pub(JsonObject o) { JsonObject x = new JsonObject(); for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) x.add(e.getKey(), e.getValue().deepCopy()); return x; }
    static String url(String host, String path) { return "https://" + host + "/" + path; }

    // ---- envelope ----
    static JsonObject ok(JsonElement d) { JsonObject o = obj("error", 0, "errmsg", ""); o.add("data", d); return o; }
    static JsonObject ok() { return ok(new JsonObject()); }
    static JsonObject err(int code, String msg) { return obj("error", code, "errmsg", msg); }
    static JsonArray arr(Collection<JsonObject> l) { JsonArray a = new JsonArray(); for (JsonObject o : l) a.add(o); return a; }
    /** One page of a list: "page" from 1, "count" rows (default 10). */
    static <E> List<E> page(List<E> l, R r) {
        int size = r.i("count", 10), from = (Math.max(1, r.i("page", 1)) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }
    /** Newest first: by add_time text ("yyyy-MM-dd HH:mm"), then by id. */
    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "add_time")).thenComparingInt(Server::id).reversed());
        return l;
    }
    static <E> List<E> desc(List<E> l, java.util.function.ToIntFunction<E> k) { l.sort(Comparator.comparingInt(k).reversed()); return l; }

    // ---- users, accounts, relations ----
    static JsonObject user(String uid, String token) {
        JsonObject u = find("users", "uid", uid);
        return u != null && !token.isEmpty() && token.equals(s(u, "_token")) ? u : null;
    }
    /** For feeds: a uid with a wrong token answers the app's "登陆失效" (it then clears and re-asks). */
    static JsonObject expired(R r) { return !r.s("uid").isEmpty() && r.me() == null ? err(110, "登陆失效") : null; }
    static boolean has(String table, JsonObject me, String type, String id) {
        if (me == null) return false;
        String uid = s(me, "uid");
        for (JsonObject o : rows(table)) if (uid.equals(s(o, "uid")) && type.equals(s(o, "type")) && id.equals(s(o, "objectid"))) return true;
        return false;
    }
    static int count(String table, String type, String id) { return rows(table, o -> type.equals(s(o, "type")) && id.equals(s(o, "objectid"))).size(); }
    /** Adds the relation row, or removes it if present; returns 1 when now set. */
    static int toggle(String table, JsonObject me, String type, String id) {
        JsonArray t = tab(table);
        for (int i = 0; i < t.size(); i++) {
            JsonObject o = t.get(i).getAsJsonObject();
            if (s(me, "uid").equals(s(o, "uid")) && type.equals(s(o, "type")) && id.equals(s(o, "objectid"))) { t.remove(i); return 0; }
        }
        t.add(obj("uid", s(me, "uid"), "type", type, "objectid", id, "time", now()));
        return 1;
    }
    /** "u:<uid>" is a user (stored follow type 1; account type 2, channel 17), "t:<id>" a 头条号 account (stored follow type 2; account type 1, channel 18). */
    static JsonObject acct(String ref, JsonObject me) {
        String[] k = ref.split(":", 2);
        if (k.length < 2) return new JsonObject();
        JsonObject a;
        String ft;
        if (k[0].equals("t")) {
            JsonObject t = find("tops", "id", k[1]);
            a = obj("objectid", k[1], "name", s(t, "top_name"), "top_name", s(t, "top_name"), "nickname", s(t, "top_name"), "logo", s(t, "logo"),
                    "avatar", s(t, "logo"), "desc", s(t, "desc"), "signature", s(t, "desc"), "rank", s(t, "rank"), "auth_type", n(t, "auth_type"),
                    "type", 1, "channel", 18, "hswtype", n(t, "hswtype"), "location", "", "background", s(t, "logo"), "state", 1);
            ft = "2";
        } else {
            JsonObject u = find("users", "uid", k[1]);
            a = obj("objectid", k[1], "name", s(u, "username"), "nickname", s(u, "username"), "top_name", "", "logo", s(u, "avatar"),
                    "avatar", s(u, "avatar"), "signature", s(u, "signature"), "desc", s(u, "signature"), "location", s(u, "location"),
                    "background", s(u, "background"), "rank", "", "auth_type", 0, "type", 2, "channel", 17, "hswtype", 0, "state", 1);
            ft = "1";
        }
        a.addProperty("isfollow", has("follows", me, ft, k[1]) ? 1 : 0);
        return a;
    }
    static boolean follows(JsonObject me, String ref) {
        String[] k = ref.split(":", 2);
        return k.length == 2 && has("follows", me, k[0].equals("t") ? "2" : "1", k[1]);
    }
    static JsonObject share(String title, String desc, String img) { return obj("title", title, "desc", desc, "img", img); }

    /** A content row (article, nearby post, help request) as the list beans read it. */
    static JsonObject item(JsonObject o, JsonObject me) {
        JsonObject x = pub(o);
        String id = s(o, "id"), author = s(o, "_author");
        x.addProperty("aid", id);
        if (!x.has("status")) x.addProperty("status", 1);
        JsonObject a = acct(author, me);
        if (n(o, "isHidden") == 1) { a.addProperty("name", "匿名用户"); a.addProperty("nickname", "匿名用户"); }
        x.add("account", a);
        if (!x.has("author")) x.add("author", a.deepCopy());
        x.addProperty("isfollow", Endpoints.mine(o, me) ? 2 : follows(me, author) ? 1 : 0);
        x.addProperty("zancount", n(o, "zancount") + count("likes", zt(o), id));
        x.addProperty("iszan", has("likes", me, zt(o), id) ? 1 : 0);
        x.addProperty("iscollect", has("collects", me, ct(o), id) ? 1 : 0);
        x.addProperty("commentcount", n(o, "commentcount") + rows("comments", c -> cty(o).equals(s(c, "ctype")) && id.equals(s(c, "objectid"))).size());
        String img = s(o, "litpic");
        if (img.isEmpty() && o.has("media") && o.getAsJsonArray("media").size() > 0) img = s(o.getAsJsonArray("media").get(0).getAsJsonObject(), "poster");
        x.add("shareData", share(s(o, "title").isEmpty() ? s(o, "content") : s(o, "title"), s(o, "seo_description"), img));
        if (o.has("_topic")) x.add("topic", pub(find("topics", "id", s(o, "_topic"))));
        if (o.has("_reporter")) {
            x.add("reporter", acct("t:" + s(o, "_reporter"), me));
            x.addProperty("reporterid", s(o, "_reporter"));
            x.addProperty("isReporterView", manages(me, s(o, "_reporter")) ? 1 : 0);
        }
        return x;
    }
    static JsonArray items(List<JsonObject> l, JsonObject me) { JsonArray a = new JsonArray(); for (JsonObject o : l) a.add(item(o, me)); return a; }
    static int id(JsonObject o) { return n(o, "id"); }
    /** Where a content channel is stored: nearby posts and mini-videos, help requests, replies, the rest. */
    static String tableOf(int ch) { return ch == 6 || ch == 7 ? "nearby" : ch == 20 ? "helps" : ch == 21 ? "replies" : "articles"; }
    /** The type the app sends to user_zan for this content (3 article, 4 nearby/mini-video, 14 live, 20 help). */
    static String zt(JsonObject o) { int ch = n(o, "channel"); return ch == 6 || ch == 7 ? "4" : ch == 14 ? "14" : ch == 20 || ch == 21 ? "" + ch : "3"; }
    /** The ctype the app sends comments with: 1 an article, 2 a nearby post or mini-video, else the channel (20 help, 21 reply). */
    static String cty(JsonObject o) { String t = tableOf(n(o, "channel")); return t.equals("nearby") ? "2" : t.equals("articles") ? "1" : s(o, "channel"); }
    /** The type the app sends to user_collect (1 article, 14 live, 2 everything else). */
    static String ct(JsonObject o) { int ch = n(o, "channel"); return ch == 14 ? "14" : ch >= 1 && ch <= 4 ? "1" : "2"; }
    static boolean manages(JsonObject me, String tid) {
        JsonObject t = find("tops", "id", tid);
        return me != null && t != null && t.has("_managers") && t.getAsJsonArray("_managers").contains(new JsonPrimitive(s(me, "uid")));
    }
}
