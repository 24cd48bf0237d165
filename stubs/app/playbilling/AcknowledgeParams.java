// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): AcknowledgePurchaseParams.
package app.playbilling;

public final class AcknowledgeParams {
    public String purchaseToken;
}
