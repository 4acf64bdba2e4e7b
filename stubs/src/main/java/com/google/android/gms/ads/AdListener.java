// Stand-in for the Mobile Ads SDK's ad listener (not served by any registry here).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The SDK's AdListener also has onAdFailedToLoad, onAdOpened and onAdClosed; this stub has
     * only this one.
     */
    public void onAdLoaded() {
    }
}
