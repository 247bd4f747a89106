// Stand-in for the vendor's order server (not reachable here): takes the remove-ads form's fields on this machine and answers from what it got.
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderServer {
    private static final String[] REQUIRED = {"deviceId", "userName", "mobileNumber", "orderId", "userEmail"};

    private final HttpServer server;
    private final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());

    private OrderServer(HttpServer server) {
        this.server = server;
    }

    /** Listens on 127.0.0.1:port at path; port 0 takes a free one (see port()). */
    public static OrderServer start(int port, String path) throws IOException {
        OrderServer orders = new OrderServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        orders.server.createContext(path, orders::handle);
        orders.server.start();
        return orders;
    }

    /** The port it listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The forms received so far, field name to value. */
    public List<Map<String, String>> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String answer;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(exchange.getRequestMethod()) || type == null || !type.contains("boundary=")) {
            status = 400;
            answer = "Please send the form as multipart/form-data.";
        } else {
            Map<String, String> fields = parse(readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9));
            received.add(fields);
            String missing = null;
            for (String name : REQUIRED) {
                String value = fields.get(name);
                if (missing == null && (value == null || value.trim().isEmpty())) {
                    missing = name;
                }
            }
            if (missing != null) {
                status = 400;
                answer = "Your request is missing " + missing + ".";
            } else {
                status = 200;
                answer = "Thank you " + fields.get("userName").trim() + ". Your request for order " + fields.get("orderId").trim()
                        + " is received; ads will be removed for " + fields.get("userEmail").trim() + " after we check the order.";
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String body, String boundary) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headersEnd < 0 || nameStart < 0 || nameStart > headersEnd) {
                continue;
            }
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String value = part.substring(headersEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(name, value);
        }
        return fields;
    }
}
