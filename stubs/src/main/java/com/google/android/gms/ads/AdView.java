// Stand-in for the Mobile Ads SDK's banner view (not served by any registry here): a plain view
// that takes its place in the layout and shows a solid placeholder once an ad is "loaded".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // The SDK loads an ad in the background and reports through an AdListener; this stub loads
        // nothing and at once paints the view one fixed colour.
        setBackgroundColor(Color.rgb(255, 193, 7));
    }
}
