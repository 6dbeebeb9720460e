/*
 * Maps YZ_RD_FEED entities to a SQLite table keyed by a caller-supplied text value, with thirteen
 * further nullable text columns, with greenDAO's AbstractDao making the calls. bindValues writes
 * the fields into prepared statements by position, and readKey and readEntity read them back from
 * a cursor, all following the column order fixed in Properties and createTable. Unlike a
 * numeric-key table, the database generates no key here: the entity must carry PK_YZ_RD_FEED
 * before it is inserted, and updateKeyAfterInsert hands that same value back instead of the row
 * id.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_RD_FEED;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_RD_FEED".
*/
public class YZ_RD_FEEDDao extends AbstractDao<YZ_RD_FEED, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell the name out
     * instead of reading this field.
     */
    public static final String TABLENAME = "YZ_RD_FEED";

    /**
     * Properties of entity YZ_RD_FEED.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, property name, primary-key flag and column name;
         * the key at ordinal 0 is bound at parameter 1, and DS at ordinal 13 is bound at 14 and
         * read at offset + 13, so a new column has to be added at the same place in createTable,
         * both bindValues methods and both readEntity methods.
         */
        public final static Property PK_YZ_RD_FEED = new Property(0, String.class, "PK_YZ_RD_FEED", true, "PK_YZ_RD_FEED");
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property TYPE = new Property(2, String.class, "TYPE", false, "TYPE");
        public final static Property DBILLDATE = new Property(3, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property FEEDTYPE = new Property(4, String.class, "FEEDTYPE", false, "FEEDTYPE");
        public final static Property PIGPEN = new Property(5, String.class, "PIGPEN", false, "PIGPEN");
        public final static Property DOSE = new Property(6, String.class, "DOSE", false, "DOSE");
        public final static Property UNIT = new Property(7, String.class, "UNIT", false, "UNIT");
        public final static Property OPERID = new Property(8, String.class, "OPERID", false, "OPERID");
        public final static Property OPERNAME = new Property(9, String.class, "OPERNAME", false, "OPERNAME");
        public final static Property USERID = new Property(10, String.class, "USERID", false, "USERID");
        public final static Property USERNAME = new Property(11, String.class, "USERNAME", false, "USERNAME");
        public final static Property TS = new Property(12, String.class, "TS", false, "TS");
        public final static Property DS = new Property(13, String.class, "DS", false, "DS");
    }


    public YZ_RD_FEEDDao(DaoConfig config) {
        super(config);
    }
    
    public YZ_RD_FEEDDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is TEXT PRIMARY KEY NOT NULL, so SQLite assigns nothing to it and rejects
        // a row whose key is NULL; DBILLDATE, DOSE, TS and the rest are plain TEXT, stored as
        // whatever strings the entity holds, with no date or number checks.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_RD_FEED\" (" + //
                "\"PK_YZ_RD_FEED\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_RD_FEED
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"TYPE\" TEXT," + // 2: TYPE
                "\"DBILLDATE\" TEXT," + // 3: DBILLDATE
                "\"FEEDTYPE\" TEXT," + // 4: FEEDTYPE
                "\"PIGPEN\" TEXT," + // 5: PIGPEN
                "\"DOSE\" TEXT," + // 6: DOSE
                "\"UNIT\" TEXT," + // 7: UNIT
                "\"OPERID\" TEXT," + // 8: OPERID
                "\"OPERNAME\" TEXT," + // 9: OPERNAME
                "\"USERID\" TEXT," + // 10: USERID
                "\"USERNAME\" TEXT," + // 11: USERNAME
                "\"TS\" TEXT," + // 12: TS
                "\"DS\" TEXT);"); // 13: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_RD_FEED\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement the base class prepared, through greenDAO's Database wrapper; the
     * SQLiteStatement overload below must bind the same fields at the same positions, or the two
     * paths would write different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_RD_FEED entity) {
        // Null fields are skipped rather than bound, so clearing first resets every parameter to
        // NULL; without it a reused statement would keep the previous entity's value for any field
        // that is null now.
        stmt.clearBindings();
 
        String PK_YZ_RD_FEED = entity.getPK_YZ_RD_FEED();
        // A null key stays unbound and reaches the NOT NULL key column as NULL, so the insert
        // fails; callers must set the key before inserting.
        if (PK_YZ_RD_FEED != null) {
            stmt.bindString(1, PK_YZ_RD_FEED);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String TYPE = entity.getTYPE();
        if (TYPE != null) {
            stmt.bindString(3, TYPE);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(4, DBILLDATE);
        }
 
        String FEEDTYPE = entity.getFEEDTYPE();
        if (FEEDTYPE != null) {
            stmt.bindString(5, FEEDTYPE);
        }
 
        String PIGPEN = entity.getPIGPEN();
        if (PIGPEN != null) {
            stmt.bindString(6, PIGPEN);
        }
 
        String DOSE = entity.getDOSE();
        if (DOSE != null) {
            stmt.bindString(7, DOSE);
        }
 
        String UNIT = entity.getUNIT();
        if (UNIT != null) {
            stmt.bindString(8, UNIT);
        }
 
        String OPERID = entity.getOPERID();
        if (OPERID != null) {
            stmt.bindString(9, OPERID);
        }
 
        String OPERNAME = entity.getOPERNAME();
        if (OPERNAME != null) {
            stmt.bindString(10, OPERNAME);
        }
 
        String USERID = entity.getUSERID();
        if (USERID != null) {
            stmt.bindString(11, USERID);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(12, USERNAME);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(13, TS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(14, DS);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, used when the base class works with a
     * raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_RD_FEED entity) {
        stmt.clearBindings();
 
        String PK_YZ_RD_FEED = entity.getPK_YZ_RD_FEED();
        if (PK_YZ_RD_FEED != null) {
            stmt.bindString(1, PK_YZ_RD_FEED);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String TYPE = entity.getTYPE();
        if (TYPE != null) {
            stmt.bindString(3, TYPE);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(4, DBILLDATE);
        }
 
        String FEEDTYPE = entity.getFEEDTYPE();
        if (FEEDTYPE != null) {
            stmt.bindString(5, FEEDTYPE);
        }
 
        String PIGPEN = entity.getPIGPEN();
        if (PIGPEN != null) {
            stmt.bindString(6, PIGPEN);
        }
 
        String DOSE = entity.getDOSE();
        if (DOSE != null) {
            stmt.bindString(7, DOSE);
        }
 
        String UNIT = entity.getUNIT();
        if (UNIT != null) {
            stmt.bindString(8, UNIT);
        }
 
        String OPERID = entity.getOPERID();
        if (OPERID != null) {
            stmt.bindString(9, OPERID);
        }
 
        String OPERNAME = entity.getOPERNAME();
        if (OPERNAME != null) {
            stmt.bindString(10, OPERNAME);
        }
 
        String USERID = entity.getUSERID();
        if (USERID != null) {
            stmt.bindString(11, USERID);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(12, USERNAME);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(13, TS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(14, DS);
        }
    }

    /**
     * offset is the cursor index of this entity's first column, so the text key sits at offset +
     * 0; a NULL column gives null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_RD_FEED readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must follow the column order, since each argument is
        // read by its fixed offset; each NULL column becomes a null field.
        YZ_RD_FEED entity = new YZ_RD_FEED( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_RD_FEED
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TYPE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DBILLDATE
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FEEDTYPE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PIGPEN
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DOSE
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // UNIT
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // OPERID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // OPERNAME
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // USERID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // USERNAME
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // TS
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // DS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_RD_FEED entity, int offset) {
        // Overwrites every field of an existing instance, key included, so the same object is
        // refreshed in place instead of being replaced.
        entity.setPK_YZ_RD_FEED(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTYPE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDBILLDATE(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFEEDTYPE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPIGPEN(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDOSE(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUNIT(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOPERID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOPERNAME(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUSERID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUSERNAME(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTS(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDS(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_RD_FEED entity, long rowId) {
        // rowId is ignored because a table with a text primary key keeps its row id as a separate
        // internal number, not the key; the base class gets back the key the entity already held.
        return entity.getPK_YZ_RD_FEED();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_RD_FEED entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPK_YZ_RD_FEED();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_RD_FEED entity) {
        // Expects a non-null entity; a null key means the entity cannot yet be looked up, updated
        // or deleted by key.
        return entity.getPK_YZ_RD_FEED() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
