// Stand-in for com.google.android.gms.internal.measurement.L3_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class L3_2 {
    public static com.google.android.gms.internal.measurement.L3_2 i;
    public static com.google.android.gms.internal.measurement.L3_2 j;
    public <R> R a(Object... a) { return null; }
}
