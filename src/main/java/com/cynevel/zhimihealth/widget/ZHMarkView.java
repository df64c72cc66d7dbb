/*
 * Fills and places a chart popup that appears over a highlighted point in an MPAndroidChart chart,
 * reading the record attached to the highlighted entry. The constructor looks up the text views of
 * the given layout, and it finds extra views only when that layout is the sleep popup. When a
 * point is highlighted, the chart calls refreshContent, which branches on whether the entry is a
 * bar, then on the class of its data object, and then on popType to choose which fields to show.
 * The chart then calls getOffsetForDrawingAtPoint, which moves the popup and changes its
 * background so it stays on screen. popType and watchDay are set from outside and must be in place
 * before a refresh.
 */
package com.cynevel.zhimihealth.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.model.entry.AHIDay;
import com.cynevel.zhimihealth.model.entry.AHIHour;
import com.cynevel.zhimihealth.model.entry.MonitorDay15;
import com.cynevel.zhimihealth.model.entry.MonitorHour24;
import com.cynevel.zhimihealth.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ZHMarkView extends MarkerView {

    /**
     * The _d and _l views are looked up only for the sleep layout and are null for any other
     * layout, so Pop_SleepDuration needs that layout.
     */
    public TextView tv_date_d, tv_value_d, tv_unit_d, tv_value1_d, tv_unit1_d;
    public TextView tv_date_l, tv_value_l, tv_unit_l, tv_value1_l, tv_unit1_l;
    public TextView tv_value, tv_unit, tv_value1, tv_unit1;
    public TextView tv_date;
    /**
     * Parsed with the "yyyy-MM-dd" field formatter for hourly records, and a ParseException is
     * rethrown as a RuntimeException.
     */
    public String watchDay;
    private Context mContext;
    private View spaceView;

    /**
     * Set only in the constructor; it decides whether the extra sleep views exist and whether
     * spaceView may be touched during placement.
     */
    private boolean isSleepPop = false;

    public static final int ARROW_SIZE = 40;
    private static final float STOKE_WIDTH = 5f;

    private ConstraintLayout cl_content;

    /**
     * Used only to parse watchDay; each hourly branch declares a local sdf of the same name, which
     * hides this field for "HH:mm" output after the parse.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ZHMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.mContext = context;
        cl_content = findViewById(R.id.cl_content);
        tv_value = findViewById(R.id.tv_value);
        tv_unit = findViewById(R.id.tv_unit);
        tv_value1 = findViewById(R.id.tv_value1);
        tv_unit1 = findViewById(R.id.tv_unit1);
        if(layoutResource == R.layout.markview_zhimi_sleep){
            isSleepPop = true;
            spaceView = findViewById(R.id.spaceView);
            tv_value_l = findViewById(R.id.tv_value_l);
            tv_unit_l = findViewById(R.id.tv_unit_l);
            tv_value1_l = findViewById(R.id.tv_value1_l);
            tv_unit1_l = findViewById(R.id.tv_unit1_l);
            tv_value_d = findViewById(R.id.tv_value_d);
            tv_unit_d = findViewById(R.id.tv_unit_d);
            tv_value1_d = findViewById(R.id.tv_value1_d);
            tv_unit1_d = findViewById(R.id.tv_unit1_d);
        }
        tv_date = findViewById(R.id.tv_date);

    }

    /**
     * Nothing else is hidden for a type that a data class has no branch for, such as Pop_BO on a
     * bar entry: only the date line is rewritten and the value views keep the previous point's
     * text.
     */
    public PopType popType;

    public PopType getPopType() {
        return popType;
    }

    public void setPopType(PopType popType) {
        this.popType = popType;
    }

    public enum PopType {
        Pop_Qulity, Pop_Snoring, Pop_BO, Pop_HeartRate, Pop_Position, Pop_SleepDuration, Pop_SnoringGo, Pop_SuspectedApnea, Pop_AHI
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof BarEntry) {
            Object object = e.getData();
            if (object instanceof MonitorHour24) {
                MonitorHour24 monitorHour24 = (MonitorHour24) object;
                // An early return also skips super.refreshContent, so the popup keeps the size it
                // was last measured at.
                if(monitorHour24.mac == null){ emptyShow();return; }
                try {
                    Date dockDate = sdf.parse(watchDay);
                    Calendar calendar = Calendar.getInstance();
                    // 中午12点前的时段属于监测日的次日
                    Boolean dayBefore = monitorHour24.hour < 12;
                    calendar.setTime(dockDate);
                    calendar.add(Calendar.DATE, dayBefore ? 1:0);
                    calendar.set(Calendar.HOUR_OF_DAY, monitorHour24.hour);
                    // Each hour is cut into 7-minute slots: order 3 gives 21, for a window of
                    // HH:21~HH:28. Calendar is lenient by default, so order 9 (63 minutes) rolls
                    // into the next hour.
                    calendar.set(Calendar.MINUTE, monitorHour24.order * 7);
                    String startTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(calendar.getTime());
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
                    calendar.add(Calendar.MINUTE, 7);
                    String endTime = sdf.format(calendar.getTime());
                    tv_date.setText(startTime + "~" + endTime);
                    if (popType == PopType.Pop_Qulity) {
                        //睡眠质量：1:清醒，2:浅睡，3:深睡
                        String[] qualitys = new String[]{"--", mContext.getString(R.string.wakeup), mContext.getString(R.string.lightsleep), mContext.getString(R.string.deepsleep)};
                        // min caps high values, so quality 5 shows the deep-sleep label, and 0
                        // shows "--".
                        tv_value.setText(qualitys[Math.min(monitorHour24.quality, 3)]);
                        tv_unit.setText("");
                    } else if (popType == PopType.Pop_Snoring) {
                        tv_value.setText(String.valueOf(monitorHour24.snoringCount));
                        tv_unit.setText(R.string.times);
                        // The end is already 7 minutes past the start, so adding 53 makes the
                        // window a full hour from the slot start: order 3 at 02:21 reads
                        // 02:21~03:21.
                        calendar.add(Calendar.MINUTE, 60-7);
                        String endTime2 = sdf.format(calendar.getTime());
                        tv_date.setText(startTime + "~" + endTime2);
                    } else if (popType == PopType.Pop_Position) {
                        //睡眠体位：1:左侧，2:右侧，3:趴着，4:没统计
                        String[] poss = new String[]{"--",mContext.getString(R.string.leftside),mContext.getString(R.string.rightside),mContext.getString(R.string.lieslide)};
                        // 4 is checked before the min cap because min would otherwise turn 4 into
                        // index 3 and show the third position label.
                        if(monitorHour24.position == 4){
                            tv_value.setText("--");
                        }else{
                            tv_value.setText(poss[Math.min(monitorHour24.position, 3)]);
                        }
                        tv_unit.setText("");
                    }
                } catch (ParseException e1) {
                    throw new RuntimeException(e1);
                }
            } else if (object instanceof AHIHour) {
                AHIHour ahiHour = (AHIHour) object;
                if(ahiHour.mac == null){ emptyShow();return; }
                try {
                    Date dockDate = sdf.parse(watchDay);
                    Calendar calendar = Calendar.getInstance();
                    Boolean dayBefore = ahiHour.hour < 12;
                    calendar.setTime(dockDate);
                    calendar.add(Calendar.DATE, dayBefore ? 1:0);
                    calendar.set(Calendar.HOUR_OF_DAY, ahiHour.hour);
                    // Hourly apnea data has no slot order, so the window starts on the hour:
                    // HH:00~HH:07, widened below to HH:00 through the next hour's :00.
                    calendar.set(Calendar.MINUTE, 0);
                    String startTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(calendar.getTime());
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
                    calendar.add(Calendar.MINUTE, 7);
                    String endTime = sdf.format(calendar.getTime());
                    tv_date.setText(startTime + "~" + endTime);
                    if (popType == PopType.Pop_SuspectedApnea) {
                        tv_value.setText(String.valueOf(ahiHour.AHICount));
                        tv_unit.setText(R.string.times);
                        calendar.add(Calendar.MINUTE, 60-7);
                        String endTime2 = sdf.format(calendar.getTime());
                        tv_date.setText(startTime + "~" + endTime2);
                    }
                } catch (ParseException e1) {
                    throw new RuntimeException(e1);
                }
            } else if (object instanceof MonitorDay15) {
                MonitorDay15 monitorDay15 = (MonitorDay15) object;
                if(monitorDay15.mac == null){ emptyShow();return; }
                // Only the text before the first "_" is used, split on "-" into year, month and
                // day. The month is lowered by one because Calendar months start at 0. dayIndex
                // counts back, so dayIndex 3 shows the date three days before updateDate.
                String[] date = monitorDay15.updateDate.split("_")[0].split("-");
                // getInstance carries the current time of day, but only month and day are printed,
                // so the time part has no effect.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, Integer.parseInt(date[0]));
                calendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
                calendar.set(Calendar.DATE, Integer.parseInt(date[2]));
                calendar.add(Calendar.DATE, -monitorDay15.dayIndex);
                String day = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(calendar.getTime());
                tv_date.setText(day);
                if (popType == PopType.Pop_SleepDuration) {
                    // Durations are in minutes and are shown as hours plus remainder: 130 gives 2
                    // and 10. The total goes to the main views, sleepDuration to the _l views and
                    // deepSleepDuration to the _d views.
                    int totalTime = monitorDay15.deepSleepDuration + monitorDay15.sleepDuration;
                    tv_value.setText(String.valueOf(totalTime/60));
                    tv_unit.setText(R.string.hour);
                    tv_value1.setText(String.valueOf(totalTime%60));
                    tv_unit1.setText(R.string.minute);
                    int sleepTime = monitorDay15.sleepDuration;
                    tv_value_l.setText(String.valueOf(sleepTime/60));
                    tv_unit_l.setText(R.string.hour);
                    tv_value1_l.setText(String.valueOf(sleepTime%60));
                    tv_unit1_l.setText(R.string.minute);
                    int deepTime = monitorDay15.deepSleepDuration;
                    tv_value_d.setText(String.valueOf(deepTime/60));
                    tv_unit_d.setText(R.string.hour);
                    tv_value1_d.setText(String.valueOf(deepTime%60));
                    tv_unit1_d.setText(R.string.minute);
                } else if (popType == PopType.Pop_SnoringGo) {
                    tv_value.setText(String.valueOf(monitorDay15.snoringCount));
                    tv_unit.setText(R.string.times);
                }
            } else if (object instanceof AHIDay) {
                AHIDay ahiDay = (AHIDay) object;
                if(ahiDay.mac == null){ emptyShow();return; }
                String[] date = ahiDay.updateDate.split("_")[0].split("-");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, Integer.parseInt(date[0]));
                calendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
                calendar.set(Calendar.DATE, Integer.parseInt(date[2]));
                calendar.add(Calendar.DATE, -ahiDay.dayIndex);
                String day = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(calendar.getTime());
                tv_date.setText(day);
                if (popType == PopType.Pop_SuspectedApnea) {
                    tv_value.setText(String.valueOf(ahiDay.pauseTimes));
                    tv_unit.setText(R.string.times);
                } else if (popType == PopType.Pop_AHI) {
                    tv_value.setText(String.valueOf(ahiDay.AHI));
                    tv_unit.setText("");
                }
            }
        } else {
            // Non-bar entries only handle MonitorHour24, with blood oxygen or heart rate; other
            // data leaves every view unchanged apart from the base refresh.
            Object object = e.getData();
            if (object instanceof MonitorHour24) {
                MonitorHour24 monitorHour24 = (MonitorHour24) object;
                if(monitorHour24.mac == null){ emptyShow();return; }
                try {
                    Date dockDate = sdf.parse(watchDay);
                    Calendar calendar = Calendar.getInstance();
                    Boolean dayBefore = monitorHour24.hour < 12;
                    calendar.setTime(dockDate);
                    calendar.add(Calendar.DATE, dayBefore ? 1:0);
                    calendar.set(Calendar.HOUR_OF_DAY, monitorHour24.hour);
                    calendar.set(Calendar.MINUTE, monitorHour24.order * 7);
                    String startTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(calendar.getTime());
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
                    calendar.add(Calendar.MINUTE, 7);
                    String endTime = sdf.format(calendar.getTime());
                    tv_date.setText(startTime + "~" + endTime);
                    if (popType == PopType.Pop_BO) {
                        tv_value.setText(String.valueOf(monitorHour24.avgOB));
                        tv_unit.setText("%");
                    } else if (popType == PopType.Pop_HeartRate) {
                        tv_value.setText(String.valueOf(monitorHour24.heartRate));
                        tv_unit.setText(R.string.timepermin);
                    }
                } catch (ParseException e1) {
                    throw new RuntimeException(e1);
                }
            }
        }

        // The base class re-measures and lays out the view with the new text, and
        // getOffsetForDrawingAtPoint relies on that through getWidth and getHeight.
        super.refreshContent(e, highlight);
    }

    /**
     * Only date, value and unit are reset, so value1, unit1 and the sleep views keep whatever the
     * previous point wrote.
     */
    private void emptyShow(){
        tv_date.setText("--");
        tv_value.setText("--");
        tv_unit.setText("");
    }

    @Override
    public MPPointF getOffset() {
        // Puts the popup's bottom edge at the point and its left edge at the point's x.
        return new MPPointF(0f, -getHeight());
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF mpPointF = getOffset();
        // Flips the popup to the left of the point when its right edge would come within 60 of the
        // screen width: with width 300 and screen 1080, posX 800 gives 1100 > 1020, so x becomes
        // -300.
        if(posX+getWidth()>CommonUtil.getScreenWidth()-60){
            mpPointF.x = -getWidth();
            int mHeight = getHeight();
            // Since y starts at -height, this tests posY > 1.5 × height, meaning there is room
            // above. With height 200, posY 400 keeps the popup above, while posY 150 drops to the
            // else branch.
            if(mpPointF.y+posY>mHeight/2){
                cl_content.setBackgroundResource(R.mipmap.markview_r);
                if(isSleepPop){
                    updateSleepMarging(5);
                }
            }else{
                // For the sleep popup, a point lower than half a height still keeps the popup
                // above; otherwise the popup hangs below the point with y = 0. The height is
                // halved with integer division.
                if(isSleepPop && posY > mHeight/2) {
                    mpPointF.y = -getHeight();
                }else{
                    mpPointF.y = 0;
                }
                cl_content.setBackgroundResource(R.mipmap.markview_rt);
            }
        }else{
            // Same room-above test as the right-side branch, using a different background for the
            // left side.
            if(mpPointF.y+posY>getHeight()/2){
                cl_content.setBackgroundResource(R.mipmap.markview);
                if(isSleepPop){
                    updateSleepMarging(5);
                }
            }else{
                if(isSleepPop && posY > getHeight()/2) {
                    mpPointF.y = -getHeight();
                    // Only this left-side, forced-above case shows spaceView; in the matching
                    // right-side case its visibility is left as it was.
                    updateSleepMarging(20);
                }else{
                    mpPointF.y = 0;
                }
                cl_content.setBackgroundResource(R.mipmap.markview_lt);
            }

        }
        return mpPointF;
    }

    private void updateSleepMarging(int dp) {
        // The argument only works as a switch: 5 hides spaceView and any other value shows it.
        // Callers call this only when isSleepPop is true, because spaceView is null otherwise.
        spaceView.setVisibility(dp == 5?View.GONE:View.VISIBLE);
    }

}
