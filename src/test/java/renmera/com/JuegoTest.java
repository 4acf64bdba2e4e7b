/*
 * Base class for the game's Robolectric tests. It makes sure GameServer is started once per test
 * class and resets PortadaActivity's static fields and GameServer's two collections before each
 * test, since those statics would otherwise carry one test's state into the next. Helpers register
 * players with the server over HTTP and save one into the preferences the activity reads. They
 * then launch the activity, and esperar polls the condition while idling the main looper so the
 * asynchronous loading code gets to run. Tests call usuarioGuardado before jugar, because jugar
 * waits until the cover shows a user.
 */
package renmera.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import gameserver.GameServer;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared set-up for the game's tests: the stand-in game server and a fresh game state. */
public abstract class JuegoTest {

    @BeforeClass
    public static void arrancarServidor() throws Exception {
        GameServer.ensureStarted();
    }

    @Before
    public void estadoInicial() {
        // Every static the tests read or set is put back here: a loading flag left true would
        // stall the next esperar, and a popup left open would swallow taps. MensajeroTest also
        // calls this mid-test before building a second activity.
        PortadaActivity.carga = 0;
        PortadaActivity.popup = false;
        PortadaActivity.loading = false;
        PortadaActivity.jugando = false;
        PortadaActivity.flagblemos = true;
        PortadaActivity.pantalla = 0;
        PortadaActivity.newUser = false;
        PortadaActivity.nuevoMensaje = 0;
        PortadaActivity.launcher = "";
        // sesionEnClaro is asserted empty at the end of some tests, so both collections must start
        // empty.
        GameServer.averias.clear();
        GameServer.sesionEnClaro.clear();
    }

    /** Idles the main looper, a tenth of a second at a time, until the condition holds (20 s at most). */
    public static void esperar(BooleanSupplier condicion) {
        // The deadline is in wall time, while each pass advances the looper clock by 100 ms and
        // sleeps only 10 ms, so posts delayed by several seconds fire well before the real
        // deadline.
        long fin = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < fin && !condicion.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives background threads, such as HTTP requests, time to finish
                // and post their results to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue("condition not reached", condicion.getAsBoolean());
    }

    /** Asks the stand-in directly, as another player's phone would. */
    static JSONObject servidor(String ruta) throws Exception {
        // Answers are JSON arrays whose first element holds the result; getJSONObject(0) throws if
        // the array is empty.
        return new JSONArray(pagina("https://www.gameserver.example/podemos/" + ruta)).getJSONObject(0);
    }

    /** What the stand-in answers at an address, as a web view or the game's client gets it. */
    static String pagina(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a player with the stand-in directly; the answer holds its idu and token. */
    static JSONObject registrar(String nombre, int lider) throws Exception {
        // nombre goes into the query as given, so callers pass names that need no URL encoding.
        return servidor("usuario.action.php?newUser=1&nombre=" + nombre + "&lider=" + lider);
    }

    /** Registers a player and stores it as the game's user. */
    static JSONObject usuarioGuardado(String nombre, int lider) throws Exception {
        JSONObject r = registrar(nombre, lider);
        Context c = RuntimeEnvironment.getApplication();
        // The file is named after PortadaActivity, where the activity looks for its saved user.
        // commit writes synchronously, so the values are in place before jugar builds the
        // activity.
        c.getSharedPreferences(PortadaActivity.class.getSimpleName(), Context.MODE_PRIVATE).edit()
                .putString("idusuario", r.getString("idu")).putString("token", r.getString("token"))
                .putString("nombre", nombre).commit();
        return r;
    }

    /** Starts the game as the launcher does and waits until the cover shows the user. */
    static ActivityController<PortadaActivity> jugar() {
        // setup runs the activity through create, start, resume and visible. The cover's data
        // arrive asynchronously, so the method then waits for the dinero view and for view1 to be
        // attached to the window.
        ActivityController<PortadaActivity> c = Robolectric.buildActivity(PortadaActivity.class).setup();
        esperar(() -> c.get().findViewById(R.id.dinero) != null && PortadaActivity.view1 != null
                && PortadaActivity.view1.isAttachedToWindow());
        return c;
    }

    static String texto(PortadaActivity a, int id) {
        // Throws if the id is not in the current layout or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
