// Stand-in for com.google.android.gms.internal.ads.W5: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class W5 {
    public static <R> R c(Object... a) { return null; }
}
