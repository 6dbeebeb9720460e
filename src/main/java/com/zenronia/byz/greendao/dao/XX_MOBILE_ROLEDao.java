/*
 * Maps XX_MOBILE_ROLE entities, a Long ID plus two text columns, to and from a SQLite table
 * through the greenDAO base class. ID is INTEGER PRIMARY KEY, so SQLite can assign it. The base
 * class fills insert statements with bindValues, then updateKeyAfterInsert copies the new row id
 * back into the entity. The Properties ordinals, CREATE TABLE list, bind positions and cursor
 * offsets all share one column order.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.XX_MOBILE_ROLE;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "XX_MOBILE_ROLE".
*/
public class XX_MOBILE_ROLEDao extends AbstractDao<XX_MOBILE_ROLE, Long> {

    public static final String TABLENAME = "XX_MOBILE_ROLE";

    /**
     * Properties of entity XX_MOBILE_ROLE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks ID as the key. ADMINS and MROLES are plain strings at ordinals 1 and 2,
         * bound at positions 2 and 3.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property ADMINS = new Property(1, String.class, "ADMINS", false, "ADMINS");
        public final static Property MROLES = new Property(2, String.class, "MROLES", false, "MROLES");
    }


    public XX_MOBILE_ROLEDao(DaoConfig config) {
        super(config);
    }
    
    public XX_MOBILE_ROLEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"XX_MOBILE_ROLE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"ADMINS\" TEXT," + // 1: ADMINS
                "\"MROLES\" TEXT);"); // 2: MROLES
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XX_MOBILE_ROLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XX_MOBILE_ROLE entity) {
        // Clearing stops a reused statement from keeping the previous entity's values in the slots
        // that are skipped below for null fields.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // A null ID is left unbound, which means NULL, so SQLite picks the key.
            stmt.bindLong(1, ID);
        }
 
        String ADMINS = entity.getADMINS();
        if (ADMINS != null) {
            stmt.bindString(2, ADMINS);
        }
 
        String MROLES = entity.getMROLES();
        if (MROLES != null) {
            stmt.bindString(3, MROLES);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XX_MOBILE_ROLE entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String ADMINS = entity.getADMINS();
        if (ADMINS != null) {
            stmt.bindString(2, ADMINS);
        }
 
        String MROLES = entity.getMROLES();
        if (MROLES != null) {
            stmt.bindString(3, MROLES);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns null for a NULL column instead of reading a number from it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public XX_MOBILE_ROLE readEntity(Cursor cursor, int offset) {
        XX_MOBILE_ROLE entity = new XX_MOBILE_ROLE( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ADMINS
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // MROLES
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, XX_MOBILE_ROLE entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setADMINS(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMROLES(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(XX_MOBILE_ROLE entity, long rowId) {
        // Example: inserting an entity with a null ID into an empty table yields rowId 1, which is
        // stored in the entity and returned as its key. A preset ID comes back as the same rowId.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(XX_MOBILE_ROLE entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XX_MOBILE_ROLE entity) {
        // Must be given a non-null entity. An unsaved entity with a null ID reports no key.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
