// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): EntryXComparator.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

public class EntryXComparator implements Comparator<Entry> {
    @Override
    public int compare(Entry entry1, Entry entry2) {
        // Float.compare sorts -0 before 0 and NaN last; the library compares the difference, so
        // those tie or sort first.
        return Float.compare(entry1.getX(), entry2.getX());
    }
}
