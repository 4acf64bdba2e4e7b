/*
 * Callback with two outcomes: a failure signal that carries no data, or success that delivers an
 * AdInfo.
 */
package com.lantano.adsmobusi;

interface ImageLoadListener {

    void onLoadFailed();

    void onImagesLoaded(AdInfo info);

}
