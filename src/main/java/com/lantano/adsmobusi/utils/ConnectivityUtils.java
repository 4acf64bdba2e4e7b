/*
 * Reports the device's network situation to the ad code: the HTTP user agent and the kind of
 * connection that is active, given as enum values whose strings are the lower-case names sent to
 * the server. Both methods are static, keep no state, and read the system again on every call, so
 * each answer reflects the moment of the call.
 */
package com.lantano.adsmobusi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class ConnectivityUtils {

    /**
     * The connection kinds the ad server is told about, by the names it takes.
     */
    public enum connectionWirelessType {
        WIFI("wifi"),
        MOBILE("mobile"),
        OTHER("other");

        /**
         * Wire name sent to the ad server, returned by getString.
         */
        private final String string;

        connectionWirelessType(final String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }

    private ConnectivityUtils() {
    }

    /** The system's HTTP user agent, or a plain Android one when the system has none. */
    public static String getUserAgent(final Context context) {
        // The property can be absent, so the result then falls back to "Android " followed by the
        // release string of the running platform.
        final String agent = System.getProperty("http.agent");
        return agent != null ? agent : "Android " + Build.VERSION.RELEASE;
    }

    /** The kind of the active connection, or null with no connection. */
    public static connectionWirelessType getConnectionWirelessType(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no network, so the method returns
        // null instead of throwing.
        final NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Both no network and a network that is not yet connected give null, so callers must read
        // null as "offline" and not as OTHER.
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return connectionWirelessType.WIFI;
        }
        // Any connected type other than Wi-Fi or mobile, such as ethernet, is reported as OTHER.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? connectionWirelessType.MOBILE : connectionWirelessType.OTHER;
    }
}
