// Stand-in for the old Analytics EasyTracker (not served by any registry here): activity
// starts and stops are accepted and go nowhere.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();

    /**
     * The context is ignored here; the real tracker loads its configuration through it.
     */
    public static EasyTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
