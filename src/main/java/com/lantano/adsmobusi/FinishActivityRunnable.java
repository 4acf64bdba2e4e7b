/*
 * Finishes the full-screen ad activity when it is run after the ad's timeout.
 */
package com.lantano.adsmobusi;

/** Closes the full-screen ad when its time is up. */
final class FinishActivityRunnable implements Runnable {

    final LantanoAdBaseActivity activity;

    FinishActivityRunnable(final LantanoAdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skipped when the activity is already finishing, for example after the user closed it
        // first.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
