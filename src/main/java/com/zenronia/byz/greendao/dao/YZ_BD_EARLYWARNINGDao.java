/*
 * Maps YZ_BD_EARLYWARNING entities to and from a SQLite table of 23 TEXT columns, as a greenDAO
 * AbstractDao subclass; the first column, PK_YZ_BD_EARLYWARNING, is a string primary key. The
 * static Properties ordinals fix the column order that every method relies on. createTable
 * declares the columns in that order, both bindValues overloads bind each field at its ordinal
 * plus one, and both readEntity overloads read each field at cursor offset plus its ordinal. The
 * static createTable and dropTable build and remove the schema, and the base class calls the
 * instance methods when it inserts, updates and loads rows. Changing a column therefore means
 * editing the Properties entry, the CREATE statement, both binders and both readers together, and
 * keeping the entity constructor's parameter order in step.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_BD_EARLYWARNING;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_BD_EARLYWARNING".
*/
public class YZ_BD_EARLYWARNINGDao extends AbstractDao<YZ_BD_EARLYWARNING, String> {

    /**
     * The same name is hard-coded, quoted, in the CREATE and DROP statements below, so renaming
     * the table means changing those string literals too.
     */
    public static final String TABLENAME = "YZ_BD_EARLYWARNING";

    /**
     * Properties of entity YZ_BD_EARLYWARNING.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key. Its ordinal is also the cursor
         * column that readKey reads, and it binds at statement index 1.
         */
        public final static Property PK_YZ_BD_EARLYWARNING = new Property(0, String.class, "PK_YZ_BD_EARLYWARNING", true, "PK_YZ_BD_EARLYWARNING");
        /**
         * Each remaining entry pairs an ordinal with the entity field name and the column name,
         * which are identical here. Ordinals 1 through 22 must stay contiguous and follow the
         * column order in createTable.
         */
        public final static Property FQ = new Property(1, String.class, "FQ", false, "FQ");
        public final static Property KH = new Property(2, String.class, "KH", false, "KH");
        public final static Property LC = new Property(3, String.class, "LC", false, "LC");
        public final static Property LXTS = new Property(4, String.class, "LXTS", false, "LXTS");
        public final static Property ZCZ = new Property(5, String.class, "ZCZ", false, "ZCZ");
        public final static Property ZZWFQ = new Property(6, String.class, "ZZWFQ", false, "ZZWFQ");
        public final static Property ZZTTRL = new Property(7, String.class, "ZZTTRL", false, "ZZTTRL");
        public final static Property HBWFQ = new Property(8, String.class, "HBWFQ", false, "HBWFQ");
        public final static Property HYTSS = new Property(9, String.class, "HYTSS", false, "HYTSS");
        public final static Property DNTSS = new Property(10, String.class, "DNTSS", false, "DNTSS");
        public final static Property RJTSS = new Property(11, String.class, "RJTSS", false, "RJTSS");
        public final static Property DR = new Property(12, String.class, "DR", false, "DR");
        public final static Property TS = new Property(13, String.class, "TS", false, "TS");
        public final static Property VOPERATORID = new Property(14, String.class, "VOPERATORID", false, "VOPERATORID");
        public final static Property DMARKDATE = new Property(15, String.class, "DMARKDATE", false, "DMARKDATE");
        public final static Property PK_PIGFARM = new Property(16, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        public final static Property HYTSE = new Property(17, String.class, "HYTSE", false, "HYTSE");
        public final static Property DNTSE = new Property(18, String.class, "DNTSE", false, "DNTSE");
        public final static Property RJTSE = new Property(19, String.class, "RJTSE", false, "RJTSE");
        public final static Property FMDZ = new Property(20, String.class, "FMDZ", false, "FMDZ");
        public final static Property WSHPARAM = new Property(21, String.class, "WSHPARAM", false, "WSHPARAM");
        /**
         * DS has the last ordinal, 22, so a row spans 23 columns: DS binds at index 23 and is read
         * from cursor position offset + 22.
         */
        public final static Property DS = new Property(22, String.class, "DS", false, "DS");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public YZ_BD_EARLYWARNINGDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public YZ_BD_EARLYWARNINGDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "YZ_BD_EARLYWARNING" (...), so running it against an existing table does nothing instead
        // of raising an SQL error. With false the prefix is empty, and the plain CREATE TABLE
        // fails if the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key column carries PRIMARY KEY NOT NULL; the other 22 are nullable TEXT. This
        // matches the null checks in bindValues and the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_BD_EARLYWARNING\" (" + //
                "\"PK_YZ_BD_EARLYWARNING\" TEXT PRIMARY KEY NOT NULL ," + // 0: PK_YZ_BD_EARLYWARNING
                "\"FQ\" TEXT," + // 1: FQ
                "\"KH\" TEXT," + // 2: KH
                "\"LC\" TEXT," + // 3: LC
                "\"LXTS\" TEXT," + // 4: LXTS
                "\"ZCZ\" TEXT," + // 5: ZCZ
                "\"ZZWFQ\" TEXT," + // 6: ZZWFQ
                "\"ZZTTRL\" TEXT," + // 7: ZZTTRL
                "\"HBWFQ\" TEXT," + // 8: HBWFQ
                "\"HYTSS\" TEXT," + // 9: HYTSS
                "\"DNTSS\" TEXT," + // 10: DNTSS
                "\"RJTSS\" TEXT," + // 11: RJTSS
                "\"DR\" TEXT," + // 12: DR
                "\"TS\" TEXT," + // 13: TS
                "\"VOPERATORID\" TEXT," + // 14: VOPERATORID
                "\"DMARKDATE\" TEXT," + // 15: DMARKDATE
                "\"PK_PIGFARM\" TEXT," + // 16: PK_PIGFARM
                "\"HYTSE\" TEXT," + // 17: HYTSE
                "\"DNTSE\" TEXT," + // 18: DNTSE
                "\"RJTSE\" TEXT," + // 19: RJTSE
                "\"FMDZ\" TEXT," + // 20: FMDZ
                "\"WSHPARAM\" TEXT," + // 21: WSHPARAM
                "\"DS\" TEXT);"); // 22: DS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false yields DROP TABLE "YZ_BD_EARLYWARNING", which fails when the
        // table is absent. With true the statement includes IF EXISTS and succeeds quietly on a
        // missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_BD_EARLYWARNING\"";
        db.execSQL(sql);
    }

    /**
     * Binds against greenDAO's Database statement wrapper. The SQLiteStatement overload below must
     * bind exactly the same indices so that both paths write identical rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_BD_EARLYWARNING entity) {
        // A compiled statement may be reused across entities, so clearing comes first. Without it,
        // a field that is null on this entity would keep the value bound for the previous entity
        // instead of being written as NULL.
        stmt.clearBindings();
 
        String PK_YZ_BD_EARLYWARNING = entity.getPK_YZ_BD_EARLYWARNING();
        // Null fields are skipped rather than bound, so their parameters stay NULL after the
        // clear. A null key therefore reaches the key column as NULL and is rejected by its NOT
        // NULL constraint on insert.
        if (PK_YZ_BD_EARLYWARNING != null) {
            // Statement parameter indices are 1-based, so each field binds at its Properties
            // ordinal plus one: the key at ordinal 0 goes to index 1, and FQ at ordinal 1 goes to
            // index 2.
            stmt.bindString(1, PK_YZ_BD_EARLYWARNING);
        }
 
        String FQ = entity.getFQ();
        if (FQ != null) {
            stmt.bindString(2, FQ);
        }
 
        String KH = entity.getKH();
        if (KH != null) {
            stmt.bindString(3, KH);
        }
 
        String LC = entity.getLC();
        if (LC != null) {
            stmt.bindString(4, LC);
        }
 
        String LXTS = entity.getLXTS();
        if (LXTS != null) {
            stmt.bindString(5, LXTS);
        }
 
        String ZCZ = entity.getZCZ();
        if (ZCZ != null) {
            stmt.bindString(6, ZCZ);
        }
 
        String ZZWFQ = entity.getZZWFQ();
        if (ZZWFQ != null) {
            stmt.bindString(7, ZZWFQ);
        }
 
        String ZZTTRL = entity.getZZTTRL();
        if (ZZTTRL != null) {
            stmt.bindString(8, ZZTTRL);
        }
 
        String HBWFQ = entity.getHBWFQ();
        if (HBWFQ != null) {
            stmt.bindString(9, HBWFQ);
        }
 
        String HYTSS = entity.getHYTSS();
        if (HYTSS != null) {
            stmt.bindString(10, HYTSS);
        }
 
        String DNTSS = entity.getDNTSS();
        if (DNTSS != null) {
            stmt.bindString(11, DNTSS);
        }
 
        String RJTSS = entity.getRJTSS();
        if (RJTSS != null) {
            stmt.bindString(12, RJTSS);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(13, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(14, TS);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(15, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(16, DMARKDATE);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(17, PK_PIGFARM);
        }
 
        String HYTSE = entity.getHYTSE();
        if (HYTSE != null) {
            stmt.bindString(18, HYTSE);
        }
 
        String DNTSE = entity.getDNTSE();
        if (DNTSE != null) {
            stmt.bindString(19, DNTSE);
        }
 
        String RJTSE = entity.getRJTSE();
        if (RJTSE != null) {
            stmt.bindString(20, RJTSE);
        }
 
        String FMDZ = entity.getFMDZ();
        if (FMDZ != null) {
            stmt.bindString(21, FMDZ);
        }
 
        String WSHPARAM = entity.getWSHPARAM();
        if (WSHPARAM != null) {
            stmt.bindString(22, WSHPARAM);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            // DS at ordinal 22 binds at index 23, the highest index bound here.
            stmt.bindString(23, DS);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement. The two
     * bodies are duplicated field for field, so any edit to one must be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_BD_EARLYWARNING entity) {
        // As in the other overload, clearing resets every parameter to NULL, so skipped null
        // fields do not inherit the previous entity's values.
        stmt.clearBindings();
 
        String PK_YZ_BD_EARLYWARNING = entity.getPK_YZ_BD_EARLYWARNING();
        if (PK_YZ_BD_EARLYWARNING != null) {
            stmt.bindString(1, PK_YZ_BD_EARLYWARNING);
        }
 
        String FQ = entity.getFQ();
        if (FQ != null) {
            stmt.bindString(2, FQ);
        }
 
        String KH = entity.getKH();
        if (KH != null) {
            stmt.bindString(3, KH);
        }
 
        String LC = entity.getLC();
        if (LC != null) {
            stmt.bindString(4, LC);
        }
 
        String LXTS = entity.getLXTS();
        if (LXTS != null) {
            stmt.bindString(5, LXTS);
        }
 
        String ZCZ = entity.getZCZ();
        if (ZCZ != null) {
            stmt.bindString(6, ZCZ);
        }
 
        String ZZWFQ = entity.getZZWFQ();
        if (ZZWFQ != null) {
            stmt.bindString(7, ZZWFQ);
        }
 
        String ZZTTRL = entity.getZZTTRL();
        if (ZZTTRL != null) {
            stmt.bindString(8, ZZTTRL);
        }
 
        String HBWFQ = entity.getHBWFQ();
        if (HBWFQ != null) {
            stmt.bindString(9, HBWFQ);
        }
 
        String HYTSS = entity.getHYTSS();
        if (HYTSS != null) {
            stmt.bindString(10, HYTSS);
        }
 
        String DNTSS = entity.getDNTSS();
        if (DNTSS != null) {
            stmt.bindString(11, DNTSS);
        }
 
        String RJTSS = entity.getRJTSS();
        if (RJTSS != null) {
            stmt.bindString(12, RJTSS);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(13, DR);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(14, TS);
        }
 
        String VOPERATORID = entity.getVOPERATORID();
        if (VOPERATORID != null) {
            stmt.bindString(15, VOPERATORID);
        }
 
        String DMARKDATE = entity.getDMARKDATE();
        if (DMARKDATE != null) {
            stmt.bindString(16, DMARKDATE);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(17, PK_PIGFARM);
        }
 
        String HYTSE = entity.getHYTSE();
        if (HYTSE != null) {
            stmt.bindString(18, HYTSE);
        }
 
        String DNTSE = entity.getDNTSE();
        if (DNTSE != null) {
            stmt.bindString(19, DNTSE);
        }
 
        String RJTSE = entity.getRJTSE();
        if (RJTSE != null) {
            stmt.bindString(20, RJTSE);
        }
 
        String FMDZ = entity.getFMDZ();
        if (FMDZ != null) {
            stmt.bindString(21, FMDZ);
        }
 
        String WSHPARAM = entity.getWSHPARAM();
        if (WSHPARAM != null) {
            stmt.bindString(22, WSHPARAM);
        }
 
        String DS = entity.getDS();
        if (DS != null) {
            stmt.bindString(23, DS);
        }
    }

    /**
     * Reads only the key column at offset + 0 without building the whole entity, and returns null
     * when that column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_BD_EARLYWARNING readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in column order, so the entity constructor must take
        // its 23 String parameters in the same order as the Properties ordinals. Swapping two
        // parameters would silently put one column's text into another field. For a row starting
        // at offset 0, FQ comes from column 1 and DS from column 22. NULL columns become null
        // fields, not empty strings.
        YZ_BD_EARLYWARNING entity = new YZ_BD_EARLYWARNING( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PK_YZ_BD_EARLYWARNING
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // FQ
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // KH
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LC
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LXTS
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ZCZ
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ZZWFQ
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ZZTTRL
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // HBWFQ
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // HYTSS
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // DNTSS
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RJTSS
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // DR
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // TS
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // VOPERATORID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // DMARKDATE
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PK_PIGFARM
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // HYTSE
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // DNTSE
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // RJTSE
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // FMDZ
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // WSHPARAM
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // DS
        );
        // Returns a fresh instance on each call; the overload below refills an existing instance
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_BD_EARLYWARNING entity, int offset) {
        // Every setter is called, including with null for NULL columns, so values the entity held
        // before are overwritten rather than merged.
        entity.setPK_YZ_BD_EARLYWARNING(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFQ(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKH(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLC(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLXTS(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZCZ(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setZZWFQ(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setZZTTRL(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHBWFQ(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHYTSS(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDNTSS(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRJTSS(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDR(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTS(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVOPERATORID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDMARKDATE(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPK_PIGFARM(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHYTSE(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDNTSE(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRJTSE(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFMDZ(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWSHPARAM(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDS(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(YZ_BD_EARLYWARNING entity, long rowId) {
        // The key is the string the caller supplies, not SQLite's rowid. The rowId argument is
        // therefore ignored, and the entity's own key is returned unchanged after an insert.
        return entity.getPK_YZ_BD_EARLYWARNING();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(YZ_BD_EARLYWARNING entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPK_YZ_BD_EARLYWARNING();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_BD_EARLYWARNING entity) {
        // Unlike getKey, this method dereferences entity without a null check, so callers must
        // pass a non-null entity. It returns false for an entity whose key is still unset.
        return entity.getPK_YZ_BD_EARLYWARNING() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, telling the base class that entities of this type are
        // updatable.
        return true;
    }
    
}
