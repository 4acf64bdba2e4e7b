/*
 * Adapts SDK ad events to a Google Mobile Ads CustomEventInterstitialListener, so that a mediation
 * adapter can report the interstitial lifecycle. Load, click, open and close events map to the
 * matching listener calls. A receive failure becomes onAdFailedToLoad, and the two banner events
 * are dropped.
 */
package com.lantano.adsmobusi;

import android.content.Context;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

final class InterstitialAdForwarder implements LantanoAdListener {

    final Context context;
    final CustomEventInterstitialListener listener;
    final LantanoAdMediation mediation;

    InterstitialAdForwarder(final LantanoAdMediation mediation,
                            final CustomEventInterstitialListener listener,
                            final Context context) {

        this.mediation = mediation;
        this.listener = listener;
        this.context = context;

    }

    @Override
    public final void onAdsLoaded(final LantanoAdType lantanoAdType, final String zoneId) {

        listener.onAdLoaded();

        // The mediation listener is told first. The context also gets the event if it implements
        // LantanoAdListener; otherwise the cast throws and is caught.
        try {
            ((LantanoAdListener) context).onAdsLoaded(lantanoAdType, zoneId);
        } catch (final Exception e) {
        }

    }

    @Override
    public final void onAdReceiveFailed(String zoneId) {
        // Every failure is reported as 2, the value of AdRequest.ERROR_CODE_NETWORK_ERROR,
        // whatever the cause, and zoneId is not passed on.
        listener.onAdFailedToLoad(2);
    }

    /**
     * Banner events have no counterpart on an interstitial listener, so nothing is forwarded.
     */
    @Override
    public final void onAdBannerShowed() {

    }

    @Override
    public final void onAdBannerClicked() {

    }

    @Override
    public final void onAdInterstitialClicked() {
        listener.onAdClicked();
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
