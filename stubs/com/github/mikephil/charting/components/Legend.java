// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
