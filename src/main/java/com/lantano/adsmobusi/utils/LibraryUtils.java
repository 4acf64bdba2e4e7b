/*
 * A static version check that lets callers guard code needing API 17 or later, by comparing the
 * running SDK level with JELLY_BEAN_MR1.
 */
package com.lantano.adsmobusi.utils;

import android.os.Build;

public final class LibraryUtils {

    private LibraryUtils() {
    }

    /** Android 4.2 (API 17) or later. */
    public static boolean hasJellyBean42Api() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
