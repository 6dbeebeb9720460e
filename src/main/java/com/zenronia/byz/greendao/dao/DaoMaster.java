/*
 * Central registry for a set of greenDAO DAOs under schema version 1: it can create or drop every
 * table, registers each DAO class so sessions can build their DAOs, and opens sessions over one
 * database. OpenHelper ties the schema version to Android's open-helper lifecycle and creates all
 * tables on first open. DevOpenHelper additionally handles any version upgrade by dropping every
 * table and recreating it, losing all stored rows. The usual order is: open a Database through a
 * helper, construct a DaoMaster on it, which registers all DAO classes, then call newSession;
 * newDevSession does all three in one call.
 */
package com.zenronia.byz.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master; raising it makes the helper run onUpgrade on
     * databases created with an older value.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO's static createTable runs in turn with the same flag; if one throws, the tables
        // after it in this list are not created.
        BD_PSNDOCDao.createTable(db, ifNotExists);
        BYZ_DATA_CHECKDao.createTable(db, ifNotExists);
        BYZ_DOWN_LOGDao.createTable(db, ifNotExists);
        BYZ_UPLOAD_LOGDao.createTable(db, ifNotExists);
        SM_POWER_FUNCDao.createTable(db, ifNotExists);
        SM_USERDao.createTable(db, ifNotExists);
        SM_USER_ROLEDao.createTable(db, ifNotExists);
        XX_MOBILE_ROLEDao.createTable(db, ifNotExists);
        XX_MROLEDao.createTable(db, ifNotExists);
        YZ_BD_ABORTIONDao.createTable(db, ifNotExists);
        YZ_BD_BREEDDao.createTable(db, ifNotExists);
        YZ_BD_DEATHDao.createTable(db, ifNotExists);
        YZ_BD_EARLYWARNINGDao.createTable(db, ifNotExists);
        YZ_BD_ELIMINATEDao.createTable(db, ifNotExists);
        YZ_BD_OPERATION_INFORMATIONDao.createTable(db, ifNotExists);
        YZ_BD_PIGFARMDao.createTable(db, ifNotExists);
        YZ_BD_PIGPENDao.createTable(db, ifNotExists);
        YZ_BD_PIGTYPEDao.createTable(db, ifNotExists);
        YZ_BD_STATEDao.createTable(db, ifNotExists);
        YZ_BD_STRAINDao.createTable(db, ifNotExists);
        YZ_BF_CODEDao.createTable(db, ifNotExists);
        YZ_BF_DERTERMINDao.createTable(db, ifNotExists);
        YZ_DISTRICTDao.createTable(db, ifNotExists);
        YZ_D_FEEDTYPEDao.createTable(db, ifNotExists);
        YZ_D_IMMUNEDao.createTable(db, ifNotExists);
        YZ_D_VACCINDao.createTable(db, ifNotExists);
        YZ_HEALTH_DRUGDao.createTable(db, ifNotExists);
        YZ_HE_BASEDATASDao.createTable(db, ifNotExists);
        YZ_IM_IMMUNEDao.createTable(db, ifNotExists);
        YZ_PD_ADMINDao.createTable(db, ifNotExists);
        YZ_PD_ARCHIVESDao.createTable(db, ifNotExists);
        YZ_PD_BATCHDao.createTable(db, ifNotExists);
        YZ_PD_SEEDDao.createTable(db, ifNotExists);
        YZ_QC_PREGNANCYDao.createTable(db, ifNotExists);
        YZ_RD_CFARMDao.createTable(db, ifNotExists);
        YZ_RD_FEEDDao.createTable(db, ifNotExists);
        YZ_RD_HEALTHDao.createTable(db, ifNotExists);
        YZ_RD_IMMUNEDao.createTable(db, ifNotExists);
        YZ_SE_IMMUNEDao.createTable(db, ifNotExists);
        YZ_SF_DIELIMTDao.createTable(db, ifNotExists);
        YZ_SF_FARROWDao.createTable(db, ifNotExists);
        YZ_SF_SERVICEDao.createTable(db, ifNotExists);
        YZ_SF_TRANSFERDao.createTable(db, ifNotExists);
        YZ_SF_WEANDao.createTable(db, ifNotExists);
        YZ_SO_CUSTOMERDao.createTable(db, ifNotExists);
        YZ_SO_ORDERDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables table by table; a table added to one list must be added to the
        // other and to the constructor's registrations.
        BD_PSNDOCDao.dropTable(db, ifExists);
        BYZ_DATA_CHECKDao.dropTable(db, ifExists);
        BYZ_DOWN_LOGDao.dropTable(db, ifExists);
        BYZ_UPLOAD_LOGDao.dropTable(db, ifExists);
        SM_POWER_FUNCDao.dropTable(db, ifExists);
        SM_USERDao.dropTable(db, ifExists);
        SM_USER_ROLEDao.dropTable(db, ifExists);
        XX_MOBILE_ROLEDao.dropTable(db, ifExists);
        XX_MROLEDao.dropTable(db, ifExists);
        YZ_BD_ABORTIONDao.dropTable(db, ifExists);
        YZ_BD_BREEDDao.dropTable(db, ifExists);
        YZ_BD_DEATHDao.dropTable(db, ifExists);
        YZ_BD_EARLYWARNINGDao.dropTable(db, ifExists);
        YZ_BD_ELIMINATEDao.dropTable(db, ifExists);
        YZ_BD_OPERATION_INFORMATIONDao.dropTable(db, ifExists);
        YZ_BD_PIGFARMDao.dropTable(db, ifExists);
        YZ_BD_PIGPENDao.dropTable(db, ifExists);
        YZ_BD_PIGTYPEDao.dropTable(db, ifExists);
        YZ_BD_STATEDao.dropTable(db, ifExists);
        YZ_BD_STRAINDao.dropTable(db, ifExists);
        YZ_BF_CODEDao.dropTable(db, ifExists);
        YZ_BF_DERTERMINDao.dropTable(db, ifExists);
        YZ_DISTRICTDao.dropTable(db, ifExists);
        YZ_D_FEEDTYPEDao.dropTable(db, ifExists);
        YZ_D_IMMUNEDao.dropTable(db, ifExists);
        YZ_D_VACCINDao.dropTable(db, ifExists);
        YZ_HEALTH_DRUGDao.dropTable(db, ifExists);
        YZ_HE_BASEDATASDao.dropTable(db, ifExists);
        YZ_IM_IMMUNEDao.dropTable(db, ifExists);
        YZ_PD_ADMINDao.dropTable(db, ifExists);
        YZ_PD_ARCHIVESDao.dropTable(db, ifExists);
        YZ_PD_BATCHDao.dropTable(db, ifExists);
        YZ_PD_SEEDDao.dropTable(db, ifExists);
        YZ_QC_PREGNANCYDao.dropTable(db, ifExists);
        YZ_RD_CFARMDao.dropTable(db, ifExists);
        YZ_RD_FEEDDao.dropTable(db, ifExists);
        YZ_RD_HEALTHDao.dropTable(db, ifExists);
        YZ_RD_IMMUNEDao.dropTable(db, ifExists);
        YZ_SE_IMMUNEDao.dropTable(db, ifExists);
        YZ_SF_DIELIMTDao.dropTable(db, ifExists);
        YZ_SF_FARROWDao.dropTable(db, ifExists);
        YZ_SF_SERVICEDao.dropTable(db, ifExists);
        YZ_SF_TRANSFERDao.dropTable(db, ifExists);
        YZ_SF_WEANDao.dropTable(db, ifExists);
        YZ_SO_CUSTOMERDao.dropTable(db, ifExists);
        YZ_SO_ORDERDao.dropTable(db, ifExists);
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Builds a helper whose upgrade path discards data, so it suits only databases whose
         * contents can be rebuilt.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Logged under the tag greenDAO with both version numbers, so a wipe shows up in the
            // log.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true tolerates tables that are missing, for example when an older schema
            // lacked some of them.
            dropAllTables(db, true);
            // Recreates the schema through OpenHelper.onCreate; with all tables just dropped, its
            // non-IF-NOT-EXISTS CREATE statements do not collide.
            onCreate(db);
        }
    }

    /** Creates the underlying database table. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * SCHEMA_VERSION is fixed here, so subclasses cannot open the database at a different
         * version.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a newly created database is expected to hold none of these
            // tables.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database so the rest of the code sees only the Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass stores the database and schema version; each registerDaoClass call then
        // adds a DaoConfig to daoConfigMap, which every session created later receives, so a DAO
        // class not registered here is not available through sessions.
        super(db, SCHEMA_VERSION);
        // Registration follows the same order as createAllTables and dropAllTables.
        registerDaoClass(BD_PSNDOCDao.class);
        registerDaoClass(BYZ_DATA_CHECKDao.class);
        registerDaoClass(BYZ_DOWN_LOGDao.class);
        registerDaoClass(BYZ_UPLOAD_LOGDao.class);
        registerDaoClass(SM_POWER_FUNCDao.class);
        registerDaoClass(SM_USERDao.class);
        registerDaoClass(SM_USER_ROLEDao.class);
        registerDaoClass(XX_MOBILE_ROLEDao.class);
        registerDaoClass(XX_MROLEDao.class);
        registerDaoClass(YZ_BD_ABORTIONDao.class);
        registerDaoClass(YZ_BD_BREEDDao.class);
        registerDaoClass(YZ_BD_DEATHDao.class);
        registerDaoClass(YZ_BD_EARLYWARNINGDao.class);
        registerDaoClass(YZ_BD_ELIMINATEDao.class);
        registerDaoClass(YZ_BD_OPERATION_INFORMATIONDao.class);
        registerDaoClass(YZ_BD_PIGFARMDao.class);
        registerDaoClass(YZ_BD_PIGPENDao.class);
        registerDaoClass(YZ_BD_PIGTYPEDao.class);
        registerDaoClass(YZ_BD_STATEDao.class);
        registerDaoClass(YZ_BD_STRAINDao.class);
        registerDaoClass(YZ_BF_CODEDao.class);
        registerDaoClass(YZ_BF_DERTERMINDao.class);
        registerDaoClass(YZ_DISTRICTDao.class);
        registerDaoClass(YZ_D_FEEDTYPEDao.class);
        registerDaoClass(YZ_D_IMMUNEDao.class);
        registerDaoClass(YZ_D_VACCINDao.class);
        registerDaoClass(YZ_HEALTH_DRUGDao.class);
        registerDaoClass(YZ_HE_BASEDATASDao.class);
        registerDaoClass(YZ_IM_IMMUNEDao.class);
        registerDaoClass(YZ_PD_ADMINDao.class);
        registerDaoClass(YZ_PD_ARCHIVESDao.class);
        registerDaoClass(YZ_PD_BATCHDao.class);
        registerDaoClass(YZ_PD_SEEDDao.class);
        registerDaoClass(YZ_QC_PREGNANCYDao.class);
        registerDaoClass(YZ_RD_CFARMDao.class);
        registerDaoClass(YZ_RD_FEEDDao.class);
        registerDaoClass(YZ_RD_HEALTHDao.class);
        registerDaoClass(YZ_RD_IMMUNEDao.class);
        registerDaoClass(YZ_SE_IMMUNEDao.class);
        registerDaoClass(YZ_SF_DIELIMTDao.class);
        registerDaoClass(YZ_SF_FARROWDao.class);
        registerDaoClass(YZ_SF_SERVICEDao.class);
        registerDaoClass(YZ_SF_TRANSFERDao.class);
        registerDaoClass(YZ_SF_WEANDao.class);
        registerDaoClass(YZ_SO_CUSTOMERDao.class);
        registerDaoClass(YZ_SO_ORDERDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to session identity scope, under which greenDAO caches loaded entities per
        // session so the same key yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to skip
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new DevOpenHelper and DaoMaster, so repeated calls yield separate
        // sessions with separate caches over the same database file, and any schema version change
        // wipes data.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
