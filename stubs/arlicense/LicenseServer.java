// Stand-in for the AR licence server that ArAuthClient asks (set its URL with the system property
// glass.arauth), written for this app: a small HTTP server on 127.0.0.1 that refuses every request.
// It answers {"rc":200,"rv":{"code":"4001",...}}, never the code "0000" that grants a licence.
package arlicense;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenseServer {
    private static final String REFUSAL = "{\"rc\":200,\"rv\":{\"code\":\"4001\",\"msg\":\"licence refused\"}}";
    private final HttpServer server;

    private LicenseServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on the given port of 127.0.0.1; 0 picks a free one.
     */
    public static LicenseServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", exchange -> {
                byte[] body = REFUSAL.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return new LicenseServer(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The auth endpoint on this server, the value to give glass.arauth.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/auth/arTechSdkAuth.do";
    }
}
