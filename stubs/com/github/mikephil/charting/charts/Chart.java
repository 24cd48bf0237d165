// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): Chart, the
// base View of BarChart and PieChart. It keeps the data and draws it in onDraw (drawChart).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    /**
     * The touch, tap-highlight and drag-friction settings are only stored: this stub handles no
     * touch events, while the library's charts use them to respond to taps and drags.
     */
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    /** Extra offsets in dp: left, top, right, bottom. */
    protected final float[] mExtraOffsets = new float[4];
    /**
     * Highlights are stored and trigger a redraw, but neither chart here draws them, while the
     * library marks the highlighted bar or slice.
     */
    protected Highlight[] mIndicesToHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() { return mData; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    public void setDescription(Description description) { mDescription = description; }

    public void setNoDataText(String text) { mNoDataText = text; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTapEnabled = enabled; }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public float getPhaseX() { return mPhaseX; }

    public float getPhaseY() { return mPhaseY; }

    public void animateX(int durationMillis) { animateXY(durationMillis, 0); }

    public void animateY(int durationMillis) { animateY(durationMillis, Easing.Linear); }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(false, durationMillis, easing);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(true, durationMillisX, Easing.Linear);
        animatePhase(false, durationMillisY, Easing.Linear);
    }

    private void animatePhase(boolean x, int durationMillis, Easing.EasingFunction easing) {
        if (durationMillis <= 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) mPhaseX = (float) a.getAnimatedValue(); else mPhaseY = (float) a.getAnimatedValue();
            postInvalidate();
        });
        if (x) mPhaseX = 0f; else mPhaseY = 0f;
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawChart(canvas);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5f), getHeight() - getPaddingBottom() - dp(5f), mPaint);
        }
    }

    /** Draws the data; called only when there is data to draw. */
    protected abstract void drawChart(Canvas canvas);

    /** Draws one legend row (colour square and label per entry) along the bottom edge; returns its height. */
    protected float drawLegend(Canvas canvas, int[] colors, String[] labels) {
        // The legend is always a single unwrapped row at the bottom left, ignoring the position,
        // orientation and wrapping options the library's legend honours.
        if (!mLegend.isEnabled() || labels.length == 0) {
            return 0f;
        }
        float size = dp(8f);
        float x = getPaddingLeft() + dp(mExtraOffsets[0]) + dp(5f);
        float y = getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - dp(5f);
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] == null || labels[i].isEmpty()) continue;
            mPaint.setColor(colors[i]);
            canvas.drawRect(x, y - size, x + size, y, mPaint);
            x += size + dp(4f);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(labels[i], x, y, mPaint);
            x += mPaint.measureText(labels[i]) + dp(8f);
        }
        return size + dp(10f);
    }
}
