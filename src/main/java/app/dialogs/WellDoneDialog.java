/*
 * Shows a congratulation dialog whose tip text is the fragment's tag and whose rate button closes
 * it through ConfirmClickListener action 0. If rating prompts are still enabled, a stored rating
 * of 5 starts the in-app review flow and hands its result to ConfigFetchHandler. Otherwise, once
 * AppSettings reports that four hours have elapsed and no prompt was shown today, the rate button
 * is swapped for a star bar. A static flag is raised on creation and lowered on dismiss.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lannero.drinkwaterreminder.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.HashMap;
import java.util.Locale;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

public class WellDoneDialog extends AppCompatDialogFragment {
    /**
     * True while a WellDoneDialog exists; set in onCreateDialog and cleared on dismiss or by the rate button.
     */
    public static boolean ratingDialogShowing = false;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        ratingDialogShowing = true;
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.well_done, null);
        final AppSettings settings = AppSettings.getInstance(getContext());
        final Button rateButton = dialogView.findViewById(R.id.btrate);
        rateButton.setOnClickListener(new ConfirmClickListener(0, this));
        ((TextView) dialogView.findViewById(R.id.tvwatertip)).setText(getTag());
        // Both branches require showRatingEnabled, which defaults to true; with a saved rating
        // other than 5, only the elapsed-time branch can show the stars.
        boolean nowHasToShowRatingDialog = settings.source.getBoolean("showRatingEnabled", true);
        if (nowHasToShowRatingDialog && settings.source.getInt("rating", 0) == 5) {
            // request the in-app review flow
            Context context = requireContext();
            // The application context is used when it is available, so the review manager gets a
            // context that outlives this fragment.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            Task result = reviewManager.requestReviewFlow();
            result.addOnCompleteListener(new ConfigFetchHandler(this, rateButton, reviewManager, settings, dialogView));
        } else if (settings.source.getBoolean("showRatingEnabled", true) && settings.hasFourHoursElapsed() && !settings.source.getBoolean("ratingShownToday", false)) {
            showRatingBar(dialogView);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * Hides the rate button and reveals the star row; the stars get a RatingChangeListener in mode
     * 0 that receives both this dialog and the view.
     */
    public final void showRatingBar(View view) {
        view.findViewById(R.id.btrate).setVisibility(View.GONE);
        view.findViewById(R.id.rtbst).setVisibility(View.VISIBLE);
        RatingBar stars = view.findViewById(R.id.rtbs);
        ReminderUtils.fixRatingBarOffset(stars);
        stars.setOnRatingBarChangeListener(new RatingChangeListener(this, view, 0));
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ratingDialogShowing = false;
        super.onDismiss(dialogInterface);
    }
}
