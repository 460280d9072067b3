/*
 * Stand-in for the app's server: a small working replacement that listens on 127.0.0.1 only,
 * keeps its data in memory (seeded from seed.json) and computes every answer from that data and
 * the request. It answers in the envelope the app checks ({code, message, data}; code 1 is
 * success, 115/116 a missing or expired token, 15016 real-name certification needed), as plain
 * JSON or, for requests that come encrypted (or when encrypted answers are switched on), in the
 * {encryptKey, data} form of the app's mock mode. Used by the start command and the tests; it
 * never calls anything outside this machine.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalServer {

    /** One endpoint. Returns the envelope's data, or a {@link Raw} answer sent as it is. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final ServerCrypto crypto = new ServerCrypto();
    private volatile boolean encryptAll;
    private volatile boolean verbose;
    private volatile boolean down;
    private final Map<String, Req> lastRequests = new java.util.concurrent.ConcurrentHashMap<>();

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        store.load(Store.readSeed(), url());
        new AppRoutes(this, store).register();
        UserRoutes users = new UserRoutes(this, store);
        users.register();
        new ProductRoutes(this, store).register();
        TradeRoutes trade = new TradeRoutes(this, store);
        trade.register();
        new Pages(this, store, users, trade).register();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). */
    public static LocalServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        LocalServer s = new LocalServer(port);
        s.http.start();
        return s;
    }

    /** The address to give the app, e.g. http://127.0.0.1:8123 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code made for a mobile number (null when none is pending). */
    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }

    /** Makes the token expire now, so the next request with it is answered with code 116. */
    public void expireToken(String token) {
        store.expireToken(token);
    }

    /** How long new tokens live (default seven days). */
    public void setTokenLifetimeMillis(long millis) {
        synchronized (store) {
            store.tokenLifetime = millis;
        }
    }

    /**
     * Publishes a new app version: the version check offers it to apps older than verCode, and forces
     * the update on apps older than minVerCode.
     */
    public void publishVersion(String verCode, String minVerCode) {
        synchronized (store) {
            store.seed.getJSONObject("version").put("verCode", verCode);
            store.seed.getJSONObject("version").put("minVerCode", minVerCode);
        }
    }

    /** While on, every request is answered 503 with no body, as by a server that is down. */
    public void setDown(boolean on) {
        down = on;
    }

    /** Turns the maintenance notice of the app config on or off. */
    public void setMaintenance(boolean on) {
        synchronized (store) {
            store.seed.getJSONObject("appConfig").put("maintainFlag", on ? 1 : 0);
        }
    }

    /** Turns the WeChat cloud gateway switch (the gateway config's wxGateWayFalg) on or off. */
    public void setWxGateWay(boolean on) {
        synchronized (store) {
            store.seed.getJSONObject("appConfig").put("wxGateWay", on);
        }
    }

    /**
     * Answers every API request (/nft-web, /nft-order) in the encrypted {encryptKey, data} form, as
     * the app expects when its mock flag is on (its GET requests carry no body that would tell the
     * server so).
     */
    public void setEncryptResponses(boolean on) {
        encryptAll = on;
    }

    /**
     * A copy of what the app's trades change (users' wallets, points and profiles, goods' owners and
     * listings, orders, chain records), for {@link #restore} to put back.
     */
    public Object snapshot() {
        return store.snapshot();
    }

    /** Puts back the data a {@link #snapshot} copied; goods and orders made since are dropped. */
    public void restore(Object snapshot) {
        store.restore((com.alibaba.fastjson.JSONObject) snapshot);
    }

    /** Logs every request and its answer code on standard output. */
    public void setVerbose(boolean on) {
        verbose = on;
    }

    /** Where generated SMS codes are written (standard output by default). */
    public void setSmsLog(java.util.function.Consumer<String> log) {
        synchronized (store) {
            store.smsLog = log;
        }
    }

    /**
     * The last request that reached a path, as it came (method, headers, raw body; its JSON body
     * decrypted, {@code encrypted} set when it came in the {encryptKey, data} form); null when none did.
     */
    public Req lastRequest(String path) {
        return lastRequests.get(path);
    }

    ServerCrypto crypto() {
        return crypto;
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route whose path continues with one more segment (the {@code {id}} of a Retrofit path). */
    void onPrefix(String prefix, Handler h) {
        prefixRoutes.put(prefix, h);
    }

    private Handler find(Req r) {
        Handler h = routes.get(r.path);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
            if (r.path.startsWith(e.getKey())) {
                r.pathTail = r.path.substring(e.getKey().length());
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        if (down) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        try {
            String path = ex.getRequestURI().getRawPath();
            path = java.net.URLDecoder.decode(path, StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), Req.readAll(ex.getRequestBody()));
            Object answer;
            int code;
            try {
                lastRequests.put(r.path, r);
                readBody(r);
                Handler h = find(r);
                if (h == null) {
                    send(ex, Raw.notFound());
                    log(r, 404);
                    return;
                }
                Object data;
                synchronized (store) {
                    store.expireAll();
                    data = h.handle(r);
                }
                if (data instanceof Raw) {
                    send(ex, (Raw) data);
                    log(r, ((Raw) data).status);
                    return;
                }
                answer = envelope(1, "success", data);
                code = 1;
            } catch (ApiError e) {
                answer = envelope(e.code, e.getMessage(), e.data);
                code = e.code;
            } catch (Exception e) {
                e.printStackTrace();
                answer = envelope(500, "服务器内部错误: " + e, null);
                code = 500;
            }
            String json = J.write(answer);
            // the web pages' own calls (/h5/...) stay plain: the page script reads them
            if (r.encrypted || (encryptAll && r.path.startsWith("/nft-"))) {
                json = J.write(crypto.encryptResponse(json));
            }
            send(ex, Raw.json(json));
            log(r, code);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    /** Parses the JSON body (decrypting the {encryptKey, data} form) or the multipart parts. */
    private void readBody(Req r) {
        String ct = r.contentType().toLowerCase();
        if (ct.startsWith("multipart/")) {
            r.parseMultipart();
            return;
        }
        String text = r.bodyText().trim();
        if (text.isEmpty()) {
            return;
        }
        if (ct.contains("x-www-form-urlencoded")) {
            r.body.putAll(Req.parseQuery(text));
            return;
        }
        Object parsed;
        try {
            parsed = JSON.parse(text);
        } catch (Exception e) {
            throw ApiError.bad("请求体不是 JSON");
        }
        if (!(parsed instanceof JSONObject)) {
            return;
        }
        JSONObject body = (JSONObject) parsed;
        if (body.containsKey("encryptKey") && body.containsKey("data")) {
            r.encrypted = true;
            String plain = crypto.decryptRequest(body.getString("encryptKey"), body.getString("data"));
            Object inner = JSON.parse(plain);
            if (inner instanceof JSONObject) {
                r.body = (JSONObject) inner;
            }
            return;
        }
        r.body = body;
    }

    private static JSONObject envelope(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        }
    }

    private void log(Req r, int code) {
        if (verbose) {
            System.out.println("[stubserver] " + r.method + " " + r.path + " -> " + code
                    + (r.encrypted ? " (encrypted)" : ""));
        }
    }

    /**
     * Runs the server on its own: {@code java stubserver.LocalServer [port] [--encrypt] [--quiet]}.
     * Every SMS code it makes is printed on standard output.
     */
    public static void main(String[] args) throws Exception {
        int port = 8080;
        boolean encrypt = false;
        boolean quiet = false;
        for (String a : args) {
            if ("--encrypt".equals(a)) {
                encrypt = true;
            } else if ("--quiet".equals(a)) {
                quiet = true;
            } else {
                port = Integer.parseInt(a);
            }
        }
        LocalServer s = start(port);
        s.setEncryptResponses(encrypt);
        s.setVerbose(!quiet);
        System.out.println("[stubserver] listening on " + s.url() + (encrypt ? " (encrypted answers)" : ""));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
