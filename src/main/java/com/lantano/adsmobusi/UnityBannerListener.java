package com.lantano.adsmobusi;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

/**
 * Forwards SDK events to the Unity object "LantanoListener" through UnitySendMessage. Loaded
 * banners are attached to the activity's content view at the requested position.
 */
final class UnityBannerListener implements LantanoAdListener {

    final int gravity;
    final Activity activity;

    UnityBannerListener(final int gravity, final Activity activity) {
        this.gravity = gravity;
        this.activity = activity;
    }

    @Override
    public final void onAdsLoaded(final LantanoAdType lantanoAdType, final String zoneId) {

        /*
         * Check if we're talking about a banner or an interstitial
         */

        if (lantanoAdType == LantanoAdType.BANNER) {

            /*
             * Show banner when loaded using its zone id
             */

            for (final LantanoAd ad : LantanoUnityBridge.ad) {
                // Every ad whose zone id matches is shown. Ads with no zone id are skipped.
                if (ad.getZoneID() != null && ad.getZoneID().equals(zoneId)) {
                    ad.show();
                }
            }

            /*
             * Build layout parameters depending on gravity
             */

            final FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            // Gravity codes: 0 top-left, 1 top-center, 2 top-right, 3 centered, 4 bottom-left, 5
            // bottom-center, 6 bottom-right. Any other value leaves gravity unset, so
            // FrameLayout's default placement applies.
            switch (gravity) {
                case 0:
                    bannerLayoutParams.gravity = (Gravity.TOP | Gravity.LEFT);
                    break;
                case 1:
                    bannerLayoutParams.gravity = (Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    break;
                case 2:
                    bannerLayoutParams.gravity = (Gravity.TOP | Gravity.RIGHT);
                    break;
                case 3:
                    bannerLayoutParams.gravity = (Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                    break;
                case 4:
                    bannerLayoutParams.gravity = (Gravity.BOTTOM | Gravity.LEFT);
                    break;
                case 5:
                    bannerLayoutParams.gravity = (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    break;
                case 6:
                    bannerLayoutParams.gravity = (Gravity.BOTTOM | Gravity.RIGHT);
                    break;
            }

            /*
             * Add view to parent container
             */

            final int content = android.R.id.content;
            // android.R.id.content is the frame that holds the activity's own layout. Banners are
            // added there so they sit over the game view.
            final ViewGroup parentContainer = (ViewGroup) activity.getWindow().getDecorView().findViewById(content);

            /*
             * Remove previous ads from container
             */

            final ArrayList<View> children = LantanoUnityBridge.getAllChildren(parentContainer);

            // Every LantanoAd child is removed, whatever its zone, before this zone's banners are
            // added. This way only the newly loaded zone stays visible.
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) instanceof LantanoAd) {
                    parentContainer.removeView(children.get(i));
                }
            }

            // All matching ads share the single LayoutParams built above, so they share the same
            // gravity.
            for (int i = 0; i < LantanoUnityBridge.ad.size(); i++) {
                if (LantanoUnityBridge.ad.get(i).getZoneID() != null && LantanoUnityBridge.ad.get(i).getZoneID().equals(zoneId)) {
                    parentContainer.addView(LantanoUnityBridge.ad.get(i), bannerLayoutParams);
                }
            }

        } else {

            /*
             * Notify Unity of the loaded ad type.
             */

            UnityPlayer.UnitySendMessage("LantanoListener", "onAdsLoaded", lantanoAdType.toString());

        }

    }

    @Override
    public final void onAdReceiveFailed(final String zoneId) {

        // The zone id is not passed on, so Unity gets an empty argument.
        UnityPlayer.UnitySendMessage("LantanoListener", "onAdReceiveFailed", "");

    }

    @Override
    public final void onAdBannerShowed() {

        UnityPlayer.UnitySendMessage("LantanoListener", "onAdBannerShowed", "");

    }

    @Override
    public final void onAdBannerClicked() {

        UnityPlayer.UnitySendMessage("LantanoListener", "onAdBannerClicked", "");

    }

    @Override
    public final void onAdInterstitialClicked() {

        UnityPlayer.UnitySendMessage("LantanoListener", "onAdInterstitialClicked", "");

    }

    @Override
    public final void onAdScreenClosed() {

        UnityPlayer.UnitySendMessage("LantanoListener", "onAdScreenClosed", "");

    }

    @Override
    public final void onAdScreenOpened() {

        UnityPlayer.UnitySendMessage("LantanoListener", "onAdScreenOpened", "");

    }

}
