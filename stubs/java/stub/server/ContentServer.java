// Stand-in for the app's content, config, tracking and ad-strategy hosts: a small local HTTP server reached as the JVM's
// http proxy; every request is recorded, GETs are served from files under the content root (host/path), POSTs are
// answered with JSON.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stores no state between requests: every POST gets one of two fixed JSON replies whatever its
 * body holds, and a GET returns a file's bytes or a bare 404. Tests therefore steer what the app
 * receives only by placing files under root, and read what the app sent from requests.
 */
public class ContentServer {

    /** One recorded request. */
    public static class Request {
        public final String method;
        public final String url;
        public final String body;

        public Request(String method, String url, String body) {
            this.method = method;
            this.url = url;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + url + " " + body;
        }
    }

    public static ContentServer proxy;

    public final HttpServer server;
    public final Path root = Paths.get(System.getProperty("stub.content", "stubs/content"));
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    public ContentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static ContentServer start(int port) throws IOException {
        ContentServer s = new ContentServer(port);
        s.server.start();
        return s;
    }

    /** Starts once per JVM and points the JVM's http proxy at it. */
    public static synchronized ContentServer startAsProxy() throws IOException {
        if (proxy == null) {
            proxy = start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.port()));
        System.setProperty("http.nonProxyHosts", "");
        return proxy;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        synchronized (ContentServer.class) {
            if (proxy == this) {
                proxy = null;
            }
        }
    }

    public void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        // A proxied request carries the absolute URI; a direct one only the path and the Host header.
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = uri.getPath();
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
            requests.add(new Request(ex.getRequestMethod(), "http://" + host + path + query, body));
            if ("POST".equals(ex.getRequestMethod())) {
                String reply = path.endsWith("/adslog/log") ? "{\"adClick\":1}" : "{\"code\":0,\"msg\":\"ok\"}";
                send(ex, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = root.resolve(host + path);
            if (!Files.isRegularFile(file)) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            send(ex, 200, contentType(path), Files.readAllBytes(file));
        } finally {
            ex.close();
        }
    }

    public static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    public static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        // the .json lists, hottest.do, gray/status and ads/strategy
        return "application/json";
    }

    public static void main(String[] args) throws IOException {
        ContentServer s = new ContentServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        // not daemon here, so the process stays up for manual runs
        s.server.setExecutor(null);
        s.server.start();
        System.out.println("ContentServer on port " + s.port() + ", root " + s.root.toAbsolutePath());
    }
}
