/*
 * Maps AHIDay objects to the AHIDAY table through greenDAO's AbstractDao, with recordId as the
 * Long key. The schema methods create and drop the table together with its unique UPDATE_DATE
 * index. bindValues writes fields into statement slots 1 to 7, and readEntity reads them back from
 * cursor columns offset+0 to offset+6. Those positions follow the Properties ordinals, so a new
 * column has to be added to Properties, createTable, both bindValues overloads and both readEntity
 * methods together.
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
 * DAO for table "AHIDAY".
*/
public class AHIDayDao extends AbstractDao<AHIDay, Long> {

    public static final String TABLENAME = "AHIDAY";

    /**
     * Properties of entity AHIDay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        /**
         * These int properties map to NOT NULL INTEGER columns, which is why bindValues binds them
         * without a check and readEntity reads them without isNull.
         */
        public final static Property DayIndex = new Property(1, int.class, "dayIndex", false, "DAY_INDEX");
        public final static Property PauseTimes = new Property(2, int.class, "pauseTimes", false, "PAUSE_TIMES");
        public final static Property AHI = new Property(3, int.class, "AHI", false, "AHI");
        public final static Property Model = new Property(4, int.class, "model", false, "MODEL");
        public final static Property Mac = new Property(5, String.class, "mac", false, "MAC");
        public final static Property UpdateDate = new Property(6, String.class, "updateDate", false, "UPDATE_DATE");
    }


    public AHIDayDao(DaoConfig config) {
        super(config);
    }
    
    public AHIDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true turns table and index creation into no-ops when they already exist; false makes a
        // repeat call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of the unique UPDATE_DATE index, two AHIDay rows cannot share a non-null
        // updateDate, even for different MACs; a duplicate insert violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"AHIDAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"DAY_INDEX\" INTEGER NOT NULL ," + // 1: dayIndex
                "\"PAUSE_TIMES\" INTEGER NOT NULL ," + // 2: pauseTimes
                "\"AHI\" INTEGER NOT NULL ," + // 3: AHI
                "\"MODEL\" INTEGER NOT NULL ," + // 4: model
                "\"MAC\" TEXT," + // 5: mac
                "\"UPDATE_DATE\" TEXT);"); // 6: updateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_AHIDAY_UPDATE_DATE ON \"AHIDAY\"" +
                " (\"UPDATE_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AHIDAY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AHIDay entity) {
        // Resets all seven slots, so the nullable fields it may skip (recordId, mac, updateDate)
        // go in as SQL NULL and do not keep the previous entity's values.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        // Primitive ints are always bound, so a field that was never set is stored as 0. For
        // example, an AHIDay made with the no-arg constructor is saved with DAY_INDEX 0 and AHI 0.
        stmt.bindLong(2, entity.getDayIndex());
        stmt.bindLong(3, entity.getPauseTimes());
        stmt.bindLong(4, entity.getAHI());
        stmt.bindLong(5, entity.getModel());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(6, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(7, updateDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AHIDay entity) {
        // Same slot layout as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getDayIndex());
        stmt.bindLong(3, entity.getPauseTimes());
        stmt.bindLong(4, entity.getAHI());
        stmt.bindLong(5, entity.getModel());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(6, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(7, updateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AHIDay readEntity(Cursor cursor, int offset) {
        // Only the nullable columns (key, mac, updateDate) are checked with isNull; the four NOT
        // NULL int columns are read straight with getInt.
        AHIDay entity = new AHIDay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.getInt(offset + 1), // dayIndex
            cursor.getInt(offset + 2), // pauseTimes
            cursor.getInt(offset + 3), // AHI
            cursor.getInt(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mac
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // updateDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AHIDay entity, int offset) {
        // Overwrites all seven fields of the given object with the row's values, the key included.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDayIndex(cursor.getInt(offset + 1));
        entity.setPauseTimes(cursor.getInt(offset + 2));
        entity.setAHI(cursor.getInt(offset + 3));
        entity.setModel(cursor.getInt(offset + 4));
        entity.setMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AHIDay entity, long rowId) {
        // Writes the row id back so the caller's object carries its key. Without it, a later
        // update or delete of that same object would have no key to use.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AHIDay entity) {
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(AHIDay entity) {
        // False for an AHIDay that was never inserted or loaded, which is how save decides to
        // insert rather than update it.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh on AHIDay objects.
        return true;
    }
    
}
