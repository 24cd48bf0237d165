package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The app's short messages at the bottom of the screen: material Snackbar.make.
 */
public final class SnackbarFactory {
    private SnackbarFactory() {
    }

    /**
     * Throws IllegalArgumentException when view has no suitable parent; duration is a LENGTH
     * constant or milliseconds.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return Snackbar.make(view, text, duration);
    }
}
