// Stand-in for Firebase Remote Config internals (not served here; R8 put them in this package):
// FirebaseRemoteConfigSettings.Builder, field a = minimum fetch interval in seconds.
package com.google.android.gms.internal.ads;

public class K_2 {
    public long a;
}
