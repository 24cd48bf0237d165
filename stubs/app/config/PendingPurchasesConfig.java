// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): PendingPurchasesParams.
package app.config;

public final class PendingPurchasesConfig {
    public final int kind;

    public PendingPurchasesConfig(int kind) {
        this.kind = kind;
    }
}
