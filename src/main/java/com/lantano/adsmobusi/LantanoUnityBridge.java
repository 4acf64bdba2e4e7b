/*
 * Static entry points for Unity that keep the loaded banner ads in a static list, one per zone.
 * loadAd creates and loads a LantanoAd, gives it a UnityBannerListener for the layout value, and
 * stores it, replacing any ad with the same zone. refreshBanner and showLantanoAd act on stored
 * ads by zone, and hideBanner removes LantanoAd views from the activity's content view.
 */
package com.lantano.adsmobusi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class LantanoUnityBridge {

    static ArrayList<LantanoAd> ad = new ArrayList<>();
    private static final String TAG = "LantanoUnityBridge";

    public static void loadAd(Activity activity, String zoneId, int layout) {
        LantanoAd lantanoAd = new LantanoAd(activity);
        lantanoAd.load(zoneId);
        lantanoAd.setListener(new UnityBannerListener(layout, activity));
        isAdded(zoneId, lantanoAd);
    }

    /**
     * Every stored ad whose zone equals zoneId is replaced by the new ad; the new ad is appended
     * only when none match.
     */
    private static void isAdded(String zoneId, LantanoAd lantanoAd) {
        boolean added = false;
        for (int i = 0; i < ad.size(); i++) {
            // Entries whose getZoneID is null never match, so they are never replaced.
            if (ad.get(i).getZoneID() != null && ad.get(i).getZoneID().equals(zoneId)) {
                ad.set(i, lantanoAd);
                added = true;
            }
        }
        if (!added) ad.add(lantanoAd);
    }

    public static void hideBanner(Activity activity) {

        View vg = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ArrayList<View> arrayList = getAllChildren(vg);
        for (int i = 0; i < arrayList.size(); i++) {
            // Every LantanoAd found anywhere in the tree is removed through the content view
            // itself.
            if (arrayList.get(i) instanceof LantanoAd) {
                ((ViewGroup) vg).removeView(arrayList.get(i));

            }
        }
    }

    /**
     * A group with leaves A and B gives [group, A, group, B], since the parent is added before
     * each child's subtree and a leaf returns itself.
     */
    static ArrayList<View> getAllChildren(View v) {

        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(v);
            return viewArrayList;

        }

        ArrayList<View> result = new ArrayList<>();

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {

            View child = vg.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(v);
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }
        return result;
    }

    public static void refreshBanner(String zoneId) {
        // Every stored ad with this zone is refreshed; an unknown zone does nothing.
        for (LantanoAd lantanoAd : ad) {
            if (lantanoAd.getZoneID() != null && lantanoAd.getZoneID().equals(zoneId))
                lantanoAd.refresh();
        }
    }

    public static void showLantanoAd(String zoneId) {
        for (LantanoAd lantanoAd : ad) {
            if (lantanoAd.getZoneID() != null && lantanoAd.getZoneID().equals(zoneId))
                lantanoAd.show();
        }
    }
}
