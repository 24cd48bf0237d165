// Stand-in for com.google.android.gms.internal.ads.At: an R8-renamed class of Google Mobile Ads internals (play-services-ads, not served here). Compile stand-in with only the members the app's code uses.
package com.google.android.gms.internal.ads;

public class At extends Exception {
}
