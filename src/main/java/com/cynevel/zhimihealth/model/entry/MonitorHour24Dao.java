/*
 * Maps MonitorHour24 objects to the MONITOR_HOUR24 SQLite table for greenDAO's AbstractDao, which
 * calls the overrides here for inserts, updates and reads. Properties numbers the columns 0 to 9.
 * That number is the cursor offset in readEntity, and the number plus one is the statement
 * parameter in bindValues. createTable must have run before any insert. The key is the
 * autoincrement _id column, copied back into the entity after an insert so that later updates and
 * deletes can find the row by key.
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
 * DAO for table "MONITOR_HOUR24".
*/
public class MonitorHour24Dao extends AbstractDao<MonitorHour24, Long> {

    /**
     * Must match the quoted table name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "MONITOR_HOUR24";

    /**
     * Properties of entity MonitorHour24.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key. Its column is _id rather than a name
         * derived from the field, and readKey reads it at offset 0.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property Hour = new Property(1, int.class, "hour", false, "HOUR");
        /**
         * ORDER is an SQL keyword; it works as a column name only because createTable quotes every
         * column name.
         */
        public final static Property Order = new Property(2, int.class, "order", false, "ORDER");
        public final static Property Quality = new Property(3, int.class, "quality", false, "QUALITY");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        public final static Property SnoringCount = new Property(5, int.class, "snoringCount", false, "SNORING_COUNT");
        public final static Property AvgOB = new Property(6, int.class, "avgOB", false, "AVG_OB");
        public final static Property HeartRate = new Property(7, int.class, "heartRate", false, "HEART_RATE");
        public final static Property Mac = new Property(8, String.class, "mac", false, "MAC");
        public final static Property UpdateDate = new Property(9, String.class, "updateDate", false, "UPDATE_DATE");
    }


    public MonitorHour24Dao(DaoConfig config) {
        super(config);
    }
    
    public MonitorHour24Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statement. With ifNotExists false,
        // a second call on an existing schema makes SQLite fail on the CREATE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_HOUR24\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"HOUR\" INTEGER NOT NULL ," + // 1: hour
                "\"ORDER\" INTEGER NOT NULL ," + // 2: order
                "\"QUALITY\" INTEGER NOT NULL ," + // 3: quality
                "\"POSITION\" INTEGER NOT NULL ," + // 4: position
                "\"SNORING_COUNT\" INTEGER NOT NULL ," + // 5: snoringCount
                "\"AVG_OB\" INTEGER NOT NULL ," + // 6: avgOB
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 7: heartRate
                "\"MAC\" TEXT," + // 8: mac
                "\"UPDATE_DATE\" TEXT);"); // 9: updateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MONITOR_HOUR24_UPDATE_DATE ON \"MONITOR_HOUR24\"" +
                " (\"UPDATE_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's index together with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONITOR_HOUR24\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MonitorHour24 entity) {
        // greenDAO reuses prepared statements, and a null id, mac or updateDate is skipped below.
        // Clearing old bindings first is what makes those skipped parameters NULL instead of the
        // previous row's values.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        // A null id leaves parameter 1 as NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // gets a new row id.
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        // The seven int columns are NOT NULL and always bound. Each parameter index is the
        // Property ordinal plus one, e.g. hour is ordinal 1 and parameter 2.
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getOrder());
        stmt.bindLong(4, entity.getQuality());
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getSnoringCount());
        stmt.bindLong(7, entity.getAvgOB());
        stmt.bindLong(8, entity.getHeartRate());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(10, updateDate);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own SQLiteStatement; when a
     * column changes, both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MonitorHour24 entity) {
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getOrder());
        stmt.bindLong(4, entity.getQuality());
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getSnoringCount());
        stmt.bindLong(7, entity.getAvgOB());
        stmt.bindLong(8, entity.getHeartRate());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(10, updateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; _id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MonitorHour24 readEntity(Cursor cursor, int offset) {
        // The int columns are read without a null check because the table declares them NOT NULL;
        // only the id and the two TEXT columns can come back null.
        MonitorHour24 entity = new MonitorHour24( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.getInt(offset + 1), // hour
            cursor.getInt(offset + 2), // order
            cursor.getInt(offset + 3), // quality
            cursor.getInt(offset + 4), // position
            cursor.getInt(offset + 5), // snoringCount
            cursor.getInt(offset + 6), // avgOB
            cursor.getInt(offset + 7), // heartRate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mac
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // updateDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MonitorHour24 entity, int offset) {
        // Refills an existing entity in place from the same columns and offsets as the
        // constructing overload.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHour(cursor.getInt(offset + 1));
        entity.setOrder(cursor.getInt(offset + 2));
        entity.setQuality(cursor.getInt(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
        entity.setSnoringCount(cursor.getInt(offset + 5));
        entity.setAvgOB(cursor.getInt(offset + 6));
        entity.setHeartRate(cursor.getInt(offset + 7));
        entity.setMac(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MonitorHour24 entity, long rowId) {
        // Writing the new row id back makes hasKey true, so a later update or delete on this
        // object targets that row.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MonitorHour24 entity) {
        // Returns null both for a null entity and for one that has not been inserted.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MonitorHour24 entity) {
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update methods write changed rows back by key.
        return true;
    }
    
}
