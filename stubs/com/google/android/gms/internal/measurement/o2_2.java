// Stand-in for com.google.android.gms.internal.measurement.o2_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class o2_2 {
    public o2_2(Object... a) { }
    public static <R> R d(Object... a) { return null; }
    public static <R> R e(Object... a) { return null; }
}
