/*
 * Acts as the Mobile Ads SDK side of a custom event. One test object is the listener for both a
 * banner and an interstitial LantanoAdMediation, and the mostrar flag carries the interstitial's
 * load result from the callback into the test thread. After waiting, the test calls
 * showInterstitial, builds the LantanoAdActivity it started, and then finishes and tears that
 * activity down.
 */
package ejemplo;

import static ejemplo.EjemploAnuncios.esperar;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.lantano.adsmobusi.LantanoAdActivity;
import com.lantano.adsmobusi.LantanoAdMediation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Mobile Ads SDK's part only: it asks LantanoAdMediation, as a custom event, for a banner and
 * an interstitial and shows the interstitial once loaded, printing what the adapter reports
 * (README).
 */
@RunWith(RobolectricTestRunner.class)
public class EjemploMediacion implements CustomEventBannerListener, CustomEventInterstitialListener {
    /**
     * Separate adapter instances are used, so the banner request and the interstitial request each
     * keep their own state.
     */
    private final LantanoAdMediation banner = new LantanoAdMediation();
    private final LantanoAdMediation interstitial = new LantanoAdMediation();
    private boolean mostrar;

    @Override public void onAdLoaded(View view) { System.out.println("banner onAdLoaded " + view.getClass().getSimpleName()); }
    /**
     * Only the no-argument onAdLoaded comes from the interstitial listener, so this is the only
     * place mostrar becomes true.
     */
    @Override public void onAdLoaded() { System.out.println("interstitial onAdLoaded"); mostrar = true; }
    /**
     * Both listener interfaces declare these callbacks, so one method serves both ads and the
     * printout cannot tell which ad reported.
     */
    @Override public void onAdFailedToLoad(int errorCode) { System.out.println("onAdFailedToLoad " + errorCode); }
    @Override public void onAdOpened() { System.out.println("onAdOpened"); }
    @Override public void onAdClicked() { System.out.println("onAdClicked"); }
    @Override public void onAdClosed() { System.out.println("onAdClosed"); }

    @Test
    public void ejemplo() throws Exception {
        AdServer.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty FrameLayout gives the activity a content view before the adapters start working
        // with it.
        app.setContentView(new FrameLayout(app));

        banner.requestBannerAd(app, this, "banner-demo", new AdSize(320, 50), null, null);
        interstitial.requestInterstitialAd(app, this, "interstitial-demo", null, null);
        esperar(3000);
        // After the first 3 seconds, this allows up to 100 more steps of 100 ms for the
        // interstitial to load; if it never loads, nothing is shown.
        for (int i = 0; i < 100 && !mostrar; i++) esperar(100);
        if (mostrar) {
            interstitial.showInterstitial();
            Intent pantalla = shadowOf(app).getNextStartedActivity();
            // Robolectric does not launch the started intent by itself, so the ad screen is built
            // from it here.
            ActivityController<LantanoAdActivity> ad = Robolectric.buildActivity(LantanoAdActivity.class, pantalla).setup();
            System.out.println("The ad screen is closed");
            ad.get().finish();
            // Running the controller through pause, stop and destroy takes the ad screen through
            // the same closing lifecycle it would have on a device.
            ad.pause().stop().destroy();
        }
    }
}
