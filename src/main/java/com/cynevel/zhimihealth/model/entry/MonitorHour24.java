/*
 * Holds one row of the MONITOR_HOUR24 table: a nullable record id, seven int readings and two
 * strings. MonitorHour24Dao binds these values into SQLite and reads them back, matching each
 * field by column position.
 */
package com.cynevel.zhimihealth.model.entry;

/** One hour slot of the 24-hour monitoring charts. */
public class MonitorHour24 {

    /**
     * Null until the row is inserted. MonitorHour24Dao.updateKeyAfterInsert then sets it to the
     * SQLite row id, and hasKey treats null as "not stored yet".
     */
    Long recordId;
    public int hour;
    public int order;
    public int quality;
    public int position;
    public int snoringCount;
    public int avgOB;
    public int heartRate;
    public String mac;
    /**
     * The table has a unique index on this column, so only one row may hold a given non-null
     * value; rows with a null value are not limited by it.
     */
    public String updateDate;

    /**
     * The argument order follows the column order read by MonitorHour24Dao.readEntity, from offset
     * 0 for recordId through offset 9 for updateDate.
     */
    public MonitorHour24(Long recordId, int hour, int order, int quality, int position, int snoringCount, int avgOB, int heartRate, String mac, String updateDate) {
        this.recordId = recordId;
        this.hour = hour;
        this.order = order;
        this.quality = quality;
        this.position = position;
        this.snoringCount = snoringCount;
        this.avgOB = avgOB;
        this.heartRate = heartRate;
        this.mac = mac;
        this.updateDate = updateDate;
    }

    /**
     * Leaves recordId null and every int at 0, the state of a row that has not been inserted yet.
     */
    public MonitorHour24() {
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

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSnoringCount() {
        return this.snoringCount;
    }

    public void setSnoringCount(int snoringCount) {
        this.snoringCount = snoringCount;
    }

    public int getAvgOB() {
        return this.avgOB;
    }

    public void setAvgOB(int avgOB) {
        this.avgOB = avgOB;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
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
