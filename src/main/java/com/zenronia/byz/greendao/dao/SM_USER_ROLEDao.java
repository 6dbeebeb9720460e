/*
 * Maps SM_USER_ROLE entities to and from a SQLite table through the greenDAO base class. Each
 * entity has six text columns and a string key that the caller supplies. createTable and dropTable
 * manage the schema. The base class calls bindValues to fill insert and update statements, and
 * readKey or readEntity to turn cursor rows back into objects. One column order is shared by the
 * Properties ordinals, the CREATE TABLE list, the 1-based bind positions and the cursor offsets,
 * so all four must change together.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.SM_USER_ROLE;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SM_USER_ROLE".
*/
public class SM_USER_ROLEDao extends AbstractDao<SM_USER_ROLE, String> {

    public static final String TABLENAME = "SM_USER_ROLE";

    /**
     * Properties of entity SM_USER_ROLE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the column's position in createTable and its cursor index relative to offset.
         * Only PK_USER_ROLE is flagged as the key.
         */
        public final static Property PK_USER_ROLE = new Property(0, String.class, "PK_USER_ROLE", true, "PK_USER_ROLE");
        public final static Property CUSERID = new Property(1, String.class, "CUSERID", false, "CUSERID");
        public final static Property DR = new Property(2, String.class, "DR", false, "DR");
        public final static Property PK_CORP = new Property(3, String.class, "PK_CORP", false, "PK_CORP");
        public final static Property PK_ROLE = new Property(4, String.class, "PK_ROLE", false, "PK_ROLE");
        public final static Property TS = new Property(5, String.class, "TS", false, "TS");
    }


    public SM_USER_ROLEDao(DaoConfig config) {
        super(config);
    }
    
    public SM_USER_ROLEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PK_USER_ROLE is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row inserted without a
        // key instead of generating one.
        db.execSQL("CREATE TABLE " + constraint + "\"SM_USER_ROLE\" (" + //
                "\"PK_USER_ROLE\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_USER_ROLE
                "\"CUSERID\" TEXT," + // 1: CUSERID
                "\"DR\" TEXT," + // 2: DR
                "\"PK_CORP\" TEXT," + // 3: PK_CORP
                "\"PK_ROLE\" TEXT," + // 4: PK_ROLE
                "\"TS\" TEXT);"); // 5: TS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SM_USER_ROLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SM_USER_ROLE entity) {
        // Compiled statements are reused across entities, and null fields below are skipped.
        // Without this clear, a skipped slot would keep the previous entity's value instead of
        // being NULL.
        stmt.clearBindings();
 
        String PK_USER_ROLE = entity.getPK_USER_ROLE();
        if (PK_USER_ROLE != null) {
            // Bind positions are 1-based, one above the Property ordinal: PK_USER_ROLE, ordinal 0,
            // goes to position 1, and TS, ordinal 5, goes to position 6.
            stmt.bindString(1, PK_USER_ROLE);
        }
 
        String CUSERID = entity.getCUSERID();
        if (CUSERID != null) {
            stmt.bindString(2, CUSERID);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(3, DR);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(4, PK_CORP);
        }
 
        String PK_ROLE = entity.getPK_ROLE();
        if (PK_ROLE != null) {
            stmt.bindString(5, PK_ROLE);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(6, TS);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, for Android's SQLiteStatement. Both
     * overloads must stay identical or the two statement paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SM_USER_ROLE entity) {
        stmt.clearBindings();
 
        String PK_USER_ROLE = entity.getPK_USER_ROLE();
        if (PK_USER_ROLE != null) {
            stmt.bindString(1, PK_USER_ROLE);
        }
 
        String CUSERID = entity.getCUSERID();
        if (CUSERID != null) {
            stmt.bindString(2, CUSERID);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(3, DR);
        }
 
        String PK_CORP = entity.getPK_CORP();
        if (PK_CORP != null) {
            stmt.bindString(4, PK_CORP);
        }
 
        String PK_ROLE = entity.getPK_ROLE();
        if (PK_ROLE != null) {
            stmt.bindString(5, PK_ROLE);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(6, TS);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is non-zero when other
        // columns come first. A NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SM_USER_ROLE readEntity(Cursor cursor, int offset) {
        // Example: with offset 3 the constructor reads PK_USER_ROLE from column 3 and TS from
        // column 8, and any NULL column becomes a null field.
        SM_USER_ROLE entity = new SM_USER_ROLE( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_USER_ROLE
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CUSERID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DR
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PK_CORP
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PK_ROLE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // TS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SM_USER_ROLE entity, int offset) {
        // Refills an existing object from the same column layout and overwrites every field,
        // setting null where a column is NULL.
        entity.setPK_USER_ROLE(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCUSERID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDR(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPK_CORP(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPK_ROLE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTS(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SM_USER_ROLE entity, long rowId) {
        // The SQLite rowId is ignored because the key is the caller-set string, which is returned
        // unchanged without touching the entity.
        return entity.getPK_USER_ROLE();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SM_USER_ROLE entity) {
        if(entity != null) {
            return entity.getPK_USER_ROLE();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SM_USER_ROLE entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null. An empty string
        // still counts as having a key.
        return entity.getPK_USER_ROLE() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
