/*
 * Maps YZ_SE_IMMUNE entities to and from a ten-column SQLite table: a Long auto-increment ID plus
 * nine nullable text columns, three of which are indexed. The static createTable and dropTable
 * manage the schema, and greenDAO's AbstractDao drives the instance hooks. bindValues writes an
 * entity's fields into an insert or update statement, readKey and readEntity turn cursor rows back
 * into objects, and updateKeyAfterInsert copies the database-assigned row id into the entity. The
 * Properties ordinals, the column order in CREATE TABLE, the bind positions and the cursor offsets
 * must all agree; changing one without the others shifts every later column.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_SE_IMMUNE;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_SE_IMMUNE".
*/
public class YZ_SE_IMMUNEDao extends AbstractDao<YZ_SE_IMMUNE, Long> {

    /**
     * Table name for query building; it must match the quoted name hard-coded in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "YZ_SE_IMMUNE";

    /**
     * Properties of entity YZ_SE_IMMUNE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both this column's cursor offset and, plus one, its bind position. ID is
         * the only property flagged as primary key (the true argument), matching the INTEGER
         * PRIMARY KEY column.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property IMMUNE_ID = new Property(2, String.class, "IMMUNE_ID", false, "IMMUNE_ID");
        public final static Property VACCIN_ID = new Property(3, String.class, "VACCIN_ID", false, "VACCIN_ID");
        public final static Property DOSE = new Property(4, String.class, "DOSE", false, "DOSE");
        public final static Property UNIT = new Property(5, String.class, "UNIT", false, "UNIT");
        public final static Property OPERID = new Property(6, String.class, "OPERID", false, "OPERID");
        public final static Property TS = new Property(7, String.class, "TS", false, "TS");
        public final static Property DAYS = new Property(8, String.class, "DAYS", false, "DAYS");
        /**
         * DS has ordinal 9, so readEntity reads it at offset + 9 and bindValues binds it at
         * position 10.
         */
        public final static Property DS = new Property(9, String.class, "DS", false, "DS");
    }


    public YZ_SE_IMMUNEDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant hands the DaoSession to the base class so it can link entities to that
     * session.
     */
    public YZ_SE_IMMUNEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same IF NOT EXISTS prefix guards the table and all three
        // indexes, so calling createTable on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign a fresh ID that is never reused when the ID parameter
        // is left NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_SE_IMMUNE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"IMMUNE_ID\" TEXT," + // 2: IMMUNE_ID
                "\"VACCIN_ID\" TEXT," + // 3: VACCIN_ID
                "\"DOSE\" TEXT," + // 4: DOSE
                "\"UNIT\" TEXT," + // 5: UNIT
                "\"OPERID\" TEXT," + // 6: OPERID
                "\"TS\" TEXT," + // 7: TS
                "\"DAYS\" TEXT," + // 8: DAYS
                "\"DS\" TEXT);"); // 9: DS
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_YZ_SE_IMMUNE_PK_PIGFARM ON YZ_SE_IMMUNE" +
                " (\"PK_PIGFARM\" ASC);");
        // Each index must be created after the table it names; these speed up lookups and ordering
        // on the three indexed text columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_YZ_SE_IMMUNE_IMMUNE_ID ON YZ_SE_IMMUNE" +
                " (\"IMMUNE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_YZ_SE_IMMUNE_VACCIN_ID ON YZ_SE_IMMUNE" +
                " (\"VACCIN_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes together with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_SE_IMMUNE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_SE_IMMUNE entity) {
        // Clearing first matters because skipped null fields are never rebound, and on a reused
        // statement they would otherwise keep a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // A null ID stays unbound and so goes in as NULL, which lets SQLite pick the key; a
        // non-null ID is written as given.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String IMMUNE_ID = entity.getIMMUNE_ID();
        if (IMMUNE_ID != null) {
            stmt.bindString(3, IMMUNE_ID);
        }
 
        String VACCIN_ID = entity.getVACCIN_ID();
        if (VACCIN_ID != null) {
            stmt.bindString(4, VACCIN_ID);
        }
 
        String DOSE = entity.getDOSE();
        if (DOSE != null) {
            stmt.bindString(5, DOSE);
        }
 
        String UNIT = entity.getUNIT();
        if (UNIT != null) {
            stmt.bindString(6, UNIT);
        }
 
        String OPERID = entity.getOPERID();
        if (OPERID != null) {
            stmt.bindString(7, OPERID);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(8, TS);
        }
 
        String DAYS = entity.getDAYS();
        if (DAYS != null) {
            stmt.bindString(9, DAYS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            // Position 10 is DS's ordinal 9 plus one, because SQLite parameters count from 1 while
            // Property ordinals count from 0.
            stmt.bindString(10, DS);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_SE_IMMUNE entity) {
        // This binds exactly like the DatabaseStatement overload, but on the raw Android
        // statement. Both overloads must be edited together, or the two code paths will write
        // different columns.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String IMMUNE_ID = entity.getIMMUNE_ID();
        if (IMMUNE_ID != null) {
            stmt.bindString(3, IMMUNE_ID);
        }
 
        String VACCIN_ID = entity.getVACCIN_ID();
        if (VACCIN_ID != null) {
            stmt.bindString(4, VACCIN_ID);
        }
 
        String DOSE = entity.getDOSE();
        if (DOSE != null) {
            stmt.bindString(5, DOSE);
        }
 
        String UNIT = entity.getUNIT();
        if (UNIT != null) {
            stmt.bindString(6, UNIT);
        }
 
        String OPERID = entity.getOPERID();
        if (OPERID != null) {
            stmt.bindString(7, OPERID);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(8, TS);
        }
 
        String DAYS = entity.getDAYS();
        if (DAYS != null) {
            stmt.bindString(9, DAYS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(10, DS);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start in the row, for
        // example 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_SE_IMMUNE readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order. Each column is checked with
        // isNull first, so a NULL column becomes a Java null rather than whatever getLong or
        // getString yields for it.
        YZ_SE_IMMUNE entity = new YZ_SE_IMMUNE( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // IMMUNE_ID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VACCIN_ID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DOSE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // UNIT
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OPERID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TS
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DAYS
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // DS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_SE_IMMUNE entity, int offset) {
        // Overwrites every field of an existing instance, setting fields to null for NULL columns,
        // so the object ends up matching the row exactly.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIMMUNE_ID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVACCIN_ID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDOSE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUNIT(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOPERID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTS(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDAYS(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDS(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_SE_IMMUNE entity, long rowId) {
        // Called after an insert with the SQLite row id. For an INTEGER PRIMARY KEY column the row
        // id is the ID itself, so the first insert into a never-used table stores 1 back into the
        // entity.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_SE_IMMUNE entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one that has not been given an ID yet.
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_SE_IMMUNE entity) {
        // A null ID marks an entity that has not yet been inserted or assigned a key.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table.
        return true;
    }
    
}
