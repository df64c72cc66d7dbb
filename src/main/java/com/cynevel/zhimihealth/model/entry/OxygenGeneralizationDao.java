/*
 * Maps OxygenGeneralization objects to rows of the OXYGEN_GENERALIZATION table through greenDAO's
 * AbstractDao, keyed by a nullable Long that becomes the row id. createTable and dropTable manage
 * the schema. bindValues copies an entity's fields into a prepared statement by position, and
 * readKey and the readEntity methods rebuild values from a cursor starting at a given column
 * offset. After an insert, updateKeyAfterInsert writes the generated row id back into the entity,
 * so later getKey and hasKey calls see it. The column order in the CREATE statement, the bind
 * positions, the cursor offsets and the Properties ordinals all have to stay aligned.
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

public class OxygenGeneralizationDao extends AbstractDao<OxygenGeneralization, Long> {

    public static final String TABLENAME = "OXYGEN_GENERALIZATION";

    public OxygenGeneralizationDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public OxygenGeneralizationDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the table and a unique index on UPDATE_DATE. With ifNotExists true, both statements
     * are skipped when the objects already exist; otherwise a second call fails. Because the index
     * is unique, inserting a second row with an updateDate that is already present fails with a
     * constraint error, while SQLite lets any number of rows keep UPDATE_DATE as NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OXYGEN_GENERALIZATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"HOUR\" INTEGER NOT NULL ," + // 1: hour
                "\"PAUSE_TIMES\" INTEGER NOT NULL ," + // 2: pauseTimes
                "\"MAX_AHI\" INTEGER NOT NULL ," + // 3: maxAHI
                "\"MAX_HEART_RATE\" INTEGER NOT NULL ," + // 4: maxHeartRate
                "\"MIN_HEART_RATE\" INTEGER NOT NULL ," + // 5: minHeartRate
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," + // 6: avgHeartRate
                "\"MAX_OB\" INTEGER NOT NULL ," + // 7: maxOB
                "\"MIN_OB\" INTEGER NOT NULL ," + // 8: minOB
                "\"AVG_OB\" INTEGER NOT NULL ," + // 9: avgOB
                "\"MAC\" TEXT," + // 10: mac
                "\"UPDATE_DATE\" TEXT);"); // 11: updateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OXYGEN_GENERALIZATION_UPDATE_DATE" +
                " ON \"OXYGEN_GENERALIZATION\"" +
                " (\"UPDATE_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the UPDATE_DATE index together with the table, so createTable can rebuild
        // both afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OXYGEN_GENERALIZATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OxygenGeneralization entity) {
        // Statements are reused across entities, so clearing first stops a null mac or updateDate
        // from keeping the previous entity's value; a cleared parameter binds as NULL.
        stmt.clearBindings();
 
        // Bind positions are one-based, one above the column ordinals: recordId at column 0 goes
        // to 1, and avgOB at column 9 goes to 10. A null recordId is left unbound, so NULL is
        // inserted into _id and SQLite assigns the next AUTOINCREMENT value.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getPauseTimes());
        stmt.bindLong(4, entity.getMaxAHI());
        stmt.bindLong(5, entity.getMaxHeartRate());
        stmt.bindLong(6, entity.getMinHeartRate());
        stmt.bindLong(7, entity.getAvgHeartRate());
        stmt.bindLong(8, entity.getMaxOB());
        stmt.bindLong(9, entity.getMinOB());
        stmt.bindLong(10, entity.getAvgOB());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(11, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(12, updateDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OxygenGeneralization entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // any column change has to be made in both.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getPauseTimes());
        stmt.bindLong(4, entity.getMaxAHI());
        stmt.bindLong(5, entity.getMaxHeartRate());
        stmt.bindLong(6, entity.getMinHeartRate());
        stmt.bindLong(7, entity.getAvgHeartRate());
        stmt.bindLong(8, entity.getMaxOB());
        stmt.bindLong(9, entity.getMinOB());
        stmt.bindLong(10, entity.getAvgOB());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(11, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(12, updateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. That is 0 for a plain select, or a later position
        // when this table's columns follow another table's in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OxygenGeneralization readEntity(Cursor cursor, int offset) {
        // Fills the constructor in column order, with offset + n reading column n. Only recordId,
        // mac and updateDate are checked for NULL, because the other columns are declared NOT
        // NULL.
        OxygenGeneralization entity = new OxygenGeneralization( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.getInt(offset + 1), // hour
            cursor.getInt(offset + 2), // pauseTimes
            cursor.getInt(offset + 3), // maxAHI
            cursor.getInt(offset + 4), // maxHeartRate
            cursor.getInt(offset + 5), // minHeartRate
            cursor.getInt(offset + 6), // avgHeartRate
            cursor.getInt(offset + 7), // maxOB
            cursor.getInt(offset + 8), // minOB
            cursor.getInt(offset + 9), // avgOB
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mac
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // updateDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OxygenGeneralization entity, int offset) {
        // Overwrites every field of an existing instance from the row, so an object can be
        // refreshed in place instead of being allocated anew.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHour(cursor.getInt(offset + 1));
        entity.setPauseTimes(cursor.getInt(offset + 2));
        entity.setMaxAHI(cursor.getInt(offset + 3));
        entity.setMaxHeartRate(cursor.getInt(offset + 4));
        entity.setMinHeartRate(cursor.getInt(offset + 5));
        entity.setAvgHeartRate(cursor.getInt(offset + 6));
        entity.setMaxOB(cursor.getInt(offset + 7));
        entity.setMinOB(cursor.getInt(offset + 8));
        entity.setAvgOB(cursor.getInt(offset + 9));
        entity.setMac(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OxygenGeneralization entity, long rowId) {
        // Copies the row id SQLite generated into the entity, so getKey, hasKey and later updates
        // or deletes address the inserted row; the returned value is the key the base class
        // records.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OxygenGeneralization entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OxygenGeneralization entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert; the entity
        // argument must not be null.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class the entity may be modified, which is what lets
        // updateKeyAfterInsert store the new row id in it.
        return true;
    }

    /**
     * Column descriptors for building queries, such as a condition on Properties.UpdateDate. Each
     * ordinal equals the column's position in createTable and its cursor offset, and RecordId is
     * the only one flagged as the primary key, mapped to _id.
     */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property Hour = new Property(1, int.class, "hour", false, "HOUR");
        public final static Property PauseTimes = new Property(2, int.class, "pauseTimes", false, "PAUSE_TIMES");
        public final static Property MaxAHI = new Property(3, int.class, "maxAHI", false, "MAX_AHI");
        public final static Property MaxHeartRate = new Property(4, int.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property MinHeartRate = new Property(5, int.class, "minHeartRate", false, "MIN_HEART_RATE");
        public final static Property AvgHeartRate = new Property(6, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property MaxOB = new Property(7, int.class, "maxOB", false, "MAX_OB");
        public final static Property MinOB = new Property(8, int.class, "minOB", false, "MIN_OB");
        public final static Property AvgOB = new Property(9, int.class, "avgOB", false, "AVG_OB");
        public final static Property Mac = new Property(10, String.class, "mac", false, "MAC");
        public final static Property UpdateDate = new Property(11, String.class, "updateDate", false, "UPDATE_DATE");
    }

}
