/*
 * Holds shared constants: Chinese display labels for the farm operation kinds, plus the database
 * file name and the folder it lives in under FileUtildao.baseFilePath.
 */
package com.zenronia.byz.greendao;

import com.zenronia.byz.util.FileUtildao;

public class CommonUtils {
    public static final String ONE = "引种";
    public static final String TWO = "配种";
    public static final String THREE = "妊检";
    public static final String FOUR = "分娩";
    public static final String FIVE = "断奶";
    public static final String SIX = "销售";
    public static final String SEVEN = "死淘";
    public static final String NINE = "饲喂";
    public static final String TEN = "转舍";
    public static final String ELEVEN = "免疫(种猪)";
    public static final String TWELVE = "免疫(商品猪)";
    public static final String THIRTEEN = "保健(种猪)";
    public static final String FOURTEEN = "保健(商品猪)";
    public static final String FIFTEEN = "后备留种";
    public static final String SIXTEEN = "转群";

    public static final String NIGHT = "新建批次";

    public static final String dbName ="byz.db";
    public static final String DBFolderName ="/db";//数据库文件放置的文件夹
    /**
     * Built once at class initialization, so getDBPath keeps returning this value even if
     * baseFilePath changes later.
     */
    public static final String DBPath = FileUtildao.baseFilePath+DBFolderName;

    public static String getDBPath() {
        return DBPath;
    }
}
