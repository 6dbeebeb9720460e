/*
 * Maps YZ_SO_ORDER entities to and from one SQLite table through greenDAO's AbstractDao, keyed by
 * a String primary key. All 41 columns are TEXT and are held as Strings on the entity, so no type
 * conversion happens in either direction. The layout is fixed by position: createTable declares
 * the columns in order, Properties gives each one an ordinal, bindValues writes it at bind index
 * ordinal+1, and readKey and both readEntity methods read it from cursor position offset+ordinal.
 * Changing, adding or removing a column therefore needs the same edit in each of these places, or
 * values land in the wrong columns.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_SO_ORDER;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_SO_ORDER".
*/
public class YZ_SO_ORDERDao extends AbstractDao<YZ_SO_ORDER, String> {

    /**
     * greenDAO's DaoConfig reads this field by name to learn the table name. createTable and
     * dropTable spell the name out again in quotes, so a rename has to change all three.
     */
    public static final String TABLENAME = "YZ_SO_ORDER";

    /**
     * Properties of entity YZ_SO_ORDER.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, and the only property whose primary-key flag (the fourth argument) is true.
         * The last argument is the SQL column name, which equals the property name in every entry
         * here.
         */
        public final static Property PK_YZ_SO_ORDER = new Property(0, String.class, "PK_YZ_SO_ORDER", true, "PK_YZ_SO_ORDER");
        /**
         * Each ordinal is both the zero-based cursor position read by readEntity and one less than
         * the bind index used by bindValues. For example, VBILLNO has ordinal 1, so it is read
         * from offset+1 and bound at parameter 2.
         */
        public final static Property VBILLNO = new Property(1, String.class, "VBILLNO", false, "VBILLNO");
        public final static Property DBILLDATE = new Property(2, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property VBILLSTATUS = new Property(3, String.class, "VBILLSTATUS", false, "VBILLSTATUS");
        public final static Property PK_PIGFARM = new Property(4, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property PK_KIND = new Property(5, String.class, "PK_KIND", false, "PK_KIND");
        public final static Property PAYNO = new Property(6, String.class, "PAYNO", false, "PAYNO");
        public final static Property PK_PIGKIND = new Property(7, String.class, "PK_PIGKIND", false, "PK_PIGKIND");
        public final static Property CUSID = new Property(8, String.class, "CUSID", false, "CUSID");
        public final static Property PK_SCRNO = new Property(9, String.class, "PK_SCRNO", false, "PK_SCRNO");
        public final static Property RMARK = new Property(10, String.class, "RMARK", false, "RMARK");
        public final static Property VOPERATORID = new Property(11, String.class, "VOPERATORID", false, "VOPERATORID");
        public final static Property DMARKDATE = new Property(12, String.class, "DMARKDATE", false, "DMARKDATE");
        public final static Property PK_BILLTYPE = new Property(13, String.class, "PK_BILLTYPE", false, "PK_BILLTYPE");
        public final static Property VAPPROVEID = new Property(14, String.class, "VAPPROVEID", false, "VAPPROVEID");
        public final static Property DAPPROVEDATE = new Property(15, String.class, "DAPPROVEDATE", false, "DAPPROVEDATE");
        public final static Property VAPPROVENOTE = new Property(16, String.class, "VAPPROVENOTE", false, "VAPPROVENOTE");
        public final static Property VDEF1 = new Property(17, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(18, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(19, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(20, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(21, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(22, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(23, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(24, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(25, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(26, String.class, "VDEF10", false, "VDEF10");
        public final static Property PK_CORP = new Property(27, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property DR = new Property(28, String.class, "DR", false, "DR");
        public final static Property TS = new Property(29, String.class, "TS", false, "TS");
        public final static Property PK_BUSITYPE = new Property(30, String.class, "PK_BUSITYPE", false, "PK_BUSITYPE");
        public final static Property PK_STORDOC = new Property(31, String.class, "PK_STORDOC", false, "PK_STORDOC");
        public final static Property TOCNT = new Property(32, String.class, "TOCNT", false, "TOCNT");
        public final static Property TOWGT = new Property(33, String.class, "TOWGT", false, "TOWGT");
        public final static Property NEMONEY = new Property(34, String.class, "NEMONEY", false, "NEMONEY");
        public final static Property SHMONEY = new Property(35, String.class, "SHMONEY", false, "SHMONEY");
        public final static Property PRICE = new Property(36, String.class, "PRICE", false, "PRICE");
        public final static Property INDNO = new Property(37, String.class, "INDNO", false, "INDNO");
        public final static Property BTHNO = new Property(38, String.class, "BTHNO", false, "BTHNO");
        public final static Property PHONE = new Property(39, String.class, "PHONE", false, "PHONE");
        /**
         * Last property, at ordinal 40, which makes 41 in all. A new column appended after it
         * would take ordinal 41, bind index 42 and cursor position offset+41.
         */
        public final static Property DS = new Property(40, String.class, "DS", false, "DS");
    }


    /**
     * Builds the DAO without a session; greenDAO takes the table name, column list and key
     * information from config.
     */
    public YZ_SO_ORDERDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also records the DaoSession that owns this DAO.
     */
    public YZ_SO_ORDERDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing if the table already exists. When
        // it is false, SQLite raises an error on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement must match the Property ordinals. Only PK_YZ_SO_ORDER
        // is NOT NULL, so every other column accepts the NULL that bindValues leaves for a null
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_SO_ORDER\" (" + //
                "\"PK_YZ_SO_ORDER\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_SO_ORDER
                "\"VBILLNO\" TEXT," + // 1: VBILLNO
                "\"DBILLDATE\" TEXT," + // 2: DBILLDATE
                "\"VBILLSTATUS\" TEXT," + // 3: VBILLSTATUS
                "\"PK_PIGFARM\" TEXT," + // 4: PK_PIGFARM
                "\"PK_KIND\" TEXT," + // 5: PK_KIND
                "\"PAYNO\" TEXT," + // 6: PAYNO
                "\"PK_PIGKIND\" TEXT," + // 7: PK_PIGKIND
                "\"CUSID\" TEXT," + // 8: CUSID
                "\"PK_SCRNO\" TEXT," + // 9: PK_SCRNO
                "\"RMARK\" TEXT," + // 10: RMARK
                "\"VOPERATORID\" TEXT," + // 11: VOPERATORID
                "\"DMARKDATE\" TEXT," + // 12: DMARKDATE
                "\"PK_BILLTYPE\" TEXT," + // 13: PK_BILLTYPE
                "\"VAPPROVEID\" TEXT," + // 14: VAPPROVEID
                "\"DAPPROVEDATE\" TEXT," + // 15: DAPPROVEDATE
                "\"VAPPROVENOTE\" TEXT," + // 16: VAPPROVENOTE
                "\"VDEF1\" TEXT," + // 17: VDEF1
                "\"VDEF2\" TEXT," + // 18: VDEF2
                "\"VDEF3\" TEXT," + // 19: VDEF3
                "\"VDEF4\" TEXT," + // 20: VDEF4
                "\"VDEF5\" TEXT," + // 21: VDEF5
                "\"VDEF6\" TEXT," + // 22: VDEF6
                "\"VDEF7\" TEXT," + // 23: VDEF7
                "\"VDEF8\" TEXT," + // 24: VDEF8
                "\"VDEF9\" TEXT," + // 25: VDEF9
                "\"VDEF10\" TEXT," + // 26: VDEF10
                "\"PK_CORP\" TEXT," + // 27: PK_CORP
                "\"DR\" TEXT," + // 28: DR
                "\"TS\" TEXT," + // 29: TS
                "\"PK_BUSITYPE\" TEXT," + // 30: PK_BUSITYPE
                "\"PK_STORDOC\" TEXT," + // 31: PK_STORDOC
                "\"TOCNT\" TEXT," + // 32: TOCNT
                "\"TOWGT\" TEXT," + // 33: TOWGT
                "\"NEMONEY\" TEXT," + // 34: NEMONEY
                "\"SHMONEY\" TEXT," + // 35: SHMONEY
                "\"PRICE\" TEXT," + // 36: PRICE
                "\"INDNO\" TEXT," + // 37: INDNO
                "\"BTHNO\" TEXT," + // 38: BTHNO
                "\"PHONE\" TEXT," + // 39: PHONE
                "\"DS\" TEXT);"); // 40: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there raises an SQLite error. The
        // quoted name must match the one used in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_SO_ORDER\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's fields into a prepared insert or update statement through greenDAO's
     * DatabaseStatement wrapper. The SQLiteStatement overload below does the same against
     * Android's class directly, so the two bodies must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_SO_ORDER entity) {
        // The statement can be reused for many entities, so clearing it first sets every parameter
        // back to NULL. Without this, a field that is null on this entity would keep the value
        // bound for the previous one.
        stmt.clearBindings();
 
        // A null key is skipped like any other null field, which leaves parameter 1 NULL. Because
        // the column is NOT NULL, inserting an entity without a key fails with a constraint error,
        // so the caller must set the key first.
        String PK_YZ_SO_ORDER = entity.getPK_YZ_SO_ORDER();
        if (PK_YZ_SO_ORDER != null) {
            stmt.bindString(1, PK_YZ_SO_ORDER);
        }
 
        // Each block below binds a getter's value at ordinal+1, so VBILLNO (ordinal 1) goes to
        // parameter 2. An empty string is still bound as an empty string; only null is left as
        // NULL.
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(2, VBILLNO);
        }
 
        // Dates are stored as plain text. SQLite compares and sorts them as strings, so their
        // order is chronological only if every value uses the same fixed-width format.
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(3, DBILLDATE);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(4, VBILLSTATUS);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(5, PK_PIGFARM);
        }
 
        String PK_KIND = entity.getPK_KIND();
        if (PK_KIND != null) {
            stmt.bindString(6, PK_KIND);
        }
 
        String PAYNO = entity.getPAYNO();
        if (PAYNO != null) {
            stmt.bindString(7, PAYNO);
        }
 
        String PK_PIGKIND = entity.getPK_PIGKIND();
        if (PK_PIGKIND != null) {
            stmt.bindString(8, PK_PIGKIND);
        }
 
        String CUSID = entity.getCUSID();
        if (CUSID != null) {
            stmt.bindString(9, CUSID);
        }
 
        String PK_SCRNO = entity.getPK_SCRNO();
        if (PK_SCRNO != null) {
            stmt.bindString(10, PK_SCRNO);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(11, RMARK);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(12, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(13, DMARKDATE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(14, PK_BILLTYPE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(15, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(16, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(17, VAPPROVENOTE);
        }
 
        // The ten VDEF columns take ordinals 17 to 26, so VDEF1 binds at 18 and VDEF10 at 27.
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(18, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(19, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(20, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(21, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(22, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(23, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(24, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(25, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(26, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(27, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(28, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(29, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(30, TS);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(31, PK_BUSITYPE);
        }
 
        String PK_STORDOC = entity.getPK_STORDOC();
        if (PK_STORDOC != null) {
            stmt.bindString(32, PK_STORDOC);
        }
 
        // Counts, weights, money amounts and prices are also bound as text, so SQLite compares
        // them as strings. For example, ORDER BY on PRICE puts "10" before "9"; numeric order
        // needs a CAST in the query.
        String TOCNT = entity.getTOCNT();
        if (TOCNT != null) {
            stmt.bindString(33, TOCNT);
        }
 
        String TOWGT = entity.getTOWGT();
        if (TOWGT != null) {
            stmt.bindString(34, TOWGT);
        }
 
        String NEMONEY = entity.getNEMONEY();
        if (NEMONEY != null) {
            stmt.bindString(35, NEMONEY);
        }
 
        String SHMONEY = entity.getSHMONEY();
        if (SHMONEY != null) {
            stmt.bindString(36, SHMONEY);
        }
 
        String PRICE = entity.getPRICE();
        if (PRICE != null) {
            stmt.bindString(37, PRICE);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(38, INDNO);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(39, BTHNO);
        }
 
        String PHONE = entity.getPHONE();
        if (PHONE != null) {
            stmt.bindString(40, PHONE);
        }
 
        // This is the last parameter: index 41 for ordinal 40. Parameters are positional, so a gap
        // or reordering anywhere in this method shifts values into neighbouring columns.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(41, DS);
        }
    }

    /**
     * The same mapping as the DatabaseStatement overload, written against Android's
     * SQLiteStatement. Any change to one body must be repeated in the other, or inserts behave
     * differently depending on which path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_SO_ORDER entity) {
        // Clears earlier bindings for the same reason as in the other overload: it makes skipped
        // null fields go in as NULL rather than as stale values.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, and the NOT NULL primary key then rejects the
        // insert.
        String PK_YZ_SO_ORDER = entity.getPK_YZ_SO_ORDER();
        if (PK_YZ_SO_ORDER != null) {
            stmt.bindString(1, PK_YZ_SO_ORDER);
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
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(5, PK_PIGFARM);
        }
 
        String PK_KIND = entity.getPK_KIND();
        if (PK_KIND != null) {
            stmt.bindString(6, PK_KIND);
        }
 
        String PAYNO = entity.getPAYNO();
        if (PAYNO != null) {
            stmt.bindString(7, PAYNO);
        }
 
        String PK_PIGKIND = entity.getPK_PIGKIND();
        if (PK_PIGKIND != null) {
            stmt.bindString(8, PK_PIGKIND);
        }
 
        String CUSID = entity.getCUSID();
        if (CUSID != null) {
            stmt.bindString(9, CUSID);
        }
 
        String PK_SCRNO = entity.getPK_SCRNO();
        if (PK_SCRNO != null) {
            stmt.bindString(10, PK_SCRNO);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(11, RMARK);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(12, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(13, DMARKDATE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(14, PK_BILLTYPE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(15, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(16, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(17, VAPPROVENOTE);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(18, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(19, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(20, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(21, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(22, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(23, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(24, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(25, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(26, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(27, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(28, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(29, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(30, TS);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(31, PK_BUSITYPE);
        }
 
        String PK_STORDOC = entity.getPK_STORDOC();
        if (PK_STORDOC != null) {
            stmt.bindString(32, PK_STORDOC);
        }
 
        String TOCNT = entity.getTOCNT();
        if (TOCNT != null) {
            stmt.bindString(33, TOCNT);
        }
 
        String TOWGT = entity.getTOWGT();
        if (TOWGT != null) {
            stmt.bindString(34, TOWGT);
        }
 
        String NEMONEY = entity.getNEMONEY();
        if (NEMONEY != null) {
            stmt.bindString(35, NEMONEY);
        }
 
        String SHMONEY = entity.getSHMONEY();
        if (SHMONEY != null) {
            stmt.bindString(36, SHMONEY);
        }
 
        String PRICE = entity.getPRICE();
        if (PRICE != null) {
            stmt.bindString(37, PRICE);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(38, INDNO);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(39, BTHNO);
        }
 
        String PHONE = entity.getPHONE();
        if (PHONE != null) {
            stmt.bindString(40, PHONE);
        }
 
        // Index 41 is the last placeholder. The blocks here must match the other overload one for
        // one, in the same order.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(41, DS);
        }
    }

    /**
     * Reads only the key column at offset, without building an entity. offset is where this
     * table's first column sits in the cursor: 0 for a plain query on this table, higher when
     * other columns come first. A NULL key gives null, not an empty string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_SO_ORDER readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 41-argument constructor, whose parameter order must
        // follow the column order: argument n is read from offset+n. With offset 0, DS comes from
        // cursor column 40; with offset 5, as when five other columns come first in a joined
        // query, it comes from column 45. NULL columns become null fields.
        YZ_SO_ORDER entity = new YZ_SO_ORDER( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_SO_ORDER
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VBILLNO
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DBILLDATE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VBILLSTATUS
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PK_PIGFARM
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PK_KIND
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PAYNO
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PK_PIGKIND
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CUSID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PK_SCRNO
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RMARK
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // VOPERATORID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // DMARKDATE
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // PK_BILLTYPE
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // VAPPROVEID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // DAPPROVEDATE
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // VAPPROVENOTE
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // VDEF1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // VDEF2
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // VDEF3
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // VDEF4
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // VDEF5
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // VDEF6
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // VDEF7
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // VDEF8
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // VDEF9
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // VDEF10
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // PK_CORP
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // DR
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // TS
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // PK_BUSITYPE
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // PK_STORDOC
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // TOCNT
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // TOWGT
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // NEMONEY
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // SHMONEY
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // PRICE
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // INDNO
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // BTHNO
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // PHONE
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // DS
        );
        // The entity is returned exactly as read; nothing here validates, trims or parses the
        // strings.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_SO_ORDER entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, the key included,
        // using the same offset+ordinal positions as the constructor form. NULL columns set fields
        // to null, so no earlier value survives the refresh.
        entity.setPK_YZ_SO_ORDER(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVBILLNO(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDBILLDATE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVBILLSTATUS(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPK_PIGFARM(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPK_KIND(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPAYNO(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPK_PIGKIND(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCUSID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPK_SCRNO(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRMARK(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVOPERATORID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDMARKDATE(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPK_BILLTYPE(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVAPPROVEID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDAPPROVEDATE(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVAPPROVENOTE(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVDEF1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVDEF2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVDEF3(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVDEF4(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVDEF5(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVDEF6(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVDEF7(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVDEF8(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVDEF9(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVDEF10(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPK_CORP(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDR(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTS(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPK_BUSITYPE(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPK_STORDOC(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTOCNT(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTOWGT(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setNEMONEY(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSHMONEY(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPRICE(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setINDNO(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setBTHNO(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPHONE(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // DS at offset+40 is the last column. When columns change, this list must be kept in step
        // with the constructor call above.
        entity.setDS(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_SO_ORDER entity, long rowId) {
        // The key is a String the caller supplies, not SQLite's rowid. So rowId is ignored and the
        // key already on the entity is returned unchanged.
        return entity.getPK_YZ_SO_ORDER();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_SO_ORDER entity) {
        // A null entity gives a null key instead of an exception, so callers can pass an absent
        // entity straight through.
        if(entity != null) {
            return entity.getPK_YZ_SO_ORDER();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_SO_ORDER entity) {
        // Unlike getKey, this calls the getter directly, so entity must not be null. An entity
        // whose key is an empty string still counts as having a key; only null counts as missing.
        return entity.getPK_YZ_SO_ORDER() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
