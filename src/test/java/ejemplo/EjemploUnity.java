/*
 * Calls LantanoUnityBridge and LantanoUnityIncentBridge with the static signatures a Unity script
 * uses, against the local AdServer. A 3 second wait lets the banner and the rewarded zone load
 * before the screenshot and the reward calls. UnityPlayer.messages is never cleared here, so the
 * final printout lists every message sent back during the run.
 */
package ejemplo;

import static ejemplo.EjemploAnuncios.esperar;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.Manifest;
import android.app.Activity;
import com.lantano.adsmobusi.LantanoUnityBridge;
import com.lantano.adsmobusi.LantanoUnityIncentBridge;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Unity's part only: a game's scripts call the bridges as Unity does, and the messages the SDK
 * sends back to the game's objects are printed (README). Screenshot: target/ejemplo-unity.png.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EjemploUnity {

    @Test
    public void ejemplo() throws Exception {
        AdServer.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("Unity: loadAd banner-demo at position 5 (bottom centre)");
        LantanoUnityBridge.loadAd(unity, "banner-demo", 5);
        System.out.println("Unity: LoadRequest incent-demo");
        LantanoUnityIncentBridge.LoadRequest(unity, "incent-demo");
        // The reward calls further down need the incent zone to have answered, and the screenshot
        // needs the banner to be attached.
        esperar(3000);
        EjemploAnuncios.foto(unity.getWindow().getDecorView(), "target/ejemplo-unity.png");
        System.out.println("Unity: HasPendingRewards");
        // This answers at once, but ReclaimRewards replies later, which is why it is followed by a
        // further 2 second wait.
        LantanoUnityIncentBridge.HasPendingRewards(unity);
        System.out.println("Unity: ReclaimRewards incent-demo");
        LantanoUnityIncentBridge.ReclaimRewards(unity, "incent-demo");
        esperar(2000);
        System.out.println("Unity received: " + UnityPlayer.messages);
    }
}
