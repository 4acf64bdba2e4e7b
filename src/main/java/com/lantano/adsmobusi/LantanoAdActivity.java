/*
 * Builds the full-screen ad in code. A black FrameLayout holds the image, scaled to fit; a hidden
 * 40 dp close button sits at the top end; and, for video, the video layer. adInfo and the shared
 * view fields come from LantanoAdBaseActivity, and DelayedCloseThread and the video listeners
 * later change those fields.
 */
package com.lantano.adsmobusi;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantano.adsmobusi.utils.BitmapUtils;

/**
 * The full-screen ad: the ad's image (an animated GIF plays), the close button once the ad's
 * delay has passed, and the video first for a video ad. A tap on the image opens its link.
 */
public class LantanoAdActivity extends LantanoAdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutMain = new FrameLayout(this);
        layoutMain.setBackgroundColor(Color.BLACK);

        final boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        final byte[] image = adInfo.getImage(landscape);
        // A GIF plays in a GifImageView, kept both as gifView and as imageMain.
        if (LantanoAd.isGif(image)) {
            gifView = new GifImageView(this);
            gifView.setGifData(image);
            gifView.start();
            imageMain = gifView;
        } else {
            imageMain = new ImageView(this);
            imageMain.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        }
        imageMain.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dispatcher hears of the tap before the link opens.
                AdScreenEventDispatcher.getInstance().notifyScreenClicked();
                LantanoAd.showClick(LantanoAdActivity.this, adInfo);
            }
        });
        layoutMain.addView(imageMain, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        imageClose = new ImageView(this);
        imageClose.setImageDrawable(AdIcon.CLOSE.getDrawable(this));
        // Hidden at first. DelayedCloseThread makes it visible once the close delay has passed.
        imageClose.setVisibility(View.GONE);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        final int size = BitmapUtils.convertDptoPx(this, 40);
        layoutMain.addView(imageClose, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));

        // A video starts at once, and the close flow begins only when it ends or fails, through
        // the completion and error listeners. An image ad starts the close flow now.
        if (adInfo.getTypeAdvert() == LantanoAdType.VIDEO) {
            createVideoLayout();
            setupVideoPlayer();
            videoView.start();
        } else {
            showCloseButton();
        }
        setContentView(layoutMain);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until backbuttonActive is set, which DelayedCloseThread does together
        // with showing the close button.
        if (backbuttonActive) {
            super.onBackPressed();
        }
    }
}
