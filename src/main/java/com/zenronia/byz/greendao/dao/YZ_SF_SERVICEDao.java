/*
 * Maps YZ_SF_SERVICE objects to and from one SQLite table with 47 TEXT columns and a string
 * primary key, building on greenDAO's AbstractDao. Writes go from the entity's getters into a
 * prepared statement through the two bindValues overloads. Reads go from a cursor row either into
 * a new object through the constructor or into an existing one through its setters. Every path
 * relies on one shared column order: Property ordinals 0 to 46, the column list in createTable,
 * cursor offsets 0 to 46 and bind indexes 1 to 47. The key comes from the entity itself rather
 * than from the SQLite row id, so it must be set before an insert.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_SF_SERVICE;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_SF_SERVICE".
*/
public class YZ_SF_SERVICEDao extends AbstractDao<YZ_SF_SERVICE, String> {

    /**
     * The same table name also appears as a quoted literal in createTable and dropTable, so
     * renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "YZ_SF_SERVICE";

    /**
     * Properties of entity YZ_SF_SERVICE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, equal to the cursor offset readEntity uses for
         * this column when offset is 0. The fourth argument, true, marks this as the primary key,
         * and this is the only property in the class with that flag.
         */
        public final static Property PK_YZ_SF_SERVICE = new Property(0, String.class, "PK_YZ_SF_SERVICE", true, "PK_YZ_SF_SERVICE");
        /**
         * Each non-key property uses its column name as its Java property name too, so query
         * conditions built from these constants name the quoted columns exactly as createTable
         * declares them.
         */
        public final static Property VBILLNO = new Property(1, String.class, "VBILLNO", false, "VBILLNO");
        /**
         * Dates are held as String and stored as TEXT, so ordering or range conditions on this
         * property compare characters, not time values. Results follow time order only if every
         * stored value uses the same fixed-width layout.
         */
        public final static Property DBILLDATE = new Property(2, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property VBILLSTATUS = new Property(3, String.class, "VBILLSTATUS", false, "VBILLSTATUS");
        public final static Property SOWNO = new Property(4, String.class, "SOWNO", false, "SOWNO");
        public final static Property BORNO = new Property(5, String.class, "BORNO", false, "BORNO");
        /**
         * Despite the PK prefix, the key flag here is false, as it is for PK_PIGPEN, PK_SCRNO,
         * PK_BILLTYPE, PK_CORP and PK_BUSITYPE. These are ordinary nullable columns, and only
         * ordinal 0 identifies a row.
         */
        public final static Property PK_PIGFARM = new Property(6, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property PK_PIGPEN = new Property(7, String.class, "PK_PIGPEN", false, "PK_PIGPEN");
        public final static Property MATTP = new Property(8, String.class, "MATTP", false, "MATTP");
        public final static Property SCORE = new Property(9, String.class, "SCORE", false, "SCORE");
        public final static Property REGNM = new Property(10, String.class, "REGNM", false, "REGNM");
        public final static Property TGAPM = new Property(11, String.class, "TGAPM", false, "TGAPM");
        public final static Property TGSUP = new Property(12, String.class, "TGSUP", false, "TGSUP");
        public final static Property TGPUR = new Property(13, String.class, "TGPUR", false, "TGPUR");
        public final static Property ACTOR = new Property(14, String.class, "ACTOR", false, "ACTOR");
        public final static Property PK_SCRNO = new Property(15, String.class, "PK_SCRNO", false, "PK_SCRNO");
        public final static Property RMARK = new Property(16, String.class, "RMARK", false, "RMARK");
        public final static Property VOPERATORID = new Property(17, String.class, "VOPERATORID", false, "VOPERATORID");
        public final static Property DMARKDATE = new Property(18, String.class, "DMARKDATE", false, "DMARKDATE");
        public final static Property VAPPROVEID = new Property(19, String.class, "VAPPROVEID", false, "VAPPROVEID");
        public final static Property DAPPROVEDATE = new Property(20, String.class, "DAPPROVEDATE", false, "DAPPROVEDATE");
        public final static Property VAPPROVENOTE = new Property(21, String.class, "VAPPROVENOTE", false, "VAPPROVENOTE");
        public final static Property PK_BILLTYPE = new Property(22, String.class, "PK_BILLTYPE", false, "PK_BILLTYPE");
        /**
         * The ten VDEF properties take ordinals 23 through 32 with no gaps, which the bindValues
         * overloads map to parameter indexes 24 through 33.
         */
        public final static Property VDEF1 = new Property(23, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(24, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(25, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(26, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(27, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(28, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(29, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(30, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(31, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(32, String.class, "VDEF10", false, "VDEF10");
        public final static Property PK_CORP = new Property(33, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property DR = new Property(34, String.class, "DR", false, "DR");
        public final static Property TS = new Property(35, String.class, "TS", false, "TS");
        public final static Property PK_BUSITYPE = new Property(36, String.class, "PK_BUSITYPE", false, "PK_BUSITYPE");
        public final static Property STKID = new Property(37, String.class, "STKID", false, "STKID");
        public final static Property ORGID = new Property(38, String.class, "ORGID", false, "ORGID");
        public final static Property SERVICECURPT = new Property(39, String.class, "SERVICECURPT", false, "SERVICECURPT");
        public final static Property SERVICETYPE = new Property(40, String.class, "SERVICETYPE", false, "SERVICETYPE");
        public final static Property BATCH = new Property(41, String.class, "BATCH", false, "BATCH");
        public final static Property BATCHID = new Property(42, String.class, "BATCHID", false, "BATCHID");
        public final static Property SECONDTIME = new Property(43, String.class, "SECONDTIME", false, "SECONDTIME");
        public final static Property THIRDTIME = new Property(44, String.class, "THIRDTIME", false, "THIRDTIME");
        public final static Property BREEDINGTYPE = new Property(45, String.class, "BREEDINGTYPE", false, "BREEDINGTYPE");
        /**
         * DS holds the last ordinal, 46. A new column has to take ordinal 47, be appended at the
         * end of the createTable list, be bound at index 48 in both bindValues overloads and be
         * read at offset + 47 in both readEntity methods. Otherwise values shift into neighbouring
         * columns.
         */
        public final static Property DS = new Property(46, String.class, "DS", false, "DS");
    }


    /**
     * Passes only the configuration to the base class, so this DAO is built without a session.
     */
    public YZ_SF_SERVICEDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to the base class, along with the configuration that carries the
     * table and column metadata.
     */
    public YZ_SF_SERVICEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL well formed, giving CREATE TABLE IF NOT
        // EXISTS "YZ_SF_SERVICE". With false the prefix is empty, and running it against a
        // database that already has the table makes SQLite report an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are double-quoted so SQLite reads them as identifiers exactly as written. Only the
        // key column is NOT NULL, and the other 46 accept NULL, which is why bindValues may leave
        // parameters unbound and readEntity checks isNull for each column. The order of this list
        // fixes the positions that the cursor offsets rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_SF_SERVICE\" (" + //
                "\"PK_YZ_SF_SERVICE\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_SF_SERVICE
                "\"VBILLNO\" TEXT," + // 1: VBILLNO
                "\"DBILLDATE\" TEXT," + // 2: DBILLDATE
                "\"VBILLSTATUS\" TEXT," + // 3: VBILLSTATUS
                "\"SOWNO\" TEXT," + // 4: SOWNO
                "\"BORNO\" TEXT," + // 5: BORNO
                "\"PK_PIGFARM\" TEXT," + // 6: PK_PIGFARM
                "\"PK_PIGPEN\" TEXT," + // 7: PK_PIGPEN
                "\"MATTP\" TEXT," + // 8: MATTP
                "\"SCORE\" TEXT," + // 9: SCORE
                "\"REGNM\" TEXT," + // 10: REGNM
                "\"TGAPM\" TEXT," + // 11: TGAPM
                "\"TGSUP\" TEXT," + // 12: TGSUP
                "\"TGPUR\" TEXT," + // 13: TGPUR
                "\"ACTOR\" TEXT," + // 14: ACTOR
                "\"PK_SCRNO\" TEXT," + // 15: PK_SCRNO
                "\"RMARK\" TEXT," + // 16: RMARK
                "\"VOPERATORID\" TEXT," + // 17: VOPERATORID
                "\"DMARKDATE\" TEXT," + // 18: DMARKDATE
                "\"VAPPROVEID\" TEXT," + // 19: VAPPROVEID
                "\"DAPPROVEDATE\" TEXT," + // 20: DAPPROVEDATE
                "\"VAPPROVENOTE\" TEXT," + // 21: VAPPROVENOTE
                "\"PK_BILLTYPE\" TEXT," + // 22: PK_BILLTYPE
                "\"VDEF1\" TEXT," + // 23: VDEF1
                "\"VDEF2\" TEXT," + // 24: VDEF2
                "\"VDEF3\" TEXT," + // 25: VDEF3
                "\"VDEF4\" TEXT," + // 26: VDEF4
                "\"VDEF5\" TEXT," + // 27: VDEF5
                "\"VDEF6\" TEXT," + // 28: VDEF6
                "\"VDEF7\" TEXT," + // 29: VDEF7
                "\"VDEF8\" TEXT," + // 30: VDEF8
                "\"VDEF9\" TEXT," + // 31: VDEF9
                "\"VDEF10\" TEXT," + // 32: VDEF10
                "\"PK_CORP\" TEXT," + // 33: PK_CORP
                "\"DR\" TEXT," + // 34: DR
                "\"TS\" TEXT," + // 35: TS
                "\"PK_BUSITYPE\" TEXT," + // 36: PK_BUSITYPE
                "\"STKID\" TEXT," + // 37: STKID
                "\"ORGID\" TEXT," + // 38: ORGID
                "\"SERVICECURPT\" TEXT," + // 39: SERVICECURPT
                "\"SERVICETYPE\" TEXT," + // 40: SERVICETYPE
                "\"BATCH\" TEXT," + // 41: BATCH
                "\"BATCHID\" TEXT," + // 42: BATCHID
                "\"SECONDTIME\" TEXT," + // 43: SECONDTIME
                "\"THIRDTIME\" TEXT," + // 44: THIRDTIME
                "\"BREEDINGTYPE\" TEXT," + // 45: BREEDINGTYPE
                "\"DS\" TEXT);"); // 46: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Mirrors createTable. With ifExists true the SQL is DROP TABLE IF EXISTS "YZ_SF_SERVICE",
        // which does nothing when the table is absent, while false makes a missing table an error.
        // Dropping removes every stored row along with the schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_SF_SERVICE\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's 47 fields into a statement whose parameters follow the createTable
     * column order. SQL parameters are 1-based, so ordinal n is bound at n + 1: the key, ordinal
     * 0, goes to index 1, and DS, ordinal 46, goes to index 47.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_SF_SERVICE entity) {
        // The statement can be reused for successive entities, and clearing first resets every
        // parameter to NULL. A field skipped below because it is null then stores NULL instead of
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        String PK_YZ_SF_SERVICE = entity.getPK_YZ_SF_SERVICE();
        // A null key is left unbound, so index 1 stays NULL and the NOT NULL constraint on the key
        // column makes SQLite reject the insert instead of storing a keyless row.
        if (PK_YZ_SF_SERVICE != null) {
            stmt.bindString(1, PK_YZ_SF_SERVICE);
        }
 
        // VBILLNO is ordinal 1 and binds at 2. This block and every one after it skip null values,
        // leaving the cleared parameter to store NULL in that column.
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
 
        String BORNO = entity.getBORNO();
        if (BORNO != null) {
            stmt.bindString(6, BORNO);
        }
 
        // PK_PIGFARM is ordinal 6 and so parameter 7. In every block the index is the ordinal plus
        // one, which is the quickest check after any edit.
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(7, PK_PIGFARM);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(8, PK_PIGPEN);
        }
 
        String MATTP = entity.getMATTP();
        if (MATTP != null) {
            stmt.bindString(9, MATTP);
        }
 
        String SCORE = entity.getSCORE();
        if (SCORE != null) {
            stmt.bindString(10, SCORE);
        }
 
        String REGNM = entity.getREGNM();
        if (REGNM != null) {
            stmt.bindString(11, REGNM);
        }
 
        String TGAPM = entity.getTGAPM();
        if (TGAPM != null) {
            stmt.bindString(12, TGAPM);
        }
 
        String TGSUP = entity.getTGSUP();
        if (TGSUP != null) {
            stmt.bindString(13, TGSUP);
        }
 
        String TGPUR = entity.getTGPUR();
        if (TGPUR != null) {
            stmt.bindString(14, TGPUR);
        }
 
        String ACTOR = entity.getACTOR();
        if (ACTOR != null) {
            stmt.bindString(15, ACTOR);
        }
 
        String PK_SCRNO = entity.getPK_SCRNO();
        if (PK_SCRNO != null) {
            stmt.bindString(16, PK_SCRNO);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(17, RMARK);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(18, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(19, DMARKDATE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(20, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(21, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(22, VAPPROVENOTE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(23, PK_BILLTYPE);
        }
 
        // VDEF1 is ordinal 23 and is bound at 24, and the VDEF run continues without gaps up to
        // VDEF10 at index 33.
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(24, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(25, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(26, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(27, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(28, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(29, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(30, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(31, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(32, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(33, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(34, PK_CORP);
        }
 
        // DR, ordinal 34, goes to index 35, and TS, ordinal 35, goes to index 36. Both are passed
        // through as plain strings with no conversion.
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(35, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(36, TS);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(37, PK_BUSITYPE);
        }
 
        String STKID = entity.getSTKID();
        if (STKID != null) {
            stmt.bindString(38, STKID);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(39, ORGID);
        }
 
        // SERVICECURPT, ordinal 39, binds at 40. The fields from here to DS follow the last
        // columns of createTable one for one.
        String SERVICECURPT = entity.getSERVICECURPT();
        if (SERVICECURPT != null) {
            stmt.bindString(40, SERVICECURPT);
        }
 
        String SERVICETYPE = entity.getSERVICETYPE();
        if (SERVICETYPE != null) {
            stmt.bindString(41, SERVICETYPE);
        }
 
        String BATCH = entity.getBATCH();
        if (BATCH != null) {
            stmt.bindString(42, BATCH);
        }
 
        String BATCHID = entity.getBATCHID();
        if (BATCHID != null) {
            stmt.bindString(43, BATCHID);
        }
 
        String SECONDTIME = entity.getSECONDTIME();
        if (SECONDTIME != null) {
            stmt.bindString(44, SECONDTIME);
        }
 
        String THIRDTIME = entity.getTHIRDTIME();
        if (THIRDTIME != null) {
            stmt.bindString(45, THIRDTIME);
        }
 
        String BREEDINGTYPE = entity.getBREEDINGTYPE();
        if (BREEDINGTYPE != null) {
            stmt.bindString(46, BREEDINGTYPE);
        }
 
        // DS closes the list at index 47, which equals the column count, so the statement needs 47
        // parameters in column order for these indexes to line up.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(47, DS);
        }
    }

    /**
     * Applies the same mapping as the overload above, but to Android's SQLiteStatement instead of
     * greenDAO's DatabaseStatement. The two bodies must keep identical indexes and order, or rows
     * written through one overload would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_SF_SERVICE entity) {
        // Clears for the same reason as the other overload: otherwise a reused statement keeps the
        // previous entity's bound values wherever this entity has null.
        stmt.clearBindings();
 
        String PK_YZ_SF_SERVICE = entity.getPK_YZ_SF_SERVICE();
        // Here too a null key stays unbound, so an insert fails on the NOT NULL key column.
        if (PK_YZ_SF_SERVICE != null) {
            stmt.bindString(1, PK_YZ_SF_SERVICE);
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
 
        String BORNO = entity.getBORNO();
        if (BORNO != null) {
            stmt.bindString(6, BORNO);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(7, PK_PIGFARM);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(8, PK_PIGPEN);
        }
 
        String MATTP = entity.getMATTP();
        if (MATTP != null) {
            stmt.bindString(9, MATTP);
        }
 
        String SCORE = entity.getSCORE();
        if (SCORE != null) {
            stmt.bindString(10, SCORE);
        }
 
        String REGNM = entity.getREGNM();
        if (REGNM != null) {
            stmt.bindString(11, REGNM);
        }
 
        String TGAPM = entity.getTGAPM();
        if (TGAPM != null) {
            stmt.bindString(12, TGAPM);
        }
 
        String TGSUP = entity.getTGSUP();
        if (TGSUP != null) {
            stmt.bindString(13, TGSUP);
        }
 
        String TGPUR = entity.getTGPUR();
        if (TGPUR != null) {
            stmt.bindString(14, TGPUR);
        }
 
        String ACTOR = entity.getACTOR();
        if (ACTOR != null) {
            stmt.bindString(15, ACTOR);
        }
 
        String PK_SCRNO = entity.getPK_SCRNO();
        if (PK_SCRNO != null) {
            stmt.bindString(16, PK_SCRNO);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(17, RMARK);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(18, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(19, DMARKDATE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(20, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(21, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(22, VAPPROVENOTE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(23, PK_BILLTYPE);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(24, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(25, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(26, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(27, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(28, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(29, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(30, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(31, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(32, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(33, VDEF10);
        }
 
        // PK_CORP, ordinal 33, is bound at 34. The blocks in this overload match the first
        // overload index for index.
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(34, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(35, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(36, TS);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(37, PK_BUSITYPE);
        }
 
        String STKID = entity.getSTKID();
        if (STKID != null) {
            stmt.bindString(38, STKID);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(39, ORGID);
        }
 
        String SERVICECURPT = entity.getSERVICECURPT();
        if (SERVICECURPT != null) {
            stmt.bindString(40, SERVICECURPT);
        }
 
        String SERVICETYPE = entity.getSERVICETYPE();
        if (SERVICETYPE != null) {
            stmt.bindString(41, SERVICETYPE);
        }
 
        String BATCH = entity.getBATCH();
        if (BATCH != null) {
            stmt.bindString(42, BATCH);
        }
 
        // BATCHID, ordinal 42, binds at 43, right after BATCH at 42, keeping the createTable
        // order.
        String BATCHID = entity.getBATCHID();
        if (BATCHID != null) {
            stmt.bindString(43, BATCHID);
        }
 
        String SECONDTIME = entity.getSECONDTIME();
        if (SECONDTIME != null) {
            stmt.bindString(44, SECONDTIME);
        }
 
        String THIRDTIME = entity.getTHIRDTIME();
        if (THIRDTIME != null) {
            stmt.bindString(45, THIRDTIME);
        }
 
        String BREEDINGTYPE = entity.getBREEDINGTYPE();
        if (BREEDINGTYPE != null) {
            stmt.bindString(46, BREEDINGTYPE);
        }
 
        // As in the other overload, DS ends the list at index 47.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(47, DS);
        }
    }

    /**
     * Reads only the key from the cursor. offset is where this table's columns begin in the row:
     * with offset 0 the key is column 0, and with offset 10 it is column 10. A NULL column yields
     * null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_SF_SERVICE readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from 47 consecutive columns starting at offset. Constructor
        // arguments are positional, so their order must match the ordinals; with offset 0, column
        // 1 becomes VBILLNO and column 46 becomes DS. Each isNull check turns SQL NULL into a Java
        // null explicitly.
        YZ_SF_SERVICE entity = new YZ_SF_SERVICE( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_SF_SERVICE
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VBILLNO
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DBILLDATE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VBILLSTATUS
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SOWNO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BORNO
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PK_PIGFARM
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PK_PIGPEN
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MATTP
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // SCORE
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // REGNM
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // TGAPM
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // TGSUP
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // TGPUR
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ACTOR
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // PK_SCRNO
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // RMARK
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // VOPERATORID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // DMARKDATE
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // VAPPROVEID
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // DAPPROVEDATE
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // VAPPROVENOTE
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // PK_BILLTYPE
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // VDEF1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // VDEF2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // VDEF3
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // VDEF4
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // VDEF5
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // VDEF6
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // VDEF7
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // VDEF8
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // VDEF9
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // VDEF10
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // PK_CORP
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // DR
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // TS
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // PK_BUSITYPE
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // STKID
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // ORGID
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // SERVICECURPT
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // SERVICETYPE
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // BATCH
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // BATCHID
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // SECONDTIME
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // THIRDTIME
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // BREEDINGTYPE
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // DS
        );
        // This method always builds a new object and does not look up or reuse existing ones.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_SF_SERVICE entity, int offset) {
        // Overwrites every field of an existing entity from the row, the key included. A column
        // that is NULL sets its field to null rather than keeping the old value, so after the call
        // the object mirrors the row.
        entity.setPK_YZ_SF_SERVICE(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVBILLNO(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDBILLDATE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVBILLSTATUS(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSOWNO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBORNO(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPK_PIGFARM(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPK_PIGPEN(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMATTP(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSCORE(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setREGNM(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTGAPM(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTGSUP(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // With offset 0, column 13 becomes TGPUR, the same position the constructor form uses for
        // that field.
        entity.setTGPUR(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setACTOR(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPK_SCRNO(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRMARK(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVOPERATORID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDMARKDATE(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVAPPROVEID(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDAPPROVEDATE(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVAPPROVENOTE(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPK_BILLTYPE(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Uses the same offset arithmetic as the constructor form: offset 0 maps column 23 to
        // VDEF1. Because every field is a String, an offset shifted by one would silently swap
        // neighbouring values, and no type check would catch it.
        entity.setVDEF1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVDEF2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVDEF3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVDEF4(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVDEF5(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVDEF6(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVDEF7(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVDEF8(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setVDEF9(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVDEF10(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // With offset 5, PK_CORP comes from column 38, since 5 + 33 = 38. Every setter here adds
        // the same offset.
        entity.setPK_CORP(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setDR(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTS(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPK_BUSITYPE(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSTKID(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setORGID(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setSERVICECURPT(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setSERVICETYPE(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setBATCH(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setBATCHID(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSECONDTIME(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setTHIRDTIME(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBREEDINGTYPE(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // DS is read from offset + 46, the last of the 47 columns.
        entity.setDS(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_SF_SERVICE entity, long rowId) {
        // rowId is ignored because the key is the entity's own string field, not the SQLite row
        // id. The value returned is whatever key the entity held when it was inserted.
        return entity.getPK_YZ_SF_SERVICE();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_SF_SERVICE entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getPK_YZ_SF_SERVICE();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_SF_SERVICE entity) {
        // Unlike getKey, this has no null check, so passing null throws NullPointerException. An
        // entity counts as keyed as soon as its key field is not null.
        return entity.getPK_YZ_SF_SERVICE() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true reports that rows of this table can be updated in place, matched by the
        // string key from getKey.
        return true;
    }
    
}
