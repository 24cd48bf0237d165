// Stand-in for com.google.android.gms.ads.internal.util.client.zzx: a Google Mobile Ads internal class (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.ads.internal.util.client;

public class zzx {
    public int zzc(Object... a) { return 0; }
    public boolean zzd(Object... a) { return false; }
}
