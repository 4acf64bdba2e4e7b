/*
 * Callbacks for an ad screen being opened, closed or clicked.
 */
package com.lantano.adsmobusi;

interface AdScreenListener {

    void onScreenClosed();

    void onScreenOpened();

    void onScreenClicked();

}
