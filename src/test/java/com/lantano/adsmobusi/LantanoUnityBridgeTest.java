/*
 * Drives the Unity bridges the way a game's scripts would and checks the string messages they post
 * into UnityPlayer.messages. Each test builds an activity with actividad(), calls a bridge's
 * static entry points in the order a game does, then waits with esperar until the expected message
 * or view appears. The bridges keep static state between calls: UnityPlayer.messages and
 * LantanoUnityBridge.ad. That is why it is reset before every test, and why refreshBanner and
 * showLantanoAd need only a zone id after loadAd.
 */
package com.lantano.adsmobusi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.unity3d.player.UnityPlayer;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LantanoUnityBridgeTest extends AnuncioTest {

    /**
     * Both collections are static and outlive a test, so without this reset a message or ad from
     * an earlier test could satisfy a later wait or break its frequency count.
     */
    @Before
    public void limpiar() {
        UnityPlayer.messages.clear();
        LantanoUnityBridge.ad.clear();
    }

    /**
     * Looks only at the direct children of the content frame, because that is where the bridge
     * attaches the banner; it returns null once hideBanner has removed it.
     */
    private static LantanoAd bannerEn(Activity a) {
        ViewGroup contenido = a.findViewById(android.R.id.content);
        for (int i = 0; i < contenido.getChildCount(); i++) {
            if (contenido.getChildAt(i) instanceof LantanoAd) return (LantanoAd) contenido.getChildAt(i);
        }
        return null;
    }

    @Test
    public void bannerIsPlacedByItsPositionCodeHiddenAndRefreshed() {
        Activity a = actividad();
        LantanoUnityBridge.loadAd(a, "banner-demo", 5);
        // The gravity assertion below is only meaningful after the banner is attached and its
        // layoutBannerAuto field is set, so the wait covers both conditions.
        esperar(() -> bannerEn(a) != null && bannerEn(a).layoutBannerAuto != null);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bannerEn(a).getLayoutParams()).gravity);
        // Counting with frequency rather than contains also catches the banner reporting itself
        // shown more than once for a single load.
        assertEquals(1, Collections.frequency(UnityPlayer.messages, "LantanoListener.onAdBannerShowed()"));

        LantanoUnityBridge.hideBanner(a);
        assertEquals(null, bannerEn(a));

        // Only the zone id is passed, so the bridge has to reuse the activity it got from loadAd
        // to put the banner back.
        LantanoUnityBridge.refreshBanner("banner-demo");
        esperar(() -> bannerEn(a) != null);
    }

    @Test
    public void interstitialIsShownWhenUnityAsks() {
        Activity a = actividad();
        LantanoUnityBridge.loadAd(a, "interstitial-demo", 0);
        esperar(() -> UnityPlayer.messages.contains("LantanoListener.onAdsLoaded(INTERSTITIAL)"));
        LantanoUnityBridge.showLantanoAd("interstitial-demo");
        // Robolectric records started activities instead of launching them, so the interstitial is
        // checked through the next started intent.
        assertEquals(LantanoAdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incentBridgeAnswersUnity() {
        Activity a = actividad();
        LantanoUnityIncentBridge.LoadRequest(a, "incent-demo");
        esperar(() -> UnityPlayer.messages.contains("LantanoIncentListener.incentReceive(incent-demo)"));
        // Asserted with no wait, so HasPendingRewards answers before returning, while
        // ReclaimRewards below needs a wait.
        LantanoUnityIncentBridge.HasPendingRewards(a);
        assertTrue(UnityPlayer.messages.contains("LantanoIncentListener.hasPendingRewards(true)"));
        LantanoUnityIncentBridge.ReclaimRewards(a, "incent-demo");
        // The reward message is zone id and amount joined by an ampersand; the frequency check
        // below makes sure the reward is delivered exactly once.
        esperar(() -> UnityPlayer.messages.contains("LantanoIncentListener.rewardsReceived(incent-demo&1)"));
        assertEquals(1, Collections.frequency(UnityPlayer.messages, "LantanoIncentListener.rewardsReceived(incent-demo&1)"));
    }
}
