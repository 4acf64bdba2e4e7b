// Stand-in for the game's server (a game's server is not rebuilt): a small HTTP and HTTPS server
// on this machine that answers each endpoint the game calls with the fields that its handler
// reads. It issues ids and tokens at registration, keeps each player's money, fame and diamonds,
// and answers the error the game checks for to a token that it did not issue; it also serves the
// news and tutorial pages that the game opens in its web view. The runs point
// every host name of the game at 127.0.0.1 with a JVM hosts file (stubs/hosts).
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GameServer {
    public static final int ADVISOR_LOCK_SECONDS = 300;
    static final Map<String, Player> players = new ConcurrentHashMap<>();

    static {
        Player.robots();
    }
    private static boolean started;

    /** For tests only: puts a player at a step of the tutorial (new players have finished it). */
    public static void pasoTutorial(String idu, int paso) {
        players.get(idu).tutorial = paso;
    }

    /** For tests only: the player's missions end now, as if their time had passed. */
    public static void terminarMisiones(String idu) {
        for (Misiones.Mision m : players.get(idu).misiones) m.fin = System.currentTimeMillis();
    }

    /** For tests only: an endpoint's answer while it is broken; an empty one fails with 503. */
    public static final Map<String, String> averias = new ConcurrentHashMap<>();

    /** For tests only: the endpoints that got a session token over plain HTTP. */
    public static final Set<String> sesionEnClaro = ConcurrentHashMap.newKeySet();

    /** Starts the stand-in once per JVM: HTTP on port 80, HTTPS on 443 with target/stub-server.p12. */
    public static synchronized void ensureStarted() throws Exception {
        if (started) return;
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            http.createContext("/", GameServer::handle);
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", GameServer::handle);
            https.start();
        } catch (BindException e) {
            // Another sandbox of this JVM serves already.
        }
        started = true;
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] pass = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(new File("target/stub-server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex);
            if (path.startsWith("/podemos/usuarios/")) {
                send(ex, 200, path.endsWith(".wav") ? "audio/wav" : "image/png", media(path));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (q.containsKey("token") && !(ex instanceof HttpsExchange)) sesionEnClaro.add(name);
            String averia = averias.get(name);
            if (averia != null) {
                send(ex, averia.isEmpty() ? 503 : 200, "application/json", averia.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (name.equals("news.php") || name.equals("tutorial.php")) {
                send(ex, 200, "text/html; charset=utf-8", Paginas.html(name, q).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body;
            if (name.equals("usuario.action.php") && q.containsKey("newUser")) {
                body = registro(q);
            } else {
                Player p = players.get(q.getOrDefault("idu", ""));
                if (p == null || !p.token.equals(q.get("token"))) {
                    body = error("Sesión caducada, vuelve a entrar");
                } else {
                    body = Endpoints.answer(name, q, p);
                }
            }
            send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String registro(Map<String, String> q) {
        String nombre = q.getOrDefault("nombre", "").trim();
        String lider = q.getOrDefault("lider", "");
        if (nombre.isEmpty() || !lider.matches("[123]")) return error("Nombre o líder no válidos");
        Player p = Player.nuevo(nombre, Integer.parseInt(lider));
        return Json.array("respuesta", "", "idu", p.idu, "token", p.token, "mensaje", "Bienvenido " + nombre);
    }

    /** The answer the game checks for on a refused request, under each name its handlers read. */
    static String error(String mensaje) {
        return Json.array("respuesta", "error", "error", "error", "mensaje", mensaje, "msg", mensaje);
    }

    private static byte[] media(String path) throws IOException {
        if (path.endsWith(".wav")) return Files.readAllBytes(Paths.get("src/main/res/raw/mpr.wav"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(Math.abs(path.hashCode()) % 0xFFFFFF));
        g.fillOval(4, 4, 56, 56);
        g.dispose();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
