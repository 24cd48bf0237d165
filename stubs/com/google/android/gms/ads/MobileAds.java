// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean appMuted;

    /** Completes at once; the listener is called on the main thread, as the SDK does. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    /**
     * Only stored here, while the SDK applies it to the sound of its ads.
     */
    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
