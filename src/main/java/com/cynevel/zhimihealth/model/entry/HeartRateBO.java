/*
 * Record that HeartRateBODao stores in the HEART_RATE_BO table, carrying only a key, a device MAC
 * and an update-date string. All three are nullable objects and are read and written by position
 * in that order.
 */
package com.cynevel.zhimihealth.model.entry;

/** Heart rate record (device and date only). */
public class HeartRateBO {

    /**
     * Stays null until an insert assigns the row id.
     */
    Long recordId;
    public String mac;
    public String updateDate;

    public HeartRateBO(Long recordId, String mac, String updateDate) {
        this.recordId = recordId;
        this.mac = mac;
        this.updateDate = updateDate;
    }

    public HeartRateBO() {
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
