// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): the timeout callback of queryPurchasesAsync (kind 26); the stand-in never
// times out.
package app.tasks;

public final class TaskCallback implements Runnable {
    public final Object client;
    public final int kind;
    public final Object listener;

    public TaskCallback(Object client, int kind, Object listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
