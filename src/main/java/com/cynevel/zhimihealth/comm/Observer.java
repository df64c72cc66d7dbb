/*
 * Listener contract with one callback that receives a BleDevice.
 */
package com.cynevel.zhimihealth.comm;

import com.clj.fastble.data.BleDevice;

public interface Observer {
    public void disConnected(BleDevice data);
}
