/*
 * Maps YZ_RD_IMMUNE entity objects to rows of a SQLite table of the same name and back, as a
 * greenDAO AbstractDao with a nullable Long ID as key. The static createTable and dropTable build
 * and remove the schema. bindValues turns an entity into statement parameters for writes, readKey
 * and readEntity turn cursor rows back into keys and entities, and updateKeyAfterInsert stores the
 * id SQLite assigned. Those methods, the Properties ordinals and the CREATE TABLE text share one
 * order of 20 columns, which must be kept in step whenever a column changes. Every column except
 * ID is TEXT held in a String field.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_RD_IMMUNE;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_RD_IMMUNE".
*/
public class YZ_RD_IMMUNEDao extends AbstractDao<YZ_RD_IMMUNE, Long> {

    /**
     * Table name constant; the SQL in createTable and dropTable repeats this name literally, so
     * both must change with it.
     */
    public static final String TABLENAME = "YZ_RD_IMMUNE";

    /**
     * Properties of entity YZ_RD_IMMUNE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only ID
         * is the key, at ordinal 0, the column readKey reads.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        /**
         * Ordinal 1 maps to bind position 2 and to cursor column offset+1, since statement
         * parameters start at 1 and cursor columns at 0.
         */
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property DBILLDATE = new Property(2, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property IMMUNE_DATE = new Property(3, String.class, "IMMUNE_DATE", false, "IMMUNE_DATE");
        public final static Property IMMUNE_ID = new Property(4, String.class, "IMMUNE_ID", false, "IMMUNE_ID");
        public final static Property VACCIN_ID = new Property(5, String.class, "VACCIN_ID", false, "VACCIN_ID");
        /**
         * DOSE_UNIT and DOSE_TOTAL are kept as text, so conditions on them compare strings rather
         * than amounts.
         */
        public final static Property DOSE_UNIT = new Property(6, String.class, "DOSE_UNIT", false, "DOSE_UNIT");
        public final static Property DOSE_TOTAL = new Property(7, String.class, "DOSE_TOTAL", false, "DOSE_TOTAL");
        public final static Property IMMUNE_METHOD = new Property(8, String.class, "IMMUNE_METHOD", false, "IMMUNE_METHOD");
        public final static Property PIGPEN = new Property(9, String.class, "PIGPEN", false, "PIGPEN");
        public final static Property INDNO = new Property(10, String.class, "INDNO", false, "INDNO");
        public final static Property IMMUNE_TYPE = new Property(11, String.class, "IMMUNE_TYPE", false, "IMMUNE_TYPE");
        public final static Property DER_ID = new Property(12, String.class, "DER_ID", false, "DER_ID");
        public final static Property DER_NAME = new Property(13, String.class, "DER_NAME", false, "DER_NAME");
        public final static Property OPER_ID = new Property(14, String.class, "OPER_ID", false, "OPER_ID");
        public final static Property OPER_NAME = new Property(15, String.class, "OPER_NAME", false, "OPER_NAME");
        public final static Property TS = new Property(16, String.class, "TS", false, "TS");
        /**
         * DAYS is also a String over a TEXT column, so ordering by it is by text, e.g. "7" sorts
         * after "14".
         */
        public final static Property DAYS = new Property(17, String.class, "DAYS", false, "DAYS");
        public final static Property REMARK = new Property(18, String.class, "REMARK", false, "REMARK");
        public final static Property DS = new Property(19, String.class, "DS", false, "DS");
    }


    /**
     * Creates the DAO from its configuration only, without a session.
     */
    public YZ_RD_IMMUNEDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession through to AbstractDao.
     */
    public YZ_RD_IMMUNEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true inserts IF NOT EXISTS, so calling this when the table already exists
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY AUTOINCREMENT means an insert with a NULL ID receives a new
        // row id from SQLite that is not reused after deletes; IMMUNE_DATE, DBILLDATE and the
        // other 18 columns are untyped TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_RD_IMMUNE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"DBILLDATE\" TEXT," + // 2: DBILLDATE
                "\"IMMUNE_DATE\" TEXT," + // 3: IMMUNE_DATE
                "\"IMMUNE_ID\" TEXT," + // 4: IMMUNE_ID
                "\"VACCIN_ID\" TEXT," + // 5: VACCIN_ID
                "\"DOSE_UNIT\" TEXT," + // 6: DOSE_UNIT
                "\"DOSE_TOTAL\" TEXT," + // 7: DOSE_TOTAL
                "\"IMMUNE_METHOD\" TEXT," + // 8: IMMUNE_METHOD
                "\"PIGPEN\" TEXT," + // 9: PIGPEN
                "\"INDNO\" TEXT," + // 10: INDNO
                "\"IMMUNE_TYPE\" TEXT," + // 11: IMMUNE_TYPE
                "\"DER_ID\" TEXT," + // 12: DER_ID
                "\"DER_NAME\" TEXT," + // 13: DER_NAME
                "\"OPER_ID\" TEXT," + // 14: OPER_ID
                "\"OPER_NAME\" TEXT," + // 15: OPER_NAME
                "\"TS\" TEXT," + // 16: TS
                "\"DAYS\" TEXT," + // 17: DAYS
                "\"REMARK\" TEXT," + // 18: REMARK
                "\"DS\" TEXT);"); // 19: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true prepends IF EXISTS so a missing table causes no SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_RD_IMMUNE\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field of the entity to a prepared statement at position ordinal + 1, for use by
     * inserts and updates.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_RD_IMMUNE entity) {
        // The statement is reused between entities; clearing first makes any field skipped below
        // as null go in as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // When ID is null nothing is bound at position 1, the column is NULL, and SQLite assigns
        // the key on insert.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(3, DBILLDATE);
        }
 
        String IMMUNE_DATE = entity.getIMMUNE_DATE();
        if (IMMUNE_DATE != null) {
            stmt.bindString(4, IMMUNE_DATE);
        }
 
        String IMMUNE_ID = entity.getIMMUNE_ID();
        if (IMMUNE_ID != null) {
            stmt.bindString(5, IMMUNE_ID);
        }
 
        String VACCIN_ID = entity.getVACCIN_ID();
        if (VACCIN_ID != null) {
            stmt.bindString(6, VACCIN_ID);
        }
 
        String DOSE_UNIT = entity.getDOSE_UNIT();
        if (DOSE_UNIT != null) {
            stmt.bindString(7, DOSE_UNIT);
        }
 
        String DOSE_TOTAL = entity.getDOSE_TOTAL();
        if (DOSE_TOTAL != null) {
            // Fields go in as strings exactly as the entity holds them; nothing here checks or
            // converts dose or date formats.
            stmt.bindString(8, DOSE_TOTAL);
        }
 
        String IMMUNE_METHOD = entity.getIMMUNE_METHOD();
        if (IMMUNE_METHOD != null) {
            stmt.bindString(9, IMMUNE_METHOD);
        }
 
        String PIGPEN = entity.getPIGPEN();
        if (PIGPEN != null) {
            stmt.bindString(10, PIGPEN);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(11, INDNO);
        }
 
        String IMMUNE_TYPE = entity.getIMMUNE_TYPE();
        if (IMMUNE_TYPE != null) {
            stmt.bindString(12, IMMUNE_TYPE);
        }
 
        String DER_ID = entity.getDER_ID();
        if (DER_ID != null) {
            stmt.bindString(13, DER_ID);
        }
 
        String DER_NAME = entity.getDER_NAME();
        if (DER_NAME != null) {
            stmt.bindString(14, DER_NAME);
        }
 
        String OPER_ID = entity.getOPER_ID();
        if (OPER_ID != null) {
            stmt.bindString(15, OPER_ID);
        }
 
        String OPER_NAME = entity.getOPER_NAME();
        if (OPER_NAME != null) {
            stmt.bindString(16, OPER_NAME);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(17, TS);
        }
 
        String DAYS = entity.getDAYS();
        if (DAYS != null) {
            stmt.bindString(18, DAYS);
        }
 
        String REMARK = entity.getREMARK();
        if (REMARK != null) {
            stmt.bindString(19, REMARK);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            // Position 20 is the last placeholder, matching ordinal 19 and the final DS column of
            // createTable.
            stmt.bindString(20, DS);
        }
    }

    /**
     * Repeats the DatabaseStatement overload against Android's SQLiteStatement; both must keep the
     * same positions so rows read back by readEntity line up whichever path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_RD_IMMUNE entity) {
        // Drops bindings left from the previous entity before deciding field by field what to
        // bind.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // Position 1 is ID; a null ID leaves the key to SQLite.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(3, DBILLDATE);
        }
 
        String IMMUNE_DATE = entity.getIMMUNE_DATE();
        if (IMMUNE_DATE != null) {
            stmt.bindString(4, IMMUNE_DATE);
        }
 
        String IMMUNE_ID = entity.getIMMUNE_ID();
        if (IMMUNE_ID != null) {
            stmt.bindString(5, IMMUNE_ID);
        }
 
        String VACCIN_ID = entity.getVACCIN_ID();
        if (VACCIN_ID != null) {
            stmt.bindString(6, VACCIN_ID);
        }
 
        String DOSE_UNIT = entity.getDOSE_UNIT();
        if (DOSE_UNIT != null) {
            stmt.bindString(7, DOSE_UNIT);
        }
 
        String DOSE_TOTAL = entity.getDOSE_TOTAL();
        if (DOSE_TOTAL != null) {
            stmt.bindString(8, DOSE_TOTAL);
        }
 
        String IMMUNE_METHOD = entity.getIMMUNE_METHOD();
        if (IMMUNE_METHOD != null) {
            stmt.bindString(9, IMMUNE_METHOD);
        }
 
        String PIGPEN = entity.getPIGPEN();
        if (PIGPEN != null) {
            stmt.bindString(10, PIGPEN);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(11, INDNO);
        }
 
        String IMMUNE_TYPE = entity.getIMMUNE_TYPE();
        if (IMMUNE_TYPE != null) {
            stmt.bindString(12, IMMUNE_TYPE);
        }
 
        String DER_ID = entity.getDER_ID();
        if (DER_ID != null) {
            stmt.bindString(13, DER_ID);
        }
 
        String DER_NAME = entity.getDER_NAME();
        if (DER_NAME != null) {
            stmt.bindString(14, DER_NAME);
        }
 
        String OPER_ID = entity.getOPER_ID();
        if (OPER_ID != null) {
            stmt.bindString(15, OPER_ID);
        }
 
        String OPER_NAME = entity.getOPER_NAME();
        if (OPER_NAME != null) {
            stmt.bindString(16, OPER_NAME);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(17, TS);
        }
 
        String DAYS = entity.getDAYS();
        if (DAYS != null) {
            stmt.bindString(18, DAYS);
        }
 
        String REMARK = entity.getREMARK();
        if (REMARK != null) {
            stmt.bindString(19, REMARK);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(20, DS);
        }
    }

    /**
     * Reads the key from column offset+0, returning null for SQL NULL rather than relying on
     * getLong for that case.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_RD_IMMUNE readEntity(Cursor cursor, int offset) {
        // Creates an entity from the row, taking ordinal n from cursor column offset+n, so
        // arguments must stay in column order. With offset 0, INDNO comes from column 10; with
        // offset 3, when three other columns come first, it comes from column 13. NULL columns
        // become null fields.
        YZ_RD_IMMUNE entity = new YZ_RD_IMMUNE( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DBILLDATE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // IMMUNE_DATE
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IMMUNE_ID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // VACCIN_ID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DOSE_UNIT
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DOSE_TOTAL
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // IMMUNE_METHOD
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PIGPEN
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // INDNO
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // IMMUNE_TYPE
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // DER_ID
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // DER_NAME
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // OPER_ID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // OPER_NAME
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // TS
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // DAYS
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // REMARK
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // DS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_RD_IMMUNE entity, int offset) {
        // Refills an existing entity in place from the same columns, ID included; a NULL column
        // resets its field to null rather than keeping the old value.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDBILLDATE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIMMUNE_DATE(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIMMUNE_ID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVACCIN_ID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDOSE_UNIT(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDOSE_TOTAL(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIMMUNE_METHOD(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPIGPEN(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setINDNO(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIMMUNE_TYPE(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDER_ID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDER_NAME(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOPER_ID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOPER_NAME(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTS(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDAYS(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setREMARK(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDS(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_RD_IMMUNE entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key; for
        // example, an entity inserted with no ID and stored as row 7 ends with getID() equal to 7.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_RD_IMMUNE entity) {
        // Null-safe: a null entity gives null, and so does an entity whose ID has not been set
        // yet.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_RD_IMMUNE entity) {
        // Reads entity.getID() without a null check, so the entity passed in must be non-null;
        // true means it already has a key.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated; this DAO returns true in
        // every case.
        return true;
    }
    
}
