// Stand-in for the outside servers the code names: the HTTP DNS service, the video, news and
// discover APIs, and the hosts of downloaded files and share images. It runs on 127.0.0.1 and is set
// as the JVM's HTTP proxy, so requests for those fixed hosts arrive here and are routed by path.
// Compiled with the tests and the start, not into the app.
package com.misaza.stubserver;

import com.dranezo.lib.net.dns.DNSParser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    /** Size of every file served for a download url. */
    public static final int FILE_SIZE = 100 * 1024;
    private static final int NEWS_PAGE_SIZE = 3;

    private static HttpServer sServer;
    private static JsonObject sData;

    /** Starts the server once, points the JVM's HTTP proxy at it and gives its port. */
    public static synchronized int start() throws IOException {
        if (sServer == null) {
            try (FileReader reader = new FileReader("stubs/server/content.json")) {
                sData = new Gson().fromJson(reader, JsonObject.class);
            }
            sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            sServer.setExecutor(Executors.newCachedThreadPool());
            sServer.createContext("/", StubServer::handle);
            sServer.start();
        }
        int port = sServer.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                params.putAll(parse(new String(ex.getRequestBody().readAllBytes(), "utf-8")));
            }
            if (path.equals("/d")) {
                dns(ex, params);
            } else if (path.equals("/v4/qudan/videos.json")) {
                JsonObject reply = new JsonObject();
                int start = Integer.parseInt(params.get("start"));
                JsonArray videos = page(sData.getAsJsonArray("videos"), start, Integer.parseInt(params.get("size")));
                reply.add("videos", videos);
                reply.addProperty("start_pos", start);
                reply.addProperty("last_pos", start + videos.size());
                send(ex, 200, reply.toString().getBytes("utf-8"));
            } else if (path.equals("/public/getNewsList.do")) {
                news(ex, params);
            } else if (path.startsWith("/solr/spiderVideoIndex/select")) {
                JsonArray all = sData.getAsJsonArray("discover");
                JsonObject response = new JsonObject();
                response.addProperty("numFound", all.size());
                response.add("docs", page(all, Integer.parseInt(params.get("start")), Integer.parseInt(params.get("rows"))));
                JsonObject reply = new JsonObject();
                reply.add("response", response);
                send(ex, 200, reply.toString().getBytes("utf-8"));
            } else if (path.equals("/echo")) {
                echo(ex, params);
            } else if (path.endsWith(".jpg") || path.endsWith(".png")) {
                image(ex, path);
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            send(ex, 400, String.valueOf(e).getBytes("utf-8"));
        }
    }

    /** HTTP DNS: dn is a name in DNSParser's DES hex scheme; the answer is "ip;ip,ttl" in the same scheme. */
    private static void dns(HttpExchange ex, Map<String, String> params) throws IOException {
        DNSParser.DesEncrypt des = new DNSParser.DesEncrypt();
        StringBuilder ips = new StringBuilder();
        try {
            for (InetAddress a : InetAddress.getAllByName(des.desDecoder(params.get("dn")))) {
                if (!(a instanceof Inet4Address)) continue;
                if (ips.length() > 0) ips.append(';');
                ips.append(a.getHostAddress());
            }
        } catch (IOException e) {
            // a name that resolves nowhere gets an empty answer
        }
        send(ex, 200, ips.length() == 0 ? new byte[0] : des.desEncoder(ips + ",600").getBytes("utf-8"));
    }

    private static void news(HttpExchange ex, Map<String, String> params) throws IOException {
        if (ex.getRequestHeaders().getFirst("u-key") == null || ex.getRequestHeaders().getFirst("v-key") == null) {
            send(ex, 403, new byte[0]);
            return;
        }
        JsonObject request = new Gson().fromJson(params.get("request"), JsonObject.class);
        int idx = request.get("idx").getAsInt();
        JsonArray channels = page(sData.getAsJsonArray("news"), idx, NEWS_PAGE_SIZE);
        JsonObject reply = new JsonObject();
        reply.addProperty("idx", idx + channels.size());
        reply.addProperty("status", 1);
        reply.addProperty("version", request.get("version").getAsInt());
        reply.add("newsList", channels);
        send(ex, 200, reply.toString().getBytes("utf-8"));
    }

    /** Answers with what it was sent, for tests of the HTTP client. */
    private static void echo(HttpExchange ex, Map<String, String> params) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("method", ex.getRequestMethod());
        reply.addProperty("host", ex.getRequestHeaders().getFirst("Host"));
        reply.addProperty("token", ex.getRequestHeaders().getFirst("token"));
        reply.add("params", new Gson().toJsonTree(params));
        send(ex, 200, reply.toString().getBytes("utf-8"));
    }

    /** A solid image whose colour comes from its path. */
    private static void image(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(360, 300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 360, 300);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, out.toByteArray());
    }

    /** A file of FILE_SIZE bytes made from its path; a Range request gets 206 and the rest. */
    private static void file(HttpExchange ex, String path) throws IOException {
        byte[] content = fileContent(path);
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null) {
            send(ex, 200, content);
            return;
        }
        // Only a single range of the form bytes=start-end or bytes=start- is read. A suffix range
        // such as bytes=-500, which HTTP answers with the last 500 bytes, leaves se[0] empty, so
        // parseInt throws and handle sends 400. A list of ranges fails the same way.
        String[] se = range.substring("bytes=".length()).split("-", -1);
        int start = Integer.parseInt(se[0]);
        int end = se[1].isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(se[1]), content.length - 1);
        if (start > end) {
            send(ex, 416, new byte[0]);
            return;
        }
        ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
        byte[] part = new byte[end - start + 1];
        System.arraycopy(content, start, part, 0, part.length);
        send(ex, 206, part);
    }

    public static byte[] fileContent(String path) {
        byte[] content = new byte[FILE_SIZE];
        int seed = path.hashCode();
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (seed + i * 31 + i / 251);
        }
        return content;
    }

    private static JsonArray page(JsonArray all, int start, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < all.size() && i < start + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "utf-8"), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
        }
        return params;
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
