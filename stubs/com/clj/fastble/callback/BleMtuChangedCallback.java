package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Stand-in for FastBle's MTU callback (com.clj.fastble, not served). */
public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
