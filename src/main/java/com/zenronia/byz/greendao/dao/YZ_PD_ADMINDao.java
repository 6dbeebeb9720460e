/*
 * Stores YZ_PD_ADMIN entities in a 31-column SQLite table and reads them back, through greenDAO's
 * AbstractDao, keyed by a Long ID with every other field held as text. Writes go from insert or
 * update into one of the two bindValues methods, which copy the entity's getters into a cached
 * statement at fixed 1-based indexes. After an insert, the new row id comes back through
 * updateKeyAfterInsert. Reads go from a cursor into readKey and either readEntity method, which
 * use the same positions counted from an offset. The Property ordinals, the createTable column
 * list and these index numbers all describe one order and must be changed together.
 */
package com.zenronia.byz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenronia.byz.greendao.greenbean.YZ_PD_ADMIN;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YZ_PD_ADMIN".
*/
public class YZ_PD_ADMINDao extends AbstractDao<YZ_PD_ADMIN, Long> {

    /**
     * Table name as a constant; createTable and dropTable write the same quoted name directly into
     * their SQL, so a rename must change all three.
     */
    public static final String TABLENAME = "YZ_PD_ADMIN";

    /**
     * Properties of entity YZ_PD_ADMIN.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, property name, primary-key flag and column
         * name. ID is the only one with the primary-key flag and the only Long; its ordinal 0 maps
         * to bind index 1 and cursor position offset + 0.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        /**
         * From here on, each property is a String on a TEXT column, and each ordinal is one more
         * than the last, up to OA at 30. A property's ordinal, plus one, is its bind index.
         */
        public final static Property CREATE_DATE = new Property(1, String.class, "CREATE_DATE", false, "CREATE_DATE");
        public final static Property MODIFY_DATE = new Property(2, String.class, "MODIFY_DATE", false, "MODIFY_DATE");
        public final static Property VERSION = new Property(3, String.class, "VERSION", false, "VERSION");
        public final static Property DEPARTMENT = new Property(4, String.class, "DEPARTMENT", false, "DEPARTMENT");
        public final static Property EMAIL = new Property(5, String.class, "EMAIL", false, "EMAIL");
        public final static Property IS_ENABLED = new Property(6, String.class, "IS_ENABLED", false, "IS_ENABLED");
        public final static Property IS_LOCKED = new Property(7, String.class, "IS_LOCKED", false, "IS_LOCKED");
        public final static Property LOCK_KEY = new Property(8, String.class, "LOCK_KEY", false, "LOCK_KEY");
        public final static Property LOCKED_DATE = new Property(9, String.class, "LOCKED_DATE", false, "LOCKED_DATE");
        public final static Property LOGIN_DATE = new Property(10, String.class, "LOGIN_DATE", false, "LOGIN_DATE");
        /**
         * Held as a String, so QueryBuilder comparisons on this column are textual: "10" is less
         * than "9", and counts compare by characters, not by value.
         */
        public final static Property LOGIN_FAILURE_COUNT = new Property(11, String.class, "LOGIN_FAILURE_COUNT", false, "LOGIN_FAILURE_COUNT");
        public final static Property LOGIN_IP = new Property(12, String.class, "LOGIN_IP", false, "LOGIN_IP");
        public final static Property NAME = new Property(13, String.class, "NAME", false, "NAME");
        public final static Property PASSWORD = new Property(14, String.class, "PASSWORD", false, "PASSWORD");
        public final static Property USERNAME = new Property(15, String.class, "USERNAME", false, "USERNAME");
        public final static Property IMEI = new Property(16, String.class, "IMEI", false, "IMEI");
        public final static Property NIKENAME = new Property(17, String.class, "NIKENAME", false, "NIKENAME");
        public final static Property PIC = new Property(18, String.class, "PIC", false, "PIC");
        /**
         * PK_PIGFARM sits at ordinal 19 here but at ordinal 1 in YZ_IM_IMMUNEDao. Positions are
         * per table and cannot be copied from one DAO to another.
         */
        public final static Property PK_PIGFARM = new Property(19, String.class, "PK_PIGFARM", false, "PK_PIGFARM");
        /**
         * Despite its name, this is an ordinary TEXT column. It has no primary-key flag and no
         * UNIQUE constraint in createTable, so the database does not reject two rows with the same
         * value.
         */
        public final static Property PK_YZ_PD_ADMIN = new Property(20, String.class, "PK_YZ_PD_ADMIN", false, "PK_YZ_PD_ADMIN");
        public final static Property PUSH = new Property(21, String.class, "PUSH", false, "PUSH");
        public final static Property ROLE = new Property(22, String.class, "ROLE", false, "ROLE");
        public final static Property TS = new Property(23, String.class, "TS", false, "TS");
        public final static Property VALIDTIME = new Property(24, String.class, "VALIDTIME", false, "VALIDTIME");
        public final static Property DR = new Property(25, String.class, "DR", false, "DR");
        public final static Property VALID = new Property(26, String.class, "VALID", false, "VALID");
        public final static Property IS_ADD_PIG_INFO = new Property(27, String.class, "IS_ADD_PIG_INFO", false, "IS_ADD_PIG_INFO");
        public final static Property CONNECTION = new Property(28, String.class, "CONNECTION", false, "CONNECTION");
        public final static Property DEVICETYPE = new Property(29, String.class, "DEVICETYPE", false, "DEVICETYPE");
        /**
         * OA is the last column at ordinal 30. A new column would take ordinal 31, createTable's
         * next slot, bind index 32 and cursor position offset + 31.
         */
        public final static Property OA = new Property(30, String.class, "OA", false, "OA");
    }


    /**
     * DaoConfig gives the base class this table's metadata and statements; this form attaches no
     * DaoSession.
     */
    public YZ_PD_ADMINDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same setup, but AbstractDao also receives the owning DaoSession.
     */
    public YZ_PD_ADMINDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table is harmless instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid. An insert
        // with a null ID normally gets one more than the largest id present, so an id freed by
        // deleting the top row can be handed out again. This differs from YZ_IM_IMMUNE, which uses
        // AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"YZ_PD_ADMIN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"CREATE_DATE\" TEXT," + // 1: CREATE_DATE
                "\"MODIFY_DATE\" TEXT," + // 2: MODIFY_DATE
                "\"VERSION\" TEXT," + // 3: VERSION
                "\"DEPARTMENT\" TEXT," + // 4: DEPARTMENT
                "\"EMAIL\" TEXT," + // 5: EMAIL
                "\"IS_ENABLED\" TEXT," + // 6: IS_ENABLED
                "\"IS_LOCKED\" TEXT," + // 7: IS_LOCKED
                "\"LOCK_KEY\" TEXT," + // 8: LOCK_KEY
                "\"LOCKED_DATE\" TEXT," + // 9: LOCKED_DATE
                "\"LOGIN_DATE\" TEXT," + // 10: LOGIN_DATE
                "\"LOGIN_FAILURE_COUNT\" TEXT," + // 11: LOGIN_FAILURE_COUNT
                "\"LOGIN_IP\" TEXT," + // 12: LOGIN_IP
                "\"NAME\" TEXT," + // 13: NAME
                "\"PASSWORD\" TEXT," + // 14: PASSWORD
                "\"USERNAME\" TEXT," + // 15: USERNAME
                "\"IMEI\" TEXT," + // 16: IMEI
                "\"NIKENAME\" TEXT," + // 17: NIKENAME
                "\"PIC\" TEXT," + // 18: PIC
                "\"PK_PIGFARM\" TEXT," + // 19: PK_PIGFARM
                "\"PK_YZ_PD_ADMIN\" TEXT," + // 20: PK_YZ_PD_ADMIN
                "\"PUSH\" TEXT," + // 21: PUSH
                "\"ROLE\" TEXT," + // 22: ROLE
                "\"TS\" TEXT," + // 23: TS
                "\"VALIDTIME\" TEXT," + // 24: VALIDTIME
                "\"DR\" TEXT," + // 25: DR
                "\"VALID\" TEXT," + // 26: VALID
                "\"IS_ADD_PIG_INFO\" TEXT," + // 27: IS_ADD_PIG_INFO
                "\"CONNECTION\" TEXT," + // 28: CONNECTION
                "\"DEVICETYPE\" TEXT," + // 29: DEVICETYPE
                "\"OA\" TEXT);"); // 30: OA
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true, the SQL
        // gains IF EXISTS and the call does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YZ_PD_ADMIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YZ_PD_ADMIN entity) {
        // The statement is cached and reused between entities, so earlier bindings are cleared
        // first. Otherwise a null field here, such as LOGIN_IP, would silently keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // Every field follows the same pattern: a null getter result is skipped and left unbound,
        // which SQLite stores as NULL. A null ID therefore lets SQLite pick the key.
        Long ID = entity.getID();
        if (ID != null) {
            // Bind indexes are 1-based: ordinal 0 goes to index 1.
            stmt.bindLong(1, ID);
        }
 
        String CREATE_DATE = entity.getCREATE_DATE();
        if (CREATE_DATE != null) {
            // CREATE_DATE has ordinal 1 and so bind index 2; each later field keeps that step of
            // one.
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
 
        String DEPARTMENT = entity.getDEPARTMENT();
        if (DEPARTMENT != null) {
            stmt.bindString(5, DEPARTMENT);
        }
 
        String EMAIL = entity.getEMAIL();
        if (EMAIL != null) {
            stmt.bindString(6, EMAIL);
        }
 
        String IS_ENABLED = entity.getIS_ENABLED();
        if (IS_ENABLED != null) {
            stmt.bindString(7, IS_ENABLED);
        }
 
        String IS_LOCKED = entity.getIS_LOCKED();
        if (IS_LOCKED != null) {
            stmt.bindString(8, IS_LOCKED);
        }
 
        String LOCK_KEY = entity.getLOCK_KEY();
        if (LOCK_KEY != null) {
            stmt.bindString(9, LOCK_KEY);
        }
 
        String LOCKED_DATE = entity.getLOCKED_DATE();
        if (LOCKED_DATE != null) {
            stmt.bindString(10, LOCKED_DATE);
        }
 
        String LOGIN_DATE = entity.getLOGIN_DATE();
        if (LOGIN_DATE != null) {
            stmt.bindString(11, LOGIN_DATE);
        }
 
        String LOGIN_FAILURE_COUNT = entity.getLOGIN_FAILURE_COUNT();
        if (LOGIN_FAILURE_COUNT != null) {
            // LOGIN_FAILURE_COUNT (ordinal 11) is bound as a string like every field but ID.
            stmt.bindString(12, LOGIN_FAILURE_COUNT);
        }
 
        String LOGIN_IP = entity.getLOGIN_IP();
        if (LOGIN_IP != null) {
            stmt.bindString(13, LOGIN_IP);
        }
 
        String NAME = entity.getNAME();
        if (NAME != null) {
            stmt.bindString(14, NAME);
        }
 
        String PASSWORD = entity.getPASSWORD();
        if (PASSWORD != null) {
            stmt.bindString(15, PASSWORD);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(16, USERNAME);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(17, IMEI);
        }
 
        String NIKENAME = entity.getNIKENAME();
        if (NIKENAME != null) {
            stmt.bindString(18, NIKENAME);
        }
 
        String PIC = entity.getPIC();
        if (PIC != null) {
            stmt.bindString(19, PIC);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            // PK_PIGFARM is ordinal 19, so it binds at 20; a mistaken index would write this value
            // into the neighbouring column without any error if that index also exists.
            stmt.bindString(20, PK_PIGFARM);
        }
 
        String PK_YZ_PD_ADMIN = entity.getPK_YZ_PD_ADMIN();
        if (PK_YZ_PD_ADMIN != null) {
            stmt.bindString(21, PK_YZ_PD_ADMIN);
        }
 
        String PUSH = entity.getPUSH();
        if (PUSH != null) {
            stmt.bindString(22, PUSH);
        }
 
        String ROLE = entity.getROLE();
        if (ROLE != null) {
            stmt.bindString(23, ROLE);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(24, TS);
        }
 
        String VALIDTIME = entity.getVALIDTIME();
        if (VALIDTIME != null) {
            stmt.bindString(25, VALIDTIME);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(26, DR);
        }
 
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(27, VALID);
        }
 
        String IS_ADD_PIG_INFO = entity.getIS_ADD_PIG_INFO();
        if (IS_ADD_PIG_INFO != null) {
            stmt.bindString(28, IS_ADD_PIG_INFO);
        }
 
        String CONNECTION = entity.getCONNECTION();
        if (CONNECTION != null) {
            stmt.bindString(29, CONNECTION);
        }
 
        String DEVICETYPE = entity.getDEVICETYPE();
        if (DEVICETYPE != null) {
            stmt.bindString(30, DEVICETYPE);
        }
 
        String OA = entity.getOA();
        if (OA != null) {
            // OA at index 31 is the last placeholder. The statement's placeholder count equals the
            // 31 columns of createTable, so adding a column means adding a bind at index 32.
            stmt.bindString(31, OA);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YZ_PD_ADMIN entity) {
        // Same binds as the DatabaseStatement overload, on Android's own SQLiteStatement.
        // AbstractDao picks one overload from the kind of statement it holds, so both must bind
        // the same fields at the same indexes or the stored row will depend on the database type
        // in use.
        stmt.clearBindings();
 
        // From here to OA, this list repeats the first overload field for field; a change to one
        // list must be copied to the other.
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
 
        String DEPARTMENT = entity.getDEPARTMENT();
        if (DEPARTMENT != null) {
            stmt.bindString(5, DEPARTMENT);
        }
 
        String EMAIL = entity.getEMAIL();
        if (EMAIL != null) {
            stmt.bindString(6, EMAIL);
        }
 
        String IS_ENABLED = entity.getIS_ENABLED();
        if (IS_ENABLED != null) {
            stmt.bindString(7, IS_ENABLED);
        }
 
        String IS_LOCKED = entity.getIS_LOCKED();
        if (IS_LOCKED != null) {
            stmt.bindString(8, IS_LOCKED);
        }
 
        String LOCK_KEY = entity.getLOCK_KEY();
        if (LOCK_KEY != null) {
            stmt.bindString(9, LOCK_KEY);
        }
 
        String LOCKED_DATE = entity.getLOCKED_DATE();
        if (LOCKED_DATE != null) {
            stmt.bindString(10, LOCKED_DATE);
        }
 
        String LOGIN_DATE = entity.getLOGIN_DATE();
        if (LOGIN_DATE != null) {
            stmt.bindString(11, LOGIN_DATE);
        }
 
        String LOGIN_FAILURE_COUNT = entity.getLOGIN_FAILURE_COUNT();
        if (LOGIN_FAILURE_COUNT != null) {
            stmt.bindString(12, LOGIN_FAILURE_COUNT);
        }
 
        String LOGIN_IP = entity.getLOGIN_IP();
        if (LOGIN_IP != null) {
            stmt.bindString(13, LOGIN_IP);
        }
 
        String NAME = entity.getNAME();
        if (NAME != null) {
            stmt.bindString(14, NAME);
        }
 
        String PASSWORD = entity.getPASSWORD();
        if (PASSWORD != null) {
            stmt.bindString(15, PASSWORD);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(16, USERNAME);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(17, IMEI);
        }
 
        String NIKENAME = entity.getNIKENAME();
        if (NIKENAME != null) {
            stmt.bindString(18, NIKENAME);
        }
 
        String PIC = entity.getPIC();
        if (PIC != null) {
            stmt.bindString(19, PIC);
        }
 
        String PK_PIGFARM = entity.getPK_PIGFARM();
        if (PK_PIGFARM != null) {
            stmt.bindString(20, PK_PIGFARM);
        }
 
        String PK_YZ_PD_ADMIN = entity.getPK_YZ_PD_ADMIN();
        if (PK_YZ_PD_ADMIN != null) {
            stmt.bindString(21, PK_YZ_PD_ADMIN);
        }
 
        String PUSH = entity.getPUSH();
        if (PUSH != null) {
            stmt.bindString(22, PUSH);
        }
 
        String ROLE = entity.getROLE();
        if (ROLE != null) {
            stmt.bindString(23, ROLE);
        }
 
        String TS = entity.getTS();
        if (TS != null) {
            stmt.bindString(24, TS);
        }
 
        String VALIDTIME = entity.getVALIDTIME();
        if (VALIDTIME != null) {
            stmt.bindString(25, VALIDTIME);
        }
 
        String DR = entity.getDR();
        if (DR != null) {
            stmt.bindString(26, DR);
        }
 
        String VALID = entity.getVALID();
        if (VALID != null) {
            stmt.bindString(27, VALID);
        }
 
        String IS_ADD_PIG_INFO = entity.getIS_ADD_PIG_INFO();
        if (IS_ADD_PIG_INFO != null) {
            stmt.bindString(28, IS_ADD_PIG_INFO);
        }
 
        String CONNECTION = entity.getCONNECTION();
        if (CONNECTION != null) {
            stmt.bindString(29, CONNECTION);
        }
 
        String DEVICETYPE = entity.getDEVICETYPE();
        if (DEVICETYPE != null) {
            stmt.bindString(30, DEVICETYPE);
        }
 
        String OA = entity.getOA();
        if (OA != null) {
            stmt.bindString(31, OA);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0. A NULL column gives null rather than the 0 that getLong would
        // return, so a missing key stays recognisable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YZ_PD_ADMIN readEntity(Cursor cursor, int offset) {
        // The offset is where this table's columns begin in the cursor row. With offset 0, ID is
        // column 0 and OA is column 30. If a join puts YZ_IM_IMMUNE's 14 columns first, the offset
        // is 14, ID is column 14 and OA is column 44. The constructor arguments follow ordinals 0
        // to 30 and must stay in that order.
        YZ_PD_ADMIN entity = new YZ_PD_ADMIN( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CREATE_DATE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MODIFY_DATE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VERSION
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DEPARTMENT
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EMAIL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // IS_ENABLED
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // IS_LOCKED
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LOCK_KEY
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LOCKED_DATE
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LOGIN_DATE
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // LOGIN_FAILURE_COUNT
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LOGIN_IP
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // NAME
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // PASSWORD
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // USERNAME
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // IMEI
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // NIKENAME
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // PIC
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // PK_PIGFARM
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // PK_YZ_PD_ADMIN
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // PUSH
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ROLE
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // TS
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // VALIDTIME
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // DR
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // VALID
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // IS_ADD_PIG_INFO
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // CONNECTION
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // DEVICETYPE
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // OA
        );
        // The new object carries each NULL column as a null field, never as an empty string.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YZ_PD_ADMIN entity, int offset) {
        // Refreshes an existing object in place, writing all 31 fields, including null for NULL
        // columns, so no value from before the refresh is left behind.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCREATE_DATE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMODIFY_DATE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVERSION(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDEPARTMENT(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEMAIL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIS_ENABLED(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIS_LOCKED(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLOCK_KEY(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLOCKED_DATE(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLOGIN_DATE(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLOGIN_FAILURE_COUNT(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLOGIN_IP(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNAME(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPASSWORD(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUSERNAME(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIMEI(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNIKENAME(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPIC(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPK_PIGFARM(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPK_YZ_PD_ADMIN(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPUSH(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setROLE(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTS(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVALIDTIME(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDR(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVALID(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIS_ADD_PIG_INFO(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCONNECTION(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDEVICETYPE(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // OA reads position offset + 30, the last of the 31 columns this method consumes.
        entity.setOA(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YZ_PD_ADMIN entity, long rowId) {
        // The rowId is the id the insert produced, which SQLite chose when ID was null. Setting it
        // on the entity lets later update, delete or hasKey calls find the row, and the same value
        // is returned to AbstractDao.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YZ_PD_ADMIN entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YZ_PD_ADMIN entity) {
        // AbstractDao's save uses this to pick update (ID present) or insert (ID null).
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares these entities mutable to AbstractDao. In line with that,
        // updateKeyAfterInsert and the in-place readEntity change existing objects through
        // setters.
        return true;
    }
    
}
