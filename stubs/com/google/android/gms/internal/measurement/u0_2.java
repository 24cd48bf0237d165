// Stand-in for com.google.android.gms.internal.measurement.u0_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class u0_2 {
    public u0_2(Object... a) { }
}
