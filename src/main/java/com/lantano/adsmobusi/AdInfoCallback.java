/*
 * Callback contract for a single fetched ad, or a failure with no details.
 */
package com.lantano.adsmobusi;

interface AdInfoCallback {

    void onSuccess(AdInfo adJson);
    void onFailure();

}
