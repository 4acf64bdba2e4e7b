/*
 * Runs once the player is ready. It hides the progress bar, lets the activity set up the mute
 * button for this player, and starts a once-a-second countdown of the remaining seconds on the
 * activity's shared Timer.
 */
package com.lantano.adsmobusi;

import android.media.MediaPlayer;
import android.view.View;

import java.util.TimerTask;

/**
 * The video is ready: hide the progress, offer the mute button when the ad asks for it, and count
 * down the seconds left every second.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final LantanoAdBaseActivity activity;

    VideoPreparedListener(final LantanoAdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        activity.progressBar.setVisibility(View.GONE);
        activity.setupMuteButton(mediaPlayer);
        // Starts with no delay and repeats every 1000 ms on the Timer's thread until
        // timerChangeDuration is cancelled.
        activity.timerChangeDuration.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division floors: a 95,400 ms duration at position 10,000 ms
                        // shows 85. Math.max keeps a negative difference from being shown.
                        final int left = (activity.videoView.getDuration() - activity.videoView.getCurrentPosition()) / 1000;
                        activity.durationTextView.setText(String.valueOf(Math.max(0, left)));
                    }
                });
            }
        }, 0, 1000);
    }
}
