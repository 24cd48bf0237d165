// Stand-in for Google Play Billing internals (not served here; R8 inlined them into BillingManager
// under an R8 name in this package): ImmutableList, C = the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class S_2 {
    public static final List C = Collections.emptyList();
}
