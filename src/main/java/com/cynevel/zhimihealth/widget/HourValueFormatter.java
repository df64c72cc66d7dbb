package com.cynevel.zhimihealth.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * X axis of the 24-hour charts: 192 slots (8 an hour) from 12:00 to 12:00, a label every 3 hours
 * (24 slots).
 */
public class HourValueFormatter extends ValueFormatter {
    /**
     * Nine labels because both ends are 12:00; the label index is slot / 24.
     */
    public static final String[] kXHours = {"12:00", "15:00", "18:00", "21:00", "00:00", "03:00", "06:00", "09:00", "12:00"};

    @Override
    public String getFormattedValue(float value) {
        // Negative values get an empty label.
        if (value < 0) {
            return "";
        }
        // Rounds to the nearest label; the index is clamped to the last label.
        return kXHours[Math.min(Math.round(value / 24), 8)];
    }
}
