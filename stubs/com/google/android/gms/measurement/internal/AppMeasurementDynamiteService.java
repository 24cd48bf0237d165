// Stand-in for com.google.android.gms.measurement.internal.AppMeasurementDynamiteService: a library-internal class that the library pieces in the app's sources name (not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public app.events2.AnalyticsApp x;
}
