/*
 * Formats chart axis values in one of two ways, fixed by which constructor is used. Kind 0 prints
 * a volume: in metric with more than 1000 it prints litres to one decimal, so 1500 prints "1.5"
 * plus the litre string; otherwise it prints the truncated number plus the unit label. Kind 1
 * labels ChartFragment's x axis. In week mode it maps positions 1 to 7 onto weekdays counted back
 * from the selected week's last day, so 7 is that day and 1 is six days earlier. In the other
 * modes it prints the integer value.
 */
package app.ui;

import android.content.Context;

import app.billing.AppSettings;
import app.billing.ReminderUtils;

import com.lannero.drinkwaterreminder.R;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ChartLabelFormatter extends ValueFormatter {
    public final int kind;
    // A Context for kind 0, the chart fragment otherwise.
    public Object source;

    public ChartLabelFormatter() {
        this.kind = 0;
    }

    public ChartLabelFormatter(ChartFragment fragment) {
        this.kind = 1;
        this.source = fragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.source;
                if (AppSettings.getInstance(context).isMetric() && value > 1000.0f) {
                    return String.format(Locale.getDefault(), "%.1f", value / 1000.0f) + context.getString(R.string.liter);
                }
                return String.format(Locale.getDefault(), "%d", (int) value) + ReminderUtils.getUnitLabel(context, 2);
            }
            default: {
                ChartFragment chartFragment = (ChartFragment) this.source;
                if (chartFragment.statsMode == 0) {
                    DateFormat dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                    Date weekEndDate = ReminderUtils.getWeekBounds(chartFragment.selectedDate.getTime()).get(1);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(weekEndDate);
                    calendar.add(Calendar.DATE, -(7 - ((int) value)));
                    return dayFormat.format(calendar.getTime());
                }
                return String.format(Locale.getDefault(), "%d", (int) value);
            }
        }
    }
}
