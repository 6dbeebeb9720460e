/*
 * Builds one greenDAO session over a single Database. For each entity table it takes the DaoConfig
 * template stored in the map under that DAO's class, clones it, gives the clone an identity scope
 * of the requested type, builds the table's DAO on that clone, and registers the DAO under its
 * entity class in AbstractDaoSession. The phases run in that order because a greenDAO DAO reads
 * its config's identity scope when it is built, and registration needs the finished DAO. Later,
 * the getters hand out these same DAO instances, and clear() empties every scope held by this
 * session. Two sessions built from one map share no identity caches, since each works on its own
 * clones.
 */
package com.zenronia.byz.greendao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zenronia.byz.greendao.greenbean.BD_PSNDOC;
import com.zenronia.byz.greendao.greenbean.BYZ_DATA_CHECK;
import com.zenronia.byz.greendao.greenbean.BYZ_DOWN_LOG;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.greendao.greenbean.SM_POWER_FUNC;
import com.zenronia.byz.greendao.greenbean.SM_USER;
import com.zenronia.byz.greendao.greenbean.SM_USER_ROLE;
import com.zenronia.byz.greendao.greenbean.XX_MOBILE_ROLE;
import com.zenronia.byz.greendao.greenbean.XX_MROLE;
import com.zenronia.byz.greendao.greenbean.YZ_BD_ABORTION;
import com.zenronia.byz.greendao.greenbean.YZ_BD_BREED;
import com.zenronia.byz.greendao.greenbean.YZ_BD_DEATH;
import com.zenronia.byz.greendao.greenbean.YZ_BD_EARLYWARNING;
import com.zenronia.byz.greendao.greenbean.YZ_BD_ELIMINATE;
import com.zenronia.byz.greendao.greenbean.YZ_BD_OPERATION_INFORMATION;
import com.zenronia.byz.greendao.greenbean.YZ_BD_PIGFARM;
import com.zenronia.byz.greendao.greenbean.YZ_BD_PIGPEN;
import com.zenronia.byz.greendao.greenbean.YZ_BD_PIGTYPE;
import com.zenronia.byz.greendao.greenbean.YZ_BD_STATE;
import com.zenronia.byz.greendao.greenbean.YZ_BD_STRAIN;
import com.zenronia.byz.greendao.greenbean.YZ_BF_CODE;
import com.zenronia.byz.greendao.greenbean.YZ_BF_DERTERMIN;
import com.zenronia.byz.greendao.greenbean.YZ_DISTRICT;
import com.zenronia.byz.greendao.greenbean.YZ_D_FEEDTYPE;
import com.zenronia.byz.greendao.greenbean.YZ_D_IMMUNE;
import com.zenronia.byz.greendao.greenbean.YZ_D_VACCIN;
import com.zenronia.byz.greendao.greenbean.YZ_HEALTH_DRUG;
import com.zenronia.byz.greendao.greenbean.YZ_HE_BASEDATAS;
import com.zenronia.byz.greendao.greenbean.YZ_IM_IMMUNE;
import com.zenronia.byz.greendao.greenbean.YZ_PD_ADMIN;
import com.zenronia.byz.greendao.greenbean.YZ_PD_ARCHIVES;
import com.zenronia.byz.greendao.greenbean.YZ_PD_BATCH;
import com.zenronia.byz.greendao.greenbean.YZ_PD_SEED;
import com.zenronia.byz.greendao.greenbean.YZ_QC_PREGNANCY;
import com.zenronia.byz.greendao.greenbean.YZ_RD_CFARM;
import com.zenronia.byz.greendao.greenbean.YZ_RD_FEED;
import com.zenronia.byz.greendao.greenbean.YZ_RD_HEALTH;
import com.zenronia.byz.greendao.greenbean.YZ_RD_IMMUNE;
import com.zenronia.byz.greendao.greenbean.YZ_SE_IMMUNE;
import com.zenronia.byz.greendao.greenbean.YZ_SF_DIELIMT;
import com.zenronia.byz.greendao.greenbean.YZ_SF_FARROW;
import com.zenronia.byz.greendao.greenbean.YZ_SF_SERVICE;
import com.zenronia.byz.greendao.greenbean.YZ_SF_TRANSFER;
import com.zenronia.byz.greendao.greenbean.YZ_SF_WEAN;
import com.zenronia.byz.greendao.greenbean.YZ_SO_CUSTOMER;
import com.zenronia.byz.greendao.greenbean.YZ_SO_ORDER;

import com.zenronia.byz.greendao.dao.BD_PSNDOCDao;
import com.zenronia.byz.greendao.dao.BYZ_DATA_CHECKDao;
import com.zenronia.byz.greendao.dao.BYZ_DOWN_LOGDao;
import com.zenronia.byz.greendao.dao.BYZ_UPLOAD_LOGDao;
import com.zenronia.byz.greendao.dao.SM_POWER_FUNCDao;
import com.zenronia.byz.greendao.dao.SM_USERDao;
import com.zenronia.byz.greendao.dao.SM_USER_ROLEDao;
import com.zenronia.byz.greendao.dao.XX_MOBILE_ROLEDao;
import com.zenronia.byz.greendao.dao.XX_MROLEDao;
import com.zenronia.byz.greendao.dao.YZ_BD_ABORTIONDao;
import com.zenronia.byz.greendao.dao.YZ_BD_BREEDDao;
import com.zenronia.byz.greendao.dao.YZ_BD_DEATHDao;
import com.zenronia.byz.greendao.dao.YZ_BD_EARLYWARNINGDao;
import com.zenronia.byz.greendao.dao.YZ_BD_ELIMINATEDao;
import com.zenronia.byz.greendao.dao.YZ_BD_OPERATION_INFORMATIONDao;
import com.zenronia.byz.greendao.dao.YZ_BD_PIGFARMDao;
import com.zenronia.byz.greendao.dao.YZ_BD_PIGPENDao;
import com.zenronia.byz.greendao.dao.YZ_BD_PIGTYPEDao;
import com.zenronia.byz.greendao.dao.YZ_BD_STATEDao;
import com.zenronia.byz.greendao.dao.YZ_BD_STRAINDao;
import com.zenronia.byz.greendao.dao.YZ_BF_CODEDao;
import com.zenronia.byz.greendao.dao.YZ_BF_DERTERMINDao;
import com.zenronia.byz.greendao.dao.YZ_DISTRICTDao;
import com.zenronia.byz.greendao.dao.YZ_D_FEEDTYPEDao;
import com.zenronia.byz.greendao.dao.YZ_D_IMMUNEDao;
import com.zenronia.byz.greendao.dao.YZ_D_VACCINDao;
import com.zenronia.byz.greendao.dao.YZ_HEALTH_DRUGDao;
import com.zenronia.byz.greendao.dao.YZ_HE_BASEDATASDao;
import com.zenronia.byz.greendao.dao.YZ_IM_IMMUNEDao;
import com.zenronia.byz.greendao.dao.YZ_PD_ADMINDao;
import com.zenronia.byz.greendao.dao.YZ_PD_ARCHIVESDao;
import com.zenronia.byz.greendao.dao.YZ_PD_BATCHDao;
import com.zenronia.byz.greendao.dao.YZ_PD_SEEDDao;
import com.zenronia.byz.greendao.dao.YZ_QC_PREGNANCYDao;
import com.zenronia.byz.greendao.dao.YZ_RD_CFARMDao;
import com.zenronia.byz.greendao.dao.YZ_RD_FEEDDao;
import com.zenronia.byz.greendao.dao.YZ_RD_HEALTHDao;
import com.zenronia.byz.greendao.dao.YZ_RD_IMMUNEDao;
import com.zenronia.byz.greendao.dao.YZ_SE_IMMUNEDao;
import com.zenronia.byz.greendao.dao.YZ_SF_DIELIMTDao;
import com.zenronia.byz.greendao.dao.YZ_SF_FARROWDao;
import com.zenronia.byz.greendao.dao.YZ_SF_SERVICEDao;
import com.zenronia.byz.greendao.dao.YZ_SF_TRANSFERDao;
import com.zenronia.byz.greendao.dao.YZ_SF_WEANDao;
import com.zenronia.byz.greendao.dao.YZ_SO_CUSTOMERDao;
import com.zenronia.byz.greendao.dao.YZ_SO_ORDERDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per table, owned by this session alone. Each holds that table's column
     * metadata plus the identity scope (the in-memory entity cache keyed by primary key) that the
     * matching DAO consults. The fields are final and set once in the constructor, so clear() can
     * always reach every scope.
     */
    private final DaoConfig bD_PSNDOCDaoConfig;
    private final DaoConfig bYZ_DATA_CHECKDaoConfig;
    private final DaoConfig bYZ_DOWN_LOGDaoConfig;
    private final DaoConfig bYZ_UPLOAD_LOGDaoConfig;
    private final DaoConfig sM_POWER_FUNCDaoConfig;
    private final DaoConfig sM_USERDaoConfig;
    private final DaoConfig sM_USER_ROLEDaoConfig;
    private final DaoConfig xX_MOBILE_ROLEDaoConfig;
    private final DaoConfig xX_MROLEDaoConfig;
    private final DaoConfig yZ_BD_ABORTIONDaoConfig;
    private final DaoConfig yZ_BD_BREEDDaoConfig;
    private final DaoConfig yZ_BD_DEATHDaoConfig;
    private final DaoConfig yZ_BD_EARLYWARNINGDaoConfig;
    private final DaoConfig yZ_BD_ELIMINATEDaoConfig;
    private final DaoConfig yZ_BD_OPERATION_INFORMATIONDaoConfig;
    private final DaoConfig yZ_BD_PIGFARMDaoConfig;
    private final DaoConfig yZ_BD_PIGPENDaoConfig;
    private final DaoConfig yZ_BD_PIGTYPEDaoConfig;
    private final DaoConfig yZ_BD_STATEDaoConfig;
    private final DaoConfig yZ_BD_STRAINDaoConfig;
    private final DaoConfig yZ_BF_CODEDaoConfig;
    private final DaoConfig yZ_BF_DERTERMINDaoConfig;
    private final DaoConfig yZ_DISTRICTDaoConfig;
    private final DaoConfig yZ_D_FEEDTYPEDaoConfig;
    private final DaoConfig yZ_D_IMMUNEDaoConfig;
    private final DaoConfig yZ_D_VACCINDaoConfig;
    private final DaoConfig yZ_HEALTH_DRUGDaoConfig;
    private final DaoConfig yZ_HE_BASEDATASDaoConfig;
    private final DaoConfig yZ_IM_IMMUNEDaoConfig;
    private final DaoConfig yZ_PD_ADMINDaoConfig;
    private final DaoConfig yZ_PD_ARCHIVESDaoConfig;
    private final DaoConfig yZ_PD_BATCHDaoConfig;
    private final DaoConfig yZ_PD_SEEDDaoConfig;
    private final DaoConfig yZ_QC_PREGNANCYDaoConfig;
    private final DaoConfig yZ_RD_CFARMDaoConfig;
    private final DaoConfig yZ_RD_FEEDDaoConfig;
    private final DaoConfig yZ_RD_HEALTHDaoConfig;
    private final DaoConfig yZ_RD_IMMUNEDaoConfig;
    private final DaoConfig yZ_SE_IMMUNEDaoConfig;
    private final DaoConfig yZ_SF_DIELIMTDaoConfig;
    private final DaoConfig yZ_SF_FARROWDaoConfig;
    private final DaoConfig yZ_SF_SERVICEDaoConfig;
    private final DaoConfig yZ_SF_TRANSFERDaoConfig;
    private final DaoConfig yZ_SF_WEANDaoConfig;
    private final DaoConfig yZ_SO_CUSTOMERDaoConfig;
    private final DaoConfig yZ_SO_ORDERDaoConfig;

    /**
     * One DAO per table, each wired to the config field of the same prefix. They live as long as
     * the session, so callers that keep a DAO through a getter keep using this session's identity
     * scope.
     */
    private final BD_PSNDOCDao bD_PSNDOCDao;
    private final BYZ_DATA_CHECKDao bYZ_DATA_CHECKDao;
    private final BYZ_DOWN_LOGDao bYZ_DOWN_LOGDao;
    private final BYZ_UPLOAD_LOGDao bYZ_UPLOAD_LOGDao;
    private final SM_POWER_FUNCDao sM_POWER_FUNCDao;
    private final SM_USERDao sM_USERDao;
    private final SM_USER_ROLEDao sM_USER_ROLEDao;
    private final XX_MOBILE_ROLEDao xX_MOBILE_ROLEDao;
    private final XX_MROLEDao xX_MROLEDao;
    private final YZ_BD_ABORTIONDao yZ_BD_ABORTIONDao;
    private final YZ_BD_BREEDDao yZ_BD_BREEDDao;
    private final YZ_BD_DEATHDao yZ_BD_DEATHDao;
    private final YZ_BD_EARLYWARNINGDao yZ_BD_EARLYWARNINGDao;
    private final YZ_BD_ELIMINATEDao yZ_BD_ELIMINATEDao;
    private final YZ_BD_OPERATION_INFORMATIONDao yZ_BD_OPERATION_INFORMATIONDao;
    private final YZ_BD_PIGFARMDao yZ_BD_PIGFARMDao;
    private final YZ_BD_PIGPENDao yZ_BD_PIGPENDao;
    private final YZ_BD_PIGTYPEDao yZ_BD_PIGTYPEDao;
    private final YZ_BD_STATEDao yZ_BD_STATEDao;
    private final YZ_BD_STRAINDao yZ_BD_STRAINDao;
    private final YZ_BF_CODEDao yZ_BF_CODEDao;
    private final YZ_BF_DERTERMINDao yZ_BF_DERTERMINDao;
    private final YZ_DISTRICTDao yZ_DISTRICTDao;
    private final YZ_D_FEEDTYPEDao yZ_D_FEEDTYPEDao;
    private final YZ_D_IMMUNEDao yZ_D_IMMUNEDao;
    private final YZ_D_VACCINDao yZ_D_VACCINDao;
    private final YZ_HEALTH_DRUGDao yZ_HEALTH_DRUGDao;
    private final YZ_HE_BASEDATASDao yZ_HE_BASEDATASDao;
    private final YZ_IM_IMMUNEDao yZ_IM_IMMUNEDao;
    private final YZ_PD_ADMINDao yZ_PD_ADMINDao;
    private final YZ_PD_ARCHIVESDao yZ_PD_ARCHIVESDao;
    private final YZ_PD_BATCHDao yZ_PD_BATCHDao;
    private final YZ_PD_SEEDDao yZ_PD_SEEDDao;
    private final YZ_QC_PREGNANCYDao yZ_QC_PREGNANCYDao;
    private final YZ_RD_CFARMDao yZ_RD_CFARMDao;
    private final YZ_RD_FEEDDao yZ_RD_FEEDDao;
    private final YZ_RD_HEALTHDao yZ_RD_HEALTHDao;
    private final YZ_RD_IMMUNEDao yZ_RD_IMMUNEDao;
    private final YZ_SE_IMMUNEDao yZ_SE_IMMUNEDao;
    private final YZ_SF_DIELIMTDao yZ_SF_DIELIMTDao;
    private final YZ_SF_FARROWDao yZ_SF_FARROWDao;
    private final YZ_SF_SERVICEDao yZ_SF_SERVICEDao;
    private final YZ_SF_TRANSFERDao yZ_SF_TRANSFERDao;
    private final YZ_SF_WEANDao yZ_SF_WEANDao;
    private final YZ_SO_CUSTOMERDao yZ_SO_CUSTOMERDao;
    private final YZ_SO_ORDERDao yZ_SO_ORDERDao;

    /**
     * The map must hold an entry for every DAO class named below; a missing entry makes get return
     * null, and the following clone call throws NullPointerException before the session is usable.
     * The type argument decides caching for all tables at once. With IdentityScopeType.None no
     * scope is created, and every load builds new entity objects. With Session, repeated loads of
     * one key within this session return the same object.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps the database so that session-level calls (insert, load, delete by
        // entity) and transactions run on it. Java requires this call before any field is
        // assigned.
        super(db);

        // Cloning keeps the template in the map untouched, so the identity scope made on the next
        // line belongs to this session only. Without the clone, every session built from the same
        // map would write into one shared cache.
        bD_PSNDOCDaoConfig = daoConfigMap.get(BD_PSNDOCDao.class).clone();
        // Must run before the DAO is constructed below, since the DAO takes its scope from the
        // config at construction time. greenDAO picks a long-keyed or an object-keyed scope
        // depending on whether the table's key is numeric.
        bD_PSNDOCDaoConfig.initIdentityScope(type);

        bYZ_DATA_CHECKDaoConfig = daoConfigMap.get(BYZ_DATA_CHECKDao.class).clone();
        bYZ_DATA_CHECKDaoConfig.initIdentityScope(type);

        bYZ_DOWN_LOGDaoConfig = daoConfigMap.get(BYZ_DOWN_LOGDao.class).clone();
        bYZ_DOWN_LOGDaoConfig.initIdentityScope(type);

        bYZ_UPLOAD_LOGDaoConfig = daoConfigMap.get(BYZ_UPLOAD_LOGDao.class).clone();
        bYZ_UPLOAD_LOGDaoConfig.initIdentityScope(type);

        sM_POWER_FUNCDaoConfig = daoConfigMap.get(SM_POWER_FUNCDao.class).clone();
        sM_POWER_FUNCDaoConfig.initIdentityScope(type);

        // SM_USERDao declares a String key (column CUSERID), so this scope is object-keyed. Two
        // loads of the same CUSERID share one cached SM_USER while scoping is on.
        sM_USERDaoConfig = daoConfigMap.get(SM_USERDao.class).clone();
        sM_USERDaoConfig.initIdentityScope(type);

        sM_USER_ROLEDaoConfig = daoConfigMap.get(SM_USER_ROLEDao.class).clone();
        sM_USER_ROLEDaoConfig.initIdentityScope(type);

        xX_MOBILE_ROLEDaoConfig = daoConfigMap.get(XX_MOBILE_ROLEDao.class).clone();
        xX_MOBILE_ROLEDaoConfig.initIdentityScope(type);

        xX_MROLEDaoConfig = daoConfigMap.get(XX_MROLEDao.class).clone();
        xX_MROLEDaoConfig.initIdentityScope(type);

        yZ_BD_ABORTIONDaoConfig = daoConfigMap.get(YZ_BD_ABORTIONDao.class).clone();
        yZ_BD_ABORTIONDaoConfig.initIdentityScope(type);

        yZ_BD_BREEDDaoConfig = daoConfigMap.get(YZ_BD_BREEDDao.class).clone();
        yZ_BD_BREEDDaoConfig.initIdentityScope(type);

        yZ_BD_DEATHDaoConfig = daoConfigMap.get(YZ_BD_DEATHDao.class).clone();
        yZ_BD_DEATHDaoConfig.initIdentityScope(type);

        yZ_BD_EARLYWARNINGDaoConfig = daoConfigMap.get(YZ_BD_EARLYWARNINGDao.class).clone();
        yZ_BD_EARLYWARNINGDaoConfig.initIdentityScope(type);

        yZ_BD_ELIMINATEDaoConfig = daoConfigMap.get(YZ_BD_ELIMINATEDao.class).clone();
        yZ_BD_ELIMINATEDaoConfig.initIdentityScope(type);

        yZ_BD_OPERATION_INFORMATIONDaoConfig = daoConfigMap.get(YZ_BD_OPERATION_INFORMATIONDao.class).clone();
        yZ_BD_OPERATION_INFORMATIONDaoConfig.initIdentityScope(type);

        yZ_BD_PIGFARMDaoConfig = daoConfigMap.get(YZ_BD_PIGFARMDao.class).clone();
        yZ_BD_PIGFARMDaoConfig.initIdentityScope(type);

        yZ_BD_PIGPENDaoConfig = daoConfigMap.get(YZ_BD_PIGPENDao.class).clone();
        yZ_BD_PIGPENDaoConfig.initIdentityScope(type);

        yZ_BD_PIGTYPEDaoConfig = daoConfigMap.get(YZ_BD_PIGTYPEDao.class).clone();
        yZ_BD_PIGTYPEDaoConfig.initIdentityScope(type);

        yZ_BD_STATEDaoConfig = daoConfigMap.get(YZ_BD_STATEDao.class).clone();
        yZ_BD_STATEDaoConfig.initIdentityScope(type);

        yZ_BD_STRAINDaoConfig = daoConfigMap.get(YZ_BD_STRAINDao.class).clone();
        yZ_BD_STRAINDaoConfig.initIdentityScope(type);

        yZ_BF_CODEDaoConfig = daoConfigMap.get(YZ_BF_CODEDao.class).clone();
        yZ_BF_CODEDaoConfig.initIdentityScope(type);

        yZ_BF_DERTERMINDaoConfig = daoConfigMap.get(YZ_BF_DERTERMINDao.class).clone();
        yZ_BF_DERTERMINDaoConfig.initIdentityScope(type);

        yZ_DISTRICTDaoConfig = daoConfigMap.get(YZ_DISTRICTDao.class).clone();
        yZ_DISTRICTDaoConfig.initIdentityScope(type);

        yZ_D_FEEDTYPEDaoConfig = daoConfigMap.get(YZ_D_FEEDTYPEDao.class).clone();
        yZ_D_FEEDTYPEDaoConfig.initIdentityScope(type);

        yZ_D_IMMUNEDaoConfig = daoConfigMap.get(YZ_D_IMMUNEDao.class).clone();
        yZ_D_IMMUNEDaoConfig.initIdentityScope(type);

        yZ_D_VACCINDaoConfig = daoConfigMap.get(YZ_D_VACCINDao.class).clone();
        yZ_D_VACCINDaoConfig.initIdentityScope(type);

        yZ_HEALTH_DRUGDaoConfig = daoConfigMap.get(YZ_HEALTH_DRUGDao.class).clone();
        yZ_HEALTH_DRUGDaoConfig.initIdentityScope(type);

        yZ_HE_BASEDATASDaoConfig = daoConfigMap.get(YZ_HE_BASEDATASDao.class).clone();
        yZ_HE_BASEDATASDaoConfig.initIdentityScope(type);

        yZ_IM_IMMUNEDaoConfig = daoConfigMap.get(YZ_IM_IMMUNEDao.class).clone();
        yZ_IM_IMMUNEDaoConfig.initIdentityScope(type);

        yZ_PD_ADMINDaoConfig = daoConfigMap.get(YZ_PD_ADMINDao.class).clone();
        yZ_PD_ADMINDaoConfig.initIdentityScope(type);

        yZ_PD_ARCHIVESDaoConfig = daoConfigMap.get(YZ_PD_ARCHIVESDao.class).clone();
        yZ_PD_ARCHIVESDaoConfig.initIdentityScope(type);

        yZ_PD_BATCHDaoConfig = daoConfigMap.get(YZ_PD_BATCHDao.class).clone();
        yZ_PD_BATCHDaoConfig.initIdentityScope(type);

        yZ_PD_SEEDDaoConfig = daoConfigMap.get(YZ_PD_SEEDDao.class).clone();
        yZ_PD_SEEDDaoConfig.initIdentityScope(type);

        yZ_QC_PREGNANCYDaoConfig = daoConfigMap.get(YZ_QC_PREGNANCYDao.class).clone();
        yZ_QC_PREGNANCYDaoConfig.initIdentityScope(type);

        yZ_RD_CFARMDaoConfig = daoConfigMap.get(YZ_RD_CFARMDao.class).clone();
        yZ_RD_CFARMDaoConfig.initIdentityScope(type);

        yZ_RD_FEEDDaoConfig = daoConfigMap.get(YZ_RD_FEEDDao.class).clone();
        yZ_RD_FEEDDaoConfig.initIdentityScope(type);

        yZ_RD_HEALTHDaoConfig = daoConfigMap.get(YZ_RD_HEALTHDao.class).clone();
        yZ_RD_HEALTHDaoConfig.initIdentityScope(type);

        yZ_RD_IMMUNEDaoConfig = daoConfigMap.get(YZ_RD_IMMUNEDao.class).clone();
        yZ_RD_IMMUNEDaoConfig.initIdentityScope(type);

        yZ_SE_IMMUNEDaoConfig = daoConfigMap.get(YZ_SE_IMMUNEDao.class).clone();
        yZ_SE_IMMUNEDaoConfig.initIdentityScope(type);

        yZ_SF_DIELIMTDaoConfig = daoConfigMap.get(YZ_SF_DIELIMTDao.class).clone();
        yZ_SF_DIELIMTDaoConfig.initIdentityScope(type);

        yZ_SF_FARROWDaoConfig = daoConfigMap.get(YZ_SF_FARROWDao.class).clone();
        yZ_SF_FARROWDaoConfig.initIdentityScope(type);

        yZ_SF_SERVICEDaoConfig = daoConfigMap.get(YZ_SF_SERVICEDao.class).clone();
        yZ_SF_SERVICEDaoConfig.initIdentityScope(type);

        yZ_SF_TRANSFERDaoConfig = daoConfigMap.get(YZ_SF_TRANSFERDao.class).clone();
        yZ_SF_TRANSFERDaoConfig.initIdentityScope(type);

        yZ_SF_WEANDaoConfig = daoConfigMap.get(YZ_SF_WEANDao.class).clone();
        yZ_SF_WEANDaoConfig.initIdentityScope(type);

        yZ_SO_CUSTOMERDaoConfig = daoConfigMap.get(YZ_SO_CUSTOMERDao.class).clone();
        yZ_SO_CUSTOMERDaoConfig.initIdentityScope(type);

        // Last clone-and-scope pair. Every config has to be finished before the first DAO is
        // created on the next block; moving a DAO constructor above its config's initIdentityScope
        // would leave that DAO without a cache.
        yZ_SO_ORDERDaoConfig = daoConfigMap.get(YZ_SO_ORDERDao.class).clone();
        yZ_SO_ORDERDaoConfig.initIdentityScope(type);

        // Each DAO gets its own cloned config plus this session. The session reference lets the
        // DAO reach back to the session and its other DAOs. Pairing a DAO with another table's
        // config would make it read and write the wrong columns.
        bD_PSNDOCDao = new BD_PSNDOCDao(bD_PSNDOCDaoConfig, this);
        bYZ_DATA_CHECKDao = new BYZ_DATA_CHECKDao(bYZ_DATA_CHECKDaoConfig, this);
        bYZ_DOWN_LOGDao = new BYZ_DOWN_LOGDao(bYZ_DOWN_LOGDaoConfig, this);
        bYZ_UPLOAD_LOGDao = new BYZ_UPLOAD_LOGDao(bYZ_UPLOAD_LOGDaoConfig, this);
        sM_POWER_FUNCDao = new SM_POWER_FUNCDao(sM_POWER_FUNCDaoConfig, this);
        // Uses SM_USERDao's two-argument constructor; its one-argument form has no session and
        // would not be tied to this session's database calls.
        sM_USERDao = new SM_USERDao(sM_USERDaoConfig, this);
        sM_USER_ROLEDao = new SM_USER_ROLEDao(sM_USER_ROLEDaoConfig, this);
        xX_MOBILE_ROLEDao = new XX_MOBILE_ROLEDao(xX_MOBILE_ROLEDaoConfig, this);
        xX_MROLEDao = new XX_MROLEDao(xX_MROLEDaoConfig, this);
        yZ_BD_ABORTIONDao = new YZ_BD_ABORTIONDao(yZ_BD_ABORTIONDaoConfig, this);
        yZ_BD_BREEDDao = new YZ_BD_BREEDDao(yZ_BD_BREEDDaoConfig, this);
        yZ_BD_DEATHDao = new YZ_BD_DEATHDao(yZ_BD_DEATHDaoConfig, this);
        yZ_BD_EARLYWARNINGDao = new YZ_BD_EARLYWARNINGDao(yZ_BD_EARLYWARNINGDaoConfig, this);
        yZ_BD_ELIMINATEDao = new YZ_BD_ELIMINATEDao(yZ_BD_ELIMINATEDaoConfig, this);
        yZ_BD_OPERATION_INFORMATIONDao = new YZ_BD_OPERATION_INFORMATIONDao(yZ_BD_OPERATION_INFORMATIONDaoConfig, this);
        yZ_BD_PIGFARMDao = new YZ_BD_PIGFARMDao(yZ_BD_PIGFARMDaoConfig, this);
        yZ_BD_PIGPENDao = new YZ_BD_PIGPENDao(yZ_BD_PIGPENDaoConfig, this);
        yZ_BD_PIGTYPEDao = new YZ_BD_PIGTYPEDao(yZ_BD_PIGTYPEDaoConfig, this);
        yZ_BD_STATEDao = new YZ_BD_STATEDao(yZ_BD_STATEDaoConfig, this);
        yZ_BD_STRAINDao = new YZ_BD_STRAINDao(yZ_BD_STRAINDaoConfig, this);
        yZ_BF_CODEDao = new YZ_BF_CODEDao(yZ_BF_CODEDaoConfig, this);
        yZ_BF_DERTERMINDao = new YZ_BF_DERTERMINDao(yZ_BF_DERTERMINDaoConfig, this);
        yZ_DISTRICTDao = new YZ_DISTRICTDao(yZ_DISTRICTDaoConfig, this);
        yZ_D_FEEDTYPEDao = new YZ_D_FEEDTYPEDao(yZ_D_FEEDTYPEDaoConfig, this);
        yZ_D_IMMUNEDao = new YZ_D_IMMUNEDao(yZ_D_IMMUNEDaoConfig, this);
        yZ_D_VACCINDao = new YZ_D_VACCINDao(yZ_D_VACCINDaoConfig, this);
        yZ_HEALTH_DRUGDao = new YZ_HEALTH_DRUGDao(yZ_HEALTH_DRUGDaoConfig, this);
        yZ_HE_BASEDATASDao = new YZ_HE_BASEDATASDao(yZ_HE_BASEDATASDaoConfig, this);
        yZ_IM_IMMUNEDao = new YZ_IM_IMMUNEDao(yZ_IM_IMMUNEDaoConfig, this);
        yZ_PD_ADMINDao = new YZ_PD_ADMINDao(yZ_PD_ADMINDaoConfig, this);
        yZ_PD_ARCHIVESDao = new YZ_PD_ARCHIVESDao(yZ_PD_ARCHIVESDaoConfig, this);
        yZ_PD_BATCHDao = new YZ_PD_BATCHDao(yZ_PD_BATCHDaoConfig, this);
        yZ_PD_SEEDDao = new YZ_PD_SEEDDao(yZ_PD_SEEDDaoConfig, this);
        yZ_QC_PREGNANCYDao = new YZ_QC_PREGNANCYDao(yZ_QC_PREGNANCYDaoConfig, this);
        yZ_RD_CFARMDao = new YZ_RD_CFARMDao(yZ_RD_CFARMDaoConfig, this);
        yZ_RD_FEEDDao = new YZ_RD_FEEDDao(yZ_RD_FEEDDaoConfig, this);
        yZ_RD_HEALTHDao = new YZ_RD_HEALTHDao(yZ_RD_HEALTHDaoConfig, this);
        yZ_RD_IMMUNEDao = new YZ_RD_IMMUNEDao(yZ_RD_IMMUNEDaoConfig, this);
        yZ_SE_IMMUNEDao = new YZ_SE_IMMUNEDao(yZ_SE_IMMUNEDaoConfig, this);
        yZ_SF_DIELIMTDao = new YZ_SF_DIELIMTDao(yZ_SF_DIELIMTDaoConfig, this);
        yZ_SF_FARROWDao = new YZ_SF_FARROWDao(yZ_SF_FARROWDaoConfig, this);
        yZ_SF_SERVICEDao = new YZ_SF_SERVICEDao(yZ_SF_SERVICEDaoConfig, this);
        yZ_SF_TRANSFERDao = new YZ_SF_TRANSFERDao(yZ_SF_TRANSFERDaoConfig, this);
        yZ_SF_WEANDao = new YZ_SF_WEANDao(yZ_SF_WEANDaoConfig, this);
        yZ_SO_CUSTOMERDao = new YZ_SO_CUSTOMERDao(yZ_SO_CUSTOMERDaoConfig, this);
        // After this line every DAO field is set. Because the fields are final, the compiler
        // rejects any path that leaves one unassigned.
        yZ_SO_ORDERDao = new YZ_SO_ORDERDao(yZ_SO_ORDERDaoConfig, this);

        // registerDao stores the entity class as the lookup key for session-level generic calls.
        // For example, insert(entity) finds this DAO from entity.getClass(). An entity class that
        // is not registered makes those calls fail with a DaoException, although its DAO is still
        // reachable through its getter.
        registerDao(BD_PSNDOC.class, bD_PSNDOCDao);
        registerDao(BYZ_DATA_CHECK.class, bYZ_DATA_CHECKDao);
        registerDao(BYZ_DOWN_LOG.class, bYZ_DOWN_LOGDao);
        registerDao(BYZ_UPLOAD_LOG.class, bYZ_UPLOAD_LOGDao);
        registerDao(SM_POWER_FUNC.class, sM_POWER_FUNCDao);
        // The entity class and the DAO must describe the same table. SM_USERDao is typed on
        // SM_USER, so session-level calls made with an SM_USER reach the SM_USER table.
        registerDao(SM_USER.class, sM_USERDao);
        registerDao(SM_USER_ROLE.class, sM_USER_ROLEDao);
        registerDao(XX_MOBILE_ROLE.class, xX_MOBILE_ROLEDao);
        registerDao(XX_MROLE.class, xX_MROLEDao);
        registerDao(YZ_BD_ABORTION.class, yZ_BD_ABORTIONDao);
        registerDao(YZ_BD_BREED.class, yZ_BD_BREEDDao);
        registerDao(YZ_BD_DEATH.class, yZ_BD_DEATHDao);
        registerDao(YZ_BD_EARLYWARNING.class, yZ_BD_EARLYWARNINGDao);
        registerDao(YZ_BD_ELIMINATE.class, yZ_BD_ELIMINATEDao);
        registerDao(YZ_BD_OPERATION_INFORMATION.class, yZ_BD_OPERATION_INFORMATIONDao);
        registerDao(YZ_BD_PIGFARM.class, yZ_BD_PIGFARMDao);
        registerDao(YZ_BD_PIGPEN.class, yZ_BD_PIGPENDao);
        registerDao(YZ_BD_PIGTYPE.class, yZ_BD_PIGTYPEDao);
        registerDao(YZ_BD_STATE.class, yZ_BD_STATEDao);
        registerDao(YZ_BD_STRAIN.class, yZ_BD_STRAINDao);
        registerDao(YZ_BF_CODE.class, yZ_BF_CODEDao);
        registerDao(YZ_BF_DERTERMIN.class, yZ_BF_DERTERMINDao);
        registerDao(YZ_DISTRICT.class, yZ_DISTRICTDao);
        registerDao(YZ_D_FEEDTYPE.class, yZ_D_FEEDTYPEDao);
        registerDao(YZ_D_IMMUNE.class, yZ_D_IMMUNEDao);
        registerDao(YZ_D_VACCIN.class, yZ_D_VACCINDao);
        registerDao(YZ_HEALTH_DRUG.class, yZ_HEALTH_DRUGDao);
        registerDao(YZ_HE_BASEDATAS.class, yZ_HE_BASEDATASDao);
        registerDao(YZ_IM_IMMUNE.class, yZ_IM_IMMUNEDao);
        registerDao(YZ_PD_ADMIN.class, yZ_PD_ADMINDao);
        registerDao(YZ_PD_ARCHIVES.class, yZ_PD_ARCHIVESDao);
        registerDao(YZ_PD_BATCH.class, yZ_PD_BATCHDao);
        registerDao(YZ_PD_SEED.class, yZ_PD_SEEDDao);
        registerDao(YZ_QC_PREGNANCY.class, yZ_QC_PREGNANCYDao);
        registerDao(YZ_RD_CFARM.class, yZ_RD_CFARMDao);
        registerDao(YZ_RD_FEED.class, yZ_RD_FEEDDao);
        registerDao(YZ_RD_HEALTH.class, yZ_RD_HEALTHDao);
        registerDao(YZ_RD_IMMUNE.class, yZ_RD_IMMUNEDao);
        registerDao(YZ_SE_IMMUNE.class, yZ_SE_IMMUNEDao);
        registerDao(YZ_SF_DIELIMT.class, yZ_SF_DIELIMTDao);
        registerDao(YZ_SF_FARROW.class, yZ_SF_FARROWDao);
        registerDao(YZ_SF_SERVICE.class, yZ_SF_SERVICEDao);
        registerDao(YZ_SF_TRANSFER.class, yZ_SF_TRANSFERDao);
        registerDao(YZ_SF_WEAN.class, yZ_SF_WEANDao);
        registerDao(YZ_SO_CUSTOMER.class, yZ_SO_CUSTOMERDao);
        // Registration comes last because it needs the built DAO objects. Once this returns, the
        // session is fully wired and getters and generic calls are all usable.
        registerDao(YZ_SO_ORDER.class, yZ_SO_ORDERDao);
    }
    
    /**
     * Empties the identity cache of every table in this session, so the next load reads rows from
     * the database again instead of returning cached objects. Database rows are not changed.
     * Entity objects that callers already hold stay valid but are no longer the instances a later
     * load returns. When scoping is None, each config has no scope to clear.
     */
    public void clear() {
        // Each line targets this session's cloned config. The templates in the constructor's map
        // never had a scope, so other sessions keep their caches.
        bD_PSNDOCDaoConfig.clearIdentityScope();
        bYZ_DATA_CHECKDaoConfig.clearIdentityScope();
        bYZ_DOWN_LOGDaoConfig.clearIdentityScope();
        bYZ_UPLOAD_LOGDaoConfig.clearIdentityScope();
        sM_POWER_FUNCDaoConfig.clearIdentityScope();
        sM_USERDaoConfig.clearIdentityScope();
        sM_USER_ROLEDaoConfig.clearIdentityScope();
        xX_MOBILE_ROLEDaoConfig.clearIdentityScope();
        xX_MROLEDaoConfig.clearIdentityScope();
        yZ_BD_ABORTIONDaoConfig.clearIdentityScope();
        yZ_BD_BREEDDaoConfig.clearIdentityScope();
        yZ_BD_DEATHDaoConfig.clearIdentityScope();
        yZ_BD_EARLYWARNINGDaoConfig.clearIdentityScope();
        yZ_BD_ELIMINATEDaoConfig.clearIdentityScope();
        yZ_BD_OPERATION_INFORMATIONDaoConfig.clearIdentityScope();
        yZ_BD_PIGFARMDaoConfig.clearIdentityScope();
        yZ_BD_PIGPENDaoConfig.clearIdentityScope();
        yZ_BD_PIGTYPEDaoConfig.clearIdentityScope();
        yZ_BD_STATEDaoConfig.clearIdentityScope();
        yZ_BD_STRAINDaoConfig.clearIdentityScope();
        yZ_BF_CODEDaoConfig.clearIdentityScope();
        yZ_BF_DERTERMINDaoConfig.clearIdentityScope();
        yZ_DISTRICTDaoConfig.clearIdentityScope();
        yZ_D_FEEDTYPEDaoConfig.clearIdentityScope();
        yZ_D_IMMUNEDaoConfig.clearIdentityScope();
        yZ_D_VACCINDaoConfig.clearIdentityScope();
        yZ_HEALTH_DRUGDaoConfig.clearIdentityScope();
        yZ_HE_BASEDATASDaoConfig.clearIdentityScope();
        yZ_IM_IMMUNEDaoConfig.clearIdentityScope();
        yZ_PD_ADMINDaoConfig.clearIdentityScope();
        yZ_PD_ARCHIVESDaoConfig.clearIdentityScope();
        yZ_PD_BATCHDaoConfig.clearIdentityScope();
        yZ_PD_SEEDDaoConfig.clearIdentityScope();
        yZ_QC_PREGNANCYDaoConfig.clearIdentityScope();
        yZ_RD_CFARMDaoConfig.clearIdentityScope();
        yZ_RD_FEEDDaoConfig.clearIdentityScope();
        yZ_RD_HEALTHDaoConfig.clearIdentityScope();
        yZ_RD_IMMUNEDaoConfig.clearIdentityScope();
        yZ_SE_IMMUNEDaoConfig.clearIdentityScope();
        yZ_SF_DIELIMTDaoConfig.clearIdentityScope();
        yZ_SF_FARROWDaoConfig.clearIdentityScope();
        yZ_SF_SERVICEDaoConfig.clearIdentityScope();
        yZ_SF_TRANSFERDaoConfig.clearIdentityScope();
        yZ_SF_WEANDaoConfig.clearIdentityScope();
        yZ_SO_CUSTOMERDaoConfig.clearIdentityScope();
        // Last table. Adding a table to the session means adding it here too; otherwise its cache
        // survives clear() and keeps serving stale objects.
        yZ_SO_ORDERDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the one DAO built in the constructor. Every call yields the same instance for the
     * session's lifetime, so no getter ever returns null.
     */
    public BD_PSNDOCDao getBD_PSNDOCDao() {
        return bD_PSNDOCDao;
    }

    public BYZ_DATA_CHECKDao getBYZ_DATA_CHECKDao() {
        return bYZ_DATA_CHECKDao;
    }

    public BYZ_DOWN_LOGDao getBYZ_DOWN_LOGDao() {
        return bYZ_DOWN_LOGDao;
    }

    public BYZ_UPLOAD_LOGDao getBYZ_UPLOAD_LOGDao() {
        return bYZ_UPLOAD_LOGDao;
    }

    public SM_POWER_FUNCDao getSM_POWER_FUNCDao() {
        return sM_POWER_FUNCDao;
    }

    /**
     * The DAO reached here caches SM_USER objects in this session's scope, so results can differ
     * from a DAO of another session until clear() is called.
     */
    public SM_USERDao getSM_USERDao() {
        return sM_USERDao;
    }

    public SM_USER_ROLEDao getSM_USER_ROLEDao() {
        return sM_USER_ROLEDao;
    }

    public XX_MOBILE_ROLEDao getXX_MOBILE_ROLEDao() {
        return xX_MOBILE_ROLEDao;
    }

    public XX_MROLEDao getXX_MROLEDao() {
        return xX_MROLEDao;
    }

    public YZ_BD_ABORTIONDao getYZ_BD_ABORTIONDao() {
        return yZ_BD_ABORTIONDao;
    }

    public YZ_BD_BREEDDao getYZ_BD_BREEDDao() {
        return yZ_BD_BREEDDao;
    }

    public YZ_BD_DEATHDao getYZ_BD_DEATHDao() {
        return yZ_BD_DEATHDao;
    }

    public YZ_BD_EARLYWARNINGDao getYZ_BD_EARLYWARNINGDao() {
        return yZ_BD_EARLYWARNINGDao;
    }

    public YZ_BD_ELIMINATEDao getYZ_BD_ELIMINATEDao() {
        return yZ_BD_ELIMINATEDao;
    }

    public YZ_BD_OPERATION_INFORMATIONDao getYZ_BD_OPERATION_INFORMATIONDao() {
        return yZ_BD_OPERATION_INFORMATIONDao;
    }

    public YZ_BD_PIGFARMDao getYZ_BD_PIGFARMDao() {
        return yZ_BD_PIGFARMDao;
    }

    public YZ_BD_PIGPENDao getYZ_BD_PIGPENDao() {
        return yZ_BD_PIGPENDao;
    }

    public YZ_BD_PIGTYPEDao getYZ_BD_PIGTYPEDao() {
        return yZ_BD_PIGTYPEDao;
    }

    public YZ_BD_STATEDao getYZ_BD_STATEDao() {
        return yZ_BD_STATEDao;
    }

    public YZ_BD_STRAINDao getYZ_BD_STRAINDao() {
        return yZ_BD_STRAINDao;
    }

    public YZ_BF_CODEDao getYZ_BF_CODEDao() {
        return yZ_BF_CODEDao;
    }

    public YZ_BF_DERTERMINDao getYZ_BF_DERTERMINDao() {
        return yZ_BF_DERTERMINDao;
    }

    public YZ_DISTRICTDao getYZ_DISTRICTDao() {
        return yZ_DISTRICTDao;
    }

    public YZ_D_FEEDTYPEDao getYZ_D_FEEDTYPEDao() {
        return yZ_D_FEEDTYPEDao;
    }

    public YZ_D_IMMUNEDao getYZ_D_IMMUNEDao() {
        return yZ_D_IMMUNEDao;
    }

    public YZ_D_VACCINDao getYZ_D_VACCINDao() {
        return yZ_D_VACCINDao;
    }

    public YZ_HEALTH_DRUGDao getYZ_HEALTH_DRUGDao() {
        return yZ_HEALTH_DRUGDao;
    }

    public YZ_HE_BASEDATASDao getYZ_HE_BASEDATASDao() {
        return yZ_HE_BASEDATASDao;
    }

    public YZ_IM_IMMUNEDao getYZ_IM_IMMUNEDao() {
        return yZ_IM_IMMUNEDao;
    }

    public YZ_PD_ADMINDao getYZ_PD_ADMINDao() {
        return yZ_PD_ADMINDao;
    }

    public YZ_PD_ARCHIVESDao getYZ_PD_ARCHIVESDao() {
        return yZ_PD_ARCHIVESDao;
    }

    public YZ_PD_BATCHDao getYZ_PD_BATCHDao() {
        return yZ_PD_BATCHDao;
    }

    public YZ_PD_SEEDDao getYZ_PD_SEEDDao() {
        return yZ_PD_SEEDDao;
    }

    public YZ_QC_PREGNANCYDao getYZ_QC_PREGNANCYDao() {
        return yZ_QC_PREGNANCYDao;
    }

    public YZ_RD_CFARMDao getYZ_RD_CFARMDao() {
        return yZ_RD_CFARMDao;
    }

    public YZ_RD_FEEDDao getYZ_RD_FEEDDao() {
        return yZ_RD_FEEDDao;
    }

    public YZ_RD_HEALTHDao getYZ_RD_HEALTHDao() {
        return yZ_RD_HEALTHDao;
    }

    public YZ_RD_IMMUNEDao getYZ_RD_IMMUNEDao() {
        return yZ_RD_IMMUNEDao;
    }

    public YZ_SE_IMMUNEDao getYZ_SE_IMMUNEDao() {
        return yZ_SE_IMMUNEDao;
    }

    public YZ_SF_DIELIMTDao getYZ_SF_DIELIMTDao() {
        return yZ_SF_DIELIMTDao;
    }

    public YZ_SF_FARROWDao getYZ_SF_FARROWDao() {
        return yZ_SF_FARROWDao;
    }

    public YZ_SF_SERVICEDao getYZ_SF_SERVICEDao() {
        return yZ_SF_SERVICEDao;
    }

    public YZ_SF_TRANSFERDao getYZ_SF_TRANSFERDao() {
        return yZ_SF_TRANSFERDao;
    }

    public YZ_SF_WEANDao getYZ_SF_WEANDao() {
        return yZ_SF_WEANDao;
    }

    public YZ_SO_CUSTOMERDao getYZ_SO_CUSTOMERDao() {
        return yZ_SO_CUSTOMERDao;
    }

    /**
     * Like every getter here, this only reads a final field and does no database work.
     */
    public YZ_SO_ORDERDao getYZ_SO_ORDERDao() {
        return yZ_SO_ORDERDao;
    }

}
