// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): BillingFlowParams, filled field by field by BillingManager.
package app.playbilling;

import app.flow.UpdateParams;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseFlowParams {
    public boolean hasPackageName;
    public UpdateParams subscriptionUpdateParams;
    public ArrayList<SkuDetails> skuDetails;
    public List products;
}
