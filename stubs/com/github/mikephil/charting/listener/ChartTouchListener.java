// Stand-in for MPAndroidChart's ChartTouchListener: only the gesture names the gesture listener receives.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    /**
     * Only two of MPAndroidChart's gesture values.
     */
    public enum ChartGesture {
        NONE, SINGLE_TAP
    }
}
