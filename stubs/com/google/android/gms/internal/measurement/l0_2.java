// Stand-in for com.google.android.gms.internal.measurement.l0_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class l0_2 {
    public <R> R a(Object... a) { return null; }
    public <R> R b(Object... a) { return null; }
    public <R> R d(Object... a) { return null; }
    public <R> R e(Object... a) { return null; }
    public <R> R f(Object... a) { return null; }
}
