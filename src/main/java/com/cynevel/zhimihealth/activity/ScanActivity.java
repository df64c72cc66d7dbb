/*
 * Lets the user scan for Bluetooth LE devices and pick one to bind. It gets the shared
 * BlePresenter, attaches itself as its view on the first resume, and asks it to check permissions
 * on every resume and on each scan-button tap; scan callbacks then fill DeviceAdapter and switch
 * between spinner, list and scan button. Choosing a device that is not connected stops the scan
 * and asks for confirmation; confirming stores it as the single bound device in preferences and
 * closes the screen. Connection and notify callbacks do nothing here.
 */
package com.cynevel.zhimihealth.activity;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.alertview.OnItemClickListener;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.adapter.DeviceAdapter;
import com.cynevel.zhimihealth.base.BaseActivity;
import com.cynevel.zhimihealth.base.BasePresenter;
import com.cynevel.zhimihealth.base.Constant;
import com.cynevel.zhimihealth.databinding.ActivityScanBinding;
import com.cynevel.zhimihealth.interfacecallback.IBleView;
import com.cynevel.zhimihealth.model.DeviceBean;
import com.cynevel.zhimihealth.utils.AlertUtil;
import com.cynevel.zhimihealth.utils.BlePresenter;
import com.cynevel.zhimihealth.utils.CommonUtil;
import com.cynevel.zhimihealth.utils.PreferenceHelper;
import com.cynevel.zhimihealth.utils.ToastUtil;
import com.cynevel.zhimihealth.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ScanActivity extends BaseActivity<ActivityScanBinding> implements IBleView {
    private BlePresenter blePresenter;
    private DeviceAdapter mDeviceAdapter;
    /**
     * Request code checked in onActivityResult; a scan starts only if the GPS check passes when
     * that request returns.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    /**
     * Keeps attachView to the first onResume; later resumes skip it.
     */
    private boolean isLaunched = false;


    @Override
    protected BasePresenter createPresenter() {
        blePresenter = BlePresenter.getInstance();
        return blePresenter;
    }

    @Override
    protected void initView() {
        setTitle(R.string.adddevice);
        setBackItem();

        mDeviceAdapter = new DeviceAdapter(this);
        mDeviceAdapter.setOnDeviceClickListener(new DeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onUnbind(String mac) {

            }

            @Override
            public void onAddClicked(BleDevice bleDevice) {
                // Connected devices are ignored; for the rest the scan is cancelled before the
                // dialog opens, so no new results arrive while it is shown.
                if (!BleManager.getInstance().isConnected(bleDevice)) {
                    BleManager.getInstance().cancelScan();

                    AlertUtil.simpleConfirmAlert(ScanActivity.this,getString(R.string.adddevice), ScanActivity.this.getString(R.string.deviceid, bleDevice.getName()), getString(R.string.cancel), getString(R.string.confirm), new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Only position 0 saves the device; other positions do nothing here.
                            if (position == 0)
                            {
                                bindDeviceSave(bleDevice);
                            }
                        }
                    });
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScanActivity.this, LinearLayoutManager.VERTICAL, false);
        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
        // 设置边距
        viewBinding.recyclerview.addItemDecoration(new SpaceItemDecoration(8, 8, 8, 8));
        viewBinding.recyclerview.setAdapter(mDeviceAdapter);

        viewBinding.btnToscan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears old results and shows only the spinner; the list comes back when
                // onScanning reports a device, and the button when onScanFinished runs.
                if (mDeviceAdapter != null) {
                    mDeviceAdapter.clearScanDevice();
                }
                viewBinding.spinKit.setVisibility(View.VISIBLE);
                viewBinding.btnToscan.setVisibility(View.INVISIBLE);
                viewBinding.recyclerview.setVisibility(View.GONE);
                blePresenter.checkPermissions();
            }
        });
    }

    /**
     * Stores the chosen device in the JSON array kept under kDeviceList. Example: stored [A] and B
     * chosen, so no MAC matches, the list is cleared and saved as [B]; choosing A instead shows
     * the device-exists toast and closes without writing.
     */
    private  void bindDeviceSave(BleDevice bleDevice) {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.name = bleDevice.getName();
        deviceBean.mac = bleDevice.getMac();

        Gson gson = new Gson();
        List<DeviceBean> deviceBeans = new ArrayList<DeviceBean>();
        String value = PreferenceHelper.getInstance().getStringValue(Constant.kDeviceList);
        // A missing or empty value leaves the list empty, so the duplicate check below passes.
        if(CommonUtil.isNotEmpty(value)){
            deviceBeans = gson.fromJson(value,new TypeToken<List<DeviceBean>>(){}.getType());
        }

        for(DeviceBean temp : deviceBeans){
            if(temp.mac.equals(deviceBean.mac)){
                ToastUtil.shortToast(ScanActivity.this, getString(R.string.deviceexist));
                finish();
                return;
            }
        }

        // Emptying the list before adding keeps only the latest device; kFirstBind is then set to
        // true.
        deviceBeans.clear();
        deviceBeans.add(deviceBean);

        String destString = gson.toJson(deviceBeans);
        PreferenceHelper.getInstance().setStringValue(Constant.kDeviceList,destString);
        PreferenceHelper.getInstance().setBooleanValue(Constant.kFirstBind, true);

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLaunched) {
            isLaunched=true;
            if (blePresenter != null) {
                blePresenter.attachView(this, this);
            }
        }
        // Runs on every resume, not only the first, after the attach step above.
        blePresenter.checkPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only if the GPS check now passes: it resets the scan rule and starts a new scan.
        if (requestCode == REQUEST_CODE_OPEN_GPS) {
            if (blePresenter.checkGPSIsOpen()) {
                BlePresenter.setScanRule();
                blePresenter.startScan();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops any running scan before the activity is torn down.
        blePresenter.cancelScan();
        super.onDestroy();
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
    }

    @Override
    public void onScanStarted(boolean success) {
        if (mDeviceAdapter != null) {
            mDeviceAdapter.clearScanDevice();
        }
    }

    @Override
    public void onLeScan(BleDevice bleDevice) {
        // Only adds the device; unlike onScanning it leaves the spinner and list visibility as
        // they are.
        mDeviceAdapter.addDevice(bleDevice);
    }

    @Override
    public void onScanning(BleDevice bleDevice) {
        // The first reported device hides the spinner and shows the list.
        mDeviceAdapter.addDevice(bleDevice);
        viewBinding.spinKit.setVisibility(View.INVISIBLE);
        viewBinding.recyclerview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        viewBinding.spinKit.setVisibility(View.INVISIBLE);
        viewBinding.btnToscan.setVisibility(View.VISIBLE);

        // The list stays hidden when nothing was found; the scan button is shown again either way.
        if (!scanResultList.isEmpty()) {
            viewBinding.recyclerview.setVisibility(View.VISIBLE);
        } else {
            viewBinding.recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {

    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {

    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {

    }

    @Override
    public void onNotifyFailure(BleException exception) {

    }

    @Override
    public void onNotifySuccess() {

    }
}
