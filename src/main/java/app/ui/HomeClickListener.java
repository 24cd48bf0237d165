package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import java.util.Calendar;

import app.billing.ReminderUtils;
import app.dialogs.ActivityDialog;
import app.dialogs.CustomGlassDialog;
import app.dialogs.QuantityEditDialog;
import app.prefs.SharedPrefsUtils;
import app.util.SnackbarFactory;

/**
 * Click handler for HomeFragment views; the action value picks the dialog or step.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;

    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                HomeFragment homeFragment = fragment;
                // When the button shows this string resource a custom glass must be defined first,
                // otherwise the current glass is added.
                if (homeFragment.drinkTypeButton.getText().equals(homeFragment.o(2131951657))) {
                    if (homeFragment.h() != null)
                        new CustomGlassDialog().W(homeFragment.h().o(), null);
                } else {
                    homeFragment.addWater();
                }
                break;
            case 1:
                androidx.fragment.app.q_2 activityFragment = fragment;
                if (activityFragment.h() != null)
                    new ActivityDialog().W(activityFragment.h().o(), "physical_activity");
                break;
            case 2:
                androidx.fragment.app.q_2 weatherFragment = fragment;
                if (weatherFragment.h() != null)
                    new ActivityDialog().W(weatherFragment.h().o(), "weather");
                break;
            case 3:
                androidx.fragment.app.q_2 quantityFragment = fragment;
                if (quantityFragment.h() != null)
                    new QuantityEditDialog().W(quantityFragment.h().o(), null);
                break;
            // Actions 4 and 5 lock and unlock input on the amount picker.
            case 4:
                fragment.amountPicker.setInteractive(false);
                break;
            case 5:
                fragment.amountPicker.setInteractive(true);
                break;

            default:
                Calendar editingCal = Calendar.getInstance();
                HomeFragment historyFragment = fragment;
                editingCal.setTimeInMillis(historyFragment.settings.getHistoryDateMillis());
                // Only a past day is edited in the day log; when the chosen date is today a short
                // snackbar is shown.
                if (!ReminderUtils.isSameDay(Calendar.getInstance().getTime(), editingCal.getTime()) && historyFragment.h() != null) {
                    // This flag tells the day log that the edit came from the home screen.
                    SharedPrefsUtils.putBoolean((SharedPreferences) historyFragment.settings.prefs, "editHistoryFromHome", true);
                    historyFragment.tutorialHelper.navigateTo(DayLogFragment.class, true);
                } else {
                    SnackbarFactory.make(view, historyFragment.o(2131952134), 1500).show();
                }
                break;
        }
    }
}
