/*
 * Maps YZ_BD_OPERATION_INFORMATION entities to a four-column SQLite table keyed by an
 * autoincrementing Long ID, as greenDAO's AbstractDao expects. createTable and dropTable manage
 * the schema. The two bindValues overloads copy entity fields into insert or update statements by
 * position, and readKey and both readEntity methods read them back from a cursor row starting at a
 * given offset. After an insert, updateKeyAfterInsert writes the new row id into the entity.
 * Column order must match across Properties, the CREATE statement, the bind indices and the cursor
 * offsets.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_BD_OPERATION_INFORMATION;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_BD_OPERATION_INFORMATION".
*/
public class YZ_BD_OPERATION_INFORMATIONDao extends AbstractDao<YZ_BD_OPERATION_INFORMATION, Long> {

    /**
     * Name of the table, exposed for callers. createTable and dropTable spell the name out in
     * their own SQL, so a rename has to change all three.
     */
    public static final String TABLENAME = "YZ_BD_OPERATION_INFORMATION";

    /**
     * Properties of entity YZ_BD_OPERATION_INFORMATION.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the row: 0 here means offset+0 when reading and
         * bind index 1 when writing. The true flag marks this column as the primary key, which is
         * why the DAO's key type is Long.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property PK = new Property(1, String.class, "PK", false, "PK");
        public final static Property SCODE = new Property(2, String.class, "SCODE", false, "SCODE");
        public final static Property CNAME = new Property(3, String.class, "CNAME", false, "CNAME");
    }


    public YZ_BD_OPERATION_INFORMATIONDao(DaoConfig config) {
        super(config);
    }
    
    public YZ_BD_OPERATION_INFORMATIONDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing schema does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign the ID whenever the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_BD_OPERATION_INFORMATION\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PK\" TEXT," + // 1: PK
                "\"SCODE\" TEXT," + // 2: SCODE
                "\"CNAME\" TEXT);"); // 3: CNAME
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_BD_OPERATION_INFORMATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_BD_OPERATION_INFORMATION entity) {
        // The statement object is reused across entities, so old bindings are cleared first; a
        // null field then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // When ID is null the slot stays unbound, so SQLite generates the key on insert.
            stmt.bindLong(1, ID);
        }
 
        String PK = entity.getPK();
        if (PK != null) {
            stmt.bindString(2, PK);
        }
 
        String SCODE = entity.getSCODE();
        if (SCODE != null) {
            stmt.bindString(3, SCODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(4, CNAME);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform statement type; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_BD_OPERATION_INFORMATION entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK = entity.getPK();
        if (PK != null) {
            stmt.bindString(2, PK);
        }
 
        String SCODE = entity.getSCODE();
        if (SCODE != null) {
            stmt.bindString(3, SCODE);
        }
 
        String CNAME = entity.getCNAME();
        if (CNAME != null) {
            stmt.bindString(4, CNAME);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read at offset+0; a NULL key comes back as null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_BD_OPERATION_INFORMATION readEntity(Cursor cursor, int offset) {
        YZ_BD_OPERATION_INFORMATION entity = new YZ_BD_OPERATION_INFORMATION( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SCODE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // CNAME
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_BD_OPERATION_INFORMATION entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSCODE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCNAME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_BD_OPERATION_INFORMATION entity, long rowId) {
        // Example: an insert with ID null that gets rowId 7 leaves entity.getID() returning 7
        // afterwards.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_BD_OPERATION_INFORMATION entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_BD_OPERATION_INFORMATION entity) {
        // Unlike getKey, this calls the getter without a null check, so entity must not be null.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity.
        return true;
    }
    
}
