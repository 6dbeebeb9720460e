/*
 * Sorts the app's greenDAO entity classes into two groups, base data (users, roles, farms, breeds
 * and other lookup tables) and work data (the farm's breeding, immunity and sales records), and
 * keeps a list of table names that are filtered by farm id. All three lists are public, static and
 * filled once, when the class is first loaded. The 20 names in the farm-filter list are the simple
 * class names of the 20 work-data classes, in a different order. None of the 23 base-data classes
 * appear in it.
 */
package com.zenronia.byz.greendao;

import com.zenronia.byz.greendao.greenbean.BD_PSNDOC;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表封装 （以及对应 是基础数据还是 工作表  ）
 * 
 */
public class TableBean {

    /**
     * Base-data entity classes, 23 of them, in the order the static block adds them. The list is a
     * plain mutable ArrayList, so any caller can add to it or reorder it.
     */
    public static List<Class> tablebaseList = new ArrayList<Class>();
    /**
     * Work-data entity classes, 20 of them. Every one has its simple class name in
     * selectbyfarmtable, so a caller can test membership by comparing names.
     */
    public static List<Class> tableworkList = new ArrayList<Class>();
    /**
     * The empty ArrayList built here is replaced at the end of the static block by
     * Arrays.asList(selectbyfarmtable). That list is fixed-size and backed by the array: add or
     * remove throws UnsupportedOperationException, and writing an array element changes the list.
     */
    public static List<String> farmidlist = new ArrayList<String>();

    /**
     * Table names that are filtered by farm id. This static field initializer runs before the
     * static block below, because static initializers run in source order, so the array already
     * exists when the block wraps it in farmidlist.
     */
    public static String[] selectbyfarmtable = new String[]{"YZ_RD_CFARM","YZ_PD_ARCHIVES","YZ_PD_BATCH","YZ_BD_PIGPEN","YZ_SF_SERVICE",
    "YZ_QC_PREGNANCY","YZ_SF_FARROW","YZ_SF_WEAN","YZ_SF_TRANSFER","YZ_SF_DIELIMT","YZ_SO_ORDER","YZ_BF_DERTERMIN","YZ_PD_SEED","YZ_RD_IMMUNE",
    "YZ_SE_IMMUNE","YZ_IM_IMMUNE","YZ_RD_HEALTH","YZ_RD_FEED","YZ_BD_EARLYWARNING","YZ_HEALTH_DRUG"};
    static {
        // The static block runs once per class loader, the first time TableBean is used, so each
        // class is added only once.
        tablebaseList.add(YZ_PD_ADMIN.class);
        tablebaseList.add(SM_POWER_FUNC.class);
        tablebaseList.add(SM_USER.class);
        tablebaseList.add(SM_USER_ROLE.class);
        tablebaseList.add(XX_MOBILE_ROLE.class);
        tablebaseList.add(XX_MROLE.class);
        tablebaseList.add(YZ_BD_BREED.class);
        tablebaseList.add(YZ_BD_PIGFARM.class);
        tablebaseList.add(YZ_BD_PIGTYPE.class);
        tablebaseList.add(YZ_BD_STATE.class);
        tablebaseList.add(YZ_BD_STRAIN.class);
        tablebaseList.add(YZ_DISTRICT.class);
        tablebaseList.add(YZ_BD_ABORTION.class);
        tablebaseList.add(YZ_BD_OPERATION_INFORMATION.class);
        tablebaseList.add(BD_PSNDOC.class);
        tablebaseList.add(YZ_D_FEEDTYPE.class);
        tablebaseList.add(YZ_BD_ELIMINATE.class);
        tablebaseList.add(YZ_BD_DEATH.class);
        tablebaseList.add(YZ_SO_CUSTOMER.class);
        tablebaseList.add(YZ_BF_CODE.class);
        tablebaseList.add(YZ_D_IMMUNE.class);
        tablebaseList.add(YZ_D_VACCIN.class);
        tablebaseList.add(YZ_HE_BASEDATAS.class);
        // 工作数据
        tableworkList.add(YZ_RD_CFARM.class);
        tableworkList.add(YZ_BD_PIGPEN.class);// 栏位档案
        tableworkList.add(YZ_PD_ARCHIVES.class);
        tableworkList.add(YZ_PD_BATCH.class);
        tableworkList.add(YZ_SF_SERVICE.class);
        tableworkList.add(YZ_QC_PREGNANCY.class);
        tableworkList.add(YZ_SF_FARROW.class);
        tableworkList.add(YZ_SF_WEAN.class);
        tableworkList.add(YZ_SF_TRANSFER.class);
        tableworkList.add(YZ_SF_DIELIMT.class);
        tableworkList.add(YZ_SO_ORDER.class);
        tableworkList.add(YZ_BF_DERTERMIN.class);
        tableworkList.add(YZ_RD_IMMUNE.class);// 繁殖免疫
        tableworkList.add(YZ_SE_IMMUNE.class);// 哺乳免疫
        tableworkList.add(YZ_IM_IMMUNE.class);// 育肥免疫
        tableworkList.add(YZ_RD_HEALTH.class);// 繁殖保健
        tableworkList.add(YZ_PD_SEED.class);
        tableworkList.add(YZ_RD_FEED.class);// 繁殖饲喂
        tableworkList.add(YZ_BD_EARLYWARNING.class);// 预警日志 预警上传
        tableworkList.add(YZ_HEALTH_DRUG.class);
        // 根据 farmid 过滤的表
        farmidlist = Arrays.asList(selectbyfarmtable);
    }

}
