// Stand-in for Google Analytics (not served by any registry here): hands out trackers that keep
// the hits they are sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker newTracker(String trackingId) {
        // The tracking id is ignored, while the SDK's tracker sends its hits under that id.
        return new Tracker();
    }
}
