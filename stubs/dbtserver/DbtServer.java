// Stand-in for the SDK's own server (reports, statistics events, install upload, online config):
// a small local HTTP server on 127.0.0.1 that records and prints every request.
package dbtserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints each request as "METHOD /path?query" (the raw request URI) to standard output, keeps the
 * lines in memory, answers 200 "ok", and answers the path /config with the JSON it was started with.
 */
public final class DbtServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final HttpServer server;
    private final byte[] config;
    private final List<String> requests = new ArrayList<String>();

    private DbtServer(int port, String configJson) throws IOException {
        this.config = (configJson == null ? "{}" : configJson).getBytes(UTF8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Port 0 takes any free port (see getPort). */
    public static DbtServer start(int port, String configJson) {
        try {
            return new DbtServer(port, configJson);
        } catch (IOException e) {
            throw new IllegalStateException("DbtServer cannot bind 127.0.0.1:" + port, e);
        }
    }

    /** Arguments: port, and a file holding the JSON object that /config answers. */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: DbtServer <port> <configJsonFile>");
            System.exit(2);
        }
        String json = new String(Files.readAllBytes(Paths.get(args[1])), UTF8);
        DbtServer s = start(Integer.parseInt(args[0]), json);
        System.err.println("DbtServer listening on http://127.0.0.1:" + s.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** A copy of the request lines received so far, in order. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI().toString();
        synchronized (requests) {
            requests.add(line);
        }
        System.out.println(line);
        InputStream in = exchange.getRequestBody();
        byte[] buf = new byte[4096];
        while (in.read(buf) != -1) {
            // the body is read and dropped
        }
        in.close();
        byte[] body;
        if ("/config".equals(exchange.getRequestURI().getPath())) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            body = config;
        } else {
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            body = "ok".getBytes(UTF8);
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
