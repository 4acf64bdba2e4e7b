/*
 * Tests of missions against other players: spies and saboteurs sent from a player's popup,
 * cancelled and finished, the missions countdown when the player moves on, and a message sent from
 * the popup. Players, buildings, troops and missions are set up on GameServer by direct requests
 * signed with idu and token (the firma string), then the activity is driven by taps. abrirJugador
 * is the shared way into a player's popup, through the ranking screen. GameServer.terminarMisiones
 * ends missions on the server, and idling the looper lets the game notice the result.
 */
package renmera.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static renmera.com.AccionesTest.confirmar;
import static renmera.com.AccionesTest.escribir;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import gameserver.GameServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MisionesTest extends JuegoTest {

    /** Opens a player's popup from the ranking, paging until the row shows, as the player taps it. */
    static void abrirJugador(PortadaActivity a, String nombre) {
        // Each page's rows rank_user1..10 and datosUser1..10 are looked up by name through
        // getIdentifier. The loop ends only when the name is found; if the player never appears,
        // tocarVisible fails once the forward arrow is hidden.
        PantallasTest.tocar(a, R.id.ranking);
        while (true) {
            for (int i = 1; i <= 10; i++) {
                if (texto(a, a.getResources().getIdentifier("rank_user" + i, "id", a.getPackageName())).equals(nombre)) {
                    a.findViewById(a.getResources().getIdentifier("datosUser" + i, "id", a.getPackageName())).performClick();
                    esperar(() -> !PortadaActivity.loading);
                    return;
                }
            }
            PantallasTest.tocarVisible(a, R.id.masRanking);
        }
    }

    @Test
    public void spiesAndSaboteursOnAPlayerCancelAndResolve() throws Exception {
        JSONObject tomas = registrar("Tomas", 2);
        servidor("edificios.action.php?newBuild=1&edificio=1&idu=" + tomas.getString("idu") + "&token=" + tomas.getString("token"));
        JSONObject yo = usuarioGuardado("Julia", 1);
        // firma signs each direct request as the saved user.
        String firma = "&idu=" + yo.getString("idu") + "&token=" + yo.getString("token");
        servidor("tropas.action.php?newTroops=contratar&mgsabotcant=6" + firma);
        PortadaActivity a = jugar().get();

        abrirJugador(a, "Tomas");
        assertEquals(View.VISIBLE, a.findViewById(R.id.popup2).getVisibility());
        assertEquals("Tomas", texto(a, R.id.tit2));

        // Sending spies from the popup returns to the missions screen, number 5, with the spy
        // timer mision_esp on show once loading ends.
        escribir(a, R.id.numtropas, "1");
        a.findViewById(R.id.enviarEspias).performClick();
        esperar(() -> a.findViewById(R.id.mision_esp).getVisibility() == View.VISIBLE && !PortadaActivity.loading);
        assertEquals(5, PortadaActivity.pantalla);

        abrirJugador(a, "Tomas");
        a.findViewById(R.id.misionSabotaje).performClick();
        // A sabotage needs a building type. The selector lists 10 entries; tapping the second sets
        // the label to "- " plus its title, and bottompopup closes the selector.
        a.findViewById(R.id.infoSelEdificios).performClick();
        LinearLayout edificios = a.findViewById(R.id.viewPopup3);
        assertEquals(10, edificios.getChildCount());
        edificios.getChildAt(1).findViewById(R.id.tableId).performClick();
        assertEquals("- " + a.getString(R.string.titulo_edificio_2), texto(a, R.id.infoSelEdificios));
        a.findViewById(R.id.bottompopup3).performClick();
        escribir(a, R.id.numtropas2, "2");
        a.findViewById(R.id.enviarEspias).performClick();
        esperar(() -> a.findViewById(R.id.mision_sab).getVisibility() == View.VISIBLE && !PortadaActivity.loading);
        // Cancelling needs confirmation, which confirmar gives. The toast is the sign the server
        // cancelled it.
        a.findViewById(R.id.cancelar_2).performClick();
        confirmar();
        esperar(() -> "Misión cancelada".equals(ShadowToast.getTextOfLatestToast()));
        // A second sabotage, with 6 troops, is started on the server directly, without the UI.
        servidor("misiones.action.php?tipo=2&tropas=6&tipoEdificio=1&idu2=" + tomas.getString("idu") + firma);

        // The server finishes the user's missions. 31 seconds of looper time then let the game's
        // periodic check see it: the pending-messages badge shows, a toast names the target, and
        // the spy timer is gone.
        GameServer.terminarMisiones(yo.getString("idu"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        esperar(() -> a.findViewById(R.id.msgpendientes).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Tomas"));
        assertEquals(View.GONE, a.findViewById(R.id.mision_esp).getVisibility());

        // On the missions screen each result row carries its reward in rank_user1. One of them
        // must read 1000€, and the collected list is printed on failure.
        PantallasTest.tocar(a, R.id.misiones);
        List<String> recompensas = new ArrayList<>();
        for (int i = 0; i < PortadaActivity.view1.getChildCount(); i++) {
            TextView t = PortadaActivity.view1.getChildAt(i).findViewById(R.id.rank_user1);
            if (t != null) recompensas.add(t.getText().toString());
        }
        assertTrue(recompensas.toString(), recompensas.contains("1000€"));
        // Nothing this test did may have left an entry in GameServer.sesionEnClaro; its contents
        // are printed if it did.
        assertTrue(GameServer.sesionEnClaro.toString(), GameServer.sesionEnClaro.isEmpty());
    }

    @Test
    public void leavingTheMissionsStopsTheirCountdownForTheSkillsOwn() throws Exception {
        JSONObject objetivo = registrar("Vera", 2);
        JSONObject yo = usuarioGuardado("Lucas", 1);
        String firma = "&idu=" + yo.getString("idu") + "&token=" + yo.getString("token");
        // One saboteur and one mission against the target, plus a skill, so both the missions and
        // the skills screens have a countdown.
        servidor("tropas.action.php?newTroops=contratar&mgsabotcant=1" + firma);
        servidor("misiones.action.php?tipo=2&tropas=1&tipoEdificio=1&idu2=" + objetivo.getString("idu") + firma);
        servidor("habilidades.action.php?newSkill=1&skill=2" + firma);
        // As at the game's start: no screen has made the first countdown yet.
        PortadaActivity.h1 = null;
        PortadaActivity a = jugar().get();

        PantallasTest.tocar(a, R.id.misiones);
        PantallasTest.tocar(a, R.id.habilidades);
        // One idle second lets the skills screen start its timer before hora2 is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int antes = PortadaActivity.hora2;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Over 10 seconds hora2 must drop by 10, with a tolerance of 1. A drop near 20 would mean
        // the missions countdown was still ticking it as well.
        assertEquals(antes - 10, PortadaActivity.hora2, 1);
    }

    @Test
    public void sendingAMessageFromThePlayersPopup() throws Exception {
        JSONObject otro = registrar("Ursula", 3);
        usuarioGuardado("Kiko", 2);
        PortadaActivity a = jugar().get();
        abrirJugador(a, "Ursula");
        // enviarSms opens the message form and eviarSMS sends it.
        a.findViewById(R.id.enviarSms).performClick();
        escribir(a, R.id.contenidoTexto, "Hola Ursula");
        a.findViewById(R.id.eviarSMS).performClick();
        esperar(() -> !PortadaActivity.loading);
        // The target's own chat list is read from the server with the target's idu and token, and
        // the sender's name must be in it.
        JSONObject chats = servidor("mensajero.info.php?getInfo=1&pag=0&idu=" + otro.getString("idu") + "&token=" + otro.getString("token"));
        assertTrue(chats.getString("chats").contains("Kiko"));
        assertEquals("Mensaje enviado", ShadowToast.getTextOfLatestToast());
    }
}
