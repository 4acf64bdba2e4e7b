/*
 * Checks the advisor action, which plays an audio clip and pays a reward only over wifi. wifi()
 * sets the wifi network state that the game checks, and it keeps the active network connected so
 * the game still reaches its server. The first test registers the clip's duration with
 * ShadowMediaPlayer, advances the looper past it, and then checks the reward, the waiting state
 * and the refusal on a second tap.
 */
package renmera.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AsesorTest extends JuegoTest {

    /**
     * The detailed state is derived from the state so the two never disagree: CONNECTED maps to
     * CONNECTED and anything else to DISCONNECTED.
     */
    private static void wifi(NetworkInfo.State estado) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState detalle = estado == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(detalle, ConnectivityManager.TYPE_WIFI, 0, true, estado));
        // Mobile data stays connected, so the game itself has a connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void listeningOnWifiGrantsTheRewardAndLocksTheAdvisor() throws Exception {
        usuarioGuardado("Hugo", 1);
        wifi(NetworkInfo.State.CONNECTED);
        // Registering a 2000 ms duration for the clip's source lets the shadow media player reach
        // its end when the looper is advanced.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/podemos/usuarios/sound.wav"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        PortadaActivity a = jugar().get();
        double antes = PortadaActivity.dinero;

        a.findViewById(R.id.asesoria).performClick();
        // 2100 ms is just past the 2000 ms clip, so completion has fired and the reward marker is
        // showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mas5000).getVisibility());
        // The reward is 5000; the check uses at least, because money also grows by itself every
        // second.
        esperar(() -> PortadaActivity.dinero >= antes + 5000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.waitblemos).getVisibility());
        assertFalse(PortadaActivity.flagblemos);

        // A second tap while the advisor is locked is refused with a toast and pays nothing.
        a.findViewById(R.id.asesoria).performClick();
        assertEquals("Puedes escuchar a Pablemos solo cada 5 minutos para recibir 5.000€", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWifiTheAdvisorShowsNoConnection() throws Exception {
        usuarioGuardado("Ines", 2);
        wifi(NetworkInfo.State.DISCONNECTED);
        PortadaActivity a = jugar().get();
        a.findViewById(R.id.asesoria).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.noconex).getVisibility());
    }
}
