// Backend stand-in for the Resang app (stubs/, not part of the app). A small HTTP server on the
// JDK's com.sun.net.httpserver that answers the app's <domain>/api/*.php requests from its own data
// file (data/resang.json) and keeps users, orders, check-ins and reports in memory. It also serves
// the pages, images, sounds (as unit zips), video and lesson pages that the data names.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    /** Config flags the launch screen branches on; tests set the fields, main takes -Dstubserver.NAME. */
    public volatile String showprivacywin = System.getProperty("stubserver.showprivacywin", "Y");
    public volatile String needreg = System.getProperty("stubserver.needreg", "N");
    public volatile String switchlang = System.getProperty("stubserver.switchlang", "Y");
    /**
     * When true, init_resang_config.php closes the connection without a reply, so the app's
     * request fails.
     */
    public volatile boolean brokenConfig = Boolean.getBoolean("stubserver.brokenConfig");
    /** When true, gen_userid.php replies with an empty object that has no "user". */
    public volatile boolean brokenUser = Boolean.getBoolean("stubserver.brokenUser");
    /**
     * How /download/NNN.zip answers: "whole" (with its length), "chunked" (no length given), "cut"
     * (half the body, then the connection closes) or "dropped" (no reply).
     */
    public volatile String zipReply = System.getProperty("stubserver.zipReply", "whole");

    public static class User {
        public int userid;
        public String planStartDate;
        public int classid;
        public final Set<String> classids = new LinkedHashSet<>();
    }

    public static class Order {
        public int userid;
        public String classid;
        public boolean paid;
    }

    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** One "userid date" entry per do_checkin.php call. */
    public final List<String> checkins = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();

    private static final Pattern PAGE = Pattern.compile("(?:lang/)?resang_(aboutus|feedback|privacy|service)(?:_(cn|tw|en))?\\.php");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File dataDir;
    private final JsonObject data;
    private HttpServer server;
    private ExecutorService pool;
    /** Where the users are kept from one start to the next, when -Dstubserver.users names a file. */
    private final File usersFile = System.getProperty("stubserver.users") == null ? null : new File(System.getProperty("stubserver.users"));
    private int nextUserid = 1001;
    private int orderSeq;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "resang.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray seed = data.getAsJsonArray("users");
        if (usersFile != null && usersFile.exists()) {
            seed = JsonParser.parseString(new String(Files.readAllBytes(usersFile.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        }
        for (JsonElement e : seed) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userid = o.get("userid").getAsInt();
            u.planStartDate = o.get("plan_start_date").getAsString();
            u.classid = o.get("classid").getAsInt();
            for (JsonElement c : o.getAsJsonArray("classids")) u.classids.add(c.getAsString());
            users.put(u.userid, u);
            nextUserid = Math.max(nextUserid, u.userid + 1);
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(new File(System.getProperty("stubserver.data", "stubs/server/data")));
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    private void saveUsers() throws IOException {
        JsonArray all = new JsonArray();
        for (User u : users.values()) {
            JsonObject o = obj("userid", u.userid, "plan_start_date", u.planStartDate, "classid", u.classid);
            o.add("classids", gson.toJsonTree(u.classids));
            all.add(o);
        }
        Files.write(usersFile.toPath(), gson.toJson(all).getBytes(StandardCharsets.UTF_8));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m;
            if (path.startsWith("/api/") && (m = PAGE.matcher(path.substring(5))).matches()) {
                Map<String, String> p = params(ex);
                String lang = m.group(2) != null ? m.group(2) : p.getOrDefault("lang", "en");
                sendFile(ex, "pages/" + m.group(1) + "_" + lang + ".html");
            } else if (path.startsWith("/api/")) {
                if (path.equals("/api/init_resang_config.php") && brokenConfig) return; // dropped
                JsonObject reply;
                synchronized (this) {
                    reply = api(path.substring(5), params(ex));
                    if (usersFile != null) saveUsers();
                }
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                        gson.toJson(reply == null ? error("unknown request") : reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/download/\\d+\\.zip")) {
                byte[] zip = unitZip(path.substring(10, path.length() - 4));
                if (zip == null) send(ex, 404, "text/plain", "no such unit".getBytes());
                else if (zipReply.equals("dropped")) return;
                else if (zipReply.equals("whole")) send(ex, 200, "application/zip", zip);
                else {
                    boolean chunked = zipReply.equals("chunked");
                    ex.getResponseHeaders().set("Content-Type", "application/zip");
                    ex.sendResponseHeaders(200, chunked ? 0 : zip.length);
                    ex.getResponseBody().write(zip, 0, chunked ? zip.length : zip.length / 2);
                }
            } else {
                sendFile(ex, path.substring(1));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String name, Map<String, String> p) {
        User u = user(p.get("userid"));
        JsonObject r = new JsonObject();
        switch (name) {
            case "init_resang_config.php": {
                JsonObject c = data.getAsJsonObject("config").deepCopy();
                for (String k : new String[]{"webiconurl", "weburl", "aiurl"}) c.addProperty(k, abs(c.get(k).getAsString()));
                c.addProperty("domain", baseUrl());
                c.addProperty("needreg", needreg);
                c.addProperty("switchlang", switchlang);
                c.addProperty("showprivacywin", showprivacywin);
                r.add("config", c);
                return r;
            }
            case "gen_userid.php": {
                if (brokenUser) return r;
                u = new User();
                u.userid = nextUserid++;
                u.planStartDate = LocalDate.now().toString();
                u.classid = data.get("defaultclass").getAsInt();
                users.put(u.userid, u);
                r.add("user", obj("userid", "" + u.userid, "plan_start_date", u.planStartDate));
                return r;
            }
            case "resang_get_lessons.php": {
                JsonArray classes = new JsonArray();
                JsonObject parts = new JsonObject();
                for (JsonElement e : data.getAsJsonArray("classes")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("imgname", abs(c.get("imgname").getAsString()));
                    c.addProperty("lessonurl", abs(c.get("lessonurl").getAsString()));
                    classes.add(c);
                    parts.add(c.get("classid").getAsString(), parts(c.get("classid").getAsString()));
                }
                r.add("class", classes);
                r.add("unit", units(u, false));
                r.add("user", obj("classids", u == null || u.classids.isEmpty() ? "null" : String.join(",", u.classids)));
                r.add("data", parts);
                return r;
            }
            case "resang_api_android_v100.php": {
                boolean plan = "plan".equals(p.get("view"));
                if (!plan && !"all".equals(p.get("view"))) return null;
                r.add("unit", units(u, plan));
                if (plan) {
                    int classid = classOf(u);
                    r.add("class", obj("classid", classid, "totdays", totdays(classid)));
                    r.add("user", obj("classid", classid, "plan_start_date", startOf(u).toString(), "planday", planday(u)));
                }
                return r;
            }
            case "wx_pay_new.php": {
                JsonObject c = cls(p.get("classid"));
                if (u == null || c == null) return error("unknown user or class");
                Order o = new Order();
                o.userid = u.userid;
                o.classid = c.get("classid").getAsString();
                String no = String.format("RS%d%04d", System.currentTimeMillis() / 1000, ++orderSeq);
                orders.put(no, o);
                r.add("order", obj("out_trade_no", no, "classid", o.classid, "price", c.get("price").getAsString()));
                return r;
            }
            case "goods_noti.php": { // the payment notice: marks the order paid and the class bought
                Order o = orders.get(p.getOrDefault("out_trade_no", ""));
                if (o == null) return error("unknown order");
                o.paid = true;
                User buyer = users.get(o.userid);
                if (buyer != null) buyer.classids.add(o.classid);
                r.add("order", obj("out_trade_no", p.get("out_trade_no"), "paid", "Y"));
                return r;
            }
            case "resang_postreport.php": {
                // About 8 blocks of 1024 samples a second at 8 kHz are analysed while recording;
                // 100 means on average one block a second in range for each of them.
                float duration = Float.parseFloat(p.getOrDefault("duration", "0"));
                int ok = Integer.parseInt(p.getOrDefault("oknumber", "0"));
                int score = duration > 0 ? (int) Math.min(100, Math.round(ok * 100.0 / (8 * duration))) : 0;
                String rate = score >= 80 ? "Excellent, steady and in tune!" : score >= 60 ? "Good, keep the note steady."
                        : score >= 40 ? "Getting there, keep practising." : "Sing louder and hold the note longer.";
                JsonObject report = obj("score", "" + score, "rate", rate);
                JsonObject rec = report.deepCopy();
                rec.addProperty("userid", p.get("userid"));
                rec.addProperty("partid", p.get("partid"));
                reports.add(rec);
                r.add("report", report);
                return r;
            }
            case "do_checkin.php": {
                if (u == null) return error("unknown user");
                String today = LocalDate.now().toString();
                int userid = u.userid;
                checkins.add(userid + " " + today);
                long days = checkins.stream().filter(s -> s.startsWith(userid + " ")).distinct().count();
                r.add("checkin", obj("userid", "" + u.userid, "date", today, "days", days));
                return r;
            }
            case "remove_user.php": {
                boolean removed = u != null && users.remove(u.userid) != null;
                r.add("user", obj("userid", p.get("userid"), "removed", removed ? "Y" : "N"));
                return r;
            }
            default:
                return null;
        }
    }

    /** Units with full URLs; for the plan only those still ahead (a showday in planday..totdays). */
    private JsonArray units(User u, boolean planOnly) {
        int day = planday(u), tot = totdays(classOf(u));
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("units")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (planOnly && Arrays.stream(o.get("showdays").getAsString().split(","))
                    .map(String::trim).mapToInt(Integer::parseInt).noneMatch(d -> d >= day && d <= tot)) continue;
            int id = o.get("unit").getAsInt();
            // Practice reads files/class/1/<unitid>/sound/<sound>, and the zip holds sound/<file>.
            o.addProperty("path", "class/1/" + id);
            o.addProperty("unzippath", "class/1/" + id + "/sound");
            o.addProperty("download_file", new File(dataDir, "sound/" + id).isDirectory() ? baseUrl() + "/download/" + id + ".zip" : "");
            o.addProperty("img_unit_cover", abs(o.get("img_unit_cover").getAsString()));
            o.addProperty("planday", "" + day);
            a.add(o);
        }
        return a;
    }

    /** The class's parts over the part defaults, all of its first unit, numbered in order. */
    private JsonArray parts(String classid) {
        JsonArray a = new JsonArray();
        JsonArray raw = data.getAsJsonObject("parts").getAsJsonArray(classid);
        if (raw == null) return a;
        int unitid = 0;
        for (JsonElement e : data.getAsJsonArray("units")) {
            if (e.getAsJsonObject().get("class").getAsString().equals(classid)) {
                unitid = e.getAsJsonObject().get("unit").getAsInt();
                break;
            }
        }
        for (int i = 0; i < raw.size(); i++) {
            JsonObject o = data.getAsJsonObject("partdefaults").deepCopy();
            raw.get(i).getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
            o.addProperty("partid", unitid * 100 + i + 1);
            o.addProperty("unitid", unitid);
            o.addProperty("videourl", abs(o.get("videourl").getAsString()));
            a.add(o);
        }
        return a;
    }

    private byte[] unitZip(String unitid) throws IOException {
        File[] files = new File(dataDir, "sound/" + unitid).listFiles();
        if (files == null) return null;
        Arrays.sort(files);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("sound/"));
            zip.closeEntry();
            for (File f : files) {
                zip.putNextEntry(new ZipEntry("sound/" + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private User user(String userid) {
        try {
            return users.get(Integer.parseInt(userid));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An unknown user gets the default class starting today. */
    private int classOf(User u) {
        return u != null ? u.classid : data.get("defaultclass").getAsInt();
    }

    private LocalDate startOf(User u) {
        return u != null ? LocalDate.parse(u.planStartDate) : LocalDate.now();
    }

    /** Today's day of the plan, 1 on the start date, kept within 1..totdays. */
    private int planday(User u) {
        long d = ChronoUnit.DAYS.between(startOf(u), LocalDate.now()) + 1;
        return (int) Math.max(1, Math.min(totdays(classOf(u)), d));
    }

    private int totdays(int classid) {
        JsonObject c = cls("" + classid);
        return c == null ? 1 : c.get("totdays").getAsInt();
    }

    private JsonObject cls(String classid) {
        for (JsonElement e : data.getAsJsonArray("classes")) {
            if (e.getAsJsonObject().get("classid").getAsString().equals(classid)) return e.getAsJsonObject();
        }
        return null;
    }

    private String abs(String url) {
        return url.startsWith("/") ? baseUrl() + url : url;
    }

    private static JsonObject error(String msg) {
        return obj("error", msg);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String s : ((q == null ? "" : q) + "&" + body).split("&")) {
            int i = s.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(s.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(s.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private void sendFile(HttpExchange ex, String rel) throws IOException {
        File f = new File(dataDir, rel).getCanonicalFile();
        if (!f.getPath().startsWith(dataDir.getCanonicalPath() + File.separator) || !f.isFile() || rel.endsWith(".json")) {
            send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        String n = f.getName();
        String type = n.endsWith(".html") ? "text/html; charset=utf-8" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".wav") ? "audio/wav" : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
