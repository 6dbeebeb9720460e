/*
 * Maps BYZ_UPLOAD_LOG objects to and from a SQLite table of fifteen TEXT columns, keyed by the
 * string UPLOAD_ID, by extending greenDAO's AbstractDao. createTable and dropTable manage the
 * schema. The bindValues overloads copy entity getters into statement parameters for inserts and
 * updates. readKey and the two readEntity overloads rebuild objects from cursor rows. One column
 * order is shared by every part of the file: the Properties ordinals, the CREATE TABLE column
 * list, the bind indexes (ordinal plus one) and the cursor positions (offset plus ordinal). Adding
 * or moving a column means changing all of them together.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BYZ_UPLOAD_LOG".
*/
public class BYZ_UPLOAD_LOGDao extends AbstractDao<BYZ_UPLOAD_LOG, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BYZ_UPLOAD_LOG";

    /**
     * Properties of entity BYZ_UPLOAD_LOG.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property passes true as the primary-key flag. Its ordinal 0 matches bind index
         * 1 and cursor position offset+0.
         */
        public final static Property UPLOAD_ID = new Property(0, String.class, "UPLOAD_ID", true, "UPLOAD_ID");
        /**
         * Each non-key property with ordinal n binds at index n+1 and reads from cursor position
         * offset+n. For example, STATUS with ordinal 6 binds at 7 and reads from offset+6.
         */
        public final static Property KEYID = new Property(1, String.class, "KEYID", false, "KEYID");
        public final static Property WORKTYPE = new Property(2, String.class, "WORKTYPE", false, "WORKTYPE");
        public final static Property CFARM = new Property(3, String.class, "CFARM", false, "CFARM");
        public final static Property TS = new Property(4, String.class, "TS", false, "TS");
        public final static Property DS = new Property(5, String.class, "DS", false, "DS");
        public final static Property STATUS = new Property(6, String.class, "STATUS", false, "STATUS");
        public final static Property REQUESTDATA = new Property(7, String.class, "REQUESTDATA", false, "REQUESTDATA");
        public final static Property RESUMEDATA = new Property(8, String.class, "RESUMEDATA", false, "RESUMEDATA");
        public final static Property REQUESTURL = new Property(9, String.class, "REQUESTURL", false, "REQUESTURL");
        public final static Property REMARK = new Property(10, String.class, "REMARK", false, "REMARK");
        public final static Property VEDF1 = new Property(11, String.class, "VEDF1", false, "VEDF1");
        public final static Property VEDF2 = new Property(12, String.class, "VEDF2", false, "VEDF2");
        public final static Property VEDF3 = new Property(13, String.class, "VEDF3", false, "VEDF3");
        public final static Property VEDF4 = new Property(14, String.class, "VEDF4", false, "VEDF4");
    }


    public BYZ_UPLOAD_LOGDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class along with the config; the other constructor passes
     * only the config.
     */
    public BYZ_UPLOAD_LOGDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing. With false, SQLite raises an error because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UPLOAD_ID is declared NOT NULL as the primary key, so inserting an entity whose
        // UPLOAD_ID is null fails the constraint. All other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BYZ_UPLOAD_LOG\" (" + //
                "\"UPLOAD_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UPLOAD_ID
                "\"KEYID\" TEXT," + // 1: KEYID
                "\"WORKTYPE\" TEXT," + // 2: WORKTYPE
                "\"CFARM\" TEXT," + // 3: CFARM
                "\"TS\" TEXT," + // 4: TS
                "\"DS\" TEXT," + // 5: DS
                "\"STATUS\" TEXT," + // 6: STATUS
                "\"REQUESTDATA\" TEXT," + // 7: REQUESTDATA
                "\"RESUMEDATA\" TEXT," + // 8: RESUMEDATA
                "\"REQUESTURL\" TEXT," + // 9: REQUESTURL
                "\"REMARK\" TEXT," + // 10: REMARK
                "\"VEDF1\" TEXT," + // 11: VEDF1
                "\"VEDF2\" TEXT," + // 12: VEDF2
                "\"VEDF3\" TEXT," + // 13: VEDF3
                "\"VEDF4\" TEXT);"); // 14: VEDF4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BYZ_UPLOAD_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BYZ_UPLOAD_LOG entity) {
        // The statement object is reused between entities, and null fields below are skipped
        // rather than bound. Without clearing, a skipped index would keep the previous entity's
        // value. After clearing, it is written as NULL.
        stmt.clearBindings();
 
        String UPLOAD_ID = entity.getUPLOAD_ID();
        if (UPLOAD_ID != null) {
            // Statement parameters are 1-based, so UPLOAD_ID (ordinal 0) goes to index 1.
            stmt.bindString(1, UPLOAD_ID);
        }
 
        String KEYID = entity.getKEYID();
        if (KEYID != null) {
            stmt.bindString(2, KEYID);
        }
 
        String WORKTYPE = entity.getWORKTYPE();
        if (WORKTYPE != null) {
            stmt.bindString(3, WORKTYPE);
        }
 
        String CFARM = entity.getCFARM();
        if (CFARM != null) {
            // Every field follows the same pattern: a null getter result leaves its index unbound,
            // and clearBindings has already made that NULL.
            stmt.bindString(4, CFARM);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(5, TS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(6, DS);
        }
 
        String STATUS = entity.getSTATUS();
        if (STATUS != null) {
            stmt.bindString(7, STATUS);
        }
 
        String REQUESTDATA = entity.getREQUESTDATA();
        if (REQUESTDATA != null) {
            stmt.bindString(8, REQUESTDATA);
        }
 
        String RESUMEDATA = entity.getRESUMEDATA();
        if (RESUMEDATA != null) {
            stmt.bindString(9, RESUMEDATA);
        }
 
        String REQUESTURL = entity.getREQUESTURL();
        if (REQUESTURL != null) {
            stmt.bindString(10, REQUESTURL);
        }
 
        String REMARK = entity.getREMARK();
        if (REMARK != null) {
            stmt.bindString(11, REMARK);
        }
 
        String VEDF1 = entity.getVEDF1();
        if (VEDF1 != null) {
            stmt.bindString(12, VEDF1);
        }
 
        String VEDF2 = entity.getVEDF2();
        if (VEDF2 != null) {
            stmt.bindString(13, VEDF2);
        }
 
        String VEDF3 = entity.getVEDF3();
        if (VEDF3 != null) {
            stmt.bindString(14, VEDF3);
        }
 
        String VEDF4 = entity.getVEDF4();
        if (VEDF4 != null) {
            // VEDF4 is the last column (ordinal 14), so 15 is the highest index this statement
            // uses.
            stmt.bindString(15, VEDF4);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, applied to Android's SQLiteStatement. Any
     * change to one overload must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BYZ_UPLOAD_LOG entity) {
        stmt.clearBindings();
 
        String UPLOAD_ID = entity.getUPLOAD_ID();
        if (UPLOAD_ID != null) {
            stmt.bindString(1, UPLOAD_ID);
        }
 
        String KEYID = entity.getKEYID();
        if (KEYID != null) {
            stmt.bindString(2, KEYID);
        }
 
        String WORKTYPE = entity.getWORKTYPE();
        if (WORKTYPE != null) {
            stmt.bindString(3, WORKTYPE);
        }
 
        String CFARM = entity.getCFARM();
        if (CFARM != null) {
            stmt.bindString(4, CFARM);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(5, TS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(6, DS);
        }
 
        String STATUS = entity.getSTATUS();
        if (STATUS != null) {
            stmt.bindString(7, STATUS);
        }
 
        String REQUESTDATA = entity.getREQUESTDATA();
        if (REQUESTDATA != null) {
            stmt.bindString(8, REQUESTDATA);
        }
 
        String RESUMEDATA = entity.getRESUMEDATA();
        if (RESUMEDATA != null) {
            stmt.bindString(9, RESUMEDATA);
        }
 
        String REQUESTURL = entity.getREQUESTURL();
        if (REQUESTURL != null) {
            stmt.bindString(10, REQUESTURL);
        }
 
        String REMARK = entity.getREMARK();
        if (REMARK != null) {
            stmt.bindString(11, REMARK);
        }
 
        String VEDF1 = entity.getVEDF1();
        if (VEDF1 != null) {
            stmt.bindString(12, VEDF1);
        }
 
        String VEDF2 = entity.getVEDF2();
        if (VEDF2 != null) {
            stmt.bindString(13, VEDF2);
        }
 
        String VEDF3 = entity.getVEDF3();
        if (VEDF3 != null) {
            stmt.bindString(14, VEDF3);
        }
 
        String VEDF4 = entity.getVEDF4();
        if (VEDF4 != null) {
            stmt.bindString(15, VEDF4);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset+0, where offset is the index of this entity's first column in
        // the cursor. A row starting at column 3, for instance, reads its key from column 3. A
        // NULL column returns a null key instead of calling getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BYZ_UPLOAD_LOG readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position in column order, so they must stay in the order the
        // BYZ_UPLOAD_LOG constructor expects. Each NULL column becomes a null field instead of
        // being read with getString.
        BYZ_UPLOAD_LOG entity = new BYZ_UPLOAD_LOG( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UPLOAD_ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // KEYID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // WORKTYPE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CFARM
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TS
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DS
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // STATUS
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // REQUESTDATA
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RESUMEDATA
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // REQUESTURL
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // REMARK
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // VEDF1
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // VEDF2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // VEDF3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // VEDF4
        );
        // A fresh instance is returned for every call. The overload below reuses an existing
        // instance instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BYZ_UPLOAD_LOG entity, int offset) {
        // Overwrites every field of the given entity in place, using the same offsets as the
        // constructing overload. A NULL column resets the matching field to null.
        entity.setUPLOAD_ID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setKEYID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWORKTYPE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCFARM(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTS(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDS(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSTATUS(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setREQUESTDATA(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRESUMEDATA(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setREQUESTURL(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setREMARK(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVEDF1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVEDF2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVEDF3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVEDF4(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BYZ_UPLOAD_LOG entity, long rowId) {
        // rowId is ignored because the key is the entity's own UPLOAD_ID, not the SQLite row id.
        // An insert therefore never changes the key.
        return entity.getUPLOAD_ID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BYZ_UPLOAD_LOG entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUPLOAD_ID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BYZ_UPLOAD_LOG entity) {
        // There is no null check here, so the entity must be non-null; a null argument throws
        // NullPointerException. An entity whose UPLOAD_ID is null reports no key.
        return entity.getUPLOAD_ID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh operations on entities of this
        // table.
        return true;
    }
    
}
