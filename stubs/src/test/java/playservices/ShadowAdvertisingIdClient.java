// Stand-in for Google Play services on the phone (a device's service, not rebuilt): under
// Robolectric nothing answers AdvertisingIdClient, so this shadow answers for it with one
// advertising id for the run, as the phone's Play services would. robolectric.properties applies it.
package playservices;

import android.content.Context;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.ads.identifier.AdvertisingIdClient")
public class ShadowAdvertisingIdClient {
    public static final String ID = UUID.randomUUID().toString();

    /**
     * Ignores context and, unlike Play services, never throws on the main thread; always returns
     * one id per run, with ad tracking never limited.
     */
    @Implementation
    public static Object getAdvertisingIdInfo(Context context) throws Exception {
        Class<?> info = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient$Info");
        return info.getConstructor(String.class, boolean.class).newInstance(ID, false);
    }
}
