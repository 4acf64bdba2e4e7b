/*
 * Checks that GifImageView's animation thread ends in each case where it should: a single still
 * frame, no frames at all, and a view removed from its window. Each test builds GIF bytes with
 * gif, hands them to a view through mostrar, then joins animThread with a two-second bound before
 * asserting that the thread is dead.
 */
package com.lantano.adsmobusi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifImageViewTest extends AnuncioTest {

    /** A 1x1 GIF with a two-colour table and the given frames, each after a 100 ms control block when asked. */
    static byte[] gif(boolean control, int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xFF, 0, 0, 0, 0, (byte) 0xFF});
        // With frames set to 0 no image blocks are written, which gives the imageless GIF used in
        // the first test.
        for (int i = 0; i < frames; i++) {
            if (control) out.writeBytes(new byte[] {0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0});
            out.writeBytes(new byte[] {0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0});
        }
        out.write(0x3B);
        return out.toByteArray();
    }

    static GifImageView mostrar(Activity a, byte[] datos) {
        GifImageView v = new GifImageView(a);
        // The data is set before start, and the view is attached only afterwards.
        v.setGifData(datos);
        v.start();
        a.setContentView(v);
        return v;
    }

    @Test
    public void aStillGifShowsOnceAndAnImagelessOneEndsItsThread() throws Exception {
        GifImageView quieta = mostrar(actividad(), gif(false, 1));
        esperar(() -> quieta.getDrawable() != null);
        // A timed join returns even if the thread is still running, so it is the isAlive check
        // that decides the test.
        quieta.animThread.join(2000);
        assertFalse(quieta.animThread.isAlive());

        GifImageView vacia = mostrar(actividad(), gif(false, 0));
        // A thread is created even when the GIF holds no image, and it must end by itself.
        assertNotNull(vacia.animThread);
        vacia.animThread.join(2000);
        assertFalse(vacia.animThread.isAlive());
    }

    @Test
    public void aDetachedGifStopsAnimating() throws Exception {
        Activity a = actividad();
        // Two frames with control blocks keep the view animating, so only detaching can stop the
        // thread.
        GifImageView v = mostrar(a, gif(true, 2));
        esperar(() -> v.getDrawable() != null);
        ((ViewGroup) v.getParent()).removeView(v);
        v.animThread.join(2000);
        assertFalse(v.animThread.isAlive());
    }
}
