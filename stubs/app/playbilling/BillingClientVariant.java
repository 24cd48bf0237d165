// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): the second BillingClientImpl flavour, the same here.
package app.playbilling;

import android.content.Context;

import app.config.PendingPurchasesConfig;

public class BillingClientVariant extends BillingClientCore {
    public BillingClientVariant(PendingPurchasesConfig config, Context context, Object purchasesListener) {
        super(config, context, purchasesListener);
    }

    public BillingClientVariant(PendingPurchasesConfig config, Context context) {
        super(config, context);
    }
}
