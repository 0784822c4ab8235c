/*
 * Replacement backend server: a stand-in for the app's own backend (ProjectConfig.BASEURL,
 * MERCHANTURL, ADVPICURL), which cannot be had. Plain Java 17 (the JDK's HttpServer) and Gson; it
 * binds to 127.0.0.1 only. State is kept in memory (Backend), seeded from data/seed.json.
 *
 * Start:  java -cp <classes>:gson.jar stubserver.StubServer [port]   (0 or nothing = any free port)
 * then start the app / tests with
 *   -Dhandinfo.baseurl=http://127.0.0.1:<port>/v1.4/
 *   -Dhandinfo.merchanturl=http://127.0.0.1:<port>/merchant/
 *   -Dhandinfo.advpicurl=http://127.0.0.1:<port>/uploadfile/advmng/
 * The seed file is found through -Dstubserver.data=<dir> or as stubs/server/data/ above the working
 * directory; the update apk through -Dstubserver.apk=<file> or data/<update.file>.
 *
 * Routes: /v1.4/index.php, system.php, sms.php, apple.php (API calls by "action", HTML pages by
 * "mod" + "action" / "view"), /v1.4/update/<apk>, /v1.4/payclick, /v1.4/dianjiloadmore;
 * /merchant/pay/weixin/weixinh5.php, /merchant/pay/zhifubao/zhifubaoh5.php, zhifubaoapp.php,
 * /merchant/pay/h5pay.php; /uploadfile/advmng/<name> (ad pictures, drawn).
 *
 * Pay SDK (com.mibenia.paysdk) order request: POST (form or JSON) /mibenia/order or
 * /v1.4/mibenia/order with orderId, subject, body, amount (cents), channel, timestamp. Answer:
 *   {"code":0,"message":"success","sign":"...","payInfo":{"tradeNo":..,"orderId":..,"amount":..,
 *    "channel":..,"subject":..,"body":..,"timestamp":..,"status":"WAIT_BUYER_PAY","payUrl":..}}
 * sign = Base64(SHA256withRSA(UTF-8 bytes of the payInfo JSON text)), where the text is payInfo
 * exactly as it appears in the answer (compact, keys in this order, no HTML escaping: what Gson's
 * JsonElement.toString() gives for the parsed payInfo). The RSA key pair (2048 bit) is made at
 * start; GET /mibenia/publickey (or /v1.4/mibenia/publickey) answers its public key as text,
 * Base64 of the X.509 encoding. An error answers {"code":1..,"message":..}. Nothing marks an order
 * paid except a balance payment and, only in a server made with testHooks (tests),
 * /test/credit?GUID|Mobile=..&Money=.. and /test/markpaid?OrderNo=...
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

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final List<String> PAY_ACTIONS = Arrays.asList("GetWeixinPay", "GetZhiFuBaoPay", "DxGetWeixinPay", "DxZhiFuBaoPay");
    static Path dataDir;

    private final HttpServer http;
    private final Backend backend;
    private final boolean testHooks;
    private final KeyPair keys;
    private int payCount;

    public StubServer(int port) throws IOException {
        this(port, false);
    }

    /**
     * @param testHooks true only from tests: enables /test/credit and /test/markpaid
     */
    public StubServer(int port, boolean testHooks) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.testHooks = testHooks;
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

    public String merchantUrl() {
        return "http://127.0.0.1:" + port() + "/merchant/";
    }

    public String advPicUrl() {
        return "http://127.0.0.1:" + port() + "/uploadfile/advmng/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on port " + s.port() + "; start the app with");
        System.out.println("  -Dhandinfo.baseurl=" + s.baseUrl());
        System.out.println("  -Dhandinfo.merchanturl=" + s.merchantUrl());
        System.out.println("  -Dhandinfo.advpicurl=" + s.advPicUrl());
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

    /** The update apk, or null when there is none. */
    static Path apkFile(String rel) {
        String prop = System.getProperty("stubserver.apk");
        Path p = prop != null ? Paths.get(prop) : dataDir.resolve(rel);
        return Files.isRegularFile(p) ? p : null;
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
            } else if (path.equals("/mibenia/publickey")) {
                send(ex, 200, "text/plain; charset=utf-8", Base64.getEncoder().encode(keys.getPublic().getEncoded()));
            } else if (path.equals("/mibenia/order")) {
                text(ex, "application/json; charset=utf-8", payOrder(r));
            } else if (path.startsWith("/test/") && testHooks) {
                json(ex, path.equals("/test/credit") ? backend.credit(r) : backend.markPaid(r));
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
            } else if (error == null && o != null && Math.round(o.amount * 100) != amount) {
                error = "amount does not match the order";
            }
        }
        if (error != null) {
            answer.addProperty("code", 1);
            answer.addProperty("message", error);
            return answer.toString();
        }
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("tradeNo", "MBN" + System.currentTimeMillis() + (++payCount));
        payInfo.addProperty("orderId", r.p("orderId"));
        payInfo.addProperty("amount", amount);
        payInfo.addProperty("channel", r.p("channel"));
        payInfo.addProperty("subject", r.p("subject"));
        payInfo.addProperty("body", r.p("body"));
        payInfo.addProperty("timestamp", r.p("timestamp"));
        payInfo.addProperty("status", "WAIT_BUYER_PAY");
        payInfo.addProperty("payUrl", r.merchant + "pay/h5pay.php?OrderNo=" + (o == null ? r.p("orderId") : o.orderNo)
                + "&channel=" + r.p("channel"));
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(keys.getPrivate());
            sig.update(payInfo.toString().getBytes(StandardCharsets.UTF_8));
            answer.addProperty("code", 0);
            answer.addProperty("message", "success");
            answer.addProperty("sign", Base64.getEncoder().encodeToString(sig.sign()));
            answer.add("payInfo", payInfo);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return answer.toString();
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
