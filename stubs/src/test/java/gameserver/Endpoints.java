// Part of the game server stand-in: the answer of each endpoint to a signed-in player.
package gameserver;

import java.util.Map;

class Endpoints {

    static String answer(String name, Map<String, String> q, GameServer.Player p) {
        switch (name) {
            case "usuario.action.php":
                if (q.containsKey("viewUser") || q.containsKey("viewUserResume")) return usuario(p);
                if (q.containsKey("gcm")) {
                    p.regid = q.getOrDefault("regid", "");
                    return Json.array("respuesta", "");
                }
                break;
            case "parados.action.php":
                return Json.array("error", "", "mensaje", "Quedan " + q.get("parados") + " parados");
            case "audio.action.php":
                if (p.audioBloqueado() > 0) return GameServer.error("Aún no puedes escuchar otro audio");
                p.ultimoAudio = System.currentTimeMillis();
                p.dinero = Math.min(p.dineroActual() + 5000, p.dineroMaximo);
                return Json.array("error", "", "mensaje", "+5.000€", "dinero", (long) p.dinero);
            default:
        }
        return GameServer.error("Petición desconocida: " + name);
    }

    private static String usuario(GameServer.Player p) {
        double gastos = p.ingresos - p.monytot;
        return Json.array("respuesta", "ok", "nombre", p.nombre, "imagen", p.idu + ".png",
                "dinero", (long) p.dineroActual(), "dinero_maximo", (long) p.dineroMaximo,
                "monytot", (long) p.monytot, "ringresos", (long) p.ingresos, "rgastos", (long) gastos,
                "fama", p.fama, "diamantes", p.diamantes, "audio", p.audioBloqueado(), "lider", p.lider,
                "newSms", "0", "news", "", "pw2", "0", "temporizador", "0",
                "esp", "0", "espTiempo", 0, "sab", "0", "sabTiempo", 0, "tutorial", p.tutorial);
    }
}
