package com.lantano.adsmobusi;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lantano.adsmobusi.utils.ConnectivityUtils;

/**
 * Single-ad fetching task, the twin of AdInfoFetchTask for zones that serve one ad (incent
 * zones). The zone's first ad goes to onSuccess; no ad, or no answer, to onFailure.
 */
final class InfoFetchTask extends AsyncTask {

    private final Context context;
    private final String zoneId;
    private String userAgent;
    private final AdInfoCallback callback;

    InfoFetchTask(final Context context, final String zoneId, final AdInfoCallback callback) {
        this.context = context;
        this.zoneId = zoneId;
        this.callback = callback;
    }

    @Override
    protected final void onPreExecute() {
        userAgent = ConnectivityUtils.getUserAgent(context);
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        final String userData = PreferenceManager.getDefaultSharedPreferences(context).getString("company", "");
        final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        final AdInfo[] infos = AdServerClient.fetchAds(userAgent, zoneId, userData, widthPixels);
        return infos != null && infos.length > 0 ? infos[0] : null;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onSuccess((AdInfo) result);
        } else {
            callback.onFailure();
        }
    }
}
