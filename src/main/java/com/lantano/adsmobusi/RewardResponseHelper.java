/*
 * Sums the reward amounts of one zone from the raw list that fetchRewards builds.
 */
package com.lantano.adsmobusi;

import java.util.ArrayList;

final class RewardResponseHelper {

    private RewardResponseHelper() {
    }

    /** The rewards granted to the zone: the sum of the amounts of its KeyValueHolder entries. */
    static int getZoneIdRewardsAmount(final ArrayList rewards, final String zoneId) {
        int amount = 0;
        for (final Object reward : rewards) {
            final KeyValueHolder holder = (KeyValueHolder) reward;
            if (zoneId.equals(holder.getKey())) {
                // Entries (z1,"5"), (z2,"3") and (z1,"2") give 7 for z1. A zone with no entries
                // gives 0, and a non-numeric amount throws NumberFormatException.
                amount += Integer.parseInt(holder.getValue());
            }
        }
        return amount;
    }
}
