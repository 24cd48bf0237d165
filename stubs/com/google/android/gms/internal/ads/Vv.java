// Stand-in for com.google.android.gms.internal.ads.Vv: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class Vv {
    public Vv(Object... a) { }
    public <R> R disconnect(Object... a) { return null; }
    public <R> R getService(Object... a) { return null; }
    public boolean isConnected(Object... a) { return false; }
    public boolean isConnecting(Object... a) { return false; }
}
