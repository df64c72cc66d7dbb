package com.cynevel.zhimihealth.model;

/**
 * Posted on EventBus, e.g. code 1011 when a write finds no connected device.
 */
public class MessageEvent {
    /**
     * Final fields, so no subscriber can change a posted event.
     */
    public final int code;
    public final String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
