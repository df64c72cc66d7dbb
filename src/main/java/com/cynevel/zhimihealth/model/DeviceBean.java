package com.cynevel.zhimihealth.model;

/**
 * A bound device, stored as JSON (Gson) under the "DeviceList" preference.
 */
public class DeviceBean {
    /**
     * Gson maps these by field name, so renaming one drops stored devices.
     */
    public String name;
    public String mac;

    public String getMac() {
        return mac;
    }
}
