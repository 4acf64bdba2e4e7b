/*
 * Checks how LantanoAdAdapter splices one ad row into a wrapped adapter. With five rows and
 * position 2 the count grows to six. Items before the position keep their index, the ad row's item
 * is null, and later items move down by one, so index 3 gives "c". The ad row's view is a
 * LantanoAd that shows a banner by itself. When the wrapped list has fewer rows than the position,
 * no row is added.
 */
package com.lantano.adsmobusi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LantanoAdAdapterTest extends AnuncioTest {

    @Test
    public void putsOneBannerRowAtItsPosition() {
        Activity a = actividad();
        Oyente oyente = new Oyente();
        ArrayAdapter<String> filas = new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, List.of("a", "b", "c", "d", "e"));
        LantanoAdAdapter adapter = new LantanoAdAdapter(a, filas, "banner-demo", 2, oyente);
        assertEquals(6, adapter.getCount());
        assertEquals("b", adapter.getItem(1));
        assertNull(adapter.getItem(2));
        assertEquals("c", adapter.getItem(3));

        // getView at the ad position is given no view to reuse and a real ListView as parent.
        View anuncio = adapter.getView(2, null, new ListView(a));
        assertTrue(anuncio instanceof LantanoAd);
        // No show call is made here, so the "banner showed" event proves the row loads and shows
        // its banner by itself.
        esperar(() -> oyente.eventos.contains("banner showed"));
        assertTrue(((LantanoAd) anuncio).layoutBannerAuto != null);
    }

    @Test
    public void noAdRowWhileTheListIsShorterThanItsPosition() {
        Activity a = actividad();
        ArrayAdapter<String> filas = new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, List.of("a", "b"));
        // Two rows with position 3 leave the count at 2. This is the four-argument constructor,
        // without a listener.
        assertEquals(2, new LantanoAdAdapter(a, filas, "banner-demo", 3).getCount());
    }
}
