package com.cynevel.zhimihealth.activity;

import android.bluetooth.BluetoothGatt;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cynevel.zhimihealth.DB.GreenDaoHelper;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.adapter.TabPagerAdapter;
import com.cynevel.zhimihealth.base.BaseActivity;
import com.cynevel.zhimihealth.base.BasePresenter;
import com.cynevel.zhimihealth.databinding.ActivityMainBinding;
import com.cynevel.zhimihealth.fragment.AboutFragment;
import com.cynevel.zhimihealth.fragment.DeviceFragment;
import com.cynevel.zhimihealth.fragment.HomeFragment;
import com.cynevel.zhimihealth.interfacecallback.IBleView;
import com.cynevel.zhimihealth.model.DaoSession;
import com.cynevel.zhimihealth.model.MessageEvent;
import com.cynevel.zhimihealth.model.entry.AHIDay;
import com.cynevel.zhimihealth.model.entry.AHIHour;
import com.cynevel.zhimihealth.model.entry.MonitorDay15;
import com.cynevel.zhimihealth.model.entry.MonitorHour24;
import com.cynevel.zhimihealth.model.entry.OverView;
import com.cynevel.zhimihealth.utils.BlePresenter;
import com.cynevel.zhimihealth.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the three tab pages, receives the BlePresenter callbacks, shows EventBus toasts and parses
 * the device's frames into the database.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements IBleView, View.OnClickListener {
    private BlePresenter blePresenter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // BaseActivity.onCreate calls this before initView, so blePresenter is set when initView
        // and the callbacks run.
        blePresenter = BlePresenter.getInstance();
        blePresenter.registMain(this);
        return blePresenter;
    }

    @Override
    protected void initView() {
        // All three pages stay alive: DeviceFragment writes into HomeFragment's views.
        fragments.add(HomeFragment.newInstance());
        fragments.add(DeviceFragment.newInstance());
        fragments.add(AboutFragment.newInstance());
        viewBinding.homeFragmentContainer.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, null));
        viewBinding.homeFragmentContainer.setOffscreenPageLimit(fragments.size());
        viewBinding.tabHome.setOnClickListener(this);
        viewBinding.tabDevice.setOnClickListener(this);
        viewBinding.tabAbout.setOnClickListener(this);
        selectTab(0);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(viewBinding.tabHome)) {
            selectTab(0);
        } else if (view.equals(viewBinding.tabDevice)) {
            selectTab(1);
        } else if (view.equals(viewBinding.tabAbout)) {
            selectTab(2);
        }
    }

    private void selectTab(int index) {
        // false switches to the page without the scroll animation.
        viewBinding.homeFragmentContainer.setCurrentItem(index, false);
        int selected = getColor(R.color.addblue);
        int normal = getColor(R.color.gray60);
        viewBinding.ivHome.setImageResource(index == 0 ? R.drawable.icon_home_h : R.drawable.icon_home);
        viewBinding.ivDevice.setImageResource(index == 1 ? R.drawable.icon_device_h : R.drawable.icon_device);
        viewBinding.ivAbout.setImageResource(index == 2 ? R.drawable.icon_more_h : R.drawable.icon_more);
        viewBinding.tvHome.setTextColor(index == 0 ? selected : normal);
        viewBinding.tvDevice.setTextColor(index == 1 ? selected : normal);
        viewBinding.tvAbout.setTextColor(index == 2 ? selected : normal);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan screen takes the presenter's view while it is open; the screen in front is the one reported to.
        blePresenter.attachView(this, this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the presenter's view reference; of the screens sharing BlePresenter, only this
        // one tears it down.
        blePresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * BlePresenter.bleSend posts a Message with what 1011 when no device is connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        // Messages with any other what value are ignored.
        if (message.what == 1011) {
            ToastUtil.shortToast(this, R.string.connecttip);
        }
    }

    /**
     * BlePresenter.combineSend posts a MessageEvent with code 1011 when no device is connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Every MessageEvent is shown, whatever its code.
        ToastUtil.shortToast(this, event.message);
    }

    private BleWriteCallback writeCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            Log.i("发送", BlePresenter.hexString(justWrite));
        }

        @Override
        public void onWriteFailure(BleException exception) {
            Log.i("发送失败", exception.toString());
        }
    };

    @Override
    public void onStartConnect() {
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        DeviceFragment.newInstance().connectChanged(false);
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        DeviceFragment.newInstance().connectChanged(true);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        DeviceFragment.newInstance().connectChanged(false);
    }

    @Override
    public void onScanStarted(boolean success) {
    }

    @Override
    public void onLeScan(BleDevice bleDevice) {
    }

    @Override
    public void onScanning(BleDevice result) {
        DeviceFragment.newInstance().onFoundDevice(result);
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
    }

    @Override
    public void onNotifySuccess() {
        // Once notifications are on, the clock is set and the status is requested; the reply comes
        // back as a 0x11 frame.
        blePresenter.syncTime(writeCallback);
        blePresenter.fetchStatus(writeCallback);
    }

    @Override
    public void onNotifyFailure(BleException exception) {
        Log.i("registNotify", exception.toString());
    }

    /*
     * Frames from the device, one a notification, laid out as BlePresenter.combineSend writes them with type 0x02:
     * 5a a5 | type | command | length (2 bytes, big-endian) | data | XOR of every byte before.
     * A frame whose header, length (the data size of its command below) or XOR does not match is dropped. In record
     * frames the data starts with the monitoring day yy mm dd in BCD (the hours after midnight belong to the day
     * before); the other values are one byte each unless said.
     *
     * | command          | data                                                          | what the app does                 |
     * |------------------|---------------------------------------------------------------|-----------------------------------|
     * | 0x11 status      | mode (0 intervene, 1 watch), strength, delay                   | codeCheckRadio, sliders from code |
     * | 0x12 overview    | date, the 15 ints of OverView's constructor from snoringCount | OverView, "yyyy-MM-dd"            |
     * |                  | to model                                                      |                                   |
     * | 0x13 hour slot   | date, hour, order, quality, position, snoringCount, avgOB,    | MonitorHour24, "yyyy-MM-dd_HH_order" |
     * |                  | heartRate                                                     |                                   |
     * | 0x14 AHI hour    | date, hour, AHICount                                          | AHIHour, "yyyy-MM-dd_HH"          |
     * | 0x15 day         | date, dayIndex, sleepDuration, deepSleepDuration,             | MonitorDay15, "yyyy-MM-dd_dayIndex" |
     * |                  | snoringCount (these three 2 bytes big-endian), model          |                                   |
     * | 0x16 AHI day     | date, dayIndex, pauseTimes, AHI, model                        | AHIDay, "yyyy-MM-dd_dayIndex"     |
     * | 0x1f end         | date                                                          | transfer dialog closes, Home      |
     * |                  |                                                               | refreshes, requestCleanRecord     |
     *
     * The first record frame opens the transfer dialog. Rows carry the connected device's MAC; a row whose
     * updateDate exists is replaced.
     */
    @Override
    public void onCharacteristicChanged(byte[] data) {
        // XOR of every byte except the last, which carries the checksum.
        byte sum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            sum ^= data[i];
        }
        // Frames under 7 bytes, the size of header, type, command, length and checksum with no
        // data, get -1 so they are dropped before any index is read.
        int command = data.length < 7 ? -1 : data[3];
        // the data size of each command in the table above; other commands are dropped
        int size = command == 0x11 || command == 0x1f ? 3 : command == 0x12 ? 18 : command == 0x13 ? 10
                : command == 0x14 ? 5 : command == 0x15 ? 11 : command == 0x16 ? 7 : -1;
        // The (byte) cast is needed because 0xa5 as an int is 165, while the signed byte reads
        // -91.
        if (size < 0 || data[0] != 0x5a || data[1] != (byte) 0xa5 || data.length != size + 7
                || ((data[4] & 0xff) << 8 | (data[5] & 0xff)) != size || sum != data[data.length - 1]) {
            Log.i("BLE Rec", "dropped " + BlePresenter.hexString(data));
            return;
        }
        if (command == 0x11) {
            DeviceFragment deviceFragment = DeviceFragment.newInstance();
            // Mode 1 sets the first flag and mode 0 the second; any other value leaves both false.
            deviceFragment.codeCheckRadio(data[6] == 1, data[6] == 0);
            // & 0xff reads bytes 0x80 to 0xff as 128 to 255 rather than negative numbers.
            deviceFragment.viewBinding.sliderStrong.setValue(data[7] & 0xff);
            deviceFragment.viewBinding.sliderDelay.setValue(data[8] & 0xff);
            return;
        }
        // Each of yy, mm and dd goes through BlePresenter.BCDToHex and is printed as two digits
        // after a fixed "20".
        String day = String.format("20%02d-%02d-%02d", BlePresenter.BCDToHex(data[6] & 0xff),
                BlePresenter.BCDToHex(data[7] & 0xff), BlePresenter.BCDToHex(data[8] & 0xff));
        HomeFragment homeFragment = HomeFragment.newInstance();
        // The end frame stores nothing; the device is asked to clear its records only after Home
        // has refreshed.
        if (command == 0x1f) {
            homeFragment.showTransforming(false);
            homeFragment.updateSaveDate(day);
            homeFragment.refreshModelData();
            blePresenter.requestCleanRecord(writeCallback);
            return;
        }
        homeFragment.showTransforming(true);
        String mac = blePresenter.macAddress;
        DaoSession daoSession = GreenDaoHelper.getInstance().getDaosession();
        if (command == 0x12) {
            int[] v = new int[15];
            for (int i = 0; i < v.length; i++) {
                // The 15 values sit at data[9] to data[23], right after the three date bytes,
                // which fills the 18 data bytes.
                v[i] = data[9 + i] & 0xff;
            }
            daoSession.getOverViewDao().insertOrReplace(new OverView(null, v[0], v[1], v[2], v[3], v[4], v[5], v[6],
                    v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], mac, day));
        } else if (command == 0x13) {
            MonitorHour24 record = new MonitorHour24();
            record.hour = data[9] & 0xff;
            record.order = data[10] & 0xff;
            record.quality = data[11] & 0xff;
            record.position = data[12] & 0xff;
            record.snoringCount = data[13] & 0xff;
            record.avgOB = data[14] & 0xff;
            record.heartRate = data[15] & 0xff;
            record.mac = mac;
            // The hour is zero-padded and the order is not: hour 7, order 2 gives "<day>_07_2".
            record.updateDate = String.format("%s_%02d_%d", day, record.hour, record.order);
            daoSession.getMonitorHour24Dao().insertOrReplace(record);
        } else if (command == 0x14) {
            AHIHour record = new AHIHour();
            record.hour = data[9] & 0xff;
            record.AHICount = data[10] & 0xff;
            record.mac = mac;
            record.updateDate = String.format("%s_%02d", day, record.hour);
            daoSession.getAHIHourDao().insertOrReplace(record);
        } else if (command == 0x15) {
            MonitorDay15 record = new MonitorDay15();
            record.dayIndex = data[9] & 0xff;
            // Two bytes, big-endian: 01 2c gives 300.
            record.sleepDuration = (data[10] & 0xff) << 8 | (data[11] & 0xff);
            record.deepSleepDuration = (data[12] & 0xff) << 8 | (data[13] & 0xff);
            record.snoringCount = (data[14] & 0xff) << 8 | (data[15] & 0xff);
            record.model = data[16] & 0xff;
            record.mac = mac;
            // dayIndex is not padded, unlike hour in the hourly keys.
            record.updateDate = day + "_" + record.dayIndex;
            daoSession.getMonitorDay15Dao().insertOrReplace(record);
        } else if (command == 0x16) {
            AHIDay record = new AHIDay();
            record.dayIndex = data[9] & 0xff;
            record.pauseTimes = data[10] & 0xff;
            record.AHI = data[11] & 0xff;
            record.model = data[12] & 0xff;
            record.mac = mac;
            record.updateDate = day + "_" + record.dayIndex;
            daoSession.getAHIDayDao().insertOrReplace(record);
        }
    }
}
