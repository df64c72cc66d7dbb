/*
 * Maps ModeConfig objects to rows of the MODE_CONFIG table through greenDAO's AbstractDao, with
 * recordId as the Long key. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity into statement slots 1 to 3 for inserts and updates, and readKey and
 * readEntity rebuild it from cursor columns offset+0 to offset+2. The Properties ordinals, the
 * CREATE TABLE column order, the bind slots (ordinal plus one) and the cursor offsets must stay
 * aligned, because a change to one alone shifts every later field.
 */
package com.cynevel.zhimihealth.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MODE_CONFIG".
*/
public class ModeConfigDao extends AbstractDao<ModeConfig, Long> {

    public static final String TABLENAME = "MODE_CONFIG";

    /**
     * Properties of entity ModeConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary-key flag on ordinal 0 makes recordId the key that greenDAO uses for load,
         * update and delete; it maps to _id, SQLite's rowid alias.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property UpdateDate = new Property(2, String.class, "updateDate", false, "UPDATE_DATE");
    }


    public ModeConfigDao(DaoConfig config) {
        super(config);
    }
    
    public ModeConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statement get IF NOT EXISTS, so a
        // repeat call does nothing; with false, a second call throws because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on UPDATE_DATE allows one row per date string across all MACs.
        // Inserting a second row with the same non-null date violates the constraint, while
        // several rows with a NULL date are allowed by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"MODE_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"MAC\" TEXT," + // 1: mac
                "\"UPDATE_DATE\" TEXT);"); // 2: updateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MODE_CONFIG_UPDATE_DATE ON \"MODE_CONFIG\"" +
                " (\"UPDATE_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODE_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModeConfig entity) {
        // The statement is reused between entities, and a null field is simply left unbound.
        // Clearing first makes such a slot SQL NULL instead of the previous entity's value, so a
        // null recordId lets AUTOINCREMENT pick the key.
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
    protected final void bindValues(SQLiteStatement stmt, ModeConfig entity) {
        // Mirrors the DatabaseStatement overload field for field, so any column change has to be
        // made in both.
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
        // offset is where this entity's columns begin in the cursor; it is nonzero when the row
        // sits inside a wider, joined result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ModeConfig readEntity(Cursor cursor, int offset) {
        ModeConfig entity = new ModeConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // updateDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ModeConfig entity, int offset) {
        // Refills an existing instance in place, overwriting recordId as well, instead of building
        // a new object.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ModeConfig entity, long rowId) {
        // Copies the SQLite row id into the entity so that getKey and hasKey see it afterwards;
        // for example, the first insert into a fresh table sets recordId to 1.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ModeConfig entity) {
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ModeConfig entity) {
        // A null recordId marks an entity that was never inserted; greenDAO's save uses this to
        // choose between update and insert.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
