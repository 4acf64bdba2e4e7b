/*
 * Starts the game the way a launcher would and registers a player if the game asks for one. It
 * then waits for the main screen, prints every visible text depth-first with imprimirTextos, and
 * saves a screenshot on a fixed 400 by 780 dp screen. The player's name and leader are read from
 * system properties, with defaults when they are not set.
 */
package renmera.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the manifest's launcher activity against the stand-in game server,
 * registers the player given by -Dnombre and -Dlider when no user is stored, lets the game load,
 * prints the texts on screen and saves a screenshot to target/portada.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class ArrancarJuego extends JuegoTest {

    @Test
    @SuppressWarnings("unchecked")
    public void arrancar() throws Exception {
        Intent lanzar = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("renmera.com");
        // The activity class is taken from the manifest's launch intent and not named in code, so
        // the run follows whatever activity the app declares as its launcher.
        Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(lanzar.getComponent().getClassName());
        ActivityController<? extends Activity> juego = Robolectric.buildActivity(clase, lanzar).setup();
        Intent siguiente = shadowOf(juego.get()).getNextStartedActivity();
        // The game starts Registro only when no user is stored; with a stored user this branch is
        // skipped and the game loads directly.
        if (siguiente != null && siguiente.getComponent().getClassName().equals(Registro.class.getName())) {
            // The game is paused while Registro runs and resumed after it, matching the lifecycle
            // it would see on a device.
            juego.pause();
            Registro registro = Robolectric.buildActivity(Registro.class, siguiente).setup().get();
            ((EditText) registro.findViewById(R.id.nombreRegistro)).setText(System.getProperty("nombre", "Ana"));
            int lider = Integer.parseInt(System.getProperty("lider", "1"));
            // The leader property is 1 to 3 and picks one of the three leader buttons; any other
            // number throws an index error and a non-number throws NumberFormatException.
            registro.findViewById(new int[] {R.id.lider1, R.id.lider2, R.id.lider3}[lider - 1]).performClick();
            registro.findViewById(R.id.botonRegistro).performClick();
            // Registro finishes itself once the server has accepted the registration, so finishing
            // is the signal that it is done.
            esperar(registro::isFinishing);
            juego.resume();
        }
        // The dinero view exists only once the main screen is built, so the printout and
        // screenshot wait for it.
        esperar(() -> juego.get().findViewById(R.id.dinero) != null);
        View raiz = juego.get().getWindow().getDecorView();
        imprimirTextos(raiz);
        Bitmap bmp = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/portada.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/portada.png");
    }

    /**
     * A view that is not VISIBLE is skipped together with all its children, so hidden popups print
     * nothing. Every TextView subclass with non-empty text is printed, which includes buttons and
     * edit fields.
     */
    private static void imprimirTextos(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) imprimirTextos(((ViewGroup) v).getChildAt(i));
        }
    }
}
