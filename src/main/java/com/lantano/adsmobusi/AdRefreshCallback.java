/*
 * Merges a refresh result into an existing ad. Each returned AdInfo of the wanted type overwrites
 * the next slot of that type in ad.adInfos, and its images are then refreshed; failures are logged
 * and reported with the ad's zone id.
 */
package com.lantano.adsmobusi;

final class AdRefreshCallback implements AdInfoArrayCallback {

    final LantanoAd ad;
    final LantanoAdType adType;

    AdRefreshCallback(final LantanoAd ad, final LantanoAdType adType) {
        this.ad = ad;
        this.adType = adType;
    }

    @Override
    public final void onSuccess(final AdInfo[] infos) {
        // next keeps a slot from being filled twice. With adInfos [BANNER, INTERSTITIAL, BANNER]
        // and two banner results, they land in slots 0 and 2. A result with no matching slot left
        // is not stored, but its images are still refreshed.
        int next = 0;
        for (final AdInfo info : infos) {
            if (info.getTypeAdvert() == adType) {
                for (int i = next; i < ad.adInfos.length; ++i) {
                    if (ad.adInfos[i].getTypeAdvert() == adType) {
                        ad.adInfos[i] = info;
                        next = i + 1;
                        break;
                    }
                }
                ad.refreshImagesTask(info);
            }
        }
    }

    @Override
    public final void onFailure() {
        LantanoAdLog.d("Unknown error retrieving ads");

        if (ad.listener != null) {
            ad.listener.onAdReceiveFailed(ad.zoneId);
        }
    }

}
