// Stand-in for com.google.android.gms.internal.measurement.h3_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class h3_2 {
    public static com.google.android.gms.internal.measurement.h3_2 a;
    public static com.google.android.gms.internal.measurement.h3_2 c0;
    public <R> R a(Object... a) { return null; }
}
