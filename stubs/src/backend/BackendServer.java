// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the paths that
// com.box.aiqu.network.HttpUrl names. Replies are computed from the request and the store
// (stubs/data/store.json, kept in memory). NetWork's form posts and GETs get JSON; GetDataImpl's
// gzip + Encrypt bodies are answered in kind; API's multipart posts get JSON.
package backend;

import com.box.aiqu.util.Encrypt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

public class BackendServer {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Store store;
    private HttpServer http;
    private String base;

    private BackendServer(File storeFile) {
        store = new Store(storeFile);
        BoxSetRoutes.register(this);
        UserRoutes.register(this);
        AccountRoutes.register(this);
        UserCenterRoutes.register(this);
        HomeRoutes.register(this);
        GameRoutes.register(this);
        GiftRoutes.register(this);
        DetailRoutes.register(this);
        CommunityRoutes.register(this);
        VoucherRoutes.register(this);
        CoinRoutes.register(this);
        RebateRoutes.register(this);
        TaskRoutes.register(this);
        InviteRoutes.register(this);
        MessageRoutes.register(this);
        FeedbackRoutes.register(this);
        VideoRoutes.register(this);
        TradeRoutes.register(this);
        SnatchRoutes.register(this);
        HomeExtraRoutes.register(this);
    }

    /**
     * Binds a free port on 127.0.0.1 and points the app at it (system property aiqu.server). The
     * store file is the property aiqu.store, else stubs/data/store.json under the working dir.
     */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer(new File(System.getProperty("aiqu.store", "stubs/data/store.json")));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        System.setProperty("aiqu.server", s.base);
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the store from its file: registered users and every change are dropped. */
    public synchronized void reset() {
        store.load();
    }

    public Store store() {
        return store;
    }

    /** Adds a route; path as HttpUrl spells it after the base (BoxApp/, Zf/), any case. */
    public void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    // {a, b, c}: a "1" ok, b the message, c the data (left out when null)
    public static JsonObject abc(Object a, String b, Object c) {
        JsonObject o = new JsonObject();
        o.add("a", GSON.toJsonTree(a));
        o.addProperty("b", b);
        if (c != null) o.add("c", GSON.toJsonTree(c));
        return o;
    }

    // {code, msg, data}: code "1" ok
    public static JsonObject cdm(Object code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.add("code", GSON.toJsonTree(code));
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        Req r = null;
        try {
            r = Req.read(ex);
            Handler h = find(ex.getRequestURI().getPath());
            if (h == null) {
                status = 404;
                out = abc("0", "no route", null);
                // pictures (/static/...) but avatars are not kept; the app shows its placeholders
                if (!ex.getRequestURI().getPath().startsWith("/static/")) {
                    System.err.println("backend: no route for " + ex.getRequestURI().getPath());
                }
            } else {
                synchronized (this) {
                    out = h.handle(r);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = abc("0", String.valueOf(e), null);
            System.err.println("backend: " + ex.getRequestURI().getPath() + " failed");
            e.printStackTrace();
        }
        String text = out instanceof byte[] ? "" : out instanceof String ? (String) out : GSON.toJson(out);
        text = text.replace("\"/static/", "\"" + base + "static/");
        byte[] body;
        if (out instanceof byte[]) {
            body = (byte[]) out;
        } else if (r != null && r.encrypted) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                gz.write(Encrypt.encode(text).getBytes(StandardCharsets.UTF_8));
            }
            body = bos.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "text/html");
        } else {
            body = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", text.startsWith("<html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // Strips the base (BoxApp/, Zf/); Gamebox/ (URL_H5) paths try their own route first.
    private Handler find(String path) {
        String p = path.trim().replaceAll("^/+", "").toLowerCase(Locale.ROOT);
        if (p.startsWith("boxapp/")) p = p.substring(7);
        else if (p.startsWith("zf/")) p = p.substring(3);
        else if (p.startsWith("gamebox/") && !routes.containsKey(p)) p = p.substring(8);
        return routes.get(p.replaceAll("/+$", ""));
    }
}
