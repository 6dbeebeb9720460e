/*
 * Maps YZ_SO_CUSTOMER entities to and from a six-column SQLite table whose primary key is a string
 * carried by the entity rather than a generated number. createTable and dropTable manage the
 * schema, and AbstractDao drives the instance hooks. bindValues copies the entity's fields into
 * statement parameters, readKey and readEntity rebuild objects from cursor rows, and getKey and
 * hasKey expose the string key. Because the key comes from the entity, an insert never writes
 * anything back into it. Property ordinals, CREATE TABLE column order, bind positions and cursor
 * offsets must stay aligned.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_SO_CUSTOMER;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_SO_CUSTOMER".
*/
public class YZ_SO_CUSTOMERDao extends AbstractDao<YZ_SO_CUSTOMER, String> {

    public static final String TABLENAME = "YZ_SO_CUSTOMER";

    /**
     * Properties of entity YZ_SO_CUSTOMER.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property; its String type matches the DAO's String
         * key type parameter.
         */
        public final static Property PK_YZ_SO_CUSTOMER = new Property(0, String.class, "PK_YZ_SO_CUSTOMER", true, "PK_YZ_SO_CUSTOMER");
        public final static Property CUSTOMER = new Property(1, String.class, "CUSTOMER", false, "CUSTOMER");
        public final static Property PHONE = new Property(2, String.class, "PHONE", false, "PHONE");
        public final static Property DR = new Property(3, String.class, "DR", false, "DR");
        public final static Property TS = new Property(4, String.class, "TS", false, "TS");
        /**
         * VOPERATORID has ordinal 5, so it is read at offset + 5 and bound at position 6.
         */
        public final static Property VOPERATORID = new Property(5, String.class, "VOPERATORID", false, "VOPERATORID");
    }


    public YZ_SO_CUSTOMERDao(DaoConfig config) {
        super(config);
    }
    
    public YZ_SO_CUSTOMERDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is TEXT NOT NULL with no default, so the caller must set it before insert. A
        // null key leaves its parameter unbound, and the insert then fails the NOT NULL
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_SO_CUSTOMER\" (" + //
                "\"PK_YZ_SO_CUSTOMER\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_SO_CUSTOMER
                "\"CUSTOMER\" TEXT," + // 1: CUSTOMER
                "\"PHONE\" TEXT," + // 2: PHONE
                "\"DR\" TEXT," + // 3: DR
                "\"TS\" TEXT," + // 4: TS
                "\"VOPERATORID\" TEXT);"); // 5: VOPERATORID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_SO_CUSTOMER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_SO_CUSTOMER entity) {
        // Clearing prevents a null field, which is skipped below, from keeping a value bound for
        // an earlier entity on the same statement.
        stmt.clearBindings();
 
        String PK_YZ_SO_CUSTOMER = entity.getPK_YZ_SO_CUSTOMER();
        // Positions follow Properties order, with the key at 1. For example, an entity with its
        // key and PHONE set but CUSTOMER null binds positions 1 and 3 and leaves 2 as NULL.
        if (PK_YZ_SO_CUSTOMER != null) {
            stmt.bindString(1, PK_YZ_SO_CUSTOMER);
        }
 
        String CUSTOMER = entity.getCUSTOMER();
        if (CUSTOMER != null) {
            stmt.bindString(2, CUSTOMER);
        }
 
        String PHONE = entity.getPHONE();
        if (PHONE != null) {
            stmt.bindString(3, PHONE);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(4, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(5, TS);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(6, VOPERATORID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_SO_CUSTOMER entity) {
        // Same positions as the DatabaseStatement overload, on the raw Android statement; both
        // overloads must stay identical.
        stmt.clearBindings();
 
        String PK_YZ_SO_CUSTOMER = entity.getPK_YZ_SO_CUSTOMER();
        if (PK_YZ_SO_CUSTOMER != null) {
            stmt.bindString(1, PK_YZ_SO_CUSTOMER);
        }
 
        String CUSTOMER = entity.getCUSTOMER();
        if (CUSTOMER != null) {
            stmt.bindString(2, CUSTOMER);
        }
 
        String PHONE = entity.getPHONE();
        if (PHONE != null) {
            stmt.bindString(3, PHONE);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(4, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(5, TS);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(6, VOPERATORID);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string from the first of this entity's columns; offset shifts it
        // when the entity's columns do not start the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_SO_CUSTOMER readEntity(Cursor cursor, int offset) {
        // Every index is shifted by offset. With offset 3, for example, CUSTOMER is read from
        // column 4 and VOPERATORID from column 8.
        YZ_SO_CUSTOMER entity = new YZ_SO_CUSTOMER( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_SO_CUSTOMER
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CUSTOMER
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PHONE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DR
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TS
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // VOPERATORID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_SO_CUSTOMER entity, int offset) {
        // Refreshes an existing instance in place. Every field is overwritten, so a column that is
        // NULL in the row clears the matching field.
        entity.setPK_YZ_SO_CUSTOMER(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCUSTOMER(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPHONE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDR(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTS(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVOPERATORID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_SO_CUSTOMER entity, long rowId) {
        // The SQLite row id is ignored because the key is not numeric; the method returns the key
        // the entity already carried into the insert.
        return entity.getPK_YZ_SO_CUSTOMER();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_SO_CUSTOMER entity) {
        if(entity != null) {
            return entity.getPK_YZ_SO_CUSTOMER();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_SO_CUSTOMER entity) {
        // A null string key marks an entity that has no key yet and so cannot be found or updated
        // by key.
        return entity.getPK_YZ_SO_CUSTOMER() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates against existing rows matched by this
        // string key.
        return true;
    }
    
}
