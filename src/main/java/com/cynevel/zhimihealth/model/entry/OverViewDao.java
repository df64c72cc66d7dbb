/*
 * Maps OverView objects to and from the SQLite table OVER_VIEW through greenDAO's AbstractDao,
 * keyed by the Long recordId stored in the _id column. The Properties ordinals, the column order
 * in createTable, the 1-based statement bind indexes and the 0-based cursor offsets all follow one
 * sequence, so field n is bound at index n+1 and read at offset+n. Writes go through the two
 * bindValues overloads and reads through readKey and the two readEntity methods; after an insert,
 * updateKeyAfterInsert puts the generated row id back into the entity. The table and its unique
 * index on UPDATE_DATE come from createTable.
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
 * DAO for table "OVER_VIEW".
*/
public class OverViewDao extends AbstractDao<OverView, Long> {

    /**
     * The SQL strings below spell the table name out themselves rather than using this constant,
     * so a rename has to change both.
     */
    public static final String TABLENAME = "OVER_VIEW";

    /**
     * Properties of entity OverView.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key
         * and the column name; only RecordId is marked as key, and it maps to _id rather than an
         * upper-case name.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property SnoringCount = new Property(1, int.class, "snoringCount", false, "SNORING_COUNT");
        public final static Property SnoringDegree = new Property(2, int.class, "snoringDegree", false, "SNORING_DEGREE");
        public final static Property PauseTimes = new Property(3, int.class, "pauseTimes", false, "PAUSE_TIMES");
        public final static Property AHICount = new Property(4, int.class, "AHICount", false, "AHICOUNT");
        public final static Property MaxHeartRate = new Property(5, int.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property MinHeartRate = new Property(6, int.class, "minHeartRate", false, "MIN_HEART_RATE");
        public final static Property AvgHeartRate = new Property(7, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property MaxOB = new Property(8, int.class, "maxOB", false, "MAX_OB");
        public final static Property MinOB = new Property(9, int.class, "minOB", false, "MIN_OB");
        public final static Property AvgOB = new Property(10, int.class, "avgOB", false, "AVG_OB");
        public final static Property SnoringDuration = new Property(11, int.class, "snoringDuration", false, "SNORING_DURATION");
        public final static Property SleepDurtion = new Property(12, int.class, "sleepDurtion", false, "SLEEP_DURTION");
        public final static Property SleepScore = new Property(13, int.class, "sleepScore", false, "SLEEP_SCORE");
        public final static Property KneadScore = new Property(14, int.class, "kneadScore", false, "KNEAD_SCORE");
        public final static Property Model = new Property(15, int.class, "model", false, "MODEL");
        public final static Property Mac = new Property(16, String.class, "mac", false, "MAC");
        public final static Property UpdateDate = new Property(17, String.class, "updateDate", false, "UPDATE_DATE");
    }


    /**
     * Builds the DAO from a config alone, with no session attached.
     */
    public OverViewDao(DaoConfig config) {
        super(config);
    }
    
    public OverViewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the same prefix goes into both the CREATE TABLE and the CREATE
        // UNIQUE INDEX statements, so calling this on a database that already has the table and
        // index does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id bound gets a new id
        // from SQLite that is not reused after deletes; the int columns are NOT NULL while MAC and
        // UPDATE_DATE accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OVER_VIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"SNORING_COUNT\" INTEGER NOT NULL ," + // 1: snoringCount
                "\"SNORING_DEGREE\" INTEGER NOT NULL ," + // 2: snoringDegree
                "\"PAUSE_TIMES\" INTEGER NOT NULL ," + // 3: pauseTimes
                "\"AHICOUNT\" INTEGER NOT NULL ," + // 4: AHICount
                "\"MAX_HEART_RATE\" INTEGER NOT NULL ," + // 5: maxHeartRate
                "\"MIN_HEART_RATE\" INTEGER NOT NULL ," + // 6: minHeartRate
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," + // 7: avgHeartRate
                "\"MAX_OB\" INTEGER NOT NULL ," + // 8: maxOB
                "\"MIN_OB\" INTEGER NOT NULL ," + // 9: minOB
                "\"AVG_OB\" INTEGER NOT NULL ," + // 10: avgOB
                "\"SNORING_DURATION\" INTEGER NOT NULL ," + // 11: snoringDuration
                "\"SLEEP_DURTION\" INTEGER NOT NULL ," + // 12: sleepDurtion
                "\"SLEEP_SCORE\" INTEGER NOT NULL ," + // 13: sleepScore
                "\"KNEAD_SCORE\" INTEGER NOT NULL ," + // 14: kneadScore
                "\"MODEL\" INTEGER NOT NULL ," + // 15: model
                "\"MAC\" TEXT," + // 16: mac
                "\"UPDATE_DATE\" TEXT);"); // 17: updateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OVER_VIEW_UPDATE_DATE ON \"OVER_VIEW\"" +
                " (\"UPDATE_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OVER_VIEW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OverView entity) {
        // A compiled statement may be reused for several entities; without clearing, a null
        // recordId, mac or updateDate would keep the previous entity's bound value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null recordId is left unbound, which SQLite treats as NULL, so on insert the _id
        // column is filled with a newly generated id.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        // Bind index is property ordinal plus one: snoringCount has ordinal 1 and binds at 2,
        // model has ordinal 15 and binds at 16.
        stmt.bindLong(2, entity.getSnoringCount());
        stmt.bindLong(3, entity.getSnoringDegree());
        stmt.bindLong(4, entity.getPauseTimes());
        stmt.bindLong(5, entity.getAHICount());
        stmt.bindLong(6, entity.getMaxHeartRate());
        stmt.bindLong(7, entity.getMinHeartRate());
        stmt.bindLong(8, entity.getAvgHeartRate());
        stmt.bindLong(9, entity.getMaxOB());
        stmt.bindLong(10, entity.getMinOB());
        stmt.bindLong(11, entity.getAvgOB());
        stmt.bindLong(12, entity.getSnoringDuration());
        stmt.bindLong(13, entity.getSleepDurtion());
        stmt.bindLong(14, entity.getSleepScore());
        stmt.bindLong(15, entity.getKneadScore());
        stmt.bindLong(16, entity.getModel());
 
        // Null mac and updateDate are skipped the same way and stored as NULL; SQLite's unique
        // index allows any number of NULL UPDATE_DATE rows but only one row per non-null value.
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(17, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(18, updateDate);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OverView entity) {
        // Same bindings for a raw Android SQLiteStatement; the two overloads must stay identical,
        // or rows written through one path would differ from rows written through the other.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getSnoringCount());
        stmt.bindLong(3, entity.getSnoringDegree());
        stmt.bindLong(4, entity.getPauseTimes());
        stmt.bindLong(5, entity.getAHICount());
        stmt.bindLong(6, entity.getMaxHeartRate());
        stmt.bindLong(7, entity.getMinHeartRate());
        stmt.bindLong(8, entity.getAvgHeartRate());
        stmt.bindLong(9, entity.getMaxOB());
        stmt.bindLong(10, entity.getMinOB());
        stmt.bindLong(11, entity.getAvgOB());
        stmt.bindLong(12, entity.getSnoringDuration());
        stmt.bindLong(13, entity.getSleepDurtion());
        stmt.bindLong(14, entity.getSleepScore());
        stmt.bindLong(15, entity.getKneadScore());
        stmt.bindLong(16, entity.getModel());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(17, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(18, updateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key sits at offset
        // + 0; a NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OverView readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+17 in the constructor's parameter order; with offset 0,
        // mac comes from column 16 and updateDate from column 17. Int columns are read without a
        // null check because the table declares them NOT NULL.
        OverView entity = new OverView( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.getInt(offset + 1), // snoringCount
            cursor.getInt(offset + 2), // snoringDegree
            cursor.getInt(offset + 3), // pauseTimes
            cursor.getInt(offset + 4), // AHICount
            cursor.getInt(offset + 5), // maxHeartRate
            cursor.getInt(offset + 6), // minHeartRate
            cursor.getInt(offset + 7), // avgHeartRate
            cursor.getInt(offset + 8), // maxOB
            cursor.getInt(offset + 9), // minOB
            cursor.getInt(offset + 10), // avgOB
            cursor.getInt(offset + 11), // snoringDuration
            cursor.getInt(offset + 12), // sleepDurtion
            cursor.getInt(offset + 13), // sleepScore
            cursor.getInt(offset + 14), // kneadScore
            cursor.getInt(offset + 15), // model
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mac
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // updateDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OverView entity, int offset) {
        // Overwrites every field of an existing object in place, recordId included, instead of
        // building a new one, so the caller's reference ends up matching the row.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSnoringCount(cursor.getInt(offset + 1));
        entity.setSnoringDegree(cursor.getInt(offset + 2));
        entity.setPauseTimes(cursor.getInt(offset + 3));
        entity.setAHICount(cursor.getInt(offset + 4));
        entity.setMaxHeartRate(cursor.getInt(offset + 5));
        entity.setMinHeartRate(cursor.getInt(offset + 6));
        entity.setAvgHeartRate(cursor.getInt(offset + 7));
        entity.setMaxOB(cursor.getInt(offset + 8));
        entity.setMinOB(cursor.getInt(offset + 9));
        entity.setAvgOB(cursor.getInt(offset + 10));
        entity.setSnoringDuration(cursor.getInt(offset + 11));
        entity.setSleepDurtion(cursor.getInt(offset + 12));
        entity.setSleepScore(cursor.getInt(offset + 13));
        entity.setKneadScore(cursor.getInt(offset + 14));
        entity.setModel(cursor.getInt(offset + 15));
        entity.setMac(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OverView entity, long rowId) {
        // Copies the row id SQLite assigned into the entity; a row inserted as id 42 leaves
        // getRecordId() returning 42, so later updates and deletes by key find it.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OverView entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OverView entity) {
        // True only once recordId is set, as after an insert or a load; the base class uses this
        // to tell a new entity from a stored one, for instance when choosing between insert and
        // update.
        return entity.getRecordId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so the base class lets stored OverView rows be changed through update
        // calls rather than treating them as read-only.
        return true;
    }
    
}
