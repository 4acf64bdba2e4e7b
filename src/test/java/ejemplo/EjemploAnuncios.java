/*
 * Runs AnunciosActivity against the local AdServer on a fixed 360 by 640 dp screen. The test
 * grants the network permissions the SDK checks and advances the main looper in small steps with
 * esperar. It then photographs the banner and, if an interstitial was started, opens
 * LantanoAdActivity and photographs it once its close control is visible. foto and esperar are
 * static so the other example runners can reuse them.
 */
package ejemplo;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.lantano.adsmobusi.LantanoAdActivity;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the SDK example (README) against the ad server stand-in: AnunciosActivity's banner shows
 * and its interstitial opens. Prints the SDK's events and what the ad server recorded, and saves
 * screenshots to target/ejemplo-banner.png and target/ejemplo-interstitial.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class EjemploAnuncios {

    /**
     * The bitmap takes the view's current size, so the view must already be laid out;
     * Bitmap.createBitmap rejects a zero width or height. Native graphics mode is what makes draw
     * produce real pixels.
     */
    static void foto(View raiz, String fichero) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(fichero)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + fichero);
    }

    /**
     * Advances Robolectric's main looper 100 ms at a time and sleeps 20 ms of real time between
     * steps, so threads outside the looper get wall-clock time to deliver results. The step count
     * rounds up: 3000 gives 30 steps, 150 gives two steps (200 ms), and 0 or less does nothing.
     */
    static void esperar(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void ejemplo() throws Exception {
        AdServer.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        AnunciosActivity app = Robolectric.buildActivity(AnunciosActivity.class).setup().get();
        esperar(3000);
        foto(app.getWindow().getDecorView(), "target/ejemplo-banner.png");
        // A null intent means the interstitial never asked to open, and the run then only prints
        // the server record.
        Intent abierto = shadowOf(app).getNextStartedActivity();
        if (abierto != null) {
            LantanoAdActivity ad = Robolectric.buildActivity(LantanoAdActivity.class, abierto).setup().get();
            // The close control is the second child of the ad screen's root layout; the loop
            // allows up to 200 steps of 100 ms for it to appear before the screenshot.
            View cerrar = ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
            for (int i = 0; i < 200 && cerrar.getVisibility() != View.VISIBLE; i++) esperar(100);
            foto(ad.getWindow().getDecorView(), "target/ejemplo-interstitial.png");
        }
        // AdServer.registro is printed last, so it includes every request made during the run.
        System.out.println("Ad server recorded: " + AdServer.registro);
    }
}
