// Stand-in for the ad server (ad services are not rebuilt): answers the SDK's AdServerClient on
// 127.0.0.2, port 80 (sdk.adsmobusi.example in stubs/hosts). It serves each demo zone's ads with
// their images (a plain PNG, a small animated GIF), issues incent ids and grants each once, takes
// the device's extra information, and records the pings and pixels it gets so that a run can see
// them. An unknown zone gets the failure answer.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public class AdServer {
    static final String BASE = "http://sdk.adsmobusi.example/v2/";
    /** What the server was told: "ping ...", "pixel ... data", "extra ...", "ads zone". */
    public static final List<String> registro = Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> incentIds = ConcurrentHashMap.newKeySet();
    private static boolean started;

    public static synchronized void ensureStarted() throws IOException {
        if (started) return;
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.2", 80), 50);
            http.createContext("/v2/", AdServer::handle);
            http.start();
        } catch (BindException e) {
            // Another sandbox of this JVM serves already.
        }
        started = true;
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/v2/".length());
        Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json";
        switch (path) {
            case "ads":
                registro.add("ads " + first(q, "zone"));
                body = ads(first(q, "zone")).getBytes(StandardCharsets.UTF_8);
                break;
            case "extra":
                registro.add("extra " + ex.getRequestURI().getRawQuery());
                body = "{\"accepted\":true}".getBytes(StandardCharsets.UTF_8);
                break;
            case "rewards":
                body = rewards(q.getOrDefault("zone", List.of())).getBytes(StandardCharsets.UTF_8);
                break;
            case "ping":
                registro.add("ping " + ex.getRequestURI().getRawQuery());
                body = "{}".getBytes(StandardCharsets.UTF_8);
                break;
            case "pixel":
                registro.add("pixel " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                body = "{}".getBytes(StandardCharsets.UTF_8);
                break;
            case "media/banner1.png":
            case "media/banner2.png":
            case "media/interstitial.png":
                type = "image/png";
                body = png(path.contains("2") ? new Color(46, 125, 50) : new Color(21, 101, 192));
                break;
            case "media/animado.gif":
                type = "image/gif";
                body = gif();
                break;
            default:
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(ex, 200, type, body);
    }

    private static String ad(String id, String type, String image, String extra) {
        return "{\"id\":\"" + id + "\",\"type\":\"" + type + "\",\"imgPortrait\":\"" + BASE + "media/" + image
                + "\",\"imgLandscape\":\"" + BASE + "media/" + image + "\",\"link\":\"http://www.anunciante.example/" + id
                + "\",\"impression\":\"" + BASE + "ping?ad=" + id + "\",\"pixel\":\"" + BASE + "pixel\"" + extra + "}";
    }

    static String ads(String zone) {
        switch (zone) {
            case "banner-demo":
                return "{\"ads\":[" + ad("b1", "banner", "banner1.png", "") + "," + ad("b2", "banner", "banner2.png", "") + "]}";
            case "interstitial-demo":
                return "{\"ads\":[" + ad("i1", "interstitial", "animado.gif", ",\"close\":1,\"timeout\":30") + "]}";
            case "video-demo":
                return "{\"ads\":[" + ad("v1", "video", "interstitial.png",
                        ",\"video\":\"" + BASE + "media/video.mp4\",\"mute\":1,\"close\":0,\"timeout\":0") + "]}";
            case "incent-demo":
                String id = UUID.randomUUID().toString();
                incentIds.add(id);
                return "{\"ads\":[" + ad(id, "interstitial", "interstitial.png", "") + "]}";
            default:
                return "{\"error\":\"unknown zone\"}";
        }
    }

    // Each zone is "zoneId:id1|id2"; every id the server issued is worth one reward, once.
    static String rewards(List<String> zones) {
        List<String> filas = new ArrayList<>();
        for (String zone : zones) {
            int i = zone.indexOf(':');
            int amount = 0;
            for (String id : zone.substring(i + 1).split("\\|")) {
                if (incentIds.remove(id)) amount++;
            }
            if (amount > 0) filas.add("{\"zone\":\"" + zone.substring(0, i) + "\",\"amount\":\"" + amount + "\"}");
        }
        return "{\"rewards\":[" + String.join(",", filas) + "]}";
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage img = new BufferedImage(320, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 320, 50);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // Two frames, a tenth of a second each, looping.
    private static byte[] gif() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.prepareWriteSequence(null);
            for (Color c : new Color[] {Color.ORANGE, Color.MAGENTA}) {
                BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(c);
                g.fillRect(0, 0, 40, 40);
                g.dispose();
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(img), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", "10");
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
                IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                loop.setAttribute("applicationID", "NETSCAPE");
                loop.setAttribute("authenticationCode", "2.0");
                loop.setUserObject(new byte[] {1, 0, 0});
                apps.appendChild(loop);
                root.appendChild(apps);
                meta.mergeTree(format, root);
                writer.writeToSequence(new IIOImage(img, null, meta), null);
            }
            writer.endWriteSequence();
        }
        return out.toByteArray();
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
