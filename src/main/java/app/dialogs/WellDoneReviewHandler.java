package app.dialogs;

import android.view.View;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.billing.AppSettings;

/**
 * Click on the well-done dialog's review button once the review flow was granted: it launches the
 * in-app review, and TimeSetListener kind 0 marks the flow finished and closes the dialog when it
 * completes.
 */
public final class WellDoneReviewHandler implements View.OnClickListener {
    public final WellDoneDialog dialog;
    public final ReviewManager manager;
    public final ReviewInfo reviewInfo;
    public final AppSettings settings;

    public WellDoneReviewHandler(WellDoneDialog dialog, ReviewManager manager, ReviewInfo reviewInfo, AppSettings settings) {
        this.dialog = dialog;
        this.manager = manager;
        this.reviewInfo = reviewInfo;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException once the dialog is detached. The Play
        // review task completes whether or not the user saw or rated anything, so completion says
        // nothing about a review.
        manager.launchReviewFlow(dialog.requireActivity(), reviewInfo)
                .addOnCompleteListener(new TimeSetListener(this, 0, settings));
    }
}
