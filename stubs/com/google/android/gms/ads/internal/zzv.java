// Stand-in for com.google.android.gms.ads.internal.zzv: a Google Mobile Ads internal class (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.ads.internal;

public class zzv {
    public static <R> R zzC(Object... a) { return null; }
    public static <R> R zzq(Object... a) { return null; }
}
