/*
 * Resolves farm-related parameters to keys and bill numbers by running parameterised SQL through
 * the DbInterface passed in. sowno finds a pig-farm archive key by cfarm and farm, corp finds the
 * corporation key of a farm, and vbillno derives the next bill number for a table, farm and date.
 * The lookups take the first matching row and return an empty string when nothing matches. Rows
 * count as live only when their dr flag is zero.
 */
package com.zenronia.byz.greendao.dboperate;

import com.zenronia.byz.greendao.dbutil.DbInterface;
import com.zenronia.byz.greendao.dbutil.GetDateTime;

import java.util.List;
import java.util.Map;

public class pkParameter {
    //查询自己单位下存在的猪舍资料档案
    public static String sowno(String Parameter,String pk_pigfarm,DbInterface database) {
        // Here dr must equal 0 exactly, so a row with NULL dr is skipped; corp and vbillno instead
        // treat NULL dr as 0.
        String sql = "select pk_yz_pd_archives from yz_pd_archives where cfarm = ? and dr = 0 and pk_pigfarm = ?";
        // A null Parameter goes through String.valueOf(Object) and is bound as the text null, not
        // as SQL NULL.
        List<Map<String, String>> list = database.rawQuery(sql, new String[]{String.valueOf(Parameter), String.valueOf(pk_pigfarm)});
        // When several archives match, only the first row returned is used; no match gives an
        // empty string.
        if (list.size() > 0){
            String id = list.get(0).get("PK_YZ_PD_ARCHIVES");
            return id;
        }else {
            return "";
        }
    }

    public static String abort(String Parameter) {
        return "";
    }

    public static String user_name(String Parameter) {
        return "";
    }

    public static String bthno(String Parameter,String pk_pigfarm) {
        return "";
    }

    public static String pigpen(String Parameter) {
        return "";
    }

    public static String pigpens(String Parameter,String pk_pigfarm) {
        return "";
    }

    public static String pigpennum(String Parameter) {
        return "";
    }
    public static String pigpenbthno(String Parameter,String pigfarm) {
        return "";
    }

    public static String pigtype(String Parameter) {
        return "";
    }

    public static String breed(String Parameter) {
        return "";
    }

    public static String pkstate(String Parameter) {
        return "";
    }

    public static String matnm(String Parameter,String pk_pigfarm) {
        return "";
    }

    public static String pk_type(String Parameter) {
        return "";
    }

    public static String pigfarm(String Parameter) {
        return "";
    }

    public static String area(String Parameter) {
        return "";
    }

    //查询公司下面自己单位下的公司信息
    public static String corp(String Parameter, DbInterface database) {
        // ifnull maps a missing dr to '0', so rows never flagged are still found.
        String sql = "select pk_corp from yz_bd_pigfarm where pk_yz_bd_pigfarm = ? and ifnull(dr,'0' ) = '0' ";
        List<Map<String, String>> list = database.rawQuery(sql, new String[]{String.valueOf(Parameter)});
        if (list.size() > 0){
            String pk = list.get(0).get("PK_CORP");
            return pk;
        }else {
            return "";
        }
    }

    public static String farm(String pk_corp) {
        return "";
    }


    //单据号：vbillno查询中间表获取单据号
    public static String vbillno(String table, String pk_pigfarm, String dbilldate,DbInterface database) {
        GetDateTime dateTime = new GetDateTime();
        // The table name is joined into the SQL text, because only values can be bound to
        // placeholders; farm and date are bound.
        String sql = "select max(vbillno) AS VBILLNO from " + table + " where pk_pigfarm = ? and dbilldate = ? and ifnull(dr,'0') = '0' ";
        List<Map<String, String>> list = database.rawQuery(sql, new String[]{String.valueOf(pk_pigfarm), String.valueOf(dbilldate)});
        String vbillno;
        // max() yields one row even over no matching rows, so get(0) has a row; a NULL or empty
        // max starts the day at today's yyyyMMdd text followed by 001.
        if (list.get(0).get("VBILLNO")==null||list.get(0).get("VBILLNO").equals("")){
            vbillno = (dateTime.getNowTime("yyyyMMdd") + "001");
        }else {
           String vbillno1 = list.get(0).get("VBILLNO");
           // A bare YZDN prefix gets fixed digits appended so the substring below has something to
           // parse.
           if (vbillno1.equals("YZDN")){
               vbillno1 = vbillno1+("180523143654");
           }
           // The first four characters are dropped as a prefix; a shorter value makes substring
           // throw, and non-digits after it make parseLong throw.
           String digits = vbillno1.substring(4);
           long number = Long.parseLong(digits);
           // The result is padded to at least three digits with no prefix, e.g. YZDN007 gives 7,
           // then 8, returned as 008.
           vbillno = String.format("%03d",number+1);
        }
        return vbillno;
    }

    public static String pigpen_corp(String Parameter) {
        return "";
    }
    public static String pigpen(String cfarm, String Parameter) {
        return "";
    }
}
