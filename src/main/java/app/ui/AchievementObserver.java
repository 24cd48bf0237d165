/*
 * Handles dashboard LiveData updates for DashboardFragment; the constructor's kind picks one of
 * ten branches in onChanged. Kinds 1, 2, 4 and 5 take record lists and unlock achievements through
 * the fragment's dataObservable when averages or counts reach fixed thresholds. Kind 0 hands a
 * non-empty list to a DelayedTask on a background thread. Kind 3 loads or creates today's
 * DailyRecord, caches it in goalViewModel.log and animates the progress display. The default
 * branch sums today's DrinkEntry quantities into that cached record and writes
 * last_today_drink_value first, which kind 3 later uses as its animation start.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Observer;

import app.tasks.DelayedTask;

import app.billing.AppSettings;
import app.billing.GoalCalculator;
import app.billing.ReminderUtils;
import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.ConfigHolder;
import app.garnelor.data.LogSaveTask;
import app.garnelor.data.LogViewModel;
import app.events2.BeverageRepository;

import com.lannero.drinkwaterreminder.service.QuickControlsUpdateService;

import app.model.BeverageItem;
import app.model.DailyRecord;
import app.model.DrinkEntry;

import storage.DailyLogRepository;

import app.prefs.SharedPrefsUtils;

import java.util.Date;
import java.util.List;

public final class AchievementObserver implements Observer {
    /**
     * Selects the branch onChanged runs: values 0 to 8 have their own cases, and any other value
     * falls to the default branch, which expects a list of DrinkEntry.
     */
    public final int kind;

    public final DashboardFragment fragment;

    public AchievementObserver(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The value's type depends on kind (List, Boolean or BeverageItem) and is cast without checks,
     * so each observer must be registered on a source whose type matches its kind, or the cast
     * throws.
     */
    @Override
    public final void onChanged(Object value) {
        DashboardFragment dashboardFragment = fragment;

        switch (this.kind) {
            case 0:
                List logs = (List) value;
                if (logs != null && logs.size() != 0) {
                    // AsyncTask.execute runs the task on AsyncTask's shared serial background
                    // executor, so the list is handled off the main thread; a null or empty list
                    // is ignored.
                    AsyncTask.execute(new DelayedTask(dashboardFragment, 1, logs));
                    return;
                }
                return;
            case 1: // average over 90 days reaches the average goal
                List quarterRecords = (List) value;
                if (quarterRecords != null && quarterRecords.size() != 0) {
                    // Amounts and goals are summed in display units: used as they are in metric
                    // mode, otherwise converted record by record with AppSettings.toDisplayUnit
                    // before adding.
                    int totalDrinkYear = 0;
                    int totalGoalYear = 0;
                    for (DailyRecord currentLog : (List<DailyRecord>) quarterRecords) {
                        totalDrinkYear += dashboardFragment.settings.isMetric() ? currentLog.amount : AppSettings.toDisplayUnit(currentLog.amount);
                        totalGoalYear += dashboardFragment.settings.isMetric() ? currentLog.goal : AppSettings.toDisplayUnit(currentLog.goal);
                    }
                    int averageFromTotal = totalDrinkYear;
                    // Both totals are divided by a fixed 90, not by the list size, so a day with
                    // no record counts as zero. Example: 90 records of 2000 against a goal of 2500
                    // give 180000/90 = 2000 and 225000/90 = 2500, so nothing is unlocked.
                    averageFromTotal = totalDrinkYear != 0 ? averageFromTotal / 90 : 0;
                    if (totalGoalYear != 0) {
                        totalGoalYear /= 90;
                    }
                    // Integer division truncates both averages. When both totals are zero, 0 >= 0
                    // holds and the achievement is unlocked.
                    if (averageFromTotal >= totalGoalYear) {
                        dashboardFragment.dataObservable.unlock("com.lannero.drinkwaterreminder.util.WATER_LORD_UNLOCKED");
                        return;
                    }
                    return;
                }
                return;
            case 2: // at least six times 90 records
                List quarterEntries = (List) value;
                // size / 90 is integer division, so the test first passes at 540 records; 539
                // records give 5.
                if ((quarterEntries != null && quarterEntries.size() != 0) && quarterEntries.size() / 90 >= 6) {
                    dashboardFragment.dataObservable.unlock("com.lannero.drinkwaterreminder.util.AQUA_HERO_UNLOCKED");
                    return;
                }
                return;
            case 3:
                List logDrinks = (List) value;
                // Only the first DailyRecord is used, and an empty list clears the cached log so
                // that a new record is built below; a null list would throw on isEmpty.
                dashboardFragment.goalViewModel.log = !logDrinks.isEmpty() ? (DailyRecord) logDrinks.get(0) : null;

                if (dashboardFragment.goalViewModel.log == null) {
                    dashboardFragment.updateIcons(true);
                    int todayGoal;
                    // The stored amount is used unchanged in metric mode and converted with
                    // toStorageUnit otherwise, so totalOffset always receives the goal in storage
                    // units.
                    if (dashboardFragment.settings.isMetric()) {
                        todayGoal = dashboardFragment.settings.getStoredAmount();
                    } else {
                        todayGoal = AppSettings.toStorageUnit(dashboardFragment.settings.getStoredAmount());
                    }
                    // A GoalCalculator is built with the fragment's context before its static
                    // totalOffset is called, and the instance is not kept.
                    new GoalCalculator(dashboardFragment.getContext());
                    // A new record stores the value from GoalCalculator.totalOffset as its goal, and
                    // the same value is saved to settings.
                    int offset = GoalCalculator.totalOffset(todayGoal);
                    DailyRecord record = new DailyRecord(new Date(), 0, offset);
                    LogViewModel goalViewModel = dashboardFragment.goalViewModel;
                    DailyLogRepository repository = goalViewModel.repository;
                    // The save runs as an asynchronous task, so the record is cached in
                    // goalViewModel.log at once; the rest of this branch and the default branch
                    // read the cache without waiting for the database.
                    new LogSaveTask((ConfigHolder) repository.dao, 0).execute(new DailyRecord[]{record});
                    goalViewModel.log = record;
                    dashboardFragment.settings.saveTotalOffset(offset);
                }

                LogViewModel goalViewModel = dashboardFragment.goalViewModel;
                // When loaded is false, today's amount is saved and animated. When it is true, the
                // flag is reset and the goal is animated instead, so each true value is used up by
                // a single update.
                if (!goalViewModel.loaded) {
                    dashboardFragment.settings.saveTodayAmount(goalViewModel.log.amount);

                    QuickControlsUpdateService.update(dashboardFragment.getContext(), false);

                    // Unlock first strike achievement
                    if (dashboardFragment.settings.getAchievementsList().charAt(0) == '0' && dashboardFragment.goalViewModel.log.amount >= dashboardFragment.goalViewModel.log.goal) {
                        // This runs only while the first character of the achievements string is
                        // '0' and today's amount has reached its goal, for example 2000 against a
                        // goal of 2000.
                        dashboardFragment.dataObservable.unlock("com.lannero.drinkwaterreminder.util.FIRST_STRIKE_UNLOCKED");
                    }

                    if (dashboardFragment.goalViewModel.log != null) {
                        AppSettings appSettings = dashboardFragment.settings;
                        // Holds the amount from before the latest change; the default branch
                        // writes it before overwriting the record. The default of 0 makes the
                        // first animation start from zero.
                        int lastTodayValue = appSettings.sharedPrefs.getInt("last_today_drink_value", 0);
                        int lastAmount;
                        if (!appSettings.isMetric()) {
                            lastAmount = AppSettings.toDisplayUnit(lastTodayValue);
                        } else {
                            lastAmount = lastTodayValue;
                        }

                        // Amounts are animated in tenths
                        lastTodayValue = lastAmount * 10;

                        int todayAmountSettings;
                        if (dashboardFragment.settings.isMetric()) {
                            todayAmountSettings = dashboardFragment.goalViewModel.log.amount;
                        } else {
                            todayAmountSettings = AppSettings.toDisplayUnit(dashboardFragment.goalViewModel.log.amount);
                        }

                        // Both ends are scaled by ten so the animation steps in tenths. A change
                        // from 1500 to 1750 animates from 15000 to 17500, and the listener
                        // receives both ends together with the unit label.
                        todayAmountSettings = todayAmountSettings * 10;
                        ValueAnimator progressAnimation = ValueAnimator.ofInt(lastTodayValue, todayAmountSettings);
                        if (dashboardFragment.settings.isMetric()) {
                            progressAnimation.setInterpolator(new m0.a_2(1));
                            progressAnimation.setDuration(1000L);
                        } else {
                            progressAnimation.setInterpolator(new LinearInterpolator());
                            progressAnimation.setDuration(500L);
                        }
                        String unit = ReminderUtils.getUnitLabel(dashboardFragment.getContext(), 2);
                        progressAnimation.addUpdateListener(new GoalProgressAnimationListener(dashboardFragment, unit, lastTodayValue, todayAmountSettings));
                        progressAnimation.start();
                    }
                } else {
                    // Because the flag is cleared first, the next update from this source takes
                    // the amount-animation path again.
                    goalViewModel.loaded = false;
                    if (goalViewModel.log != null) {
                        int todayAmountSettings;
                        int todayGoalSettings;
                        if (dashboardFragment.settings.isMetric()) {
                            todayAmountSettings = dashboardFragment.goalViewModel.log.amount;
                        } else {
                            todayAmountSettings = AppSettings.toDisplayUnit(dashboardFragment.goalViewModel.log.amount);
                        }

                        if (dashboardFragment.settings.isMetric()) {
                            todayGoalSettings = dashboardFragment.goalViewModel.log.goal;
                        } else {
                            todayGoalSettings = AppSettings.toDisplayUnit(dashboardFragment.goalViewModel.log.goal);
                        }
                        // The goal animates from the value the fragment now shows, displayedGoal,
                        // to today's goal in display units, with no tenths scaling; the display
                        // amount goes to the listener unchanged.
                        ValueAnimator progressAnimation = ValueAnimator.ofInt(dashboardFragment.displayedGoal, todayGoalSettings);
                        if (dashboardFragment.settings.isMetric()) {
                            progressAnimation.setInterpolator(new m0.a_2(1));
                            progressAnimation.setDuration(1000L);
                        } else {
                            progressAnimation.setInterpolator(new LinearInterpolator());
                            progressAnimation.setDuration(500L);
                        }
                        String unit = ReminderUtils.getUnitLabel(dashboardFragment.getContext(), 2);
                        progressAnimation.addUpdateListener(new ProgressAnimationListener(dashboardFragment, todayAmountSettings, unit));
                        progressAnimation.start();
                    }
                }
                // Runs after every kind-3 update, whether or not a record was created or an
                // animation started.
                dashboardFragment.updateReminderState();
                return;
            case 4: // average over 30 days reaches the average goal
                int totalDrinkMonth = 0;
                int totalGoalMonth = 0;

                List monthRecords = (List) value;
                if (monthRecords != null && monthRecords.size() != 0) {
                    for (DailyRecord currentLog : (List<DailyRecord>) monthRecords) {
                        totalDrinkMonth += dashboardFragment.settings.isMetric() ? currentLog.amount : AppSettings.toDisplayUnit(currentLog.amount);
                        totalGoalMonth += dashboardFragment.settings.isMetric() ? currentLog.goal : AppSettings.toDisplayUnit(currentLog.goal);
                    }
                    int averageFromTotal = totalDrinkMonth;
                    // This follows the 90-day rule over 30 days, dividing by a fixed 30. Example:
                    // 20 records of 1500 against a goal of 2000 give 30000/30 = 1000 and 40000/30
                    // = 1333, so nothing is unlocked.
                    averageFromTotal = totalDrinkMonth != 0 ? averageFromTotal / 30 : 0;
                    if (totalGoalMonth != 0) {
                        totalGoalMonth /= 30;
                    }
                    if (averageFromTotal >= totalGoalMonth) {
                        dashboardFragment.dataObservable.unlock("com.lannero.drinkwaterreminder.util.MONTHLY_BOSS_UNLOCKED");
                        return;
                    }
                    return;
                }
                return;
            case 5: // at least four times 30 records
                List monthEntries = (List) value;
                // Integer division makes this test first pass at 120 records; 119 records give 3.
                if ((monthEntries != null && monthEntries.size() != 0) && monthEntries.size() / 30 >= 4) {
                    dashboardFragment.dataObservable.unlock("com.lannero.drinkwaterreminder.util.DEVOTION_UNLOCKED");
                    return;
                }
                return;
            case 6:
                // Any non-null value only triggers a refresh; the value itself is not read.
                if (value != null) {
                    dashboardFragment.refreshPickerValues();
                    return;
                }
                return;
            case 7:
                BeverageItem beverage = (BeverageItem) value;
                // A null value means no beverage is set. The last-used id from settings is looked
                // up; if the repository has no such beverage, the setting is reset to 1 and looked
                // up again, and the result is set on beverageList.
                if (beverage == null) {
                    BeverageViewModel viewModel = dashboardFragment.quickControlsViewModel;
                    androidx.lifecycle.MutableLiveData beverageList = viewModel.beverageList;

                    AppSettings appSettings = viewModel.preferences;

                    Long logBeverageId = appSettings.getLastBeverageId();
                    BeverageRepository beverageRepository = viewModel.repository;
                    BeverageItem lastBeverage = beverageRepository.getBeverageById(logBeverageId);

                    if (lastBeverage == null) {
                        appSettings.sharedPrefs.edit().putLong("last_used_beverage", 1L).apply();
                        lastBeverage = beverageRepository.getBeverageById(appSettings.getLastBeverageId());
                    }

                    beverageList.setValue(lastBeverage);
                } else {
                    AppSettings appSettings = dashboardFragment.settings;
                    // A chosen beverage is stored as the last-used id with apply, which writes to
                    // disk asynchronously, and then the drink type button is updated.
                    appSettings.sharedPrefs.edit().putLong("last_used_beverage", beverage.id).apply();
                    dashboardFragment.updateDrinkTypeButton(beverage);
                }
                return;
            case 8:
                Boolean shouldUpdate = (Boolean) value;
                // Unboxed directly. Only true refreshes the icons, and it passes false, where kind
                // 3 passes true when it creates a record.
                if (shouldUpdate) {
                    dashboardFragment.updateIcons(false);
                    return;
                }
                return;
            default:
                List todayEntries = (List) value;
                int size;
                if (todayEntries != null) {
                    if (dashboardFragment.goalViewModel.log != null) {
                        // This runs only after kind 3 has cached today's record; entries that
                        // arrive earlier update the list but not the stored total.
                        int amountAdded = 0;
                        for (DrinkEntry entry : (List<DrinkEntry>) todayEntries) {
                            amountAdded = amountAdded + entry.quantity;
                        }
                        // The old amount is stored before the new sum replaces it. Example: with
                        // the record at 1500 and entries of 1000 and 750, 1500 is saved and the
                        // record becomes 1750.
                        SharedPrefsUtils.putInt(dashboardFragment.settings.sharedPrefs, "last_today_drink_value", dashboardFragment.goalViewModel.log.amount);
                        LogViewModel viewModel = dashboardFragment.goalViewModel;
                        DailyRecord todayLog = viewModel.log;
                        todayLog.amount = amountAdded;
                        viewModel.updateLog(todayLog);
                    }

                    // The first delivery fills the list and refreshes everything. recentDrinks
                    // then equals todayEntries, so the size comparisons below find no difference
                    // on that call.
                    if (!dashboardFragment.reloadPending) {
                        dashboardFragment.recentDrinks.clear();
                        dashboardFragment.recentDrinks.addAll(todayEntries);
                        dashboardFragment.drinkAdapter.notifyDataSetChanged();
                        dashboardFragment.reloadPending = true;
                    }

                    // A longer list is taken as one insertion at the first differing position, or
                    // at the end when the shared part matches.
                    if (todayEntries.size() > dashboardFragment.recentDrinks.size()) {
                        // Example: old ids [5, 4] and new ids [6, 5, 4] differ at index 0, so row
                        // 0 is inserted. Old [5, 4] and new [5, 4, 3] match up to index 2, so row
                        // 2 is inserted.
                        size = 0;
                        while (true) {
                            if (size >= dashboardFragment.recentDrinks.size()) {
                                dashboardFragment.recentDrinks.clear();
                                dashboardFragment.recentDrinks.addAll(todayEntries);
                                dashboardFragment.drinkAdapter.notifyItemInserted(size);
                                break;
                            }
                            if (((DrinkEntry) dashboardFragment.recentDrinks.get(size)).id != ((DrinkEntry) todayEntries.get(size)).id) {
                                dashboardFragment.recentDrinks.clear();
                                dashboardFragment.recentDrinks.addAll(todayEntries);
                                dashboardFragment.drinkAdapter.notifyItemInserted(size);
                                // When the new row lands at the top, the row pushed down to
                                // position 1 is redrawn as well.
                                if (size == 0 && dashboardFragment.recentDrinks.size() > 0) {
                                    dashboardFragment.drinkAdapter.notifyItemChanged(size + 1);
                                }
                                break;
                            }
                            size++;
                        }
                    } else if (todayEntries.size() < dashboardFragment.recentDrinks.size()) {
                        // A shorter list is treated as one removal at the first differing
                        // position, or at the end. Old ids [6, 5, 4] with new [5, 4] remove row 0
                        // and redraw the new row 0; with new [6, 5] they remove row 2, the new
                        // list's size.
                        size = 0;
                        while (true) {
                            if (size >= todayEntries.size()) {
                                dashboardFragment.recentDrinks.clear();
                                dashboardFragment.recentDrinks.addAll(todayEntries);
                                dashboardFragment.drinkAdapter.notifyItemRemoved(dashboardFragment.recentDrinks.size());
                                break;
                            }
                            if (((DrinkEntry) dashboardFragment.recentDrinks.get(size)).id != ((DrinkEntry) todayEntries.get(size)).id) {
                                dashboardFragment.recentDrinks.clear();
                                dashboardFragment.recentDrinks.addAll(todayEntries);
                                dashboardFragment.drinkAdapter.notifyItemRemoved(size);
                                if (size == 0 && dashboardFragment.recentDrinks.size() > 0) {
                                    dashboardFragment.drinkAdapter.notifyItemChanged(size);
                                }
                                break;
                            }
                            size++;
                        }
                    }

                    // Lists of equal size leave recentDrinks unchanged and send no notification.
                    // The card is shown whenever today has at least one entry.
                    if (todayEntries.size() != 0) {
                        dashboardFragment.reminderCard.setVisibility(View.VISIBLE);
                    } else {
                        dashboardFragment.reminderCard.setVisibility(View.GONE);
                    }
                    return;
                }
                return;
        }
    }
}
