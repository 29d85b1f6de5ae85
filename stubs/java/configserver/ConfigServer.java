/*
 * Stand-in for the app's remote ad-config server (the host behind AdConfig.baseUrl), which can't be
 * had here. Answers the four CallUrls POSTs on localhost from the plain data files in the data
 * directory (adconfig.json, promo_apps.json, slider.json, images/*.png), counts install reports per
 * package in memory, and serves the placeholder PNGs. "{base}" in the data files is replaced with
 * this server's own http://localhost:<port>.
 *
 * Run: java stubs/java/configserver/ConfigServer.java [port] [dataDir]   (defaults 8099, stubs/data)
 * In-process: ConfigServer s = ConfigServer.start(port, dataDir); ... s.stop();
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigServer {

    /** Install reports received so far, per package name. */
    public final Map<String, Integer> installs = new ConcurrentHashMap<>();
    /** The port actually bound (useful when started on port 0). */
    public final int port;

    private final HttpServer server;
    private final File dataDir;
    private final String base;

    private ConfigServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
        this.port = server.getAddress().getPort();
        this.base = "http://localhost:" + port;
    }

    public static ConfigServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ConfigServer cs = new ConfigServer(http, dataDir);
        http.createContext("/", cs::handle);
        http.start();
        return cs;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/data");
        ConfigServer cs = start(port, dataDir);
        System.out.println("config server on " + cs.base + "/ serving " + dataDir);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(body);
        int status;
        try {
            status = route(ex, method, path, form);
        } catch (IOException | RuntimeException e) {
            status = send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
        System.out.println(method + " " + path + (body.isEmpty() ? "" : " " + body) + " -> " + status);
        ex.close();
    }

    private int route(HttpExchange ex, String method, String path, Map<String, String> form) throws IOException {
        if (path.startsWith("/images/")) {
            String name = path.substring("/images/".length());
            File f = new File(new File(dataDir, "images"), name);
            if (!name.matches("[A-Za-z0-9_.-]+\\.png") || !f.isFile()) {
                return send(ex, 404, "text/plain", bytes("not found"));
            }
            if (!method.equals("GET")) return send(ex, 405, "text/plain", bytes("method not allowed"));
            return send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
        }
        String json;
        switch (path) {
            case "/JsonData/popularvideoplayer.json":
                json = data("adconfig.json");
                break;
            case "/api.php":
                json = "trads".equals(form.get("request_for")) ? data("promo_apps.json") : "{}";
                break;
            case "/reward_data/appinstall_count.php": {
                if (!method.equals("POST")) return send(ex, 405, "text/plain", bytes("method not allowed"));
                String pkg = form.getOrDefault("packagename", "");
                int count = installs.merge(pkg, 1, Integer::sum);
                json = "{\"packagename\":\"" + escape(pkg) + "\",\"count\":" + count + "}";
                break;
            }
            case "/nativeapi.php":
                json = data("slider.json");
                break;
            default:
                return send(ex, 404, "text/plain", bytes("not found"));
        }
        if (!method.equals("POST")) return send(ex, 405, "text/plain", bytes("method not allowed"));
        return send(ex, 200, "application/json; charset=utf-8", bytes(json));
    }

    private String data(String name) throws IOException {
        String text = Files.readString(new File(dataDir, name).toPath(), StandardCharsets.UTF_8);
        return text.replace("{base}", base);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        return status;
    }
}
