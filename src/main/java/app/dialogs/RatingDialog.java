/*
 * Shows a star rating bar in an AlertDialog built from the rating layout. Choosing stars is
 * handled by RatingDialogListener, which records the rating, opens either RateDialog or
 * SupportDialog and dismisses this dialog. No buttons are wired up here, so the stars are the only
 * control this code attaches a listener to.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import com.lannero.drinkwaterreminder.R;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

/**
 * Star rating dialog; RatingDialogListener acts on the chosen value.
 */
public class RatingDialog extends AppCompatDialogFragment {
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AppSettings.getInstance(getContext());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.rating_dialog, null);
        RatingBar stars = dialogView.findViewById(R.id.rtbs);
        ReminderUtils.fixRatingBarOffset(stars);
        stars.setOnRatingBarChangeListener(new RatingDialogListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }
}
