// Stand-in for com.google.android.gms.common.internal.p_2: an R8-renamed class of Play services common internals (not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.common.internal;

public class p_2 {
    public void writeToParcel(android.os.Parcel dest, int flags) { }
}
