// Stand-in for com.google.android.gms.common.internal.b_2: an R8-renamed class of Play services common internals (not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.common.internal;

public interface b_2 {
    default void h(b2.b_2 connectionResult) {  }
    default void i(int cause) {  }
    default void m(android.os.Bundle connectionHint) {  }
}
