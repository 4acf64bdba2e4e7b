/*
 * Sends one tracking pixel through AdServerClient.sendPixel on a background thread. The call is
 * skipped when the URL or data is null, empty or whitespace only, and the execute arguments are
 * ignored.
 */
package com.lantano.adsmobusi;

import android.os.AsyncTask;

final class TrackingReportTask extends AsyncTask {

    private String url = null;
    private String data = null;
    
    TrackingReportTask(final String url, final String data) {

        this.url = url;
        this.data = data;

    }

    @Override
    protected final Object doInBackground(final Object[] params) {

        if (url != null && !url.trim().equalsIgnoreCase("") && data != null && !data.trim().equalsIgnoreCase("")) {
            AdServerClient.sendPixel(url, data);
        }

        return null;

    }
}
