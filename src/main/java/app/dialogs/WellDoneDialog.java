package app.dialogs;

import G3.u0_2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lannero.drinkwaterreminder.R;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

/**
 * Post-goal dialog. It offers the in-app review when the stored rating is 5; otherwise it may
 * offer a star rating instead.
 */
public class WellDoneDialog extends i.z_2 {
    /**
     * True while a WellDoneDialog exists; set in T and cleared on dismiss or by the rate button.
     */
    public static boolean ratingDialogShowing = false;

    @Override
    public final Dialog T() {
        ratingDialogShowing = true;
        View wellDone = L().getLayoutInflater().inflate(R.layout.well_done, null);
        final AppSettings settings = AppSettings.getInstance(k());
        ImageView star = (ImageView) wellDone.findViewById(R.id.imstar);
        final Button rateButton = (Button) wellDone.findViewById(R.id.btrate);
        rateButton.setOnClickListener(new ConfirmClickListener(0, this));
        ((TextView) wellDone.findViewById(R.id.tvwatertip)).setText(V);
        // A missing key counts as enabled, so new installs can be asked to rate.
        boolean nowHasToShowRatingDialog = ((SharedPreferences) settings.source).getBoolean("showRatingEnabled", true);
        if (nowHasToShowRatingDialog && ((SharedPreferences) settings.source).getInt("rating", 0) == 5) {
            // request the in-app review flow
            A2.t_2 result;
            Context context = M();
            Context applicationContext = context.getApplicationContext();
            // Use the application context when there is one, so the review manager does not keep
            // the caller's context.
            if (applicationContext != null) {
                context = applicationContext;
            }
            final AppSettings finalSettings = settings;
            final View finalView = wellDone;
            i3.f_2 reviewManager = new i3.f_2(context);
            AppSettings reviewHolder = new AppSettings(reviewManager);
            i3.f_2 manager = (i3.f_2) reviewHolder.source;
            final Object[] logArgs = {manager.b};
            E0.a_2 logger = i3.f_2.c;
            logger.g("requestInAppReview (%s)", logArgs);
            final j3.j connection = manager.a;
            // With no store connection, result becomes an already-failed task with status -1. It
            // still reaches the same handler, so the failure path runs.
            if (connection == null) {
                final Object[] noArgs = new Object[0];
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", E0.a_2.i(logger.x, "Play Store app is either not installed or not the official version", noArgs));
                }
                HashMap errorMessages = k3.a_2.a;
                Integer errorCode = -1;
                // Example: code -1 with no entry in the map gives "Review Error(-1): ".
                String message = String.format(Locale.getDefault(), "Review Error(%d): %s", errorCode,
                        !errorMessages.containsKey(errorCode) ? ""
                        : (String) errorMessages.get(errorCode)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) k3.a_2.b.get(errorCode) + ")");
                result = u0_2.n(new c2.j(new Status(-1, message, null, null)));
            } else {
                A2.i_2 completionSource = new A2.i_2();
                j3.g request = new j3.g(connection, completionSource, completionSource, new i3.d_2(manager, completionSource, completionSource));
                connection.a().post(request);
                result = completionSource.a;
            }
            result.b(new ConfigFetchHandler(this, rateButton, reviewHolder, finalSettings, finalView));
        } else if (((SharedPreferences) settings.source).getBoolean("showRatingEnabled", true) && settings.hasFourHoursElapsed() && !((SharedPreferences) settings.source).getBoolean("ratingShownToday", false)) {
            showRatingBar(wellDone);
        }
        r1.h_2 builder = new r1.h_2(L());
        ((i.d_2) builder.y).i = wellDone;
        return builder.d();
    }

    /**
     * Swaps the rate button for the star bar. Listener mode 0 handles the chosen rating.
     */
    public final void showRatingBar(View view) {
        view.findViewById(R.id.btrate).setVisibility(View.GONE);
        view.findViewById(R.id.rtbst).setVisibility(View.VISIBLE);
        RatingBar stars = (RatingBar) view.findViewById(R.id.rtbs);
        ReminderUtils.fixRatingBarOffset(stars);
        stars.setOnRatingBarChangeListener(new RatingChangeListener(this, view, 0));
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ratingDialogShowing = false;
        super.onDismiss(dialogInterface);
    }
}
