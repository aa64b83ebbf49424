// Stand-in for the app's backend (not here): a loopback HTTP server answering app/api endpoints from in-memory state seeded by seed.json,
// and serving the pictures seed.json names as placeholders.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Plumbing only: routes "METHOD /path" to an {@link Endpoint} and wraps what it returns in the
 * envelope {code, msg, data} the app unwraps (code 200 = success). The endpoints and their state
 * live in {@link Backend}.
 */
public final class Server {
    /** The envelope code the app treats as success. */
    public static final int SUCCESS = 200;
    /** Port of the README command. */
    public static final int DEFAULT_PORT = 8090;

    /** One endpoint: returns the envelope's data, or throws Failure for a failed answer. */
    public interface Endpoint {
        Object handle(Request request) throws Failure;
    }

    /** A failed answer: sent as {code, msg, data} in the envelope (HTTP 200, as the backend does). */
    public static final class Failure extends Exception {
        final int code;
        /** What the failure points at (e.g. the refused field), or null. */
        Object data;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What an endpoint reads: the query, form fields and JSON body, and the headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final JsonObject body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, JsonObject body, Map<String, String> form) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = decode(exchange.getRequestURI().getRawQuery());
            this.body = body;
            this.form = form;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A parameter by name from the JSON body, the form fields or the query, in that order. */
        public String param(String name) {
            if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement e = body.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The paths of the pictures the seed names (e.g. /media/100007/cover.png), each served as a placeholder. */
    private final Set<String> pictures = new HashSet<>();
    private final Backend backend;
    private volatile boolean down;

    private Server(HttpServer http, JsonObject seed) {
        this.http = http;
        this.backend = new Backend(seed, this);
        backend.register();
        collectPictures(seed, pictures);
        http.createContext("/", this::serve);
    }

    private static void collectPictures(JsonElement e, Set<String> into) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) collectPictures(m.getValue(), into);
        if (e.isJsonArray()) for (JsonElement m : e.getAsJsonArray()) collectPictures(m, into);
        if (e.isJsonPrimitive() && e.getAsString().matches("[\\w/.-]+\\.(png|jpg)")) into.add("/" + e.getAsString());
    }

    /** Starts on loopback; port 0 takes a free port. */
    public static Server start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Server server = new Server(http, loadSeed());
        http.start();
        System.out.println("[server] listening on " + server.url());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for the system property server.url, e.g. http://127.0.0.1:8090/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS last sent to a phone (what its owner reads), or null. */
    public String smsCodeSentTo(String phone) {
        return backend.smsCodeSentTo(phone);
    }

    /** Registers an endpoint, e.g. on("GET", "/app/version", backend::version). */
    void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /** Answers the request with another endpoint's answer, e.g. call("GET /checkin/info", request). */
    Object call(String key, Request request) throws Failure {
        return endpoints.get(key).handle(request);
    }

    /** Hands every request under the path prefix to the handler as it comes (e.g. object storage). */
    void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** While down, every request is answered 503, as when the phone has no network (tests only). */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** Marks the user's latest unpaid order paid, as the payment platform's notice would (tests only). */
    public void payLatestOrder(String phone) {
        backend.payLatestOrder(phone);
    }

    /** A copy of the user record with this uid, or null. */
    public JsonObject userById(String uid) {
        synchronized (backend) {
            JsonObject user = backend.userByUid(uid);
            return user == null ? null : user.deepCopy();
        }
    }

    /** Approves the user's common words in review, as the review would (tests only). */
    public void approveCommonWords(String phone) {
        backend.approveCommonWords(phone);
    }

    /** The reports the user made (what the review reads). */
    public com.google.gson.JsonArray reportsBy(String phone) {
        return backend.reportsBy(phone);
    }

    /** The peer (callerUid) rings the user (calleeUid): a call of the type ("1" voice, "2" video); its room's id (tests only). */
    public String ring(String callerUid, String calleeUid, String type) {
        return backend.calls.ring(callerUid, calleeUid, type);
    }

    /** The called peer answers the room's call, as its app does (tests only). */
    public void peerAnswers(String roomId) {
        backend.calls.peerAnswers(roomId);
    }

    /** The peer hangs up the room's call, as its app does (tests only). */
    public void peerHangsUp(String roomId) {
        backend.calls.peerHangsUp(roomId);
    }

    /** The room's state: "ringing", "connected" or "ended". */
    public String callState(String roomId) {
        return backend.calls.state(roomId);
    }

    /** A copy of the user record with this phone, or null. */
    public JsonObject user(String phone) {
        return backend.userCopy(phone);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            if (down) {
                reply(exchange, 503, envelope(503, "unavailable", null));
                return;
            }
            Endpoint endpoint = endpoints.get(key);
            if (endpoint == null && "GET".equals(exchange.getRequestMethod()) && pictures.contains(exchange.getRequestURI().getPath())) {
                byte[] png = ProfileEndpoints.solidPng(0xFF404040 | key.hashCode() & 0xBFBFBF);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
                return;
            }
            if (endpoint == null) {
                System.out.println("[server] " + key + " -> 404");
                reply(exchange, 404, envelope(404, "no such endpoint", null));
                return;
            }
            Request request = readRequest(exchange);
            JsonObject answer;
            try {
                answer = envelope(SUCCESS, "success", endpoint.handle(request));
            } catch (Failure f) {
                answer = envelope(f.code, f.getMessage(), f.data);
            }
            System.out.println("[server] " + key + " -> " + answer.get("code"));
            reply(exchange, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, envelope(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private static Request readRequest(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = null;
        Map<String, String> form = new LinkedHashMap<>();
        if (type.contains("json") && !text.isBlank()) {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        } else if (type.contains("x-www-form-urlencoded")) {
            form = decode(text);
        }
        return new Request(exchange, body, form);
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", GSON.toJsonTree(data));
        return env;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** seed.json beside this file (run from the project folder), or -Dserver.seed=path. */
    private static JsonObject loadSeed() throws IOException {
        Path path = Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"));
        if (Files.exists(path)) {
            try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        InputStream in = Server.class.getResourceAsStream("/server/seed.json");
        if (in == null) throw new IOException("seed not found: " + path.toAbsolutePath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
