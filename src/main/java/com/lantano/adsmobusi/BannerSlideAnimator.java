/*
 * Runnable that slides the ad's auto-banner layout out of view over 500 ms. It hands off to
 * BannerAnimationListener, which removes the layout for info once the slide ends.
 */
package com.lantano.adsmobusi;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class BannerSlideAnimator implements Runnable {

    final LantanoAd ad;
    final int index;
    final int lastIndex;
    final AdInfo info;

    BannerSlideAnimator(final LantanoAd ad, final int index, final int lastIndex, final AdInfo info) {
        this.ad = ad;
        this.index = index;
        this.lastIndex = lastIndex;
        this.info = info;
    }

    @Override
    public final void run() {
        // Does nothing if the layout is already gone by the time this runs, so no removal is
        // triggered either.
        if (ad.layoutBannerAuto != null) {
            final TranslateAnimation anim;
            // At the last index the layout moves down by its own full height (1.0 relative to
            // itself). At any other index it moves up by its full height (-1.0).
            if (index == lastIndex) {
                anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            } else {
                anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            }
            anim.setDuration(500);
            anim.setAnimationListener(new BannerAnimationListener(this));
            ad.layoutBannerAuto.startAnimation(anim);
        }
    }

}
