/*
 * Maps YZ_BD_ABORTION entities to and from an 18-column SQLite table of nullable text fields with
 * a text primary key, as a greenDAO AbstractDao subclass. The static createTable and dropTable
 * manage the schema. The base class then calls bindValues to copy an entity's getters into insert
 * or update statements, and readEntity to turn cursor rows back into entities. One column order is
 * shared across the Properties ordinals, the CREATE TABLE columns, the 1-based bind indices and
 * the cursor offsets, so all four must change together. The key is the entity's own string and
 * never a SQLite row id; getKey, hasKey, readKey and updateKeyAfterInsert all work from that field
 * or its column.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_BD_ABORTION;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_BD_ABORTION".
*/
public class YZ_BD_ABORTIONDao extends AbstractDao<YZ_BD_ABORTION, String> {

    /**
     * Table name kept for callers; createTable and dropTable spell the quoted name out literally
     * rather than using this constant, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "YZ_BD_ABORTION";

    /**
     * Properties of entity YZ_BD_ABORTION.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, its ordinal, Java type, property name, primary-key flag
         * and column name. The ordinal is the column's offset from the entity's first cursor
         * column and is one less than its bind index. Only this entry sets the primary-key flag to
         * true.
         */
        public final static Property PK_YZ_BD_ABORTION = new Property(0, String.class, "PK_YZ_BD_ABORTION", true, "PK_YZ_BD_ABORTION");
        public final static Property SCODE = new Property(1, String.class, "SCODE", false, "SCODE");
        public final static Property CNAME = new Property(2, String.class, "CNAME", false, "CNAME");
        public final static Property VALID = new Property(3, String.class, "VALID", false, "VALID");
        public final static Property RMARK = new Property(4, String.class, "RMARK", false, "RMARK");
        public final static Property VDEF1 = new Property(5, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(6, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(7, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(8, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(9, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(10, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(11, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(12, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(13, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(14, String.class, "VDEF10", false, "VDEF10");
        public final static Property PK_CORP = new Property(15, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property DR = new Property(16, String.class, "DR", false, "DR");
        /**
         * Ordinal 17 is the last, so the entity spans 18 columns: readEntity reads offsets 0 to 17
         * and bindValues fills indices 1 to 18.
         */
        public final static Property TS = new Property(17, String.class, "TS", false, "TS");
    }


    /**
     * Builds the DAO from a configuration alone, with no session attached.
     */
    public YZ_BD_ABORTIONDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning session to the base class along with the configuration.
     */
    public YZ_BD_ABORTIONDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix lets the statement succeed when the table already
        // exists. With false, running it against an existing table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, which readEntity and bindValues rely on. Only the
        // primary key is NOT NULL, so every other field may be stored as SQL NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_BD_ABORTION\" (" + //
                "\"PK_YZ_BD_ABORTION\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_BD_ABORTION
                "\"SCODE\" TEXT," + // 1: SCODE
                "\"CNAME\" TEXT," + // 2: CNAME
                "\"VALID\" TEXT," + // 3: VALID
                "\"RMARK\" TEXT," + // 4: RMARK
                "\"VDEF1\" TEXT," + // 5: VDEF1
                "\"VDEF2\" TEXT," + // 6: VDEF2
                "\"VDEF3\" TEXT," + // 7: VDEF3
                "\"VDEF4\" TEXT," + // 8: VDEF4
                "\"VDEF5\" TEXT," + // 9: VDEF5
                "\"VDEF6\" TEXT," + // 10: VDEF6
                "\"VDEF7\" TEXT," + // 11: VDEF7
                "\"VDEF8\" TEXT," + // 12: VDEF8
                "\"VDEF9\" TEXT," + // 13: VDEF9
                "\"VDEF10\" TEXT," + // 14: VDEF10
                "\"PK_CORP\" TEXT," + // 15: PK_CORP
                "\"DR\" TEXT," + // 16: DR
                "\"TS\" TEXT);"); // 17: TS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this builds DROP TABLE IF EXISTS followed by the quoted name, which
        // does nothing when the table is absent; with false, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_BD_ABORTION\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's 18 fields into a prepared statement at bind index ordinal + 1, because
     * SQL parameters are 1-based while ordinals start at 0. A null field is not bound at all.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_BD_ABORTION entity) {
        // Clearing first matters because a prepared statement can be run for several entities in
        // turn; without it, a field skipped as null would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // If the key is null, slot 1 stays NULL after clearBindings, and the NOT NULL primary key
        // makes SQLite reject the row.
        String PK_YZ_BD_ABORTION = entity.getPK_YZ_BD_ABORTION();
        if (PK_YZ_BD_ABORTION != null) {
            stmt.bindString(1, PK_YZ_BD_ABORTION);
        }
 
        String SCODE = entity.getSCODE();
        if (SCODE != null) {
            stmt.bindString(2, SCODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(3, CNAME);
        }
 
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(4, VALID);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(5, RMARK);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(6, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(7, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(8, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(9, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(10, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(11, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(12, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(13, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(14, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(15, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(16, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(17, DR);
        }
 
        // Example: TS has ordinal 17, so it binds at index 18, the last parameter.
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(18, TS);
        }
    }

    /**
     * Same binding for the Android SQLiteStatement type. The two overloads must bind the same
     * fields at the same indices, or stored rows would differ depending on which statement type is
     * used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_BD_ABORTION entity) {
        // Leftover parameters are reset here for the same reason as in the other overload.
        stmt.clearBindings();
 
        String PK_YZ_BD_ABORTION = entity.getPK_YZ_BD_ABORTION();
        if (PK_YZ_BD_ABORTION != null) {
            stmt.bindString(1, PK_YZ_BD_ABORTION);
        }
 
        String SCODE = entity.getSCODE();
        if (SCODE != null) {
            stmt.bindString(2, SCODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(3, CNAME);
        }
 
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(4, VALID);
        }
 
        String RMARK = entity.getRMARK();
        if (RMARK != null) {
            stmt.bindString(5, RMARK);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(6, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(7, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(8, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(9, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(10, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(11, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(12, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(13, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(14, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(15, VDEF10);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(16, PK_CORP);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(17, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(18, TS);
        }
    }

    /**
     * Reads only the key, from the entity's first column at offset + 0. For offset 0 that is
     * column 0, and a NULL there yields a null key rather than a string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_BD_ABORTION readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, reading column offset + n for the property with
        // ordinal n. The offset lets the entity's columns start partway through a wider row: with
        // offset 3, PK_YZ_BD_ABORTION comes from column 3 and TS from column 20. The arguments are
        // positional, so they must stay in ordinal order, and each column is checked with isNull
        // so NULL becomes a null field.
        YZ_BD_ABORTION entity = new YZ_BD_ABORTION( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_BD_ABORTION
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SCODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CNAME
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VALID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // RMARK
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // VDEF1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // VDEF2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // VDEF3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // VDEF4
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // VDEF5
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // VDEF6
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // VDEF7
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // VDEF8
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // VDEF9
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // VDEF10
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // PK_CORP
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // DR
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // TS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_BD_ABORTION entity, int offset) {
        // Refills an existing instance in place with the same offset scheme as the
        // constructor-based overload. Every field is overwritten, and a NULL column sets its field
        // to null.
        entity.setPK_YZ_BD_ABORTION(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSCODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCNAME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVALID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRMARK(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVDEF1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVDEF2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVDEF3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVDEF4(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVDEF5(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVDEF6(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVDEF7(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVDEF8(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVDEF9(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVDEF10(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPK_CORP(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDR(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Needs the cursor row to hold at least offset + 18 columns, since this reads the column
        // at offset + 17.
        entity.setTS(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_BD_ABORTION entity, long rowId) {
        // The rowId that SQLite assigns is ignored. The key is the entity's own text value,
        // already present before the insert, so that value is returned unchanged.
        return entity.getPK_YZ_BD_ABORTION();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_BD_ABORTION entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getPK_YZ_BD_ABORTION();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_BD_ABORTION entity) {
        // True only when the key field is set; an entity whose key is null counts as having no
        // key.
        return entity.getPK_YZ_BD_ABORTION() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns a constant true, so the base class treats every entity of this type as
        // updatable, whatever its field values.
        return true;
    }
    
}
