// Stand-in for com.google.android.gms.internal.ads.lC: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class lC {
    public static Object b;
    public static Object c;
    public static Object d;
    public static Object e;
    public static Object f;
}
