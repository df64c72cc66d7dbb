// Stand-in for haibin CalendarView: a month grid (Sunday first) showing scheme marks, reporting taps, paging months.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout implements View.OnClickListener {
    private static final String WEEK = "日一二三四五六";
    private final TextView[] cells = new TextView[42];
    private final LinearLayout[] rows = new LinearLayout[6];
    private int year;
    private int month;
    private Map<String, Calendar> schemes = new HashMap<>();
    private String selectedKey;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        year = getCurYear();
        month = getCurMonth();
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        // Row -1 is the week bar; rows 0..5 hold the 42 day cells.
        for (int r = -1; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            grid.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                if (r < 0) {
                    cell.setText(WEEK.substring(c, c + 1));
                } else {
                    cell.setOnClickListener(this);
                    cells[r * 7 + c] = cell;
                }
            }
            if (r >= 0) {
                rows[r] = row;
            }
        }
        update();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) {
        selectListener = l;
    }

    public void setOnYearChangeListener(OnYearChangeListener l) {
        yearListener = l;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener l) {
        monthListener = l;
    }

    /** Marks the days whose key (Calendar.toString()) is in the map. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        update();
    }

    public void clearSchemeDate() {
        schemes = new HashMap<>();
        update();
    }

    public void clearSingleSelect() {
        selectedKey = null;
        update();
    }

    /**
     * The smoothScroll argument is ignored here, and the page always switches at once. The library
     * animates the change when the argument is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        page(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        page(-1);
    }

    private void page(int step) {
        int oldYear = year;
        int months = year * 12 + month - 1 + step;
        year = months / 12;
        month = months % 12 + 1;
        update();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        if (year != oldYear && yearListener != null) {
            yearListener.onYearChange(year);
        }
    }

    /** The shown month's day, carrying its scheme and colour when marked. */
    private Calendar dayOf(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar mark = schemes.get(calendar.toString());
        if (mark != null) {
            calendar.setScheme(mark.getScheme());
            calendar.setSchemeColor(mark.getSchemeColor());
        }
        return calendar;
    }

    private void update() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < cells.length; i++) {
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= days;
            TextView cell = cells[i];
            cell.setText(inMonth ? String.valueOf(day) : "");
            cell.setTag(inMonth ? day : null);
            cell.setClickable(inMonth);
            Calendar calendar = inMonth ? dayOf(day) : null;
            boolean marked = calendar != null && schemes.containsKey(calendar.toString());
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * density);
            background.setColor(marked ? calendar.getSchemeColor() : Color.TRANSPARENT);
            if (calendar != null && calendar.toString().equals(selectedKey)) {
                background.setStroke((int) (2 * density), Color.DKGRAY);
            }
            cell.setBackground(background);
            cell.setTextColor(marked && Color.alpha(calendar.getSchemeColor()) == 255 ? Color.WHITE : Color.DKGRAY);
        }
        for (int r = 0; r < rows.length; r++) {
            rows[r].setVisibility(r * 7 < offset + days ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        // This stub has no selectable range, so a tap always goes to onCalendarSelect with isClick
        // true. onCalendarOutOfRange is never called here. The library calls it for a day outside
        // its configured range.
        Calendar calendar = dayOf((Integer) v.getTag());
        selectedKey = calendar.toString();
        update();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
