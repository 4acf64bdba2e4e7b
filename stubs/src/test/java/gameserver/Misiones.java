// Part of the game server stand-in: spying and sabotage missions between players.
package gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class Misiones {
    static final int SEGUNDOS = 30;
    private static final AtomicInteger nextId = new AtomicInteger(0);

    static class Mision {
        int tipo, tropas, edificio;
        String id, objetivo;
        long fin;

        int segundos() {
            return (int) Math.max(0, (fin - System.currentTimeMillis()) / 1000);
        }
    }

    static String infoJugador(Player p, String idu2) {
        Player o = GameServer.players.get(idu2);
        if (o == null) return GameServer.error("Jugador no encontrado");
        List<Player> todos = new ArrayList<>(GameServer.players.values());
        todos.sort((a, b) -> Long.compare(b.puntos(), a.puntos()));
        return Json.array("error", "", "imagen2", o.idu + ".png", "nombre", o.nombre, "puntos", String.valueOf(o.puntos()),
                "ranking", String.valueOf(todos.indexOf(o) + 1), "espias", String.valueOf(p.tropas[2]),
                "saboteadores", String.valueOf(p.tropas[0]));
    }

    static String info(Player p) {
        Mision esp = p.mision(1), sab = p.mision(2);
        return Json.array("error", "", "esp", esp == null ? "0" : "1", "sab", sab == null ? "0" : "1",
                "espSegundos", esp == null ? 0 : esp.segundos(), "espEnviados", esp == null ? "0" : String.valueOf(esp.tropas),
                "espNombre", esp == null ? "" : GameServer.players.get(esp.objetivo).nombre,
                "sabSegundos", sab == null ? 0 : sab.segundos(), "sabEnviados", sab == null ? "0" : String.valueOf(sab.tropas),
                "sabNombre", sab == null ? "" : GameServer.players.get(sab.objetivo).nombre,
                "sabEdificio", sab == null ? "" : String.valueOf(sab.edificio),
                "attin", String.valueOf(3 - p.ataquesHoy), "maxattin", "3", "attout", String.valueOf(p.ataquesRecibidos), "maxattout", "3",
                "idcola1", esp == null ? "0" : esp.id, "idcola2", sab == null ? "0" : sab.id,
                "realizados", historial(p, true), "recibidos", historial(p, false));
    }

    private static String historial(Player p, boolean realizados) {
        List<String> filas = new ArrayList<>();
        for (String h : p.historial) if (h.startsWith(realizados ? "R" : "X")) filas.add(h.substring(1));
        return "[" + String.join(",", filas) + "]";
    }

    static String enviar(Player p, Map<String, String> q) {
        int tipo = Endpoints.entero(q.get("tipo"));
        int tropas = Endpoints.entero(q.get("tropas"));
        Player o = GameServer.players.get(q.getOrDefault("idu2", ""));
        int propias = tipo == 1 ? p.tropas[2] : p.tropas[0];
        if (o == null || o == p) return GameServer.error("Objetivo no válido");
        if (tipo != 1 && tipo != 2) return GameServer.error("Misión no válida");
        if (p.mision(tipo) != null) return GameServer.error("Ya tienes una misión de ese tipo en marcha");
        if (p.ataquesHoy >= 3) return GameServer.error("No te quedan ataques hoy");
        if (tropas <= 0 || tropas > propias) return GameServer.error("No tienes tropas suficientes");
        Mision m = new Mision();
        m.id = String.valueOf(nextId.incrementAndGet());
        m.tipo = tipo;
        m.tropas = tropas;
        m.objetivo = o.idu;
        m.edificio = tipo == 2 ? Math.max(1, Endpoints.entero(q.get("tipoEdificio"))) : 0;
        m.fin = System.currentTimeMillis() + SEGUNDOS * 1000L;
        p.tropas[tipo == 1 ? 2 : 0] -= tropas;
        p.ataquesHoy++;
        p.misiones.add(m);
        return Json.array("error", "", "segundos", String.valueOf(SEGUNDOS), "mensaje", "Misión enviada");
    }

    static String cancelar(Player p, String id) {
        for (Mision m : p.misiones) {
            if (!m.id.equals(id)) continue;
            p.misiones.remove(m);
            p.tropas[m.tipo == 1 ? 2 : 0] += m.tropas;
            p.ataquesHoy--;
            return Json.array("error", "", "mensaje", "Misión cancelada", "tipo", m.tipo == 1 ? "esp" : "sab");
        }
        return GameServer.error("Misión no encontrada");
    }

    /** Resolves the missions whose time is up; the result goes to the player's messenger. */
    static String resolver(Player p) {
        String esp = "0", sab = "0";
        StringBuilder resumen = new StringBuilder();
        for (Mision m : new ArrayList<>(p.misiones)) {
            if (m.fin > System.currentTimeMillis()) continue;
            p.misiones.remove(m);
            Player o = GameServer.players.get(m.objetivo);
            boolean exito = m.tropas > o.tropas[1] / 2;
            String texto;
            long recompensa = 0;
            if (m.tipo == 1) {
                esp = "1";
                p.tropas[2] += m.tropas;
                texto = exito ? "Espionaje a " + o.nombre + ": tiene " + (long) o.dineroActual() + "€ y " + o.tropas[1] + " guardias"
                        : "Tus espías fueron descubiertos por " + o.nombre;
            } else {
                sab = "1";
                int e = m.edificio - 1;
                exito = exito && m.tropas > o.tropas[1] && o.edificios[e] > 0;
                if (exito) {
                    // A won sabotage pays a tenth of what the destroyed building costs its owner now.
                    o.edificios[e]--;
                    recompensa = o.precioEdificio(e) / 10;
                    p.dinero = p.dineroActual() + recompensa;
                }
                texto = exito ? "Sabotaje a " + o.nombre + ": destruiste un edificio (+" + recompensa + "€)" : "El sabotaje a " + o.nombre + " fracasó";
            }
            o.ataquesRecibidos++;
            String fila = Json.object("estado", exito ? "1" : "0", "fecha", Endpoints.hoy(0), "nombre", o.nombre,
                    "tipoEdificio", String.valueOf(m.edificio), "recompensa1", String.valueOf(recompensa), "recompensa2", "0", "idu", o.idu);
            p.historial.add("R" + fila);
            o.historial.add("X" + fila.replace("\"nombre\":" + Json.quote(o.nombre), "\"nombre\":" + Json.quote(p.nombre))
                    .replace("\"idu\":\"" + o.idu + "\"", "\"idu\":\"" + p.idu + "\""));
            Mensajes.Mensaje aviso = Mensajes.nuevo(o.idu, p.idu, texto);
            aviso.conTxt = o.idu;
            aviso.iconoTxt = m.tipo == 1 ? (exito ? "3" : "4") : (exito ? "1" : "2");
            resumen.append(texto).append(". ");
        }
        if (resumen.length() == 0) return GameServer.error("Ninguna misión ha terminado");
        return Json.array("error", "", "mensaje", resumen.toString().trim(), "esp", esp, "sab", sab);
    }
}
