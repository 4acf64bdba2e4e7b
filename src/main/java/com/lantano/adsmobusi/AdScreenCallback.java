/*
 * Relays full-screen ad events from the AdScreenListener interface to the ad's public listener and
 * logs each one; nothing is forwarded while ad.listener is null.
 */
package com.lantano.adsmobusi;

final class AdScreenCallback implements AdScreenListener {

    final LantanoAd ad;

    AdScreenCallback(final LantanoAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onScreenClosed() {
        LantanoAdLog.d("Ad screen has been closed");

        if (ad.listener != null) {
            ad.listener.onAdScreenClosed();
        }
    }

    @Override
    public final void onScreenOpened() {
        LantanoAdLog.d("Ad screen has been opened");

        if (ad.listener != null) {
            ad.listener.onAdScreenOpened();
        }
    }

    @Override
    public final void onScreenClicked() {
        LantanoAdLog.d("Ad screen has been clicked");

        if (ad.listener != null) {
            // A screen click is reported to the public listener as an interstitial click.
            ad.listener.onAdInterstitialClicked();
        }
    }

}
