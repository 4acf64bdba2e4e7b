package renmera.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
        Intent next = shadowOf(portada.get()).getNextStartedActivity();
        assertEquals(Registro.class.getName(), next.getComponent().getClassName());

        portada.pause();
        Registro registro = Robolectric.buildActivity(Registro.class, next).setup().get();
        ((EditText) registro.findViewById(R.id.nombreRegistro)).setText("Ana");
        registro.findViewById(R.id.lider2).performClick();
        registro.findViewById(R.id.botonRegistro).performClick();
        esperar(registro::isFinishing);

        portada.resume();
        esperar(() -> portada.get().findViewById(R.id.dinero) != null);
        assertEquals("Bienvenido Ana", texto(portada.get(), R.id.wellcome));
        assertTrue(texto(portada.get(), R.id.dinero).endsWith("€"));
        assertEquals(2, PortadaActivity.lider);
    }
}
