// Stand-in for the Mobile Ads SDK's ad size (not served by any registry here).
package com.google.android.gms.ads;

/**
 * The SDK's AdSize also has getWidth, getHeight and constants such as BANNER; this stub only
 * stores the two values.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
