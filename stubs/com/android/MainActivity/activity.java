/**
 * Stand-in for the injected start hook com.android.MainActivity.activity (not in these sources):
 * it loads and does nothing.
 */
package com.android.MainActivity;

import android.content.Context;

public final class activity {
    private activity() {}

    public static void Init(Context context) {
    }
}
