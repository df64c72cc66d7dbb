/*
 * Shows the bound Bluetooth device read from preferences and sends its strength, delay and mode
 * settings through the BlePresenter singleton. A second after each resume, loadView parses the
 * stored device list. It records the first unconnected device's model, name and MAC on
 * BlePresenter, sets targetMac and starts a scan. The public onFoundDevice and connectChanged
 * receive scan results and connection state. Slider drags and mode taps write through
 * syncModelStrong or syncDelay with one shared writeCallback, while codeCheckRadio sets the mode
 * buttons without writing. It also toggles views on HomeFragment's singleton, and a first-bind
 * preference flag drives a 30-second countdown dialog.
 */
package com.cynevel.zhimihealth.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.bigkoo.alertview.OnItemClickListener;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.developer.kalert.KAlertDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.activity.ScanActivity;
import com.cynevel.zhimihealth.base.BaseFragment;
import com.cynevel.zhimihealth.base.Constant;
import com.cynevel.zhimihealth.databinding.FragmentDeviceBinding;
import com.cynevel.zhimihealth.databinding.FragmentHomeBinding;
import com.cynevel.zhimihealth.model.DeviceBean;
import com.cynevel.zhimihealth.utils.AlertUtil;
import com.cynevel.zhimihealth.utils.BlePresenter;
import com.cynevel.zhimihealth.utils.CommonUtil;
import com.cynevel.zhimihealth.utils.PreferenceHelper;
import com.cynevel.zhimihealth.widget.PopupArrow;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the click listener only for the five question icons, each of which opens the shared
 * arrow popup.
 */
public class DeviceFragment extends BaseFragment<FragmentDeviceBinding> implements View.OnClickListener {
    /**
     * Holds the single instance that newInstance returns. It is volatile so the double-checked
     * creation hands other threads a fully built fragment.
     */
    private static volatile DeviceFragment mDeviceFragment;
    /**
     * One popup is reused for every question icon. It is created on first tap and is only given
     * new text after that.
     */
    private PopupArrow mPopupArrow;
    /**
     * Placement for the popup, applied once when it is created: below the anchor and centred
     * horizontally on it.
     */
    public static final BasePopupWindow.GravityMode gravityMode=BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
    public static final int gravity= Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

    /**
     * Counts countdown ticks. onFinish sets it to -1, the only value at which the countdown
     * dialog's button dismisses the dialog.
     */
    private int ticker=0;
    /**
     * Kept so onPause can close the dialog while its countdown is still running.
     */
    private KAlertDialog countDownDialog;
    /**
     * Non-null only while a countdown runs, because onFinish and onPause both set it back to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Runs the delayed loadView, and onPause clears every callback on it. The no-argument
     * constructor binds it to the looper of the thread that constructs the fragment.
     */
    private final Handler handler = new Handler();

    private boolean isUserCheck=true;
    /**
     * Shared by both mode buttons. Only the checked change acts, so one tap sends one write. The
     * mode sent is 1 for checkbuttonWatch and 0 for checkbuttonIntervene.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                return;
            }
            // Watch mode locks the strength slider only on Model_Z4; on Model_Z3 the slider stays
            // as it was. Checking the intervene button unlocks it.
            if (buttonView.equals(viewBinding.checkbuttonWatch)){
                if (BlePresenter.getInstance().currentModel== BlePresenter.ModelType.Model_Z4){
                    viewBinding.sliderStrong.setEnabled(false);
                    viewBinding.viewTip.setVisibility(View.VISIBLE);
                }
            }else {
                viewBinding.sliderStrong.setEnabled(true);
                viewBinding.viewTip.setVisibility(View.GONE);
            }

            // The mode write always carries the slider's current strength, truncated to int, so a
            // mode change also resends the strength; a value of 3.0 is sent as 3.
            int strength=(int)viewBinding.sliderStrong.getValue();
            BlePresenter.getInstance().syncModelStrong(
                    buttonView.getId()==viewBinding.checkbuttonWatch.getId()?1:0, strength, writeCallback);

        }
    };

    /**
     * The unlocked null check skips locking once the instance exists, and the locked check stops
     * two threads from both creating one.
     */
    public static DeviceFragment newInstance() {
        if (mDeviceFragment == null) {
            synchronized (DeviceFragment.class) {
                if (mDeviceFragment == null) {
                    mDeviceFragment = new DeviceFragment();
                }
            }
        }
        return mDeviceFragment;
    }
    /**
     * Set by loadView to the first bound device that is not connected; onFoundDevice connects only
     * to a scan result whose MAC equals it. It stays null until loadView runs and is cleared on
     * unbind, so early scan results and those of an unbound device connect nothing.
     */
    private String targetMac;
    @Override
    public void initUI() {
        viewBinding.topbar.toolbar.setBackgroundColor(Color.TRANSPARENT);
        viewBinding.topbar.tvTitle.setText(R.string.devicetitle);

        // The device card on this screen offers Unbind, never Add.
        viewBinding.bindDevice.btnAdd.setVisibility(View.GONE);
        viewBinding.bindDevice.btnUnbind.setVisibility(View.VISIBLE);

        viewBinding.ivQuestionStrong.setOnClickListener(this);
        viewBinding.ivQuestionDelay.setOnClickListener(this);
        viewBinding.ivQuestionWorkmodel.setOnClickListener(this);
        viewBinding.ivQuestionWatchmodel.setOnClickListener(this);
        viewBinding.ivQuestionIntervenemodel.setOnClickListener(this);
        viewBinding.sliderStrong.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // fromUser filters out programmatic value changes, so only user drags write, and
                // each value reached during a drag sends its own write. The mode sent is 1 while
                // watch is checked and 0 otherwise, matching checkedChangeListener.
                if (fromUser){
                    int id=viewBinding.checkbuttonWatch.isChecked()?1:0;
                    BlePresenter.getInstance().syncModelStrong(id,(int) value, writeCallback);
                }
            }
        });
        viewBinding.sliderDelay.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // Only user changes write, with the delay truncated to int.
                if (fromUser){
                    BlePresenter.getInstance().syncDelay((int) value,writeCallback);
                }
            }
        });
        viewBinding.checkbuttonWatch.setOnCheckedChangeListener(checkedChangeListener);
        viewBinding.checkbuttonIntervene.setOnCheckedChangeListener(checkedChangeListener);

        viewBinding.mbConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles: when connected it disconnects; otherwise it rescans if any
                // device is bound. This path does not set targetMac, so a result connects only if
                // loadView has already set it.
                if(BlePresenter.getInstance().isConnected()) {
                    BlePresenter.getInstance().disconnect();
                }else{
                    List<DeviceBean> deviceBeans = new ArrayList<>();
                    Gson gson = new Gson();
                    String devicesStr = PreferenceHelper.getInstance().getStringValue(Constant.kDeviceList);
                    // Strings of two characters or fewer are skipped. That covers "[]", which is
                    // what Gson writes when unbindDevice removes the last device.
                    if (CommonUtil.isNotEmpty(devicesStr) && devicesStr.length()>2) {
                        deviceBeans = gson.fromJson(devicesStr, new TypeToken<List<DeviceBean>>(){}.getType());
                    }
                    if(deviceBeans.isEmpty())return;
                    // A scan already in progress is cancelled before the new one is started.
                    if (BleManager.getInstance().getScanSate()== BleScanState.STATE_SCANNING){
                        BlePresenter.getInstance().cancelScan();
                    }
                    BlePresenter.getInstance().startScan();
                }
            }
        });

        viewBinding.viewTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchModelTip();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadView runs one second after every resume; onPause drops it if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadView();
            }
        },1000);

        // onFinish clears this flag, so the dialog keeps reappearing until a full 30 seconds pass
        // with the screen resumed.
        if (PreferenceHelper.getInstance().getBooleanValue(Constant.kFirstBind)){
            showCountDown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        // A running countdown stops with the screen; onResume starts it again while FirstBind is set.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            countDownDialog.dismiss();
        }
    }

    /**
     * Shown when viewTip is tapped; viewTip is visible while watch mode locks the strength slider
     * on Model_Z4. The dialog cannot be cancelled by the user and closes after 2000 ms. That close
     * uses its own Handler rather than the field, so onPause does not cancel it.
     */
    private void watchModelTip(){
        KAlertDialog pDialog = new KAlertDialog(getContext(), 0,false)
                .setTitleText("")
                .setContentText(getString(R.string.watchmodetip));
        pDialog.setContentTextAlignment(View.TEXT_ALIGNMENT_CENTER,Gravity.CENTER);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.getProgressHelper().setCircleRadius(16);
        pDialog.setTitleTextLayoutGravity(Gravity.CENTER_HORIZONTAL);
        pDialog.cancelButtonColor(R.drawable.bg_white_round16);
        pDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismiss();
            }
        },2000);
    }


    /**
     * Sets both mode buttons without writing to the device. The listeners are detached first so
     * setChecked triggers no syncModelStrong, then reattached. The slider lock follows the same
     * rule as checkedChangeListener. If both arguments are false, the slider and viewTip are left
     * as they were.
     */
    public void codeCheckRadio(boolean isChecked1, boolean isChecked2){

        viewBinding.checkbuttonWatch.setOnCheckedChangeListener(null);
        viewBinding.checkbuttonIntervene.setOnCheckedChangeListener(null);

        viewBinding.checkbuttonWatch.setChecked(isChecked1);
        viewBinding.checkbuttonIntervene.setChecked(isChecked2);

        if (isChecked1){
            if (BlePresenter.getInstance().currentModel== BlePresenter.ModelType.Model_Z4){
                viewBinding.sliderStrong.setEnabled(false);
                viewBinding.viewTip.setVisibility(View.VISIBLE);
            }
        }else if (isChecked2){
            viewBinding.sliderStrong.setEnabled(true);
            viewBinding.viewTip.setVisibility(View.GONE);
        }

        viewBinding.checkbuttonWatch.setOnCheckedChangeListener(checkedChangeListener);
        viewBinding.checkbuttonIntervene.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Neither a back press nor the close button can close the dialog before the countdown ends.
     * The listener ignores taps until ticker is -1, and the button label starts at 30 seconds.
     */
    private void showCountDown(){
        KAlertDialog pDialog = new KAlertDialog(getContext(), 0,false)
                .setTitleText(getString(R.string.devicebindsuccess))
                .setContentText(getString(R.string.bindsuccesstip));
        pDialog.setContentTextAlignment(View.TEXT_ALIGNMENT_TEXT_START,Gravity.CENTER);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);

        KAlertDialog.KAlertClickListener listener=new KAlertDialog.KAlertClickListener() {
            @Override
            public void onClick(KAlertDialog alertDialog) {
                if (ticker==-1){
                    alertDialog.dismiss();
                }
            }
        };
        pDialog.setCancelClickListener(String.format(getString(R.string.toclose),30),R.color.z_tv_blue,listener);
        pDialog.getProgressHelper().setCircleRadius(16);
        pDialog.setTitleTextGravity(Gravity.START);
        pDialog.cancelButtonColor(R.drawable.bg_white_round16);
        pDialog.show();
        countDownDialog = pDialog;

        pDialog.showSplitLine();

        // Counts 30 s in 1 s ticks. The label shows millisUntilFinished / 1000 truncated, so 28900
        // ms shows 28. A tick at 1000 ms or less keeps the previous label.
        countDownTimer = new CountDownTimer(30*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticker++;
                pDialog.setCancelable(false);
                if (millisUntilFinished>1000){
                    pDialog.setCancelClickListener(String.format(getString(R.string.toclose),millisUntilFinished/1000),R.color.z_tv_blue,listener);
                }
            }

            @Override
            public void onFinish() {
                // Ending the countdown enables the close button and back press, and clearing
                // kFirstBind stops the dialog on later resumes.
                ticker=-1;
                countDownTimer = null;
                pDialog.setCancelable(true);
                pDialog.setCancelClickListener(getString(R.string.close),listener);
                PreferenceHelper.getInstance().setBooleanValue(Constant.kFirstBind,false);
            }
        }.start();
    }

    /**
     * With stored devices, it targets the first unconnected one and shows the control panel and
     * the card of the list's first entry. Without devices, it shows the empty view, whose add
     * button opens ScanActivity. The unbind flow calls it again to rebuild the screen from the
     * shortened list.
     */
    private void loadView(){
        List<DeviceBean> deviceBeans = new ArrayList<>();
        Gson gson = new Gson();
        String devicesStr = PreferenceHelper.getInstance().getStringValue(Constant.kDeviceList);
        if (CommonUtil.isNotEmpty(devicesStr) && devicesStr.length()>2) {
            deviceBeans = gson.fromJson(devicesStr, new TypeToken<List<DeviceBean>>(){}.getType());
            // Start scanning for the first bound device that is not yet connected
            for (DeviceBean item:deviceBeans){
                if (!BleManager.getInstance().isConnected(item.mac)){
                    // The model comes from the device name: "Z4" shows the work-mode row and "Z3"
                    // hides it. Any other name leaves currentModel and the row as they were.
                    if (item.name.contains("Z4")){
                        BlePresenter.getInstance().currentModel= BlePresenter.ModelType.Model_Z4;
                        viewBinding.rlWorkmodel.setVisibility(View.VISIBLE);
                    }else if (item.name.contains("Z3")){
                        BlePresenter.getInstance().currentModel= BlePresenter.ModelType.Model_Z3;
                        viewBinding.rlWorkmodel.setVisibility(View.GONE);
                    }
                    if (HomeFragment.newInstance().viewBinding.clCalendar!=null) {
                        HomeFragment.newInstance().viewBinding.clCalendar.setVisibility(View.VISIBLE);
                        HomeFragment.newInstance().viewBinding.clData.setVisibility(View.VISIBLE);
                    }
                    BlePresenter.getInstance().deviceID=item.name;
                    BlePresenter.getInstance().macAddress=item.mac;
                    targetMac =item.mac;
                    if (BleManager.getInstance().getScanSate()== BleScanState.STATE_SCANNING){
                        BlePresenter.getInstance().cancelScan();
                    }
                    BlePresenter.getInstance().startScan();
                    HomeFragment.newInstance().refreshModelData();
                    // Only one device is targeted per load. If every bound device is already
                    // connected, no scan starts and targetMac keeps its earlier value.
                    break;
                }
            }
            HomeFragment.newInstance().viewBinding.ivProduct.setVisibility(View.VISIBLE);
            viewBinding.clEmpty.setVisibility(View.GONE);
            viewBinding.scrollviewControl.setVisibility(View.VISIBLE);
            // The card always shows the list's first entry. This can differ from the device
            // targeted above when the first entry is already connected.
            DeviceBean device=deviceBeans.get(0);

            // The label is chosen by country code "cn" and by whether the name starts with the Z3
            // prefix. Any other name gets the Z4 label.
            if (getContext().getResources().getConfiguration().locale.getCountry().toLowerCase().equals("cn")){
                viewBinding.bindDevice.txtName.setText(device.name.startsWith("Hi-ZMI_Z3")?"值米智能下巴按摩器Z3":"值米智能下巴按摩器Z4");
            }else{
                viewBinding.bindDevice.txtName.setText(device.name.startsWith("Hi-ZMI_Z3")?"Sleepmi Z3":"Sleepmi Z4");
            }

            viewBinding.bindDevice.txtMac.setText(device.mac);
            viewBinding.bindDevice.btnUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertUtil.simpleConfirmAlert(
                            getActivity(),
                            null,
                            getString(R.string.unbindtip),
                            getString(R.string.cancel),
                            getString(R.string.confirm),
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Only position 0 unbinds. targetMac is cleared before
                                    // disconnecting, so a late scan result for this MAC connects
                                    // nothing. The reload then targets any remaining device or
                                    // shows the empty view.
                                    if(position==0) {
                                        unbindDevice(device.getMac());
                                        targetMac = null;
                                        if (BlePresenter.getInstance().isConnected()){
                                            BlePresenter.getInstance().disconnect();
                                        }
                                        loadView();
                                    }
                                }
                            }
                    );
                }
            });
        }else{
            HomeFragment.newInstance().viewBinding.ivProduct.setVisibility(View.GONE);
            viewBinding.clEmpty.setVisibility(View.VISIBLE);
            viewBinding.scrollviewControl.setVisibility(View.GONE);
            viewBinding.btAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * Unlike loadView, this parses any non-empty string. It removes the first entry whose MAC
     * matches and saves the list, and if nothing matches, nothing is saved. break follows the
     * removal at once, so the for-each iterator never advances over the modified list.
     */
    private void unbindDevice(String mac){
        Gson gson = new Gson();
        List<DeviceBean> deviceBeans = new ArrayList<>();
        String devicesStr = PreferenceHelper.getInstance().getStringValue(Constant.kDeviceList);
        if (CommonUtil.isNotEmpty(devicesStr)) {
            deviceBeans  = gson.fromJson(devicesStr, new TypeToken<List<DeviceBean>>(){}.getType());
        }
        for (DeviceBean item:deviceBeans){
            if (item.mac.equals(mac)) {
                deviceBeans.remove(item);
                HomeFragment.newInstance().viewBinding.clCalendar.setVisibility(View.GONE);
                HomeFragment.newInstance().viewBinding.clData.setVisibility(View.GONE);
                PreferenceHelper.getInstance().setStringValue(Constant.kDeviceList, gson.toJson(deviceBeans));
                break;
            }
        }
    }

    /**
     * The sliders and mode buttons are enabled only while a device is connected. sliderStrong stays
     * locked while watch mode is checked on Model_Z4.
     */
    public void connectChanged(boolean isConnected) {
        if (isConnected){
            viewBinding.mbConnect.setText(R.string.disconnectdevice);
        }else{
            viewBinding.mbConnect.setText(R.string.connectdevice);
        }

        viewBinding.sliderStrong.setEnabled(isConnected && !(viewBinding.checkbuttonWatch.isChecked()
                && BlePresenter.getInstance().currentModel == BlePresenter.ModelType.Model_Z4));
        viewBinding.sliderDelay.setEnabled(isConnected);
        viewBinding.checkbuttonWatch.setEnabled(isConnected);
        viewBinding.checkbuttonIntervene.setEnabled(isConnected);
    }
    /**
     * equals is called on the scan result's MAC, so a null targetMac simply gives no match.
     */
    public void onFoundDevice(BleDevice bleDevice) {
        if (bleDevice.getMac().equals(targetMac)){
            BlePresenter.getInstance().connectDevce(bleDevice);
        }
    }

    /**
     * Every write from this fragment uses this callback. A success logs the written bytes as
     * space-separated hex; a failure takes no action.
     */
    private BleWriteCallback writeCallback=new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            Log.i("发送",HexUtil.formatHexString(justWrite,true));
        }

        @Override
        public void onWriteFailure(BleException exception) {

        }
    };


    /**
     * Each icon reuses one popup and creates it on first use. Only the text and the second setText
     * argument differ: a pixel value from dip2px for delay (-48 dp) and intervene (180 dp), and 0
     * for the others.
     */
    @Override
    public void onClick(View v) {
        if(v.equals(viewBinding.ivQuestionStrong)){
            if (mPopupArrow == null) {
                mPopupArrow = new PopupArrow(v.getContext());
                mPopupArrow.setBlurBackgroundEnable(false);
                mPopupArrow.setPopupGravity(gravityMode,gravity);
            }
            mPopupArrow.setText(getString(R.string.strongsettingtip),0);
            mPopupArrow.showPopup(v);
        }else if(v.equals(viewBinding.ivQuestionDelay)){
            if (mPopupArrow == null) {
                mPopupArrow = new PopupArrow(v.getContext());
                mPopupArrow.setBlurBackgroundEnable(false);
                mPopupArrow.setPopupGravity(gravityMode,gravity);
            }
            mPopupArrow.setText(getString(R.string.delaytip),CommonUtil.dip2px(getContext(),-48));
            mPopupArrow.showPopup(v);
        }else if(v.equals(viewBinding.ivQuestionWorkmodel)){
            if (mPopupArrow == null) {
                mPopupArrow = new PopupArrow(v.getContext());
                mPopupArrow.setBlurBackgroundEnable(false);
                mPopupArrow.setPopupGravity(gravityMode,gravity);
            }
            mPopupArrow.setText(getString(R.string.workmodeltip),0);
            mPopupArrow.showPopup(v);
        }else if(v.equals(viewBinding.ivQuestionWatchmodel)){
            if (mPopupArrow == null) {
                mPopupArrow = new PopupArrow(v.getContext());
                mPopupArrow.setBlurBackgroundEnable(false);
                mPopupArrow.setPopupGravity(gravityMode,gravity);
            }
            mPopupArrow.setText(getString(R.string.watchmodeltip),0);
            mPopupArrow.showPopup(v);
        }else if(v.equals(viewBinding.ivQuestionIntervenemodel)){
            if (mPopupArrow == null) {
                mPopupArrow = new PopupArrow(v.getContext());
                mPopupArrow.setBlurBackgroundEnable(false);
                mPopupArrow.setPopupGravity(gravityMode,gravity);
            }
            mPopupArrow.setText(getString(R.string.intervenemodeltip),CommonUtil.dip2px(getContext(),180));
            mPopupArrow.showPopup(v);
        }
    }
}
