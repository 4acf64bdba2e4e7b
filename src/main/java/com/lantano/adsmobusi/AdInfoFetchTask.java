/*
 * Fetches the ads for one zone off the main thread and passes them to an AdInfoArrayCallback.
 * onPreExecute reads the user agent, and doInBackground combines it with the stored "company"
 * preference and the screen width for AdServerClient.fetchAds. onPostExecute sends a non-null
 * array to onSuccess and a null result to onFailure.
 */
package com.lantano.adsmobusi;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lantano.adsmobusi.utils.ConnectivityUtils;

/**
 * Ad data fetching task. Provide callback for onSuccess or onError events.
 */
final class AdInfoFetchTask extends AsyncTask {

    private final Context context;
    private final String zoneId;
    private String userAgent;
    private final AdInfoArrayCallback callback;

    AdInfoFetchTask(final Context context, final String zoneId, final AdInfoArrayCallback callback) {
        this.context = context;
        this.zoneId = zoneId;
        this.callback = callback;
    }

    @Override
    protected final void onPreExecute() {
        // onPreExecute runs on the UI thread before doInBackground, so userAgent is already set
        // when fetchAds reads it.
        userAgent = ConnectivityUtils.getUserAgent(context);
    }

    @Override
    protected final Object doInBackground(final Object[] params) {

        /*
         * Get stored company and screen width.
         */

        final String userData = PreferenceManager.getDefaultSharedPreferences(context).getString("company", "");
        // The width is in raw pixels, not density-independent units.
        final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;

        /*
         * Run ad fetching task.
         */

        return AdServerClient.fetchAds(userAgent, zoneId, userData, widthPixels);
    }

    @Override
    protected final void onPostExecute(final Object result) {

        // The cast holds only if fetchAds returns an AdInfo[] or null.
        final AdInfo[] adInfo = (AdInfo[]) result;

        super.onPostExecute(adInfo);

        // With a null callback, the result is discarded on both paths.
        if (adInfo != null) {
            if (callback != null) {
                callback.onSuccess(adInfo);
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }

    }
}
