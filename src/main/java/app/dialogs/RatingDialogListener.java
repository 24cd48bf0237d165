/*
 * Handles a star choice in RatingDialog: exactly five stars opens RateDialog, and anything lower
 * opens SupportDialog. The whole-star value is then stored, and the rating dialog is dismissed.
 */
package app.dialogs;

import android.widget.RatingBar;

import com.lannero.drinkwaterreminder.activity.MainActivity;

import app.billing.AppSettings;

public final class RatingDialogListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialog ratingDialog;

    public RatingDialogListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // When the main activity isn't flagged as visible, the change is ignored and the dialog
        // stays open.
        if (MainActivity.activityVisible) {
            AppSettings settings = AppSettings.getInstance(ratingDialog.requireContext());
            settings.setRatingShownToday(true);

            // Only exactly 5.0 counts as five stars; 4.5 or 4.0 lead to SupportDialog.
            if (rating == 5.0f) {
                if (ratingDialog.getActivity() != null) {
                    RateDialog rateDialog = new RateDialog();
                    rateDialog.show(ratingDialog.getActivity().getSupportFragmentManager(), null);
                }
            } else {
                if (ratingDialog.getActivity() != null) {
                    SupportDialog supportDialog = new SupportDialog();
                    supportDialog.show(ratingDialog.getActivity().getSupportFragmentManager(), null);
                }
            }
            // The cast truncates toward zero, so 4.5 is saved as 4.
            AppSettings.getInstance(ratingDialog.getContext()).setRatingAndReport((int) rating);
            ratingDialog.dismiss();
        }
    }
}
