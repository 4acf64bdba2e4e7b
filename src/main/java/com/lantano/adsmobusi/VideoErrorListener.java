/*
 * Logs the player's error codes and takes the same steps as VideoCompletionListener: finish the
 * video, then start the close flow.
 */
package com.lantano.adsmobusi;

import android.media.MediaPlayer;

/** The video cannot play: the ad's image with its close button takes its place. */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final LantanoAdBaseActivity activity;

    VideoErrorListener(final LantanoAdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        LantanoAdLog.e("Video error " + what + "/" + extra);
        activity.finishVideoAd();
        activity.showCloseButton();
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and the close flow does not run twice.
        return true;
    }
}
