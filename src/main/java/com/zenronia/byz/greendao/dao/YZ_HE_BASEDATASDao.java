/*
 * Maps YZ_HE_BASEDATAS entities to a five-column table: an auto-increment ID and the text columns
 * CODE, CNAME, LASTTYPE and CTYPE. greenDAO drives it: bindValues fills statement parameters 1 to
 * 5 from non-null fields, and readEntity builds or refreshes entities from cursor columns offset
 * to offset + 4. updateKeyAfterInsert records the generated ID. Positions must agree across the
 * DDL, Properties, binds and reads, since none of these methods look columns up by name.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_HE_BASEDATAS;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_HE_BASEDATAS".
*/
public class YZ_HE_BASEDATASDao extends AbstractDao<YZ_HE_BASEDATAS, Long> {

    public static final String TABLENAME = "YZ_HE_BASEDATAS";

    /**
     * Properties of entity YZ_HE_BASEDATAS.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only ID is flagged as primary key, by the fourth argument true; the other four
         * properties are plain String columns.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property CODE = new Property(1, String.class, "CODE", false, "CODE");
        public final static Property CNAME = new Property(2, String.class, "CNAME", false, "CNAME");
        public final static Property LASTTYPE = new Property(3, String.class, "LASTTYPE", false, "LASTTYPE");
        public final static Property CTYPE = new Property(4, String.class, "CTYPE", false, "CTYPE");
    }


    public YZ_HE_BASEDATASDao(DaoConfig config) {
        super(config);
    }
    
    public YZ_HE_BASEDATASDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Run with ifNotExists true on an existing database, this leaves the table and its rows
        // untouched; with false it fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_HE_BASEDATAS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"CODE\" TEXT," + // 1: CODE
                "\"CNAME\" TEXT," + // 2: CNAME
                "\"LASTTYPE\" TEXT," + // 3: LASTTYPE
                "\"CTYPE\" TEXT);"); // 4: CTYPE
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_HE_BASEDATAS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_HE_BASEDATAS entity) {
        // Values are cleared first because the statement is reused; a null LASTTYPE, for example,
        // then stays NULL rather than holding the previous entity's value.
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
 
        String LASTTYPE = entity.getLASTTYPE();
        if (LASTTYPE != null) {
            // LASTTYPE has ordinal 3 and so binds to parameter 4; CTYPE follows at 5.
            stmt.bindString(4, LASTTYPE);
        }
 
        String CTYPE = entity.getCTYPE();
        if (CTYPE != null) {
            stmt.bindString(5, CTYPE);
        }
    }

    /**
     * Keeps the same binding order as the DatabaseStatement overload, so both statement types
     * write identical rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_HE_BASEDATAS entity) {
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
 
        String LASTTYPE = entity.getLASTTYPE();
        if (LASTTYPE != null) {
            stmt.bindString(4, LASTTYPE);
        }
 
        String CTYPE = entity.getCTYPE();
        if (CTYPE != null) {
            stmt.bindString(5, CTYPE);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_HE_BASEDATAS readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity. With offset 0, a row (7, "A", "B", NULL, "C") yields ID 7, CODE
        // "A", CNAME "B", LASTTYPE null and CTYPE "C".
        YZ_HE_BASEDATAS entity = new YZ_HE_BASEDATAS( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CNAME
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LASTTYPE
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // CTYPE
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_HE_BASEDATAS entity, int offset) {
        // Fills a caller-supplied entity rather than a new one, so existing references see the
        // database values; NULL columns set fields to null.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCNAME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLASTTYPE(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCTYPE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_HE_BASEDATAS entity, long rowId) {
        // The rowId returned by the insert is the ID, because ID is INTEGER PRIMARY KEY; storing
        // it lets the entity be updated or deleted by key.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_HE_BASEDATAS entity) {
        // A null entity gives null here rather than an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_HE_BASEDATAS entity) {
        // An entity read from the database or already inserted has an ID and counts as keyed; a
        // new one with a null ID does not.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true permits greenDAO to write into the entity, as updateKeyAfterInsert does
        // with setID.
        return true;
    }
    
}
