/*
 * Replacement backend server: a stand-in for the app's own backend (ProjectConfig.BASEURL,
 * MERCHANTURL, ADVPICURL), which cannot be had. Plain Java 17 (the JDK's HttpServer) and Gson; it
 * binds to 127.0.0.1 only. State is kept in memory (Backend), seeded from data/seed.json.
 *
 * Start:  java -cp <classes>:gson.jar stubserver.StubServer [port]   (or -Dstubserver.port; 0 or nothing = any free port)
 * then start the app / tests with
 *   -Dhandinfo.baseurl=http://127.0.0.1:<port>/v1.4/
 *   -Dhandinfo.merchanturl=http://127.0.0.1:<port>/merchant/
 *   -Dhandinfo.advpicurl=http://127.0.0.1:<port>/uploadfile/advmng/
 *   -Dhandinfo.qqunionidurl=http://127.0.0.1:<port>/oauth2.0/me
 *   -Dhandinfo.paykey=<the public key it prints>
 * The seed file is found through -Dstubserver.data=<dir> or as stubs/server/data/ above the working
 * directory; the update apk through -Dstubserver.apk=<file> or data/<update.file>, else the server
 * makes one (a zip with a note) at first need.
 *
 * Routes: /v1.4/index.php, system.php, sms.php, apple.php (API calls by "action", HTML pages by
 * "mod" + "action" / "view"), /v1.4/update/<apk>, /v1.4/files/<attachment> (PDF), /v1.4/payclick,
 * /v1.4/dianjiloadmore;
 * /merchant/pay/weixin/weixinh5.php, /merchant/pay/zhifubao/zhifubaoh5.php, zhifubaoapp.php,
 * /merchant/pay/h5pay.php; /uploadfile/advmng/<name> (ad pictures, drawn); /oauth2.0/me (QQ's unionid
 * look-up: callback( {"client_id":..,"openid":..,"unionid":..} ); with ids derived from access_token).
 *
 * Pay SDK (com.mibenia.paysdk) order request: POST (form or JSON) /mibenia/order or
 * /v1.4/mibenia/order with orderId, subject, body, amount (cents), channel, timestamp, notifyUrl.
 * Answer: {"code":"","message":"success","sign":"...","payInfo":"<text>"} where the text is the
 * JSON {"message":..,"channelType":{the channel's pay parameters, the SDK's PayParams fields}},
 * computed from the order (trade number, amount, subject, body; signed where the channel's form is).
 * sign = Base64(SHA256withRSA(UTF-8 bytes of the payInfo text)). The RSA key pair (2048 bit) is made at
 * start; its public key (publicKey(), printed by main) is the app's setting handinfo.paykey, never
 * served. An error answers {"code":1..,"message":..}. Nothing here credits a
 * balance or marks an order paid except a balance payment (the tests do both on the Backend
 * directly). /test/code?Mobile=.. answers the check code last sent to that mobile (what the phone
 * would receive by SMS).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final List<String> PAY_ACTIONS = Arrays.asList("GetWeixinPay", "GetZhiFuBaoPay", "DxGetWeixinPay", "DxZhiFuBaoPay");
    /** This pay server's own merchant accounts at the channels (no channel is reachable here). */
    static final String PARTNER = "2088000000000001", WX_APP_ID = "wx00000000000000a1", WX_MCH_ID = "1900000001",
            MERCHANT_KEY = "k0000000000000000000000000000001";
    /** The app's id at QQ sign-in, as QQ's look-up names it. */
    static final String QQ_APP_ID = "100000001";
    static Path dataDir;

    private final HttpServer http;
    final Backend backend;
    private final KeyPair keys;
    private int payCount;

    public StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        dataDir = findDataDir();
        backend = new Backend(new String(Files.readAllBytes(dataDir.resolve("seed.json")), StandardCharsets.UTF_8));
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v1.4/";
    }

    /** The pay key's public half, Base64 of the X.509 encoding: the app's handinfo.paykey. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public String merchantUrl() {
        return "http://127.0.0.1:" + port() + "/merchant/";
    }

    public String advPicUrl() {
        return "http://127.0.0.1:" + port() + "/uploadfile/advmng/";
    }

    public String qqUnionIdUrl() {
        return "http://127.0.0.1:" + port() + "/oauth2.0/me";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 0));
        System.out.println("stub server on port " + s.port() + "; start the app with");
        System.out.println("  -Dhandinfo.baseurl=" + s.baseUrl());
        System.out.println("  -Dhandinfo.merchanturl=" + s.merchantUrl());
        System.out.println("  -Dhandinfo.advpicurl=" + s.advPicUrl());
        System.out.println("  -Dhandinfo.qqunionidurl=" + s.qqUnionIdUrl());
        System.out.println("  -Dhandinfo.paykey=" + s.publicKey());
    }

    static Path findDataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) {
            return Paths.get(prop);
        }
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            for (Path c : new Path[]{p.resolve("stubs/server/data"), p.resolve("data")}) {
                if (Files.exists(c.resolve("seed.json"))) {
                    return c;
                }
            }
        }
        throw new IllegalStateException("seed.json not found: set -Dstubserver.data=<dir>");
    }

    /** The update apk: the file given, else one the server makes (null only when it can't). */
    static Path apkFile(String rel) {
        String prop = System.getProperty("stubserver.apk");
        Path p = prop != null ? Paths.get(prop) : dataDir.resolve(rel);
        return Files.isRegularFile(p) ? p : madeApk();
    }

    private static Path madeApk;

    /** An update package made at first need (no binary is shipped): a zip holding a note of what it is. */
    static synchronized Path madeApk() {
        if (madeApk == null) {
            try {
                Path p = Files.createTempFile("stubserver-update", ".apk");
                p.toFile().deleteOnExit();
                try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(p))) {
                    zip.putNextEntry(new ZipEntry("assets/update.txt"));
                    zip.write("Update package made by the replacement server.\n".getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                madeApk = p;
            } catch (IOException e) {
                return null;
            }
        }
        return madeApk;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Backend.Req r = request(ex);
            String path = r.path;
            if (path.startsWith("/v1.4/")) {
                path = path.substring(5);
            }
            if (r.path.startsWith("/uploadfile/advmng/")) {
                send(ex, 200, "image/png", picture(r.path.substring(r.path.lastIndexOf('/') + 1)));
            } else if (path.equals("/mibenia/order")) {
                text(ex, "application/json; charset=utf-8", payOrder(r));
            } else if (path.equals("/test/code")) {
                json(ex, backend.code(r));
            } else if (r.path.startsWith("/v1.4/files/")) {
                byte[] pdf = Pages.attachment(backend, r.path.substring("/v1.4/files/".length()));
                send(ex, pdf == null ? 404 : 200, pdf == null ? "text/plain" : "application/pdf",
                        pdf == null ? "no file".getBytes(StandardCharsets.UTF_8) : pdf);
            } else if (r.path.startsWith("/v1.4/update/")) {
                Path apk = apkFile(r.path.substring(6));
                if (apk == null) {
                    send(ex, 404, "text/plain", "no apk".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk));
                }
            } else if (r.path.matches("/v1\\.4/(index|system|sms|apple)\\.php")) {
                String page = Pages.page(backend, r);
                if (page != null) {
                    text(ex, page.startsWith("{") ? "application/json; charset=utf-8" : "text/html; charset=utf-8", page);
                } else {
                    json(ex, backend.call(r));
                }
            } else if (r.path.equals("/v1.4/payclick") || r.path.equals("/v1.4/dianjiloadmore")) {
                text(ex, "text/html; charset=utf-8", Pages.html(r.path.endsWith("payclick") ? "购买" : "登录",
                        "<p>请在应用中完成" + (r.path.endsWith("payclick") ? "购买" : "登录") + "。</p>"));
            } else if (r.path.equals("/oauth2.0/me")) {
                text(ex, "text/javascript; charset=utf-8", qqMe(r));
            } else if (r.path.equals("/merchant/pay/h5pay.php")) {
                text(ex, "text/html; charset=utf-8", Pages.h5pay(backend, r));
            } else if (r.path.matches("/merchant/pay/(weixin/weixinh5|zhifubao/zhifubaoh5|zhifubao/zhifubaoapp)\\.php")) {
                json(ex, PAY_ACTIONS.contains(r.p("action")) ? backend.call(r) : Backend.fail("未知的请求：" + r.p("action")));
            } else {
                send(ex, 404, "text/plain", ("not found: " + r.path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** QQ's unionid look-up, in its JSONP form; the ids follow from the access token. */
    static String qqMe(Backend.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("client_id", QQ_APP_ID);
        o.addProperty("openid", Backend.md5("openid:" + r.p("access_token")).toUpperCase());
        o.addProperty("unionid", "UID_" + Backend.md5("unionid:" + r.p("access_token")).toUpperCase());
        return "callback( " + o + " );\n";
    }

    private Backend.Req request(HttpExchange ex) throws IOException {
        Backend.Req r = new Backend.Req();
        r.path = ex.getRequestURI().getPath();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + port();
        }
        r.base = "http://" + host + "/v1.4/";
        r.merchant = "http://" + host + "/merchant/";
        r.advpic = "http://" + host + "/uploadfile/advmng/";
        parse(r.p, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") || text.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                parse(r.p, text);
            }
        }
        return r;
    }

    /** Query or form text; of a repeated name the last non-empty value counts. */
    static void parse(Map<String, String> into, String raw) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!v.isEmpty() && !v.equals("null") || !into.containsKey(k)) {
                into.put(k, v);
            }
        }
    }

    private static void json(HttpExchange ex, Object o) throws IOException {
        text(ex, "application/json; charset=utf-8", GSON.toJson(o));
    }

    private static void text(HttpExchange ex, String type, String s) throws IOException {
        send(ex, 200, type, s.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ------------------------------------------------------------------ pay SDK, pictures

    private synchronized String payOrder(Backend.Req r) {
        JsonObject answer = new JsonObject();
        long amount;
        try {
            amount = Long.parseLong(r.p("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String error = r.p("orderId").isEmpty() ? "orderId missing" : amount <= 0 ? "amount must be a positive number of cents"
                : r.p("channel").isEmpty() ? "channel missing" : null;
        Backend.Order o;
        synchronized (backend) {
            o = backend.findOrder(r.p("orderId"));
            if (error == null && o != null && o.status == 1) {
                error = "order already paid";
            }
        }
        JsonObject params = error == null ? channelParams(r, o == null ? r.p("orderId") : o.orderNo, amount) : null;
        if (error == null && params == null) {
            error = "channel not supported: " + r.p("channel");
        }
        if (error != null) {
            answer.addProperty("code", 1);
            answer.addProperty("message", error);
            return answer.toString();
        }
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("message", "下单成功");
        payInfo.add("channelType", params);
        String text = payInfo.toString();
        answer.addProperty("code", "");
        answer.addProperty("message", "success");
        answer.addProperty("sign", sign("SHA256withRSA", text));
        answer.addProperty("payInfo", text);
        return answer.toString();
    }

    /**
     * The chosen channel's pay parameters (the SDK's PayParams fields, by name), made from the
     * order: a new trade number, the amount, subject, body and notify URL, signed where the
     * channel's own form carries a signature. Null for an unknown channel.
     */
    private JsonObject channelParams(Backend.Req r, String orderNo, long cents) {
        String tradeNo = "MBN" + System.currentTimeMillis() + (++payCount);
        String time = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        String yuan = String.format("%d.%02d", cents / 100, cents % 100);
        String notify = r.p("notifyUrl").isEmpty() ? r.merchant + "pay/notify.php" : r.p("notifyUrl");
        JsonObject p = new JsonObject();
        switch (r.p("channel")) {
            case "ali_pay_app": {
                String[][] f = {{"partner", PARTNER}, {"sellerId", PARTNER}, {"outTradeNo", tradeNo}, {"subject", r.p("subject")},
                        {"body", r.p("body")}, {"totalFee", yuan}, {"notifyUrl", notify}, {"service", "mobile.securitypay.pay"},
                        {"paymentType", "1"}, {"inputCharset", "utf-8"}};
                String[] names = {"partner", "seller_id", "out_trade_no", "subject", "body", "total_fee", "notify_url", "service",
                        "payment_type", "_input_charset"};
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < f.length; i++) {
                    p.addProperty(f[i][0], f[i][1]);
                    text.append(i == 0 ? "" : "&").append(names[i]).append('=').append(f[i][1]);
                }
                p.addProperty("sign", sign("SHA1withRSA", text.toString()));
                return p;
            }
            case "wx_pay_app": {
                String nonce = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
                String stamp = String.valueOf(System.currentTimeMillis() / 1000);
                String prepay = "wx" + time + payCount;
                p.addProperty("appId", WX_APP_ID);
                p.addProperty("partner", WX_MCH_ID);
                p.addProperty("prepayId", prepay);
                p.addProperty("nonceStr", nonce);
                p.addProperty("timeStamp", stamp);
                p.addProperty("sign", Backend.md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                        + WX_MCH_ID + "&prepayid=" + prepay + "&timestamp=" + stamp + "&key=" + MERCHANT_KEY).toUpperCase());
                return p;
            }
            case "bd_pay_api": {
                String text = "currency=1&goods_name=" + r.p("subject") + "&input_charset=1&order_create_time=" + time
                        + "&order_no=" + tradeNo + "&pay_type=2&return_url=" + notify + "&service_code=1&sign_method=1&sp_no="
                        + PARTNER + "&total_amount=" + cents + "&version=2";
                p.addProperty("baiduOrderInfo", text + "&sign=" + Backend.md5(text + "&key=" + MERCHANT_KEY));
                return p;
            }
            case "yl_pay_api":
                p.addProperty("tn", time + String.format("%07d", payCount));
                return p;
            case "bd_pay_wap":
            case "fq_pay_wap":
                p.addProperty("cashRequest", r.merchant + "pay/h5pay.php?OrderNo=" + orderNo + "&channel=" + r.p("channel"));
                return p;
            case "jd_pay_api": {
                String[][] f = {{"version", "V2.0"}, {"merchant", PARTNER}, {"device", ""}, {"tradeNum", tradeNo},
                        {"tradeName", r.p("subject")}, {"tradeDesc", r.p("body")}, {"tradeTime", time}, {"amount", String.valueOf(cents)},
                        {"orderType", "1"}, {"industryCategoryCode", ""}, {"currency", "CNY"},
                        {"callbackUrl", r.merchant + "pay/h5pay.php?OrderNo=" + orderNo + "&channel=jd_pay_api"}, {"notifyUrl", notify},
                        {"ip", ""}, {"specCardNo", ""}, {"specId", ""}, {"specName", ""}, {"userType", ""}, {"userId", ""},
                        {"expireTime", ""}, {"note", ""}};
                StringBuilder text = new StringBuilder();
                for (String[] kv : f) {
                    p.addProperty(kv[0], kv[1]);
                    text.append(text.length() == 0 ? "" : "&").append(kv[0]).append('=').append(kv[1]);
                }
                p.addProperty("sign", sign("SHA256withRSA", text.toString()));
                return p;
            }
            case "yb_pay_api":
                return p;
            default:
                return null;
        }
    }

    private String sign(String algorithm, String text) {
        try {
            Signature sig = Signature.getInstance(algorithm);
            sig.initSign(keys.getPrivate());
            sig.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sig.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An ad picture: a banner drawn in a colour taken from its name. */
    static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f);
        g.setColor(c);
        g.fillRect(0, 0, 720, 300);
        g.setColor(c.darker());
        for (int x = 0; x < 720; x += 60) {
            g.fillRect(x, 240, 30, 60);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
