/*
 * Tests of PortadaActivity's life cycle. They cover the first start with registration, loading a
 * saved user and registering for push, logout on a token the server rejects, an offline start, and
 * the money ticker. They also cover tapping the leader, the back key, and the refresh on coming
 * back. Most tests save a user and call jugar. The first test starts with no saved user, and
 * staleTokenLogsOut writes preferences by hand, so both build the activity themselves.
 */
package renmera.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PortadaActivityTest extends JuegoTest {

    @Test
    public void firstStartRegistersThePlayerAndStartsTheGame() {
        ActivityController<PortadaActivity> portada = Robolectric.buildActivity(PortadaActivity.class).setup();
        assertNotNull(portada.get().findViewById(R.id.bg).getBackground());
        // With no saved user the cover starts Registro, and the test builds that activity from the
        // same intent.
        Intent next = shadowOf(portada.get()).getNextStartedActivity();
        assertEquals(Registro.class.getName(), next.getComponent().getClassName());

        // The cover is paused while Registro runs, as it would be behind it, and resumed after
        // Registro finishes. The resume is what loads the newly registered user.
        portada.pause();
        Registro registro = Robolectric.buildActivity(Registro.class, next).setup().get();
        ((EditText) registro.findViewById(R.id.nombreRegistro)).setText("Ana");
        // The lider2 button picks leader 2, which ends up in the static lider.
        registro.findViewById(R.id.lider2).performClick();
        registro.findViewById(R.id.botonRegistro).performClick();
        esperar(registro::isFinishing);

        portada.resume();
        esperar(() -> portada.get().findViewById(R.id.dinero) != null);
        assertEquals("Bienvenido Ana", texto(portada.get(), R.id.wellcome));
        assertTrue(texto(portada.get(), R.id.dinero).endsWith("€"));
        assertEquals(2, PortadaActivity.lider);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PortadaActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    @Test
    public void storedUserLoadsAndRegistersForPush() throws Exception {
        usuarioGuardado("Bea", 1);
        PortadaActivity a = jugar().get();
        assertEquals("Bienvenido Bea", texto(a, R.id.wellcome));
        assertEquals("Fama: 10", texto(a, R.id.fama));
        assertEquals("Diamantes: 20", texto(a, R.id.creditos));
        // 86500 a day, shown with grouping and two decimals; moneyGrowsEverySecondUpToTheMaximum
        // derives the per-second gain from the same figure.
        assertEquals("- Beneficios/Dia: 86,500.00€", texto(a, R.id.resumen4));
        assertEquals(View.VISIBLE, a.findViewById(R.id.publi).getVisibility());
        // getGlobalVisibleRect returning true means the view is actually on screen, not merely
        // VISIBLE.
        assertTrue(a.findViewById(R.id.asesoria).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(a.findViewById(R.id.comprarDiamantes).getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(View.GONE, a.findViewById(R.id.mision_esp).getVisibility());
        // Push registration is asynchronous. It has finished once PROPERTY_REG_ID holds something
        // other than its default of 0.
        esperar(() -> !prefs().getString("PROPERTY_REG_ID", "0").equals("0"));
    }

    @Test
    public void staleTokenLogsOut() {
        // The server does not know this token, so the activity finishes and stores "0" as
        // idusuario, the logged-out value.
        prefs().edit().putString("idusuario", "1").putString("token", "caducado").commit();
        PortadaActivity a = Robolectric.buildActivity(PortadaActivity.class).setup().get();
        esperar(a::isFinishing);
        assertEquals("0", prefs().getString("idusuario", ""));
    }

    @Test
    public void withoutConnectionTheTitleOffersReload() throws Exception {
        usuarioGuardado("Carla", 3);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored below.
        android.net.NetworkInfo red = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<PortadaActivity> c = Robolectric.buildActivity(PortadaActivity.class).setup();
        View titulo = c.get().findViewById(R.id.tituloSeccion);
        // Offline, the cover cannot load, and its title carries tag "1", which makes a tap on it
        // reload.
        assertEquals("1", titulo.getTag());

        shadowOf(cm).setActiveNetworkInfo(red);
        titulo.performClick();
        esperar(() -> c.get().findViewById(R.id.dinero) != null);
        assertEquals("Bienvenido Carla", texto(c.get(), R.id.wellcome));
    }

    @Test
    public void moneyGrowsEverySecondUpToTheMaximum() throws Exception {
        usuarioGuardado("Dani", 1);
        jugar();
        double antes = PortadaActivity.dinero;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 86500 a day over 86400 seconds: one second of looper time adds 86500 / 86400 ≈ 1.00116.
        assertEquals(antes + 86500 / 86400.0, PortadaActivity.dinero, 1e-6);

        // With the cap half a unit above the current amount, the next second's gain of about
        // 1.00116 would overshoot, so dinero must stop exactly at dinero_maximo.
        PortadaActivity.dinero_maximo = PortadaActivity.dinero + 0.5;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PortadaActivity.dinero_maximo, PortadaActivity.dinero, 1e-9);
    }

    @Test
    public void tappingTheLeaderPlaysAndReportsEachMillion() throws Exception {
        usuarioGuardado("Eva", 2);
        // parados starts at 1000002. After the tap it must read 1000000, and reaching a whole
        // million must open the popup with titulo_11.
        prefs().edit().putInt("parados", 1000002).commit();
        PortadaActivity a = jugar().get();
        a.findViewById(R.id.pablitobg).performClick();
        // The SoundPool inside the activity's SoundManager is read by reflection, so its shadow
        // can tell whether mpr was played.
        java.lang.reflect.Field pool = SoundManager.class.getDeclaredField("pool");
        pool.setAccessible(true);
        ShadowSoundPool sonido = shadowOf((android.media.SoundPool) pool.get(a.sound));
        assertTrue(sonido.wasResourcePlayed(R.raw.mpr));
        esperar(() -> a.findViewById(R.id.popup).getVisibility() == View.VISIBLE);
        assertEquals(1000000, prefs().getInt("parados", 0));
        assertEquals(a.getString(R.string.titulo_11), texto(a, R.id.tituloPopup));
    }

    @Test
    public void backKeyClosesThePopupThenAsksToLeave() throws Exception {
        usuarioGuardado("Fede", 1);
        PortadaActivity a = jugar().get();
        // Back closes an open popup first.
        a.abrirPopup_manualmente(11);
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.popup).getVisibility());

        PantallasTest.tocar(a, R.id.edificios);
        // From a menu screen, back returns to the cover, screen 0. From screen 1111 it goes to
        // screen 10 instead.
        a.onBackPressed();
        esperar(() -> !PortadaActivity.loading);
        assertEquals(0, PortadaActivity.pantalla);
        PortadaActivity.pantalla = 1111;
        a.onBackPressed();
        esperar(() -> !PortadaActivity.loading);
        assertEquals(10, PortadaActivity.pantalla);
        PantallasTest.tocar(a, R.id.portada);

        // On the cover, back shows a dialog asking whether to leave.
        a.onBackPressed();
        AlertDialog salir = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(salir.isShowing());
    }

    @Test
    public void comingBackRefreshesTheSummary() throws Exception {
        usuarioGuardado("Gema", 3);
        ActivityController<PortadaActivity> c = jugar();
        ((TextView) c.get().findViewById(R.id.resumen2)).setText("");
        c.pause().resume();
        esperar(() -> texto(c.get(), R.id.resumen2).startsWith("- Ingresos"));
        assertEquals(false, PortadaActivity.loading);
    }
}
