/*
 * Callback contract for an array of fetched ads, or a failure with no details.
 */
package com.lantano.adsmobusi;

interface AdInfoArrayCallback {

    void onSuccess(AdInfo[] adInfoArray);
    void onFailure();

}
