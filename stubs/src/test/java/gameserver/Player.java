// Part of the game server stand-in: one player's state and the economy's rules.
package gameserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

class Player {
    static final long[] PRECIO = {10000, 50000, 200000, 800000, 3000000, 10000000, 40000000, 150000000, 500000000, 2000000000};
    static final long[] INGRESO = {1000, 4000, 15000, 50000, 160000, 500000, 1800000, 6000000, 18000000, 65000000};
    static final int[] RESISTENCIA = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100};
    static final long[] PRECIO_HABILIDAD = {20000, 40000, 60000, 100000, 150000, 250000};
    private static final AtomicInteger nextId = new AtomicInteger(1000);

    String idu, token, nombre, regid = "";
    int lider, fama = 10, diamantes = 20, tutorial = 99, compartido, fichas = 100, ataquesHoy, ataquesRecibidos;
    double dinero = 50000, dineroMaximo = 1000000;
    long desde = System.currentTimeMillis(), ultimoAudio;
    int[] edificios = new int[10], habilidades = new int[6];
    int[] tropas = {0, 5, 1}; // saboteadores, guardias, espías
    long[] esperaEdificio = new long[10], esperaHabilidad = new long[6];
    String[] powerups = filled(8, "0"), tienda = filled(10, "0"), noti = filled(4, "1");
    Set<String> bloqueados = new HashSet<>(), compras = new HashSet<>();
    List<Misiones.Mision> misiones = new ArrayList<>();
    List<String> historial = new ArrayList<>();
    Casinos.Casino casino;

    private static String[] filled(int n, String v) {
        String[] a = new String[n];
        Arrays.fill(a, v);
        return a;
    }

    static Player nuevo(String nombre, int lider) {
        Player p = new Player();
        p.idu = String.valueOf(nextId.incrementAndGet());
        p.token = UUID.randomUUID().toString().replace("-", "");
        p.nombre = nombre;
        p.lider = lider;
        GameServer.players.put(p.idu, p);
        return p;
    }

    /** Three rivals that own a casino each, so rankings, casinos and the chat have others in them. */
    static void robots() {
        String[] nombres = {"Marta", "Jorge", "Lucía"};
        for (int i = 0; i < 3; i++) {
            Player r = nuevo(nombres[i], i + 1);
            r.fama = 40 * (i + 1);
            r.edificios[i] = 3 + i;
            r.edificios[0] = 2;
            r.tropas = new int[] {5 * i, 20 + 10 * i, 3 + i};
            Casinos.abrir(r);
            Mensajes.nuevo(r.idu, "0", "¡Bienvenidos al chat del partido!");
        }
    }

    long precioEdificio(int i) {
        return Math.round(PRECIO[i] * Math.pow(1.15, edificios[i]));
    }

    long precioHabilidad(int i) {
        return PRECIO_HABILIDAD[i] * (habilidades[i] + 1);
    }

    long mantenimiento() {
        if (!powerups[4].equals("0")) return 0;
        long m = 0;
        for (int t = 0; t < 3; t++) m += (long) tropas[t] * Endpoints.MANT_TROPA[t];
        return m;
    }

    double ingresos() {
        double base = 100000;
        for (int i = 0; i < 10; i++) base += edificios[i] * INGRESO[i];
        double bonus = 1 + 0.02 * (habilidades[0] + habilidades[1] + habilidades[2] + habilidades[4] + habilidades[5]);
        return base * bonus * (tienda[1].equals("0") ? 1 : 2);
    }

    double gastos() {
        return ingresos() * 0.1 + mantenimiento();
    }

    double monytot() {
        return ingresos() - gastos();
    }

    long puntos() {
        long p = fama;
        for (int e : edificios) p += e * 10L;
        return p;
    }

    // Money grows by monytot a day, up to the maximum.
    double dineroActual() {
        double d = dinero + monytot() * (System.currentTimeMillis() - desde) / 86400000.0;
        dinero = Math.max(dinero, Math.min(d, dineroMaximo));
        desde = System.currentTimeMillis();
        return dinero;
    }

    int audioBloqueado() {
        long s = GameServer.ADVISOR_LOCK_SECONDS - (System.currentTimeMillis() - ultimoAudio) / 1000;
        return (int) Math.max(0, s);
    }

    Misiones.Mision mision(int tipo) {
        for (Misiones.Mision m : misiones) if (m.tipo == tipo) return m;
        return null;
    }
}
