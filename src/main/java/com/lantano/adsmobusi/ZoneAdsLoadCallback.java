/*
 * Handles the first load of a zone. On success the returned array replaces ad.adInfos wholesale
 * and image loading starts for each entry; on failure the zoneId given to this callback is
 * reported.
 */
package com.lantano.adsmobusi;

final class ZoneAdsLoadCallback implements AdInfoArrayCallback {

    final LantanoAd ad;
    final String zoneId;

    ZoneAdsLoadCallback(final LantanoAd ad, final String zoneId) {
        this.ad = ad;
        this.zoneId = zoneId;
    }

    @Override
    public final void onSuccess(final AdInfo[] infos) {
        ad.adInfos = infos;
        for (final AdInfo info : infos) {
            ad.loadImagesTask(info);
        }
    }

    @Override
    public final void onFailure() {
        LantanoAdLog.d("Unknown error retrieving ads");

        if (ad.listener != null) {
            ad.listener.onAdReceiveFailed(zoneId);
        }
    }

}
