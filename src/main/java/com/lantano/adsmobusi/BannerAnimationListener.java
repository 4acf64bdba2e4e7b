/*
 * Finishes a banner slide: when the animation started by BannerSlideAnimator ends, the animated
 * banner layout is removed for that animator's AdInfo.
 */
package com.lantano.adsmobusi;

import android.app.Activity;
import android.view.animation.Animation;

final class BannerAnimationListener implements Animation.AnimationListener {

    final BannerSlideAnimator parent;

    BannerAnimationListener(final BannerSlideAnimator parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // ad.context must be an Activity or the cast throws; whether its window has focus is
        // passed along to the removal.
        parent.ad.removeAnimatedBannerLayout(parent.info, ((Activity) parent.ad.context).hasWindowFocus());
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

}
