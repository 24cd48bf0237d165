// Stand-in for com.google.android.gms.internal.ads.U5: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class U5 {
    public <R> R zza(Object... a) { return null; }
    public <R> R zzda(Object... a) { return null; }
}
