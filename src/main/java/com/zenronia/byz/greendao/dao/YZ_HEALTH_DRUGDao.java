/*
 * Reads and writes YZ_HEALTH_DRUG records, a ten-column table with an auto-increment ID followed
 * by nine text columns, through greenDAO's AbstractDao. Writes go through the two bindValues
 * overloads, which bind each non-null field to parameter ordinal + 1. Reads go through readEntity,
 * which takes column offset + ordinal for each field, and readKey, which takes only the ID. After
 * an insert, updateKeyAfterInsert stores the new row id in the entity, and hasKey lets save pick
 * update or insert by whether ID is set. All text fields, including DBILLDATE and TS, are stored
 * as strings with no format checks.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_HEALTH_DRUG;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_HEALTH_DRUG".
*/
public class YZ_HEALTH_DRUGDao extends AbstractDao<YZ_HEALTH_DRUG, Long> {

    public static final String TABLENAME = "YZ_HEALTH_DRUG";

    /**
     * Properties of entity YZ_HEALTH_DRUG.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 here fix the positions used by every bind and cursor read below.
         * Reordering a property without changing those indexes would put values in the wrong
         * columns.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property DRUG_ID = new Property(2, String.class, "DRUG_ID", false, "DRUG_ID");
        public final static Property DRUG_NAME = new Property(3, String.class, "DRUG_NAME", false, "DRUG_NAME");
        public final static Property OPERID = new Property(4, String.class, "OPERID", false, "OPERID");
        public final static Property TS = new Property(5, String.class, "TS", false, "TS");
        public final static Property RDFD1 = new Property(6, String.class, "RDFD1", false, "RDFD1");
        public final static Property RDFD2 = new Property(7, String.class, "RDFD2", false, "RDFD2");
        public final static Property DBILLDATE = new Property(8, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property DS = new Property(9, String.class, "DS", false, "DS");
    }


    public YZ_HEALTH_DRUGDao(DaoConfig config) {
        super(config);
    }
    
    public YZ_HEALTH_DRUGDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All nine non-key columns are TEXT with no NOT NULL or UNIQUE constraint, so rows may
        // repeat any value or hold NULL in any of them.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_HEALTH_DRUG\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"DRUG_ID\" TEXT," + // 2: DRUG_ID
                "\"DRUG_NAME\" TEXT," + // 3: DRUG_NAME
                "\"OPERID\" TEXT," + // 4: OPERID
                "\"TS\" TEXT," + // 5: TS
                "\"RDFD1\" TEXT," + // 6: RDFD1
                "\"RDFD2\" TEXT," + // 7: RDFD2
                "\"DBILLDATE\" TEXT," + // 8: DBILLDATE
                "\"DS\" TEXT);"); // 9: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_HEALTH_DRUG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_HEALTH_DRUG entity) {
        // Resets all ten parameters, so a field left null on this entity is written as NULL and
        // not as a value bound for the entity before it.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // Skipping a null ID makes the insert leave the key to SQLite, which assigns the next
            // AUTOINCREMENT value.
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String DRUG_ID = entity.getDRUG_ID();
        if (DRUG_ID != null) {
            stmt.bindString(3, DRUG_ID);
        }
 
        String DRUG_NAME = entity.getDRUG_NAME();
        if (DRUG_NAME != null) {
            stmt.bindString(4, DRUG_NAME);
        }
 
        String OPERID = entity.getOPERID();
        if (OPERID != null) {
            stmt.bindString(5, OPERID);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(6, TS);
        }
 
        String RDFD1 = entity.getRDFD1();
        if (RDFD1 != null) {
            stmt.bindString(7, RDFD1);
        }
 
        String RDFD2 = entity.getRDFD2();
        if (RDFD2 != null) {
            stmt.bindString(8, RDFD2);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(9, DBILLDATE);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            // DS is ordinal 9, so it binds to parameter 10, the last one; a column added after it
            // would bind at 11.
            stmt.bindString(10, DS);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_HEALTH_DRUG entity) {
        // Makes the same ten binds as the DatabaseStatement overload, for Android's
        // SQLiteStatement; the two must change together.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String DRUG_ID = entity.getDRUG_ID();
        if (DRUG_ID != null) {
            stmt.bindString(3, DRUG_ID);
        }
 
        String DRUG_NAME = entity.getDRUG_NAME();
        if (DRUG_NAME != null) {
            stmt.bindString(4, DRUG_NAME);
        }
 
        String OPERID = entity.getOPERID();
        if (OPERID != null) {
            stmt.bindString(5, OPERID);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(6, TS);
        }
 
        String RDFD1 = entity.getRDFD1();
        if (RDFD1 != null) {
            stmt.bindString(7, RDFD1);
        }
 
        String RDFD2 = entity.getRDFD2();
        if (RDFD2 != null) {
            stmt.bindString(8, RDFD2);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(9, DBILLDATE);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(10, DS);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the ID of a row whose columns start at offset, returning null when that
        // column is NULL; for example, offset 0 reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_HEALTH_DRUG readEntity(Cursor cursor, int offset) {
        // Each field goes through isNull first, so a NULL column becomes a Java null. For this
        // entity, columns offset through offset + 9 must all be present in the row.
        YZ_HEALTH_DRUG entity = new YZ_HEALTH_DRUG( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DRUG_ID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DRUG_NAME
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OPERID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // TS
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RDFD1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RDFD2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DBILLDATE
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // DS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_HEALTH_DRUG entity, int offset) {
        // Overwrites all ten fields of an existing object in place, with the same order and
        // offsets as the constructor form, so a NULL column clears the field.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDRUG_ID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDRUG_NAME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOPERID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTS(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRDFD1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRDFD2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDBILLDATE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDS(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_HEALTH_DRUG entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so the rowId SQLite reports for the insert equals the new
        // ID; it is stored in the entity and also returned as the key.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_HEALTH_DRUG entity) {
        // Returns null for a null entity, and also for an entity not yet inserted, whose ID is
        // still null.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_HEALTH_DRUG entity) {
        // True once the entity has an ID, whether from an insert or from loading; the entity
        // itself must not be null.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO the entity can be changed in place, which the setID call
        // in updateKeyAfterInsert relies on.
        return true;
    }
    
}
