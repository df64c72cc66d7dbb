// Stand-in for MPAndroidChart's AxisBase: keeps the range, label count and formatter set on an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    private float axisMinimum, axisMaximum;
    private boolean customMin, customMax;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public boolean isAxisMinCustom() {
        return customMin;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public boolean isAxisMaxCustom() {
        return customMax;
    }

    /**
     * The force flag is ignored and the count is not clamped. MPAndroidChart keeps it within 2 to
     * 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    // No grid lines, no axis lines and no granularity in this stand-in.
    public void setGranularity(float granularity) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
