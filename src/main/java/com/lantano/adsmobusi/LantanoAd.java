/*
 * A FrameLayout that loads a zone's ads and displays them. load keeps the zone and starts a fetch
 * whose callback fills adInfos and starts one image task per ad through loadImagesTask;
 * AdImagesCallback then reports each type. show either puts in the first banner and schedules a
 * slide every BANNER_SECONDS through a main-thread Handler, or opens LantanoAdActivity with the
 * first full-screen ad. load must come first, because refresh reuses zoneId and show reads
 * adInfos.
 */
package com.lantano.adsmobusi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantano.adsmobusi.utils.ConnectivityUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The ad view. load(zoneId) fetches the zone's ads and their images and tells the listener;
 * show() puts the zone's banners in this view, sliding from one to the next, or opens the
 * full-screen ad for an interstitial or a video zone.
 */
public class LantanoAd extends FrameLayout {

    /** Seconds a banner stays before the next one slides in. */
    static final int BANNER_SECONDS = 10;

    /**
     * Empty until a fetch callback replaces it, so show() before any load does nothing.
     */
    AdInfo[] adInfos = new AdInfo[0];
    LantanoAdListener listener;
    String zoneId;
    final Context context;
    /**
     * The wrapper of the current banner. It is removed before the next one is added, so at most
     * one banner is in the view.
     */
    FrameLayout layoutBannerAuto;
    /** Ads whose images are on their way, and the types of those whose images came in. */
    int imagesPending;
    final Set<LantanoAdType> typesLoaded = EnumSet.noneOf(LantanoAdType.class);
    /**
     * Runs slide runnables on the UI thread. pause() clears everything pending on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LantanoAd(final Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(final LantanoAdListener listener) {
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    public void load(final String zoneId, final LantanoAdListener listener) {
        setListener(listener);
        load(zoneId);
    }

    public void load(final String zoneId) {
        this.zoneId = zoneId;
        // A cached connection type that differs from the current one starts a ConnectionCheckTask,
        // which runs alongside the fetch without waiting for it.
        checkConnection();
        new AdInfoFetchTask(context, zoneId, new ZoneAdsLoadCallback(this, zoneId)).execute();
    }

    /** Fetches the zone again and replaces its banners, reloading their images. */
    public void refresh() {
        checkConnection();
        new AdInfoFetchTask(context, zoneId, new AdRefreshCallback(this, LantanoAdType.BANNER)).execute();
    }

    /** Stops the banners sliding until the next show(). */
    public void pause() {
        // A null token removes every callback and message of this handler, that is, every
        // scheduled slide.
        handler.removeCallbacksAndMessages(null);
    }

    public void show() {
        final List<AdInfo> banners = banners();
        if (!banners.isEmpty()) {
            // Clears earlier slides so that a repeated show() does not run two slide chains at
            // once.
            pause();
            showBanner(banners.get(0));
            scheduleSlide(banners, 0);
            return;
        }
        for (final AdInfo info : adInfos) {
            // Only reached when no banner has an image. The first ad with an image in either
            // orientation (getImage falls back), or of video type, opens full screen, and later
            // ones are ignored.
            if (info.getImage(false).length > 0 || info.getTypeAdvert() == LantanoAdType.VIDEO) {
                // Set before the activity starts, so its screen events reach this view's callback.
                AdScreenEventDispatcher.getInstance().setListener(new AdScreenCallback(this));
                // The impression is pinged when the activity is launched.
                new UrlPingTask(info.getImpressionUrl()).execute();
                final Intent intent = new Intent(context, LantanoAdActivity.class);
                intent.putExtra(LantanoAdBaseActivity.PARAM_ADINFO, info);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
        }
    }

    /** Opens the ad's link and reports the click. */
    static void showClick(final Context context, final AdInfo info) {
        // The click is reported before the link opens, so it counts even if opening fails.
        new TrackingReportTask(info.getClickPixelUrl(), "click=" + info.getId()).execute();
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLinkUrl()));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (final Exception e) {
            LantanoAdLog.e("Cannot open ad link " + info.getLinkUrl());
        }
    }

    void loadImagesTask(final AdInfo info) {
        // Raised before the task starts, so the callback's decrement cannot reach 0 early.
        imagesPending++;
        new ImageLoadTask(new AdImagesCallback(this)).execute(info);
    }

    void refreshImagesTask(final AdInfo info) {
        loadImagesTask(info);
    }

    /**
     * Replaces the banner that has slid out by the one in info, and keeps sliding while the
     * window has focus.
     */
    void removeAnimatedBannerLayout(final AdInfo info, final boolean hasWindowFocus) {
        showBanner(info);
        if (hasWindowFocus) {
            final List<AdInfo> banners = banners();
            // indexOf lets the next slide continue from info's position. It gives -1 when info is
            // no longer among the banners, and scheduleSlide then stops the chain.
            scheduleSlide(banners, banners.indexOf(info));
        }
    }

    /** Shows info's image as this view's banner. */
    void showBanner(final AdInfo info) {
        if (layoutBannerAuto != null) {
            removeView(layoutBannerAuto);
        }
        // Orientation is read on each display, so a rotation changes the image only on the next
        // banner.
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        final byte[] image = info.getImage(landscape);
        final ImageView view;
        // Data with a GIF signature plays animated. Anything else is decoded as a bitmap; data
        // that cannot be decoded gives a null bitmap and an empty view.
        if (isGif(image)) {
            final GifImageView gif = new GifImageView(context);
            gif.setGifData(image);
            gif.start();
            view = gif;
        } else {
            view = new ImageView(context);
            view.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        }
        view.setAdjustViewBounds(true);
        view.setTag(info.getLinkUrl());
        view.setOnClickListener(new BannerClickListener(this));
        layoutBannerAuto = new FrameLayout(context);
        layoutBannerAuto.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(layoutBannerAuto, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Every display, each slide included, pings the impression and tells the listener.
        new UrlPingTask(info.getImpressionUrl()).execute();
        if (listener != null) {
            listener.onAdBannerShowed();
        }
    }

    static boolean isGif(final byte[] image) {
        // Needs more than 3 bytes starting with "GIF". "GIF89a…" passes, but a bare 3-byte "GIF"
        // does not.
        return image.length > 3 && image[0] == 'G' && image[1] == 'I' && image[2] == 'F';
    }

    private List<AdInfo> banners() {
        final List<AdInfo> banners = new ArrayList<>();
        for (final AdInfo info : adInfos) {
            // getImage(false) falls back to landscape, so a banner with either image counts.
            if (info.getTypeAdvert() == LantanoAdType.BANNER && info.getImage(false).length > 0) {
                banners.add(info);
            }
        }
        return banners;
    }

    private void scheduleSlide(final List<AdInfo> banners, final int index) {
        // A single banner never slides, and index -1 stops the chain.
        if (banners.size() > 1 && index >= 0) {
            final int last = banners.size() - 1;
            // Wraps around: with 3 banners (last = 2), index 2 schedules banners[0] and index 0
            // schedules banners[1].
            handler.postDelayed(new BannerSlideAnimator(this, index, last, banners.get(index == last ? 0 : index + 1)),
                    BANNER_SECONDS * 1000L);
        }
    }

    private void checkConnection() {
        if (ConnectionTypeHolder.getInstance().getConnectionType() != ConnectivityUtils.getConnectionWirelessType(context)) {
            new ConnectionCheckTask().execute(context);
        }
    }
}
