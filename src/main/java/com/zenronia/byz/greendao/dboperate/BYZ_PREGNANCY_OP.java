/*
 * Manages sow pregnancy-check records in the local database: a paged search plus validated insert,
 * edit and soft delete. Each write method first runs lookups against the sow archive, breeding,
 * farrow and pregnancy tables to check dates and sow state. It then runs hand-built SQL through
 * database.execSQL and records a BYZ_UPLOAD_LOG row holding the request JSON, an endpoint URL and
 * a JSON snapshot from search. Results and errors go to sqlQueryService callbacks, and several
 * methods also return them. The inherited sql field is overwritten by every query, so each
 * statement must be run before the next one is built.
 */
package com.zenronia.byz.greendao.dboperate;

import android.database.SQLException;

import com.google.gson.Gson;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.greendao.GreenDaoManager;
import com.zenronia.byz.greendao.dbutil.BaseDb;
import com.zenronia.byz.greendao.dbutil.DbInterface;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.model.PregnancyBean;
import com.zenronia.byz.util.DateUtil;
import com.zenronia.byz.util.GetCode;
import com.zenronia.byz.greendao.dbutil.GetDateTime;
import com.zenronia.byz.util.TLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BYZ_PREGNANCY_OP extends BaseDb<PregnancyBean> {
    private String searchurl = "http://farm.example:9999/control/Selectpregnancy";
    /**
     * These URLs are only stored as REQUESTURL in the upload log: deleterul by deletePregnancy,
     * addurl by PregnancySave and editurl by PregnancyEdit.
     */
    private String deleterul="http://farm.example:9999/control/Deletepregnancy";
    private String addurl="http://farm.example:9999/control/Addpregnancy";
    private String editurl="http://farm.example:9999/control/Updatepregnancy";

    /**
     * makeSearchRequestBody copies these defaults into a bean. curentPage goes into page_size and
     * pageNum into page_num, which search reads back as page number and row limit.
     */
    int curentPage = 1;
    int pageNum = 10;



    public BYZ_PREGNANCY_OP (DbInterface database){
        super(database);
    }

    /**
     * Doubles every single quote so the value can sit inside a single-quoted SQL literal; for
     * example a'b becomes a''b. A null input returns null, which string concatenation would print
     * as null, so callers swap null for an empty string first.
     */
    private static String esc(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Mutates and returns the same bean. It overwrites farm and user with the application's
     * current values and sets page 1 with a limit of 10, so a search built from it returns the
     * first ten rows.
     */
    PregnancyBean makeSearchRequestBody(PregnancyBean requestBody) {
        requestBody.setPk_pigfarm(MyApplication.getInstance().getPk_pigfarm());
        requestBody.setUser_id(MyApplication.getInstance().getUserId_2());
        requestBody.setPage_size(curentPage);
        requestBody.setPage_num(pageNum);
        return requestBody;
    }



    @Override
    public List<PregnancyBean> queryData(Map map, int pageIndex, int pageSize) {
        return null;
    }



    /**
     * Builds one joined query over pregnancy rows of a single farm, adding optional filters. It
     * pushes the rows to sqlQueryService as JSON under the key pregnancyList, or reports a failure
     * when there are none, and also returns the rows either way.
     */
    public List<Map<String, String>> search(PregnancyBean SearchPregnancyBean) {
        String pk_pigfarm = SearchPregnancyBean.getPk_pigfarm()==null?"":SearchPregnancyBean.getPk_pigfarm();
        String sowno = SearchPregnancyBean.getSowno()==null?"":SearchPregnancyBean.getSowno();
        String pk_pigpen = SearchPregnancyBean.getPk_pigpen()==null?"":SearchPregnancyBean.getPk_pigpen();
        String abort = SearchPregnancyBean.getAbort()==null?"":SearchPregnancyBean.getAbort();
        String actor = SearchPregnancyBean.getActor()==null?"":SearchPregnancyBean.getActor();
        String start_time = SearchPregnancyBean.getStart_time()==null?"":SearchPregnancyBean.getStart_time();
        String end_time = SearchPregnancyBean.getEnd_time()==null?"":SearchPregnancyBean.getEnd_time();

        // page_size holds the page number and page_num the row limit. Both are unboxed, so a bean
        // with either one null throws before any query runs.
        Integer curentPage = SearchPregnancyBean.getPage_size();
        Integer pageNum = SearchPregnancyBean.getPage_num();
        // The offset always steps by 10 rows per page, whatever page_num is. Page 3 gives offset
        // 20, and page 1 gives offset 0.
        int offset = (curentPage - 1) * 10;
        int limitnum = pageNum;
        String dbilldate = "";
        String sowno1 = "";
        String actor1 = "";
        String abort1 = "";
        String pk_pigpen1 = "";
        // A date bound counts only if it is longer than five characters, so an empty or short
        // value adds no filter. Both bounds give a range, and one bound gives an open-ended
        // filter.
        if (end_time.length() > 5 && start_time.length() > 5) {
            dbilldate = " and a.dbilldate >='" + esc(start_time) + "' and a.dbilldate <='" + esc(end_time) + "' ";
        } else if (end_time.length() > 5) {
            dbilldate = " and a.dbilldate <='" + esc(end_time) + "' ";
        } else if (start_time.length() > 5) {
            dbilldate = " and a.dbilldate >='" + esc(start_time) + "' ";
        }
        if (!sowno.equals("")){
            // a.sowno joins to the archive primary key, so the sow code is passed through
            // pkParameter.sowno and compared with that result rather than with the code itself.
            sowno1=" and a.sowno in ('" +pkParameter.sowno(sowno, pk_pigfarm,database)+"')";
       }
        if (!actor.equals("")) {
            actor1 = "and a.actor in ('" + esc(actor) + "')";
        }
        if (!pk_pigpen.equals("")) {
            pk_pigpen1 ="and a.pk_pigpen = '" + esc(pk_pigpen) + "' ";
        }
        // An abort value of "-1" is treated like an empty one and adds no filter.
        if (!abort.equals("-1")&&!abort.equals("")) {
            abort1 = " and a.abort = '" + esc(abort) + "' ";
        }
        // The outer select swaps names on purpose. The display name psnname comes out as actor and
        // the raw actor key as psnname. Likewise the pen name comes out as pk_pigpen and the pen
        // key as pigpen, while the abort key is returned as pk_abort.
        sql="select  pk_yz_qc_pregnancy,tt.sowno,cfarm,pk_pigfarm,pigpen as pk_pigpen ,pk_scrno,psnname as actor,  abort,parit,dbilldate,actor as psnname,pk_abort,pk_pigpen as pigpen,fdbilldate,rmark from ( ";
        sql+="select a.pk_yz_qc_pregnancy,b.cfarm as sowno,c.cfarm,a.pk_pigfarm,d.cname as pigpen,pk_scrno,e.psnname,  f.cname as abort,a.parit,a.dbilldate,a.actor "+
                "  ,a.abort as pk_abort,a.pk_pigpen,a.sowno as psowno,a.rmark "+
                "  from yz_qc_pregnancy a INNER join yz_pd_archives b on a.sowno = b.pk_yz_pd_archives and b.dr = 0"+
                "  INNER join yz_pd_archives c on a.vdef2 = c.pk_yz_pd_archives and c.dr = 0"+
                "  left join yz_bd_pigpen d on a.pk_pigpen = d.pk_yz_bd_pigpen and d.dr = 0"+
                "  left join yz_bd_abortion f on f.pk_yz_bd_abortion = a.abort and f.dr = 0"+
                "  left join bd_psndoc e on a.actor = e.pk_psndoc and e.dr = 0"+
                "  where  a.dr = 0 and a.pk_pigfarm = '"+esc(pk_pigfarm)+"' ";
        sql+= dbilldate;
        sql+= abort1;
        sql+= sowno1;
        sql+= actor1;
        sql+= pk_pigpen1;
        sql+=" order by a.ts desc ";
        sql+=" ) tt ";
        // Adds fdbilldate, the latest farrow date for each sow, matched on the inner psowno key. A
        // sow with no farrow rows gets a null fdbilldate through the left join.
        sql+="  LEFT join (select ifnull(max(h.dbilldate),'1899-01-01') as fdbilldate,h.sowno from yz_sf_farrow h where h.sowno = sowno and ifnull(h.dr,'0') = '0' group by h.sowno ) ff on ff.sowno=tt.psowno   ";
        sql+=" order by tt.dbilldate desc ";
        sql+=" limit "+limitnum +" offset "+offset ;
        List<Map<String, String>> listresult=database.rawQuery(sql,null);
        // An empty page is reported to sqlQueryService as a failure, although the empty list is
        // still returned.
        if (listresult .size()>0){
            Map<String,Object> map=new HashMap<>();
            map.put("pregnancyList",listresult);
            sqlQueryService.SqlQuerySucess(new Gson().toJson(map));
        }else {
            sqlQueryService.SqlQueryFail("查询无数据");
        }
        return  listresult;
    }

    /**
     * Validates a new pregnancy check, then inserts the record and updates the sow archive. It
     * returns a message string for some rejections and an empty string for success and for other
     * rejections, so callers should rely on the sqlQueryService callback rather than on the return
     * value.
     */
    public String PregnancySave(PregnancyBean SavePregnancyBean)throws SQLException {


        String dbilldate = SavePregnancyBean.getDbilldate() == null ? "" : SavePregnancyBean.getDbilldate();
        String sowno = SavePregnancyBean.getSowno() == null ? "" : SavePregnancyBean.getSowno();
        String pk_pigfarm = SavePregnancyBean.getPk_pigfarm() == null ? "" : SavePregnancyBean.getPk_pigfarm();
        String pk_pigpen = SavePregnancyBean.getPk_pigpen() == null ? "" : SavePregnancyBean.getPk_pigpen();
        String actor = SavePregnancyBean.getPk_actor() == null ? "" : SavePregnancyBean.getPk_actor();
        String abort = SavePregnancyBean.getPk_abort() == null ? "" : SavePregnancyBean.getPk_abort();

        String voperatorid = SavePregnancyBean.getUser_id()==null?"":SavePregnancyBean.getUser_id();
        String rmark = SavePregnancyBean.getRmark()==null?"":SavePregnancyBean.getRmark();
        String dmarkdate = DateUtil.getyymmddShort();
        String requestype =SavePregnancyBean.getType()==null?"":SavePregnancyBean.getType();
        String sqls[]=new String[2];

        // The sow must have a live archive row on this farm with PK_PREST 0. If it has none, the
        // failure is reported and the message is returned before anything is written.
        sql ="select curpt from yz_pd_archives  where cfarm in ('" + esc(sowno)
                + "') and dr = 0 and PK_PREST = 0  and pk_pigfarm = '" + esc(pk_pigfarm) + "'  ";
        List<Map<String, String>> listc = database.rawQuery(sql, null);
        if (listc.size()<=0){
            sqlQueryService.SqlQueryFail("猪只不在场内");
            return "猪只不在场内";
        }
        // The first archive row's CURPT is taken as the parity stored on the new record and
        // written back to the archive.
        String parit = listc.get(0).get("CURPT");
        // Only for type "1": the new date must not be earlier than the sow's latest existing
        // check. An equal date passes here but is caught by the duplicate check below.
        if (requestype.equals("1")){
            sql ="select abort,dbilldate from yz_qc_pregnancy where sowno='" + pkParameter.sowno(sowno, pk_pigfarm,database)+"' and pk_pigfarm='"+esc(pk_pigfarm)+"' and ifnull(dr,'0') = '0' order by dbilldate desc ";
            List<Map<String, String>> list = database.rawQuery(sql, null);
            if (list.size()>0){
                String abort1=list.get(0).get("ABORT");
                // When the latest check has no date, a fixed fallback date is used for the
                // comparison.
                String dbilldate1=list.get(0).get("DBILLDATE") != null?list.get(0).get("DBILLDATE"):"2018-01-01";
                if (GetDateTime.timeCompare(dbilldate,dbilldate1)<0){
                    sqlQueryService.SqlQueryFail("再次妊检时间必须大于上次妊检时间:"+dbilldate1);
                    return "";
                }
            }
        }
        sql="select VDEF3  from yz_bd_pigpen where pk_yz_bd_pigpen = '"+esc(pk_pigpen)+"' and ifnull(dr,'0') = '0' ";
        List<Map<String, String>> lista = database.rawQuery(sql, null);
        // VDEF1 is the pen's VDEF3 when the pen exists and has one; otherwise it falls back to the
        // operator id.
        String   VDEF1= lista.size()==0||lista.get(0).get("VDEF3")==null?voperatorid:lista.get(0).get("VDEF3");

        //校验配种时间
        sql ="select dbilldate,pk_yz_sf_service as PK_YZ_SF_SERVICE ,borno as BORNO from (  select ifnull(max(dbilldate),'1899-01-01') as dbilldate,pk_yz_sf_service,borno  from yz_sf_service where sowno = '" + pkParameter.sowno(sowno, pk_pigfarm,database)
                + "' and pk_pigfarm = '" + esc(pk_pigfarm) + "' and ifnull(dr,'0') = '0'  group by pk_yz_sf_service,borno  ) tt order by dbilldate desc";
        // Rows are ordered newest first, so index 0 is the sow's most recent breeding. With no
        // breeding row at all, the method jumps to the final else branch.
        List<Map<String, String>> listb = database.rawQuery(sql, null);
        if (listb .size()>0){
            String maxbreeddate=listb.get(0).get("dbilldate")!=null?listb.get(0).get("dbilldate"):"";
            // The check date must be strictly after the latest breeding date; a check dated the
            // same day as breeding is rejected.
            if (GetDateTime. timeCompare(dbilldate, maxbreeddate) <= 0) {
                sqlQueryService.SqlQueryFail("妊检时间必须大于最近配种时间:"+maxbreeddate);
                return "";
            }
            // The latest breeding key and its borno are stored on the new record as pk_scrno and
            // vdef2. search joins vdef2 back to the archive table.
            String pk_scrno=listb.get(0).get("PK_YZ_SF_SERVICE") ;
            String borno=listb.get(0).get("BORNO") ;
            //校验重复妊检
            sql ="select ifnull(max(dbilldate),'1899-01-01') as DBILLDATE,pk_yz_qc_pregnancy from yz_qc_pregnancy where sowno = '"
                    +pkParameter.sowno(sowno, pk_pigfarm,database)+"'  and pk_pigfarm = '"+esc(pk_pigfarm)
                    +"'  and  ifnull(dr,'0') = '0'  group by pk_yz_qc_pregnancy order by DBILLDATE desc ";
            List<Map<String, String>> liste=database.rawQuery(sql,null);
            if (liste .size()>0){
                // A check dated exactly the same as the sow's latest existing check is treated as
                // a repeat submission and rejected.
                if ( GetDateTime. timeCompare(dbilldate, liste.get(0).get("DBILLDATE"))==0){
                    sqlQueryService.SqlQueryFail("操作失败,单据已经保存请勿重复操作");
                    return "操作失败,单据已经保存请勿重复操作";
                }
            }
            sql ="select pk_yz_pd_archives,pk_state from yz_pd_archives  where cfarm = '" + esc(sowno)
                    + "' and dr = 0  and pk_pigfarm = '" + esc(pk_pigfarm) + "'  ";
            List<Map<String, String>> listd = database.rawQuery(sql, null);
            // This reads index 0 without a size check, so it relies on the earlier lookup having
            // found an archive row for the same cfarm and farm.
            String pk_state= listd.get(0).get("PK_STATE") == null?"":listd.get(0).get("PK_STATE");
            // Only these two state codes let a check be saved; any other state is rejected with a
            // message.
            if ((pk_state.equals("0001AA100000000MSSOA")||pk_state.equals("128421100000000117I9"))){
                String ds="1";
                String dr="0";
                // The generated code is the new record's primary key. It is also reused as the log
                // KEYID and copied onto the bean before logging.
                String code = new GetCode().getCode();
                String ts =DateUtil.getToday();
                sqls[0] ="insert into yz_qc_pregnancy " +
                        "(pk_yz_qc_pregnancy,sowno,vdef2," +
                        "dbilldate,ds,dr,ts,pk_pigfarm," +
                        "pk_pigpen,pk_scrno,actor,abort," +
                        "parit,voperatorid,rmark,dmarkdate,pk_corp,vbillstatus,vbillno,TULNM,VDEF1) " +
                        "values( '"+code+"','"+pkParameter.sowno(sowno, pk_pigfarm,database)+"'," +
                        "'"+borno+"','"+esc(dbilldate)+"','"+ds+"','" +
                        dr+"','"+ts+"','"+esc(pk_pigfarm)+"', " +
                        " '"+esc(pk_pigpen)+"','"+pk_scrno+"','"+esc(actor)+"'," +
                        "'"+esc(abort)+"',' "+parit+"'," +
                        "'"+esc(voperatorid)+"','"+esc(rmark)+"'," +
                        "'"+dmarkdate+"','"+pkParameter. corp(pk_pigfarm,database)+"', '1'," +
                        "'YZDN"+pkParameter. vbillno("yz_qc_pregnancy",pk_pigfarm,dbilldate,database)+"'," +
                        "'B超','"+VDEF1+"' )";
                // When the abort key equals this code, the archive gets that same state. Otherwise
                // it gets a different fixed state, and the back-fat row for the latest breeding
                // date is also updated.
                if (abort.equals("128421100000000117I9")){
                    sqls[1] = "update yz_pd_archives set PK_STATE = '128421100000000117I9'" +
                            ",pk_pigpen = '" + esc(pk_pigpen)
                            + "',CURPT='" + parit + "',ds='" + ds_2 + "' ,DBILLDATE ='"
                            + DateUtil.toString(new Date(),"yyyy-MM-dd") + "' where pk_yz_pd_archives = '"
                            + pkParameter.sowno(sowno, pk_pigfarm,database) + "' and dr = 0 ";
                }else {
                    sqls[1] = "update yz_pd_archives set PK_STATE = '1062AA1000000001G3RV'" +
                            ",pk_pigpen = '" + esc(pk_pigpen)
                            + "',CURPT='" + parit + "',ds='" + ds_2 + "' ,DBILLDATE ='"
                            + DateUtil.toString(new Date(),"yyyy-MM-dd") + "' where pk_yz_pd_archives = '"
                            + pkParameter.sowno(sowno, pk_pigfarm,database) + "' and dr = 0 ";

                    String[]sqlupdateBackFat=new String[1];
                    sqlupdateBackFat[0]=" update  yz_bf_dertermin   " +
                            "set state = '"+esc(abort)+"',ds='"+ ds_2 +"' " +
                            " where pk_pigfarm=  '"+esc(pk_pigfarm)+"' and sowno='"+pkParameter.sowno(sowno, pk_pigfarm,database)
                            +"'   and breed_date= '"+ maxbreeddate+"' ";
                    // The back-fat update runs before the insert. Any error it throws is only
                    // printed, and it is not undone if the later statements fail.
                    try {
                        database.execSQL(sqlupdateBackFat[0]);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The insert runs before the archive update. A SQLException from either one
                    // skips the logging and is passed to SqlQueryFail; other exception types are
                    // not caught here.
                    database.execSQL(sqls[0]);
                    database.execSQL(sqls[1]);
                    BYZ_UPLOAD_LOG logbean = new BYZ_UPLOAD_LOG();
                    logbean.setUPLOAD_ID(new GetCode().getCode());
                    logbean.setKEYID(code);
                    logbean.setCFARM(sowno);
                    logbean.setDS("1");
                    // VEDF2 records the size of the statement array: 2 here, and 3 in edit and
                    // delete.
                    logbean.setVEDF2(sqls.length + "");
                    logbean.setTS(ts);
                    // The new key is set before the bean is serialized, so REQUESTDATA carries it.
                    // makeSearchRequestBody then overwrites farm, user and paging on this same
                    // bean, so the order of these two steps matters.
                    SavePregnancyBean.setPk_yz_qc_pregnancy(code);
                    logbean.setREQUESTDATA(new Gson().toJson(SavePregnancyBean));
                    logbean.setREQUESTURL(addurl);
                    // Running search here fires its own sqlQueryService callback before the
                    // success message below, and its returned rows become the logged snapshot.
                    logbean.setRESUMEDATA(new Gson().toJson(search(makeSearchRequestBody(SavePregnancyBean))));
                    logbean.setWORKTYPE("妊检");
                    GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);
                    sqlQueryService.SqlQuerySucess("操作成功");
                } catch (SQLException e) {
                    sqlQueryService.SqlQueryFail(e.toString());
                    e.printStackTrace();
                }
            }else {
                sqlQueryService.SqlQueryFail("操作失败,妊检猪只不是已配状态");
                return"操作失败,妊检猪只不是已配状态";
            }
          } else {
            // A sow with no breeding record is rejected, but this path returns an empty string
            // rather than the message.
            sqlQueryService.SqlQueryFail("妊检猪只尚未配种，妊检失败");
        }
        return "";
    }

    /**
     * Updates an existing check after checks that protect later records. It then rewrites the
     * check, the sow archive state and parity, and the back-fat row, and logs the change with ds
     * 2.
     */
    public void  PregnancyEdit(PregnancyBean editPregnancyBean) {
        String dbilldate = editPregnancyBean.getDbilldate()==null?"":editPregnancyBean.getDbilldate();
        String id = editPregnancyBean.getPk_yz_qc_pregnancy() == null ? "" : editPregnancyBean.getPk_yz_qc_pregnancy();
        String pk_pigpen = editPregnancyBean.getPk_pigpen() == null ? "" : editPregnancyBean.getPk_pigpen();
        String sowno = editPregnancyBean.getSowno() ==null?"":editPregnancyBean.getSowno();
        String actor = editPregnancyBean.getPk_actor()==null?"":editPregnancyBean.getPk_actor();
        String abort = editPregnancyBean.getPk_abort()==null?"":editPregnancyBean.getPk_abort();
        String voperatorid = editPregnancyBean.getUser_id()==null?"":editPregnancyBean.getUser_id();
        String rmark = editPregnancyBean.getRmark()==null?"":editPregnancyBean.getRmark();
        String dmarkdate = DateUtil.getyymmddShort();

        String parit = editPregnancyBean.getParit()==null?"":editPregnancyBean.getParit();
        // The bean's type field carries the record's previous date. It is used to find checks
        // dated after the record being edited.
        String olddbilldate = editPregnancyBean.getType()==null?"":editPregnancyBean.getType();
        String sqls[]= new String[3];

        // parit must be a number after trimming. An empty or non-numeric value throws
        // NumberFormatException before any query runs.
        int parits = Integer.parseInt(parit.trim());
        sql =" select pk_pigfarm ,parit  from yz_qc_pregnancy where pk_yz_qc_pregnancy = '"+esc(id)+"' and dr = 0 ";
        List<Map<String, String>> lista = database.rawQuery(sql, null);
        // The farm is read from the stored record, not from the bean. A missing or soft-deleted id
        // would leave lista empty and throw here.
        String pk_pigfarm=String.valueOf(lista.get(0).get("PK_PIGFARM"));
        // This breeding lookup has no farm filter and takes the latest date across all of the
        // sow's breeding rows. listb.get(0) below expects at least one such row.
        sql ="select ifnull(max(dbilldate),'1899-01-01') as dbilldate,sowno  from yz_sf_service where sowno = '"+pkParameter.sowno(sowno, pk_pigfarm,database)+"' and ifnull(dr,'0') = '0'  group by sowno ";
        List<Map<String, String>> listb = database.rawQuery(sql, null);
        String   maxbreeddate= listb.get(0).get("dbilldate")!=null?listb.get(0).get("dbilldate"):"";

        sql ="select ifnull(max(dbilldate),'1899-01-01') as dbilldate,sowno   from yz_sf_farrow where sowno = '"+pkParameter.sowno(sowno, pk_pigfarm,database)+"' and ifnull(dr,'0') = '0'  group by sowno  ";
        List<Map<String, String>> listc=database.rawQuery(sql,null);

        // Any live check dated after the old date counts as a later record and blocks the edit.
        sql ="select dbilldate   from yz_qc_pregnancy where sowno = '"+pkParameter.sowno(sowno, pk_pigfarm,database)+"' and ifnull(dr,'0') = '0'  and pk_pigfarm='"+esc(pk_pigfarm)+"' and dbilldate >'"+esc(olddbilldate)+"'  order by dbilldate desc  ";
        List<Map<String, String>> listd=database.rawQuery(sql,null);

        // beforedate is the newest check whose abort key differs from the new one. When there is
        // none, a fixed early date is used so the comparison always passes.
        sql = "select dbilldate as dbilldate  from yz_qc_pregnancy where sowno = '"
                + pkParameter.sowno(sowno, pk_pigfarm,database) + "'"+"and pk_pigfarm='"+esc(pk_pigfarm)+"' and ifnull(dr,'0') = '0' " +
                "and abort !='"+esc(abort)+"' order by dbilldate desc";
        List<Map<String, String>> liste=database.rawQuery(sql,null);

        String beforedate=liste.size()==0?"2010-10-01":liste.get(0).get("dbilldate");

        // The checks run in this order, and the first one that fails reports its message and stops
        // the edit. The new date must not be earlier than beforedate, the latest breeding date or
        // the latest farrow date; equal dates are allowed.
        if(listd.size()>0){
            sqlQueryService.SqlQueryFail("存在下游数据不可修改");
            return ;
        }else if ( GetDateTime. timeCompare(dbilldate, beforedate)<0){
            sqlQueryService.SqlQueryFail("修改的时间不可小于上次流程时间:"+beforedate);
            return ;

        }else if (GetDateTime. timeCompare(dbilldate, listb.get(0).get("dbilldate"))<0){
            sqlQueryService.SqlQueryFail("生成配种下游单据无法执行");
            return ;
        }else if (listc.size()>0&&GetDateTime. timeCompare(dbilldate, listc.get(0).get("dbilldate"))<0){
            TLog.p("PregnancyDAO---PregnancyUpdate():返回结果=生成下游单据无法执行");
            sqlQueryService.SqlQueryFail("生成分娩下游单据无法执行");
            return ;
        }

            sql =" select CURPT  from yz_pd_archives where pk_yz_pd_archives = '"+pkParameter.sowno(sowno, pk_pigfarm,database)+"' and ifnull(dr,'0') = '0' ";
            List<Map<String, String>> listf = database.rawQuery(sql, null);
            String  isnull=String. valueOf(listf.get(0).get("CURPT") == null ? "0" : listf.get(0).get("CURPT"));
            String ts=DateUtil.getToday();
            String ds="2";
        String aborts;
        // The abort key chooses both the archive state written in sqls[1] and the back-fat change.
        // This code copies itself into the archive and clears the back-fat state; any other key
        // writes a different fixed state and stores the key as the back-fat state.
        if (abort.equals("128421100000000117I9")){
            aborts="128421100000000117I9";
            sqls[2]=" update  yz_bf_dertermin   " +
                    "set state = null ,ds='"+ ds +"'  where pk_pigfarm=  '"+esc(pk_pigfarm)+"' and sowno='"+pkParameter.sowno(sowno, pk_pigfarm,database)+"'   and breed_date= '"+ esc(maxbreeddate)+"' ";

        }else {
            aborts="1062AA1000000001G3RV";
            sqls[2]=" update  yz_bf_dertermin   " +
                    "set state = '"+esc(abort)+"' " +
                    ",ds='"+ ds +"'  where pk_pigfarm=  '"+esc(pk_pigfarm)+"' and sowno='"+pkParameter.sowno(sowno, pk_pigfarm,database)+"'" +
                    "   and breed_date= '"+ esc(maxbreeddate)+"' ";}
        sqls[0] = "update  yz_qc_pregnancy  set dbilldate = '"+esc(dbilldate)+"',ACTOR = '"+esc(actor)+"',pk_pigpen = '"+esc(pk_pigpen)+"',parit = '"+parits+"'," +
                "  ABORT = '"+esc(abort)+"',voperatorid='"+esc(voperatorid)
                +"',rmark='"+esc(rmark)+"' ,dmarkdate='"+dmarkdate+"' ,ts='"+ts+"' ,ds= '"+ds+"'"+
                " where pk_yz_qc_pregnancy = '"+esc(id)+"' ";

        // The parity written to the archive is the parsed value from the bean, not the CURPT read
        // above.
        sqls[1] ="update  yz_pd_archives  set CURPT = '"+parits+"',ds='"+ ds +"',PK_STATE = '"+aborts+"'  " +
                " where pk_yz_pd_archives = '"+pkParameter. sowno(sowno,  pk_pigfarm,database)+"' ";
        // The three updates run in order, and success is reported before the log is built.
        // search's callback therefore arrives after it, and a logging failure is then followed by
        // an "operation failed" message.
        try {
            database.execSQL(sqls[0]);
            database.execSQL(sqls[1]);
            database.execSQL(sqls[2]);
            sqlQueryService.SqlQuerySucess("操作成功");
            BYZ_UPLOAD_LOG logbean = new BYZ_UPLOAD_LOG();
            logbean.setUPLOAD_ID(new GetCode().getCode());
            logbean.setKEYID(id);
            logbean.setCFARM(sowno);
            logbean.setVEDF2(sqls.length + "");
            logbean.setDS(ds);
            logbean.setTS(ts);
            logbean.setREQUESTDATA(new Gson().toJson(editPregnancyBean));
            logbean.setREQUESTURL(editurl);
            logbean.setRESUMEDATA(new Gson().toJson(search(makeSearchRequestBody(editPregnancyBean))));
            logbean.setWORKTYPE("妊检");
            GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);
        }catch (Exception e) {
            TLog.p("PregnancyDAO---PregnancyUpdate():错误信息："+e.toString());
            e.printStackTrace();
            sqlQueryService.SqlQueryFail("操作失败");
        }
      }

    /**
     * Soft-deletes a check by setting dr to 1. It then restores the sow's archive state from its
     * newest remaining check, clears the related back-fat state and logs the change with ds 3.
     */
    public void deletePregnancy(PregnancyBean deletePregnancyBean) {
        // id gets no empty-string default. A null id makes esc return null, which becomes the text
        // null inside the SQL and matches no row, so the lookup below throws.
        String id = deletePregnancyBean.getPk_yz_qc_pregnancy();
        String sowno =deletePregnancyBean.getSowno() == null ? "" : deletePregnancyBean.getSowno();
        String dbilldate =deletePregnancyBean.getDbilldate() == null ? "" : deletePregnancyBean.getDbilldate();
        String voperatorid =deletePregnancyBean.getUser_id() == null ? "" : deletePregnancyBean.getUser_id();
        String dmarkdate = DateUtil.getyymmddShort();
        String pk_yz_qc_pregnancy=deletePregnancyBean.getPk_abort() == null ? "" : deletePregnancyBean.getPk_abort();
        String sqls[]= new String[3];

        String ts = DateUtil.getToday();
        sql =" select pk_pigfarm  from yz_qc_pregnancy where pk_yz_qc_pregnancy = '"+esc(id)+"' and ifnull(dr,'0') = '0' ";
        List<Map<String, String>> lista = database.rawQuery(sql, null);
        String pk_pigfarm=String.valueOf(lista.get(0).get("PK_PIGFARM"));
        sql ="select ifnull(max(dbilldate),'1899-01-01') as dbilldate,sowno  from yz_sf_service where sowno = '"+pkParameter.sowno(sowno, pk_pigfarm,database)+"' and ifnull(dr,'0') = '0'  group by sowno  ";
        List<Map<String, String>> listb = database.rawQuery(sql, null);
        String   maxbreeddate= listb.get(0).get("dbilldate")!=null?listb.get(0).get("dbilldate"):"";

        sql ="select ifnull(max(dbilldate),'1899-01-01') as dbilldate,sowno   from yz_sf_farrow where sowno = '"+pkParameter.sowno(sowno, pk_pigfarm,database)+"' and ifnull(dr,'0') = '0'  group by sowno  ";
        List<Map<String, String>> listc=database.rawQuery(sql,null);

        // The record's date must not be earlier than the sow's latest breeding date or latest
        // farrow date. Both failures report the same message.
        if (GetDateTime. timeCompare(dbilldate, listb.get(0).get("dbilldate"))<0){
            TLog.p("PregnancyDAO---PregnancyDelete():返回结果=生成下游单据无法执行");
            sqlQueryService.SqlQueryFail("生成下游单据无法执行");
            return ;
        }else if (listc.size()>0&&GetDateTime. timeCompare(dbilldate, listc.get(0).get("dbilldate"))<0){
            TLog.p("PregnancyDAO---PregnancyDelete():返回结果=生成下游单据无法执行");
            sqlQueryService.SqlQueryFail("生成下游单据无法执行");
            return ;
        }
        String ds="3";
        sqls[0]="update  yz_qc_pregnancy  set dr = 1,voperatorid = '"+esc(voperatorid)+"',dmarkdate = '"+dmarkdate+"' ,ts= '"+ts+"' , ds= '"+ds+"' where pk_yz_qc_pregnancy = '"+esc(id)+"' " ;
        // This runs before the soft delete is executed, so it excludes the deleted record by key
        // to find the newest remaining check.
        sql="select abort  from yz_qc_pregnancy where sowno = '"+pkParameter.sowno(sowno, pk_pigfarm,database)+"'"+"and pk_pigfarm='"+esc(pk_pigfarm)+"' and ifnull(dr,'0') = '0' and pk_yz_qc_pregnancy <> '"+esc(id)+"' order by dbilldate desc";
        List<Map<String, String>> listg= database.rawQuery(sql,null);
        // The newest remaining check's abort key becomes the archive state. With no check left,
        // the state falls back to the same code that PregnancySave accepts as a valid state.
        String  pk_state=listg.size()==0?"0001AA100000000MSSOA":listg.get(0).get("ABORT");
        sqls[1] = "update yz_pd_archives set pk_state = '"+pk_state+"',ds='"+ ds +"' " +
                ",DBILLDATE ='"+ DateUtil. toString(new Date(),"yyyy-MM-dd")+"' where " +
                "pk_yz_pd_archives = '"+ pkParameter.sowno(sowno, pk_pigfarm,database) +"'  and ifnull(dr,'0') = '0' ";
        // Clears the back-fat state only on the row whose breed_date equals the latest breeding
        // date found above.
        sqls[2]=" update  yz_bf_dertermin   " +
                "set state =null ,ds='"+ ds +"' " +
                " where pk_pigfarm=  '"+pk_pigfarm+"' and sowno='"+pkParameter.sowno(sowno, pk_pigfarm,database)+"'" +
                "   and breed_date= '"+ maxbreeddate+"' ";

        try {
            database.execSQL(sqls[0]);
            database.execSQL(sqls[1]);
            database.execSQL(sqls[2]);
            // Success is reported before logging, so search's callback and any logging error
            // arrive after this message.
            sqlQueryService.SqlQuerySucess("操作成功");
            BYZ_UPLOAD_LOG logbean = new BYZ_UPLOAD_LOG();
            logbean.setUPLOAD_ID(new GetCode().getCode());
            logbean.setKEYID(id);
            logbean.setCFARM(sowno);
            logbean.setVEDF2(sqls.length + "");
            logbean.setDS(ds);
            logbean.setTS(ts);
            logbean.setREQUESTDATA(new Gson().toJson(deletePregnancyBean));
            logbean.setREQUESTURL(deleterul);
            logbean.setRESUMEDATA(new Gson().toJson(search(makeSearchRequestBody(deletePregnancyBean))));
            logbean.setWORKTYPE("妊检");
            GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);
        } catch (Exception e) {
            e.printStackTrace();
            sqlQueryService.SqlQueryFail(e.toString());
        }
    }

}
