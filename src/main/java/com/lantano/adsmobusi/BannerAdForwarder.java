/*
 * Adapts LantanoAdListener events to the Mobile Ads SDK's custom-event banner listener. A loaded
 * banner is shown in mediation's LantanoAd and handed over as the banner view, while failures,
 * clicks, openings and closings map to the matching listener calls. The hosting Context also gets
 * onAdsLoaded when it implements LantanoAdListener.
 */
package com.lantano.adsmobusi;

import android.content.Context;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

/**
 * Relays SDK ad events to the mediation banner listener, the banner twin of
 * InterstitialAdForwarder: a loaded banner is shown and handed to the Mobile Ads SDK.
 */
final class BannerAdForwarder implements LantanoAdListener {

    final Context context;
    final CustomEventBannerListener listener;
    final LantanoAdMediation mediation;

    BannerAdForwarder(final LantanoAdMediation mediation,
                      final CustomEventBannerListener listener,
                      final Context context) {

        this.mediation = mediation;
        this.listener = listener;
        this.context = context;

    }

    @Override
    public final void onAdsLoaded(final LantanoAdType lantanoAdType, final String zoneId) {
        // Only a banner load is shown and reported to the Mobile Ads SDK. Interstitial and video
        // loads reach only the context.
        if (lantanoAdType == LantanoAdType.BANNER) {
            mediation.lantanoAd.show();
            listener.onAdLoaded(mediation.lantanoAd);
        }
        // The cast throws when the context is not a LantanoAdListener. That exception, like any
        // thrown by the context's handler, is swallowed.
        try {
            ((LantanoAdListener) context).onAdsLoaded(lantanoAdType, zoneId);
        } catch (final Exception e) {
        }
    }

    @Override
    public final void onAdReceiveFailed(final String zoneId) {
        // Every failure reports the same code, 2, whatever its cause.
        listener.onAdFailedToLoad(2);
    }

    /**
     * Banner displays and interstitial clicks are not relayed.
     */
    @Override
    public final void onAdBannerShowed() {

    }

    @Override
    public final void onAdBannerClicked() {
        listener.onAdClicked();
    }

    @Override
    public final void onAdInterstitialClicked() {

    }

    @Override
    public final void onAdScreenClosed() {
        listener.onAdClosed();
    }

    @Override
    public final void onAdScreenOpened() {
        listener.onAdOpened();
    }

}
