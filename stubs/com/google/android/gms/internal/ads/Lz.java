// Stand-in for com.google.android.gms.internal.ads.Lz: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class Lz implements com.google.android.gms.internal.ads.Df {
    public java.util.concurrent.ScheduledExecutorService A;
}
