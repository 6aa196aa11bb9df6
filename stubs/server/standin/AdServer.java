/*
 * Stand-in (stubs/) for the ad server, started by the tests: a small HTTP server on a free
 * loopback port that answers as the SDK reads it, {"code":1,"message":"","data":...}, code 1 being
 * success. medium/config serves each app's config from a JSON file ({"<app id>": config});
 * ad/info hands out a fresh request token and a source that has an ad entry for the position and
 * is not the source sent (the one that just failed); the reports are recorded against their
 * request token. Anything it cannot answer gets a failure code and message.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AdServer {
    private static final List<String> REPORTS = Arrays.asList("ad/exposure", "ad/click", "ad/error_report",
            "ad/reward_video_play_complete", "ad/full_screen_video_play_complete");

    /** One request the server saw: its path (without the leading "/") and its query. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private final JsonObject apps;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, List<Request>> reports = Collections.synchronizedMap(new LinkedHashMap<String, List<Request>>());

    public AdServer(InputStream appsJson) throws IOException {
        apps = JsonParser.parseReader(new InputStreamReader(appsJson, StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The request tokens handed out, oldest first. */
    public List<String> tokens() {
        return new ArrayList<>(reports.keySet());
    }

    /** What was reported against a request token, in the order it came. */
    public List<Request> reports(String token) {
        List<Request> list = reports.get(token);
        return list == null ? Collections.<Request>emptyList() : new ArrayList<>(list);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath().substring(1), query(exchange.getRequestURI().getRawQuery()));
        requests.add(request);
        byte[] body = answer(request).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Request request) {
        Map<String, String> q = request.params;
        if (request.path.equals("medium/config")) {
            JsonElement app = q.get("app_id") == null ? null : apps.get(q.get("app_id"));
            return app == null ? failure("unknown app: " + q.get("app_id")) : success(app);
        }
        if (request.path.equals("ad/info")) {
            return adInfo(q.get("adsense_id"), q.get("source"));
        }
        if (REPORTS.contains(request.path)) {
            List<Request> list = reports.get(q.get("request_token"));
            if (list == null) {
                return failure("unknown request token: " + q.get("request_token"));
            }
            list.add(request);
            return success(JsonNull.INSTANCE);
        }
        return failure("no such path: " + request.path);
    }

    private JsonObject adInfo(String position, String failedSource) {
        for (Map.Entry<String, JsonElement> app : apps.entrySet()) {
            JsonElement ads = app.getValue().getAsJsonObject().get("ad");
            if (ads == null) continue;
            for (JsonElement ad : ads.getAsJsonArray()) {
                JsonObject entry = ad.getAsJsonObject();
                String source = entry.get("source").getAsString();
                if (entry.get("id").getAsString().equals(position) && !source.equals(failedSource)) {
                    String token = UUID.randomUUID().toString();
                    reports.put(token, Collections.synchronizedList(new ArrayList<Request>()));
                    JsonObject info = new JsonObject();
                    info.addProperty("request_token", token);
                    info.addProperty("source", entry.get("source").getAsInt());
                    return success(info);
                }
            }
        }
        return failure("no ad for " + position + " but source " + failedSource);
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
