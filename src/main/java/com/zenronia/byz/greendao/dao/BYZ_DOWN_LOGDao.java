/*
 * Maps BYZ_DOWN_LOG entities to and from a six-column SQLite table whose primary key is the text
 * column LOGID, for use by greenDAO's AbstractDao. createTable and dropTable issue the DDL, and
 * the two bindValues methods copy entity fields into insert and update statements. readKey and
 * both readEntity methods go the other way, reading cursor columns back into entities. Column
 * order is a shared contract: position n in the CREATE statement, Property ordinal n, bind index
 * n+1 and cursor column offset+n must all name the same field, so adding or reordering a column
 * means changing every one of these places together.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.BYZ_DOWN_LOG;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BYZ_DOWN_LOG".
*/
public class BYZ_DOWN_LOGDao extends AbstractDao<BYZ_DOWN_LOG, String> {

    /**
     * Table name as used unquoted here; the SQL below quotes the same identifier.
     */
    public static final String TABLENAME = "BYZ_DOWN_LOG";

    /**
     * Properties of entity BYZ_DOWN_LOG.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name; only LOGID is flagged true, matching the single PRIMARY KEY column in createTable.
         */
        public final static Property LOGID = new Property(0, String.class, "LOGID", true, "LOGID");
        public final static Property USERID = new Property(1, String.class, "USERID", false, "USERID");
        public final static Property DOWN_TIME = new Property(2, String.class, "DOWN_TIME", false, "DOWN_TIME");
        public final static Property CFSTATE = new Property(3, String.class, "CFSTATE", false, "CFSTATE");
        public final static Property CFPIGFARMID = new Property(4, String.class, "CFPIGFARMID", false, "CFPIGFARMID");
        public final static Property FARMNAME = new Property(5, String.class, "FARMNAME", false, "FARMNAME");
    }


    public BYZ_DOWN_LOGDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session-aware constructor lets the DAO take part in a session that is passed in here.
     */
    public BYZ_DOWN_LOGDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if the table is already present, so callers that
        // may run twice should pass true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOGID is TEXT PRIMARY KEY NOT NULL, so an entity with a null LOGID cannot be inserted;
        // every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BYZ_DOWN_LOG\" (" + //
                "\"LOGID\" TEXT PRIMARY KEY NOT NULL ," + // 0: LOGID
                "\"USERID\" TEXT," + // 1: USERID
                "\"DOWN_TIME\" TEXT," + // 2: DOWN_TIME
                "\"CFSTATE\" TEXT," + // 3: CFSTATE
                "\"CFPIGFARMID\" TEXT," + // 4: CFPIGFARMID
                "\"FARMNAME\" TEXT);"); // 5: FARMNAME
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BYZ_DOWN_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BYZ_DOWN_LOG entity) {
        // Statements are reused across entities, so bindings are cleared first; a field that is
        // null is then simply left unbound, which SQLite treats as NULL, rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so LOGID (column 0) goes to index 1, and so on up to FARMNAME
        // at 6; a null LOGID stays NULL and the insert then fails on the NOT NULL constraint.
        String LOGID = entity.getLOGID();
        if (LOGID != null) {
            stmt.bindString(1, LOGID);
        }
 
        String USERID = entity.getUSERID();
        if (USERID != null) {
            stmt.bindString(2, USERID);
        }
 
        String DOWN_TIME = entity.getDOWN_TIME();
        if (DOWN_TIME != null) {
            stmt.bindString(3, DOWN_TIME);
        }
 
        String CFSTATE = entity.getCFSTATE();
        if (CFSTATE != null) {
            stmt.bindString(4, CFSTATE);
        }
 
        String CFPIGFARMID = entity.getCFPIGFARMID();
        if (CFPIGFARMID != null) {
            stmt.bindString(5, CFPIGFARMID);
        }
 
        String FARMNAME = entity.getFARMNAME();
        if (FARMNAME != null) {
            stmt.bindString(6, FARMNAME);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BYZ_DOWN_LOG entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // the two must be kept identical.
        stmt.clearBindings();
 
        String LOGID = entity.getLOGID();
        if (LOGID != null) {
            stmt.bindString(1, LOGID);
        }
 
        String USERID = entity.getUSERID();
        if (USERID != null) {
            stmt.bindString(2, USERID);
        }
 
        String DOWN_TIME = entity.getDOWN_TIME();
        if (DOWN_TIME != null) {
            stmt.bindString(3, DOWN_TIME);
        }
 
        String CFSTATE = entity.getCFSTATE();
        if (CFSTATE != null) {
            stmt.bindString(4, CFSTATE);
        }
 
        String CFPIGFARMID = entity.getCFPIGFARMID();
        if (CFPIGFARMID != null) {
            stmt.bindString(5, CFPIGFARMID);
        }
 
        String FARMNAME = entity.getFARMNAME();
        if (FARMNAME != null) {
            stmt.bindString(6, FARMNAME);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at the given offset; SQL NULL
        // becomes a Java null rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BYZ_DOWN_LOG readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from six consecutive cursor columns starting at offset; for
        // example, with offset 3 LOGID is read from column 3 and FARMNAME from column 8.
        BYZ_DOWN_LOG entity = new BYZ_DOWN_LOG( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // LOGID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // USERID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DOWN_TIME
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CFSTATE
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CFPIGFARMID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // FARMNAME
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BYZ_DOWN_LOG entity, int offset) {
        // Overwrites every field of an existing entity in place, including setting fields to null
        // where the column is NULL.
        entity.setLOGID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUSERID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDOWN_TIME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCFSTATE(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCFPIGFARMID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFARMNAME(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BYZ_DOWN_LOG entity, long rowId) {
        // Unchanged key.
        return entity.getLOGID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BYZ_DOWN_LOG entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getLOGID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BYZ_DOWN_LOG entity) {
        // Unlike getKey, this dereferences the entity directly, so the caller must pass a non-null
        // entity.
        return entity.getLOGID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO run update statements for this entity type.
        return true;
    }
    
}
