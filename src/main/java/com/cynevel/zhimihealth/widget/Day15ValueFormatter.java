package com.cynevel.zhimihealth.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Calendar;

/**
 * X axis of the 15-day charts: x 0..14 is the day lastDay - (14 - x), shown as "MM-dd".
 */
public class Day15ValueFormatter extends ValueFormatter {
    private final int year;
    private final int month;
    private final int day;

    /**
     * @param lastDay "yyyy-MM-dd", the day at x = 14
     */
    public Day15ValueFormatter(String lastDay) {
        // Expects exactly "yyyy-MM-dd". Any other form throws when parsed.
        String[] parts = lastDay.split("-");
        year = Integer.parseInt(parts[0]);
        month = Integer.parseInt(parts[1]);
        day = Integer.parseInt(parts[2]);
    }

    @Override
    public String getFormattedValue(float value) {
        Calendar calendar = Calendar.getInstance();
        // Cleared so that the time of day and earlier fields are not carried into the result.
        calendar.clear();
        // Calendar months start at 0.
        calendar.set(year, month - 1, day);
        // x = 13 gives the day before lastDay. Calendar rolls over month and year, so stepping
        // back from the 1st lands on the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, Math.round(value) - 14);
        return String.format("%02d-%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
