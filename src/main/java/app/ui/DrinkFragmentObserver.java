/*
 * Applies DayLogFragment's LiveData updates, with kind choosing the reaction. Kind 0 sets the
 * beverage icon from the pending entry, kind 1 enables or disables amountLabel, and kind 2 passes
 * a day's entries to showDrinkLogs. Any other kind filters a full entry list to the selected day,
 * updates that day's DailyRecord to the summed quantities, and shows the filtered entries.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.lannero.drinkwaterreminder.R;

import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.garnelor.data.ConfigHolder;
import app.garnelor.data.LogSaveTask;
import app.garnelor.data.LogViewModel;

import app.model.DailyRecord;
import app.model.DrinkEntry;

import storage.DailyLogRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class DrinkFragmentObserver implements Observer {

    public final int kind;

    public final DayLogFragment fragment;

    public DrinkFragmentObserver(DayLogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        DayLogFragment dayLogFragment = fragment;

        switch (kind) {
            case 0:
                DrinkEntry drinkEntry = (DrinkEntry) o;
                int beverage = drinkEntry.beverage;
                if (beverage == 0) {
                    dayLogFragment.beverageIcon.setImageResource(R.drawable.ic_recent_logs_add);
                } else {
                    // Beverage 0 means none, so the icon index is one less than the beverage value
                    // (beverage 3 uses icon 2). Choosing a beverage also moves focus to the amount
                    // field.
                    dayLogFragment.beverageIcon.setImageResource(ReminderUtils.getBeverageIconRes(beverage - 1));
                    if (!dayLogFragment.amountInput.hasFocus()) {
                        dayLogFragment.amountInput.requestFocus();
                    }
                }
                return;

            case 1:
                Boolean enabled = (Boolean) o;
                // Unboxed directly, so a null value would throw.
                dayLogFragment.amountLabel.setEnabled(enabled);
                return;

            case 2:
                dayLogFragment.showDrinkLogs((List<DrinkEntry>) o);
                return;

            default:
                List list = (List) o;
                ArrayList todayEntries = new ArrayList();

                // Keep only the entries of the selected day
                for (DrinkEntry entry : (List<DrinkEntry>) list) {
                    if (ReminderUtils.isSameDay(entry.time, dayLogFragment.selectedDay.getTime())) {
                        todayEntries.add(entry);
                    }
                }

                Date today = dayLogFragment.selectedDay.getTime();

                // Calculate the total amount
                int totalAmount = 0;
                Iterator iterator = todayEntries.iterator();
                while (iterator.hasNext()) {
                    totalAmount += ((DrinkEntry) iterator.next()).quantity;
                }

                LogViewModel viewModel = dayLogFragment.dailyViewModel;
                ArrayList bounds = ReminderUtils.getDayBounds(today);
                Date start = (Date) bounds.get(0);
                Date end = (Date) bounds.get(1);
                // Looks up the stored record that falls inside the selected day's bounds.
                DailyRecord log = viewModel.repository.getRecordBetween(start, end);
                // A record still being saved in the background is the cached one.
                if (log == null && viewModel.log != null && ReminderUtils.isSameDay(viewModel.log.date, today)) {
                    log = viewModel.log;
                }
                if (log == null) {
                    // With no record at all, one is created from the summed amount and the current
                    // goal in storage units, saved in the background, and cached, so an update
                    // arriving before the save completes finds it through the check above.
                    // Example: entries of 250 and 300 create a record with amount 550.
                    int currentGoal;
                    if (dayLogFragment.settings.isMetric()) {
                        currentGoal = dayLogFragment.settings.getStoredAmount();
                    } else {
                        currentGoal = AppSettings.toStorageUnit(dayLogFragment.settings.getStoredAmount());
                    }

                    LogViewModel recordViewModel = dayLogFragment.dailyViewModel;
                    DailyRecord record = new DailyRecord(today, totalAmount, currentGoal);
                    DailyLogRepository repository = recordViewModel.repository;
                    new LogSaveTask((ConfigHolder) repository.dao, 0).execute(new DailyRecord[]{record});
                    recordViewModel.log = record;
                } else {
                    // An existing record has only its amount replaced; its goal stays as stored.
                    log.amount = totalAmount;
                    dayLogFragment.dailyViewModel.updateLog(log);
                }

                // Only the selected day's entries are shown, not the full list.
                dayLogFragment.showDrinkLogs(todayEntries);
                return;
        }
    }
}
