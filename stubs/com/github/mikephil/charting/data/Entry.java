// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): Entry.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
    private float x;
    private float y;
    private Drawable mIcon;
    private Object mData;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public void setX(float x) { this.x = x; }

    public float getY() { return y; }

    public void setY(float y) { this.y = y; }

    public Drawable getIcon() { return mIcon; }

    public void setIcon(Drawable icon) { mIcon = icon; }

    public Object getData() { return mData; }

    public void setData(Object data) { mData = data; }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
