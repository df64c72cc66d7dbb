/*
 * Subject contract: register and remove observers, and notify them with a BleDevice.
 */
package com.cynevel.zhimihealth.comm;

import com.clj.fastble.data.BleDevice;

public interface Observable {
    public void addObserver(Observer observer);
    public void deleteObserver(Observer observer);
    public void notifyObserver(BleDevice data);
}
