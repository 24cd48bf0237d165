// Stand-in for com.google.android.gms.internal.measurement.P3: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class P3 {
    public static com.google.android.gms.internal.measurement.P3 y;
    public <R> R get(Object... a) { return null; }
}
