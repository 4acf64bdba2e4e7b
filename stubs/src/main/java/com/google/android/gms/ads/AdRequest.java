// Stand-in for the Mobile Ads SDK's ad request (not served by any registry here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * This gives an empty request; the SDK's Builder also has setters such as addKeyword,
         * which this stub lacks.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
