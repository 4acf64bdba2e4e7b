/*
 * Callbacks for LantanoAdIncent reward requests and reclaims, including the case where nothing is
 * pending.
 */
package com.lantano.adsmobusi;

import java.util.ArrayList;

public interface LantanoAdIncentListener {

    void onAdIncentInfoReceived(String zoneId);
    void onAdIncentInfoReceiveFailed(String error);
    void onRewardsInfoReceived(ArrayList rewardsReceived);
    void onRewardsInfoFailed();
    void onRewardsNoPending();
}
