/*
 * Static entry points for Unity that share one LantanoAdIncent, created lazily from the first
 * activity passed in. Request and reclaim results go back through the listeners, and the pending
 * check replies directly with UnitySendMessage.
 */
package com.lantano.adsmobusi;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class LantanoUnityIncentBridge {

    private static LantanoAdIncent incent;
    private static ArrayList ad = new ArrayList<>();
    private static final String TAG = "LantanoUnityBridge";

    public static void LoadRequest(Activity activity, String zoneID) {
        if (incent == null) {
            incent = new LantanoAdIncent(activity);
        }
        UnityIncentListener listener = new UnityIncentListener();
        // Each load replaces the shared listener, and ReclaimRewards's own listener stays set
        // after a reclaim until the next load.
        incent.setListener(listener);
        incent.requestReward(zoneID);
    }

    public static void ReclaimRewards(Activity activity, String zoneID) {
        ZoneRewardListener listener = new ZoneRewardListener(zoneID);
        if (incent == null) {
            incent = new LantanoAdIncent(activity);
        }
        incent.reclaimRewards(listener);
    }

    public static void HasPendingRewards(Activity activity) {
        if (incent == null) {
            incent = new LantanoAdIncent(activity);
        }
        // Replies with the string "true" or "false" to the hasPendingRewards method of the
        // LantanoIncentListener object; the check also prunes expired entries.
        if (incent.hasPendingRewards())
            UnityPlayer.UnitySendMessage("LantanoIncentListener", "hasPendingRewards", "true");
        else
            UnityPlayer.UnitySendMessage("LantanoIncentListener", "hasPendingRewards", "false");
    }
}
