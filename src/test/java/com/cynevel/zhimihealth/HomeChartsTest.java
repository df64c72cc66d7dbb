/*
 * Robolectric tests of the home screen and the chart screens, driven only by rows written straight
 * into the greenDAO tables. Each test seeds overview, hourly or daily rows for a MAC, binds a
 * device by name through bind, opens MainActivity and waits out the delayed device read. It then
 * reads the visible fragments' bindings through their static newInstance() and checks texts,
 * visibilities, chart entries and marker contents. The field main holds the open MainActivity
 * controller across one test so reenter can pause and resume it and closeMain can tear it down.
 * Helpers join many view values into one space-separated string so a single assertEquals checks
 * them all.
 */
package com.cynevel.zhimihealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.util.stream.Collectors.joining;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynevel.zhimihealth.DB.GreenDaoHelper;
import com.cynevel.zhimihealth.activity.ChartActivity;
import com.cynevel.zhimihealth.activity.MainActivity;
import com.cynevel.zhimihealth.databinding.FragmentChart15Binding;
import com.cynevel.zhimihealth.databinding.FragmentChart24Binding;
import com.cynevel.zhimihealth.databinding.FragmentDeviceBinding;
import com.cynevel.zhimihealth.databinding.FragmentHomeBinding;
import com.cynevel.zhimihealth.fragment.ChartFragment15;
import com.cynevel.zhimihealth.fragment.ChartFragment24;
import com.cynevel.zhimihealth.fragment.DeviceFragment;
import com.cynevel.zhimihealth.fragment.HomeFragment;
import com.cynevel.zhimihealth.model.DaoSession;
import com.cynevel.zhimihealth.model.entry.AHIDay;
import com.cynevel.zhimihealth.model.entry.AHIHour;
import com.cynevel.zhimihealth.model.entry.MonitorDay15;
import com.cynevel.zhimihealth.model.entry.MonitorHour24;
import com.cynevel.zhimihealth.model.entry.OverView;
import com.cynevel.zhimihealth.utils.PreferenceHelper;
import com.cynevel.zhimihealth.widget.ZHMarkView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.stream.IntStream;

/**
 * Home's overview, calendar and tips, and the 24-hour / 15-day charts, from rows stored for the bound device.
 */
public class HomeChartsTest extends AppTestCase {
    /**
     * MAC of the bound device; hour and day15 always write rows under it, and overView does too
     * unless a test passes another MAC.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Device name that binds a Z4; Z4 homes show rows 2 to 4 and the Z4 product image.
     */
    private static final String Z4 = "Hi-ZMI_Z4_01";
    /**
     * Null until openMain runs, so closeMain skips tests that never opened Main.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) {
            // Walks the remaining lifecycle in order so the next test does not inherit a live
            // activity.
            main.pause().stop().destroy();
        }
    }

    private static DaoSession dao() {
        return GreenDaoHelper.getInstance().getDaosession();
    }

    /** Snoring 2 h 18 min, sleep 6 h 30 min, scores 80 / 70, heart 52-88 avg 61, oxygen 90-99 avg 95. */
    private static void overView(String mac, String date, int model, int degree, int snoringCount) {
        // Only the snoring count, degree, model, MAC and date vary per call; every other column is
        // fixed to the values the comment above gives.
        dao().getOverViewDao().insertOrReplace(new OverView(null, snoringCount, degree, 3, 4, 88, 52, 61, 99, 90, 95,
                23, 65, 80, 70, model, mac, date));
    }

    private static void hour(String day, int hour, int order, int quality, int position, int snoring, int ob, int heart) {
        // The key joins day, two-digit hour and order, e.g. hour("2024-03-12", 2, 0, ...) gives
        // "2024-03-12_02_0".
        dao().getMonitorHour24Dao().insertOrReplace(new MonitorHour24(null, hour, order, quality, position, snoring, ob,
                heart, MAC, String.format("%s_%02d_%d", day, hour, order)));
    }

    private static void day15(String day, int index, int sleep, int deep, int snoring, int model) {
        // The key joins day and index, e.g. day15("2024-03-20", 3, ...) gives "2024-03-20_3".
        dao().getMonitorDay15Dao().insertOrReplace(new MonitorDay15(null, index, sleep, deep, snoring, model, MAC,
                day + "_" + index));
    }

    /** DeviceFragment reads the stored device a second after each resume. */
    private MainActivity openMain(String name, String mac) {
        // A null name opens Main with no device bound, as lastRowOpensTheChartsOnceADeviceIsKnown
        // needs.
        if (name != null) {
            bind(name, mac);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // 1100 ms clears the one-second delay before DeviceFragment reads the stored device.
        idle(1100);
        return main.get();
    }

    /** Leaves Main and comes back with another device stored (null: none). */
    private void reenter(String name, String mac) {
        // Pausing first means the resume below runs the delayed device read again against the new
        // preference.
        main.pause();
        if (name == null) {
            // An empty JSON list under "DeviceList" leaves no device stored.
            PreferenceHelper.getInstance().setStringValue("DeviceList", "[]");
        } else {
            bind(name, mac);
        }
        main.resume();
        idle(1100);
    }

    private ChartActivity openCharts(String name) {
        MainActivity activity = openMain(name, MAC);
        // Tapping the home screen's last row starts ChartActivity; its captured intent is then
        // passed to start.
        HomeFragment.newInstance().viewBinding.clRow7.performClick();
        return start(ChartActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    /** Views' texts and other values, space-separated. */
    private static String texts(Object... items) {
        // TextViews give their text and anything else goes through String.valueOf, so ints such as
        // View.GONE compare as numbers, e.g. texts("--", View.VISIBLE) gives "-- 0".
        return Arrays.stream(items).map(o -> o instanceof TextView ? ((TextView) o).getText().toString() : String.valueOf(o))
                .collect(joining(" "));
    }

    /** "x:y" of each entry of a data set, in the set's order. */
    private static String entries(Chart<?> chart, int set) {
        IDataSet<?> data = chart.getData().getDataSetByIndex(set);
        // x is cut to an int and y keeps its float form, giving strings such as "83:5.0".
        return IntStream.range(0, data.getEntryCount()).mapToObj(i -> (int) data.getEntryForIndex(i).getX() + ":"
                + data.getEntryForIndex(i).getY()).collect(joining(" "));
    }

    private static String axes(Chart<?>... charts) {
        // One "true" or "false" per chart, in argument order, telling whether its right axis is
        // enabled.
        return Arrays.stream(charts).map(c -> String.valueOf(c.getAxisRight().isEnabled())).collect(joining(" "));
    }

    private static String labels(Chart<?> chart, int... values) {
        // Brackets keep empty labels visible: x = -1 on the 24-hour quality chart formats as "[]".
        return IntStream.of(values).mapToObj(x -> "[" + chart.getXAxis().getValueFormatter().getFormattedValue(x) + "]")
                .collect(joining(" "));
    }

    /** The marker's date and value for entry i of the first data set. */
    private static String mark(Chart<?> chart, int i) {
        ZHMarkView marker = (ZHMarkView) chart.getMarker();
        // The marker is refreshed with a null highlight, so only the entry decides what it shows.
        marker.refreshContent(chart.getData().getDataSetByIndex(0).getEntryForIndex(i), null);
        return texts(marker.tv_date, marker.tv_value);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A day's cell in the open calendar popup (row 0 is the week bar). */
    private static TextView cell(int day) {
        ViewGroup grid = (ViewGroup) ((ViewGroup) popup().getContentView().findViewById(R.id.calendarView)).getChildAt(0);
        // Each row holds seven cells; starting at i = 7 skips row 0, the week bar, and i / 7, i %
        // 7 give row and column. The first cell in reading order whose text equals the day is
        // returned.
        for (int i = 7; i < grid.getChildCount() * 7; i++) {
            TextView cell = (TextView) ((ViewGroup) grid.getChildAt(i / 7)).getChildAt(i % 7);
            if (cell.getText().toString().equals(String.valueOf(day))) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** The mark colours of days of the open calendar popup. */
    private static String marks(int... days) {
        // Each cell's background must be a GradientDrawable; its default colour prints as hex
        // without leading zeros, so an uncoloured cell gives "0".
        return IntStream.of(days).mapToObj(d -> Integer.toHexString(((GradientDrawable) cell(d).getBackground()).getColor()
                .getDefaultColor())).collect(joining(" "));
    }

    /** Pages the open calendar popup to yearMonth ("yyyy-MM") and taps day. */
    private static void pick(String yearMonth, int day) {
        View root = popup().getContentView();
        TextView title = root.findViewById(R.id.tv_yearmonth);
        // The arrow is chosen once: zero-padded "yyyy-MM" strings sort like months, so an earlier
        // target pages back. When the title already matches, no click happens.
        View page = root.findViewById(yearMonth.compareTo(title.getText().toString()) < 0 ? R.id.iv_prew : R.id.iv_next);
        while (!title.getText().toString().equals(yearMonth)) {
            page.performClick();
        }
        cell(day).performClick();
        // Gives the pick's follow-up work a second to finish before the test reads the views.
        idle(1000);
    }

    @Test
    public void homeShowsTheNewestOverviewOfTheBoundDeviceByModel() {
        // Two rows for the bound MAC on different days plus a newer row for another MAC, which the
        // home screen must not show.
        overView(MAC, "2024-02-27", 0, 1, 5);
        overView(MAC, "2024-02-28", 1, 3, 12);
        overView("AA:BB:CC:DD:EE:02", "2024-02-29", 0, 2, 7);
        Context context = openMain("Hi-ZMI_Z3_01", MAC);
        FragmentHomeBinding v = HomeFragment.newInstance().viewBinding;
        // Shows the newest row of the bound MAC, 2024-02-28, whose degree 3 reads as severe and
        // whose count reads 12.
        assertEquals("2024-02-28 2 18 6 30 80 70 " + context.getString(R.string.severe) + " 12 3 4 52-88 61 90-99 95",
                texts(v.tvCalendar, v.tvSnoringdurtionHour, v.tvSnoringdurtionMinute, v.tvSleepdurationHour,
                        v.tvSleepdurationMinute, v.tvSleepscore, v.tvKneadscore, v.tvDegree, v.tvSnoringFrequency,
                        v.tvSuspectedApnea, v.tvAHI, v.tvHeartrange, v.tvAvgheartrate, v.tvBloodOxygenRange, v.tvAvgbloodoxygen));
        // A Z3 hides rows 2 to 4 and shows the plain product image.
        assertEquals(texts(View.GONE, View.GONE, View.GONE, View.VISIBLE, R.mipmap.product), texts(v.clRow2.getVisibility(),
                v.clRow3.getVisibility(), v.clRow4.getVisibility(), v.ivProduct.getVisibility(),
                shadowOf(v.ivProduct.getDrawable()).getCreatedFromResId()));

        // a Z4 bound instead, its newest day without snoring degree
        overView(MAC, "2024-02-28", 1, 0, 12);
        // Same MAC rebound under the Z4 name; degree 0 then reads "--".
        reenter(Z4, MAC);
        assertEquals(texts("--", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, R.mipmap.product_z4), texts(v.tvDegree,
                v.clRow2.getVisibility(), v.clRow3.getVisibility(), v.clRow4.getVisibility(), v.ivProduct.getVisibility(),
                shadowOf(v.ivProduct.getDrawable()).getCreatedFromResId()));

        reenter(null, null);
        // With no device stored, the product image is hidden.
        assertEquals(View.GONE, v.ivProduct.getVisibility());
    }

    @Test
    public void calendarMarksTheMonthAndPicksADayWithData() {
        Calendar now = Calendar.getInstance();
        String month = String.format("%tY-%<tm", now);
        // Calendar.add rolls the year back in January, so before is always the month preceding
        // month.
        now.add(Calendar.MONTH, -1);
        String before = String.format("%tY-%<tm", now);
        overView(MAC, month + "-01", 0, 0, 5);
        overView(MAC, month + "-02", 1, 2, 7);
        overView(MAC, before + "-28", 1, 1, 9);
        // Models 0, 1, 1 and 2; model 2 on the 4th tests a row without a mark.
        overView(MAC, before + "-04", 2, 1, 4);
        Context context = openMain(Z4, MAC);
        FragmentHomeBinding v = HomeFragment.newInstance().viewBinding;
        v.clCalendar.performClick();
        PopupWindow popup = popup();
        // intervene (model 0), monitor (model 1), none
        assertEquals("ff007dff ffff9600 28000000", marks(1, 2, 3));
        // paging refills the marks; a day marked none does not answer
        pick(before, 1);
        // Day 1 of the previous month has no row, so the tap leaves the popup open and the date
        // unchanged.
        assertEquals("28000000 ffff9600", marks(1, 28));
        assertTrue(popup.isShowing());
        assertEquals(month + "-02", v.tvCalendar.getText().toString());
        pick(before, 28);
        assertFalse(popup.isShowing());
        // Degree 1 reads as mild.
        assertEquals(before + "-28 9 " + context.getString(R.string.mild), texts(v.tvCalendar, v.tvSnoringFrequency, v.tvDegree));
        // a day with a row of another model has no mark, but answers
        v.clCalendar.performClick();
        pick(before, 4);
        // marks(4) gives "0": the model-2 row leaves the cell uncoloured, yet picking it shows its
        // count of 4.
        assertEquals(before + "-04 4 0", texts(v.tvCalendar, v.tvSnoringFrequency, marks(4)));
        v.clCalendar.performClick();
        pick(month, 1);
        // Degree 0 reads "--".
        assertEquals(month + "-01 5 --", texts(v.tvCalendar, v.tvSnoringFrequency, v.tvDegree));

        // The only way to a marked day without a row: the popup keeps the marks of the device bound before
        reenter("Hi-ZMI_Z4_02", "AA:BB:CC:DD:EE:02");
        assertEquals(View.VISIBLE, v.clData.getVisibility());
        v.clCalendar.performClick();
        pick(month, 2);
        // Picking the 2nd, still marked from the earlier device, sets the date but hides the data
        // block.
        assertEquals(texts(month + "-02", View.GONE), texts(v.tvCalendar, v.clData.getVisibility()));
    }

    @Test
    public void helpIconsShowTheirOwnTips() {
        MainActivity activity = openMain(Z4, MAC);
        FragmentHomeBinding home = HomeFragment.newInstance().viewBinding;
        FragmentDeviceBinding device = DeviceFragment.newInstance().viewBinding;
        // icons and tips are parallel arrays: each icon's popup must show the tip at the same
        // index.
        View[] icons = {home.ivSnoringFrequency, home.ivSuspectedApnea, home.ivAhi, device.ivQuestionStrong,
                device.ivQuestionDelay, device.ivQuestionWorkmodel, device.ivQuestionWatchmodel, device.ivQuestionIntervenemodel};
        int[] tips = {R.string.snoringfrequencytip, R.string.suspectedApneatip, R.string.suspectedAHItip, R.string.strongsettingtip,
                R.string.delaytip, R.string.workmodeltip, R.string.watchmodeltip, R.string.intervenemodeltip};
        for (int i = 0; i < icons.length; i++) {
            // Indexes 3 onward are DeviceFragment icons, so the device tab is opened once before
            // them.
            if (i == 3) {
                activity.viewBinding.tabDevice.performClick();
            }
            icons[i].performClick();
            idle(500);
            assertTrue(popup().isShowing());
            assertEquals(activity.getString(tips[i]), texts(popup().getContentView().findViewById(R.id.tv_desc)));
            popup().dismiss();
            // Waits after dismissing so the next icon's popup is the latest one.
            idle(1000);
        }
    }

    @Test
    public void lastRowOpensTheChartsOnceADeviceIsKnown() {
        MainActivity activity = openMain(null, null);
        FragmentHomeBinding v = HomeFragment.newInstance().viewBinding;
        v.clRow7.performClick();
        assertEquals(activity.getString(R.string.needbinddevice), ShadowToast.getTextOfLatestToast());
        // With no device, the row only toasts and no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        reenter(Z4, MAC);
        v.clRow7.performClick();
        ChartActivity charts = start(ChartActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(texts(charts.getString(R.string.datadetail), charts.getString(R.string.data24hour),
                charts.getString(R.string.data15day)), texts(charts.viewBinding.topBar.tvTitle,
                charts.viewBinding.tabLayout.getTitleView(0), charts.viewBinding.tabLayout.getTitleView(1)));
        // The 24-hour page is the one resumed first.
        assertTrue(ChartFragment24.newInstance().isResumed());
    }

    @Test
    public void hourChartsShowADayAndMoveOneDayAtATime() {
        overView(MAC, "2024-03-10", 0, 1, 5);
        hour("2024-03-12", 2, 0, 2, 2, 6, 95, 60);
        hour("2024-03-12", 22, 3, 3, 1, 9, 96, 58);
        hour("2024-03-12", 23, 0, 1, 3, 4, 93, 57);
        // An AHI row for hour 2 with value 6, the only apnea entry on 03-12.
        dao().getAHIHourDao().insertOrReplace(new AHIHour(null, 2, 6, MAC, "2024-03-12_02"));
        hour("2024-03-10", 1, 0, 1, 3, 3, 97, 62);
        dao().getAHIHourDao().insertOrReplace(new AHIHour(null, 1, 2, MAC, "2024-03-10_01"));
        Context context = openCharts(Z4);
        FragmentChart24Binding v = ChartFragment24.newInstance().viewBinding;
        Chart<?>[] scaled = {v.chartSnoringfrequency, v.chartSuspectedApnea, v.chartSaturation, v.chartHeartrate};

        // the newest day: slot x = order + hours since noon * 8; hourly bars (order 0 only) at hours since noon
        assertEquals("2024-3-12~13", v.tvCalendar.getText().toString());
        // Worked slots: hour 22 order 3 gives (22 - 12) * 8 + 3 = 83, hour 23 gives 88, hour 2 of
        // the next morning gives 14 * 8 = 112.
        assertEquals("83:5.0 88:5.0 112:5.0", entries(v.chartQuality, 0));
        assertEquals("83:5.0 88:5.0 112:5.0", entries(v.chartPosition, 0));
        // Colours follow each entry's quality: 3 is deep sleep, 1 wake-up, 2 light sleep.
        assertEquals(Arrays.asList(context.getColor(R.color.bardeelsleep), context.getColor(R.color.barwakeup),
                context.getColor(R.color.barlightsleep)), ((DataSet<?>) v.chartQuality.getData().getDataSetByIndex(0)).getColors());
        // Hourly bars sit at hours since noon: hour 23 at 11 and hour 2 at 14; hour 22 has only
        // order 3, so no bar.
        assertEquals("11:4.0 14:6.0 | 14:6.0 | 83:96.0 88:93.0 112:95.0 | 83:58.0 88:57.0 112:60.0",
                texts(entries(scaled[0], 0), "|", entries(scaled[1], 0), "|", entries(scaled[2], 0), "|", entries(scaled[3], 0)));
        // Order 3 starts at 22:21 and spans seven minutes, so the slot reads 22:21~22:28.
        assertEquals("03-12 22:21~22:28 " + context.getString(R.string.deepsleep), mark(v.chartQuality, 0));
        // Entry 1 is hour 2 after midnight, so the marker dates it a day later.
        assertEquals("03-13 02:00~03:00 6", mark(v.chartSnoringfrequency, 1));
        assertEquals("true true true true", axes(scaled));

        // previous day twice: an empty day, then a day whose charts have their scale again
        v.ivPrew.performClick();
        // 03-11 has no rows: no entries and every scaled chart loses its right axis.
        assertEquals("2024-3-11~12  false false false false", texts(v.tvCalendar, entries(v.chartQuality, 0), axes(scaled)));
        v.ivPrew.performClick();
        // Hour 1 of 03-10 lands at 13 * 8 = 104.
        assertEquals("2024-3-10~11 104:5.0 true true true true", texts(v.tvCalendar, entries(v.chartQuality, 0), axes(scaled)));
        v.ivNext.performClick();
        assertEquals("2024-3-11~12", v.tvCalendar.getText().toString());

        // a calendar pick, then previous goes to the day before the picked one
        v.clCalendar.performClick();
        pick("2024-03", 10);
        assertFalse(popup().isShowing());
        assertEquals("2024-3-10~11", v.tvCalendar.getText().toString());
        v.ivPrew.performClick();
        // Previous steps back from the picked day 10, not from the day shown before the pick.
        assertEquals("2024-3-9~10", v.tvCalendar.getText().toString());
    }

    @Test
    public void dayChartsShowFifteenDays() {
        day15("2024-03-19", 0, 100, 10, 1, 0);
        day15("2024-03-20", 0, 300, 90, 12, 0);
        // Index 3 has zero snoring; index 14 has zero sleep but a snoring count of 5.
        day15("2024-03-20", 3, 150, 30, 0, 1);
        day15("2024-03-20", 14, 0, 0, 5, 1);
        // Apnea 7 and AHI 5 for index 0; the next row has apnea 0 and AHI 2 for index 3.
        dao().getAHIDayDao().insertOrReplace(new AHIDay(null, 0, 7, 5, 0, MAC, "2024-03-20_0"));
        dao().getAHIDayDao().insertOrReplace(new AHIDay(null, 3, 0, 2, 1, MAC, "2024-03-20_3"));
        openCharts(Z4);
        FragmentChart15Binding v = ChartFragment15.newInstance().viewBinding;
        // x = 14 - dayIndex of the newest transfer day's rows; hours from minutes
        assertEquals("2024-03-06~2024-03-20", v.tvDate.getText().toString());
        // Only 03-20's rows show; the 03-19 row is left out. Index 0 gives x 14, 3 gives 11, 14
        // gives 0. Sleep set 0 is (300 + 90) / 60 = 6.5 hours and set 1 is 90 / 60 = 1.5. Zero
        // values such as index 3's snoring and apnea have no entry.
        assertEquals("11:3.0 14:6.5 | 11:0.5 14:1.5 | 0:5.0 14:12.0 | 14:7.0 | 11:2.0 14:5.0",
                texts(entries(v.chartSleepDuration, 0), "|", entries(v.chartSleepDuration, 1), "|", entries(v.chartSnoringCount, 0),
                        "|", entries(v.chartSuspectedApnea, 0), "|", entries(v.chartAhi, 0)));

        assertEquals("03-20 6", mark(v.chartSleepDuration, 1));
        ZHMarkView sleep = (ZHMarkView) v.chartSleepDuration.getMarker();
        // The sleep marker splits 390 minutes as 6 h 30 in total, 300 as 5 h 0 light and 90 as 1 h
        // 30 deep.
        assertEquals("30 5 0 1 30", texts(sleep.tv_value1, sleep.tv_value_l, sleep.tv_value1_l, sleep.tv_value_d, sleep.tv_value1_d));
        // x 0 is index 14, dated 03-06; x 11 is index 3, dated 03-17.
        assertEquals("03-06 5 03-20 7 03-17 2",
                texts(mark(v.chartSnoringCount, 0), mark(v.chartSuspectedApnea, 0), mark(v.chartAhi, 0)));
    }

    @Test
    public void chartsFollowNewRecordsAndAreMadeAnewForEachScreen() {
        day15("2024-03-20", 0, 300, 90, 12, 0);
        MainActivity activity = openMain(Z4, MAC);
        HomeFragment.newInstance().viewBinding.clRow7.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The controller is kept so the screen can be paused, resumed and destroyed below.
        ActivityController<ChartActivity> charts = Robolectric.buildActivity(ChartActivity.class, intent).setup();
        ChartFragment15 days = ChartFragment15.newInstance();
        // Page instances held for the identity check after the screen is rebuilt.
        ChartFragment24 hours = ChartFragment24.newInstance();

        // a later transfer whose day was watched (model 1), now with an AHI row: the bars take its colours
        day15("2024-03-21", 0, 300, 90, 12, 1);
        dao().getAHIDayDao().insertOrReplace(new AHIDay(null, 0, 7, 5, 1, MAC, "2024-03-21_0"));
        // Pause and resume make the pages reload, picking up the 2024-03-21 row.
        charts.pause().resume();
        FragmentChart15Binding v = days.viewBinding;
        int orange = activity.getColor(R.color.lightorange);
        int wakeup = activity.getColor(R.color.barwakeup);
        // Sleep set 0 turns light orange; the other bars take the wake-up colour.
        assertEquals(texts(orange, wakeup, wakeup, wakeup, wakeup), texts(colour(v.chartSleepDuration, 0),
                colour(v.chartSleepDuration, 1), colour(v.chartSnoringCount, 0), colour(v.chartSuspectedApnea, 0),
                colour(v.chartAhi, 0)));

        // closed and opened again: new pages, not the closed screen's
        charts.pause().stop().destroy();
        charts = Robolectric.buildActivity(ChartActivity.class, intent).setup();
        // After a rebuild, newInstance returns pages other than the ones held from the closed
        // screen.
        assertTrue(days != ChartFragment15.newInstance() && hours != ChartFragment24.newInstance());
        assertTrue(ChartFragment15.newInstance().isResumed());
        // closeMain only tears down main, so this controller is closed here.
        charts.pause().stop().destroy();
    }

    private static int colour(Chart<?> chart, int set) {
        // Colour of the data set's first entry.
        return ((DataSet<?>) chart.getData().getDataSetByIndex(set)).getColor(0);
    }

    @Test
    public void dateRulesOfTheCharts() {
        for (int hour : new int[]{0, 11, 12, 23}) {
            // Hours 0 and 11 fall in the next morning's half of a noon-to-noon day; 12 and 23 in
            // the evening's.
            hour("2023-12-31", hour, 0, 2, 1, 1, 95, 60);
        }
        day15("2024-01-05", 6, 120, 0, 3, 0);
        Context context = openCharts("Hi-ZMI_Z3_01");
        FragmentChart24Binding h = ChartFragment24.newInstance().viewBinding;
        // noon to noon: 12 and 23 of the day, then 0 and 11 of the next morning, which the marker dates a day later
        assertEquals("0:5.0 88:5.0 96:5.0 184:5.0", entries(h.chartQuality, 0));
        // Hourly bars: 12 at 0, 23 at 11, 0 at 12, 11 at 23.
        assertEquals("0:1.0 11:1.0 12:1.0 23:1.0", entries(h.chartSnoringfrequency, 0));
        // Entry 2 is hour 0 with quality 2, dated 01-01 and read as light sleep.
        assertEquals("01-01 00:00~00:07 " + context.getString(R.string.lightsleep), mark(h.chartQuality, 2));
        // the 24-hour range across a month (and year) end; axis labels at their ends
        assertEquals("12-31~1-1", h.tvCalendar.getText().toString());
        // x 191 is the last of 24 * 8 slots and labels the closing noon.
        assertEquals("[] [12:00] [00:00] [12:00]", labels(h.chartQuality, -1, 0, 96, 191));
        assertEquals("[12:00] [00:00] [12:00]", labels(h.chartSnoringfrequency, 0, 12, 23));
        // a Z3 has no apnea, oxygen or heart-rate charts
        assertEquals(View.GONE, h.rlSaturation.getVisibility());
        // The hidden saturation chart is given no data at all.
        assertNull(h.chartSaturation.getData());

        // fifteen days ending on the transfer day, across the year end
        FragmentChart15Binding d = ChartFragment15.newInstance().viewBinding;
        // Fifteen days ending on the 2024-01-05 transfer day start on 2023-12-22.
        assertEquals("2023-12-22~2024-01-05", d.tvDate.getText().toString());
        assertEquals("[12-22] [12-30] [01-05]", labels(d.chartSleepDuration, 0, 8, 14));
        // Index 6 gives x = 14 - 6 = 8 and (120 + 0) / 60 = 2.0 hours.
        assertEquals("8:2.0", entries(d.chartSleepDuration, 0));
        // x 8 is dated 12-30.
        assertEquals("12-30 2", mark(d.chartSleepDuration, 0));
    }
}
