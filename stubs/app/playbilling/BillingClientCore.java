// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): BillingClientImpl. It runs on the public stand-in
// com.android.billingclient.api.BillingClient, so it answers unpaid in the same way.
package app.playbilling;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingManager;
import app.config.PendingPurchasesConfig;
import app.dialogs.TimeSetListener;
import app.dispatch.QueryParams;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Wraps the public BillingClient with the calls BillingManager makes, turning each BillingResult
 * into a PurchaseResult and passing purchase updates to the BillingManager given; the config
 * argument is never read here.
 */
public class BillingClientCore {
    private final BillingClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "PlayBillingLibrary");
        thread.setDaemon(true);
        return thread;
    });

    public BillingClientCore(PendingPurchasesConfig config, Context context, Object purchasesListener) {
        client = BillingClient.newBuilder(context)
                .setListener((result, purchases) -> {
                    if (purchasesListener != null) {
                        ((BillingManager) purchasesListener).onPurchasesUpdated(toResult(result), purchases);
                    }
                })
                .enablePendingPurchases()
                .build();
    }

    public BillingClientCore(PendingPurchasesConfig config, Context context) {
        this(config, context, null);
    }

    static PurchaseResult toResult(BillingResult result) {
        return new PurchaseResult(result.getResponseCode(), result.getDebugMessage());
    }

    public boolean isReady() {
        return client.isReady();
    }

    public void startConnection(BillingClientStateListener listener) {
        client.startConnection(listener);
    }

    public void querySkuDetails(QueryParams query, SkuDetailsResponseListener listener) {
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(query.skuList).setType("inapp").build(), listener);
    }

    public PurchaseResult launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        return toResult(client.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(params.skuDetails.get(0)).build()));
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgePurchaseResponseListener listener) {
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.purchaseToken).build(), listener);
    }

    /** The in-app purchases, handed to the TimeSetListener on the main thread. */
    public void queryPurchases(Object listener) {
        client.queryPurchasesAsync("inapp", (result, purchases) -> ((TimeSetListener) listener).onPurchasesResult(purchases));
    }

    public void logResult(int reason, int operation, PurchaseResult result) {
    }

    public Handler resultHandler() {
        return handler;
    }

    public ExecutorService executorService() {
        return executor;
    }

    public PurchaseResult connectionErrorResult() {
        return BillingResults.clientNotReady;
    }

    /** Runs the task on the executor; a null result means it could not be scheduled. */
    public static Future<?> submitTask(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        // This stub leaves timeoutMillis, onTimeout and handler unused, while the library also
        // posts a delayed job on the handler that cancels the task and runs onTimeout if it has
        // not finished in time.
        try {
            return executor.submit(task);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
