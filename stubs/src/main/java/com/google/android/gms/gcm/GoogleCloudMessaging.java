// Stand-in for Google Cloud Messaging (not served by any registry here): registration hands out
// one id per sender for this installation, as the push service would.
package com.google.android.gms.gcm;

import android.content.Context;
import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) throw new IOException("MISSING_SENDER");
        // Only the first sender id is used, and the id is built on the device with no network
        // call.
        return senderIds[0] + ":" + UUID.nameUUIDFromBytes(context.getPackageName().getBytes());
    }
}
