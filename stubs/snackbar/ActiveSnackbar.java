// Stand-in for snackbar.ActiveSnackbar: R8's name of material's BaseTransientBottomBar as the main
// screen uses it (not served under this name). It wraps the real
// com.google.android.material.snackbar.Snackbar, whose constructor is not open to subclasses.
package snackbar;

import com.google.android.material.snackbar.Snackbar;

public class ActiveSnackbar {
    public final Snackbar snackbar;
    /** Display time in ms, applied by show(); make() sets the requested one. */
    public int duration;

    protected ActiveSnackbar(Snackbar snackbar, int duration) {
        this.snackbar = snackbar;
        this.duration = duration;
    }

    public void show() {
        snackbar.setDuration(duration);
        snackbar.show();
    }

    /** BaseTransientBottomBar.dispatchDismiss(event): dismisses the bar. */
    public void dispatchDismiss(int event) {
        // The event is ignored; dismiss() always reports a manual dismissal.
        snackbar.dismiss();
    }
}
