// Stand-in for the app's backend (api-host.example): a small in-memory HTTP server answering the
// paths the app calls, from the requests it got. Port from -Dwhale.backend.port (default 8080).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private final HttpServer server;
    /** Activation requests in arrival order, each as its body. */
    public final List<JsonObject> activations = new CopyOnWriteArrayList<>();
    /** Statistics events posted to whale-statistics/log. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** Push client ids (gtId) reported to cash-app/push/update, newest last. */
    public final List<String> clientIds = new CopyOnWriteArrayList<>();
    /** The path of every request, in arrival order. */
    public final List<String> paths = new CopyOnWriteArrayList<>();
    /** What sdk/widget/config answers as its data (pendantBox, transparentPendant). */
    public volatile JsonObject widgetConfig = new JsonObject();
    /** Ad position configs that sdk/ad/position answers, by position id ({"adConfig":[...]}). */
    public final java.util.Map<String, JsonObject> adPositions = new java.util.concurrent.ConcurrentHashMap<>();
    /** The bodies of the ad position requests. */
    public final List<JsonObject> adRequests = new CopyOnWriteArrayList<>();
    /** What whale-app/main/tabs answers as its data ({"items":[...],"adGuide":{...}}). */
    public volatile JsonObject mainTabs = new JsonObject();
    /** What cash-app/version/check-update answers (needUpdate, forceUpdate, description, downloadUrl). */
    public volatile JsonObject update = new JsonObject();
    /** Whether the new user's welfare is still open, and the user's zero-buy times left. */
    public volatile boolean newUserWelfare;
    public volatile int zeroBuyTimes;
    /** The logged-in user, as user/update changes it and taobao/bind marks it (tbAuth). */
    public volatile JsonObject user = new JsonObject();
    /** The SMS code that whale-user/login/phone accepts; the login makes the phone's user. */
    public volatile String smsCode = "";
    /** Ad task steps reported to whale-advertisement/task/callback. */
    public final List<JsonObject> tasks = new CopyOnWriteArrayList<>();
    /** What whale-app/configuration answers as its data. */
    public volatile JsonObject config = new JsonObject();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        paths.add(path);
        // The ad SDK's own paths (/sdk/) are not signed.
        if (!text.isEmpty() && !path.startsWith("/sdk/") && !sign(text).equals(exchange.getRequestHeaders().getFirst("sign"))) {
            answer(exchange, 403, error("sign mismatch"));
            return;
        }
        JsonObject data = new JsonObject();
        // The main page's older paths answer {"result":{"status":1},"data":...}.
        boolean withResult = false;
        switch (path) {
            case "/whale-app/main/tabs":
                data = mainTabs;
                break;
            case "/cash-app/version/check-update":
                data = update;
                break;
            case "/whale-user/user/update":
                if (body.has("nickname")) {
                    user.add("name", body.get("nickname"));
                }
                if (body.has("gender")) {
                    user.add("gender", body.get("gender"));
                }
                if (body.has("head_image_base64")) {
                    user.addProperty("avatar", "data:image/jpeg;base64," + body.get("head_image_base64").getAsString());
                }
                data = user;
                break;
            case "/whale-user/login/phone":
                if (smsCode.isEmpty() || !smsCode.equals(body.get("code").getAsString())) {
                    answer(exchange, 200, error("验证码错误"));
                    return;
                }
                user = new JsonObject();
                user.add("phone", body.get("phone"));
                user.addProperty("access_token", "token-" + body.get("phone").getAsString());
                data = user;
                break;
            case "/whale-user/user/info":
                data = user;
                break;
            case "/whale-advertisement/task/callback":
                tasks.add(body);
                data.add("taskId", body.get("taskId"));
                break;
            case "/whale-user/taobao/bind":
                boolean bound = user.has("tbAuth") && user.get("tbAuth").getAsBoolean();
                data.addProperty("status", bound ? 0 : 1);
                data.addProperty("msg", bound ? "该淘宝账号已绑定" : "绑定成功");
                user.addProperty("tbAuth", true);
                user.add("taobaoNick", body.get("nick"));
                break;
            case "/whale-user/welfare/new-user":
                withResult = true;
                data.addProperty("hasOpportunity", newUserWelfare);
                break;
            case "/whale-mall/opportunity":
                withResult = true;
                data.addProperty("times", zeroBuyTimes);
                break;
            case "/whale-user/activation/activate":
                activations.add(body);
                data.add("channel", body.get("channel"));
                break;
            case "/whale-user/activation/activate/every":
                activations.add(body);
                break;
            case "/whale-app/configuration":
                data = config;
                break;
            case "/whale-statistics/log":
                for (JsonElement event : body.getAsJsonArray("events")) {
                    events.add(event.getAsJsonObject());
                }
                break;
            case "/cash-app/push/update":
                clientIds.add(body.get("gtId").getAsString());
                break;
            case "/sdk/widget/config":
                data = widgetConfig;
                break;
            case "/sdk/ad/position":
                adRequests.add(body);
                data = adPositions.get(body.get("positionId").getAsString());
                break;
            case "/sdk/statistics/widget":
                events.add(body);
                break;
            default:
                answer(exchange, 404, error("no such path: " + path));
                return;
        }
        JsonObject answer = new JsonObject();
        if (withResult) {
            JsonObject result = new JsonObject();
            result.addProperty("status", 1);
            answer.add("result", result);
        } else {
            answer.addProperty("code", 0);
        }
        answer.add("data", data);
        answer(exchange, 200, answer);
    }

    private static JsonObject error(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", -1);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** The app's body signature: MD5 of key + body + key, upper-case hex. */
    static String sign(String body) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((SIGN_KEY + body + SIGN_KEY).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.getInteger("whale.backend.port", 8080));
        System.out.println("backend stand-in on http://localhost:" + server.port() + "/");
    }
}
