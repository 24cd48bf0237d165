/*
 * Formats a chart value as a whole-number percentage, so 72.9 becomes "72 %".
 */
package app.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

public final class PercentFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%d", (int) value).concat(" %");
    }
}
