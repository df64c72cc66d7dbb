/*
 * Record that AHIHourDao keeps in the AHIHOUR table: an hour value and an AHICount int, a device
 * MAC and an update-date string, keyed by recordId.
 */
package com.cynevel.zhimihealth.model.entry;

/** AHI count of one hour. */
public class AHIHour {

    /**
     * Null until inserted; AHIHourDao.updateKeyAfterInsert then sets it to the new row id.
     */
    Long recordId;
    public int hour;
    public int AHICount;
    public String mac;
    public String updateDate;

    /**
     * The parameter order equals the column order that AHIHourDao.readEntity passes by position.
     */
    public AHIHour(Long recordId, int hour, int AHICount, String mac, String updateDate) {
        this.recordId = recordId;
        this.hour = hour;
        this.AHICount = AHICount;
        this.mac = mac;
        this.updateDate = updateDate;
    }

    public AHIHour() {
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getAHICount() {
        return this.AHICount;
    }

    public void setAHICount(int AHICount) {
        this.AHICount = AHICount;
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
