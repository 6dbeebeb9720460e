/*
 * Maps YZ_PD_BATCH entities to rows of a SQLite table of the same name through greenDAO's
 * AbstractDao. The table has 44 TEXT columns and is keyed by the string column PK_YZ_PD_BATCH.
 * Properties fixes each column's ordinal, and four places rely on that one order: createTable
 * declares the columns in it, both bindValues overloads write fields to statement parameter
 * ordinal plus one, and readKey and the two readEntity methods read cursor column offset plus
 * ordinal. A column added, removed or moved in one of these must be changed the same way in all of
 * them, or values land in the wrong columns.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_PD_BATCH;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_PD_BATCH".
*/
public class YZ_PD_BATCHDao extends AbstractDao<YZ_PD_BATCH, String> {

    /**
     * Table name used in queries against this DAO; it must match the quoted name in the
     * createTable and dropTable SQL, which spell it out rather than use this constant.
     */
    public static final String TABLENAME = "YZ_PD_BATCH";

    /**
     * Properties of entity YZ_PD_BATCH.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, a primary-key flag and the
         * column name. Only this entry has the flag set to true, which makes PK_YZ_PD_BATCH the
         * key type String in AbstractDao<YZ_PD_BATCH, String>. The ordinal is the zero-based
         * column position: this one is 0, so bindValues binds it at parameter 1 and the cursor
         * readers read it at offset + 0.
         */
        public final static Property PK_YZ_PD_BATCH = new Property(0, String.class, "PK_YZ_PD_BATCH", true, "PK_YZ_PD_BATCH");
        public final static Property BTHNO = new Property(1, String.class, "BTHNO", false, "BTHNO");
        public final static Property PK_PIGFARM = new Property(2, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property PK_VTYPE = new Property(3, String.class, "PK_VTYPE", false, "PK_VTYPE");
        public final static Property VBILLNO = new Property(4, String.class, "VBILLNO", false, "VBILLNO");
        /**
         * Dates such as DBILLDATE are held as String in a TEXT column, so ordering or range
         * conditions built on this property compare text character by character, not as dates;
         * they sort as dates only if every stored value uses one fixed-width format.
         */
        public final static Property DBILLDATE = new Property(5, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property VBILLSTATUS = new Property(6, String.class, "VBILLSTATUS", false, "VBILLSTATUS");
        public final static Property TGBTH = new Property(7, String.class, "TGBTH", false, "TGBTH");
        public final static Property SDATE = new Property(8, String.class, "SDATE", false, "SDATE");
        public final static Property EDATE = new Property(9, String.class, "EDATE", false, "EDATE");
        public final static Property INDAY = new Property(10, String.class, "INDAY", false, "INDAY");
        /**
         * INCNT is text as well. SQLite compares TEXT values character by character, so a
         * condition such as INCNT > "9" excludes "10", because '1' sorts before '9'.
         */
        public final static Property INCNT = new Property(11, String.class, "INCNT", false, "INCNT");
        /**
         * WEGHT is stored as text in the same way as INCNT, so a numeric comparison on it needs an
         * explicit cast in SQL to be numeric.
         */
        public final static Property WEGHT = new Property(12, String.class, "WEGHT", false, "WEGHT");
        public final static Property REGNM = new Property(13, String.class, "REGNM", false, "REGNM");
        public final static Property FEDER = new Property(14, String.class, "FEDER", false, "FEDER");
        public final static Property VALID = new Property(15, String.class, "VALID", false, "VALID");
        public final static Property RMARK = new Property(16, String.class, "RMARK", false, "RMARK");
        public final static Property VOPERATORID = new Property(17, String.class, "VOPERATORID", false, "VOPERATORID");
        public final static Property DMARKDATE = new Property(18, String.class, "DMARKDATE", false, "DMARKDATE");
        public final static Property PK_BILLTYPE = new Property(19, String.class, "PK_BILLTYPE", false, "PK_BILLTYPE");
        public final static Property VAPPROVEID = new Property(20, String.class, "VAPPROVEID", false, "VAPPROVEID");
        public final static Property DAPPROVEDATE = new Property(21, String.class, "DAPPROVEDATE", false, "DAPPROVEDATE");
        public final static Property VAPPROVENOTE = new Property(22, String.class, "VAPPROVENOTE", false, "VAPPROVENOTE");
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
        /**
         * DR, like every non-key column, may be NULL in the table; the readers turn a NULL column
         * into a null field rather than an empty string.
         */
        public final static Property DR = new Property(34, String.class, "DR", false, "DR");
        public final static Property TS = new Property(35, String.class, "TS", false, "TS");
        public final static Property GENCT = new Property(36, String.class, "GENCT", false, "GENCT");
        public final static Property DEFCT = new Property(37, String.class, "DEFCT", false, "DEFCT");
        public final static Property PK_BUSITYPE = new Property(38, String.class, "PK_BUSITYPE", false, "PK_BUSITYPE");
        public final static Property PK_STORDOC = new Property(39, String.class, "PK_STORDOC", false, "PK_STORDOC");
        public final static Property TRCLS = new Property(40, String.class, "TRCLS", false, "TRCLS");
        public final static Property FGENCT = new Property(41, String.class, "FGENCT", false, "FGENCT");
        public final static Property FINDAY = new Property(42, String.class, "FINDAY", false, "FINDAY");
        /**
         * DS has the last ordinal, 43, which makes 44 columns in all. It is bound at parameter 44
         * and read at offset + 43, and any new column must take ordinal 44 and be appended to
         * createTable, both bindValues overloads and both readEntity methods in the same position.
         */
        public final static Property DS = new Property(43, String.class, "DS", false, "DS");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession. The config supplies the database
     * and the statements the base class runs.
     */
    public YZ_PD_BATCHDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also passes the owning DaoSession, which the base class
     * keeps for this DAO.
     */
    public YZ_PD_BATCHDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the IF NOT EXISTS clause makes the CREATE a no-op when the table
        // is already there; without it, creating an existing table throws a SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement must equal the Properties ordinals noted on each line,
        // because both binding and reading use positions, not names. PK_YZ_PD_BATCH is TEXT
        // PRIMARY KEY NOT NULL, so SQLite rejects a row whose key is NULL. It also rejects a
        // second row with an equal key, unless the insert is done as an insert-or-replace.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_PD_BATCH\" (" + //
                "\"PK_YZ_PD_BATCH\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_PD_BATCH
                "\"BTHNO\" TEXT," + // 1: BTHNO
                "\"PK_PIGFARM\" TEXT," + // 2: PK_PIGFARM
                "\"PK_VTYPE\" TEXT," + // 3: PK_VTYPE
                "\"VBILLNO\" TEXT," + // 4: VBILLNO
                "\"DBILLDATE\" TEXT," + // 5: DBILLDATE
                "\"VBILLSTATUS\" TEXT," + // 6: VBILLSTATUS
                "\"TGBTH\" TEXT," + // 7: TGBTH
                "\"SDATE\" TEXT," + // 8: SDATE
                "\"EDATE\" TEXT," + // 9: EDATE
                "\"INDAY\" TEXT," + // 10: INDAY
                "\"INCNT\" TEXT," + // 11: INCNT
                "\"WEGHT\" TEXT," + // 12: WEGHT
                "\"REGNM\" TEXT," + // 13: REGNM
                "\"FEDER\" TEXT," + // 14: FEDER
                "\"VALID\" TEXT," + // 15: VALID
                "\"RMARK\" TEXT," + // 16: RMARK
                "\"VOPERATORID\" TEXT," + // 17: VOPERATORID
                "\"DMARKDATE\" TEXT," + // 18: DMARKDATE
                "\"PK_BILLTYPE\" TEXT," + // 19: PK_BILLTYPE
                "\"VAPPROVEID\" TEXT," + // 20: VAPPROVEID
                "\"DAPPROVEDATE\" TEXT," + // 21: DAPPROVEDATE
                "\"VAPPROVENOTE\" TEXT," + // 22: VAPPROVENOTE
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
                "\"GENCT\" TEXT," + // 36: GENCT
                "\"DEFCT\" TEXT," + // 37: DEFCT
                "\"PK_BUSITYPE\" TEXT," + // 38: PK_BUSITYPE
                "\"PK_STORDOC\" TEXT," + // 39: PK_STORDOC
                "\"TRCLS\" TEXT," + // 40: TRCLS
                "\"FGENCT\" TEXT," + // 41: FGENCT
                "\"FINDAY\" TEXT," + // 42: FINDAY
                "\"DS\" TEXT);"); // 43: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws a SQL error; with it
        // true the statement does nothing in that case. Dropping removes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_PD_BATCH\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity's 44 fields into statement parameters 1 to 44 for the base class's insert
     * and update statements. Parameter n always takes the field whose ordinal is n - 1. Only
     * non-null fields are bound; a null field leaves its parameter unbound, and after the clear
     * below an unbound parameter reads as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_PD_BATCH entity) {
        // The base class reuses compiled statements across entities. Clearing first makes a null
        // field write NULL; without it, a parameter left unbound would keep the value bound for
        // the previous entity, and that value would be stored in this row.
        stmt.clearBindings();
 
        // If the key is null, parameter 1 stays NULL. An insert then fails on the NOT NULL primary
        // key constraint in SQLite, because a TEXT key is not filled in from the row id.
        String PK_YZ_PD_BATCH = entity.getPK_YZ_PD_BATCH();
        if (PK_YZ_PD_BATCH != null) {
            stmt.bindString(1, PK_YZ_PD_BATCH);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(2, BTHNO);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(3, PK_PIGFARM);
        }
 
        String PK_VTYPE = entity.getPK_VTYPE();
        if (PK_VTYPE != null) {
            stmt.bindString(4, PK_VTYPE);
        }
 
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(5, VBILLNO);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(6, DBILLDATE);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(7, VBILLSTATUS);
        }
 
        String TGBTH = entity.getTGBTH();
        if (TGBTH != null) {
            stmt.bindString(8, TGBTH);
        }
 
        String SDATE = entity.getSDATE();
        if (SDATE != null) {
            stmt.bindString(9, SDATE);
        }
 
        String EDATE = entity.getEDATE();
        if (EDATE != null) {
            stmt.bindString(10, EDATE);
        }
 
        String INDAY = entity.getINDAY();
        if (INDAY != null) {
            stmt.bindString(11, INDAY);
        }
 
        String INCNT = entity.getINCNT();
        if (INCNT != null) {
            stmt.bindString(12, INCNT);
        }
 
        String WEGHT = entity.getWEGHT();
        if (WEGHT != null) {
            stmt.bindString(13, WEGHT);
        }
 
        // From here on, each block follows the same pattern: ordinal k from Properties goes to
        // parameter k + 1. REGNM has ordinal 13 and binds to 14.
        String REGNM = entity.getREGNM();
        if (REGNM != null) {
            stmt.bindString(14, REGNM);
        }
 
        String FEDER = entity.getFEDER();
        if (FEDER != null) {
            stmt.bindString(15, FEDER);
        }
 
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(16, VALID);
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
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(20, PK_BILLTYPE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(21, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(22, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(23, VAPPROVENOTE);
        }
 
        // VDEF1 has ordinal 23, so it binds to parameter 24. The VDEF1 to VDEF10 fields take the
        // run of parameters 24 to 33 in numeric order.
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
 
        // PK_CORP is an ordinary nullable column here. Only PK_YZ_PD_BATCH is the table's key,
        // whatever the PK_ prefix on this and other names.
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
 
        String GENCT = entity.getGENCT();
        if (GENCT != null) {
            stmt.bindString(37, GENCT);
        }
 
        String DEFCT = entity.getDEFCT();
        if (DEFCT != null) {
            stmt.bindString(38, DEFCT);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(39, PK_BUSITYPE);
        }
 
        String PK_STORDOC = entity.getPK_STORDOC();
        if (PK_STORDOC != null) {
            stmt.bindString(40, PK_STORDOC);
        }
 
        String TRCLS = entity.getTRCLS();
        if (TRCLS != null) {
            stmt.bindString(41, TRCLS);
        }
 
        String FGENCT = entity.getFGENCT();
        if (FGENCT != null) {
            stmt.bindString(42, FGENCT);
        }
 
        String FINDAY = entity.getFINDAY();
        if (FINDAY != null) {
            stmt.bindString(43, FINDAY);
        }
 
        // Parameter 44 is the last. Its count must equal the number of columns in createTable, or
        // the insert statement and the bindings fall out of step.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(44, DS);
        }
    }

    /**
     * Overload for Android's own SQLiteStatement, for the case where the base class works with the
     * platform statement directly. It must bind the same fields at the same parameter numbers as
     * the DatabaseStatement overload above, because either one may be used for the same table.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_PD_BATCH entity) {
        // Same reason as in the other overload: the statement is reused, so stale bindings must be
        // cleared so that a null field is stored as NULL.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL here too, and the NOT NULL primary key makes such an
        // insert fail.
        String PK_YZ_PD_BATCH = entity.getPK_YZ_PD_BATCH();
        if (PK_YZ_PD_BATCH != null) {
            stmt.bindString(1, PK_YZ_PD_BATCH);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(2, BTHNO);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(3, PK_PIGFARM);
        }
 
        String PK_VTYPE = entity.getPK_VTYPE();
        if (PK_VTYPE != null) {
            stmt.bindString(4, PK_VTYPE);
        }
 
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(5, VBILLNO);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(6, DBILLDATE);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(7, VBILLSTATUS);
        }
 
        String TGBTH = entity.getTGBTH();
        if (TGBTH != null) {
            stmt.bindString(8, TGBTH);
        }
 
        String SDATE = entity.getSDATE();
        if (SDATE != null) {
            stmt.bindString(9, SDATE);
        }
 
        String EDATE = entity.getEDATE();
        if (EDATE != null) {
            stmt.bindString(10, EDATE);
        }
 
        String INDAY = entity.getINDAY();
        if (INDAY != null) {
            stmt.bindString(11, INDAY);
        }
 
        String INCNT = entity.getINCNT();
        if (INCNT != null) {
            stmt.bindString(12, INCNT);
        }
 
        String WEGHT = entity.getWEGHT();
        if (WEGHT != null) {
            stmt.bindString(13, WEGHT);
        }
 
        String REGNM = entity.getREGNM();
        if (REGNM != null) {
            stmt.bindString(14, REGNM);
        }
 
        String FEDER = entity.getFEDER();
        if (FEDER != null) {
            stmt.bindString(15, FEDER);
        }
 
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(16, VALID);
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
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(20, PK_BILLTYPE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(21, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(22, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(23, VAPPROVENOTE);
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
 
        // PK_CORP has ordinal 33 and binds at 34, the same as in the DatabaseStatement overload.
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
 
        String GENCT = entity.getGENCT();
        if (GENCT != null) {
            stmt.bindString(37, GENCT);
        }
 
        String DEFCT = entity.getDEFCT();
        if (DEFCT != null) {
            stmt.bindString(38, DEFCT);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(39, PK_BUSITYPE);
        }
 
        String PK_STORDOC = entity.getPK_STORDOC();
        if (PK_STORDOC != null) {
            stmt.bindString(40, PK_STORDOC);
        }
 
        String TRCLS = entity.getTRCLS();
        if (TRCLS != null) {
            stmt.bindString(41, TRCLS);
        }
 
        String FGENCT = entity.getFGENCT();
        if (FGENCT != null) {
            stmt.bindString(42, FGENCT);
        }
 
        String FINDAY = entity.getFINDAY();
        if (FINDAY != null) {
            stmt.bindString(43, FINDAY);
        }
 
        // Must stay parameter 44, matching DS's ordinal 43 plus one.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(44, DS);
        }
    }

    /**
     * Reads only the key column of the current cursor row. The base class can then look up the key
     * before building or refreshing a full entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; it is non-zero when the
        // query returns other columns first. With offset 5, the key is read from column 5. A NULL
        // key column yields null rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_PD_BATCH readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current cursor row by passing all 44 columns to the
        // entity's constructor in ordinal order. Column offset + k becomes argument k + 1, and SQL
        // NULL becomes null. With offset 0 the row's columns 0 to 43 are used; with offset 10 they
        // are 10 to 53.
        YZ_PD_BATCH entity = new YZ_PD_BATCH( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_PD_BATCH
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BTHNO
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PK_PIGFARM
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PK_VTYPE
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // VBILLNO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DBILLDATE
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // VBILLSTATUS
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TGBTH
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SDATE
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // EDATE
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // INDAY
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // INCNT
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // WEGHT
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // REGNM
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // FEDER
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // VALID
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // RMARK
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // VOPERATORID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // DMARKDATE
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // PK_BILLTYPE
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // VAPPROVEID
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // DAPPROVEDATE
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // VAPPROVENOTE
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
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // GENCT
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // DEFCT
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // PK_BUSITYPE
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // PK_STORDOC
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // TRCLS
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // FGENCT
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // FINDAY
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // DS
        );
        // The caller receives a fresh instance each time; this method does not check whether an
        // entity with the same key already exists elsewhere.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_PD_BATCH entity, int offset) {
        // Overwrites every field of an existing entity from the current row, including the key, as
        // when the base class refreshes an entity from the table. A NULL column sets the field to
        // null, so earlier in-memory values are always replaced, never kept.
        entity.setPK_YZ_PD_BATCH(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBTHNO(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPK_PIGFARM(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPK_VTYPE(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVBILLNO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDBILLDATE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVBILLSTATUS(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTGBTH(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSDATE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEDATE(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setINDAY(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // INCNT is read back as the same string that was stored; no number parsing happens on the
        // way in or out.
        entity.setINCNT(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWEGHT(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setREGNM(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFEDER(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVALID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRMARK(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVOPERATORID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDMARKDATE(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPK_BILLTYPE(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVAPPROVEID(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDAPPROVEDATE(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVAPPROVENOTE(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVDEF1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVDEF2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVDEF3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVDEF4(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVDEF5(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVDEF6(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVDEF7(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVDEF8(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setVDEF9(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // VDEF10 has ordinal 32 and is read at offset + 32, matching bind parameter 33.
        entity.setVDEF10(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPK_CORP(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setDR(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTS(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setGENCT(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDEFCT(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPK_BUSITYPE(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPK_STORDOC(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTRCLS(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setFGENCT(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setFINDAY(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // Column offset + 43 is the last one this entity uses. Any columns after it in the cursor
        // row belong to the caller.
        entity.setDS(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_PD_BATCH entity, long rowId) {
        // The key is the string column, not SQLite's row id, so the key the entity already holds
        // is returned and rowId is ignored. Nothing is written back into the entity after an
        // insert.
        return entity.getPK_YZ_PD_BATCH();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_PD_BATCH entity) {
        // Returns the entity's key for identifying and looking up stored rows. A null entity gives
        // a null key instead of an exception.
        if(entity != null) {
            return entity.getPK_YZ_PD_BATCH();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity holds a key at all. A null key means the entity cannot be matched
     * to a stored row, and inserting it fails on the NOT NULL primary key.
     */
    @Override
    public boolean hasKey(YZ_PD_BATCH entity) {
        // Only null counts as having no key; an empty string counts as a key here.
        return entity.getPK_YZ_PD_BATCH() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be updated in place by
        // key, so update operations are allowed for this entity.
        return true;
    }
    
}
