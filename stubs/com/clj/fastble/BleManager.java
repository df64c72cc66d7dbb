// Stand-in for FastBle (com.clj.fastble, not served): the BLE stack and the device; see the class comment below.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for FastBle's BleManager (com.clj.fastble, not served): the BLE stack and the device in one.
 * Tests register peripherals (addPeripheral); a scan finds those advertising the rule's services, connect
 * hands over a real BluetoothGatt (Robolectric's ShadowBluetoothDevice.connectGatt) carrying the
 * peripheral's services, writes are recorded per peripheral, and pushNotification plays the device's answer.
 * The gatt's services can only be fed through Robolectric's ShadowBluetoothGatt.addDiscoverableService,
 * reached by reflection (stubs/ compiles without Robolectric), then gatt.discoverServices().
 * Scan start / results and connect results are posted to the main Looper; disconnects, writes, MTU and
 * notifications are delivered on the calling thread.
 */
public class BleManager {
    // The device's profile: service FFB0 with write FFB1 and notify FFB2.
    private static final UUID PROFILE_SERVICE = UUID.fromString("0000FFB0-0000-1000-8000-00805F9B34FB");
    private static final UUID PROFILE_WRITE = UUID.fromString("0000FFB1-0000-1000-8000-00805F9B34FB");
    private static final UUID PROFILE_NOTIFY = UUID.fromString("0000FFB2-0000-1000-8000-00805F9B34FB");

    private static BleManager instance;

    private Context context;
    private Handler handler;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::finishScan;
    private final Map<String, Peripheral> peripherals = new LinkedHashMap<>();

    private static class Peripheral {
        BleDevice device;
        UUID[] advertised;
        final List<byte[]> written = new ArrayList<>();
        BluetoothGatt gatt;                 // non-null while connected
        BleGattCallback gattCallback;
        BleNotifyCallback notifyCallback;
    }

    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /** Starts from a clean stack: no peripherals, connections or scan. */
    public void init(Application app) {
        context = app;
        destroy();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    // Connects never time out and frames are written whole here.
    public void setConnectOverTime(long time) {
    }

    public void setSplitWriteNum(int num) {
    }

    // ---- test-facing: the peripherals around the phone ----

    /** Registers a peripheral (MAC in upper case, "AA:BB:CC:DD:EE:FF"); a running scan finds it too. */
    public BleDevice addPeripheral(String name, String mac, UUID... advertisedServices) {
        Peripheral p = new Peripheral();
        p.advertised = advertisedServices;
        p.device = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), name, mac,
                advertisement(name, advertisedServices));
        peripherals.put(mac, p);
        if (scanState == BleScanState.STATE_SCANNING) {
            handler().post(() -> found(p));
        }
        return p.device;
    }

    /** Every frame written to the peripheral, oldest first. */
    public List<byte[]> getWrittenFrames(String mac) {
        Peripheral p = peripherals.get(mac);
        return p == null ? new ArrayList<>() : new ArrayList<>(p.written);
    }

    /** The peripheral notifies; false when nobody listens (not connected or notify not registered). */
    public boolean pushNotification(String mac, byte[] data) {
        Peripheral p = peripherals.get(mac);
        if (p == null || p.notifyCallback == null) {
            return false;
        }
        p.notifyCallback.onCharacteristicChanged(data);
        return true;
    }

    /** The peripheral drops the link: onDisConnected(false, ...). */
    public void dropConnection(String mac) {
        Peripheral p = peripherals.get(mac);
        if (p != null && p.gatt != null) {
            lose(p, false);
        }
    }

    // ---- scan ----

    public void scan(BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            handler().post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        scanCallback = callback;
        scanResults.clear();
        handler().post(() -> {
            if (scanCallback != callback) {
                return;
            }
            callback.onScanStarted(true);
            for (Peripheral p : new ArrayList<>(peripherals.values())) {
                found(p);
            }
        });
        if (scanRule.getScanTimeOut() > 0) {
            handler().postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    public void cancelScan() {
        if (scanState == BleScanState.STATE_SCANNING) {
            finishScan();
        }
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    private void found(Peripheral p) {
        if (scanCallback == null || scanResults.contains(p.device) || !matchesRule(p)) {
            return;
        }
        scanResults.add(p.device);
        scanCallback.onLeScan(p.device);
        scanCallback.onScanning(p.device);
    }

    private boolean matchesRule(Peripheral p) {
        UUID[] wanted = scanRule.getServiceUuids();
        if (wanted == null || wanted.length == 0) {
            return true;
        }
        for (UUID uuid : wanted) {
            if (Arrays.asList(p.advertised).contains(uuid)) {
                return true;
            }
        }
        return false;
    }

    private void finishScan() {
        handler().removeCallbacks(scanTimeout);
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        scanState = BleScanState.STATE_IDLE;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(scanResults));
        }
    }

    // ---- connection ----

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        connect(bleDevice.getMac(), callback);
    }

    public void connect(String mac, BleGattCallback callback) {
        callback.onStartConnect();
        Peripheral p = peripherals.get(mac);
        if (p == null) {
            BleDevice unknown = new BleDevice(null, null, mac, null);
            handler().post(() -> callback.onConnectFail(unknown, new BleException(100, "no peripheral " + mac)));
            return;
        }
        handler().post(() -> {
            p.gatt = openGatt(p);
            p.gattCallback = callback;
            // The status is fixed at 0 here; FastBle passes the GATT status of the connection.
            callback.onConnectSuccess(p.device, p.gatt, 0);
        });
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && isConnected(bleDevice.getMac());
    }

    public boolean isConnected(String mac) {
        Peripheral p = peripherals.get(mac);
        return p != null && p.gatt != null;
    }

    public void disconnect(BleDevice bleDevice) {
        Peripheral p = connected(bleDevice);
        if (p != null) {
            lose(p, true);
        }
    }

    public void disconnectAllDevice() {
        for (Peripheral p : new ArrayList<>(peripherals.values())) {
            if (p.gatt != null) {
                lose(p, true);
            }
        }
    }

    private void lose(Peripheral p, boolean active) {
        BluetoothGatt gatt = p.gatt;
        BleGattCallback callback = p.gattCallback;
        p.gatt = null;
        p.gattCallback = null;
        p.notifyCallback = null;
        // The status is fixed at 0 here, while FastBle reports the GATT status of the disconnect.
        callback.onDisConnected(active, p.device, gatt, 0);
    }

    private Peripheral connected(BleDevice bleDevice) {
        return isConnected(bleDevice) ? peripherals.get(bleDevice.getMac()) : null;
    }

    private BluetoothGatt openGatt(Peripheral p) {
        BluetoothGatt gatt = p.device.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
        });
        Set<UUID> uuids = new LinkedHashSet<>(Arrays.asList(p.advertised));
        uuids.add(PROFILE_SERVICE);
        for (UUID uuid : uuids) {
            BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            if (uuid.equals(PROFILE_SERVICE)) {
                service.addCharacteristic(new BluetoothGattCharacteristic(PROFILE_WRITE,
                        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                        BluetoothGattCharacteristic.PERMISSION_WRITE));
                service.addCharacteristic(new BluetoothGattCharacteristic(PROFILE_NOTIFY,
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
            }
            addDiscoverableService(gatt, service);
        }
        gatt.discoverServices();
        return gatt;
    }

    // Robolectric's ShadowBluetoothGatt keeps the services discoverServices() finds.
    private static void addDiscoverableService(BluetoothGatt gatt, BluetoothGattService service) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, gatt);
            shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class).invoke(shadow, service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("needs Robolectric's ShadowBluetoothGatt", e);
        }
    }

    private BluetoothGattCharacteristic characteristic(Peripheral p, String serviceUuid, String uuid) {
        BluetoothGattService service = p == null ? null : p.gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuid));
    }

    // ---- data ----

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Peripheral p = connected(bleDevice);
        if (characteristic(p, serviceUuid, writeUuid) == null) {
            if (callback != null) {
                callback.onWriteFailure(new BleException(101, "not connected or no characteristic " + writeUuid));
            }
            return;
        }
        p.written.add(data.clone());
        if (callback != null) {
            // The frame is never split here, so the callback always reports packet 1 of 1; FastBle
            // reports the counts of a split write.
            callback.onWriteSuccess(1, 1, data);
        }
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Peripheral p = connected(bleDevice);
        if (characteristic(p, serviceUuid, notifyUuid) == null) {
            handler().post(() -> callback.onNotifyFailure(new BleException(102, "not connected or no characteristic " + notifyUuid)));
            return;
        }
        p.notifyCallback = callback;
        handler().post(callback::onNotifySuccess);
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        if (connected(bleDevice) == null) {
            callback.onSetMTUFailure(new BleException(103, "not connected"));
        } else {
            // Echoes the requested MTU, where FastBle reports the MTU the peripheral agreed to.
            callback.onMtuChanged(mtu);
        }
    }

    // ---- adapter and lifecycle ----

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    /** Forgets everything but the scan rule: pending posts, scan, connections, callbacks and peripherals. */
    public void destroy() {
        handler().removeCallbacksAndMessages(null);
        scanState = BleScanState.STATE_IDLE;
        scanCallback = null;
        scanResults.clear();
        peripherals.clear();
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    // Advertising data: flags, complete list of 128-bit service UUIDs, complete local name.
    private static byte[] advertisement(String name, UUID[] uuids) {
        byte[] nameBytes = name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(7 + 16 * uuids.length + nameBytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
        buffer.put((byte) (1 + 16 * uuids.length)).put((byte) 0x07);
        for (UUID uuid : uuids) {
            buffer.putLong(uuid.getLeastSignificantBits()).putLong(uuid.getMostSignificantBits());
        }
        buffer.put((byte) (1 + nameBytes.length)).put((byte) 0x09).put(nameBytes);
        return buffer.array();
    }
}
