/*
 * Maps SynthesisSleep objects to the SYNTHESIS_SLEEP table through greenDAO's AbstractDao, using a
 * Long row-id key. The static createTable and dropTable manage the table and its unique
 * UPDATE_DATE index. bindValues copies the entity's getters into statement positions 1 to 7, the
 * readEntity methods read columns offset through offset + 6 back through the constructor or the
 * setters, and updateKeyAfterInsert stores the generated row id in recordId. The column order in
 * the CREATE statement, the bind positions, the cursor offsets and the Properties ordinals must
 * change together.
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

public class SynthesisSleepDao extends AbstractDao<SynthesisSleep, Long> {

    public static final String TABLENAME = "SYNTHESIS_SLEEP";

    public SynthesisSleepDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public SynthesisSleepDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Because UPDATE_DATE is uniquely indexed, inserting a row whose updateDate is already present
     * fails with a constraint error, while rows whose updateDate is null do not conflict with each
     * other. Passing ifNotExists as false makes a repeated call fail instead of being skipped.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYNTHESIS_SLEEP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"TURN_OVER_TIMES\" INTEGER NOT NULL ," + // 1: turnOverTimes
                "\"DEEP_SLEEP_DURATION\" INTEGER NOT NULL ," + // 2: deepSleepDuration
                "\"LIGHT_SLEEP_DURATION\" INTEGER NOT NULL ," + // 3: lightSleepDuration
                "\"WAKEUP_DURATION\" INTEGER NOT NULL ," + // 4: wakeupDuration
                "\"MAC\" TEXT," + // 5: mac
                "\"UPDATE_DATE\" TEXT);"); // 6: updateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SYNTHESIS_SLEEP_UPDATE_DATE" +
                " ON \"SYNTHESIS_SLEEP\"" +
                " (\"UPDATE_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the UPDATE_DATE index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNTHESIS_SLEEP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SynthesisSleep entity) {
        // Clearing stops a null mac or updateDate from keeping the value bound for the previous
        // entity on this reused statement.
        stmt.clearBindings();

        // Position n + 1 holds column n, so turnOverTimes at column 1 binds to 2 and updateDate at
        // column 6 binds to 7. An unbound recordId stays NULL, and SQLite then assigns the next
        // AUTOINCREMENT id.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getTurnOverTimes());
        stmt.bindLong(3, entity.getDeepSleepDuration());
        stmt.bindLong(4, entity.getLightSleepDuration());
        stmt.bindLong(5, entity.getWakeupDuration());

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
    protected final void bindValues(SQLiteStatement stmt, SynthesisSleep entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the two must be edited
        // together.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getTurnOverTimes());
        stmt.bindLong(3, entity.getDeepSleepDuration());
        stmt.bindLong(4, entity.getLightSleepDuration());
        stmt.bindLong(5, entity.getWakeupDuration());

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
        // offset is where this table's columns start in the cursor row, which is 0 for a plain
        // query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SynthesisSleep readEntity(Cursor cursor, int offset) {
        // Only the columns that may hold NULL are checked with isNull, because the four int
        // columns are declared NOT NULL.
        SynthesisSleep entity = new SynthesisSleep( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
                cursor.getInt(offset + 1), // turnOverTimes
                cursor.getInt(offset + 2), // deepSleepDuration
                cursor.getInt(offset + 3), // lightSleepDuration
                cursor.getInt(offset + 4), // wakeupDuration
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mac
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // updateDate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SynthesisSleep entity, int offset) {
        // Refreshes an existing instance in place, replacing all seven fields including the key.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTurnOverTimes(cursor.getInt(offset + 1));
        entity.setDeepSleepDuration(cursor.getInt(offset + 2));
        entity.setLightSleepDuration(cursor.getInt(offset + 3));
        entity.setWakeupDuration(cursor.getInt(offset + 4));
        entity.setMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SynthesisSleep entity, long rowId) {
        // Writing the row id back lets getKey and hasKey report the entity as stored, and lets
        // later updates and deletes target that row.
        entity.setRecordId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SynthesisSleep entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SynthesisSleep entity) {
        // Requires a non-null entity. An id the caller set before any insert also counts as a key.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class the entity may be changed, which updateKeyAfterInsert needs in
        // order to set recordId after an insert.
        return true;
    }

    /**
     * Query descriptors whose ordinals are the column positions used by createTable and
     * readEntity. Only RecordId is flagged as the primary key, and it maps to _id rather than an
     * upper-case column name.
     */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property TurnOverTimes = new Property(1, int.class, "turnOverTimes", false, "TURN_OVER_TIMES");
        public final static Property DeepSleepDuration = new Property(2, int.class, "deepSleepDuration", false, "DEEP_SLEEP_DURATION");
        public final static Property LightSleepDuration = new Property(3, int.class, "lightSleepDuration", false, "LIGHT_SLEEP_DURATION");
        public final static Property WakeupDuration = new Property(4, int.class, "wakeupDuration", false, "WAKEUP_DURATION");
        public final static Property Mac = new Property(5, String.class, "mac", false, "MAC");
        public final static Property UpdateDate = new Property(6, String.class, "updateDate", false, "UPDATE_DATE");
    }

}
