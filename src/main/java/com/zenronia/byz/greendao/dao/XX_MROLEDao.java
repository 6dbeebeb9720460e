/*
 * Maps XX_MROLE entities, a Long ID and seven text columns, to and from a SQLite table through the
 * greenDAO base class. Every field, dates and flags included, is stored and read as TEXT, so no
 * parsing or conversion happens here. On insert the base class fills the statement with
 * bindValues. Because ID is INTEGER PRIMARY KEY, the key SQLite assigns is taken back through
 * updateKeyAfterInsert, and loads go through readKey and readEntity. The Properties ordinals,
 * CREATE TABLE order, bind positions and cursor offsets all use one column order and must change
 * together.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.XX_MROLE;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "XX_MROLE".
*/
public class XX_MROLEDao extends AbstractDao<XX_MROLE, Long> {

    public static final String TABLENAME = "XX_MROLE";

    /**
     * Properties of entity XX_MROLE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, key flag and column name. Only ID is
         * the key. CREATE_DATE, MODIFY_DATE and IS_SYSTEM are String rather than date or boolean
         * types.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property CREATE_DATE = new Property(1, String.class, "CREATE_DATE", false, "CREATE_DATE");
        public final static Property MODIFY_DATE = new Property(2, String.class, "MODIFY_DATE", false, "MODIFY_DATE");
        public final static Property VERSION = new Property(3, String.class, "VERSION", false, "VERSION");
        public final static Property AUTHORITIES = new Property(4, String.class, "AUTHORITIES", false, "AUTHORITIES");
        public final static Property DESCRIPTION = new Property(5, String.class, "DESCRIPTION", false, "DESCRIPTION");
        public final static Property IS_SYSTEM = new Property(6, String.class, "IS_SYSTEM", false, "IS_SYSTEM");
        public final static Property NAME = new Property(7, String.class, "NAME", false, "NAME");
    }


    public XX_MROLEDao(DaoConfig config) {
        super(config);
    }
    
    public XX_MROLEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested, so callers can re-run creation on an
        // existing database without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"XX_MROLE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"CREATE_DATE\" TEXT," + // 1: CREATE_DATE
                "\"MODIFY_DATE\" TEXT," + // 2: MODIFY_DATE
                "\"VERSION\" TEXT," + // 3: VERSION
                "\"AUTHORITIES\" TEXT," + // 4: AUTHORITIES
                "\"DESCRIPTION\" TEXT," + // 5: DESCRIPTION
                "\"IS_SYSTEM\" TEXT," + // 6: IS_SYSTEM
                "\"NAME\" TEXT);"); // 7: NAME
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XX_MROLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XX_MROLE entity) {
        // Statements are reused and null fields below are skipped, so without this clear a skipped
        // slot would keep the last entity's value rather than NULL.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // The bind position is the Property ordinal plus one: ID goes to position 1, and NAME,
            // ordinal 7, goes to position 8.
            stmt.bindLong(1, ID);
        }
 
        String CREATE_DATE = entity.getCREATE_DATE();
        if (CREATE_DATE != null) {
            stmt.bindString(2, CREATE_DATE);
        }
 
        String MODIFY_DATE = entity.getMODIFY_DATE();
        if (MODIFY_DATE != null) {
            stmt.bindString(3, MODIFY_DATE);
        }
 
        String VERSION = entity.getVERSION();
        if (VERSION != null) {
            stmt.bindString(4, VERSION);
        }
 
        String AUTHORITIES = entity.getAUTHORITIES();
        if (AUTHORITIES != null) {
            stmt.bindString(5, AUTHORITIES);
        }
 
        String DESCRIPTION = entity.getDESCRIPTION();
        if (DESCRIPTION != null) {
            stmt.bindString(6, DESCRIPTION);
        }
 
        String IS_SYSTEM = entity.getIS_SYSTEM();
        if (IS_SYSTEM != null) {
            stmt.bindString(7, IS_SYSTEM);
        }
 
        String NAME = entity.getNAME();
        if (NAME != null) {
            stmt.bindString(8, NAME);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Positions and null
     * handling must stay the same in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, XX_MROLE entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String CREATE_DATE = entity.getCREATE_DATE();
        if (CREATE_DATE != null) {
            stmt.bindString(2, CREATE_DATE);
        }
 
        String MODIFY_DATE = entity.getMODIFY_DATE();
        if (MODIFY_DATE != null) {
            stmt.bindString(3, MODIFY_DATE);
        }
 
        String VERSION = entity.getVERSION();
        if (VERSION != null) {
            stmt.bindString(4, VERSION);
        }
 
        String AUTHORITIES = entity.getAUTHORITIES();
        if (AUTHORITIES != null) {
            stmt.bindString(5, AUTHORITIES);
        }
 
        String DESCRIPTION = entity.getDESCRIPTION();
        if (DESCRIPTION != null) {
            stmt.bindString(6, DESCRIPTION);
        }
 
        String IS_SYSTEM = entity.getIS_SYSTEM();
        if (IS_SYSTEM != null) {
            stmt.bindString(7, IS_SYSTEM);
        }
 
        String NAME = entity.getNAME();
        if (NAME != null) {
            stmt.bindString(8, NAME);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset, and a NULL there comes back as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public XX_MROLE readEntity(Cursor cursor, int offset) {
        // Example: offset 0 reads ID from column 0 and NAME from column 7, while offset 2 shifts
        // them to columns 2 and 9. A NULL column becomes a null field.
        XX_MROLE entity = new XX_MROLE( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CREATE_DATE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MODIFY_DATE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VERSION
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AUTHORITIES
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DESCRIPTION
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // IS_SYSTEM
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // NAME
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, XX_MROLE entity, int offset) {
        // Overwrites every field of the given object, setting null for NULL columns, so stale
        // values from an earlier load do not survive.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCREATE_DATE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMODIFY_DATE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVERSION(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAUTHORITIES(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDESCRIPTION(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIS_SYSTEM(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNAME(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(XX_MROLE entity, long rowId) {
        // The generated rowId becomes the entity's ID, so after insert the object carries the same
        // key as its row in the table.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(XX_MROLE entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XX_MROLE entity) {
        // Needs a non-null entity. Before its first insert, an entity with a null ID reports no
        // key.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
