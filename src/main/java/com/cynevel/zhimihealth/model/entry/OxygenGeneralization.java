/*
 * Holds a set of pause, AHI, heart-rate and OB figures tagged with an int hour, plus the device
 * mac and an updateDate string. It is a plain data holder with public fields and matching getters
 * and setters; nothing here checks values, so rules such as a minimum not exceeding its maximum
 * are left to whoever fills it.
 */
package com.cynevel.zhimihealth.model.entry;

public class OxygenGeneralization {


    /**
     * A boxed Long, so that having no key yet (null) can be told apart from a key of 0.
     */
    Long recordId;

    //时间
    public int hour;

    //暂停次数
    public int pauseTimes;
    //最大AHI点数
    public int maxAHI;
    //最高心率
    public int maxHeartRate;
    //最低心率
    public int minHeartRate;
    //平均心率
    public int avgHeartRate;
    //最高呼吸率
    public int maxOB;
    //最低呼吸率
    public int minOB;
    //平均呼吸率
    public int avgOB;

    public String mac;

    public String updateDate;
    /**
     * Takes every field in declaration order, with hour second right after recordId, so positional
     * arguments must follow that order even though hour's accessors come last.
     */
    public OxygenGeneralization(Long recordId, int hour, int pauseTimes,
            int maxAHI, int maxHeartRate, int minHeartRate, int avgHeartRate,
            int maxOB, int minOB, int avgOB, String mac, String updateDate) {
        this.recordId = recordId;
        this.hour = hour;
        this.pauseTimes = pauseTimes;
        this.maxAHI = maxAHI;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.avgHeartRate = avgHeartRate;
        this.maxOB = maxOB;
        this.minOB = minOB;
        this.avgOB = avgOB;
        this.mac = mac;
        this.updateDate = updateDate;
    }
    /**
     * Leaves recordId, mac and updateDate null and every int, hour included, at 0.
     */
    public OxygenGeneralization() {
    }
    public Long getRecordId() {
        return this.recordId;
    }
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }
    public int getPauseTimes() {
        return this.pauseTimes;
    }
    public void setPauseTimes(int pauseTimes) {
        this.pauseTimes = pauseTimes;
    }
    public int getMaxAHI() {
        return this.maxAHI;
    }
    public void setMaxAHI(int maxAHI) {
        this.maxAHI = maxAHI;
    }
    public int getMaxHeartRate() {
        return this.maxHeartRate;
    }
    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }
    public int getMinHeartRate() {
        return this.minHeartRate;
    }
    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }
    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }
    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }
    public int getMaxOB() {
        return this.maxOB;
    }
    public void setMaxOB(int maxOB) {
        this.maxOB = maxOB;
    }
    public int getMinOB() {
        return this.minOB;
    }
    public void setMinOB(int minOB) {
        this.minOB = minOB;
    }
    public int getAvgOB() {
        return this.avgOB;
    }
    public void setAvgOB(int avgOB) {
        this.avgOB = avgOB;
    }
    public String getUpdateDate() {
        return this.updateDate;
    }
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    public String getMac() {
        return this.mac;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }
    /**
     * Returns whatever the constructor or setHour stored; this class places no bounds on it, so
     * values outside 0 to 23 are kept as given.
     */
    public int getHour() {
        return this.hour;
    }
    public void setHour(int hour) {
        this.hour = hour;
    }

}
