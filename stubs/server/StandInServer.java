// Stand-in for the app's server (it can't be had): a small HTTP server on 127.0.0.1 that keeps its
// data in memory (Store) and answers the /app API in the envelope the app reads
// ({"code":200,"message":"success","result":...}). Each area registers its endpoints below.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** The setting the app reads its server from. */
    public static final String SETTING = "norbevik.server";
    /** The setting the app downloads uploaded pictures from (the media host). */
    public static final String MEDIA = "norbevik.media";

    public interface Route {
        Object handle(Request request);
    }

    /** A refusal: answered as {"code":code,"message":message}. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static StandInServer running;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    /** Starts the server once, and points the app's setting at it; returns its base url. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new StandInServer();
        }
        String base = "http://127.0.0.1:" + running.http.getAddress().getPort() + "/app";
        System.setProperty(SETTING, base);
        System.setProperty(MEDIA, "http://127.0.0.1:" + running.http.getAddress().getPort() + "/media/");
        return base;
    }

    private StandInServer() throws IOException {
        Common.register(this);
        Payments.register(this);
        Orders.register(this);
        Members.register(this);
        Wallet.register(this);
        Accounts.register(this);
        Discover.register(this);
        Profile.register(this);
        Skills.register(this);
        Messages.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/app/", this::serve);
        http.createContext("/app/html/", this::page);
        http.createContext("/media/", this::file);
        http.start();
    }

    /** The app's web pages: plain HTML files shipped in html/. */
    private void page(HttpExchange exchange) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("html/" + exchange.getRequestURI().getPath().substring("/app/html/".length()));
        byte[] out = in == null ? new byte[0] : readAll(in);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** An uploaded file, at the path the upload answered with (the app joins host and path with one more "/"). */
    private void file(HttpExchange exchange) throws IOException {
        byte[] out;
        synchronized (Store.class) {
            out = Store.uploads.get("/" + exchange.getRequestURI().getPath().substring("/media/".length()).replaceFirst("^/+", ""));
        }
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        String path = exchange.getRequestURI().getPath().substring("/app".length());
        JSONObject answer = new JSONObject(true);
        synchronized (Store.class) {
            Route route = routes.get(path);
            try {
                if (path.contains("/auth/") && request.member() == null) {
                    throw new Refused(401, "请先登录");
                }
                if (route == null) {
                    throw new Refused(404, "no such endpoint: " + path);
                }
                Object result = route.handle(request);
                answer.put("code", 200);
                answer.put("message", "success");
                answer.put("result", result);
            } catch (Refused r) {
                answer.put("code", r.code);
                answer.put("message", r.getMessage());
            }
        }
        byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (String cookie : request.cookiesOut) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** What one request sent, with the member its token belongs to. */
    public static class Request {
        public final JSONObject body;
        public final Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        private final HttpExchange exchange;
        private final List<String> cookiesOut = new ArrayList<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            byte[] raw = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                body = new JSONObject();
                Multipart.parse(raw, type.substring(type.indexOf("boundary=") + 9), body, files);
            } else {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                Object parsed = text.isEmpty() ? null : JSON.parse(text);
                body = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
                if (parsed != null && !(parsed instanceof JSONObject)) {
                    body.put("value", parsed);
                }
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A value the client sent back in its "cookie" headers. */
        public String cookie(String name) {
            List<String> all = exchange.getRequestHeaders().get("cookie");
            if (all != null) {
                for (String header : all) {
                    for (String pair : header.split(";")) {
                        String[] kv = pair.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                    }
                }
            }
            return null;
        }

        public void setCookie(String name, String value) {
            cookiesOut.add(name + "=" + value + "; Path=/");
        }

        /** The signed-in member, or null (the token comes as a header, or as a cookie from raw clients). */
        public JSONObject member() {
            return Store.memberOfToken(header("token") != null ? header("token") : cookie("token"));
        }

        /** A required field of the body. */
        public String need(String key) {
            String value = body.getString(key);
            if (value == null || value.isEmpty()) {
                throw new Refused(300, key + "不能为空");
            }
            return value;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
