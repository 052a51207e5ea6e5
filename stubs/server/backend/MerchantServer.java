// Stands for the merchant backend (https://merchant.example/api/v01/...), reached through the JVM's proxy settings.
package backend;

import backend.Model.Bank;
import backend.Model.Bill;
import backend.Model.Commodity;
import backend.Model.CommodityType;
import backend.Model.Coupon;
import backend.Model.Member;
import backend.Model.Message;
import backend.Model.Order;
import backend.Model.Pet;
import backend.Model.Store;
import backend.Model.User;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Answers the merchant app's API from memory instead of from merchant.example. useAsProxy sends
 * the JVM's plain HTTP requests and its HTTPS CONNECT tunnels to this object's two servers on
 * 127.0.0.1. handle parses query, form or multipart input and a token taken from access_token or a
 * Cookie, and route answers with a JSON envelope whose code is SUCCESS or a Fail's code. Accounts,
 * stores, orders, coupons and served files live in the maps and lists below and are lost with the
 * object. Tests seed and inspect that state through the synchronized public methods, and each
 * request runs route under the same lock.
 */
public class MerchantServer {

    /**
     * Every URL this server hands out uses this plain-http host. file() maps such a URL back to
     * its stored bytes, but a client can fetch one only while useAsProxy routes merchant.example
     * here.
     */
    public static final String BASE = "http://merchant.example";

    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private HttpServer http;
    private HttpsServer https;
    private ServerSocket tunnels;
    private ExecutorService executor;
    private int port;
    private static SSLContext tls;

    private final Random random = new Random();
    private int seq = 100;
    private long orderSeq = 20150600L;

    private final Map<String, User> users = new LinkedHashMap<>();     // phone -> user
    private final Map<String, String> codes = new HashMap<>();         // phone -> latest SMS code
    private final Map<String, String> sessions = new HashMap<>();      // "token=..." -> userId
    private final Map<String, String> pictures = new HashMap<>();      // uploaded picture id -> URL
    private final Map<String, byte[]> files = new HashMap<>();         // file name under /files/ -> bytes
    private final Set<String> plainCalls = new HashSet<>();            // API paths asked over plain HTTP
    private final List<Store> stores = new ArrayList<>();
    private final List<CommodityType> types = new ArrayList<>();
    private final List<Commodity> commodities = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Member> members = new ArrayList<>();
    private final List<Pet> pets = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Bank> banks = new ArrayList<>();

    private String hotline = "400-880-6688";
    private final String webImageUrl;
    private final String packageUrl;
    private String newerDescription;
    private String newerUrl;

    public MerchantServer() {
        addType("1", "寄养", "宠物寄养，按天计费", 0xE8A33D);
        addType("2", "洗澡美容", "洗澡、修剪、美容造型", 0x4A90D9);
        addType("3", "医疗", "体检、疫苗、常见病诊治", 0xD0021B);
        addType("4", "训练", "基础服从与行为训练", 0x7ED321);
        // Both files are made at construction. The web image comes from qrPng, and the update
        // package is a two-entry zip with a one-line manifest and a few placeholder dex bytes,
        // which no device could install as a live backend's update would be.
        webImageUrl = putFile("web_version.png", qrPng("web"));
        packageUrl = putFile("merchant-update.apk", apk());
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on 127.0.0.1 and a free port; returns the port. */
    public synchronized int start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Daemon threads let the JVM exit even when stop is never called. One pool runs the HTTP
        // and HTTPS handlers, the CONNECT accept loop and both directions of every tunnel.
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "merchant-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            tunnels = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        https.setExecutor(executor);
        https.createContext("/", this::handle);
        https.start();
        executor.execute(this::acceptTunnels);
        return port;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            try {
                tunnels.close();
            } catch (IOException e) {
                // already closed
            }
            executor.shutdownNow();
            http = null;
        }
    }

    /**
     * A key and certificate for merchant.example, made with the JDK's keytool once per JVM; the
     * same context serves and, through useAsProxy, is what the client trusts.
     */
    private static synchronized SSLContext tls() throws Exception {
        // Unlike a public site's certificate, this one is self-signed by keytool, valid for 30
        // days, and trusted only because useAsProxy installs this context's socket factory as the
        // default. The temporary file is deleted first because keytool refuses to use an existing
        // empty keystore; it is removed again at JVM exit.
        if (tls == null) {
            File file = File.createTempFile("merchant-example", ".p12");
            file.delete();
            file.deleteOnExit();
            char[] pass = "stand-in".toCharArray();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "merchant", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "30", "-dname", "CN=merchant.example", "-ext", "san=dns:merchant.example",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", "stand-in")
                    .redirectErrorStream(true).start();
            // Draining keytool's merged output to its end keeps the process from stalling on a
            // full pipe before waitFor.
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, pass);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
            keys.init(store, pass);
            TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
            trust.init(store);
            tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        }
        return tls;
    }

    /** An HTTPS proxy's side: each CONNECT gets a tunnel to this server's TLS port. */
    private void acceptTunnels() {
        while (true) {
            Socket client;
            try {
                client = tunnels.accept();
            } catch (IOException e) {
                return; // stopped
            }
            executor.execute(() -> tunnel(client));
        }
    }

    /**
     * The CONNECT target is never read: every tunnel ends at this server's TLS port. So any HTTPS
     * host the JVM asks for through the proxy is answered here, with the merchant.example
     * certificate.
     */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket server = new Socket("127.0.0.1", https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            // The CONNECT request ends with a blank line; the TLS bytes follow only after the answer.
            for (int seen = 0; seen < 4; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                // seen counts how much of CRLF CRLF has matched so far, and a stray '\r' restarts
                // the count at 1. For the input "\r\r\n\r\n", seen goes 1, 1, 2, 3, 4, and the
                // header ends.
                seen = b == "\r\n\r\n".charAt(seen) ? seen + 1 : (b == '\r' ? 1 : 0);
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            executor.execute(() -> pipe(server, c));
            pipe(c, server);
        } catch (IOException e) {
            // the client or the TLS side closed
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    public int port() {
        return port;
    }

    /** Whether the API path (e.g. "user/login") was asked over plain HTTP. */
    public synchronized boolean calledPlain(String apiPath) {
        return plainCalls.contains(apiPath);
    }

    /**
     * Points the JVM's standard HTTP and HTTPS proxy settings at this server (call after start),
     * and has HTTPS connections trust its certificate.
     */
    public void useAsProxy() {
        // These are JVM-wide properties, so every later URL connection in the process goes through
        // this server, whatever its host. An empty nonProxyHosts also sends localhost and 127.*
        // through the proxy, which the JDK's default list would exempt.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnels.getLocalPort()));
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(tls().getSocketFactory());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- Java API: platform and customers

    /** A merchant account; a null password makes a phone registered without one. */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.password = password;
        u.createTime = now();
        users.put(phone, u);
        return u;
    }

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    /** The latest SMS code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** A store of the user with that phone, at the given status (2 = approved), with a QR image. */
    public synchronized Store addStore(String phone, String name, int status) {
        Store s = newStore(users.get(phone));
        s.name = name;
        s.status = status;
        s.applyTime = now();
        if (status == 2) {
            s.throughPassTime = now();
        }
        return s;
    }

    /** The store of the user with that phone, or null. */
    public synchronized Store storeOf(String phone) {
        User u = users.get(phone);
        return u == null ? null : storeOfUser(u.id);
    }

    public synchronized void approveStore(Store s) {
        s.status = 2;
        s.throughPassTime = now();
    }

    public synchronized void rejectStore(Store s) {
        s.status = 3;
    }

    public synchronized List<CommodityType> commodityTypes() {
        return new ArrayList<>(types);
    }

    public synchronized Commodity addCommodity(Store s, String typeId, String description, String price,
                                               String activityPrice) {
        CommodityType t = type(typeId);
        Commodity c = new Commodity();
        c.id = nextId();
        c.storeId = s.id;
        c.typeId = typeId;
        c.title = t.title;
        c.description = description;
        c.price = price;
        c.activityPrice = activityPrice;
        c.picUrl = t.picUrl;
        c.createTime = now();
        commodities.add(c);
        return c;
    }

    /** The store's services that are not deleted. */
    public synchronized List<Commodity> commodities(Store s) {
        List<Commodity> list = new ArrayList<>();
        for (Commodity c : commodities) {
            if (c.storeId.equals(s.id) && !c.deleted) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * An order placed with the store by a customer, for a service type, at the given status. Pet, times and
     * message get defaults; set the public fields for others.
     */
    public synchronized Order addOrder(Store s, String typeId, int status, String userName, String userPhone) {
        Order o = new Order();
        o.id = String.valueOf(++orderSeq);
        o.storeId = s.id;
        o.commodityTypeId = typeId;
        o.title = type(typeId).title;
        for (Commodity c : commodities(s)) {
            if (c.typeId.equals(typeId)) {
                o.commodityId = c.id;
            }
        }
        o.status = status;
        o.createTime = now();
        o.inTime = LocalDateTime.now().plusDays(1).withHour(10).withMinute(0).format(MINUTES);
        if ("1".equals(typeId)) {
            o.outTime = LocalDateTime.now().plusDays(3).withHour(18).withMinute(0).format(MINUTES);
        }
        o.userId = nextId();
        o.userName = userName;
        o.userPhone = userPhone;
        o.petId = nextId();
        o.petBreet = "泰迪";
        o.age = "2岁";
        o.petAge = "2";
        o.leaveMsg = "请按时照顾";
        orders.add(o);
        return o;
    }

    public synchronized List<Order> orders(Store s) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.storeId.equals(s.id)) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized Order order(String orderId) {
        for (Order o : orders) {
            if (o.id.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** A member (customer) of the store; pinyin is its index letter A-Z, or "#". */
    public synchronized Member addMember(Store s, String phone, String nickName, String pinyin, String city) {
        Member m = new Member();
        m.vipId = nextId();
        m.storeId = s.id;
        m.userId = nextId();
        m.phone = phone;
        m.nickName = nickName;
        m.pinyin = pinyin;
        m.city = city;
        m.avatarUrl = putFile("avatar_" + m.userId + ".png", squarePng(0x9B59B6));
        members.add(m);
        return m;
    }

    /** A pet of a member; sex 0 female, 1 male; birthday "yyyy-MM-dd". */
    public synchronized Pet addPet(Member m, String name, String breedName, int sex, String birthday) {
        Pet p = new Pet();
        p.id = nextId();
        p.userId = m.userId;
        p.name = name;
        p.breedId = nextId();
        p.breedName = breedName;
        p.sex = sex;
        p.birthday = birthday;
        p.picUrl = putFile("pet_" + p.id + ".png", squarePng(0xF5A623));
        pets.add(p);
        return p;
    }

    public synchronized Message addMessage(User u, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.userId = u.id;
        m.title = title;
        m.content = content;
        m.createTime = now();
        messages.add(m);
        return m;
    }

    /** An unconsumed coupon held by a customer; redeemed with the code and the phone's last 4 digits. */
    public synchronized Coupon addCoupon(String customerPhone, String nickName, String name, String code, int amount) {
        Coupon c = new Coupon();
        c.id = nextId();
        c.couponId = nextId();
        c.name = name;
        c.code = code;
        c.amount = amount;
        c.phone = customerPhone;
        c.nickName = nickName;
        c.userId = nextId();
        c.effBeginDate = LocalDate.now().minusDays(10).toString();
        c.effEndDate = LocalDate.now().plusDays(60).toString();
        c.receiveTime = LocalDateTime.now().minusDays(5).format(SECONDS);
        coupons.add(c);
        return c;
    }

    public synchronized Coupon coupon(String code) {
        for (Coupon c : coupons) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** Sum of the coupons redeemed at the store that no bill has taken yet. */
    public synchronized int unsettledSum(Store s) {
        int sum = 0;
        for (Coupon c : unsettled(s.id)) {
            sum += c.amount;
        }
        return sum;
    }

    public synchronized List<Bill> bills(Store s) {
        List<Bill> list = new ArrayList<>();
        for (Bill b : bills) {
            if (b.storeId.equals(s.id)) {
                list.add(b);
            }
        }
        return list;
    }

    /** The platform pays a bill out (state "2"). */
    public synchronized void settleBill(Bill b) {
        b.state = "2";
        b.reckoningTime = now();
    }

    public synchronized Bank addBank(String name, String shortName) {
        Bank b = new Bank();
        b.id = nextId();
        b.name = name;
        b.shortName = shortName;
        banks.add(b);
        return b;
    }

    /** Makes the version check offer an update; url is the package to download (see packageUrl()). */
    public synchronized void setNewerVersion(String description, String url) {
        newerDescription = description;
        newerUrl = url;
    }

    /** URL of the app package this server serves. */
    public String packageUrl() {
        return packageUrl;
    }

    /** URL of the web version's image, the one "网页版" shows. */
    public String webImageUrl() {
        return webImageUrl;
    }

    public synchronized String hotline() {
        return hotline;
    }

    /** The bytes this server serves at a URL it handed out, or null. */
    public synchronized byte[] file(String url) {
        String prefix = BASE + "/files/";
        return url != null && url.startsWith(prefix) ? files.get(url.substring(prefix.length())) : null;
    }

    // ---------------------------------------------------------------- HTTP

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Upload {
        String fileName;
        byte[] data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path == null ? "" : path.replaceAll("/{2,}", "/");
            if (path.startsWith("/files/")) {
                byte[] data;
                synchronized (this) {
                    // Only the last path segment is looked up. So /files/stream/x.png serves the
                    // same bytes as /files/x.png, but streamed without a Content-Length.
                    data = files.get(path.substring(path.lastIndexOf('/') + 1));
                }
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/files/stream/")) { // chunked, with no length, as streaming servers send
                    ex.sendResponseHeaders(200, 0);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(data);
                    }
                } else {
                    send(ex, 200, contentType(path), data);
                }
                return;
            }
            if (!path.startsWith("/api/v01/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Requests that arrive through a CONNECT tunnel come in as HttpsExchange, so only API
            // paths asked over the plain HTTP server are recorded here.
            if (!(ex instanceof HttpsExchange)) {
                synchronized (this) {
                    plainCalls.add(path.substring("/api/v01/".length()));
                }
            }
            Map<String, String> p = new HashMap<>();
            Map<String, Upload> uploads = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, p);
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, p, uploads);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            // A token= cookie overrides the access_token parameter. Sessions are keyed by the
            // whole "token=..." text, and session hands out that same text as access_token, so
            // either carrier finds the session.
            String token = p.get("access_token");
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String header : cookies) {
                    for (String part : header.split(";")) {
                        if (part.trim().startsWith("token=")) {
                            token = part.trim();
                        }
                    }
                }
            }
            String reply;
            synchronized (this) {
                try {
                    String userId = token == null ? null : sessions.get(token);
                    reply = ok(route(path.substring("/api/v01/".length()), p, uploads, userId));
                } catch (Fail f) {
                    reply = json(map("code", f.code, "msg", f.getMessage()));
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> route(String name, Map<String, String> p, Map<String, Upload> uploads,
                                      String userId) {
        switch (name) {
            case "user/to_login": {
                User u = users.get(p("phone", p));
                if (u == null) {
                    sendCode(p("phone", p));
                    throw new Fail("NO_REGISTER", "该手机号尚未注册，验证码已发送");
                }
                if (u.password == null) {
                    sendCode(u.phone);
                    throw new Fail("NO_PASSWORD", "该账号尚未设置密码，验证码已发送");
                }
                return map();
            }
            case "user/login": {
                User u = users.get(p("phone", p));
                if (u == null) {
                    throw new Fail("NO_REGISTER", "该手机号尚未注册");
                }
                if (u.password == null) {
                    throw new Fail("NO_PASSWORD", "该账号尚未设置密码");
                }
                if (!u.password.equals(p("password", p))) {
                    throw new Fail("WRONG_PASSWORD", "密码错误，请重新输入");
                }
                u.lng = number(p("lon", p));
                u.lat = number(p("lat", p));
                return session(u);
            }
            case "user/register": {
                String phone = p("phone", p);
                User u = users.get(phone);
                if (u != null && u.password != null) {
                    throw new Fail("PARAM_ERROR", "该手机号已注册");
                }
                checkCode(phone, p("securityCode", p));
                if (p("password", p).isEmpty()) {
                    throw new Fail("PARAM_ERROR", "请输入密码");
                }
                if (u == null) {
                    u = addUser(phone, null);
                }
                u.password = p("password", p);
                return session(u);
            }
            case "user/re_send_security_code":
                if (p("phone", p).isEmpty()) {
                    throw new Fail("PARAM_ERROR", "请输入手机号");
                }
                sendCode(p("phone", p));
                return map();
            case "user/send_code_forget_psw":
                if (!users.containsKey(p("phone", p))) {
                    throw new Fail("NO_REGISTER", "该手机号尚未注册");
                }
                sendCode(p("phone", p));
                return map();
            case "user/reset_password": {
                User u = users.get(p("phone", p));
                if (u == null) {
                    throw new Fail("NO_REGISTER", "该手机号尚未注册");
                }
                checkCode(u.phone, p("securityCode", p));
                if (p("newPassword", p).isEmpty()) {
                    throw new Fail("PARAM_ERROR", "请输入新密码");
                }
                u.password = p("newPassword", p);
                return map();
            }
            case "user/modify_password": {
                User u = caller(userId);
                if (u.password == null || !u.password.equals(p("oldPassword", p))) {
                    throw new Fail("WRONG_PASSWORD", "原密码错误");
                }
                if (p("newPassword", p).isEmpty() || !p("newPassword", p).equals(p("confirmNewPassword", p))) {
                    throw new Fail("PARAM_ERROR", "两次输入的新密码不一致");
                }
                u.password = p("newPassword", p);
                return map();
            }
            case "user/repair_user_info": {
                User u = caller(userId);
                if (p("realName", p).isEmpty() || p("idCardNum", p).isEmpty()) {
                    throw new Fail("PARAM_ERROR", "请填写真实姓名和身份证号");
                }
                u.realName = p("realName", p);
                u.idNum = p("idCardNum", p);
                return map();
            }
            case "user/get_detail_by_id": {
                User u = null;
                for (User each : users.values()) {
                    if (each.id.equals(p("userId", p))) {
                        u = each;
                    }
                }
                if (u == null) {
                    throw new Fail("NOT_FOUND", "用户不存在");
                }
                return map("userId", u.id, "status", 1, "phone", u.phone, "avater", 0, "nickName", u.nickName,
                        "realName", u.realName, "idNum", u.idNum, "birthday", "", "city", "", "sign", "",
                        "createTime", u.createTime, "sex", 0, "dimensionsCode", 0, "lng", u.lng, "lat", u.lat);
            }

            case "store/status": {
                Store s = storeOfUser(caller(userId).id);
                return s == null ? map("storeStatus", 0, "storeId", "") : map("storeStatus", s.status, "storeId", s.id);
            }
            case "store/apply": {
                User u = caller(userId);
                if (p("name", p).isEmpty() || p("phone", p).isEmpty() || p("address", p).isEmpty()
                        || p("idcardPic", p).isEmpty() || p("buzLicencePic", p).isEmpty()) {
                    throw new Fail("PARAM_ERROR", "请填写完整的入驻信息");
                }
                Store s = storeOfUser(u.id);
                if (s == null) {
                    s = newStore(u);
                }
                s.name = p("name", p);
                s.address = p("address", p);
                s.mobPhone = p("phone", p);
                s.telephone = p("phone", p);
                s.identityPic = pictures.getOrDefault(p("idcardPic", p), p("idcardPic", p));
                s.buzLicensePic = pictures.getOrDefault(p("buzLicencePic", p), p("buzLicencePic", p));
                s.isHospital = "true".equals(p("isHospital", p));
                s.latitude = p("latitude", p);
                s.longitude = p("longitude", p);
                s.applyTime = now();
                s.status = 1;
                return map("storeId", s.id);
            }
            case "store/upload_identity_pic":
                caller(userId);
                return map("identityPicId", savePicture(uploads, "idCardPic"));
            case "store/upload_buzLicense_pic":
                caller(userId);
                return map("buzLicensePicId", savePicture(uploads, "buzLicensePic"));
            case "store/upload_album": {
                Store s = callerStore(userId);
                String id = savePicture(uploads, "pic");
                s.albums.put(id, pictures.get(id));
                return map("picId", id, "bigPicName", pictures.get(id));
            }
            case "store/update_store_icon": {
                Store s = callerStore(userId);
                s.iconUrl = pictures.get(savePicture(uploads, "icon"));
                return map("storeImgName", s.iconUrl);
            }
            case "store/home_page": {
                Store s = store(p("storeId", p));
                String today = LocalDate.now().toString();
                int todayOrders = 0;
                for (Order o : orders(s)) {
                    if (o.createTime.startsWith(today)) {
                        todayOrders++;
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Commodity c : commodities(s)) {
                    list.add(map("id", c.id, "storeId", c.storeId, "typeId", c.typeId, "title", c.title,
                            "serviceDescription", c.description, "price", c.price, "activityPrice", c.activityPrice,
                            "bigPicName", c.picUrl, "smallPicName", c.picUrl, "createTime", c.createTime,
                            "isDel", false));
                }
                return map("todayOrders", String.valueOf(todayOrders), "todayVisitors", String.valueOf(s.todayVisitors),
                        "storeImgName", s.iconUrl, "address", s.address, "applyTime", s.applyTime,
                        "buzLicensePic", s.buzLicensePic, "createTime", s.createTime, "isHospital", s.isHospital,
                        "storeId", s.id, "identityPic", s.identityPic, "latitude", s.latitude,
                        "longitude", s.longitude, "mobPhone", s.mobPhone, "qrCode", s.qrUrl, "isReservation", false,
                        "status", s.status, "storeDescription", s.description, "storeName", s.name,
                        "throughPassTime", s.throughPassTime, "type", 0, "userId", s.userId,
                        "businessTime", s.businessTime, "telephone", s.telephone, "commoditys", list);
            }
            case "store/detail": {
                Store s = store(p("storeId", p));
                List<Object> albums = new ArrayList<>();
                for (Map.Entry<String, String> e : s.albums.entrySet()) {
                    albums.add(map("picId", e.getKey(), "bigPicName", e.getValue(), "smallPicName", e.getValue()));
                }
                List<Object> typeList = new ArrayList<>();
                for (CommodityType t : types) {
                    typeList.add(map("commodityTypeId", t.id, "title", t.title, "description", t.description,
                            "bigPicName", t.picUrl, "smallPicName", t.picUrl, "selected", s.serviceIds.contains(t.id)));
                }
                return map("albums", albums, "typeList", typeList);
            }
            case "store/set": {
                caller(userId);
                Store s = store(p("storeId", p));
                s.description = p("description", p);
                s.businessTime = p("businessTime", p);
                s.telephone = p("telephone", p);
                s.serviceIds.clear();
                for (String id : p("serviceIds", p).split(",")) {
                    if (!id.trim().isEmpty()) {
                        s.serviceIds.add(id.trim());
                    }
                }
                return map();
            }
            case "store/delete_album_pic": {
                Store s = store(p("storeId", p));
                if (s.albums.remove(p("albumPicId", p)) == null) {
                    throw new Fail("NOT_FOUND", "图片不存在");
                }
                return map();
            }
            case "store/share":
                callerStore(userId);
                return map("title", "宠物店铺推荐", "contents", "$ 欢迎您的爱宠到店体验，扫码即可预约服务",
                        "url", BASE + "/html5/store/share/index.html");

            case "commodity_type/get_all": {
                List<Object> list = new ArrayList<>();
                for (CommodityType t : types) {
                    list.add(map("commodityTypeId", t.id, "title", t.title, "description", t.description,
                            "bigPicName", t.picUrl, "smallPicName", t.picUrl));
                }
                return map("commodityTypes", list);
            }
            case "commodity/to_save": {
                Store s = store(p("storeId", p));
                if (type(p("typeId", p)) == null) {
                    throw new Fail("PARAM_ERROR", "服务类型不存在");
                }
                checkPrices(p);
                return map("id", addCommodity(s, p("typeId", p), p("serviceDescription", p), p("price", p),
                        p("activityPrice", p)).id);
            }
            case "commodity/update": {
                Commodity c = commodity(p("commodityId", p));
                checkPrices(p);
                if (type(p("typeId", p)) != null) {
                    c.typeId = p("typeId", p);
                    c.title = type(c.typeId).title;
                }
                c.description = p("serviceDescription", p);
                c.price = p("price", p);
                c.activityPrice = p("activityPrice", p);
                return map();
            }
            case "commodity/delete":
                commodity(p("commodityId", p)).deleted = true;
                return map();

            case "order/get_by_type": {
                Store s = store(p("storeId", p));
                String type = p("type", p);
                List<Object> list = new ArrayList<>();
                for (Order o : orders(s)) {
                    if ("0".equals(type) && o.status == 0 || "1".equals(type) && o.status == 1
                            || "2".equals(type) && (o.status == 2 || o.status == 3)) {
                        list.add(orderJson(o));
                    }
                }
                return map("orderExpands", list);
            }
            case "order/accept_or_refused": {
                Order o = order(p("orderId", p));
                if (o == null) {
                    throw new Fail("NOT_FOUND", "订单不存在");
                }
                String to = p("status", p);
                if ("1".equals(to) && o.status == 0 || "2".equals(to) && o.status == 0 || "3".equals(to) && o.status == 1) {
                    o.status = Integer.parseInt(to);
                    return map("orderId", o.id, "status", o.status);
                }
                throw new Fail("PARAM_ERROR", "订单状态已变化，请刷新后重试");
            }
            case "order/update_processing": {
                Order o = order(p("orderId", p));
                if (o == null) {
                    throw new Fail("NOT_FOUND", "订单不存在");
                }
                if (p("inTime", p).isEmpty()) {
                    throw new Fail("PARAM_ERROR", "请选择到店时间");
                }
                o.inTime = minutes(p("inTime", p));
                o.outTime = minutes(p("outTime", p));
                o.remark = p("remark", p);
                return map();
            }
            case "order/search_by_key": {
                Store s = store(p("storeId", p));
                String key = p("keyWords", p).trim();
                List<Object> list = new ArrayList<>();
                for (Order o : orders(s)) {
                    if (!key.isEmpty() && (o.id.contains(key) || o.userPhone.contains(key))) {
                        list.add(orderJson(o));
                    }
                }
                return map("orderExpands", list);
            }
            case "order/new_cnt": {
                String uid = p("userId", p).isEmpty() ? userId : p("userId", p);
                Store s = uid == null ? null : storeOfUser(uid);
                int count = 0;
                if (s != null) {
                    for (Order o : orders(s)) {
                        if (o.status == 0) {
                            count++;
                        }
                    }
                }
                return map("newOrderCnt", count);
            }

            case "vip/get_by_storeId": {
                Store s = store(p("storeId", p));
                List<Object> list = new ArrayList<>();
                for (Member m : members) {
                    if (m.storeId.equals(s.id)) {
                        list.add(map("vipId", m.vipId, "userId", m.userId, "storeId", m.storeId, "phone", m.phone,
                                "nickName", m.nickName, "pinyin", m.pinyin, "bigPicName", m.avatarUrl,
                                "smallPicName", m.avatarUrl, "city", m.city));
                    }
                }
                return map("vipList", list);
            }
            case "pet/list_by_user": {
                List<Object> list = new ArrayList<>();
                for (Pet pet : pets) {
                    if (pet.userId.equals(p("userId", p))) {
                        list.add(map("id", pet.id, "userId", pet.userId, "name", pet.name, "petBreet", pet.breedId,
                                "petBreetName", pet.breedName, "sex", pet.sex, "birthday", pet.birthday,
                                "headPortrait", pet.picUrl, "smallHeadPortraitName", pet.picUrl,
                                "bigHeadPortraitName", pet.picUrl, "petCard", pet.petCard, "describe", pet.describe,
                                "distanceAlarm", "", "isDel", false));
                    }
                }
                return map("pets", list);
            }
            case "message/get_by_type": {
                User u = caller(userId);
                List<Object> list = new ArrayList<>();
                for (Message m : messages) {
                    if (m.userId.equals(u.id) && m.createTime.compareTo(p("lastTime", p)) > 0) {
                        list.add(map("id", m.id, "messageId", m.id, "messageType", "0", "title", m.title,
                                "content", m.content, "createTime", m.createTime, "receiveUserId", m.userId,
                                "readStatus", m.readStatus, "sendStatus", 1));
                    }
                }
                return map("messageSendList", list);
            }

            case "coupon/exchange": {
                Store s = callerStore(userId);
                String digits = p("phone", p);
                String code = p("consumePassword", p);
                if (digits.length() != 4 || code.isEmpty()) {
                    throw new Fail("PARAM_ERROR", "请输入手机号后4位和优惠券码");
                }
                for (Coupon c : coupons) {
                    if (c.code.equals(code) && c.phone.endsWith(digits)) {
                        if (c.consumeStoreId != null) {
                            throw new Fail("PARAM_ERROR", "该优惠券已兑换");
                        }
                        c.consumeStoreId = s.id;
                        c.consumeTime = now();
                        return map("amount", c.amount, "couponId", c.couponId);
                    }
                }
                throw new Fail("NOT_FOUND", "优惠券码或手机号不正确");
            }
            case "coupon/getByStoreId": {
                Store s = store(p("storeId", p));
                return map("totalMoney", unsettledSum(s), "couponUsers", couponList(unsettled(s.id)));
            }
            case "coupon/getMoneyCnt":
                return map("money", unsettledSum(store(p("storeId", p))));
            case "coupon/getByBillId":
                for (Bill b : bills) {
                    if (b.id.equals(p("billId", p))) {
                        return map("couponUsers", couponList(b.coupons));
                    }
                }
                throw new Fail("NOT_FOUND", "账单不存在");

            case "bill/billCoupons": {
                Store s = store(p("storeId", p));
                List<Coupon> taken = unsettled(s.id);
                if (taken.isEmpty()) {
                    throw new Fail("PARAM_ERROR", "暂无可结算的金额");
                }
                Bill b = new Bill();
                b.id = nextId();
                b.storeId = s.id;
                b.type = "2".equals(p("type", p)) ? 2 : 1;
                b.alipayName = p("alipayName", p);
                b.ownerName = p("ownerName", p);
                b.bankName = p("bankName", p);
                b.cardNum = p("cardNum", p);
                b.money = unsettledSum(s);
                b.createTime = now();
                b.arrivalTime = LocalDate.now().plusDays(3).toString();
                for (Coupon c : taken) {
                    c.billId = b.id;
                    b.coupons.add(c);
                }
                bills.add(b);
                return map("billId", b.id, "type", b.type, "alipayName", b.alipayName, "ownerName", b.ownerName,
                        "bankName", b.bankName, "cardNum", b.cardNum, "money", String.valueOf(b.money),
                        "arrivalTime", b.arrivalTime, "state", b.state);
            }
            case "bill/getByStoreId": {
                Store s = store(p("storeId", p));
                List<Object> list = new ArrayList<>();
                for (Bill b : bills(s)) {
                    List<String> names = new ArrayList<>();
                    for (Coupon c : b.coupons) {
                        if (!names.contains(c.name)) {
                            names.add(c.name);
                        }
                    }
                    list.add(map("billId", b.id, "couponName", String.join("、", names),
                            "couponCnt", String.valueOf(b.coupons.size()), "money", b.money, "createTime", b.createTime,
                            "type", String.valueOf(b.type), "bankName", b.bankName, "cardNum", b.cardNum,
                            "alipayName", b.alipayName, "ownerName", b.ownerName, "state", b.state,
                            "reckoningTime", b.reckoningTime, "reckoningUserId", "", "shopName", s.name,
                            "storeId", s.id));
                }
                return map("billExpands", list);
            }
            case "bill/all_bank": {
                List<Object> list = new ArrayList<>();
                for (Bank b : banks) {
                    list.add(map("id", b.id, "name", b.name, "shortName", b.shortName, "isDel", false));
                }
                return map("bankList", list);
            }

            case "appProperties/get_service_msg":
                return map("phone", hotline);
            case "appVersion/get":
                if (newerDescription == null) {
                    throw new Fail("NO_UPDATE", "当前已是最新版本");
                }
                return map("description", newerDescription, "url", newerUrl);
            case "appProperties/get_CyWebImg":
                return map("cyWebImg", webImageUrl);
            default:
                throw new Fail("NOT_FOUND", "接口不存在");
        }
    }

    // ---------------------------------------------------------------- helpers of the endpoints

    private static String p(String name, Map<String, String> p) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    private User caller(String userId) {
        if (userId != null) {
            for (User u : users.values()) {
                if (u.id.equals(userId)) {
                    return u;
                }
            }
        }
        throw new Fail("NO_LOGIN", "请先登录");
    }

    private Store callerStore(String userId) {
        Store s = storeOfUser(caller(userId).id);
        if (s == null) {
            throw new Fail("NOT_FOUND", "您还没有店铺");
        }
        return s;
    }

    private Store storeOfUser(String userId) {
        for (Store s : stores) {
            if (s.userId.equals(userId)) {
                return s;
            }
        }
        return null;
    }

    private Store store(String id) {
        for (Store s : stores) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        throw new Fail("NOT_FOUND", "店铺不存在");
    }

    private Store newStore(User u) {
        Store s = new Store();
        s.id = nextId();
        s.userId = u.id;
        s.createTime = now();
        s.qrUrl = putFile("qr_" + s.id + ".png", qrPng(BASE + "/store?storeId=" + s.id));
        stores.add(s);
        return s;
    }

    private CommodityType type(String id) {
        for (CommodityType t : types) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    private void addType(String id, String title, String description, int rgb) {
        CommodityType t = new CommodityType();
        t.id = id;
        t.title = title;
        t.description = description;
        t.picUrl = putFile("type_" + id + ".png", squarePng(rgb));
        types.add(t);
    }

    private Commodity commodity(String id) {
        for (Commodity c : commodities) {
            if (c.id.equals(id) && !c.deleted) {
                return c;
            }
        }
        throw new Fail("NOT_FOUND", "服务不存在");
    }

    private static void checkPrices(Map<String, String> p) {
        try {
            new BigDecimal(p("price", p));
            new BigDecimal(p("activityPrice", p));
        } catch (NumberFormatException e) {
            throw new Fail("PARAM_ERROR", "价格格式不正确");
        }
    }

    private List<Coupon> unsettled(String storeId) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons) {
            if (storeId.equals(c.consumeStoreId) && c.billId == null) {
                list.add(c);
            }
        }
        return list;
    }

    private static List<Object> couponList(List<Coupon> list) {
        List<Object> out = new ArrayList<>();
        for (Coupon c : list) {
            String status = c.billId != null ? "2" : c.consumeStoreId != null ? "1" : "0";
            out.add(map("couponId", c.couponId, "couponName", c.name, "consumePassword", c.code, "amount", c.amount,
                    "phone", c.phone, "nickName", c.nickName, "userId", c.userId,
                    "consumeStoreId", c.consumeStoreId == null ? "" : c.consumeStoreId,
                    "consumeTime", c.consumeTime == null ? "" : c.consumeTime, "effBeginDate", c.effBeginDate, "effEndDate", c.effEndDate,
                    "receiveTime", c.receiveTime, "rewardMsg", c.rewardMsg, "extraBonus", "", "status", status,
                    "totalMoney", String.valueOf(c.amount)));
        }
        return out;
    }

    private static Map<String, Object> orderJson(Order o) {
        return map("orderId", o.id, "storeId", o.storeId, "commodityId", o.commodityId,
                "commodityTypeId", o.commodityTypeId, "title", o.title, "status", o.status, "createTime", o.createTime,
                "inTime", o.inTime, "outTime", o.outTime, "remark", o.remark, "leaveMsg", o.leaveMsg,
                "userId", o.userId, "userName", o.userName, "userPhone", o.userPhone, "petId", o.petId,
                "petBreet", o.petBreet, "age", o.age, "petAge", o.petAge, "petAddress", o.petAddress,
                "isShuttle", o.isShuttle, "isCare", o.isCare, "isDel", false, "cannelReason", o.cannelReason);
    }

    /** "yyyy-MM-dd HH:mm" from a picker text with one or more ":00" appended. */
    private static String minutes(String time) {
        return time.length() > 16 && time.charAt(16) == ':' ? time.substring(0, 16) : time;
    }

    private Map<String, Object> session(User u) {
        // A token is "token=" plus two random longs in hex. Tokens never expire and live only in
        // memory, and a new login adds a token without dropping the user's older ones.
        String token = "token=" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u.id);
        return map("access_token", token, "userId", u.id);
    }

    /**
     * Unlike a live backend, no SMS goes out. The code is padded to six digits (42 becomes
     * 000042), stored for the phone in place of any earlier code, and printed to standard output;
     * tests can also read it through smsCode.
     */
    private void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS " + phone + ": " + code);
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Fail("WRONG_CODE", "验证码错误");
        }
    }

    private String savePicture(Map<String, Upload> uploads, String field) {
        Upload up = uploads.get(field);
        if (up == null || up.data.length == 0) {
            throw new Fail("PARAM_ERROR", "请选择要上传的图片");
        }
        String ext = "png";
        int dot = up.fileName == null ? -1 : up.fileName.lastIndexOf('.');
        if (dot >= 0 && dot < up.fileName.length() - 1) {
            ext = up.fileName.substring(dot + 1).toLowerCase();
        }
        String id = nextId();
        pictures.put(id, putFile("pic_" + id + "." + ext, up.data));
        return id;
    }

    private String putFile(String name, byte[] data) {
        files.put(name, data);
        return BASE + "/files/" + name;
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return LocalDateTime.now().format(SECONDS);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- files it makes

    private static byte[] squarePng(int rgb) {
        int size = 120;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean inner = x >= 30 && x < 90 && y >= 30 && y < 90;
                img.setRGB(x, y, inner ? 0xFFFFFF : rgb);
            }
        }
        return png(img);
    }

    /** A 25-module QR-style picture: three finder squares and modules drawn from the text. */
    private static byte[] qrPng(String text) {
        int n = 25;
        int scale = 6;
        int quiet = 4;
        // Seeding with the text's hashCode gives the same picture for the same text on every run.
        // The modules are random bits, not an encoding of the text, so scanning the picture yields
        // nothing.
        Random bits = new Random(text.hashCode());
        boolean[][] dark = new boolean[n][n];
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                dark[y][x] = bits.nextBoolean();
            }
        }
        for (int[] corner : new int[][] {{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            for (int y = -1; y < 8; y++) {
                for (int x = -1; x < 8; x++) {
                    int cx = corner[0] + x;
                    int cy = corner[1] + y;
                    if (cx < 0 || cy < 0 || cx >= n || cy >= n) {
                        continue;
                    }
                    boolean ring = x == 0 || y == 0 || x == 6 || y == 6;
                    boolean core = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                    dark[cy][cx] = x >= 0 && y >= 0 && x < 7 && y < 7 && (ring || core);
                }
            }
        }
        int size = (n + 2 * quiet) * scale;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x / scale - quiet;
                int my = y / scale - quiet;
                boolean on = mx >= 0 && my >= 0 && mx < n && my < n && dark[my][mx];
                img.setRGB(x, y, on ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A small zip in the shape of an app package. */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("<manifest package=\"com.jalrivex.merchant\"/>".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(new byte[] {'d', 'e', 'x', '\n', '0', '3', '5', 0});
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- form, multipart and JSON

    private static void parseForm(String body, Map<String, String> p) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> p,
                                       Map<String, Upload> uploads) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersAt = start + 2; // after CRLF
            int dataAt = indexOf(body, headerEnd, headersAt);
            int next = indexOf(body, delimiter, headersAt);
            if (dataAt < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersAt, dataAt - headersAt, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, dataAt + 4, Math.max(dataAt + 4, next - 2)); // drop CRLF
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    Upload up = new Upload();
                    up.fileName = fileName;
                    up.data = data;
                    uploads.put(name, up);
                } else {
                    p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(name + "=")) {
                    return part.substring(name.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String ok(Map<String, Object> data) {
        return json(map("code", "SUCCESS", "msg", "", "data", data));
    }

    private static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, item);
            }
            sb.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else {
            String s = value.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
