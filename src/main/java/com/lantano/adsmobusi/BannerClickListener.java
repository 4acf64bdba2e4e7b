/*
 * Handles clicks on banner images by finding the banner AdInfo whose link URL equals the view's
 * tag, then opening it through showClick and telling the ad's listener.
 */
package com.lantano.adsmobusi;

import android.view.View;
import android.widget.ImageView;

final class BannerClickListener implements View.OnClickListener {

    final LantanoAd ad;

    BannerClickListener(final LantanoAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onClick(final View v) {
        // Views other than ImageView are ignored, and the tag must be set because equals is called
        // on it. Only the first matching banner is handled; the loop then breaks.
        if (v instanceof ImageView) {
            for (final AdInfo info : ad.adInfos) {
                if (info.getTypeAdvert() == LantanoAdType.BANNER && v.getTag().equals(info.getLinkUrl())) {
                    info.setLinkUrl(v.getTag().toString());
                    ad.showClick(ad.context, info);

                    LantanoAdLog.d("Banner has been clicked");

                    if (ad.listener != null) {
                        ad.listener.onAdBannerClicked();
                    }
                    break;
                }
            }
        }
    }

}
