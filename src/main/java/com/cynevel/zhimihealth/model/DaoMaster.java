/*
 * Builds the SQLite schema for nine greenDAO entity tables. It registers one DAO class per table,
 * so the base class can keep a DaoConfig for each, and hands those configs to each new DaoSession.
 * The open helpers create every table on first open; DevOpenHelper rebuilds them all whenever the
 * stored version differs from SCHEMA_VERSION. createAllTables, dropAllTables and the constructor
 * list the same DAOs, and adding an entity needs a line in all three.
 */
package com.cynevel.zhimihealth.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import com.cynevel.zhimihealth.model.entry.AHIDayDao;
import com.cynevel.zhimihealth.model.entry.AHIHourDao;
import com.cynevel.zhimihealth.model.entry.HeartRateBODao;
import com.cynevel.zhimihealth.model.entry.MonitorDay15Dao;
import com.cynevel.zhimihealth.model.entry.MonitorHour24Dao;
import com.cynevel.zhimihealth.model.entry.OverViewDao;
import com.cynevel.zhimihealth.model.entry.OxygenGeneralizationDao;
import com.cynevel.zhimihealth.model.entry.SynthesisSleepDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 12): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version. When a stored database has a different
     * number, onUpgrade runs, so this must change whenever a table's columns change.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ModeConfigDao.createTable(db, ifNotExists);
        AHIDayDao.createTable(db, ifNotExists);
        AHIHourDao.createTable(db, ifNotExists);
        HeartRateBODao.createTable(db, ifNotExists);
        MonitorDay15Dao.createTable(db, ifNotExists);
        MonitorHour24Dao.createTable(db, ifNotExists);
        OverViewDao.createTable(db, ifNotExists);
        OxygenGeneralizationDao.createTable(db, ifNotExists);
        SynthesisSleepDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ModeConfigDao.dropTable(db, ifExists);
        AHIDayDao.dropTable(db, ifExists);
        AHIHourDao.dropTable(db, ifExists);
        HeartRateBODao.dropTable(db, ifExists);
        MonitorDay15Dao.dropTable(db, ifExists);
        MonitorHour24Dao.dropTable(db, ifExists);
        OverViewDao.dropTable(db, ifExists);
        OxygenGeneralizationDao.dropTable(db, ifExists);
        SynthesisSleepDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade to subclasses. onCreate runs only for a database file with no tables yet,
     * which is why it creates with ifNotExists set to false.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Dropping with ifExists true tolerates tables an older schema never had. Recreating
         * afterwards leaves every table empty.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens a writable database through DevOpenHelper, which runs onCreate or onUpgrade as needed,
     * then returns a session with the default Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's Database interface so both constructors
     * share one setup path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call builds a DaoConfig from the DAO's table metadata and stores it in
     * daoConfigMap, which newSession passes on to the session.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ModeConfigDao.class);
        registerDaoClass(AHIDayDao.class);
        registerDaoClass(AHIHourDao.class);
        registerDaoClass(HeartRateBODao.class);
        registerDaoClass(MonitorDay15Dao.class);
        registerDaoClass(MonitorHour24Dao.class);
        registerDaoClass(OverViewDao.class);
        registerDaoClass(OxygenGeneralizationDao.class);
        registerDaoClass(SynthesisSleepDao.class);
    }
    
    /**
     * Session scope caches loaded entities, so loading the same key twice in one session returns
     * the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller choose the identity scope, for example one that caches nothing.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
