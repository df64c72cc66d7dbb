/*
 * Maps AHIHour objects to the AHIHOUR table through greenDAO's AbstractDao, keyed by the Long
 * recordId. createTable builds the table and a unique index on UPDATE_DATE. bindValues fills
 * statement slots 1 to 5 from the getters, and readEntity rebuilds objects from cursor columns
 * offset+0 to offset+4. Properties ordinals, column order, bind slots and cursor offsets must move
 * in step, or values end up in the wrong fields.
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
 * DAO for table "AHIHOUR".
*/
public class AHIHourDao extends AbstractDao<AHIHour, Long> {

    public static final String TABLENAME = "AHIHOUR";

    /**
     * Properties of entity AHIHour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        /**
         * hour and AHICount are primitive ints on NOT NULL columns, so they are bound and read
         * with no null handling.
         */
        public final static Property Hour = new Property(1, int.class, "hour", false, "HOUR");
        public final static Property AHICount = new Property(2, int.class, "AHICount", false, "AHICOUNT");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property UpdateDate = new Property(4, String.class, "updateDate", false, "UPDATE_DATE");
    }


    public AHIHourDao(DaoConfig config) {
        super(config);
    }
    
    public AHIHourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index statement, so true makes the whole method safe to
        // repeat and false makes a second call throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of the unique UPDATE_DATE index, each non-null date string can appear in only
        // one AHIHOUR row across all devices; a second insert with that date violates the
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"AHIHOUR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"HOUR\" INTEGER NOT NULL ," + // 1: hour
                "\"AHICOUNT\" INTEGER NOT NULL ," + // 2: AHICount
                "\"MAC\" TEXT," + // 3: mac
                "\"UPDATE_DATE\" TEXT);"); // 4: updateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_AHIHOUR_UPDATE_DATE ON \"AHIHOUR\"" +
                " (\"UPDATE_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AHIHOUR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AHIHour entity) {
        // Clears the leftover bindings so that a null recordId, mac or updateDate is stored as SQL
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        // Always bound, so an unset hour or AHICount is saved as 0, not NULL.
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getAHICount());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(5, updateDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AHIHour entity) {
        // Mirror of the DatabaseStatement overload, with the same five slots in the same order.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getAHICount());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(5, updateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset+0 is the _id column; a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AHIHour readEntity(Cursor cursor, int offset) {
        // Reads columns by position relative to offset, which lets the same method decode rows
        // where these columns do not start at index 0.
        AHIHour entity = new AHIHour( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.getInt(offset + 1), // hour
            cursor.getInt(offset + 2), // AHICount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updateDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AHIHour entity, int offset) {
        // Updates an existing object in place, overwriting all five fields including recordId.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHour(cursor.getInt(offset + 1));
        entity.setAHICount(cursor.getInt(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AHIHour entity, long rowId) {
        // Stores the generated row id on the entity, so a following update or delete of the same
        // object can find its row.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AHIHour entity) {
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(AHIHour entity) {
        // A null key means the object was never inserted; save relies on this to choose insert.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true enables update and refresh for AHIHour entities.
        return true;
    }
    
}
