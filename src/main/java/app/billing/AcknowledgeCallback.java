package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Result of acknowledging a Pro purchase (kind 1): nothing more to do, the unlock is stored by
 * BillingManager.acknowledgePurchase.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final int kind;

    public AcknowledgeCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Every response, success or failure, ends here with no further action.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
    }
}
