/*
 * Holds the app's shared configuration as static members of a single class: endpoint URL strings
 * built by joining a base prefix (HOST, HOSTNew, IP or IP2) with a path, response success codes,
 * preference key names, role codes, and mutable session values and cached lookup lists. Final
 * String fields built only from literals and other such constants are compile-time constants, so
 * javac copies their values into every class that reads them, and changing a base prefix means
 * recompiling those readers. Non-final fields are process-wide shared state: they start as "", -1
 * or null, and the last assignment from any code is what every later reader sees. Nothing here
 * synchronizes access to them.
 */
package com.zenronia.byz.util;

import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BthnoBean;
import com.zenronia.byz.model.CityBean;
import com.zenronia.byz.model.Department;
import com.zenronia.byz.model.EyCodes;
import com.zenronia.byz.model.HezuoBthnoBean;
import com.zenronia.byz.model.PinzhongBean;
import com.zenronia.byz.model.Recommender;
import com.zenronia.byz.model.SaleBthnoBean;
import com.zenronia.byz.model.TransferGroupTypeBean;
import com.zenronia.byz.model.ZqBthno2Bean;
import com.zenronia.byz.model.ZqBthnoBean;

import java.util.List;

/**
 * 通用配置文件
 * 
 */
public class CommonConfigs {

    /**
     * 服务器地址
     */
    public static final String HOST = "http://app-server.example:9999/control/";
    /**
     * HOSTNew holds the same string as HOST but is a separate constant, so editing one leaves the
     * other unchanged. It ends in a slash, so HOSTNew + "/login" gives a path with
     * /control//login, while HOSTNew + "selectBreed" gives /control/selectBreed with a single
     * slash.
     */
    public static final String HOSTNew = "http://app-server.example:9999/control/";

    /**
     * IP is scheme, host and port only, with no trailing slash and no /control/ segment. Every
     * endpoint built on it therefore spells out "/control/..." itself, which ties it to IP rather
     * than to HOST.
     */
    public static final String IP = "http://app-server.example:9999";
    /**
     * IP2 ends in a slash and names its own port and context path. Only the expert-consultation
     * constants are built on it, each by appending a name ending in .do.
     */
    public static final String IP2 = "http://app-server.example:9998/zb-mobile/";


    /**
     * app版本更新地址
     */
    public static final String APP_VERION_URL = CommonConfigs.HOST + "AppVersionServlet";
    /**
     * Built on IP rather than HOST, so the download path sits outside the /control/ segment, under
     * /yzCms/.
     */
    public static final String APK_DOWN_URL = CommonConfigs.IP + "/yzCms/byz1.apk";
    /**
     * HOST already ends in a slash, so this concatenation produces
     * /control//dayReport/checkWarnDayItem, with two slashes in a row.
     */
    public static final String LINDAO_CHECK_URL=CommonConfigs.HOST + "/dayReport/checkWarnDayItem";

    /* 请求成功返回码 */
    public static final String SUCCESS = "0000";
    /**
     * STATE_OK is an int and SUCCESS a String. A string response code has to be converted before
     * it can be compared with STATE_OK, and an int state before it can be compared with SUCCESS.
     */
    public static final int STATE_OK = 0;

    /* SharedPreferences 文件名 */
    public static final String LOGIN_PREF_NAME = "user_login_info";

    /* id */
    public static final String ID_KEY = "id";
    /* USER_ID */
    public static String USER_ID = "";
    /**
     * USER_ID above is mutable and starts as "", so a read before any assignment returns an empty
     * string, not null. This key name is final and stays fixed.
     */
    public static final String USER_ID_KEY = "user_id_key";
    /* 是否自动登录 */
    public static final String IS_AUTO_LOGIN_KEY = "is_auto_login";
    /* 设备IMEI */
    public static String imei = "";

    /**
     * 单点登录 RECORD_LOGIN_URL
     */
    public static final String RECORD_LOGIN_URL = "http://app-server.example:9999/control/recordLoginServlet";

    /**
     * 登录地址
     */
    public static final String LOGIN_URL = HOST + "Loginservice";
    /**
     * Differs from LOGIN_URL by a single extra s in the path, Loginsservice against Loginservice.
     * The two strings are unequal and name two separate endpoints.
     */
    public static final String USER_LOGINS_URL = HOST + "Loginsservice";

    //newlogin
    public static final String USER_NEWLOGIN_URL = HOSTNew + "/login";

    /**
     * HOSTNew + "/selectWeanByCfarm" leaves two slashes after control. SELECT_PIINGZHONG below
     * appends without a leading slash and gets one.
     */
    public static final String SELECT_FARROWNYCFARM_URL = HOSTNew+"/selectWeanByCfarm";

    /**
     * Uses the login/ sub-route, as SELECT_SELECTFENGONGSI and SELECT_SELECTPIANQU do.
     */
    public static final String SELECT_PIGFARM_URL = HOSTNew+"/login/selectPigfarm";

    /**
     * No leading slash, so the result ends in /control/selectBreed with a single slash.
     */
    public static final String SELECT_PIINGZHONG = HOSTNew+"selectBreed";

    public static final String SELECT_SELECTFENGONGSI = HOSTNew+"/login/selectfengongsi";

    public static final String SELECT_SELECTPIANQU = HOSTNew+"/login/selectPianqu";

    /**
     * Like SELECT_PIINGZHONG, appended without a slash, giving /control/selectEmbryo.
     */
    public static final String SELECT_TAICI = HOSTNew+"selectEmbryo";

    public static final String SEARCH_JISHI = HOSTNew+"selectInstanList";

    public static final String SELECT_WULIAOHISTORY = HOSTNew+"materialRecord";

    /**
     * The batch/ sub-route, again appended with a leading slash.
     */
    public static final String SELECT_ALLBATCH_URL = HOSTNew+"/batch/selectAllBatch";

    /**
     * 指标修改详情地址 addRouting_URL
     */
    public static final String addRouting_URL = HOST + "addRouting";
    /**
     * 查询 路由表字段 url
     */
    public static final String getRouting_URL = HOST + "getRouting";
    /**
     * 注册
     */
    public static final String REGISTER_URL = HOST + "RegisterServlet";
    /**
     * 忘记密码
     */
    public static final String FORGET_PASSWORD_URL = HOST + "PasswordServlet";


    /* 猪场id */
    public static String PK_PIG_FARM = "";
    /**
     * PK_PIG_FARM holds the current farm id as a mutable String. It reads as "" until some code
     * assigns it.
     */
    public static final String PK_PIG_FARM_KEY = "pk_pig_farm_key";

    /* 注册猪场存储键值 */
    public static String IS_REGISTER_PIGFARM = "";
    /**
     * IS_REGISTER_PIGFARM is a String, not a boolean, and starts empty. Any check on it has to
     * compare text.
     */
    public static final String REGISTER_PIGFARM_KEY = "register_pigfarm_key";

    /* 账号Role数据存储键值 */
    public static int ROLE = -1;
    /**
     * ROLE starts at -1, which equals none of the role codes below (101, 102, 201, 401, 501, 601
     * and 0). A role that was never assigned therefore matches no code.
     */
    public static final String ROLE_KEY = "role_key";
    /* 账号角色 */
    public static int ADMIN_ROLE = 101;
    /**
     * The role codes are non-final ints, so they are not constant expressions. They cannot be
     * switch case labels, and any code can reassign them at run time.
     */
    public static int NOMAL_ROLE = 102;
    public static int EXPERT_ROLE = 201;
    public static int VISITOR_ROLE = 401;
    public static int BZD_EXPERT_ROLE = 501;
    public static int YZ_OPERATOR_ROLE = 601;
    /**
     * BZD_LEADER_ROLE is 0, the only role code under 100. A freshly zeroed int compares equal to
     * it, while ROLE's default of -1 does not.
     */
    public static int BZD_LEADER_ROLE = 0;
    /* 账号 用户名 */
    public static String USER_NAME = "";
    /**
     * PIG_FARM_FLAG, PIG_FARMER_FLAG, INTRODUCE_FLAG, PHONE_FLAG and NIKE_NAME_FLAG take the
     * distinct values 1, 2, 3, 4 and 5. A new flag needs a value outside that set to stay
     * distinguishable.
     */
    public static final int PIG_FARM_FLAG = 1;
    public static final int PIG_FARMER_FLAG = 2;
    public static final int INTRODUCE_FLAG = 3;
    /**
     * Key name for USER_NAME, which is itself mutable and starts empty.
     */
    public static final String USER_NAME_KEY = "user_name_key";
    /* 账号 昵称 */
    public static String NIKE_NAME = "";
    public static final int NIKE_NAME_FLAG = 5;
    /**
     * NIKE_NAME and the lowercase nikename field below are separate fields. This key is
     * "nike_name_key", while nikename holds "nikename".
     */
    public static final String NIKE_NAME_KEY = "nike_name_key";
    /* 账号 手机号 */
    public static final int PHONE_FLAG = 4;
    /* 账号 头像地址 */
    public static String USER_ICON_URL = "";
    /**
     * USER_ICON_URL starts empty. USER_ICON below is a different, mutable field whose value is the
     * literal user_icon.
     */
    public static final String USER_ICON_URL_KEY = "user_icon_url_key";
    /* 账号 头像 */
    public static String USER_ICON = "user_icon";

    /* 用户信息存储键值 */
    public static String MAININTERFACE = "maininterface";
    /**
     * These user-info keys are non-final Strings whose values repeat their own field names; for
     * example, districtName holds "districtName". Because they are not final, an assignment
     * anywhere changes the key that every later reader uses, and none of them is inlined at
     * compile time.
     */
    public static String districtName = "districtName";
    public static String hzyz_user_id = "hzyz_user_id";
    public static String userNo = "userNo";
    public static String realname = "realname";
    public static String nikename = "nikename";
    public static String age = "age";
    public static String sex = "sex";
    public static String education = "education";
    public static String cardno = "cardno";
    public static String home_address = "home_address";
    public static String home_number = "home_number";
    public static String linkman = "linkman";
    public static String linkman_address = "linkman_address";
    public static String linkman_relation = "linkman_relation";
    /**
     * phone is a key string and has nothing to do with PHONE_FLAG, which is the int 4.
     */
    public static String phone = "phone";
    /**
     * role holds the text "role". It is unrelated to the int ROLE and to ROLE_KEY's value
     * "role_key".
     */
    public static String role = "role";

    /* 猪场列表URL:1 */
    public static final String PIG_FARM_SEARCH_URL = HOST + "SelectPigfarmServlet";
    /* 猪场信息修改URL:2 */
    public static final String PIG_FARM_UPDATE_URL = HOST + "UpdatePigfarmServlet";
    /* 注册猪场URL */
    public static final String REGISTERS_URL = HOST
            + "AddPigfarmInfoServlet";

    /* 猪位信息 */
    public static final String PIGPEN_INFORMATION_URL = HOST + "selectPigSumByPkPigFarm";

    /* 猪位详情 */
    public static final String MANAGE_DETAIL_URL = HOST + "selectPigCommodity";

    /* 猪只信息 */
    public static final String SOWN_INFORMATION_URL = HOST + "selectPigSow";

    /* 历史信息 */
    public static final String HISTORY_URL = HOST + "selectPigHistory";

    /**
     * 母猪详情地址:近期信息
     */
    public static final String SOWN_DETAIL_URL = HOST + "selectPigDetails";
    
    /**
     * 指标解读详情地址
     */
    public static final String GJZB_SEARCH_URL = HOST + "selectPigFarmindex";
    
    /**
     * 基础指标(关键指标)详情地址
     */
    public static final String SEARCH_GJZB = HOST + "selectKeyindex";

    /**
     * 生长指标(生产指标 SCZB)详情地址
     */
    public static final String SCZB_SEARCH_URL = HOST + "selectProductionSc";

    /**
     * 繁殖指标(母猪繁殖 MZFSC)详情地址
     */
    public static final String SEARCH_MZFSC = HOST + "selectProductive";
    /**
     * 配种分娩率(繁殖指标FML)详情地址
     */
    public static final String FML_SEARCH_URL = HOST + "SelectFML";
    /**
     * 产程产床(现在叫产房产床利用率)详情地址
     */
    public static final String SEARCH_PSY = HOST + "selectPsy";
    /**
     * 断奶窝数(现在是窝均断奶仔猪数 MSY)详情地址
     */
    public static final String SEARCH_MSY = HOST + "selectMsy";

    /* 员工列表 STAFF_SEARCH_URL */
    public static final String STAFF_SEARCH_URL = HOST + "SelectPer";

    /* 专家列表 */
    public static final String SPECIALIST_SEARCH_URL = HOST + "Selectexpert";

    /* 省 地址 */
    public static final String PROVINCE_SEARCH_URL = HOST + "ProvinceServlet";
    /* 市 地址 */
    public static final String CITY_SEARCH_URL = HOST + "CityServlet";
    /* 县 地址 */
    public static final String COUNTY_SEARCH_URL = HOST + "CountyServlet";

    /* 报警提醒 URL*/
    public static final String WARNREMIND_SEARCH_URL = HOST + "SelectYjtx";

    /* 报警提醒详情地址 */
    public static final String WARNREMIND_SEARCH_DETAIL_URL = HOST + "SelectsYjtx";
    /* 报警提醒异常条数地址 */
    public static final String WARNREMIND_SEARCH_COUNT_URL = HOST + "SelectYjtxServlets";
    /**
     * 报警定制地址
     */
    public static final String WARNING_CUSTOMIZTION_INFO = HOST + "SelectYjtxWarning";

    /**
     * 报警提醒严重A、中等B、轻微M条数地址
     */
    public static final String WARINGINFO_DETAILANDCOUNT = HOST + "SelectsYjtxsServlet";

    /* 猪位下猪列表 NPSDAY_REPORT_URL */
    public static final String NPSDAY_REPORT_URL = HOST + "/report/npsday_report";

    /* 盈利分析自动补全URL */
    public static final String PROFIT_AUTO_COMPLETE_URL = HOST + "SelectProfitsServlet";
    /* 盈利分析计算URL */
    public static final String PROFIT_COUNT_URL = HOST + "SelectProfitServlet";
    /* 对比 保存URL */
    public static final String PROFIT_SAVE_URL = HOST + "AddProfitServlet";


    /* 母猪信息 - 产房仔猪 TLJG_SEARCH_URL */
    public static final String TLJG_SEARCH_URL = HOST + "SelectTljgServlet";
    /* 母猪信息 - 仔猪全价饲料消耗 FZXNTJ_SEARCH_URL */
    public static final String FZXNTJ_SEARCH_URL = HOST + "SelectPzFzxnServlet";
    /* 母猪信息 - 母猪繁殖效能 MZFZ_SEARCH_URL */
    public static final String MZFZ_SEARCH_URL = HOST + "SelectFzxnServlet";
    /* 母猪信息 - 母猪状态 MZZT_SEARCH_URL */
    public static final String MZZT_SEARCH_URL = HOST + "SelectTtfb";
    /* 母猪信息 - 母猪状态详情 */
    public static final String MZZT_SEARCH_DETAIL_URL = HOST + "SelectsTtfb";
    /* 母猪信息 - 高峰仔猪全价饲料消耗*统计 GZZT_SEARCH_URL */
    public static final String GZZT_SEARCH_URL = HOST + "SelectGzfzxnServlet";
    /* 饲料生产 - 配种全期饲料消耗统计 PZQXTJ_SEARCH_URL */
    public static final String PZQXTJ_SEARCH_URL = HOST + "SelectPzPxServlet";
    /* 饲料生产 - 断奶仔猪哺乳母猪饲料消耗统计 DNPZL_SEARCH_URL */
    public static final String DNPZL_SEARCH_URL = HOST + "SelectDnPzServlet";
    /* 生产数据 - 产品生产历史详情地址 PRODUCT_COUNT_SEARCH_URL */
    public static final String PRODUCT_COUNT_SEARCH_URL = HOST + "SelectSctjServlet";
    /* 生产数据 - 产品销售历史详情地址 SALE_COUNT_SEARCH_URL */
    public static final String SALE_COUNT_SEARCH_URL = HOST + "SelectXstjServlet";

    /* 饲料消耗 */
    public static final String RCYC_SEARCH_URL = HOST + "SelectRjyc";
    /**
     * Feed-consumption lookups go on with LXTCZS, which, like RCYC, appends a servlet name
     * straight onto HOST.
     */
    public static final String LXTCZS_SEARCH_URL = HOST + "SelectLxtcServlet";
    /**
     * JSCL and JSCLS differ by one letter, SelectJscl against SelectsJscl. That is the same
     * Select/Selects pattern seen in WARNREMIND_SEARCH_URL and its detail URL.
     */
    public static final String JSCL_SEARCH_URL = HOST + "SelectJscl";
    public static final String JSCLS_SEARCH_URL = HOST + "SelectsJscl";

    /* 猪只动态 - 十八项预警信息 */
    public static final String YCJC_SEARCH_URL = HOST + "SelectYcjcServlet";

    /*存栏中猪*/
    public static final String SCRB_SEARCH_URL = HOST + "SelectScrbServlet";

    /* 猪只死亡 */
    public static final String DIE_INDAY_SEARCH_URL = HOST + "SelectSwrlServlet";
    /* 批次死亡 */
    public static final String BTHNO_DIE_SEARCH_URL = HOST + "SelectPcswServlet";
    /* 批次号 */
    public static final String BTH_SEARCH_URL = HOST + "SelectBthnoServlet";
    /* 猪位 */
    public static final String CLWZ_SEARCH_ALL_URL = HOST + "SelectPos";
    /**
     * Same SelectPos stem as CLWZ_SEARCH_ALL_URL with Sowno appended, which makes it a separate
     * endpoint string.
     */
    public static final String CLWZ_SEARCH_URL = HOST + "SelectPosSowno";


    /* 今日消息地址TODAY_VIEW_SEARCH_URL */
    public static final String TODAY_VIEW_SEARCH_URL = HOST + "SelectPignewsServlet";

    /* 流转类型地址 TRANSFERS_TYPE_URL */
    public static final String TRANSFERS_TYPE_URL = HOST + "TurngroupServlet";

    /* 流入批次号 */
    public static final String TRANSFERS_BTH_BY_TYPE_URL = HOST
            + "TurngrouptypeServlet";

    /* 流转库存管理 */
    public static final String TRANSFERS_SEARCH_BY_INBTH_URL = HOST
            + "SearchTurngroupByInbthServlet";
    /**
     * Paired with TRANSFERS_SEARCH_BY_INBTH_URL. The two paths differ only in Inbth against Otbth.
     * Splitting the concatenation over two lines still leaves a single constant expression.
     */
    public static final String TRANSFERS_SEARCH_BY_OTBTH_URL = HOST
            + "SearchTurngroupByOtbthServlet";

    /* 配种分娩率:角标3 地址*/
    public static final String PZFM_REPORT_URL = HOST + "/report/breed_breedfarrowrate";
    /* 配种母猪数量:角标3 地址 */
    public static final String PEIZHONGSHULIANG_REPORT_URL = HOST + "/report/peizhongshuliang_report";
    /* 断奶母猪日耗:角标3  地址*/
    public static final String WEEKLOSE_REPORT_URL = HOST + "/report/week_loss";
    /* 繁殖饲料耗用:角标2地址 */
    public static final String BREEDLOSE_REPORT_URL = HOST + "/report/breed_loss";
    /* 窝均断奶仔猪数:角标3 地址 */
    public static final String TLJG_REPORT_URL = HOST + "/report/tljg_report";
    /* 异常母猪精淘数:角标1 地址 */
    public static final String YICHANG_JINGCHAN_URL = HOST + "/report/yc_jcmz";
    /* 员工产量:角标4 */
    public static final String EMPLOYEE_PRODUCE_URL = HOST + "/report/breed_employeeproduce";
    /* 瘦肉率角标4、配种日志角标4、配种效绩高峰人数角标4 */
    public static final String PINZHONG_REPORT_URL = HOST + "/report/pizhong_report";
    /* 人员效绩角标4 和加料效绩角标4 和用工状态 */
    public static final String JX_PEIZHONG_URL = HOST + "/manpower/selectReportList";
    /* 产房仔猪成活:角标4 */
    public static final String FARROW_CFCH_URL = HOST + "/report/room_ilive";
    /* 胎次分布:角标4  */
    public static final String FARROW_TLPZ_URL = HOST + "/report/farrowtlpz_report";
    /* 分娩统计:角标4     */
    public static final String FARROW_COUNT_URL = HOST + "/report/farrowana_report";
    /* 分娩判定:角标2  */
    public static final String FARROW_DERTERMIN_URL = HOST + "/report/farrow_dertermin";


    /**
     * 后备种猪
     */
    /* 种猪流转 TRANSFER_SEARCH_URL */
    public static final String TRANSFER_SEARCH_URL = HOST + "SelectTransfer";

    /* 添加 */
    public static final String TRANSFER_ADD_URL = HOST + "AddTransfer";
    /* 删除 */
    public static final String TRANSFER_DELE_URL = HOST + "DeleteTransfer";
    /* 修改 */
    public static final String TRANSFER_EDIT_URL = HOST + "UpdateTransfer";

    /**
     * 档案管理
     */
    /* 查 */
    public static final String PIGARCHIVES_SEARCH_URL = HOST + "SelectArchives";
    /* 增 */
    public static final String PIGARCHIVES_ADD_URL = HOST + "AddArchives";
    /**
     * Differs from PIGARCHIVES_ADD_URL only in letter case, addArchives against AddArchives. The
     * strings are unequal, so each constant targets exactly the path it spells.
     */
    public static final String ADD_ARCHIVES = HOST + "addArchives";
    /* 删 */
    public static final String PIGARCHIVES_DELE_URL = HOST + "DeleteArchives";
    /* 改 - 包含启用 */
    public static final String PIGARCHIVES_EDIT_URL = HOST
            + "UpdateArchives";
    /* 查 */
    public static final String PIGARCHIVES_MANAGE_URL = HOST + "selectByPigSum";
    /* 档案历史 */
    public static final String BOARHISTORY_URL = HOST + "SelectArchivesls";


    /**
     * 猪场管理
     */
    /* 查 */
    public static final String PIG_PRICE_SEARCH_URL = HOST + "SelectPigrallyServlet";
    /* 增 */
    public static final String INTRODUCTION_PIG_ADD_URL = HOST + "AddAttractpigServlet";
    /* 删 */
    public static final String INTRODUCTION_PIG_DELE_URL = HOST + "DeleteAttractpigServlet";
    /* 改 - 包含启用 */
    public static final String INTRODUCTION_PIG_EDIT_URL = HOST + "UpdateAttractpigServlet";
    /* 查 */
    public static final String INTRODUCTION_PIG_SEARCH_URL = HOST + "SelectAttractpigServlet";

    /* 查 */
    public static final String PIG_SCHOOL_SEARCH_URL = HOST + "SelectPigschoolServlet";
    /* 查 */
    public static final String INTRODUCTION_STRAN_URL = HOST + "StranServlet";
    /* 查 */
    public static final String PIGSTATE_URL = HOST + "SelectPigStateServlet";
    /* 添加猪舍类型 */
    public static final String ADD_PIGPEN_TYPE_URL = HOST + "AddPigpenTypeServlet";
    /* 添加猪舍 */
    public static final String ADD_PIGPEN_URL = HOST + "AddPigpenServlet";
    /* 增 */
    public static final String SELL_PIG_ADD_URL = HOST + "AddSellpigServlet";
    /* 删 */
    public static final String SELL_PIG_DELE_URL = HOST + "DeleteSellpigServlet";
    /* 改 - 包含启用 */
    public static final String SELL_PIG_EDIT_URL = HOST + "UpdateSellpigServlet";
    /* 查 */
    public static final String SELL_PIG_SEARCH_URL = HOST + "SelectSellpigServlet";
    /* 增 */
    public static final String BUY_PIG_ADD_URL = HOST + "AddBuypigServlet";
    /* 删 */
    public static final String BUY_PIG_DELE_URL = HOST + "DeleteBuypigServlet";
    /* 改 - 包含启用 */
    public static final String BUY_PIG_EDIT_URL = HOST + "UpdateBuypigServlet";
    /* 查 */
    public static final String BUY_PIG_SEARCH_URL = HOST + "SelectBuypigServlet";
    /* 删除猪舍类型 */
    public static final String DELETE_PIGPEN_TYPE_URL = HOST + "DeletePigpenTypeServlet";
    /* 删除 猪舍 */
    public static final String DELETE_PIGPEN_URL = HOST + "DeletePigpenServlet";
    /* 改 - 包含启用 */
    public static final String UPDATE_PIGPEN_TYPE_URL = HOST + "UpdatePigpenTypeServlet";
    /* 编辑 修改猪舍*/
    public static final String UPDATE_PIGPEN_URL = HOST + "UpdatePigpenServlet";
    /* 查询猪舍类型 */
    public static final String SELECT_PIGPEN_TYPE_URL = HOST + "SelectPigpenServlet";


    /**
     * 批次管理
     */
    /* 增 */
    public static final String BATCHARCHIVES_ADD_URL = HOST + "AddBatch";
    /* 删 */
    public static final String BATCHARCHIVES_DELE_URL = HOST + "DeleteBatch";
    /* 改 - 包含启用 */
    public static final String BATCHARCHIVES_EDIT_URL = HOST + "UpdateBatch";
    /* 查 */
    public static final String BATCHARCHIVES_SEARCH_URL = HOST + "SelectBatch";
    /* 查 */
    public static final String BATCHARCHIVES_MANAGE_URL = HOST + "selectByPigBatchSum";

    /**
     * 批次群记录管理
     */
    /* 增 */
    public static final String BATCHED_SAVE_URL = HOST + "BatchSaveService";
    /* 查 */
    public static final String BATCHED_BREEDING_URL = HOST + "BatchSelectService";
    /* 查 */
    public static final String BATCHED_PIGSTATE_URL = HOST + "SelectPigStatePzServlet";
    /* 增 */
    public static final String BATCHED_SALEADD_URL = HOST + "/batchSale/addBatchSale";
    /* 查 */
    public static final String BATCHED_SALESELECT_URL = HOST + "/batchSale/searchcfarm";
    /* 增 */
    public static final String BATCHED_ZHUANSHESAVE_URL = HOST + "/transfer/tfPig";
    /* 查 */
    public static final String BATCHED_ZHUANSHECHECK_URL = HOST + "/transfer/searchPig";

    /**
     * 育肥结算
     */
    public static final String BATCH_END_URL = HOST + "updatePDBatch";


    /**
     * 配种信息
     */
    /* 增 */
    public static final String BREEDING_ADD_URL = HOST + "Addservice";
    /* 删 */
    public static final String BREEDING_DELE_URL = HOST + "Deleteservice";
    /* 改 - 包含启用 */
    public static final String BREEDING_EDIT_URL = HOST + "Updateservice";
    /* 查 */
    public static final String BREEDING_SEARCH_URL = HOST + "Selectservice";
    /* 通过关键字查询配种记录 */
    public static final String BREEDING_SEARCH_BY_KEY_URL = HOST + "Addservice";

    /**
     * 妊娠信息
     */
    /* 增 */
    public static final String PREGNANCY_ADD_URL = HOST + "Addpregnancy";
    /* 删 */
    public static final String PREGNANCY_DELE_URL = HOST + "Deletepregnancy";
    /* 改 - 包含启用 */
    public static final String PREGNANCY_EDIT_URL = HOST + "Updatepregnancy";
    /* 查 */
    public static final String PREGNANCY_SEARCH_URL = HOST + "Selectpregnancy";

    /**
     * 分娩信息
     */
    /* 增 */
    public static final String FARROW_ADD_URL = HOST + "AddFarrow";
    /* 删 */
    public static final String FARROW_DELE_URL = HOST + "DeleteFarrow";
    /* 改 - 包含启用 */
    public static final String FARROW_EDIT_URL = HOST + "UpdateFarrow";
    /* 查 */
    public static final String FARROW_SEARCH_URL = HOST + "SelectFarrow";
    /* 查询产房批次号 */
    public static final String FARROW_BTHNO_URL = HOST + "pdBatch";

    /**
     * 哺育信息
     */
    /* 增 */
    public static final String WEAN_ADD_URL = HOST + "AddWean";
    /* 删 */
    public static final String WEAN_DELE_URL = HOST + "DeleteWean";
    /* 改 - 包含启用 */
    public static final String WEAN_EDIT_URL = HOST + "UpdateWean";
    /* 查 */
    public static final String WEAN_SEARCH_URL = HOST + "SelectWean";

    /**
     * 销售信息
     */
    /* 增 */
    public static final String SALE_ADD_URL = HOST + "AddOrder";
    /* 删 */
    public static final String SALE_DELE_URL = HOST + "DeleteOrder";
    /* 改 */
    public static final String SALE_EDIT_URL = HOST + "UpdateOrder";
    /* 查 */
    public static final String SALE_SEARCH_URL = HOST + "SelectOrder";
    /* 销售批次号 */
    public static final String SALE_BTHNO_URL = HOST + "selectPDBatch";

    /* 饲养记录 */
    /*获取配种状态*/
    public static final String FETED_BYPE_URL = HOST + "SInvbaelectsdocServlet";
    /*饲养记录*/
    public static final String FEEDING_ADD_URL = HOST + "AddSwrecfeedServlet";
    /* 删 */
    public static final String FEEDING_DELE_URL = HOST + "DeleteSwrecfeedServlet";
    /* 改 - 包含启用 */
    public static final String FEEDING_EDIT_URL = HOST + "UpdateSwrecfeedServlet";
    /* 查 */
    public static final String FEEDING_SEARCH_URL = HOST + "SelectSwrecfeedServlet";
    /*获取饲料大类*/
    public static final String FEED_BTYPE_URL = HOST + "SelectInvbasdocServlet";
    /*获取饲料小类*/
    public static final String FEED_STYPE_URL = HOST + "SelectInvbasdocsServlet";

    /* 采购 */
    /* 增 */
    public static final String PURCHASE_ADD_URL = HOST + "AddSlpurchasServlet";
    /* 删 */
    public static final String PURCHASE_DELE_URL = HOST + "DeleteSlpurchasServlet";
    /* 改 - 包含启用 */
    public static final String PURCHASE_EDIT_URL = HOST + "UpdateSlpurchasServlet";
    /* 查 */
    public static final String PURCHASE_SEARCH_URL = HOST + "SelectSlpurchasServlet";

    /* 饲料档案 */
    /* 增 */
    public static final String FEED_ARCHIVES_ADD_URL = HOST + "AddSlarchivesServlet";
    /* 删 */
    public static final String FEED_ARCHIVES_DELE_URL = HOST + "DeleteSlarchivesServlet";
    /* 改 - 包含启用 */
    public static final String FEED_ARCHIVES_EDIT_URL = HOST + "UpdateSlarchivesServlet";
    /* 查 */
    public static final String FEED_ARCHIVES_SEARCH_URL = HOST + "SelectSlarchivesServlet";

    /* 贷款 */
    public static final String LOAN_SEARCH_URL = HOST + "Selectloan";
    /**
     * The loan constants share the Selectloan stem: Selectloan for the list, Selectloans for
     * detail and Selectloanrecord for history, with Addloanrecord for applying.
     */
    public static final String LOAN_SEARCH_DETAIL_URL = HOST + "Selectloans";
    public static final String LOAN_SEARCH_HISTORY_URL = HOST + "Selectloanrecord";
    public static final String LOAN_APPLY_URL = HOST + "Addloanrecord";

    /* 专家咨询 */
    /* 删除收藏 */
    public static final String DELETE_COLLECT = IP2 + "deleteExpertCollect.do";
    /* 查询专家详情 */
    public static final String GET_EXPERT_DETAIL = IP2 + "getExpertDetail.do";
    /* 查看收藏 */
    public static final String SHOW_COLLECT = IP2 + "loadExpertCollect.do";
    /* 保存收藏 */
    public static final String SAVE_EXPERT = IP2 + "saveExpertCollect.do";
    /* 查询专家列表 */
    public static final String GET_EXPERT_LIST = IP2 + "getExpertList.do";
    /* 查询部门列表 */
    public static final String GET_DEPARTMENT_LIST = IP2 + "getDepartmentList.do";
    /* 查询地区列表 */
    public static final String GET_AREALIST = IP2 + "getAreaList.do";
    /* 获取专家咨询列表 */
    public static final String GET_CONSULT_LIST = IP2 + "getConsultList.do";
    /* 保存提问 */
    public static final String SAVE_CONSULT = IP2 + "saveConsult.do";
    /* 获取提问详情 */
    public static final String GET_CONSULT_DETAILS = IP2 + "getConsultDetails.do";
    /* 获取用户咨询列表 */
    public static final String GET_USER_CONSULT_LIST = IP2 + "getUserConsultList.do";
    /**
     * Detail counterpart of GET_USER_CONSULT_LIST, also built on IP2 with a .do suffix.
     */
    public static final String GET_USER_CONSULT_DETAIL = IP2 + "getUserConsultDetails.do";
    /* 保存专家的咨询信息 */
    public static final String SAVE_EXPERT_CONSULT = IP2 + "saveExpertConsult.do";


    /**
     * 账号相关
     */
    //账号注册
    public static final String USER_REGISTER_URL = HOST + "addRegisterSave";
    /* 账号解冻 */
    public static final String VERSION_CLOSE_URL = HOST + "AddFrozenServlet";
    /* 验证码 */
    public static final String SEND_SMS_URL = HOST + "MessagingServlet";
    /* 推荐人 */
    public static final String RECOMMENDER_SEARCH_URL = HOST + "promoters";
    /* 个人信息编辑 */
    public static final String PERSONAL_EDIT_URL = HOST + "UpdatePersonal";
    /* 意见反馈 */
    public static final String Feedback_URL = HOST + "OpinionServlet";
    /* 密码修改 */
    public static final String MODIFY_PASSWORD_URL = HOST + "UpdatePasswordServlet";
    /* 保存预警设置 */
    public static final String SAVE_WARNING_URL = HOST + "UpdateYjtxyjtx";
    /* 保存工作提醒设置 */
    public static final String SAVE_WORK_URL = HOST + "UpdateYjtxgztx";
    /* 功能定制 */
    public static final String FUNTIONCUSTOMIZATION_SEARCH_URL = HOST + "SelectOrgServlet";
    /**
     * Save counterpart of FUNTIONCUSTOMIZATION_SEARCH_URL; in the servlet name, Select becomes
     * Update.
     */
    public static final String FUNTIONCUSTOMIZATION_SAVE_URL = HOST + "UpdateOrgServlet";
    /* 图片上传 */
    public static final String PIC_UPLOAD_URL = HOST + "FileImageUploadServlet";
    /* 加载修改记录 */
    public static final String SEARCHRECORD_URL = HOST + "loadUpdate";

 /* 资料库/疾病管理/病例剖检 */
    public static final String DIELIMT_ADD_URL = HOST + "AddDielimt";
    /**
     * Case-record endpoints follow the Add/Delete/Update/Select prefix pattern on the Dielimt
     * stem.
     */
    public static final String DIELIMT_DELE_URL = HOST + "DeleteDielimt";
    public static final String DIELIMT_EDIT_URL = HOST + "UpdateDielimt";
    public static final String DIELIMT_SEARCH_URL = HOST + "SelectDielimt";
    /**
     * Resolves to the same string as DIELIMT_SEARCH_URL. They are still two constants, so editing
     * one does not change the other.
     */
    public static final String DIELIMT_ABORT_SEARCH_URL = HOST + "SelectDielimt";

    /* 免疫记录 */
    public static final String IMMUNE_ADD_URL = HOST + "AddMianyijiluServlet";
    public static final String IMMUNE_DELE_URL = HOST + "DeleteMianyijiluServlet";
    public static final String IMMUNE_SEARCH_URL = HOST + "SelectMianyijiluServlet";
    /* 免疫猪只类型 */
    public static final String IMMUNE_PIGTYPE_URL = HOST + "SelectpenvtpeServlet";

    /* 保健记录 */
    public static final String HEALTHCARE_ADD_URL = HOST + "AddBaojianjiluServlet";
    /**
     * Healthcare endpoints use the Baojianjilu stem, parallel to the Mianyijilu stem of the immune
     * records above.
     */
    public static final String HEALTHCARE_DELE_URL = HOST
            + "DeleteBaojianjiluServlet";

    /**
     * Split across two lines, but still one constant expression that is inlined into readers.
     */
    public static final String HEALTHCARE_SEARCH_URL = HOST
            + "SelectBaojianjiluServlet";
    /* 免疫记录疫苗检索 */
    public static final String IMMUNE_SEARCH_TYPE_URL = HOST + "SelectvtpeServlet";
    /* 免疫记录批次检索 */
    public static final String IMMUNE_SEARCH_SCRNO_URL = HOST + "SelectvtpebjmyServlet";

    /* 保健记录详情 */
    public static final String HEALTHCARE_SEARCH_DETAIL_URL = HOST
            + "SelectMianyiBaojianmxServlet";

    /* 保健记录批次检索 */
    public static final String HEALTHCARE_SEARCH_SCRNO_URL = HOST + "SelectBaojianfanganServlet";

    /* 免疫报健计划 */
    public static final String IMMUNE_SEARCH_DETAIL_URL = HOST
            + "SelectMianyiBaojianmxServlet";

    /* 调群记录 */
    public static final String TRANSFERS_ADD_URL = HOST + "AddTurngroup";
    public static final String TRANSFERS_DELE_URL = HOST + "DeleteTurngroup";
    public static final String TRANSFERS_EDIT_URL = HOST + "UpdateTurngroup";
    /**
     * Turngroup stem with the usual four prefixes. This one is split over two lines but is still a
     * single compile-time constant.
     */
    public static final String TRANSFERS_SEARCH_URL = HOST
            + "SelectTurngroup";

    /* 精液检测 */
    public static final String SEMEN_ADD_URL = HOST + "Addchecksemen";
    /**
     * Semen checks put a lowercase checksemen stem after capitalized Add, Delete, Update and
     * Select prefixes.
     */
    public static final String SEMEN_DELE_URL = HOST
            + "Deletechecksemen";
    public static final String SEMEN_EDIT_URL = HOST + "Updatechecksemen";
    public static final String SEMEN_SEARCH_URL = HOST
            + "Selectchecksemen";
    /* 精液疲弱畸形情况 */
    public static final String JYMX_SEARCH_URL = HOST + "SelectScmx";
    /* 猪只淘汰 */
    public static final String DIELIMT_REASON_SEARCH_URL = HOST + "SelectDielimtReasons";
    /**
     * VtypeStateDielimt does not follow the Select prefix used by DIELIMT_REASON_SEARCH_URL.
     */
    public static final String TYPE_SATE_URL = HOST + "VtypeStateDielimt";


    /* 物料收购 */
    public static final String WLACQUISITION_SEARCH_URL = HOST + "SelectWlacquisitionServlet";

    /* 添加 */
    public static final String WLACQUISITION_ADD_URL = HOST + "AddWlacquisitionServlet";
    /* 删除 */
    public static final String WLACQUISITION_DELE_URL = HOST + "DeleteWlacquisitionServlet";
    /* 修改 */
    public static final String WLACQUISITION_EDIT_URL = HOST + "UpdateWlacquisitionServlet";
    /* 下拉 */
    public static final String WLACQUISITION_SEARCH_MATNM_URL = HOST + "SelectSlarchivesnameServlet";
    /* 下拉 */
    public static final String WLACQUISITION_SEARCH_UNIT_URL = HOST + "SlarchivesnameunitServlet";

    /* 猪舍列表 */
    public static final String FARM_LIST_URL = HOST + "/developPigpen/selectPigpenList";
    /* 猪舍档案 */
    public static final String MIANYI_TYPE_SELECT = HOST + "/developPigpen/searchPigType";
    //删除猪舍
    public static final String FARM_DELETE_URL = HOST + "/developPigpen/deletePigpen";
    //存栏自动选择
    public static final String LANSHE_DIAOCHA = HOST + "/developPigpen/searchpigpen";
    /**
     * Shares the developPigpen route with LANSHE_DIAOCHA. Every developPigpen constant is HOST
     * plus a leading slash, which gives /control//developPigpen/....
     */
    public static final String LANSHE_CHAXUN = HOST + "/developPigpen/selectPigbedList";
    //全场盘点
    public static final String SIWEI_TYPE_SELECT = HOST + "/developPigpen/searchgrowthstage";
    public static final String TAILINGTYPE_LIST_URL = HOST + "/developPigpen/searchpParity";
    //盘点结束
    public static final String FARM_ZHUCHANG_SELECT = HOST + "/developPigpen/selecttableList";
    //厂区梯度入口
    public static final String FARM_GAIKUANG_ADD = HOST + "/developPigpen/init";
    //添加和编辑entry
    public static final String FARM_GAIKUANG_EDIT = HOST + "/developPigpen/updateinit";
    /**
     * The _ADD and _EDIT constants in each of these pairs hold identical strings; both of these
     * point at environmentInserach. Any difference between adding and editing lies in what the
     * caller sends, not in the URL.
     */
    public static final String FARM_HUANGJING_ADD = HOST + "/developPigpen/environmentInserach";
    public static final String FARM_HUANGJING_EDIT = HOST + "/developPigpen/environmentInserach";
    /**
     * Immune survey pair; both constants point at immuneInsearch.
     */
    public static final String FARM_MIANYI_ADD = HOST + "/developPigpen/immuneInsearch";
    public static final String FARM_MIANYI_EDIT = HOST + "/developPigpen/immuneInsearch";
    /**
     * Pen survey pair; both constants point at pigpenInserach.
     */
    public static final String FARM_SHELANDIAOCHA_ADD = HOST + "/developPigpen/pigpenInserach";
    public static final String FARM_SHELANDIAOCHA_EDIT = HOST + "/developPigpen/pigpenInserach";
    /**
     * Production count pair; both constants point at countproduce.
     */
    public static final String FARM_SHENGCHANG_ADD = HOST + "/developPigpen/countproduce";
    public static final String FARM_SHENGCHANG_EDIT = HOST + "/developPigpen/countproduce";
    /**
     * Feeding pair; both constants point at recfeedInsearch.
     */
    public static final String FARM_SIWEI_ADD = HOST + "/developPigpen/recfeedInsearch";
    public static final String FARM_SIWEI_EDIT = HOST + "/developPigpen/recfeedInsearch";

//育仔
    public static final String TAILING_ADD_URL = HOST + "/developPigpen/ageInserach";
    /**
     * The rearing endpoints also sit under developPigpen rather than on a route of their own.
     */
    public static final String TAILING_ITEM_URL = HOST + "/developPigpen/searchTailinbyType";
    public static final String TAILING_LIST_URL = HOST + "/developPigpen/searchTailinRecord";
    public static final String TAILING_LISTITEM_URL = HOST + "/developPigpen/searchAgeupdate";


    //查询提醒的数量
    public static final String TX_YJ_URL = HOST + "/remindWarn/init";
    //查询提醒详情
    public static final String TX_DETAIL_URL = HOST + "/remindWarn/selectRemindList";
    //查询报警预警
    public static final String YJ_DETAIL_URL = HOST + "/remindWarn/selectWarnList";
    //更新报警提醒处理状态
    public static final String STOCK_HANDLE_URL = HOST + "/remindWarn/updateWarnHandle";
    //设置报警参数初始化
    public static final String YJCS_INIT_URL = HOST + "baseParam/init";
    //修改提醒详情
    public static final String YJCS_UPDATE_URL = HOST + "baseParam/updateRemindWarn";

    //生产报表初始化时间
    public static final String SCJB_INITDATE_URL = HOST + "dayReport/init";
    //生产报表保存
    public static final String SCJB_SAVE_URL = HOST + "/dayReport/addReviewInfo";

    /**
     * The not-reviewed and reviewed lists use selectNotReview and selectReview, and
     * SCJB_SELECTSHOW_URL uses selectReviewInfo. All three carry a leading slash after HOST.
     */
    public static final String SCJB_WEISHENGHE_URL = HOST + "/dayReport/selectNotReview";
    public static final String SCJB_YISHENGHE_URL = HOST + "/dayReport/selectReview";
    public static final String SCJB_SELECTSHOW_URL = HOST + "/dayReport/selectReviewInfo";
    /**
     * These seed endpoints are appended to HOST without a slash, so they resolve to
     * /control/selectListSeed and similar paths.
     */
    public static final String HOUBEIBTH_SEARCH_URL = HOST + "selectListSeed";
    public static final String HOUBEILIUZHONG_ADD_URL = HOST + "addSeed";
    public static final String HOUBEILIUZHONG_DEL_URL = HOST + "deleteSeedRecord";
    public static final String HOUBEILIUZHONG_SHOW_URL = HOST + "pageSeed";
    //合作养殖
    public static final String getBatchArchives_URL = HOST + "getBatchArchives";
    public static final String getBatchNoList_URL = HOST + "getBatchNoList";
    public static final String getHzyzPigpenIno_URL = HOST + "getHzyzPigpenIno";
    public static final String getHzyzSale_URL = HOST + "getHzyzSale";
    public static final String getHzyzUserIno_URL = HOST + "getHzyzUserIno";


    //绩效管理
    public static final String WORKLISTDATA_SELECT = HOST + "/worklist/init";
    //添加计划  计划名称
    public static final String PLANMANAGE_SEARCH_URL = HOST + "projMange/init";
    //添加计划  参数
    public static final String PLANMANAGE_ADD_URL = HOST + "projMange/updateParam";
    //周计划
    public static final String PLANWEEK_SELECT_LIST = HOST + "projMange/enter/selWeekList";
    /**
     * Weekly plan paths under projMange/enter follow sel, init and upd prefixes, and the monthly
     * ones below mirror them.
     */
    public static final String PLANWEEK_INIT_URL = HOST + "projMange/enter/initWeek";
    public static final String PLANWEEK_ADD_URL = HOST + "projMange/enter/updWeek";
    //月计划
    public static final String PLANMONTH_LIST_URL = HOST + "projMange/enter/selMonthList";
    /**
     * Monthly counterpart of PLANWEEK_INIT_URL; only Week becomes Month in the path.
     */
    public static final String PLANMONTH_ADD_INIT = HOST + "projMange/enter/initMonth";
    public static final String PLANMONTH_ADD_UPDATE = HOST + "projMange/enter/updMonth";
    //计划审核
    public static final String PLANWEEK_PASS_URL = HOST + "projMange/enter/updWeekRew";
    /**
     * The review endpoints add Rew to the weekly and monthly update paths, giving updWeekRew and
     * updMonthRew.
     */
    public static final String PLANMONTH_PASS_URL = HOST + "projMange/enter/updMonthRew";
    //计划报表
    public static final String PLANWEEK_REPORT_URL = HOST + "/projMange/report/reportWeek";
    /**
     * The report paths begin with a slash, unlike the enter/ paths above, which gives
     * /control//projMange/report/....
     */
    public static final String PLANMONTH_REPORT_URL = HOST + "/projMange/report/reportMonth";

    //猪只免疫计划
    public static final String IMMUNE_PLAN_SEARCH_URL = HOST + "/immuneService/selectAllImmune";
    /**
     * Most immuneService paths start with a slash. IMMUNE_VACCIN_SEARCH_URL does not, so it gets a
     * single slash after control.
     */
    public static final String IMMUNE_PLAN_ADD_URL = HOST + "/immuneService/addImmune";
    public static final String IMMUNE_DELETE__URL = HOST + "/immuneService/delRecordList";
    public static final String IMMUNE_UPDATE__URL = HOST + "/immuneService/updateRecord";
    /**
     * IMMUNE_UPDATE_SAVE_URL and IMMUNE_UPDATE__URL point at different paths, updateImmune and
     * updateRecord.
     */
    public static final String IMMUNE_UPDATE_SAVE_URL = HOST + "/immuneService/updateImmune";
    //疫苗列表
    public static final String IMMUNE_VACCIN_LIAT_URL = HOST + "/immuneService/selectVaccinList";
    //疫苗搜索
    public static final String IMMUNE_VACCIN_SEARCH_URL = HOST + "immuneService/selectAllCaccin";

    //猪只免疫
    public static final String IMMUNE_ADD__URL = HOST + "/immuneService/addRecord";
    public static final String IMMUNE_SERCH__URL = HOST + "/immuneService/selectRecordList";
    public static final String IMMUNE_SEARCHVERO__URL = HOST + "/immuneService/selectVaccinById";
//   免疫计划
    public static final String IMMUNE_ADD_URL_NEW = HOST + "immunePlanService/addImmune";
    /**
     * The _NEW constants use the immunePlanService route. IMMUNE_EDIT_SEARCH_URL uses
     * immuneService with the same selectImmuneList path, so the two are distinct endpoints despite
     * the shared tail.
     */
    public static final String IMMUNE_EDIT_SEARCH_URL_NEW =  HOST + "immunePlanService/selectImmuneList";
    public static final String IMMUNE_EDIT_URL_NEW =  HOST + "immunePlanService/updateImmune";
    public static final String IMMUNE_EDIT_SEARCH_URL =  HOST + "immuneService/selectImmuneList";
    /**
     * Delete on the immunePlanService route. There is no leading slash, so a single slash follows
     * control.
     */
    public static final String IMMUNE_EDIT_DELETE_URL =  HOST + "immunePlanService/delImmunePlan";
//猪场
    public static final String IMMUNE_CFARM_SELECT_URL =  HOST+"immuneService/selectPigPenList";

//运营报告
    public static final String SALEREPORT_TOTAL_URL = HOST + "/Salereport/total";
    /**
     * Apart from SALEREPORT_TOTAL_URL's total, each operating-report query sits under /Salereport
     * as selectReport plus a suffix.
     */
    public static final String SALEREPORT_ZZ_URL = HOST + "/Salereport/selectReportZZ";
    public static final String SALEREPORT_YF_URL = HOST + "/Salereport/selectReportYF";
    public static final String SALEREPORT_TTMZ_URL = HOST + "/Salereport/selectReportTTMZ";
    /**
     * RE and TC extend the TTMZ path with the suffixes Re and TC.
     */
    public static final String SALEREPORT_RE_URL = HOST + "/Salereport/selectReportTTMZRe";
    public static final String SALEREPORT_TC_URL = HOST + "/Salereport/selectReportTTMZTC";
    public static final String SALEREPORT_BAOYU_URL = HOST + "/Salereport/selectReportBYandBR";

    /**
     * IP plus "/control/" spells out the same prefix as HOST, so this matches HOST +
     * "selectAbnormal" but is built on its own. Changing HOST alone would not move it, and IP has
     * to be kept in step.
     */
    public static final String SWNO_YC_URL = IP + "/control/selectAbnormal";

    public static final String TAICHAN_ZONGZAI_URL = IP + "/control/selectBirthsTotal";//胎产总栽
    /**
     * IP plus "/control//" leaves two slashes before downbasedata. Most IP-based constants below
     * repeat this prefix.
     */
    public static final String OFFLINE_DOWNLOAD_BASEDATA = IP + "/control//downbasedata";


    public static final String BOAR_ABLEINIT_URL = IP + "/control//boarbale/selectBoar";//制单初始化
    public static final String BOAR_ABLEINIT_product_URL = IP + "/control//boarbale/selectProductBoarGrade";//适应分级
    public static final String BOAR_ABLEINIT_URL_ONE = IP + "/control//boarbale/selectBoarDetail";//制单初始化详情
    public static final String BOAR_SEMENQUALITY_URL = IP + "/control//boarbale/selectBoarSemenquality";//精子质量

    /**
     * The health-plan constants all sit under /control//healthplan/ and use snake_case paths
     * ending in _select, _add, _delete or _update.
     */
    public static final String BJPlanBJType = IP + "/control//healthplan/basedata_select";//保健类型
    /**
     * Resolves to the same drugs_select path as YAOPINCHAXUN further down.
     */
    public static final String BJPlanYAOType = IP + "/control//healthplan/drugs_select";//保健药品/
    public static final String BJPLANADD = IP + "/control//healthplan/healthplan_add";//保健计划添加
    public static final String BJPLANSELECT = IP + "/control//healthplan/healthplan_select";//保健计划查询
    public static final String BJPLANDELETE = IP + "/control//healthplan/healthplan_delete";//保健计划删除
    public static final String BJPIGSELECT = IP + "/control//healthplan/pigcode_select";//添加保健记录时候的猪ID


    public static final String BJRECORDADD = IP + "/control//healthplan/healthrecord_add";//保健记录添加
    public static final String BJRECORDUPDATE = IP + "/control//healthplan/healthrecord_update";//保健记录修改
    /**
     * BJRECORDPLANRECORDEDIT and BJRECORDPLANRECORDSELECTBOAR both resolve to healthrecord_select.
     * They are separate constants with equal values.
     */
    public static final String BJRECORDPLANRECORDEDIT = IP + "/control//healthplan/healthrecord_select";//保健记录修改查询
    /**
     * The batch query, healthrecordbatch_select, differs from the per-pig query only by the batch
     * segment.
     */
    public static final String BJRECORDPLANRECORDSELECT = IP + "/control//healthplan/healthrecordbatch_select";//保健记录查询批次
    public static final String BJRECORDPLANRECORDSELECTBOAR = IP + "/control//healthplan/healthrecord_select";//保健记录查询猪
    public static final String BJRECORDPLANRECORDDELETE = IP + "/control//healthplan/healthrecord_delete";//保健记录删除

    //药品计划
    public static final String YAOPINCHAXUN = IP + "/control//healthplan/drugs_select";//查询计划
    public static final String YAOPINNEWADD = IP + "/control//healthplan/drugs_add";//计划添加
    public static final String YAOPINNEWDELETE = IP + "/control//healthplan/drugs_delete";//计划删除
   //健康保健药品和标准
    public static final String HEALTHBJYAOTYPE = IP + "/control//healthplan/healthdrug_select";//保健药品查询
    public static final String HEALTHBJTYPE = IP + "/control//healthplan/healthtype_select";//保健类型查询

    //背标
    public static final String BEIBIAO_INIT_URL=IP + "/control//backfat/init";//背标初始化
    /**
     * The backfat routes sit under /control//backfat/ with camelCase method names.
     */
    public static final String BEIBIAO_ADD_URL=IP + "/control//backfat/addBackFat";//背标添加
    public static final String BEIBIAO_EDIT_URL=IP + "/control//backfat/updateBackFatRecord";//背标修改
    public static final String BEIBIAO_DELE_URL=IP + "/control//backfat/deleteBackFatRecord";//背标删除
    public static final String BEIBIAO_SHOW_URL=IP + "/control//backfat/selectBackFatList";//背标查询
    /**
     * Holds the same deleteBackFatRecord path as BEIBIAO_DELE_URL.
     */
    public static final String BACKFAT_DELETE_URL=IP + "/control//backfat/deleteBackFatRecord";
    public static final String BACKFAT_GETINITTYPE_URL=IP + "/control//backfat/getInitType";
    public static final String BACKFAT_REPORT_URL=IP + "/control//backfat/selectReportList";//背标报表

    //微信推送
    public static final String App_weixinpush = HOST + "wxpushController/wxpush";
    /**
     * The push endpoints mix forms. wxpush, wxpush_nowork_month and wxpush_online_complete are
     * appended straight onto HOST, while APP_WEIXINPUSH_MONTH adds a leading slash.
     */
    public static final String App_weixinpush102 = HOST + "wxpushController/wxpush_nowork_month";
    public static final String App_weixinpush103 = HOST + "wxpushController/wxpush_online_complete";
    public static final String APP_WEIXINPUSH_MONTH = HOST + "/wxpushController/wxpushmonth";
    public static final String APP_WEIXINPUSH_WEEK_SHENGC = HOST + "wxpushController/wxpush_dacheng_week";

    //猪场信息
    public static final String FARM_ADDRESS_URL=IP + "/control//selectpigfarminfo";//猪场地址查询
    /**
     * Update counterpart of FARM_ADDRESS_URL; selectpigfarminfo becomes updatepigfarminfo.
     */
    public static final String UPDATE_FARMADDRESS_URL=IP + "/control//updatepigfarminfo";//猪场地址修改



//认证方面的接口
    /**查询角标**/
    //关键指标小点的圆圈
    public static final String GJ_114_URL_ONE= IP + "/control//indexThrough/selectSfIndexThrough";
    /**
     * Shares the /control//indexThrough/ prefix that every GJ_ constant in this block uses.
     */
    public static final String GJ_WEIFENMIANSHU= IP + "/control//indexThrough/selectNotFarrowNumber";



    /**查询指标细节**/
    //配种分娩率
    public static final String GJ_PZFML_URL_ONE = IP + "/control//indexThrough/selectFarrowingRateIndexThrough";
    /**
     * Within each indicator group the path stem stays fixed and a suffix picks the breakdown; here
     * the suffixes are Farrow, Count, Ilive and Sowno. The _TWO and _THREE parts of the constant
     * names number those breakdowns.
     */
    public static final String GJ_PZFML_URL_TWO_1 = IP + "/control//indexThrough/selectFarrowingRateIndexThroughFarrow";
    public static final String GJ_PZFML_URL_TWO_2 = IP + "/control//indexThrough/selectFarrowingRateIndexThroughCount";
    public static final String GJ_PZFML_URL_THREE_1 = IP + "/control//indexThrough/selectFarrowingRateIndexThroughIlive";
    public static final String GJ_PZFML_URL_THREE_2 = IP + "/control//indexThrough/selectFarrowingRateIndexThroughSowno";
    //分娩母猪数
    public static final String GJ_QJ_URL_ONE = IP + "/control//indexThrough/selectFarrowIndexThrough";
    //胎产活仔
    public static final String GJ_TCHG_URL_ONE = IP + "/control//indexThrough/selectIliveIndexThrough";
    public static final String GJ_TCHG_URL_TWO_1 = IP + "/control//indexThrough/selectIliveIndexThroughFarrow";
    public static final String GJ_TCHG_URL_TWO_2 = IP + "/control//indexThrough/selectIliveIndexThroughIlive";
    public static final String GJ_TCHGZ_URL_THREE_1 = IP + "/control//indexThrough/selectIliveIndexThroughSowno";
    public static final String GJ_TCHGZ_URL_THREE_2 = IP + "/control//indexThrough/selectIliveIndexThroughIliveSowno";
    //转后备进保育
    public static final String GJ_BRZZS_URL_FUONE_ONE = IP + "/control//indexThrough/selectSurvivalRateRateIndexThrough";
    public static final String GJ_BRZZS_URL_TWO_1 = IP + "/control//indexThrough/selectSurvivalRateRateIndexThroughDie";
    /**
     * Reuses the selectIliveIndexThroughIlive path of GJ_TCHG_URL_TWO_2. Likewise,
     * GJ_BRZZS_URL_THREE_2 reuses the path of GJ_TCHGZ_URL_THREE_2.
     */
    public static final String GJ_BRZZS_URL_TWO_2 = IP + "/control//indexThrough/selectIliveIndexThroughIlive";
    public static final String GJ_BRZZS_URL_THREE_1 = IP + "/control//indexThrough/selectSurvivalRateRateIndexThroughDieBthno";
    public static final String GJ_BRZZS_URL_THREE_2 = IP + "/control//indexThrough/selectIliveIndexThroughIliveSowno";
    //保育预产率
    public static final String GJ_BYZZ_URL_FUONEONE = IP + "/control//indexThrough/selectConservationRateIndexThrough";
    /**
     * Conservation group: Die and Income suffixes at the second level, with Bthno appended at the
     * third.
     */
    public static final String GJ_BYZZ_URL_TWO_1 = IP + "/control//indexThrough/selectConservationRateIndexThroughDie";
    public static final String GJ_BYZZ_URL_TWO_2 = IP + "/control//indexThrough/selectConservationRateIndexThroughIncome";
    public static final String GJ_BYZZ_URL_THREE_1 = IP + "/control//indexThrough/selectConservationRateIndexThroughDieBthno";
    public static final String GJ_BYZZ_URL_THREE_2 = IP + "/control//indexThrough/selectConservationRateIndexThroughIncomeBthno";
    //转后备进育肥
    public static final String GJ_YFZZ_URL_FUONEONE = IP + "/control//indexThrough/selectFatteningRateIndexThrough";
    /**
     * The fattening group pairs DieCount and Birth at level two, then DieBthno and BirthBthno at
     * level three.
     */
    public static final String GJ_YFZZ_URL_TWO_1 = IP + "/control//indexThrough/selectFatteningRateIndexThroughDieCount";
    public static final String GJ_YFZZ_URL_TWO_2 = IP + "/control//indexThrough/selectFatteningRateIndexThroughBirth";
    public static final String GJ_YFZZ_URL_THREE_1 = IP + "/control//indexThrough/selectFatteningRateIndexThroughDieBthno";
    public static final String GJ_YFZZ_URL_THREE_2 = IP + "/control//indexThrough/selectFatteningRateIndexThroughBirthBthno";
    //PSY
    public static final String GJ_PSY_URL_ONE = IP + "/control//indexThrough/selectPsyIndexThrough";
    /**
     * The PSY group ends with SownoState, the only suffix in this block that names a state.
     */
    public static final String GJ_PSY_URL_TWO_1 = IP + "/control//indexThrough/selectPsyIndexThroughWean";
    public static final String GJ_PSY_URL_TWO_2 = IP + "/control//indexThrough/selectPsyIndexThroughSownoCount";
    public static final String GJ_PSY_URL_THREE_1 = IP + "/control//indexThrough/selectPsyIndexThroughSowno";
    public static final String GJ_PSY_URL_THREE_2 = IP + "/control//indexThrough/selectPsyIndexThroughSownoState";
    //MSY
    public static final String GJ_MSY_URL_ONE_1 = IP + "/control//indexThrough/selectMsyIndexThrough";




    /**
     * Unreviewed detail comes from selectWarnDayItem. The reviewed list and SCYJ_WEISHENGHE_URL
     * below both use selectWarnDayList.
     */
    public static final String SCYJ_WEISHENGHE_DETAIL=IP + "/control//dayReport/selectWarnDayItem";//未审核报警
    public static final String SCYJ_SHENGHE_URL=IP + "/control//dayReport/selectWarnDayList";//已审核报警
    public static final String SCYJ_BEIZHU_URL=IP + "/control//dayReport/updateWarnDayItem";//报警备注
    /**
     * Holds HOST with no path added, so it equals the bare /control/ prefix.
     */
    public static final String SCYJ_SELECTSHOW_URL=HOST;

    /**
     * Same selectWarnDayList path as SCYJ_SHENGHE_URL; the two constants hold equal strings.
     */
    public static final String SCYJ_WEISHENGHE_URL=IP + "/control//dayReport/selectWarnDayList";
    /**
     * The easySystem constants mix /control// and /control/ prefixes. The report queries use two
     * slashes, while data-entry ones such as EASY_INITDATA_URL use one.
     */
    public static final String SCJB_MONTHREPORT_URL=IP + "/control//easySystem/selectMonthReportList";
    public static final String SCJB_REPORSTOREDETAIL_URL=IP + "/control//easySystem/selectStoreSubReportDate";

    public static final String EASY_REPORT_URL=IP + "/control//easySystem/selectReportList";//查询报表头
    public static final String EASY_REPORTITEM_URL=IP + "/control//easySystem/selectSubReportList";//查询报表项
    public static final String EASY_REPORSTORE_URL=IP + "/control//easySystem/selectStoreReportDate";//查询报表门
    public static final String EASY_MONTHREPORT_URL=IP + "/control//easySystem/selectMonthReportDetail";//查询月报详情


    /**
     * EASY_INITDATA_URL and EASY_SELECTINITDATA_URL name different paths, addInit and init.
     */
    public static final String EASY_INITDATA_URL=IP + "/control/easySystem/addInit";//录入数据初始化
    public static final String EASY_PIGCHANGE_URL=IP + "/control/easySystem/addPigChg";//配种信息的接口
    /**
     * addSellDeath is its own path, distinct from addPigChg above.
     */
    public static final String EASY_SALEANDDIE_URL=IP + "/control/easySystem/addSellDeath";//配种信息的接口
    public static final String EASY_INDEXREPORT_URL=IP + "/control//easySystem/selectIndiReportList";//指标表




    public static final String EASY_SELECTINITDATA_URL=IP + "/control/easySystem/init";//录入数据初始化
    public static final String EASY_SELECTFORUPDATE_URL=IP + "/control/easySystem/selectChangeList";//录入数据初始化
    public static final String EASY_UPDATE_URL=IP + "/control/easySystem/updateRecord";//更新的接口
    public static final String EASY_SELECTRECORDS_URL=IP + "/control/easySystem/selectList";//查询的接口
    /**
     * Delete is the only record operation in this group built with the double slash; update,
     * select and addBreed use a single one.
     */
    public static final String EASY_DELETERECORDS_URL=IP + "/control//easySystem/deleteRecord";//删除的接口
    public static final String EASY_BREED_URL=IP + "/control/easySystem/addBreed";//添加其他信息

    //喂料记录
    public static final String REFEED_DELETE_URL=IP + "/control//feed/delFeed";
    /**
     * Feeding records sit under /control//feed/ with camelCase verbs: addFeed, delFeed,
     * updateFeed, feedList and feedType.
     */
    public static final String REFEED_ADD__URL=IP + "/control//feed/addFeed";
    public static final String REFEED_METER__URL=IP + "/control//feed/feedType";
    public static final String REFEED_SEARCH__URL=IP + "/control//feed/feedList";
    public static final String REFEED_UPDATE_URL=IP + "/control//feed/updateFeed";
    //公猪号选择
    public static final String DIALOG_BOARD_URL=IP + "/control/dialog/selBoarNos";
    //饲料
    public static final String SILIAOHAOYONG_URL=IP + "/control//feed/feedReport";
    /**
     * Detail variant of SILIAOHAOYONG_URL; feedReport becomes feedReportdetail.
     */
    public static final String SILIAOHAOYONGDETAIL_URL=IP + "/control//feed/feedReportdetail";

    /**
     * One static field shared by every screen, so a later screen's assignment replaces the number
     * an earlier one set. It reads as "" until assigned.
     */
    public static String SOWNO = ""; // 由各个界面传递进来的猪号
    /**
     * 首页
     */
    /* 推荐人 */
    // 首页推荐人列表
    public static List<Recommender> RECOMMENDER_LIST = null;
    // 繁殖指标的基础信息 mz
    public static List<BaseDataInfo> BASE_LIST = null;
    // 猪场员工 mz
    public static List<BaseDataInfo> STAFF_LIST = null;
    //猪位 mz
    public static List<BaseDataInfo> PIGPEN_LIST = null;
    //后备母猪批次号
    public static List<BaseDataInfo> TAICHANZONGZAI_LIST = null;
    //后备公猪批次号
    public static List<BaseDataInfo> SWNOSTATE_LIST = null;
    //胎次
    public static List<BaseDataInfo> TAICI_LIST = null;
    //品种
    public static List<PinzhongBean> PINZHONG_LIST = null;
    //猪只状态
    public static List<BaseDataInfo> PIGSTATE_LIST = null;
    //猪只种猪状态 比种猪状态多个公猪选项
    public static List<BaseDataInfo> BREEDING_PIGSTATE_LIST = null;
    //市 mz
    public static List<CityBean> CITY_LIST = null;
    //部门列表 mz
    public static List<Department> DEPARTMENT_LIST = null;
    //猪只类型
    public static List<BaseDataInfo> PIGTYPE_LIST = null;
    //销售/转群 母猪批次号
    public static List<BaseDataInfo> SWARCIVES_LIST = null;
    //销售/转群 种公猪批次号
    public static List<BaseDataInfo> SWARCIVESS_LIST = null;

    // 后备母猪列表
    public static List<ZqBthnoBean> BTHNO_LIST1 = null;
    // 后备公猪列表
    public static List<ZqBthno2Bean> BTHNO_LIST2 = null;
    // 配种批次号列表
    public static List<BthnoBean> BTHNO_LIST = null;
    //猪种协议对话框列表
    public static List<HezuoBthnoBean> ZAIYANGBTHNO_LIST = null;
    //销售批次号 mz
    public static List<SaleBthnoBean> SALE_BTHNO_LIST = null;
    //免疫项目
    public static List<BaseDataInfo> IMMUNE_PROJECT_LIST = null;
    //保健项目
    public static List<BaseDataInfo> RECCARE_PROJECT_LIST = null;
    //猪只死亡原因
    public static List<BaseDataInfo> DIE_LIST = null;
    //猪只淘汰原因
    public static List<BaseDataInfo> LIMT_LIST = null;
    //转群类型
    public static List<TransferGroupTypeBean> TANSFER_TYPE_LIST = null;
    //收购名称
    public static List<BaseDataInfo> WLACUQUITION_NAME_TYPE_LIST = null;
    /**
     * Like every lookup list here, it starts null, so code that reads it before a load must check
     * for null. Assigning a new list replaces it for all readers at once.
     */
    public static List<EyCodes> EASYOPTYPE_LIST = null;//操作类型
    /**
     * Uses the same EyCodes element type as EASYOPTYPE_LIST and likewise starts null.
     */
    public static List<EyCodes> EASYPIGTYPE_LIST = null;//猪类型
    //初始化日期
    public static String INITDATE = "";
}
