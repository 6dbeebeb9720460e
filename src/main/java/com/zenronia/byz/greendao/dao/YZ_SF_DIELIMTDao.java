/*
 * Stores YZ_SF_DIELIMT entities in one SQLite table and reads them back, acting as greenDAO's
 * AbstractDao for an entity of 48 string fields keyed by a string primary key. createTable and
 * dropTable manage the table itself. bindValues copies an entity's fields into the parameters of
 * an insert or update statement, and readKey and the two readEntity methods build or refill
 * entities from cursor rows. All of these depend on one column order, fixed by the ordinals in
 * Properties: the column at cursor offset N is bound as statement parameter N+1. createTable must
 * have run on the database before the base class runs any statement through this DAO.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_SF_DIELIMT;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_SF_DIELIMT".
*/
public class YZ_SF_DIELIMTDao extends AbstractDao<YZ_SF_DIELIMT, String> {

    /**
     * Name the table is created under. createTable and dropTable write the same name as a quoted
     * literal rather than reading this constant, so renaming the table means changing all three
     * places together.
     */
    public static final String TABLENAME = "YZ_SF_DIELIMT";

    /**
     * Properties of entity YZ_SF_DIELIMT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 here to 47 at DS, rising by one per property. A property's ordinal
         * is the cursor column readEntity reads, counted from offset, and is one less than the
         * parameter index bindValues uses. The true flag marks the primary key, and this is the
         * only property flagged that way. Each property's Java name and column name are identical.
         */
        public final static Property PK_YZ_SF_DIELIMT = new Property(0, String.class, "PK_YZ_SF_DIELIMT", true, "PK_YZ_SF_DIELIMT");
        public final static Property VBILLNO = new Property(1, String.class, "VBILLNO", false, "VBILLNO");
        public final static Property VBILLSTATUS = new Property(2, String.class, "VBILLSTATUS", false, "VBILLSTATUS");
        public final static Property DBILLDATE = new Property(3, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property INDNO = new Property(4, String.class, "INDNO", false, "INDNO");
        public final static Property PK_PIGPEN = new Property(5, String.class, "PK_PIGPEN", false, "PK_PIGPEN");
        public final static Property PK_VTYPE = new Property(6, String.class, "PK_VTYPE", false, "PK_VTYPE");
        public final static Property VKIND = new Property(7, String.class, "VKIND", false, "VKIND");
        public final static Property TGAPM = new Property(8, String.class, "TGAPM", false, "TGAPM");
        public final static Property PARIT = new Property(9, String.class, "PARIT", false, "PARIT");
        public final static Property PK_STATE = new Property(10, String.class, "PK_STATE", false, "PK_STATE");
        public final static Property INDAY = new Property(11, String.class, "INDAY", false, "INDAY");
        public final static Property INCNT = new Property(12, String.class, "INCNT", false, "INCNT");
        public final static Property AVGWT = new Property(13, String.class, "AVGWT", false, "AVGWT");
        public final static Property MEINS = new Property(14, String.class, "MEINS", false, "MEINS");
        public final static Property PK_LIMTRSN = new Property(15, String.class, "PK_LIMTRSN", false, "PK_LIMTRSN");
        /**
         * Ordinal 16 is read at offset + 16 and bound at parameter 17; the same plus-one rule
         * holds for every property in this class.
         */
        public final static Property PK_DIERSN = new Property(16, String.class, "PK_DIERSN", false, "PK_DIERSN");
        public final static Property FEDER = new Property(17, String.class, "FEDER", false, "FEDER");
        public final static Property PK_HANDLE = new Property(18, String.class, "PK_HANDLE", false, "PK_HANDLE");
        public final static Property PK_PIGFARM = new Property(19, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property TGLCK = new Property(20, String.class, "TGLCK", false, "TGLCK");
        public final static Property TGBTH = new Property(21, String.class, "TGBTH", false, "TGBTH");
        public final static Property RMARK = new Property(22, String.class, "RMARK", false, "RMARK");
        public final static Property STKID = new Property(23, String.class, "STKID", false, "STKID");
        public final static Property ORGID = new Property(24, String.class, "ORGID", false, "ORGID");
        public final static Property PK_BUSITYPE = new Property(25, String.class, "PK_BUSITYPE", false, "PK_BUSITYPE");
        public final static Property VOPERATORID = new Property(26, String.class, "VOPERATORID", false, "VOPERATORID");
        public final static Property DMARKDATE = new Property(27, String.class, "DMARKDATE", false, "DMARKDATE");
        public final static Property VAPPROVEID = new Property(28, String.class, "VAPPROVEID", false, "VAPPROVEID");
        public final static Property DAPPROVEDATE = new Property(29, String.class, "DAPPROVEDATE", false, "DAPPROVEDATE");
        public final static Property VAPPROVENOTE = new Property(30, String.class, "VAPPROVENOTE", false, "VAPPROVENOTE");
        public final static Property PK_BILLTYPE = new Property(31, String.class, "PK_BILLTYPE", false, "PK_BILLTYPE");
        public final static Property VDEF1 = new Property(32, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(33, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(34, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(35, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(36, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(37, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(38, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(39, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(40, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(41, String.class, "VDEF10", false, "VDEF10");
        public final static Property PK_CORP = new Property(42, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property DR = new Property(43, String.class, "DR", false, "DR");
        public final static Property TS = new Property(44, String.class, "TS", false, "TS");
        public final static Property SFSPZ = new Property(45, String.class, "SFSPZ", false, "SFSPZ");
        public final static Property CANCI = new Property(46, String.class, "CANCI", false, "CANCI");
        /**
         * This is the last ordinal, so one entity spans 48 cursor columns. A property added after
         * it would need ordinal 48, a new column at the end of createTable, bind index 49 in both
         * bindValues methods and offset + 48 in both readEntity methods, all kept in this same
         * position.
         */
        public final static Property DS = new Property(47, String.class, "DS", false, "DS");
    }


    /**
     * Passes only the table configuration to the base class, with no session.
     */
    public YZ_SF_DIELIMTDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the session to the base class along with the table configuration.
     */
    public YZ_SF_DIELIMTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call does nothing once the table exists. With false,
        // SQLite raises an error if the table is already there, so callers that cannot be sure the
        // table is absent should pass true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, 0 through 47, matching Properties. Every column is
        // TEXT, including ones that may hold numbers, so SQL comparisons and ORDER BY on them
        // compare strings: for example, '10' sorts before '9'. Only the key column is NOT NULL, so
        // every other field may be stored as NULL. The quoted identifiers keep each name exactly
        // as written.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_SF_DIELIMT\" (" + //
                "\"PK_YZ_SF_DIELIMT\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_SF_DIELIMT
                "\"VBILLNO\" TEXT," + // 1: VBILLNO
                "\"VBILLSTATUS\" TEXT," + // 2: VBILLSTATUS
                "\"DBILLDATE\" TEXT," + // 3: DBILLDATE
                "\"INDNO\" TEXT," + // 4: INDNO
                "\"PK_PIGPEN\" TEXT," + // 5: PK_PIGPEN
                "\"PK_VTYPE\" TEXT," + // 6: PK_VTYPE
                "\"VKIND\" TEXT," + // 7: VKIND
                "\"TGAPM\" TEXT," + // 8: TGAPM
                "\"PARIT\" TEXT," + // 9: PARIT
                "\"PK_STATE\" TEXT," + // 10: PK_STATE
                "\"INDAY\" TEXT," + // 11: INDAY
                "\"INCNT\" TEXT," + // 12: INCNT
                "\"AVGWT\" TEXT," + // 13: AVGWT
                "\"MEINS\" TEXT," + // 14: MEINS
                "\"PK_LIMTRSN\" TEXT," + // 15: PK_LIMTRSN
                "\"PK_DIERSN\" TEXT," + // 16: PK_DIERSN
                "\"FEDER\" TEXT," + // 17: FEDER
                "\"PK_HANDLE\" TEXT," + // 18: PK_HANDLE
                "\"PK_PIGFARM\" TEXT," + // 19: PK_PIGFARM
                "\"TGLCK\" TEXT," + // 20: TGLCK
                "\"TGBTH\" TEXT," + // 21: TGBTH
                "\"RMARK\" TEXT," + // 22: RMARK
                "\"STKID\" TEXT," + // 23: STKID
                "\"ORGID\" TEXT," + // 24: ORGID
                "\"PK_BUSITYPE\" TEXT," + // 25: PK_BUSITYPE
                "\"VOPERATORID\" TEXT," + // 26: VOPERATORID
                "\"DMARKDATE\" TEXT," + // 27: DMARKDATE
                "\"VAPPROVEID\" TEXT," + // 28: VAPPROVEID
                "\"DAPPROVEDATE\" TEXT," + // 29: DAPPROVEDATE
                "\"VAPPROVENOTE\" TEXT," + // 30: VAPPROVENOTE
                "\"PK_BILLTYPE\" TEXT," + // 31: PK_BILLTYPE
                "\"VDEF1\" TEXT," + // 32: VDEF1
                "\"VDEF2\" TEXT," + // 33: VDEF2
                "\"VDEF3\" TEXT," + // 34: VDEF3
                "\"VDEF4\" TEXT," + // 35: VDEF4
                "\"VDEF5\" TEXT," + // 36: VDEF5
                "\"VDEF6\" TEXT," + // 37: VDEF6
                "\"VDEF7\" TEXT," + // 38: VDEF7
                "\"VDEF8\" TEXT," + // 39: VDEF8
                "\"VDEF9\" TEXT," + // 40: VDEF9
                "\"VDEF10\" TEXT," + // 41: VDEF10
                "\"PK_CORP\" TEXT," + // 42: PK_CORP
                "\"DR\" TEXT," + // 43: DR
                "\"TS\" TEXT," + // 44: TS
                "\"SFSPZ\" TEXT," + // 45: SFSPZ
                "\"CANCI\" TEXT," + // 46: CANCI
                "\"DS\" TEXT);"); // 47: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The optional IF EXISTS prefix makes dropping an absent table a no-op. Without it, SQLite
        // raises an error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_SF_DIELIMT\"";
        // Dropping removes every stored row along with the schema. The table has to be recreated
        // with createTable before this DAO can be used again.
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * wrapper. Parameter i receives the field whose Properties ordinal is i - 1. This method and
     * the SQLiteStatement overload below must bind the same fields to the same indices, or rows
     * written through the two paths would have their columns shifted.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_SF_DIELIMT entity) {
        // clearBindings resets every parameter to NULL, so values left over from a previous row
        // cannot leak into this one. The null checks that follow can therefore simply skip a null
        // field, and it is written as SQL NULL.
        stmt.clearBindings();
 
        // The key is bound first, at index 1. If it is null, the index stays NULL after
        // clearBindings, and the NOT NULL constraint on the key column rejects the insert.
        String PK_YZ_SF_DIELIMT = entity.getPK_YZ_SF_DIELIMT();
        if (PK_YZ_SF_DIELIMT != null) {
            stmt.bindString(1, PK_YZ_SF_DIELIMT);
        }
 
        // Each remaining field follows the same pattern: read through its getter, then bind it
        // only when it is not null. VBILLNO has ordinal 1, so it goes to parameter 2.
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(2, VBILLNO);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(3, VBILLSTATUS);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(4, DBILLDATE);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(5, INDNO);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(6, PK_PIGPEN);
        }
 
        String PK_VTYPE = entity.getPK_VTYPE();
        if (PK_VTYPE != null) {
            stmt.bindString(7, PK_VTYPE);
        }
 
        String VKIND = entity.getVKIND();
        if (VKIND != null) {
            stmt.bindString(8, VKIND);
        }
 
        String TGAPM = entity.getTGAPM();
        if (TGAPM != null) {
            stmt.bindString(9, TGAPM);
        }
 
        String PARIT = entity.getPARIT();
        if (PARIT != null) {
            stmt.bindString(10, PARIT);
        }
 
        String PK_STATE = entity.getPK_STATE();
        if (PK_STATE != null) {
            stmt.bindString(11, PK_STATE);
        }
 
        String INDAY = entity.getINDAY();
        if (INDAY != null) {
            stmt.bindString(12, INDAY);
        }
 
        String INCNT = entity.getINCNT();
        if (INCNT != null) {
            stmt.bindString(13, INCNT);
        }
 
        String AVGWT = entity.getAVGWT();
        if (AVGWT != null) {
            stmt.bindString(14, AVGWT);
        }
 
        String MEINS = entity.getMEINS();
        if (MEINS != null) {
            stmt.bindString(15, MEINS);
        }
 
        String PK_LIMTRSN = entity.getPK_LIMTRSN();
        if (PK_LIMTRSN != null) {
            stmt.bindString(16, PK_LIMTRSN);
        }
 
        String PK_DIERSN = entity.getPK_DIERSN();
        if (PK_DIERSN != null) {
            stmt.bindString(17, PK_DIERSN);
        }
 
        String FEDER = entity.getFEDER();
        if (FEDER != null) {
            stmt.bindString(18, FEDER);
        }
 
        String PK_HANDLE = entity.getPK_HANDLE();
        if (PK_HANDLE != null) {
            stmt.bindString(19, PK_HANDLE);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(20, PK_PIGFARM);
        }
 
        String TGLCK = entity.getTGLCK();
        if (TGLCK != null) {
            stmt.bindString(21, TGLCK);
        }
 
        String TGBTH = entity.getTGBTH();
        if (TGBTH != null) {
            stmt.bindString(22, TGBTH);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(23, RMARK);
        }
 
        String STKID = entity.getSTKID();
        if (STKID != null) {
            stmt.bindString(24, STKID);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(25, ORGID);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(26, PK_BUSITYPE);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(27, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(28, DMARKDATE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(29, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(30, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(31, VAPPROVENOTE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(32, PK_BILLTYPE);
        }
 
        // Ordinals 32 to 41 go to parameters 33 to 42; VDEF1, with ordinal 32, is bound at 33.
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(33, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(34, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(35, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(36, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(37, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(38, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(39, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(40, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(41, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(42, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(43, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(44, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(45, TS);
        }
 
        String SFSPZ = entity.getSFSPZ();
        if (SFSPZ != null) {
            stmt.bindString(46, SFSPZ);
        }
 
        String CANCI = entity.getCANCI();
        if (CANCI != null) {
            stmt.bindString(47, CANCI);
        }
 
        // DS has the highest ordinal, 47, and so the highest parameter, 48. The statement the base
        // class prepares must therefore take 48 parameters in this order.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(48, DS);
        }
    }

    /**
     * This overload does the same work on Android's own SQLiteStatement. Its indices and null
     * handling mirror the DatabaseStatement version above field for field, so any change to one
     * must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_SF_DIELIMT entity) {
        // As in the other overload, clearing first means a skipped null field is stored as NULL
        // rather than as whatever the reused statement held before.
        stmt.clearBindings();
 
        // The key again takes index 1. A null key stays unbound and fails the NOT NULL constraint
        // on insert.
        String PK_YZ_SF_DIELIMT = entity.getPK_YZ_SF_DIELIMT();
        if (PK_YZ_SF_DIELIMT != null) {
            stmt.bindString(1, PK_YZ_SF_DIELIMT);
        }
 
        String VBILLNO = entity.getVBILLNO();
        if (VBILLNO != null) {
            stmt.bindString(2, VBILLNO);
        }
 
        String VBILLSTATUS = entity.getVBILLSTATUS();
        if (VBILLSTATUS != null) {
            stmt.bindString(3, VBILLSTATUS);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(4, DBILLDATE);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(5, INDNO);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(6, PK_PIGPEN);
        }
 
        String PK_VTYPE = entity.getPK_VTYPE();
        if (PK_VTYPE != null) {
            stmt.bindString(7, PK_VTYPE);
        }
 
        String VKIND = entity.getVKIND();
        if (VKIND != null) {
            stmt.bindString(8, VKIND);
        }
 
        String TGAPM = entity.getTGAPM();
        if (TGAPM != null) {
            stmt.bindString(9, TGAPM);
        }
 
        String PARIT = entity.getPARIT();
        if (PARIT != null) {
            stmt.bindString(10, PARIT);
        }
 
        String PK_STATE = entity.getPK_STATE();
        if (PK_STATE != null) {
            stmt.bindString(11, PK_STATE);
        }
 
        String INDAY = entity.getINDAY();
        if (INDAY != null) {
            stmt.bindString(12, INDAY);
        }
 
        String INCNT = entity.getINCNT();
        if (INCNT != null) {
            stmt.bindString(13, INCNT);
        }
 
        String AVGWT = entity.getAVGWT();
        if (AVGWT != null) {
            stmt.bindString(14, AVGWT);
        }
 
        String MEINS = entity.getMEINS();
        if (MEINS != null) {
            stmt.bindString(15, MEINS);
        }
 
        String PK_LIMTRSN = entity.getPK_LIMTRSN();
        if (PK_LIMTRSN != null) {
            stmt.bindString(16, PK_LIMTRSN);
        }
 
        String PK_DIERSN = entity.getPK_DIERSN();
        if (PK_DIERSN != null) {
            stmt.bindString(17, PK_DIERSN);
        }
 
        String FEDER = entity.getFEDER();
        if (FEDER != null) {
            stmt.bindString(18, FEDER);
        }
 
        String PK_HANDLE = entity.getPK_HANDLE();
        if (PK_HANDLE != null) {
            stmt.bindString(19, PK_HANDLE);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(20, PK_PIGFARM);
        }
 
        String TGLCK = entity.getTGLCK();
        if (TGLCK != null) {
            stmt.bindString(21, TGLCK);
        }
 
        String TGBTH = entity.getTGBTH();
        if (TGBTH != null) {
            stmt.bindString(22, TGBTH);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(23, RMARK);
        }
 
        String STKID = entity.getSTKID();
        if (STKID != null) {
            stmt.bindString(24, STKID);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(25, ORGID);
        }
 
        String PK_BUSITYPE = entity.getPK_BUSITYPE();
        if (PK_BUSITYPE != null) {
            stmt.bindString(26, PK_BUSITYPE);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(27, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(28, DMARKDATE);
        }
 
        String VAPPROVEID = entity.getVAPPROVEID();
        if (VAPPROVEID != null) {
            stmt.bindString(29, VAPPROVEID);
        }
 
        String DAPPROVEDATE = entity.getDAPPROVEDATE();
        if (DAPPROVEDATE != null) {
            stmt.bindString(30, DAPPROVEDATE);
        }
 
        String VAPPROVENOTE = entity.getVAPPROVENOTE();
        if (VAPPROVENOTE != null) {
            stmt.bindString(31, VAPPROVENOTE);
        }
 
        String PK_BILLTYPE = entity.getPK_BILLTYPE();
        if (PK_BILLTYPE != null) {
            stmt.bindString(32, PK_BILLTYPE);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(33, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(34, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(35, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(36, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(37, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(38, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(39, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(40, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(41, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(42, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(43, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(44, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(45, TS);
        }
 
        String SFSPZ = entity.getSFSPZ();
        if (SFSPZ != null) {
            stmt.bindString(46, SFSPZ);
        }
 
        String CANCI = entity.getCANCI();
        if (CANCI != null) {
            stmt.bindString(47, CANCI);
        }
 
        // The last binding uses index 48, matching DS's ordinal of 47 plus one and the same index
        // in the DatabaseStatement overload.
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(48, DS);
        }
    }

    /**
     * Reads only the key from a row. The key is column 0 of the entity's block of columns, so it
     * sits at offset + 0, and a NULL there comes back as null rather than as a string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // With offset 0, the key is the first cursor column. When the entity's columns start at
        // offset 48 in a wider row, the key is read from column 48.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_SF_DIELIMT readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 48 columns starting at offset. Each column is read as a
        // string, and SQL NULL becomes null. The arguments are passed by position, so their order
        // must match the YZ_SF_DIELIMT constructor's parameter order as well as the column order.
        // For example, with offset 10 the key comes from column 10 and DS from column 57.
        YZ_SF_DIELIMT entity = new YZ_SF_DIELIMT( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_SF_DIELIMT
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VBILLNO
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // VBILLSTATUS
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DBILLDATE
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // INDNO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PK_PIGPEN
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PK_VTYPE
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // VKIND
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TGAPM
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PARIT
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // PK_STATE
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // INDAY
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // INCNT
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // AVGWT
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // MEINS
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // PK_LIMTRSN
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PK_DIERSN
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // FEDER
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // PK_HANDLE
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // PK_PIGFARM
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // TGLCK
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // TGBTH
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // RMARK
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // STKID
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ORGID
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // PK_BUSITYPE
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // VOPERATORID
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // DMARKDATE
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // VAPPROVEID
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // DAPPROVEDATE
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // VAPPROVENOTE
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // PK_BILLTYPE
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // VDEF1
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // VDEF2
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // VDEF3
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // VDEF4
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // VDEF5
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // VDEF6
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // VDEF7
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // VDEF8
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // VDEF9
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // VDEF10
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // PK_CORP
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // DR
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // TS
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // SFSPZ
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // CANCI
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47) // DS
        );
        // The entity is returned as built and holds only what this row contained.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_SF_DIELIMT entity, int offset) {
        // Refills an existing entity in place from the row at offset, using the same column
        // mapping as the constructing overload. Every field is overwritten, including the key. A
        // NULL column therefore clears the matching field instead of keeping its previous value.
        entity.setPK_YZ_SF_DIELIMT(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVBILLNO(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVBILLSTATUS(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDBILLDATE(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setINDNO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPK_PIGPEN(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPK_VTYPE(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVKIND(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTGAPM(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPARIT(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPK_STATE(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setINDAY(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setINCNT(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAVGWT(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMEINS(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPK_LIMTRSN(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPK_DIERSN(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFEDER(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPK_HANDLE(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPK_PIGFARM(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTGLCK(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTGBTH(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRMARK(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSTKID(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setORGID(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPK_BUSITYPE(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVOPERATORID(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDMARKDATE(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVAPPROVEID(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDAPPROVEDATE(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVAPPROVENOTE(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPK_BILLTYPE(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVDEF1(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setVDEF2(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setVDEF3(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setVDEF4(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setVDEF5(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setVDEF6(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVDEF7(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setVDEF8(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setVDEF9(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setVDEF10(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPK_CORP(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setDR(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setTS(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setSFSPZ(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setCANCI(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // DS, at offset + 47, is the last column read. This matches the 48-column span that
        // bindValues writes.
        entity.setDS(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_SF_DIELIMT entity, long rowId) {
        // The key is a string set by the caller, not SQLite's numeric rowid. So rowId is ignored,
        // and the key already in the entity is returned unchanged.
        return entity.getPK_YZ_SF_DIELIMT();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_SF_DIELIMT entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPK_YZ_SF_DIELIMT();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_SF_DIELIMT entity) {
        // Unlike getKey, this dereferences entity directly, so it must be given a non-null entity.
        // It reports true for any non-null key, including an empty string.
        return entity.getPK_YZ_SF_DIELIMT() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be changed through update
        // calls, which reuse the bindValues mapping above.
        return true;
    }
    
}
