/*
 * Record that AHIDayDao stores in the AHIDAY table. It holds four int figures plus a device MAC
 * and an update-date string, keyed by recordId. The DAO builds it with the seven-argument
 * constructor when reading and takes values from the getters when writing.
 */
package com.cynevel.zhimihealth.model.entry;

/** Apnea figures of one day. */
public class AHIDay {

    /**
     * Boxed so it can be null before insert. The four int fields are primitives instead, so they
     * default to 0 and always reach the database as a number, never NULL.
     */
    Long recordId;
    public int dayIndex;
    public int pauseTimes;
    public int AHI;
    public int model;
    public String mac;
    public String updateDate;

    /**
     * The parameter order matches the table's column order, which AHIDayDao.readEntity relies on
     * when it passes cursor values by position. Swapping two of the int parameters would compile
     * and silently exchange their values.
     */
    public AHIDay(Long recordId, int dayIndex, int pauseTimes, int AHI, int model, String mac, String updateDate) {
        this.recordId = recordId;
        this.dayIndex = dayIndex;
        this.pauseTimes = pauseTimes;
        this.AHI = AHI;
        this.model = model;
        this.mac = mac;
        this.updateDate = updateDate;
    }

    public AHIDay() {
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public int getDayIndex() {
        return this.dayIndex;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public int getPauseTimes() {
        return this.pauseTimes;
    }

    public void setPauseTimes(int pauseTimes) {
        this.pauseTimes = pauseTimes;
    }

    public int getAHI() {
        return this.AHI;
    }

    public void setAHI(int AHI) {
        this.AHI = AHI;
    }

    public int getModel() {
        return this.model;
    }

    public void setModel(int model) {
        this.model = model;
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
