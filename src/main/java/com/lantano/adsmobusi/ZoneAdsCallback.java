/*
 * Callback contract for zone reward lists. ZoneAdLoadTask passes only non-null lists to onSuccess.
 */
package com.lantano.adsmobusi;

import java.util.ArrayList;

interface ZoneAdsCallback {

    void onSuccess(ArrayList infoArray);
    void onFailure();

}
