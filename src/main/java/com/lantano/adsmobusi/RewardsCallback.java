/*
 * Passes the reward list of reclaimRewards, or its failure, on to the incent listener, and logs
 * failures.
 */
package com.lantano.adsmobusi;

import java.util.ArrayList;

/** The answer of reclaimRewards, for the incent's listener. */
final class RewardsCallback implements ZoneAdsCallback {

    final LantanoAdIncent incent;

    RewardsCallback(final LantanoAdIncent incent) {
        this.incent = incent;
    }

    @Override
    public final void onSuccess(final ArrayList infoArray) {
        // The listener is optional; without one the answer is dropped.
        if (incent.listener != null) {
            incent.listener.onRewardsInfoReceived(infoArray);
        }
    }

    @Override
    public final void onFailure() {
        LantanoAdLog.d("Unknown error retrieving rewards");
        if (incent.listener != null) {
            incent.listener.onRewardsInfoFailed();
        }
    }
}
