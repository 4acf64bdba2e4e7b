/*
 * A static helper that scales dp values by the screen density. For example, 10 dp at density 2.25
 * gives 22.5, which rounds to 23 px.
 */
package com.lantano.adsmobusi.utils;

import android.content.Context;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Density-independent pixels to pixels on this screen, rounded. */
    public static int convertDptoPx(final Context context, final int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
