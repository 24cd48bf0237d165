// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): BillingFlowParams.SubscriptionUpdateParams (unused for one-time products).
package app.flow;

public final class UpdateParams {
    public final int kind;

    public UpdateParams(int kind) {
        this.kind = kind;
    }
}
