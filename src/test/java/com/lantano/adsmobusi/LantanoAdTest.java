/*
 * Checks LantanoAd banners end to end against AdServer, whose registro lists the pings and pixels
 * it received. A loaded zone shows its first banner, rotates to the next after BANNER_SECONDS, and
 * on a tap opens the link of the banner on screen, with one pixel for that banner only. refresh
 * fetches new AdInfo objects and rotation starts over. An unknown zone fails, and LantanoAdLog
 * writes only while loggable is on.
 */
package com.lantano.adsmobusi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LantanoAdTest extends AnuncioTest {

    private static ImageView bannerMostrado(LantanoAd ad) {
        // The first child of layoutBannerAuto is the banner on screen; its tag holds that banner's
        // link.
        return (ImageView) ad.layoutBannerAuto.getChildAt(0);
    }

    @Test
    public void bannerLoadsShowsSlidesAndOpensItsLinkWhenTapped() {
        Activity a = actividad();
        Oyente oyente = new Oyente();
        LantanoAd ad = new LantanoAd(a);
        a.setContentView(ad);
        ad.load("banner-demo", oyente);
        esperar(() -> oyente.eventos.contains("loaded BANNER banner-demo"));
        // The second banner's image bytes are already present before show, so rotating to it needs
        // no further fetch.
        assertTrue(ad.adInfos[1].getImage(false).length > 0);

        ad.show();
        assertEquals("http://www.anunciante.example/b1", bannerMostrado(ad).getTag());
        assertTrue(oyente.eventos.contains("banner showed"));
        // The server records an impression ping for the first banner once it is shown.
        esperar(() -> AdServer.registro.contains("ping ad=b1"));

        // Idling one second past BANNER_SECONDS moves the banner on once, from b1 to b2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LantanoAd.BANNER_SECONDS + 1));
        assertEquals("http://www.anunciante.example/b2", bannerMostrado(ad).getTag());

        // The b1 click count is taken before the tap, so the later equality proves the tap
        // credited only b2.
        int clicsB1 = Collections.frequency(AdServer.registro, "pixel click=b1");
        bannerMostrado(ad).performClick();
        Intent abrir = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, abrir.getAction());
        assertEquals("http://www.anunciante.example/b2", abrir.getDataString());
        // A tap starts exactly one activity.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals(1, Collections.frequency(oyente.eventos, "banner clicked"));
        esperar(() -> AdServer.registro.contains("pixel click=b2"));
        assertEquals(clicsB1, Collections.frequency(AdServer.registro, "pixel click=b1"));
        // Rotation does not reorder adInfos: index 0 is still b1.
        assertEquals("http://www.anunciante.example/b1", ad.adInfos[0].getLinkUrl());
        // Rotation never fetches again, so "loaded" appears only once.
        assertEquals(1, Collections.frequency(oyente.eventos, "loaded BANNER banner-demo"));
    }

    @Test
    public void anUnknownZoneFails() {
        Oyente oyente = new Oyente();
        new LantanoAd(actividad()).load("ninguna", oyente);
        // An unknown zone ends in a failure callback carrying that zone.
        esperar(() -> oyente.eventos.contains("failed ninguna"));
    }

    @Test
    public void refreshFetchesTheBannersAgainAndReloadsTheirImages() {
        Activity a = actividad();
        Oyente oyente = new Oyente();
        LantanoAd ad = new LantanoAd(a);
        ad.load("banner-demo", oyente);
        esperar(() -> oyente.eventos.contains("loaded BANNER banner-demo"));
        ad.show();
        AdInfo antes = ad.adInfos[0];

        // refresh fetches again: new AdInfo objects, a second "loaded", and after show the
        // rotation starts from b1 once more.
        ad.refresh();
        esperar(() -> Collections.frequency(oyente.eventos, "loaded BANNER banner-demo") == 2);
        assertTrue(ad.adInfos[0] != antes);
        ad.show();
        assertEquals("http://www.anunciante.example/b1", bannerMostrado(ad).getTag());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LantanoAd.BANNER_SECONDS + 1));
        assertEquals("http://www.anunciante.example/b2", bannerMostrado(ad).getTag());
        assertEquals(2, Collections.frequency(oyente.eventos, "loaded BANNER banner-demo"));
    }

    @Test
    public void setLoggableSwitchesTheSdksLogOn() {
        // While logging is off, d writes nothing. The test switches it off again at the end, so
        // later tests run with logging off.
        LantanoAdLog.setLoggable(false);
        LantanoAdLog.d("oculto");
        LantanoAdLog.setLoggable(true);
        LantanoAdLog.d("visible");
        // The SDK logs under the tag "Lantano SDK".
        String log = ShadowLog.getLogsForTag("Lantano SDK").toString();
        assertTrue(log.contains("visible"));
        assertTrue(!log.contains("oculto"));
        LantanoAdLog.setLoggable(false);
    }
}
