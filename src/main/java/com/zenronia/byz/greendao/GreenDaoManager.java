/*
 * Opens the app's greenDAO database once through DevOpenHelper, on first use of getInstance, with
 * the application context and CommonUtils.dbName. It shares one DaoSession built in the
 * constructor. getNewSession makes a separate session on the same DaoMaster.
 */
package com.zenronia.byz.greendao;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.greendao.dao.DaoMaster;
import com.zenronia.byz.greendao.dao.DaoSession;

/**
 * 离线数据库管理：打开 byz.db，提供 DaoMaster 和 DaoSession
 */
public class GreenDaoManager {

    private static GreenDaoManager mInstance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(MyApplication.getInstance(), CommonUtils.dbName);
        mDaoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from opening the database twice.
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) mInstance = new GreenDaoManager();
            }
        }
        return mInstance;
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }
}
