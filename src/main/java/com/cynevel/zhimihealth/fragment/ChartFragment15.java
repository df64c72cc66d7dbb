/*
 * Shows fifteen days of monitoring as bar charts: total and deep sleep, snoring count, and, on the
 * Z4 model only, suspected apnea and AHI. initUI styles the charts once. Each onResume finds the
 * connected device's newest stored record, takes the date from its update stamp, and loads the
 * MonitorDay15 and AHIDay rows saved under that date into records and ahiRecords. The
 * set…ChartData methods turn those rows into bars, placing a row with day index d at x = 14 - d so
 * day index 0 is the rightmost slot, and colour each bar by the row's monitoring model. Like
 * AboutFragment, one shared instance is handed out and cleared on destroy.
 */
package com.cynevel.zhimihealth.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cynevel.zhimihealth.DB.GreenDaoHelper;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.base.BaseFragment;
import com.cynevel.zhimihealth.databinding.FragmentChart15Binding;
import com.cynevel.zhimihealth.model.entry.AHIDay;
import com.cynevel.zhimihealth.model.entry.AHIDayDao;
import com.cynevel.zhimihealth.model.entry.MonitorDay15;
import com.cynevel.zhimihealth.model.entry.MonitorDay15Dao;
import com.cynevel.zhimihealth.utils.BlePresenter;
import com.cynevel.zhimihealth.widget.Day15ValueFormatter;
import com.cynevel.zhimihealth.widget.ZHMarkView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Registers as value-selection and gesture listener on every chart in setupChart. Of these
 * callbacks only a fling does anything, and it just logs its velocities.
 */
public class ChartFragment15 extends BaseFragment<FragmentChart15Binding> implements OnChartValueSelectedListener, OnChartGestureListener {
    /**
     * Shared instance handed out by newInstance and reset to null in onDestroy.
     */
    private static volatile ChartFragment15 mFragment; // 使用volatile保证可见性，防止指令重排

    /**
     * 初始化方法返回含有初始化对象的Fragment实例
     */
    public static ChartFragment15 newInstance() {
        if (mFragment == null) {
            // Locks on AboutFragment's class object, so this shares one lock with
            // AboutFragment.newInstance.
            synchronized (AboutFragment.class) {
                if (mFragment == null) {
                    mFragment = new ChartFragment15();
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

    /**
     * bar的宽度
     */
    private float barWith = 0.3f;
    private BarChart chart_sleepDuration;
    private BarChart chart_snoringCount;
    private BarChart chart_suspectedApnea;
    private BarChart chart_ahi;
    /**
     * Set by loadDayByDate to the rows of one upload date, ordered by dayIndex descending, so the
     * oldest day comes first; until the first load it is null.
     */
    private List<MonitorDay15> records;
    /**
     * AHI and apnea rows for the same device and date, in the same order as records.
     */
    private List<AHIDay> ahiRecords;


    /**
     * 按记录的dayIndex格式化为"MM-dd"日期
     */
    private ValueFormatter zhimiBarRecordValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            // Clamps the axis value into the list's range. For example, the label at -0.5
            // truncates to 0 and uses the first row, and any value past the end uses the last row.
            if (records.isEmpty()) return "";
            int index = Math.min(Math.max((int) value, 0), records.size() - 1);
            MonitorDay15 monitorDay15 = records.get(index);
            Calendar calendar = Calendar.getInstance();
            // Counts back dayIndex days from today, not from the upload date. For example,
            // dayIndex 3 labels three days before now in MM-dd form.
            calendar.add(Calendar.DATE, -monitorDay15.dayIndex);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
            return simpleDateFormat.format(calendar.getTime());
        }
    };
    private ValueFormatter zhimiBarRecordAHIValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            if (records.isEmpty()) return "";
            // Same date labelling as above, but over ahiRecords and clamped to that list's size.
            int index = Math.min(Math.max((int) value, 0), ahiRecords.size() - 1);
            AHIDay ahiDay = ahiRecords.get(index);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -ahiDay.dayIndex);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
            return simpleDateFormat.format(calendar.getTime());
        }
    };

    @Override
    public void initUI() {
        chart_sleepDuration = viewBinding.chartSleepDuration;
        chart_snoringCount = viewBinding.chartSnoringCount;
        chart_suspectedApnea = viewBinding.chartSuspectedApnea;
        chart_ahi = viewBinding.chartAhi;

        // Sleep and snoring charts are set up for every model.
        setupChart(chart_sleepDuration, ZHMarkView.PopType.Pop_SleepDuration, false);
        setupChart(chart_snoringCount, ZHMarkView.PopType.Pop_SnoringGo, false);
        // The apnea and AHI rows stay as the layout leaves them, and their charts unstyled, unless
        // the connected device is a Z4; loadDayByDate checks the same condition before filling
        // them.
        if(BlePresenter.getInstance().currentModel==BlePresenter.ModelType.Model_Z4) {
            viewBinding.rlSuspectedApnea.setVisibility(View.VISIBLE);
            viewBinding.rlAhi.setVisibility(View.VISIBLE);
            setupChart(chart_suspectedApnea, ZHMarkView.PopType.Pop_SuspectedApnea, true);
            setupChart(chart_ahi, ZHMarkView.PopType.Pop_AHI, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Newest record for the current device MAC, by UpdateDate; limit(1) keeps only that one.
        List<MonitorDay15> monitorDay15List = GreenDaoHelper.getInstance().getDaosession().getMonitorDay15Dao().queryBuilder().where(MonitorDay15Dao.Properties.Mac.eq(BlePresenter.getInstance().macAddress)).orderDesc(MonitorDay15Dao.Properties.UpdateDate).limit(1).list();
        if (!monitorDay15List.isEmpty()) {
            // The list holds at most one row, so the last element is that newest record.
            MonitorDay15 monitorDay15 = monitorDay15List.get(monitorDay15List.size() - 1);
            // Keeps the text before the first "_" of the stamp; loadDayByDate needs it as
            // year-month-day joined by "-".
            String currentDate = monitorDay15.updateDate.split("_")[0];
            // One formatter built from that date is shared by all four x axes, including the two
            // charts used only on Z4.
            Day15ValueFormatter day15ValueFormatter = new Day15ValueFormatter(currentDate);
            chart_sleepDuration.getXAxis().setValueFormatter(day15ValueFormatter);
            chart_snoringCount.getXAxis().setValueFormatter(day15ValueFormatter);
            chart_suspectedApnea.getXAxis().setValueFormatter(day15ValueFormatter);
            chart_ahi.getXAxis().setValueFormatter(day15ValueFormatter);
            loadDayByDate(currentDate);
        }
    }

    private void loadDayByDate(String currentPage) {
        // Fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        String[] values = currentPage.split("-");
        int year = Integer.parseInt(values[0]);
        int month = Integer.parseInt(values[1]);
        int day = Integer.parseInt(values[2]);

        //<editor-fold desc="计算15天的起始日期">
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Starts from now and overwrites only the date fields, so the time of day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at 0, hence month - 1.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        // Going back 14 days and then forward 14 gives an inclusive 15-day range that rolls across
        // month and year ends. For example, day 20 of a month gives a range starting on day 6.
        calendar.add(Calendar.DATE, -14);
        String lastdate = simpleDateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, 14);
        String nextdate = simpleDateFormat.format(calendar.getTime());
        viewBinding.tvDate.setText(lastdate + "~" + nextdate);
        //</editor-fold>
        records = GreenDaoHelper.getInstance().getDaosession().getMonitorDay15Dao().queryBuilder().where(MonitorDay15Dao.Properties.Mac.eq(BlePresenter.getInstance().macAddress), MonitorDay15Dao.Properties.UpdateDate.like(String.format("%s%%", currentPage))).orderDesc(MonitorDay15Dao.Properties.DayIndex).list();
        ahiRecords = GreenDaoHelper.getInstance().getDaosession().getAHIDayDao().queryBuilder().where(AHIDayDao.Properties.Mac.eq(BlePresenter.getInstance().macAddress), AHIDayDao.Properties.UpdateDate.like(String.format("%s%%", currentPage))).orderDesc(AHIDayDao.Properties.DayIndex).list();
        setSleepDurationChartData(chart_sleepDuration);
        setSnoringChartData(chart_snoringCount);
        // Same Z4 condition as in initUI, so the unconfigured charts get no data.
        if(BlePresenter.getInstance().currentModel==BlePresenter.ModelType.Model_Z4) {
            setSuspectedApneaChartData(chart_suspectedApnea);
            setAHIChartData(chart_ahi);
        }
    }

    /**
     * Styles a chart and attaches its marker. It runs once per chart from initUI, before any data
     * is set.
     */
    private void setupChart(BarChart chart, ZHMarkView.PopType popType, Boolean isShortXAxis) {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setPinchZoom(false);
        //fitdata
        chart.setFitBars(true);

        // set listeners
        chart.setOnChartValueSelectedListener(this);
        chart.setOnChartGestureListener(this);

        chart.setDrawGridBackground(false);

        // These later calls turn dragging and scaling off again, so touch is left for tapping bars
        // to show the marker.
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        // Both y axes start at zero so bar heights compare from a common base, and only the right
        // axis is drawn.
        leftAxis.setAxisMinimum(0f);

        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        // Granularity keeps the right axis from repeating labels when values are small.
        rightAxis.setGranularityEnabled(true);
        rightAxis.setEnabled(true);

        chart.getLegend().setEnabled(false);

        chart.animateY(1500);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getContext().getColor(R.color.gray60));
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Forces exactly 8 labels evenly across -0.5..14.5, a step of 15/7 ≈ 2.14, so the
        // formatter receives fractional x values.
        xAxis.setLabelCount(8, true);
        // Half a slot of margin on each side keeps the bars at x 0 and x 14 fully inside the
        // chart.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(14.5f);

        // The sleep chart gets its own marker layout; every other chart uses the common one.
        ZHMarkView mv = new ZHMarkView(getContext(),
                ZHMarkView.PopType.Pop_SleepDuration == popType ? R.layout.markview_zhimi_sleep : R.layout.markview_zhimi);
        mv.setPopType(popType);
        // Lets the marker keep its popup inside the chart's bounds.
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * 浅睡眠和深睡眠
     *
     * @param chart
     */
    private void setSleepDurationChartData(BarChart chart) {
        ArrayList<BarEntry> sleepDurationEntries = new ArrayList<>();
        ArrayList<BarEntry> deepSleepDurationEntries = new ArrayList<>();
        //按监测模式区分颜色
        int[] sleepDurationColors = new int[records.size()];
        int[] deepSleepColors = new int[records.size()];

        int wakeupColor = getContext().getColor(R.color.barwakeup);
        int addblueColor = getContext().getColor(R.color.addblue);
        int lightorange = getContext().getColor(R.color.lightorange);
        int lightBlue = getContext().getColor(R.color.lightblue);
        int index = 0;
        for (MonitorDay15 monitorDay : records) {
            // Days whose total is zero get no bar and use no colour slot; index advances only when
            // an entry is added, so colours stay aligned with entries.
            if (monitorDay.sleepDuration + monitorDay.deepSleepDuration> 0) {
                //总睡眠时长
                sleepDurationEntries.add(new BarEntry(14 - monitorDay.dayIndex,
                        (monitorDay.deepSleepDuration + monitorDay.sleepDuration) / 60.0f, monitorDay));
                // Model 0 gets the blue pair of colours, and any other model the orange pair.
                if (monitorDay.model == 0) {
                    sleepDurationColors[index] = lightBlue;
                    deepSleepColors[index] = addblueColor;
                } else {
                    sleepDurationColors[index] = lightorange;
                    deepSleepColors[index] = wakeupColor;
                }

                //深睡眠
                deepSleepDurationEntries.add(new BarEntry(14 - monitorDay.dayIndex,
                        monitorDay.deepSleepDuration / 60.0f, monitorDay));
                index += 1;
            }
        }

        // Reuses the existing data sets and swaps in new entries and colours. Indexes 0 and 1 rely
        // on the first call having created exactly the total and deep-sleep sets in that order.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(sleepDurationEntries);
            set.setColors(sleepDurationColors);
            set = (BarDataSet) chart.getData().getDataSetByIndex(1);
            set.setValues(deepSleepDurationEntries);
            set.setColors(deepSleepColors);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            BarDataSet set2;
            // Added in the order total, then deep sleep, which the reuse branch relies on when it
            // fetches sets 0 and 1.
            set1 = new BarDataSet(sleepDurationEntries, getString(R.string.sleepduration));
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColors(sleepDurationColors);

            set2 = new BarDataSet(deepSleepDurationEntries, getString(R.string.deepsleep));
            set2.setDrawIcons(false);
            set2.setDrawValues(false);
            set2.setColors(deepSleepColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars take 0.3 of each one-unit x slot.
            data.setBarWidth(barWith);
            chart.setData(data);
        }
        chart.invalidate();
    }

    private void setSnoringChartData(BarChart chart) {
        ArrayList<BarEntry> snoringCountEntries = new ArrayList<>();
        //按监测模式区分颜色
        int[] snoringCountColors = new int[records.size()];

        int barwakeup = getContext().getColor(R.color.barwakeup);
        int addblueColor = getContext().getColor(R.color.addblue);
        int index = 0;
        for (MonitorDay15 monitorDay : records) {
            // Days with no snoring are left out, as in the sleep chart, and index counts only the
            // bars added.
            if (monitorDay.snoringCount > 0) {
                snoringCountEntries.add(new BarEntry(14 - monitorDay.dayIndex,
                        monitorDay.snoringCount, monitorDay));
                if (monitorDay.model == 0) {
                    snoringCountColors[index] = addblueColor;
                } else {
                    snoringCountColors[index] = barwakeup;
                }
                index += 1;
            }
        }

        // Reuses the single data set made on the first call. On that path the values and colours
        // are replaced.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(snoringCountEntries);
            set.setColors(snoringCountColors);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set;
            set = new BarDataSet(snoringCountEntries, getString(R.string.snoringfrequency));
            set.setDrawIcons(false);
            set.setDrawValues(false);
            set.setColors(snoringCountColors);
            // Tapping a bar highlights it, which shows the marker.
            set.setHighlightEnabled(true);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWith);
            chart.setData(data);
        }
        chart.invalidate();
    }

    //疑似暂停
    private void setSuspectedApneaChartData(BarChart chart) {
        // Builds the chart from ahiRecords, so its bar count can differ from the sleep and snoring
        // charts.
        ArrayList<BarEntry> pauseTimesEntries = new ArrayList<>();
        //按监测模式区分颜色
        int[] pauseTimesColors = new int[ahiRecords.size()];

        int barwakeup = getContext().getColor(R.color.barwakeup);
        int addblueColor = getContext().getColor(R.color.addblue);
        int index = 0;
        for (AHIDay ahiDay : ahiRecords) {
            // Days with no pauses get no bar, and the pause count is the bar height.
            if (ahiDay.pauseTimes > 0) {
                pauseTimesEntries.add(new BarEntry(14 - ahiDay.dayIndex,
                        ahiDay.pauseTimes, ahiDay));
                if (ahiDay.model == 0) {
                    pauseTimesColors[index] = addblueColor;
                } else {
                    pauseTimesColors[index] = barwakeup;
                }
                index += 1;
            }
        }

        // Same single-set reuse as the snoring chart: later loads replace its values and colours.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(pauseTimesEntries);
            set.setColors(pauseTimesColors);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set;
            set = new BarDataSet(pauseTimesEntries, getString(R.string.suspectedAHI));
            set.setDrawIcons(false);
            set.setDrawValues(false);
            set.setColors(pauseTimesColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWith);
            chart.setData(data);
        }
        chart.invalidate();
    }

    //AHI
    private void setAHIChartData(BarChart chart) {
        // Same construction as the apnea chart, with the AHI value as the bar height.
        ArrayList<BarEntry> AHIEntries = new ArrayList<>();
        //按监测模式区分颜色
        int[] AHIColors = new int[ahiRecords.size()];

        int barwakeup = getContext().getColor(R.color.barwakeup);
        int addblueColor = getContext().getColor(R.color.addblue);
        int index = 0;
        for (AHIDay ahiDay : ahiRecords) {
            // AHI values of zero or below are not drawn.
            if (ahiDay.AHI > 0) {
                AHIEntries.add(new BarEntry(14 - ahiDay.dayIndex,
                        ahiDay.AHI, ahiDay));
                if (ahiDay.model == 0) {
                    AHIColors[index] = addblueColor;
                } else {
                    AHIColors[index] = barwakeup;
                }
                index += 1;
            }
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(AHIEntries);
            set.setColors(AHIColors);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set;
            // The data set label is a fixed string, not a string resource.
            set = new BarDataSet(AHIEntries, "AHI");
            set.setDrawIcons(false);
            set.setDrawValues(false);
            set.setColors(AHIColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWith);
            chart.setData(data);
        }
        chart.invalidate();
    }

    /**
     * The gesture callbacks that follow are required by OnChartGestureListener; only onChartFling
     * does any work.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        // Only logs the fling's x and y velocities; the charts do not react.
        Log.i("快速滑动", velocityX + "_" + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * The marker set in setupChart shows the selected bar without any work here.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
