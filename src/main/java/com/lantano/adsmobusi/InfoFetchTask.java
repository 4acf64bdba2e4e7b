/*
 * Wraps AdInfoFetchTask, with itself as the array callback, and narrows the answer to one ad.
 * execute starts the fetch. The result then reaches the given callback through onSuccess or
 * onFailure.
 */
package com.lantano.adsmobusi;

import android.content.Context;

/**
 * Single-ad fetching task, the twin of AdInfoFetchTask for zones that serve one ad (incent
 * zones): it runs AdInfoFetchTask and hands on the zone's first ad to onSuccess; no ad, or no
 * answer, goes to onFailure.
 */
final class InfoFetchTask implements AdInfoArrayCallback {

    private final Context context;
    private final String zoneId;
    private final AdInfoCallback callback;

    InfoFetchTask(final Context context, final String zoneId, final AdInfoCallback callback) {
        this.context = context;
        this.zoneId = zoneId;
        this.callback = callback;
    }

    final void execute() {
        new AdInfoFetchTask(context, zoneId, this).execute();
    }

    @Override
    public final void onSuccess(final AdInfo[] adInfoArray) {
        // Only index 0 is used and any further ads are dropped. An empty array counts as failure,
        // so the callback sees either one ad or onFailure.
        if (adInfoArray.length > 0) {
            callback.onSuccess(adInfoArray[0]);
        } else {
            callback.onFailure();
        }
    }

    @Override
    public final void onFailure() {
        callback.onFailure();
    }
}
