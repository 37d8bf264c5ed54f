/*
 * Stand-in for the app's two backend hosts, written for this app from its calls and reply beans:
 * NetUtils (paths "app/...", success code 0) and NetUtils2 (paths "api/...", success code 200).
 * One server on 127.0.0.1 serves both; the path prefix picks the reply convention. The state
 * lives in memory (Shop), seeded from stubs/backend/seed.json (system property backend.seed).
 * It also stands for the SMS gateway: each code it makes is printed on the console.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Shop shop;
    private final Map<String, Map<String, String>> asked = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        shop = new Shop(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh state; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code made for this phone, or null. */
    public String lastCode(String phone) {
        return shop.sent.get(phone);
    }

    /** Sets the version code that the version paths answer as the latest one. */
    public void latestVersion(String code) {
        shop.seed.getAsJsonObject("version").addProperty("versionCode", code);
    }

    /** The parameters of the last request to this path, or null. */
    public Map<String, String> lastParams(String path) {
        return asked.get(path);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (path.startsWith("img/")) {
            out = shop.uploads.containsKey(path.substring(4)) ? shop.uploads.get(path.substring(4)) : png(path);
            type = "image/png";
        } else {
            JsonObject reply = new JsonObject();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            try {
                Req r = new Req(ex, base);
                asked.put(path, r.p);
                Shop.Handler h = shop.routes.get(path);
                if (h == null) throw new Shop.Fail(404, "no such path: " + path);
                JsonElement data = GSON.toJsonTree(h.handle(r));
                reply.addProperty("code", path.startsWith("app/") ? 0 : 200);
                reply.addProperty("message", "success");
                reply.add("data", data);
            } catch (Shop.Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                reply.addProperty("code", 500);
                reply.addProperty("message", "请求有误: " + e);
            }
            // Picture and package paths are kept relative ("/img/..."); answer them on this host.
            out = GSON.toJson(reply).replaceAll("([\",])/(img|apk)/", "$1" + Matcher.quoteReplacement(base) + "$2/")
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A small solid PNG, its colour taken from the path, for any picture that was not uploaded. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.3f, 0.9f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    /** One request: its parameters from the query and the body (form, multipart or JSON). */
    static class Req {
        final String base;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject json = new JsonObject();
        final String token;

        Req(HttpExchange ex, String base) throws IOException {
            Headers h = ex.getRequestHeaders();
            this.base = base;
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = h.getFirst("Content-Type") == null ? "" : h.getFirst("Content-Type");
            if (ct.toLowerCase().startsWith("multipart/")) {
                multipart(body, ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
            } else if (ct.contains("json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                json.entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                });
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
            String t = h.getFirst("token");
            if (t == null || t.isEmpty()) t = h.getFirst("appToken");
            if (t == null || t.isEmpty()) t = p.get("token");
            token = t;
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("\\bname=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) continue;
                String head = part.substring(0, i), val = part.substring(i + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                Matcher n = name.matcher(head), f = file.matcher(head);
                if (!n.find()) continue;
                byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
                if (f.find()) {
                    files.put(n.group(1), bytes);
                    fileNames.put(n.group(1), f.group(1));
                } else {
                    p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        /** A parameter, "" when absent. */
        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw new Shop.Fail(400, "参数错误: " + k);
            }
        }
    }
}
