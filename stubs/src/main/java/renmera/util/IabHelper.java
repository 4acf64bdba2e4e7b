// Stand-in for the in-app billing helper (Play billing is not served by any registry here).
// It answers every purchase as unpaid; only a test's own call to setNextPurchasePaid makes the
// next purchase come back paid.
package renmera.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.UUID;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static boolean nextPurchasePaid;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabResult {
        private final int response;
        private final String message;

        IabResult(int response, String message) {
            this.response = response;
            this.message = message;
        }

        public boolean isSuccess() {
            return response == BILLING_RESPONSE_RESULT_OK;
        }

        public boolean isFailure() {
            return !isSuccess();
        }

        public String getMessage() {
            return message;
        }
    }

    public static class Purchase {
        private final String sku;
        private final String token;

        Purchase(String sku, String token) {
            this.sku = sku;
            this.token = token;
        }

        public String getSku() {
            return sku;
        }

        public String getToken() {
            return token;
        }
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the next purchase comes back paid instead of unpaid. */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Setup always succeeds at once here, while Play billing must bind to its billing service
        // before it reports.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener) {
        // No purchase screen opens, so the listener is called before this method returns rather
        // than after the purchase activity's result.
        if (nextPurchasePaid) {
            nextPurchasePaid = false;
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                    new Purchase(sku, UUID.randomUUID().toString()));
        } else {
            listener.onIabPurchaseFinished(
                    new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not paid"), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This is always false, because no purchase flow in this stub waits on an activity result.
        return false;
    }

    public void dispose() {
    }
}
