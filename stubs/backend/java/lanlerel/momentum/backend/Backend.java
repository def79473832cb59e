// Backend replacement for the app's own server, which can't be had: an in-memory HTTP server for tests.
package lanlerel.momentum.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class Backend {
    public interface Handler { Object handle(Req q) throws Exception; }

    /** Answer with an error envelope (HTTP 200), as the app's server does. */
    public static final class Fail extends RuntimeException { public Fail(String err) { super(err); } }

    /** Answer with a bare HTTP status. */
    public static final class Status extends RuntimeException {
        final int code;
        public Status(int code, String text) { super(text); this.code = code; }
    }

    public record Raw(String type, byte[] body) {}

    /** Route areas; each registers its handlers on start. */
    static final List<Consumer<Backend>> AREAS = List.of(AuthRoutes::register, AccountRoutes::register,
            TransactionsRoutes::register, RidesRoutes::register, MiscRoutes::register,
            ChatRoutes::register, WithdrawRoutes::register, GoalsRoutes::register, MarketRoutes::register);

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User.Session> tokens = new HashMap<>();
    public final List<Map<String, Object>> news = new ArrayList<>();
    public String latestVersionCode = "1";
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private final int port;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });

    private Backend(int port) throws IOException {
        this.port = port;
        listen();
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
    }

    /** Down, the server stops listening, as when it is out of the app's reach; up again, it listens with its state kept. */
    public void setDown(boolean down) throws IOException {
        server.stop(0);
        if (!down) {
            listen();
            server.start();
        }
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            User.seed(b, "79000000001", "Иван", "Петров");
            User.seed(b, "79000000002", "Анна", "Смирнова");
            User.seed(b, "79000000003", "Сергей", "Волков");
            AREAS.forEach(a -> a.accept(b));
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() { return port; }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend listening on http://127.0.0.1:" + b.port());
    }

    public void route(String method, String path, Handler h) { routes.put(method + " " + path, h); }

    public void log(String line) { System.out.println("[backend] " + line); }

    public User user(String phone) { return users.get(phone(phone)); }

    private void serve(HttpExchange x) throws IOException {
        int code = 200;
        Object r;
        try {
            Handler h = routes.get(x.getRequestMethod() + " " + x.getRequestURI().getPath());
            if (h == null) throw new Status(404, "no route");
            Req q = new Req(this, x);
            synchronized (this) {
                if (q.token != null && (q.session = tokens.get(q.token)) == null) throw new Status(401, "unknown token");
                r = h.handle(q);
            }
        } catch (Fail f) {
            r = error(f.getMessage());
        } catch (Status s) {
            code = s.code;
            r = s.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            r = String.valueOf(e);
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (r instanceof Raw raw) {
            out = raw.body();
            type = raw.type();
        } else if (r instanceof String s) {
            out = s.getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
        }
        try {
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            x.getResponseBody().write(out);
        } finally {
            x.close();
        }
    }

    public static final class Req {
        public final Backend backend;
        public final Headers headers;
        public final Map<String, String> query = new HashMap<>();
        public final byte[] body;
        final String token;
        User.Session session;
        private JsonObject json;

        Req(Backend backend, HttpExchange x) throws IOException {
            this.backend = backend;
            headers = x.getRequestHeaders();
            body = x.getRequestBody().readAllBytes();
            token = x.getRequestURI().getPath().startsWith("/operator/") ? null : headers.getFirst("tnx");
            String raw = x.getRequestURI().getRawQuery();
            if (raw != null) for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) query.put(dec(p.substring(0, i)), dec(p.substring(i + 1)));
            }
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        /** The signed-in user; a request without a token gets HTTP 401. */
        public User user() {
            if (session == null) throw new Status(401, "no token");
            return session.user;
        }

        public User.Session session() { user(); return session; }

        public JsonObject json() {
            if (json == null) {
                JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        /** A string from the JSON body, else from the query; null when absent. */
        public String str(String key) {
            JsonElement e = json().get(key);
            return e != null && !e.isJsonNull() ? (e.isJsonPrimitive() ? e.getAsString() : e.toString()) : query.get(key);
        }

        public int num(String key, int def) {
            String s = str(key);
            try { return s == null ? def : Integer.parseInt(s); } catch (NumberFormatException e) { return def; }
        }

        public String need(String key) {
            String s = str(key);
            if (s == null || s.isEmpty()) throw new Fail("Не задан параметр " + key);
            return s;
        }
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** {"response":{"state":{"status":"ok", ...stateFields}}} */
    public static Map<String, Object> ok(Object... stateFields) {
        Map<String, Object> state = map("status", "ok");
        state.putAll(map(stateFields));
        return map("response", map("state", state));
    }

    public static Map<String, Object> okData(Object data) { return ok("data", data); }

    public static Map<String, Object> error(String err) {
        return map("response", map("state", map("status", "error", "err", err)));
    }

    public static String date(long millis) {
        return new SimpleDateFormat(DATE_FORMATS[0], Locale.getDefault()).format(millis);
    }

    public static String now() { return date(System.currentTimeMillis()); }

    public static boolean today(Object date) {
        return date instanceof String s && s.startsWith(now().substring(0, 10));
    }

    /** Milliseconds of an app date string, or 0 when it can't be read. */
    public static long parseDate(String s) {
        if (s != null) for (String f : DATE_FORMATS) {
            try { return new SimpleDateFormat(f, Locale.getDefault()).parse(s).getTime(); } catch (ParseException ignored) { }
        }
        return 0;
    }

    public static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    /** Digits only, 11 long with a leading 7 ("+7 (900) 000-00-01", "89000000001" → "79000000001"). */
    public static String phone(String s) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        if (d.length() == 10) d = "7" + d;
        if (d.length() == 11 && d.startsWith("8")) d = "7" + d.substring(1);
        return d;
    }
}
