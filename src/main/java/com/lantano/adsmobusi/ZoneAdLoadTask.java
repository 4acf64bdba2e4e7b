/*
 * Loads reward info for a set of zones off the main thread. doInBackground creates a
 * RequestParamsBuilder only to get the advertising id, then passes it and the zones to
 * AdServerClient.fetchRewards. With no id it logs and returns null. onPostExecute sends a non-null
 * list to onSuccess and a null one to onFailure, so a missing id and a null fetch result both end
 * in onFailure.
 */
package com.lantano.adsmobusi;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

final class ZoneAdLoadTask extends AsyncTask {

    private final Context context;
    private final ZoneInfo[] zones;
    private final ZoneAdsCallback callback;

    public ZoneAdLoadTask(final Context context, final ZoneInfo[] zones, final ZoneAdsCallback callback) {
        this.context = context;
        this.zones = zones;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {

        // Creating the builder checks the INTERNET and ACCESS_NETWORK_STATE permissions, so a
        // missing one throws here on the background thread.
        final RequestParamsBuilder paramsBuilder = new RequestParamsBuilder(context);
        final String uAdId = paramsBuilder.getAdvertisingId();

        if (uAdId != null) {
            return AdServerClient.fetchRewards(uAdId, zones);
        } else {
            LantanoAdLog.d("Google Play Services is not installed on device");
            return null;
        }

    }

    @Override
    protected final void onPostExecute(Object result) {

        ArrayList callbackResult = (ArrayList) result;

        super.onPostExecute(callbackResult);

        if (callbackResult != null) {
            if (callback != null) {
                callback.onSuccess(callbackResult);
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }

    }
}
