// Stands in for the app's entry/login HTTP server and gateway short link (which can't be had here).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP port. GET: the entry JSON ({@code /entry/android/entry-android-{env}-{version}.json}
 * and {@code /loginserver.json}) naming this server as the login server, uploaded files under
 * {@code /files/}, and admin calls under {@code /admin/} for tests. POST: the login-server paths
 * and every gateway CGI path (protobuf body, headers token/appID), answered by the gateway.
 * PUT/POST {@code /upload/{name}}: keeps an uploaded file in memory.
 */
final class Http {

    private static final Pattern ENTRY = Pattern.compile("/entry/android/entry-android-(release|test|dev)-([^/]+)\\.json");

    /** A plain HTTP handler: GET admin/file paths and the login-server paths. */
    interface Plain {
        /** Returns {contentType, body} or {contentType, body, status}, or null for 404. */
        Object[] handle(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) throws Exception;
    }

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(16, r -> {
        Thread t = new Thread(r, "stub-http");
        t.setDaemon(true);
        return t;
    });
    final Gateway gateway;
    final String host;
    final int port;
    private final Map<String, Plain> plain = new HashMap<>();
    private final Map<String, Plain> prefixes = new HashMap<>();

    Http(Store store, Gateway gateway, InetAddress address, int port) throws IOException {
        this.store = store;
        this.gateway = gateway;
        server = HttpServer.create(new InetSocketAddress(address, port), 64);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        this.host = address.getHostAddress();
        this.port = server.getAddress().getPort();
    }

    /** A plain handler for one exact path. */
    void plain(String path, Plain handler) {
        plain.put(path, handler);
    }

    /** A plain handler for every path under a prefix (ending with '/'). */
    void prefix(String prefix, Plain handler) {
        prefixes.put(prefix, handler);
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    String baseUrl() {
        return "http://" + host + ":" + port;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    headers.put(h.getKey(), h.getValue().get(0));
                    headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Matcher m = ENTRY.matcher(path);
            if ("GET".equals(method) && (m.matches() || "/loginserver.json".equals(path))) {
                String version = m.matches() ? m.group(2) : "";
                Store.log("entry " + path);
                reply(ex, 200, "application/json", ("{\"host\":\"" + host + "\",\"port\":" + port
                        + ",\"version\":\"" + version + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Plain p = plain.get(path);
            if (p == null) {
                for (Map.Entry<String, Plain> e : prefixes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        p = e.getValue();
                    }
                }
            }
            if (p != null) {
                Object[] r;
                synchronized (store) {
                    r = p.handle(method, path, query, headers, body);
                }
                if (r == null) {
                    reply(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, r.length > 2 ? (Integer) r[2] : 200, (String) r[0], (byte[]) r[1]);
                }
                return;
            }
            if ("POST".equals(method)) {
                Store.log("cgi " + path);
                reply(ex, 200, "application/x-protobuf", gateway.http(path, headers, body));
                return;
            }
            reply(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Store.log("http failed: " + e);
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
