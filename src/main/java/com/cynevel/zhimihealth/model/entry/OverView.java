/*
 * Carries one day's summary figures (snoring, pauses, AHI, heart rate, the OB values, durations
 * and scores) with the device mac and an updateDate string, as a plain entity that OverViewDao
 * maps to the OVER_VIEW table. Every int field is written to a NOT NULL column, so a value never
 * set is stored as 0 rather than missing; only recordId, mac and updateDate can be null. Fields
 * are public and also have getters and setters, and the DAO reads and writes through the
 * accessors, so direct field writes and setter calls have the same effect.
 */
package com.cynevel.zhimihealth.model.entry;

//当天总览表
public class OverView {

    /**
     * Package-private row key, mapped to the _id column; it stays null for a new object until
     * OverViewDao inserts it and copies SQLite's assigned row id back here.
     */
    Long recordId;
    //打鼾次数
    public int snoringCount;
    //打鼾分数
    public int snoringDegree;
    //暂停次数
    public int pauseTimes;
    //AHI指数
    public int AHICount;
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
    //打鼾持续的时间
    public int snoringDuration;
    //睡眠持续的时间
    public int sleepDurtion;
    //睡眠质量分数
    public int sleepScore;
    //按摩指数
    public int kneadScore;

    //芯片模式
    public int model;

    /**
     * Stored in a nullable TEXT column; a null here is left unbound by the DAO and saved as NULL.
     */
    public String mac;
    /**
     * The table puts a unique index on this column, so saving a second row with the same non-null
     * updateDate string fails; the value is kept as text exactly as given, with no date parsing in
     * this class.
     */
    public String updateDate;

    /**
     * Parameter order matches the column order OverViewDao.readEntity uses (recordId at offset 0
     * through updateDate at offset 17), so adding or moving a field means changing both places
     * together.
     */
    public OverView(Long recordId, int snoringCount, int snoringDegree, int pauseTimes, int AHICount, int maxHeartRate,
            int minHeartRate, int avgHeartRate, int maxOB, int minOB, int avgOB, int snoringDuration, int sleepDurtion,
            int sleepScore, int kneadScore, int model, String mac, String updateDate) {
        this.recordId = recordId;
        this.snoringCount = snoringCount;
        this.snoringDegree = snoringDegree;
        this.pauseTimes = pauseTimes;
        this.AHICount = AHICount;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.avgHeartRate = avgHeartRate;
        this.maxOB = maxOB;
        this.minOB = minOB;
        this.avgOB = avgOB;
        this.snoringDuration = snoringDuration;
        this.sleepDurtion = sleepDurtion;
        this.sleepScore = sleepScore;
        this.kneadScore = kneadScore;
        this.model = model;
        this.mac = mac;
        this.updateDate = updateDate;
    }

    /**
     * Leaves recordId, mac and updateDate null and every int at 0, so an object built this way and
     * saved gets a fresh row id and zero-valued measurements.
     */
    public OverView() {
    }

    /**
     * Returns null until the object has been inserted or read back from the table.
     */
    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public int getSnoringCount() {
        return this.snoringCount;
    }

    public void setSnoringCount(int snoringCount) {
        this.snoringCount = snoringCount;
    }

    public int getSnoringDegree() {
        return this.snoringDegree;
    }

    public void setSnoringDegree(int snoringDegree) {
        this.snoringDegree = snoringDegree;
    }

    public int getPauseTimes() {
        return this.pauseTimes;
    }

    public void setPauseTimes(int pauseTimes) {
        this.pauseTimes = pauseTimes;
    }

    public int getAHICount() {
        return this.AHICount;
    }

    public void setAHICount(int AHICount) {
        this.AHICount = AHICount;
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

    public int getSnoringDuration() {
        return this.snoringDuration;
    }

    public void setSnoringDuration(int snoringDuration) {
        this.snoringDuration = snoringDuration;
    }

    public int getSleepDurtion() {
        return this.sleepDurtion;
    }

    public void setSleepDurtion(int sleepDurtion) {
        this.sleepDurtion = sleepDurtion;
    }

    public int getSleepScore() {
        return this.sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public int getKneadScore() {
        return this.kneadScore;
    }

    public void setKneadScore(int kneadScore) {
        this.kneadScore = kneadScore;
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

    public int getModel() {
        return this.model;
    }

    public void setModel(int model) {
        this.model = model;
    }



}
