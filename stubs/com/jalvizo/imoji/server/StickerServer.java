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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * A small sticker service on com.sun.net.httpserver:
 * <ul>
 * <li>POST /oauth/token with a Basic Authorization header: a new access_token, refresh_token and
 * expires_in, whatever the grant.</li>
 * <li>GET /imoji/featured/fetch?access_token=&amp;offset=&amp;numResults=: all stickers.</li>
 * <li>GET /imoji/search?access_token=&amp;query=&amp;offset=&amp;numResults=: the stickers having, for
 * every word of the query, a word that starts with it (case ignored); a blank query finds none.</li>
 * <li>GET /stickers/{id}/thumb.png and /stickers/{id}/full.png: the pictures the results point to.</li>
 * </ul>
 * Results are {"results":[{"imojiId","tags","thumbImageUrl","fullImageUrl"}]}; picture URLs are
 * built from the request's Host header. Errors are {"message":...} with a 401 (no Basic header, an
 * unknown access token) or a 404. Tokens stay valid for the life of the JVM, across stop and start.
 */
public final class StickerServer {

    private static final Set<String> accessTokens = Collections.synchronizedSet(new HashSet<String>());
    private static final List<Sticker> stickers = new ArrayList<>();
    private static HttpServer server;

    private StickerServer() {
    }

    public static void main(String[] args) throws IOException {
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
        if (stickers.isEmpty()) {
            System.setProperty("java.awt.headless", "true");
            stickers.add(new Sticker("1", new Color(0xE53935), "circle", "red circle ball dot round"));
            stickers.add(new Sticker("2", new Color(0xFDD835), "star", "yellow star gold shine"));
            stickers.add(new Sticker("3", new Color(0x43A047), "triangle", "green triangle tree mountain"));
            stickers.add(new Sticker("4", new Color(0x1E88E5), "square", "blue square box block"));
            stickers.add(new Sticker("5", new Color(0xEC407A), "heart", "pink heart love valentine"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sticker-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * One placeholder sticker: a solid shape on a transparent background, as a thumbnail and in
     * full size.
     */
    static final class Sticker {
        final String id;
        final String[] tags;
        final byte[] thumbPng;
        final byte[] fullPng;

        Sticker(String id, Color color, String shape, String words) throws IOException {
            this.id = id;
            this.tags = words.split(" ");
            this.thumbPng = png(color, shape, 100);
            this.fullPng = png(color, shape, 300);
        }

        /**
         * True when every query word starts one of the tags.
         */
        boolean matches(String query) {
            String[] words = query.trim().toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
            if (words[0].isEmpty()) {
                return false;
            }
            for (String word : words) {
                boolean found = false;
                for (String tag : tags) {
                    found |= tag.startsWith(word);
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }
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
        Path2D.Double p = new Path2D.Double();
        switch (name) {
            case "circle":
                return new Ellipse2D.Double(m, m, s, s);
            case "square":
                return new Rectangle2D.Double(m + s * 0.1, m + s * 0.1, s * 0.8, s * 0.8);
            case "triangle":
                p.moveTo(m + s / 2, m);
                p.lineTo(m + s, m + s);
                p.lineTo(m, m + s);
                break;
            case "star":
                for (int i = 0; i < 10; i++) {
                    double r = (i % 2 == 0) ? s / 2 : s / 5;
                    double a = -Math.PI / 2 + i * Math.PI / 5;
                    double x = m + s / 2 + r * Math.cos(a);
                    double y = m + s * 0.55 + r * Math.sin(a);
                    if (i == 0) {
                        p.moveTo(x, y);
                    } else {
                        p.lineTo(x, y);
                    }
                }
                break;
            default: // heart
                p.moveTo(m + s / 2, m + s * 0.95);
                p.curveTo(m - s * 0.1, m + s * 0.5, m + s * 0.1, m - s * 0.05, m + s / 2, m + s * 0.25);
                p.curveTo(m + s * 0.9, m - s * 0.05, m + s * 1.1, m + s * 0.5, m + s / 2, m + s * 0.95);
        }
        p.closePath();
        return p;
    }

    private static void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }

        if (path.equals("/oauth/token")) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Basic ")) {
                send(exchange, 401, "application/json", "{\"message\":\"client credentials missing\"}");
                return;
            }
            String access = UUID.randomUUID().toString();
            accessTokens.add(access);
            send(exchange, 200, "application/json", "{\"access_token\":\"" + access
                    + "\",\"refresh_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":3600}");
        } else if (path.equals("/imoji/featured/fetch") || path.equals("/imoji/search")) {
            if (!accessTokens.contains(query.get("access_token"))) {
                send(exchange, 401, "application/json", "{\"message\":\"invalid access token\"}");
                return;
            }
            int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
            int count = Integer.parseInt(query.getOrDefault("numResults", "60"));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/stickers/";
            List<String> results = new ArrayList<>();
            for (Sticker sticker : stickers) {
                if (path.equals("/imoji/featured/fetch") || sticker.matches(query.getOrDefault("query", ""))) {
                    results.add("{\"imojiId\":\"" + sticker.id + "\",\"tags\":[\"" + String.join("\",\"", sticker.tags)
                            + "\"],\"thumbImageUrl\":\"" + base + sticker.id + "/thumb.png\",\"fullImageUrl\":\""
                            + base + sticker.id + "/full.png\"}");
                }
            }
            results = results.subList(Math.min(offset, results.size()), Math.min(offset + count, results.size()));
            send(exchange, 200, "application/json", "{\"results\":[" + String.join(",", results) + "]}");
        } else {
            for (Sticker sticker : stickers) {
                if (path.equals("/stickers/" + sticker.id + "/thumb.png")) {
                    send(exchange, 200, "image/png", sticker.thumbPng);
                    return;
                } else if (path.equals("/stickers/" + sticker.id + "/full.png")) {
                    send(exchange, 200, "image/png", sticker.fullPng);
                    return;
                }
            }
            send(exchange, 404, "application/json", "{\"message\":\"not found\"}");
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
