/*
 * Maps SM_POWER_FUNC entities to and from a three-column SQLite table whose primary key is an
 * INTEGER ID, for greenDAO's AbstractDao. createTable and dropTable issue the DDL, the bindValues
 * overloads copy fields into statements, and readKey and readEntity rebuild entities from cursor
 * columns. Because ID is an INTEGER PRIMARY KEY, an entity inserted with a null ID gets a value
 * from SQLite, and updateKeyAfterInsert writes that row id back into the entity. Column position,
 * Property ordinal, bind index minus one and cursor offset must stay aligned across all these
 * methods.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.SM_POWER_FUNC;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SM_POWER_FUNC".
*/
public class SM_POWER_FUNCDao extends AbstractDao<SM_POWER_FUNC, Long> {

    public static final String TABLENAME = "SM_POWER_FUNC";

    /**
     * Properties of entity SM_POWER_FUNC.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is the only property flagged as primary key and uses Long so that null can mean not
         * yet assigned.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property PK_CORP = new Property(1, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property PK_ROLE = new Property(2, String.class, "PK_ROLE", false, "PK_ROLE");
    }


    public SM_POWER_FUNCDao(DaoConfig config) {
        super(config);
    }
    
    public SM_POWER_FUNCDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid itself, so leaving ID NULL on
        // insert makes SQLite choose the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"SM_POWER_FUNC\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"PK_CORP\" TEXT," + // 1: PK_CORP
                "\"PK_ROLE\" TEXT);"); // 2: PK_ROLE
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SM_POWER_FUNC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SM_POWER_FUNC entity) {
        // Clearing first means a null ID stays unbound (NULL) and so gets an id from SQLite,
        // instead of reusing the previous entity's bound id.
        stmt.clearBindings();
 
        // A null ID is not bound at all, while a non-null ID is written as given and must not
        // collide with an existing row.
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(2, PK_CORP);
        }
 
        String PK_ROLE = entity.getPK_ROLE();
        if (PK_ROLE != null) {
            stmt.bindString(3, PK_ROLE);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SM_POWER_FUNC entity) {
        // Must bind exactly like the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(2, PK_CORP);
        }
 
        String PK_ROLE = entity.getPK_ROLE();
        if (PK_ROLE != null) {
            stmt.bindString(3, PK_ROLE);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key as a long from the first column at offset, giving null for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SM_POWER_FUNC readEntity(Cursor cursor, int offset) {
        // Columns are read in order offset, offset+1, offset+2 as ID, PK_CORP, PK_ROLE; with
        // offset 0 that is columns 0 to 2.
        SM_POWER_FUNC entity = new SM_POWER_FUNC( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_CORP
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // PK_ROLE
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SM_POWER_FUNC entity, int offset) {
        // Refreshes an existing entity in place, nulling fields whose columns are NULL.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK_CORP(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPK_ROLE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SM_POWER_FUNC entity, long rowId) {
        // Stores the row id SQLite reported, so after inserting an entity with a null ID into an
        // empty table, rowId is 1, the entity's ID becomes 1 and 1 is returned as its key.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SM_POWER_FUNC entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SM_POWER_FUNC entity) {
        // Dereferences the entity, so the caller must not pass null; a null ID reports false,
        // which is the case that lets SQLite assign an id on insert.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update statements for this entity type.
        return true;
    }
    
}
