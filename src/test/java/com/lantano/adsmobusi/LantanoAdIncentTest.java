/*
 * Checks LantanoAdIncent's reward cycle. requestReward fetches the offer, opens it with a view
 * intent and leaves a pending reward. reclaimRewards then reports the rewards to the listener.
 * With nothing pending, it answers at once with "no pending". Blank zone ids are rejected.
 * putIncentIds keeps only the ids whose expiry time is still in the future.
 */
package com.lantano.adsmobusi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.lantano.adsmobusi.exceptions.LantanoRuntimeException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LantanoAdIncentTest extends AnuncioTest {

    static class OyenteIncent implements LantanoAdIncentListener {
        final List<String> eventos = new ArrayList<>();
        /**
         * Keeps the list passed to onRewardsInfoReceived, so the test can count rewards per zone.
         */
        ArrayList recompensas;

        @Override public void onAdIncentInfoReceived(String zoneId) { eventos.add("received " + zoneId); }
        @Override public void onAdIncentInfoReceiveFailed(String error) { eventos.add("receive failed"); }
        @Override public void onRewardsInfoReceived(ArrayList rewards) { recompensas = rewards; eventos.add("rewards"); }
        @Override public void onRewardsInfoFailed() { eventos.add("rewards failed"); }
        @Override public void onRewardsNoPending() { eventos.add("no pending"); }
    }

    @Test
    public void requestedRewardIsStoredOpenedAndReclaimed() {
        Activity a = actividad();
        OyenteIncent oyente = new OyenteIncent();
        LantanoAdIncent incent = new LantanoAdIncent(a);
        // A new instance starts with no pending rewards.
        assertFalse(incent.hasPendingRewards());

        incent.requestReward("incent-demo", oyente);
        esperar(() -> oyente.eventos.contains("received incent-demo"));
        // The offer opens as a view intent started from the host activity.
        Intent oferta = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, oferta.getAction());
        assertTrue(incent.hasPendingRewards());

        incent.reclaimRewards(oyente);
        esperar(() -> oyente.eventos.contains("rewards"));
        // The reclaimed list holds one reward for the requested zone.
        assertEquals(1, RewardResponseHelper.getZoneIdRewardsAmount(oyente.recompensas, "incent-demo"));
    }

    @Test
    public void nothingPendingBlankZoneAndExpiredIds() {
        OyenteIncent oyente = new OyenteIncent();
        LantanoAdIncent incent = new LantanoAdIncent(actividad());
        // With nothing pending, the single event is delivered before reclaimRewards returns, so
        // the test asserts without waiting.
        incent.reclaimRewards(oyente);
        assertEquals(List.of("no pending"), oyente.eventos);

        try {
            // A zone id made only of spaces is rejected by the single-argument form.
            incent.requestReward("  ");
            throw new AssertionError("a blank zone id was taken");
        } catch (LantanoRuntimeException expected) {
        }

        // Entries are separated by commas and each is "id;expiry in millis". "viejo" expired one
        // ms ago and "nuevo" stays valid for a minute, so only "nuevo" remains as the first item's
        // tag.
        incent.putIncentIds("incent-demo", "viejo;" + (System.currentTimeMillis() - 1) + ",nuevo;" + (System.currentTimeMillis() + 60000));
        assertEquals("nuevo", incent.getRewardItems()[0].getTags()[0]);
        // With only an expired entry left, nothing counts as pending.
        incent.putIncentIds("incent-demo", "viejo;" + (System.currentTimeMillis() - 1));
        assertFalse(incent.hasPendingRewards());
    }
}
