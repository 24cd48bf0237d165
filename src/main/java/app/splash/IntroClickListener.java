/*
 * Turns clicks on the intro screen into settings changes, selected by the action number given at
 * construction. Action 0 handles the gender buttons. Action 1 finishes the intro: it writes an
 * initial UserStats record built from the activity's settings and then hands control back to the
 * activity. Action 2 opens a time picker for the end time, and any other action opens one for the
 * start time. Every branch reads or writes the owning IntroActivity's settings, so each listener
 * instance is bound to one activity.
 */
package app.splash;

import app.callbacks.Callback;

import android.text.format.DateFormat;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.network.ConsentErrorCallback;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.activity.IntroActivity;

import app.garnelor.data.EntityWriteTask;
import app.garnelor.data.UserDataDao;

import java.util.Calendar;
import java.util.Locale;

import app.model.UserStats;

import prefs.SharedPrefsUtils;

import timepicker.TimePickerFragment;

import app.billing.AppSettings;
import app.billing.PermissionChecker;
import app.billing.ReminderUtils;

/**
 * Click listener for IntroActivity: gender buttons, finishing the intro and the start/end time pickers.
 */
public final class IntroClickListener implements View.OnClickListener {

    /**
     * Fixed per instance; onClick switches on it, so one class serves several buttons.
     */
    public final int action;
    public final IntroActivity activity;

    public IntroClickListener(IntroActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                view.clearAnimation();
                AppSettings appSettings = AppSettings.getInstance(view.getContext());

                // Each gender button's tag is its selected flag. The gender is stored (male 0,
                // female 1) and the selection is redrawn only when the clicked button was not
                // already selected.
                if (view.getTag().equals(false)) {

                    if (view.getId() == R.id.maleButton) {
                        SharedPrefsUtils.putInt(appSettings.prefs, "gender", 0);
                    } else if (view.getId() == R.id.femaleButton) {
                        SharedPrefsUtils.putInt(appSettings.prefs, "gender", 1);
                    }

                    activity.updateSelection();
                }

                // All tags are reset and then only the clicked button is marked, so exactly one
                // gender button carries true afterwards.
                for (AppCompatButton button : activity.genderButtons) {
                    button.setTag(false);
                }

                view.setTag(true);
                break;
            }
            case 1: {
                // Reminders are rescheduled only when scheduling is permitted. Either way the
                // intro still completes.
                if (PermissionChecker.canScheduleReminders(activity)) {
                    ReminderUtils.rescheduleReminders(activity.getBaseContext());
                }
                // Times are formatted as zero-padded HH:mm. For example, hour 7 and minute 5 give
                // "07:05".
                String startTime = String.format(Locale.getDefault(), "%02d", activity.settings.getStartTime().get(Calendar.HOUR_OF_DAY)) + ":"
                        + String.format(Locale.getDefault(), "%02d", activity.settings.getStartTime().get(Calendar.MINUTE));
                String endTime = String.format(Locale.getDefault(), "%02d", activity.settings.getEndTime().get(Calendar.HOUR_OF_DAY)) + ":"
                        + String.format(Locale.getDefault(), "%02d", activity.settings.getEndTime().get(Calendar.MINUTE));
                int weight = activity.settings.getWeight();
                String measureUnits = activity.settings.prefs.getString("measure_units", "kg, ml");
                String achievements = activity.settings.getAchievementsList();
                // The preset drink sizes depend on the units setting: the first list is used only
                // for "lbs, fl oz", and any other value gets the second.
                String quantityOptions = activity.settings.prefs.getString("measure_units", "kg, ml").equals("lbs, fl oz")
                        ? "118,237,355,473,591" : "100,200,300,400,500";
                UserStats stats = new UserStats();
                stats.weight = weight;
                stats.gender = activity.settings.getGender();
                stats.measureUnit = measureUnits;
                stats.wakeUpTime = startTime;
                stats.sleepTime = endTime;
                stats.achievements = achievements;
                // A new user starts with both streak counters at zero.
                stats.currentLongestChain = 0;
                stats.bestLongestChain = 0;
                stats.quantities = quantityOptions;
                ConsentErrorCallback repository = activity.statsManager.repository;
                UserDataDao dao = (UserDataDao) repository.delegate;
                // Hands the record to EntityWriteTask with mode 0, using the DAO held as the
                // repository's delegate.
                new EntityWriteTask(dao, 0).execute(new UserStats[]{stats});
                SharedPrefsUtils.putBoolean(activity.settings.prefs, "introShown", false);
                // Records the current day stamp as the last one seen, before the activity finishes
                // the intro.
                activity.settings.setLastDayStamp(activity.settings.getDayStamp());
                activity.finishIntro();
                break;
            }
            case 2:
                // The picker opens at the currently stored end hour and minute, and uses 24-hour
                // mode when the device's format setting asks for it.
                TimePickerFragment.newInstance(new Callback(28, this), activity.settings.getEndTime().get(Calendar.HOUR_OF_DAY),
                        activity.settings.getEndTime().get(Calendar.MINUTE), DateFormat.is24HourFormat(view.getContext()))
                        .show(activity.getSupportFragmentManager(), "TimePickerDialogEndTime");
                break;
            // Any action other than 0 to 2 falls here and edits the start time, again starting
            // from the stored value.
            default:
                TimePickerFragment.newInstance(new Callback(29, this), activity.settings.getStartTime().get(Calendar.HOUR_OF_DAY),
                        activity.settings.getStartTime().get(Calendar.MINUTE), DateFormat.is24HourFormat(view.getContext()))
                        .show(activity.getSupportFragmentManager(), "TimePickerDialogStartTime");
                break;
        }
    }
}
