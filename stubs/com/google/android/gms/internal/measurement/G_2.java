// Stand-in for com.google.android.gms.internal.measurement.G_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class G_2 {
    public static java.lang.ClassLoader a;
    public static <R> R a(Object... a) { return null; }
    public static <R> R b(Object... a) { return null; }
    public static <R> R c(Object... a) { return null; }
}
