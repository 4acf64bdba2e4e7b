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
        for (final AdInfo info : infos) {
            if (info.getTypeAdvert() == adType) {
                for (int i = 0; i < ad.adInfos.length; ++i) {
                    if (ad.adInfos[i].getTypeAdvert() == adType) {
                        ad.adInfos[i] = info;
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
