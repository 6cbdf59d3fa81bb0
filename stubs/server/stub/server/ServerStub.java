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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server. Each api/ path is an {@link Api} that reads the posted form fields and answers
 * {"status": 1 or a failure code, "msg": text, "data": payload}, the format of the app's
 * BaseBean/SMResponse (status 1 = success). Unknown paths answer HTTP 404. A multipart post
 * stores each file part (see {@link Store#saveFile}) and hands the api its path as the field's
 * value; GET files/... serves a stored file.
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
        Profile profile = new Profile(store);
        apis.put("api/user/get_userinfo", profile::getUserInfo);
        apis.put("api/user/set_userinfo", profile.setUserInfo());
        apis.put("api/user/set_username", profile.setter("username"));
        apis.put("api/user/set_avatar", profile.setter("avatar"));
        apis.put("api/user/set_signature", profile.setter("signature"));
        apis.put("api/user/set_interests", profile.setter("interests"));
        apis.put("api/user/set_want_live", profile.setter("want_live"));
        apis.put("api/user/set_sex_partner", profile.setter("sex_partner"));
        apis.put("api/user/set_often_place", profile.setter("often_place"));
        apis.put("api/public/upload_img", profile::uploadImage);
        apis.put("api/index/getVideoList", profile::videoList);
        Videos videos = new Videos(store);
        apis.put("api/user/video_add", videos::add);
        apis.put("api/user/video_del", videos::delete);
        apis.put("api/user/video_sort_adjust", videos::sortAdjust);
        Actions actions = new Actions(store);
        apis.put("api/user/follow_add", actions::follow);
        apis.put("api/user/favourite_add", actions::favourite);
        apis.put("api/goods/create_order", actions::createOrder);
        apis.put("api/user/rule_add", actions::addRule);
        apis.put("api/user/get_rule", actions::getRule);
        Im im = new Im(store);
        apis.put("api/im/get_im", im::getIm);
        BgMusic music = new BgMusic(store, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        apis.put("api/Music/getMusicList", music::list);
        Feed feed = new Feed(store);
        apis.put("api/User/setLongLati", feed::setLongLati);
        apis.put("api/index/recommendUserList", feed::recommendUserList);
        apis.put("api/user/get_user_show", feed::getUserShow);
        apis.put("api/public/accusation", feed::accusation);
        Chat chat = new Chat(store);
        apis.put("api/user/getChatInfo", chat::getChatInfo);
        apis.put("api/user/consumeFree", chat::consumeFree);
        apis.put("api/user/getUserAcc", chat::getUserAcc);
        apis.put("api/user/black_add", chat::blackAdd);
        Pay pay = new Pay(store);
        apis.put("api/Pay/appPay", pay::appPay);
        apis.put("api/Pay/getOrderById", pay::getOrderById);
        apis.put("api/Pay/gateway", pay::gateway);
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
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("files/")) {
            byte[] file;
            synchronized (store) {
                file = store.file(path);
            }
            if (file == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found: /" + path);
            } else {
                send(exchange, 200, "application/octet-stream", file);
            }
            return;
        }
        Api api = apis.get(path);
        if (api == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found: /" + path);
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain; charset=utf-8", "POST only");
            return;
        }
        String json;
        synchronized (store) {
            json = api.answer(readForm(exchange)).toJson();
        }
        send(exchange, 200, "application/json; charset=utf-8", json);
    }

    /**
     * The fields of an application/x-www-form-urlencoded or multipart/form-data body; a field sent
     * twice keeps its last value.
     */
    private Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            return readMultipart(exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9));
        }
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

    /**
     * The parts of a multipart body: a text part's value, or for a file part the path the stored
     * file is served under.
     */
    private Map<String, String> readMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> form = new LinkedHashMap<>();
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(at, headersEnd);
            String name = headerParameter(headers, "name");
            String fileName = headerParameter(headers, "filename");
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            form.put(name, fileName == null ? new String(content, StandardCharsets.UTF_8) : store.saveFile(fileName, content));
            at = next + 2;
        }
        return form;
    }

    /**
     * A quoted parameter of a part's Content-Disposition header, or null.
     */
    private static String headerParameter(String headers, String name) {
        Matcher matcher = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? new String(matcher.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
