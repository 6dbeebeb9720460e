/*
 * Finds the newest TS stored locally for an entity table, which DownTableDatas sends as maxtime.
 * The result is an empty string when the table is excluded, no row comes back, or the query
 * throws.
 */
package com.zenronia.byz.greendao;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.util.MapUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FilterHelper {
    /**
     * Tables named here are never queried and always get an empty time.
     */
    private static String[] haveLastUpdTime = {"BYZ_DATA_CHECK","BYZ_DOWN_LOG",
            "SM_POWER_FUNC"
            ,"XX_MOBILE_ROLE"
            ,"XX_MROLE"
            ,"YZ_BD_OPERATION_INFORMATION"
            ,"YZ_BF_CODE"
            ,"YZ_D_FEEDTYPE"
            ,"YZ_D_IMMUNE"
            ,"YZ_D_VACCIN"
            ,"YZ_DISTRICT"
            ,"YZ_HE_BASEDATAS"
    };
    private static List<String> untablelist = Arrays.asList(haveLastUpdTime);

    public static String getLastTime(Class table) {
        String time="";
        String pkfarm = MyApplication.getInstance().getPk_pigfarm();
        String sql;
        String[] args = null;

        String tablename = table.getSimpleName();
        // Matched by the exact simple class name, so case must agree with the lists.
        boolean contains = untablelist.contains(tablename);
        try {
            if (!contains) {

                // Farm tables only look at rows of the current farm.
                if(TableBean.farmidlist.contains(tablename)){
                    if(tablename.equals("YZ_BD_PIGPEN")) {
                        sql = " select TS from " + tablename + " where " +
                                "PFARM= ? and DS is null  order by TS desc limit 1";
                        args = new String[]{MyApplication.getInstance().getPk_pigfarm()};
                    }else if(tablename.equals("YZ_RD_CFARM")) {
                        // Takes the later of the newest change time and the newest deletion time,
                        // e.g. CHGTS up to 100 and DELTS up to 150 give 150. Each branch keeps
                        // only current-farm rows with DS null.
                        sql = "SELECT MAX(TS) AS TS FROM(SELECT CHGTS as TS  FROM YZ_RD_CFARM WHERE PK_PIGFARM=? and ds is null  UNION " +
                                "SELECT DELTS AS TS  FROM YZ_RD_CFARM WHERE DELTS IS NOT NULL and PK_PIGFARM=? and ds is null  )";
                        args = new String[]{pkfarm, pkfarm};
                    }else if(TableBean.tableworkList.contains(table)){
                        sql = " select TS from " + tablename + " where " +
                                "PK_PIGFARM= ? and DS is null order by TS desc limit 1";
                        args = new String[]{MyApplication.getInstance().getPk_pigfarm()};
                    }else{
                        sql = " select TS from " + tablename + " where " +
                                "PK_PIGFARM= ? order by TS desc limit 1";
                        args = new String[]{MyApplication.getInstance().getPk_pigfarm()};
                    }
                }else {
                    if(TableBean.tableworkList.contains(table)){
                        sql = " select TS from " + tablename + " where DS is null  order by TS desc limit 1";
                    }else {
                        sql = " select TS from " + tablename + "  order by TS desc limit 1";
                    }

                }
                // args stays null for queries with no placeholder.
                List<Map<String, String>> list = DBManager.getInstance().rawQuery(sql, args);
                if(list!=null&&list.size()>0){
                    // Only the first row's TS is used; order by TS desc limit 1 makes it the
                    // newest.
                    time = MapUtil.get(list.get(0),"TS");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
