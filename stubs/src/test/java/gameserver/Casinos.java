// Part of the game server stand-in: the casinos, their tables and the slot machine.
package gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Casinos {
    static final Map<String, Casino> casinos = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(0);
    private static final Random azar = new Random();
    private static int[] siguiente;

    static class Casino {
        String id, nombre;
        Player dueno;
        int apumax = 100, botesHoy;
        long bote = 5000, recaudado, ultimoBote;
        String ultimoGanador = "-", fecha = Endpoints.hoy(0);
    }

    /** For tests only: the reels of the next spin, instead of chance. */
    public static void siguienteTirada(int r1, int r2, int r3) {
        siguiente = new int[] {r1, r2, r3};
    }

    static void abrir(Player p) {
        Casino c = new Casino();
        c.id = String.valueOf(nextId.incrementAndGet());
        c.nombre = "Casino de " + p.nombre;
        c.dueno = p;
        p.casino = c;
        casinos.put(c.id, c);
    }

    static String listado(Player p, Map<String, String> q) {
        Casino c = p.casino;
        if (q.containsKey("infoCasinos")) {
            List<String> filas = new ArrayList<>();
            for (Casino o : casinos.values()) {
                filas.add(Json.object("estado", "1", "nombre", o.nombre, "idcasino", o.id, "apumax", "Apuesta máx: " + o.apumax,
                        "bote", "Bote: " + o.bote, "user_id", o.dueno.idu));
            }
            return Json.array("error", "", "ranking", "[" + String.join(",", filas) + "]", "tengoCasino", c == null ? "0" : "1");
        }
        if (c == null) return GameServer.error("No tienes casino");
        if (q.containsKey("adminCasino")) {
            return Json.array("error", "", "nombre", c.nombre, "fecha", c.fecha, "ultimobote", c.ultimoGanador,
                    "ultimoboteC", String.valueOf(c.ultimoBote), "apumax", String.valueOf(c.apumax), "dinero", String.valueOf(c.recaudado),
                    "boteshoy", String.valueOf(c.botesHoy), "botestot", String.valueOf(c.bote));
        }
        // Raising the top bet 20 chips costs 200 diamonds, as the game's dialog says.
        if ("1".equals(q.get("tipo"))) {
            if (p.diamantes < 200) return GameServer.error("Necesitas 200 diamantes");
            p.diamantes -= 200;
            c.apumax += 20;
            return Json.array("error", "", "diamantes", p.diamantes, "apumax", String.valueOf(c.apumax), "mensaje", "Apuesta máxima subida");
        }
        if (c.recaudado == 0) return GameServer.error("No hay dinero que cobrar");
        p.dinero = p.dineroActual() + c.recaudado;
        c.recaudado = 0;
        return Json.array("error", "", "dinero", (long) p.dinero, "dineroCasino", "0", "mensaje", "Dinero cobrado");
    }

    static String info(Player p, String id) {
        Casino c = casinos.get(id);
        if (c == null) return GameServer.error("Casino no encontrado");
        return Json.array("error", "", "fichas_casino", String.valueOf(c.bote), "fichas", String.valueOf(p.fichas), "nombre", c.nombre,
                "misbotes", String.valueOf(c.botesHoy), "misbotesTotal", String.valueOf(c.bote), "lastUsuarioGanador", c.ultimoGanador,
                "lastFichas", String.valueOf(c.ultimoBote), "tutorial", String.valueOf(p.tutorial));
    }

    static String apuestaMaxima(String id) {
        Casino c = casinos.get(id);
        if (c == null) return GameServer.error("Casino no encontrado");
        return Json.array("error", "", "apuestamax", c.apumax);
    }

    static String jugar(Player p, String id, int fichas) {
        Casino c = casinos.get(id);
        if (c == null) return GameServer.error("Casino no encontrado");
        if (fichas <= 0 || fichas > c.apumax) return GameServer.error("Apuesta no válida en esta mesa");
        if (fichas > p.fichas) return GameServer.error("No tienes fichas suficientes");
        p.fichas -= fichas;
        c.bote += fichas / 2;
        c.recaudado += fichas * 5L;
        int[] r = siguiente != null ? siguiente : new int[] {1 + azar.nextInt(6), 1 + azar.nextInt(6), 1 + azar.nextInt(6)};
        siguiente = null;
        String gano = "0", icono = "";
        if (r[0] == r[1] && r[1] == r[2]) {
            gano = "1";
            if (p.tutorial == 4) p.tutorial = 5;
            if (r[0] == 6) {
                icono = "bote";
                p.fichas += c.bote;
                c.ultimoGanador = p.nombre;
                c.ultimoBote = c.bote;
                c.botesHoy++;
                c.bote = 5000;
            } else {
                icono = "premio";
                p.fichas += fichas * 10;
            }
        }
        return Json.array("error", "", "mensaje", gano.equals("1") ? "¡Has ganado!" : "Sigue probando", "res1", String.valueOf(r[0]),
                "res2", String.valueOf(r[1]), "res3", String.valueOf(r[2]), "fichascasino", String.valueOf(c.bote),
                "misfichas", String.valueOf(p.fichas), "gano", gano, "icono", icono, "misbotesTotal", String.valueOf(c.bote),
                "misbotes", String.valueOf(c.botesHoy), "lastUsuarioGanador", c.ultimoGanador, "lastFichas", String.valueOf(c.ultimoBote),
                "tutorial", String.valueOf(p.tutorial));
    }

    // Chips cost 10€ each; "1" buys, "2" sells.
    static String fichas(Player p, String tipo, int fichas) {
        if (fichas <= 0) return GameServer.error("Escribe cuántas fichas");
        if (tipo.equals("1")) {
            if (p.dineroActual() < fichas * 10.0) return GameServer.error("No tienes dinero suficiente");
            p.dinero -= fichas * 10.0;
            p.fichas += fichas;
        } else {
            if (fichas > p.fichas) return GameServer.error("No tienes tantas fichas");
            p.fichas -= fichas;
            p.dinero = p.dineroActual() + fichas * 10.0;
        }
        return Json.array("error", "", "mensaje", "Hecho", "fichas", String.valueOf(p.fichas), "dinero", (long) p.dinero);
    }

    static String ranking() {
        List<Casino> todos = new ArrayList<>(casinos.values());
        todos.sort((a, b) -> Long.compare(b.bote, a.bote));
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < Math.min(10, todos.size()); i++) {
            Casino c = todos.get(i);
            filas.add(Json.object("nombre", c.nombre, "puntos", String.valueOf(c.bote), "idu", c.dueno.idu,
                    "lider", String.valueOf(c.dueno.lider), "pos", String.valueOf(i + 1), "color", "1"));
        }
        return Json.array("error", "", "ranking", "[" + String.join(",", filas) + "]", "fini", Endpoints.hoy(-30), "ffin", Endpoints.hoy(0));
    }
}
