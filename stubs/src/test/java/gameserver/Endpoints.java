// Part of the game server stand-in: the answer of each endpoint to a signed-in player, with the
// rules of a small economy (buildings, skills, troops, casinos, missions, messages).
package gameserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Endpoints {
    static final String[] TROPAS = {"mgsabotcant", "mgguardscant", "mgespiascant"};
    static final int[] COSTE_TROPA = {1000, 5000, 10000};
    static final int[] MANT_TROPA = {100, 500, 1000};
    static final int[] PRECIO_POWERUP = {5, 5, 5, 8, 10, 8, 6, 8};
    static final int[] PRECIO_TIENDA = {10, 50, 5, 15, 5, 5, 30, 20, 25, 35};
    static final int[] PACK_DIAMANTES = {100, 550, 1200, 2500, 6500, 14000};

    static String hoy(int dias) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + dias * 86400000L));
    }

    static String answer(String name, Map<String, String> q, Player p) {
        switch (name) {
            case "usuario.action.php":
                if (q.containsKey("viewUser") || q.containsKey("viewUserResume")) return usuario(p);
                if (q.containsKey("gcm")) {
                    p.regid = q.getOrDefault("regid", "");
                    return Json.array("respuesta", "");
                }
                break;
            case "parados.action.php":
                p.fama += 1;
                return Json.array("error", "", "mensaje", "Quedan " + q.get("parados") + " parados. +1 de fama");
            case "audio.action.php":
                if (p.audioBloqueado() > 0) return GameServer.error("Aún no puedes escuchar otro audio");
                p.ultimoAudio = System.currentTimeMillis();
                p.dinero = Math.min(p.dineroActual() + 5000, p.dineroMaximo);
                return Json.array("error", "", "mensaje", "+5.000€", "dinero", (long) p.dinero);
            case "edificios.info.php":
                return edificios(p);
            case "edificios.action.php":
                return comprarEdificio(p, entero(q.get("edificio")) - 1);
            case "habilidades.info.php":
                return habilidades(p);
            case "habilidades.action.php":
                return comprarHabilidad(p, entero(q.get("skill")) - 1);
            case "tropas.info.php":
                return Json.array("error", "", "guardias", p.tropas[1], "espias", p.tropas[2], "saboteadores", p.tropas[0],
                        "ad_guardia", String.valueOf(p.tropas[1] * (p.powerups[7].equals("0") ? 1 : 2)),
                        "ad_sabot", String.valueOf(p.tropas[0] * (p.powerups[5].equals("0") ? 1 : 2)),
                        "mantenimientoGratis", activo(p.powerups[4]), "despidoLibre", activo(p.powerups[6]),
                        "supersab", activo(p.powerups[5]), "superguard", activo(p.powerups[7]), "superesp", "0");
            case "tropas.action.php":
                return tropas(p, q);
            case "notificaciones.info.php":
                return Json.array("error", "", "noti1", p.noti[0], "noti2", p.noti[1], "noti3", p.noti[2], "noti4", p.noti[3],
                        "texto1", textoNoti(p, 0), "texto2", textoNoti(p, 1), "texto3", textoNoti(p, 2), "texto4", textoNoti(p, 3));
            case "notificaciones.action.php":
                if (q.containsKey("blockUser")) return bloquear(p, q.getOrDefault("idu2", ""));
                int n = entero(q.get("valor")) - 1;
                if (n < 0 || n > 3) return GameServer.error("Notificación no válida");
                p.noti[n] = p.noti[n].equals("1") ? "0" : "1";
                return Json.array("error", "", "mensaje", "Guardado", "texto", textoNoti(p, n), "icono", p.noti[n]);
            case "famagratis.info.php":
                return Json.array("error", "", "compartido", p.compartido);
            case "powerups.info.php":
                return Json.array("error", "", "pw1", p.powerups[0], "pw2", p.powerups[1], "pw3", p.powerups[2], "pw4", p.powerups[3],
                        "pw5", p.powerups[4], "pw6", p.powerups[5], "pw7", p.powerups[6], "pw8", p.powerups[7]);
            case "powerups.action.php":
                return powerUp(p, entero(q.get("powerup")) - 13);
            case "tienda.info.php":
                return Json.array("error", "", "pw1", p.tienda[1], "pw2", p.tienda[2], "pw3", p.tienda[4], "pw4", p.tienda[5],
                        "pw5", PRECIO_TIENDA[7], "pw6", p.tienda[8], "pw15", p.tienda[9], "pw16", p.casino == null ? "0" : "1",
                        "tutorial", String.valueOf(p.tutorial));
            case "tienda.action.php":
                if (q.containsKey("comprarDiamantes")) return diamantes(p, q.getOrDefault("sku", ""), q.getOrDefault("compra", ""));
                return canjear(p, entero(q.get("canjeo")) - 21);
            case "oficina.info.php":
                return oficina(p);
            case "ranking.info.php":
                return ranking(p, entero(q.getOrDefault("pag", "0")), "puntos");
            case "ranking.mensual.info.php":
                return ranking(p, 0, "mes");
            case "ranking.casinos.info.php":
                return Casinos.ranking();
            case "monopolios.info.php":
                return monopolios();
            case "casinos.listado.info.php":
                return Casinos.listado(p, q);
            case "eurovegas.info.php":
                return Casinos.info(p, q.getOrDefault("idcasino", ""));
            case "casinos.apuestas.action.php":
                return Casinos.apuestaMaxima(q.getOrDefault("idcasino", ""));
            case "casinos.action.php":
                return Casinos.jugar(p, q.getOrDefault("idcasino", ""), entero(q.get("fichas")));
            case "casinos.fichas.action.php":
                return Casinos.fichas(p, q.getOrDefault("tipo", ""), entero(q.get("fichas")));
            case "mensajero.info.php":
                return Mensajes.lista(p, entero(q.getOrDefault("pag", "0")));
            case "mensajero.action.php":
                return Mensajes.chat(p, q.getOrDefault("superToken", ""));
            case "usuarios.misiones.action.php":
                if (q.containsKey("enviarSms")) return Mensajes.enviar(p, q.getOrDefault("idu2", ""), q.getOrDefault("texto", ""));
                return Misiones.infoJugador(p, q.getOrDefault("idu2", ""));
            case "misiones.info.php":
                return Misiones.info(p);
            case "misiones.action.php":
                if (q.containsKey("resolucionMision")) return Misiones.resolver(p);
                if (q.containsKey("cancelarMision")) return Misiones.cancelar(p, q.getOrDefault("idCola", ""));
                return Misiones.enviar(p, q);
            default:
        }
        return GameServer.error("Petición desconocida: " + name);
    }

    static int entero(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String activo(String caducidad) {
        return caducidad.equals("0") ? "0" : "1";
    }

    static String usuario(Player p) {
        Misiones.Mision esp = p.mision(1), sab = p.mision(2);
        return Json.array("respuesta", "ok", "nombre", p.nombre, "imagen", p.idu + ".png",
                "dinero", (long) p.dineroActual(), "dinero_maximo", (long) p.dineroMaximo,
                "monytot", (long) p.monytot(), "ringresos", (long) p.ingresos(), "rgastos", (long) p.gastos(),
                "fama", p.fama, "diamantes", p.diamantes, "audio", p.audioBloqueado(), "lider", p.lider,
                "newSms", Mensajes.sinLeer(p) ? "1" : "0", "news", "", "pw2", p.tienda[2], "temporizador", "0",
                "esp", esp == null ? "0" : "1", "espTiempo", esp == null ? 0 : esp.segundos(),
                "sab", sab == null ? "0" : "1", "sabTiempo", sab == null ? 0 : sab.segundos(), "tutorial", p.tutorial);
    }

    private static String horas(long[] hasta) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < hasta.length; i++) {
            l.add(Json.object("hora" + (i + 1), String.valueOf(Math.max(0, (hasta[i] - System.currentTimeMillis()) / 1000))));
        }
        return "[" + String.join(",", l) + "]";
    }

    static String edificios(Player p) {
        List<Object> kv = new ArrayList<>(List.of("error", ""));
        for (int i = 0; i < 10; i++) {
            kv.addAll(List.of("e" + (i + 1) + "_1", String.valueOf(p.precioEdificio(i)), "e" + (i + 1) + "_2", String.valueOf(Player.INGRESO[i]),
                    "e" + (i + 1) + "_3", String.valueOf(p.edificios[i]), "e" + (i + 1) + "_4", String.valueOf(Player.RESISTENCIA[i])));
        }
        kv.addAll(List.of("horas", horas(p.esperaEdificio), "tutorial", String.valueOf(p.tutorial)));
        return Json.array(kv.toArray());
    }

    static String comprarEdificio(Player p, int i) {
        if (i < 0 || i > 9) return GameServer.error("Edificio no válido");
        if (p.esperaEdificio[i] > System.currentTimeMillis()) return GameServer.error("Aún se está construyendo el anterior");
        long precio = p.precioEdificio(i);
        if (p.dineroActual() < precio) return GameServer.error("No tienes dinero suficiente");
        p.dinero -= precio;
        p.edificios[i]++;
        p.fama += i + 1;
        p.esperaEdificio[i] = System.currentTimeMillis() + 60000L * (i + 1);
        if (p.tutorial == i && i < 4 || p.tutorial == 5 && i == 4) p.tutorial = i < 4 ? i + 1 : 6;
        return Json.array("error", "", "mensaje", "¡Edificio comprado!", "dinero", (long) p.dinero, "monytot", (long) p.monytot(),
                "fama", p.fama, "numeroEdificio", String.valueOf(p.edificios[i]), "precioEdificio", String.valueOf(p.precioEdificio(i)),
                "horas", horas(p.esperaEdificio), "tutorial", String.valueOf(p.tutorial),
                "ringresos", (long) p.ingresos(), "rgastos", (long) p.gastos());
    }

    static String habilidades(Player p) {
        List<Object> kv = new ArrayList<>(List.of("error", ""));
        int[] fila = {0, 2, 1, 3, 4, 5}; // the screen's second row is skill 3 and its third skill 2
        for (int r = 0; r < 6; r++) {
            int i = fila[r];
            kv.addAll(List.of("e" + (r + 1) + "_1", String.valueOf(p.precioHabilidad(i)), "e" + (r + 1) + "_2", String.valueOf(p.habilidades[i])));
            if (r == 4) kv.addAll(List.of("e5_3", "+" + p.habilidades[4] + "% fama"));
        }
        kv.addAll(List.of("limite", String.valueOf((long) p.dineroMaximo), "horas", horas(p.esperaHabilidad),
                "pw1", activo(p.powerups[0]), "pw2", activo(p.powerups[1]), "pw3", activo(p.powerups[2]), "tutorial", String.valueOf(p.tutorial)));
        return Json.array(kv.toArray());
    }

    static String comprarHabilidad(Player p, int i) {
        if (i < 0 || i > 5) return GameServer.error("Habilidad no válida");
        if (p.esperaHabilidad[i] > System.currentTimeMillis()) return GameServer.error("Aún se está investigando la anterior");
        long precio = p.precioHabilidad(i);
        if (p.dineroActual() < precio) return GameServer.error("No tienes dinero suficiente");
        p.dinero -= precio;
        p.habilidades[i]++;
        if (i == 3) p.dineroMaximo += 1000000;
        p.esperaHabilidad[i] = System.currentTimeMillis() + 120000L * (i + 1);
        if (p.tutorial == 6 && i == 4) {
            p.tutorial = 7;
            p.diamantes = 300;
        } else if (p.tutorial == 7 && i == 3) {
            p.tutorial = 8;
        }
        return Json.array("error", "", "mensaje", "¡Habilidad mejorada!", "dinero", (long) p.dinero,
                "numeroInvestigacion", String.valueOf(p.habilidades[i]), "precioEdificio", String.valueOf(p.precioHabilidad(i)),
                "horas", horas(p.esperaHabilidad), "nuevolimite", (long) p.dineroMaximo, "tutorial", String.valueOf(p.tutorial),
                "monytot", (long) p.monytot(), "ringresos", (long) p.ingresos(), "rgastos", (long) p.gastos());
    }

    static String tropas(Player p, Map<String, String> q) {
        boolean contratar = "contratar".equals(q.get("newTroops"));
        for (int t = 0; t < 3; t++) {
            if (!q.containsKey(TROPAS[t])) continue;
            int cantidad = entero(q.get(TROPAS[t]));
            if (cantidad <= 0) return GameServer.error("Escribe cuántas tropas");
            // Firing costs half the hiring price, nothing while "despido libre" is active.
            long precio = (long) cantidad * COSTE_TROPA[t];
            long coste = contratar ? precio : (p.powerups[6].equals("0") ? precio / 2 : 0);
            if (!contratar && cantidad > p.tropas[t]) return GameServer.error("No tienes tantas tropas");
            if (p.dineroActual() < coste) return GameServer.error("No tienes dinero suficiente");
            p.dinero -= coste;
            p.tropas[t] += contratar ? cantidad : -cantidad;
            return Json.array("error", "", "mensaje", contratar ? "Tropas contratadas" : "Tropas despedidas", "dinero", (long) p.dinero,
                    "tropas", p.tropas[t], "mantenimiento", p.tropas[t] * MANT_TROPA[t], "monytot", (long) p.monytot(),
                    "ringresos", (long) p.ingresos(), "rgastos", (long) p.gastos());
        }
        return GameServer.error("Tropa no válida");
    }

    static String textoNoti(Player p, int n) {
        String[] que = {"ataques", "mensajes", "casino", "concursos"};
        return "Avisos de " + que[n] + ": " + (p.noti[n].equals("1") ? "activados" : "desactivados");
    }

    static String bloquear(Player p, String idu2) {
        if (GameServer.players.get(idu2) == null) return GameServer.error("Jugador no encontrado");
        boolean bloqueado = !p.bloqueados.remove(idu2);
        if (bloqueado) p.bloqueados.add(idu2);
        return Json.array("error", "", "mensaje", bloqueado ? "Usuario bloqueado" : "Usuario desbloqueado", "blockeo", bloqueado ? "1" : "0");
    }

    static String powerUp(Player p, int i) {
        if (i < 0 || i > 7) return GameServer.error("PowerUp no válido");
        if (!p.powerups[i].equals("0")) return GameServer.error("Ese PowerUp ya está activo");
        if (p.fama < PRECIO_POWERUP[i]) return GameServer.error("No tienes fama suficiente");
        p.fama -= PRECIO_POWERUP[i];
        p.powerups[i] = hoy(7);
        return Json.array("error", "", "mensaje", "PowerUp activado", "nuevaFama", p.fama, "nuevoValor", p.powerups[i]);
    }

    static String canjear(Player p, int i) {
        if (i < 0 || i > 9) return GameServer.error("Artículo no válido");
        if (!p.tienda[i].equals("0") && i != 0 && i != 6 && i != 7) return GameServer.error("Ya lo tienes");
        if (i == 3 && p.casino != null) return GameServer.error("Ya tienes un casino");
        if (p.diamantes < PRECIO_TIENDA[i]) return GameServer.error("No tienes diamantes suficientes");
        p.diamantes -= PRECIO_TIENDA[i];
        String valor = "1";
        switch (i) {
            case 0: p.fichas += 1000; valor = String.valueOf(p.fichas); break;
            case 1: valor = hoy(7); break;
            case 3: Casinos.abrir(p); break;
            case 4: if (p.tutorial == 8) p.tutorial = 9; break;
            case 5: if (p.tutorial == 9) p.tutorial = 99; break;
            case 6: p.fama += 100; valor = String.valueOf(p.fama); break;
            case 7: p.dinero = Math.min(p.dineroActual() + 1000000, p.dineroMaximo); valor = String.valueOf((long) p.dinero); break;
            case 8: valor = hoy(3); break;
            case 9: valor = hoy(7); break;
            default:
        }
        p.tienda[i] = valor;
        return Json.array("error", "", "mensaje", "¡Canjeado!", "nuevosDiamantes", p.diamantes, "nuevoValor", valor);
    }

    // A paid purchase of the shop's pack "diamantes_N"; each purchase token counts once.
    static String diamantes(Player p, String sku, String compra) {
        int n = entero(sku.replace("diamantes_", "")) - 1;
        if (n < 0 || n >= PACK_DIAMANTES.length || compra.isEmpty()) return GameServer.error("Compra no válida");
        if (!p.compras.add(compra)) return GameServer.error("Compra ya registrada");
        p.diamantes += PACK_DIAMANTES[n];
        return Json.array("respuesta", "", "diamantes", p.diamantes, "mensaje", "¡Has recibido " + PACK_DIAMANTES[n] + " diamantes!");
    }

    static String oficina(Player p) {
        List<Object> kv = new ArrayList<>(List.of("error", ""));
        for (int i = 0; i < 10; i++) kv.addAll(List.of("ed" + (i + 1), String.valueOf((long) p.edificios[i] * Player.INGRESO[i])));
        long impuestos = (long) (p.ingresos() * 0.1);
        kv.addAll(List.of("impuestos", "10", "mantenimiento", String.valueOf(p.mantenimiento()), "impuestoEuro", String.valueOf(impuestos),
                "totalGasto", String.valueOf((long) p.gastos()), "beneficios", String.valueOf((long) p.monytot()),
                "total", String.valueOf((long) p.ingresos()), "bonus", String.valueOf(p.habilidades[0] * 2),
                "bonus10", String.valueOf(p.tienda[1].equals("0") ? 0 : 100), "bonusPersonal", p.lider == 1 ? "1" : "0",
                "bonusImpuestos", p.lider == 2 ? "1" : "0"));
        return Json.array(kv.toArray());
    }

    static String ranking(Player p, int pagina, String orden) {
        List<Player> todos = new ArrayList<>(GameServer.players.values());
        todos.sort((a, b) -> Long.compare(b.puntos(), a.puntos()));
        // Pages count from 1; the first request asks for page 0, and "0" in menos or mas means no such page.
        int n = Math.max(1, pagina);
        int desde = (n - 1) * 10;
        List<String> filas = new ArrayList<>();
        for (int i = desde; i < Math.min(todos.size(), desde + 10); i++) {
            Player o = todos.get(i);
            filas.add(Json.object("nombre", o.nombre, "puntos", String.valueOf(o.puntos()), "idu", o.idu, "lider", String.valueOf(o.lider),
                    "pos", String.valueOf(i + 1), "color", o.bloqueados.contains(p.idu) ? "0" : "1"));
        }
        String menos = n > 1 ? String.valueOf(n - 1) : "0";
        String mas = desde + 10 < todos.size() ? String.valueOf(n + 1) : "0";
        return Json.array("error", "", "ranking", "[" + String.join(",", filas) + "]", "menos", menos, "mas", mas,
                "fini", hoy(-(new Date().getDate() - 1)), "ffin", hoy(30 - new Date().getDate()));
    }

    static String monopolios() {
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Player mejor = null;
            for (Player o : GameServer.players.values()) {
                if (o.edificios[i] > 0 && (mejor == null || o.edificios[i] > mejor.edificios[i])) mejor = o;
            }
            // One row a building, in order: the row's index names the building.
            filas.add(Json.object("nombre", mejor == null ? "-" : mejor.nombre, "puntos", String.valueOf(mejor == null ? 0 : mejor.edificios[i]),
                    "idu", mejor == null ? "0" : mejor.idu, "lider", String.valueOf(mejor == null ? 0 : mejor.lider), "idEdif", String.valueOf(i + 1)));
        }
        return Json.array("error", "", "ranking", "[" + String.join(",", filas) + "]", "fecha", hoy(0));
    }
}
