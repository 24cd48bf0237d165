// Stand-in for com.google.android.gms.ads.internal.client.zzbe: a Google Mobile Ads internal class (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.ads.internal.client;

public class zzbe {
    public <R> R a(Object... a) { return null; }
    public static com.google.android.gms.ads.internal.client.zzbe zzc(Object... a) { return null; }
}
