// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): AxisBase.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected int mLabelCount = 6;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLabels = true;
    protected int mGridColor = Color.GRAY;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    public void setValueFormatter(ValueFormatter formatter) { mAxisValueFormatter = formatter; }

    /**
     * Unset, this stub shows whole numbers plainly and others to one decimal; the library takes
     * its decimals from the label step.
     */
    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return value == (int) value ? String.valueOf((int) value) : String.format(Locale.getDefault(), "%.1f", value);
                }
            };
        }
        return mAxisValueFormatter;
    }

    public void setLabelCount(int count) { mLabelCount = Math.max(2, Math.min(25, count)); }

    public int getLabelCount() { return mLabelCount; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setGridColor(int color) { mGridColor = color; }

    public int getGridColor() { return mGridColor; }

    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }

    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }

    public boolean isAxisMinCustom() { return mCustomAxisMin; }

    public boolean isAxisMaxCustom() { return mCustomAxisMax; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public float getAxisMaximum() { return mAxisMaximum; }

    /** Sets the shown range from the data unless a custom minimum or maximum is set. */
    public void calculate(float dataMin, float dataMax) {
        // Unlike the library, no space is added around the data, so data from 5 to 5 still gives
        // an axis from 4 to 6.
        if (!mCustomAxisMin) mAxisMinimum = dataMin;
        if (!mCustomAxisMax) mAxisMaximum = dataMax;
        if (mAxisMaximum == mAxisMinimum) {
            mAxisMaximum += 1f;
            mAxisMinimum -= 1f;
        }
    }
}
