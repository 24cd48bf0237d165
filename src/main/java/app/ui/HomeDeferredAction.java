package app.ui;

import android.widget.ScrollView;

import app.dialogs.WellDoneDialog;
import app.prefs.SharedPrefsUtils;
import com.lannero.drinkwaterreminder.R;

/**
 * Runnable posted by DashboardFragment; action 0 shows the well-done dialog, 1 scrolls to the bottom,
 * any other value shows the rating prompt.
 */
public final class HomeDeferredAction implements Runnable {
    public final int action;

    public final DashboardFragment fragment;

    public HomeDeferredAction(DashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // The static ratingDialogShowing flag keeps a second dialog from opening while one is
                // already visible.
                if (!WellDoneDialog.ratingDialogShowing) {
                    // Showing a dialog on a finishing activity would fail, so that case is
                    // skipped.
                    if (!fragment.requireActivity().isFinishing() && fragment.isGoalReached()) {
                        new WellDoneDialog().show(fragment.requireActivity().getSupportFragmentManager(), fragment.getString(R.string.well_done_tip));
                        SharedPrefsUtils.putBoolean(fragment.settings.prefs, "well_done_dialog", true);
                    }
                }
                break;
            }
            case 1: {
                ScrollView scrollView = fragment.scrollView;
                scrollView.smoothScrollTo(0, scrollView.getBottom());
                // Clearing the flag makes this first-log scroll happen only once.
                SharedPrefsUtils.putBoolean(fragment.settings.prefs, "firstTimeAddedGarneLor", false);
                break;
            }
            default:
                this.fragment.showRatingPrompt();
        }
    }
}
