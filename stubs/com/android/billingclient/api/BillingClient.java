// Stand-in for Google Play Billing (not served here): com.android.billingclient.api.BillingClient.
// It answers unpaid: the connection succeeds, no product details and no purchases are found, and
// a billing flow ends as cancelled by the user. Only a test's own call may change that, through
// the static lists and code below. Callbacks come on the main thread, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** For tests: the result of startConnection, the products and the purchases the store knows. */
    public static int connectionResponseCode = BillingResponseCode.OK;
    public static final List<SkuDetails> products = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The connection never drops here, so onBillingServiceDisconnected is never called.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = connectionResponseCode == BillingResponseCode.OK;
        int code = connectionResponseCode;
        main.post(() -> stateListener.onBillingSetupFinished(result(code)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products) {
            if (params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(ready ? 0 : -1), found));
    }

    /**
     * The type is ignored and every set purchase comes back; the library returns only purchases of
     * that type.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> found = ready ? new ArrayList<>(purchases) : new ArrayList<>();
        main.post(() -> responseListener.onQueryPurchasesResponse(result(ready ? 0 : -1), found));
    }

    /** No store UI here: the flow ends with the purchases a test has set, else as cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        List<Purchase> bought = purchases.isEmpty() ? null : new ArrayList<>(purchases);
        main.post(() -> listener.onPurchasesUpdated(result(bought == null ? 1 : 0), bought));
        return result(BillingResponseCode.OK);
    }

    /**
     * The params are ignored here; the library acknowledges the purchase with that token.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(ready ? 0 : -1)));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }
}
