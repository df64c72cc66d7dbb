// Stand-in for MPAndroidChart's chart base: keeps data, axes, legend and marker; draws plain data and x labels; a tap shows the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;
    private MarkerView marker;
    private OnChartValueSelectedListener selectedListener;
    private OnChartGestureListener gestureListener;
    private boolean touchEnabled = true;
    private float extraBottomOffset;
    private Entry highlighted;
    private float xMin, xMax, yMin, yMax, bottom;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    // No dragging, zooming or grid background in this stand-in.
    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /** Room (dp) kept free under the x labels. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectedListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        gestureListener = l;
    }

    /** No animation: the data is drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /** The entries were replaced: the old selection is dropped. */
    public void notifyDataSetChanged() {
        highlighted = null;
        invalidate();
    }

    private void calcRange() {
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin();
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : data.getXMax();
        // With no custom minimum, the y range here always reaches down to zero and leaves no space
        // below. MPAndroidChart instead starts at the data minimum less the axis's bottom space.
        // Only the left axis is read.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0, data.getYMin());
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum()
                : data.getYMax() + (data.getYMax() - yMin) * axisLeft.getSpaceTop() / 100f;
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        bottom = getHeight() - dp(xAxis.getTextSize() * 1.5f + extraBottomOffset);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Pixel x of a value on the x axis. */
    protected float px(float x) {
        return (x - xMin) / (xMax - xMin) * getWidth();
    }

    /** Pixel y of a value on the left y axis. */
    protected float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * bottom;
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        calcRange();
        drawData(canvas);
        if (xAxis.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            ValueFormatter formatter = xAxis.getValueFormatter();
            // Labels are spread evenly from xMin to xMax at the count as set. Unless the count is
            // forced, MPAndroidChart picks rounded label values.
            int count = Math.max(xAxis.getLabelCount(), 2);
            for (int i = 0; i < count; i++) {
                float value = xMin + i * (xMax - xMin) / (count - 1);
                String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
                float half = paint.measureText(text) / 2;
                float x = Math.min(Math.max(px(value), half), getWidth() - half);
                canvas.drawText(text, x, bottom + paint.getTextSize(), paint);
            }
        }
        if (marker != null && highlighted != null) {
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && gestureListener != null) {
            gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        calcRange();
        highlighted = null;
        float best = Float.MAX_VALUE;
        // The entry nearest the tap in pixel x across every set is chosen, and an empty Highlight
        // is passed on. MPAndroidChart's Highlight carries the entry's x, y and data set index.
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = Math.abs(px(e.getX()) - event.getX());
                if (distance < best) {
                    best = distance;
                    highlighted = e;
                }
            }
        }
        if (gestureListener != null) {
            gestureListener.onChartSingleTapped(event);
            gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
        }
        if (highlighted == null) {
            if (selectedListener != null) {
                selectedListener.onNothingSelected();
            }
        } else {
            Highlight h = new Highlight();
            if (marker != null) {
                marker.refreshContent(highlighted, h);
            }
            if (selectedListener != null) {
                selectedListener.onValueSelected(highlighted, h);
            }
        }
        invalidate();
        return true;
    }
}
