// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under an R8 name in this package): the library's logger, f = warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class o0_2 {
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
