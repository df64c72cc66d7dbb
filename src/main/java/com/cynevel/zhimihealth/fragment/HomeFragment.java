/*
 * Home screen for a bound sleep-monitoring device, showing one day's summary read from the
 * greenDAO OverView table. Each resume runs refreshModelData, which checks the saved device list
 * and the current model to pick the product image and the visible rows. It then loads the latest
 * OverView row for the current MAC address and writes it to the views through overViewReflash.
 * Picking a day in the calendar popup reloads that day's row through loadOverView. The three info
 * icons share one lazily built arrow popup, and showTransforming opens and closes a progress
 * dialog held in mKAlertDialog.
 */
package com.cynevel.zhimihealth.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.developer.kalert.KAlertDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.cynevel.zhimihealth.DB.GreenDaoHelper;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.activity.ChartActivity;
import com.cynevel.zhimihealth.base.BaseFragment;
import com.cynevel.zhimihealth.base.Constant;
import com.cynevel.zhimihealth.databinding.FragmentHomeBinding;
import com.cynevel.zhimihealth.model.entry.OverView;
import com.cynevel.zhimihealth.model.entry.OverViewDao;
import com.cynevel.zhimihealth.utils.AlertUtil;
import com.cynevel.zhimihealth.utils.BlePresenter;
import com.cynevel.zhimihealth.utils.CommonUtil;
import com.cynevel.zhimihealth.utils.PreferenceHelper;
import com.cynevel.zhimihealth.utils.ToastUtil;
import com.cynevel.zhimihealth.widget.PopupArrow;
import com.cynevel.zhimihealth.widget.PopupCalendar;

import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {

    private String saveDate;
    private PopupArrow mPopupArrow;
    private PopupCalendar mPopupCalendar;
    private KAlertDialog mKAlertDialog;
    /**
     * Single shared instance handed out by newInstance; volatile so a thread reading it after the
     * unsynchronized null check sees a fully built fragment.
     */
    private static volatile HomeFragment mHomeFragment;

    /**
     * Double-checked lazy creation: the first call builds the fragment inside the lock, and every
     * later call returns that same object without locking.
     */
    public static HomeFragment newInstance() {
        if (mHomeFragment == null) {
            synchronized (DeviceFragment.class) {
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
            }
        }
        return mHomeFragment;
    }

    @Override
    public void initUI() {

        // The calendar row, the three info icons and row 7 all route to this fragment's onClick,
        // which tells them apart by comparing the clicked view.
        viewBinding.clCalendar.setOnClickListener(this);
        viewBinding.ivSnoringFrequency.setOnClickListener(this);
        viewBinding.ivSuspectedApnea.setOnClickListener(this);
        viewBinding.ivAhi.setOnClickListener(this);
        viewBinding.clRow7.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so a device added or a model switched elsewhere is
        // shown without rebuilding the fragment.
        refreshModelData();
    }

    /**
     * Shows the row with the greatest UpdateDate for the current MAC address. The query sorts
     * ascending, so the last element is the newest. With no MAC address, or no rows for it, the
     * views keep whatever they showed before.
     */
    private void loadLastSaveDayOverView() {
        String mac = BlePresenter.getInstance().macAddress;
        if (mac != null) {
            List<OverView> list = GreenDaoHelper.getInstance().getDaosession().getOverViewDao().queryBuilder()
                    .where(OverViewDao.Properties.Mac.eq(mac))
                    .orderAsc(OverViewDao.Properties.UpdateDate)
                    .list();
            if (!list.isEmpty()) {
                OverView overView = list.get(list.size() - 1);
                viewBinding.tvCalendar.setText(overView.updateDate);
                overViewReflash(overView);
            }

        }
    }

    public void updateSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public void refreshModelData() {

        String devicesStr = PreferenceHelper.getInstance().getStringValue(Constant.kDeviceList);
        // A saved list of two characters or fewer counts as having no devices, and the product
        // image is hidden.
        if (CommonUtil.isNotEmpty(devicesStr) && devicesStr.length() > 2) {
            viewBinding.ivProduct.setVisibility(View.VISIBLE);
            // Z3 hides rows 2 to 4 and Z4 shows them. Any other model leaves their visibility as
            // it was, but the overview still loads.
            if (BlePresenter.getInstance().currentModel == BlePresenter.ModelType.Model_Z3) {

                viewBinding.ivProduct.setImageResource(R.mipmap.product);

                viewBinding.clRow2.setVisibility(View.GONE);
                viewBinding.clRow3.setVisibility(View.GONE);
                viewBinding.clRow4.setVisibility(View.GONE);

            } else if (BlePresenter.getInstance().currentModel == BlePresenter.ModelType.Model_Z4) {

                viewBinding.ivProduct.setImageResource(R.mipmap.product_z4);

                viewBinding.clRow2.setVisibility(View.VISIBLE);
                viewBinding.clRow3.setVisibility(View.VISIBLE);
                viewBinding.clRow4.setVisibility(View.VISIBLE);
            }
            loadLastSaveDayOverView();
        } else {
            viewBinding.ivProduct.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.equals(viewBinding.ivSnoringFrequency)) {

            // One popup object serves all three info icons. It is built and positioned on the
            // first tap, and each branch only swaps its text before showing it under the tapped
            // view.
            if (mPopupArrow == null) {
                mPopupArrow = new PopupArrow(view.getContext());
                mPopupArrow.setBlurBackgroundEnable(false);
                mPopupArrow.setPopupGravity(DeviceFragment.gravityMode, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
            mPopupArrow.setText(getString(R.string.snoringfrequencytip), 0);

            mPopupArrow.showPopup(view);
        }
        else if (view.equals(viewBinding.ivSuspectedApnea)){

            if (mPopupArrow == null) {
                mPopupArrow = new PopupArrow(view.getContext());
                mPopupArrow.setBlurBackgroundEnable(false);
                mPopupArrow.setPopupGravity(DeviceFragment.gravityMode, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
            mPopupArrow.setText(getString(R.string.suspectedApneatip), 0);

            mPopupArrow.showPopup(view);
        }
        else if (view.equals(viewBinding.ivAhi)){

            if (mPopupArrow == null) {
                mPopupArrow = new PopupArrow(view.getContext());
                mPopupArrow.setBlurBackgroundEnable(false);
                mPopupArrow.setPopupGravity(DeviceFragment.gravityMode, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
            mPopupArrow.setText(getString(R.string.suspectedAHItip), 0);

            mPopupArrow.showPopup(view);
        }
        else if (view.equals(viewBinding.clRow7)){
            // The chart screen opens only once a device MAC address is known; otherwise a toast
            // asks the user to bind a device.
            if (BlePresenter.getInstance().macAddress != null) {
                startActivity(new Intent(getActivity(), ChartActivity.class));
            }else {
                ToastUtil.shortToast(getContext(),R.string.needbinddevice);
            }
        }
        else if (view.equals(viewBinding.clCalendar)) {

            // The calendar popup is built once, and its selection callback stays bound to this
            // fragment for later taps.
            if (mPopupCalendar == null) {
                mPopupCalendar = new PopupCalendar(view.getContext(), new CalendarView.OnCalendarSelectListener() {
                    @Override
                    public void onCalendarOutOfRange(Calendar calendar) {

                    }

                    @Override
                    public void onCalendarSelect(Calendar calendar, boolean isClick) {
                        // Month and day are zero-padded to two digits, so month 3, day 9 ends in
                        // "-03-09". This string is the key matched against UpdateDate in
                        // loadOverView.
                        String dateIndex = String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
                        loadOverView(dateIndex);
                        viewBinding.tvCalendar.setText(dateIndex);
                        // The popup closes only after the day has been loaded and the label
                        // updated.
                        mPopupCalendar.dismiss();
                    }

                });
                mPopupCalendar.setBlurBackgroundEnable(false);
                mPopupCalendar.setPopupGravity(DeviceFragment.gravityMode, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
            // Scrolls the content before the popup opens so the calendar has room below the row.
            // Z4 scrolls to the row's own y position, and Z3 scrolls a fixed 100 dp.
            if(BlePresenter.getInstance().currentModel == BlePresenter.ModelType.Model_Z4) {
                viewBinding.scrollViewContent.scrollTo(0, (int) view.getY());
            }
            else if(BlePresenter.getInstance().currentModel == BlePresenter.ModelType.Model_Z3) {
                viewBinding.scrollViewContent.scrollTo(0,CommonUtil.dip2px(getContext(),100));
            }


            mPopupCalendar.showPopup(view);
        }
    }

    /**
     * Looks up the row whose MAC address and UpdateDate both match; only the first match is shown.
     * With no match, the whole data block is hidden instead of keeping the previous day's numbers.
     */
    private void loadOverView(String dateIndex) {
        List<OverView> list = GreenDaoHelper.getInstance().getDaosession().getOverViewDao().queryBuilder()
                .where(OverViewDao.Properties.Mac.eq(BlePresenter.getInstance().macAddress),
                        OverViewDao.Properties.UpdateDate.eq(dateIndex))
                .list();
        if (!list.isEmpty()) {
            overViewReflash(list.get(0));
        } else {
            viewBinding.clData.setVisibility(View.GONE);
        }
    }

    private void overViewReflash(OverView overView) {

        // Makes the data block visible again, since loadOverView hides it when a chosen day has no
        // row.
        viewBinding.clData.setVisibility(View.VISIBLE);

        // Durations are counted in tenths of an hour. Hours are the value divided by 10, and
        // minutes are the remainder times 6, so 37 shows 3 hours and 42 minutes.
        viewBinding.tvSnoringdurtionHour.setText(String.valueOf(overView.snoringDuration / 10));
        viewBinding.tvSnoringdurtionMinute.setText(String.valueOf(overView.snoringDuration % 10 * 6));

        viewBinding.tvSleepscore.setText(String.valueOf(overView.sleepScore));
        viewBinding.tvKneadscore.setText(String.valueOf(overView.kneadScore));

        String[] degreesText = {

                getContext().getString(R.string.mild),
                getContext().getString(R.string.moderate),
                getContext().getString(R.string.severe)
        };

        // Degree 1, 2 or 3 picks mild, moderate or severe through a zero-based index. Zero or
        // below shows "--".
        if (overView.snoringDegree > 0) {
            viewBinding.tvDegree.setText(degreesText[overView.snoringDegree - 1]);
        } else {
            viewBinding.tvDegree.setText("--");
        }


        viewBinding.tvSleepdurationHour.setText(String.valueOf(overView.sleepDurtion / 10));
        viewBinding.tvSleepdurationMinute.setText(String.valueOf(overView.sleepDurtion % 10 * 6));
        viewBinding.tvSnoringFrequency.setText(String.valueOf(overView.snoringCount));
        viewBinding.tvSuspectedApnea.setText(String.valueOf(overView.pauseTimes));
        viewBinding.tvAHI.setText(String.valueOf(overView.AHICount));
        // Ranges are shown as "min-max", so a minimum of 52 and a maximum of 88 gives "52-88".
        viewBinding.tvHeartrange.setText(String.format("%d-%d", overView.minHeartRate, overView.maxHeartRate));
        viewBinding.tvAvgheartrate.setText(String.valueOf(overView.avgHeartRate));
        viewBinding.tvBloodOxygenRange.setText(String.format("%d-%d", overView.minOB, overView.maxOB));
        viewBinding.tvAvgbloodoxygen.setText(String.valueOf(overView.avgOB));

    }

    /**
     * Creates the dialog only when none exists, so repeated show calls while it is open do
     * nothing. Hiding clears the field, so the next show builds a new dialog.
     */
    public void showTransforming(Boolean show) {
        if (mKAlertDialog == null && show) {
            mKAlertDialog = AlertUtil.showTransforming(getContext());
            mKAlertDialog.show();
        }

        if (!show && mKAlertDialog != null) {
            mKAlertDialog.dismiss();
            mKAlertDialog = null;
        }
    }
}
