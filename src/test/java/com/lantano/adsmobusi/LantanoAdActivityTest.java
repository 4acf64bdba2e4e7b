/*
 * Drives LantanoAdActivity through its two full-screen kinds, interstitial and video. mostrar
 * loads a zone through LantanoAd, waits for its loaded event, calls show, takes the intent the
 * host activity asked to start and builds the ad activity from it, so each test runs the real
 * hand-off from LantanoAd. The tests then check and operate the activity's fields imageMain,
 * imageClose, videoView, muteButton and mute directly.
 */
package com.lantano.adsmobusi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LantanoAdActivityTest extends AnuncioTest {

    /** Loads the zone, shows its ad and starts the full-screen activity it asks for. */
    static ActivityController<LantanoAdActivity> mostrar(String zona, LantanoAdType tipo, Oyente oyente) {
        Activity app = actividad();
        LantanoAd ad = new LantanoAd(app);
        ad.load(zona, oyente);
        // show is called only once the loaded event has arrived for this exact type and zone.
        esperar(() -> oyente.eventos.contains("loaded " + tipo + " " + zona));
        ad.show();
        // Robolectric does not really start activities; this takes the recorded intent, which is
        // then used to build the activity by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(LantanoAdActivity.class, intent).setup();
    }

    @Test
    public void interstitialOpensPlaysItsGifOffersCloseAfterTheDelayAndClosesOnTimeout() {
        Oyente oyente = new Oyente();
        ActivityController<LantanoAdActivity> c = mostrar("interstitial-demo", LantanoAdType.INTERSTITIAL, oyente);
        LantanoAdActivity a = c.get();
        assertTrue(oyente.eventos.contains("opened"));
        assertTrue(a.imageMain instanceof GifImageView);
        // The close button starts hidden; esperar idles the main looper until the delayed step
        // makes it visible.
        assertEquals(View.GONE, a.imageClose.getVisibility());
        esperar(() -> a.imageClose.getVisibility() == View.VISIBLE);

        a.imageMain.performClick();
        assertTrue(oyente.eventos.contains("interstitial clicked"));
        // A tap on the image starts a view intent for the advertiser's link and reports the click
        // to the listener.
        assertEquals("http://www.anunciante.example/i1", shadowOf(a).getNextStartedActivity().getDataString());

        // The activity finishes by itself on timeout. "closed" is asserted only after destroy.
        esperar(a::isFinishing);
        c.pause().stop().destroy();
        assertTrue(oyente.eventos.contains("closed"));
    }

    @Test
    public void videoPlaysLandscapeWithMuteThenShowsTheImageToClose() {
        ActivityController<LantanoAdActivity> c = mostrar("video-demo", LantanoAdType.VIDEO, new Oyente());
        LantanoAdActivity a = c.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        ShadowVideoView video = shadowOf(a.videoView);
        assertEquals("http://sdk.adsmobusi.example/v2/media/video.mp4", video.getVideoURIString());
        // Robolectric's VideoView plays nothing, so its listeners are called by hand through the
        // shadow, with a fresh MediaPlayer passed in as the player.
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(View.VISIBLE, a.muteButton.getVisibility());
        a.muteButton.performClick();
        assertTrue(a.mute);

        // Completion hides the video and shows the image and the close button straight away,
        // without any delay.
        video.getOnCompletionListener().onCompletion(player);
        assertEquals(View.GONE, a.videoView.getVisibility());
        assertEquals(View.VISIBLE, a.imageMain.getVisibility());
        assertEquals(View.VISIBLE, a.imageClose.getVisibility());
        // Tapping close finishes the activity.
        a.imageClose.performClick();
        assertTrue(a.isFinishing());
    }
}
