/*
 * Maps YZ_RD_CFARM entities to rows of a SQLite table with a numeric auto-increment key and ten
 * nullable text columns, with greenDAO's AbstractDao base class making the calls. Writes go
 * through bindValues, which puts each entity field into a prepared statement by position; reads go
 * through readKey and the two readEntity methods, which pull the same columns back from a cursor.
 * Properties, createTable, bindValues and readEntity share one column order: property ordinal n is
 * bound at parameter n + 1 and read at cursor offset + n. After an insert, updateKeyAfterInsert
 * copies the database-assigned row id into the entity.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_RD_CFARM;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_RD_CFARM".
*/
public class YZ_RD_CFARMDao extends AbstractDao<YZ_RD_CFARM, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell the name out
     * instead of reading this field.
     */
    public static final String TABLENAME = "YZ_RD_CFARM";

    /**
     * Properties of entity YZ_RD_CFARM.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column's place in createTable, so ID at ordinal 0 is bound at
         * parameter 1 and read at offset + 0, and DS at ordinal 10 is bound at 11 and read at
         * offset + 10.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property PK_YZ_PD_ARCHIVES = new Property(2, String.class, "PK_YZ_PD_ARCHIVES", false, "PK_YZ_PD_ARCHIVES");
        public final static Property CFARM = new Property(3, String.class, "CFARM", false, "CFARM");
        public final static Property NCFARM = new Property(4, String.class, "NCFARM", false, "NCFARM");
        public final static Property CHGID = new Property(5, String.class, "CHGID", false, "CHGID");
        public final static Property CHGTS = new Property(6, String.class, "CHGTS", false, "CHGTS");
        public final static Property DR = new Property(7, String.class, "DR", false, "DR");
        public final static Property DELID = new Property(8, String.class, "DELID", false, "DELID");
        public final static Property DELTS = new Property(9, String.class, "DELTS", false, "DELTS");
        public final static Property DS = new Property(10, String.class, "DS", false, "DS");
    }


    public YZ_RD_CFARMDao(DaoConfig config) {
        super(config);
    }
    
    public YZ_RD_CFARMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite fills it when an insert leaves it
        // NULL; every other column is TEXT without NOT NULL and may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_RD_CFARM\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"PK_YZ_PD_ARCHIVES\" TEXT," + // 2: PK_YZ_PD_ARCHIVES
                "\"CFARM\" TEXT," + // 3: CFARM
                "\"NCFARM\" TEXT," + // 4: NCFARM
                "\"CHGID\" TEXT," + // 5: CHGID
                "\"CHGTS\" TEXT," + // 6: CHGTS
                "\"DR\" TEXT," + // 7: DR
                "\"DELID\" TEXT," + // 8: DELID
                "\"DELTS\" TEXT," + // 9: DELTS
                "\"DS\" TEXT);"); // 10: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_RD_CFARM\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement the base class prepared, through greenDAO's Database wrapper; the
     * SQLiteStatement overload below must bind the same fields at the same positions, or the two
     * paths would write different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_RD_CFARM entity) {
        // Null fields are skipped rather than bound, so clearing first resets every parameter to
        // NULL; without it a reused statement would keep the previous entity's value for any field
        // that is null now.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // A null ID stays unbound, so the row goes in with a NULL key, SQLite picks the next id,
        // and updateKeyAfterInsert stores it back.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String PK_YZ_PD_ARCHIVES = entity.getPK_YZ_PD_ARCHIVES();
        if (PK_YZ_PD_ARCHIVES != null) {
            stmt.bindString(3, PK_YZ_PD_ARCHIVES);
        }
 
        String CFARM = entity.getCFARM();
        if (CFARM != null) {
            stmt.bindString(4, CFARM);
        }
 
        String NCFARM = entity.getNCFARM();
        if (NCFARM != null) {
            stmt.bindString(5, NCFARM);
        }
 
        String CHGID = entity.getCHGID();
        if (CHGID != null) {
            stmt.bindString(6, CHGID);
        }
 
        String CHGTS = entity.getCHGTS();
        if (CHGTS != null) {
            stmt.bindString(7, CHGTS);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(8, DR);
        }
 
        String DELID = entity.getDELID();
        if (DELID != null) {
            stmt.bindString(9, DELID);
        }
 
        String DELTS = entity.getDELTS();
        if (DELTS != null) {
            stmt.bindString(10, DELTS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(11, DS);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_RD_CFARM entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String PK_YZ_PD_ARCHIVES = entity.getPK_YZ_PD_ARCHIVES();
        if (PK_YZ_PD_ARCHIVES != null) {
            stmt.bindString(3, PK_YZ_PD_ARCHIVES);
        }
 
        String CFARM = entity.getCFARM();
        if (CFARM != null) {
            stmt.bindString(4, CFARM);
        }
 
        String NCFARM = entity.getNCFARM();
        if (NCFARM != null) {
            stmt.bindString(5, NCFARM);
        }
 
        String CHGID = entity.getCHGID();
        if (CHGID != null) {
            stmt.bindString(6, CHGID);
        }
 
        String CHGTS = entity.getCHGTS();
        if (CHGTS != null) {
            stmt.bindString(7, CHGTS);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(8, DR);
        }
 
        String DELID = entity.getDELID();
        if (DELID != null) {
            stmt.bindString(9, DELID);
        }
 
        String DELTS = entity.getDELTS();
        if (DELTS != null) {
            stmt.bindString(10, DELTS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(11, DS);
        }
    }

    /**
     * offset is the cursor index of this entity's first column, so the key sits at offset + 0; the
     * isNull check keeps a NULL key as null instead of whatever getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_RD_CFARM readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must follow the column order, since each argument is
        // read by its fixed offset.
        YZ_RD_CFARM entity = new YZ_RD_CFARM( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PK_YZ_PD_ARCHIVES
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CFARM
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // NCFARM
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CHGID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CHGTS
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DR
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DELID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DELTS
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // DS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_RD_CFARM entity, int offset) {
        // Overwrites every field of an existing instance, key included, so the same object is
        // refreshed in place instead of being replaced.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPK_YZ_PD_ARCHIVES(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCFARM(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNCFARM(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCHGID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCHGTS(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDR(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDELID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDELTS(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDS(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_RD_CFARM entity, long rowId) {
        // Because ID is an INTEGER PRIMARY KEY, rowId is the value SQLite stored in the ID column;
        // writing it into the entity lets later updates and deletes find the row.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_RD_CFARM entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_RD_CFARM entity) {
        // Expects a non-null entity; a null ID means the entity was never inserted or was built
        // without a key.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
