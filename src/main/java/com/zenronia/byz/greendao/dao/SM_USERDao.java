/*
 * Maps the SM_USER entity to one SQLite table of twenty TEXT columns keyed by the string column
 * CUSERID. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * offsets must all agree: column n is ordinal n, bind index n+1 and cursor position offset+n. The
 * bindValues pair writes an entity into a prepared statement for greenDAO's insert and update
 * calls. The readEntity pair and readKey turn a cursor row back into an entity or a key. The key
 * is supplied by the caller rather than by SQLite, so inserts leave it as it was and hasKey
 * depends only on CUSERID being set.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.SM_USER;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SM_USER".
*/
public class SM_USERDao extends AbstractDao<SM_USER, String> {

    /**
     * createTable and dropTable write the quoted name "SM_USER" directly, so changing this
     * constant alone does not rename the table they act on.
     */
    public static final String TABLENAME = "SM_USER";

    /**
     * Properties of entity SM_USER.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal used for cursor reads and bind
         * positions. The fourth marks the primary key, and only CUSERID has it set to true. Query
         * builders use these objects to name columns.
         */
        public final static Property CUSERID = new Property(0, String.class, "CUSERID", true, "CUSERID");
        public final static Property ABLE_TIME = new Property(1, String.class, "ABLE_TIME", false, "ABLE_TIME");
        public final static Property AUTHEN_TYPE = new Property(2, String.class, "AUTHEN_TYPE", false, "AUTHEN_TYPE");
        public final static Property DISABLE_TIME = new Property(3, String.class, "DISABLE_TIME", false, "DISABLE_TIME");
        public final static Property DR = new Property(4, String.class, "DR", false, "DR");
        public final static Property LANGCODE = new Property(5, String.class, "LANGCODE", false, "LANGCODE");
        public final static Property LOCKED_TAG = new Property(6, String.class, "LOCKED_TAG", false, "LOCKED_TAG");
        public final static Property PK_CORP = new Property(7, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property PWDLEVELCODE = new Property(8, String.class, "PWDLEVELCODE", false, "PWDLEVELCODE");
        public final static Property PWDPARAM = new Property(9, String.class, "PWDPARAM", false, "PWDPARAM");
        public final static Property PWDTYPE = new Property(10, String.class, "PWDTYPE", false, "PWDTYPE");
        public final static Property TS = new Property(11, String.class, "TS", false, "TS");
        public final static Property USER_CODE = new Property(12, String.class, "USER_CODE", false, "USER_CODE");
        public final static Property USER_NAME = new Property(13, String.class, "USER_NAME", false, "USER_NAME");
        public final static Property USER_NOTE = new Property(14, String.class, "USER_NOTE", false, "USER_NOTE");
        public final static Property USER_PASSWORD = new Property(15, String.class, "USER_PASSWORD", false, "USER_PASSWORD");
        public final static Property KEYUSER = new Property(16, String.class, "KEYUSER", false, "KEYUSER");
        public final static Property ISCA = new Property(17, String.class, "ISCA", false, "ISCA");
        public final static Property IMEI = new Property(18, String.class, "IMEI", false, "IMEI");
        /**
         * Highest ordinal, 19, which makes 20 columns. That matches bind index 20 and cursor
         * position offset + 19 below.
         */
        public final static Property DEVICETYPE = new Property(19, String.class, "DEVICETYPE", false, "DEVICETYPE");
    }


    /**
     * Builds a DAO with no session. greenDAO features that need a session then have nothing to
     * reach.
     */
    public SM_USERDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses. The config passed in already carries the session's identity scope.
     */
    public SM_USERDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table is harmless. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CUSERID is the only NOT NULL column; every other column is nullable TEXT. Column order
        // here must match the Property ordinals, because the reads below go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"SM_USER\" (" + //
                "\"CUSERID\" TEXT PRIMARY KEY NOT NULL ," + // 0: CUSERID
                "\"ABLE_TIME\" TEXT," + // 1: ABLE_TIME
                "\"AUTHEN_TYPE\" TEXT," + // 2: AUTHEN_TYPE
                "\"DISABLE_TIME\" TEXT," + // 3: DISABLE_TIME
                "\"DR\" TEXT," + // 4: DR
                "\"LANGCODE\" TEXT," + // 5: LANGCODE
                "\"LOCKED_TAG\" TEXT," + // 6: LOCKED_TAG
                "\"PK_CORP\" TEXT," + // 7: PK_CORP
                "\"PWDLEVELCODE\" TEXT," + // 8: PWDLEVELCODE
                "\"PWDPARAM\" TEXT," + // 9: PWDPARAM
                "\"PWDTYPE\" TEXT," + // 10: PWDTYPE
                "\"TS\" TEXT," + // 11: TS
                "\"USER_CODE\" TEXT," + // 12: USER_CODE
                "\"USER_NAME\" TEXT," + // 13: USER_NAME
                "\"USER_NOTE\" TEXT," + // 14: USER_NOTE
                "\"USER_PASSWORD\" TEXT," + // 15: USER_PASSWORD
                "\"KEYUSER\" TEXT," + // 16: KEYUSER
                "\"ISCA\" TEXT," + // 17: ISCA
                "\"IMEI\" TEXT," + // 18: IMEI
                "\"DEVICETYPE\" TEXT);"); // 19: DEVICETYPE
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw. With true,
        // that case is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SM_USER\"";
        db.execSQL(sql);
    }

    /**
     * Fills the prepared statement greenDAO uses for insert and replace. Each value goes to bind
     * index ordinal + 1; for example DR, ordinal 4, is bound at 5. A null field is skipped and so
     * stays NULL in the row.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SM_USER entity) {
        // The statement object is reused across entities. Clearing first stops a value from the
        // previous entity from staying bound where this entity has null.
        stmt.clearBindings();
 
        String CUSERID = entity.getCUSERID();
        if (CUSERID != null) {
            // If CUSERID is null, nothing is bound at index 1. The NOT NULL key column then makes
            // the insert fail.
            stmt.bindString(1, CUSERID);
        }
 
        String ABLE_TIME = entity.getABLE_TIME();
        if (ABLE_TIME != null) {
            stmt.bindString(2, ABLE_TIME);
        }
 
        String AUTHEN_TYPE = entity.getAUTHEN_TYPE();
        if (AUTHEN_TYPE != null) {
            stmt.bindString(3, AUTHEN_TYPE);
        }
 
        String DISABLE_TIME = entity.getDISABLE_TIME();
        if (DISABLE_TIME != null) {
            stmt.bindString(4, DISABLE_TIME);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(5, DR);
        }
 
        String LANGCODE = entity.getLANGCODE();
        if (LANGCODE != null) {
            stmt.bindString(6, LANGCODE);
        }
 
        String LOCKED_TAG = entity.getLOCKED_TAG();
        if (LOCKED_TAG != null) {
            stmt.bindString(7, LOCKED_TAG);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(8, PK_CORP);
        }
 
        String PWDLEVELCODE = entity.getPWDLEVELCODE();
        if (PWDLEVELCODE != null) {
            stmt.bindString(9, PWDLEVELCODE);
        }
 
        String PWDPARAM = entity.getPWDPARAM();
        if (PWDPARAM != null) {
            stmt.bindString(10, PWDPARAM);
        }
 
        String PWDTYPE = entity.getPWDTYPE();
        if (PWDTYPE != null) {
            stmt.bindString(11, PWDTYPE);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(12, TS);
        }
 
        String USER_CODE = entity.getUSER_CODE();
        if (USER_CODE != null) {
            stmt.bindString(13, USER_CODE);
        }
 
        String USER_NAME = entity.getUSER_NAME();
        if (USER_NAME != null) {
            stmt.bindString(14, USER_NAME);
        }
 
        String USER_NOTE = entity.getUSER_NOTE();
        if (USER_NOTE != null) {
            stmt.bindString(15, USER_NOTE);
        }
 
        String USER_PASSWORD = entity.getUSER_PASSWORD();
        if (USER_PASSWORD != null) {
            stmt.bindString(16, USER_PASSWORD);
        }
 
        String KEYUSER = entity.getKEYUSER();
        if (KEYUSER != null) {
            stmt.bindString(17, KEYUSER);
        }
 
        String ISCA = entity.getISCA();
        if (ISCA != null) {
            stmt.bindString(18, ISCA);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(19, IMEI);
        }
 
        String DEVICETYPE = entity.getDEVICETYPE();
        if (DEVICETYPE != null) {
            stmt.bindString(20, DEVICETYPE);
        }
    }

    /**
     * Same binding for the raw Android SQLiteStatement overload. Its indexes must stay identical
     * to the DatabaseStatement version so both paths write the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SM_USER entity) {
        stmt.clearBindings();
 
        String CUSERID = entity.getCUSERID();
        if (CUSERID != null) {
            stmt.bindString(1, CUSERID);
        }
 
        String ABLE_TIME = entity.getABLE_TIME();
        if (ABLE_TIME != null) {
            stmt.bindString(2, ABLE_TIME);
        }
 
        String AUTHEN_TYPE = entity.getAUTHEN_TYPE();
        if (AUTHEN_TYPE != null) {
            stmt.bindString(3, AUTHEN_TYPE);
        }
 
        String DISABLE_TIME = entity.getDISABLE_TIME();
        if (DISABLE_TIME != null) {
            stmt.bindString(4, DISABLE_TIME);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(5, DR);
        }
 
        String LANGCODE = entity.getLANGCODE();
        if (LANGCODE != null) {
            stmt.bindString(6, LANGCODE);
        }
 
        String LOCKED_TAG = entity.getLOCKED_TAG();
        if (LOCKED_TAG != null) {
            stmt.bindString(7, LOCKED_TAG);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(8, PK_CORP);
        }
 
        String PWDLEVELCODE = entity.getPWDLEVELCODE();
        if (PWDLEVELCODE != null) {
            stmt.bindString(9, PWDLEVELCODE);
        }
 
        String PWDPARAM = entity.getPWDPARAM();
        if (PWDPARAM != null) {
            stmt.bindString(10, PWDPARAM);
        }
 
        String PWDTYPE = entity.getPWDTYPE();
        if (PWDTYPE != null) {
            stmt.bindString(11, PWDTYPE);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(12, TS);
        }
 
        String USER_CODE = entity.getUSER_CODE();
        if (USER_CODE != null) {
            stmt.bindString(13, USER_CODE);
        }
 
        String USER_NAME = entity.getUSER_NAME();
        if (USER_NAME != null) {
            stmt.bindString(14, USER_NAME);
        }
 
        String USER_NOTE = entity.getUSER_NOTE();
        if (USER_NOTE != null) {
            stmt.bindString(15, USER_NOTE);
        }
 
        String USER_PASSWORD = entity.getUSER_PASSWORD();
        if (USER_PASSWORD != null) {
            stmt.bindString(16, USER_PASSWORD);
        }
 
        String KEYUSER = entity.getKEYUSER();
        if (KEYUSER != null) {
            stmt.bindString(17, KEYUSER);
        }
 
        String ISCA = entity.getISCA();
        if (ISCA != null) {
            stmt.bindString(18, ISCA);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(19, IMEI);
        }
 
        String DEVICETYPE = entity.getDEVICETYPE();
        if (DEVICETYPE != null) {
            stmt.bindString(20, DEVICETYPE);
        }
    }

    /**
     * The key sits at position offset + 0, the first column of this table within the cursor row. A
     * NULL column gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SM_USER readEntity(Cursor cursor, int offset) {
        // The offset lets this table's columns start anywhere in a wider cursor row, for example
        // offset 3 reads CUSERID at 3 and DEVICETYPE at 22. Arguments are passed in ordinal order,
        // and each NULL column becomes null instead of a string.
        SM_USER entity = new SM_USER( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // CUSERID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ABLE_TIME
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AUTHEN_TYPE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DISABLE_TIME
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DR
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // LANGCODE
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // LOCKED_TAG
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PK_CORP
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PWDLEVELCODE
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PWDPARAM
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // PWDTYPE
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // TS
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // USER_CODE
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // USER_NAME
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // USER_NOTE
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // USER_PASSWORD
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // KEYUSER
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ISCA
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // IMEI
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // DEVICETYPE
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SM_USER entity, int offset) {
        // Overwrites every field of an existing entity from the row, which is how greenDAO
        // refreshes an object in place instead of creating a new one.
        entity.setCUSERID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setABLE_TIME(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAUTHEN_TYPE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDISABLE_TIME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDR(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLANGCODE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLOCKED_TAG(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPK_CORP(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPWDLEVELCODE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPWDPARAM(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPWDTYPE(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTS(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUSER_CODE(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUSER_NAME(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUSER_NOTE(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUSER_PASSWORD(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setKEYUSER(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setISCA(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIMEI(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDEVICETYPE(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SM_USER entity, long rowId) {
        // The rowId SQLite reports is ignored because the key is the caller-supplied CUSERID
        // string, so the entity keeps the key it was inserted with.
        return entity.getCUSERID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SM_USER entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCUSERID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SM_USER entity) {
        // Unlike getKey there is no null check, so a null entity throws NullPointerException. An
        // entity whose CUSERID is null counts as having no key.
        return entity.getCUSERID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh entities of this table through the DAO.
        return true;
    }
    
}
