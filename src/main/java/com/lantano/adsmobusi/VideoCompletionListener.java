/*
 * Finishes the video through finishVideoAd, then starts the close-button flow, the same steps
 * VideoErrorListener takes.
 */
package com.lantano.adsmobusi;

import android.media.MediaPlayer;

/** The video has ended: the ad's image with its close button takes its place. */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final LantanoAdBaseActivity activity;

    VideoCompletionListener(final LantanoAdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        activity.finishVideoAd();
        activity.showCloseButton();
    }
}
