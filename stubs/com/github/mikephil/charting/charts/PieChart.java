// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): PieChart.
// Draws the slices of its PieData (colours, slice space, hole and transparent circle, values inside or
// outside the slices with their value lines, entry labels) and the centre text, with the y phase of
// animateY applied to the swept angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    /** Centre text size in dp. */
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;
    /**
     * Rotation is only stored here; the pie cannot be turned by touch as it can in the library.
     */
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }

    public boolean isDrawHoleEnabled() { return mDrawHole; }

    public void setHoleColor(int color) { mHoleColor = color; }

    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; }

    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }

    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }

    public float getHoleRadius() { return mHoleRadiusPercent; }

    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }

    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() { return mCenterText; }

    public void setCenterTextSize(float sizeDp) { mCenterTextSize = sizeDp; }

    public void setCenterTextColor(int color) { mCenterTextColor = color; }

    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }

    public void setRotationAngle(float angle) { mRotationAngle = angle; }

    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }

    @Override
    protected void drawChart(Canvas canvas) {
        // The pie's drawChart never calls drawLegend, so no legend appears, while the library
        // draws the pie's legend when it is enabled.
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float left = getPaddingLeft() + dp(mExtraOffsets[0]);
        float top = getPaddingTop() + dp(mExtraOffsets[1]);
        float width = getWidth() - getPaddingRight() - dp(mExtraOffsets[2]) - left;
        float height = getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - top;
        float radius = Math.min(width, height) / 2f;
        if (outside) {
            // Room for the value lines and their texts around the circle.
            radius /= 1f + set.getValueLinePart1Length() + set.getValueLinePart2Length() * 0.5f;
        }
        if (radius <= 0f || sum <= 0f) return;
        float cx = left + width / 2f, cy = top + height / 2f;
        float hole = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF inner = new RectF(cx - hole, cy - hole, cx + hole, cy + hole);

        float angle = mRotationAngle;
        float[] mids = new float[set.getEntryCount()];
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / sum * 360f * mPhaseY;
            float space = set.getEntryCount() > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
            float drawn = Math.max(0f, sweep - space);
            mids[i] = angle + sweep / 2f;
            if (drawn > 0f) {
                Path path = new Path();
                float start = angle + (sweep - drawn) / 2f;
                if (drawn >= 360f) {
                    path.addOval(outer, Path.Direction.CW);
                    if (hole > 0f) path.addOval(inner, Path.Direction.CCW);
                } else {
                    path.arcTo(outer, start, drawn);
                    if (hole > 0f) {
                        path.arcTo(inner, start + drawn, -drawn);
                    } else {
                        path.lineTo(cx, cy);
                    }
                    path.close();
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawPath(path, mPaint);
            }
            angle += sweep;
        }

        if (mDrawHole) {
            float transparent = radius * mTransparentCircleRadiusPercent / 100f;
            if (transparent > hole) {
                Path ring = new Path();
                ring.addCircle(cx, cy, transparent, Path.Direction.CW);
                ring.addCircle(cx, cy, hole, Path.Direction.CCW);
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawPath(ring, mPaint);
                mPaint.setAlpha(255);
            }
            if (Color.alpha(mHoleColor) > 0) {
                mPaint.setColor(mHoleColor);
                canvas.drawCircle(cx, cy, hole, mPaint);
            }
        }

        // Values and entry labels.
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            String value = set.isDrawValuesEnabled() && set.getValueTextSize() > 0f
                    ? set.getValueFormatter().getPieLabel(entry.getY(), entry) : null;
            String label = mDrawEntryLabels && entry.getLabel() != null && !entry.getLabel().isEmpty() ? entry.getLabel() : null;
            if (value == null && label == null) continue;
            double rad = Math.toRadians(mids[i]);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            // Entry labels share the value text size (13 dp when that size is zero) and are always
            // drawn white, whereas the library has separate entry-label size and colour settings.
            mPaint.setTextSize(dp(set.getValueTextSize() > 0f ? set.getValueTextSize() : 13f));
            float textX, textY;
            if (outside) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius + radius * set.getValueLinePart1Length();
                float x1 = cx + r1 * cos, y1 = cy + r1 * sin;
                float x2 = cx + r2 * cos, y2 = cy + r2 * sin;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                mPaint.setColor(set.getValueLineColor());
                mPaint.setStrokeWidth(dp(1f));
                canvas.drawLine(x1, y1, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y2, mPaint);
                mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                textX = x3 + (cos >= 0 ? dp(2f) : -dp(2f));
                textY = y2 + mPaint.getTextSize() / 3f;
            } else {
                float r = (radius + hole) / 2f;
                mPaint.setTextAlign(Paint.Align.CENTER);
                textX = cx + r * cos;
                textY = cy + r * sin + mPaint.getTextSize() / 3f;
            }
            if (value != null) {
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(value, textX, textY, mPaint);
                textY += mPaint.getTextSize();
            }
            if (label != null) {
                mPaint.setColor(Color.WHITE);
                canvas.drawText(label, textX, textY, mPaint);
            }
        }

        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(mCenterTextColor);
            mPaint.setTextSize(dp(mCenterTextSize));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Here toString drops any spans and the text only breaks at newlines, without
            // wrapping, whereas the library lays out the centre text as a StaticLayout that keeps
            // spans and wraps it inside the hole.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mPaint.getTextSize() * 1.2f;
            float y = cy - lineHeight * (lines.length - 1) / 2f + mPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mPaint);
                y += lineHeight;
            }
        }
    }
}
