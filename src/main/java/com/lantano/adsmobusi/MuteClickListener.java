/*
 * Flips the activity's shared mute flag, then applies it to the given MediaPlayer and to the mute
 * button's icon.
 */
package com.lantano.adsmobusi;

import android.media.MediaPlayer;
import android.view.View;

/** Switches the video's sound off and on, and the button's icon with it. */
final class MuteClickListener implements View.OnClickListener {

    final LantanoAdBaseActivity activity;
    final MediaPlayer mediaPlayer;

    MuteClickListener(final LantanoAdBaseActivity activity, final MediaPlayer mediaPlayer) {
        this.activity = activity;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void onClick(final View v) {
        activity.mute = !activity.mute;
        // Volume 0 or 1 on both channels changes only this player's level, not the device volume.
        final float volume = activity.mute ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
        activity.muteButton.setImageDrawable((activity.mute ? AdIcon.AUDIO_OFF : AdIcon.AUDIO_ON).getDrawable(activity));
    }
}
