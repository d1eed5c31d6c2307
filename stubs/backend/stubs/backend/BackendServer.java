// Stand-in for the app's backend (all the *.example API hosts) and the fadada e-sign service FaddApi calls:
// a small HTTP server on 127.0.0.1 that works on its own State, loaded from stubs/backend/data.json.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import stubs.backend.State.*;

public class BackendServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final Set<String> OPEN = Set.of("loginnew/login", "login/sms", "loginnew/ck_phone", "loginnew/forget_pass",
            "loginnew/p_list", "ver/android", "login/get", "login/p_list", "person/upload", "fdd/verify", "fdd/sign", "fdd/done");
    static final Pattern NAME = Pattern.compile(" name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");
    public final State state;
    private final HttpServer http;
    private final Random rnd = new Random();

    record Raw(int code, String type, byte[] body, String location) {}

    /** One request: its params (query, form, multipart, JSON). */
    class Req {
        HttpExchange x; Map<String, String> p = new HashMap<>(); byte[] file; String fname; User u; String host;
        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        long l(String k) { try { return (long) Double.parseDouble(s(k).trim()); } catch (Exception e) { return 0; } }
        int i(String k) { return (int) l(k); }
        List<String> list(String k) { List<String> v = new ArrayList<>(Arrays.asList(s(k).split(","))); v.remove(""); return v; }
        boolean post() { return "POST".equals(x.getRequestMethod()); }
    }

    private BackendServer(State st, int port) throws IOException {
        state = st;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    public static BackendServer start(int port) {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/backend/data.json"), StandardCharsets.UTF_8)) {
            State st = G.fromJson(r, State.class);
            st.init();
            return new BackendServer(st, port);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    public static void main(String[] a) {
        BackendServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println("backend stand-in on http://127.0.0.1:" + s.port());
    }

    // ---------------------------------------------------------------- transport
    private void handle(HttpExchange x) throws IOException {
        Object res;
        try {
            Req r = new Req();
            r.x = x;
            r.host = "http://" + Optional.ofNullable(x.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + port());
            form(r.p, x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = Optional.ofNullable(x.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (ct.startsWith("multipart/")) multipart(r, ct, body);
            else if (ct.contains("json") && body.length > 0)
                JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach(e -> r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            else form(r.p, new String(body, StandardCharsets.UTF_8));
            String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            synchronized (state) { res = route(path, r); }
        } catch (Exception e) {
            e.printStackTrace();
            res = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
        Raw raw = res instanceof Raw rr ? rr : json(200, res);
        x.getResponseHeaders().set("Content-Type", raw.type());
        if (raw.location() != null) x.getResponseHeaders().set("Location", raw.location());
        x.sendResponseHeaders(raw.code(), raw.body().length == 0 ? -1 : raw.body().length);
        try (OutputStream o = x.getResponseBody()) { o.write(raw.body()); }
    }

    static void form(Map<String, String> p, String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            p.merge(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8),
                    e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }

    static void multipart(Req r, String ct, byte[] body) {
        String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = NAME.matcher(h < 0 ? "" : part.substring(0, h)), f = FILE.matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String v = part.substring(h + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            byte[] bytes = v.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) { r.file = bytes; r.fname = f.group(1); r.p.put(n.group(1), f.group(1)); }
            else r.p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static Map<String, Object> ok(String msg, Object data) { return m("err", 0, "msg", msg, "data", data); }
    static Map<String, Object> fail(int err, String msg) { return m("err", err, "msg", msg); }
    static Map<String, Object> code(int code, String msg, Object data) { return m("code", code, "msg", msg, "data", data); }
    static int now() { return (int) (System.currentTimeMillis() / 1000); }
    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t * 1000)); }
    static <T> List<T> page(List<T> l, int page, int n) {
        int a = Math.max(0, (Math.max(page, 1) - 1) * n);
        return a >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(a, Math.min(l.size(), a + n)));
    }
    static Map<String, Object> paged(List<?> all, Req r, String listKey, int def) {
        int n = r.i("count") > 0 ? r.i("count") : r.i("pnum") > 0 ? r.i("pnum") : def;
        return ok("成功", m("total", all.size(), listKey, page(all, r.i("page"), n)));
    }
    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    static final Raw MISSING = new Raw(404, "text/plain", new byte[0], null);
    static Raw json(int code, Object o) { return new Raw(code, "application/json;charset=utf-8", G.toJson(o).getBytes(StandardCharsets.UTF_8), null); }
    static Raw redirectDone(Req r, int type) { return new Raw(302, "text/plain", new byte[0], r.host + "/fdd/done?type=" + type + "&results=1"); }
    static String pdfUrl(Req r, Order o) { return r.host + "/fdd/pdf/" + o.contract + ".pdf"; }
    static Raw html(String body) {
        return new Raw(200, "text/html;charset=utf-8", ("<html><head><meta charset='utf-8'></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), null);
    }
    /** A one-page PDF carrying the given ASCII text. */
    static Raw pdf(String text) {
        String content = "BT /F1 12 Tf 40 780 Td (" + text.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> off = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) { off.add(b.length()); b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int x = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(x).append("\n%%EOF\n");
        return new Raw(200, "application/pdf", b.toString().getBytes(StandardCharsets.ISO_8859_1), null);
    }

    User user(String phone) { return state.users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null); }
    Project project(int id) { return state.projects.stream().filter(p -> p.id == id).findFirst().orElse(null); }
    Project projectOfSubject(int sid) { return state.projects.stream().filter(p -> p.subjects.stream().anyMatch(s -> s.s_id == sid)).findFirst().orElse(null); }
    Subject subject(int sid) { Project p = projectOfSubject(sid); return p == null ? null : p.subjects.stream().filter(s -> s.s_id == sid).findFirst().get(); }
    Course course(int id) { return state.courses.stream().filter(c -> c.id == id).findFirst().orElse(null); }
    Lesson lesson(int id) { return state.lessons.stream().filter(l -> l.id == id).findFirst().orElse(null); }
    Live live(int id) { return state.lives.stream().filter(l -> l.id == id).findFirst().orElse(null); }
    Paper paper(int id) { return state.papers.stream().filter(p -> p.id == id).findFirst().orElse(null); }
    int courseOf(int item) { Lesson l = lesson(item); if (l != null) return l.course; Live v = live(item); return v == null ? 0 : v.course; }
    List<Order> orders(User u) { return state.orders.stream().filter(o -> o.phone.equals(u.phone)).collect(Collectors.toList()); }
    Order order(User u, int id) { return orders(u).stream().filter(o -> o.id == id).findFirst().orElse(null); }
    Order agreement(User u, int agrId) { return orders(u).stream().filter(o -> o.paid && o.agr_id == agrId).findFirst().orElse(null); }
    Set<Integer> paid(User u) { return orders(u).stream().filter(o -> o.paid).map(o -> o.pid).collect(Collectors.toSet()); }
    static String classUrl(Course c) { return "http://class.example/course/" + c.id; }
    /** live_states: 0 live now, 1 not started, 2 replay being generated, 3 replay ready. */
    static int liveState(Live l) { int n = now(); return n < l.lat ? 1 : n < l.eat ? 0 : l.ready ? 3 : 2; }

    /** null when the item was never watched: the app reads a null rect as "no record" (an empty list leaves rows unset). */
    List<Object> rect(User u, int item) {
        List<Object> l = u.recs.stream().filter(r -> r.item == item).map(r -> (Object) m("lecture_at", r.lecture_at, "total_at", "" + r.total_at)).collect(Collectors.toList());
        return l.isEmpty() ? null : l;
    }
    Map<String, Object> lessonMap(User u, Lesson l) {
        Course c = course(l.course);
        return m("play_id", l.id, "play_sid", l.course, "play_name", l.name, "play_instructor", l.teacher, "play_replay_id", l.vid,
                "play_duration", l.dur, "is_coll", u.colls.contains(l.id) ? 1 : 2, "s_year", c.year, "s_class_url", classUrl(c),
                "live_platform", 1, "live_status", 0, "rect", rect(u, l.id));
    }
    Map<String, Object> liveMap(User u, Live l) {
        Course c = course(l.course);
        return m("live_id", l.id, "live_s_id", l.course, "live_pid", pidOf(l), "live_lat", l.lat, "live_at", l.lat,
                "live_eat", l.eat, "live_states", liveState(l), "is_msg", u.booked.contains(l.id) ? 1 : 2, "is_coll", u.colls.contains(l.id) ? 1 : 2,
                "live_duration", l.dur * 60, "years", c.year, "live_courseware", l.name, "live_instructor", l.teacher,
                "live_revideo_id", l.vid, "cla_url", classUrl(c), "live_platform", 1, "s_name", c.name, "ss_name", subject(c.sid).s_name,
                "live_viewurl", l.viewurl != null ? l.viewurl : "http://live.example/room?roomid=R" + l.id + "&userid=U" + c.id + " 密码:" + (100000 + l.id) + "&viewername=student", "rect", rect(u, l.id));
    }
    Map<String, Object> cord(Rec r) {
        Lesson l = lesson(r.item); Live v = live(r.item);
        Course c = course(courseOf(r.item));
        Subject s = subject(c.sid);
        return m("cord_id", r.id, "cord_at", r.at, "cord_cid", projectOfSubject(c.sid).id, "cord_sid", s.s_id, "cord_s_id", c.id,
                "cord_cc_id", r.item, "cord_typ", r.typ, "cord_lecture_at", r.lecture_at, "cord_total_at", r.total_at, "cord_dur", r.dur,
                "cord_years", c.year, "cord_name", l != null ? l.name : v.name, "cord_url", l != null ? l.vid : v.vid, "kc_name", c.name, "km_name", s.s_name);
    }
    List<Object> projList(Collection<Integer> ids) {
        return state.projects.stream().filter(p -> ids.contains(p.id)).map(p -> (Object) m("id", p.id, "name", p.name, "exam_at", p.exam_at,
                "subject_list", p.subjects.stream().map(s -> m("s_id", s.s_id, "s_name", s.s_name, "s_pid", p.id)).collect(Collectors.toList())))
                .collect(Collectors.toList());
    }
    Map<String, Object> loginData(User u, String token) {
        List<Integer> likes = ids(u.like_pid);
        List<Object> agr = orders(u).stream().filter(o -> o.paid && o.agr_id > 0 && !o.agreed)
                .map(o -> (Object) m("agr_id", o.agr_id, "agr_cou", o.agr_cou, "type", o.agr_type, "bill_no", o.bill_no)).collect(Collectors.toList());
        return ok("登录成功", m("token", token, "is_stu", paid(u).isEmpty() ? 2 : 1, "is_select", likes.isEmpty() ? 1 : 2,
                "count_order", orders(u).size(), "is_help", u.is_help, "fagliv", u.fagliv,
                "like_pid", likes.isEmpty() ? "" : "" + likes.get(likes.size() - 1),
                "user", m("stu_phone", u.phone, "stu_id", u.stu_id),
                "p_list", likes.stream().map(this::project).filter(Objects::nonNull).map(p -> m("id", p.id, "name", p.name)).collect(Collectors.toList()),
                "agree_id_app_list", agr));
    }
    List<Object> lives(User u, java.util.function.Predicate<Live> f, boolean desc) {
        Comparator<Live> c = Comparator.comparingInt(l -> l.lat);
        return state.lives.stream().filter(f).sorted(desc ? c.reversed() : c).map(l -> (Object) liveMap(u, l)).collect(Collectors.toList());
    }
    int pidOf(Live l) { return projectOfSubject(course(l.course).sid).id; }
    static List<Integer> ids(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(s -> s.matches("\\d+")).map(Integer::valueOf).collect(Collectors.toList());
    }
    List<Paper> papers(int sid, int type) { return state.papers.stream().filter(p -> p.sid == sid && (type == 0 || p.type == type)).collect(Collectors.toList()); }
    static int sum(Paper p) { return p.qt.stream().mapToInt(q -> q.num).sum(); }
    List<Log> logs(User u, int sid) { return u.logs.stream().filter(g -> paper(g.n_id) != null && paper(g.n_id).sid == sid).collect(Collectors.toList()); }
    int done(User u, Paper p) { return Math.min(sum(p), u.logs.stream().filter(g -> g.n_id == p.id).mapToInt(g -> g.done).max().orElse(0)); }
    Map<String, Object> sqList(User u, int sid, int type, java.util.function.ToIntFunction<Log> f) {
        return ok("成功", m("sq_list", state.papers.stream().filter(p -> (sid == 0 || p.sid == sid) && (type == 0 || p.type == type))
                .map(p -> m("sq_id", p.id, "name", p.name, "total", u.logs.stream().filter(g -> g.n_id == p.id).mapToInt(f).sum()))
                .filter(x -> (int) x.get("total") > 0).collect(Collectors.toList())));
    }
    /** Chart bucket label of a time: day yyyy-MM-dd, week yyyy-ww (ISO week), month yyyy-M. */
    static String bucket(int type, long t) {
        LocalDate d = LocalDate.parse(day(t));
        return type == 2 ? String.format("%d-%02d", d.get(IsoFields.WEEK_BASED_YEAR), d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR))
                : type == 3 ? d.getYear() + "-" + d.getMonthValue() : day(t);
    }
    static long secs(long t) { return t > 100000000000L ? t / 1000 : t; }
    Map<String, Object> address(Req r, Address a) {
        a.name = r.s("name"); a.phone = r.s("phone"); a.pro_name = r.s("pro_name"); a.city_name = r.s("city_name");
        a.area_name = r.s("area_name"); a.detail = r.s("detail"); a.is_default = r.i("is_default") == 1 ? 1 : 2;
        if (a.is_default == 1) r.u.addrs.forEach(o -> { if (o != a) o.is_default = 2; });
        return ok("保存成功", "");
    }

    // ---------------------------------------------------------------- routes
    Object route(String path, Req r) {
        if (path.startsWith("files/")) {
            byte[] b = state.files.get(path.substring(6));
            return b == null ? MISSING : new Raw(200, Objects.toString(URLConnection.guessContentTypeFromName(path), "application/octet-stream"), b, null);
        }
        if (path.startsWith("apk/")) return new Raw(200, "application/vnd.android.package-archive", ("APK " + path).getBytes(StandardCharsets.UTF_8), null);
        if (path.equals("privacy/privacy.html")) return html("<h3>隐私政策</h3><p>冲师课堂依法保护您的个人信息。</p>");
        // The user agreement, and the class agreement pages of a paid order (agr_id, token in the query).
        if (path.matches("privacy/userprivacy\\.html|xieyiH5/(H|HT|T)?index\\.html")) {
            User x = user(Objects.toString(state.tokens.get(r.s("token")), ""));
            Order o = x == null ? null : agreement(x, r.i("agr_id"));
            return html(path.startsWith("privacy/") ? "<h3>用户协议</h3><p>注册或登录冲师课堂即表示您同意本协议。</p>"
                    : o == null ? "<p>协议不存在</p>" : "<h3>" + o.name + " 班型协议</h3><p>订单号：" + o.bill_no + "</p>");
        }
        if (path.startsWith("handout/")) {
            Handout h = state.handouts.stream().filter(x -> path.equals("handout/" + x.id + ".pdf")).findFirst().orElse(null);
            return h == null ? MISSING : pdf("Handout " + h.id + " of course " + h.course);
        }
        if (path.startsWith("fdd/pdf/")) {
            Order o = state.orders.stream().filter(x -> x.signed && path.equals("fdd/pdf/" + x.contract + ".pdf")).findFirst().orElse(null);
            return o == null ? MISSING : pdf("Contract " + o.contract + " bill " + o.bill_no + " signed by customer " + user(o.phone).customer_id);
        }
        boolean fdd = path.startsWith("fdd/");
        String tok = r.x.getRequestHeaders().getFirst("Authorization");
        if (!OPEN.contains(path) || (path.equals("person/upload") && tok != null)) {
            String phone = tok == null ? null : state.tokens.get(tok);
            r.u = phone == null ? null : user(phone);
            if (r.u == null) return fdd ? code(-1, "登录已失效，请重新登录", "") : m("err", 1, "error_code", -1, "msg", "登录已失效，请重新登录");
            if (fdd && !path.equals("fdd/access_token") && !state.accessTokens.containsKey(r.s("access_token"))) return code(1, "access_token无效", "");
        }
        User u = r.u;
        String phone = r.s("phone");
        switch (path) {
            // ------------------------------------------------ account
            case "login/sms": {
                if (phone.length() != 11) return fail(1, "手机号格式不正确");
                state.codes.put(phone, String.format("%06d", rnd.nextInt(1000000)));
                return ok("验证码已发送", "");
            }
            case "loginnew/ck_phone": return m("err", 0, "msg", user(phone) == null ? "不存在" : "已存在");
            case "loginnew/forget_pass": {
                User x = user(phone);
                if (r.s("code").isEmpty() || !r.s("code").equals(state.codes.get(phone))) return fail(1, "验证码错误");
                if (!r.s("pass").equalsIgnoreCase(r.s("pass1"))) return fail(1, "两次输入的密码不一致");
                state.codes.remove(phone);
                if (r.i("type") == 2) {
                    if (x != null) return ok("该手机号已注册过了", "");
                    x = new User();
                    x.phone = phone; x.pass = r.s("pass").toLowerCase(); x.stu_id = ++state.seq;
                    x.like_pid = r.i("pid") > 0 ? "" + r.i("pid") : "";
                    state.users.add(x);
                    return ok("注册成功！请您通过该手机号码去登陆", "");
                }
                if (x == null) return fail(1, "该账号未注册，请先注册");
                x.pass = r.s("pass").toLowerCase();
                return ok("密码修改成功", "");
            }
            case "loginnew/login": {
                User x = user(phone);
                if (x == null) return fail(1, "该账号未注册，请先注册");
                if (r.i("type") == 2) {
                    if (r.s("veri_code").isEmpty() || !r.s("veri_code").equals(state.codes.get(phone))) return fail(1, "验证码错误");
                    state.codes.remove(phone);
                } else if (!r.s("pass").equalsIgnoreCase(x.pass)) return fail(1, "账号或密码错误");
                String t = UUID.randomUUID().toString().replace("-", "");
                state.tokens.put(t, x.phone);
                return loginData(x, t);
            }
            case "person/stu_info": return loginData(u, tok);
            case "loginnew/p_list": {
                List<String> cats = state.projects.stream().map(p -> p.cat).distinct().collect(Collectors.toList());
                return ok("成功", cats.stream().map(c -> m("p_id", 1000 + cats.indexOf(c), "p_name", c, "pro_id_new_list",
                        state.projects.stream().filter(p -> p.cat.equals(c)).map(p -> m("p_id", p.id, "p_name", p.name)).collect(Collectors.toList())))
                        .collect(Collectors.toList()));
            }
            case "login/p_list": return ok("成功", state.projects.stream().map(p -> m("p_id", p.id, "p_name", p.name)).collect(Collectors.toList()));
            case "person/up_like_pid": {
                if (ids(r.s("like_pid")).isEmpty()) return fail(1, "请选择项目");
                u.like_pid = r.s("like_pid");
                return ok("设置成功", "");
            }
            case "person/cancellation": {
                state.users.remove(u);
                state.tokens.values().removeIf(u.phone::equals);
                return ok("注销成功", "");
            }
            case "blem/u_set": {
                if (!r.s("file").isEmpty()) u.file = r.s("file");
                if (!r.s("name").isEmpty()) u.name = r.s("name");
                if (!r.s("email").isEmpty()) u.email = r.s("email");
                if (!r.s("address").isEmpty()) u.address = r.s("address");
                return ok("修改成功", "");
            }
            case "person/upload": {
                if (r.file == null) return fail(1, "请选择文件");
                String name = (++state.seq) + (r.fname.matches(".*\\.[A-Za-z0-9]+") ? r.fname.substring(r.fname.lastIndexOf('.')) : ".jpg");
                state.files.put(name, r.file);
                String url = r.host.substring(7) + "/files/" + name;
                return m("err", 0, "msg", url, "data", m("url", "http://" + url));
            }
            case "blem/u_list": return m("err", 0, "msg", "成功", "list", List.of(m("stu_file", u.file, "stu_phone", u.phone, "stu_name", u.name, "stu_email", u.email)));
            case "loginnew/qr_login_scan": {
                if (r.s("code").isEmpty()) return fail(1, "二维码无效");
                // A code already confirmed has logged a computer in and stays used.
                if (state.qr.getOrDefault(r.s("code"), "").endsWith(":2")) return fail(1, "二维码已失效");
                state.qr.put(r.s("code"), u.phone + ":1");
                return ok("扫码成功", r.s("code"));
            }
            case "person/qr_login_cfmd": {
                if (!(u.phone + ":1").equals(state.qr.get(r.s("code")))) return fail(1, "二维码已失效");
                state.qr.put(r.s("code"), u.phone + ":2");
                return ok("登录成功", "");
            }
            case "login/get": return m("err", 0, "msg", G.toJson(m("Phone", state.hotline)));
            case "ver/android": {
                if (state.ver == null) return m("err", 0, "info", "");
                state.ver.highVerUrl = r.host + "/apk/chongshi-" + state.ver.highVer + ".apk";
                return m("err", 0, "info", state.ver);
            }
            case "person/no_help": u.is_help = 1; return ok("成功", "");
            // ------------------------------------------------ courses and study
            case "person/c_list": return ok("成功", projList(paid(u)));
            case "newclass/est_add": {
                if (!u.days.contains(day(now()))) u.days.add(day(now()));
                return ok("成功", "");
            }
            case "newclass/analyse": {
                int streak = 0;
                long t = now() - (u.days.contains(day(now())) ? 0 : 86400);
                while (u.days.contains(day(t))) { streak++; t -= 86400; }
                return m("err", 0, "msg", "成功", "count", u.secs.values().stream().mapToInt(Integer::intValue).sum(),
                        "day_co", streak, "eo_day", u.secs.getOrDefault(day(now()), 0));
            }
            case "newclass/audition_sid": {
                Project p = project(r.i("pid"));
                if (p == null) return ok("成功", List.of());
                return ok("成功", p.subjects.stream().map(s -> m("s_name", s.s_name, "playCl", state.lessons.stream()
                        .filter(l -> l.audition && course(l.course).sid == s.s_id).map(l -> lessonMap(u, l)).collect(Collectors.toList())))
                        .collect(Collectors.toList()));
            }
            case "newclass/c_course": {
                int sid = r.i("s_id");
                List<Course> cs = state.courses.stream().filter(c -> c.sid == sid).collect(Collectors.toList());
                // The subject's newest record alone: the app takes the banner and the lesson played from it.
                List<Object> last = new ArrayList<>();
                u.recs.stream().filter(x -> cs.contains(course(courseOf(x.item)))).max(Comparator.comparingInt(x -> x.at)).ifPresent(x -> {
                    Map<String, Object> d = cord(x);
                    d.put("s_name", List.of(m("s_name", course(courseOf(x.item)).name)));
                    last.add(d);
                });
                return m("err", 0, "msg", "成功", "data", m("list", cs.stream().map(c -> m("s_id", c.id, "s_name", c.name, "s_typ", c.typ,
                        "s_year", c.year, "s_class_url", classUrl(c), "tNames", c.teachers, "TNames", c.teachers,
                        "count", c.typ == 1 ? state.lessons.stream().filter(l -> l.course == c.id).count() : state.lives.stream().filter(l -> l.course == c.id).count()))
                        .collect(Collectors.toList())), "data1", last);
            }
            case "newclass/enable": {
                Course c = course(r.i("s_id"));
                if (c == null) return fail(2, "课程不存在");
                return paid(u).contains(projectOfSubject(c.sid).id) ? ok("成功", "") : fail(1, "您还未购买该课程");
            }
            case "newclass/new_class": {
                int cid = r.i("s_id");
                boolean desc = r.i("rule") == 2;
                List<Object> list;
                if (r.i("typ") == 1) {
                    List<Lesson> ls = state.lessons.stream().filter(l -> l.course == cid).collect(Collectors.toList());
                    if (desc) Collections.reverse(ls);
                    list = ls.stream().map(l -> (Object) lessonMap(u, l)).collect(Collectors.toList());
                } else list = lives(u, l -> l.course == cid && liveState(l) >= 2, desc);
                if (!r.s("page").isEmpty()) list = page(list, r.i("page"), r.i("count") > 0 ? r.i("count") : 10);
                return ok("成功", m("list", list));
            }
            case "newclass/new_record": {
                int item = r.i("id");
                if (courseOf(item) == 0) return fail(1, "课程不存在");
                Rec x = u.recs.stream().filter(e -> e.item == item).findFirst().orElse(null);
                if (x == null) { x = new Rec(); x.id = ++state.seq; x.item = item; u.recs.add(x); }
                x.typ = lesson(item) != null ? 1 : 2;
                x.lecture_at = r.i("lecture_at");
                x.total_at = r.i("total_at") > 0 ? r.i("total_at") : lesson(item) != null ? lesson(item).dur : live(item).dur * 60;
                x.dur += Math.max(0, r.i("dur"));
                x.at = now();
                u.secs.merge(day(now()), Math.max(0, r.i("dur")), Integer::sum);
                return ok("记录成功", "");
            }
            case "newclass/record_list":
            case "newclass/record_orbit":
                return paged(u.recs.stream().sorted(Comparator.comparingInt((Rec x) -> x.at).reversed()).map(this::cord).collect(Collectors.toList()), r, "list", 10);
            case "person/co_add": {
                int item = r.i("s_id");
                if (courseOf(item) == 0) return fail(1, "课程不存在");
                if (!u.colls.contains(item)) u.colls.add(item);
                return ok("收藏成功", "");
            }
            case "person/co_del": {
                List<Integer> del = ids(r.s("s_id"));
                if (del.isEmpty()) return fail(1, "没有选中的要删除的数据");
                u.colls.removeAll(del);
                return ok("删除成功", "");
            }
            case "person/coll_class_list": {
                Set<Integer> cids = u.colls.stream().map(this::courseOf).collect(Collectors.toSet());
                return ok("成功", state.projects.stream().map(p -> m("id", p.id, "name", p.name, "coll_class_list", state.courses.stream()
                        .filter(c -> cids.contains(c.id) && projectOfSubject(c.sid) == p)
                        .map(c -> m("id", c.id, "name", c.name, "year", c.year, "s_class_url", classUrl(c))).collect(Collectors.toList())))
                        .filter(x -> !((List<?>) x.get("coll_class_list")).isEmpty()).collect(Collectors.toList()));
            }
            case "person/co_list": {
                int cid = r.i("course_id");
                return ok("成功", u.colls.stream().filter(i -> courseOf(i) == cid).map(i -> {
                    Lesson l = lesson(i); Live v = live(i);
                    return m("coll_sid", i, "coll_name", l != null ? l.name : v.name, "coll_url", l != null ? l.vid : v.vid,
                            "coll_lecture_at", u.recs.stream().filter(x -> x.item == i).mapToInt(x -> x.lecture_at).findFirst().orElse(0),
                            "kc_id", cid, "type", l != null ? 1 : 2);
                }).collect(Collectors.toList()));
            }
            case "newclass/new_handout":
                return paged(state.handouts.stream().filter(h -> h.course == r.i("sid"))
                        .map(h -> m("id", h.id, "name", h.name, "url", r.host + "/handout/" + h.id + ".pdf")).collect(Collectors.toList()), r, "list", 15);
            // ------------------------------------------------ live
            case "newclass/live_not": {
                Set<Integer> pids = paid(u);
                return paged(lives(u, l -> !l.open && liveState(l) <= 1 && pids.contains(pidOf(l)), false), r, "list", 10);
            }
            case "newclass/open_class":
            case "newclass/review": {
                List<Integer> pids = ids(r.s("pid"));
                boolean ended = path.endsWith("review");
                return paged(lives(u, l -> l.open && (liveState(l) >= 2) == ended && pids.contains(pidOf(l)), r.i("rule") == 2), r, "list", 10);
            }
            case "newclass/playback": {
                Set<Integer> pids = paid(u);
                return paged(lives(u, l -> !l.open && liveState(l) >= 2 && pids.contains(pidOf(l)), true), r, "list", 10);
            }
            case "newclass/live_notice":
                return ok("成功", m("list", lives(u, l -> l.course == r.i("s_id") && liveState(l) <= 1, false)));
            case "newclass/review_s":
                return ok("成功", m("list", lives(u, l -> l.course == r.i("s_id") && liveState(l) >= 2, r.i("rule") == 2)));
            case "newclass/curr_back": {
                Set<Integer> pids = paid(u);
                List<Object> out = new ArrayList<>();
                for (Project p : state.projects) if (pids.contains(p.id)) for (Subject s : p.subjects)
                    out.add(m("kname", s.s_name, "citems", state.courses.stream().filter(c -> c.sid == s.s_id && c.typ == 2)
                            .map(c -> m("cid", c.id, "s_year", c.year, "kname", c.name, "course_url", classUrl(c), "teacher", c.teachers,
                                    "cscount", state.lives.stream().filter(l -> l.course == c.id && !l.open && liveState(l) >= 2).count()))
                            .collect(Collectors.toList())));
                return ok("成功", out);
            }
            case "newclass/to_order": {
                Live l = live(r.i("id"));
                if (l == null) return fail(1, "直播不存在");
                if (liveState(l) != 1) return fail(1, "直播已开始，无需预约");
                if (u.booked.contains(l.id)) return fail(1, "您已预约过该直播");
                u.booked.add(l.id);
                return ok("预约成功", "");
            }
            // ------------------------------------------------ question bank
            case "newtopic/t_first": {
                Map<String, Object> d = m("fist_topic", u.fist_topic, "tproj_list", projList(paid(u)));
                u.fist_topic = 1;
                return ok("成功", d);
            }
            case "newtopic/t_list":
                return paged(papers(r.i("sid"), r.i("type_id")).stream().map(p -> m("n_id", p.id, "n_name", p.name, "n_type", p.type,
                        "t_sum", sum(p), "t_hasdo", done(u, p))).collect(Collectors.toList()), r, "tp_list", 15);
            case "newtopic/t_type_num": {
                Paper p = paper(r.i("n_id"));
                return p == null ? fail(1, "试卷不存在") : ok("成功", m("do_at", p.min, "tq_Type_list", p.qt.stream().map(q -> m("name", q.name, "num", q.num)).collect(Collectors.toList())));
            }
            case "newtopic/t_s_typeReList": {
                Paper p = paper(r.i("tq_id"));
                return p == null ? fail(1, "章节不存在") : ok("成功", p.qt.stream().map(q -> m("name", q.name, "s_type_re", q.id)).collect(Collectors.toList()));
            }
            case "newtopic/h_study": {
                List<Paper> ps = papers(r.i("sid"), 2);
                Set<Integer> ids = ps.stream().map(p -> p.id).collect(Collectors.toSet());
                return ok("成功", m("all", ps.stream().mapToInt(BackendServer::sum).sum(), "doX", ps.stream().mapToInt(p -> done(u, p)).sum(),
                        "err", u.logs.stream().filter(g -> ids.contains(g.n_id)).mapToInt(g -> g.wrong).sum()));
            }
            case "newtopic/t_do_continue": {
                Log g = logs(u, r.i("s_id")).stream().max(Comparator.comparingInt(x -> x.at)).orElse(null);
                if (g == null) return ok("成功", m("content", "", "type", 0));
                Paper p = paper(g.n_id);
                return ok("成功", m("content", G.toJson(m("tq_id", p.id, "is_do", 1, "name", p.name, "s_type", "[-1]", "t_dotype", 1, "type", p.type)),
                        "type", p.type == 2 ? 1 : 0));
            }
            case "newtopic/t_elist": return sqList(u, r.i("sid"), r.i("type"), g -> g.wrong);
            case "newtopic/t_clist": return sqList(u, r.i("sid"), r.i("type"), g -> g.coll);
            case "newtopic/t_subject_list": {
                List<Object> out = new ArrayList<>();
                for (Project p : state.projects) for (Subject s : p.subjects) {
                    int n = logs(u, s.s_id).stream().mapToInt(g -> g.coll).sum();
                    if (n > 0) out.add(m("s_id", s.s_id, "s_name", s.s_name, "p_name", p.name, "total", n));
                }
                return ok("成功", out);
            }
            case "newtopic/t_tnlog_list": {
                int type = r.i("type_id");
                return paged(logs(u, r.i("sid")).stream().filter(g -> type == 0 || paper(g.n_id).type == type)
                        .sorted(Comparator.comparingInt((Log g) -> g.at).reversed())
                        .map(g -> m("id", g.id, "type_id", paper(g.n_id).type, "sname", paper(g.n_id).name, "at", g.at)).collect(Collectors.toList()), r, "t_tnlog_list", 15);
            }
            case "newtopic/t_examlog": {
                int type = r.i("t_type"), dt = r.i("data_type");
                long b = secs(r.l("b_at")), e = r.s("e_at").isEmpty() ? now() : secs(r.l("e_at"));
                TreeMap<String, Integer> n = new TreeMap<>();
                for (Log g : logs(u, r.i("sid")))
                    if (g.at >= b && g.at <= e && (type == 0 || paper(g.n_id).type == type)) n.merge(bucket(dt, g.at), g.done, Integer::sum);
                return ok("成功", n.entrySet().stream().map(x -> m("num", x.getValue(), "update_at", x.getKey())).collect(Collectors.toList()));
            }
            // ------------------------------------------------ teacher, questions, feedback, messages
            case "blem/t_list": return m("err", 0, "msg", "成功", "list", state.teachers);
            case "course/if_frame": return m("err", 0, "msg", "成功", "data", !u.commented && !state.teachers.isEmpty());
            case "course/comment": {
                if (r.i("teach_id") == 0) return fail(1, "请选择老师");
                u.commented = true;
                u.comments.add(Map.of("teach_id", r.s("teach_id"), "comm_type", r.s("comm_type"), "score_type", r.s("score_type"), "comment", r.s("comment")));
                return ok("评价成功", "");
            }
            case "blem/qsubmit": {
                if (r.s("content").isEmpty()) return fail(1, "请输入问题内容");
                Quest q = new Quest();
                q.id = ++state.seq; q.pid = r.i("pid"); q.at = now(); q.title = r.s("title"); q.content = r.s("content");
                q.pname = project(q.pid) == null ? "" : project(q.pid).name; q.qtname = r.s("qtname");
                q.pic_urls = r.list("pic_urls");
                u.quests.add(0, q);
                return ok("提交成功", "");
            }
            case "blem/qagain": {
                Quest q = u.quests.stream().filter(x -> x.id == r.i("id")).findFirst().orElse(null);
                if (q == null || r.s("content").isEmpty()) return fail(1, "追问失败");
                Rep p = new Rep();
                p.atype = 2; p.content = r.s("content"); p.upd_at = now(); p.read = true;
                q.reps.add(p);
                return ok("提交成功", "");
            }
            case "blem/qlist": {
                u.quests.forEach(q -> q.reps.forEach(p -> p.q_id = q.id));
                Raw json = json(200, paged(u.quests, r, "ques", 15));
                u.quests.forEach(q -> q.reps.forEach(p -> p.read = true));
                return json;
            }
            case "blem/qstatus": {
                long n = u.quests.stream().flatMap(q -> q.reps.stream()).filter(p -> !p.read).count();
                return ok("成功", m("status", n > 0 ? 1 : 0, "num", n));
            }
            case "person/f_add": {
                if (r.s("feed_descs").isEmpty()) return fail(1, "请输入反馈内容");
                Feed f = new Feed();
                f.feed_descs = r.s("feed_descs"); f.feed_type = r.s("feed_type"); f.top_at = now();
                f.urls = r.list("urls");
                u.feeds.add(0, f);
                return ok("提交成功", "");
            }
            case "person/f_list": return ok("成功", u.feeds);
            case "person/msg_type":
                return ok("成功", state.msgs.stream().collect(Collectors.groupingBy(x -> x.type, LinkedHashMap::new, Collectors.toList())).values().stream()
                        .map(l -> { Msg x = l.stream().max(Comparator.comparingInt(y -> y.at)).get(); return m("type", x.name, "name", x.name, "contact", x.title, "at", x.at, "num", l.size()); })
                        .collect(Collectors.toList()));
            case "person/msg_list":
                return ok("成功", state.msgs.stream().filter(x -> x.name.equals(r.s("type"))).sorted(Comparator.comparingInt((Msg x) -> x.at).reversed())
                        .map(x -> m("at", x.at, "title", x.title, "contact", x.contact)).collect(Collectors.toList()));
            // ------------------------------------------------ addresses
            case "person/my_address": return ok("成功", u.addrs);
            case "person/add_address": {
                Address a = new Address();
                a.id = ++state.seq;
                u.addrs.add(a);
                return address(r, a);
            }
            case "person/update_address": {
                Address a = u.addrs.stream().filter(x -> x.id == r.i("id")).findFirst().orElse(null);
                return a == null ? fail(1, "地址不存在") : address(r, a);
            }
            case "person/del_address": return u.addrs.removeIf(x -> x.id == r.i("id")) ? ok("删除成功", "") : fail(1, "地址不存在");
            // ------------------------------------------------ orders and payment (never completes: nothing here marks an order paid)
            case "pay_apple/my_order": {
                boolean paid = r.i("state") == 1;
                return ok("成功", orders(u).stream().filter(o -> o.paid == paid).map(o -> m("id", o.id, "name", o.name, "bill_no", o.bill_no,
                        "real_price", o.real_price, "is_show", o.paid && o.agr_id > 0 ? 1 : 2, "order_subist", o.items)).collect(Collectors.toList()));
            }
            case "order/apppay_order":
            case "order/appwxpay_order": {
                Order o = order(u, r.i("order_id"));
                boolean wx = path.endsWith("wxpay_order");
                if (o == null || o.paid) return wx ? m("code", 1, "err", 1, "msg", o == null ? "订单不存在" : "订单已支付") : fail(1, o == null ? "订单不存在" : "订单已支付");
                String yuan = String.format("%.2f", Double.parseDouble(o.real_price) / 100), nonce = md5(UUID.randomUUID().toString());
                if (wx) return m("code", 0, "err", 0, "msg", "", "data", m("appId", "wx0000000000000000", "mchId", "1900000000",
                        "prepayId", "wx" + nonce.substring(0, 24), "nonceStr", nonce, "timeStamp", "" + now(), "paySign", md5(o.bill_no + nonce).toUpperCase()));
                String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + now() + "&biz_content="
                        + URLEncoder.encode(G.toJson(m("out_trade_no", o.bill_no, "total_amount", yuan, "subject", o.name)), StandardCharsets.UTF_8)
                        + "&sign=" + md5(o.bill_no + nonce);
                return m("err", 0, "msg", Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8)));
            }
            // ------------------------------------------------ agreements and e-sign
            case "agreement/agree_sign_list": {
                Order o = order(u, r.i("order_id"));
                return ok("成功", o == null || !o.paid || o.agr_id == 0 ? List.of() : List.of(m("type", o.agr_type, "agr_id", o.agr_id, "bill_no", o.bill_no,
                        "url", o.signed ? pdfUrl(r, o) : "")));
            }
            case "agreement/agree_sign_info":
                return ok("成功", orders(u).stream().filter(o -> o.paid && o.agr_id > 0 && (r.i("agr_id") == 0 || o.agr_id == r.i("agr_id")))
                        .map(o -> m("agr_id", o.agr_id, "type", o.agr_type, "bill_no", o.bill_no, "name", o.name, "real_price", o.real_price,
                                "stu_phone", u.phone, "stu_name", u.fname, "id_card", u.fid)).collect(Collectors.toList()));
            case "agreement/check_card": {
                Order o = agreement(u, r.i("agr_id"));
                if (o == null) return fail(3, "未找到需要签署的协议");
                if (o.signed) return fail(4, "协议已签署");
                if (!u.verified || !r.s("name").equals(u.fname) || !r.s("id_card").equalsIgnoreCase(u.fid)) { o.agr_cou++; return fail(3, "身份信息与实名认证不一致"); }
                return ok("成功", G.toJson(m("agr_id", o.agr_id, "bill_no", o.bill_no, "name", u.fname, "id_card", u.fid, "title", o.name)));
            }
            case "agreement/agree_update": {
                Order o = agreement(u, r.i("agr_id"));
                if (o == null || !o.signed) return fail(1, "合同未签署");
                o.agreed = true;
                return ok("更新成功", "");
            }
            case "fdd/access_token": {
                String at = md5(UUID.randomUUID().toString());
                state.accessTokens.put(at, u.phone);
                return code(0, "success", m("access_token", at, "expires_in", 7200));
            }
            case "fdd/account": {
                if (u.customer_id.isEmpty()) u.customer_id = "CU" + u.stu_id + (++state.seq);
                if (!u.verified && u.trans.isEmpty()) u.trans = "TR" + (++state.seq);
                return code(0, "success", m("customer_id", u.customer_id, "start", u.verified ? 2 : 1, "trans", u.trans,
                        "ver_url", r.host + "/fdd/verify?transactionNo=" + u.trans));
            }
            case "fdd/auth_url": {
                if (!u.customer_id.equals(r.s("customer_id"))) return code(1, "customer_id不存在", "");
                u.trans = "TR" + (++state.seq);
                return code(0, "success", m("transactionNo", u.trans,
                        "url", URLEncoder.encode(r.host + "/fdd/verify?transactionNo=" + u.trans, StandardCharsets.UTF_8)));
            }
            case "fdd/verify": {
                User x = state.users.stream().filter(y -> !y.trans.isEmpty() && y.trans.equals(r.s("transactionNo"))).findFirst().orElse(null);
                if (x == null) return html("<p>认证链接已失效</p>");
                if (r.post() && !r.s("name").isEmpty() && r.s("id_card").matches("\\d{17}[\\dXx]|\\d{15}")) {
                    x.verified = true; x.fname = r.s("name"); x.fid = r.s("id_card").toUpperCase();
                    return redirectDone(r, 1);
                }
                return html("<h3>实名认证</h3>" + (r.post() ? "<p>请填写正确的姓名和身份证号</p>" : "") + "<form method='post'>姓名<input name='name'><br>"
                        + "身份证号<input name='id_card'><br><button type='submit'>提交认证</button></form>");
            }
            case "fdd/cert_info":
                return u.verified && u.trans.equals(r.s("transactionNo")) ? code(0, "success", m("transaction_no", u.trans, "person_name", u.fname, "id_card", u.fid))
                        : code(2, "未完成实名认证", "");
            case "fdd/apply_cert":
                return u.verified && u.customer_id.equals(r.s("customer_id")) ? code(0, "证书申请成功", "") : code(5, "请先完成实名认证", "");
            case "fdd/upload_docs": {
                JsonObject d;
                try { d = JsonParser.parseString(r.s("data")).getAsJsonObject(); } catch (Exception e) { return code(1, "文档数据无效", ""); }
                Order o = agreement(u, d.has("agr_id") ? d.get("agr_id").getAsInt() : 0);
                if (o == null) return code(1, "协议不存在", "");
                o.contract = "CT" + o.id + "_" + (++state.seq);
                return code(0, "success", m("ContractId", o.contract));
            }
            case "fdd/extsign": {
                Order o = agreement(u, r.i("agr_id"));
                if (o == null || !o.contract.equals(r.s("contract_id"))) return code(1, "合同不存在", "");
                return code(0, "success", r.host + "/fdd/sign?contract_id=" + o.contract);
            }
            case "fdd/sign": {
                Order o = state.orders.stream().filter(x -> !x.contract.isEmpty() && x.contract.equals(r.s("contract_id"))).findFirst().orElse(null);
                if (o == null) return html("<p>合同不存在</p>");
                if (r.post()) { o.signed = true; return redirectDone(r, 2); }
                return html("<h3>" + o.name + "</h3><p>订单号：" + o.bill_no + "</p><form method='post'><button type='submit'>确认签署</button></form>");
            }
            case "fdd/done": return html("<p>" + (r.i("type") == 1 ? "认证" : "签署") + "完成</p>");
            case "fdd/inspect_contract": {
                Order o = agreement(u, r.i("agr_id"));
                return code(0, "success", o == null || !o.signed ? List.of() : List.of(m("bill_no", o.bill_no, "view_pdf_url", pdfUrl(r, o))));
            }
            case "fdd/contract": {
                Order o = agreement(u, r.i("agr_id"));
                return o == null || !o.signed ? code(1, "合同不存在", "") : code(0, "success", m("download_url", pdfUrl(r, o)));
            }
            default: return json(404, fail(404, "not found: " + path));
        }
    }
}
