/*
 * Stores YZ_DISTRICT entities in a ten-column SQLite table: an auto-increment Long ID followed by
 * nine TEXT columns. createTable and dropTable manage the schema, the two bindValues overloads
 * copy an entity into a statement, and readKey and the two readEntity overloads read a cursor row
 * back. updateKeyAfterInsert, getKey and hasKey keep the entity's ID in step with its row. One
 * column order, ID, DISTRICT_NAME, FATHER_ID, DR, CREATE_DATE, VDEF1 to VDEF4, CREATOR_ID, is
 * shared by the Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor
 * offsets.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_DISTRICT;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_DISTRICT".
*/
public class YZ_DISTRICTDao extends AbstractDao<YZ_DISTRICT, Long> {

    /**
     * createTable and dropTable repeat this name as literals, so a rename touches all three
     * places.
     */
    public static final String TABLENAME = "YZ_DISTRICT";

    /**
     * Properties of entity YZ_DISTRICT.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 match the column order in createTable; only ID has the primary-key flag.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property DISTRICT_NAME = new Property(1, String.class, "DISTRICT_NAME", false, "DISTRICT_NAME");
        public final static Property FATHER_ID = new Property(2, String.class, "FATHER_ID", false, "FATHER_ID");
        public final static Property DR = new Property(3, String.class, "DR", false, "DR");
        public final static Property CREATE_DATE = new Property(4, String.class, "CREATE_DATE", false, "CREATE_DATE");
        public final static Property VDEF1 = new Property(5, String.class, "VDEF1", false, "VDEF1");
        public final static Property VDEF2 = new Property(6, String.class, "VDEF2", false, "VDEF2");
        public final static Property VDEF3 = new Property(7, String.class, "VDEF3", false, "VDEF3");
        public final static Property VDEF4 = new Property(8, String.class, "VDEF4", false, "VDEF4");
        /**
         * CREATOR_ID comes after the VDEF columns at ordinal 9, so it binds at 10 and is read from
         * offset + 9.
         */
        public final static Property CREATOR_ID = new Property(9, String.class, "CREATOR_ID", false, "CREATOR_ID");
    }


    public YZ_DISTRICTDao(DaoConfig config) {
        super(config);
    }
    
    public YZ_DISTRICTDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, running this against an existing table makes SQLite fail the
        // statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY is the rowid, which is what updateKeyAfterInsert relies on
        // when it copies rowId into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_DISTRICT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"DISTRICT_NAME\" TEXT," + // 1: DISTRICT_NAME
                "\"FATHER_ID\" TEXT," + // 2: FATHER_ID
                "\"DR\" TEXT," + // 3: DR
                "\"CREATE_DATE\" TEXT," + // 4: CREATE_DATE
                "\"VDEF1\" TEXT," + // 5: VDEF1
                "\"VDEF2\" TEXT," + // 6: VDEF2
                "\"VDEF3\" TEXT," + // 7: VDEF3
                "\"VDEF4\" TEXT," + // 8: VDEF4
                "\"CREATOR_ID\" TEXT);"); // 9: CREATOR_ID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_DISTRICT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_DISTRICT entity) {
        // Clearing first lets a null field leave its slot unbound so SQLite writes NULL, instead
        // of reusing a value from the previous bind on this statement.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // A null ID is left unbound so SQLite picks the key; otherwise the given ID is stored.
            stmt.bindLong(1, ID);
        }
 
        String DISTRICT_NAME = entity.getDISTRICT_NAME();
        if (DISTRICT_NAME != null) {
            // Bind index is ordinal plus one: DISTRICT_NAME, ordinal 1, binds at 2.
            stmt.bindString(2, DISTRICT_NAME);
        }
 
        String FATHER_ID = entity.getFATHER_ID();
        if (FATHER_ID != null) {
            stmt.bindString(3, FATHER_ID);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(4, DR);
        }
 
        String CREATE_DATE = entity.getCREATE_DATE();
        if (CREATE_DATE != null) {
            stmt.bindString(5, CREATE_DATE);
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
 
        String CREATOR_ID = entity.getCREATOR_ID();
        if (CREATOR_ID != null) {
            // Parameter 10 is the last; the statement must have exactly these ten columns in this
            // order.
            stmt.bindString(10, CREATOR_ID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_DISTRICT entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; a column change
        // must be applied to both.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String DISTRICT_NAME = entity.getDISTRICT_NAME();
        if (DISTRICT_NAME != null) {
            stmt.bindString(2, DISTRICT_NAME);
        }
 
        String FATHER_ID = entity.getFATHER_ID();
        if (FATHER_ID != null) {
            stmt.bindString(3, FATHER_ID);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(4, DR);
        }
 
        String CREATE_DATE = entity.getCREATE_DATE();
        if (CREATE_DATE != null) {
            stmt.bindString(5, CREATE_DATE);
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
 
        String CREATOR_ID = entity.getCREATOR_ID();
        if (CREATOR_ID != null) {
            stmt.bindString(10, CREATOR_ID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_DISTRICT readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 0, DISTRICT_NAME comes from
        // column 1 and CREATOR_ID from 9, and with offset 3 they shift to 4 and 12.
        YZ_DISTRICT entity = new YZ_DISTRICT( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // DISTRICT_NAME
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FATHER_ID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DR
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CREATE_DATE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // VDEF1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // VDEF2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // VDEF3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // VDEF4
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // CREATOR_ID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_DISTRICT entity, int offset) {
        // Replaces all ten fields of an existing entity in place; NULL columns clear the matching
        // field to null.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDISTRICT_NAME(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFATHER_ID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDR(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCREATE_DATE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVDEF1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVDEF2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVDEF3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVDEF4(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCREATOR_ID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_DISTRICT entity, long rowId) {
        // After an insert with a null ID, rowId is the key SQLite chose, for example 12, and the
        // entity's ID becomes 12 so later calls can find the row.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_DISTRICT entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_DISTRICT entity) {
        // Requires a non-null entity; false means the ID was never set.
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
