// Stand-in for com.google.android.gms.common.internal.e_2: an R8-renamed class of Play services common internals (not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.common.internal;

public interface e_2 {
    default void e(android.os.Bundle bundle) { }
}
