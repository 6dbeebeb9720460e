/*
 * Reads and updates the upload log table BYZ_UPLOAD_LOG. Each method writes its SQL into the
 * inherited sql field and runs it on the inherited database. The two search methods hand their
 * rows to the inherited sqlQueryService as a JSON array on success, or pass the text 暂无上传数据 on
 * failure, and return the row count. That callback is dereferenced, so it must be set before
 * either search runs. searchUpdataAll returns typed beans instead of calling back, and updateLog
 * writes status fields back for one upload.
 */
package com.zenronia.byz.greendao.dboperate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenronia.byz.greendao.dbutil.BaseDb;
import com.zenronia.byz.greendao.dbutil.DbInterface;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.util.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UPDATA_OP extends BaseDb<String> {
    public UPDATA_OP(DbInterface db) {
        super(db);
    }


    @Override
    public List<String> queryData(Map map, int CurrentPage, int page_num) {
        return null;
    }

    /**
     * 查找所有未上传成功的记录
     */
    public  int  searchUpdata(int CurrentPage,int page_num){
           int offset = (CurrentPage-1)*10;
        // Rows count as not uploaded when STATUS is anything but '1' or is NULL; the IS NULL test
        // is needed because NULL != '1' is not true in SQL, so those rows would otherwise be
        // dropped. Oldest rows come first, and all of them are returned with no paging.
        sql = "select *from BYZ_UPLOAD_LOG where STATUS != '1' or STATUS IS NULL  order by  TS ";
        List<Map<String, String>> list = database.rawQuery(sql,null );
        if(list!=null&&list.size()>0){
            sqlQueryService.SqlQuerySucess(new Gson().toJson(list));
        }else{
            sqlQueryService.SqlQueryFail("暂无上传数据");
        }
        return  list==null?0:list.size();
    }

    public int searchSuccessUpdata(int CurrentPage,int page_num){
         // Page numbers start at 1 and each page holds page_num rows, so page 3 skips
         // 2*page_num rows.
         int offset = (CurrentPage-1) *page_num;
         int limitnum = page_num;
        // Uploaded rows, newest first; for example CurrentPage 2 with page_num 20 yields limit 20
        // offset 20, so rows 21 to 40.
        sql = "select *from BYZ_UPLOAD_LOG where STATUS = '1'   order by  TS desc  limit "+limitnum+" offset "+offset;
        List<Map<String, String>> list = database.rawQuery(sql,null );
        if(list.size()>0){
            sqlQueryService.SqlQuerySucess(new Gson().toJson(list));
        }else{
            sqlQueryService.SqlQueryFail("暂无上传数据");
        }
        return  list.size();
    }

    public List<BYZ_UPLOAD_LOG> searchUpdataAll(){
        List<BYZ_UPLOAD_LOG> result = new ArrayList<>();
        sql = "select *from BYZ_UPLOAD_LOG where STATUS != '1' or STATUS IS NULL  order by  TS ";
        List<Map<String, String>> list = database.rawQuery(sql,null );
        if(list.size()>0){
             // The row maps are serialized to JSON and read back as BYZ_UPLOAD_LOG, so Gson binds
             // each column to the field of the same name; with no rows the empty list is returned.
             result = new Gson().fromJson(new Gson().toJson(list),  new TypeToken<List<BYZ_UPLOAD_LOG>>() {
            }.getType());
        }
        return  result;
    }

    public void updateLog(BYZ_UPLOAD_LOG bean){
        String	 status = escape(bean.getSTATUS());
        String	 vedf1 = escape(bean.getVEDF1());
        String  rmark = escape(bean.getREMARK());
        String  id= escape(bean.getUPLOAD_ID());
        // Every value sits inside a quoted literal, which is why each one passes through escape
        // first.
        sql = "update  BYZ_UPLOAD_LOG  set " +
                "status = '"+status+"'," +
                "VEDF1 = '"+vedf1+"'," +
                "REMARK = '"+rmark+"' " +
                "where UPLOAD_ID = '"+id+"' ";
        try{
            database.execSQL(sql);
        }catch (Exception ex){
           TLog.p(ex.toString());
        }
    }

    // 转义单引号,避免拼接的SQL被破坏
    private static String escape(String value){
        // String.valueOf turns a null field into the text null, so a missing value is stored as
        // that word; O'Brien becomes O''Brien.
        return String.valueOf(value).replace("'", "''");
    }

    public void clearUpdateData(String startTime, String endTime) {
    }
}
