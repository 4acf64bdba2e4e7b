/*
 * Counts down the ad's pending image loads, one call per ad whose images loaded or failed, and
 * reports to the listener only when the last one arrives. LantanoAd raises imagesPending before
 * each load, and typesLoaded is shared state on the ad that collects the types whose images came
 * in.
 */
package com.lantano.adsmobusi;

/**
 * Once the images of every ad of a load or refresh are in or failed, tells the ad's listener once
 * for each type whose images are in (onAdsLoaded), or once that none could be had
 * (onAdReceiveFailed).
 */
final class AdImagesCallback implements ImageLoadListener {

    final LantanoAd ad;

    AdImagesCallback(final LantanoAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onImagesLoaded(final AdInfo info) {
        ad.typesLoaded.add(info.getTypeAdvert());
        imagesDone();
    }

    @Override
    public final void onLoadFailed() {
        LantanoAdLog.d("Ad images could not be loaded");
        imagesDone();
    }

    private void imagesDone() {
        // With 3 ads pending, the first two calls leave 2 and 1 and return, and the third reaches
        // 0 and reports. typesLoaded is a set, so two loaded banners still give a single
        // onAdsLoaded(BANNER).
        if (--ad.imagesPending > 0) {
            return;
        }
        if (ad.listener != null) {
            if (ad.typesLoaded.isEmpty()) {
                ad.listener.onAdReceiveFailed(ad.zoneId);
            }
            for (final LantanoAdType type : ad.typesLoaded) {
                ad.listener.onAdsLoaded(type, ad.zoneId);
            }
        }
        // Cleared even when there is no listener, so the next load or refresh starts with no
        // types.
        ad.typesLoaded.clear();
    }
}
