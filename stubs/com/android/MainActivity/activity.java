package com.android.MainActivity;

import android.content.Context;

/**
 * Stand-in for the injected start hook com.android.MainActivity.activity (not in these sources):
 * it loads and does nothing.
 */
public final class activity {
    private activity() {}

    public static void Init(Context context) {
    }
}
