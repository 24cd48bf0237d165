/*
 * Each action either opens a dialog through the host activity's fragment manager, adds water,
 * steps the amount picker, or opens the past-day log editor. Every dialog is skipped while the
 * fragment has no activity. Any action value above 5 reaches the log-editor branch.
 */
package app.ui;

import android.view.View;

import com.lannero.drinkwaterreminder.R;
import java.util.Calendar;

import app.billing.ReminderUtils;
import app.dialogs.ActivityDialog;
import app.dialogs.CustomGlassDialog;
import app.dialogs.QuantityEditDialog;
import app.prefs.SharedPrefsUtils;
import app.snackbar.SnackbarFactory;

/**
 * Click handler for DashboardFragment views; the action value picks the dialog or step.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;

    public final DashboardFragment fragment;

    public HomeClickListener(DashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The drink button's label sets its mode: while it shows the "choose other drink"
                // text, a tap opens the custom glass dialog instead of adding water.
                if (fragment.drinkTypeButton.getText().equals(fragment.getString(R.string.choose_other_drink))) {
                    if (fragment.getActivity() != null)
                        new CustomGlassDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
                } else {
                    fragment.addWater();
                }
                break;
            case 1:
                if (fragment.getActivity() != null)
                    new ActivityDialog().show(fragment.getActivity().getSupportFragmentManager(), "physical_activity");
                break;
            case 2:
                if (fragment.getActivity() != null)
                    new ActivityDialog().show(fragment.getActivity().getSupportFragmentManager(), "weather");
                break;
            case 3:
                if (fragment.getActivity() != null)
                    new QuantityEditDialog().show(fragment.getActivity().getSupportFragmentManager(), null);
                break;
            // Actions 4 and 5 step the amount picker by one: to the next smaller and the next larger amount.
            case 4:
                fragment.amountPicker.smoothScroll(false, 1);
                break;
            case 5:
                fragment.amountPicker.smoothScroll(true, 1);
                break;

            default:
                // The first-use time is loaded into a calendar so its day can be compared with
                // today's.
                Calendar editingCal = Calendar.getInstance();
                editingCal.setTimeInMillis(fragment.settings.getFirstEnterTime());
                // Past logs exist only when first use was on an earlier day. While still on the
                // first day, or while detached, the snackbar is shown for 1500 ms instead.
                if (!ReminderUtils.isSameDay(Calendar.getInstance().getTime(), editingCal.getTime()) && fragment.getActivity() != null) {
                    // The editHistoryFromHome flag is stored before DayLogFragment is shown.
                    SharedPrefsUtils.putBoolean(fragment.settings.prefs, "editHistoryFromHome", true);
                    fragment.tutorialHelper.showFragment(DayLogFragment.class, true);
                } else {
                    SnackbarFactory.make(view, fragment.getString(R.string.no_past_logs), 1500).show();
                }
                break;
        }
    }
}
