/*
 * Base full-screen activity for an ad, whose parameters arrive as an AdInfo extra under
 * PARAM_ADINFO. onCreate removes the title bar, goes full screen, reads the AdInfo and forces
 * landscape for video ads, while onStart and onDestroy report screen opened and closed to
 * AdScreenEventDispatcher. For video, createVideoLayout adds the video, progress, mute and
 * duration views, and setupVideoPlayer attaches the listener objects. finishVideoAd then swaps the
 * video for the main image, and showCloseButton reveals the close button and arms the optional
 * timeout. imageMain, imageClose and layoutMain are not assigned here, but createVideoLayout,
 * onPause and showCloseButton use them, so they must be set before these run.
 */
package com.lantano.adsmobusi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lantano.adsmobusi.utils.BitmapUtils;
import com.lantano.adsmobusi.utils.LibraryUtils;

import java.util.Timer;

class LantanoAdBaseActivity extends Activity {

    private static final String VIDEO_MAIN_ID = "VIDEO_MAIN_ID";
    private static final String TAG = "LantanoAdBaseActivity";
    static final String PARAM_ADINFO = "PARAM_ADINFO";
    VideoView videoView;
    ImageView imageMain, imageClose;
    GifImageView gifView;
    FrameLayout layoutMain;
    ProgressBar progressBar;
    TextView durationTextView;
    /**
     * This default is replaced by the intent extra in getParamsFromIntent; a failing cast is
     * swallowed there, which keeps this default.
     */
    AdInfo adInfo = new AdInfo();
    ImageButton muteButton;
    Timer timerChangeDuration;
    /**
     * Set true only when showCloseButton shows the close button with no delay.
     */
    boolean backbuttonActive;
    boolean mute = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cancelled Timer cannot schedule again, so a new one is made on each create;
        // finishVideoAd and onDestroy cancel it.
        timerChangeDuration = new Timer();
        backbuttonActive = false;
        // Android requires window features to be requested before content is added, so this runs
        // before any views are set up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getParamsFromIntent();
        setOrientationToVideoAd();
    }

    void getParamsFromIntent() {
        try {
            adInfo = (AdInfo) getIntent().getSerializableExtra(PARAM_ADINFO);

        } catch (Exception e) {
        }

    }

    void setOrientationToVideoAd() {
        if (adInfo.getTypeAdvert() == LantanoAdType.VIDEO)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdScreenEventDispatcher.getInstance().notifyScreenOpened();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // If the close button is already showing, leaving the screen ends the ad. Otherwise a
        // running video is stopped and the close button offered, so the video does not resume on
        // return.
        if (imageClose.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            if (adInfo.getTypeAdvert() == LantanoAdType.VIDEO && videoView.getVisibility() != View.GONE) {
                finishVideoAd();
                showCloseButton();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerChangeDuration.cancel();
        AdScreenEventDispatcher.getInstance().notifyScreenClosed();
    }

    void finishVideoAd() {
        timerChangeDuration.cancel();
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        durationTextView.setVisibility(View.GONE);
        imageMain.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    void setupVideoPlayer() {
        videoView.setOnPreparedListener(onPreparedListener());
        videoView.setOnCompletionListener(onCompletionListener());
        videoView.setOnErrorListener(onErrorListener());

        // VideoView.setOnInfoListener exists only from API 17, so it is attached only when the
        // check passes.
        if (LibraryUtils.hasJellyBean42Api()) {
            videoView.setOnInfoListener(onInfoListener());
        }
    }

    MediaPlayer.OnInfoListener onInfoListener() {
        return new VideoInfoListener(this);
    }

    MediaPlayer.OnErrorListener onErrorListener() {
        return new VideoErrorListener(this);
    }

    MediaPlayer.OnCompletionListener onCompletionListener() {
        return new VideoCompletionListener(this);
    }

    MediaPlayer.OnPreparedListener onPreparedListener() {
        return new VideoPreparedListener(this);
    }

    void setupMuteButton(MediaPlayer mediaPlayer) {

        // valueOf(MUTE_ON.toString()) yields MUTE_ON itself, so this compares the stored mute
        // value with MUTE_ON's ordinal. The mute button is shown and wired to this media player
        // only on a match.
        if (adInfo.getMute() == Constants.MuteStates.valueOf(Constants.MuteStates.MUTE_ON.toString()).ordinal()) {
            muteButton.setVisibility(View.VISIBLE);
            muteButton.setOnClickListener(new MuteClickListener(this, mediaPlayer));
        } else {
            muteButton.setVisibility(View.GONE);
        }

    }

    /**
     * Requires layoutMain, imageMain and imageClose to exist already. The FrameLayout draws later
     * children on top, so the order stacks the video at the bottom, then the progress bar, the
     * mute button and the duration text. The main image and close button stay hidden while the
     * video plays.
     */
    void createVideoLayout() {
        this.videoView = new VideoView(LantanoAdBaseActivity.this);
        videoView.setTag(VIDEO_MAIN_ID);
        Uri video = Uri.parse(adInfo.getVideoUrl());
        videoView.setVideoURI(video);
        progressBar = new ProgressBar(LantanoAdBaseActivity.this);
        imageMain.setVisibility(View.GONE);
        imageClose.setVisibility(View.GONE);

        FrameLayout.LayoutParams videoViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        layoutMain.addView(videoView, videoViewLayoutParams);

        FrameLayout.LayoutParams progressViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        layoutMain.addView(progressBar, progressViewLayoutParams);

        createMuteButton();
        createDurationTextView();
    }

    void createDurationTextView() {
        // 15 dp is converted to pixels for the right and bottom margins of the bold 22 sp white
        // text in the bottom-end corner.
        int margin = BitmapUtils.convertDptoPx(this, 15);
        this.durationTextView = new TextView(this);
        this.durationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        this.durationTextView.setTextColor(Color.WHITE);
        this.durationTextView.setTypeface(null, Typeface.BOLD);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = margin;

        layoutMain.addView(this.durationTextView, layoutParams);

    }

    void createMuteButton() {
        // The button is a 50 dp square with a 5 dp margin at the bottom-start corner, and it
        // starts with the audio-on icon.
        int size = BitmapUtils.convertDptoPx(this, 50);
        int margin = BitmapUtils.convertDptoPx(this, 5);

        this.muteButton = new ImageButton(this);
        this.muteButton.setImageDrawable(AdIcon.AUDIO_ON.getDrawable(this));
        this.muteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.muteButton.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.bottomMargin = margin;
        layoutParams.leftMargin = margin;

        layoutMain.addView(this.muteButton, layoutParams);

    }

    void showCloseButton() {
        // The timeout is armed each time the close button is requested, whether or not a close
        // delay applies.
        checkTimeout();
        int close = adInfo.getClose();
        // A nonzero close value is handed to DelayedCloseThread, while zero shows the button at
        // once and enables the back button.
        if (close != 0) {
            Thread thread = new DelayedCloseThread(this, close);
            thread.start();

        } else {
            backbuttonActive = true;
            imageClose.setVisibility(View.VISIBLE);
        }

    }

    void checkTimeout() {
        if (this.adInfo.getTimeout() != 0 && this.adInfo.getTypeAdvert() != LantanoAdType.BANNER) {
            // The timeout is in seconds and is converted to milliseconds, so 30 becomes 30000.
            // Banners never time out. The Handler runs FinishActivityRunnable on the calling
            // thread's looper.
            new Handler().postDelayed(new FinishActivityRunnable(this), adInfo.getTimeout() * 1000);
        }
    }

}
