/*
 * Wraps another BaseAdapter and inserts one ad row at the fixed list position adPosition, shifting
 * the wrapped rows at and after it down by one. Each adapter method first checks isItemAnAd and,
 * for content rows, maps the list position through getOffsetPosition before delegating to the
 * wrapped adapter. The ad row is a LantanoAd view created in getView and loaded with this object
 * as its listener, so onAdsLoaded can show it when a banner arrives. Every ad event is then passed
 * on to the optional outer listener.
 */
package com.lantano.adsmobusi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lantano.adsmobusi.exceptions.LantanoRuntimeException;

public class LantanoAdAdapter extends BaseAdapter implements LantanoAdListener {
    private static String TAG = LantanoAdAdapter.class.getSimpleName();
    private final BaseAdapter adapter;
    private final Activity activity;
    private int adPosition;
    private String zoneId;
    private LantanoAd lantanoAd;
    private LantanoAdListener listener;

    public LantanoAdAdapter(final Activity activity, final BaseAdapter adapter, String zoneId, int adPosition) {
        this(activity, adapter, zoneId, adPosition, null);
    }

    public LantanoAdAdapter(final Activity activity, final BaseAdapter adapter, String zoneId, int adPosition, LantanoAdListener adListener) {
        // Only the activity and the wrapped adapter are required; a null zoneId is stored as
        // given, and a null listener just means events are not forwarded.
        if (activity == null || adapter == null) {
            throw new LantanoRuntimeException("Params can't be null");
        }
        this.activity = activity;
        this.adapter = adapter;
        this.zoneId = zoneId;
        this.adPosition = adPosition;
        this.listener = adListener;
    }

    @Override
    public int getCount() {
        // The ad row is added only when the wrapped count is at least adPosition. For example,
        // with adPosition 3 and 3 wrapped rows, 3 > 2 gives 4 rows: rows 0 to 2 are content and
        // row 3 is the ad. With 2 wrapped rows there is no ad row.
        return adapter.getCount() > (adPosition - 1) ? adapter.getCount() + 1 : adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return isItemAnAd(position) ? null : adapter.getItem(getOffsetPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, not the wrapped adapter's id, so ids shift when the ad row
        // or the data moves.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {

        if (isItemAnAd(position)) {
            // A recycled LantanoAd is returned as is and not loaded again. Only a new ad view is
            // loaded, and it becomes the one shown by onAdsLoaded.
            if (!(contentView instanceof LantanoAd)) {
                lantanoAd = new LantanoAd(activity);
                lantanoAd.load(zoneId, this);
                contentView = lantanoAd;
            }
        } else {
            contentView = adapter.getView(getOffsetPosition(position), contentView, viewGroup);
        }
        return contentView;
    }

    private int getOffsetPosition(int position) {
        // Callers test isItemAnAd first, so this only sees content rows. With adPosition 2, list
        // row 3 maps to wrapped row 2 and list row 1 stays 1.
        return position >= adPosition ? position - 1 : position;
    }

    private boolean isItemAnAd(int position) {
        return adPosition == position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // The ad row is never enabled, so the list must ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isItemAnAd(position) && adapter.isEnabled(getOffsetPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        // One extra view type is reserved for the ad row so that ad views are recycled only into
        // the ad row.
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The ad row's type is the wrapped type count, one past the wrapped types 0 to n-1.
        // Because only ad views come back for this type, getView's LantanoAd check holds.
        return isItemAnAd(position) ? adapter.getViewTypeCount() : adapter.getItemViewType(getOffsetPosition(position));
    }

    @Override
    public void onAdsLoaded(LantanoAdType type, String zoneId) {
        if (listener != null) {
            listener.onAdsLoaded(type, zoneId);
        }
        if (type == LantanoAdType.BANNER) {
            lantanoAd.show();
        }
    }

    @Override
    public void onAdReceiveFailed(String errorMessage) {
        if (listener != null) {
            listener.onAdReceiveFailed(errorMessage);
        }
    }

    @Override
    public void onAdBannerShowed() {
        if (listener != null) {
            listener.onAdBannerShowed();
        }
    }

    @Override
    public void onAdBannerClicked() {
        if (listener != null) {
            listener.onAdBannerClicked();
        }
    }

    @Override
    public void onAdInterstitialClicked() {
        if (listener != null) {
            listener.onAdInterstitialClicked();
        }
    }

    @Override
    public void onAdScreenClosed() {
        if (listener != null) {
            listener.onAdScreenClosed();
        }
    }

    @Override
    public void onAdScreenOpened() {
        if (listener != null) {
            listener.onAdScreenOpened();
        }
    }
}
