// Stand-in for com.google.android.gms.internal.ads.Rv: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class Rv {
    public <R> R d(Object... a) { return null; }
}
