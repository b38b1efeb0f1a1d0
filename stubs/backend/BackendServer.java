// Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that answers the
// endpoints the app's API interfaces declare, from in-memory state, in the app's envelope {ret, text, data}.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    /** The port R.string.host points at. */
    public static final int DEFAULT_PORT = 8089;
    /** ret for a request the server does not know. */
    public static final int RET_NOT_FOUND = 404;
    /** ret for a session token the server does not hold (unknown, or signed out): the app signs the user out. */
    public static final int RET_SESSION_EXPIRED = 2005;

    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** A refusal the app reads from the envelope: a ret other than 0 and its text. */
    public static class ApiError extends Exception {
        public final int ret;
        /** What the envelope carries as data beside the refusal, or null. */
        public Object data;

        public ApiError(int ret, String text) {
            super(text);
            this.ret = ret;
        }

        public ApiError(int ret, String text, Object data) {
            this(ret, text);
            this.data = data;
        }
    }

    /** A route's answer that is a web page: sent as html, not in the envelope. */
    public static class Page {
        public final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        /** The content of each file part of a multipart form, by the part's name. */
        public final Map<String, byte[]> files;

        public Request(String method, String path, Map<String, String> params, Map<String, String> headers, Map<String, byte[]> files) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.files = files;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String require(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(1, "missing " + name);
            }
            return value;
        }

        public int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
    }

    private static BackendServer running;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Every request that reached the server, as "METHOD path", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final BackendState state = new BackendState();
    /** Uploaded files by the path the server serves them under ("upload/1001/a.png"). */
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer() {
        BackendRoutes.register(this);
        LiveRoutes.register(this);
        ForumRoutes.register(this);
        ContentRoutes.register(this);
        LoginRoutes.register(this);
        PaiRoutes.register(this);
        MyPageRoutes.register(this);
        ChatRoutes.register(this);
        ShareRoutes.register(this);
        ThreadRoutes.register(this);
    }

    /**
     * Starts the server on the loopback address once; later calls return the running one. The setting
     * "backend.port" moves it off DEFAULT_PORT, and the app's host with it; parallel test processes each add
     * their number ("backend.fork").
     */
    public static synchronized BackendServer start() {
        if (running == null) {
            BackendServer backend = new BackendServer();
            int port = Integer.getInteger("backend.port", DEFAULT_PORT) + Integer.getInteger("backend.fork", 0);
            backend.listen(port);
            if (port != DEFAULT_PORT) {
                HostManager.HOST = "http://127.0.0.1:" + port + "/";
            }
            running = backend;
        }
        return running;
    }

    public static synchronized BackendServer get() {
        return running;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
    }

    /** Keeps an uploaded file under path; answers the address it is served at. */
    public String store(String path, byte[] content) {
        stored.put(path, content);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (running == this) {
            running = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = stored.get(path.substring(1));
        if (file != null) {
            String type = java.net.URLConnection.guessContentTypeFromName(path);
            send(exchange, type == null ? "application/octet-stream" : type, file);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (contentType != null && contentType.contains("json")) {
                JSONObject json = JSON.parseObject(text);
                for (String key : json.keySet()) {
                    params.put(key, json.getString(key));
                }
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, params, files);
            } else {
                parseQuery(text, params);
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        requests.add(exchange.getRequestMethod() + " " + path);
        JSONObject envelope = new JSONObject(true);
        Route route = routes.get(path);
        if (route == null) {
            envelope.put("ret", RET_NOT_FOUND);
            envelope.put("text", "no such endpoint: " + path);
        } else {
            try {
                Object data = route.handle(new Request(exchange.getRequestMethod(), path, params, headers, files));
                envelope.put("ret", 0);
                envelope.put("text", "");
                envelope.put("data", data);
            } catch (ApiError e) {
                String token = headers.containsKey("token") ? headers.get("token") : params.get("token");
                if (e.ret == WalletRoutes.RET_NOT_SIGNED_IN && token != null && !state.sessions.containsKey(token)) {
                    e = new ApiError(RET_SESSION_EXPIRED, "登录已失效，请重新登录");
                }
                envelope.put("ret", e.ret);
                envelope.put("text", e.getMessage());
                if (e.data != null) {
                    envelope.put("data", e.data);
                }
            }
        }
        // A route that answers a picture (byte[]) sends it as is, a web page (Page) as html.
        boolean picture = envelope.get("data") instanceof byte[];
        boolean page = envelope.get("data") instanceof Page;
        byte[] out = picture ? (byte[]) envelope.get("data") : page ? ((Page) envelope.get("data")).html.getBytes(StandardCharsets.UTF_8)
                : envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        send(exchange, picture ? "image/png" : page ? "text/html; charset=utf-8" : "application/json; charset=utf-8", out);
    }

    private static void send(HttpExchange exchange, String contentType, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A multipart body's parts: a text part gives its value, a file part its file name and content. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> into, Map<String, byte[]> files) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            boolean isFile = file.find();
            into.put(name.group(1), isFile ? file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            if (isFile) {
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
