// Stand-in for com.google.android.gms.ads.internal.util.zze: a Google Mobile Ads internal class (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.ads.internal.util;

public class zze {
    public static <R> R zza(Object... a) { return null; }
}
