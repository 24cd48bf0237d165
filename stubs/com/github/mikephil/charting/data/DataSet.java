// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): DataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    /** Kept by reference, as in the library: later changes to the list show in the chart. */
    protected List<T> mEntries;
    private String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    /** Value text size in dp. */
    private float mValueTextSize = 17f;
    private int mValueTextColor = Color.BLACK;
    private ValueFormatter mValueFormatter;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getEntries() { return mEntries; }

    @Override
    public int getEntryCount() { return mEntries.size(); }

    @Override
    public T getEntryForIndex(int index) { return mEntries.get(index); }

    @Override
    public String getLabel() { return mLabel; }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int color : colors) mColors.add(color);
    }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public List<Integer> getColors() { return mColors; }

    @Override
    public int getColor(int index) {
        // An empty list gives black here; the library takes the modulo with no check and throws.
        return mColors.isEmpty() ? Color.BLACK : mColors.get(index % mColors.size());
    }

    @Override
    public float getYMin() {
        // With no entries this and the three methods below give 0; the library's cached extremes
        // stay at Float.MAX_VALUE or its negative.
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getY());
        return mEntries.isEmpty() ? 0f : min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getY());
        return mEntries.isEmpty() ? 0f : max;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getX());
        return mEntries.isEmpty() ? 0f : min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getX());
        return mEntries.isEmpty() ? 0f : max;
    }

    @Override
    public boolean isDrawValuesEnabled() { return mDrawValues; }

    @Override
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    @Override
    public float getValueTextSize() { return mValueTextSize; }

    /**
     * Kept in dp here; the library converts the size to pixels.
     */
    @Override
    public void setValueTextSize(float size) { mValueTextSize = size; }

    @Override
    public int getValueTextColor() { return mValueTextColor; }

    @Override
    public void setValueTextColor(int color) { mValueTextColor = color; }

    @Override
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.format(java.util.Locale.getDefault(), "%.1f", value);
                }
            };
        }
        return mValueFormatter;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
}
