/*
 * Holds one row of the SYNTHESIS_SLEEP table: a nullable Long record id, four int values, a mac
 * string and an updateDate string. These are exposed both as fields and through the getters and
 * setters that SynthesisSleepDao uses to bind and rebuild rows.
 */
package com.cynevel.zhimihealth.model.entry;

public class SynthesisSleep {
    /**
     * Null until the row is inserted or read back, at which point the DAO sets it to the database
     * row id. Unlike the other fields it is package-private, so outside the package it is reached
     * only through the accessors.
     */
    Long recordId;
    /**
     * 翻身次数
     */
    public int turnOverTimes;
    /**
     * 深睡
     */
    public int deepSleepDuration;
    /**
     * 浅睡
     */
    public int lightSleepDuration;
    /**
     * 醒时
     */
    public int wakeupDuration;
    /**
     * Mac
     */
    public String mac;
    /**
     * 收到数据时间
     */
    public String updateDate;


    /**
     * The parameter order matches the table's column order, which is the order in which
     * SynthesisSleepDao.readEntity passes cursor values.
     */
    public SynthesisSleep(Long recordId, int turnOverTimes, int deepSleepDuration,
            int lightSleepDuration, int wakeupDuration, String mac, String updateDate) {
        this.recordId = recordId;
        this.turnOverTimes = turnOverTimes;
        this.deepSleepDuration = deepSleepDuration;
        this.lightSleepDuration = lightSleepDuration;
        this.wakeupDuration = wakeupDuration;
        this.mac = mac;
        this.updateDate = updateDate;
    }

    /**
     * Leaves recordId, mac and updateDate null and every int field 0.
     */
    public SynthesisSleep() {
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public int getTurnOverTimes() {
        return turnOverTimes;
    }

    public void setTurnOverTimes(int turnOverTimes) {
        this.turnOverTimes = turnOverTimes;
    }

    public int getDeepSleepDuration() {
        return deepSleepDuration;
    }

    public void setDeepSleepDuration(int deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public int getLightSleepDuration() {
        return lightSleepDuration;
    }

    public void setLightSleepDuration(int lightSleepDuration) {
        this.lightSleepDuration = lightSleepDuration;
    }

    public int getWakeupDuration() {
        return wakeupDuration;
    }

    public void setWakeupDuration(int wakeupDuration) {
        this.wakeupDuration = wakeupDuration;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }


}
