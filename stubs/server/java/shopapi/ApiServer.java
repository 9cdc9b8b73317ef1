/*
 * Stand-in for the shop's API server (the app's HttpConstants.URL_API host, which does not exist here): a small working
 * replacement on the JDK's HttpServer. Its data live in memory, seeded from shopapi/seed.json; each endpoint the app
 * calls answers from that state and the request, in the envelope the app's subscribers read:
 * {"status":0|2|other,"msg":"...","result":...} (0 = success, 2 = log in again, other = failure shown as msg).
 * The user is the one named by the form field user_id, which the app's CommonParamsInterceptor adds to every form POST;
 * appsign is not checked. Start alone: ApiServer.main [port]; the app is pointed at it with the system properties
 * shop.url.api and shop.url.home (see apiUrl() and homeUrl()).
 */
package shopapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes each request by the last two segments of its path, so "/index.php/Api/Orderin/makeOrder"
 * finds "Orderin/makeOrder", and records the parsed call for lastCall. Every handler runs while
 * holding the lock on the shared ShopData, so the four pool threads never change the state at the
 * same time. Paths under /static/ and /uploads/ are served as raw bytes instead of the JSON
 * envelope.
 */
public class ApiServer {

    /** One endpoint: answers the result, or throws ApiException for another status. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** A status other than 0, with the message the app shows. */
    public static class ApiException extends RuntimeException {
        final int status;

        public ApiException(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public ApiException(String msg) {
            this(1, msg);
        }
    }

    /** A page the server shows as HTML rather than in the JSON envelope. */
    public static class Html {
        final String page;

        public Html(String page) {
            this.page = page;
        }
    }

    /** An uploaded file part. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** One request: its method, its form (or multipart) fields and files. */
    public static class Call {
        public final String method;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Call(String method) {
            this.method = method;
        }

        public String field(String name) {
            return fields.get(name);
        }

        /** A field that must be there and not blank, else the given message. */
        public String require(String name, String msgIfMissing) {
            String value = fields.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiException(msgIfMissing);
            }
            return value.trim();
        }

        public int intField(String name, int defaultValue) {
            try {
                return Integer.parseInt(fields.get(name).trim());
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }

        /** The user_id the app sent; "0" (or none) is nobody. */
        public String userId() {
            String id = fields.get("user_id");
            return id == null || id.isEmpty() || "0".equals(id) ? null : id;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Call> lastCalls = new HashMap<>();
    final ShopData data;

    private ApiServer(int port) throws IOException {
        data = ShopData.fromSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        PuboutApi.register(this);
        ShopApi.register(this);
        UserApi.register(this);
        UserinApi.register(this);
        BuyApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        NearApi.register(this);
        AgentApi.register(this);
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String homeUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public String apiUrl() {
        return homeUrl() + "index.php/Api/";
    }

    /** Points the app (HttpConstants, read when it is first loaded) at this server. */
    public ApiServer useForApp() {
        System.setProperty("shop.url.api", apiUrl());
        System.setProperty("shop.url.home", homeUrl());
        return this;
    }

    /** The state, for the tests and for the SMS code an app user would read on the phone. */
    public ShopData data() {
        return data;
    }

    /** The last request to an endpoint ("Group/action"), as the server read it, or null. */
    public Call lastCall(String path) {
        synchronized (lastCalls) {
            return lastCalls.get(path);
        }
    }

    void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                InputStream in = ApiServer.class.getResourceAsStream(path.substring(1));
                if (in == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", readAll(in));
                }
                return;
            }
            if (path.startsWith("/uploads/")) {
                Upload file = data.upload(path.substring("/uploads/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.contentType, file.data);
                }
                return;
            }
            String[] parts = path.split("/");
            String key = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
            Endpoint endpoint = endpoints.get(key);
            JsonObject envelope = new JsonObject();
            if (endpoint == null) {
                envelope.addProperty("status", 1);
                envelope.addProperty("msg", "接口不存在：" + key);
                envelope.add("result", null);
            } else {
                Call call = parse(exchange);
                synchronized (lastCalls) {
                    lastCalls.put(key, call);
                }
                try {
                    Object result;
                    synchronized (data) {
                        result = endpoint.handle(call);
                    }
                    if (result instanceof Html) {
                        send(exchange, 200, "text/html;charset=utf-8", ((Html) result).page.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    envelope.addProperty("status", 0);
                    envelope.addProperty("msg", "成功");
                    envelope.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
                } catch (ApiException e) {
                    envelope.addProperty("status", e.status);
                    envelope.addProperty("msg", e.getMessage());
                    envelope.add("result", null);
                }
            }
            // Seeded addresses name this server as {home}.
            String json = GSON.toJson(envelope).replace("{home}", homeUrl());
            send(exchange, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Call parse(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestMethod());
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, call.fields);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, call);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.fields);
        }
        return call;
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject readJson(String resource) {
        try (InputStream in = ApiServer.class.getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop API replacement at " + server.apiUrl());
        System.out.println("point the app at it with -Dshop.url.api=" + server.apiUrl() + " -Dshop.url.home=" + server.homeUrl());
        Thread.currentThread().join(); // serves until the process is stopped
    }
}
