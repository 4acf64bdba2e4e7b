/*
 * Handles the single ad of an incent zone. On success it keeps the ad's id under the zone, opens
 * the ad's link and tells the incent listener. On failure it reports that the zone had no incent
 * ad.
 */
package com.lantano.adsmobusi;

import android.net.Uri;

/**
 * The incent ad of requestReward: its id is stored for reclaimRewards, its link opens, and the
 * incent's listener is told.
 */
final class IncentAdCallback implements AdInfoCallback {

    final LantanoAdIncent incent;
    final String zoneId;

    IncentAdCallback(final LantanoAdIncent incent, final String zoneId) {
        this.incent = incent;
        this.zoneId = zoneId;
    }

    @Override
    public final void onSuccess(final AdInfo info) {
        incent.putIncentId(zoneId, info.getId());
        incent.openIncentLink(Uri.parse(info.getLinkUrl()));
        // The listener is optional; without one the event is dropped.
        if (incent.listener != null) {
            incent.listener.onAdIncentInfoReceived(zoneId);
        }
    }

    @Override
    public final void onFailure() {
        LantanoAdLog.d("Unknown error retrieving the incent ad");
        if (incent.listener != null) {
            incent.listener.onAdIncentInfoReceiveFailed("No incent ad for zone " + zoneId);
        }
    }
}
