/*
 * Observer that turns a list of drink entries into the chart fragment's category pie chart. It
 * sums quantities per beverage into counts, adds one slice for each category with a positive sum,
 * and takes each slice's colour and label from the parallel arrays at the same index. The slice
 * labels and colours then go to a PickerAdapter in the fragment's RecyclerView as a legend. The
 * centre text shows the total drunk. The entries and counts lists come from the caller and are
 * cleared or zero-filled on every call, so they hold only the latest list's data.
 */
package app.ui;

import android.view.View;

import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.model.DrinkEntry;
import app.ui2.PickerAdapter;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class PieChartUpdater implements androidx.lifecycle.Observer {
    /**
     * categories is read only for its size, which bounds the slots checked in counts, colors and
     * labels.
     */
    public final ArrayList categories, entries;
    public final ArrayList<Integer> counts;
    public final ChartFragment fragment;
    public final String[] labels;
    public final int[] colors;

    public PieChartUpdater(ChartFragment chartFragment, ArrayList entries, ArrayList<Integer> counts, ArrayList categories, int[] colors, String[] labels) {
        this.fragment = chartFragment;
        this.entries = entries;
        this.counts = counts;
        this.categories = categories;
        this.colors = colors;
        this.labels = labels;
    }

    @Override
    public final void onChanged(Object obj) {
        List drinkEntries = (List) obj;
        ChartFragment chartFragment = this.fragment;
        ArrayList<Integer> sliceColors = new ArrayList<>();
        ArrayList<String> sliceLabels = new ArrayList<>();
        float total = 0.0f;
        ArrayList pieEntries = this.entries;
        if (drinkEntries == null || drinkEntries.size() == 0) {
            // An empty list draws one full placeholder slice in a theme colour, in place of any
            // earlier slices.
            pieEntries.clear();
            pieEntries.add(new PieEntry(100.0f, ""));
            PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setColors(new int[]{ReminderUtils.resolveThemeAttribute(chartFragment.requireContext(), android.R.attr.listDivider)});
            // A zero text size hides the placeholder slice's value.
            pieDataSet.setValueTextSize(0.0f);
            chartFragment.pieChart.setData(new PieData(pieDataSet));
        } else {
            pieEntries.clear();
            Collections.fill(this.counts, 0);
            Iterator it = drinkEntries.iterator();
            while (it.hasNext()) {
                DrinkEntry drinkEntry = (DrinkEntry) it.next();
                total += (float) drinkEntry.quantity;
                ArrayList<Integer> countList = this.counts;
                // Beverage 1 maps to slot 0; an id outside counts' range throws
                // IndexOutOfBoundsException.
                int slot = drinkEntry.beverage - 1;
                // Counts start at zero for each list (filled above), so earlier totals do not
                // carry over.
                countList.set(slot, countList.get(slot) + drinkEntry.quantity);
            }
            for (int i = 0; i < this.categories.size(); i++) {
                if (this.counts.get(i) > 0) {
                    // Slices are converted to the display unit here, while total keeps raw
                    // quantities until the centre text is built.
                    pieEntries.add(new PieEntry(chartFragment.settings.isMetric() ? this.counts.get(i) : AppSettings.convert(this.counts.get(i))));
                    sliceColors.add(this.colors[i]);
                    sliceLabels.add(this.labels[i]);
                }
            }
            PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
            Collections.sort(pieEntries, new EntryXComparator());
            pieDataSet.setSliceSpace(3.0f);
            pieDataSet.setColors(sliceColors);
            pieDataSet.setValueLineColor(ReminderUtils.resolveThemeAttribute(chartFragment.requireContext(), com.lannero.drinkwaterreminder.R.attr.chartLine));
            pieDataSet.setValueLinePart1OffsetPercentage(80.0f);
            pieDataSet.setValueLinePart1Length(0.3f);
            pieDataSet.setValueLinePart2Length(0.5f);
            // Values are drawn outside the slices on connector lines whose shape the three
            // settings above control.
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData pieData = new PieData(pieDataSet);
            pieData.setValueTextSize(12.0f);
            pieData.setValueTextColor(ReminderUtils.resolveThemeAttribute(chartFragment.requireContext(), com.lannero.drinkwaterreminder.R.attr.textColor1));
            ChartLabelFormatter formatter = new ChartLabelFormatter();
            formatter.source = chartFragment.requireContext();
            pieData.setValueFormatter(formatter);
            chartFragment.pieChart.setData(pieData);
        }
        // The legend only shows when at least one slice was drawn.
        if (!sliceLabels.isEmpty()) {
            chartFragment.recyclerView.setVisibility(View.VISIBLE);
            chartFragment.recyclerView.setLayoutManager(new NoScrollFlexboxLayoutManager(chartFragment.requireActivity()));
            chartFragment.recyclerView.setAdapter(new PickerAdapter(sliceLabels, sliceColors));
        } else {
            chartFragment.recyclerView.setVisibility(View.GONE);
        }
        int shownTotal = chartFragment.settings.isMetric() ? (int) total : AppSettings.convert((int) total);
        // Metric totals over 1000 show in thousands with one decimal, e.g. 2500 becomes "2.5" plus
        // the metric unit label; other totals show as a whole number with the unit label.
        String totalText = (chartFragment.settings.isMetric() && total > 1000.0f) ? String.format(Locale.getDefault(), "%.1f", shownTotal / 1000.0f) + chartFragment.getString(com.lannero.drinkwaterreminder.R.string.label_unit_metric) : String.format(Locale.getDefault(), "%d", shownTotal) + ReminderUtils.getUnitLabel(chartFragment.getContext(), 2);
        chartFragment.pieChart.setCenterText(chartFragment.getString(com.lannero.drinkwaterreminder.R.string.label_report_category) + "\n" + totalText);
        chartFragment.pieChart.setCenterTextSize(16.0f);
        chartFragment.pieChart.setCenterTextColor(ReminderUtils.resolveThemeAttribute(chartFragment.requireContext(), com.lannero.drinkwaterreminder.R.attr.textColor1));
        // Forces a redraw so the new data and centre text appear together.
        chartFragment.pieChart.invalidate();
    }
}
