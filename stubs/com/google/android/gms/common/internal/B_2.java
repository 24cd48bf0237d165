// Stand-in for com.google.android.gms.common.internal.B_2: an R8-renamed class of Play services common internals (not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.common.internal;

public class B_2 {
    public static <R> R e(Object... a) { return null; }
    public static <R> R h(Object... a) { return null; }
}
