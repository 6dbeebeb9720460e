/*
 * Maps YZ_RD_HEALTH entity objects to rows of a SQLite table of the same name and back, as a
 * greenDAO AbstractDao keyed by a nullable Long ID. createTable and dropTable manage the schema.
 * Writes go through bindValues, reads through readKey and readEntity, and after an insert
 * updateKeyAfterInsert copies the new row id back into the entity. The Properties ordinals, the
 * column order in CREATE TABLE, the bind positions in both bindValues overloads and the cursor
 * offsets in readEntity all follow one sequence of 23 columns, so adding or moving a column means
 * changing every one of them together. All columns except ID are TEXT and map to String fields.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_RD_HEALTH;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_RD_HEALTH".
*/
public class YZ_RD_HEALTHDao extends AbstractDao<YZ_RD_HEALTH, Long> {

    /**
     * Name the library uses for this table; createTable and dropTable write the same name out
     * literally instead of reading this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "YZ_RD_HEALTH";

    /**
     * Properties of entity YZ_RD_HEALTH.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives, in order, its column ordinal, Java type, entity field name, whether
         * it is the primary key and the SQL column name; ID is the only one flagged as key, and
         * its ordinal 0 is the cursor offset readKey reads.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        /**
         * Ordinal 1 here becomes bind position 2 in bindValues and cursor column offset+1 in
         * readEntity, because statement parameters count from 1 and cursor columns from 0.
         */
        public final static Property PK_PIGFARM = new Property(1, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property BREEDDATE = new Property(2, String.class, "BREEDDATE", false, "BREEDDATE");
        public final static Property INDNO = new Property(3, String.class, "INDNO", false, "INDNO");
        public final static Property HEALTH_ID = new Property(4, String.class, "HEALTH_ID", false, "HEALTH_ID");
        public final static Property HEALTH_DATE = new Property(5, String.class, "HEALTH_DATE", false, "HEALTH_DATE");
        public final static Property PIGTYPE_ID = new Property(6, String.class, "PIGTYPE_ID", false, "PIGTYPE_ID");
        public final static Property SETDRUG_ID = new Property(7, String.class, "SETDRUG_ID", false, "SETDRUG_ID");
        public final static Property DBILLDATE = new Property(8, String.class, "DBILLDATE", false, "DBILLDATE");
        public final static Property DRUG_ID = new Property(9, String.class, "DRUG_ID", false, "DRUG_ID");
        /**
         * DOSE and DOSE_TOTAL are String properties over TEXT columns, so query conditions built
         * from them compare text, not numbers.
         */
        public final static Property DOSE = new Property(10, String.class, "DOSE", false, "DOSE");
        public final static Property DOSE_TOTAL = new Property(11, String.class, "DOSE_TOTAL", false, "DOSE_TOTAL");
        public final static Property UNIT = new Property(12, String.class, "UNIT", false, "UNIT");
        public final static Property PK_PIGPEN = new Property(13, String.class, "PK_PIGPEN", false, "PK_PIGPEN");
        public final static Property DER_ID = new Property(14, String.class, "DER_ID", false, "DER_ID");
        public final static Property DER_NAME = new Property(15, String.class, "DER_NAME", false, "DER_NAME");
        public final static Property OPER_ID = new Property(16, String.class, "OPER_ID", false, "OPER_ID");
        public final static Property OPER_NAME = new Property(17, String.class, "OPER_NAME", false, "OPER_NAME");
        public final static Property TS = new Property(18, String.class, "TS", false, "TS");
        public final static Property RDFD1 = new Property(19, String.class, "RDFD1", false, "RDFD1");
        public final static Property RDFD2 = new Property(20, String.class, "RDFD2", false, "RDFD2");
        public final static Property RDFD3 = new Property(21, String.class, "RDFD3", false, "RDFD3");
        public final static Property DS = new Property(22, String.class, "DS", false, "DS");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public YZ_RD_HEALTHDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the owning DaoSession to AbstractDao.
     */
    public YZ_RD_HEALTHDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "YZ_RD_HEALTH"
        // (...), which does nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a fresh
        // row id from SQLite that is not handed out again after deletes; every other column, dates
        // and doses included, is TEXT, so SQL ordering on them is by text, e.g. "10" sorts before
        // "9".
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_RD_HEALTH\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PK_PIGFARM\" TEXT," + // 1: PK_PIGFARM
                "\"BREEDDATE\" TEXT," + // 2: BREEDDATE
                "\"INDNO\" TEXT," + // 3: INDNO
                "\"HEALTH_ID\" TEXT," + // 4: HEALTH_ID
                "\"HEALTH_DATE\" TEXT," + // 5: HEALTH_DATE
                "\"PIGTYPE_ID\" TEXT," + // 6: PIGTYPE_ID
                "\"SETDRUG_ID\" TEXT," + // 7: SETDRUG_ID
                "\"DBILLDATE\" TEXT," + // 8: DBILLDATE
                "\"DRUG_ID\" TEXT," + // 9: DRUG_ID
                "\"DOSE\" TEXT," + // 10: DOSE
                "\"DOSE_TOTAL\" TEXT," + // 11: DOSE_TOTAL
                "\"UNIT\" TEXT," + // 12: UNIT
                "\"PK_PIGPEN\" TEXT," + // 13: PK_PIGPEN
                "\"DER_ID\" TEXT," + // 14: DER_ID
                "\"DER_NAME\" TEXT," + // 15: DER_NAME
                "\"OPER_ID\" TEXT," + // 16: OPER_ID
                "\"OPER_NAME\" TEXT," + // 17: OPER_NAME
                "\"TS\" TEXT," + // 18: TS
                "\"RDFD1\" TEXT," + // 19: RDFD1
                "\"RDFD2\" TEXT," + // 20: RDFD2
                "\"RDFD3\" TEXT," + // 21: RDFD3
                "\"DS\" TEXT);"); // 22: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is not there is a no-op rather
        // than an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_RD_HEALTH\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, one parameter per column in
     * Properties order, at position ordinal + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_RD_HEALTH entity) {
        // The same compiled statement is reused from one entity to the next; clearing first means
        // a field that is null now, and so skipped below, goes in as SQL NULL instead of keeping
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // A null ID stays unbound and so is NULL, which lets SQLite pick the key on insert; an ID
        // that is set is written as given.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String BREEDDATE = entity.getBREEDDATE();
        if (BREEDDATE != null) {
            stmt.bindString(3, BREEDDATE);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(4, INDNO);
        }
 
        String HEALTH_ID = entity.getHEALTH_ID();
        if (HEALTH_ID != null) {
            stmt.bindString(5, HEALTH_ID);
        }
 
        String HEALTH_DATE = entity.getHEALTH_DATE();
        if (HEALTH_DATE != null) {
            stmt.bindString(6, HEALTH_DATE);
        }
 
        String PIGTYPE_ID = entity.getPIGTYPE_ID();
        if (PIGTYPE_ID != null) {
            stmt.bindString(7, PIGTYPE_ID);
        }
 
        String SETDRUG_ID = entity.getSETDRUG_ID();
        if (SETDRUG_ID != null) {
            stmt.bindString(8, SETDRUG_ID);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            // Dates such as DBILLDATE are bound as plain strings with no parsing, so whatever
            // format the entity holds is stored as is.
            stmt.bindString(9, DBILLDATE);
        }
 
        String DRUG_ID = entity.getDRUG_ID();
        if (DRUG_ID != null) {
            stmt.bindString(10, DRUG_ID);
        }
 
        String DOSE = entity.getDOSE();
        if (DOSE != null) {
            stmt.bindString(11, DOSE);
        }
 
        String DOSE_TOTAL = entity.getDOSE_TOTAL();
        if (DOSE_TOTAL != null) {
            stmt.bindString(12, DOSE_TOTAL);
        }
 
        String UNIT = entity.getUNIT();
        if (UNIT != null) {
            stmt.bindString(13, UNIT);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(14, PK_PIGPEN);
        }
 
        String DER_ID = entity.getDER_ID();
        if (DER_ID != null) {
            stmt.bindString(15, DER_ID);
        }
 
        String DER_NAME = entity.getDER_NAME();
        if (DER_NAME != null) {
            stmt.bindString(16, DER_NAME);
        }
 
        String OPER_ID = entity.getOPER_ID();
        if (OPER_ID != null) {
            stmt.bindString(17, OPER_ID);
        }
 
        String OPER_NAME = entity.getOPER_NAME();
        if (OPER_NAME != null) {
            stmt.bindString(18, OPER_NAME);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(19, TS);
        }
 
        String RDFD1 = entity.getRDFD1();
        if (RDFD1 != null) {
            stmt.bindString(20, RDFD1);
        }
 
        String RDFD2 = entity.getRDFD2();
        if (RDFD2 != null) {
            stmt.bindString(21, RDFD2);
        }
 
        String RDFD3 = entity.getRDFD3();
        if (RDFD3 != null) {
            stmt.bindString(22, RDFD3);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            // Position 23 is the last placeholder, matching ordinal 22, the final column in
            // createTable.
            stmt.bindString(23, DS);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly; both must use identical positions, or rows written through one path would come
     * back shifted when readEntity reads them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_RD_HEALTH entity) {
        // As in the other overload, removes values left from the previous entity before the null
        // checks decide what to bind.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // Position 1 is ID; leaving it unbound when null leaves choosing the key to SQLite.
            stmt.bindLong(1, ID);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(2, PK_PIGFARM);
        }
 
        String BREEDDATE = entity.getBREEDDATE();
        if (BREEDDATE != null) {
            stmt.bindString(3, BREEDDATE);
        }
 
        String INDNO = entity.getINDNO();
        if (INDNO != null) {
            stmt.bindString(4, INDNO);
        }
 
        String HEALTH_ID = entity.getHEALTH_ID();
        if (HEALTH_ID != null) {
            stmt.bindString(5, HEALTH_ID);
        }
 
        String HEALTH_DATE = entity.getHEALTH_DATE();
        if (HEALTH_DATE != null) {
            stmt.bindString(6, HEALTH_DATE);
        }
 
        String PIGTYPE_ID = entity.getPIGTYPE_ID();
        if (PIGTYPE_ID != null) {
            stmt.bindString(7, PIGTYPE_ID);
        }
 
        String SETDRUG_ID = entity.getSETDRUG_ID();
        if (SETDRUG_ID != null) {
            stmt.bindString(8, SETDRUG_ID);
        }
 
        String DBILLDATE = entity.getDBILLDATE();
        if (DBILLDATE != null) {
            stmt.bindString(9, DBILLDATE);
        }
 
        String DRUG_ID = entity.getDRUG_ID();
        if (DRUG_ID != null) {
            stmt.bindString(10, DRUG_ID);
        }
 
        String DOSE = entity.getDOSE();
        if (DOSE != null) {
            stmt.bindString(11, DOSE);
        }
 
        String DOSE_TOTAL = entity.getDOSE_TOTAL();
        if (DOSE_TOTAL != null) {
            stmt.bindString(12, DOSE_TOTAL);
        }
 
        String UNIT = entity.getUNIT();
        if (UNIT != null) {
            stmt.bindString(13, UNIT);
        }
 
        String PK_PIGPEN = entity.getPK_PIGPEN();
        if (PK_PIGPEN != null) {
            stmt.bindString(14, PK_PIGPEN);
        }
 
        String DER_ID = entity.getDER_ID();
        if (DER_ID != null) {
            stmt.bindString(15, DER_ID);
        }
 
        String DER_NAME = entity.getDER_NAME();
        if (DER_NAME != null) {
            stmt.bindString(16, DER_NAME);
        }
 
        String OPER_ID = entity.getOPER_ID();
        if (OPER_ID != null) {
            stmt.bindString(17, OPER_ID);
        }
 
        String OPER_NAME = entity.getOPER_NAME();
        if (OPER_NAME != null) {
            stmt.bindString(18, OPER_NAME);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(19, TS);
        }
 
        String RDFD1 = entity.getRDFD1();
        if (RDFD1 != null) {
            stmt.bindString(20, RDFD1);
        }
 
        String RDFD2 = entity.getRDFD2();
        if (RDFD2 != null) {
            stmt.bindString(21, RDFD2);
        }
 
        String RDFD3 = entity.getRDFD3();
        if (RDFD3 != null) {
            stmt.bindString(22, RDFD3);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(23, DS);
        }
    }

    /**
     * Reads the primary key from the first column of this entity's block in the cursor; the isNull
     * check keeps an SQL NULL as null instead of leaving it to getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_RD_HEALTH readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, reading column offset+n for ordinal n, so the
        // constructor arguments must stay in column order. With offset 0, DOSE comes from column
        // 10; if the query puts 5 other columns first, offset is 5 and DOSE comes from column 15.
        // Each NULL column becomes a null field.
        YZ_RD_HEALTH entity = new YZ_RD_HEALTH( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PK_PIGFARM
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BREEDDATE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // INDNO
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // HEALTH_ID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // HEALTH_DATE
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PIGTYPE_ID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // SETDRUG_ID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DBILLDATE
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DRUG_ID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // DOSE
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // DOSE_TOTAL
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // UNIT
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // PK_PIGPEN
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // DER_ID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // DER_NAME
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // OPER_ID
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // OPER_NAME
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // TS
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // RDFD1
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // RDFD2
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // RDFD3
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // DS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_RD_HEALTH entity, int offset) {
        // Overwrites every field of an existing entity in place, ID included, from the same
        // columns the two-argument readEntity reads, so an instance held elsewhere picks up the
        // row's current values; a NULL column sets its field back to null.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPK_PIGFARM(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBREEDDATE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setINDNO(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHEALTH_ID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHEALTH_DATE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPIGTYPE_ID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSETDRUG_ID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDBILLDATE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDRUG_ID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDOSE(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDOSE_TOTAL(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUNIT(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPK_PIGPEN(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDER_ID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDER_NAME(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOPER_ID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOPER_NAME(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTS(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRDFD1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRDFD2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRDFD3(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDS(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_RD_HEALTH entity, long rowId) {
        // rowId is the id SQLite reports for the new row; storing it makes later updates and
        // deletes of this object find that row. Example: an entity inserted with a null ID that
        // SQLite stores as row 42 ends with getID() equal to 42, and 42 is returned as the key.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_RD_HEALTH entity) {
        // Gives null for a null entity, otherwise the entity's ID, which is itself null until the
        // entity has been inserted or given an ID.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_RD_HEALTH entity) {
        // Unlike getKey this calls entity.getID() with no null check, so the entity must not be
        // null; true means the entity already carries a key.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // The library asks this whether entities of this type may be updated; this DAO answers
        // true in every case.
        return true;
    }
    
}
