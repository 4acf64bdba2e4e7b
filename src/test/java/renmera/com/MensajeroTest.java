/*
 * Tests of the messenger: a chat with another player including blocking, paging of the chat list,
 * and push messages reaching an open chat or a notice. Each test registers players with GameServer
 * and sends messages as the other player through enviarDesde, then drives PortadaActivity by taps.
 * It checks both the views and what the server accepts afterwards. ultimaLinea reads the newest
 * chat line from view1, the static container the activity fills for the screen on show.
 */
package renmera.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MensajeroTest extends JuegoTest {

    /**
     * Returns the server's error field: an empty string when the message was accepted, and "error"
     * when the receiver has blocked the sender, as the first test asserts.
     */
    private static String enviarDesde(JSONObject de, String para, String texto) throws Exception {
        return servidor("usuarios.misiones.action.php?enviarSms=1&idu=" + de.getString("idu") + "&token=" + de.getString("token")
                + "&idu2=" + para + "&texto=" + texto).getString("error");
    }

    /** The views of view1 that show a chat line, last first. */
    private static String ultimaLinea() {
        // Scanning from the last child, the first row holding a mensajeChat view is the newest
        // line; children without one are skipped. Null means no chat line is on show.
        for (int i = PortadaActivity.view1.getChildCount() - 1; i >= 0; i--) {
            TextView t = PortadaActivity.view1.getChildAt(i).findViewById(R.id.mensajeChat);
            if (t != null) return t.getText().toString();
        }
        return null;
    }

    @Test
    public void chatWithAnotherPlayerSendBlockAndUnblock() throws Exception {
        JSONObject yo = usuarioGuardado("Quim", 1);
        JSONObject otro = registrar("Rosa", 2);
        // The other player writes before the activity starts, so the chat list comes up with one
        // unread message for that player.
        assertEquals("", enviarDesde(otro, yo.getString("idu"), "Hola"));
        PortadaActivity a = jugar().get();

        PantallasTest.tocar(a, R.id.mensajero);
        View fila = null;
        // Finds the other player's row by name. If no row matches, fila stays null and the next
        // line throws.
        for (int i = 0; i < PortadaActivity.view1.getChildCount(); i++) {
            TextView n = PortadaActivity.view1.getChildAt(i).findViewById(R.id.nombreUserChat);
            if (n != null && n.getText().toString().equals("Rosa")) fila = PortadaActivity.view1.getChildAt(i);
        }
        assertEquals("1 Mensajes sin leer", ((TextView) fila.findViewById(R.id.leidosUserChat)).getText().toString());
        // Opening the chat is asynchronous; loading drops back to false once the conversation has
        // been drawn.
        fila.findViewById(R.id.datosUser).performClick();
        esperar(() -> !PortadaActivity.loading);
        assertEquals(View.VISIBLE, a.findViewById(R.id.cabeceraChat).getVisibility());
        assertEquals("Rosa", texto(a, R.id.nombreChatOnline));
        assertEquals("Hola", ultimaLinea());

        ((EditText) a.findViewById(R.id.txtSender)).setText("Qué tal");
        // The send button is sobresueldo. After the server round trip the sent text must be the
        // last line shown.
        a.findViewById(R.id.sobresueldo).performClick();
        esperar(() -> !PortadaActivity.loading);
        assertEquals("Qué tal", ultimaLinea());

        // Blocking asks for confirmation first. The button's background turning into the block
        // drawable shows the server accepted it; drawables are compared by ConstantState because
        // each getDrawable call returns a new object.
        a.findViewById(R.id.bloqueoDeUsuario).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> a.findViewById(R.id.bloqueoDeUsuario).getBackground().getConstantState()
                == a.getDrawable(R.drawable.block).getConstantState());
        // While blocked, the server refuses the other player's message. After unblocking, the same
        // call succeeds again.
        assertEquals("error", enviarDesde(otro, yo.getString("idu"), "Otra"));

        a.findViewById(R.id.bloqueoDeUsuario).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> a.findViewById(R.id.bloqueoDeUsuario).getBackground().getConstantState()
                == a.getDrawable(R.drawable.noblock).getConstantState());
        assertEquals("", enviarDesde(otro, yo.getString("idu"), "Otra"));
    }

    @Test
    public void chatListPagesForwardAndBack() throws Exception {
        JSONObject yo = usuarioGuardado("Nora", 2);
        // Ten players each write once, which is more chats than the first page holds;
        // enviarDesde's answer is not checked here.
        for (int i = 0; i < 10; i++) enviarDesde(registrar("Amigo" + i, 1), yo.getString("idu"), "Hola");
        PortadaActivity a = jugar().get();
        PantallasTest.tocar(a, R.id.mensajero);
        // On the first page the back arrow is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.menosMensajero).getVisibility());
        PantallasTest.tocarVisible(a, R.id.nextpage);
        // findViewById returns the first matching row, so the second page starts with the last
        // sender's chat. Being the last page, it has no nextpage view at all: null rather than
        // GONE.
        assertEquals("Amigo9", texto(a, R.id.nombreUserChat));
        assertEquals(null, a.findViewById(R.id.nextpage));
        PantallasTest.tocarVisible(a, R.id.menosMensajero);
        assertEquals(View.VISIBLE, a.findViewById(R.id.nextpage).getVisibility());
    }

    @Test
    public void pushShowsInTheOpenChatOrAsANotice() throws Exception {
        usuarioGuardado("Sara", 3);
        PortadaActivity a = jugar().get();
        Context app = RuntimeEnvironment.getApplication();

        // idchatToken holds the id of the chat on show. A push whose chat extra equals it is drawn
        // straight into the conversation.
        PortadaActivity.idchatToken = "abc";
        // Sent to the game's package with the push-receive action, carrying sender name, text,
        // chat id and message id as extras.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage("renmera.com")
                .putExtra("nombre", "Tomás").putExtra("texto", "¿Jugamos?").putExtra("chat", "abc").putExtra("id", "7"));
        esperar(() -> "¿Jugamos?".equals(ultimaLinea()));

        // With no chat open, a push for another chat shows the new-message banner in bloqueTop3
        // and posts a system notification instead.
        PortadaActivity.idchatToken = "";
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage("renmera.com")
                .putExtra("nombre", "Tomás").putExtra("texto", "Hola").putExtra("chat", "otro"));
        esperar(() -> texto(a, R.id.nuevoMensajeSms).equals("Nuevo Mensaje de Tomás"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bloqueTop3).getVisibility());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification aviso = shadowOf(nm).getAllNotifications().get(0);
        // The notification's content intent must reopen PortadaActivity with the launcher extra
        // set to mensajero.
        Intent abre = shadowOf(aviso.contentIntent).getSavedIntent();
        assertEquals("mensajero", abre.getStringExtra("launcher"));
        assertTrue(abre.getComponent().getClassName().endsWith("PortadaActivity"));

        // Statics are reset as for a cold start, then a second activity is built from that intent.
        // It must reach screen 10 by itself, with no tap.
        estadoInicial();
        org.robolectric.Robolectric.buildActivity(PortadaActivity.class, abre).setup();
        esperar(() -> PortadaActivity.pantalla == 10 && !PortadaActivity.loading);
    }
}
