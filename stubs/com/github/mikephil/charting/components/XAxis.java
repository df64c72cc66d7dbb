// Stand-in for MPAndroidChart's XAxis (its labels are drawn under the chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Ignored: labels sit below, though MPAndroidChart defaults to the top.
     */
    public void setPosition(XAxisPosition position) {
    }
}
