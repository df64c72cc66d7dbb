/*
 * Name and MAC are kept as passed; FastBle reads both from the BluetoothDevice.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/** Stand-in for FastBle's BleDevice (com.clj.fastble, not served): a peripheral as the scan sees it. */
public class BleDevice {
    private final BluetoothDevice device;
    private final String name;
    private final String mac;
    private final byte[] scanRecord;

    public BleDevice(BluetoothDevice device, String name, String mac, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.mac = mac;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
