/*
 * Seeds the app's data through the same write tasks the app uses, then opens the statistics screen
 * from the drawer and reads ChartFragment's bars, pie, texts and streaks. openStats fixes the
 * order: the setup and pro flags, the user row, the caller's records and drinks, a settle, the
 * launch, the drawer click and a second settle. settle pairs host.idle with real sleeps, so work
 * running on other threads can finish before the views are read. Dates are placed by DAY offsets
 * and at noon, so no record sits near a day boundary.
 */
package com.lannero.drinkwaterreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.lifecycle.LifecycleRegistry;

import app.billing.ReminderUtils;
import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.ConfigHolder;
import app.garnelor.data.LogSaveTask;
import app.garnelor.data.LogUpdateTask;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.EntityWriteTask;
import app.garnelor.data.MainViewModel;
import app.garnelor.data.SettingsViewModel;
import app.garnelor.data.UserDataDao;
import app.model.UserStats;
import app.model.DailyRecord;
import app.model.DrinkEntry;
import app.ui.ChartFragment;
import app.ui.DayLogFragment;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.google.android.material.navigation.NavigationView;
import com.lannero.drinkwaterreminder.activity.MainActivity;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Statistics: the period spinner, the bar chart, the beverage pie, the streaks and the history button. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * One day in milliseconds; the arithmetic ignores daylight-saving shifts, which the noon
     * offset in lastWeek leaves room for.
     */
    private static final long DAY = 86_400_000L;

    /** Monday noon of last week, plus {@code days}. */
    private static Date lastWeek(int days) {
        // Seven days back always falls in last week; element 0 of getWeekBounds is taken as that
        // week's Monday.
        Date monday = (Date) ReminderUtils.getWeekBounds(new Date(System.currentTimeMillis() - 7 * DAY)).get(0);
        // Twelve hours past the Monday keeps each date at noon, so lastWeek(0) is Monday noon and
        // lastWeek(6) Sunday noon, even if a day is an hour short or long.
        return new Date(monday.getTime() + 12 * 3_600_000L + days * DAY);
    }

    private static void record(AppHost host, Date day, int amount, int goal) {
        // A new day's record is inserted as the day log does it (LogSaveTask kind 0).
        new LogSaveTask((ConfigHolder) new LogViewModel(host.app).repository.dao, 0)
                .execute(new DailyRecord[] {new DailyRecord(day, amount, goal)});
    }

    private static void drink(AppHost host, Date time, int ml, int beverage) {
        // A fresh MainViewModel per drink gives access to its repository's dao; LogUpdateTask kind
        // 1 writes the one entry with its time, millilitres and beverage id.
        MainViewModel logs = new MainViewModel(host.app);
        new LogUpdateTask((AdsRequestHelper) logs.repository.dao, 1)
                .execute(new DrinkEntry[] {new DrinkEntry(time, ml, beverage)});
    }

    /** Installed {@code days} ago, pro; the caller's data is written, then the drawer opens the statistics. */
    private static ChartFragment openStats(AppHost host, int days, Runnable data) throws Exception {
        StartTest.setupDone(host);
        // firstEnterTime sets how many days ago the app appears to have been installed; callers
        // pass 20 or 3.
        host.prefs().edit().putBoolean("proUnlockPurchased", true)
                .putLong("firstEnterTime", System.currentTimeMillis() - days * DAY).commit();
        // The user's row, as the intro's last step writes it.
        UserStats user = new UserStats();
        user.achievements = "000000000";
        user.measureUnit = "kg, ml";
        user.wakeUpTime = "07:00";
        user.sleepTime = "23:00";
        user.weight = 70;
        user.quantities = "100,200,300,400,500";
        new EntityWriteTask((UserDataDao) new SettingsViewModel(host.app).repository.delegate, 0)
                .execute(new UserStats[] {user});
        data.run();
        // The seeded data settles before the launch, so the chart reads it on first display.
        settle(host);
        Activity main = host.launch(3);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_chart, 0);
        settle(host);
        return (ChartFragment) StartTest.shownFragment(main);
    }

    private static void settle(AppHost host) throws InterruptedException {
        // Fifteen rounds of idle plus a 40 ms sleep give about 600 ms of real time, then one
        // longer idle.
        for (int i = 0; i < 15; i++) {
            host.idle(0);
            Thread.sleep(40);
        }
        host.idle(1000);
    }

    private static List<BarEntry> bars(ChartFragment chart) {
        // Data set 0 of the bar chart holds one entry per bar.
        return ((BarDataSet) chart.barChart.getData().getDataSetByIndex(0)).getEntries();
    }

    private static void choose(AppHost host, ChartFragment chart, int period) throws Exception {
        Spinner spinner = ((MainActivity) chart.requireActivity()).toolbarSpinner;
        // The selection is followed by a settle, since the new period's data arrives the same way
        // as the first.
        spinner.setSelection(period);
        settle(host);
    }

    @Test
    public void lastWeeksBarsArePercentsOfTheGoalAndThePieSplitsTheBeverages() throws Exception {
        AppHost host = new AppHost();
        ChartFragment chart = openStats(host, 20, () -> {
            record(host, lastWeek(0), 1000, 2000);
            record(host, lastWeek(6), 3000, 2000);
            drink(host, lastWeek(0), 300, 1);
            drink(host, lastWeek(0), 700, 2);
        });
        // The seeded days lie in last week, so the chart is moved back one range before reading
        // it.
        chart.previousButton.performClick();
        settle(host);
        host.screenshot(chart.requireActivity(), "statistics");
        List<BarEntry> bars = bars(chart);
        assertEquals(2, bars.size());
        // Monday's bar is 1000 of 2000 ml, that is 50, with no icon; Sunday's 3000 of 2000 is
        // shown as 100, not 150, and only this goal-reaching day carries an icon.
        assertEquals(1f, bars.get(0).getX(), 0f);
        assertEquals(50f, bars.get(0).getY(), 0f);
        assertNull(bars.get(0).getIcon());
        assertEquals(7f, bars.get(1).getX(), 0f);
        assertEquals(100f, bars.get(1).getY(), 0f);
        assertNotNull(bars.get(1).getIcon());
        // The left axis stops at 110, just above the capped 100.
        assertEquals(110f, chart.barChart.getAxisLeft().getAxisMaximum(), 0f);
        // 4000 ml over the 7 days of the week: 571 a day, 100 % of the goal.
        assertTrue(chart.averageText.getText().toString(), chart.averageText.getText().toString().startsWith("571"));
        // The 100 matches the 4000 ml drunk against the two recorded goals of 2000 ml each, while
        // the 571 spreads the same 4000 over all 7 days.
        assertTrue(chart.percentText.getText().toString(), chart.percentText.getText().toString().startsWith("100"));
        PieData pie = chart.pieChart.getData();
        // Beverages 1 and 2 give two slices and two legend rows; the centre text holds their
        // total, 300 + 700 = 1000.
        assertEquals(2, pie.getEntryCount());
        assertEquals(2, chart.recyclerView.getAdapter().getItemCount());
        assertTrue(chart.pieChart.getCenterText().toString().contains("1000"));
    }

    @Test
    public void theSpinnerSwitchesBetweenWeekMonthYearAndAllTime() throws Exception {
        AppHost host = new AppHost();
        ChartFragment chart = openStats(host, 20, () -> {
            // Today's record follows today's drinks (the dashboard recomputes it).
            record(host, new Date(), 1500, 2000);
            // The drink is a minute old, so it counts toward today.
            drink(host, new Date(System.currentTimeMillis() - 60_000L), 1500, 1);
            // A year ago the goal was met, with another goal.
            record(host, new Date(System.currentTimeMillis() - 366 * DAY), 2500, 2500);
        });
        assertEquals(0, chart.statsMode);
        // Counted in week mode, to be compared after the round trip through the other periods.
        int observers = ((LifecycleRegistry) chart.getViewLifecycleOwner().getLifecycle()).getObserverCount();
        choose(host, chart, 1);
        assertEquals(1, chart.statsMode);
        // The chosen period is also stored in stats_spinner.
        assertEquals(1, host.prefs().getInt("stats_spinner", 0));
        assertEquals(1, bars(chart).size());
        // Month mode shows only today's bar: 1500 of 2000 ml is 75.
        assertEquals(75f, bars(chart).get(0).getY(), 0f);
        choose(host, chart, 2);
        // Year mode has one bar per month.
        assertEquals(12, bars(chart).size());
        choose(host, chart, 3);
        assertEquals(3, chart.statsMode);
        assertEquals(chart.getString(R.string.all_time), chart.rangeText.getText().toString());
        // All time has no earlier range, so the previous button is hidden.
        assertEquals(View.INVISIBLE, chart.previousButton.getVisibility());
        // Each year's bar is its share of that year's goals.
        assertEquals(2, bars(chart).size());
        // The older year's 2500 of 2500 gives 100 and this year's 1500 of 2000 gives 75.
        assertEquals(100f, bars(chart).get(0).getY(), 0f);
        assertEquals(75f, bars(chart).get(1).getY(), 0f);
        // Back on the week, only the week's data is observed.
        choose(host, chart, 0);
        // An equal count shows that the month, year and all-time observers were removed again.
        assertEquals(observers, ((LifecycleRegistry) chart.getViewLifecycleOwner().getLifecycle()).getObserverCount());
    }

    @Test
    public void fiveDaysAtTheGoalMakeTheBestStreak() throws Exception {
        AppHost host = new AppHost();
        ChartFragment chart = openStats(host, 20, () -> {
            // Seven days back is below the goal at 500; days 6 to 1 reach 2000 each, a run of 6.
            for (int day = 7; day >= 1; day--) {
                record(host, new Date(System.currentTimeMillis() - day * DAY), day == 7 ? 500 : 2000, 2000);
            }
        });
        assertTrue(chart.bestStreakText.getText().toString(), chart.bestStreakText.getText().toString().endsWith(" 6"));
        // The current streak also reads 6 although today has no record, so an unfinished day does
        // not end it.
        assertEquals("6", chart.currentStreakText.getText().toString());
    }

    @Test
    public void theHistoryButtonOpensTheDayLogAndBackReturns() throws Exception {
        AppHost host = new AppHost();
        // Installed three days ago with no data, so the history button is exercised on an empty
        // chart.
        ChartFragment chart = openStats(host, 3, () -> { });
        MainActivity main = (MainActivity) chart.requireActivity();
        main.findViewById(R.id.view_history).performClick();
        settle(host);
        assertTrue(StartTest.shownFragment(main) instanceof DayLogFragment);
        // Back must remove the day log and show ChartFragment in the container again.
        main.onBackPressed();
        settle(host);
        assertTrue(StartTest.shownFragment(main) instanceof ChartFragment);
    }
}
