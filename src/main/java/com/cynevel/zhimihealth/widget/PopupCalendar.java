/*
 * Shows a month calendar in a popup and marks every day of the visible month from OverView records
 * stored for the MAC address held by BlePresenter. The constructor sets the content view, and
 * onViewCreated then binds the views, registers this class for select, year and month events, and
 * fills the current month. Each month change, whether from a swipe or the arrow buttons, calls
 * fillMonth again, which queries that month's records and rebuilds all the day marks. Day
 * selections are passed on to the listener given to the constructor.
 */
package com.cynevel.zhimihealth.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.cynevel.zhimihealth.DB.GreenDaoHelper;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.databinding.PopCalendarBinding;
import com.cynevel.zhimihealth.model.entry.OverView;
import com.cynevel.zhimihealth.model.entry.OverViewDao;
import com.cynevel.zhimihealth.utils.BlePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupCalendar extends BasePopupWindow implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {


    /**
     * Set in onViewCreated, so showPopup and fillMonth rely on the content view having been
     * created first.
     */
    PopCalendarBinding mBinding;
    private Context mContext;
    private CalendarView mCalendarView;
    /**
     * Receives the selections that onCalendarSelect lets through.
     */
    private CalendarView.OnCalendarSelectListener mLister;

    public PopupCalendar(Context context, CalendarView.OnCalendarSelectListener l) {
        super(context);
        mContext = context;
        mLister = l;
        setContentView(R.layout.pop_calendar);
    }

    public void showPopup(View anchor) {
        // Moves the arrow by the anchor's left edge within its parent, so the arrow lines up under
        // the anchor.
        float offset = anchor.getLeft();
        mBinding.ivArrow.setTranslationX(offset);
        // Drops any day picked the last time the popup was open.
        mCalendarView.clearSingleSelect();
        showPopupWindow(anchor);
    }

    @Override
    public void onViewCreated(View contentView) {
        mBinding = PopCalendarBinding.bind(contentView);
        mCalendarView = mBinding.calendarView;
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mBinding.tvYearmonth.setText(String.format("%d-%02d",mCalendarView.getCurYear(),mCalendarView.getCurMonth()));
        mBinding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToNext(true);
            }
        });
        mBinding.ivPrew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToPre(true);
            }
        });
        // Marks the month shown when the popup first opens.
        fillMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
    }

    public void fillMonth(int year, int month) {
        // The header is updated even when the method returns early below, so marks from the
        // previous month can stay on screen.
        mBinding.tvYearmonth.setText(String.format("%d-%02d", year, month));
        int day = getLastDayOfMonth(year, month);
        // With no MAC address there are no records to match, so the old marks are neither cleared
        // nor rebuilt.
        if (BlePresenter.getInstance().macAddress == null) {
            return;
        }
        // Dates are compared as zero-padded strings, so the bounds run from day 01 to the last
        // day. For month 2 of a leap year, getLastDayOfMonth gives 29.
        List<OverView> datas = GreenDaoHelper.getInstance().getDaosession().getOverViewDao().queryBuilder().where(OverViewDao.Properties.Mac.eq(BlePresenter.getInstance().macAddress), OverViewDao.Properties.UpdateDate.between(String.format("%d-%02d-%02d", year, month, 1), String.format("%d-%02d-%02d", year, month, day))).orderAsc(OverViewDao.Properties.UpdateDate).list();
        Map<String, Calendar> map = new HashMap<>();
        mCalendarView.clearSchemeDate();
        // Every day of the month gets exactly one entry. The key is the Calendar's toString, so a
        // second record for the same day overwrites the first.
        for (int i = 1; i <= day; i++) {
            String date = String.format("%d-%02d-%02d", year, month, i);
            Boolean finded = false;
            for (OverView overView : datas) {
                if (overView.updateDate.equals(date)) {
                    finded = true;
                    // A record with a model other than 0 or 1 still sets finded, so that day gets
                    // no mark and its selection is forwarded.
                    if (overView.model == 0) {
                        map.put(getSchemeCalendar(year, month, i, 0xff007dff, "干预").toString(), getSchemeCalendar(year, month, i, 0xff007dff, "干预"));
                    } else if (overView.model == 1) {
                        map.put(getSchemeCalendar(year, month, i, 0xffff9600, "监控").toString(), getSchemeCalendar(year, month, i, 0xffff9600, "监控"));
                    }
                }
            }
            if (!finded){
                map.put(getSchemeCalendar(year, month, i, 0x28000000, "无").toString(), getSchemeCalendar(year, month, i, 0x28000000, "无"));
            }

        }
        mCalendarView.setSchemeDate(map);
    }



    /**
     * Month is 1-based here and is turned into Calendar's 0-based MONTH. Setting the day to 1 and
     * rolling DATE back by one wraps to the last day without changing the month, so month 2 yields
     * 28 or 29.
     */
    public static int getLastDayOfMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR, year);
        calendar.set(java.util.Calendar.MONTH, month - 1);
        calendar.set(java.util.Calendar.DATE, 1);
        calendar.roll(java.util.Calendar.DATE, -1);
        return calendar.get(java.util.Calendar.DATE);
    }

    /**
     * Fades the popup in on show.
     */
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper
                .asAnimation()
                .withAlpha(AlphaConfig.IN)

                .toShow();
    }

    /**
     * Fades the popup out on dismiss.
     */
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Days marked 无 are not forwarded; a day without a mark is.
        if ("无".equals(calendar.getScheme())){
            return;
        }
        mLister.onCalendarSelect(calendar, isClick);
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Swipes and the arrow buttons both end up here, so every visible month is refilled.
        fillMonth(year, month);
    }


}
