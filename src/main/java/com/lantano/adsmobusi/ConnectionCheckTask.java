package com.lantano.adsmobusi;

import android.content.Context;
import android.os.AsyncTask;

import com.lantano.adsmobusi.utils.ConnectivityUtils;

final class ConnectionCheckTask extends AsyncTask {

    private Context context = null;

    @Override
    protected final Object doInBackground(final Object[] params) {

        // The Context must be the first argument. A null first element leaves connected false, and
        // an empty array throws.
        // execute(context) on the raw task passes an Object[], so each element is cast, not the array.
        Object[] contexts = params;
        boolean connected = false;

        if (contexts[0] != null) {

            context = (Context) contexts[0];

            /*
             * Execute connection check
             */

            connected = AdServerClient.isExtraInfoAccepted(context);

        }

        return connected;

    }

    @Override
    protected final void onPostExecute(final Object result) {

        boolean connected = (boolean) result;

        // The connection type is read on the UI thread only after a positive check. Otherwise the
        // holder keeps its previous value.
        if (connected) {

            ConnectionTypeHolder.getInstance().setConnectionType(ConnectivityUtils.getConnectionWirelessType(context));

        }

    }
}
