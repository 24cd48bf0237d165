// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under an R8 name in this package): BillingClient.Builder; a = pending purchases config,
// c = purchases listener, a() = whether the alternative client flavour is wanted (no).
package androidx.emoji2.text;

import android.content.Context;

public final class f_2 {
    public final Context context;
    public Object a;
    public Object c;

    public f_2(Context context) {
        this.context = context;
    }

    public boolean a() {
        return false;
    }
}
