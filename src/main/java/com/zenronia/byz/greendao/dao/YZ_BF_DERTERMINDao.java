/*
 * Persists YZ_BF_DERTERMIN entities in a 23-column SQLite table whose first column is an
 * auto-increment Long ID and whose other 22 columns are all TEXT. createTable and dropTable manage
 * the schema; the two bindValues overloads write an entity into a statement, one for greenDAO's
 * Database statement wrapper and one for Android's SQLiteStatement, and they must stay identical.
 * readKey and the two readEntity overloads read a cursor row back, and updateKeyAfterInsert,
 * getKey and hasKey keep the entity's ID in step with its row. Every column is addressed by
 * position, so one order, ID through DS, is shared by the Properties ordinals, the CREATE TABLE
 * text, the bind indexes (ordinal plus one) and the cursor offsets (offset plus ordinal). Adding
 * or moving a column means renumbering all of these together.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_BF_DERTERMIN;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_BF_DERTERMIN".
*/
public class YZ_BF_DERTERMINDao extends AbstractDao<YZ_BF_DERTERMIN, Long> {

    /**
     * Matches the quoted name in createTable and dropTable, which use their own literals, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "YZ_BF_DERTERMIN";

    /**
     * Properties of entity YZ_BF_DERTERMIN.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records ordinal, Java type, property name, primary-key flag and column
         * name; only ID has the flag set, and ordinals 0 to 22 are the positions readEntity reads.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property SOWNO = new Property(2, String.class, "SOWNO", false, "SOWNO");
        /**
         * BREED_DATE and DER_DATE are declared as String, so they are written and read as TEXT
         * with no date conversion in this class.
         */
        public final static Property BREED_DATE = new Property(3, String.class, "BREED_DATE", false, "BREED_DATE");
        public final static Property DER_TYPE = new Property(4, String.class, "DER_TYPE", false, "DER_TYPE");
        public final static Property PARIT = new Property(5, String.class, "PARIT", false, "PARIT");
        public final static Property STATE = new Property(6, String.class, "STATE", false, "STATE");
        public final static Property DER_VAL = new Property(7, String.class, "DER_VAL", false, "DER_VAL");
        public final static Property DER_DATE = new Property(8, String.class, "DER_DATE", false, "DER_DATE");
        public final static Property DER_ID = new Property(9, String.class, "DER_ID", false, "DER_ID");
        public final static Property ENTER_ID = new Property(10, String.class, "ENTER_ID", false, "ENTER_ID");
        /**
         * VDEF1 to VDEF10 take ordinals 11 to 20 and are bound at indexes 12 to 21.
         */
        public final static Property VDEF1 = new Property(11, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(12, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(13, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(14, String.class, "VDEF4", false, "VDEF4");
        public final static Property VDEF5 = new Property(15, String.class, "VDEF5", false, "VDEF5");
        public final static Property VDEF6 = new Property(16, String.class, "VDEF6", false, "VDEF6");
        public final static Property VDEF7 = new Property(17, String.class, "VDEF7", false, "VDEF7");
        public final static Property VDEF8 = new Property(18, String.class, "VDEF8", false, "VDEF8");
        public final static Property VDEF9 = new Property(19, String.class, "VDEF9", false, "VDEF9");
        public final static Property VDEF10 = new Property(20, String.class, "VDEF10", false, "VDEF10");
        /**
         * TS and DS are the last two columns, ordinals 21 and 22.
         */
        public final static Property TS = new Property(21, String.class, "TS", false, "TS");
        public final static Property DS = new Property(22, String.class, "DS", false, "DS");
    }


    /**
     * Passes only the config to AbstractDao, so no DaoSession is attached.
     */
    public YZ_BF_DERTERMINDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Use this form when the DAO belongs to a DaoSession.
     */
    public YZ_BF_DERTERMINDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which SQLite rejects if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY stops SQLite from reusing the ID of a deleted
        // row for a later insert.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_BF_DERTERMIN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"SOWNO\" TEXT," + // 2: SOWNO
                "\"BREED_DATE\" TEXT," + // 3: BREED_DATE
                "\"DER_TYPE\" TEXT," + // 4: DER_TYPE
                "\"PARIT\" TEXT," + // 5: PARIT
                "\"STATE\" TEXT," + // 6: STATE
                "\"DER_VAL\" TEXT," + // 7: DER_VAL
                "\"DER_DATE\" TEXT," + // 8: DER_DATE
                "\"DER_ID\" TEXT," + // 9: DER_ID
                "\"ENTER_ID\" TEXT," + // 10: ENTER_ID
                "\"VDEF1\" TEXT," + // 11: VDEF1
                "\"VDEF2\" TEXT," + // 12: VDEF2
                "\"VDEF3\" TEXT," + // 13: VDEF3
                "\"VDEF4\" TEXT," + // 14: VDEF4
                "\"VDEF5\" TEXT," + // 15: VDEF5
                "\"VDEF6\" TEXT," + // 16: VDEF6
                "\"VDEF7\" TEXT," + // 17: VDEF7
                "\"VDEF8\" TEXT," + // 18: VDEF8
                "\"VDEF9\" TEXT," + // 19: VDEF9
                "\"VDEF10\" TEXT," + // 20: VDEF10
                "\"TS\" TEXT," + // 21: TS
                "\"DS\" TEXT);"); // 22: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_BF_DERTERMIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_BF_DERTERMIN entity) {
        // The statement can be bound again for another entity; clearing every slot first makes
        // each null field below end up as NULL rather than a leftover value.
        stmt.clearBindings();
 
        // A null ID stays unbound, so the insert stores NULL in the key column and SQLite assigns
        // the next ID itself.
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            // Indexes run one ahead of the property ordinals because statement parameters are
            // numbered from 1: PK_PIGFARM has ordinal 1 and binds at 2.
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String SOWNO = entity.getSOWNO();
        if (SOWNO != null) {
            stmt.bindString(3, SOWNO);
        }
 
        String BREED_DATE = entity.getBREED_DATE();
        if (BREED_DATE != null) {
            stmt.bindString(4, BREED_DATE);
        }
 
        String DER_TYPE = entity.getDER_TYPE();
        if (DER_TYPE != null) {
            stmt.bindString(5, DER_TYPE);
        }
 
        String PARIT = entity.getPARIT();
        if (PARIT != null) {
            stmt.bindString(6, PARIT);
        }
 
        String STATE = entity.getSTATE();
        if (STATE != null) {
            stmt.bindString(7, STATE);
        }
 
        String DER_VAL = entity.getDER_VAL();
        if (DER_VAL != null) {
            stmt.bindString(8, DER_VAL);
        }
 
        String DER_DATE = entity.getDER_DATE();
        if (DER_DATE != null) {
            stmt.bindString(9, DER_DATE);
        }
 
        String DER_ID = entity.getDER_ID();
        if (DER_ID != null) {
            stmt.bindString(10, DER_ID);
        }
 
        String ENTER_ID = entity.getENTER_ID();
        if (ENTER_ID != null) {
            // ENTER_ID, ordinal 10, binds at 11; the VDEF block continues from 12.
            stmt.bindString(11, ENTER_ID);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(12, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(13, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(14, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(15, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(16, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(17, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(18, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(19, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(20, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(21, VDEF10);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(22, TS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            // DS is the 23rd and last parameter, matching ordinal 22.
            stmt.bindString(23, DS);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_BF_DERTERMIN entity) {
        // Same sequence as the DatabaseStatement overload, for callers that hold Android's
        // SQLiteStatement directly; any column change must be made in both.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String SOWNO = entity.getSOWNO();
        if (SOWNO != null) {
            stmt.bindString(3, SOWNO);
        }
 
        String BREED_DATE = entity.getBREED_DATE();
        if (BREED_DATE != null) {
            stmt.bindString(4, BREED_DATE);
        }
 
        String DER_TYPE = entity.getDER_TYPE();
        if (DER_TYPE != null) {
            stmt.bindString(5, DER_TYPE);
        }
 
        String PARIT = entity.getPARIT();
        if (PARIT != null) {
            stmt.bindString(6, PARIT);
        }
 
        String STATE = entity.getSTATE();
        if (STATE != null) {
            stmt.bindString(7, STATE);
        }
 
        String DER_VAL = entity.getDER_VAL();
        if (DER_VAL != null) {
            stmt.bindString(8, DER_VAL);
        }
 
        String DER_DATE = entity.getDER_DATE();
        if (DER_DATE != null) {
            stmt.bindString(9, DER_DATE);
        }
 
        String DER_ID = entity.getDER_ID();
        if (DER_ID != null) {
            stmt.bindString(10, DER_ID);
        }
 
        String ENTER_ID = entity.getENTER_ID();
        if (ENTER_ID != null) {
            stmt.bindString(11, ENTER_ID);
        }
 
        String VDEF1 = entity.getVDEF1();
        if (VDEF1 != null) {
            stmt.bindString(12, VDEF1);
        }
 
        String VDEF2 = entity.getVDEF2();
        if (VDEF2 != null) {
            stmt.bindString(13, VDEF2);
        }
 
        String VDEF3 = entity.getVDEF3();
        if (VDEF3 != null) {
            stmt.bindString(14, VDEF3);
        }
 
        String VDEF4 = entity.getVDEF4();
        if (VDEF4 != null) {
            stmt.bindString(15, VDEF4);
        }
 
        String VDEF5 = entity.getVDEF5();
        if (VDEF5 != null) {
            stmt.bindString(16, VDEF5);
        }
 
        String VDEF6 = entity.getVDEF6();
        if (VDEF6 != null) {
            stmt.bindString(17, VDEF6);
        }
 
        String VDEF7 = entity.getVDEF7();
        if (VDEF7 != null) {
            stmt.bindString(18, VDEF7);
        }
 
        String VDEF8 = entity.getVDEF8();
        if (VDEF8 != null) {
            stmt.bindString(19, VDEF8);
        }
 
        String VDEF9 = entity.getVDEF9();
        if (VDEF9 != null) {
            stmt.bindString(20, VDEF9);
        }
 
        String VDEF10 = entity.getVDEF10();
        if (VDEF10 != null) {
            stmt.bindString(21, VDEF10);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(22, TS);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            // This overload also ends at index 23; the two must never diverge in count or order.
            stmt.bindString(23, DS);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL ID column, so a row with no key is not mistaken
        // for key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_BF_DERTERMIN readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 23 values to its constructor in column order; since
        // every non-key value is a String, a swapped pair here would still compile and silently
        // put one column's text into another field.
        YZ_BF_DERTERMIN entity = new YZ_BF_DERTERMIN( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SOWNO
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BREED_DATE
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DER_TYPE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PARIT
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // STATE
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DER_VAL
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DER_DATE
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DER_ID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ENTER_ID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // VDEF1
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // VDEF2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // VDEF3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // VDEF4
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // VDEF5
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // VDEF6
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // VDEF7
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // VDEF8
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // VDEF9
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // VDEF10
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // TS
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // DS
        );
        // The returned entity is new and holds only what the row contained.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_BF_DERTERMIN entity, int offset) {
        // Overwrites every field of an existing entity from the row, ID included; a NULL column
        // sets the field to null rather than keeping the old value. With offset 5, ID comes from
        // column 5 and DS from column 27.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSOWNO(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBREED_DATE(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDER_TYPE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPARIT(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSTATE(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDER_VAL(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDER_DATE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDER_ID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setENTER_ID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVDEF1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVDEF2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVDEF3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVDEF4(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVDEF5(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVDEF6(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVDEF7(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVDEF8(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVDEF9(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVDEF10(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTS(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // DS is read from offset + 22, the last of the 23 columns this entity occupies in the row.
        entity.setDS(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_BF_DERTERMIN entity, long rowId) {
        // Since ID is INTEGER PRIMARY KEY it equals the rowid, so writing rowId back gives the
        // entity the key its row now has, which getKey then returns.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_BF_DERTERMIN entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_BF_DERTERMIN entity) {
        // Dereferences entity without a check, so the argument must not be null; an entity whose
        // ID was never set returns false.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares that this entity has setters, which updateKeyAfterInsert and the
        // in-place readEntity both call.
        return true;
    }
    
}
