package com.lanlevio.platfrom.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pgame.sdkall.QYManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

/**
 * STAND-IN for the platform server, which can't be had here: a small HTTP server on loopback, at
 * the manifest's YZX_URL. It checks the QY channel's login signature and makes the player's
 * openid, timeStamp and sign; numbers orders; keeps role and task reports; and opens the GM store
 * to players it has logged in. Answers are {"code":c,"data":{"data":URL-encoded payload}}.
 */
public class PlatformServer {
    private static final String KEY = "platform-local-key";
    private static HttpServer server;
    private static final Set<String> openids = ConcurrentHashMap.newKeySet();
    private static final AtomicLong orders = new AtomicLong();
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    public static synchronized void start(String url) throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(url);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        route("/login", PlatformServer::login);
        route("/order", req -> answer(0, "QY" + System.currentTimeMillis() / 1000
                + String.format("%04d", orders.incrementAndGet()) + "-" + req.get("cuserid").getAsString()));
        route("/report", req -> {
            reports.add(req.toString());
            return answer(0, "ok");
        });
        route("/gmstore", req -> {
            boolean open = req.has("openid") && openids.contains(req.get("openid").getAsString());
            JsonObject store = new JsonObject();
            store.add("position", req.get("position"));
            store.addProperty("open", open);
            return answer(open ? 1 : 0, store.toString());
        });
        server.createContext("/page", ex -> send(ex, 200, "<html><body>" + ex.getRequestURI().getPath() + "</body></html>"));
        server.start();
    }

    // Players logged in before a stop are forgotten.
    public static synchronized void stop() {
        openids.clear();
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String login(JsonObject req) {
        String cuid = req.get("cuid").getAsString();
        String platformId = req.get("cplatformid").getAsString();
        JsonObject out = new JsonObject();
        if (!QYManager.sign(cuid, platformId, req.get("ctimestamp").getAsString())
                .equals(req.get("csign").getAsString())) {
            out.addProperty("islegal", 0);
            return answer(0, out.toString());
        }
        String openid = QYManager.md5(platformId + ":" + cuid + KEY);
        long timeStamp = System.currentTimeMillis() / 1000;
        openids.add(openid);
        out.addProperty("islegal", 1);
        out.addProperty("openid", openid);
        out.addProperty("timeStamp", timeStamp);
        out.addProperty("sign", QYManager.md5(openid + timeStamp + KEY));
        out.addProperty("channelid", platformId);
        out.addProperty("antiAddictionStatus", 0);
        out.addProperty("supportAuth", true);
        out.addProperty("gameName", "qygames");
        out.addProperty("versionId", "1.0");
        out.addProperty("isAgree", true);
        return answer(0, out.toString());
    }

    private static String answer(int code, String payload) {
        JsonObject data = new JsonObject();
        try {
            data.addProperty("data", URLEncoder.encode(payload, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.add("data", data);
        return out.toString();
    }

    // A request the handler can't read gets 400.
    private static void route(String path, Function<JsonObject, String> handler) {
        server.createContext(path, ex -> {
            String body;
            int status = 200;
            try {
                body = handler.apply(JsonParser.parseReader(
                        new InputStreamReader(ex.getRequestBody(), "UTF-8")).getAsJsonObject());
            } catch (RuntimeException e) {
                status = 400;
                body = String.valueOf(e);
            }
            send(ex, status, body);
        });
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
