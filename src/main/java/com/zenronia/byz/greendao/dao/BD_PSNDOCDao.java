/*
 * Maps BD_PSNDOC entities to the SQLite table of the same name for greenDAO. The table has 87 text
 * columns, and PK_PSNDOC is the only primary key. One position is shared by the Properties
 * ordinals, the column list in createTable, the bind indexes in both bindValues overloads and the
 * cursor offsets in readKey and the two readEntity methods. The ordinal is that position, the bind
 * index is the ordinal plus one, and the cursor column is offset plus the ordinal. Adding,
 * removing or moving a column means changing all of these places together, or values land in the
 * wrong fields.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.BD_PSNDOC;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BD_PSNDOC".
*/
public class BD_PSNDOCDao extends AbstractDao<BD_PSNDOC, String> {

    /**
     * The same name is written out as a literal in createTable and dropTable rather than built
     * from this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "BD_PSNDOC";

    /**
     * Properties of entity BD_PSNDOC.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property with the primary-key flag set. Each Property gives the
         * column's ordinal, Java type, property name, key flag and column name, and QueryBuilder
         * conditions are built from these objects.
         */
        public final static Property PK_PSNDOC = new Property(0, String.class, "PK_PSNDOC", true, "PK_PSNDOC");
        /**
         * Ordinals run from 1 to 86 without gaps. They follow the declaration order below, not
         * alphabetical order, which is why DIRECTLEADER comes after TS.
         */
        public final static Property AMCODE = new Property(1, String.class, "AMCODE", false, "AMCODE");
        public final static Property CLERKCODE = new Property(2, String.class, "CLERKCODE", false, "CLERKCODE");
        public final static Property CLERKFLAG = new Property(3, String.class, "CLERKFLAG", false, "CLERKFLAG");
        public final static Property DEF1 = new Property(4, String.class, "DEF1", false, "DEF1");
        /**
         * The DEF columns are in text-sort order: DEF1, DEF10 to DEF19, DEF2, DEF20, then DEF3 to
         * DEF9. For example, DEF10 is ordinal 5 and DEF2 is ordinal 15, not 5.
         */
        public final static Property DEF10 = new Property(5, String.class, "DEF10", false, "DEF10");
        public final static Property DEF11 = new Property(6, String.class, "DEF11", false, "DEF11");
        public final static Property DEF12 = new Property(7, String.class, "DEF12", false, "DEF12");
        public final static Property DEF13 = new Property(8, String.class, "DEF13", false, "DEF13");
        public final static Property DEF14 = new Property(9, String.class, "DEF14", false, "DEF14");
        public final static Property DEF15 = new Property(10, String.class, "DEF15", false, "DEF15");
        public final static Property DEF16 = new Property(11, String.class, "DEF16", false, "DEF16");
        public final static Property DEF17 = new Property(12, String.class, "DEF17", false, "DEF17");
        public final static Property DEF18 = new Property(13, String.class, "DEF18", false, "DEF18");
        public final static Property DEF19 = new Property(14, String.class, "DEF19", false, "DEF19");
        /**
         * DEF2 sits at ordinal 15 because it sorts after DEF19 as text. bindValues therefore binds
         * it at index 16, and readEntity reads it from offset + 15.
         */
        public final static Property DEF2 = new Property(15, String.class, "DEF2", false, "DEF2");
        public final static Property DEF20 = new Property(16, String.class, "DEF20", false, "DEF20");
        public final static Property DEF3 = new Property(17, String.class, "DEF3", false, "DEF3");
        public final static Property DEF4 = new Property(18, String.class, "DEF4", false, "DEF4");
        public final static Property DEF5 = new Property(19, String.class, "DEF5", false, "DEF5");
        public final static Property DEF6 = new Property(20, String.class, "DEF6", false, "DEF6");
        public final static Property DEF7 = new Property(21, String.class, "DEF7", false, "DEF7");
        public final static Property DEF8 = new Property(22, String.class, "DEF8", false, "DEF8");
        public final static Property DEF9 = new Property(23, String.class, "DEF9", false, "DEF9");
        /**
         * DR is the first property after the 21 DEF columns. Ordinals 4 to 23 hold the DEF group,
         * so DR takes 24.
         */
        public final static Property DR = new Property(24, String.class, "DR", false, "DR");
        public final static Property INDOCFLAG = new Property(25, String.class, "INDOCFLAG", false, "INDOCFLAG");
        public final static Property INDUTYDATE = new Property(26, String.class, "INDUTYDATE", false, "INDUTYDATE");
        public final static Property INNERCODE = new Property(27, String.class, "INNERCODE", false, "INNERCODE");
        public final static Property JOBRANK = new Property(28, String.class, "JOBRANK", false, "JOBRANK");
        public final static Property JOBSERIES = new Property(29, String.class, "JOBSERIES", false, "JOBSERIES");
        public final static Property MAXINNERCODE = new Property(30, String.class, "MAXINNERCODE", false, "MAXINNERCODE");
        public final static Property OUTDUTYDATE = new Property(31, String.class, "OUTDUTYDATE", false, "OUTDUTYDATE");
        public final static Property PK_CORP = new Property(32, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property PK_DEPTDOC = new Property(33, String.class, "PK_DEPTDOC", false, "PK_DEPTDOC");
        public final static Property PK_OM_JOB = new Property(34, String.class, "PK_OM_JOB", false, "PK_OM_JOB");
        public final static Property PK_PSNBASDOC = new Property(35, String.class, "PK_PSNBASDOC", false, "PK_PSNBASDOC");
        public final static Property PK_PSNCL = new Property(36, String.class, "PK_PSNCL", false, "PK_PSNCL");
        public final static Property PSNCLSCOPE = new Property(37, String.class, "PSNCLSCOPE", false, "PSNCLSCOPE");
        public final static Property PSNCODE = new Property(38, String.class, "PSNCODE", false, "PSNCODE");
        public final static Property PSNNAME = new Property(39, String.class, "PSNNAME", false, "PSNNAME");
        public final static Property SEALDATE = new Property(40, String.class, "SEALDATE", false, "SEALDATE");
        public final static Property TS = new Property(41, String.class, "TS", false, "TS");
        /**
         * From here to the end, columns keep their declaration order, so an alphabetical search of
         * this list will not find them where expected.
         */
        public final static Property DIRECTLEADER = new Property(42, String.class, "DIRECTLEADER", false, "DIRECTLEADER");
        public final static Property DUTYNAME = new Property(43, String.class, "DUTYNAME", false, "DUTYNAME");
        /**
         * The GROUPDEF names follow the same text-sort order as the DEF names. GROUPDEF1 is 44,
         * GROUPDEF10 is 45, and GROUPDEF2 comes later at 54.
         */
        public final static Property GROUPDEF1 = new Property(44, String.class, "GROUPDEF1", false, "GROUPDEF1");
        public final static Property GROUPDEF10 = new Property(45, String.class, "GROUPDEF10", false, "GROUPDEF10");
        public final static Property GROUPDEF11 = new Property(46, String.class, "GROUPDEF11", false, "GROUPDEF11");
        public final static Property GROUPDEF12 = new Property(47, String.class, "GROUPDEF12", false, "GROUPDEF12");
        /**
         * GROUPDEF14 takes ordinal 48, directly after GROUPDEF12 at 47. Every later ordinal and
         * bind index below is counted from this position.
         */
        public final static Property GROUPDEF14 = new Property(48, String.class, "GROUPDEF14", false, "GROUPDEF14");
        public final static Property GROUPDEF15 = new Property(49, String.class, "GROUPDEF15", false, "GROUPDEF15");
        public final static Property GROUPDEF16 = new Property(50, String.class, "GROUPDEF16", false, "GROUPDEF16");
        public final static Property GROUPDEF17 = new Property(51, String.class, "GROUPDEF17", false, "GROUPDEF17");
        public final static Property GROUPDEF18 = new Property(52, String.class, "GROUPDEF18", false, "GROUPDEF18");
        public final static Property GROUPDEF19 = new Property(53, String.class, "GROUPDEF19", false, "GROUPDEF19");
        public final static Property GROUPDEF2 = new Property(54, String.class, "GROUPDEF2", false, "GROUPDEF2");
        public final static Property GROUPDEF20 = new Property(55, String.class, "GROUPDEF20", false, "GROUPDEF20");
        public final static Property GROUPDEF3 = new Property(56, String.class, "GROUPDEF3", false, "GROUPDEF3");
        public final static Property GROUPDEF4 = new Property(57, String.class, "GROUPDEF4", false, "GROUPDEF4");
        public final static Property GROUPDEF5 = new Property(58, String.class, "GROUPDEF5", false, "GROUPDEF5");
        public final static Property GROUPDEF6 = new Property(59, String.class, "GROUPDEF6", false, "GROUPDEF6");
        public final static Property GROUPDEF7 = new Property(60, String.class, "GROUPDEF7", false, "GROUPDEF7");
        public final static Property GROUPDEF8 = new Property(61, String.class, "GROUPDEF8", false, "GROUPDEF8");
        public final static Property GROUPDEF9 = new Property(62, String.class, "GROUPDEF9", false, "GROUPDEF9");
        public final static Property INSOURCE = new Property(63, String.class, "INSOURCE", false, "INSOURCE");
        public final static Property ISCALOVERTIME = new Property(64, String.class, "ISCALOVERTIME", false, "ISCALOVERTIME");
        public final static Property ISRETURN = new Property(65, String.class, "ISRETURN", false, "ISRETURN");
        public final static Property OUTMETHOD = new Property(66, String.class, "OUTMETHOD", false, "OUTMETHOD");
        public final static Property PK_CLERKCLASS = new Property(67, String.class, "PK_CLERKCLASS", false, "PK_CLERKCLASS");
        public final static Property PK_DUTYRANK = new Property(68, String.class, "PK_DUTYRANK", false, "PK_DUTYRANK");
        public final static Property PK_PSNTYPE = new Property(69, String.class, "PK_PSNTYPE", false, "PK_PSNTYPE");
        public final static Property POSTSTAT = new Property(70, String.class, "POSTSTAT", false, "POSTSTAT");
        public final static Property RECRUITRESOURCE = new Property(71, String.class, "RECRUITRESOURCE", false, "RECRUITRESOURCE");
        public final static Property REGULAR = new Property(72, String.class, "REGULAR", false, "REGULAR");
        public final static Property REGULARDATA = new Property(73, String.class, "REGULARDATA", false, "REGULARDATA");
        public final static Property SERIES = new Property(74, String.class, "SERIES", false, "SERIES");
        public final static Property SHOWORDER = new Property(75, String.class, "SHOWORDER", false, "SHOWORDER");
        public final static Property TBM_PROP = new Property(76, String.class, "TBM_PROP", false, "TBM_PROP");
        public final static Property TIMECARDID = new Property(77, String.class, "TIMECARDID", false, "TIMECARDID");
        public final static Property WASTOPDATE = new Property(78, String.class, "WASTOPDATE", false, "WASTOPDATE");
        public final static Property ISREFERENCED = new Property(79, String.class, "ISREFERENCED", false, "ISREFERENCED");
        public final static Property ONPOSTDATE = new Property(80, String.class, "ONPOSTDATE", false, "ONPOSTDATE");
        public final static Property CREATETIME = new Property(81, String.class, "CREATETIME", false, "CREATETIME");
        public final static Property CREATOR = new Property(82, String.class, "CREATOR", false, "CREATOR");
        public final static Property MODIFIER = new Property(83, String.class, "MODIFIER", false, "MODIFIER");
        public final static Property MODIFYTIME = new Property(84, String.class, "MODIFYTIME", false, "MODIFYTIME");
        public final static Property HROPERATOR = new Property(85, String.class, "HROPERATOR", false, "HROPERATOR");
        /**
         * This is the last ordinal, 86, so the table has 87 columns and the bind indexes run from
         * 1 to 87.
         */
        public final static Property PSNNAMEPINYIN = new Property(86, String.class, "PSNNAMEPINYIN", false, "PSNNAMEPINYIN");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session attached.
     */
    public BD_PSNDOCDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class, which is how DAOs created by a session
     * are linked to it.
     */
    public BD_PSNDOCDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains "IF NOT EXISTS ", so running it against an
        // existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order; each trailing number matches the Properties
        // ordinal. Only PK_PSNDOC is NOT NULL. Every other column is nullable TEXT, so a null
        // getter value is stored as SQL NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BD_PSNDOC\" (" + //
                "\"PK_PSNDOC\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_PSNDOC
                "\"AMCODE\" TEXT," + // 1: AMCODE
                "\"CLERKCODE\" TEXT," + // 2: CLERKCODE
                "\"CLERKFLAG\" TEXT," + // 3: CLERKFLAG
                "\"DEF1\" TEXT," + // 4: DEF1
                "\"DEF10\" TEXT," + // 5: DEF10
                "\"DEF11\" TEXT," + // 6: DEF11
                "\"DEF12\" TEXT," + // 7: DEF12
                "\"DEF13\" TEXT," + // 8: DEF13
                "\"DEF14\" TEXT," + // 9: DEF14
                "\"DEF15\" TEXT," + // 10: DEF15
                "\"DEF16\" TEXT," + // 11: DEF16
                "\"DEF17\" TEXT," + // 12: DEF17
                "\"DEF18\" TEXT," + // 13: DEF18
                "\"DEF19\" TEXT," + // 14: DEF19
                "\"DEF2\" TEXT," + // 15: DEF2
                "\"DEF20\" TEXT," + // 16: DEF20
                "\"DEF3\" TEXT," + // 17: DEF3
                "\"DEF4\" TEXT," + // 18: DEF4
                "\"DEF5\" TEXT," + // 19: DEF5
                "\"DEF6\" TEXT," + // 20: DEF6
                "\"DEF7\" TEXT," + // 21: DEF7
                "\"DEF8\" TEXT," + // 22: DEF8
                "\"DEF9\" TEXT," + // 23: DEF9
                "\"DR\" TEXT," + // 24: DR
                "\"INDOCFLAG\" TEXT," + // 25: INDOCFLAG
                "\"INDUTYDATE\" TEXT," + // 26: INDUTYDATE
                "\"INNERCODE\" TEXT," + // 27: INNERCODE
                "\"JOBRANK\" TEXT," + // 28: JOBRANK
                "\"JOBSERIES\" TEXT," + // 29: JOBSERIES
                "\"MAXINNERCODE\" TEXT," + // 30: MAXINNERCODE
                "\"OUTDUTYDATE\" TEXT," + // 31: OUTDUTYDATE
                "\"PK_CORP\" TEXT," + // 32: PK_CORP
                "\"PK_DEPTDOC\" TEXT," + // 33: PK_DEPTDOC
                "\"PK_OM_JOB\" TEXT," + // 34: PK_OM_JOB
                "\"PK_PSNBASDOC\" TEXT," + // 35: PK_PSNBASDOC
                "\"PK_PSNCL\" TEXT," + // 36: PK_PSNCL
                "\"PSNCLSCOPE\" TEXT," + // 37: PSNCLSCOPE
                "\"PSNCODE\" TEXT," + // 38: PSNCODE
                "\"PSNNAME\" TEXT," + // 39: PSNNAME
                "\"SEALDATE\" TEXT," + // 40: SEALDATE
                "\"TS\" TEXT," + // 41: TS
                "\"DIRECTLEADER\" TEXT," + // 42: DIRECTLEADER
                "\"DUTYNAME\" TEXT," + // 43: DUTYNAME
                "\"GROUPDEF1\" TEXT," + // 44: GROUPDEF1
                "\"GROUPDEF10\" TEXT," + // 45: GROUPDEF10
                "\"GROUPDEF11\" TEXT," + // 46: GROUPDEF11
                "\"GROUPDEF12\" TEXT," + // 47: GROUPDEF12
                "\"GROUPDEF14\" TEXT," + // 48: GROUPDEF14
                "\"GROUPDEF15\" TEXT," + // 49: GROUPDEF15
                "\"GROUPDEF16\" TEXT," + // 50: GROUPDEF16
                "\"GROUPDEF17\" TEXT," + // 51: GROUPDEF17
                "\"GROUPDEF18\" TEXT," + // 52: GROUPDEF18
                "\"GROUPDEF19\" TEXT," + // 53: GROUPDEF19
                "\"GROUPDEF2\" TEXT," + // 54: GROUPDEF2
                "\"GROUPDEF20\" TEXT," + // 55: GROUPDEF20
                "\"GROUPDEF3\" TEXT," + // 56: GROUPDEF3
                "\"GROUPDEF4\" TEXT," + // 57: GROUPDEF4
                "\"GROUPDEF5\" TEXT," + // 58: GROUPDEF5
                "\"GROUPDEF6\" TEXT," + // 59: GROUPDEF6
                "\"GROUPDEF7\" TEXT," + // 60: GROUPDEF7
                "\"GROUPDEF8\" TEXT," + // 61: GROUPDEF8
                "\"GROUPDEF9\" TEXT," + // 62: GROUPDEF9
                "\"INSOURCE\" TEXT," + // 63: INSOURCE
                "\"ISCALOVERTIME\" TEXT," + // 64: ISCALOVERTIME
                "\"ISRETURN\" TEXT," + // 65: ISRETURN
                "\"OUTMETHOD\" TEXT," + // 66: OUTMETHOD
                "\"PK_CLERKCLASS\" TEXT," + // 67: PK_CLERKCLASS
                "\"PK_DUTYRANK\" TEXT," + // 68: PK_DUTYRANK
                "\"PK_PSNTYPE\" TEXT," + // 69: PK_PSNTYPE
                "\"POSTSTAT\" TEXT," + // 70: POSTSTAT
                "\"RECRUITRESOURCE\" TEXT," + // 71: RECRUITRESOURCE
                "\"REGULAR\" TEXT," + // 72: REGULAR
                "\"REGULARDATA\" TEXT," + // 73: REGULARDATA
                "\"SERIES\" TEXT," + // 74: SERIES
                "\"SHOWORDER\" TEXT," + // 75: SHOWORDER
                "\"TBM_PROP\" TEXT," + // 76: TBM_PROP
                "\"TIMECARDID\" TEXT," + // 77: TIMECARDID
                "\"WASTOPDATE\" TEXT," + // 78: WASTOPDATE
                "\"ISREFERENCED\" TEXT," + // 79: ISREFERENCED
                "\"ONPOSTDATE\" TEXT," + // 80: ONPOSTDATE
                "\"CREATETIME\" TEXT," + // 81: CREATETIME
                "\"CREATOR\" TEXT," + // 82: CREATOR
                "\"MODIFIER\" TEXT," + // 83: MODIFIER
                "\"MODIFYTIME\" TEXT," + // 84: MODIFYTIME
                "\"HROPERATOR\" TEXT," + // 85: HROPERATOR
                "\"PSNNAMEPINYIN\" TEXT);"); // 86: PSNNAMEPINYIN
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail. With
        // ifExists true, the statement quietly does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BD_PSNDOC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BD_PSNDOC entity) {
        // Statements are reused for many entities, so bindings left from the previous entity are
        // cleared first. Without this, a field that is null here would keep the earlier entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        // The key is bound at index 1, one above its ordinal 0, because statement parameters are
        // numbered from 1.
        String PK_PSNDOC = entity.getPK_PSNDOC();
        if (PK_PSNDOC != null) {
            // A null key is left unbound and so goes in as NULL, which the NOT NULL key column
            // rejects.
            stmt.bindString(1, PK_PSNDOC);
        }
 
        // Every field follows the same pattern: read the getter, then bind only when the value is
        // non-null. Skipped indexes stay NULL because of clearBindings.
        String AMCODE = entity.getAMCODE();
        if (AMCODE != null) {
            stmt.bindString(2, AMCODE);
        }
 
        String CLERKCODE = entity.getCLERKCODE();
        if (CLERKCODE != null) {
            stmt.bindString(3, CLERKCODE);
        }
 
        String CLERKFLAG = entity.getCLERKFLAG();
        if (CLERKFLAG != null) {
            stmt.bindString(4, CLERKFLAG);
        }
 
        // DEF1 is ordinal 4 and binds at 5. The DEF block runs from index 5 to 24 in text-sort
        // order.
        String DEF1 = entity.getDEF1();
        if (DEF1 != null) {
            stmt.bindString(5, DEF1);
        }
 
        String DEF10 = entity.getDEF10();
        if (DEF10 != null) {
            stmt.bindString(6, DEF10);
        }
 
        String DEF11 = entity.getDEF11();
        if (DEF11 != null) {
            stmt.bindString(7, DEF11);
        }
 
        String DEF12 = entity.getDEF12();
        if (DEF12 != null) {
            stmt.bindString(8, DEF12);
        }
 
        String DEF13 = entity.getDEF13();
        if (DEF13 != null) {
            stmt.bindString(9, DEF13);
        }
 
        String DEF14 = entity.getDEF14();
        if (DEF14 != null) {
            stmt.bindString(10, DEF14);
        }
 
        String DEF15 = entity.getDEF15();
        if (DEF15 != null) {
            stmt.bindString(11, DEF15);
        }
 
        String DEF16 = entity.getDEF16();
        if (DEF16 != null) {
            stmt.bindString(12, DEF16);
        }
 
        String DEF17 = entity.getDEF17();
        if (DEF17 != null) {
            stmt.bindString(13, DEF17);
        }
 
        String DEF18 = entity.getDEF18();
        if (DEF18 != null) {
            stmt.bindString(14, DEF18);
        }
 
        String DEF19 = entity.getDEF19();
        if (DEF19 != null) {
            stmt.bindString(15, DEF19);
        }
 
        // DEF2 binds at 16, ordinal 15 plus one, because it comes after DEF10 to DEF19 in the
        // column order.
        String DEF2 = entity.getDEF2();
        if (DEF2 != null) {
            stmt.bindString(16, DEF2);
        }
 
        String DEF20 = entity.getDEF20();
        if (DEF20 != null) {
            stmt.bindString(17, DEF20);
        }
 
        String DEF3 = entity.getDEF3();
        if (DEF3 != null) {
            stmt.bindString(18, DEF3);
        }
 
        String DEF4 = entity.getDEF4();
        if (DEF4 != null) {
            stmt.bindString(19, DEF4);
        }
 
        String DEF5 = entity.getDEF5();
        if (DEF5 != null) {
            stmt.bindString(20, DEF5);
        }
 
        String DEF6 = entity.getDEF6();
        if (DEF6 != null) {
            stmt.bindString(21, DEF6);
        }
 
        String DEF7 = entity.getDEF7();
        if (DEF7 != null) {
            stmt.bindString(22, DEF7);
        }
 
        String DEF8 = entity.getDEF8();
        if (DEF8 != null) {
            stmt.bindString(23, DEF8);
        }
 
        String DEF9 = entity.getDEF9();
        if (DEF9 != null) {
            stmt.bindString(24, DEF9);
        }
 
        // DR binds at 25, directly after the 20 DEF indexes 5 to 24.
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(25, DR);
        }
 
        String INDOCFLAG = entity.getINDOCFLAG();
        if (INDOCFLAG != null) {
            stmt.bindString(26, INDOCFLAG);
        }
 
        String INDUTYDATE = entity.getINDUTYDATE();
        if (INDUTYDATE != null) {
            stmt.bindString(27, INDUTYDATE);
        }
 
        String INNERCODE = entity.getINNERCODE();
        if (INNERCODE != null) {
            stmt.bindString(28, INNERCODE);
        }
 
        String JOBRANK = entity.getJOBRANK();
        if (JOBRANK != null) {
            stmt.bindString(29, JOBRANK);
        }
 
        String JOBSERIES = entity.getJOBSERIES();
        if (JOBSERIES != null) {
            stmt.bindString(30, JOBSERIES);
        }
 
        String MAXINNERCODE = entity.getMAXINNERCODE();
        if (MAXINNERCODE != null) {
            stmt.bindString(31, MAXINNERCODE);
        }
 
        String OUTDUTYDATE = entity.getOUTDUTYDATE();
        if (OUTDUTYDATE != null) {
            stmt.bindString(32, OUTDUTYDATE);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(33, PK_CORP);
        }
 
        String PK_DEPTDOC = entity.getPK_DEPTDOC();
        if (PK_DEPTDOC != null) {
            stmt.bindString(34, PK_DEPTDOC);
        }
 
        String PK_OM_JOB = entity.getPK_OM_JOB();
        if (PK_OM_JOB != null) {
            stmt.bindString(35, PK_OM_JOB);
        }
 
        String PK_PSNBASDOC = entity.getPK_PSNBASDOC();
        if (PK_PSNBASDOC != null) {
            stmt.bindString(36, PK_PSNBASDOC);
        }
 
        String PK_PSNCL = entity.getPK_PSNCL();
        if (PK_PSNCL != null) {
            stmt.bindString(37, PK_PSNCL);
        }
 
        String PSNCLSCOPE = entity.getPSNCLSCOPE();
        if (PSNCLSCOPE != null) {
            stmt.bindString(38, PSNCLSCOPE);
        }
 
        String PSNCODE = entity.getPSNCODE();
        if (PSNCODE != null) {
            stmt.bindString(39, PSNCODE);
        }
 
        // PSNNAME is ordinal 39 and binds at 40. Its pinyin form, PSNNAMEPINYIN, is stored
        // separately in the last column.
        String PSNNAME = entity.getPSNNAME();
        if (PSNNAME != null) {
            stmt.bindString(40, PSNNAME);
        }
 
        String SEALDATE = entity.getSEALDATE();
        if (SEALDATE != null) {
            stmt.bindString(41, SEALDATE);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(42, TS);
        }
 
        // DIRECTLEADER binds at 43. From here on, the indexes follow declaration order rather than
        // alphabetical order, as in Properties.
        String DIRECTLEADER = entity.getDIRECTLEADER();
        if (DIRECTLEADER != null) {
            stmt.bindString(43, DIRECTLEADER);
        }
 
        String DUTYNAME = entity.getDUTYNAME();
        if (DUTYNAME != null) {
            stmt.bindString(44, DUTYNAME);
        }
 
        // GROUPDEF1 binds at 45. Like the DEF block, the GROUPDEF values go in text-sort order, so
        // GROUPDEF10 comes next at 46.
        String GROUPDEF1 = entity.getGROUPDEF1();
        if (GROUPDEF1 != null) {
            stmt.bindString(45, GROUPDEF1);
        }
 
        String GROUPDEF10 = entity.getGROUPDEF10();
        if (GROUPDEF10 != null) {
            stmt.bindString(46, GROUPDEF10);
        }
 
        String GROUPDEF11 = entity.getGROUPDEF11();
        if (GROUPDEF11 != null) {
            stmt.bindString(47, GROUPDEF11);
        }
 
        String GROUPDEF12 = entity.getGROUPDEF12();
        if (GROUPDEF12 != null) {
            stmt.bindString(48, GROUPDEF12);
        }
 
        // GROUPDEF14 binds at 49, directly after GROUPDEF12 at 48, matching its ordinal 48 in
        // Properties and in createTable.
        String GROUPDEF14 = entity.getGROUPDEF14();
        if (GROUPDEF14 != null) {
            stmt.bindString(49, GROUPDEF14);
        }
 
        String GROUPDEF15 = entity.getGROUPDEF15();
        if (GROUPDEF15 != null) {
            stmt.bindString(50, GROUPDEF15);
        }
 
        String GROUPDEF16 = entity.getGROUPDEF16();
        if (GROUPDEF16 != null) {
            stmt.bindString(51, GROUPDEF16);
        }
 
        String GROUPDEF17 = entity.getGROUPDEF17();
        if (GROUPDEF17 != null) {
            stmt.bindString(52, GROUPDEF17);
        }
 
        String GROUPDEF18 = entity.getGROUPDEF18();
        if (GROUPDEF18 != null) {
            stmt.bindString(53, GROUPDEF18);
        }
 
        String GROUPDEF19 = entity.getGROUPDEF19();
        if (GROUPDEF19 != null) {
            stmt.bindString(54, GROUPDEF19);
        }
 
        String GROUPDEF2 = entity.getGROUPDEF2();
        if (GROUPDEF2 != null) {
            stmt.bindString(55, GROUPDEF2);
        }
 
        // GROUPDEF20 binds at 56, after GROUPDEF2 at 55. GROUPDEF3 to GROUPDEF9 then take 57 to
        // 63.
        String GROUPDEF20 = entity.getGROUPDEF20();
        if (GROUPDEF20 != null) {
            stmt.bindString(56, GROUPDEF20);
        }
 
        String GROUPDEF3 = entity.getGROUPDEF3();
        if (GROUPDEF3 != null) {
            stmt.bindString(57, GROUPDEF3);
        }
 
        String GROUPDEF4 = entity.getGROUPDEF4();
        if (GROUPDEF4 != null) {
            stmt.bindString(58, GROUPDEF4);
        }
 
        String GROUPDEF5 = entity.getGROUPDEF5();
        if (GROUPDEF5 != null) {
            stmt.bindString(59, GROUPDEF5);
        }
 
        String GROUPDEF6 = entity.getGROUPDEF6();
        if (GROUPDEF6 != null) {
            stmt.bindString(60, GROUPDEF6);
        }
 
        String GROUPDEF7 = entity.getGROUPDEF7();
        if (GROUPDEF7 != null) {
            stmt.bindString(61, GROUPDEF7);
        }
 
        String GROUPDEF8 = entity.getGROUPDEF8();
        if (GROUPDEF8 != null) {
            stmt.bindString(62, GROUPDEF8);
        }
 
        String GROUPDEF9 = entity.getGROUPDEF9();
        if (GROUPDEF9 != null) {
            stmt.bindString(63, GROUPDEF9);
        }
 
        // INSOURCE binds at 64, the first index after the GROUPDEF block.
        String INSOURCE = entity.getINSOURCE();
        if (INSOURCE != null) {
            stmt.bindString(64, INSOURCE);
        }
 
        String ISCALOVERTIME = entity.getISCALOVERTIME();
        if (ISCALOVERTIME != null) {
            stmt.bindString(65, ISCALOVERTIME);
        }
 
        String ISRETURN = entity.getISRETURN();
        if (ISRETURN != null) {
            stmt.bindString(66, ISRETURN);
        }
 
        String OUTMETHOD = entity.getOUTMETHOD();
        if (OUTMETHOD != null) {
            stmt.bindString(67, OUTMETHOD);
        }
 
        String PK_CLERKCLASS = entity.getPK_CLERKCLASS();
        if (PK_CLERKCLASS != null) {
            stmt.bindString(68, PK_CLERKCLASS);
        }
 
        String PK_DUTYRANK = entity.getPK_DUTYRANK();
        if (PK_DUTYRANK != null) {
            stmt.bindString(69, PK_DUTYRANK);
        }
 
        String PK_PSNTYPE = entity.getPK_PSNTYPE();
        if (PK_PSNTYPE != null) {
            stmt.bindString(70, PK_PSNTYPE);
        }
 
        String POSTSTAT = entity.getPOSTSTAT();
        if (POSTSTAT != null) {
            stmt.bindString(71, POSTSTAT);
        }
 
        String RECRUITRESOURCE = entity.getRECRUITRESOURCE();
        if (RECRUITRESOURCE != null) {
            stmt.bindString(72, RECRUITRESOURCE);
        }
 
        String REGULAR = entity.getREGULAR();
        if (REGULAR != null) {
            stmt.bindString(73, REGULAR);
        }
 
        String REGULARDATA = entity.getREGULARDATA();
        if (REGULARDATA != null) {
            stmt.bindString(74, REGULARDATA);
        }
 
        String SERIES = entity.getSERIES();
        if (SERIES != null) {
            stmt.bindString(75, SERIES);
        }
 
        String SHOWORDER = entity.getSHOWORDER();
        if (SHOWORDER != null) {
            stmt.bindString(76, SHOWORDER);
        }
 
        String TBM_PROP = entity.getTBM_PROP();
        if (TBM_PROP != null) {
            stmt.bindString(77, TBM_PROP);
        }
 
        String TIMECARDID = entity.getTIMECARDID();
        if (TIMECARDID != null) {
            stmt.bindString(78, TIMECARDID);
        }
 
        String WASTOPDATE = entity.getWASTOPDATE();
        if (WASTOPDATE != null) {
            stmt.bindString(79, WASTOPDATE);
        }
 
        String ISREFERENCED = entity.getISREFERENCED();
        if (ISREFERENCED != null) {
            stmt.bindString(80, ISREFERENCED);
        }
 
        String ONPOSTDATE = entity.getONPOSTDATE();
        if (ONPOSTDATE != null) {
            stmt.bindString(81, ONPOSTDATE);
        }
 
        String CREATETIME = entity.getCREATETIME();
        if (CREATETIME != null) {
            stmt.bindString(82, CREATETIME);
        }
 
        String CREATOR = entity.getCREATOR();
        if (CREATOR != null) {
            stmt.bindString(83, CREATOR);
        }
 
        String MODIFIER = entity.getMODIFIER();
        if (MODIFIER != null) {
            stmt.bindString(84, MODIFIER);
        }
 
        String MODIFYTIME = entity.getMODIFYTIME();
        if (MODIFYTIME != null) {
            stmt.bindString(85, MODIFYTIME);
        }
 
        String HROPERATOR = entity.getHROPERATOR();
        if (HROPERATOR != null) {
            stmt.bindString(86, HROPERATOR);
        }
 
        // This is the last index, 87. An added column would bind at 88 here and in the other
        // overload.
        String PSNNAMEPINYIN = entity.getPSNNAMEPINYIN();
        if (PSNNAMEPINYIN != null) {
            stmt.bindString(87, PSNNAMEPINYIN);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BD_PSNDOC entity) {
        // This overload binds to Android's SQLiteStatement directly, while the one above binds to
        // greenDAO's DatabaseStatement. The two sequences are identical and must be edited
        // together, or the two statement paths would store values in different columns.
        stmt.clearBindings();
 
        // As in the other overload, the key goes to index 1 and a null key is left unbound.
        String PK_PSNDOC = entity.getPK_PSNDOC();
        if (PK_PSNDOC != null) {
            stmt.bindString(1, PK_PSNDOC);
        }
 
        String AMCODE = entity.getAMCODE();
        if (AMCODE != null) {
            stmt.bindString(2, AMCODE);
        }
 
        String CLERKCODE = entity.getCLERKCODE();
        if (CLERKCODE != null) {
            stmt.bindString(3, CLERKCODE);
        }
 
        String CLERKFLAG = entity.getCLERKFLAG();
        if (CLERKFLAG != null) {
            stmt.bindString(4, CLERKFLAG);
        }
 
        String DEF1 = entity.getDEF1();
        if (DEF1 != null) {
            stmt.bindString(5, DEF1);
        }
 
        String DEF10 = entity.getDEF10();
        if (DEF10 != null) {
            stmt.bindString(6, DEF10);
        }
 
        String DEF11 = entity.getDEF11();
        if (DEF11 != null) {
            stmt.bindString(7, DEF11);
        }
 
        String DEF12 = entity.getDEF12();
        if (DEF12 != null) {
            stmt.bindString(8, DEF12);
        }
 
        String DEF13 = entity.getDEF13();
        if (DEF13 != null) {
            stmt.bindString(9, DEF13);
        }
 
        String DEF14 = entity.getDEF14();
        if (DEF14 != null) {
            stmt.bindString(10, DEF14);
        }
 
        String DEF15 = entity.getDEF15();
        if (DEF15 != null) {
            stmt.bindString(11, DEF15);
        }
 
        String DEF16 = entity.getDEF16();
        if (DEF16 != null) {
            stmt.bindString(12, DEF16);
        }
 
        String DEF17 = entity.getDEF17();
        if (DEF17 != null) {
            stmt.bindString(13, DEF17);
        }
 
        String DEF18 = entity.getDEF18();
        if (DEF18 != null) {
            stmt.bindString(14, DEF18);
        }
 
        String DEF19 = entity.getDEF19();
        if (DEF19 != null) {
            stmt.bindString(15, DEF19);
        }
 
        // DEF2 at index 16 here matches the DatabaseStatement overload and ordinal 15.
        String DEF2 = entity.getDEF2();
        if (DEF2 != null) {
            stmt.bindString(16, DEF2);
        }
 
        String DEF20 = entity.getDEF20();
        if (DEF20 != null) {
            stmt.bindString(17, DEF20);
        }
 
        String DEF3 = entity.getDEF3();
        if (DEF3 != null) {
            stmt.bindString(18, DEF3);
        }
 
        String DEF4 = entity.getDEF4();
        if (DEF4 != null) {
            stmt.bindString(19, DEF4);
        }
 
        String DEF5 = entity.getDEF5();
        if (DEF5 != null) {
            stmt.bindString(20, DEF5);
        }
 
        String DEF6 = entity.getDEF6();
        if (DEF6 != null) {
            stmt.bindString(21, DEF6);
        }
 
        String DEF7 = entity.getDEF7();
        if (DEF7 != null) {
            stmt.bindString(22, DEF7);
        }
 
        String DEF8 = entity.getDEF8();
        if (DEF8 != null) {
            stmt.bindString(23, DEF8);
        }
 
        String DEF9 = entity.getDEF9();
        if (DEF9 != null) {
            stmt.bindString(24, DEF9);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(25, DR);
        }
 
        String INDOCFLAG = entity.getINDOCFLAG();
        if (INDOCFLAG != null) {
            stmt.bindString(26, INDOCFLAG);
        }
 
        String INDUTYDATE = entity.getINDUTYDATE();
        if (INDUTYDATE != null) {
            stmt.bindString(27, INDUTYDATE);
        }
 
        String INNERCODE = entity.getINNERCODE();
        if (INNERCODE != null) {
            stmt.bindString(28, INNERCODE);
        }
 
        String JOBRANK = entity.getJOBRANK();
        if (JOBRANK != null) {
            stmt.bindString(29, JOBRANK);
        }
 
        String JOBSERIES = entity.getJOBSERIES();
        if (JOBSERIES != null) {
            stmt.bindString(30, JOBSERIES);
        }
 
        String MAXINNERCODE = entity.getMAXINNERCODE();
        if (MAXINNERCODE != null) {
            stmt.bindString(31, MAXINNERCODE);
        }
 
        String OUTDUTYDATE = entity.getOUTDUTYDATE();
        if (OUTDUTYDATE != null) {
            stmt.bindString(32, OUTDUTYDATE);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(33, PK_CORP);
        }
 
        String PK_DEPTDOC = entity.getPK_DEPTDOC();
        if (PK_DEPTDOC != null) {
            stmt.bindString(34, PK_DEPTDOC);
        }
 
        String PK_OM_JOB = entity.getPK_OM_JOB();
        if (PK_OM_JOB != null) {
            stmt.bindString(35, PK_OM_JOB);
        }
 
        String PK_PSNBASDOC = entity.getPK_PSNBASDOC();
        if (PK_PSNBASDOC != null) {
            stmt.bindString(36, PK_PSNBASDOC);
        }
 
        String PK_PSNCL = entity.getPK_PSNCL();
        if (PK_PSNCL != null) {
            stmt.bindString(37, PK_PSNCL);
        }
 
        String PSNCLSCOPE = entity.getPSNCLSCOPE();
        if (PSNCLSCOPE != null) {
            stmt.bindString(38, PSNCLSCOPE);
        }
 
        String PSNCODE = entity.getPSNCODE();
        if (PSNCODE != null) {
            stmt.bindString(39, PSNCODE);
        }
 
        String PSNNAME = entity.getPSNNAME();
        if (PSNNAME != null) {
            stmt.bindString(40, PSNNAME);
        }
 
        String SEALDATE = entity.getSEALDATE();
        if (SEALDATE != null) {
            stmt.bindString(41, SEALDATE);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(42, TS);
        }
 
        String DIRECTLEADER = entity.getDIRECTLEADER();
        if (DIRECTLEADER != null) {
            stmt.bindString(43, DIRECTLEADER);
        }
 
        String DUTYNAME = entity.getDUTYNAME();
        if (DUTYNAME != null) {
            stmt.bindString(44, DUTYNAME);
        }
 
        String GROUPDEF1 = entity.getGROUPDEF1();
        if (GROUPDEF1 != null) {
            stmt.bindString(45, GROUPDEF1);
        }
 
        String GROUPDEF10 = entity.getGROUPDEF10();
        if (GROUPDEF10 != null) {
            stmt.bindString(46, GROUPDEF10);
        }
 
        String GROUPDEF11 = entity.getGROUPDEF11();
        if (GROUPDEF11 != null) {
            stmt.bindString(47, GROUPDEF11);
        }
 
        String GROUPDEF12 = entity.getGROUPDEF12();
        if (GROUPDEF12 != null) {
            stmt.bindString(48, GROUPDEF12);
        }
 
        // GROUPDEF14 at index 49 matches the other overload and createTable position 48.
        String GROUPDEF14 = entity.getGROUPDEF14();
        if (GROUPDEF14 != null) {
            stmt.bindString(49, GROUPDEF14);
        }
 
        String GROUPDEF15 = entity.getGROUPDEF15();
        if (GROUPDEF15 != null) {
            stmt.bindString(50, GROUPDEF15);
        }
 
        String GROUPDEF16 = entity.getGROUPDEF16();
        if (GROUPDEF16 != null) {
            stmt.bindString(51, GROUPDEF16);
        }
 
        String GROUPDEF17 = entity.getGROUPDEF17();
        if (GROUPDEF17 != null) {
            stmt.bindString(52, GROUPDEF17);
        }
 
        String GROUPDEF18 = entity.getGROUPDEF18();
        if (GROUPDEF18 != null) {
            stmt.bindString(53, GROUPDEF18);
        }
 
        String GROUPDEF19 = entity.getGROUPDEF19();
        if (GROUPDEF19 != null) {
            stmt.bindString(54, GROUPDEF19);
        }
 
        String GROUPDEF2 = entity.getGROUPDEF2();
        if (GROUPDEF2 != null) {
            stmt.bindString(55, GROUPDEF2);
        }
 
        String GROUPDEF20 = entity.getGROUPDEF20();
        if (GROUPDEF20 != null) {
            stmt.bindString(56, GROUPDEF20);
        }
 
        String GROUPDEF3 = entity.getGROUPDEF3();
        if (GROUPDEF3 != null) {
            stmt.bindString(57, GROUPDEF3);
        }
 
        String GROUPDEF4 = entity.getGROUPDEF4();
        if (GROUPDEF4 != null) {
            stmt.bindString(58, GROUPDEF4);
        }
 
        String GROUPDEF5 = entity.getGROUPDEF5();
        if (GROUPDEF5 != null) {
            stmt.bindString(59, GROUPDEF5);
        }
 
        String GROUPDEF6 = entity.getGROUPDEF6();
        if (GROUPDEF6 != null) {
            stmt.bindString(60, GROUPDEF6);
        }
 
        String GROUPDEF7 = entity.getGROUPDEF7();
        if (GROUPDEF7 != null) {
            stmt.bindString(61, GROUPDEF7);
        }
 
        String GROUPDEF8 = entity.getGROUPDEF8();
        if (GROUPDEF8 != null) {
            stmt.bindString(62, GROUPDEF8);
        }
 
        String GROUPDEF9 = entity.getGROUPDEF9();
        if (GROUPDEF9 != null) {
            stmt.bindString(63, GROUPDEF9);
        }
 
        String INSOURCE = entity.getINSOURCE();
        if (INSOURCE != null) {
            stmt.bindString(64, INSOURCE);
        }
 
        String ISCALOVERTIME = entity.getISCALOVERTIME();
        if (ISCALOVERTIME != null) {
            stmt.bindString(65, ISCALOVERTIME);
        }
 
        String ISRETURN = entity.getISRETURN();
        if (ISRETURN != null) {
            stmt.bindString(66, ISRETURN);
        }
 
        String OUTMETHOD = entity.getOUTMETHOD();
        if (OUTMETHOD != null) {
            stmt.bindString(67, OUTMETHOD);
        }
 
        String PK_CLERKCLASS = entity.getPK_CLERKCLASS();
        if (PK_CLERKCLASS != null) {
            stmt.bindString(68, PK_CLERKCLASS);
        }
 
        String PK_DUTYRANK = entity.getPK_DUTYRANK();
        if (PK_DUTYRANK != null) {
            stmt.bindString(69, PK_DUTYRANK);
        }
 
        String PK_PSNTYPE = entity.getPK_PSNTYPE();
        if (PK_PSNTYPE != null) {
            stmt.bindString(70, PK_PSNTYPE);
        }
 
        String POSTSTAT = entity.getPOSTSTAT();
        if (POSTSTAT != null) {
            stmt.bindString(71, POSTSTAT);
        }
 
        String RECRUITRESOURCE = entity.getRECRUITRESOURCE();
        if (RECRUITRESOURCE != null) {
            stmt.bindString(72, RECRUITRESOURCE);
        }
 
        String REGULAR = entity.getREGULAR();
        if (REGULAR != null) {
            stmt.bindString(73, REGULAR);
        }
 
        String REGULARDATA = entity.getREGULARDATA();
        if (REGULARDATA != null) {
            stmt.bindString(74, REGULARDATA);
        }
 
        String SERIES = entity.getSERIES();
        if (SERIES != null) {
            stmt.bindString(75, SERIES);
        }
 
        String SHOWORDER = entity.getSHOWORDER();
        if (SHOWORDER != null) {
            stmt.bindString(76, SHOWORDER);
        }
 
        String TBM_PROP = entity.getTBM_PROP();
        if (TBM_PROP != null) {
            stmt.bindString(77, TBM_PROP);
        }
 
        String TIMECARDID = entity.getTIMECARDID();
        if (TIMECARDID != null) {
            stmt.bindString(78, TIMECARDID);
        }
 
        String WASTOPDATE = entity.getWASTOPDATE();
        if (WASTOPDATE != null) {
            stmt.bindString(79, WASTOPDATE);
        }
 
        String ISREFERENCED = entity.getISREFERENCED();
        if (ISREFERENCED != null) {
            stmt.bindString(80, ISREFERENCED);
        }
 
        String ONPOSTDATE = entity.getONPOSTDATE();
        if (ONPOSTDATE != null) {
            stmt.bindString(81, ONPOSTDATE);
        }
 
        String CREATETIME = entity.getCREATETIME();
        if (CREATETIME != null) {
            stmt.bindString(82, CREATETIME);
        }
 
        String CREATOR = entity.getCREATOR();
        if (CREATOR != null) {
            stmt.bindString(83, CREATOR);
        }
 
        String MODIFIER = entity.getMODIFIER();
        if (MODIFIER != null) {
            stmt.bindString(84, MODIFIER);
        }
 
        String MODIFYTIME = entity.getMODIFYTIME();
        if (MODIFYTIME != null) {
            stmt.bindString(85, MODIFYTIME);
        }
 
        String HROPERATOR = entity.getHROPERATOR();
        if (HROPERATOR != null) {
            stmt.bindString(86, HROPERATOR);
        }
 
        // This last binding, at index 87, mirrors the one that ends the DatabaseStatement
        // overload.
        String PSNNAMEPINYIN = entity.getPSNNAMEPINYIN();
        if (PSNNAMEPINYIN != null) {
            stmt.bindString(87, PSNNAMEPINYIN);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read at offset +
        // 0. A NULL column gives a null key instead of calling getString on it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BD_PSNDOC readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow column order, because they are read by position.
        // For example, with offset 0 the eighth argument reads column 7, DEF12. Each isNull check
        // turns SQL NULL into a Java null.
        BD_PSNDOC entity = new BD_PSNDOC( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_PSNDOC
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AMCODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CLERKCODE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CLERKFLAG
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DEF1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DEF10
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DEF11
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DEF12
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DEF13
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DEF14
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // DEF15
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // DEF16
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // DEF17
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // DEF18
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // DEF19
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // DEF2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // DEF20
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // DEF3
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // DEF4
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // DEF5
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // DEF6
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // DEF7
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // DEF8
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // DEF9
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // DR
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // INDOCFLAG
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // INDUTYDATE
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // INNERCODE
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // JOBRANK
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // JOBSERIES
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // MAXINNERCODE
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // OUTDUTYDATE
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // PK_CORP
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // PK_DEPTDOC
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // PK_OM_JOB
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // PK_PSNBASDOC
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // PK_PSNCL
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // PSNCLSCOPE
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // PSNCODE
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // PSNNAME
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // SEALDATE
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // TS
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // DIRECTLEADER
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // DUTYNAME
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // GROUPDEF1
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // GROUPDEF10
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // GROUPDEF11
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // GROUPDEF12
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // GROUPDEF14
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // GROUPDEF15
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // GROUPDEF16
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // GROUPDEF17
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // GROUPDEF18
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // GROUPDEF19
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // GROUPDEF2
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // GROUPDEF20
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // GROUPDEF3
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // GROUPDEF4
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // GROUPDEF5
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // GROUPDEF6
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // GROUPDEF7
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // GROUPDEF8
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // GROUPDEF9
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // INSOURCE
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // ISCALOVERTIME
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // ISRETURN
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // OUTMETHOD
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // PK_CLERKCLASS
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // PK_DUTYRANK
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // PK_PSNTYPE
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // POSTSTAT
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // RECRUITRESOURCE
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // REGULAR
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // REGULARDATA
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // SERIES
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // SHOWORDER
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // TBM_PROP
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // TIMECARDID
            cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // WASTOPDATE
            cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // ISREFERENCED
            cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // ONPOSTDATE
            cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81), // CREATETIME
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // CREATOR
            cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // MODIFIER
            cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84), // MODIFYTIME
            cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // HROPERATOR
            cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86) // PSNNAMEPINYIN
        );
        // The entity is new each time, and a non-zero offset lets the same code read from a cursor
        // whose earlier columns belong to another table.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BD_PSNDOC entity, int offset) {
        // Refills an existing entity in place instead of creating one. The setters use the same
        // offset-plus-ordinal positions as the constructor call above.
        entity.setPK_PSNDOC(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAMCODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCLERKCODE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCLERKFLAG(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDEF1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDEF10(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDEF11(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDEF12(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDEF13(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDEF14(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDEF15(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDEF16(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDEF17(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDEF18(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDEF19(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // DEF2 is read from offset + 15, the same position where bindValues stored it at parameter
        // 16.
        entity.setDEF2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDEF20(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDEF3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDEF4(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDEF5(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDEF6(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDEF7(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDEF8(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDEF9(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDR(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setINDOCFLAG(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setINDUTYDATE(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setINNERCODE(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setJOBRANK(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setJOBSERIES(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setMAXINNERCODE(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOUTDUTYDATE(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPK_CORP(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPK_DEPTDOC(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPK_OM_JOB(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPK_PSNBASDOC(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPK_PSNCL(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPSNCLSCOPE(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPSNCODE(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPSNNAME(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setSEALDATE(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTS(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setDIRECTLEADER(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setDUTYNAME(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setGROUPDEF1(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setGROUPDEF10(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setGROUPDEF11(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setGROUPDEF12(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // GROUPDEF14 comes from offset + 48, matching its ordinal and createTable position.
        entity.setGROUPDEF14(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setGROUPDEF15(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setGROUPDEF16(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setGROUPDEF17(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setGROUPDEF18(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setGROUPDEF19(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setGROUPDEF2(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setGROUPDEF20(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setGROUPDEF3(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setGROUPDEF4(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setGROUPDEF5(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setGROUPDEF6(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setGROUPDEF7(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setGROUPDEF8(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setGROUPDEF9(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setINSOURCE(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setISCALOVERTIME(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setISRETURN(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setOUTMETHOD(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setPK_CLERKCLASS(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setPK_DUTYRANK(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setPK_PSNTYPE(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setPOSTSTAT(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setRECRUITRESOURCE(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setREGULAR(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setREGULARDATA(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setSERIES(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setSHOWORDER(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setTBM_PROP(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setTIMECARDID(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setWASTOPDATE(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        entity.setISREFERENCED(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setONPOSTDATE(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setCREATETIME(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
        entity.setCREATOR(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setMODIFIER(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setMODIFYTIME(cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84));
        entity.setHROPERATOR(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        // This is the last column, offset + 86. With offset 0 the cursor must have at least 87
        // columns for this read to succeed.
        entity.setPSNNAMEPINYIN(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BD_PSNDOC entity, long rowId) {
        // The key is the text PK_PSNDOC the entity already carries, so rowId is not used and
        // nothing is written back to the entity.
        return entity.getPK_PSNDOC();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BD_PSNDOC entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getPK_PSNDOC();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BD_PSNDOC entity) {
        // True only when PK_PSNDOC is set. Because createTable declares that column NOT NULL, an
        // entity reporting false here cannot be inserted as it stands.
        return entity.getPK_PSNDOC() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // This returns true for every BD_PSNDOC. The base class reads it as a fixed property of
        // the type, not of a particular entity.
        return true;
    }
    
}
