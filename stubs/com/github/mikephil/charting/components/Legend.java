// Stand-in for MPAndroidChart's Legend: keeps custom entries; the legend is not drawn.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, SQUARE, CIRCLE, LINE
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendEntry[] entries = new LegendEntry[0];

    public void setCustom(List<LegendEntry> entries) {
        this.entries = entries.toArray(new LegendEntry[0]);
    }

    public LegendEntry[] getEntries() {
        return entries;
    }

    // Layout settings of the (undrawn) legend.
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }

    public void setXEntrySpace(float space) {
    }
}
