// Stand-in for com.google.android.gms.internal.ads.T4_2: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class T4_2 implements android.content.pm.PackageManager.OnChecksumsReadyListener {
    public void onChecksumsReady(java.util.List<android.content.pm.ApkChecksum> checksums) { }
}
