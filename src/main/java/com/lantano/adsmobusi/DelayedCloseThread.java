/*
 * Sleeps for the ad's close delay on its own thread, then enables the back button and shows the
 * close button on the UI thread. An interrupt during the sleep cancels both.
 */
package com.lantano.adsmobusi;

import android.view.View;

/** Waits the ad's close delay, then offers the close button and the back button. */
final class DelayedCloseThread extends Thread {

    final LantanoAdBaseActivity activity;
    final int seconds;

    DelayedCloseThread(final LantanoAdBaseActivity activity, final int seconds) {
        this.activity = activity;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        try {
            // Multiplying by a long avoids int overflow for large delays. A delay of 0 shows the
            // button at once.
            Thread.sleep(seconds * 1000L);
        } catch (final InterruptedException e) {
            return;
        }
        // Views may only be changed on the UI thread, hence the hop back.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.backbuttonActive = true;
                activity.imageClose.setVisibility(View.VISIBLE);
            }
        });
    }
}
