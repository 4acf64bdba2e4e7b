package com.lantano.adsmobusi;

/**
 * Ad events; LantanoAdAdapter forwards each one unchanged to its listener.
 */
public interface LantanoAdListener {

    void onAdsLoaded(LantanoAdType type, String message);

    void onAdReceiveFailed(String message);

    void onAdScreenOpened();

    void onAdScreenClosed();

    void onAdInterstitialClicked();

    void onAdBannerClicked();

    void onAdBannerShowed();
}
