package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/** Stand-in for FastBle's scan callback (com.clj.fastble, not served). */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onLeScan(BleDevice bleDevice);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
