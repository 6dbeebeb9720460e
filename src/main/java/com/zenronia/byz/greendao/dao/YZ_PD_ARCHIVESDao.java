/*
 * Maps YZ_PD_ARCHIVES entities to and from a SQLite table of the same name through greenDAO, with
 * one String field per TEXT column and a text primary key. The static Properties give each column
 * an ordinal, and that ordinal ties three places together: the column order in createTable, the
 * 1-based parameter positions in both bindValues methods (ordinal plus one), and the cursor
 * positions read by readKey and both readEntity methods (offset plus ordinal). greenDAO's
 * AbstractDao calls bindValues when writing and readEntity when loading. It calls getKey, hasKey
 * and updateKeyAfterInsert to track each entity's identity.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_PD_ARCHIVES;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_PD_ARCHIVES".
*/
public class YZ_PD_ARCHIVESDao extends AbstractDao<YZ_PD_ARCHIVES, String> {

    /**
     * Table name constant. createTable and dropTable spell the same name again inside quotes, so
     * renaming the table means changing all three strings together.
     */
    public static final String TABLENAME = "YZ_PD_ARCHIVES";

    /**
     * Properties of entity YZ_PD_ARCHIVES.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, and the only property whose primary-key flag is true, so greenDAO treats this
         * String as the entity key. Its column is read at cursor offset+0 and bound at statement
         * position 1.
         */
        public final static Property PK_YZ_PD_ARCHIVES = new Property(0, String.class, "PK_YZ_PD_ARCHIVES", true, "PK_YZ_PD_ARCHIVES");
        /**
         * Each later property takes the next ordinal and uses the same text for its field name and
         * its column name. Inserting a column in the middle would shift every later ordinal, bind
         * position and cursor offset, so all the methods below would have to change together.
         */
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property INDNO = new Property(2, String.class, "INDNO", false, "INDNO");
        public final static Property CRFID = new Property(3, String.class, "CRFID", false, "CRFID");
        /**
         * PK_PIGPEN at ordinal 4, like PK_PIGFARM, PK_BREED, PK_STRAN, PK_VTYPE, PK_PREST,
         * PK_STATE, PK_BILLTYPE and PK_CORP, has a false primary-key flag. In queries these are
         * ordinary nullable properties.
         */
        public final static Property PK_PIGPEN = new Property(4, String.class, "PK_PIGPEN", false, "PK_PIGPEN");
        public final static Property CFARM = new Property(5, String.class, "CFARM", false, "CFARM");
        public final static Property PK_BREED = new Property(6, String.class, "PK_BREED", false, "PK_BREED");
        public final static Property PK_STRAN = new Property(7, String.class, "PK_STRAN", false, "PK_STRAN");
        public final static Property TGSEX = new Property(8, String.class, "TGSEX", false, "TGSEX");
        public final static Property PK_VTYPE = new Property(9, String.class, "PK_VTYPE", false, "PK_VTYPE");
        public final static Property SRCNO = new Property(10, String.class, "SRCNO", false, "SRCNO");
        /**
         * Worked mapping for one column: BIRTH has ordinal 11, so createTable lists it twelfth,
         * bindValues binds it at position 12, and readEntity reads it from cursor offset+11.
         */
        public final static Property BIRTH = new Property(11, String.class, "BIRTH", false, "BIRTH");
        public final static Property INFRM = new Property(12, String.class, "INFRM", false, "INFRM");
        public final static Property INGRP = new Property(13, String.class, "INGRP", false, "INGRP");
        public final static Property BFARM = new Property(14, String.class, "BFARM", false, "BFARM");
        public final static Property BRHWT = new Property(15, String.class, "BRHWT", false, "BRHWT");
        public final static Property PARIT = new Property(16, String.class, "PARIT", false, "PARIT");
        public final static Property CURPT = new Property(17, String.class, "CURPT", false, "CURPT");
        public final static Property PK_PREST = new Property(18, String.class, "PK_PREST", false, "PK_PREST");
        public final static Property PK_STATE = new Property(19, String.class, "PK_STATE", false, "PK_STATE");
        public final static Property WEADT = new Property(20, String.class, "WEADT", false, "WEADT");
        public final static Property WEADY = new Property(21, String.class, "WEADY", false, "WEADY");
        public final static Property WEAWT = new Property(22, String.class, "WEAWT", false, "WEAWT");
        public final static Property ILIVE = new Property(23, String.class, "ILIVE", false, "ILIVE");
        public final static Property ILEFT = new Property(24, String.class, "ILEFT", false, "ILEFT");
        public final static Property IRGHT = new Property(25, String.class, "IRGHT", false, "IRGHT");
        public final static Property WG21D = new Property(26, String.class, "WG21D", false, "WG21D");
        public final static Property GENNM = new Property(27, String.class, "GENNM", false, "GENNM");
        public final static Property TGCOR = new Property(28, String.class, "TGCOR", false, "TGCOR");
        public final static Property OTFRM = new Property(29, String.class, "OTFRM", false, "OTFRM");
        public final static Property OTWGT = new Property(30, String.class, "OTWGT", false, "OTWGT");
        public final static Property OTRSN = new Property(31, String.class, "OTRSN", false, "OTRSN");
        /**
         * Ordinals 32 to 45 form a run of fourteen String columns, bound at positions 33 to 46.
         * Like every column here they hold text, and this DAO does no parsing or type conversion
         * on them.
         */
        public final static Property FTHNO = new Property(32, String.class, "FTHNO", false, "FTHNO");
        public final static Property MTHNO = new Property(33, String.class, "MTHNO", false, "MTHNO");
        public final static Property FGFNO = new Property(34, String.class, "FGFNO", false, "FGFNO");
        public final static Property FGMNO = new Property(35, String.class, "FGMNO", false, "FGMNO");
        public final static Property MGFNO = new Property(36, String.class, "MGFNO", false, "MGFNO");
        public final static Property MGMNO = new Property(37, String.class, "MGMNO", false, "MGMNO");
        public final static Property FGFFO = new Property(38, String.class, "FGFFO", false, "FGFFO");
        public final static Property FGFMO = new Property(39, String.class, "FGFMO", false, "FGFMO");
        public final static Property FGMFO = new Property(40, String.class, "FGMFO", false, "FGMFO");
        public final static Property FGMMO = new Property(41, String.class, "FGMMO", false, "FGMMO");
        public final static Property MGFFO = new Property(42, String.class, "MGFFO", false, "MGFFO");
        public final static Property MGFMO = new Property(43, String.class, "MGFMO", false, "MGFMO");
        public final static Property MGMFO = new Property(44, String.class, "MGMFO", false, "MGMFO");
        public final static Property MGMMO = new Property(45, String.class, "MGMMO", false, "MGMMO");
        public final static Property BTHNO = new Property(46, String.class, "BTHNO", false, "BTHNO");
        public final static Property RMARK = new Property(47, String.class, "RMARK", false, "RMARK");
        /**
         * VBILLSTATUS through VAPPROVENOTE take ordinals 48 to 56. Any Property here can go into a
         * QueryBuilder condition; for example, Properties.VBILLNO.eq(value) compares against the
         * VBILLNO column.
         */
        public final static Property VBILLSTATUS = new Property(48, String.class, "VBILLSTATUS", false, "VBILLSTATUS");
        public final static Property VOPERATORID = new Property(49, String.class, "VOPERATORID", false, "VOPERATORID");
        public final static Property DMARKDATE = new Property(50, String.class, "DMARKDATE", false, "DMARKDATE");
        public final static Property DBILLDATE = new Property(51, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property VBILLNO = new Property(52, String.class, "VBILLNO", false, "VBILLNO");
        public final static Property PK_BILLTYPE = new Property(53, String.class, "PK_BILLTYPE", false, "PK_BILLTYPE");
        public final static Property VAPPROVEID = new Property(54, String.class, "VAPPROVEID", false, "VAPPROVEID");
        public final static Property DAPPROVEDATE = new Property(55, String.class, "DAPPROVEDATE", false, "DAPPROVEDATE");
        public final static Property VAPPROVENOTE = new Property(56, String.class, "VAPPROVENOTE", false, "VAPPROVENOTE");
        /**
         * VDEF1 to VDEF10 occupy ordinals 57 to 66, so their bind positions run from 58 to 67, and
         * PK_CORP follows at ordinal 67.
         */
        public final static Property VDEF1 = new Property(57, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(58, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(59, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(60, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(61, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(62, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(63, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(64, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(65, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(66, String.class, "VDEF10", false, "VDEF10");
        public final static Property PK_CORP = new Property(67, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property DR = new Property(68, String.class, "DR", false, "DR");
        public final static Property TS = new Property(69, String.class, "TS", false, "TS");
        public final static Property ORGID = new Property(70, String.class, "ORGID", false, "ORGID");
        public final static Property OPERATION = new Property(71, String.class, "OPERATION", false, "OPERATION");
        /**
         * DS is the last property, at ordinal 72, which gives 73 columns in all. The highest bind
         * position is therefore 73, and the highest cursor column read is offset+72.
         */
        public final static Property DS = new Property(72, String.class, "DS", false, "DS");
    }


    /**
     * Builds a DAO from the table configuration alone and passes no session to the superclass.
     */
    public YZ_PD_ARCHIVESDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO tied to a DaoSession as well as its configuration. DaoSession is not imported,
     * so it is declared in this same package.
     */
    public YZ_PD_ARCHIVESDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does nothing. When it is false, a second call
        // makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is declared TEXT, and only the key carries PRIMARY KEY NOT NULL, so all
        // other columns accept NULL. The key is TEXT rather than INTEGER PRIMARY KEY, so it is not
        // an alias of SQLite's rowid; that is why updateKeyAfterInsert ignores the row id. The
        // identifiers are double-quoted, so SQLite uses the names exactly as written.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_PD_ARCHIVES\" (" + //
                "\"PK_YZ_PD_ARCHIVES\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_PD_ARCHIVES
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"INDNO\" TEXT," + // 2: INDNO
                "\"CRFID\" TEXT," + // 3: CRFID
                "\"PK_PIGPEN\" TEXT," + // 4: PK_PIGPEN
                "\"CFARM\" TEXT," + // 5: CFARM
                "\"PK_BREED\" TEXT," + // 6: PK_BREED
                "\"PK_STRAN\" TEXT," + // 7: PK_STRAN
                "\"TGSEX\" TEXT," + // 8: TGSEX
                "\"PK_VTYPE\" TEXT," + // 9: PK_VTYPE
                "\"SRCNO\" TEXT," + // 10: SRCNO
                "\"BIRTH\" TEXT," + // 11: BIRTH
                "\"INFRM\" TEXT," + // 12: INFRM
                "\"INGRP\" TEXT," + // 13: INGRP
                "\"BFARM\" TEXT," + // 14: BFARM
                "\"BRHWT\" TEXT," + // 15: BRHWT
                "\"PARIT\" TEXT," + // 16: PARIT
                "\"CURPT\" TEXT," + // 17: CURPT
                "\"PK_PREST\" TEXT," + // 18: PK_PREST
                "\"PK_STATE\" TEXT," + // 19: PK_STATE
                "\"WEADT\" TEXT," + // 20: WEADT
                "\"WEADY\" TEXT," + // 21: WEADY
                "\"WEAWT\" TEXT," + // 22: WEAWT
                "\"ILIVE\" TEXT," + // 23: ILIVE
                "\"ILEFT\" TEXT," + // 24: ILEFT
                "\"IRGHT\" TEXT," + // 25: IRGHT
                "\"WG21D\" TEXT," + // 26: WG21D
                "\"GENNM\" TEXT," + // 27: GENNM
                "\"TGCOR\" TEXT," + // 28: TGCOR
                "\"OTFRM\" TEXT," + // 29: OTFRM
                "\"OTWGT\" TEXT," + // 30: OTWGT
                "\"OTRSN\" TEXT," + // 31: OTRSN
                "\"FTHNO\" TEXT," + // 32: FTHNO
                "\"MTHNO\" TEXT," + // 33: MTHNO
                "\"FGFNO\" TEXT," + // 34: FGFNO
                "\"FGMNO\" TEXT," + // 35: FGMNO
                "\"MGFNO\" TEXT," + // 36: MGFNO
                "\"MGMNO\" TEXT," + // 37: MGMNO
                "\"FGFFO\" TEXT," + // 38: FGFFO
                "\"FGFMO\" TEXT," + // 39: FGFMO
                "\"FGMFO\" TEXT," + // 40: FGMFO
                "\"FGMMO\" TEXT," + // 41: FGMMO
                "\"MGFFO\" TEXT," + // 42: MGFFO
                "\"MGFMO\" TEXT," + // 43: MGFMO
                "\"MGMFO\" TEXT," + // 44: MGMFO
                "\"MGMMO\" TEXT," + // 45: MGMMO
                "\"BTHNO\" TEXT," + // 46: BTHNO
                "\"RMARK\" TEXT," + // 47: RMARK
                "\"VBILLSTATUS\" TEXT," + // 48: VBILLSTATUS
                "\"VOPERATORID\" TEXT," + // 49: VOPERATORID
                "\"DMARKDATE\" TEXT," + // 50: DMARKDATE
                "\"DBILLDATE\" TEXT," + // 51: DBILLDATE
                "\"VBILLNO\" TEXT," + // 52: VBILLNO
                "\"PK_BILLTYPE\" TEXT," + // 53: PK_BILLTYPE
                "\"VAPPROVEID\" TEXT," + // 54: VAPPROVEID
                "\"DAPPROVEDATE\" TEXT," + // 55: DAPPROVEDATE
                "\"VAPPROVENOTE\" TEXT," + // 56: VAPPROVENOTE
                "\"VDEF1\" TEXT," + // 57: VDEF1
                "\"VDEF2\" TEXT," + // 58: VDEF2
                "\"VDEF3\" TEXT," + // 59: VDEF3
                "\"VDEF4\" TEXT," + // 60: VDEF4
                "\"VDEF5\" TEXT," + // 61: VDEF5
                "\"VDEF6\" TEXT," + // 62: VDEF6
                "\"VDEF7\" TEXT," + // 63: VDEF7
                "\"VDEF8\" TEXT," + // 64: VDEF8
                "\"VDEF9\" TEXT," + // 65: VDEF9
                "\"VDEF10\" TEXT," + // 66: VDEF10
                "\"PK_CORP\" TEXT," + // 67: PK_CORP
                "\"DR\" TEXT," + // 68: DR
                "\"TS\" TEXT," + // 69: TS
                "\"ORGID\" TEXT," + // 70: ORGID
                "\"OPERATION\" TEXT," + // 71: OPERATION
                "\"DS\" TEXT);"); // 72: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent does nothing. Without it,
        // SQLite raises an error for the missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_PD_ARCHIVES\"";
        // The table and every row stored in it are removed together. This method copies nothing
        // out before the drop.
        db.execSQL(sql);
    }

    /**
     * Copies an entity's 73 fields into a prepared greenDAO statement, one position per column.
     * Position n takes the field whose ordinal is n-1; for example, PK_PIGFARM (ordinal 1) goes to
     * position 2. A null field is skipped, which leaves its parameter NULL after clearBindings.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_PD_ARCHIVES entity) {
        // Statements are reused from one entity to the next, so earlier values must be cleared
        // first. Without this step, a field that is null now would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // The key goes to position 1. If the key is null, the parameter stays NULL, and the NOT
        // NULL constraint from createTable makes SQLite reject the row.
        String PK_YZ_PD_ARCHIVES = entity.getPK_YZ_PD_ARCHIVES();
        if (PK_YZ_PD_ARCHIVES != null) {
            stmt.bindString(1, PK_YZ_PD_ARCHIVES);
        }
 
        // Every block below follows the same pattern: call the getter once and bind the String at
        // position ordinal+1 only if it is non-null. An empty string is still bound, as empty text
        // rather than NULL.
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(3, INDNO);
        }
 
        String CRFID = entity.getCRFID();
        if (CRFID != null) {
            stmt.bindString(4, CRFID);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(5, PK_PIGPEN);
        }
 
        // CFARM binds at 6, from ordinal 5. Holding the value in a local means the getter runs
        // once, even though the value is used twice: once for the null test and once for the bind.
        String CFARM = entity.getCFARM();
        if (CFARM != null) {
            stmt.bindString(6, CFARM);
        }
 
        String PK_BREED = entity.getPK_BREED();
        if (PK_BREED != null) {
            stmt.bindString(7, PK_BREED);
        }
 
        String PK_STRAN = entity.getPK_STRAN();
        if (PK_STRAN != null) {
            stmt.bindString(8, PK_STRAN);
        }
 
        String TGSEX = entity.getTGSEX();
        if (TGSEX != null) {
            stmt.bindString(9, TGSEX);
        }
 
        String PK_VTYPE = entity.getPK_VTYPE();
        if (PK_VTYPE != null) {
            stmt.bindString(10, PK_VTYPE);
        }
 
        String SRCNO = entity.getSRCNO();
        if (SRCNO != null) {
            stmt.bindString(11, SRCNO);
        }
 
        // BIRTH has ordinal 11, so it binds at position 12. The shift by one holds for every
        // block, because SQLite parameter positions start at 1 while Property ordinals start at 0.
        String BIRTH = entity.getBIRTH();
        if (BIRTH != null) {
            stmt.bindString(12, BIRTH);
        }
 
        String INFRM = entity.getINFRM();
        if (INFRM != null) {
            stmt.bindString(13, INFRM);
        }
 
        String INGRP = entity.getINGRP();
        if (INGRP != null) {
            stmt.bindString(14, INGRP);
        }
 
        String BFARM = entity.getBFARM();
        if (BFARM != null) {
            stmt.bindString(15, BFARM);
        }
 
        String BRHWT = entity.getBRHWT();
        if (BRHWT != null) {
            stmt.bindString(16, BRHWT);
        }
 
        String PARIT = entity.getPARIT();
        if (PARIT != null) {
            stmt.bindString(17, PARIT);
        }
 
        String CURPT = entity.getCURPT();
        if (CURPT != null) {
            stmt.bindString(18, CURPT);
        }
 
        String PK_PREST = entity.getPK_PREST();
        if (PK_PREST != null) {
            stmt.bindString(19, PK_PREST);
        }
 
        String PK_STATE = entity.getPK_STATE();
        if (PK_STATE != null) {
            stmt.bindString(20, PK_STATE);
        }
 
        String WEADT = entity.getWEADT();
        if (WEADT != null) {
            stmt.bindString(21, WEADT);
        }
 
        String WEADY = entity.getWEADY();
        if (WEADY != null) {
            stmt.bindString(22, WEADY);
        }
 
        String WEAWT = entity.getWEAWT();
        if (WEAWT != null) {
            stmt.bindString(23, WEAWT);
        }
 
        String ILIVE = entity.getILIVE();
        if (ILIVE != null) {
            stmt.bindString(24, ILIVE);
        }
 
        String ILEFT = entity.getILEFT();
        if (ILEFT != null) {
            stmt.bindString(25, ILEFT);
        }
 
        String IRGHT = entity.getIRGHT();
        if (IRGHT != null) {
            stmt.bindString(26, IRGHT);
        }
 
        String WG21D = entity.getWG21D();
        if (WG21D != null) {
            stmt.bindString(27, WG21D);
        }
 
        String GENNM = entity.getGENNM();
        if (GENNM != null) {
            stmt.bindString(28, GENNM);
        }
 
        // From TGCOR at 29 to OTRSN at 32 the positions continue without gaps. A skipped or
        // repeated position number would leave a column NULL, or put a value in the wrong column,
        // and SQLite would report no error.
        String TGCOR = entity.getTGCOR();
        if (TGCOR != null) {
            stmt.bindString(29, TGCOR);
        }
 
        String OTFRM = entity.getOTFRM();
        if (OTFRM != null) {
            stmt.bindString(30, OTFRM);
        }
 
        String OTWGT = entity.getOTWGT();
        if (OTWGT != null) {
            stmt.bindString(31, OTWGT);
        }
 
        String OTRSN = entity.getOTRSN();
        if (OTRSN != null) {
            stmt.bindString(32, OTRSN);
        }
 
        // FTHNO starts the run of ordinals 32 to 45. Each of those fourteen blocks binds at
        // ordinal+1, so this one lands at 33 and MGMMO at 46.
        String FTHNO = entity.getFTHNO();
        if (FTHNO != null) {
            stmt.bindString(33, FTHNO);
        }
 
        String MTHNO = entity.getMTHNO();
        if (MTHNO != null) {
            stmt.bindString(34, MTHNO);
        }
 
        String FGFNO = entity.getFGFNO();
        if (FGFNO != null) {
            stmt.bindString(35, FGFNO);
        }
 
        String FGMNO = entity.getFGMNO();
        if (FGMNO != null) {
            stmt.bindString(36, FGMNO);
        }
 
        String MGFNO = entity.getMGFNO();
        if (MGFNO != null) {
            stmt.bindString(37, MGFNO);
        }
 
        String MGMNO = entity.getMGMNO();
        if (MGMNO != null) {
            stmt.bindString(38, MGMNO);
        }
 
        String FGFFO = entity.getFGFFO();
        if (FGFFO != null) {
            stmt.bindString(39, FGFFO);
        }
 
        String FGFMO = entity.getFGFMO();
        if (FGFMO != null) {
            stmt.bindString(40, FGFMO);
        }
 
        String FGMFO = entity.getFGMFO();
        if (FGMFO != null) {
            stmt.bindString(41, FGMFO);
        }
 
        String FGMMO = entity.getFGMMO();
        if (FGMMO != null) {
            stmt.bindString(42, FGMMO);
        }
 
        String MGFFO = entity.getMGFFO();
        if (MGFFO != null) {
            stmt.bindString(43, MGFFO);
        }
 
        String MGFMO = entity.getMGFMO();
        if (MGFMO != null) {
            stmt.bindString(44, MGFMO);
        }
 
        String MGMFO = entity.getMGMFO();
        if (MGMFO != null) {
            stmt.bindString(45, MGMFO);
        }
 
        String MGMMO = entity.getMGMMO();
        if (MGMMO != null) {
            stmt.bindString(46, MGMMO);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(47, BTHNO);
        }
 
        // RMARK at 48 and the fields through VAPPROVENOTE at 57 use the same null-skipping rule. A
        // null value is therefore stored as SQL NULL, never as the text "null".
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(48, RMARK);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(49, VBILLSTATUS);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(50, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(51, DMARKDATE);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(52, DBILLDATE);
        }
 
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(53, VBILLNO);
        }
 
        // PK_BILLTYPE at 54 is a nullable column like the others. The NOT NULL key constraint
        // applies only to the value at position 1.
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(54, PK_BILLTYPE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(55, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(56, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(57, VAPPROVENOTE);
        }
 
        // The VDEF fields bind at 58 through 67. If any of their getters returns null, that slot
        // simply stays NULL and the statement still runs.
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(58, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(59, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(60, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(61, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(62, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(63, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(64, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(65, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(66, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(67, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(68, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(69, DR);
        }
 
        // TS binds at 70 as an ordinary string. This DAO computes no value of its own for it, so
        // whatever text the entity holds is written.
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(70, TS);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(71, ORGID);
        }
 
        String OPERATION = entity.getOPERATION();
        if (OPERATION != null) {
            stmt.bindString(72, OPERATION);
        }
 
        // DS is the final block, at position 73, matching the 73 columns of createTable. Adding a
        // column means adding a block at position 74 here and in the SQLiteStatement overload,
        // plus matching entries in Properties and readEntity.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(73, DS);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but written against Android's
     * SQLiteStatement. The two bodies must stay identical in field order and positions, so an edit
     * to one needs the same edit to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_PD_ARCHIVES entity) {
        // Clearing is needed here for the same reason: a reused SQLiteStatement keeps its previous
        // bindings until they are cleared or replaced.
        stmt.clearBindings();
 
        // Position 1 again holds the key. A null key leaves it unbound, and SQLite's NOT NULL
        // check on PK_YZ_PD_ARCHIVES then fails the write.
        String PK_YZ_PD_ARCHIVES = entity.getPK_YZ_PD_ARCHIVES();
        if (PK_YZ_PD_ARCHIVES != null) {
            stmt.bindString(1, PK_YZ_PD_ARCHIVES);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(3, INDNO);
        }
 
        String CRFID = entity.getCRFID();
        if (CRFID != null) {
            stmt.bindString(4, CRFID);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(5, PK_PIGPEN);
        }
 
        String CFARM = entity.getCFARM();
        if (CFARM != null) {
            stmt.bindString(6, CFARM);
        }
 
        // PK_BREED binds at position 7 here too. Comparing the two overloads block by block is the
        // quickest check after editing either one.
        String PK_BREED = entity.getPK_BREED();
        if (PK_BREED != null) {
            stmt.bindString(7, PK_BREED);
        }
 
        String PK_STRAN = entity.getPK_STRAN();
        if (PK_STRAN != null) {
            stmt.bindString(8, PK_STRAN);
        }
 
        String TGSEX = entity.getTGSEX();
        if (TGSEX != null) {
            stmt.bindString(9, TGSEX);
        }
 
        String PK_VTYPE = entity.getPK_VTYPE();
        if (PK_VTYPE != null) {
            stmt.bindString(10, PK_VTYPE);
        }
 
        String SRCNO = entity.getSRCNO();
        if (SRCNO != null) {
            stmt.bindString(11, SRCNO);
        }
 
        String BIRTH = entity.getBIRTH();
        if (BIRTH != null) {
            stmt.bindString(12, BIRTH);
        }
 
        String INFRM = entity.getINFRM();
        if (INFRM != null) {
            stmt.bindString(13, INFRM);
        }
 
        String INGRP = entity.getINGRP();
        if (INGRP != null) {
            stmt.bindString(14, INGRP);
        }
 
        String BFARM = entity.getBFARM();
        if (BFARM != null) {
            stmt.bindString(15, BFARM);
        }
 
        String BRHWT = entity.getBRHWT();
        if (BRHWT != null) {
            stmt.bindString(16, BRHWT);
        }
 
        // PARIT has ordinal 16, so it binds at position 17, exactly as in the other overload.
        String PARIT = entity.getPARIT();
        if (PARIT != null) {
            stmt.bindString(17, PARIT);
        }
 
        String CURPT = entity.getCURPT();
        if (CURPT != null) {
            stmt.bindString(18, CURPT);
        }
 
        String PK_PREST = entity.getPK_PREST();
        if (PK_PREST != null) {
            stmt.bindString(19, PK_PREST);
        }
 
        String PK_STATE = entity.getPK_STATE();
        if (PK_STATE != null) {
            stmt.bindString(20, PK_STATE);
        }
 
        String WEADT = entity.getWEADT();
        if (WEADT != null) {
            stmt.bindString(21, WEADT);
        }
 
        String WEADY = entity.getWEADY();
        if (WEADY != null) {
            stmt.bindString(22, WEADY);
        }
 
        String WEAWT = entity.getWEAWT();
        if (WEAWT != null) {
            stmt.bindString(23, WEAWT);
        }
 
        String ILIVE = entity.getILIVE();
        if (ILIVE != null) {
            stmt.bindString(24, ILIVE);
        }
 
        String ILEFT = entity.getILEFT();
        if (ILEFT != null) {
            stmt.bindString(25, ILEFT);
        }
 
        String IRGHT = entity.getIRGHT();
        if (IRGHT != null) {
            stmt.bindString(26, IRGHT);
        }
 
        String WG21D = entity.getWG21D();
        if (WG21D != null) {
            stmt.bindString(27, WG21D);
        }
 
        String GENNM = entity.getGENNM();
        if (GENNM != null) {
            stmt.bindString(28, GENNM);
        }
 
        String TGCOR = entity.getTGCOR();
        if (TGCOR != null) {
            stmt.bindString(29, TGCOR);
        }
 
        String OTFRM = entity.getOTFRM();
        if (OTFRM != null) {
            stmt.bindString(30, OTFRM);
        }
 
        String OTWGT = entity.getOTWGT();
        if (OTWGT != null) {
            stmt.bindString(31, OTWGT);
        }
 
        String OTRSN = entity.getOTRSN();
        if (OTRSN != null) {
            stmt.bindString(32, OTRSN);
        }
 
        // FTHNO at 33 opens the fourteen-column run that ends with MGMMO at 46, in the same order
        // as the DatabaseStatement overload.
        String FTHNO = entity.getFTHNO();
        if (FTHNO != null) {
            stmt.bindString(33, FTHNO);
        }
 
        String MTHNO = entity.getMTHNO();
        if (MTHNO != null) {
            stmt.bindString(34, MTHNO);
        }
 
        String FGFNO = entity.getFGFNO();
        if (FGFNO != null) {
            stmt.bindString(35, FGFNO);
        }
 
        String FGMNO = entity.getFGMNO();
        if (FGMNO != null) {
            stmt.bindString(36, FGMNO);
        }
 
        String MGFNO = entity.getMGFNO();
        if (MGFNO != null) {
            stmt.bindString(37, MGFNO);
        }
 
        String MGMNO = entity.getMGMNO();
        if (MGMNO != null) {
            stmt.bindString(38, MGMNO);
        }
 
        String FGFFO = entity.getFGFFO();
        if (FGFFO != null) {
            stmt.bindString(39, FGFFO);
        }
 
        String FGFMO = entity.getFGFMO();
        if (FGFMO != null) {
            stmt.bindString(40, FGFMO);
        }
 
        String FGMFO = entity.getFGMFO();
        if (FGMFO != null) {
            stmt.bindString(41, FGMFO);
        }
 
        String FGMMO = entity.getFGMMO();
        if (FGMMO != null) {
            stmt.bindString(42, FGMMO);
        }
 
        String MGFFO = entity.getMGFFO();
        if (MGFFO != null) {
            stmt.bindString(43, MGFFO);
        }
 
        String MGFMO = entity.getMGFMO();
        if (MGFMO != null) {
            stmt.bindString(44, MGFMO);
        }
 
        String MGMFO = entity.getMGMFO();
        if (MGMFO != null) {
            stmt.bindString(45, MGMFO);
        }
 
        String MGMMO = entity.getMGMMO();
        if (MGMMO != null) {
            stmt.bindString(46, MGMMO);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(47, BTHNO);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(48, RMARK);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(49, VBILLSTATUS);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(50, VOPERATORID);
        }
 
        // DMARKDATE and DBILLDATE, at 51 and 52, are bound as plain text. No date parsing or
        // formatting happens here, so the stored text is exactly what the entity held.
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(51, DMARKDATE);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(52, DBILLDATE);
        }
 
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(53, VBILLNO);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(54, PK_BILLTYPE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(55, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(56, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(57, VAPPROVENOTE);
        }
 
        // VDEF1 binds at 58, and its nine siblings follow at consecutive positions up to VDEF10 at
        // 67.
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(58, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(59, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(60, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(61, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(62, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(63, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(64, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(65, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(66, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(67, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(68, PK_CORP);
        }
 
        // DR through DS fill positions 69 to 73, which completes one parameter for each of the 73
        // columns.
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(69, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(70, TS);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(71, ORGID);
        }
 
        String OPERATION = entity.getOPERATION();
        if (OPERATION != null) {
            stmt.bindString(72, OPERATION);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(73, DS);
        }
    }

    /**
     * Reads only the primary key from a row, without building an entity. The key is the first
     * column of this entity's block in the cursor.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor. For example, if five
        // columns from another table come first, offset is 5 and the key is read from column 5. A
        // SQL NULL comes back as Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_PD_ARCHIVES readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor that takes all 73 values in ordinal order.
        // Each argument checks isNull first, so a stored NULL becomes null. With offset 0 the key
        // is column 0 and DS is column 72; with offset 10 they become 10 and 82.
        YZ_PD_ARCHIVES entity = new YZ_PD_ARCHIVES( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_PD_ARCHIVES
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // INDNO
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CRFID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PK_PIGPEN
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CFARM
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PK_BREED
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PK_STRAN
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TGSEX
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PK_VTYPE
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SRCNO
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // BIRTH
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // INFRM
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // INGRP
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // BFARM
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // BRHWT
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PARIT
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // CURPT
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // PK_PREST
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // PK_STATE
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // WEADT
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // WEADY
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // WEAWT
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ILIVE
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ILEFT
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // IRGHT
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // WG21D
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // GENNM
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // TGCOR
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // OTFRM
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // OTWGT
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // OTRSN
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // FTHNO
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // MTHNO
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // FGFNO
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // FGMNO
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // MGFNO
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // MGMNO
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // FGFFO
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // FGFMO
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // FGMFO
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // FGMMO
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // MGFFO
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // MGFMO
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // MGMFO
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // MGMMO
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // BTHNO
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // RMARK
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // VBILLSTATUS
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // VOPERATORID
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // DMARKDATE
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // DBILLDATE
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // VBILLNO
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // PK_BILLTYPE
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // VAPPROVEID
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // DAPPROVEDATE
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // VAPPROVENOTE
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // VDEF1
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // VDEF2
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // VDEF3
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // VDEF4
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // VDEF5
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // VDEF6
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // VDEF7
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // VDEF8
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // VDEF9
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // VDEF10
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // PK_CORP
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // DR
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // TS
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // ORGID
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // OPERATION
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72) // DS
        );
        // This method never returns null: it builds an entity even when every column, the key
        // included, is NULL.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_PD_ARCHIVES entity, int offset) {
        // Refills an existing entity from a row instead of allocating a new one. Every field is
        // overwritten, the key included, so no old value survives alongside the row's values. A
        // NULL column sets its field to null rather than leaving the earlier value in place.
        entity.setPK_YZ_PD_ARCHIVES(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setINDNO(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCRFID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPK_PIGPEN(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCFARM(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPK_BREED(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPK_STRAN(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTGSEX(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPK_VTYPE(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSRCNO(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // BIRTH comes from offset+11, the same column that bindValues fills at position 12.
        entity.setBIRTH(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setINFRM(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setINGRP(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBFARM(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBRHWT(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPARIT(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCURPT(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPK_PREST(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPK_STATE(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWEADT(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWEADY(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWEAWT(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setILIVE(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setILEFT(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIRGHT(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWG21D(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setGENNM(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTGCOR(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOTFRM(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setOTWGT(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOTRSN(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // Offsets 32 to 45 read back the fourteen columns that bindValues wrote at positions 33 to
        // 46, so reading and binding stay exactly one apart.
        entity.setFTHNO(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMTHNO(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setFGFNO(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setFGMNO(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setMGFNO(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMGMNO(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setFGFFO(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setFGFMO(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setFGMFO(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setFGMMO(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setMGFFO(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setMGFMO(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setMGMFO(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setMGMMO(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setBTHNO(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setRMARK(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setVBILLSTATUS(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setVOPERATORID(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // Dates come back as the stored text. getString does no conversion on these TEXT columns.
        entity.setDMARKDATE(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setDBILLDATE(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setVBILLNO(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setPK_BILLTYPE(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setVAPPROVEID(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setDAPPROVEDATE(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setVAPPROVENOTE(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // VDEF1 to VDEF10 are read from offsets 57 to 66. Changing their order in createTable
        // would need the same change here, in the constructor call above, and in both bindValues
        // bodies.
        entity.setVDEF1(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setVDEF2(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setVDEF3(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setVDEF4(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setVDEF5(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setVDEF6(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setVDEF7(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setVDEF8(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setVDEF9(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setVDEF10(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setPK_CORP(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setDR(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setTS(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setORGID(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setOPERATION(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        // DS at offset 72 is the last column read. A cursor holding fewer than offset+73 columns
        // makes these reads fail.
        entity.setDS(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_PD_ARCHIVES entity, long rowId) {
        // After an insert greenDAO passes SQLite's row id, but the key here is the text column, so
        // the row id is ignored. The key already on the entity is returned unchanged; a null key
        // would already have failed the insert under the NOT NULL constraint.
        return entity.getPK_YZ_PD_ARCHIVES();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_PD_ARCHIVES entity) {
        // A null entity gives a null key instead of an exception. Any other entity gives whatever
        // its key field holds, which may itself be null.
        if(entity != null) {
            return entity.getPK_YZ_PD_ARCHIVES();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_PD_ARCHIVES entity) {
        // Returns true only when the key field is set. Unlike getKey, this dereferences entity
        // directly, so callers must pass a non-null entity.
        return entity.getPK_YZ_PD_ARCHIVES() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports to the superclass that entities of this type are updateable. The value is a
        // constant, so it never varies by entity or state.
        return true;
    }
    
}
