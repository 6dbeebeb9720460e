/*
 * Maps YZ_SF_TRANSFER entities to and from a SQLite table of the same name through greenDAO's
 * AbstractDao, using a String primary key and fifty-five other text columns. The ordinals in
 * Properties, the column order in createTable, the 1-based parameter indices in both bindValues
 * methods and the cursor offsets in readKey and readEntity all describe one fixed column order, so
 * they must change together. On writes, bindValues copies each non-null getter value into its slot
 * of a prepared statement. On reads, readEntity either builds a new entity or refills an existing
 * one from a cursor row, starting at a given column offset. The entity supplies its own key
 * instead of SQLite assigning one, which is why updateKeyAfterInsert ignores the row id.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_SF_TRANSFER;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_SF_TRANSFER".
*/
public class YZ_SF_TRANSFERDao extends AbstractDao<YZ_SF_TRANSFER, String> {

    /**
     * Table name exposed to callers. createTable and dropTable write the same name directly into
     * their SQL instead of reading this constant, so renaming the table means changing all three
     * places.
     */
    public static final String TABLENAME = "YZ_SF_TRANSFER";

    /**
     * Properties of entity YZ_SF_TRANSFER.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only this property passes true for the key flag, which makes PK_YZ_SF_TRANSFER the value
         * used by getKey, hasKey and readKey. Its ordinal 0 also makes it the first column in
         * createTable, parameter 1 in bindValues and offset + 0 in readEntity.
         */
        public final static Property PK_YZ_SF_TRANSFER = new Property(0, String.class, "PK_YZ_SF_TRANSFER", true, "PK_YZ_SF_TRANSFER");
        /**
         * Ordinals run without gaps from 0 here to 55 for DS. Each ordinal equals the column's
         * position in the table and its distance from offset in a cursor row. bindValues uses the
         * ordinal plus one because SQLite parameters start at 1, so VBILLNO, with ordinal 1, binds
         * to parameter 2.
         */
        public final static Property VBILLNO = new Property(1, String.class, "VBILLNO", false, "VBILLNO");
        public final static Property DBILLDATE = new Property(2, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property VBILLSTATUS = new Property(3, String.class, "VBILLSTATUS", false, "VBILLSTATUS");
        public final static Property INDNO = new Property(4, String.class, "INDNO", false, "INDNO");
        public final static Property OTPEN = new Property(5, String.class, "OTPEN", false, "OTPEN");
        public final static Property INPEN = new Property(6, String.class, "INPEN", false, "INPEN");
        public final static Property REGNM = new Property(7, String.class, "REGNM", false, "REGNM");
        public final static Property INBTH = new Property(8, String.class, "INBTH", false, "INBTH");
        public final static Property INCNT = new Property(9, String.class, "INCNT", false, "INCNT");
        /**
         * Every property is typed String and every column is TEXT, including columns whose values
         * may look numeric. A QueryBuilder comparison on such a column therefore compares text,
         * not numbers: for example, "10" sorts before "9", because '1' comes before '9'.
         */
        public final static Property INWGT = new Property(10, String.class, "INWGT", false, "INWGT");
        public final static Property GENCT = new Property(11, String.class, "GENCT", false, "GENCT");
        public final static Property GENWT = new Property(12, String.class, "GENWT", false, "GENWT");
        public final static Property DEFCT = new Property(13, String.class, "DEFCT", false, "DEFCT");
        public final static Property DEFWT = new Property(14, String.class, "DEFWT", false, "DEFWT");
        public final static Property MEINS = new Property(15, String.class, "MEINS", false, "MEINS");
        public final static Property IWEAK = new Property(16, String.class, "IWEAK", false, "IWEAK");
        public final static Property ILIMB = new Property(17, String.class, "ILIMB", false, "ILIMB");
        public final static Property ILEAK = new Property(18, String.class, "ILEAK", false, "ILEAK");
        public final static Property ISTRT = new Property(19, String.class, "ISTRT", false, "ISTRT");
        public final static Property IBEAR = new Property(20, String.class, "IBEAR", false, "IBEAR");
        public final static Property ISKIN = new Property(21, String.class, "ISKIN", false, "ISKIN");
        public final static Property IOTHR = new Property(22, String.class, "IOTHR", false, "IOTHR");
        public final static Property PK_PIGFARM = new Property(23, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property RMARK = new Property(24, String.class, "RMARK", false, "RMARK");
        public final static Property VOPERATORID = new Property(25, String.class, "VOPERATORID", false, "VOPERATORID");
        public final static Property DMARKDATE = new Property(26, String.class, "DMARKDATE", false, "DMARKDATE");
        public final static Property VAPPROVEID = new Property(27, String.class, "VAPPROVEID", false, "VAPPROVEID");
        public final static Property DAPPROVEDATE = new Property(28, String.class, "DAPPROVEDATE", false, "DAPPROVEDATE");
        public final static Property VAPPROVENOTE = new Property(29, String.class, "VAPPROVENOTE", false, "VAPPROVENOTE");
        public final static Property PK_BILLTYPE = new Property(30, String.class, "PK_BILLTYPE", false, "PK_BILLTYPE");
        public final static Property VDEF1 = new Property(31, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(32, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(33, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(34, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(35, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(36, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(37, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(38, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(39, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(40, String.class, "VDEF10", false, "VDEF10");
        public final static Property PK_CORP = new Property(41, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property DR = new Property(42, String.class, "DR", false, "DR");
        public final static Property TS = new Property(43, String.class, "TS", false, "TS");
        public final static Property PK_BUSITYPE = new Property(44, String.class, "PK_BUSITYPE", false, "PK_BUSITYPE");
        public final static Property STKID = new Property(45, String.class, "STKID", false, "STKID");
        public final static Property ORGID = new Property(46, String.class, "ORGID", false, "ORGID");
        public final static Property BTHIN = new Property(47, String.class, "BTHIN", false, "BTHIN");
        public final static Property INDAY = new Property(48, String.class, "INDAY", false, "INDAY");
        public final static Property PK_YZ_BD_TRANSTYPE = new Property(49, String.class, "PK_YZ_BD_TRANSTYPE", false, "PK_YZ_BD_TRANSTYPE");
        public final static Property CATEGORYID = new Property(50, String.class, "CATEGORYID", false, "CATEGORYID");
        public final static Property TYPE = new Property(51, String.class, "TYPE", false, "TYPE");
        public final static Property OTVTYPE = new Property(52, String.class, "OTVTYPE", false, "OTVTYPE");
        public final static Property INVTYPE = new Property(53, String.class, "INVTYPE", false, "INVTYPE");
        public final static Property CATEGORIES = new Property(54, String.class, "CATEGORIES", false, "CATEGORIES");
        /**
         * This is the last property. Its ordinal 55 gives 56 columns in total, matching the 56
         * parameters bound in each bindValues method and the 56 cursor reads in each readEntity
         * method. A new column would take ordinal 56 here and must be added at that same position
         * in createTable, in both bind methods and in both read methods.
         */
        public final static Property DS = new Property(55, String.class, "DS", false, "DS");
    }


    /**
     * Builds the DAO from a DaoConfig alone and passes it straight to AbstractDao, with no
     * DaoSession attached.
     */
    public YZ_SF_TRANSFERDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands a DaoSession to AbstractDao, so the
     * DAO is created in the context of that session.
     */
    public YZ_SF_TRANSFERDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed once the clause is spliced in. With
        // ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "YZ_SF_TRANSFER" and
        // does nothing if the table is already present. With false, it begins CREATE TABLE
        // "YZ_SF_TRANSFER", and SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column name is wrapped in double quotes so SQLite reads it as an identifier. The
        // key column is TEXT NOT NULL. If an insert's key getter returns null, parameter 1 stays
        // unbound; SQLite treats that as NULL, and the insert fails the constraint. Every other
        // column accepts NULL. The trailing comments give the ordinal each column must keep,
        // matching Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_SF_TRANSFER\" (" + //
                "\"PK_YZ_SF_TRANSFER\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_SF_TRANSFER
                "\"VBILLNO\" TEXT," + // 1: VBILLNO
                "\"DBILLDATE\" TEXT," + // 2: DBILLDATE
                "\"VBILLSTATUS\" TEXT," + // 3: VBILLSTATUS
                "\"INDNO\" TEXT," + // 4: INDNO
                "\"OTPEN\" TEXT," + // 5: OTPEN
                "\"INPEN\" TEXT," + // 6: INPEN
                "\"REGNM\" TEXT," + // 7: REGNM
                "\"INBTH\" TEXT," + // 8: INBTH
                "\"INCNT\" TEXT," + // 9: INCNT
                "\"INWGT\" TEXT," + // 10: INWGT
                "\"GENCT\" TEXT," + // 11: GENCT
                "\"GENWT\" TEXT," + // 12: GENWT
                "\"DEFCT\" TEXT," + // 13: DEFCT
                "\"DEFWT\" TEXT," + // 14: DEFWT
                "\"MEINS\" TEXT," + // 15: MEINS
                "\"IWEAK\" TEXT," + // 16: IWEAK
                "\"ILIMB\" TEXT," + // 17: ILIMB
                "\"ILEAK\" TEXT," + // 18: ILEAK
                "\"ISTRT\" TEXT," + // 19: ISTRT
                "\"IBEAR\" TEXT," + // 20: IBEAR
                "\"ISKIN\" TEXT," + // 21: ISKIN
                "\"IOTHR\" TEXT," + // 22: IOTHR
                "\"PK_PIGFARM\" TEXT," + // 23: PK_PIGFARM
                "\"RMARK\" TEXT," + // 24: RMARK
                "\"VOPERATORID\" TEXT," + // 25: VOPERATORID
                "\"DMARKDATE\" TEXT," + // 26: DMARKDATE
                "\"VAPPROVEID\" TEXT," + // 27: VAPPROVEID
                "\"DAPPROVEDATE\" TEXT," + // 28: DAPPROVEDATE
                "\"VAPPROVENOTE\" TEXT," + // 29: VAPPROVENOTE
                "\"PK_BILLTYPE\" TEXT," + // 30: PK_BILLTYPE
                "\"VDEF1\" TEXT," + // 31: VDEF1
                "\"VDEF2\" TEXT," + // 32: VDEF2
                "\"VDEF3\" TEXT," + // 33: VDEF3
                "\"VDEF4\" TEXT," + // 34: VDEF4
                "\"VDEF5\" TEXT," + // 35: VDEF5
                "\"VDEF6\" TEXT," + // 36: VDEF6
                "\"VDEF7\" TEXT," + // 37: VDEF7
                "\"VDEF8\" TEXT," + // 38: VDEF8
                "\"VDEF9\" TEXT," + // 39: VDEF9
                "\"VDEF10\" TEXT," + // 40: VDEF10
                "\"PK_CORP\" TEXT," + // 41: PK_CORP
                "\"DR\" TEXT," + // 42: DR
                "\"TS\" TEXT," + // 43: TS
                "\"PK_BUSITYPE\" TEXT," + // 44: PK_BUSITYPE
                "\"STKID\" TEXT," + // 45: STKID
                "\"ORGID\" TEXT," + // 46: ORGID
                "\"BTHIN\" TEXT," + // 47: BTHIN
                "\"INDAY\" TEXT," + // 48: INDAY
                "\"PK_YZ_BD_TRANSTYPE\" TEXT," + // 49: PK_YZ_BD_TRANSTYPE
                "\"CATEGORYID\" TEXT," + // 50: CATEGORYID
                "\"TYPE\" TEXT," + // 51: TYPE
                "\"OTVTYPE\" TEXT," + // 52: OTVTYPE
                "\"INVTYPE\" TEXT," + // 53: INVTYPE
                "\"CATEGORIES\" TEXT," + // 54: CATEGORIES
                "\"DS\" TEXT);"); // 55: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Uses the same optional-clause pattern as createTable. With ifExists true, the result is
        // DROP TABLE IF EXISTS "YZ_SF_TRANSFER", which does nothing when the table is missing.
        // With false, it is DROP TABLE "YZ_SF_TRANSFER", which fails if the table does not exist.
        // A successful drop removes every stored row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_SF_TRANSFER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement from the entity's getters. Its body must stay identical
     * to the SQLiteStatement overload below, which does the same work for the plain Android
     * statement type. A change made to only one of the two would make rows differ depending on
     * which statement type the base class uses.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_SF_TRANSFER entity) {
        // Clearing first is what makes null fields store as NULL. A null getter skips its bind
        // call, and without this reset a reused statement would still hold the previous entity's
        // value at that index, silently copying it into the new row.
        stmt.clearBindings();
 
        // Each block reads one getter and binds the value at the property's ordinal plus one,
        // starting with the key at parameter 1. Every block tests for null before calling
        // bindString, so a null value is never passed to it.
        String PK_YZ_SF_TRANSFER = entity.getPK_YZ_SF_TRANSFER();
        if (PK_YZ_SF_TRANSFER != null) {
            stmt.bindString(1, PK_YZ_SF_TRANSFER);
        }
 
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(2, VBILLNO);
        }
 
        // DBILLDATE is handled as a plain string, like every other field. No parsing or formatting
        // happens here, so whatever text the getter returns is stored unchanged, and ordering by
        // this column follows text order.
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(3, DBILLDATE);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(4, VBILLSTATUS);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(5, INDNO);
        }
 
        String OTPEN = entity.getOTPEN();
        if (OTPEN != null) {
            stmt.bindString(6, OTPEN);
        }
 
        String INPEN = entity.getINPEN();
        if (INPEN != null) {
            stmt.bindString(7, INPEN);
        }
 
        String REGNM = entity.getREGNM();
        if (REGNM != null) {
            stmt.bindString(8, REGNM);
        }
 
        String INBTH = entity.getINBTH();
        if (INBTH != null) {
            stmt.bindString(9, INBTH);
        }
 
        String INCNT = entity.getINCNT();
        if (INCNT != null) {
            stmt.bindString(10, INCNT);
        }
 
        // Whatever a field holds, it is bound with bindString and lands in its TEXT column as
        // text. Because readEntity reads every column back with getString, each value round-trips
        // as the same string.
        String INWGT = entity.getINWGT();
        if (INWGT != null) {
            stmt.bindString(11, INWGT);
        }
 
        String GENCT = entity.getGENCT();
        if (GENCT != null) {
            stmt.bindString(12, GENCT);
        }
 
        String GENWT = entity.getGENWT();
        if (GENWT != null) {
            stmt.bindString(13, GENWT);
        }
 
        String DEFCT = entity.getDEFCT();
        if (DEFCT != null) {
            stmt.bindString(14, DEFCT);
        }
 
        String DEFWT = entity.getDEFWT();
        if (DEFWT != null) {
            stmt.bindString(15, DEFWT);
        }
 
        String MEINS = entity.getMEINS();
        if (MEINS != null) {
            stmt.bindString(16, MEINS);
        }
 
        String IWEAK = entity.getIWEAK();
        if (IWEAK != null) {
            stmt.bindString(17, IWEAK);
        }
 
        String ILIMB = entity.getILIMB();
        if (ILIMB != null) {
            stmt.bindString(18, ILIMB);
        }
 
        String ILEAK = entity.getILEAK();
        if (ILEAK != null) {
            stmt.bindString(19, ILEAK);
        }
 
        String ISTRT = entity.getISTRT();
        if (ISTRT != null) {
            stmt.bindString(20, ISTRT);
        }
 
        String IBEAR = entity.getIBEAR();
        if (IBEAR != null) {
            stmt.bindString(21, IBEAR);
        }
 
        String ISKIN = entity.getISKIN();
        if (ISKIN != null) {
            stmt.bindString(22, ISKIN);
        }
 
        String IOTHR = entity.getIOTHR();
        if (IOTHR != null) {
            stmt.bindString(23, IOTHR);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(24, PK_PIGFARM);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(25, RMARK);
        }
 
        // Index check: VOPERATORID has ordinal 25 in Properties and binds at 26 here. If these two
        // numbers ever drifted apart, the value would be written into a neighbouring column, and
        // no error would be raised, since every column is TEXT.
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(26, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(27, DMARKDATE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(28, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(29, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(30, VAPPROVENOTE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(31, PK_BILLTYPE);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(32, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(33, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(34, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(35, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(36, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(37, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(38, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(39, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(40, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(41, VDEF10);
        }
 
        // PK_CORP has ordinal 41 and binds at 42. The ordinal-plus-one rule holds in every block
        // of this method, so the index for any field can be checked against Properties without
        // reading the SQL.
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(42, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(43, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(44, TS);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(45, PK_BUSITYPE);
        }
 
        String STKID = entity.getSTKID();
        if (STKID != null) {
            stmt.bindString(46, STKID);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(47, ORGID);
        }
 
        String BTHIN = entity.getBTHIN();
        if (BTHIN != null) {
            stmt.bindString(48, BTHIN);
        }
 
        String INDAY = entity.getINDAY();
        if (INDAY != null) {
            stmt.bindString(49, INDAY);
        }
 
        String PK_YZ_BD_TRANSTYPE = entity.getPK_YZ_BD_TRANSTYPE();
        if (PK_YZ_BD_TRANSTYPE != null) {
            stmt.bindString(50, PK_YZ_BD_TRANSTYPE);
        }
 
        String CATEGORYID = entity.getCATEGORYID();
        if (CATEGORYID != null) {
            stmt.bindString(51, CATEGORYID);
        }
 
        String TYPE = entity.getTYPE();
        if (TYPE != null) {
            stmt.bindString(52, TYPE);
        }
 
        String OTVTYPE = entity.getOTVTYPE();
        if (OTVTYPE != null) {
            stmt.bindString(53, OTVTYPE);
        }
 
        String INVTYPE = entity.getINVTYPE();
        if (INVTYPE != null) {
            stmt.bindString(54, INVTYPE);
        }
 
        String CATEGORIES = entity.getCATEGORIES();
        if (CATEGORIES != null) {
            stmt.bindString(55, CATEGORIES);
        }
 
        // DS has ordinal 55 and binds at parameter 56, the last placeholder. The statement, built
        // from the 56 properties in ordinal order, has exactly that many placeholders, so nothing
        // beyond 56 is bound.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(56, DS);
        }
    }

    /**
     * Overload for android.database.sqlite.SQLiteStatement. It binds the same 56 values at the
     * same indices as the DatabaseStatement version above, so any edit to one must be copied to
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_SF_TRANSFER entity) {
        // Same reason as in the other overload: clearing lets a skipped null leave its parameter
        // as NULL instead of keeping a stale value from an entity bound earlier.
        stmt.clearBindings();
 
        // The key again takes parameter 1. If it is null, the parameter stays unbound and the NOT
        // NULL key column rejects the row.
        String PK_YZ_SF_TRANSFER = entity.getPK_YZ_SF_TRANSFER();
        if (PK_YZ_SF_TRANSFER != null) {
            stmt.bindString(1, PK_YZ_SF_TRANSFER);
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
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(5, INDNO);
        }
 
        String OTPEN = entity.getOTPEN();
        if (OTPEN != null) {
            stmt.bindString(6, OTPEN);
        }
 
        String INPEN = entity.getINPEN();
        if (INPEN != null) {
            stmt.bindString(7, INPEN);
        }
 
        String REGNM = entity.getREGNM();
        if (REGNM != null) {
            stmt.bindString(8, REGNM);
        }
 
        String INBTH = entity.getINBTH();
        if (INBTH != null) {
            stmt.bindString(9, INBTH);
        }
 
        String INCNT = entity.getINCNT();
        if (INCNT != null) {
            stmt.bindString(10, INCNT);
        }
 
        String INWGT = entity.getINWGT();
        if (INWGT != null) {
            stmt.bindString(11, INWGT);
        }
 
        String GENCT = entity.getGENCT();
        if (GENCT != null) {
            stmt.bindString(12, GENCT);
        }
 
        String GENWT = entity.getGENWT();
        if (GENWT != null) {
            stmt.bindString(13, GENWT);
        }
 
        String DEFCT = entity.getDEFCT();
        if (DEFCT != null) {
            stmt.bindString(14, DEFCT);
        }
 
        String DEFWT = entity.getDEFWT();
        if (DEFWT != null) {
            stmt.bindString(15, DEFWT);
        }
 
        String MEINS = entity.getMEINS();
        if (MEINS != null) {
            stmt.bindString(16, MEINS);
        }
 
        String IWEAK = entity.getIWEAK();
        if (IWEAK != null) {
            stmt.bindString(17, IWEAK);
        }
 
        String ILIMB = entity.getILIMB();
        if (ILIMB != null) {
            stmt.bindString(18, ILIMB);
        }
 
        String ILEAK = entity.getILEAK();
        if (ILEAK != null) {
            stmt.bindString(19, ILEAK);
        }
 
        String ISTRT = entity.getISTRT();
        if (ISTRT != null) {
            stmt.bindString(20, ISTRT);
        }
 
        String IBEAR = entity.getIBEAR();
        if (IBEAR != null) {
            stmt.bindString(21, IBEAR);
        }
 
        String ISKIN = entity.getISKIN();
        if (ISKIN != null) {
            stmt.bindString(22, ISKIN);
        }
 
        String IOTHR = entity.getIOTHR();
        if (IOTHR != null) {
            stmt.bindString(23, IOTHR);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(24, PK_PIGFARM);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(25, RMARK);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(26, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(27, DMARKDATE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(28, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(29, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(30, VAPPROVENOTE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(31, PK_BILLTYPE);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(32, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(33, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(34, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(35, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(36, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(37, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(38, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(39, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(40, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(41, VDEF10);
        }
 
        // PK_CORP binds at 42 here as well. Keeping each getter-and-index pair identical to the
        // other overload is the only thing tying the two methods together; nothing checks it at
        // compile time.
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(42, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(43, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(44, TS);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(45, PK_BUSITYPE);
        }
 
        String STKID = entity.getSTKID();
        if (STKID != null) {
            stmt.bindString(46, STKID);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(47, ORGID);
        }
 
        String BTHIN = entity.getBTHIN();
        if (BTHIN != null) {
            stmt.bindString(48, BTHIN);
        }
 
        String INDAY = entity.getINDAY();
        if (INDAY != null) {
            stmt.bindString(49, INDAY);
        }
 
        String PK_YZ_BD_TRANSTYPE = entity.getPK_YZ_BD_TRANSTYPE();
        if (PK_YZ_BD_TRANSTYPE != null) {
            stmt.bindString(50, PK_YZ_BD_TRANSTYPE);
        }
 
        String CATEGORYID = entity.getCATEGORYID();
        if (CATEGORYID != null) {
            stmt.bindString(51, CATEGORYID);
        }
 
        String TYPE = entity.getTYPE();
        if (TYPE != null) {
            stmt.bindString(52, TYPE);
        }
 
        String OTVTYPE = entity.getOTVTYPE();
        if (OTVTYPE != null) {
            stmt.bindString(53, OTVTYPE);
        }
 
        String INVTYPE = entity.getINVTYPE();
        if (INVTYPE != null) {
            stmt.bindString(54, INVTYPE);
        }
 
        String CATEGORIES = entity.getCATEGORIES();
        if (CATEGORIES != null) {
            stmt.bindString(55, CATEGORIES);
        }
 
        // Final bind, DS at 56. The getter-to-index pairing mirrors the DatabaseStatement version
        // block for block.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(56, DS);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key, from the column at offset + 0, so the key column must come first in
        // whatever run of columns starts at offset. A NULL column yields null rather than a
        // string, matching how readEntity treats every column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_SF_TRANSFER readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 56 column values to its constructor in ordinal order.
        // Offset is the index of this entity's first column in the cursor row. For example, if
        // three other columns come first, offset is 3, so VBILLNO is read from column 4 and DS
        // from column 58. Each column is checked with isNull so that SQL NULL becomes Java null.
        // Argument order must match column order exactly, because every argument is a String and a
        // swap would still compile.
        YZ_SF_TRANSFER entity = new YZ_SF_TRANSFER( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_SF_TRANSFER
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VBILLNO
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DBILLDATE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VBILLSTATUS
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // INDNO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // OTPEN
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // INPEN
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // REGNM
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // INBTH
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // INCNT
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // INWGT
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // GENCT
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // GENWT
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // DEFCT
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // DEFWT
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // MEINS
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // IWEAK
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ILIMB
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ILEAK
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ISTRT
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // IBEAR
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ISKIN
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // IOTHR
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // PK_PIGFARM
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // RMARK
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // VOPERATORID
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // DMARKDATE
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // VAPPROVEID
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // DAPPROVEDATE
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // VAPPROVENOTE
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // PK_BILLTYPE
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // VDEF1
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // VDEF2
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // VDEF3
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // VDEF4
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // VDEF5
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // VDEF6
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // VDEF7
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // VDEF8
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // VDEF9
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // VDEF10
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // PK_CORP
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // DR
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // TS
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // PK_BUSITYPE
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // STKID
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // ORGID
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // BTHIN
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // INDAY
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // PK_YZ_BD_TRANSTYPE
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // CATEGORYID
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // TYPE
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // OTVTYPE
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // INVTYPE
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // CATEGORIES
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55) // DS
        );
        // The returned entity has every field, the key included, taken from the cursor; none keeps
        // a default value from construction.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_SF_TRANSFER entity, int offset) {
        // Refills an existing entity in place instead of creating one, using the same offset rule
        // and NULL handling as the constructor variant. Every setter is called, so each field is
        // overwritten. A NULL column sets the field to null rather than leaving the old value in
        // place.
        entity.setPK_YZ_SF_TRANSFER(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVBILLNO(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // DBILLDATE comes back as the stored text, not as a date object, mirroring how bindValues
        // wrote it.
        entity.setDBILLDATE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVBILLSTATUS(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setINDNO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOTPEN(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setINPEN(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setREGNM(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setINBTH(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setINCNT(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setINWGT(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGENCT(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGENWT(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDEFCT(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDEFWT(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMEINS(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIWEAK(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setILIMB(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setILEAK(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setISTRT(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIBEAR(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setISKIN(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIOTHR(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPK_PIGFARM(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRMARK(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVOPERATORID(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDMARKDATE(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVAPPROVEID(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDAPPROVEDATE(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVAPPROVENOTE(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPK_BILLTYPE(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setVDEF1(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVDEF2(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setVDEF3(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setVDEF4(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setVDEF5(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setVDEF6(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setVDEF7(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVDEF8(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setVDEF9(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setVDEF10(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPK_CORP(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setDR(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTS(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setPK_BUSITYPE(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setSTKID(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setORGID(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setBTHIN(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setINDAY(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setPK_YZ_BD_TRANSTYPE(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setCATEGORYID(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setTYPE(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setOTVTYPE(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setINVTYPE(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setCATEGORIES(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        // Last column, at offset + 55. After this call, no field of the entity keeps a value from
        // before the refill, and the key has been replaced by whatever the row holds.
        entity.setDS(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_SF_TRANSFER entity, long rowId) {
        // Returns the key the entity already carries and ignores rowId. The primary key is a
        // caller-supplied string rather than SQLite's integer row id, so an insert leaves the
        // entity unchanged.
        return entity.getPK_YZ_SF_TRANSFER();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_SF_TRANSFER entity) {
        // Null-safe: a null entity gives a null key instead of an exception. For a non-null
        // entity, the key field is returned as is, and it may itself be null if it was never set.
        if(entity != null) {
            return entity.getPK_YZ_SF_TRANSFER();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_SF_TRANSFER entity) {
        // True only when the key field is non-null; an empty string still counts as having a key.
        // Unlike getKey, this method calls the getter directly, so it expects a non-null entity,
        // and passing null raises NullPointerException.
        return entity.getPK_YZ_SF_TRANSFER() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // A fixed answer given to AbstractDao for every entity of this type. It does not look at
        // the entity or the database, so the base class gets the same value on every call.
        return true;
    }
    
}
