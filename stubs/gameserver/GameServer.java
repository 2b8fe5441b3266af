// Stand-in for the game's server: GET /game/index/initAd on 127.0.0.1.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", GameServer::handle);
        server.start();
        System.out.println("GameServer listening on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange ex) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getProtocol());
        boolean ok = "GET".equals(ex.getRequestMethod()) && "/game/index/initAd".equals(ex.getRequestURI().getPath());
        byte[] body = (ok ? "{\"code\":1,\"msg\":\"ok\"}" : "Not found").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(ok ? 200 : 404, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
