// Stand-in for MPAndroidChart's Legend: the legend is not drawn.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {
    /**
     * Only the constants used here; MPAndroidChart defines more forms.
     */
    public enum LegendForm {
        CIRCLE
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    // Entries and layout settings of the (undrawn) legend.
    public void setCustom(List<LegendEntry> entries) {
    }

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
