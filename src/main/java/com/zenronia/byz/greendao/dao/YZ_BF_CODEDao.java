/*
 * Maps YZ_BF_CODE entities to a three-column SQLite table, a Long ID and two text fields, through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues copies an entity
 * into an insert or update statement, and readKey and the two readEntity methods turn a cursor row
 * back into a key or an entity. One column order, ID then CODE then CNAME, is shared by the
 * Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets, so all four
 * must change together.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_BF_CODE;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_BF_CODE".
*/
public class YZ_BF_CODEDao extends AbstractDao<YZ_BF_CODE, Long> {

    public static final String TABLENAME = "YZ_BF_CODE";

    /**
     * Properties of entity YZ_BF_CODE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * ID has the key flag set.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property CODE = new Property(1, String.class, "CODE", false, "CODE");
        public final static Property CNAME = new Property(2, String.class, "CNAME", false, "CNAME");
    }


    public YZ_BF_CODEDao(DaoConfig config) {
        super(config);
    }
    
    public YZ_BF_CODEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the quoted table name apart from EXISTS in the assembled SQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_BF_CODE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"CODE\" TEXT," + // 1: CODE
                "\"CNAME\" TEXT);"); // 2: CNAME
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_BF_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_BF_CODE entity) {
        // Clearing first means a field that is null on this entity leaves its slot unbound, which
        // SQLite stores as NULL, instead of keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // Statement parameters count from 1, so each bind index is the property ordinal plus
            // one: ID (ordinal 0) binds at 1 and CNAME (ordinal 2) binds at 3.
            stmt.bindLong(1, ID);
        }
 
        String CODE = entity.getCODE();
        if (CODE != null) {
            stmt.bindString(2, CODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(3, CNAME);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_BF_CODE entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String CODE = entity.getCODE();
        if (CODE != null) {
            stmt.bindString(2, CODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(3, CNAME);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row; with offset 4, ID is read
        // from column 4, CODE from 5 and CNAME from 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_BF_CODE readEntity(Cursor cursor, int offset) {
        YZ_BF_CODE entity = new YZ_BF_CODE( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // CNAME
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_BF_CODE entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCNAME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_BF_CODE entity, long rowId) {
        // Because ID is declared INTEGER PRIMARY KEY, it is the row's rowid, so an entity inserted
        // with a null ID receives the number SQLite picked, for example 7.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_BF_CODE entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_BF_CODE entity) {
        // Unlike getKey, this dereferences entity with no null check, so callers must pass a
        // non-null entity.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
