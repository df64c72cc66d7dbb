// Stand-in for MPAndroidChart's AxisBase: keeps the range, labels, granularity and formatter set on an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    private float axisMinimum, axisMaximum;
    private boolean customMin, customMax;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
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

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** Like the library, setting a granularity also turns it on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    // No grid lines and no axis lines are drawn in this stand-in.
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
