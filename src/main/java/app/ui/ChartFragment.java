/*
 * Shows the user's drink statistics for a week, a month, a year or all time, chosen by statsMode 0
 * to 3. The screen has a percentage bar chart, a category pie chart, summary texts and a five-day
 * progress strip. A period change arrives either as a spinner event from the EventBus in update or
 * from a StatsClickListener arrow, and either way goes through refreshData or update. Each of
 * these first calls clearRangeObservers and then registers fresh LiveData observers through
 * observeRange, so only the current period's queries keep feeding the views. The banner ad is
 * attached in onResume and paused in onPause, and the bus observer lives from onStart to onStop.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppSettings;
import app.billing.EventBus;
import app.billing.ReminderUtils;
import app.config.RemoteConfig;
import app.dispatch.AccessibilityHelper;
import app.dispatch.MultiPurposeHolder;
import app.dispatch.TipBuilder;
import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.MainViewModel;
import app.garnelor.data.SettingsViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import app.model.SettingsEvent;
import app.tooltip.DialogStateHolder;
import app.tooltip.TipPosition;

import com.lannero.drinkwaterreminder.AdsApp;
import com.lannero.drinkwaterreminder.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import ads.BannerManager;

/**
 * Implements java.util.Observer so the shared EventBus can deliver SettingsEvent objects to
 * update.
 */
public class ChartFragment extends androidx.fragment.app.Fragment implements Observer {
    public TextView averageText;
    public TextView percentText, drinksAverageText, monthlyAverageText, bestStreakText, currentStreakText;
    public TextView cupsText;
    public EventBus settingsNotifier;
    /** The same bus, under the name the streak observer posts to. */
    public EventBus notifier;
    public TextView dailyGoalText;
    public BarChart barChart;
    public AppSettings settings;
    public ArrayList barEntries;
    /** The x range the observers hand over before the chart is redrawn (read in mode 3). */
    public ArrayList axisRange;
    public LogViewModel statsViewModel;
    public MainViewModel rangeViewModel;
    public MultiPurposeHolder bannerHelper;
    public ImageView nextButton;
    public TextView rangeText;
    public ImageView previousButton;
    public TextView totalText;
    public TextView unitsText;
    /**
     * The date the shown week, month or year is built around; the prev and next arrows shift it
     * and refreshData turns it into a date range.
     */
    public Calendar selectedDate;
    /**
     * 0 is week, 1 month, 2 year and 3 all time, matching the bounds update picks for each spinner
     * position; it is read from the "stats_spinner" preference at creation.
     */
    public int statsMode = 0;
    public RecyclerView recyclerView;
    public BeverageViewModel categoryViewModel;
    public PieChart pieChart;
    public SettingsViewModel dayViewModel;
    public BannerManager bannerManager;
    /** The observers of the shown period's data, dropped when another period is shown. */
    public final HashMap<androidx.lifecycle.Observer, LiveData> rangeObservers = new HashMap<>();

    /**
     * Builds a rounded tooltip in the water colour above the view, which hides itself after 2000
     * ms or when tapped.
     */
    public static void showTip(ChartFragment fragment, View view, String text) {
        TipBuilder tipBuilder = TipBuilder.forView(view);

        DialogStateHolder tooltip = (DialogStateHolder) tipBuilder.tipView;
        tooltip.setAutoHide(true);

        tooltip.setDuration(2000L);
        tooltip.setClickToHide(true);
        tooltip.setCorner(30);

        tooltip.setColor(view.getResources().getColor(R.color.water_blue));

        tooltip.setPosition(TipPosition.TOP);
        tooltip.setText(text);
        tipBuilder.show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_chart, container, false);
        this.settings = AppSettings.getInstance(view.getContext());

        Button viewHistoryButton = view.findViewById(R.id.view_history);
        AccessibilityHelper.setDescription(viewHistoryButton, getString(R.string.view_history_title));

        // Action 0 opens the day log, or shows a snackbar when history is still empty.
        viewHistoryButton.setOnClickListener(new StatsClickListener(this, 0));

        Calendar firstEnterCal = Calendar.getInstance();
        firstEnterCal.setTimeInMillis(this.settings.getFirstEnterTime());
        // The history button is made visible only when the first app entry was on an earlier day;
        // otherwise it keeps the visibility the layout gives it.
        if (!ReminderUtils.isSameDay(Calendar.getInstance().getTime(), firstEnterCal.getTime()) && getActivity() != null) {
            viewHistoryButton.setVisibility(View.VISIBLE);
        }
        this.rangeText = view.findViewById(R.id.selected_time_range);
        rangeText.setOnClickListener(new StatsClickListener(this, 5));
        this.previousButton = view.findViewById(R.id.prev_range_button);
        previousButton.setOnClickListener(new StatsClickListener(this, 3));
        nextButton = view.findViewById(R.id.next_range_button);
        nextButton.setOnClickListener(new StatsClickListener(this, 4));

        dailyGoalText = view.findViewById(R.id.daily_goal);
        // Placeholder goal text showing zero, built from a formatted 0, the unit label and the
        // goal string, until the data observers fill in real values.
        String text = String.format(Locale.getDefault(), "%d", 0) + " " + ReminderUtils.getUnitLabel(getContext(), 2) + " " + getString(R.string.goal);
        dailyGoalText.setText(text);

        dailyGoalText.setOnClickListener(new StatsClickListener(this, 2));
        cupsText = view.findViewById(R.id.cups_value);

        text = String.format(Locale.getDefault(), "%d", 0) + getString(R.string.cups);
        cupsText.setText(text);

        cupsText.setOnClickListener(new StatsClickListener(this, 1));
        unitsText = view.findViewById(R.id.liters_value);
        text = String.format(Locale.getDefault(), "%d", 0) + " " + getString(R.string.units);
        unitsText.setText(text);

        unitsText.setOnClickListener(new StatsClickListener(this, 6));
        totalText = view.findViewById(R.id.total_value);
        averageText = view.findViewById(R.id.average_value);
        // The observers write volume/day, percent, drinks/day and the two streaks into these.
        bestStreakText = averageText;
        // After these assignments averageText names the daily goal view and bestStreakText the
        // average_value view, so a write through either field lands in the view it was last given.
        averageText = dailyGoalText;
        percentText = cupsText;
        drinksAverageText = monthlyAverageText = unitsText;
        currentStreakText = totalText;
        barChart = view.findViewById(R.id.weekly_chart);
        // The last chosen period survives restarts through this preference; with no saved value
        // the screen opens on the week view.
        this.statsMode = this.settings.source.getInt("stats_spinner", 0);

        ViewGroup labelsContainer = view.findViewById(R.id.weekly_labels_container);
        // The day labels sit at odd child indexes 1, 3, 5, 7 and 9 of the container; i = 0 gets
        // the weekday four days ago and i = 4 gets today.
        for (int i = 0; i < 5; i++) {
            TextView label = ((LinearLayout) labelsContainer.getChildAt((i * 2) + 1)).findViewById(R.id.day_name);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -(4 - i));
            label.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(day.getTime()));
        }
        this.pieChart = view.findViewById(R.id.categories_pie_chart);
        this.recyclerView = view.findViewById(R.id.categories_recycler_view);

        Description desc = pieChart.getDescription();
        desc.setEnabled(false);

        pieChart.setExtraOffsets(5, 5, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(55.0f);
        pieChart.setTransparentCircleRadius(57.0f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationEnabled(false);
        pieChart.highlightValues(null);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.animateY(1000, Easing.EaseInOutQuad);

        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);

        // Must be set before refreshData below, which reads it to build the week, month or year
        // range.
        this.selectedDate = Calendar.getInstance();

        // Scoped to the activity, so these ViewModels are shared with other fragments of the same
        // activity rather than owned by this one.
        this.dayViewModel = new ViewModelProvider(this.requireActivity()).get(SettingsViewModel.class);
        this.rangeViewModel = new ViewModelProvider(this.requireActivity()).get(MainViewModel.class);
        this.statsViewModel = new ViewModelProvider(this.requireActivity()).get(LogViewModel.class);
        this.categoryViewModel = new ViewModelProvider(this.requireActivity()).get(BeverageViewModel.class);

        // Used by StatsClickListener to open the day log fragment.
        this.bannerHelper = new MultiPurposeHolder(this.requireActivity());

        // All time has no week, month or year bounds, so it watches the full log streams and
        // builds a category range from the first entry time to now.
        if (statsMode == 3) {
            this.observeRange(this.rangeViewModel.getDrinkLogs(), new ChartDataObserver(this, 1));
            this.observeRange(this.statsViewModel.getLogs(), new ChartDataObserver(this, 0));
            ArrayList allTimeRange = new ArrayList();
            allTimeRange.add(new Date(this.settings.getFirstEnterTime()));
            allTimeRange.add(new Date(Calendar.getInstance().getTimeInMillis()));
            this.loadCategoryStats(allTimeRange);
        } else {
            this.refreshData();
        }

        // Registered directly rather than through observeRange, so clearRangeObservers never
        // removes it and it lasts as long as the view.
        this.statsViewModel.getLogs().observe(this.getViewLifecycleOwner(), new ChartDataObserver(this, 2));
        // The window runs from the start of the day four days ago to the end of today, five days
        // in all, one per label set up above.
        Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(new Date());
        fromCal.add(Calendar.DATE, -4);

        ReminderUtils.setStartOfDay(fromCal);

        Calendar toCal = Calendar.getInstance();
        toCal.setTime(new Date());
        ReminderUtils.setEndOfDay(toCal);

        ArrayList weekBounds = new ArrayList();
        weekBounds.add(fromCal.getTime());
        weekBounds.add(toCal.getTime());

        // Also outside rangeObservers, so the five-day strip keeps updating whatever period the
        // chart shows.
        this.statsViewModel.repository.getRecordsBetween((Date) weekBounds.get(0), (Date) weekBounds.get(1)).observe(this.getViewLifecycleOwner(), new DayProgressObserver(labelsContainer, 1));

        final Context context = getContext();
        boolean showBannerAd =
                (!AppSettings.getInstance(context).isProUnlocked() && RemoteConfig.getInstance().getBoolean("bannerEnable") && context.getApplicationContext() instanceof AdsApp);

        // The banner is shown only when pro is not unlocked, the remote "bannerEnable" flag is on,
        // and the application is an AdsApp. All three are checked again on each onResume call.
        if (showBannerAd) {
            AccessibilityHelper.showBanner(view);
        }
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the shared banner's refresh timer while this screen is away. The manager is only
        // set once onResume has attached it.
        if (this.bannerManager != null) {
            // Cancelling the timer and clearing the flag together stops the banner from refreshing
            // while the screen is paused.
            this.bannerManager.refreshTimer.cancel();
            this.bannerManager.refreshing = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        final Context context = getContext();
        boolean showBannerAd = (!AppSettings.getInstance(context).isProUnlocked() && RemoteConfig.getInstance().getBoolean("bannerEnable") && context.getApplicationContext() instanceof AdsApp);
        if (showBannerAd) {
            // The banner manager belongs to the application and is shared, so this only attaches
            // it to this screen's banner row.
            this.bannerManager = ((AdsApp) this.requireActivity().getApplication()).banner;
            this.bannerManager.attachTo((ViewGroup) this.requireView().findViewById(R.id.bannerrow));
        } else if (this.bannerManager != null) {
            // When the banner no longer applies but was attached earlier, the row is collapsed to
            // zero height, hidden and the manager destroyed.
            this.requireView().findViewById(R.id.bannerrow).getLayoutParams().height = 0;
            this.requireView().findViewById(R.id.bannerrow).setVisibility(View.INVISIBLE);
            this.bannerManager.destroy();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registers here and unregisters in onStop, so the two must stay paired.
        this.settingsNotifier = EventBus.getInstance();
        this.settingsNotifier.addObserver(this);
        this.notifier = this.settingsNotifier;
    }

    @Override
    public final void onStop() {
        // Unregisters before super.onStop so no spinner event reaches a stopped fragment.
        this.settingsNotifier.deleteObserver(this);
        super.onStop();
    }

    /**
     * list holds the start and end Dates. totals starts with one zero per category, index-aligned
     * with categories, and entries starts empty; both are handed to PieChartUpdater together with
     * the colour and key arrays read from resources.
     */
    public final void loadCategoryStats(ArrayList list) {
        int[] colors = this.requireContext().getResources().getIntArray(R.array.water_category_colors);
        String[] keys = this.requireContext().getResources().getStringArray(R.array.water_categories_keys);
        ArrayList categories = this.categoryViewModel.repository.getAll();

        ArrayList totals = new ArrayList();
        for (int i = 0; i < categories.size(); i++) {
            totals.add(0);
        }

        ArrayList entries = new ArrayList();
        this.observeRange(this.rangeViewModel.repository.getEntriesBetween((Date) list.get(0), (Date) list.get(1)), new PieChartUpdater(this, entries, totals, categories, colors, keys));
    }

    @Override
    public final void update(Observable observable, Object arg) {
        // Any arg that is not a SettingsEvent fails this cast; only the spinner-selection action
        // is acted on.
        SettingsEvent event = (SettingsEvent) arg;
        if ("com.lannero.drinkwaterreminder.util.SPINNER_SELECTION_CHANGED".equals(event.action)) {

            Integer position = (Integer) event.payload;

            // Today's bounds stay in place for any position other than 0 to 2; a position outside
            // 0 to 3 also leaves statsMode unchanged.
            ArrayList range = ReminderUtils.getTodayBounds();
            // Resetting selectedDate means switching period always jumps back to the one that
            // contains today.
            this.selectedDate = Calendar.getInstance();
            // Old period observers must be dropped first, or their late results would keep
            // overwriting the new period's views.
            this.clearRangeObservers();

            if (position == 0) {
                this.statsMode = 0;
                range = ReminderUtils.getWeekBounds(this.selectedDate.getTime());
            } else if (position == 1) {
                this.statsMode = 1;
                range = ReminderUtils.getMonthBounds(this.selectedDate.getTime());
            } else if (position == 2) {
                this.statsMode = 2;
                range = ReminderUtils.getYearBounds(this.selectedDate.getTime());
            } else if (position == 3) {
                this.statsMode = 3;
            }

            // The all-time branch repeats the one in onCreateView; the other modes load bars,
            // daily totals and categories for the range chosen above.
            if (this.statsMode == 3) {
                this.observeRange(this.rangeViewModel.getDrinkLogs(), new ChartDataObserver(this, 1));
                this.observeRange(this.statsViewModel.getLogs(), new ChartDataObserver(this, 0));
                ArrayList allTimeRange = new ArrayList();
                allTimeRange.add(new Date(this.settings.getFirstEnterTime()));
                allTimeRange.add(new Date(Calendar.getInstance().getTimeInMillis()));
                this.loadCategoryStats(allTimeRange);
            } else {
                this.loadRangeData(range);
                this.loadDailyTotals(range);
                loadCategoryStats(range);
            }
            this.updateDateLabel();
        }
    }

    /**
     * The bars come from barEntries, which must be filled before this call. The list is read only
     * in mode 3, as Float minimum and maximum x values.
     */
    public final void renderBarChart(ArrayList list) {

        // Touch is switched off, so the bars cannot be tapped, highlighted or zoomed.
        this.barChart.setTouchEnabled(false);

        Legend legend = this.barChart.getLegend();
        legend.setEnabled(false);
        Description desc = new Description();
        desc.setText("");
        this.barChart.setDescription(desc);
        BarDataSet barDataSet = new BarDataSet(this.barEntries, "");
        barDataSet.setColor(this.getResources().getColor(R.color.water_blue));
        barDataSet.setDrawValues(false);

        BarData barData = new BarData(barDataSet);
        YAxis rightYAxis = this.barChart.getAxisRight();
        rightYAxis.setEnabled(false);
        YAxis leftYAxis = this.barChart.getAxisLeft();
        leftYAxis.setTextColor(ReminderUtils.resolveThemeAttribute(this.requireContext(), R.attr.subtitleText));

        leftYAxis.setDrawZeroLine(true);

        // The maximum of 110 leaves headroom above a 100% bar; PercentFormatter prints each axis
        // value as a whole percentage.
        leftYAxis.setAxisMaximum(110f);
        leftYAxis.setAxisMinimum(0.0f);
        leftYAxis.setValueFormatter(new PercentFormatter());
        XAxis xAxis = this.barChart.getXAxis();
        xAxis.setTextColor(ReminderUtils.resolveThemeAttribute(this.requireContext(), R.attr.subtitleText));
        xAxis.setValueFormatter(new ChartLabelFormatter(this));

        // The half-unit margins centre bars at x = 1 to 7, 1 to 31 or 1 to 12; for any mode
        // outside 0 to 3 the axis keeps its previous range.
        if (this.statsMode == 0) {
            xAxis.setLabelCount(7);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(7.5f);
        } else if (this.statsMode == 1) {
            xAxis.setLabelCount(15);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(31.5f);
        } else if (this.statsMode == 2) {
            xAxis.setLabelCount(12);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(12.5f);
        } else if (this.statsMode == 3) {
            // The Float bounds are truncated and the label count is twice the span, so bounds of
            // 1.0 and 6.0 give 10 labels over 1 to 6.
            xAxis.setLabelCount((((Float) list.get(1)).intValue() - ((Float) list.get(0)).intValue()) * 2);
            xAxis.setAxisMinimum(((Float) list.get(0)).intValue());
            xAxis.setAxisMaximum(((Float) list.get(1)).intValue());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        this.barChart.setData(barData);
        // No horizontal animation; the bars grow vertically over 1000 ms, and invalidate forces
        // the redraw.
        this.barChart.animateXY(0, 1000);
        this.barChart.invalidate();
    }

    /**
     * Both setters store the same field, which refreshChart and updateSummary then pass to
     * renderBarChart.
     */
    public final void setXAxisRange(ArrayList list) {
        this.axisRange = list;
    }

    public final void setAxisRange(ArrayList list) {
        this.axisRange = list;
    }

    /**
     * Redraws with the last stored axisRange, which is only read in mode 3.
     */
    public final void refreshChart() {
        renderBarChart(this.axisRange);
    }

    public final void updateSummary() {
        renderBarChart(this.axisRange);
    }

    public final void loadDailyTotals(ArrayList range) {
        // range must hold two Dates; the records query is tied to the current period through
        // observeRange.
        this.observeRange(this.statsViewModel.repository.getRecordsBetween((Date) range.get(0), (Date) range.get(1)), new ChartUpdateObserver(this, range, 0));
    }

    /** Observes the shown period's data until clearRangeObservers. */
    public final void observeRange(LiveData data, androidx.lifecycle.Observer observer) {
        // Keyed by observer, so registering the same observer twice keeps only its latest LiveData
        // in the map; getViewLifecycleOwner needs the view to exist.
        this.rangeObservers.put(observer, data);
        data.observe(this.getViewLifecycleOwner(), observer);
    }

    public final void clearRangeObservers() {
        // Removes each registered pair, then empties the map; on an empty map nothing happens.
        for (Map.Entry<androidx.lifecycle.Observer, LiveData> entry : this.rangeObservers.entrySet()) {
            entry.getValue().removeObserver(entry.getKey());
        }
        this.rangeObservers.clear();
    }

    public final void updateDateLabel() {
        // Week mode shows the week's first and last day as day and short month; month mode shows
        // the full month name and year, and year mode the year alone.
        if (this.statsMode == 0) {
            ArrayList weekBounds = ReminderUtils.getWeekBounds(this.selectedDate.getTime());
            DateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
            String weekRange = dateFormat.format(((Date) weekBounds.get(0)).getTime()) + " - " + dateFormat.format(((Date) weekBounds.get(1)).getTime());
            this.rangeText.setText(weekRange);
        } else if (this.statsMode == 1) {
            DateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
            this.rangeText.setText(monthFormat.format(this.selectedDate.getTime()));
        } else if (this.statsMode == 2) {
            DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            this.rangeText.setText(yearFormat.format(this.selectedDate.getTime()));
        } else if (this.statsMode == 3) {
            this.rangeText.setText(this.getString(R.string.all_time));
        }
        // INVISIBLE rather than GONE hides the arrows in all-time mode but keeps their space in
        // the layout.
        if (this.statsMode == 3) {
            this.nextButton.setVisibility(View.INVISIBLE);
            this.previousButton.setVisibility(View.INVISIBLE);
        } else {
            this.nextButton.setVisibility(View.VISIBLE);
            this.previousButton.setVisibility(View.VISIBLE);
        }
    }

    public final void loadRangeData(ArrayList range) {
        this.observeRange(this.rangeViewModel.repository.getEntriesBetween((Date) range.get(0), (Date) range.get(1)), new ChartUpdateObserver(this, range, 1));
    }

    public final void refreshData() {
        // Today's bounds are kept for any mode other than 0 to 2, including all time.
        ArrayList todayBounds = ReminderUtils.getTodayBounds();
        if (this.statsMode == 0) {
            todayBounds = ReminderUtils.getWeekBounds(this.selectedDate.getTime());
        } else if (this.statsMode == 1) {
            todayBounds = ReminderUtils.getMonthBounds(this.selectedDate.getTime());
        } else if (this.statsMode == 2) {
            todayBounds = ReminderUtils.getYearBounds(this.selectedDate.getTime());
        }
        // Clearing comes before the three loads so only the new range's observers stay registered.
        this.clearRangeObservers();
        this.loadDailyTotals(todayBounds);
        this.loadRangeData(todayBounds);
        loadCategoryStats(todayBounds);
        this.updateDateLabel();
    }
}
