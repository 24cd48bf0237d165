// Stand-in for com.google.android.gms.internal.ads.N6: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class N6 {
    public N6(Object... a) { }
    public Object A;
    public Object B;
    public Object C;
    public Object y;
}
