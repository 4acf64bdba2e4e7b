/*
 * Server "type" strings, upper-cased, must match these names exactly.
 */
package com.lantano.adsmobusi;

/**
 * The kinds of ad a zone serves. Banners show inside a LantanoAd view, the other two full screen.
 */
public enum LantanoAdType {
    BANNER,
    INTERSTITIAL,
    VIDEO
}
