// Stand-in for com.google.android.gms.internal.measurement.L1_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class L1_2 extends android.database.ContentObserver {
    public L1_2(Object... a) { super(null); }
}
