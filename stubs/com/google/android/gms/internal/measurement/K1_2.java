// Stand-in for com.google.android.gms.internal.measurement.K1_2: an R8-renamed class of Play services measurement (play-services-measurement, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.measurement;

public class K1_2 {
    public java.util.concurrent.atomic.AtomicBoolean a;
    public java.util.Map<String, String> b;
    public java.util.Map<String, Object> c;
    public java.util.Map<String, Object> d;
    public java.util.Map<String, Object> e;
    public java.util.Map<String, Object> f;
    public Object g;
    public boolean h;
    public String[] i;
    public Object j;
    public static class Array {
    }
}
