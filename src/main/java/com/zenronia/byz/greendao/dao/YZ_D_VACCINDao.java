/*
 * Persists YZ_D_VACCIN entities in a four-column table: an auto-increment ID, then IMMUNE_ID, CODE
 * and CNAME, all stored as text except ID. The bindValues overloads write the fields into
 * statement parameters 1 to 4, and the readEntity methods read them back from cursor positions
 * offset to offset + 3. updateKeyAfterInsert puts the row id that SQLite assigned into the entity.
 * IMMUNE_ID sits at position 1, ahead of CODE and CNAME, so every index after it is one higher
 * than in the three-column tables.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_D_VACCIN;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_D_VACCIN".
*/
public class YZ_D_VACCINDao extends AbstractDao<YZ_D_VACCIN, Long> {

    public static final String TABLENAME = "YZ_D_VACCIN";

    /**
     * Properties of entity YZ_D_VACCIN.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        /**
         * IMMUNE_ID is a String property stored in a plain TEXT column. The DDL declares no
         * foreign-key constraint, so nothing in the database checks its value against another
         * table.
         */
        public final static Property IMMUNE_ID = new Property(1, String.class, "IMMUNE_ID", false, "IMMUNE_ID");
        public final static Property CODE = new Property(2, String.class, "CODE", false, "CODE");
        public final static Property CNAME = new Property(3, String.class, "CNAME", false, "CNAME");
    }


    public YZ_D_VACCINDao(DaoConfig config) {
        super(config);
    }
    
    public YZ_D_VACCINDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID carries a constraint; IMMUNE_ID, CODE and CNAME accept NULL and duplicate
        // values.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_D_VACCIN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"IMMUNE_ID\" TEXT," + // 1: IMMUNE_ID
                "\"CODE\" TEXT," + // 2: CODE
                "\"CNAME\" TEXT);"); // 3: CNAME
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_D_VACCIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_D_VACCIN entity) {
        // Clearing first means any null field below stays NULL in the statement, instead of
        // carrying a value from the entity bound before.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String IMMUNE_ID = entity.getIMMUNE_ID();
        if (IMMUNE_ID != null) {
            stmt.bindString(2, IMMUNE_ID);
        }
 
        String CODE = entity.getCODE();
        if (CODE != null) {
            stmt.bindString(3, CODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(4, CNAME);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; a column added to one
     * must be added to the other with the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_D_VACCIN entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String IMMUNE_ID = entity.getIMMUNE_ID();
        if (IMMUNE_ID != null) {
            stmt.bindString(2, IMMUNE_ID);
        }
 
        String CODE = entity.getCODE();
        if (CODE != null) {
            stmt.bindString(3, CODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            // The parameter index is the ordinal plus one, since SQLite parameters count from 1:
            // CNAME at ordinal 3 binds at 4.
            stmt.bindString(4, CNAME);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_D_VACCIN readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 maps to ID and column 3 to CNAME. With a nonzero offset, such as
        // when this entity's columns follow another's in a joined row, every read shifts by the
        // same amount.
        YZ_D_VACCIN entity = new YZ_D_VACCIN( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // IMMUNE_ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CODE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // CNAME
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_D_VACCIN entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIMMUNE_ID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCODE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCNAME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_D_VACCIN entity, long rowId) {
        // Sets the ID in place so the caller's object can be updated or deleted by key straight
        // after the insert.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_D_VACCIN entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_D_VACCIN entity) {
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
