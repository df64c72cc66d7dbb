// Stand-in for MPAndroidChart's ILineDataSet: what the line chart reads to draw a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCirclesEnabled();
}
