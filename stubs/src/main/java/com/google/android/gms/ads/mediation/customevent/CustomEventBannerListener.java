// Stand-in for the Mobile Ads SDK's custom-event banner listener (not served by any registry
// here): the events an adapter reports to the Mobile Ads SDK.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

/**
 * The SDK's listener also declares onAdLeftApplication, which this stub lacks.
 */
public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
