/*
 * Runs one HTTP server with four worker threads on a free loopback port, and handle turns each
 * request into a Call from its query, urlencoded form or multipart body. The route is looked up by
 * exact path first, then by prefix; prefixes are walked in sorted order and the last match is
 * kept, so among nested prefixes the longest wins. The answer goes out as JSON, an HTML page or
 * raw bytes, and a missing route or null answer gives 404. A route that throws gives the fail
 * answer with the exception's message. reset empties both route tables before UserRoutes and
 * HomeRoutes register theirs again.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's backend (API host, message server, shop and member hosts), all on one
 * loopback port. It answers only the paths the app calls, doing the work in memory; seed data comes
 * from seed.json beside this class. {@link #start()} points the app's four host settings at it.
 */
public final class Backend {

    /** One route: answers a call with an object sent as JSON, a {@link Bytes}, or a String page. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** What a route is asked: the path, the query and form fields, and multipart files. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String body = "";

        Call(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** A raw answer: pictures, pages, the APK. */
    public static final class Bytes {
        public final String type;
        public final byte[] body;

        public Bytes(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static Backend running;
    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Route> exact = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixes = new ConcurrentSkipListMap<>();
    public HomeRoutes home;
    public UserRoutes users;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        reset();
        server.start();
    }

    /** Puts the seed data back, every route anew, as at the start. */
    public synchronized void reset() {
        exact.clear();
        prefixes.clear();
        users = new UserRoutes(this);
        home = new HomeRoutes(this);
    }

    /**
     * Starts the backend once (per class loader) and points api.host, msg.host, shop.host and
     * member.host at it, again on each call: each Robolectric sandbox has a backend of its own.
     */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        for (String key : new String[]{"api.host", "msg.host", "shop.host", "member.host"}) {
            System.setProperty(key, running.base());
        }
        return running;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String path, Route route) {
        exact.put(path, route);
    }

    /** A route for every path that starts with the prefix (pictures, pages, files). */
    public void prefix(String prefix, Route route) {
        prefixes.put(prefix, route);
    }

    /** The API's answer: code "1000" with data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "1000");
        answer.put("message", "成功");
        answer.put("data", data);
        return answer;
    }

    /** The API's refusal: any other code, with the message the app shows. */
    public static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "1001");
        answer.put("message", message);
        return answer;
    }

    /** One part ("home", "users") of the seed data file, seed.json beside this class. */
    public static JsonObject seed(String part) {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class).getAsJsonObject(part);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(path);
        parseQuery(exchange.getRequestURI().getRawQuery(), call);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(raw, type, call);
        } else {
            call.body = new String(raw, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(call.body, call);
            }
        }
        Route route = exact.get(path);
        if (route == null) {
            for (Map.Entry<String, Route> entry : prefixes.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    route = entry.getValue();
                }
            }
        }
        Object answer;
        try {
            answer = route == null ? null : route.answer(call);
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail(String.valueOf(e.getMessage()));
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " " + call.params.keySet()
                + (route == null ? " -> 404" : ""));
        byte[] body;
        String contentType;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (answer instanceof Bytes) {
            body = ((Bytes) answer).body;
            contentType = ((Bytes) answer).type;
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            contentType = "text/html; charset=utf-8";
        } else {
            body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String query, Call call) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            call.params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into fields and files. */
    static final class Multipart {
        static void parse(byte[] raw, String type, Call call) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    call.files.put(name.group(1), bytes);
                } else {
                    call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** A plain placeholder picture: a solid PNG in the given colour. */
    public static Bytes picture(int rgb) {
        int w = 64, h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", header.array());
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream out = new java.util.zip.DeflaterOutputStream(packed)) {
            out.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Bytes("image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(name);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
