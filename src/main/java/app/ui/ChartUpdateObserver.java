/*
 * Observer whose constructor-set kind picks one of three jobs for the value it receives. Kind 0
 * takes daily records and rebuilds the chart fragment's bar entries as percent-of-goal bars, by
 * day of the selected week, day of month or month of year according to statsMode, then fills the
 * average and percentage labels. Kind 1 writes a per-day average label from the size of an entry
 * list. Any other kind re-queries today's entries and feeds them to a DayProgressObserver bound to
 * a RecyclerView. For kinds 0 and 1, fragment must be a ChartFragment and source a list whose
 * elements 0 and 1 are the period's start and end Dates; otherwise fragment must be a
 * DashboardFragment and source a RecyclerView.
 */
package app.ui;

import android.content.res.Resources;
import android.text.format.DateFormat;

import com.lannero.drinkwaterreminder.R;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.garnelor.data.MainViewModel;
import app.model.DailyRecord;
import app.res.DrawableLoader;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ChartUpdateObserver implements androidx.lifecycle.Observer {
    /**
     * Branch selector for onChanged: 0 builds bars from records, 1 writes the entries-per-day
     * label, and any other value refreshes today's dashboard progress.
     */
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;
    /**
     * Its type depends on kind: a list holding two Dates for kinds 0 and 1, a RecyclerView for the
     * rest.
     */
    public final Object source;

    public ChartUpdateObserver(androidx.fragment.app.Fragment fragment, Object source, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                List<DailyRecord> list = (List) object;
                ChartFragment chartFragment = (ChartFragment)fragment;
                // A fresh list on every call, so a null or empty input leaves the chart with no
                // bars at all.
                chartFragment.barEntries = new ArrayList<>();
                int convert;
                int amountTotal, i, goalTotal;
                int amount, goal;
                int average = 0;
                int percentage;

                // With no records both labels read zero, but control still falls through to the
                // axis range and summary calls after this block.
                if (list == null || list.size() == 0) {
                    String text = String.format(Locale.getDefault(), "%d", 0) + " "
                            + ReminderUtils.getUnitLabel(chartFragment.getContext(), 2) + " "
                            + chartFragment.getString(R.string.label_month_avg);
                    chartFragment.averageText.setText(text);
                    String percent = String.format(Locale.getDefault(), "%d", 0) + chartFragment.getString(R.string.label_unit_percent);
                    chartFragment.percentText.setText(percent);
                } else {
                    // Twelve per-month sums indexed 0 to 11; only statsMode 2 writes to them.
                    ArrayList<Integer> amountCounts = new ArrayList<>(Collections.nCopies(12, 0));
                    chartFragment.barEntries.clear();
                    goalTotal = 0;
                    amountTotal = 0;

                    int j;
                    for (DailyRecord r : list) {
                        // Amounts are converted with AppSettings.convert when not metric, and
                        // every record adds to amountTotal whatever the mode.
                        if (chartFragment.settings.isMetric()) {
                            amount = r.amount;
                        } else {
                            amount = AppSettings.convert(r.amount);
                        }
                        amountTotal += amount;

                        if (chartFragment.statsMode == 0) {
                            if (chartFragment.settings.isMetric()) {
                                convert = r.amount;
                            } else {
                                convert = AppSettings.convert(r.amount);
                            }

                            i = chartFragment.settings.isMetric() ? r.goal : AppSettings.convert(r.goal);

                            // Searches the seven days ending on the last day of the selected
                            // date's week, with j counting back from that day. A record on the
                            // last day matches at j = 0 and gets x = 7; one six days earlier
                            // matches at j = 6 and gets x = 1. A record outside that week adds no
                            // bar but still counts toward both totals.
                            for (j = 0; j <= 6; ++j) {
                                Date periodEnd = r.date;
                                long millis = ReminderUtils.getWeekBounds(chartFragment.selectedDate.getTime()).get(1).getTime();
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(new Date(millis));
                                cal.add(Calendar.DATE, -j);
                                if (ReminderUtils.isSameDay(periodEnd, cal.getTime())) {
                                    // Percentages are capped at 100: 1500 of a 2000 goal gives
                                    // round(75.0) = 75, and 2500 of 2000 gives 100.
                                    if (convert > i) {
                                        percentage = 100;
                                    } else {
                                        percentage = (int)Math.round((double)convert / (double)i * 100.0D);
                                    }

                                    BarEntry entry = new BarEntry((float)(7 - j), (float)percentage);
                                    // The icon marks a met goal, so equality also gets it.
                                    if (convert >= i) {
                                        Resources resources = chartFragment.requireContext().getResources();
                                        Resources.Theme theme = chartFragment.requireContext().getTheme();
                                        entry.setIcon(DrawableLoader.getDrawable(resources, R.drawable.day_selected, theme));
                                    }

                                    chartFragment.barEntries.add(entry);
                                    break;
                                }
                            }
                        } else if (chartFragment.statsMode == 1) {
                            i = chartFragment.settings.isMetric() ? r.goal : AppSettings.convert(r.goal);
                            if (amount > i) {
                                percentage = 100;
                            } else {
                                percentage = (int)Math.round((double)amount / (double)i * 100.0D);
                            }

                            // Day-of-month mode: x is the record's day parsed from "dd", so the
                            // 5th becomes x = 5.
                            BarEntry entry = new BarEntry((float)Integer.parseInt(DateFormat.format("dd", r.date).toString()), (float)percentage);
                            if (amount >= i) {
                                Resources resources = chartFragment.requireContext().getResources();
                                Resources.Theme theme = chartFragment.requireContext().getTheme();
                                entry.setIcon(DrawableLoader.getDrawable(resources, R.drawable.month_selected, theme));
                            }

                            chartFragment.barEntries.add(entry);
                        } else if (chartFragment.statsMode == 2) {
                            // Year mode: "MM" minus one gives the month index, so March adds its
                            // amount to slot 2; these bars are built after the loop.
                            j = Integer.parseInt(DateFormat.format("MM", r.date).toString()) - 1;
                            amountCounts.set(j, amountCounts.get(j) + amount);
                        }

                        if (chartFragment.settings.isMetric()) {
                            goal = r.goal;
                        } else {
                            goal = AppSettings.convert(r.goal);
                        }

                        // goalTotal sums every record's goal in the same units as amountTotal, for
                        // the percentage below.
                        goalTotal += goal;
                    }

                    // When every amount is zero, the text labels read zero (below).
                    if (amountTotal != 0) {
                        Calendar start = Calendar.getInstance();
                        Calendar end = Calendar.getInstance();
                        start.setTime((Date)((ArrayList<?>)source).get(0));
                        end.setTime((Date)((ArrayList<?>)source).get(1));
                        // The day count from ReminderUtils.countDaysSince for the source period
                        // and the tracking start is the divisor for both averages; the amount
                        // variable is reused to hold it.
                        amount = ReminderUtils.countDaysSince(start, end, chartFragment.settings.getTrackingStart());
                        if (amount >= 1) {
                            // Integer division: 14000 over 7 days gives an average of 2000, and a
                            // goalTotal of 14000 gives a per-day goal of 2000, so 100%. Unlike the
                            // bars, this figure is not capped, so a 3000 average against 2000
                            // reads 150.
                            average = amountTotal / amount;
                            percentage = (int)Math.round((double)average / (double)(goalTotal / amount) * 100.0D);
                        } else {
                            percentage = 0;
                        }

                        String text = String.format(Locale.getDefault(), "%d", average) + " " + ReminderUtils.getUnitLabel(chartFragment.getContext(), 2) + " " + chartFragment.getString(R.string.label_month_avg);
                        chartFragment.averageText.setText(text);
                        String percent = String.format(Locale.getDefault(), "%d", percentage) + chartFragment.getString(R.string.label_unit_percent);
                        chartFragment.percentText.setText(percent);
                    } else {
                        chartFragment.averageText.setText(String.format(Locale.getDefault(), "%d", 0) + " " + ReminderUtils.getUnitLabel(chartFragment.getContext(), 2) + " " + chartFragment.getString(R.string.label_month_avg));
                        chartFragment.percentText.setText(String.format(Locale.getDefault(), "%d", 0) + chartFragment.getString(R.string.label_unit_percent));
                    }

                    // One bar per month at x = 1 to 12, including zero-height bars for months with
                    // nothing recorded, so the axis always shows twelve slots.
                    if (chartFragment.statsMode == 2) {
                        for (i = 0; i < 12; ++i) {
                            if (amountCounts.get(i) == 0) {
                                chartFragment.barEntries.add(new BarEntry((float)(i + 1), 0.0F));
                            } else {
                                Calendar cal = Calendar.getInstance();
                                // Start from the first day so switching the month cannot roll over into the next one
                                cal.set(Calendar.DATE, 1);
                                cal.set(Calendar.MONTH, i);
                                // Length of month i in the current year, e.g. 28 for February in a
                                // non-leap year.
                                convert = cal.getActualMaximum(Calendar.DATE);
                                double dayAvg = (double)amountCounts.get(i) / (double)convert;
                                // Compares the month's daily average with the settings' current
                                // daily goal rather than per-record goals: 45000 over a 30-day
                                // month is 1500 a day, 75% of 2000.
                                if (dayAvg > (double)chartFragment.settings.getDailyGoal()) {
                                    percentage = 100;
                                } else {
                                    percentage = (int)Math.round((double)amountCounts.get(i) / (double)convert / (double)chartFragment.settings.getDailyGoal() * 100.0D);
                                }

                                chartFragment.barEntries.add(new BarEntry((float)(i + 1), (float)percentage));
                            }
                        }
                    }
                }

                // Runs on both the empty and non-empty paths, after the bar entries are final.
                ArrayList<Float> range = new ArrayList<>(Collections.nCopies(2, 0.0F));
                chartFragment.setAxisRange(range);
                chartFragment.updateSummary();
                break;

            // Counts entries, not their quantities: 20 entries over 7 days gives 2 by integer
            // division. A null list, or a day count below 1, shows 0.
            case 1:
                List entries = (List)object;
                ChartFragment chartFragment2 = (ChartFragment)fragment;
                if (entries != null) {
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    start.setTime((Date)((ArrayList<?>)source).get(0));
                    end.setTime((Date)((ArrayList<?>)source).get(1));
                    int days = ReminderUtils.countDaysSince(start, end, chartFragment2.settings.getTrackingStart());
                    int avg = 0;
                    if (days >= 1) {
                        avg = entries.size() / days;
                    }

                    String avgText = String.format(Locale.getDefault(), "%d", avg) + " " + chartFragment2.getString(R.string.label_ml_day);
                    chartFragment2.monthlyAverageText.setText(avgText);
                } else {
                    String avgText = String.format(Locale.getDefault(), "%d", 0) + " " + chartFragment2.getString(R.string.label_ml_day);
                    chartFragment2.monthlyAverageText.setText(avgText);
                }
                break;

            default:
                Boolean obj = (Boolean)object;
                DashboardFragment dashboardFragment = (DashboardFragment)fragment;
                RecyclerView recyclerView = (RecyclerView)source;
                // Nothing happens until the RecyclerView has an adapter.
                if (recyclerView.getAdapter() != null) {
                    ArrayList<Date> todayBounds = ReminderUtils.getTodayBounds();
                    MainViewModel viewModel = dashboardFragment.statsViewModel;
                    Date start = todayBounds.get(0);
                    Date end = todayBounds.get(1);
                    // Only the latest of today's queries stays observed.
                    if (dashboardFragment.todayEntries != null) {
                        dashboardFragment.todayEntries.removeObservers(dashboardFragment.getViewLifecycleOwner());
                    }
                    // Kept on the fragment so the next call can detach this query's observers
                    // before replacing it.
                    dashboardFragment.todayEntries = viewModel.repository.getEntriesBetween(start, end);
                    // Tied to the view lifecycle, so delivery stops when the fragment's view is
                    // destroyed.
                    dashboardFragment.todayEntries
                            .observe(dashboardFragment.getViewLifecycleOwner(), new DayProgressObserver(recyclerView, 0));
                }
                break;
        }
    }
}
