// Part of the game server stand-in: the plain HTML pages that the game opens in its web view, the
// news (written from the game's state now) and each step of the tutorial.
package gameserver;

import java.util.Comparator;
import java.util.Map;

class Paginas {
    /** What each step asks for; the stand-in moves the player on once it is done (Endpoints, Casinos). */
    static final String[] PASOS = {
        "Compra tu primer edificio: toca Edificios y compra un Kiosco.",
        "Compra un Bar para tener más ingresos.",
        "Compra una Tienda. Tus guardias la protegen de los sabotajes.",
        "Compra un Restaurante.",
        "Entra en un casino y gana una tirada.",
        "Compra un Hotel.",
        "Mejora la habilidad Imagen pública: te da más fama.",
        "Mejora la habilidad Caja fuerte: sube tu límite de dinero.",
        "Canjea tus diamantes por el Constructor experto en la tienda.",
        "Canjea el Gestor experto en la tienda y termina el tutorial.",
    };

    static String html(String name, Map<String, String> q) {
        if (name.equals("news.php")) return pagina("Noticias", noticias());
        int paso = Endpoints.entero(q.get("paso"));
        return pagina("Tutorial", paso >= 0 && paso < PASOS.length
                ? "<h2>Paso " + (paso + 1) + " de " + PASOS.length + "</h2><p>" + PASOS[paso] + "</p>"
                : "<p>Ya has terminado el tutorial.</p>");
    }

    private static String noticias() {
        StringBuilder sb = new StringBuilder("<ul>");
        sb.append("<li>Hay ").append(GameServer.players.size()).append(" jugadores en la partida.</li>");
        GameServer.players.values().stream().max(Comparator.comparingLong(Player::puntos)).ifPresent(p ->
                sb.append("<li>").append(texto(p.nombre)).append(" lidera el ranking con ").append(p.puntos()).append(" puntos.</li>"));
        for (Casinos.Casino c : Casinos.casinos.values()) {
            if (c.ultimoBote > 0) {
                sb.append("<li>").append(texto(c.ultimoGanador)).append(" ganó un bote de ").append(c.ultimoBote)
                        .append(" fichas en el ").append(texto(c.nombre)).append(".</li>");
            }
        }
        return sb.append("</ul>").toString();
    }

    private static String pagina(String titulo, String cuerpo) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + titulo + "</title></head><body><h1>"
                + titulo + "</h1>" + cuerpo + "</body></html>";
    }

    /** A player's own text, shown as text and not as markup. */
    private static String texto(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
