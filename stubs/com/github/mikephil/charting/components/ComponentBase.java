// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): ComponentBase.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    /** Text size in dp. */
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }

    /**
     * Kept in dp here; the library converts the clamped size to pixels.
     */
    public void setTextSize(float size) { mTextSize = Math.max(6f, Math.min(24f, size)); }

    public float getTextSize() { return mTextSize; }
}
