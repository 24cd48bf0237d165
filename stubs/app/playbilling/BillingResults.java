// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): the library's fixed BillingResults.
package app.playbilling;

public final class BillingResults {
    public static final PurchaseResult clientNotReady = new PurchaseResult(-1, "Service connection is disconnected.");
    public static final PurchaseResult invalidProductType = new PurchaseResult(5, "Invalid product type.");
}
