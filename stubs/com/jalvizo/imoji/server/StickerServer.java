// Stand-in for the sticker web service that ImojiApiService calls, written from its caller
// (ImojiApiService and the response classes). It runs on the JVM, not on Android, bound to the
// loopback address only. Serves the token, featured and search calls, and five placeholder
// sticker PNGs drawn at start-up, each with a few words that search matches.
//
// Run: java -cp <classes> com.jalvizo.imoji.server.StickerServer 8089
// then point the app at it with -Dimoji.api.url=http://127.0.0.1:8089 (ImojiApi reads that
// system property). Tests call StickerServer.start(port) and StickerServer.stop() in-process.
package com.jalvizo.imoji.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * A small sticker service on com.sun.net.httpserver:
 * <ul>
 * <li>POST /oauth/token: form fields grant_type (client_credentials, or refresh_token with
 * refresh_token) and a Basic Authorization header with any non-empty client id; answers
 * access_token, refresh_token, expires_in.</li>
 * <li>GET /imoji/featured/fetch?access_token=&amp;offset=&amp;numResults=: all stickers.</li>
 * <li>GET /imoji/search?access_token=&amp;query=&amp;offset=&amp;numResults=: the stickers having, for
 * every word of the query, a word that starts with it (case ignored); a blank query finds none.</li>
 * <li>GET /stickers/{id}/thumb.png and /stickers/{id}/full.png: the pictures the results point to.</li>
 * </ul>
 * Results are {"results":[{"imojiId","tags","thumbImageUrl","fullImageUrl"}]}; picture URLs are
 * built from the request's Host header. offset counts stickers. Errors are {"message":...} with a
 * 400, 401, 404 or 405. Tokens issued stay valid for the life of the JVM, across stop and start.
 */
public final class StickerServer {

    static final int THUMB_SIZE = 100;
    static final int FULL_SIZE = 300;
    static final long TOKEN_SECONDS = 3600L;

    private static final Set<String> accessTokens = Collections.synchronizedSet(new HashSet<String>());
    private static final Set<String> refreshTokens = Collections.synchronizedSet(new HashSet<String>());

    private static HttpServer server;
    private static ExecutorService executor;
    private static List<Sticker> stickers;

    private StickerServer() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: StickerServer <port>");
            System.exit(2);
        }
        int port = start(Integer.parseInt(args[0]));
        System.out.println("Sticker server at http://127.0.0.1:" + port
                + " (run the app with -Dimoji.api.url=http://127.0.0.1:" + port + ")");
    }

    /**
     * Starts the server on 127.0.0.1 (stopping one already running). Port 0 picks a free port.
     *
     * @return the port it listens on
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        System.setProperty("java.awt.headless", "true");
        if (stickers == null) {
            stickers = drawStickers();
        }
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/", new Handler());
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "sticker-server");
                t.setDaemon(true);
                return t;
            }
        });
        httpServer.setExecutor(executor);
        httpServer.start();
        server = httpServer;
        return httpServer.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * One placeholder sticker: a solid shape on a transparent background.
     */
    static final class Sticker {
        final String id;
        final List<String> tags;
        final byte[] thumbPng;
        final byte[] fullPng;

        Sticker(String id, List<String> tags, byte[] thumbPng, byte[] fullPng) {
            this.id = id;
            this.tags = tags;
            this.thumbPng = thumbPng;
            this.fullPng = fullPng;
        }

        /**
         * True when every query word starts one of the tags.
         */
        boolean matches(List<String> words) {
            if (words.isEmpty()) {
                return false;
            }
            for (String word : words) {
                boolean found = false;
                for (String tag : tags) {
                    if (tag.startsWith(word)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }
    }

    private static List<Sticker> drawStickers() throws IOException {
        List<Sticker> list = new ArrayList<>();
        list.add(sticker("1", new Color(0xE5, 0x39, 0x35), "circle", "red circle ball dot round"));
        list.add(sticker("2", new Color(0xFD, 0xD8, 0x35), "star", "yellow star gold shine"));
        list.add(sticker("3", new Color(0x43, 0xA0, 0x47), "triangle", "green triangle tree mountain"));
        list.add(sticker("4", new Color(0x1E, 0x88, 0xE5), "square", "blue square box block"));
        list.add(sticker("5", new Color(0xEC, 0x40, 0x7A), "heart", "pink heart love valentine"));
        return Collections.unmodifiableList(list);
    }

    private static Sticker sticker(String id, Color color, String shape, String words) throws IOException {
        List<String> tags = new ArrayList<>();
        Collections.addAll(tags, words.split(" "));
        return new Sticker(id, Collections.unmodifiableList(tags),
                png(color, shape, THUMB_SIZE), png(color, shape, FULL_SIZE));
    }

    private static byte[] png(Color color, String shape, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fill(shape(shape, size * 0.1, size * 0.8));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The shape inside the square at (m, m) with side s.
     */
    private static Shape shape(String name, double m, double s) {
        switch (name) {
            case "circle":
                return new Ellipse2D.Double(m, m, s, s);
            case "square":
                return new Rectangle2D.Double(m + s * 0.1, m + s * 0.1, s * 0.8, s * 0.8);
            case "triangle": {
                Path2D.Double p = new Path2D.Double();
                p.moveTo(m + s / 2, m);
                p.lineTo(m + s, m + s);
                p.lineTo(m, m + s);
                p.closePath();
                return p;
            }
            case "star": {
                Path2D.Double p = new Path2D.Double();
                double cx = m + s / 2;
                double cy = m + s / 2;
                for (int i = 0; i < 10; i++) {
                    double r = (i % 2 == 0) ? s / 2 : s / 5;
                    double a = -Math.PI / 2 + i * Math.PI / 5;
                    double x = cx + r * Math.cos(a);
                    double y = cy + r * Math.sin(a) + s * 0.05;
                    if (i == 0) {
                        p.moveTo(x, y);
                    } else {
                        p.lineTo(x, y);
                    }
                }
                p.closePath();
                return p;
            }
            case "heart": {
                Path2D.Double p = new Path2D.Double();
                p.moveTo(m + s / 2, m + s * 0.95);
                p.curveTo(m - s * 0.1, m + s * 0.5, m + s * 0.1, m - s * 0.05, m + s / 2, m + s * 0.25);
                p.curveTo(m + s * 0.9, m - s * 0.05, m + s * 1.1, m + s * 0.5, m + s / 2, m + s * 0.95);
                p.closePath();
                return p;
            }
            default:
                throw new IllegalArgumentException(name);
        }
    }

    private static final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                route(exchange);
            } catch (RuntimeException e) {
                sendError(exchange, 500, "server error: " + e);
            } finally {
                exchange.close();
            }
        }

        private void route(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();

            if (path.equals("/oauth/token")) {
                if (!method.equals("POST")) {
                    sendError(exchange, 405, "use POST");
                    return;
                }
                token(exchange);
            } else if (path.equals("/imoji/featured/fetch") || path.equals("/imoji/search")) {
                if (!method.equals("GET")) {
                    sendError(exchange, 405, "use GET");
                    return;
                }
                Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
                if (!accessTokens.contains(query.get("access_token"))) {
                    sendError(exchange, 401, "invalid access token");
                    return;
                }
                list(exchange, query, path.equals("/imoji/search"));
            } else if (path.startsWith("/stickers/") && method.equals("GET")) {
                picture(exchange, path);
            } else {
                sendError(exchange, 404, "not found: " + path);
            }
        }

        private void token(HttpExchange exchange) throws IOException {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (clientId(authorization) == null) {
                sendError(exchange, 401, "client credentials missing");
                return;
            }
            Map<String, String> form = parseForm(readBody(exchange));
            String grantType = form.get("grant_type");
            if ("refresh_token".equals(grantType)) {
                if (!refreshTokens.contains(form.get("refresh_token"))) {
                    sendError(exchange, 400, "invalid refresh token");
                    return;
                }
            } else if (!"client_credentials".equals(grantType)) {
                sendError(exchange, 400, "unsupported grant_type: " + grantType);
                return;
            }
            String access = UUID.randomUUID().toString();
            String refresh = UUID.randomUUID().toString();
            accessTokens.add(access);
            refreshTokens.add(refresh);
            sendJson(exchange, 200, "{\"access_token\":" + quote(access)
                    + ",\"refresh_token\":" + quote(refresh)
                    + ",\"token_type\":\"bearer\""
                    + ",\"expires_in\":" + TOKEN_SECONDS + "}");
        }

        /**
         * The client id of a "Basic base64(id:secret)" header, or null.
         */
        private String clientId(String authorization) {
            if (authorization == null || !authorization.startsWith("Basic ")) {
                return null;
            }
            String decoded;
            try {
                decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
            int colon = decoded.indexOf(':');
            return colon > 0 ? decoded.substring(0, colon) : null;
        }

        private void list(HttpExchange exchange, Map<String, String> query, boolean search) throws IOException {
            int offset;
            int count;
            try {
                offset = Math.max(0, parseInt(query.get("offset"), 0));
                count = Math.max(0, parseInt(query.get("numResults"), Integer.MAX_VALUE));
            } catch (NumberFormatException e) {
                sendError(exchange, 400, "offset and numResults must be numbers");
                return;
            }

            List<Sticker> found = new ArrayList<>();
            if (search) {
                List<String> words = words(query.get("query"));
                for (Sticker sticker : stickers) {
                    if (sticker.matches(words)) {
                        found.add(sticker);
                    }
                }
            } else {
                found.addAll(stickers);
            }

            String base = "http://" + host(exchange);
            StringBuilder json = new StringBuilder("{\"results\":[");
            int end = (int) Math.min((long) offset + count, found.size());
            for (int i = offset; i < end; i++) {
                Sticker sticker = found.get(i);
                if (i > offset) {
                    json.append(',');
                }
                json.append("{\"imojiId\":").append(quote(sticker.id)).append(",\"tags\":[");
                for (int t = 0; t < sticker.tags.size(); t++) {
                    if (t > 0) {
                        json.append(',');
                    }
                    json.append(quote(sticker.tags.get(t)));
                }
                json.append("],\"thumbImageUrl\":").append(quote(base + "/stickers/" + sticker.id + "/thumb.png"));
                json.append(",\"fullImageUrl\":").append(quote(base + "/stickers/" + sticker.id + "/full.png"));
                json.append('}');
            }
            json.append("]}");
            sendJson(exchange, 200, json.toString());
        }

        private void picture(HttpExchange exchange, String path) throws IOException {
            String[] parts = path.split("/");
            // "", "stickers", id, file
            if (parts.length == 4) {
                for (Sticker sticker : stickers) {
                    if (sticker.id.equals(parts[2])) {
                        if (parts[3].equals("thumb.png")) {
                            send(exchange, 200, "image/png", sticker.thumbPng);
                            return;
                        }
                        if (parts[3].equals("full.png")) {
                            send(exchange, 200, "image/png", sticker.fullPng);
                            return;
                        }
                    }
                }
            }
            sendError(exchange, 404, "no such picture: " + path);
        }

        private String host(HttpExchange exchange) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            }
            return host;
        }
    }

    private static List<String> words(String query) {
        List<String> words = new ArrayList<>();
        if (query != null) {
            for (String word : query.trim().toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    private static int parseInt(String value, int fallback) {
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Decodes "a=1&amp;b=2" (a query string or a form body); the first value of a name wins.
     */
    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!values.containsKey(name)) {
                values.put(name, value);
            }
        }
        return values;
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        sendJson(exchange, status, "{\"message\":" + quote(message) + "}");
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
