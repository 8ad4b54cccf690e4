// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in of the app's REST back end for local runs and tests (the real one can't be had here).
 * Serves the paths under RestServices/app/root/v3/ on localhost from the in-memory {@link State}
 * loaded from stubs/backend/data.json: HTTP, routing, session (cliSessionID), secret answer header
 * and errors in the form the app parses ({"errCode","errDesc"} with 400, 401 without a session).
 * A run reads the SMS/OTP codes and queued pushes through {@link #sms()}, {@link #lastSmsCode},
 * {@link #takePushes} or the debug paths under /stub/ (never called by the app).
 */
public final class BackendServer {

    static final String BASE = "/RestServices/app/root/v3/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final State state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    private KurentoStub kurento;

    public BackendServer() {
        this(State.load(defaultDataFile()));
    }

    public BackendServer(State state) {
        this.state = state;
        ReferenceHandlers.register(this);
        RegistrationHandlers.register(this);
        ClientHandlers.register(this);
        MessageHandlers.register(this);
        VideoCallHandlers.register(this);
        AccountHandlers.register(this);
        CardHandlers.register(this);
        TopupHandlers.register(this);
        PaymentHandlers.register(this);
        PayeeHandlers.register(this);
        F2fHandlers.register(this);
        DashboardHandlers.register(this);
    }

    /** stubs/backend/data.json, found from the working directory (repository root or the module). */
    public static Path defaultDataFile() {
        for (String p : new String[]{"stubs/backend/data.json", "data.json", "../stubs/backend/data.json"}) {
            if (Files.exists(Paths.get(p))) return Paths.get(p);
        }
        throw new IllegalStateException("stubs/backend/data.json not found from " + Paths.get("").toAbsolutePath());
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on the given localhost port (0 = a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        kurento = new KurentoStub();
        kurento.start();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (kurento != null) {
            kurento.shutdown();
            kurento = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value the app's base-URL setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    public String kurentoUrl() {
        return kurento.url();
    }

    KurentoStub kurento() {
        return kurento;
    }

    // ---------------------------------------------------------------- what a run reads

    public State state() {
        return state;
    }

    /** Every SMS the stand-in "sent", oldest first. */
    public List<State.Sms> sms() {
        synchronized (state) {
            return new ArrayList<>(state.sms);
        }
    }

    /** The code of the last SMS sent to this phone (digits only compared), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            State.Sms last = state.lastSms(phone);
            return last == null ? null : last.code;
        }
    }

    /** Removes and returns the data maps of the pushes queued for this FCM token, oldest first. */
    public List<Map<String, String>> takePushes(String token) {
        synchronized (state) {
            List<Map<String, String>> out = new ArrayList<>();
            state.pushes.removeIf(p -> {
                if (!p.to.equals(token)) return false;
                out.add(p.data);
                return true;
            });
            return out;
        }
    }

    /** Every push still queued (any token), oldest first. */
    public List<State.Push> pushes() {
        synchronized (state) {
            return new ArrayList<>(state.pushes);
        }
    }

    /** The back officer ends the running video calls (Kurento sends ElementDisconnected). */
    public void hangUpVideoCalls() {
        kurento.disconnectAll();
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), decode(path[i]));
                else if (!parts[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    /** A route that needs a live session. */
    void get(String pattern, Handler h) { routes.add(new Route("GET", pattern, false, h)); }

    void post(String pattern, Handler h) { routes.add(new Route("POST", pattern, false, h)); }

    void put(String pattern, Handler h) { routes.add(new Route("PUT", pattern, false, h)); }

    /** A route that needs no session (references, login, registration). */
    void open(String method, String pattern, Handler h) { routes.add(new Route(method, pattern, true, h)); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/stub/")) {
                respond(ex, 200, GSON.toJson(debug(ex, path.substring(6))));
                return;
            }
            if (!path.startsWith(BASE)) throw new ApiError(404, null, "Unknown path");
            synchronized (state) {
                if (state.maintenance) throw new ApiError(503, null, "Maintenance");
            }
            String[] parts = path.substring(BASE.length()).split("/");
            Route route = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                Map<String, String> m = r.match(ex.getRequestMethod(), parts);
                if (m != null && (route == null || m.size() < params.size())) {
                    route = r;
                    params = m;
                }
            }
            if (route == null) throw new ApiError(404, null, "Unknown path");
            String raw = readBody(ex);
            Req req = new Req(this, ex, params, raw, parseJson(ex, raw));
            Object result;
            synchronized (state) {
                if (!route.open) req.client = state.sessionClient(ex.getRequestHeaders().getFirst("cliSessionID"));
                if (!route.open && req.client == null) throw new ApiError(401, null, "No session");
                result = route.handler.handle(req);
            }
            for (Map.Entry<String, String> h : req.responseHeaders.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
            if (result instanceof Raw) {
                ex.getResponseHeaders().set("Content-Type", ((Raw) result).type);
                ex.sendResponseHeaders(200, ((Raw) result).bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(((Raw) result).bytes);
                }
                return;
            }
            respond(ex, 200, result == null ? null : GSON.toJson(result));
        } catch (ApiError e) {
            respond(ex, e.status, e.code == null ? null : GSON.toJson(J.m("errCode", e.code, "errDesc", e.desc)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            respond(ex, 500, null);
        }
    }

    private Object debug(HttpExchange ex, String what) {
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        switch (what) {
            case "sms":
                synchronized (state) {
                    List<State.Sms> out = new ArrayList<>();
                    for (State.Sms s : state.sms) if (q.get("phone") == null || State.samePhone(s.phone, q.get("phone"))) out.add(s);
                    return out;
                }
            case "pushes":
                if (q.get("token") != null) return takePushes(q.get("token"));
                return pushes();
            case "hangup":
                hangUpVideoCalls();
                return J.m("result", true);
            case "maintenance":
                synchronized (state) {
                    if (q.get("on") != null) state.maintenance = Boolean.parseBoolean(q.get("on"));
                    return J.m("maintenance", state.maintenance);
                }
            case "info":
                return J.m("baseUrl", baseUrl(), "kurento", kurentoUrl());
            default:
                throw new ApiError(404, null, "Unknown debug path");
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The body as JSON; a form post (the stand-in's own pages) has none. */
    private static JsonElement parseJson(HttpExchange ex, String raw) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (raw.isBlank() || type != null && type.contains("x-www-form-urlencoded")) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(raw);
        } catch (com.google.gson.JsonParseException e) {
            throw new ApiError(400, "DIP-00001", "Malformed request body");
        }
    }

    private static void respond(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        if (json != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- request and errors

    /** One request: path and query parameters, headers, JSON body and the session's client. */
    static final class Req {
        final BackendServer server;
        final HttpExchange ex;
        final Map<String, String> path;
        final Map<String, String> query;
        final String raw;
        final JsonElement body;
        final Map<String, String> responseHeaders = new LinkedHashMap<>();
        State.Client client;

        Req(BackendServer server, HttpExchange ex, Map<String, String> path, String raw, JsonElement body) {
            this.server = server;
            this.ex = ex;
            this.path = path;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.raw = raw;
            this.body = body;
        }

        /** A form-encoded body (the stand-in's own pages post forms). */
        Map<String, String> bodyForm() {
            return parseQuery(raw);
        }

        State state() {
            return server.state;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String p(String name) {
            return path.get(name);
        }

        long pLong(String name) {
            return toLong(p(name), name);
        }

        String q(String name) {
            return query.get(name);
        }

        long qLong(String name) {
            return toLong(q(name), name);
        }

        JsonObject b() {
            if (body == null || !body.isJsonObject()) throw new ApiError(400, "DIP-00001", "Request body expected");
            return body.getAsJsonObject();
        }

        String bStr(String key) {
            return J.str(b(), key);
        }

        Long bLong(String key) {
            return J.lng(b(), key);
        }

        long bLongReq(String key) {
            Long v = bLong(key);
            if (v == null) throw new ApiError(400, "DIP-00001", key + " is required");
            return v;
        }

        boolean bBool(String key) {
            return J.bool(b(), key);
        }

        /** The secretAnswer header (base64, answerType: base64) must hold the client's answer. */
        void checkSecretAnswer() {
            if (!state().secretQuestionActive()) return;
            String h = header("secretAnswer");
            String answer = null;
            if (h != null) {
                try {
                    answer = "base64".equalsIgnoreCase(header("answerType"))
                            ? new String(Base64.getDecoder().decode(h.trim()), StandardCharsets.UTF_8) : h;
                } catch (IllegalArgumentException e) {
                    answer = null;
                }
            }
            if (answer == null || !answer.trim().equalsIgnoreCase(client.secretAnswer.trim()))
                throw new ApiError(400, "DIP-00424", "The secret answer is not correct");
        }

        private static long toLong(String v, String name) {
            try {
                return Long.parseLong(v);
            } catch (RuntimeException e) {
                throw new ApiError(400, "DIP-00001", "Bad " + name + ": " + v);
            }
        }
    }

    /** A non-JSON answer (an image, an HTML page). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        static Raw html(String html) {
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An answer other than 200: 400 carries {"errCode","errDesc"}; 401/404 carry no body. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final String desc;

        ApiError(int status, String code, String desc) {
            super(code + " " + desc);
            this.status = status;
            this.code = code;
            this.desc = desc;
        }
    }

    static ApiError bad(String code, String desc) {
        return new ApiError(400, code, desc);
    }

    // ---------------------------------------------------------------- command line

    /** java ... BackendServer [port] [data.json]: starts and prints the port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = args.length > 1 ? new BackendServer(State.load(Paths.get(args[1]))) : new BackendServer();
        int actual = server.start(port);
        System.out.println(actual);
        System.out.println("base URL " + server.baseUrl() + "  kurento " + server.kurentoUrl() + "  debug http://127.0.0.1:" + actual + "/stub/{sms,pushes,hangup,maintenance,info}");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
}
