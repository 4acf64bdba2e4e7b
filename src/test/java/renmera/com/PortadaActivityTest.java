package renmera.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortadaActivityTest {

    @Test
    public void firstStartShowsTheCoverAndOpensRegistration() {
        PortadaActivity portada = Robolectric.buildActivity(PortadaActivity.class).setup().get();

        assertNotNull(portada.findViewById(R.id.bg).getBackground());
        assertEquals(View.VISIBLE, portada.findViewById(R.id.tituloSeccion).getVisibility());
        Intent next = shadowOf(portada).getNextStartedActivity();
        assertEquals(Registro.class.getName(), next.getComponent().getClassName());
    }
}
