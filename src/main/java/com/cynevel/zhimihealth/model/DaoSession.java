/*
 * Per-session access point to the nine DAOs that DaoMaster registered. The constructor clones each
 * DaoConfig from the master's map and gives the clone its own identity cache. It then builds a DAO
 * over that clone and registers it under its entity class, so sessions never share cached
 * entities. clear empties every cache at once, and the getters return the DAO instances built here
 * for the session's whole life.
 */
package com.cynevel.zhimihealth.model;

import com.cynevel.zhimihealth.model.entry.AHIDay;
import com.cynevel.zhimihealth.model.entry.AHIDayDao;
import com.cynevel.zhimihealth.model.entry.AHIHour;
import com.cynevel.zhimihealth.model.entry.AHIHourDao;
import com.cynevel.zhimihealth.model.entry.HeartRateBO;
import com.cynevel.zhimihealth.model.entry.HeartRateBODao;
import com.cynevel.zhimihealth.model.entry.MonitorDay15;
import com.cynevel.zhimihealth.model.entry.MonitorDay15Dao;
import com.cynevel.zhimihealth.model.entry.MonitorHour24;
import com.cynevel.zhimihealth.model.entry.MonitorHour24Dao;
import com.cynevel.zhimihealth.model.entry.OverView;
import com.cynevel.zhimihealth.model.entry.OverViewDao;
import com.cynevel.zhimihealth.model.entry.OxygenGeneralization;
import com.cynevel.zhimihealth.model.entry.OxygenGeneralizationDao;
import com.cynevel.zhimihealth.model.entry.SynthesisSleep;
import com.cynevel.zhimihealth.model.entry.SynthesisSleepDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master's configs. Each holds this session's identity cache,
     * which clear later empties.
     */
    private final DaoConfig modeConfigDaoConfig;
    private final DaoConfig aHIDayDaoConfig;
    private final DaoConfig aHIHourDaoConfig;
    private final DaoConfig heartRateBODaoConfig;
    private final DaoConfig monitorDay15DaoConfig;
    private final DaoConfig monitorHour24DaoConfig;
    private final DaoConfig overViewDaoConfig;
    private final DaoConfig oxygenGeneralizationDaoConfig;
    private final DaoConfig synthesisSleepDaoConfig;

    private final ModeConfigDao modeConfigDao;
    private final AHIDayDao aHIDayDao;
    private final AHIHourDao aHIHourDao;
    private final HeartRateBODao heartRateBODao;
    private final MonitorDay15Dao monitorDay15Dao;
    private final MonitorHour24Dao monitorHour24Dao;
    private final OverViewDao overViewDao;
    private final OxygenGeneralizationDao oxygenGeneralizationDao;
    private final SynthesisSleepDao synthesisSleepDao;

    /**
     * For each DAO, the config map must hold an entry. A missing class makes get return null, and
     * the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the cache on this session's copy, so the master's
        // config and other sessions are untouched.
        modeConfigDaoConfig = daoConfigMap.get(ModeConfigDao.class).clone();
        modeConfigDaoConfig.initIdentityScope(type);

        aHIDayDaoConfig = daoConfigMap.get(AHIDayDao.class).clone();
        aHIDayDaoConfig.initIdentityScope(type);

        aHIHourDaoConfig = daoConfigMap.get(AHIHourDao.class).clone();
        aHIHourDaoConfig.initIdentityScope(type);

        heartRateBODaoConfig = daoConfigMap.get(HeartRateBODao.class).clone();
        heartRateBODaoConfig.initIdentityScope(type);

        monitorDay15DaoConfig = daoConfigMap.get(MonitorDay15Dao.class).clone();
        monitorDay15DaoConfig.initIdentityScope(type);

        monitorHour24DaoConfig = daoConfigMap.get(MonitorHour24Dao.class).clone();
        monitorHour24DaoConfig.initIdentityScope(type);

        overViewDaoConfig = daoConfigMap.get(OverViewDao.class).clone();
        overViewDaoConfig.initIdentityScope(type);

        oxygenGeneralizationDaoConfig = daoConfigMap.get(OxygenGeneralizationDao.class).clone();
        oxygenGeneralizationDaoConfig.initIdentityScope(type);

        synthesisSleepDaoConfig = daoConfigMap.get(SynthesisSleepDao.class).clone();
        synthesisSleepDaoConfig.initIdentityScope(type);

        // Each DAO gets its session-specific config and this session, so its queries use this
        // session's identity cache.
        modeConfigDao = new ModeConfigDao(modeConfigDaoConfig, this);
        aHIDayDao = new AHIDayDao(aHIDayDaoConfig, this);
        aHIHourDao = new AHIHourDao(aHIHourDaoConfig, this);
        heartRateBODao = new HeartRateBODao(heartRateBODaoConfig, this);
        monitorDay15Dao = new MonitorDay15Dao(monitorDay15DaoConfig, this);
        monitorHour24Dao = new MonitorHour24Dao(monitorHour24DaoConfig, this);
        overViewDao = new OverViewDao(overViewDaoConfig, this);
        oxygenGeneralizationDao = new OxygenGeneralizationDao(oxygenGeneralizationDaoConfig, this);
        synthesisSleepDao = new SynthesisSleepDao(synthesisSleepDaoConfig, this);

        // Maps each entity class to its DAO, which lets the base session's generic calls find the
        // right DAO from an entity object's class.
        registerDao(ModeConfig.class, modeConfigDao);
        registerDao(AHIDay.class, aHIDayDao);
        registerDao(AHIHour.class, aHIHourDao);
        registerDao(HeartRateBO.class, heartRateBODao);
        registerDao(MonitorDay15.class, monitorDay15Dao);
        registerDao(MonitorHour24.class, monitorHour24Dao);
        registerDao(OverView.class, overViewDao);
        registerDao(OxygenGeneralization.class, oxygenGeneralizationDao);
        registerDao(SynthesisSleep.class, synthesisSleepDao);
    }
    
    /**
     * Empties every identity cache, so the next load reads rows from the database and builds new
     * objects. Objects loaded earlier stay as they are.
     */
    public void clear() {
        modeConfigDaoConfig.clearIdentityScope();
        aHIDayDaoConfig.clearIdentityScope();
        aHIHourDaoConfig.clearIdentityScope();
        heartRateBODaoConfig.clearIdentityScope();
        monitorDay15DaoConfig.clearIdentityScope();
        monitorHour24DaoConfig.clearIdentityScope();
        overViewDaoConfig.clearIdentityScope();
        oxygenGeneralizationDaoConfig.clearIdentityScope();
        synthesisSleepDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls share its
     * state.
     */
    public ModeConfigDao getModeConfigDao() {
        return modeConfigDao;
    }

    public AHIDayDao getAHIDayDao() {
        return aHIDayDao;
    }

    public AHIHourDao getAHIHourDao() {
        return aHIHourDao;
    }

    public HeartRateBODao getHeartRateBODao() {
        return heartRateBODao;
    }

    public MonitorDay15Dao getMonitorDay15Dao() {
        return monitorDay15Dao;
    }

    public MonitorHour24Dao getMonitorHour24Dao() {
        return monitorHour24Dao;
    }

    public OverViewDao getOverViewDao() {
        return overViewDao;
    }

    public OxygenGeneralizationDao getOxygenGeneralizationDao() {
        return oxygenGeneralizationDao;
    }

    public SynthesisSleepDao getSynthesisSleepDao() {
        return synthesisSleepDao;
    }

}
