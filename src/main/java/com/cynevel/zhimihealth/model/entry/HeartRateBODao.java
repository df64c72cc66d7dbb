/*
 * Maps HeartRateBO objects to the HEART_RATE_BO table through greenDAO's AbstractDao, with
 * recordId as the Long key. The static methods create and drop the table and its unique
 * UPDATE_DATE index. bindValues writes the three fields to slots 1 to 3, and readEntity and
 * readKey read them from cursor columns offset+0 to offset+2. Properties ordinals, column order,
 * bind slots and cursor offsets must all change together.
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
 * DAO for table "HEART_RATE_BO".
*/
public class HeartRateBODao extends AbstractDao<HeartRateBO, Long> {

    public static final String TABLENAME = "HEART_RATE_BO";

    /**
     * Properties of entity HeartRateBO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes recordId the key for load, update and delete;
         * it lives in _id, SQLite's rowid alias.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property UpdateDate = new Property(2, String.class, "updateDate", false, "UPDATE_DATE");
    }


    public HeartRateBODao(DaoConfig config) {
        super(config);
    }
    
    public HeartRateBODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS to both statements, making repeat calls harmless; false makes a
        // second call fail on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique UPDATE_DATE index allows only one row per non-null date string, whatever the
        // MAC; a second insert with that date violates the constraint, while NULL dates may
        // repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_BO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"MAC\" TEXT," + // 1: mac
                "\"UPDATE_DATE\" TEXT);"); // 2: updateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEART_RATE_BO_UPDATE_DATE ON \"HEART_RATE_BO\"" +
                " (\"UPDATE_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_BO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartRateBO entity) {
        // Every field here is nullable and skipped when null, so clearing first is what makes a
        // skipped slot SQL NULL on a reused statement instead of the last entity's value.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(3, updateDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartRateBO entity) {
        // Identical slot layout to the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(3, updateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0; a NULL _id returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartRateBO readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, since all three map to boxed or String fields
        // that may be null.
        HeartRateBO entity = new HeartRateBO( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // updateDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartRateBO entity, int offset) {
        // Overwrites all three fields of the given object, the key included.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeartRateBO entity, long rowId) {
        // Puts the new row id on the entity; for example, the first insert into a fresh table sets
        // recordId to 1.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeartRateBO entity) {
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(HeartRateBO entity) {
        // False for an object that was never inserted, which is how save picks insert over update.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run update and refresh on HeartRateBO objects.
        return true;
    }
    
}
