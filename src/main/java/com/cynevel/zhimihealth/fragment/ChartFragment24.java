/*
 * Shows one sleep day, running from noon to the next noon, as MPAndroidChart charts for the device
 * whose MAC address BlePresenter holds. Sleep quality and sleeping position appear as colored
 * blocks, snoring and suspected-apnea counts as hourly bars, and blood oxygen and heart rate as
 * lines. initUI binds and configures each chart once, and onResume then loads the day of the
 * newest stored MonitorHour24 row. loadChartByDay reads that day's MonitorHour24 and AHIHour rows
 * into the records and ahiRecords fields, reorders them to start at noon, and passes them to one
 * fill method per chart. The arrows and a popup calendar choose other days, and prewNext keeps the
 * shown day's offset from the current sleep day.
 */
package com.cynevel.zhimihealth.fragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.haibin.calendarview.CalendarView;
import com.cynevel.zhimihealth.DB.GreenDaoHelper;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.base.BaseFragment;
import com.cynevel.zhimihealth.databinding.FragmentChart24Binding;
import com.cynevel.zhimihealth.model.entry.AHIHour;
import com.cynevel.zhimihealth.model.entry.AHIHourDao;
import com.cynevel.zhimihealth.model.entry.MonitorHour24;
import com.cynevel.zhimihealth.model.entry.MonitorHour24Dao;
import com.cynevel.zhimihealth.utils.BlePresenter;
import com.cynevel.zhimihealth.widget.HourValueFormatter;
import com.cynevel.zhimihealth.widget.PopupCalendar;
import com.cynevel.zhimihealth.widget.ZHMarkView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartFragment24 extends BaseFragment<FragmentChart24Binding> implements OnChartValueSelectedListener {
    /**
     * Instance handed out by newInstance and cleared again in onDestroy.
     */
    private static volatile ChartFragment24 mFragment;
    private BarChart chart_quality;
    private BarChart chart_snoringfrequency;
    private BarChart chart_suspectedApnea;
    private BarChart chart_position;
    private LineChart chart_OX;
    private LineChart chart_heartRate;
    private PopupCalendar mPopupCalendar;
    private TextView mCalendarText;
    /**
     * Whole days from the current sleep day to the day shown, negative for earlier days; the
     * arrows step it by one and loadChartByDay recomputes it from whatever date it loads.
     */
    private int prewNext = 0;
    /**
     * Rows of the shown day ordered from noon: hours 12 to 23 first, then 0 to 11. loadChartByDay
     * sets it before any fill method reads it, and it stays null until the first load.
     */
    private List<MonitorHour24> records;
    /**
     * Apnea rows of the shown day with the same noon-first split as records; only
     * fillSuspectedApneaData reads it.
     */
    private List<AHIHour> ahiRecords;
    private HourValueFormatter hourValueFormatter = new HourValueFormatter();
    /**
     * One listener serves the back arrow, the forward arrow and the calendar box, telling them
     * apart by comparing the clicked view with the bound views.
     */
    private View.OnClickListener pageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(viewBinding.ivPrew)) {// 上一日
                Calendar calendar = Calendar.getInstance();
                // Before noon the sleep day shown first is yesterday, so one day is subtracted from
                // today's date; prewNext counts the days from that sleep day.
                int offset = (calendar.get(Calendar.HOUR_OF_DAY) < 12) ? 1 : 0; // 偏差修正
                prewNext -= 1;
                // The target is today + prewNext - offset. For example, at 9:00 with prewNext
                // going from 0 to -1 it is today minus two days, one before yesterday's sleep day.
                // Calendar is lenient here, so a day below 1 or past the month's end rolls into
                // the neighbouring month; day 0 becomes the previous month's last day.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + prewNext - offset);
                // Calendar months are 0-based, hence the +1; the result has the year-month-day
                // shape that loadChartByDay splits on '-'.
                loadChartByDay(String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH)));

            } else if (v.equals(viewBinding.ivNext)) {// 下一日
                Calendar calendar = Calendar.getInstance();
                int offset = (calendar.get(Calendar.HOUR_OF_DAY) < 12) ? 1 : 0; // 偏差修正
                prewNext += 1;
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + prewNext - offset);
                loadChartByDay(String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH)));

            } else if (v.equals(viewBinding.clCalendar)) {// 打开日历
                // The popup is built lazily and then reused; onResume drops it, so a new one is
                // made after the screen comes back.
                if (mPopupCalendar == null) {
                    mPopupCalendar = new PopupCalendar(v.getContext(), new CalendarView.OnCalendarSelectListener() {
                        @Override
                        public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                            int year = calendar.getYear();
                            int month = calendar.getMonth();
                            int day = calendar.getDay();
                            // The widget's month is 1-based, so it is lowered by one for
                            // java.util.Calendar here and printed unchanged below; only the day is
                            // read back after the Calendar normalizes it.
                            Calendar calendarNew = Calendar.getInstance();
                            calendarNew.set(Calendar.YEAR, year);
                            calendarNew.set(Calendar.MONTH, month - 1);
                            calendarNew.set(Calendar.DAY_OF_MONTH, day);
                            day = calendarNew.get(Calendar.DAY_OF_MONTH);
                            loadChartByDay(String.format("%d-%02d-%02d", year, month, day));
                            // Dismissed after the charts reload, so each selection closes the
                            // popup.
                            mPopupCalendar.dismiss();
                        }

                        @Override
                        public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                        }
                    });
                    mPopupCalendar.setBlurBackgroundEnable(false);
                    mPopupCalendar.setPopupGravity(DeviceFragment.gravityMode, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                }
                mPopupCalendar.showPopup(v);
            }
        }
    };

    /**
     * Shared single instance. The volatile field together with the second null check inside the
     * lock ensures only one fragment exists until onDestroy releases it, even with concurrent
     * callers.
     */
    public static ChartFragment24 newInstance() {
        if (mFragment == null) {
            synchronized (AboutFragment.class) {
                if (mFragment == null) {
                    mFragment = new ChartFragment24();
                }
            }
        }
        return mFragment;
    }

    /**
     * The shared instance is released with its screen, so it keeps no views or context of a
     * destroyed screen; the next screen gets a new fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragment = null;
    }
    @Override
    public void initUI() {
        // The fill methods later cast each chart's marker to ZHMarkView, so every chart they fill
        // must first get its marker from one of the setup methods called here.
        chart_quality = viewBinding.chartQuality;
        chart_snoringfrequency = viewBinding.chartSnoringfrequency;
        chart_suspectedApnea = viewBinding.chartSuspectedApnea;
        chart_OX = viewBinding.chartSaturation;
        chart_heartRate = viewBinding.chartHeartrate;
        chart_position = viewBinding.chartPosition;
        mCalendarText = viewBinding.tvCalendar;
        viewBinding.clCalendar.setOnClickListener(pageClickListener);
        viewBinding.ivPrew.setOnClickListener(pageClickListener);
        viewBinding.ivNext.setOnClickListener(pageClickListener);
        setupColorsAreaChart(chart_quality, false);
        setupBarChart(chart_snoringfrequency, true);
        // This model check must agree with the one in loadChartByDay: only under it are the apnea,
        // oxygen and heart-rate charts given markers, and filling them without that setup would
        // find no marker to cast.
        if (BlePresenter.getInstance().currentModel == BlePresenter.ModelType.Model_Z4) {
            viewBinding.rlSaturation.setVisibility(View.VISIBLE);
            viewBinding.rlHeartrate.setVisibility(View.VISIBLE);
            viewBinding.rlSuspectedApnea.setVisibility(View.VISIBLE);
            setupBarChart(chart_suspectedApnea, false);
            setupLineChart(chart_OX, false);
            setupLineChart(chart_heartRate, true);
        }
        setupColorsAreaChart(chart_position, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed screen starts again at the newest stored day, so the arrow offset is cleared
        // and any open calendar popup is discarded.
        prewNext = 0;
        if (mPopupCalendar != null) {
            mPopupCalendar.dismiss();
            mPopupCalendar = null;
        }
        // Newest row for this device by UpdateDate; limit(1) leaves at most one row, so size()-1
        // below is index 0.
        List<MonitorHour24> recrods = GreenDaoHelper.getInstance().getDaosession().getMonitorHour24Dao().queryBuilder().where(MonitorHour24Dao.Properties.Mac.eq(BlePresenter.getInstance().macAddress)).orderDesc(MonitorHour24Dao.Properties.UpdateDate).limit(1).list();
        if (!recrods.isEmpty()) {
            // The part of updateDate before the first '_' serves as the day, the prefix the later
            // LIKE queries match. With no stored rows nothing is loaded and the charts are left as
            // they are.
            String updateDate = recrods.get(recrods.size()-1).updateDate.split("_")[0];
            loadChartByDay(updateDate);
        }

    }

    /**
     * Loads and draws one sleep day. day must be year-month-day with numeric parts;
     * Integer.parseInt throws NumberFormatException otherwise, and a part missing after the split
     * throws ArrayIndexOutOfBoundsException.
     */
    private void loadChartByDay(String day) {
        String[] dates = day.split("-");
        int year = Integer.parseInt(dates[0]);
        int month = Integer.parseInt(dates[1]);
        int d = Integer.parseInt(dates[2]);

        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.HOUR_OF_DAY) < 12) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, d);
        // prewNext becomes the days from the current sleep day (yesterday before noon) to the day
        // shown, so the arrows move one day from it. Both calendars keep the current time of day.
        Calendar sleepDay = Calendar.getInstance();
        if (sleepDay.get(Calendar.HOUR_OF_DAY) < 12) {
            sleepDay.add(Calendar.DATE, -1);
        }
        // Dividing by the milliseconds in a day and rounding absorbs an hour's daylight-saving
        // difference; a day shown two days before the current sleep day gives -2.
        prewNext = Math.round((calendar.getTimeInMillis() - sleepDay.getTimeInMillis()) / (1000f * 60 * 60 * 24));
        // calendar now moves to the following day, which the title needs because a sleep day ends
        // at the next noon.
        calendar.add(Calendar.DATE, 1);
        int nextYear = calendar.get(Calendar.YEAR);
        int nextMonth = calendar.get(Calendar.MONTH) + 1;
        int nextDay = calendar.get(Calendar.DAY_OF_MONTH);

        // When the next day falls in another month both months are shown, so month 1, day 31 gives
        // 1-31~2-1; otherwise the title is year, month, day and then only the next day's number.
        if (month != nextMonth) {
            mCalendarText.setText(String.format("%d-%d~%d-%d", month, d, nextMonth, nextDay));
        } else {
            mCalendarText.setText(String.format("%d-%d-%d~%d", nextYear, month, d, nextDay));
        }

        // 睡眠质量(0:无数据; 3:深睡; 2:浅睡; 1:清醒;)
        List<MonitorHour24> recrods = GreenDaoHelper.getInstance().getDaosession().getMonitorHour24Dao().queryBuilder().where(MonitorHour24Dao.Properties.Mac.eq(BlePresenter.getInstance().macAddress), MonitorHour24Dao.Properties.UpdateDate.like(day+"%")).orderAsc(MonitorHour24Dao.Properties.Hour).list();
        // Rows for this device whose updateDate starts with day arrive sorted by hour 0 to 23.
        // Putting the hours from 12 first and appending the earlier ones gives the noon-to-noon
        // order used by the x positions.
        List<MonitorHour24> recordsPrew = new ArrayList<>();
        List<MonitorHour24> recordsLast = new ArrayList<>();
        for (MonitorHour24 record : recrods) {
            if (record.hour >= 12) {
                recordsPrew.add(record);
            } else {
                recordsLast.add(record);
            }
        }
        recordsPrew.addAll(recordsLast);
        records = recordsPrew;

        // The AHI query has the same prefix match but no sort, so within each half the rows keep
        // the order the query returns.
        List<AHIHour> ahiRecrods = GreenDaoHelper.getInstance().getDaosession().getAHIHourDao().queryBuilder().where(AHIHourDao.Properties.Mac.eq(BlePresenter.getInstance().macAddress), AHIHourDao.Properties.UpdateDate.like(day+"%")).list();
        List<AHIHour> ahiRecordsPrew = new ArrayList<>();
        List<AHIHour> ahiRecordsLast = new ArrayList<>();
        for (AHIHour ahi : ahiRecrods) {
            if (ahi.hour >= 12) {
                ahiRecordsPrew.add(ahi);
            } else {
                ahiRecordsLast.add(ahi);
            }
        }
        ahiRecordsPrew.addAll(ahiRecordsLast);
        ahiRecords = ahiRecordsPrew;

        // Each fill method reads the records and ahiRecords lists replaced just above, so it must
        // run after both assignments.
        fillBarQulityChartData(chart_quality, day);// 睡眠质量
        fillBarSnoringData(chart_snoringfrequency, day);// 打鼾
        if (BlePresenter.getInstance().currentModel == BlePresenter.ModelType.Model_Z4) {
            fillSuspectedApneaData(chart_suspectedApnea, day);// 疑似呼吸暂停
            fillBosaturationLineChartData(chart_OX, day);// 血氧
            fillHeartRateLineChartData(chart_heartRate, day);// 心率
        }
        fillBarPositionChartData(chart_position, day);// 体位
    }

    /**
     * 各种Bar图表的通用设置
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupBarChart(BarChart l, Boolean isSnoring) {
        // Builds a 24-slot hourly bar chart with one x unit per hour, fixed in place with no drag,
        // scale or pinch zoom; isSnoring only picks the marker's popup type.
        l.getDescription().setEnabled(false);
        l.setTouchEnabled(true);
        l.setPinchZoom(false);
        l.setFitBars(true);
        l.setOnChartValueSelectedListener(this);
        l.setDrawGridBackground(false);
        l.setDragEnabled(false);
        l.setScaleEnabled(false);

        XAxis xl = l.getXAxis();
        xl.setTextSize(10f);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(getContext().getColor(R.color.gray60));
        xl.setDrawGridLines(false);
        // Forcing 9 labels on the 0 to 23 axis spaces them 23/8 = 2.875 apart.
        // hourBarValueFormatter rounds value/3, so they land on indices 0 to 8; for example 11.5/3
        // rounds to 4.
        xl.setLabelCount(24 / 3 + 1, true);
        xl.setAxisMinimum(0);
        xl.setAxisMaximum(23);
        xl.setValueFormatter(hourBarValueFormatter);
        xl.setGranularity(3);

        YAxis leftAxis = l.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        // Counts are read from the right axis; the left one is hidden but still starts at 0.
        leftAxis.setEnabled(false);

        YAxis rightAxis = l.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setEnabled(true);

        Legend legend = l.getLegend();
        legend.setEnabled(false);
        l.animateY(1500);

        ZHMarkView markView = new ZHMarkView(getContext(), R.layout.markview_zhimi);
        markView.setPopType(isSnoring ? ZHMarkView.PopType.Pop_Snoring : ZHMarkView.PopType.Pop_SuspectedApnea);
        markView.setChartView(l); // For bounds control
        l.setMarker(markView);
    }

    /**
     * 各种小时折线图表的通用设置
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupLineChart(LineChart l, Boolean isHeartRate) {
        // Line charts use 192 x slots, eight per hour, so one x unit is an eighth of an hour and
        // matches the order + shiftedHour*8 positions of the fill methods; isHeartRate picks the
        // marker's popup type.
        l.getDescription().setEnabled(false);
        l.setTouchEnabled(true);
        l.setOnChartValueSelectedListener(this);
        l.setDrawGridBackground(false);
        l.setDragEnabled(false);
        l.setScaleEnabled(false);
        l.setPinchZoom(false);

        XAxis xl = l.getXAxis();
        xl.setTextSize(10f);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(getContext().getColor(R.color.gray60));
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(false);
        xl.setGranularityEnabled(false);
        xl.setAxisMinimum(0);
        // Nine forced labels across 0 to 191 fall 23.875 units apart, just under three hours each.
        xl.setLabelCount(24 / 3 + 1, true);
        xl.setValueFormatter(hourValueFormatter);
        xl.setGranularity(1);
        xl.setAxisMaximum(24 * 8 - 1);// 每小时8个点

        YAxis leftAxis = l.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        leftAxis.setEnabled(false);

        YAxis rightAxis = l.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(true);

        Legend legend = l.getLegend();
        legend.setEnabled(false);
        l.animateY(1500);

        ZHMarkView markView = new ZHMarkView(getContext(), R.layout.markview_zhimi);
        markView.setPopType(isHeartRate ? ZHMarkView.PopType.Pop_HeartRate : ZHMarkView.PopType.Pop_BO);
        markView.setChartView(l); // For bounds control
        l.setMarker(markView);
    }

    /**
     * 睡眠质量、体位等小时色块图的通用设置
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupColorsAreaChart(BarChart mChart, Boolean isPosition) {
        // Sets up the block charts for sleep quality and position. Every entry has the same
        // height, so only its color and x slot carry meaning, and the x axis uses the same 192
        // slots as the line charts.
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setScaleEnabled(false);
        mChart.setFitBars(true);

        // x轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(24);
        xAxis.setLabelCount(24 / 3 + 1, true);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24 * 8 - 1);// 每小时8个点
        xAxis.setValueFormatter(hourValueFormatter);

        // y轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = mChart.getLegend();
        // The legend is built by hand because a single data set holds all colors. Its three
        // entries pair names with colors exactly as fillBarQulityChartData and
        // fillBarPositionChartData pair codes with colors.
        List<LegendEntry> legendEntries = new ArrayList<>();
        LegendEntry entry1 = new LegendEntry(isPosition ? getString(R.string.leftside) : getString(R.string.deepsleep), Legend.LegendForm.CIRCLE, 10f, 9f, null, getContext().getColor(R.color.bardeelsleep));
        legendEntries.add(entry1);
        LegendEntry entry2 = new LegendEntry(isPosition ? getString(R.string.lieslide) : getString(R.string.lightsleep), Legend.LegendForm.CIRCLE, 10f, 9f, null, getContext().getColor(R.color.barlightsleep));
        legendEntries.add(entry2);
        LegendEntry entry3 = new LegendEntry(isPosition ? getString(R.string.rightside) : getString(R.string.wakeup), Legend.LegendForm.CIRCLE, 10f, 9f, null, getContext().getColor(R.color.barwakeup));
        legendEntries.add(entry3);
        legend.setCustom(legendEntries);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(10f);
        legend.setXEntrySpace(53f);

        // Adds 20 dp below the chart content, where the bottom-aligned legend is drawn.
        mChart.setExtraBottomOffset(20);

        ZHMarkView markView = new ZHMarkView(getContext(), R.layout.markview_zhimi);
        markView.setPopType(isPosition ? ZHMarkView.PopType.Pop_Position : ZHMarkView.PopType.Pop_Qulity);
        markView.setChartView(mChart); // For bounds control
        mChart.setMarker(markView);
    }

    /**
     * 睡眠质量小时条形图的数据处理
     */
    private void fillBarQulityChartData(BarChart l, String day) {
        ((ZHMarkView) l.getMarker()).watchDay = day;
        // Gives one fixed-height block to each eighth-hour slot whose quality code is 1 to 3,
        // colored by that code. A code of 0 or below, or any other value, adds no block and leaves
        // a gap.
        ArrayList<BarEntry> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int deepColor = getContext().getColor(R.color.bardeelsleep);// 深睡
        int wakeUpColor = getContext().getColor(R.color.barwakeup);// 清醒
        int lightColor = getContext().getColor(R.color.barlightsleep);// 浅睡
        for (MonitorHour24 record : records) {
            // shiftedHour counts hours from noon. Hour 23, order 3 gives 11*8+3 = 91, and hour 2,
            // order 0 gives 14*8 = 112.
            float xAxis = record.order + (record.hour >= 12 ? (record.hour - 12) : (record.hour + 12)) * 8;
            if (record.quality <= 0) {
                continue;
            }
            Log.i("\u7761\u89c9\u8d28\u91cf X\u5750\u6807", xAxis+"_"+record.hour+":"+record.order);
            // colors grows in step with values, so the n-th color belongs to the n-th entry;
            // adding an entry without its color would shift the color of every later block.
            if (record.quality == 3) {
                colors.add(deepColor);
                values.add(new BarEntry(xAxis, 5f, record));
            } else if (record.quality == 2) {
                colors.add(lightColor);
                values.add(new BarEntry(xAxis, 5f, record));
            } else if (record.quality == 1) {
                colors.add(wakeUpColor);
                values.add(new BarEntry(xAxis, 5f, record));
            }
        }
        // The data set is created on the first load and updated in place afterwards.
        // notifyDataChanged and then notifyDataSetChanged recompute the data bounds before
        // invalidate redraws.
        if (l.getData() != null && l.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) l.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setColors(colors);
            l.getData().notifyDataChanged();
            l.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, getString(R.string.sleepquality));
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 1 x unit makes neighbouring slots touch, so consecutive blocks form
            // one band.
            data.setBarWidth(1f);
            l.setData(data);
        }
        l.invalidate();
    }

    /**
     * 打鼾小时条形图的的数据处理
     */
    private void fillBarSnoringData(BarChart l, String day) {
        ((ZHMarkView) l.getMarker()).watchDay = day;
        // One bar per hour at the shifted hour 0 to 23, matching the axis from setupBarChart.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (MonitorHour24 record : records) {
            // Only the order-0 row of each hour gives the snoring count, so the hour's other slots
            // never add a second bar; hours with no snoring add none.
            if (record.order != 0) {
                continue;
            }
            if (record.snoringCount > 0) {
                int hour = record.hour >= 12 ? record.hour - 12 : record.hour + 12;
                values.add(new BarEntry(hour, record.snoringCount, record));
            }
        }

        // The right axis shows only while the day has values.
        l.getAxisRight().setEnabled(!values.isEmpty());
        if (l.getData() != null && l.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) l.getData().getDataSetByIndex(0);
            set1.setValues(values);
            l.getData().notifyDataChanged();
            l.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, getString(R.string.snoringfrequency));
            set1.setDrawIcons(false);
            // The color is set only when the data set is first created; later loads replace the
            // values alone.
            set1.setColor(getContext().getColor(R.color.barlightsleep));
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            l.setData(data);
        }
        l.invalidate();
    }

    /**
     * 疑似呼吸暂停小时条形图的的数据处理
     */
    private void fillSuspectedApneaData(BarChart l, String day) {
        ((ZHMarkView) l.getMarker()).watchDay = day;
        // Every AHIHour row with a positive count becomes a bar at its shifted hour. Unlike the
        // snoring chart there is no order filter, so each such row is its own bar.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (AHIHour record : ahiRecords) {
            if (record.AHICount > 0) {
                int hour = record.hour >= 12 ? record.hour - 12 : record.hour + 12;
                values.add(new BarEntry(hour, record.AHICount, record));
            }
        }

        // As in the snoring chart, the right axis is shown only while there are bars.
        l.getAxisRight().setEnabled(!values.isEmpty());
        if (l.getData() != null && l.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) l.getData().getDataSetByIndex(0);
            set1.setValues(values);
            l.getData().notifyDataChanged();
            l.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, getString(R.string.snoringfrequency));
            set1.setDrawIcons(false);
            set1.setColor(getContext().getColor(R.color.barwakeup));
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            // Bars 0.6 units wide leave a gap between hours, unlike the width-1 blocks of the
            // color charts.
            data.setBarWidth(0.6f);
            data.setValueTextSize(10f);
            l.setData(data);
        }
        l.invalidate();
    }

    /**
     * 体位小时条形图的的数据处理
     */
    private void fillBarPositionChartData(BarChart l, String day) {
        ((ZHMarkView) l.getMarker()).watchDay = day;
        // Same slot layout and one-color-per-entry rule as the quality chart, keyed by position 1
        // to 3; 0 or below, or any other value, leaves a gap.
        ArrayList<BarEntry> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int deepColor = getContext().getColor(R.color.bardeelsleep);// 左睡
        int wakeUpColor = getContext().getColor(R.color.barwakeup);// 右睡
        int lightColor = getContext().getColor(R.color.barlightsleep);// 趴睡
        for (MonitorHour24 record : records) {
            float xAxis = record.order + (record.hour >= 12 ? (record.hour - 12) : (record.hour + 12)) * 8;
            if (record.position <= 0) {
                continue;
            }
            if (record.position == 1) {// 左睡
                colors.add(deepColor);
                values.add(new BarEntry(xAxis, 5f, record));
            } else if (record.position == 2) {// 右睡
                colors.add(wakeUpColor);
                values.add(new BarEntry(xAxis, 5f, record));
            } else if (record.position == 3) {// 趴睡
                colors.add(lightColor);
                values.add(new BarEntry(xAxis, 5f, record));
            }
        }
        if (l.getData() != null && l.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) l.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setColors(colors);
            l.getData().notifyDataChanged();
            l.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, getString(R.string.sleepposition));
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(1f);
            l.setData(data);
        }
        l.invalidate();
    }

    /**
     * 血氧折线图的的数据处理
     */
    private void fillBosaturationLineChartData(LineChart l, String day) {
        ((ZHMarkView) l.getMarker()).watchDay = day;
        // One point per slot whose oxygen reading is above 20. Readings of 20 or less, including
        // zero, are dropped, and the curve joins the neighbouring points across those slots.
        ArrayList<Entry> values = new ArrayList<>();
        for (MonitorHour24 record : records) {
            float xAxis = record.order + (record.hour >= 12 ? (record.hour - 12) : (record.hour + 12)) * 8;
            if (record.avgOB > 20) {
                values.add(new Entry(xAxis, record.avgOB, record));
            }
        }

        // The right axis is shown only when the day has at least one point.
        l.getAxisRight().setEnabled(!values.isEmpty());
        if (l.getData() != null && l.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) l.getData().getDataSetByIndex(0);
            set1.setValues(values);
            l.getData().notifyDataChanged();
            l.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values, getString(R.string.bosaturation));
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawCircles(true);
            set1.setDrawValues(false);
            set1.setLineWidth(1f);
            set1.setCircleRadius(2f);
            set1.setCircleColor(getContext().getColor(R.color.bosaturation));
            set1.setColor(getContext().getColor(R.color.bosaturation));
            set1.setDrawHorizontalHighlightIndicator(false);
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            l.setData(data);
        }
        l.invalidate();
    }

    /**
     * 心率折线图的数据处理
     */
    private void fillHeartRateLineChartData(LineChart l, String day) {
        ((ZHMarkView) l.getMarker()).watchDay = day;
        // Same slot positions and above-20 filter as the oxygen chart, applied to heartRate.
        ArrayList<Entry> values = new ArrayList<>();
        for (MonitorHour24 record : records) {
            float xAxis = record.order + (record.hour >= 12 ? (record.hour - 12) : (record.hour + 12)) * 8;
            if (record.heartRate > 20) {
                values.add(new Entry(xAxis, record.heartRate, record));
            }
        }

        YAxis rightAxis = l.getAxisRight();
        boolean isNotEmpty = !values.isEmpty();

        rightAxis.setEnabled(isNotEmpty);
        if (l.getData() != null && l.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) l.getData().getDataSetByIndex(0);
            set1.setValues(values);
            l.getData().notifyDataChanged();
            l.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values, getString(R.string.heartrate));
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawValues(false);
            set1.setDrawCircles(true);
            set1.setLineWidth(1f);
            set1.setCircleRadius(2f);
            set1.setCircleColor(getContext().getColor(R.color.heartrate));
            set1.setColor(getContext().getColor(R.color.heartrate));
            set1.setDrawHorizontalHighlightIndicator(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            l.setData(data);
        }
        l.invalidate();
    }

    /**
     * 按小时的条形图X轴坐标(每3小时一个标签)
     */
    private ValueFormatter hourBarValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if (value < 0) {
                return "";
            }
            // Negative values get no label. Others round value/3 to an index of kXHours, capped at
            // 8, so 23 maps to round(7.67) = 8 and larger values stay in range.
            return HourValueFormatter.kXHours[Math.min(Math.round(value/3), 8)];
        }
    };

    /**
     * The listener is registered on every chart, but a selection needs no action here; the library
     * draws each chart's ZHMarkView for the highlighted entry.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Clearing a selection likewise needs no handling.
     */
    @Override
    public void onNothingSelected() {

    }
}
