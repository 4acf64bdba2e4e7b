/*
 * Reads the advertising id entirely through reflection, so the library has no compile-time tie to
 * Play services and still loads where that class is absent.
 */
package com.lantano.adsmobusi.utils;

import android.content.Context;

public final class UAdUtils {

    private UAdUtils() {
    }

    /**
     * The device's advertising id from Google Play services (play-services-ads-identifier, looked
     * up when present so that apps without it still run), or null when Play services cannot
     * answer. It blocks, so it must not run on the UI thread.
     */
    public static String getAdvertisingUId(final Context context) {
        try {
            final Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            // getAdvertisingIdInfo is static, so it is invoked with a null receiver; the returned
            // info object is then asked for its id the same way.
            final Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            return (String) info.getClass().getMethod("getId").invoke(info);
        } catch (final Throwable e) {
            return null;
        }
    }
}
