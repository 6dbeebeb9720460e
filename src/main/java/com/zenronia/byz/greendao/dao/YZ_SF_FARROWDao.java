/*
 * Maps YZ_SF_FARROW entities to and from a SQLite table of 51 TEXT columns, with a text primary
 * key in the first column. greenDAO's AbstractDao drives inserts, loads, updates and deletes
 * through the hooks overridden here. Column position is the contract they all share: the
 * Properties ordinals, the column order in createTable, the cursor offsets in readKey and both
 * readEntity methods, and the one-based indices in both bindValues overloads name the same order,
 * with each bind index equal to its ordinal plus one. On writes AbstractDao calls bindValues to
 * fill a prepared statement from the getters, and on reads it calls readKey and readEntity to turn
 * a cursor row back into an entity. The table has to exist, through the static createTable, before
 * any DAO call touches it, and the key always comes from the entity rather than from SQLite.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_SF_FARROW;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_SF_FARROW".
*/
public class YZ_SF_FARROWDao extends AbstractDao<YZ_SF_FARROW, String> {

    /**
     * Table name without quotes; createTable and dropTable spell the name out again in double
     * quotes instead of using this constant, so renaming the table means changing all three
     * places.
     */
    public static final String TABLENAME = "YZ_SF_FARROW";

    /**
     * Properties of entity YZ_SF_FARROW.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. This
         * is the only property with the flag set to true, matching the PRIMARY KEY column in
         * createTable. Ordinal 0 means it is read at cursor offset+0 and bound at statement index
         * 1.
         */
        public final static Property PK_YZ_SF_FARROW = new Property(0, String.class, "PK_YZ_SF_FARROW", true, "PK_YZ_SF_FARROW");
        /**
         * Every remaining property is a non-key String whose property name and column name are
         * identical, so query conditions built from these constants use the same spelling as the
         * CREATE TABLE text.
         */
        public final static Property VBILLNO = new Property(1, String.class, "VBILLNO", false, "VBILLNO");
        public final static Property DBILLDATE = new Property(2, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property VBILLSTATUS = new Property(3, String.class, "VBILLSTATUS", false, "VBILLSTATUS");
        public final static Property SOWNO = new Property(4, String.class, "SOWNO", false, "SOWNO");
        public final static Property PK_PIGPEN = new Property(5, String.class, "PK_PIGPEN", false, "PK_PIGPEN");
        public final static Property PK_PIGFARM = new Property(6, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property PARIT = new Property(7, String.class, "PARIT", false, "PARIT");
        public final static Property INHUR = new Property(8, String.class, "INHUR", false, "INHUR");
        public final static Property MEINS = new Property(9, String.class, "MEINS", false, "MEINS");
        public final static Property AVGWT = new Property(10, String.class, "AVGWT", false, "AVGWT");
        public final static Property INCNT = new Property(11, String.class, "INCNT", false, "INCNT");
        public final static Property FVCNT = new Property(12, String.class, "FVCNT", false, "FVCNT");
        public final static Property ILIVE = new Property(13, String.class, "ILIVE", false, "ILIVE");
        public final static Property IMALE = new Property(14, String.class, "IMALE", false, "IMALE");
        public final static Property IFMAL = new Property(15, String.class, "IFMAL", false, "IFMAL");
        public final static Property IWEAK = new Property(16, String.class, "IWEAK", false, "IWEAK");
        public final static Property IDERM = new Property(17, String.class, "IDERM", false, "IDERM");
        public final static Property IMUMY = new Property(18, String.class, "IMUMY", false, "IMUMY");
        public final static Property IDITH = new Property(19, String.class, "IDITH", false, "IDITH");
        /**
         * Apart from the ordinal-0 key, fields whose names begin with PK_ are ordinary nullable
         * columns here; createTable declares no foreign-key constraint for them.
         */
        public final static Property PK_SCRNO = new Property(20, String.class, "PK_SCRNO", false, "PK_SCRNO");
        public final static Property REASN = new Property(21, String.class, "REASN", false, "REASN");
        public final static Property RMARK = new Property(22, String.class, "RMARK", false, "RMARK");
        public final static Property VOPERATORID = new Property(23, String.class, "VOPERATORID", false, "VOPERATORID");
        public final static Property DMARKDATE = new Property(24, String.class, "DMARKDATE", false, "DMARKDATE");
        public final static Property VAPPROVEID = new Property(25, String.class, "VAPPROVEID", false, "VAPPROVEID");
        public final static Property DAPPROVEDATE = new Property(26, String.class, "DAPPROVEDATE", false, "DAPPROVEDATE");
        public final static Property VAPPROVENOTE = new Property(27, String.class, "VAPPROVENOTE", false, "VAPPROVENOTE");
        public final static Property PK_BILLTYPE = new Property(28, String.class, "PK_BILLTYPE", false, "PK_BILLTYPE");
        public final static Property VDEF1 = new Property(29, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(30, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(31, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(32, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(33, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(34, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(35, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(36, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(37, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(38, String.class, "VDEF10", false, "VDEF10");
        public final static Property PK_CORP = new Property(39, String.class, "PK_CORP", false, "PK_CORP");
        /**
         * These two columns are plain TEXT like every other one; nothing in this DAO reads, binds
         * or checks them any differently.
         */
        public final static Property DR = new Property(40, String.class, "DR", false, "DR");
        public final static Property TS = new Property(41, String.class, "TS", false, "TS");
        public final static Property PK_BUSITYPE = new Property(42, String.class, "PK_BUSITYPE", false, "PK_BUSITYPE");
        public final static Property BTHNO = new Property(43, String.class, "BTHNO", false, "BTHNO");
        public final static Property STKID = new Property(44, String.class, "STKID", false, "STKID");
        public final static Property ORGID = new Property(45, String.class, "ORGID", false, "ORGID");
        public final static Property OSTKID = new Property(46, String.class, "OSTKID", false, "OSTKID");
        public final static Property PITNO = new Property(47, String.class, "PITNO", false, "PITNO");
        public final static Property FAAWT = new Property(48, String.class, "FAAWT", false, "FAAWT");
        public final static Property ACTOR = new Property(49, String.class, "ACTOR", false, "ACTOR");
        /**
         * The last ordinal is 50, so there are 51 properties. A new column would need ordinal 51
         * here, a column after DS in createTable, offset 51 in both readEntity methods, bind index
         * 52 in both bindValues overloads, and a new argument for the positional entity
         * constructor.
         */
        public final static Property DS = new Property(50, String.class, "DS", false, "DS");
    }


    /**
     * Builds the DAO from its DaoConfig alone, passing no session to AbstractDao.
     */
    public YZ_SF_FARROWDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands a DaoSession to AbstractDao; DaoSession is used without an import,
     * so it belongs to this same package.
     */
    public YZ_SF_FARROWDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing; with false, a second call
        // fails inside execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All 51 columns have TEXT affinity and only the key is NOT NULL, so every value is stored
        // and returned as a string, and SQL sorting or comparison on these columns is by text, for
        // example "10" orders before "9". Because the key column is NOT NULL, an entity whose key
        // getter returns null cannot be inserted: bindValues leaves index 1 unbound, and SQLite
        // treats that as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_SF_FARROW\" (" + //
                "\"PK_YZ_SF_FARROW\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_SF_FARROW
                "\"VBILLNO\" TEXT," + // 1: VBILLNO
                "\"DBILLDATE\" TEXT," + // 2: DBILLDATE
                "\"VBILLSTATUS\" TEXT," + // 3: VBILLSTATUS
                "\"SOWNO\" TEXT," + // 4: SOWNO
                "\"PK_PIGPEN\" TEXT," + // 5: PK_PIGPEN
                "\"PK_PIGFARM\" TEXT," + // 6: PK_PIGFARM
                "\"PARIT\" TEXT," + // 7: PARIT
                "\"INHUR\" TEXT," + // 8: INHUR
                "\"MEINS\" TEXT," + // 9: MEINS
                "\"AVGWT\" TEXT," + // 10: AVGWT
                "\"INCNT\" TEXT," + // 11: INCNT
                "\"FVCNT\" TEXT," + // 12: FVCNT
                "\"ILIVE\" TEXT," + // 13: ILIVE
                "\"IMALE\" TEXT," + // 14: IMALE
                "\"IFMAL\" TEXT," + // 15: IFMAL
                "\"IWEAK\" TEXT," + // 16: IWEAK
                "\"IDERM\" TEXT," + // 17: IDERM
                "\"IMUMY\" TEXT," + // 18: IMUMY
                "\"IDITH\" TEXT," + // 19: IDITH
                "\"PK_SCRNO\" TEXT," + // 20: PK_SCRNO
                "\"REASN\" TEXT," + // 21: REASN
                "\"RMARK\" TEXT," + // 22: RMARK
                "\"VOPERATORID\" TEXT," + // 23: VOPERATORID
                "\"DMARKDATE\" TEXT," + // 24: DMARKDATE
                "\"VAPPROVEID\" TEXT," + // 25: VAPPROVEID
                "\"DAPPROVEDATE\" TEXT," + // 26: DAPPROVEDATE
                "\"VAPPROVENOTE\" TEXT," + // 27: VAPPROVENOTE
                "\"PK_BILLTYPE\" TEXT," + // 28: PK_BILLTYPE
                "\"VDEF1\" TEXT," + // 29: VDEF1
                "\"VDEF2\" TEXT," + // 30: VDEF2
                "\"VDEF3\" TEXT," + // 31: VDEF3
                "\"VDEF4\" TEXT," + // 32: VDEF4
                "\"VDEF5\" TEXT," + // 33: VDEF5
                "\"VDEF6\" TEXT," + // 34: VDEF6
                "\"VDEF7\" TEXT," + // 35: VDEF7
                "\"VDEF8\" TEXT," + // 36: VDEF8
                "\"VDEF9\" TEXT," + // 37: VDEF9
                "\"VDEF10\" TEXT," + // 38: VDEF10
                "\"PK_CORP\" TEXT," + // 39: PK_CORP
                "\"DR\" TEXT," + // 40: DR
                "\"TS\" TEXT," + // 41: TS
                "\"PK_BUSITYPE\" TEXT," + // 42: PK_BUSITYPE
                "\"BTHNO\" TEXT," + // 43: BTHNO
                "\"STKID\" TEXT," + // 44: STKID
                "\"ORGID\" TEXT," + // 45: ORGID
                "\"OSTKID\" TEXT," + // 46: OSTKID
                "\"PITNO\" TEXT," + // 47: PITNO
                "\"FAAWT\" TEXT," + // 48: FAAWT
                "\"ACTOR\" TEXT," + // 49: ACTOR
                "\"DS\" TEXT);"); // 50: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS, which tolerates a missing table; false makes
        // execSQL fail when the table is absent. Every stored row is lost, and createTable must
        // run again before the DAO can be used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_SF_FARROW\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database abstraction.
     * The SQLiteStatement overload below binds exactly the same fields to the same indices, and
     * the two must stay identical because AbstractDao may use either.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_SF_FARROW entity) {
        // Clearing first matters because prepared statements are reused. A null field skips its
        // bind, and without this clear that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Each block below reads one getter and binds it at ordinal plus one; for example VBILLNO
        // has ordinal 1 and goes to index 2, and DS has ordinal 50 and goes to index 51.
        String PK_YZ_SF_FARROW = entity.getPK_YZ_SF_FARROW();
        // A null key leaves index 1 unbound, and with the NOT NULL primary key the write then
        // fails, so the entity must carry its key before it is saved.
        if (PK_YZ_SF_FARROW != null) {
            stmt.bindString(1, PK_YZ_SF_FARROW);
        }
 
        // Every remaining field follows the same pattern of getter, null check, then bindString at
        // ordinal plus one, so a null never overwrites a cleared slot.
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(2, VBILLNO);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(3, DBILLDATE);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(4, VBILLSTATUS);
        }
 
        String SOWNO = entity.getSOWNO();
        if (SOWNO != null) {
            stmt.bindString(5, SOWNO);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(6, PK_PIGPEN);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(7, PK_PIGFARM);
        }
 
        String PARIT = entity.getPARIT();
        if (PARIT != null) {
            stmt.bindString(8, PARIT);
        }
 
        String INHUR = entity.getINHUR();
        if (INHUR != null) {
            stmt.bindString(9, INHUR);
        }
 
        String MEINS = entity.getMEINS();
        if (MEINS != null) {
            stmt.bindString(10, MEINS);
        }
 
        // Values are bound as strings whatever they hold, so text that looks like a number is
        // stored exactly as the entity supplies it, with no parsing, rounding or validation.
        String AVGWT = entity.getAVGWT();
        if (AVGWT != null) {
            stmt.bindString(11, AVGWT);
        }
 
        String INCNT = entity.getINCNT();
        if (INCNT != null) {
            stmt.bindString(12, INCNT);
        }
 
        String FVCNT = entity.getFVCNT();
        if (FVCNT != null) {
            stmt.bindString(13, FVCNT);
        }
 
        String ILIVE = entity.getILIVE();
        if (ILIVE != null) {
            stmt.bindString(14, ILIVE);
        }
 
        String IMALE = entity.getIMALE();
        if (IMALE != null) {
            stmt.bindString(15, IMALE);
        }
 
        String IFMAL = entity.getIFMAL();
        if (IFMAL != null) {
            stmt.bindString(16, IFMAL);
        }
 
        String IWEAK = entity.getIWEAK();
        if (IWEAK != null) {
            stmt.bindString(17, IWEAK);
        }
 
        String IDERM = entity.getIDERM();
        if (IDERM != null) {
            stmt.bindString(18, IDERM);
        }
 
        String IMUMY = entity.getIMUMY();
        if (IMUMY != null) {
            stmt.bindString(19, IMUMY);
        }
 
        String IDITH = entity.getIDITH();
        if (IDITH != null) {
            stmt.bindString(20, IDITH);
        }
 
        String PK_SCRNO = entity.getPK_SCRNO();
        if (PK_SCRNO != null) {
            stmt.bindString(21, PK_SCRNO);
        }
 
        String REASN = entity.getREASN();
        if (REASN != null) {
            stmt.bindString(22, REASN);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(23, RMARK);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(24, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(25, DMARKDATE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(26, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(27, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(28, VAPPROVENOTE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(29, PK_BILLTYPE);
        }
 
        // The ten numbered VDEF fields take ordinals 29 to 38 and therefore bind indices 30 to 39,
        // in numeric order.
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(30, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(31, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(32, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(33, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(34, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(35, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(36, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(37, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(38, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(39, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(40, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(41, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(42, TS);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(43, PK_BUSITYPE);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(44, BTHNO);
        }
 
        String STKID = entity.getSTKID();
        if (STKID != null) {
            stmt.bindString(45, STKID);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(46, ORGID);
        }
 
        String OSTKID = entity.getOSTKID();
        if (OSTKID != null) {
            stmt.bindString(47, OSTKID);
        }
 
        String PITNO = entity.getPITNO();
        if (PITNO != null) {
            stmt.bindString(48, PITNO);
        }
 
        String FAAWT = entity.getFAAWT();
        if (FAAWT != null) {
            stmt.bindString(49, FAAWT);
        }
 
        String ACTOR = entity.getACTOR();
        if (ACTOR != null) {
            stmt.bindString(50, ACTOR);
        }
 
        // DS is the last field, so index 51 is the highest placeholder this method binds.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(51, DS);
        }
    }

    /**
     * Same field-to-index mapping as the DatabaseStatement overload, but applied directly to
     * Android's SQLiteStatement. Any change to one overload has to be copied into the other, or
     * rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_SF_FARROW entity) {
        // Cleared for the same reason as in the other overload: a slot skipped for a null field
        // must read as NULL, not as a leftover from the last entity bound.
        stmt.clearBindings();
 
        // The key again goes to index 1, and the same failure applies on insert when it is null.
        String PK_YZ_SF_FARROW = entity.getPK_YZ_SF_FARROW();
        if (PK_YZ_SF_FARROW != null) {
            stmt.bindString(1, PK_YZ_SF_FARROW);
        }
 
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(2, VBILLNO);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(3, DBILLDATE);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(4, VBILLSTATUS);
        }
 
        String SOWNO = entity.getSOWNO();
        if (SOWNO != null) {
            stmt.bindString(5, SOWNO);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(6, PK_PIGPEN);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(7, PK_PIGFARM);
        }
 
        String PARIT = entity.getPARIT();
        if (PARIT != null) {
            stmt.bindString(8, PARIT);
        }
 
        String INHUR = entity.getINHUR();
        if (INHUR != null) {
            stmt.bindString(9, INHUR);
        }
 
        String MEINS = entity.getMEINS();
        if (MEINS != null) {
            stmt.bindString(10, MEINS);
        }
 
        String AVGWT = entity.getAVGWT();
        if (AVGWT != null) {
            stmt.bindString(11, AVGWT);
        }
 
        String INCNT = entity.getINCNT();
        if (INCNT != null) {
            stmt.bindString(12, INCNT);
        }
 
        String FVCNT = entity.getFVCNT();
        if (FVCNT != null) {
            stmt.bindString(13, FVCNT);
        }
 
        String ILIVE = entity.getILIVE();
        if (ILIVE != null) {
            stmt.bindString(14, ILIVE);
        }
 
        String IMALE = entity.getIMALE();
        if (IMALE != null) {
            stmt.bindString(15, IMALE);
        }
 
        String IFMAL = entity.getIFMAL();
        if (IFMAL != null) {
            stmt.bindString(16, IFMAL);
        }
 
        String IWEAK = entity.getIWEAK();
        if (IWEAK != null) {
            stmt.bindString(17, IWEAK);
        }
 
        String IDERM = entity.getIDERM();
        if (IDERM != null) {
            stmt.bindString(18, IDERM);
        }
 
        String IMUMY = entity.getIMUMY();
        if (IMUMY != null) {
            stmt.bindString(19, IMUMY);
        }
 
        String IDITH = entity.getIDITH();
        if (IDITH != null) {
            stmt.bindString(20, IDITH);
        }
 
        String PK_SCRNO = entity.getPK_SCRNO();
        if (PK_SCRNO != null) {
            stmt.bindString(21, PK_SCRNO);
        }
 
        String REASN = entity.getREASN();
        if (REASN != null) {
            stmt.bindString(22, REASN);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(23, RMARK);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(24, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(25, DMARKDATE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(26, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(27, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(28, VAPPROVENOTE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(29, PK_BILLTYPE);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(30, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(31, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(32, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(33, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(34, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(35, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(36, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(37, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(38, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(39, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(40, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(41, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(42, TS);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(43, PK_BUSITYPE);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(44, BTHNO);
        }
 
        String STKID = entity.getSTKID();
        if (STKID != null) {
            stmt.bindString(45, STKID);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(46, ORGID);
        }
 
        String OSTKID = entity.getOSTKID();
        if (OSTKID != null) {
            stmt.bindString(47, OSTKID);
        }
 
        String PITNO = entity.getPITNO();
        if (PITNO != null) {
            stmt.bindString(48, PITNO);
        }
 
        String FAAWT = entity.getFAAWT();
        if (FAAWT != null) {
            stmt.bindString(49, FAAWT);
        }
 
        String ACTOR = entity.getACTOR();
        if (ACTOR != null) {
            stmt.bindString(50, ACTOR);
        }
 
        // Final bind at index 51, mirroring the end of the other overload.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(51, DS);
        }
    }

    /**
     * Reads only the key column at the cursor position given by offset, so the key of a row can be
     * had without building a whole entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // isNull is checked first so that SQL NULL comes back as Java null; with offset 3, for
        // example, the key is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_SF_FARROW readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 51 consecutive cursor columns starting at offset and passes
        // them positionally to the entity constructor, so the argument order must match both the
        // constructor's parameters and the table's column order. Offset is nonzero when these
        // columns follow others in the same row: with offset 5, PK_YZ_SF_FARROW comes from column
        // 5 and DS from column 55.
        YZ_SF_FARROW entity = new YZ_SF_FARROW( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_SF_FARROW
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VBILLNO
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DBILLDATE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VBILLSTATUS
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SOWNO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PK_PIGPEN
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PK_PIGFARM
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PARIT
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // INHUR
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // MEINS
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AVGWT
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // INCNT
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // FVCNT
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ILIVE
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // IMALE
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // IFMAL
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // IWEAK
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // IDERM
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // IMUMY
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // IDITH
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // PK_SCRNO
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // REASN
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // RMARK
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // VOPERATORID
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // DMARKDATE
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // VAPPROVEID
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // DAPPROVEDATE
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // VAPPROVENOTE
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // PK_BILLTYPE
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // VDEF1
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // VDEF2
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // VDEF3
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // VDEF4
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // VDEF5
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // VDEF6
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // VDEF7
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // VDEF8
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // VDEF9
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // VDEF10
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // PK_CORP
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // DR
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // TS
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // PK_BUSITYPE
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // BTHNO
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // STKID
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // ORGID
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // OSTKID
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // PITNO
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // FAAWT
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // ACTOR
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50) // DS
        );
        // Each field of the returned entity is either the row's string or null; no default is
        // substituted for a NULL column.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_SF_FARROW entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructor path, so a refreshed object matches what a fresh read would build. A
        // NULL column sets its field to null rather than leaving the old value in place.
        entity.setPK_YZ_SF_FARROW(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVBILLNO(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDBILLDATE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVBILLSTATUS(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSOWNO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPK_PIGPEN(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPK_PIGFARM(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPARIT(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setINHUR(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMEINS(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAVGWT(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setINCNT(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFVCNT(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setILIVE(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIMALE(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIFMAL(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIWEAK(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIDERM(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIMUMY(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIDITH(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPK_SCRNO(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setREASN(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRMARK(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVOPERATORID(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDMARKDATE(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVAPPROVEID(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDAPPROVEDATE(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVAPPROVENOTE(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPK_BILLTYPE(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVDEF1(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVDEF2(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setVDEF3(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVDEF4(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setVDEF5(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setVDEF6(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setVDEF7(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setVDEF8(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setVDEF9(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVDEF10(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPK_CORP(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setDR(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTS(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPK_BUSITYPE(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBTHNO(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setSTKID(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setORGID(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setOSTKID(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setPITNO(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setFAAWT(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setACTOR(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // DS at offset+50 is the last column read; a column added after it needs a setter call
        // here as well as an argument in the constructor path.
        entity.setDS(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_SF_FARROW entity, long rowId) {
        // The key is text supplied by the entity, not an alias of SQLite's integer rowid, so the
        // rowId from the insert is ignored and the entity's own key is returned. For example,
        // after inserting an entity keyed "A1" that gets rowId 7, the key reported is still "A1".
        return entity.getPK_YZ_SF_FARROW();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_SF_FARROW entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPK_YZ_SF_FARROW();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_SF_FARROW entity) {
        // True only when the key getter returns non-null. Unlike getKey, there is no null check on
        // the entity itself, so the argument must not be null.
        return entity.getPK_YZ_SF_FARROW() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances of this entity may be updated and
        // refreshed in place, which the readEntity overload taking an existing entity supports.
        return true;
    }
    
}
