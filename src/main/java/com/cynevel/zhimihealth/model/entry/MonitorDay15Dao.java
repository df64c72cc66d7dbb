/*
 * Maps MonitorDay15 objects to the MONITOR_DAY15 table through greenDAO's AbstractDao, with
 * recordId as the Long key. createTable builds eight columns and a unique index on UPDATE_DATE,
 * and dropTable removes the table. The two bindValues overloads write slots 1 to 8 from the
 * getters, and the readEntity methods read cursor columns offset+0 to offset+7 back in the same
 * order. The Properties ordinals are the shared numbering: slot = ordinal + 1 and column = offset
 * + ordinal. A new field therefore has to be added to Properties, createTable, both bindValues
 * overloads and both readEntity methods at the same positions.
 */
package com.cynevel.zhimihealth.model.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynevel.zhimihealth.model.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MONITOR_DAY15".
*/
public class MonitorDay15Dao extends AbstractDao<MonitorDay15, Long> {

    public static final String TABLENAME = "MONITOR_DAY15";

    /**
     * Properties of entity MonitorDay15.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        /**
         * The five int properties sit on NOT NULL INTEGER columns, which is why they are bound
         * unconditionally and read without isNull.
         */
        public final static Property DayIndex = new Property(1, int.class, "dayIndex", false, "DAY_INDEX");
        public final static Property SleepDuration = new Property(2, int.class, "sleepDuration", false, "SLEEP_DURATION");
        public final static Property DeepSleepDuration = new Property(3, int.class, "deepSleepDuration", false, "DEEP_SLEEP_DURATION");
        public final static Property SnoringCount = new Property(4, int.class, "snoringCount", false, "SNORING_COUNT");
        public final static Property Model = new Property(5, int.class, "model", false, "MODEL");
        public final static Property Mac = new Property(6, String.class, "mac", false, "MAC");
        public final static Property UpdateDate = new Property(7, String.class, "updateDate", false, "UPDATE_DATE");
    }


    public MonitorDay15Dao(DaoConfig config) {
        super(config);
    }
    
    public MonitorDay15Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true puts IF NOT EXISTS on both the table and the index, so calling this again on an
        // existing database does nothing; false makes the second call throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With the unique UPDATE_DATE index, only one MONITOR_DAY15 row may hold a given non-null
        // date string, even across different MACs. Inserting a second row for the same date
        // violates the constraint, while rows with NULL dates may repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_DAY15\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"DAY_INDEX\" INTEGER NOT NULL ," + // 1: dayIndex
                "\"SLEEP_DURATION\" INTEGER NOT NULL ," + // 2: sleepDuration
                "\"DEEP_SLEEP_DURATION\" INTEGER NOT NULL ," + // 3: deepSleepDuration
                "\"SNORING_COUNT\" INTEGER NOT NULL ," + // 4: snoringCount
                "\"MODEL\" INTEGER NOT NULL ," + // 5: model
                "\"MAC\" TEXT," + // 6: mac
                "\"UPDATE_DATE\" TEXT);"); // 7: updateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MONITOR_DAY15_UPDATE_DATE ON \"MONITOR_DAY15\"" +
                " (\"UPDATE_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONITOR_DAY15\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MonitorDay15 entity) {
        // The statement is reused, and null recordId, mac or updateDate are skipped below.
        // Clearing first makes those slots SQL NULL instead of values left from the previous
        // entity, and a NULL key lets AUTOINCREMENT assign one.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        // The ints are bound as longs with no check, so unset values are stored as 0. For example,
        // a MonitorDay15 created with the no-arg constructor and given only a mac is saved with 0
        // in all five numeric columns.
        stmt.bindLong(2, entity.getDayIndex());
        stmt.bindLong(3, entity.getSleepDuration());
        stmt.bindLong(4, entity.getDeepSleepDuration());
        stmt.bindLong(5, entity.getSnoringCount());
        stmt.bindLong(6, entity.getModel());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(8, updateDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MonitorDay15 entity) {
        // Same eight slots in the same order as the DatabaseStatement overload; a column change
        // has to be made in both.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getDayIndex());
        stmt.bindLong(3, entity.getSleepDuration());
        stmt.bindLong(4, entity.getDeepSleepDuration());
        stmt.bindLong(5, entity.getSnoringCount());
        stmt.bindLong(6, entity.getModel());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(8, updateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset+0 is _id; a NULL there gives a null key, as for an unsaved row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MonitorDay15 readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, nonzero when the row is part of a joined
        // cursor. Only the key, mac and updateDate columns can be NULL, so only they get isNull
        // checks.
        MonitorDay15 entity = new MonitorDay15( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.getInt(offset + 1), // dayIndex
            cursor.getInt(offset + 2), // sleepDuration
            cursor.getInt(offset + 3), // deepSleepDuration
            cursor.getInt(offset + 4), // snoringCount
            cursor.getInt(offset + 5), // model
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mac
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // updateDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MonitorDay15 entity, int offset) {
        // Overwrites all eight fields of the given instance with the row's values, including
        // recordId.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDayIndex(cursor.getInt(offset + 1));
        entity.setSleepDuration(cursor.getInt(offset + 2));
        entity.setDeepSleepDuration(cursor.getInt(offset + 3));
        entity.setSnoringCount(cursor.getInt(offset + 4));
        entity.setModel(cursor.getInt(offset + 5));
        entity.setMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MonitorDay15 entity, long rowId) {
        // Copies the new row id onto the entity. Without it, the object would keep a null key, and
        // a later update or delete of that same object would have no row to target.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MonitorDay15 entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MonitorDay15 entity) {
        // A null key marks a record that was never inserted; save relies on this to insert rather
        // than update.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true enables update and refresh on MonitorDay15 objects.
        return true;
    }
    
}
