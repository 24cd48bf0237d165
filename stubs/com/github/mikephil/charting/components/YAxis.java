// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): YAxis.
package com.github.mikephil.charting.components;

/**
 * Uses AxisBase.calculate, so there is no 10% top and bottom space as in the library.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    protected boolean mDrawZeroLine = false;

    public YAxis() { this(AxisDependency.LEFT); }

    public YAxis(AxisDependency position) { mAxisDependency = position; }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }

    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
}
