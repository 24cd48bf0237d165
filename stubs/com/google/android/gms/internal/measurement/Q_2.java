// Stand-in for com.google.android.gms.internal.measurement.Q_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class Q_2 {
    public Q_2(Object... a) { }
    public <R> R postDelayed(Object... a) { return null; }
    public <R> R removeCallbacks(Object... a) { return null; }
}
