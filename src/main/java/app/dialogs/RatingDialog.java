package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import com.lannero.drinkwaterreminder.R;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

/**
 * Star rating dialog; RatingChangeListener2 acts on the chosen value.
 */
public class RatingDialog extends i.z_2 {
    @Override
    public final Dialog T() {
        AppSettings.getInstance(k());
        View ratingDialog = L().getLayoutInflater().inflate(R.layout.rating_dialog, null);
        RatingBar stars = (RatingBar) ratingDialog.findViewById(R.id.rtbs);
        ReminderUtils.fixRatingBarOffset(stars);
        stars.setOnRatingBarChangeListener(new RatingChangeListener2(this));
        r1.h_2 builder = new r1.h_2(L());
        ((i.d_2) builder.y).i = ratingDialog;
        return builder.d();
    }
}
