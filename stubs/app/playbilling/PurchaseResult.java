// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): BillingResult.
package app.playbilling;

public class PurchaseResult {
    public final int responseCode;
    public final String debugMessage;

    public PurchaseResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
