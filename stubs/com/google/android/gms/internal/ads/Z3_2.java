// Stand-in for com.google.android.gms.internal.ads.Z3_2: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class Z3_2 {
    public Z3_2(Object... a) { }
}
