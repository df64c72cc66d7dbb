// Stand-in for MPAndroidChart's YAxis: range settings plus the space left above the highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private float spaceTop = 10f;

    // No y labels are drawn here.
    public void setPosition(YAxisLabelPosition position) {
    }

    /** Percent of the value range left free above the highest value. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
