// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): BarChart.
// Draws the bars of its BarData (colour, entry icons, values), the left/right y-axis labels and grid,
// the x-axis labels and the legend, with the y phase of animateXY/animateY applied to bar heights.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final XAxis mXAxis = new XAxis();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public XAxis getXAxis() { return mXAxis; }

    /** Label positions as the library computes them: a rounded interval of about range / labelCount. */
    static List<Float> labelValues(AxisBase axis) {
        // No granularity, forced label count or centred labels are applied here, unlike the
        // library's axis renderer.
        List<Float> values = new ArrayList<>();
        double min = axis.getAxisMinimum(), max = axis.getAxisMaximum(), range = max - min;
        if (range <= 0 || axis.getLabelCount() <= 0) return values;
        double interval = roundToNextSignificant(range / axis.getLabelCount());
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) interval = Math.floor(10 * magnitude);
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-6; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0) return 0;
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        float magnitude = (float) Math.pow(10, 1 - (int) d);
        return Math.round(number * magnitude) / magnitude;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        BarData data = mData;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE, xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        int[] colors = new int[data.getDataSetCount()];
        String[] labels = new String[data.getDataSetCount()];
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            colors[i] = set.getColor(0);
            labels[i] = set.getLabel();
            if (set.getEntryCount() == 0) continue;
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
        }
        float half = data.getBarWidth() / 2f;
        float topSpace = (yMax - Math.min(0f, yMin)) * 0.1f;
        // The range is widened to include zero, and a fixed 10% headroom is added here, whereas
        // the library passes the data minimum and maximum to the axis, which applies its own
        // spaceTop and spaceBottom percentages.
        mAxisLeft.calculate(Math.min(0f, yMin), yMax + topSpace);
        // The right axis simply copies the left axis's range, whereas the library computes each
        // axis from the data sets bound to it.
        mAxisRight.calculate(Math.min(0f, yMin), yMax + topSpace);
        mXAxis.calculate(xMin - half, xMax + half);

        float textSize = dp(mAxisLeft.getTextSize());
        mPaint.setTextSize(textSize);
        List<Float> yLabels = labelValues(mAxisLeft);
        float left = getPaddingLeft() + dp(mExtraOffsets[0]) + dp(5f);
        float right = getWidth() - getPaddingRight() - dp(mExtraOffsets[2]) - dp(5f);
        float top = getPaddingTop() + dp(mExtraOffsets[1]) + dp(5f) + textSize / 2f;
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - dp(5f) - textSize / 2f;
        bottom -= drawLegend(canvas, colors, labels);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft, yLabels) + dp(5f);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right -= maxLabelWidth(mAxisRight, labelValues(mAxisRight)) + dp(5f);
        }
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float xText = dp(mXAxis.getTextSize()) + dp(5f);
            if (xBottom) bottom -= xText;
            if (xTop) top += xText;
        }
        if (right <= left || bottom <= top) return;

        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float yRange = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        float scaleX = (right - left) / xRange;
        float scaleY = (bottom - top) / yRange;

        // Y axes: grid lines, labels and the zero line.
        drawYAxis(canvas, mAxisLeft, yLabels, left, right, top, bottom, true);
        drawYAxis(canvas, mAxisRight, labelValues(mAxisRight), left, right, top, bottom, false);

        // X axis labels (and grid lines when enabled).
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : labelValues(mXAxis)) {
                float x = left + (v - mXAxis.getAxisMinimum()) * scaleX;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    mPaint.setStrokeWidth(dp(1f));
                    canvas.drawLine(x, top, x, bottom, mPaint);
                }
                if (!mXAxis.isDrawLabelsEnabled()) continue;
                String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
                mPaint.setColor(mXAxis.getTextColor());
                if (xBottom) canvas.drawText(label, x, bottom + dp(5f) + dp(mXAxis.getTextSize()), mPaint);
                if (xTop) canvas.drawText(label, x, top - dp(5f), mPaint);
            }
        }

        // Bars, with their icons and values above them.
        canvas.save();
        canvas.clipRect(left, top - dp(30f), right, bottom);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int j = 0; j < count; j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float x0 = left + (entry.getX() - half - mXAxis.getAxisMinimum()) * scaleX;
                float x1 = left + (entry.getX() + half - mXAxis.getAxisMinimum()) * scaleX;
                float yBase = bottom - (Math.max(0f, mAxisLeft.getAxisMinimum()) - mAxisLeft.getAxisMinimum()) * scaleY;
                float yTop = bottom - (entry.getY() * mPhaseY - mAxisLeft.getAxisMinimum()) * scaleY;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(x0, Math.min(yTop, yBase), x1, Math.max(yTop, yBase), mPaint);
                // Values and icons always sit above the bar's upper edge here, even for negative
                // entries, which the library draws below the bar.
                float above = Math.min(yTop, yBase) - dp(2f);
                Drawable icon = entry.getIcon();
                if (icon != null) {
                    int size = (int) Math.min(dp(16f), x1 - x0);
                    int cx = (int) ((x0 + x1) / 2f);
                    icon.setBounds(cx - size / 2, (int) above - size, cx + size / 2, (int) above);
                    icon.draw(canvas);
                    above -= size;
                }
                if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    mPaint.setColor(set.getValueTextColor());
                    canvas.drawText(set.getValueFormatter().getBarLabel(entry), (x0 + x1) / 2f, above, mPaint);
                }
            }
        }
        canvas.restore();
    }

    private float maxLabelWidth(YAxis axis, List<Float> values) {
        float width = 0f;
        mPaint.setTextSize(dp(axis.getTextSize()));
        for (float v : values) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width;
    }

    /**
     * No axis line is drawn beside the labels here, while the library draws one by default.
     */
    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> values, float left, float right, float top, float bottom, boolean isLeft) {
        if (!axis.isEnabled()) return;
        float scaleY = (bottom - top) / (axis.getAxisMaximum() - axis.getAxisMinimum());
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setStrokeWidth(dp(1f) / 2f);
        for (float v : values) {
            float y = bottom - (v - axis.getAxisMinimum()) * scaleY;
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(left, y, right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setColor(axis.getTextColor());
                mPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                String label = axis.getValueFormatter().getAxisLabel(v, axis);
                canvas.drawText(label, isLeft ? left - dp(5f) : right + dp(5f), y + dp(axis.getTextSize()) / 3f, mPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0f && axis.getAxisMaximum() >= 0f) {
            float y = bottom + axis.getAxisMinimum() * scaleY;
            mPaint.setColor(axis.getGridColor());
            mPaint.setStrokeWidth(dp(1f));
            canvas.drawLine(left, y, right, y, mPaint);
        }
    }
}
