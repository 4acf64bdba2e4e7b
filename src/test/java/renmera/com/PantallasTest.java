/*
 * Tests of the menu screens: each button opens its screen with the server's values, and taps are
 * ignored while a popup is open or the phone is offline. Further tests cover ranking pages, the
 * info popup, sharing and the tutorial. tocar is the tap-and-wait step the other test classes also
 * use, and PortadaActivity.pantalla tells which screen is on show.
 */
package renmera.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import gameserver.GameServer;
import org.json.JSONObject;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PantallasTest extends JuegoTest {

    /** Taps a view as the player does and waits until its screen has loaded. */
    static void tocar(PortadaActivity a, int id) {
        // performClick runs the listener at once. If the tap starts no load, loading is already
        // false and the wait ends immediately.
        a.findViewById(id).performClick();
        esperar(() -> !PortadaActivity.loading);
    }

    /** Taps a paging arrow, which the player can do only while it shows. */
    static void tocarVisible(PortadaActivity a, int id) {
        // Asserting VISIBLE first matters because performClick fires the listener even on a hidden
        // view.
        assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        tocar(a, id);
    }

    @Test
    public void eachMenuButtonOpensItsScreenWithTheServersValues() throws Exception {
        usuarioGuardado("Olga", 2);
        PortadaActivity a = jugar().get();

        // Screen numbers checked below: edificios 1, concursomensualranking 15, monopolios 11,
        // concursomensual 14, powerups 9, comprarTienda 12. The texts are the values the server
        // gives a new player.
        tocar(a, R.id.edificios);
        assertEquals(1, PortadaActivity.pantalla);
        assertEquals("- Precio: 10000€", texto(a, R.id.titulo1_1));
        assertEquals(a.getString(R.string.titulo_edificio_1), texto(a, R.id.titulo1));
        tocar(a, R.id.habilidades);
        assertEquals("- Precio: 20000€", texto(a, R.id.titulo1_1));
        tocar(a, R.id.tropas);
        assertEquals("5", texto(a, R.id.total_2));
        tocar(a, R.id.eurovegas);
        assertEquals("Casino de Marta", texto(a, R.id.rank_user1));
        tocar(a, R.id.concursomensualranking);
        assertEquals(15, PortadaActivity.pantalla);
        assertTrue(texto(a, R.id.rank_user1).startsWith("Casino de"));
        tocar(a, R.id.misiones);
        assertEquals("Ataques Disponibles: 3/3", texto(a, R.id.txtdemisi1));
        tocar(a, R.id.ranking);
        assertEquals("1", texto(a, R.id.rank_pos1));
        tocar(a, R.id.monopolios);
        assertEquals(11, PortadaActivity.pantalla);
        tocar(a, R.id.concursomensual);
        assertEquals(14, PortadaActivity.pantalla);
        assertEquals("1", texto(a, R.id.rank_pos1));
        tocar(a, R.id.oficina);
        assertEquals("- Impuestos: (10%)", texto(a, R.id.l12));
        assertEquals("100000", texto(a, R.id.l14_1));
        tocar(a, R.id.config);
        assertEquals("Avisos de ataques: activados", texto(a, R.id.txt11c));
        tocar(a, R.id.powerups);
        assertEquals(9, PortadaActivity.pantalla);
        tocar(a, R.id.barcenas);
        assertEquals("0 / 0 Amigos", texto(a, R.id.txt2));
        tocar(a, R.id.comprarTienda);
        assertEquals(12, PortadaActivity.pantalla);
        tocar(a, R.id.mensajero);
        assertEquals("Perico", texto(a, R.id.nombreUserChat));

        // The news button loads its page into the webvire WebView. Robolectric's WebView fetches
        // nothing, so the page is fetched with pagina to check its text. onPageFinished is called
        // by hand, and that call must clear loading.
        a.findViewById(R.id.news).performClick();
        WebView web = a.findViewById(R.id.webvire);
        ShadowWebView sw = shadowOf(web);
        assertEquals("http://www.podemos.example/news.php", sw.getLastLoadedUrl());
        assertTrue(pagina(sw.getLastLoadedUrl()).contains("lidera el ranking"));
        sw.getWebViewClient().onPageFinished(web, sw.getLastLoadedUrl());
        assertTrue(!PortadaActivity.loading);

        // Back on the cover, pantalla is 0 and the contenedorCapa layer is hidden.
        tocar(a, R.id.portada);
        assertEquals(0, PortadaActivity.pantalla);
        assertEquals(View.GONE, a.findViewById(R.id.contenedorCapa).getVisibility());
        assertTrue(GameServer.sesionEnClaro.toString(), GameServer.sesionEnClaro.isEmpty());
    }

    @Test
    public void tapsAreIgnoredWhileBusyAndWithoutConnection() throws Exception {
        usuarioGuardado("Pau", 1);
        PortadaActivity a = jugar().get();
        // While popup is true the activity drops menu taps, so the screen stays 0.
        PortadaActivity.popup = true;
        a.findViewById(R.id.edificios).performClick();
        assertEquals(0, PortadaActivity.pantalla);
        PortadaActivity.popup = false;

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline: the tap is dropped and the noconex notice
        // shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.edificios).performClick();
        assertEquals(0, PortadaActivity.pantalla);
        assertEquals(View.VISIBLE, a.findViewById(R.id.noconex).getVisibility());
    }

    @Test
    public void rankingPagesForwardAndBack() throws Exception {
        // Eleven rivals plus the user make 12 players. The second page starting at position 11
        // means ten rows a page, the same ten abrirJugador scans.
        for (int i = 0; i < 11; i++) registrar("Rival" + i, 1 + i % 3);
        usuarioGuardado("Ulises", 1);
        PortadaActivity a = jugar().get();
        tocar(a, R.id.ranking);
        // On the first page the back arrow is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.menosRanking).getVisibility());
        tocarVisible(a, R.id.masRanking);
        assertEquals("11", texto(a, R.id.rank_pos1));
        tocarVisible(a, R.id.menosRanking);
        assertEquals("1", texto(a, R.id.rank_pos1));
    }

    @Test
    public void infoPopupOpensByTagAndCloses() throws Exception {
        usuarioGuardado("Vera", 2);
        PortadaActivity a = jugar().get();
        tocar(a, R.id.ranking);
        tocar(a, R.id.monopolios);
        // On the monopolios screen the info button opens the popup with titulo_21. bottompopup
        // hides it again and clears the static popup flag.
        a.findViewById(R.id.infoSeccion).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.popup).getVisibility());
        assertEquals(a.getString(R.string.titulo_21), texto(a, R.id.tituloPopup));
        a.findViewById(R.id.bottompopup).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.popup).getVisibility());
        assertTrue(!PortadaActivity.popup);
    }

    @Test
    public void shareButtonSharesThePlayersLink() throws Exception {
        JSONObject yo = usuarioGuardado("Walter", 3);
        PortadaActivity a = jugar().get();
        tocar(a, R.id.barcenas);
        a.findViewById(R.id.compartirFacebook).performClick();
        // The share tap starts a chooser; the actual share intent sits inside it under
        // EXTRA_INTENT. Its text is the share link ending in the player's idu.
        Intent elegir = shadowOf(a).getNextStartedActivity();
        Intent compartir = elegir.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.game-share.example/share/" + yo.getString("idu"), compartir.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tutorialStepOpensItsPageAndAdvancesWithTheAction() throws Exception {
        JSONObject yo = usuarioGuardado("Xavi", 1);
        // Sets the user to tutorial step 0 on the server before the start, so the cover shows the
        // tutoMisiones step.
        GameServer.pasoTutorial(yo.getString("idu"), 0);
        PortadaActivity a = jugar().get();
        View paso = a.findViewById(R.id.tutoMisiones);
        assertEquals(View.VISIBLE, paso.getVisibility());
        // Tapping the step loads the tutorial page for step 0, and the menu stays clickable
        // meanwhile.
        paso.performClick();
        assertEquals("http://www.gamesite.example/tutorial.php?paso=0", shadowOf((WebView) a.findViewById(R.id.webvire)).getLastLoadedUrl());
        assertTrue(pagina("http://www.gamesite.example/tutorial.php?paso=0").contains("Paso 1 de 10"));
        assertTrue(a.findViewById(R.id.edificios).isClickable());

        tocar(a, R.id.edificios);
        // Building the first item must pop up titulo_38 and move the step's tag from 0 to 1.
        a.findViewById(R.id.botonsel_1).performClick();
        esperar(() -> a.findViewById(R.id.popup).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.titulo_38), texto(a, R.id.tituloPopup));
        assertEquals("1", paso.getTag().toString());
    }
}
