// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under these names): SkuDetailsParams.
package app.dispatch;

import java.util.ArrayList;

public final class QueryParams {
    public final int kind;
    public final boolean flag;
    public ArrayList<String> skuList = new ArrayList<>();

    public QueryParams(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
