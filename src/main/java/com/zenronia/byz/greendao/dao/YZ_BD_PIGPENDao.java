/*
 * Maps YZ_BD_PIGPEN entities to and from a SQLite table of 27 TEXT columns through greenDAO's
 * AbstractDao, keyed by the string PK_YZ_BD_PIGPEN. Properties fixes each column's ordinal,
 * createTable and dropTable manage the schema, the two bindValues overloads copy the entity's
 * getters into statement parameters, and readKey and the readEntity methods copy cursor columns
 * back through the constructor or the setters. All of these paths share one column order: ordinal
 * n in Properties is column n of the CREATE statement, cursor position offset + n and bind
 * parameter n + 1. Adding, removing or moving a column means changing every one of them together.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_BD_PIGPEN;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_BD_PIGPEN".
*/
public class YZ_BD_PIGPENDao extends AbstractDao<YZ_BD_PIGPEN, String> {

    /**
     * Table name the base class works with; createTable and dropTable hard-code the same quoted
     * name instead of reading this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "YZ_BD_PIGPEN";

    /**
     * Properties of entity YZ_BD_PIGPEN.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the only property whose primary-key flag is true; ordinal 0 makes it the
         * first column, read at cursor position offset + 0 and bound as parameter 1.
         */
        public final static Property PK_YZ_BD_PIGPEN = new Property(0, String.class, "PK_YZ_BD_PIGPEN", true, "PK_YZ_BD_PIGPEN");
        /**
         * Arguments are the 0-based ordinal, the Java type, the entity field name, the primary-key
         * flag and the column name, which here equals the field name; SCODE has ordinal 1, so it
         * is read at offset + 1 and bound as parameter 2.
         */
        public final static Property SCODE = new Property(1, String.class, "SCODE", false, "SCODE");
        public final static Property CNAME = new Property(2, String.class, "CNAME", false, "CNAME");
        public final static Property PK_FATHERORG = new Property(3, String.class, "PK_FATHERORG", false, "PK_FATHERORG");
        public final static Property ORG_STATUS = new Property(4, String.class, "ORG_STATUS", false, "ORG_STATUS");
        public final static Property ILEVL = new Property(5, String.class, "ILEVL", false, "ILEVL");
        public final static Property PFARM = new Property(6, String.class, "PFARM", false, "PFARM");
        public final static Property REGNM = new Property(7, String.class, "REGNM", false, "REGNM");
        public final static Property BLDNM = new Property(8, String.class, "BLDNM", false, "BLDNM");
        public final static Property UNTNM = new Property(9, String.class, "UNTNM", false, "UNTNM");
        public final static Property FLDNM = new Property(10, String.class, "FLDNM", false, "FLDNM");
        public final static Property VALID = new Property(11, String.class, "VALID", false, "VALID");
        public final static Property RMARK = new Property(12, String.class, "RMARK", false, "RMARK");
        /**
         * VDEF1 through VDEF10 take ordinals 13 to 22 and so bind as parameters 14 to 23.
         */
        public final static Property VDEF1 = new Property(13, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(14, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(15, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(16, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(17, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(18, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(19, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(20, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(21, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(22, String.class, "VDEF10", false, "VDEF10");
        public final static Property PK_CORP = new Property(23, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property DR = new Property(24, String.class, "DR", false, "DR");
        public final static Property TS = new Property(25, String.class, "TS", false, "TS");
        /**
         * DS closes the list at ordinal 26, making 27 properties; readEntity therefore reads
         * cursor columns offset through offset + 26 and bindValues fills parameters 1 through 27.
         */
        public final static Property DS = new Property(26, String.class, "DS", false, "DS");
    }


    /**
     * Builds the DAO from the table configuration alone and only delegates; no session is handed
     * to the base class.
     */
    public YZ_BD_PIGPENDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant that passes the owning session up to the base class; like the other
     * constructor it keeps no state of its own.
     */
    public YZ_BD_PIGPENDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the prefix depends on the flag: with ifNotExists true the SQL begins CREATE TABLE
        // IF NOT EXISTS and leaves an existing table untouched, while with false SQLite raises an
        // error when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT and only the key is NOT NULL, so all other fields may be stored as
        // NULL; being a TEXT primary key rather than INTEGER PRIMARY KEY, the key is not an alias
        // for the SQLite rowid. The order of these lines is the position order the bind and read
        // methods assume.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_BD_PIGPEN\" (" + //
                "\"PK_YZ_BD_PIGPEN\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_BD_PIGPEN
                "\"SCODE\" TEXT," + // 1: SCODE
                "\"CNAME\" TEXT," + // 2: CNAME
                "\"PK_FATHERORG\" TEXT," + // 3: PK_FATHERORG
                "\"ORG_STATUS\" TEXT," + // 4: ORG_STATUS
                "\"ILEVL\" TEXT," + // 5: ILEVL
                "\"PFARM\" TEXT," + // 6: PFARM
                "\"REGNM\" TEXT," + // 7: REGNM
                "\"BLDNM\" TEXT," + // 8: BLDNM
                "\"UNTNM\" TEXT," + // 9: UNTNM
                "\"FLDNM\" TEXT," + // 10: FLDNM
                "\"VALID\" TEXT," + // 11: VALID
                "\"RMARK\" TEXT," + // 12: RMARK
                "\"VDEF1\" TEXT," + // 13: VDEF1
                "\"VDEF2\" TEXT," + // 14: VDEF2
                "\"VDEF3\" TEXT," + // 15: VDEF3
                "\"VDEF4\" TEXT," + // 16: VDEF4
                "\"VDEF5\" TEXT," + // 17: VDEF5
                "\"VDEF6\" TEXT," + // 18: VDEF6
                "\"VDEF7\" TEXT," + // 19: VDEF7
                "\"VDEF8\" TEXT," + // 20: VDEF8
                "\"VDEF9\" TEXT," + // 21: VDEF9
                "\"VDEF10\" TEXT," + // 22: VDEF10
                "\"PK_CORP\" TEXT," + // 23: PK_CORP
                "\"DR\" TEXT," + // 24: DR
                "\"TS\" TEXT," + // 25: TS
                "\"DS\" TEXT);"); // 26: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error; with true
        // that case is a no-op. All rows are discarded, so a schema rebuild has to be followed by
        // createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_BD_PIGPEN\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into insert or update parameters through greenDAO's Database statement
     * wrapper; the SQLiteStatement overload below must bind exactly the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_BD_PIGPEN entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is written as NULL instead of keeping a value bound for an earlier entity on the
        // same statement.
        stmt.clearBindings();
 
        // The key goes to parameter 1; if it is null nothing is bound, the parameter stays NULL
        // and SQLite refuses the row under the NOT NULL constraint on PK_YZ_BD_PIGPEN.
        String PK_YZ_BD_PIGPEN = entity.getPK_YZ_BD_PIGPEN();
        if (PK_YZ_BD_PIGPEN != null) {
            stmt.bindString(1, PK_YZ_BD_PIGPEN);
        }
 
        // Statement parameters are 1-based while ordinals start at 0, so each field binds at its
        // ordinal plus one: SCODE, ordinal 1, goes to parameter 2.
        String SCODE = entity.getSCODE();
        if (SCODE != null) {
            stmt.bindString(2, SCODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(3, CNAME);
        }
 
        String PK_FATHERORG = entity.getPK_FATHERORG();
        if (PK_FATHERORG != null) {
            stmt.bindString(4, PK_FATHERORG);
        }
 
        String ORG_STATUS = entity.getORG_STATUS();
        if (ORG_STATUS != null) {
            stmt.bindString(5, ORG_STATUS);
        }
 
        String ILEVL = entity.getILEVL();
        if (ILEVL != null) {
            stmt.bindString(6, ILEVL);
        }
 
        String PFARM = entity.getPFARM();
        if (PFARM != null) {
            stmt.bindString(7, PFARM);
        }
 
        String REGNM = entity.getREGNM();
        if (REGNM != null) {
            stmt.bindString(8, REGNM);
        }
 
        String BLDNM = entity.getBLDNM();
        if (BLDNM != null) {
            stmt.bindString(9, BLDNM);
        }
 
        String UNTNM = entity.getUNTNM();
        if (UNTNM != null) {
            stmt.bindString(10, UNTNM);
        }
 
        String FLDNM = entity.getFLDNM();
        if (FLDNM != null) {
            stmt.bindString(11, FLDNM);
        }
 
        // VALID has ordinal 11 and therefore parameter 12; since every column is TEXT, an index
        // that drifted from the ordinal would not fail but would store the value under a
        // neighbouring column.
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(12, VALID);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(13, RMARK);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(14, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(15, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(16, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(17, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(18, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(19, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(20, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(21, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(22, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(23, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            // PK_CORP, ordinal 23, binds at 24 by the same rule.
            stmt.bindString(24, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(25, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(26, TS);
        }
 
        // DS fills the last parameter, 27, matching the 27 columns of the CREATE statement.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(27, DS);
        }
    }

    /**
     * Same binding as the overload above, for Android's SQLiteStatement; any index change in one
     * must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_BD_PIGPEN entity) {
        // Same reset as the other overload: without it a null field would carry over the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null key here likewise leaves parameter 1 NULL and the row is refused by the NOT NULL
        // key constraint.
        String PK_YZ_BD_PIGPEN = entity.getPK_YZ_BD_PIGPEN();
        if (PK_YZ_BD_PIGPEN != null) {
            stmt.bindString(1, PK_YZ_BD_PIGPEN);
        }
 
        String SCODE = entity.getSCODE();
        if (SCODE != null) {
            stmt.bindString(2, SCODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(3, CNAME);
        }
 
        String PK_FATHERORG = entity.getPK_FATHERORG();
        if (PK_FATHERORG != null) {
            stmt.bindString(4, PK_FATHERORG);
        }
 
        String ORG_STATUS = entity.getORG_STATUS();
        if (ORG_STATUS != null) {
            stmt.bindString(5, ORG_STATUS);
        }
 
        String ILEVL = entity.getILEVL();
        if (ILEVL != null) {
            stmt.bindString(6, ILEVL);
        }
 
        String PFARM = entity.getPFARM();
        if (PFARM != null) {
            stmt.bindString(7, PFARM);
        }
 
        String REGNM = entity.getREGNM();
        if (REGNM != null) {
            stmt.bindString(8, REGNM);
        }
 
        String BLDNM = entity.getBLDNM();
        if (BLDNM != null) {
            stmt.bindString(9, BLDNM);
        }
 
        String UNTNM = entity.getUNTNM();
        if (UNTNM != null) {
            stmt.bindString(10, UNTNM);
        }
 
        String FLDNM = entity.getFLDNM();
        if (FLDNM != null) {
            stmt.bindString(11, FLDNM);
        }
 
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(12, VALID);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(13, RMARK);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(14, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(15, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(16, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(17, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(18, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(19, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(20, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(21, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(22, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(23, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(24, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(25, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(26, TS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(27, DS);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, mapping SQL NULL to null, so a row can be
        // identified without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_BD_PIGPEN readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 27 columns, in table order, to the entity's
        // constructor; the argument order must match that constructor, and because every argument
        // is a String a misplaced one would compile and swap data. Each column is null-checked so
        // SQL NULL becomes Java null; with offset 5, for example, CNAME (ordinal 2) is read from
        // cursor column 7.
        YZ_BD_PIGPEN entity = new YZ_BD_PIGPEN( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_BD_PIGPEN
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SCODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CNAME
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PK_FATHERORG
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ORG_STATUS
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ILEVL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PFARM
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // REGNM
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BLDNM
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // UNTNM
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // FLDNM
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // VALID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RMARK
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // VDEF1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // VDEF2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // VDEF3
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // VDEF4
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // VDEF5
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // VDEF6
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // VDEF7
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // VDEF8
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // VDEF9
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // VDEF10
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // PK_CORP
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // DR
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // TS
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // DS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_BD_PIGPEN entity, int offset) {
        // Refills an existing entity in place instead of allocating one; every field, the key
        // included, is overwritten, so a NULL column clears its field rather than keeping the old
        // value.
        entity.setPK_YZ_BD_PIGPEN(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSCODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCNAME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPK_FATHERORG(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setORG_STATUS(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setILEVL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPFARM(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setREGNM(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBLDNM(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUNTNM(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFLDNM(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVALID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRMARK(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVDEF1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVDEF2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVDEF3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVDEF4(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVDEF5(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVDEF6(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVDEF7(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVDEF8(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVDEF9(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVDEF10(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPK_CORP(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDR(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTS(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDS(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_BD_PIGPEN entity, long rowId) {
        // rowId is ignored and the entity's own string key is returned, because that key is
        // supplied by the caller rather than generated as the SQLite rowid; the key must therefore
        // be set before insert.
        return entity.getPK_YZ_BD_PIGPEN();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_BD_PIGPEN entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPK_YZ_BD_PIGPEN();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_BD_PIGPEN entity) {
        // Requires a non-null entity, unlike getKey; only a null key counts as missing.
        return entity.getPK_YZ_BD_PIGPEN() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Answers true unconditionally, declaring the entity type updatable to the base class; no
        // per-entity check is made.
        return true;
    }
    
}
