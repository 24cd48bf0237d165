/*
 * Turns a star rating picked in one of two places into stored settings and a follow-up dialog:
 * kind 0 treats the fragment as a WellDoneDialog, and any other kind treats it as an
 * AchievementsFragment. Both paths store the rating as whole stars. Then, only while MainActivity
 * reports itself visible and the host activity is still alive, they open a RateDialog for exactly
 * five stars and a SupportDialog for anything less. The argument differs by kind: a View on the
 * dialog path and the AppSettings to update on the achievements path.
 */
package app.dialogs;

import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import app.billing.AppSettings;
import app.ui.AchievementsFragment;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.activity.MainActivity;

/* Listens for rating changes in the well-done dialog and on the achievements screen */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * Picks the branch in onRatingChanged: 0 for the well-done dialog, any other value for the
     * achievements screen.
     */
    public final int kind;
    public final Fragment fragment;
    /**
     * Its type depends on kind: a View whose context reaches the settings when kind is 0,
     * otherwise the AppSettings instance itself.
     */
    public final Object argument;

    public RatingChangeListener(Fragment fragment, Object argument, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (this.kind) {
            case 0:
                WellDoneDialog wellDoneDialog = (WellDoneDialog) this.fragment;
                // The float is truncated by the cast, so a 4.5-star rating is stored as 4.
                AppSettings.getInstance(wellDoneDialog.getContext()).setRatingAndReport((int) rating);
                if (MainActivity.activityVisible) {
                    // Only an exact 5.0 opens the rate dialog; 4.5 or lower opens the support
                    // dialog instead.
                    if (rating == 5.0f) {
                        // The null and finishing checks keep the dialog from being shown on an
                        // activity that is gone or about to go.
                        if (wellDoneDialog.getActivity() != null && !wellDoneDialog.getActivity().isFinishing()) {
                            new RateDialog().show(wellDoneDialog.getActivity().getSupportFragmentManager(), null);
                        }
                    } else {
                        if (wellDoneDialog.getActivity() != null && !wellDoneDialog.getActivity().isFinishing()) {
                            new SupportDialog().show(wellDoneDialog.getActivity().getSupportFragmentManager(), null);
                        }
                    }
                }
                // Unlike the achievements path, this path marks the rating as shown and dismisses
                // the dialog even when MainActivity is not visible.
                AppSettings.getInstance(((View) this.argument).getContext()).setRatingShownToday(true);
                wellDoneDialog.dismiss();
                return;
            default:
                AchievementsFragment achievementsFragment = (AchievementsFragment) this.fragment;
                AppSettings.getInstance(achievementsFragment.getContext()).setRatingAndReport((int) rating);
                if (MainActivity.activityVisible) {
                    if (rating == 5.0f) {
                        if (achievementsFragment.getActivity() != null && !achievementsFragment.getActivity().isFinishing()) {
                            new RateDialog().show(achievementsFragment.getActivity().getSupportFragmentManager(), null);
                        }
                    } else {
                        if (achievementsFragment.getActivity() != null && !achievementsFragment.getActivity().isFinishing()) {
                            new SupportDialog().show(achievementsFragment.getActivity().getSupportFragmentManager(), null);
                        }
                    }
                    // The prompt is hidden and marked as shown only while the
                    // activity is visible.
                    achievementsFragment.requireView().findViewById(R.id.showRatingFrameLayout).setVisibility(View.GONE);
                    AppSettings appSettings = (AppSettings) this.argument;
                    appSettings.setRatingShownToday(true);
                }
                return;
        }
    }
}
