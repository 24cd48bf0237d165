// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): PieDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    /** Space between slices in dp. */
    private float mSliceSpace = 0f;
    private int mValueLineColor = Color.BLACK;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /**
     * Kept in dp here; the library converts the clamped value to pixels.
     */
    public void setSliceSpace(float spaceDp) { mSliceSpace = Math.max(0f, Math.min(20f, spaceDp)); }

    @Override
    public float getSliceSpace() { return mSliceSpace; }

    public void setValueLineColor(int color) { mValueLineColor = color; }

    @Override
    public int getValueLineColor() { return mValueLineColor; }

    public void setValueLinePart1OffsetPercentage(float percentage) { mValueLinePart1OffsetPercentage = percentage; }

    @Override
    public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }

    public void setValueLinePart1Length(float length) { mValueLinePart1Length = length; }

    @Override
    public float getValueLinePart1Length() { return mValueLinePart1Length; }

    public void setValueLinePart2Length(float length) { mValueLinePart2Length = length; }

    @Override
    public float getValueLinePart2Length() { return mValueLinePart2Length; }

    public void setYValuePosition(ValuePosition position) { mYValuePosition = position; }

    @Override
    public ValuePosition getYValuePosition() { return mYValuePosition; }
}
