package com.lantano.adsmobusi;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

/**
 * Sends incentive info and incentive failures to the Unity object "LantanoIncentListener". The
 * three reward callbacks do nothing here.
 */
final class UnityIncentListener implements LantanoAdIncentListener {

    @Override
    public final void onAdIncentInfoReceived(final String message) {

        UnityPlayer.UnitySendMessage("LantanoIncentListener", "incentReceive", message);

    }

    @Override
    public final void onAdIncentInfoReceiveFailed(final String error) {

        UnityPlayer.UnitySendMessage("LantanoIncentListener", "failReceivingIncent", error);

    }

    @Override
    public final void onRewardsInfoReceived(ArrayList infoArray) {

    }

    @Override
    public final void onRewardsNoPending() {

    }

    @Override
    public final void onRewardsInfoFailed() {

    }

}
