// Replacement of the app's fax server: an HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that parses the
// app's form and multipart POSTs under fax/..., hands them to FaxBackend, and serves stored files under files/.
package faxserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FaxServer {
    /** System property (or, uppercased with '_', the environment variable FAX_SERVER_URL) the app reads. */
    public static final String URL_PROPERTY = "fax.server.url";

    /** A parsed request: text fields and uploaded files by part name. */
    public static final class Request {
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, FaxBackend.StoredFile> files = new HashMap<>();

        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final String baseUrl;
    public final FaxBackend backend;
    private final HttpServer http;
    private final ExecutorService pool;

    private FaxServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        backend = new FaxBackend(baseUrl);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fax-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free port and points the app at it through {@link #URL_PROPERTY}. */
    public static FaxServer start() {
        return start(0);
    }

    public static FaxServer start(int port) {
        try {
            System.setProperty("java.awt.headless", "true");
            FaxServer server = new FaxServer(port);
            server.http.start();
            System.setProperty(URL_PROPERTY, server.baseUrl);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("fax server cannot start", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (baseUrl.equals(System.getProperty(URL_PROPERTY))) System.clearProperty(URL_PROPERTY);
    }

    /** Runs the server alone: {@code java faxserver.FaxServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        FaxServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/") && ("GET".equals(method) || "HEAD".equals(method))) {
                FaxBackend.StoredFile file = backend.file(path.substring(7));
                if (file == null) reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else reply(ex, 200, file.type, file.data);
                return;
            }
            Request req = new Request();
            parseQuery(ex.getRequestURI().getRawQuery(), req);
            if ("POST".equals(method)) parseBody(ex, req);
            String key = path.replaceAll("^/+|/+$", "");
            if (key.equals("fax/payment/stripe")) {
                reply(ex, 200, "text/html; charset=utf-8", backend.checkoutPage(req).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> answer = "POST".equals(method) ? backend.handle(key, req) : null;
            if (answer == null) {
                reply(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseQuery(String raw, Request req) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            req.fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Request req) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        if (type.toLowerCase().startsWith("multipart/")) {
            String boundary = param(type, "boundary");
            if (boundary != null) parseMultipart(body, boundary, req);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req);
        }
    }

    /** Value of a header parameter such as boundary, name or filename; null when absent. */
    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static void parseMultipart(byte[] body, String boundary, Request req) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return;
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = indexOf(body, headEnd, pos);
            if (start < 0) return;
            String head = new String(body, pos, start - pos, StandardCharsets.UTF_8);
            int end = indexOf(body, delim, start + 4);
            if (end < 0) return;
            byte[] data = Arrays.copyOfRange(body, start + 4, end);
            pos = end + delim.length;
            String disposition = "", partType = "";
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String h = line.substring(0, colon).trim();
                if (h.equalsIgnoreCase("Content-Disposition")) disposition = line.substring(colon + 1);
                else if (h.equalsIgnoreCase("Content-Type")) partType = line.substring(colon + 1).trim();
            }
            String name = param(disposition, "name");
            if (name == null) continue;
            String filename = param(disposition, "filename");
            if (filename != null) {
                if (data.length > 0) req.files.put(name, new FaxBackend.StoredFile(filename, partType, data));
                continue;
            }
            String value = new String(data, StandardCharsets.UTF_8);
            // String parts sent through a Gson converter arrive JSON-quoted.
            if (partType.contains("json") && value.startsWith("\"")) value = GSON.fromJson(value, String.class);
            req.fields.put(name, value);
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
