/*
 * Custom-event adapter for Google Mobile Ads mediation that serves both banner and interstitial
 * requests through one LantanoAd field. A banner request reuses a LantanoAd already in the
 * activity's content tree when one is found. Loads report back through BannerAdForwarder or
 * InterstitialAdForwarder. showInterstitial shows the stored ad, and onPause pauses it.
 */
package com.lantano.adsmobusi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.ArrayList;

public class LantanoAdMediation implements CustomEventBanner, CustomEventInterstitial {

    private static String TAG = LantanoAdMediation.class.getSimpleName();

    LantanoAd lantanoAd;

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {
        if (lantanoAd != null) {
            lantanoAd.pause();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String zoneId, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        // A null or blank zone ignores the request without calling the mediation listener.
        if (context != null && zoneId != null && !zoneId.trim().equalsIgnoreCase("")) {
            // The context must be an Activity, or this cast throws. The last LantanoAd found in the
            // content view tree is reused, and a new one is made only if none is found.
            ArrayList<View> arrayList = getAllChildren((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content));
            for (View view : arrayList) {
                if (view instanceof LantanoAd) {
                    lantanoAd = (LantanoAd) view;
                }
            }
            if (lantanoAd == null) {
                lantanoAd = new LantanoAd(context);
            }
            lantanoAd.load(zoneId, new BannerAdForwarder(this, customEventBannerListener, context));
        }
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener interstitialAdForwarder, String zoneId, MediationAdRequest mediationAdRequest, Bundle bundle) {
        if (context != null && zoneId != null && !zoneId.trim().equalsIgnoreCase("")) {
            // The lantanoAd field persists across requests, so an interstitial request reuses any
            // ad a banner request already set.
            if (lantanoAd == null) {
                lantanoAd = new LantanoAd(context);
            }
            lantanoAd.load(zoneId, new InterstitialAdForwarder(this, interstitialAdForwarder, context));
        }
    }

    @Override
    public void showInterstitial() {
        if (lantanoAd != null) {
            lantanoAd.show();
        }
    }

    /**
     * Flattens a view tree recursively. A leaf returns itself, and a group with no children
     * returns an empty list. Otherwise v is added once before each child's subtree, so a group G
     * with leaves A and B gives [G, A, G, B].
     */
    private ArrayList<View> getAllChildren(View v) {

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

}
