/*
 * Shows the activity's progress bar when buffering starts, and hides it when buffering ends or the
 * first frame renders.
 */
package com.lantano.adsmobusi;

import android.media.MediaPlayer;
import android.view.View;

/** Shows the progress while the video buffers. */
final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    final LantanoAdBaseActivity activity;

    VideoInfoListener(final LantanoAdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            activity.progressBar.setVisibility(View.GONE);
        }
        // Returning false leaves the info unconsumed. Other info codes are ignored.
        return false;
    }
}
