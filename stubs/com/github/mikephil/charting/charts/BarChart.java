// Stand-in for MPAndroidChart's BarChart: keeps what the app sets; draws plain bars (entry i in colour i).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The x range comes from the x axis; no bar shadows are drawn.
    public void setFitBars(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = getData().getBarWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            IBarDataSet set = getData().getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                paint.setColor(set.getColor(j));
                // With no custom x range the first and last bars are cut in half, since the range
                // ends at their x; MPAndroidChart pads it when setFitBars is on.
                canvas.drawRect(px(e.getX() - half), py(e.getY()), px(e.getX() + half), py(0), paint);
            }
        }
    }
}
