/*
 * Handles every clickable view on ChartFragment, with the action fixed when the listener is built.
 * Action 0 opens the day log, actions 1, 2 and the default show tips, actions 3 and 4 step the
 * shown period back or forward, and action 5 opens a date picker. Each period change ends in
 * ChartFragment.refreshData, which rebuilds the range from selectedDate and re-registers the data
 * observers.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import app.billing.ReminderUtils;
import app.callbacks.Callback;
import app.prefs.SharedPrefsUtils;
import com.google.android.material.snackbar.Snackbar;

import com.lannero.drinkwaterreminder.R;

import java.util.Calendar;

public final class StatsClickListener implements View.OnClickListener {
    public final int action;
    public final ChartFragment owner;

    public StatsClickListener(ChartFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Calendar firstEnter = Calendar.getInstance();
                ChartFragment chartFragment = this.owner;
                firstEnter.setTimeInMillis(chartFragment.settings.getFirstEnterTime());
                // This uses the same first-entry-day test that decides whether the history button
                // is shown at all.
                if (!ReminderUtils.isSameDay(Calendar.getInstance().getTime(), firstEnter.getTime()) && chartFragment.getActivity() != null) {
                    // The "editHistoryFromHome" flag is cleared before the day log opens.
                    SharedPrefsUtils.putBoolean(chartFragment.settings.source, "editHistoryFromHome", false);
                    chartFragment.bannerHelper.showFragment(DayLogFragment.class, true);
                    return;
                }
                // Shown when the first entry was today, so there is no earlier day to list.
                Snackbar.make(view, chartFragment.getString(R.string.history_empty), 1500).show();
                return;
            }
            case 1: {
                ChartFragment fragment = this.owner;
                ChartFragment.showTip(fragment, view, fragment.getString(R.string.cup_tip));
                return;
            }
            case 2: {
                ChartFragment fragment = this.owner;
                ChartFragment.showTip(fragment, view, fragment.getString(R.string.daily_target_tip));
                return;
            }
            case 3: {
                ChartFragment fragment = this.owner;
                // The step is one week, month or year, so in week mode selectedDate moves back
                // seven days. In all-time mode the date is left unchanged, but the data is still
                // reloaded.
                int mode = fragment.statsMode;
                if (mode == 0) {
                    fragment.selectedDate.add(Calendar.DAY_OF_YEAR, -7);
                } else if (mode == 1) {
                    fragment.selectedDate.add(Calendar.MONTH, -1);
                } else if (mode == 2) {
                    fragment.selectedDate.add(Calendar.YEAR, -1);
                }
                fragment.refreshData();
                return;
            }
            case 4: {
                ChartFragment fragment = this.owner;
                int mode = fragment.statsMode;
                // Mirrors action 3, moving selectedDate forward by the same step as the current
                // mode.
                if (mode == 0) {
                    fragment.selectedDate.add(Calendar.DAY_OF_YEAR, 7);
                } else if (mode == 1) {
                    fragment.selectedDate.add(Calendar.MONTH, 1);
                } else if (mode == 2) {
                    fragment.selectedDate.add(Calendar.YEAR, 1);
                }
                fragment.refreshData();
                return;
            }
            case 5: {
                ChartFragment fragment = this.owner;
                // All time has no single date to pick.
                if (fragment.statsMode == 3) {
                    return;
                }
                // The picker opens on the selected date; cancelling it keeps that date.
                // Calendar.MONTH is 0-based.
                com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(new Callback(8, this), fragment.selectedDate.get(Calendar.YEAR), fragment.selectedDate.get(Calendar.MONTH), fragment.selectedDate.get(Calendar.DAY_OF_MONTH));
                FragmentActivity mainActivity = ReminderUtils.getMainActivity(view.getContext());
                picker.setThemeDark(ReminderUtils.isDarkTheme(view.getContext()));
                picker.show(mainActivity.getSupportFragmentManager(), "DatePickerDialog");
                return;
            }
            default: {
                ChartFragment fragment = this.owner;
                ChartFragment.showTip(fragment, view, fragment.getString(R.string.unit_tip));
                return;
            }
        }
    }
}
