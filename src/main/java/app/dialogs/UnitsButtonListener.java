/*
 * Handles the OK (any kind but 0) and cancel buttons of UnitsDialog. OK saves the checked unit
 * system to settings and to the stored user data and posts a units-changed event. It then
 * recomputes the current log's goal from the daily goal and saves it.
 */
package app.dialogs;

import android.view.View;

import app.billing.AppSettings;
import app.billing.EventBus;
import app.billing.GoalCalculator;
import app.model.DailyRecord;
import app.model.UserStats;

public final class UnitsButtonListener implements View.OnClickListener {

  public final int kind;
  public final UnitsDialog dialog;

  public UnitsButtonListener(UnitsDialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0 -> dialog.dismiss();
      default -> {
        int radioButtonId = dialog.unitsGroup.getCheckedRadioButtonId();
        // With neither radio checked, nothing is saved, but the goal is still recomputed below.
        if (radioButtonId == dialog.metricRadio.getId()) {
          dialog.settings.setUnits("kg, ml");
          EventBus.getInstance()
              .postEvent("com.lannero.drinkwaterreminder.util.SETTINGS_UNITS_STATE_CHANGED");
          UserStats stats = dialog.userViewModel.repository.loadUserData();
          stats.measureUnit = "kg, ml";
          dialog.userViewModel.updateUserData(stats);
        } else if (radioButtonId == dialog.imperialRadio.getId()) {
          dialog.settings.setUnits("lbs, fl oz");
          EventBus.getInstance()
              .postEvent("com.lannero.drinkwaterreminder.util.SETTINGS_UNITS_STATE_CHANGED");
          UserStats stats = dialog.userViewModel.repository.loadUserData();
          stats.measureUnit = "lbs, fl oz";
          dialog.userViewModel.updateUserData(stats);
        }

        // isMetric is read after the new units string is stored; in the non-metric case the daily
        // goal passes through convertVolume before totalOffset.
        int dailyGoal =
            dialog.settings.isMetric()
                ? dialog.settings.getDailyGoal()
                : AppSettings.convertVolume(dialog.settings.getDailyGoal());
        DailyRecord record = dialog.goalViewModel.log;
        GoalCalculator pixelScaler = new GoalCalculator(dialog.getContext());
        int goal = pixelScaler.totalOffset(dailyGoal);
        record.goal = goal;
        dialog.goalViewModel.addLog(record);

        dialog.dismiss();
      }
    }
  }
}
