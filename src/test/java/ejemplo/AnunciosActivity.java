/*
 * Each LantanoAd is loaded with its zone id and this activity as the listener. show() is called
 * only from onAdsLoaded, matched on the reported type, so neither ad is displayed before its
 * content has arrived.
 */
package ejemplo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import com.lantano.adsmobusi.LantanoAd;
import com.lantano.adsmobusi.LantanoAdListener;
import com.lantano.adsmobusi.LantanoAdType;

/** An app's use of the ad SDK: a banner in the activity, and an interstitial shown once loaded. */
public class AnunciosActivity extends Activity implements LantanoAdListener {
    LantanoAd banner;
    LantanoAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout pantalla = new LinearLayout(this);
        // Only the banner goes into the layout; the interstitial view is never attached because it
        // opens its own screen when shown.
        banner = new LantanoAd(this);
        pantalla.addView(banner);
        setContentView(pantalla);
        banner.load("banner-demo", this);
        interstitial = new LantanoAd(this);
        interstitial.load("interstitial-demo", this);
    }

    /**
     * The type alone decides which field is shown, so a second load of the same type would call
     * show() on that ad again.
     */
    @Override
    public void onAdsLoaded(LantanoAdType type, String zoneId) {
        System.out.println("onAdsLoaded " + type + " " + zoneId);
        if (type == LantanoAdType.BANNER) banner.show();
        if (type == LantanoAdType.INTERSTITIAL) interstitial.show();
    }

    /**
     * These callbacks only print, which lets the example runner show the order of SDK events.
     */
    @Override public void onAdReceiveFailed(String zoneId) { System.out.println("onAdReceiveFailed " + zoneId); }
    @Override public void onAdScreenOpened() { System.out.println("onAdScreenOpened"); }
    @Override public void onAdScreenClosed() { System.out.println("onAdScreenClosed"); }
    @Override public void onAdInterstitialClicked() { System.out.println("onAdInterstitialClicked"); }
    @Override public void onAdBannerClicked() { System.out.println("onAdBannerClicked"); }
    @Override public void onAdBannerShowed() { System.out.println("onAdBannerShowed"); }
}
