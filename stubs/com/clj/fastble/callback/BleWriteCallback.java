package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Stand-in for FastBle's write callback (com.clj.fastble, not served). */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
