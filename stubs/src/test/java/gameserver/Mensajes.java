// Part of the game server stand-in: the messenger, one list of messages between players and to
// the chat of each leader's followers ("0").
package gameserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class Mensajes {
    static final List<Mensaje> todos = new CopyOnWriteArrayList<>();

    static class Mensaje {
        String de, para, texto, fecha, conTxt = "0", iconoTxt = "0";
        boolean leido;
    }

    static Mensaje nuevo(String de, String para, String texto) {
        Mensaje m = new Mensaje();
        m.de = de;
        m.para = para;
        m.texto = texto;
        m.fecha = new SimpleDateFormat("dd/MM HH:mm").format(new Date());
        todos.add(m);
        return m;
    }

    static boolean sinLeer(Player p) {
        for (Mensaje m : todos) if (m.para.equals(p.idu) && !m.leido) return true;
        return false;
    }

    // The chat "0" is the one of the players who follow the same leader.
    private static String otro(Mensaje m, Player p) {
        if (m.para.equals("0")) return GameServer.players.get(m.de).lider == p.lider ? "0" : null;
        if (m.para.equals(p.idu)) return m.de;
        return m.de.equals(p.idu) ? m.para : null;
    }

    static String lista(Player p, int pagina) {
        Map<String, Mensaje> ultimo = new LinkedHashMap<>();
        ultimo.put("0", null);
        for (Mensaje m : todos) {
            String o = otro(m, p);
            if (o != null) ultimo.put(o, m);
        }
        List<String> filas = new ArrayList<>();
        for (Map.Entry<String, Mensaje> e : ultimo.entrySet()) {
            Player o = GameServer.players.get(e.getKey());
            int sinLeer = 0;
            for (Mensaje m : todos) if (m.para.equals(p.idu) && m.de.equals(e.getKey()) && !m.leido) sinLeer++;
            filas.add(Json.object("imagen", o == null ? "null" : o.idu + ".png", "nombre", o == null ? "" : o.nombre,
                    "fecha", e.getValue() == null ? "" : e.getValue().fecha, "leido", String.valueOf(sinLeer), "idu2", e.getKey(),
                    "block", p.bloqueados.contains(e.getKey()) ? "1" : "0"));
        }
        int paginas = (filas.size() + 9) / 10;
        List<String> pag = filas.subList(Math.min(filas.size(), pagina * 10), Math.min(filas.size(), pagina * 10 + 10));
        return Json.array("error", "", "chats", "[" + String.join(",", pag) + "]", "paginas", paginas);
    }

    /** The chat whose token is MD5("_XX_" + (idu + other's idu) + "_XX_"), the global one for other "0". */
    static String chat(Player p, String superToken) {
        List<String> candidatos = new ArrayList<>(GameServer.players.keySet());
        candidatos.add("0");
        for (String c : candidatos) {
            String liga = String.valueOf(Integer.parseInt(p.idu) + Integer.parseInt(c));
            if (!md5("_XX_" + liga + "_XX_").equals(superToken) || c.equals(p.idu)) continue;
            List<String> filas = new ArrayList<>();
            for (Mensaje m : todos) {
                if (!c.equals(otro(m, p))) continue;
                if (m.para.equals(p.idu)) m.leido = true;
                filas.add(Json.object("idu", m.de, "fecha", m.fecha, "mensaje", m.texto, "conTxt", m.conTxt, "iconoTxt", m.iconoTxt));
            }
            return Json.array("error", "", "chats", "[" + String.join(",", filas) + "]");
        }
        return GameServer.error("Chat no encontrado");
    }

    static String enviar(Player p, String idu2, String texto) {
        Player o = GameServer.players.get(idu2);
        if (texto.trim().isEmpty()) return GameServer.error("Escribe un mensaje");
        if (o == null && !idu2.equals("0")) return GameServer.error("Jugador no encontrado");
        if (o != null && o.bloqueados.contains(p.idu)) return GameServer.error("Este jugador te ha bloqueado");
        nuevo(p.idu, idu2, texto);
        return Json.array("error", "", "mensaje", "Mensaje enviado");
    }

    static String md5(String s) {
        try {
            byte[] h = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new java.math.BigInteger(1, h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
