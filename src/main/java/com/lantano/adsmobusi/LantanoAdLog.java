/*
 * Static logging wrappers that forward to android.util.Log only while one shared static flag is
 * on. Overloads without a tag use the fixed SDK tag. setLoggable writes a version line when
 * logging switches from off to on.
 */
package com.lantano.adsmobusi;

import android.util.Log;

public class LantanoAdLog {

    private static final String TAG = "Lantano SDK";
    /**
     * Static and shared by every caller; off until setLoggable(true).
     */
    private static boolean isLoggable = false;

    protected static void i(String tag, String message) {
        if (isLoggable)
            Log.i(tag, message);
    }

    protected static void i(String message) {
        if (isLoggable)
            Log.i(TAG, message);
    }

    protected static void e(String tag, String message) {
        if (isLoggable)
            Log.e(tag, message);
    }

    protected static void e(String message) {
        if (isLoggable)
            Log.e(TAG, message);
    }

    protected static void d(String tag, String message) {
        if (isLoggable)
            Log.d(tag, message);
    }

    protected static void d(String message) {
        if (isLoggable)
            Log.d(TAG, message);
    }

    protected static void v(String message) {
        if (isLoggable)
            Log.v(TAG, message);
    }

    protected static void w(String tag, String message) {
        if (isLoggable)
            Log.w(tag, message);
    }

    protected static void w(String message) {
        if (isLoggable)
            Log.w(TAG, message);
    }

    protected void v(String tag, String message) {
        if (isLoggable)
            Log.v(tag, message);
    }

    public boolean isLoggable() {
        return isLoggable;
    }

    public static void setLoggable(boolean loggable) {
        // Logs only on the switch from off to on, so repeated setLoggable(true) calls, such as one
        // per LantanoAdIncent created, log once.
        if (!isLoggable && loggable) {
            Log.d(TAG, "Lantano SDK version 2.6.4/264");
        }
        isLoggable = loggable;
    }
}
