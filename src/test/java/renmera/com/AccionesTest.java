/*
 * Plays the game's actions against GameServer and checks screen texts and PortadaActivity's static
 * fields. Each test stores a user with usuarioGuardado, starts the game with jugar, moves to a
 * screen with PantallasTest.tocar, and then acts either through accion or through a click plus
 * confirmar for actions that open a dialog. Failures are injected through GameServer.averias,
 * which maps an endpoint name to the body it returns. Money keeps growing every second, so money
 * checks use a tolerance of 2.
 */
package renmera.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import gameserver.GameServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import renmera.util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class AccionesTest extends JuegoTest {

    /** Taps an action and waits until the game has the server's answer. */
    static void accion(PortadaActivity a, int id) {
        a.findViewById(id).performClick();
        // The popup and loading flags are static on PortadaActivity; waiting for both to clear is
        // what tells the test the server's answer has been applied.
        esperar(() -> !PortadaActivity.popup && !PortadaActivity.loading);
    }

    /**
     * Must follow a click that opened a dialog, since it presses the positive button of the latest
     * AlertDialog.
     */
    static void confirmar() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The player's money on the server now; it grows every second. */
    static double dineroEnServidor(JSONObject yo) throws Exception {
        return servidor("usuario.action.php?viewUserResume=1&idu=" + yo.getString("idu") + "&token=" + yo.getString("token")).getDouble("dinero");
    }

    static void escribir(PortadaActivity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    @Test
    public void buyingABuildingChangesMoneyIncomeFameAndStartsItsCountdown() throws Exception {
        JSONObject yo = usuarioGuardado("Ana", 1);
        PortadaActivity a = jugar().get();
        PantallasTest.tocar(a, R.id.edificios);
        double antes = dineroEnServidor(yo);
        accion(a, R.id.botonsel_2);
        assertEquals("1", texto(a, R.id.total_2));
        // The next price shown, 57500, is 1.15 times the 50000 that was just paid.
        assertEquals("- Precio: 57500€", texto(a, R.id.titulo2_1));
        // The cost is the server's money before the purchase less 50000; the tolerance of 2 covers
        // the income that accrues while the request is in flight.
        assertEquals(antes - 50000, PortadaActivity.dinero, 2);
        assertEquals("Fama: 12", texto(a, R.id.fama));
        assertEquals("- Ingresos: 104,000.00€", texto(a, R.id.resumen2));
        esperar(() -> texto(a, R.id.titulo2_4).startsWith("Próximo en 00:"));
        // The set's contents are used as the failure message, so a failure shows what was
        // recorded.
        assertTrue(GameServer.sesionEnClaro.toString(), GameServer.sesionEnClaro.isEmpty());
    }

    /**
     * Each endpoint is broken in turn, first with an empty body and then with a body carrying an
     * error or an unexpected answer. The test checks that the loader is hidden again and that the
     * same action succeeds once averias is cleared.
     */
    @Test
    public void aFailedRequestLeavesTheGameUsable() throws Exception {
        usuarioGuardado("Hector", 2);
        ActivityController<PortadaActivity> c = jugar();
        PortadaActivity a = c.get();
        GameServer.averias.put("edificios.info.php", "");
        PantallasTest.tocar(a, R.id.edificios);
        assertEquals(View.GONE, PortadaActivity.loader.getVisibility());
        GameServer.averias.clear();
        PantallasTest.tocar(a, R.id.edificios);
        GameServer.averias.put("edificios.action.php", "");
        accion(a, R.id.botonsel_2);
        GameServer.averias.clear();
        accion(a, R.id.botonsel_2);
        // Only one building is counted, so the purchase whose request failed earlier added
        // nothing.
        assertEquals("1", texto(a, R.id.total_2));

        PantallasTest.tocar(a, R.id.tropas);
        GameServer.averias.put("tropas.action.php", "");
        escribir(a, R.id.titulolista2_2, "3");
        accion(a, R.id.botonsel2_1);
        assertEquals(View.GONE, PortadaActivity.loader.getVisibility());
        GameServer.averias.put("tropas.action.php", "[{\"error\":\"\"}]");
        escribir(a, R.id.titulolista22_2, "2");
        accion(a, R.id.botonsel22_1);
        assertEquals(View.GONE, PortadaActivity.loader.getVisibility());

        GameServer.averias.put("usuario.action.php", "[{\"respuesta\":\"ok\"}]");
        // Pausing and resuming makes the game request again, which receives the canned usuario
        // answer set just above.
        c.pause().resume();
        esperar(() -> !PortadaActivity.loading);
        assertEquals(View.GONE, PortadaActivity.loader.getVisibility());
    }

    @Test
    public void buyingASkillRaisesItsLevel() throws Exception {
        JSONObject yo = usuarioGuardado("Bruno", 2);
        PortadaActivity a = jugar().get();
        PantallasTest.tocar(a, R.id.habilidades);
        double antes = dineroEnServidor(yo);
        accion(a, R.id.botonsel_3);
        assertEquals("1", texto(a, R.id.total_3));
        assertEquals(antes - 40000, PortadaActivity.dinero, 2);
    }

    @Test
    public void hiringAndFiringTroopsWithTheTypedAmount() throws Exception {
        usuarioGuardado("Celia", 3);
        PortadaActivity a = jugar().get();
        PantallasTest.tocar(a, R.id.tropas);
        escribir(a, R.id.titulolista2_2, "3");
        accion(a, R.id.botonsel2_1);
        // The total goes from 5 to 8 after hiring 3, and to 6 after firing 2, which shows the
        // typed amount is what is sent.
        assertEquals("8", texto(a, R.id.total_2));
        escribir(a, R.id.titulolista22_2, "2");
        accion(a, R.id.botonsel22_1);
        assertEquals("6", texto(a, R.id.total_2));
    }

    @Test
    public void refusedActionsShowTheServersMessage() throws Exception {
        usuarioGuardado("Dario", 1);
        PortadaActivity a = jugar().get();
        PantallasTest.tocar(a, R.id.edificios);
        double antes = PortadaActivity.dinero;
        // This building costs more than the player has, so the server refuses it: the count stays
        // at 0 and the money is unchanged within the tolerance.
        accion(a, R.id.botonsel_10);
        assertEquals("No tienes dinero suficiente", ShadowToast.getTextOfLatestToast());
        assertEquals("0", texto(a, R.id.total_10));
        assertEquals(antes, PortadaActivity.dinero, 2);

        PantallasTest.tocar(a, R.id.tropas);
        escribir(a, R.id.titulolista22_2, "50");
        accion(a, R.id.botonsel22_1);
        assertEquals("No tienes tantas tropas", ShadowToast.getTextOfLatestToast());

        // Shop items ask for confirmation first, so they are clicked and confirmed rather than
        // sent through accion.
        PantallasTest.tocar(a, R.id.comprarTienda);
        a.findViewById(R.id.botonsel_10).performClick();
        confirmar();
        esperar(() -> "No tienes diamantes suficientes".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Diamantes: 20", texto(a, R.id.creditos));
    }

    @Test
    public void powerUpAndShopSpendFameAndDiamonds() throws Exception {
        usuarioGuardado("Elena", 2);
        PortadaActivity a = jugar().get();
        PantallasTest.tocar(a, R.id.powerups);
        a.findViewById(R.id.botonsel_4).performClick();
        confirmar();
        esperar(() -> texto(a, R.id.botonsel_4).equals("Activado"));
        // Activating the power-up spends fame, and the button text then becomes its active state.
        assertEquals("Fama: 2", texto(a, R.id.fama));
        assertTrue(texto(a, R.id.titulo4_2).startsWith("- Activo hasta: "));

        PantallasTest.tocar(a, R.id.comprarTienda);
        a.findViewById(R.id.botonsel_3).performClick();
        confirmar();
        // Starting from 20 diamonds, this shop item costs 5; buying it also hides the publi view.
        esperar(() -> texto(a, R.id.creditos).equals("Diamantes: 15"));
        assertEquals(View.GONE, a.findViewById(R.id.publi).getVisibility());
    }

    @Test
    public void notificationSwitchTurnsOffAndOn() throws Exception {
        usuarioGuardado("Fabio", 3);
        PortadaActivity a = jugar().get();
        PantallasTest.tocar(a, R.id.config);
        // The same switch toggles on each tap, so two taps return the text to its first state.
        accion(a, R.id.noti1);
        assertEquals("Avisos de ataques: desactivados", texto(a, R.id.txt11c));
        accion(a, R.id.noti1);
        assertEquals("Avisos de ataques: activados", texto(a, R.id.txt11c));
    }

    @Test
    public void buyingDiamondsIsRefusedUnpaidAndGrantedWhenPaid() throws Exception {
        usuarioGuardado("Gala", 1);
        PortadaActivity a = jugar().get();
        a.findViewById(R.id.comprarDiamantes).performClick();
        // The store opens as a separate TiendaActivity, which is built from the intent the game
        // started.
        Intent tienda = shadowOf(a).getNextStartedActivity();
        TiendaActivity t = Robolectric.buildActivity(TiendaActivity.class, tienda).setup().get();
        t.findViewById(R.id.botonsel_1).performClick();
        assertEquals("Purchase not paid", ShadowToast.getTextOfLatestToast());
        assertEquals(20, (int) PortadaActivity.diamantes);

        // This makes the next IabHelper purchase count as paid, so the first click above is
        // refused and the second is granted.
        IabHelper.setNextPurchasePaid(true);
        t.findViewById(R.id.botonsel_2).performClick();
        // 570 is the 20 diamonds the player starts with plus the 550 the paid purchase grants.
        esperar(() -> PortadaActivity.diamantes == 570);
    }
}
