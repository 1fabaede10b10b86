// Stand-in for the app's backend server (API, teacher and comment pages, picture storage): in memory, reached through the JVM proxy settings.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToLongFunction;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.*;

public class Backend {
    public static final String STUDENT_MOBILE = "13800000001", BROTHER_MOBILE = "13800000002";
    static final String PAGE = "http://203.0.113.10", MEDIA = "http://media.example/";
    static final String WX_APP = "YOUR_WX_APP_ID", WX_MCH = "1900000109", ALI_APP = "2021000000000000";
    static final long SINGLE_PRICE = 1990, ALL_PRICE = 19900, SINGLE_SECONDS = 3600, HOUR = 3600000L, DAY = 24 * HOUR;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class User {
        int id;
        String mobile, token, em, emT, name, portrait = "", schoolId = "", major = "";
        int status = -1;
        String tName = "", tPortrait = "", tSchoolId = "", college = "", tMajor = "", brief = "", grade = "", idcard = "", stucard = "";
        long avail, frozen;
    }

    static class Order {
        String no, comment = "";
        User s, t;
        boolean all, commented;
        long price, payTime, startTime, commentTime;
        Coupon coupon;
        int status, score;
    }

    static class Coupon {
        int id;
        User u;
        String type;
        long money, created, valid;
        boolean used;
    }

    static class Note {
        User u;
        String type, content;
        long time;
    }

    static class Bill {
        User u;
        int type;
        String name;
        long money, time;
    }

    private final SecureRandom rnd = new SecureRandom();
    private final byte[] signKey = new byte[16];
    private HttpServer http;
    private ExecutorService pool;

    List<User> users;
    List<Order> orders;
    List<Coupon> coupons;
    List<Note> notes;
    List<Bill> bills;
    List<Map<String, Object>> suggestions;
    Map<String, String> codes, schools, types;
    Map<String, User> wechat;
    Map<String, byte[]> objects;
    Set<String> keys;
    List<String> grades;
    List<String[]> banners;
    String version;

    public Backend() {
        rnd.nextBytes(signKey);
        reset();
    }

    /** Drops every change and loads the seed data again. */
    public synchronized void reset() {
        users = new ArrayList<>();
        orders = new ArrayList<>();
        coupons = new ArrayList<>();
        notes = new ArrayList<>();
        bills = new ArrayList<>();
        suggestions = new ArrayList<>();
        codes = new HashMap<>();
        schools = new LinkedHashMap<>();
        types = new HashMap<>();
        wechat = new HashMap<>();
        objects = new HashMap<>();
        keys = new HashSet<>();
        grades = new ArrayList<>();
        banners = new ArrayList<>();
        version = "1.1";
        Seed.load(this);
    }

    /** Listens on a free port of 127.0.0.1 and returns it. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("[backend] listening on 127.0.0.1:" + port());
        return port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized String tokenOf(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u.token;
        return null;
    }

    public synchronized void setVersion(String v) {
        version = v;
    }

    /** Adds n approved brothers, made as the seed makes them. */
    public synchronized void addBrothers(int n) {
        for (int k = 0; k < n; k++)
            Seed.brother(this, account(String.format("1390001%04d", k), now()), "新师兄" + k, "1", "文学院", "汉语言文学", "2020", 40 + k);
    }

    /** Adds n settled past orders, each with its bill, to the brother with this mobile. */
    public synchronized void addPastOrders(String mobile, int n) {
        Seed.past(this, account(mobile, now()), 0, n);
    }

    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    public synchronized List<Map<String, Object>> suggestions() {
        return new ArrayList<>(suggestions);
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h == null ? "" : h.replaceAll(":\\d+$", "");
            }
            String path = uri.getPath() == null ? "/" : uri.getPath();
            byte[] body = read(ex.getRequestBody());
            if (host.equals("media.example") || host.endsWith(".aliyuncs.com") || host.endsWith(".oss.example")) {
                storage(ex, path.substring(1), body);
                return;
            }
            Map<String, String> p = form(uri.getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct == null || ct.contains("urlencoded")) p.putAll(form(new String(body, StandardCharsets.UTF_8)));
            Object r;
            synchronized (this) {
                r = path.startsWith("/v1/") ? api(path.substring(4), p) : webPage(path, p);
            }
            if (r instanceof String) send(ex, 200, "text/html; charset=utf-8", utf8((String) r));
            else if (r != null) send(ex, 200, "application/json; charset=utf-8", utf8(GSON.toJson(r)));
            else send(ex, 404, "text/html; charset=utf-8", utf8(html("未找到", "<p>页面不存在</p>")));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", utf8(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    void storage(HttpExchange ex, String key, byte[] body) throws IOException {
        String method = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", hex(12));
        if ("PUT".equals(method)) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            int colon = auth == null ? -1 : auth.indexOf(':');
            // Only the key id in "OSS id:signature" is checked here. OSS itself also verifies the
            // signature and the security token, and answers 403 when either is wrong.
            String id = auth != null && auth.startsWith("OSS ") && colon > 4 ? auth.substring(4, colon) : "";
            synchronized (this) {
                if (!keys.contains(id)) {
                    send(ex, 403, "application/xml", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                            + "<Message>The OSS Access Key Id you provided does not exist in our records.</Message></Error>"));
                    return;
                }
                objects.put(key, body);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                types.put(key, ct == null ? "application/octet-stream" : ct);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(body).toUpperCase() + "\"");
            send(ex, 200, null, new byte[0]);
            return;
        }
        byte[] b;
        String type;
        synchronized (this) {
            b = objects.get(key);
            type = types.get(key);
        }
        if (b == null) send(ex, 404, "text/plain", utf8("no such object"));
        else send(ex, 200, type, b);
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean none = b.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, none ? -1 : b.length);
        if (!none) ex.getResponseBody().write(b);
    }

    // ---- API ----

    Map<String, Object> api(String name, Map<String, String> p) {
        String mobile = s(p, "mobile");
        switch (name) {
            case "loginSendMobileCode":
            case "bindSendMobileCode":
                if (mobile.isEmpty()) return err(SEND_VERF_ERROR);
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[backend] SMS code for " + mobile + ": " + code);
                return ok(null);
            case "doLogin":
            case "doBindMobile":
                String sent = codes.get(mobile);
                if (sent == null || !sent.equals(p.get("code"))) return err(VERF_CODE_ERROR);
                codes.remove(mobile);
                User nu = account(mobile, now());
                if (p.containsKey("openid")) wechat.put(p.get("openid"), nu);
                return ok(login(nu));
            case "wechatLogin":
                String openid = "wx_" + s(p, "code");
                User wu = wechat.get(openid);
                return ok(wu == null ? m("need_login", true, "openid", openid) : login(wu));
        }
        User u = null;
        for (User x : users) if (x.token.equals(p.get("token"))) u = x;
        if (u == null) return err(TOKEN_ERROR);
        switch (name) {
            case "home":
                List<User> top = brothers();
                top.sort(Comparator.comparingInt(t -> -orderCount(t)));
                List<Object> bl = new ArrayList<>();
                for (String[] b : banners) bl.add(m("id", b[0], "title", b[1], "image_url", MEDIA + "seed/banner" + b[0] + ".png",
                        "target_url", PAGE + "/banner?id=" + b[0]));
                return ok(m("version", version, "share_info", m("title", Seed.SHARE_TITLE, "url", PAGE + "/", "desc", Seed.SHARE_DESC),
                        "banner_list", bl, "teacher_list", items(top)));
            case "teacherList":
                return ok(m("list", page(items(brothers()), p.get("pageNum"))));
            case "searchTeacherByKeyword":
                List<User> found = new ArrayList<>();
                for (User t : brothers())
                    for (String f : new String[]{t.tName, schoolName(t.tSchoolId), t.college, t.tMajor})
                        if (f.contains(s(p, "keyword")) && !found.contains(t)) found.add(t);
                return ok(m("list", items(found)));
            case "center":
                return ok(m("customerName", u.name, "teacher_status", u.status, "portrait", u.portrait, "couponCount", coupons(u, true).size()));
            case "customerInfo":
                return ok(m("school_id", u.schoolId, "school_name", schoolName(u.schoolId), "major", u.major));
            case "updatePortrait":
                u.portrait = s(p, "portrait");
                return ok(null);
            case "updateCustomerName":
                u.name = s(p, "customerName");
                return ok(null);
            case "updateSchool":
                if (!schools.containsKey(s(p, "schoolId"))) return err(SCHOOL_ERROR);
                u.schoolId = s(p, "schoolId");
                return ok(null);
            case "updateMajor":
                u.major = s(p, "major");
                return ok(null);
            case "schoolList":
                List<Object> sl = new ArrayList<>();
                for (Map.Entry<String, String> e : schools.entrySet()) sl.add(m("id", e.getKey(), "school_name", e.getValue()));
                return ok(m("list", sl));
            case "beginGradeList":
                return ok(m("list", grades));
            case "applyTeacher":
                u.tName = s(p, "teacherName");
                u.tPortrait = s(p, "portrait");
                u.tSchoolId = s(p, "schoolId");
                u.college = s(p, "college");
                u.tMajor = s(p, "major");
                u.brief = s(p, "brief");
                u.grade = s(p, "beginGrade");
                u.idcard = s(p, "idcardImage");
                u.stucard = s(p, "studentCardImage");
                u.status = 0;
                note(u, "系统通知", "您的师兄申请已提交，我们会尽快审核", now());
                return ok(null);
            case "myCoupon":
                return ok(m("list", coupons(u, true)));
            case "myHistoryCoupon":
                return ok(m("list", coupons(u, false)));
            case "myCollect":
                List<User> mine = new ArrayList<>();
                for (Order o : newest(orders, o -> o.payTime)) if (o.status > 0 && o.s == u && !mine.contains(o.t)) mine.add(o.t);
                return ok(m("list", items(mine)));
            case "myAllOrder":
                return ok(orderLists(u, true));
            case "myTeacherAllOrder":
                return ok(orderLists(u, false));
            case "myNotice":
                List<Object> nl = new ArrayList<>();
                for (Note n : newest(notes, n -> n.time)) if (n.u == u) nl.add(m("push_type", n.type, "content", n.content, "create_time", time(n.time)));
                return ok(m("list", nl));
            case "doSuggestion":
            case "teacherDoSuggestion":
                suggestions.add(m("mobile", u.mobile, "api", name, "content", s(p, "content"), "imageUrl", s(p, "imageUrl"), "time", time(now())));
                return ok(null);
            case "confirmPaySingle":
            case "confirmPayAll":
            case "prepareSingleWechatPay":
            case "prepareSingleAlipay":
            case "prepareAllWechatPay":
            case "prepareAllAlipay":
                return pay(u, name, p);
            case "checkAccess":
                User t = byChat(s(p, "easemobTeacherToken"), true);
                if (t == null) return err(BROTHER_ERROR);
                Order to = latest(u, t);
                if (to == null) return err(COLLECT_NOT_ERROR, "您还没有购买该师兄的服务");
                return ok(access(to, t.tName, t.tPortrait));
            case "checkCustomerAccess":
                User st = byChat(s(p, "easemobToken"), false);
                Order so = st == null ? null : latest(st, u);
                if (so == null) return err(COLLECT_NOT_ERROR, "该同学还没有购买您的服务");
                if (so.status == 1 && !so.all && so.startTime == 0) so.startTime = now();
                return ok(access(so, st.name, st.portrait));
            case "teacherCenter":
                return ok(m("info", m("teacher_name", u.tName, "portrait", u.tPortrait, "school_name", schoolName(u.tSchoolId), "college", u.college,
                        "major", u.tMajor, "begin_grade", u.grade, "point", point(u), "order_number", orderCount(u), "balance", yuan(u.avail))));
            case "myTeacherInfo":
                return ok(m("info", m("teacher_name", u.tName, "portrait", u.tPortrait, "brief", u.brief)));
            case "updateTeacherPortrait":
                u.tPortrait = s(p, "portrait");
                return ok(null);
            case "updateTeacherName":
                u.tName = s(p, "teacherName");
                return ok(null);
            case "updateTeacherBrief":
                u.brief = s(p, "brief");
                return ok(null);
            case "teacherAccount":
                return ok(m("info", m("total_amt", yuan(u.avail + u.frozen), "available_amt", yuan(u.avail), "frozen_amt", yuan(u.frozen))));
            case "applyWithdraw":
                long cents = Math.round(Double.parseDouble(s(p, "money")));
                if (cents < 10000) return err(BALANCE_NOT_ENOUGH_ERROR);
                if (cents > u.avail) return err(BALANCE_ERROR);
                withdraw(u, cents, "2".equals(p.get("withdrawType")), s(p, "account"), now());
                return ok(null);
            case "teacherAccountDetail":
                List<Object> bill = new ArrayList<>();
                for (Bill b : newest(bills, b -> b.time))
                    if (b.u == u) bill.add(m("detail_type", b.type, "detail_type_name", b.name, "money", yuan(b.money), "create_time", time(b.time)));
                return ok(m("list", page(bill, p.get("pageNum"))));
            case "endOrder":
                Order eo = order(p.get("orderNum"));
                if (eo == null || (eo.s != u && eo.t != u)) return err(SERVER_ERROR);
                end(eo, Integer.parseInt(s(p, "score")), s(p, "comment"), now());
                return ok(null);
            case "ossToken":
                String keyId = "STS." + hex(8);
                // Key ids issued here stay valid for the whole run, though the expiration sent is
                // one hour ahead. OSS rejects STS credentials once they expire.
                keys.add(keyId);
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                return ok(m("credentials", m("accessKeyId", keyId, "accessKeySecret", hex(15), "securityToken", hex(32),
                        "expiration", iso.format(new Date(now() + HOUR)))));
        }
        return null;
    }

    Map<String, Object> pay(User u, String name, Map<String, String> p) {
        User t = brother(p.get("teacherId"));
        if (t == null) return err(BROTHER_ERROR);
        boolean all = name.contains("All");
        for (Order o : orders)
            if (o.s == u && o.t == t && o.status == 1 && o.all == all) return err(all ? BROUGHT_ERROR : SINGLE_ORDER_ERROR);
        long price = all ? ALL_PRICE : SINGLE_PRICE;
        if (name.startsWith("confirm"))
            return ok(m("info", m("teacher_name", t.tName, "order_number", orderCount(t), "point", point(t), "portrait", t.tPortrait,
                    "price", yuan(price), "coupon_list", coupons(u, true))));
        Coupon c = null;
        if (!s(p, "couponId").isEmpty()) {
            for (Coupon x : coupons) if (x.u == u && usable(x) && p.get("couponId").equals("" + x.id)) c = x;
            if (c == null) return err(COUPON_NOT_ERROR);
        }
        Order o = order(u, t, all, c);
        if (name.endsWith("Alipay")) {
            String biz = GSON.toJson(m("out_trade_no", o.no, "total_amount", yuan(o.price), "subject", (all ? "长期辅导-" : "单次沟通-") + t.tName,
                    "product_code", "QUICK_MSECURITY_PAY"));
            // The string is signed with HMAC-SHA256 over this backend's random key. Alipay's
            // app-pay order strings carry RSA or RSA2 signatures instead.
            String content = "app_id=" + ALI_APP + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=HMAC-SHA256&timestamp=" + enc(time(now())) + "&version=1.0";
            return ok(content + "&sign=" + enc(hmac(content)));
        }
        Map<String, Object> v = new TreeMap<>();
        v.put("appid", WX_APP);
        v.put("noncestr", hex(8));
        v.put("package", "Sign=WXPay");
        v.put("partnerid", WX_MCH);
        v.put("prepayid", "wx" + o.no);
        v.put("timestamp", "" + now() / 1000);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : v.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        v.put("sign", md5(utf8(sb + "key=" + hex(signKey))).toUpperCase());
        return ok(v);
    }

    // ---- state changes (also used by the seed) ----

    User account(String mobile, long when) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        User u = new User();
        u.id = users.size() + 1;
        u.mobile = mobile;
        u.token = hex(16);
        u.em = "s" + mobile;
        u.emT = "t" + mobile;
        u.name = "同学" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.add(u);
        coupon(u, 500, "新人优惠券", when, when + 30 * DAY);
        coupon(u, 1000, "新人优惠券", when, when + 30 * DAY);
        note(u, "系统通知", "欢迎加入！两张新人优惠券已放入您的卡券", when);
        return u;
    }

    Coupon coupon(User u, long money, String type, long created, long valid) {
        Coupon c = new Coupon();
        c.id = coupons.size() + 1;
        c.u = u;
        c.money = money;
        c.type = type;
        c.created = created;
        c.valid = valid;
        coupons.add(c);
        return c;
    }

    void note(User u, String type, String content, long when) {
        Note n = new Note();
        n.u = u;
        n.type = type;
        n.content = content;
        n.time = when;
        notes.add(n);
    }

    void bill(User u, int type, String name, long money, long when) {
        Bill b = new Bill();
        b.u = u;
        b.type = type;
        b.name = name;
        b.money = money;
        b.time = when;
        bills.add(b);
    }

    Order order(User s, User t, boolean all, Coupon c) {
        Order o = new Order();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + String.format("%04d", orders.size() + 1);
        o.s = s;
        o.t = t;
        o.all = all;
        o.coupon = c;
        o.price = Math.max(0, (all ? ALL_PRICE : SINGLE_PRICE) - (c == null ? 0 : c.money));
        orders.add(o);
        return o;
    }

    void paid(Order o, long when) {
        String kind = o.all ? "长期辅导" : "单次沟通";
        o.status = 1;
        o.payTime = when;
        if (o.coupon != null) o.coupon.used = true;
        o.t.avail += o.price;
        bill(o.t, 1, "订单收入", o.price, when);
        note(o.s, "订单通知", "您已成功购买" + o.t.tName + "的" + kind + "服务", when);
        note(o.t, "订单通知", o.s.name + "购买了您的" + kind + "服务", when);
    }

    void end(Order o, int score, String comment, long when) {
        o.status = 2;
        o.commented = true;
        o.score = score;
        o.comment = comment;
        o.commentTime = when;
        note(o.t, "评价通知", o.s.name + "评价了您的服务：" + score + "分", when);
    }

    void withdraw(User u, long cents, boolean wx, String account, long when) {
        u.avail -= cents;
        u.frozen += cents;
        bill(u, 2, "提现至" + (wx ? "微信" : "支付宝") + " " + account, cents, when);
        note(u, "提现通知", "您申请提现¥" + yuan(cents) + "，正在处理中", when);
    }

    // ---- queries ----

    List<User> brothers() {
        List<User> r = new ArrayList<>();
        for (User u : users) if (u.status == 1) r.add(u);
        return r;
    }

    User brother(String id) {
        for (User u : brothers()) if (("" + u.id).equals(id)) return u;
        return null;
    }

    User byChat(String id, boolean teacher) {
        for (User u : users) if ((teacher ? u.emT : u.em).equalsIgnoreCase(id)) return u;
        return null;
    }

    Order order(String no) {
        for (Order o : orders) if (o.no.equals(no)) return o;
        return null;
    }

    Order latest(User s, User t) {
        Order r = null;
        for (Order o : orders) if (o.s == s && o.t == t && o.status > 0 && (r == null || o.payTime >= r.payTime)) r = o;
        return r;
    }

    int orderCount(User t) {
        int n = 0;
        for (Order o : orders) if (o.t == t && o.status > 0) n++;
        return n;
    }

    String point(User t) {
        int n = 0, sum = 0;
        for (Order o : orders) if (o.t == t && o.commented) {
            n++;
            sum += o.score;
        }
        return n == 0 ? "5.0" : String.format(Locale.US, "%.1f", (double) sum / n);
    }

    String schoolName(String id) {
        String n = schools.get(id);
        return n == null ? "" : n;
    }

    boolean usable(Coupon c) {
        return !c.used && c.valid >= now();
    }

    List<Object> coupons(User u, boolean usable) {
        List<Object> r = new ArrayList<>();
        for (Coupon c : newest(coupons, c -> c.created))
            if (c.u == u && usable(c) == usable)
                r.add(m("id", "" + c.id, "money", yuan(c.money), "coupon_type", c.type, "create_time", day(c.created),
                        "valid_time", day(c.valid), "status", c.used ? 2 : usable ? 1 : 3));
        return r;
    }

    List<Object> items(List<User> ts) {
        List<Object> r = new ArrayList<>();
        for (User t : ts)
            r.add(m("id", "" + t.id, "teacher_id", "" + t.id, "easemob_teacher_token", t.emT, "teacher_name", t.tName, "portrait", t.tPortrait,
                    "school_name", schoolName(t.tSchoolId), "college", t.college, "major", t.tMajor, "begin_grade", t.grade,
                    "order_number", orderCount(t), "point", point(t), "brief", t.brief));
        return r;
    }

    Map<String, Object> orderLists(User u, boolean student) {
        List<Object> all = new ArrayList<>(), on = new ArrayList<>(), ended = new ArrayList<>();
        for (Order o : newest(orders, o -> o.payTime)) {
            if (o.status == 0 || (student ? o.s : o.t) != u) continue;
            Map<String, Object> it = m("order_no", o.no, "order_type", o.all ? "长期沟通" : "单次沟通", "order_price", yuan(o.price),
                    "order_status", o.status, "has_commented", o.commented ? 1 : 0, "pay_time", time(o.payTime),
                    "portrait", student ? o.t.tPortrait : o.s.portrait, "teacher_id", "" + o.t.id, "teacher_name", o.t.tName,
                    "easemob_teacher_token", o.t.emT, "customer_name", o.s.name, "easemob_token", o.s.em);
            all.add(it);
            (o.status == 1 ? on : ended).add(it);
        }
        return m("list", all, "ongoing_list", on, "end_list", ended);
    }

    static Map<String, Object> login(User u) {
        return m("need_login", false, "token", u.token, "easemob_token", u.em, "easemob_teacher_token", u.emT);
    }

    Map<String, Object> access(Order o, String name, String portrait) {
        String left = o.all || o.startTime == 0 ? "" : "" + (SINGLE_SECONDS - (now() - o.startTime) / 1000);
        return m("left_time", left, "access_voice", o.all, "privilege", o.status == 1, "has_commented", o.commented,
                "order_no", o.no, "name", name, "portrait", portrait);
    }

    // ---- pages ----

    String webPage(String path, Map<String, String> p) {
        switch (path) {
            case "/teacherInfo":
                User t = brother(p.get("teacher_id"));
                if (t == null) return null;
                String img = esc(t.tPortrait);
                return html(t.tName, "<img src=\"" + img + "\" width=96 height=96 onclick=\"teacherInfo.showPortrait('" + img + "')\">"
                        + "<h2>" + esc(t.tName) + "</h2><p>" + esc(t.grade) + "级 | " + esc(schoolName(t.tSchoolId)) + "</p><p>"
                        + esc(t.college) + " " + esc(t.tMajor) + "</p><p>咨询 " + orderCount(t) + " 次 · 评分 " + point(t) + " 分</p><p>"
                        + esc(t.brief) + "</p><h3>学员评价</h3>" + comments(t, 3)
                        + "<p><a href=\"javascript:teacherInfo.allcomment()\">查看全部评价</a></p>"
                        + "<button onclick=\"teacherInfo.pay('0')\">单次沟通 ¥" + yuan(SINGLE_PRICE) + "</button> "
                        + "<button onclick=\"teacherInfo.pay('1')\">长期辅导 ¥" + yuan(ALL_PRICE) + "</button> "
                        + "<button onclick=\"teacherInfo.tochat()\">立即沟通</button>");
            case "/commentList":
                User c = null;
                if (p.containsKey("teacher_id")) c = brother(p.get("teacher_id"));
                else for (User u : users) if (u.token.equals(p.get("token"))) c = u;
                return c == null ? null : html("全部评价", "<h2>" + esc(c.tName) + " 的评价</h2>" + comments(c, Integer.MAX_VALUE));
            case "/banner":
                for (String[] b : banners) if (b[0].equals(p.get("id")))
                    return html(b[1], "<img src=\"" + MEDIA + "seed/banner" + b[0] + ".png\" width=\"100%\"><h2>" + esc(b[1]) + "</h2><p>" + esc(b[2]) + "</p>");
                return null;
            case "/":
                return html(Seed.SHARE_TITLE, "<h2>" + Seed.SHARE_TITLE + "</h2><p>" + Seed.SHARE_DESC + "</p><p>已有 " + brothers().size() + " 位师兄入驻</p>");
        }
        return null;
    }

    String comments(User t, int max) {
        StringBuilder sb = new StringBuilder("<ul>");
        int n = 0;
        for (Order o : newest(orders, o -> o.commentTime))
            if (o.t == t && o.commented && n++ < max)
                sb.append("<li><b>").append(esc(o.s.name)).append("</b> ").append(o.score).append("分 <small>").append(time(o.commentTime))
                        .append("</small><br>").append(esc(o.comment)).append("</li>");
        return n == 0 ? "<p>暂无评价</p>" : sb.append("</ul>").toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> ok(Object values) {
        Map<String, Object> r = m("code", NET_SUCCESS, "msg", judgeCode(NET_SUCCESS));
        if (values != null) r.put("values", values);
        return r;
    }

    static Map<String, Object> err(int code) {
        return err(code, judgeCode(code));
    }

    static Map<String, Object> err(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    static <T> List<T> newest(List<T> l, ToLongFunction<T> f) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        r.sort(Comparator.comparingLong(f).reversed());
        return r;
    }

    static <T> List<T> page(List<T> l, String pageNum) {
        int n = pageNum == null || pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
        int from = Math.min(l.size(), Math.max(0, (n - 1) * 20));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + 20)));
    }

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String yuan(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> form(String q) throws IOException {
        Map<String, String> r = new HashMap<>();
        if (q != null && !q.isEmpty()) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            r.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return r;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String md5(byte[] b) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(utf8(s)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
