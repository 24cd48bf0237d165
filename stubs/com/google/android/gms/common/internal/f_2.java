// Stand-in for com.google.android.gms.common.internal.f_2: an R8-renamed class of Play services common internals (not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.common.internal;

public class f_2 {
    public Object getService() { return null; }
}
