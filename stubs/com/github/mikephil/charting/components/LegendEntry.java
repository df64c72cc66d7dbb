// Stand-in for MPAndroidChart's LegendEntry: one legend item.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LegendEntry {
    // The legend is not drawn, so nothing is kept.
    public LegendEntry(String label, Legend.LegendForm form, float formSize, float formLineWidth,
                       DashPathEffect formLineDashEffect, int formColor) {
    }
}
