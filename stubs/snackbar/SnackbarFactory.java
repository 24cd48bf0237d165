// Stand-in for snackbar.SnackbarFactory: R8's name of material's Snackbar (not served under this
// name); make/setAction/show go to the real com.google.android.material.snackbar.Snackbar.
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarFactory extends ActiveSnackbar {
    private SnackbarFactory(Snackbar snackbar, int duration) {
        super(snackbar, duration);
    }

    public static SnackbarFactory make(View view, CharSequence text, int duration) {
        return new SnackbarFactory(Snackbar.make(view, text, duration), duration);
    }

    public SnackbarFactory setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }
}
