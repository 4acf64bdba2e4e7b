/*
 * Plays the casino screens against GameServer. girar places a bet and waits for the spin to end,
 * and Casinos.siguienteTirada fixes the next result so the winnings are predictable. The first
 * test plays someone else's casino: choosing a bet, buying chips, winning and then closing. The
 * second buys a casino with diamonds, raises its top bet, and collects what another spin paid into
 * it.
 */
package renmera.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static renmera.com.AccionesTest.accion;
import static renmera.com.AccionesTest.confirmar;
import static renmera.com.AccionesTest.escribir;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import gameserver.Casinos;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CasinoTest extends JuegoTest {

    /**
     * juegaCasino is the static flag for a spin in progress; waiting for it to clear means the
     * result has been shown.
     */
    static void girar(PortadaActivity a) {
        a.findViewById(R.id.botonApostar).performClick();
        esperar(() -> !PortadaActivity.juegaCasino);
    }

    @Test
    public void playingACasinoBetsBuysChipsSpinsAndLeaves() throws Exception {
        usuarioGuardado("Hector", 1);
        PortadaActivity a = jugar().get();
        PantallasTest.tocar(a, R.id.eurovegas);
        PantallasTest.tocar(a, R.id.datosUser1);
        assertEquals("Casino de Marta", ((android.widget.TextView) PortadaActivity.view1.findViewById(R.id.tituloSeccion)).getText().toString());
        assertEquals("100", texto(a, R.id.misfichas));

        accion(a, R.id.infoApuesta);
        LinearLayout apuestas = a.findViewById(R.id.viewPopup3);
        assertEquals(5, apuestas.getChildCount());
        // The bet list popup has five rows; the second row sets the bet to 40.
        apuestas.getChildAt(1).findViewById(R.id.tableId).performClick();
        assertEquals("Apuesto: 40", texto(a, R.id.infoApuesta));
        a.findViewById(R.id.bottompopup3).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.popup3).getVisibility());

        // Buying 100 chips takes the 100 shown on entry to 200.
        escribir(a, R.id.valorCompra, "100");
        accion(a, R.id.botonComprar);
        assertEquals("200", texto(a, R.id.misfichas));

        // Fixes the three symbols of the next spin, so the chip total after it is known in
        // advance.
        Casinos.siguienteTirada(2, 2, 2);
        girar(a);
        assertEquals("560", texto(a, R.id.misfichas));
        assertEquals(View.VISIBLE, a.findViewById(R.id.superPremio).getVisibility());

        Casinos.siguienteTirada(6, 6, 6);
        girar(a);
        // The winner popup appears after a delay, so the looper is advanced 2 seconds before it is
        // checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.popup).getVisibility());
        assertEquals(a.getString(R.string.titulo_12), texto(a, R.id.tituloPopup));
        assertTrue(texto(a, R.id.texto2).startsWith("U. Ganador: Hector"));

        a.findViewById(R.id.bottompopup).performClick();
        // Closing the casino returns to screen number 4.
        PantallasTest.tocar(a, R.id.botoncerrarCasino);
        assertEquals(4, PortadaActivity.pantalla);
    }

    @Test
    public void ownCasinoRaisesItsTopBetAndCollectsItsTakings() throws Exception {
        JSONObject yo = usuarioGuardado("Irene", 2);
        PortadaActivity a = jugar().get();
        PantallasTest.tocar(a, R.id.comprarTienda);
        a.findViewById(R.id.botonsel_4).performClick();
        confirmar();
        // From 20 diamonds, this shop item costs 15 and leaves 5.
        esperar(() -> texto(a, R.id.creditos).equals("Diamantes: 5"));

        PantallasTest.tocar(a, R.id.eurovegas);
        PantallasTest.tocar(a, R.id.administrarCasino);
        assertEquals("Casino de Irene", texto(a, R.id.txt12));
        a.findViewById(R.id.aumentarApuestaMaxima).performClick();
        confirmar();
        esperar(() -> "Necesitas 200 diamantes".equals(ShadowToast.getTextOfLatestToast()));
        // Buys the diamond pack directly on the server as already paid, because the store screen's
        // refused first purchase is not under test here.
        servidor("tienda.action.php?comprarDiamantes=1&sku=diamantes_2&compra=pagada&idu=" + yo.getString("idu") + "&token=" + yo.getString("token"));
        a.findViewById(R.id.aumentarApuestaMaxima).performClick();
        confirmar();
        esperar(() -> texto(a, R.id.txt52).equals("120 Fichas"));
        // 355 is the 5 diamonds left plus the 550 from the pack, less the 200 the refusal asked
        // for.
        assertEquals("Diamantes: 355", texto(a, R.id.creditos));

        PantallasTest.tocar(a, R.id.eurovegas);
        PantallasTest.tocar(a, R.id.datosUser4);
        // A spin at the player's own casino pays into its takings, which are checked as 100€
        // afterwards.
        girar(a);
        PantallasTest.tocar(a, R.id.eurovegas);
        PantallasTest.tocar(a, R.id.administrarCasino);
        assertEquals("100€", texto(a, R.id.txt62));
        a.findViewById(R.id.cobrarDineroAcumulado).performClick();
        confirmar();
        esperar(() -> texto(a, R.id.txt62).equals("0€"));
        // Collecting sets the takings to 0€ and adds them to the player's money, checked with at
        // least because money also grows over time.
        assertTrue(PortadaActivity.dinero >= 50100);
    }
}
