/*
 * Reports the reward total for one zone to the Unity object "LantanoIncentListener". Only
 * onRewardsInfoReceived acts: it asks RewardResponseHelper for this zone's amount and sends the
 * zone id and amount. Each other callback does nothing.
 */
package com.lantano.adsmobusi;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

final class ZoneRewardListener implements LantanoAdIncentListener {

    final String zoneId;

    ZoneRewardListener(final String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public final void onAdIncentInfoReceived(final String message) {

    }

    @Override
    public final void onAdIncentInfoReceiveFailed(final String error) {

    }

    @Override
    public final void onRewardsInfoReceived(final ArrayList infoArray) {

        final int rewardsAmount = RewardResponseHelper.getZoneIdRewardsAmount(infoArray, zoneId);

        // Unity receives a single string, so the id and the amount are joined with &; for example,
        // zone "z1" with 5 rewards gives "z1&5".
        final String sendingString = zoneId + "&" + rewardsAmount;

        UnityPlayer.UnitySendMessage("LantanoIncentListener", "rewardsReceived", sendingString);

    }

    @Override
    public final void onRewardsNoPending() {

    }

    @Override
    public final void onRewardsInfoFailed() {

    }

}
