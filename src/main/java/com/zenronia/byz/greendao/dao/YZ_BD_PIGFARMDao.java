/*
 * Maps YZ_BD_PIGFARM entities to a 49-column SQLite table in which every column is TEXT, keyed by
 * the caller-supplied string PK_YZ_BD_PIGFARM. createTable and dropTable manage the schema. The
 * two bindValues overloads copy each getter into an insert or update statement, and readKey and
 * both readEntity methods rebuild entities from a cursor row starting at an offset. One positional
 * scheme ties all of these together: a field's Property ordinal is its cursor offset and is one
 * less than its bind index, so any column change must be made in the same place in every method.
 * Because the key is text, an insert never generates it.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_BD_PIGFARM;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_BD_PIGFARM".
*/
public class YZ_BD_PIGFARMDao extends AbstractDao<YZ_BD_PIGFARM, String> {

    /**
     * Name of the table, exposed for callers. createTable and dropTable hardcode the same quoted
     * name, so a rename has to change all three.
     */
    public static final String TABLENAME = "YZ_BD_PIGFARM";

    /**
     * Properties of entity YZ_BD_PIGFARM.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. Its String type matches the DAO's String key
         * parameter, and readKey, getKey and hasKey all go through this one column.
         */
        public final static Property PK_YZ_BD_PIGFARM = new Property(0, String.class, "PK_YZ_BD_PIGFARM", true, "PK_YZ_BD_PIGFARM");
        /**
         * From here on, ordinal n is read at offset+n and bound at index n+1. For example, SCODE
         * at ordinal 1 is read with getString(offset + 1) and written with bindString(2, ...).
         */
        public final static Property SCODE = new Property(1, String.class, "SCODE", false, "SCODE");
        public final static Property CNAME = new Property(2, String.class, "CNAME", false, "CNAME");
        public final static Property LKMAN = new Property(3, String.class, "LKMAN", false, "LKMAN");
        public final static Property LKTEL = new Property(4, String.class, "LKTEL", false, "LKTEL");
        public final static Property LKADR = new Property(5, String.class, "LKADR", false, "LKADR");
        public final static Property FAXNO = new Property(6, String.class, "FAXNO", false, "FAXNO");
        public final static Property URLNM = new Property(7, String.class, "URLNM", false, "URLNM");
        public final static Property EMAIL = new Property(8, String.class, "EMAIL", false, "EMAIL");
        public final static Property CMPNM = new Property(9, String.class, "CMPNM", false, "CMPNM");
        public final static Property ISTHS = new Property(10, String.class, "ISTHS", false, "ISTHS");
        public final static Property GRADE = new Property(11, String.class, "GRADE", false, "GRADE");
        public final static Property PSY = new Property(12, String.class, "PSY", false, "PSY");
        public final static Property WBEED = new Property(13, String.class, "WBEED", false, "WBEED");
        public final static Property MBEED = new Property(14, String.class, "MBEED", false, "MBEED");
        public final static Property MWEAN = new Property(15, String.class, "MWEAN", false, "MWEAN");
        /**
         * SOWCNT is declared as a String and stored as TEXT. A QueryBuilder comparison or ordering
         * on it is therefore textual, so "10" sorts before "9"; any numeric handling has to happen
         * in the caller.
         */
        public final static Property SOWCNT = new Property(16, String.class, "SOWCNT", false, "SOWCNT");
        public final static Property VALID = new Property(17, String.class, "VALID", false, "VALID");
        public final static Property ISLIT = new Property(18, String.class, "ISLIT", false, "ISLIT");
        public final static Property IMMUNITY = new Property(19, String.class, "IMMUNITY", false, "IMMUNITY");
        public final static Property CARESCHME = new Property(20, String.class, "CARESCHME", false, "CARESCHME");
        public final static Property ELIMNORM = new Property(21, String.class, "ELIMNORM", false, "ELIMNORM");
        public final static Property PIGINDEX = new Property(22, String.class, "PIGINDEX", false, "PIGINDEX");
        public final static Property RMARK = new Property(23, String.class, "RMARK", false, "RMARK");
        /**
         * VDEF1 through VDEF10 take ordinals 24 to 33, so they are bound at indices 25 to 34 and
         * read at offsets 24 to 33.
         */
        public final static Property VDEF1 = new Property(24, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(25, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(26, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(27, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(28, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(29, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(30, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(31, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(32, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(33, String.class, "VDEF10", false, "VDEF10");
        /**
         * PK_CORP is an ordinary nullable TEXT column; only PK_YZ_BD_PIGFARM carries the
         * primary-key flag.
         */
        public final static Property PK_CORP = new Property(34, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property DR = new Property(35, String.class, "DR", false, "DR");
        /**
         * TS is kept as a String throughout. No parsing or date conversion happens in this DAO, so
         * whatever text was bound is what readEntity returns.
         */
        public final static Property TS = new Property(36, String.class, "TS", false, "TS");
        public final static Property ORGID = new Property(37, String.class, "ORGID", false, "ORGID");
        public final static Property PK_SALE_GROUP = new Property(38, String.class, "PK_SALE_GROUP", false, "PK_SALE_GROUP");
        public final static Property LETSEX1 = new Property(39, String.class, "LETSEX1", false, "LETSEX1");
        public final static Property LETSEX = new Property(40, String.class, "LETSEX", false, "LETSEX");
        public final static Property FTYPE = new Property(41, String.class, "FTYPE", false, "FTYPE");
        public final static Property HEAD = new Property(42, String.class, "HEAD", false, "HEAD");
        public final static Property VALIDTIME = new Property(43, String.class, "VALIDTIME", false, "VALIDTIME");
        /**
         * LAT and LNT are also Strings. Range or distance filtering through QueryBuilder compares
         * text, not numbers.
         */
        public final static Property LAT = new Property(44, String.class, "LAT", false, "LAT");
        public final static Property LNT = new Property(45, String.class, "LNT", false, "LNT");
        public final static Property CITY_NAME = new Property(46, String.class, "CITY_NAME", false, "CITY_NAME");
        public final static Property IS_SPREAD = new Property(47, String.class, "IS_SPREAD", false, "IS_SPREAD");
        /**
         * The last ordinal is 48, giving 49 columns. A new column appended here needs ordinal 49,
         * a matching clause in createTable, bind index 50 in both bindValues overloads, and
         * offset+49 in both readEntity methods.
         */
        public final static Property RECOMMENDED_CODE = new Property(48, String.class, "RECOMMENDED_CODE", false, "RECOMMENDED_CODE");
    }


    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public YZ_BD_PIGFARMDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public YZ_BD_PIGFARMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS, which makes a repeated call
        // harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is TEXT PRIMARY KEY NOT NULL with no autoincrement, so SQLite never fills
        // it in. An insert whose PK_YZ_BD_PIGFARM is null fails the NOT NULL constraint, and an
        // insert that reuses an existing key fails the primary-key constraint unless an
        // insert-or-replace path is used.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_BD_PIGFARM\" (" + //
                "\"PK_YZ_BD_PIGFARM\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_BD_PIGFARM
                "\"SCODE\" TEXT," + // 1: SCODE
                "\"CNAME\" TEXT," + // 2: CNAME
                "\"LKMAN\" TEXT," + // 3: LKMAN
                "\"LKTEL\" TEXT," + // 4: LKTEL
                "\"LKADR\" TEXT," + // 5: LKADR
                "\"FAXNO\" TEXT," + // 6: FAXNO
                "\"URLNM\" TEXT," + // 7: URLNM
                "\"EMAIL\" TEXT," + // 8: EMAIL
                "\"CMPNM\" TEXT," + // 9: CMPNM
                "\"ISTHS\" TEXT," + // 10: ISTHS
                "\"GRADE\" TEXT," + // 11: GRADE
                "\"PSY\" TEXT," + // 12: PSY
                "\"WBEED\" TEXT," + // 13: WBEED
                "\"MBEED\" TEXT," + // 14: MBEED
                "\"MWEAN\" TEXT," + // 15: MWEAN
                "\"SOWCNT\" TEXT," + // 16: SOWCNT
                "\"VALID\" TEXT," + // 17: VALID
                "\"ISLIT\" TEXT," + // 18: ISLIT
                "\"IMMUNITY\" TEXT," + // 19: IMMUNITY
                "\"CARESCHME\" TEXT," + // 20: CARESCHME
                "\"ELIMNORM\" TEXT," + // 21: ELIMNORM
                "\"PIGINDEX\" TEXT," + // 22: PIGINDEX
                "\"RMARK\" TEXT," + // 23: RMARK
                "\"VDEF1\" TEXT," + // 24: VDEF1
                "\"VDEF2\" TEXT," + // 25: VDEF2
                "\"VDEF3\" TEXT," + // 26: VDEF3
                "\"VDEF4\" TEXT," + // 27: VDEF4
                "\"VDEF5\" TEXT," + // 28: VDEF5
                "\"VDEF6\" TEXT," + // 29: VDEF6
                "\"VDEF7\" TEXT," + // 30: VDEF7
                "\"VDEF8\" TEXT," + // 31: VDEF8
                "\"VDEF9\" TEXT," + // 32: VDEF9
                "\"VDEF10\" TEXT," + // 33: VDEF10
                "\"PK_CORP\" TEXT," + // 34: PK_CORP
                "\"DR\" TEXT," + // 35: DR
                "\"TS\" TEXT," + // 36: TS
                "\"ORGID\" TEXT," + // 37: ORGID
                "\"PK_SALE_GROUP\" TEXT," + // 38: PK_SALE_GROUP
                "\"LETSEX1\" TEXT," + // 39: LETSEX1
                "\"LETSEX\" TEXT," + // 40: LETSEX
                "\"FTYPE\" TEXT," + // 41: FTYPE
                "\"HEAD\" TEXT," + // 42: HEAD
                "\"VALIDTIME\" TEXT," + // 43: VALIDTIME
                "\"LAT\" TEXT," + // 44: LAT
                "\"LNT\" TEXT," + // 45: LNT
                "\"CITY_NAME\" TEXT," + // 46: CITY_NAME
                "\"IS_SPREAD\" TEXT," + // 47: IS_SPREAD
                "\"RECOMMENDED_CODE\" TEXT);"); // 48: RECOMMENDED_CODE
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op; with false, SQLite
        // raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_BD_PIGFARM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_BD_PIGFARM entity) {
        // The statement is reused from one entity to the next. Clearing first ensures that every
        // skipped null below really leaves NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String PK_YZ_BD_PIGFARM = entity.getPK_YZ_BD_PIGFARM();
        if (PK_YZ_BD_PIGFARM != null) {
            // A null key is left unbound and so written as NULL, which the NOT NULL key column
            // rejects; callers must set the key before inserting.
            stmt.bindString(1, PK_YZ_BD_PIGFARM);
        }
 
        String SCODE = entity.getSCODE();
        if (SCODE != null) {
            // Each field follows the same pattern: read the getter once, and bind only when the
            // value is non-null. The null-check avoids passing null to bindString and relies on
            // the cleared slot meaning NULL.
            stmt.bindString(2, SCODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(3, CNAME);
        }
 
        String LKMAN = entity.getLKMAN();
        if (LKMAN != null) {
            stmt.bindString(4, LKMAN);
        }
 
        String LKTEL = entity.getLKTEL();
        if (LKTEL != null) {
            stmt.bindString(5, LKTEL);
        }
 
        String LKADR = entity.getLKADR();
        if (LKADR != null) {
            stmt.bindString(6, LKADR);
        }
 
        String FAXNO = entity.getFAXNO();
        if (FAXNO != null) {
            stmt.bindString(7, FAXNO);
        }
 
        String URLNM = entity.getURLNM();
        if (URLNM != null) {
            stmt.bindString(8, URLNM);
        }
 
        String EMAIL = entity.getEMAIL();
        if (EMAIL != null) {
            // EMAIL keeps bind index 9, ordinal 8 plus one. Reordering Properties without
            // renumbering these indices would silently write values into the wrong columns.
            stmt.bindString(9, EMAIL);
        }
 
        String CMPNM = entity.getCMPNM();
        if (CMPNM != null) {
            stmt.bindString(10, CMPNM);
        }
 
        String ISTHS = entity.getISTHS();
        if (ISTHS != null) {
            stmt.bindString(11, ISTHS);
        }
 
        String GRADE = entity.getGRADE();
        if (GRADE != null) {
            stmt.bindString(12, GRADE);
        }
 
        String PSY = entity.getPSY();
        if (PSY != null) {
            stmt.bindString(13, PSY);
        }
 
        String WBEED = entity.getWBEED();
        if (WBEED != null) {
            stmt.bindString(14, WBEED);
        }
 
        String MBEED = entity.getMBEED();
        if (MBEED != null) {
            stmt.bindString(15, MBEED);
        }
 
        String MWEAN = entity.getMWEAN();
        if (MWEAN != null) {
            stmt.bindString(16, MWEAN);
        }
 
        String SOWCNT = entity.getSOWCNT();
        if (SOWCNT != null) {
            // Every value is bound with bindString, including ones that look numeric such as this
            // count, so SQLite stores exactly the text it is given.
            stmt.bindString(17, SOWCNT);
        }
 
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(18, VALID);
        }
 
        String ISLIT = entity.getISLIT();
        if (ISLIT != null) {
            stmt.bindString(19, ISLIT);
        }
 
        String IMMUNITY = entity.getIMMUNITY();
        if (IMMUNITY != null) {
            stmt.bindString(20, IMMUNITY);
        }
 
        String CARESCHME = entity.getCARESCHME();
        if (CARESCHME != null) {
            stmt.bindString(21, CARESCHME);
        }
 
        String ELIMNORM = entity.getELIMNORM();
        if (ELIMNORM != null) {
            stmt.bindString(22, ELIMNORM);
        }
 
        String PIGINDEX = entity.getPIGINDEX();
        if (PIGINDEX != null) {
            stmt.bindString(23, PIGINDEX);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(24, RMARK);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            // Start of the VDEF block at bind index 25. The ten VDEF fields run consecutively to
            // index 34 with no gaps.
            stmt.bindString(25, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(26, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(27, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(28, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(29, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(30, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(31, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(32, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(33, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(34, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            // Index 35 begins the fields after the VDEF block; the spacing is still strictly
            // ordinal plus one.
            stmt.bindString(35, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(36, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(37, TS);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(38, ORGID);
        }
 
        String PK_SALE_GROUP = entity.getPK_SALE_GROUP();
        if (PK_SALE_GROUP != null) {
            stmt.bindString(39, PK_SALE_GROUP);
        }
 
        String LETSEX1 = entity.getLETSEX1();
        if (LETSEX1 != null) {
            stmt.bindString(40, LETSEX1);
        }
 
        String LETSEX = entity.getLETSEX();
        if (LETSEX != null) {
            stmt.bindString(41, LETSEX);
        }
 
        String FTYPE = entity.getFTYPE();
        if (FTYPE != null) {
            stmt.bindString(42, FTYPE);
        }
 
        String HEAD = entity.getHEAD();
        if (HEAD != null) {
            stmt.bindString(43, HEAD);
        }
 
        String VALIDTIME = entity.getVALIDTIME();
        if (VALIDTIME != null) {
            // VALIDTIME is passed through as text, so its format is whatever the entity holds.
            stmt.bindString(44, VALIDTIME);
        }
 
        String LAT = entity.getLAT();
        if (LAT != null) {
            stmt.bindString(45, LAT);
        }
 
        String LNT = entity.getLNT();
        if (LNT != null) {
            stmt.bindString(46, LNT);
        }
 
        String CITY_NAME = entity.getCITY_NAME();
        if (CITY_NAME != null) {
            stmt.bindString(47, CITY_NAME);
        }
 
        String IS_SPREAD = entity.getIS_SPREAD();
        if (IS_SPREAD != null) {
            stmt.bindString(48, IS_SPREAD);
        }
 
        String RECOMMENDED_CODE = entity.getRECOMMENDED_CODE();
        if (RECOMMENDED_CODE != null) {
            // Index 49 is the highest one, matching the 49 columns declared in createTable;
            // binding any higher index would fail against this table's statements.
            stmt.bindString(49, RECOMMENDED_CODE);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_BD_PIGFARM entity) {
        // This overload mirrors the DatabaseStatement version for the platform SQLiteStatement
        // type; AbstractDao may use either, so both must receive identical changes.
        stmt.clearBindings();
 
        String PK_YZ_BD_PIGFARM = entity.getPK_YZ_BD_PIGFARM();
        if (PK_YZ_BD_PIGFARM != null) {
            // Same null-key rule as above: leaving index 1 unbound means NULL and a failed insert.
            stmt.bindString(1, PK_YZ_BD_PIGFARM);
        }
 
        String SCODE = entity.getSCODE();
        if (SCODE != null) {
            stmt.bindString(2, SCODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(3, CNAME);
        }
 
        String LKMAN = entity.getLKMAN();
        if (LKMAN != null) {
            stmt.bindString(4, LKMAN);
        }
 
        String LKTEL = entity.getLKTEL();
        if (LKTEL != null) {
            stmt.bindString(5, LKTEL);
        }
 
        String LKADR = entity.getLKADR();
        if (LKADR != null) {
            stmt.bindString(6, LKADR);
        }
 
        String FAXNO = entity.getFAXNO();
        if (FAXNO != null) {
            stmt.bindString(7, FAXNO);
        }
 
        String URLNM = entity.getURLNM();
        if (URLNM != null) {
            stmt.bindString(8, URLNM);
        }
 
        String EMAIL = entity.getEMAIL();
        if (EMAIL != null) {
            stmt.bindString(9, EMAIL);
        }
 
        String CMPNM = entity.getCMPNM();
        if (CMPNM != null) {
            stmt.bindString(10, CMPNM);
        }
 
        String ISTHS = entity.getISTHS();
        if (ISTHS != null) {
            stmt.bindString(11, ISTHS);
        }
 
        String GRADE = entity.getGRADE();
        if (GRADE != null) {
            stmt.bindString(12, GRADE);
        }
 
        String PSY = entity.getPSY();
        if (PSY != null) {
            stmt.bindString(13, PSY);
        }
 
        String WBEED = entity.getWBEED();
        if (WBEED != null) {
            stmt.bindString(14, WBEED);
        }
 
        String MBEED = entity.getMBEED();
        if (MBEED != null) {
            stmt.bindString(15, MBEED);
        }
 
        String MWEAN = entity.getMWEAN();
        if (MWEAN != null) {
            stmt.bindString(16, MWEAN);
        }
 
        String SOWCNT = entity.getSOWCNT();
        if (SOWCNT != null) {
            // Identical index for SOWCNT as in the other overload, index 17; a mismatch would make
            // rows differ depending on which statement type performed the write.
            stmt.bindString(17, SOWCNT);
        }
 
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(18, VALID);
        }
 
        String ISLIT = entity.getISLIT();
        if (ISLIT != null) {
            stmt.bindString(19, ISLIT);
        }
 
        String IMMUNITY = entity.getIMMUNITY();
        if (IMMUNITY != null) {
            stmt.bindString(20, IMMUNITY);
        }
 
        String CARESCHME = entity.getCARESCHME();
        if (CARESCHME != null) {
            stmt.bindString(21, CARESCHME);
        }
 
        String ELIMNORM = entity.getELIMNORM();
        if (ELIMNORM != null) {
            stmt.bindString(22, ELIMNORM);
        }
 
        String PIGINDEX = entity.getPIGINDEX();
        if (PIGINDEX != null) {
            stmt.bindString(23, PIGINDEX);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(24, RMARK);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(25, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(26, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(27, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(28, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(29, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(30, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(31, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(32, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(33, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(34, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(35, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(36, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(37, TS);
        }
 
        String ORGID = entity.getORGID();
        if (ORGID != null) {
            stmt.bindString(38, ORGID);
        }
 
        String PK_SALE_GROUP = entity.getPK_SALE_GROUP();
        if (PK_SALE_GROUP != null) {
            stmt.bindString(39, PK_SALE_GROUP);
        }
 
        String LETSEX1 = entity.getLETSEX1();
        if (LETSEX1 != null) {
            stmt.bindString(40, LETSEX1);
        }
 
        String LETSEX = entity.getLETSEX();
        if (LETSEX != null) {
            stmt.bindString(41, LETSEX);
        }
 
        String FTYPE = entity.getFTYPE();
        if (FTYPE != null) {
            stmt.bindString(42, FTYPE);
        }
 
        String HEAD = entity.getHEAD();
        if (HEAD != null) {
            stmt.bindString(43, HEAD);
        }
 
        String VALIDTIME = entity.getVALIDTIME();
        if (VALIDTIME != null) {
            stmt.bindString(44, VALIDTIME);
        }
 
        String LAT = entity.getLAT();
        if (LAT != null) {
            stmt.bindString(45, LAT);
        }
 
        String LNT = entity.getLNT();
        if (LNT != null) {
            stmt.bindString(46, LNT);
        }
 
        String CITY_NAME = entity.getCITY_NAME();
        if (CITY_NAME != null) {
            stmt.bindString(47, CITY_NAME);
        }
 
        String IS_SPREAD = entity.getIS_SPREAD();
        if (IS_SPREAD != null) {
            stmt.bindString(48, IS_SPREAD);
        }
 
        String RECOMMENDED_CODE = entity.getRECOMMENDED_CODE();
        if (RECOMMENDED_CODE != null) {
            // Final bind at 49, matching the other overload.
            stmt.bindString(49, RECOMMENDED_CODE);
        }
    }

    /**
     * Reads only the key column at the row's start offset and returns null for NULL, letting
     * AbstractDao look up an entity before building it in full.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // getString is used because the key column is TEXT, in keeping with the String key type.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_BD_PIGFARM readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 49 columns, in ordinal order, to the all-arguments
        // constructor. The argument order must match that constructor's parameter order exactly,
        // because every argument is a String and the compiler cannot catch a swap. With offset 0
        // the key comes from column 0; if this entity's columns start at column 10 of a wider row,
        // the key is column 10 and RECOMMENDED_CODE is column 58.
        YZ_BD_PIGFARM entity = new YZ_BD_PIGFARM( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_BD_PIGFARM
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SCODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CNAME
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LKMAN
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LKTEL
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // LKADR
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FAXNO
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // URLNM
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // EMAIL
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CMPNM
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ISTHS
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // GRADE
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PSY
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // WBEED
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // MBEED
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // MWEAN
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // SOWCNT
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // VALID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ISLIT
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // IMMUNITY
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // CARESCHME
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ELIMNORM
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // PIGINDEX
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // RMARK
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // VDEF1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // VDEF2
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // VDEF3
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // VDEF4
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // VDEF5
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // VDEF6
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // VDEF7
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // VDEF8
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // VDEF9
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // VDEF10
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // PK_CORP
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // DR
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // TS
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // ORGID
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // PK_SALE_GROUP
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // LETSEX1
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // LETSEX
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // FTYPE
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // HEAD
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // VALIDTIME
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // LAT
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // LNT
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // CITY_NAME
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // IS_SPREAD
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48) // RECOMMENDED_CODE
        );
        // The returned object is always a fresh instance; reusing an existing one goes through the
        // three-argument readEntity below.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_BD_PIGFARM entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting fields to
        // null where the column is NULL, so the instance ends up matching the database row
        // exactly.
        entity.setPK_YZ_BD_PIGFARM(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSCODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCNAME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLKMAN(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLKTEL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLKADR(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFAXNO(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setURLNM(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEMAIL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCMPNM(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setISTHS(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGRADE(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPSY(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWBEED(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMBEED(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMWEAN(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSOWCNT(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVALID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setISLIT(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIMMUNITY(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCARESCHME(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setELIMNORM(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPIGINDEX(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // The setters use the same offsets as the constructor arguments above; the two readEntity
        // variants must stay in step.
        entity.setRMARK(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVDEF1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVDEF2(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVDEF3(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVDEF4(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVDEF5(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVDEF6(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVDEF7(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setVDEF8(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVDEF9(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setVDEF10(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPK_CORP(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setDR(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTS(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setORGID(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPK_SALE_GROUP(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLETSEX1(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setLETSEX(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setFTYPE(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setHEAD(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setVALIDTIME(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setLAT(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setLNT(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setCITY_NAME(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setIS_SPREAD(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // The last offset, 48, completes the 49 columns; nothing beyond offset+48 is read, so
        // extra columns in the cursor are ignored.
        entity.setRECOMMENDED_CODE(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_BD_PIGFARM entity, long rowId) {
        // The SQLite rowId is ignored and the entity is not changed, because the key is the text
        // value the caller already set. The returned value is whatever getPK_YZ_BD_PIGFARM holds,
        // for example "A1" regardless of a rowId of 5.
        return entity.getPK_YZ_BD_PIGFARM();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_BD_PIGFARM entity) {
        // Returns null for a null entity instead of throwing, and otherwise returns the key field,
        // which may itself be null.
        if(entity != null) {
            return entity.getPK_YZ_BD_PIGFARM();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_BD_PIGFARM entity) {
        // Dereferences the entity directly, so it must not be null. It reports whether a key has
        // been set, not whether the row exists in the table.
        return entity.getPK_YZ_BD_PIGFARM() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to issue UPDATE statements for this entity, matching
        // rows by the key column.
        return true;
    }
    
}
