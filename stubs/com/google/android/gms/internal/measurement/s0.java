// Stand-in for com.google.android.gms.internal.measurement.s0: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class s0 {
    public s0(Object... a) { }
}
