// Stand-in for com.google.android.gms.common.internal.D_2: an R8-renamed class of Play services common internals (not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.common.internal;

public class D_2 implements android.os.Parcelable.Creator {
    public D_2(Object... a) { }
    public Object createFromParcel(android.os.Parcel parcel) { return null; }
    public Object[] newArray(int size) { return new Object[size]; }
}
