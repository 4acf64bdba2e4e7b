/*
 * Base class for the SDK's Robolectric tests. The class-level hook makes sure AdServer is started
 * before any test in a subclass runs. The per-test hook grants INTERNET and ACCESS_NETWORK_STATE
 * to the application before each test. Oyente records every listener callback as a short string,
 * so tests can assert on membership, counts or order. actividad gives a blank activity that is
 * fully set up, and esperar hands waiting over to JuegoTest.
 */
package com.lantano.adsmobusi;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import android.Manifest;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

/** Shared set-up for the SDK's tests: the stand-in ad server and a listener that keeps the events. */
public abstract class AnuncioTest {

    @BeforeClass
    public static void arrancarServidor() throws Exception {
        AdServer.ensureStarted();
    }

    /** The phone grants the permissions the manifest asks for at installation. */
    @Before
    public void permisos() {
        // Granted again before every test, so each test starts with both permissions regardless of
        // what an earlier test changed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    static class Oyente implements LantanoAdListener {
        final List<String> eventos = new ArrayList<>();

        /**
         * The type and zone are folded into the string, so tests can wait for an exact text such
         * as "loaded BANNER banner-demo".
         */
        @Override public void onAdsLoaded(LantanoAdType type, String zone) { eventos.add("loaded " + type + " " + zone); }
        @Override public void onAdReceiveFailed(String zone) { eventos.add("failed " + zone); }
        @Override public void onAdScreenOpened() { eventos.add("opened"); }
        @Override public void onAdScreenClosed() { eventos.add("closed"); }
        @Override public void onAdInterstitialClicked() { eventos.add("interstitial clicked"); }
        @Override public void onAdBannerClicked() { eventos.add("banner clicked"); }
        @Override public void onAdBannerShowed() { eventos.add("banner showed"); }
    }

    static Activity actividad() {
        // setup runs create, start and resume, so the activity is visible when it is returned.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Idles the main looper until the condition holds, as the game's tests do. */
    static void esperar(BooleanSupplier condicion) {
        renmera.com.JuegoTest.esperar(condicion);
    }
}
