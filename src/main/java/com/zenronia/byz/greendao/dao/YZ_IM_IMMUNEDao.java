/*
 * Stores YZ_IM_IMMUNE entities in a fourteen-column SQLite table and reads them back, through
 * greenDAO's AbstractDao with a Long ID as the key. Column positions are fixed in several places
 * that must agree: the Property ordinals, the column list in createTable, the bind indexes in both
 * bindValues methods and the cursor positions in both readEntity methods. On insert or update,
 * AbstractDao has bindValues copy the entity's getters into a cached statement. After an insert,
 * it passes the new row id to updateKeyAfterInsert. On load, readKey and readEntity take the same
 * columns back out of a cursor row, starting at a given offset.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_IM_IMMUNE;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_IM_IMMUNE".
*/
public class YZ_IM_IMMUNEDao extends AbstractDao<YZ_IM_IMMUNE, Long> {

    /**
     * Table name as a constant; createTable and dropTable write the same quoted name directly into
     * their SQL, so a rename must touch all three.
     */
    public static final String TABLENAME = "YZ_IM_IMMUNE";

    /**
     * Properties of entity YZ_IM_IMMUNE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the column's 0-based position, so ID at ordinal 0 is bound at index
         * 1 and read at offset + 0. Only ID is flagged as the primary key.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        /**
         * Every property after ID is a String on a TEXT column. QueryBuilder conditions on them
         * therefore compare text, so "10" sorts before "9" even in DOSE or DAYS.
         */
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property IMMUNE_ID = new Property(2, String.class, "IMMUNE_ID", false, "IMMUNE_ID");
        public final static Property VACCIN_ID = new Property(3, String.class, "VACCIN_ID", false, "VACCIN_ID");
        public final static Property DOSE = new Property(4, String.class, "DOSE", false, "DOSE");
        public final static Property UNIT = new Property(5, String.class, "UNIT", false, "UNIT");
        public final static Property OPERID = new Property(6, String.class, "OPERID", false, "OPERID");
        public final static Property TS = new Property(7, String.class, "TS", false, "TS");
        public final static Property DAYS = new Property(8, String.class, "DAYS", false, "DAYS");
        public final static Property TYPE = new Property(9, String.class, "TYPE", false, "TYPE");
        public final static Property IMMUNE_CURPT = new Property(10, String.class, "IMMUNE_CURPT", false, "IMMUNE_CURPT");
        public final static Property IMMUNE_SIX = new Property(11, String.class, "IMMUNE_SIX", false, "IMMUNE_SIX");
        public final static Property IMMUNE_CURPTSTR = new Property(12, String.class, "IMMUNE_CURPTSTR", false, "IMMUNE_CURPTSTR");
        /**
         * DS is the last column at ordinal 13. A new column would take ordinal 14 and must be
         * added at the same position in createTable, in both bindValues methods and in both
         * readEntity methods.
         */
        public final static Property DS = new Property(13, String.class, "DS", false, "DS");
    }


    /**
     * DaoConfig gives the base class this table's metadata and statements; this form attaches no
     * DaoSession.
     */
    public YZ_IM_IMMUNEDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same setup, but AbstractDao also receives the owning DaoSession.
     */
    public YZ_IM_IMMUNEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so it can run against
        // a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the row with
        // the highest id is deleted. Inserting with a null ID lets SQLite pick the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_IM_IMMUNE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"IMMUNE_ID\" TEXT," + // 2: IMMUNE_ID
                "\"VACCIN_ID\" TEXT," + // 3: VACCIN_ID
                "\"DOSE\" TEXT," + // 4: DOSE
                "\"UNIT\" TEXT," + // 5: UNIT
                "\"OPERID\" TEXT," + // 6: OPERID
                "\"TS\" TEXT," + // 7: TS
                "\"DAYS\" TEXT," + // 8: DAYS
                "\"TYPE\" TEXT," + // 9: TYPE
                "\"IMMUNE_CURPT\" TEXT," + // 10: IMMUNE_CURPT
                "\"IMMUNE_SIX\" TEXT," + // 11: IMMUNE_SIX
                "\"IMMUNE_CURPTSTR\" TEXT," + // 12: IMMUNE_CURPTSTR
                "\"DS\" TEXT);"); // 13: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_IM_IMMUNE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_IM_IMMUNE entity) {
        // Statements are cached and reused, so old bindings are cleared first. Without this, a
        // field that is null in this entity would keep the value bound for the previous entity;
        // for example, DOSE "x" from the last insert would be written again.
        stmt.clearBindings();
 
        // A null field is skipped and left unbound, which SQLite treats as NULL. A null ID
        // therefore lets SQLite assign the key.
        Long ID = entity.getID();
        if (ID != null) {
            // Bind indexes are 1-based, one more than the Property ordinal: ID (ordinal 0) goes to
            // index 1, and DS (ordinal 13) goes to index 14.
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String IMMUNE_ID = entity.getIMMUNE_ID();
        if (IMMUNE_ID != null) {
            stmt.bindString(3, IMMUNE_ID);
        }
 
        String VACCIN_ID = entity.getVACCIN_ID();
        if (VACCIN_ID != null) {
            stmt.bindString(4, VACCIN_ID);
        }
 
        String DOSE = entity.getDOSE();
        if (DOSE != null) {
            stmt.bindString(5, DOSE);
        }
 
        String UNIT = entity.getUNIT();
        if (UNIT != null) {
            stmt.bindString(6, UNIT);
        }
 
        String OPERID = entity.getOPERID();
        if (OPERID != null) {
            stmt.bindString(7, OPERID);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(8, TS);
        }
 
        String DAYS = entity.getDAYS();
        if (DAYS != null) {
            stmt.bindString(9, DAYS);
        }
 
        String TYPE = entity.getTYPE();
        if (TYPE != null) {
            stmt.bindString(10, TYPE);
        }
 
        String IMMUNE_CURPT = entity.getIMMUNE_CURPT();
        if (IMMUNE_CURPT != null) {
            stmt.bindString(11, IMMUNE_CURPT);
        }
 
        String IMMUNE_SIX = entity.getIMMUNE_SIX();
        if (IMMUNE_SIX != null) {
            stmt.bindString(12, IMMUNE_SIX);
        }
 
        String IMMUNE_CURPTSTR = entity.getIMMUNE_CURPTSTR();
        if (IMMUNE_CURPTSTR != null) {
            stmt.bindString(13, IMMUNE_CURPTSTR);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(14, DS);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's own SQLiteStatement.
     * AbstractDao picks the overload from the kind of statement it holds, so both must bind the
     * same fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_IM_IMMUNE entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String IMMUNE_ID = entity.getIMMUNE_ID();
        if (IMMUNE_ID != null) {
            stmt.bindString(3, IMMUNE_ID);
        }
 
        String VACCIN_ID = entity.getVACCIN_ID();
        if (VACCIN_ID != null) {
            stmt.bindString(4, VACCIN_ID);
        }
 
        String DOSE = entity.getDOSE();
        if (DOSE != null) {
            stmt.bindString(5, DOSE);
        }
 
        String UNIT = entity.getUNIT();
        if (UNIT != null) {
            stmt.bindString(6, UNIT);
        }
 
        String OPERID = entity.getOPERID();
        if (OPERID != null) {
            stmt.bindString(7, OPERID);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(8, TS);
        }
 
        String DAYS = entity.getDAYS();
        if (DAYS != null) {
            stmt.bindString(9, DAYS);
        }
 
        String TYPE = entity.getTYPE();
        if (TYPE != null) {
            stmt.bindString(10, TYPE);
        }
 
        String IMMUNE_CURPT = entity.getIMMUNE_CURPT();
        if (IMMUNE_CURPT != null) {
            stmt.bindString(11, IMMUNE_CURPT);
        }
 
        String IMMUNE_SIX = entity.getIMMUNE_SIX();
        if (IMMUNE_SIX != null) {
            stmt.bindString(12, IMMUNE_SIX);
        }
 
        String IMMUNE_CURPTSTR = entity.getIMMUNE_CURPTSTR();
        if (IMMUNE_CURPTSTR != null) {
            stmt.bindString(13, IMMUNE_CURPTSTR);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(14, DS);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0. A NULL column gives null rather than the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_IM_IMMUNE readEntity(Cursor cursor, int offset) {
        // The offset is where this table's columns start in the cursor row. With offset 0, ID is
        // column 0 and DS is column 13. If a join puts 3 other columns first, the offset is 3 and
        // DS is read from column 16.
        YZ_IM_IMMUNE entity = new YZ_IM_IMMUNE( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // IMMUNE_ID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VACCIN_ID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DOSE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // UNIT
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OPERID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TS
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DAYS
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TYPE
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IMMUNE_CURPT
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // IMMUNE_SIX
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // IMMUNE_CURPTSTR
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // DS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_IM_IMMUNE entity, int offset) {
        // Overwrites every field of an existing object from the row, setting null for NULL
        // columns, so no earlier value survives the refresh.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIMMUNE_ID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVACCIN_ID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDOSE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUNIT(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOPERID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTS(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDAYS(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTYPE(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIMMUNE_CURPT(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIMMUNE_SIX(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIMMUNE_CURPTSTR(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDS(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_IM_IMMUNE entity, long rowId) {
        // Writes the row id from the insert back into the entity, so later update, delete or
        // hasKey calls see the key. The same value is returned to AbstractDao.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_IM_IMMUNE entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_IM_IMMUNE entity) {
        // AbstractDao's save uses this to choose between update (ID set) and insert (ID null).
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares these entities mutable to AbstractDao. In line with that,
        // updateKeyAfterInsert and the in-place readEntity change existing objects through
        // setters.
        return true;
    }
    
}
