package app.ui;

import android.text.format.DateFormat;

import androidx.lifecycle.Observer;

import com.lannero.drinkwaterreminder.R;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.model.DailyRecord;
import app.model.UserStats;

/**
 * A class that represents the observer of the data returned from the ViewModel, the data being
 * a List of DailyRecord objects
 * based on the return from the current view, the behaviour will differ(managed from the switch)
 * * */
public final class ChartDataObserver implements Observer {

    public final int type;
    public final ChartFragment fragment;

    // constructor
    public ChartDataObserver(ChartFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // Do the thing depending on the type of the observed data
    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                // per-year chart data

                List<DailyRecord> monthRecords = (List<DailyRecord>) o;
                fragment.barEntries = new ArrayList<>();
                // Holds the x-axis minimum and maximum as years. It stays at 0/0 when there is no
                // data.
                ArrayList<Float> monthXAxis = new ArrayList<>
                        (
                                Collections.nCopies(2, 0f)
                        );
                // With no records, the average and percentage show as 0, but the range is still
                // applied and the chart is still refreshed below.
                if (monthRecords == null || monthRecords.size() == 0) {
                    String totalM = String.format(Locale.getDefault(),
                            "%d", 0) + " " + ReminderUtils.getUnitLabel(fragment.getContext(), 2) + " " + fragment.getString(R.string.statistics_day_sum);
                    fragment.averageText.setText(totalM);
                    String percentM = String.format(Locale.getDefault(),
                            "%d", 0) + fragment.getString(R.string.statistics_percent);
                    fragment.percentText.setText(percentM);
                } else {


                    // list that stores the water intake of the corresponding year in the YEARS
                    // ArrayList
                    int waterYearly = 0, goalYearly = 0, average = 0, percentAv;
                    ArrayList<Integer> YEARS         = new ArrayList<>(),
                            // array storing yearly water values sum
                            AMOUNTS            = new ArrayList<>(),
                            // and the yearly goal sums, on the same index
                            GOALS             = new ArrayList<>();
                    int currYear;
                    for (DailyRecord record : monthRecords) {
                        int amount;
                        if (fragment.settings.usesMetricUnits()) {
                            amount = record.amount;
                        } else {
                            // Amounts and goals are converted to imperial before summing, so every
                            // total and average is in the unit the user selected.
                            amount = AppSettings.toImperial(record.amount);
                        }
                        waterYearly += amount;
                        // year of this record
                        currYear = Integer.parseInt(DateFormat.format("yyyy", record.date).toString());
                        // Adds a year only once. Years are kept sorted, and a 0 sum is inserted at
                        // the same index so AMOUNTS[i] stays the total for YEARS[i].
                        while (!YEARS.contains(currYear)) {
                            // now add the year to the YEARS, as there is not such
                            YEARS.add(currYear);
                            // For the water, make sure to sort the YEARS array correctly
                            Collections.sort(YEARS);
                            // Put 0 in the water quantity array on same index
                            AMOUNTS.add(YEARS.indexOf(currYear),0);
                            GOALS.add(YEARS.indexOf(currYear),0);
                        }
                        // add this record's quantity to the sum of its year
                        int q = AMOUNTS.get(YEARS.indexOf(currYear));
                        AMOUNTS.set(YEARS.indexOf(currYear), q + amount);

                        int goal;
                        if (fragment.settings.usesMetricUnits()) {
                            goal = record.goal;
                        } else {
                            goal = AppSettings.toImperial(record.goal);
                        }

                        goalYearly += goal;
                        GOALS.set(YEARS.indexOf(currYear), GOALS.get(YEARS.indexOf(currYear)) + goal);
                    }

                    // do not show if quantity is 0
                    if (waterYearly != 0) {
                        // current Date
                        long currentInstance = Calendar.getInstance().getTimeInMillis();
                        // get first registered water reminder's day
                        long firstInstance = fragment.settings.getFirstEntryTime();
                        // now compare
                        long diff =  currentInstance - firstInstance ;
                        // percentage variables used when adding entry
                        int percent;

                        // number of days since the first entry, counting today
                        int daysDivider = (int)TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;
                        // daysDivider is at least 1 when the first entry is not in the future.
                        // Example: 2.5 days elapsed gives 2 + 1 = 3.
                        if (daysDivider >= 1) {
                            average = waterYearly / daysDivider;
                            double doubleDaysDivider = daysDivider;
                            // The day count cancels out, so this is total water divided by total
                            // goal. Example: 3000 / 4000 gives 75. A goal total of 0 makes the
                            // division infinite or NaN.
                            percentAv = (int)Math.round(waterYearly / doubleDaysDivider / (goalYearly / doubleDaysDivider) * 100);
                        } else {
                            average = 0;
                            percentAv = 0;
                        }

                        // clear the entries to avoid doubles
                        fragment.barEntries.clear();
                        for (int j = 0; j < YEARS.size(); j++) {
                            // create BarEntry containing the goal achievement of the year
                            double yearSum = AMOUNTS.get(j);
                            // Each year's daily average is compared with that year's daily goal.
                            // Example: 2000 of water against 4000 of goal over 2 days gives 1000 /
                            // 2000 = 50, and values above 100 are capped at 100.
                            double yearDailyGoal = (double) GOALS.get(j) / daysDivider;
                            if (yearSum / daysDivider > yearDailyGoal) {
                                percent = 100;
                            } else {
                                percent = (int) Math.round((AMOUNTS.get(j)
                                        / (double) daysDivider
                                        / yearDailyGoal)
                                        * 100);
                            }

                            // store the Y value for the graph, that is the percentage of the goal for
                            // that year
                            BarEntry entryY = new BarEntry(YEARS.get(j), (float) percent);

                            fragment.barEntries.add(entryY);
                        }

                        // first and last year set the x-axis range
                        monthXAxis.set(0, (float) YEARS.get(0));
                        monthXAxis.set(1, (float) YEARS.get(YEARS.size() - 1));

                        String average_msg = String.format(Locale.getDefault(), "%d", average) + " "
                                + ReminderUtils.getUnitLabel(fragment.getContext(),  2) + " "
                                + fragment.getString(R.string.statistics_day_sum);
                        fragment.averageText.setText(average_msg);

                        // percentage text
                        String percentText = String.format(Locale.getDefault(), "%d", percentAv) + fragment.getString(R.string.statistics_percent);
                        fragment.percentText.setText(percentText);
                    }
                }
                fragment.setXAxisRange(monthXAxis);
                fragment.refreshChart();
                break;
            case 1:

                List<DailyRecord> yearRecords = (List<DailyRecord>) o;
                if (yearRecords != null) {
                    // current Date
                    long currentInstance = Calendar.getInstance().getTimeInMillis();
                    // get first registered water reminder's day
                    long firstInstance = fragment.settings.getFirstEntryTime();
                    // now compare
                    long diff =  currentInstance - firstInstance ;
                    // average number of entries per day
                    int drinksPerDay      = 0;
                    // number of days since the first entry, counting today
                    int daysDivider = (int)TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;
                    if (daysDivider >= 1) {
                        // Integer division. Example: 10 records over 4 days gives 2.
                        drinksPerDay = yearRecords.size() / daysDivider ;
                    }
                    String drinksText = String.format(Locale.getDefault(), "%d", drinksPerDay)
                            + " " + fragment.getString(R.string.statistics_day_average);
                    fragment.drinksAverageText.setText(drinksText);
                } else {
                    String average_msg = String.format(Locale.getDefault(), "%d", 0)
                            + " " + fragment.getString(R.string.statistics_day_average);
                    fragment.drinksAverageText.setText(average_msg);
                }
                break;
            default:

                // Initialize data
                List<DailyRecord> allRecords = (List<DailyRecord>) o;
                // do not show if list is empty
                if (allRecords != null && allRecords.size() != 0) {
                    int changedStats = 0, streak = 0, goldProgress = 0, longest = 0, gold = 0;
                    // Get the highest streak ever for statistics purposes
                    for (DailyRecord record : allRecords) {
                        // A record counts toward the streak when its amount meets or passes its
                        // goal. Every 10 such days in a row earn one gold.
                        if (record.amount >= record.goal) {
                            // The user reached their goal for this day
                            goldProgress++;
                            if (goldProgress == 10) {
                                // 10 day streak reached, update gold achievement
                                gold++;
                                goldProgress = 0;
                            }
                            streak++;
                            if (longest < streak) {
                                // if longest streak was achieved, update it
                                longest = streak;
                            }
                        } else {
                            Date currentDate = Calendar.getInstance().getTime();
                            // Only a day other than today that misses its goal breaks the streak.
                            // Today is still in progress, so a shortfall today does not reset it.
                            if (!ReminderUtils.isSameDay(record.date, currentDate)) {
                                // break the streak
                                streak = 0;
                                goldProgress = 0;
                            }
                        }
                    }                    // update streak and longest streak if needed
                    UserStats stats = fragment.dayViewModel.repository.loadUserData();
                    if (stats != null) {
                        // compare new values, if different then replace
                        if (stats.currentLongestChain != streak) {
                            stats.currentLongestChain = streak;
                            changedStats++;
                        }
                        if (stats.bestLongestChain != longest) {
                            stats.bestLongestChain = longest;
                            changedStats++;
                        }

                        // update in database only if a value changed
                        if (changedStats != 0) {
                            fragment.dayViewModel.updateUserData(stats);
                        }
                        // check for first achievement
                        if (longest >= 5 && stats.achievements.charAt(3) == '0') {
                            // 5 days longest streak achievement
                            fragment.notifier.post("com.lannero.drinkwaterreminder.util.HIGH_FIVE_UNLOCKED");
                        }
                        // check for second achievement, golden chains
                        try {
                            // Character 6 is the flag for five golds. A shorter string throws,
                            // which is caught so the achievement is just skipped.
                            if (gold >= 5 && stats.achievements.charAt(6) == '0') {
                                fragment.notifier.post("com.lannero.drinkwaterreminder.util.CHAIN_MASTER_UNLOCKED");
                            }
                        } catch (StringIndexOutOfBoundsException e) {
                            // not supported string
                        }
                    }
                    // recording current streak
                    String bestSummary = fragment.getString(R.string.statistics_streak_best)
                            + " " + String.format(Locale.getDefault(), "%d", longest);
                    fragment.bestStreakText.setText(bestSummary);
                    String currentSummary = String.format(Locale.getDefault(), "%d", streak);
                    fragment.currentStreakText.setText(currentSummary);
                }
                break;
        }
    }
}
