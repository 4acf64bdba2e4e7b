package com.lantano.adsmobusi;

/**
 * Tells the ad's listener that an ad's images are in (onAdsLoaded) or could not be had
 * (onAdReceiveFailed). A refreshed banner on screen is replaced at once.
 */
final class AdImagesCallback implements ImageLoadListener {

    final LantanoAd ad;
    final boolean refresh;

    AdImagesCallback(final LantanoAd ad, final boolean refresh) {
        this.ad = ad;
        this.refresh = refresh;
    }

    @Override
    public final void onImagesLoaded(final AdInfo info) {
        if (refresh && info.getTypeAdvert() == LantanoAdType.BANNER && ad.layoutBannerAuto != null) {
            ad.showBanner(info);
        }
        if (ad.listener != null) {
            ad.listener.onAdsLoaded(info.getTypeAdvert(), ad.zoneId);
        }
    }

    @Override
    public final void onLoadFailed() {
        LantanoAdLog.d("Ad images could not be loaded");
        if (ad.listener != null) {
            ad.listener.onAdReceiveFailed(ad.zoneId);
        }
    }
}
