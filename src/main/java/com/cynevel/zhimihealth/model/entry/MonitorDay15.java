/*
 * Record that MonitorDay15Dao stores in the MONITOR_DAY15 table. It holds five int figures
 * (dayIndex, sleepDuration, deepSleepDuration, snoringCount, model) plus a device MAC and an
 * update-date string, keyed by recordId. The DAO creates instances through the eight-argument
 * constructor when reading and reads the getters when writing, so the constructor's parameter
 * order has to follow the table's column order.
 */
package com.cynevel.zhimihealth.model.entry;

/** One day of the 15-day monitoring charts. */
public class MonitorDay15 {

    /**
     * Boxed so an unsaved record has no key. The five int fields default to 0 and are stored as 0
     * when unset, never NULL.
     */
    Long recordId;
    public int dayIndex;
    public int sleepDuration;
    public int deepSleepDuration;
    public int snoringCount;
    public int model;
    public String mac;
    public String updateDate;

    /**
     * Argument positions 1 to 8 correspond to cursor columns offset+0 to offset+7 in
     * MonitorDay15Dao.readEntity. Since five of them are int, swapping two would compile and
     * silently exchange their values, for example sleep and deep-sleep durations.
     */
    public MonitorDay15(Long recordId, int dayIndex, int sleepDuration, int deepSleepDuration, int snoringCount, int model, String mac, String updateDate) {
        this.recordId = recordId;
        this.dayIndex = dayIndex;
        this.sleepDuration = sleepDuration;
        this.deepSleepDuration = deepSleepDuration;
        this.snoringCount = snoringCount;
        this.model = model;
        this.mac = mac;
        this.updateDate = updateDate;
    }

    public MonitorDay15() {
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

    public int getSleepDuration() {
        return this.sleepDuration;
    }

    public void setSleepDuration(int sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public int getDeepSleepDuration() {
        return this.deepSleepDuration;
    }

    public void setDeepSleepDuration(int deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public int getSnoringCount() {
        return this.snoringCount;
    }

    public void setSnoringCount(int snoringCount) {
        this.snoringCount = snoringCount;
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
