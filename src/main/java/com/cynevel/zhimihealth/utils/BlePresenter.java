/*
 * Wraps the FastBle BleManager singleton to find, connect to and talk with a device that exposes
 * service FFB0, writing on characteristic FFB1 and listening on FFB2. The usual path starts with
 * registMain, which stores an Activity. checkPermissions then leads to onPermissionGranted,
 * setScanRule and startScan. After the view picks a device, connectDevce or connectDevice connects
 * through the shared bleGattCallback, and onConnectSuccess stores currentDevice and registers
 * notifications half a second later. Scan, connect and notify events are forwarded to the attached
 * IBleView when one is present, while not-connected conditions are posted on EventBus with code
 * 1011. Outgoing commands are framed by combineSend with an XOR checksum, and static helpers
 * convert between bytes, hex text and BCD.
 */
package com.cynevel.zhimihealth.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.base.BasePresenter;
import com.cynevel.zhimihealth.interfacecallback.IBleView;
import com.cynevel.zhimihealth.model.MessageEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared as a process-wide instance through getInstance; the public constructor still lets other
 * code build separate instances, each with its own currentDevice and activity.
 */
public class BlePresenter extends BasePresenter<IBleView> {
    /**
     * Full 128-bit UUID strings: setScanRule filters scans by kService, bleSend and combineSend
     * write to kWriteCharacteristic, and registNotify subscribes to kNotifyCharacteristic.
     */
    public static final String kService = "0000FFB0-0000-1000-8000-00805F9B34FB";
    public static final String kWriteCharacteristic = "0000FFB1-0000-1000-8000-00805F9B34FB";
    public static final String kNotifyCharacteristic = "0000FFB2-0000-1000-8000-00805F9B34FB";


    public static final byte kHeader = (byte) 0xa7;
    public static final byte kHeaderMcu = (byte) 0xa6;

    public String deviceID;
    private static BlePresenter mInstance = null;
    public static byte macSum;
    /**
     * Set as soon as a connection attempt starts and again from the device on success, so it can
     * hold a MAC whose connection then failed.
     */
    public String macAddress;

    public enum ModelType {
        Model_Z3,
        Model_Z4
    }

    public ModelType currentModel;
    private final String confName = "robot";

    /**
     * Must run before checkPermissions, onPermissionGranted or checkGPSIsOpen, which all
     * dereference mActivity for toasts, permission checks, dialogs and system services.
     */
    public void registMain(Activity activity) {
        mActivity = activity;
    }

    public BlePresenter() {

    }

    /**
     * Lazily creates the single instance, re-checking under the class lock so two threads racing
     * here still end up with one object.
     */
    public static BlePresenter getInstance() {
        if (mInstance == null) {
            synchronized (BlePresenter.class) {
                if (mInstance == null) {
                    mInstance = new BlePresenter();
                }
            }
        }
        return mInstance;
    }

    private Context mContext;
    private Activity mActivity;

    /**
     * Initialises BleManager with the application and installs the scan rule and 20-second connect
     * timeout at start-up; onPermissionGranted applies setScanRule again before each scan it
     * starts.
     */
    public static void bleInit(Application app) {
        BleManager.getInstance().init(app);
        setScanRule();
    }


    /**
     * Set by onConnectSuccess or setCurrentDevice and not cleared on disconnect, so isConnected,
     * bleSend and combineSend ask BleManager for the live state rather than relying on a non-null
     * value.
     */
    private BleDevice currentDevice;

    public BleDevice getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(BleDevice bleDevice) {
        currentDevice = bleDevice;
    }

    private static final int REQUEST_CODE_OPEN_GPS = 1;
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;


    public void checkPermissions() {
        //当前设备的蓝牙是否开启
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off it asks BleManager to enable it and returns; nothing here retries,
        // so checkPermissions has to be called again once the adapter is on.
        if (!mBluetoothAdapter.isEnabled()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            BleManager.getInstance().enableBluetooth();
            return;
        }
        //是否打开定位
        if (checkGPSIsOpen()) {
            Log.i("定位", "打开");
        } else {
            Log.i("定位", "未打开");
        }
        // Order matters because onPermissionGranted receives only the first granted entry. Below
        // Android 12 that is normally ACCESS_FINE_LOCATION. From Android 12 on, a granted
        // BLUETOOTH_SCAN starts the scan, but if only BLUETOOTH_CONNECT is granted, nothing
        // starts.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
            };

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
            };
        }
        //检查定位权限等
        List<String> permissionDeniedList = new ArrayList<>();
        // Every permission is checked and each denied one is requested. Only the first granted
        // permission goes on to onPermissionGranted, so scanning starts once.
        boolean granted = false;
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(mActivity, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                if (!granted) {
                    onPermissionGranted(permission);
                }
                granted = true;
            } else {
                permissionDeniedList.add(permission);
            }
        }
        // All denied permissions are requested in one dialog under request code 2; the result goes
        // to the activity's permission callback, and nothing in this class reacts to it.
        if (!permissionDeniedList.isEmpty()) {
            String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
            ActivityCompat.requestPermissions(mActivity, deniedPermissions, REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    private void onPermissionGranted(String permission) {
        Log.i("权限结果", permission);
        // Only the two location permissions and BLUETOOTH_SCAN lead anywhere; BLUETOOTH_CONNECT or
        // BLUETOOTH_ADVERTISE fall out of the switch with no action.
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.BLUETOOTH_SCAN:
                // With location off, a non-cancelable dialog forces a choice: cancel does nothing,
                // and settings opens the location screen with request code 1. Neither path starts
                // a scan.
                if (!checkGPSIsOpen()) {
                    new AlertDialog.Builder(mActivity)
                            .setTitle(R.string.notifyTitle)
                            .setMessage(R.string.gpsNotifyMsg)
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .setPositiveButton(R.string.setting,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            mActivity.startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                        }
                                    })

                            .setCancelable(false)
                            .show();
                } else {
                    // The scan rule is reapplied right before scanning so the service filter and
                    // timeouts are in place even if BleManager's rule was replaced since bleInit.
                    setScanRule();
                    startScan();
                }
                break;
        }
    }


    /**
     * Counts location as on when either the GPS or the network provider is enabled; a missing
     * LocationManager reads as off.
     */
    public boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNet = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGPS || isNet;
    }

    /**
     * A null currentDevice reads as not connected without asking BleManager.
     */
    public boolean isConnected() {
        if ((currentDevice == null))
            return false;
        return BleManager.getInstance().isConnected(currentDevice);
    }


    /**
     * Writes raw, unframed bytes to the write characteristic of currentDevice. A null device and a
     * disconnected one both post an android.os.Message with what 1011 on EventBus and return
     * without calling the callback, so callers learn of that failure only through an EventBus
     * subscriber.
     */
    public void bleSend(byte[] data, boolean withResponse, BleWriteCallback callback) {
        if ((currentDevice == null)) {
            Message msgDisconnected = Message.obtain();
            msgDisconnected.what = 1011;  //device not connected
            EventBus.getDefault().post(msgDisconnected);
            return;
        }
        if (!BleManager.getInstance().isConnected(currentDevice)) {
            Message msgDisconnected = Message.obtain();
            msgDisconnected.what = 1011;  //device not connected
            EventBus.getDefault().post(msgDisconnected);
            return;
        }
        BleManager.getInstance().write(
                currentDevice,
                kService,
                kWriteCharacteristic,
                data, callback);
    }


    /**
     * Returns the first index where sharedArray occurs inside sourceArray, or -1. For source
     * {1,2,3,2,3} and shared {2,3} it returns 1; an empty shared array matches at 0, and one
     * longer than the source skips the loop and gives -1.
     */
    public static int findSubArray(byte[] sourceArray, byte[] sharedArray) {
        for (int i = 0; i < sourceArray.length - sharedArray.length + 1; i++) {
            boolean found = true;
            for (int j = 0; j < sharedArray.length; j++) {
                if (sourceArray[i + j] != sharedArray[j]) {
                    found = false;
                    break;
                }
            }
            if (found) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns -1 when startIndex is negative or startIndex + length runs past the array, else
     * copies newData in place at startIndex and returns it. With a 10-byte array, start 8 and
     * length 3 give 11 > 10, so -1.
     */
    public static int replaceSubArray(byte[] dataToReplace, int startIndex, int length, byte[] newData) {
        if (startIndex >= 0 && startIndex + length <= dataToReplace.length) {
            System.arraycopy(newData, 0, dataToReplace, startIndex, newData.length);
        } else {
            return -1;
        }
        return startIndex;
    }

    public byte[] getLastData() {
        return lastData;
    }

    public void setLastData(byte[] lastData) {
        this.lastData = lastData;
    }

    private byte[] lastData;

    // set mtu
    public static void setMtu(BleDevice bleDevice, int mtu) {
        // Requests mtu + 3 so the caller's mtu becomes the payload size: setMtu(device, 20) asks
        // for 23, and a negotiated 23 yields a split-write size of 20. On failure the split size
        // is left unchanged.
        BleManager.getInstance().setMtu(bleDevice, mtu + 3, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                Log.i(EventBus.TAG, "onsetMTUFailure" + exception.toString());
            }

            @Override
            public void onMtuChanged(int mtu) {
                Log.i(EventBus.TAG, "onMtuChanged: " + mtu);
                // The write split size is the negotiated MTU less the 3 header bytes.
                BleManager.getInstance().setSplitWriteNum(mtu - 3);
            }
        });
    }

    /**
     * Calls BluetoothGatt's hidden refresh method by reflection to drop the cached service table,
     * then closes the gatt and returns refresh's result; a null gatt, a missing method or any
     * exception returns false without closing.
     */
    public boolean refreshDeviceCache(BluetoothGatt gatt) {
        if (gatt != null) {
            try {
                Method refresh = gatt.getClass().getMethod("refresh");
                if (refresh != null) {
                    boolean isSuccess = (Boolean) refresh.invoke(gatt);
                    gatt.close();
                    return isSuccess;
                }
            } catch (Exception e) {
                Log.i(EventBus.TAG, "An exception occured while refreshing device");
            }
        }
        return false;
    }

    /**
     * Byte-for-byte equality that treats any empty input as unequal, so two empty arrays give
     * false; {1,2} against {1,3} prints "different" and gives false.
     */
    public static boolean compereByteArray(byte[] byte1, byte[] byte2) {
        if (byte1.length == 0 || byte2.length == 0) {
            return false;
        }
        if (byte1.length != byte2.length) {
            return false;
        }
        for (int i = 0; i < byte1.length; i++) {
            if (i == byte2.length) {
                break;
            }
            if (byte1[i] != byte2[i]) {
                System.out.println("different");
                return false;
            }
        }
        return true;
    }

    /**
     * Lower-case hex with a trailing space after every byte, and the text "null" for a null array:
     * {(byte)0xa7, 1} becomes "a7 01 ". The byte argument formats as two digits even when
     * negative.
     */
    public static String hexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x ", b));
        }
        String re = builder.toString();
        builder.setLength(0);
        return re;
    }

    /**
     * Packs a decimal 0..99 into BCD, one digit per nibble: 12 gives 1*16 + 2 = 18, that is 0x12.
     */
    public static byte hexToBCD(int n) {
        return (byte) (n / 10 * 16 + n % 10);
    }

    /**
     * Reverse of hexToBCD: 0x12 (18) gives 1*10 + 2 = 12.
     */
    public static byte BCDToHex(int n) {
        return (byte) (n / 16 * 10 + n % 16);
    }

    /**
     * Upper-case, space-separated hex with no trailing space; masking with 0xFF keeps negative
     * bytes as two digits, so {(byte)0xa7, 1} gives "A7 01".
     */
    public static String byte2HexStr(byte[] b) {
        StringBuilder builder = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            String stmp = Integer.toHexString(b[n] & 0xFF);
            stmp = (stmp.length() == 1) ? "0" + stmp : stmp;
            builder.append(stmp);
            builder.append(" ");
        }
        String re = builder.toString().toUpperCase().trim();
        builder.setLength(0);
        return re;
    }

    /**
     * Expects an even-length hex string with no separators, two characters per byte: "A701" gives
     * {(byte)0xa7, 0x01}, so spaces from byte2HexStr must be removed first.
     */
    public static byte[] hexStr2Bytes(String hexStr) {
        byte[] bytes = new byte[hexStr.length() / 2];
        int j = 0;
        for (int i = 0; i < hexStr.length(); i += 2) {
            String temp = hexStr.substring(i, i + 2);
            bytes[j] = Integer.valueOf(temp, 16).byteValue();
            j++;
        }
        return bytes;
    }


    /**
     * Limits scans to devices advertising kService, stops each scan after 20 seconds, connects
     * with autoConnect off and sets a 20-second connect timeout for all later connects.
     */
    public static void setScanRule() {
        // 只扫描指定的服务的设备，可选
        UUID uuid = UUID.fromString(kService);
        UUID[] serviceUuids = {uuid};

        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)      // 只扫描指定的服务的设备，可选
                .setAutoConnect(false)      // 连接时的autoConnect参数，可选
                .setScanTimeOut(20000)    // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().setConnectOverTime(20000);

    }

    /**
     * Forwards every scan event to the view; IView and the object it returns are both
     * null-checked, so events are dropped while no view is attached.
     */
    public void startScan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (null != IView) {
                    if (null != IView.get()) {
                        IView.get().onScanStarted(success);
                    }
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {

                Log.i("mac地址", bleDevice.getMac());
                if (null != IView) {
                    if (null != IView.get()) {
                        IView.get().onLeScan(bleDevice);
                    }
                }
            }

            @Override
            public void onScanning(BleDevice result) {
                // Only results that carry a scan record reach the view's onScanning.
                if (result.getScanRecord() != null) {
                    if (null != IView) {
                        if (null != IView.get()) {
                            IView.get().onScanning(result);
                        }
                    }

                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (null != IView) {
                    if (null != IView.get()) {
                        IView.get().onScanFinished(scanResultList);
                    }
                }
            }
        });
    }

    /**
     * Cancels only an active scan, so calling it when idle does nothing.
     */
    public void cancelScan() {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Stops any running scan before connecting, then connects through the shared bleGattCallback
     * so success and failure follow the same path as connectDevice.
     */
    public void connectDevce(BleDevice bleDevice) {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        macAddress = bleDevice.getMac();
        BleManager.getInstance().connect(bleDevice, bleGattCallback);
    }

    /**
     * Same as connectDevce but connects by MAC string; BleManager builds the device, and
     * currentDevice is only set once onConnectSuccess runs.
     */
    public void connectDevice(String macAddress) {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        this.macAddress = macAddress;
        BleManager.getInstance().connect(macAddress, bleGattCallback);
    }

    /**
     * Disconnects whatever currentDevice holds; the resulting onDisConnected refreshes the cache
     * and informs the view.
     */
    public void disconnect() {
        BleManager.getInstance().disconnect(currentDevice);
    }


    /**
     * Shared by both connect methods, so every connection updates currentDevice and macAddress the
     * same way.
     */
    private BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            if (null != IView) {
                if (null != IView.get()) {
                    IView.get().onStartConnect();
                }
            }
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            if (null != IView) {
                if (null != IView.get()) {
                    IView.get().onConnectFail(bleDevice, exception);
                }
            }
        }


        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // currentDevice switches to the new device first, so bleSend and combineSend target it
            // from here on.
            currentDevice = bleDevice;
            macAddress = currentDevice.getMac();
            Log.i("Mac地址", bleDevice.getName() + ":" + macAddress);
            // new Handler() binds to the calling thread's Looper. After 500 ms the discovered
            // services are searched for kService, and registNotify runs only if that service has
            // the notify characteristic, so the view's onConnectSuccess below fires before
            // notifications are set up.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                // 要执行的操作
                public void run() {
                    List<BluetoothGattService> services = gatt.getServices();
                    for (BluetoothGattService service : services) {
                        if (service.getUuid().equals(UUID.fromString(kService))) {
                            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                            for (BluetoothGattCharacteristic characteristic : characteristics) {
                                if (characteristic.getUuid().equals(UUID.fromString(kNotifyCharacteristic))) {
                                    registNotify(bleDevice);
                                }
                            }
                            // Stops at the first matching service.
                            break;
                        }
                    }
                }
            }, 500);

            if (null != IView) {
                if (null != IView.get()) {
                    IView.get().onConnectSuccess(bleDevice, gatt, status);
                }
            }
        }


        @Override
        public void onDisConnected(boolean isActiveDisConnected,
                                   BleDevice device, BluetoothGatt gatt, int status) {
            // Clears the GATT cache and closes the connection object before telling the view, so a
            // reconnect discovers services afresh.
            refreshDeviceCache(gatt);

            if (null != IView) {

                if (null != IView.get()) {
                    IView.get().onDisConnected(isActiveDisConnected, device, gatt, status);
                }
            }
        }
    };


    /**
     * Subscribes to the notify characteristic of the given device; each incoming packet is logged
     * as hex and passed unchanged to the view's onCharacteristicChanged, with no framing or
     * checksum check in this class.
     */
    public void registNotify(BleDevice bleDevice) {
        BleManager.getInstance().notify(
                bleDevice,
                kService,
                kNotifyCharacteristic,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.i("registNotify", "onNotifySuccess");
                        if (null != IView) {

                            if (null != IView.get()) {
                                IView.get().onNotifySuccess();
                            }
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        if (null != IView) {
                            if (null != IView.get()) {
                                IView.get().onNotifyFailure(exception);
                            }
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.i("BLE Rec", hexString(data));

                        if (null != IView) {
                            if (null != IView.get()) {
                                IView.get().onCharacteristicChanged(data);
                            }
                        }
                    }
                });
    }


    private void combineSend(int command, byte[] data, BleWriteCallback callback) {
        /*
        帧头: 两个bytes，固定为 0x5a 0xa5；
        命令类型: 一个byte，0x01代表写命令，0x02代表回复命令，0x03代表上电命令；
        命令值: 一个byte；
        数据长度: 两个byte
        数据: 根据长度的不同，数据也不同；
        校验: 一个byte。
         */


        byte[] query = new byte[data.length + 7];
        // The frame is data.length + 7 bytes: six header bytes, the payload from index 6, and one
        // checksum byte at the end.
        query[0] = 0x5a;
        query[1] = (byte) 0xa5;
        query[2] = 1;
        query[3] = (byte) command;
        // Length is big-endian over two bytes: a 300-byte payload gives 0x01 then 0x2C.
        query[4] = (byte) (data.length >> 8);
        query[5] = (byte) (data.length & 0x00FF);
        System.arraycopy(data, 0, query, 6, data.length);

        byte sum = 0;

        // XOR runs over indexes 0 to data.length + 5, header and payload together. For a 5-byte
        // payload that is indexes 0..10, and the checksum lands at index 11 of a 12-byte frame.
        for (int i = 0; i < data.length + 6; i++) {
            sum ^= query[i];
        }
        query[data.length + 6] = (byte) (sum & 0xff);
        BleDevice connectedDevice = BlePresenter.getInstance().getCurrentDevice();
        // The connection is checked after the frame is built; when BleManager reports no
        // connection, a MessageEvent with code 1011 is posted and the write callback is never
        // called.
        if (!BleManager.getInstance().isConnected(connectedDevice)) {
            EventBus.getDefault().post(new MessageEvent(1011, "Connect device first!"));
            return;
        }

        if (connectedDevice == null) {
            EventBus.getDefault().post(new MessageEvent(1011, "Please connect device first!"));
            return;
        }

        BleManager.getInstance().write(
                connectedDevice,
                BlePresenter.kService,
                BlePresenter.kWriteCharacteristic,
                query, callback);
    }

    /**
     * Sends the current local time through combineSend with command 0x00; the 9-byte payload makes
     * a 16-byte frame.
     */
    public void syncTime(BleWriteCallback callback) {
        /*
        命令名称 时间同步
        命令值 0x00
        命令类型 0x01
        数据类型 0x05
        数据: 发送的当前时间；
        注：所有的时间都是用 bcd 码的形式；一个例子：现在是 12 点，那么在点的	位置应该是 18 而 不是 0x0c,18 对应的 16 进制是 12
         */
        Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the + 1.
        final int month = cal.get(Calendar.MONTH) + 1;
        final int day = cal.get(Calendar.DATE);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int minute = cal.get(Calendar.MINUTE);
        final int second = cal.get(Calendar.SECOND);
        // Bytes 0 and 1 are fixed and byte 2 stays zero. Byte 3 holds 5, matching the five BCD
        // fields at indexes 4 to 8: two-digit year, month, day, hour and minute.
        byte[] timeArray = new byte[7 + 2];

        timeArray[0] = (byte) 0xae;
        timeArray[1] = 0x61;
        timeArray[3] = 5;
        // year % 100 keeps the value within 0..99 so one BCD byte can hold it; hour 12 becomes
        // 0x12 and minute 45 becomes 0x45.
        timeArray[4] = dec2hex(year % 100);
        timeArray[5] = dec2hex(month);
        timeArray[6] = dec2hex(day);
        timeArray[7] = dec2hex(hour);
        timeArray[8] = dec2hex(minute);
        combineSend(0x00, timeArray, callback);
    }

    /**
     * Same formula as hexToBCD and only meaningful for 0..99: 45 gives 4*16 + 5 = 0x45.
     */
    private byte dec2hex(int i) {
        return (byte) (i / 10 * 16 + i % 10);
    }

    /**
     * The only builder here that uses command 0x11 instead of 0; its five payload bytes are fixed,
     * so every call sends the same frame.
     */
    public void fetchStatus(BleWriteCallback bleWriteCallback) {
        byte[] statusArray = new byte[5];
        statusArray[0] = 0;//channel
        statusArray[1] = (byte) 0x07;//频道
        statusArray[2] = 0;//status
        statusArray[3] = 1;
        statusArray[4] = 0;
        combineSend(0x11, statusArray, bleWriteCallback);
    }

    /**
     * Byte 2 stays zero and byte 3 holds 2, matching the two values that follow. Both ints are
     * cast to byte, so only their low 8 bits are sent: 300 becomes 0x2C.
     */
    public void syncModelStrong(int modelCode, int modelStrong, BleWriteCallback bleWriteCallback) {
        byte[] modelArray = new byte[2 + 4];
        modelArray[0] = (byte) 0x8a;
        modelArray[1] = 0x4d;

        modelArray[3] = 2;
        modelArray[4] = (byte) modelCode;
        modelArray[5] = (byte) modelStrong;
        combineSend(0, modelArray, bleWriteCallback);
    }

    /**
     * Byte 3 holds 1 for the single value at index 4; the delay is cut to its low 8 bits, so 200
     * is sent as 0xC8 and 256 as 0.
     */
    public void syncDelay(int delay, BleWriteCallback bleWriteCallback) {
        byte[] delayArray = new byte[1 + 4];
        delayArray[0] = 0x5b;
        delayArray[1] = (byte) 0xd6;

        delayArray[3] = 1;
        delayArray[4] = (byte) delay;
        combineSend(0, delayArray, bleWriteCallback);
    }


    /**
     * The payload is fixed, so each call sends an identical frame with command 0.
     */
    public void requestCleanRecord(BleWriteCallback bleWriteCallback) {
        byte[] recordArray = new byte[1 + 4];
        recordArray[0] = (byte) 0xff;
        recordArray[1] = 0x51;

        recordArray[3] = 1;
        recordArray[4] = 1;
        combineSend(0, recordArray, bleWriteCallback);
    }


    /**
     * Disconnects every device BleManager knows and then shuts BleManager down.
     */
    @Override
    public void onDestroy() {
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();

    }
}
