/*
 * Handles the two buttons of ActivityDialog. Kind 0 only dismisses; any other kind applies the
 * choice. Applying reads the dialog's selectedIndex and setDefault fields and its shared log view
 * model. It swaps the old option's goal addition for the new one, saves the daily goal and
 * reschedules reminders. Last, it stores the default-switch state and dismisses.
 */
package app.dialogs;

import android.view.View;

import app.billing.ReminderUtils;
import app.model.DailyRecord;
import app.prefs.SharedPrefsUtils;

public final class ActivityButtonListener implements View.OnClickListener {

  public final int kind;
  public final ActivityDialog dialog;

  public ActivityButtonListener(ActivityDialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0 -> dialog.dismiss();
      default -> {
        // A tag of "weather" picks the weather option, and any other tag is treated as physical
        // activity; the flag is true when the highlighted row differs from the stored option.
        boolean selectionChanged =
            dialog.activityType.equals("weather")
                ? dialog.settings.getWeatherOption() != dialog.selectedIndex
                : dialog.settings.getActivityOption() != dialog.selectedIndex;
        if (selectionChanged) {
          // Starts from the current log goal: with a goal of 2000, an old option adding 250 and a
          // new one adding 500, the result is 2000 − 250 + 500 = 2250.
          int goal = dialog.goalViewModel.log.goal;
          // Remove the addition of the previously selected option
          if (dialog.activityType.equals("weather")) {
            goal -=
                dialog.calculator.roundedScaledValue(dialog.settings.getWeatherOption(), true);
            SharedPrefsUtils.putInt(
                dialog.settings.preferences, "addition_weather", dialog.selectedIndex);
          } else {
            goal -=
                dialog.calculator.roundedScaledValue(dialog.settings.getActivityOption(), false);
            SharedPrefsUtils.putInt(
                dialog.settings.preferences, "physical_activity", dialog.selectedIndex);
          }
          // Add the addition of the newly selected option
          goal +=
              dialog.calculator.roundedScaledValue(
                  dialog.selectedIndex, dialog.activityType.equals("weather"));
          DailyRecord dailyRecord = dialog.goalViewModel.log;
          dailyRecord.goal = goal;
          dialog.goalViewModel.addLog(dailyRecord);
          dialog.settings.setDailyGoal(goal);
          dialog.goalViewModel.loaded = true;
          // Observers of status get true after a goal change and false when the selection was left
          // as it was.
          dialog.goalViewModel.status.setValue(true);
          ReminderUtils.scheduleReminders(dialog.getContext());
        } else {
          dialog.goalViewModel.status.setValue(false);
        }

        // The switch state is stored whether or not the selection changed.
        if (dialog.activityType.equals("weather")) {
          SharedPrefsUtils.putBoolean(
              dialog.settings.preferences, "weatherSetDefault", dialog.setDefault);
        } else {
          SharedPrefsUtils.putBoolean(
              dialog.settings.preferences,
              "physicalActivitySetDefault",
              dialog.setDefault);
        }
        // With the switch on, the selected index is also stored when it matches the stored option.
        if (dialog.setDefault) {
          if (dialog.activityType.equals("weather")) {
            SharedPrefsUtils.putInt(
                dialog.settings.preferences, "addition_weather", dialog.selectedIndex);
          } else {
            SharedPrefsUtils.putInt(
                dialog.settings.preferences, "physical_activity", dialog.selectedIndex);
          }
        }
        dialog.dismiss();
      }
    }
  }
}
