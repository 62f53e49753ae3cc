/*
 * Runs an HTTP server on a free loopback port, and start() publishes its address in the
 * locus.sync.url system property. One synchronized handler dispatches requests under /api/v1/ by
 * path. It always answers HTTP 200 with a JSON body whose status field carries the outcome: 0, 404
 * for an unknown path, or 400 when decrypting, parsing or reading a field throws. Uploaded points
 * are un-gzipped, AES/CBC-decrypted and appended per order in arrival order. Each point or route
 * upload replaces the order's latest state. A pull keeps the points whose time is at least
 * start_time × 1000, so a start_time of 100 keeps times from 100000 up.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.map.locussynchro.util.EncryptAesUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the track sync server of com.tencent.map.locussynchro, which can't be had here: an
 * HTTP server on loopback for the requests RequestBuilder writes. It gives the intervals and its
 * clock (config), keeps the points (trace/upload: gzip of the AES-encrypted JSON) and the routes
 * (route/upload) it is sent for each order, and answers a pull (trace/getlatest) with the order's
 * latest state, its route and its points from the asked time on, as ResponseParser reads them.
 */
public class SyncServer {
    private final HttpServer server;
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, JsonObject> routes = new HashMap<>();
    private final Map<String, JsonArray> points = new HashMap<>();

    public SyncServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in and points the sync library at it, as the start command and the tests do.
     */
    public static SyncServer start() throws IOException {
        SyncServer sync = new SyncServer();
        System.setProperty("locus.sync.url", sync.baseUrl());
        return sync;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The points uploaded for the order, oldest first.
     */
    public synchronized JsonArray points(String orderId) {
        return points.getOrDefault(orderId, new JsonArray());
    }

    public synchronized JsonObject route(String orderId) {
        return routes.get(orderId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject reply = new JsonObject();
        try {
            switch (path) {
                case "mkey/config":
                    reply.addProperty("status", 0);
                    reply.addProperty("freqs", "5,10");
                    reply.addProperty("end_timestamp", System.currentTimeMillis());
                    break;
                case "trace/upload":
                    upload(JsonParser.parseString(decrypt(body)).getAsJsonObject());
                    reply.addProperty("status", 0);
                    break;
                case "route/upload":
                    route(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                    reply.addProperty("status", 0);
                    break;
                case "trace/getlatest":
                    reply = latest(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                    break;
                default:
                    reply.addProperty("status", 404);
                    reply.addProperty("message", "no such path");
            }
        } catch (Exception e) {
            reply = new JsonObject();
            reply.addProperty("status", 400);
            reply.addProperty("message", "bad request: " + e);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decrypt(byte[] body) throws Exception {
        byte[] cipherText = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(EncryptAesUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(EncryptAesUtil.IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
    }

    private void upload(JsonObject request) {
        for (JsonElement element : request.getAsJsonArray("points")) {
            JsonObject point = element.getAsJsonObject();
            String orderId = point.get("order_id").getAsString();
            points.computeIfAbsent(orderId, id -> new JsonArray()).add(point);
            orders.put(orderId, orderOf(point));
        }
    }

    private void route(JsonObject request) {
        String orderId = request.get("order_id").getAsString();
        JsonObject route = new JsonObject();
        route.add("route_id", request.get("route_id"));
        route.add("points", request.get("points"));
        route.add("traffic", request.get("traffic"));
        routes.put(orderId, route);
        orders.put(orderId, orderOf(request));
    }

    private static JsonObject orderOf(JsonObject source) {
        JsonObject order = new JsonObject();
        for (String key : new String[]{"order_id", "order_status", "left_distance", "left_time", "driver_status"}) {
            order.add(key, source.get(key));
        }
        return order;
    }

    private JsonObject latest(JsonObject request) {
        String orderId = request.get("order_id").getAsString();
        long from = request.get("start_time").getAsLong() * 1000;
        JsonArray recents = new JsonArray();
        for (JsonElement point : points(orderId)) {
            if (point.getAsJsonObject().get("time").getAsLong() >= from) {
                recents.add(point);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.add("order", orders.getOrDefault(orderId, orderOf(request)));
        reply.add("routes", routes.getOrDefault(orderId, new JsonObject()));
        reply.add("recents", recents);
        return reply;
    }
}
