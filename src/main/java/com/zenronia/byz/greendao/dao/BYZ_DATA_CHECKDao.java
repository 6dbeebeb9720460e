/*
 * A greenDAO data-access class that maps BYZ_DATA_CHECK entities to a SQLite table of nine TEXT
 * columns. The primary key is the string YZ_DATA_CHECK_ID. Properties fixes each column's ordinal.
 * createTable lays the columns out in the same order, and both bindValues methods and both
 * readEntity methods rely on that order: binding uses 1-based index ordinal+1, and reading uses
 * the cursor offset plus the ordinal. The key always comes from the entity itself, never from the
 * SQLite row id.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.BYZ_DATA_CHECK;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BYZ_DATA_CHECK".
*/
public class BYZ_DATA_CHECKDao extends AbstractDao<BYZ_DATA_CHECK, String> {

    /**
     * Table name, quoted in the DDL below.
     */
    public static final String TABLENAME = "BYZ_DATA_CHECK";

    /**
     * Properties of entity BYZ_DATA_CHECK.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the fourth marks the primary key; only this
         * property is the key.
         */
        public final static Property YZ_DATA_CHECK_ID = new Property(0, String.class, "YZ_DATA_CHECK_ID", true, "YZ_DATA_CHECK_ID");
        public final static Property UPTIME = new Property(1, String.class, "UPTIME", false, "UPTIME");
        public final static Property JYTIME = new Property(2, String.class, "JYTIME", false, "JYTIME");
        public final static Property ERROR = new Property(3, String.class, "ERROR", false, "ERROR");
        public final static Property RMARK = new Property(4, String.class, "RMARK", false, "RMARK");
        public final static Property JY_STATE = new Property(5, String.class, "JY_STATE", false, "JY_STATE");
        public final static Property USERID = new Property(6, String.class, "USERID", false, "USERID");
        public final static Property PK_PIGFARM = new Property(7, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property WORK_TYPE = new Property(8, String.class, "WORK_TYPE", false, "WORK_TYPE");
    }


    /**
     * Constructor without a session, for use with a DaoConfig alone.
     */
    public BYZ_DATA_CHECKDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used when the DAO belongs to a DaoSession.
     */
    public BYZ_DATA_CHECKDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind and read indices;
        // adding a column means changing all of them together.
        db.execSQL("CREATE TABLE " + constraint + "\"BYZ_DATA_CHECK\" (" + //
                "\"YZ_DATA_CHECK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: YZ_DATA_CHECK_ID
                "\"UPTIME\" TEXT," + // 1: UPTIME
                "\"JYTIME\" TEXT," + // 2: JYTIME
                "\"ERROR\" TEXT," + // 3: ERROR
                "\"RMARK\" TEXT," + // 4: RMARK
                "\"JY_STATE\" TEXT," + // 5: JY_STATE
                "\"USERID\" TEXT," + // 6: USERID
                "\"PK_PIGFARM\" TEXT," + // 7: PK_PIGFARM
                "\"WORK_TYPE\" TEXT);"); // 8: WORK_TYPE
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BYZ_DATA_CHECK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BYZ_DATA_CHECK entity) {
        // Cleared first so that a null field stays NULL instead of keeping the value bound for the
        // previous entity, because null fields are skipped below.
        stmt.clearBindings();
 
        String YZ_DATA_CHECK_ID = entity.getYZ_DATA_CHECK_ID();
        if (YZ_DATA_CHECK_ID != null) {
            // Bind indices are 1-based, so ordinal 0 binds at index 1.
            stmt.bindString(1, YZ_DATA_CHECK_ID);
        }
 
        String UPTIME = entity.getUPTIME();
        if (UPTIME != null) {
            stmt.bindString(2, UPTIME);
        }
 
        String JYTIME = entity.getJYTIME();
        if (JYTIME != null) {
            stmt.bindString(3, JYTIME);
        }
 
        String ERROR = entity.getERROR();
        if (ERROR != null) {
            stmt.bindString(4, ERROR);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(5, RMARK);
        }
 
        String JY_STATE = entity.getJY_STATE();
        if (JY_STATE != null) {
            stmt.bindString(6, JY_STATE);
        }
 
        String USERID = entity.getUSERID();
        if (USERID != null) {
            stmt.bindString(7, USERID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(8, PK_PIGFARM);
        }
 
        String WORK_TYPE = entity.getWORK_TYPE();
        if (WORK_TYPE != null) {
            stmt.bindString(9, WORK_TYPE);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BYZ_DATA_CHECK entity) {
        // Same mapping as the DatabaseStatement overload, used when greenDAO works with a raw
        // SQLiteStatement.
        stmt.clearBindings();
 
        String YZ_DATA_CHECK_ID = entity.getYZ_DATA_CHECK_ID();
        if (YZ_DATA_CHECK_ID != null) {
            stmt.bindString(1, YZ_DATA_CHECK_ID);
        }
 
        String UPTIME = entity.getUPTIME();
        if (UPTIME != null) {
            stmt.bindString(2, UPTIME);
        }
 
        String JYTIME = entity.getJYTIME();
        if (JYTIME != null) {
            stmt.bindString(3, JYTIME);
        }
 
        String ERROR = entity.getERROR();
        if (ERROR != null) {
            stmt.bindString(4, ERROR);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(5, RMARK);
        }
 
        String JY_STATE = entity.getJY_STATE();
        if (JY_STATE != null) {
            stmt.bindString(6, JY_STATE);
        }
 
        String USERID = entity.getUSERID();
        if (USERID != null) {
            stmt.bindString(7, USERID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(8, PK_PIGFARM);
        }
 
        String WORK_TYPE = entity.getWORK_TYPE();
        if (WORK_TYPE != null) {
            stmt.bindString(9, WORK_TYPE);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column read from offset, so a row that starts mid-cursor, as in a
        // join, is still read correctly.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BYZ_DATA_CHECK readEntity(Cursor cursor, int offset) {
        // Each column at offset plus its ordinal becomes a constructor argument; NULL columns
        // become null fields.
        BYZ_DATA_CHECK entity = new BYZ_DATA_CHECK( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // YZ_DATA_CHECK_ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UPTIME
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // JYTIME
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ERROR
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // RMARK
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // JY_STATE
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // USERID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PK_PIGFARM
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // WORK_TYPE
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BYZ_DATA_CHECK entity, int offset) {
        // Overwrites every field of an existing instance in place, including the key.
        entity.setYZ_DATA_CHECK_ID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUPTIME(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJYTIME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setERROR(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRMARK(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJY_STATE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUSERID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPK_PIGFARM(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWORK_TYPE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BYZ_DATA_CHECK entity, long rowId) {
        // rowId is ignored because the key is the entity's own string id.
        return entity.getYZ_DATA_CHECK_ID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BYZ_DATA_CHECK entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getYZ_DATA_CHECK_ID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BYZ_DATA_CHECK entity) {
        // Unlike getKey, this reads from entity directly, so the entity passed in must not be
        // null.
        return entity.getYZ_DATA_CHECK_ID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
