// Stand-in for com.google.android.gms.ads.internal.util.client.zzo: a Google Mobile Ads internal class (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.ads.internal.util.client;

public class zzo {
    public static <R> R zzh(Object... a) { return null; }
}
