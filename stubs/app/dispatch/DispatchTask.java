// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): the background task of queryPurchasesAsync (kind 1).
package app.dispatch;

import app.playbilling.BillingClientCore;

import java.util.concurrent.Callable;

public final class DispatchTask implements Callable<Object> {
    public final BillingClientCore client;
    public final int kind;
    public final Object listener;

    public DispatchTask(BillingClientCore client, int kind, Object listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.queryPurchases(listener);
        return null;
    }
}
