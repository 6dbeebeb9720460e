/*
 * Maps YZ_PD_SEED objects to and from a SQLite table that has one auto-incremented integer key and
 * fifteen nullable text columns, on top of greenDAO's AbstractDao. Column position is the contract
 * that ties the class together: a Property's ordinal, its place in the CREATE TABLE list, its
 * cursor offset and its bind index (ordinal plus one) must all agree. On insert the base class
 * calls bindValues to fill a prepared statement, then updateKeyAfterInsert to copy the new row id
 * back into the object. On load, readEntity either builds a new object or refills an existing one
 * from a cursor row, starting at a given column offset.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_PD_SEED;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_PD_SEED".
*/
public class YZ_PD_SEEDDao extends AbstractDao<YZ_PD_SEED, Long> {

    /**
     * Table name for this DAO; createTable and dropTable spell the same name as a literal, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "YZ_PD_SEED";

    /**
     * Properties of entity YZ_PD_SEED.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; its cursor column is offset + 0 and its bind
         * index is 1, and every other Property below follows the same rule of bind index equals
         * ordinal plus one.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property CFARM = new Property(2, String.class, "CFARM", false, "CFARM");
        public final static Property PK_PIGPEN = new Property(3, String.class, "PK_PIGPEN", false, "PK_PIGPEN");
        public final static Property INDNO = new Property(4, String.class, "INDNO", false, "INDNO");
        public final static Property DBILLDATE = new Property(5, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property DR = new Property(6, String.class, "DR", false, "DR");
        public final static Property TS = new Property(7, String.class, "TS", false, "TS");
        public final static Property PK_VTYPE = new Property(8, String.class, "PK_VTYPE", false, "PK_VTYPE");
        public final static Property BTHNO = new Property(9, String.class, "BTHNO", false, "BTHNO");
        public final static Property BATCH = new Property(10, String.class, "BATCH", false, "BATCH");
        public final static Property PIGNAME = new Property(11, String.class, "PIGNAME", false, "PIGNAME");
        public final static Property VOPERATORID = new Property(12, String.class, "VOPERATORID", false, "VOPERATORID");
        public final static Property ADMINNAME = new Property(13, String.class, "ADMINNAME", false, "ADMINNAME");
        public final static Property PIGPEN_NAME = new Property(14, String.class, "PIGPEN_NAME", false, "PIGPEN_NAME");
        /**
         * Last ordinal, 15, so a row has 16 columns; its cursor column is offset + 15 and its bind
         * index is 16.
         */
        public final static Property DS = new Property(15, String.class, "DS", false, "DS");
    }


    public YZ_PD_SEEDDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to the base class along with the table config.
     */
    public YZ_PD_SEEDDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains "IF NOT EXISTS ", so calling it on a database
        // that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring ID as INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite choose the key when ID is
        // bound as NULL; every other column is plain TEXT with no constraint, so each may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_PD_SEED\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"CFARM\" TEXT," + // 2: CFARM
                "\"PK_PIGPEN\" TEXT," + // 3: PK_PIGPEN
                "\"INDNO\" TEXT," + // 4: INDNO
                "\"DBILLDATE\" TEXT," + // 5: DBILLDATE
                "\"DR\" TEXT," + // 6: DR
                "\"TS\" TEXT," + // 7: TS
                "\"PK_VTYPE\" TEXT," + // 8: PK_VTYPE
                "\"BTHNO\" TEXT," + // 9: BTHNO
                "\"BATCH\" TEXT," + // 10: BATCH
                "\"PIGNAME\" TEXT," + // 11: PIGNAME
                "\"VOPERATORID\" TEXT," + // 12: VOPERATORID
                "\"ADMINNAME\" TEXT," + // 13: ADMINNAME
                "\"PIGPEN_NAME\" TEXT," + // 14: PIGPEN_NAME
                "\"DS\" TEXT);"); // 15: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_PD_SEED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_PD_SEED entity) {
        // The statement is reused from one entity to the next and null fields are skipped rather
        // than bound, so clearing first resets every placeholder to NULL; without it, a null field
        // would keep the previous entity's value at that index.
        stmt.clearBindings();
 
        // A null ID is left unbound and so goes in as NULL, which on insert makes SQLite assign
        // the next row id; that id is later copied back through updateKeyAfterInsert.
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String CFARM = entity.getCFARM();
        if (CFARM != null) {
            stmt.bindString(3, CFARM);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(4, PK_PIGPEN);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(5, INDNO);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(6, DBILLDATE);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(7, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(8, TS);
        }
 
        String PK_VTYPE = entity.getPK_VTYPE();
        if (PK_VTYPE != null) {
            stmt.bindString(9, PK_VTYPE);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(10, BTHNO);
        }
 
        String BATCH = entity.getBATCH();
        if (BATCH != null) {
            stmt.bindString(11, BATCH);
        }
 
        String PIGNAME = entity.getPIGNAME();
        if (PIGNAME != null) {
            stmt.bindString(12, PIGNAME);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(13, VOPERATORID);
        }
 
        String ADMINNAME = entity.getADMINNAME();
        if (ADMINNAME != null) {
            stmt.bindString(14, ADMINNAME);
        }
 
        String PIGPEN_NAME = entity.getPIGPEN_NAME();
        if (PIGPEN_NAME != null) {
            stmt.bindString(15, PIGPEN_NAME);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            // DS has ordinal 15 and so takes bind index 16, the last placeholder.
            stmt.bindString(16, DS);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_PD_SEED entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // indexes in the two methods must be kept the same.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String CFARM = entity.getCFARM();
        if (CFARM != null) {
            stmt.bindString(3, CFARM);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(4, PK_PIGPEN);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(5, INDNO);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(6, DBILLDATE);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(7, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(8, TS);
        }
 
        String PK_VTYPE = entity.getPK_VTYPE();
        if (PK_VTYPE != null) {
            stmt.bindString(9, PK_VTYPE);
        }
 
        String BTHNO = entity.getBTHNO();
        if (BTHNO != null) {
            stmt.bindString(10, BTHNO);
        }
 
        String BATCH = entity.getBATCH();
        if (BATCH != null) {
            stmt.bindString(11, BATCH);
        }
 
        String PIGNAME = entity.getPIGNAME();
        if (PIGNAME != null) {
            stmt.bindString(12, PIGNAME);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(13, VOPERATORID);
        }
 
        String ADMINNAME = entity.getADMINNAME();
        if (ADMINNAME != null) {
            stmt.bindString(14, ADMINNAME);
        }
 
        String PIGPEN_NAME = entity.getPIGPEN_NAME();
        if (PIGPEN_NAME != null) {
            stmt.bindString(15, PIGPEN_NAME);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(16, DS);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when that column is NULL,
        // for example when an outer join found no row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_PD_SEED readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the ordinals; the
        // offset lets this entity's columns start partway through a wider row, so with offset 5
        // the ID is read from column 5 and DS from column 20.
        YZ_PD_SEED entity = new YZ_PD_SEED( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CFARM
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PK_PIGPEN
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // INDNO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DBILLDATE
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DR
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TS
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PK_VTYPE
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // BTHNO
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // BATCH
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PIGNAME
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // VOPERATORID
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ADMINNAME
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // PIGPEN_NAME
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // DS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_PD_SEED entity, int offset) {
        // Overwrites every field of an existing instance from the row, so a NULL column resets the
        // field to null rather than leaving its old value.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCFARM(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPK_PIGPEN(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setINDNO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDBILLDATE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDR(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTS(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPK_VTYPE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBTHNO(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBATCH(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPIGNAME(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVOPERATORID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setADMINNAME(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPIGPEN_NAME(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDS(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_PD_SEED entity, long rowId) {
        // Writes the SQLite row id into the entity so it carries its generated key; for example,
        // inserting with a null ID that SQLite stores as row 42 leaves ID at 42 and returns 42.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_PD_SEED entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_PD_SEED entity) {
        // True only when ID is set; an entity that has never been inserted, with ID still null,
        // gives false.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this table, matching rows
        // by ID.
        return true;
    }
    
}
