/*
 * Checks LantanoAdMediation through the Mobile Ads custom event listener interfaces. Mediador
 * plays the caller's side and records what the adapter reports. The banner test loads a zone, taps
 * the banner inside the returned LantanoAd and expects exactly "loaded" then "clicked"; an unknown
 * zone must report failure code 2. The interstitial test loads, shows, builds the started
 * LantanoAdActivity and expects "opened", then "closed" as the last event after destroy.
 */
package com.lantano.adsmobusi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LantanoAdMediationTest extends AnuncioTest {

    /** The Mobile Ads SDK's side: keeps what the adapter reports. */
    static class Mediador implements CustomEventBannerListener, CustomEventInterstitialListener {
        final List<String> eventos = new ArrayList<>();
        /**
         * Keeps the view handed to onAdLoaded, so the test can reach the LantanoAd inside it.
         */
        View banner;

        @Override public void onAdLoaded(View view) { banner = view; eventos.add("loaded"); }
        /**
         * Both onAdLoaded forms record the same text, so banner and interstitial tests wait for
         * the same event.
         */
        @Override public void onAdLoaded() { eventos.add("loaded"); }
        @Override public void onAdFailedToLoad(int errorCode) { eventos.add("failed " + errorCode); }
        @Override public void onAdOpened() { eventos.add("opened"); }
        @Override public void onAdClicked() { eventos.add("clicked"); }
        @Override public void onAdClosed() { eventos.add("closed"); }
    }

    @Test
    public void mediatedBannerLoadsShowsAndReportsItsClick() {
        Activity a = actividad();
        a.setContentView(new FrameLayout(a));
        Mediador mediador = new Mediador();
        LantanoAdMediation mediacion = new LantanoAdMediation();
        // The zone is passed as the server parameter string. The request and extras are null.
        mediacion.requestBannerAd(a, mediador, "banner-demo", new AdSize(320, 50), null, null);
        esperar(() -> mediador.banner != null);
        LantanoAd ad = (LantanoAd) mediador.banner;
        ad.layoutBannerAuto.getChildAt(0).performClick();
        // An exact list, so any extra callback, such as "opened" on a banner tap, fails the test.
        assertEquals(List.of("loaded", "clicked"), mediador.eventos);

        mediacion.requestBannerAd(a, mediador, "ninguna", new AdSize(320, 50), null, null);
        // An unknown zone must end in a failure callback with code 2.
        esperar(() -> mediador.eventos.contains("failed 2"));
    }

    @Test
    public void mediatedInterstitialLoadsShowsAndCloses() {
        Activity a = actividad();
        Mediador mediador = new Mediador();
        LantanoAdMediation mediacion = new LantanoAdMediation();
        mediacion.requestInterstitialAd(a, mediador, "interstitial-demo", null, null);
        esperar(() -> mediador.eventos.contains("loaded"));

        mediacion.showInterstitial();
        // showInterstitial starts LantanoAdActivity from the activity given when the ad was
        // loaded, and that intent is taken here.
        Intent pantalla = shadowOf(a).getNextStartedActivity();
        ActivityController<LantanoAdActivity> c = Robolectric.buildActivity(LantanoAdActivity.class, pantalla).setup();
        assertTrue(mediador.eventos.contains("opened"));
        c.get().finish();
        c.pause().stop().destroy();
        // "closed" must be the last event, reported once the activity has been destroyed.
        assertEquals("closed", mediador.eventos.get(mediador.eventos.size() - 1));
    }
}
