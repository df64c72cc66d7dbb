package com.clj.fastble.data;

/** Stand-in for FastBle's scan state (com.clj.fastble, not served). */
public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
