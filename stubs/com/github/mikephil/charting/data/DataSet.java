// Stand-in for MPAndroidChart's DataSet: keeps the entries and the colours (entry i uses colour i, cycling).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> implements IDataSet<T> {
    private List<T> values;
    private List<Integer> colors = new ArrayList<>();

    /**
     * The label is dropped here; MPAndroidChart keeps it for getLabel.
     */
    public DataSet(List<T> values, String label) {
        this.values = values;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    // Icons and value texts are never drawn, and every set can be highlighted, in this stand-in.
    public void setDrawIcons(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
