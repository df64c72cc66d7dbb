/*
 * Callback contract a view implements to receive Bluetooth LE events from the fastble library:
 * connection lifecycle, scan progress and results, and notification setup plus the incoming data.
 */
package com.cynevel.zhimihealth.interfacecallback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cynevel.zhimihealth.base.IBaseView;

import java.util.List;

public interface IBleView extends IBaseView {

    void onStartConnect();

    void onConnectFail(BleDevice bleDevice, BleException exception);

    void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);

    void onScanStarted(boolean success);

    void onLeScan(BleDevice bleDevice);

    void onScanning(BleDevice result);

    void onScanFinished(List<BleDevice> scanResultList);

    /**
     * Receives the raw bytes of each notified characteristic value.
     */
    void onCharacteristicChanged(byte[] data);

    void onNotifyFailure(BleException exception);

    void onNotifySuccess();
}
