/*
 * Plain record that ModeConfigDao maps to the MODE_CONFIG table. It holds a device MAC and an
 * update-date string under a database key, and the DAO touches it only through the three-argument
 * constructor, the getters and the setters.
 */
package com.cynevel.zhimihealth.model;

/** Mode configuration record (device and date only). */
public class ModeConfig {

    /**
     * Boxed so that it can stay null until insert; ModeConfigDao then writes the new row id back
     * through setRecordId.
     */
    Long recordId;
    public String mac;
    public String updateDate;

    public ModeConfig(Long recordId, String mac, String updateDate) {
        this.recordId = recordId;
        this.mac = mac;
        this.updateDate = updateDate;
    }

    public ModeConfig() {
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

}
