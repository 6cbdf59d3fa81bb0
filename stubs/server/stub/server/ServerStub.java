// Stand-in for the app's own server (not served): an HTTP server on 127.0.0.1 that answers the api/ paths the app posts to from state kept in memory.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server. Each api/ path is an {@link Api} that reads the posted form fields and answers
 * {"status": 1 or a failure code, "msg": text, "data": payload}, the format of the app's
 * BaseBean/SMResponse (status 1 = success). Unknown paths answer HTTP 404.
 * Run: {@code java stub.server.ServerStub [port]} (default: system property stub.port, else 8080).
 */
public class ServerStub {

    /**
     * One api/ path: the answer to a posted form, computed from the form and the store.
     */
    interface Api {
        Reply answer(Map<String, String> form);
    }

    /**
     * An answer in the app's format.
     */
    static class Reply {
        final int status;
        final String msg;
        final JsonElement data;

        Reply(int status, String msg, JsonElement data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(String msg, JsonElement data) {
            return new Reply(1, msg, data);
        }

        static Reply fail(String msg) {
            return new Reply(0, msg, JsonNull.INSTANCE);
        }

        String toJson() {
            JsonObject object = new JsonObject();
            object.addProperty("status", status);
            object.addProperty("msg", msg);
            object.add("data", data);
            return object.toString();
        }
    }

    private final HttpServer http;
    private final Store store = new Store();
    /**
     * The api/ paths, as the app writes them after the server address.
     */
    private final Map<String, Api> apis = new HashMap<>();

    private ServerStub(HttpServer http) {
        this.http = http;
        SignIn signIn = new SignIn(store);
        apis.put("api/public/check_user", signIn::checkUser);
        apis.put("api/public/reg", signIn::register);
        apis.put("api/public/login", signIn::login);
        apis.put("api/public/resetpassword", signIn::resetPassword);
        http.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1:port (0 picks a free port) and returns it running.
     */
    public static ServerStub start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ServerStub server = new ServerStub(http);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.parseInt(System.getProperty("stub.port", "8080"));
        ServerStub server = start(port);
        System.out.println("Server stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Api api = apis.get(path);
        if (api == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found: /" + path);
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain; charset=utf-8", "POST only");
            return;
        }
        Map<String, String> form = readForm(exchange);
        String json;
        synchronized (store) {
            json = api.answer(form).toJson();
        }
        send(exchange, 200, "application/json; charset=utf-8", json);
    }

    /**
     * The fields of an application/x-www-form-urlencoded body; a field sent twice keeps its last
     * value.
     */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
