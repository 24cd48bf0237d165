// Stand-in for com.google.android.gms.internal.ads.Jf: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public interface Jf {
}
