/*
 * Listens only on the loopback address, and answers any request method on json_link's path, or any
 * path below it, with status 200 and the file's bytes.
 */
package app.config;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the config server behind the json_link string: serves one JSON file, which the run
 * names, over HTTP on this machine at the port and path that json_link gives. The file is read
 * on each request.
 */
public final class ConfigServer {
    public final HttpServer server;

    public ConfigServer(String link, File json) throws IOException {
        URI uri = URI.create(link);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            byte[] body = Files.readAllBytes(json.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
