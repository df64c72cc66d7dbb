// Stand-in for MPAndroidChart's LineChart: keeps what the app sets; draws straight lines and circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            ILineDataSet set = getData().getDataSetByIndex(i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            for (int j = 1; j < set.getEntryCount(); j++) {
                Entry a = set.getEntryForIndex(j - 1);
                Entry b = set.getEntryForIndex(j);
                canvas.drawLine(px(a.getX()), py(a.getY()), px(b.getX()), py(b.getY()), paint);
            }
            // Circles are drawn as filled discs. MPAndroidChart by default leaves a hole in the
            // middle of each.
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), paint);
                }
            }
        }
    }
}
