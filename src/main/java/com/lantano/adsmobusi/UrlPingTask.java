/*
 * Pings one URL through AdServerClient.ping on a background thread. The execute arguments are
 * ignored and the result is always null.
 */
package com.lantano.adsmobusi;

import android.os.AsyncTask;

final class UrlPingTask extends AsyncTask {

    private final String url;

    UrlPingTask(String url) {
        this.url = url;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        AdServerClient.ping(url);
        return null;
    }
}
