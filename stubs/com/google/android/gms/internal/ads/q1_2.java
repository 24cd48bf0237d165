// Stand-in for com.google.android.gms.internal.ads.q1_2: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class q1_2 {
    public Object A;
    public Object B;
    public Object x;
    public Object y;
}
