// Stand-in for the Mobile Ads SDK's mediation ad request (not served by any registry here).
package com.google.android.gms.ads.mediation;

/**
 * This stub's interface is empty; the SDK's has getters such as getKeywords and isTesting.
 */
public interface MediationAdRequest {
}
