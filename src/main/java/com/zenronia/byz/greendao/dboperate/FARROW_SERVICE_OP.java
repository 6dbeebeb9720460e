/*
 * Keeps sow farrowing records in the local SQL tables and reports each outcome to SqlQueryService
 * listeners, either as JSON or as a message. search builds one paged query that joins farrowing
 * rows (yz_sf_farrow) with sow archives, pens, batches, weaning and staff, and maps each row to a
 * FarrowVo. addRecord, updateRecord and deleteRecord check the sow, its batch and its mating,
 * pregnancy-check and weaning records. Each then runs two or three SQL statements inside one
 * transaction and stores a BYZ_UPLOAD_LOG entry through GreenDao. That entry holds the request
 * bean as JSON plus a fresh search for the same sow, so every write also runs search and fires the
 * search listener when one is set. Each operation's listener must be registered through its
 * ...Listen method before the operation is called.
 */
package com.zenronia.byz.greendao.dboperate;

import com.google.gson.Gson;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.GreenDaoManager;
import com.zenronia.byz.greendao.dbbean.FarrowVo;
import com.zenronia.byz.greendao.dbbean.ServiceVo;
import com.zenronia.byz.greendao.dbutil.BaseDb;
import com.zenronia.byz.greendao.dbutil.DbInterface;
import com.zenronia.byz.greendao.dbutil.GetDateTime;
import com.zenronia.byz.greendao.dbutil.OlDateUtil;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateUtil;
import com.zenronia.byz.util.GetCode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FARROW_SERVICE_OP extends BaseDb<ServiceVo> {

    /**
     * Request addresses for delete, add and update. This class only copies them into the
     * REQUESTURL of the upload log it writes; the code shown here sends nothing itself.
     */
    private String deleterul = "http://farm-api.example:9999/control/DeleteFarrow";
    private String addurl = "http://farm-api.example:9999/control/AddFarrow";
    private String editurl = "http://farm-api.example:9999/control/UpdateFarrow";

    public FARROW_SERVICE_OP(DbInterface database) {
        super(database);
    }

    /**
     * Callbacks set by the four ...Listen methods. search checks selectService for null, but the
     * write methods call addService, updateService and deleteService directly.
     */
    public SqlQueryService selectService;
    public SqlQueryService addService;
    public SqlQueryService updateService;
    public SqlQueryService deleteService;
    /**
     * Helper whose sowno, corp and vbillno lookups feed the SQL below. Its sowno result is
     * compared with the farrowing table's sowno column, which search joins to archive keys
     * (pk_yz_pd_archives).
     */
    private pkParameter pkParameter_2 = new pkParameter();
    /**
     * Paging defaults, page 1 with 10 rows, copied by makeSearchRequestBody into every search that
     * the write methods start.
     */
    int curentPage = 1;
    int pageNum = 10;

    /**
     * Fills in the current farm and user from MyApplication, plus the paging fields. curentPage
     * goes into page_size and pageNum into page_num; search reads page_size back as the page
     * number and page_num as the row limit, so the defaults give offset 0 and limit 10.
     */
    FarrowBean makeSearchRequestBody(FarrowBean farrowBean) {
        String pk_pigfarm = MyApplication.getInstance().getPk_pigfarm();
        farrowBean.setPk_pigfarm(pk_pigfarm);
        farrowBean.setUser_id(MyApplication.getInstance().getUserId_2());
        farrowBean.setPage_size(curentPage);
        farrowBean.setPage_num(pageNum);
        return farrowBean;
    }

    /**
     * 查询
     */
    public void searchListen(SqlQueryService in){
        // search only notifies this listener when it is not null, so leaving it unset is allowed.
        // It is also fired by the searches that the three write methods run for their upload logs.
        this.selectService = in;
    }

    /**
     * 添加记录
     */
    public void addListen(SqlQueryService in){
        // addRecord calls addService without a null check, so this must be called before
        // addRecord. The same holds for updateListen and deleteListen with their methods.
        this.addService = in;
    }

    /**
     * 修改记录
     */
    public void updateListen(SqlQueryService in){
        this.updateService = in;
    }

    /**
     * 删除记录
     */
    public void deleteListen(SqlQueryService in){
        this.deleteService = in;
    }

    @Override
    public List<ServiceVo> queryData(Map query, int startNum, int limitCount) {
        return null;
    }

    /**
     * Turns the filled fields of the bean into SQL conditions, runs one paged query for the bean's
     * farm and returns the rows as FarrowVo. Null fields become empty strings and add no
     * condition. The result goes to the return value and, when one is set, to selectService.
     */
    public List<FarrowVo> search(FarrowBean serviceVo) {
        String pk_pigfarm = (serviceVo.getPk_pigfarm()) == null ? "" : serviceVo.getPk_pigfarm();
        String sowno = (serviceVo.getSowno()) == null ? "" : serviceVo.getSowno();
        String borno = (serviceVo.getBorno()) == null ? "" : serviceVo.getBorno();
        String pk_pigpen = (serviceVo.getPk_pigpen()) == null ? "" : serviceVo.getPk_pigpen();
        String bthno = (serviceVo.getBthno()) == null ? "" : serviceVo.getBthno();
        String ilivemin = "";
        String ilivemax = "";
        String idithmin = "";
        String idithmax = "";
        String iweakmin = "";
        String iweakmax = "";
        String actor = (serviceVo.getActor()) == null ? "" : serviceVo.getActor();
        String start_time = (serviceVo.getStart_time()) == null ? "" : serviceVo.getStart_time();
        String end_time = (serviceVo.getEnd_time()) == null ? "" : serviceVo.getEnd_time();
        // page_size is used as the 1-based page number and page_num as the number of rows. Both
        // must be set, because curentPage is unboxed in the comparison below and a null would
        // throw.
        Integer curentPage = (serviceVo.getPage_size());
        Integer pageNum = serviceVo.getPage_num();
        //返回的集合
        List<FarrowVo> list = new ArrayList<FarrowVo>();
        String sego = "";
        String bego = "";
        String aego = "";
        String eego = "";
        String pego = "";
        String dbilldate = "";
        //查询数据
        if (end_time.length() > 5 && start_time.length() > 5) {
            dbilldate = " and a.dbilldate >='" + start_time + "' and a.dbilldate <='" + end_time + "' ";
        } else if (end_time.length() > 5) {
            dbilldate = " and a.dbilldate <='" + end_time + "' ";
        } else if (start_time.length() > 5) {
            dbilldate = " and a.dbilldate >='" + start_time + "' ";
        }if (!sowno.equals("")) {
            sego = "and a.sowno in ('"+ pkParameter_2.sowno(sowno,pk_pigfarm, DBManager.getInstance()) + "')";
        }
        if (!pk_pigpen.equals("")) {
            pego = "and a.pk_pigpen = '" + pk_pigpen + "' ";
        }
        // The boar filter uses the same lookup but compares against a.vdef1, the column joined to
        // the second archive alias c.
        if (!borno.equals("")) {
                bego = "and a.vdef1 in ('" + pkParameter_2.sowno(borno,pk_pigfarm, DBManager.getInstance()) + "')";

        }
        // actor is placed between the quotes of an in-list exactly as given, so a single value 'x'
        // produces a.actor in ('x').
        if (!actor.equals("")) {
            aego = "and a.actor in ('" + actor + "')";
        }
        if (!bthno.equals("")) {
            eego = " and a.bthno = '" + bthno + "' ";
        }
        // Each count range becomes a clause built from its min and max strings. Only max '12'
        // gives a.ilive <= 12 and a.ilive >= 0, only min '3' gives a.ilive >= 3, both give a
        // closed range, and neither gives nothing. The idith and iweak blocks below follow the
        // same pattern.
        String ilivetj = "";
        if (ilivemin.equals("") && ilivemax.equals("")) {
            ilivetj = "";
        } else if (ilivemin.equals("") && !ilivemax.equals("")) {
            ilivetj = " and a.ilive <= " + ilivemax + " and a.ilive >= 0 ";
        } else if (ilivemax.equals("") && !ilivemin.equals("")) {
            ilivetj = " and a.ilive >= " + ilivemin + " ";
        } else {
            ilivetj = " and a.ilive <= " + ilivemax + " and a.ilive >= " + ilivemin + " ";
        }
        String idithtj = "";
        if (idithmin.equals("") && idithmax.equals("")) {
            idithtj = "";
        } else if (idithmin.equals("") && !idithmax.equals("")) {
            idithtj = " and a.idith <= " + idithmax + " and a.idith >= 0 ";
        } else if (idithmax.equals("") && !idithmin.equals("")) {
            idithtj = " and a.idith >= " + idithmin + " ";
        } else {
            idithtj = " and a.idith <= " + idithmax + " and a.idith >= " + idithmin + " ";
        }

        String iweaktj = "";
        if (iweakmin.equals("") && iweakmax.equals("")) {
            iweaktj = "";
        } else if (iweakmin.equals("") && !iweakmax.equals("")) {
            iweaktj = " and a.iweak <= " + iweakmax + " and a.iweak >= 0 ";
        } else if (iweakmax.equals("") && !iweakmin.equals("")) {
            iweaktj = " and a.iweak >= " + iweakmin + " ";
        } else {
            iweaktj = " and a.iweak <= " + iweakmax + " and a.iweak >= " + iweakmin + " ";
        }
        // Turns the page number into a row offset at a fixed 10 rows per page, whatever pageNum
        // is. Page 1 gives offset 0 and page 3 gives offset 20. A value of 0 or less is left
        // unchanged.
        if (curentPage > 0) {
            curentPage = (curentPage - 1) * 10;
        }
        // The query has three nested selects. The innermost joins farrowing rows to the sow
        // archive with an inner join, so rows whose sow archive is missing or deleted drop out,
        // and left-joins the boar archive, pen, batch, weaning and staff. The middle select
        // renames columns to the lower-case keys read back below, and the outer one applies limit
        // and offset.
        String sql = "select * from ( ";
        sql += "select  pk_yz_sf_farrow as pk_yz_sf_farrow,sowno as sowno,cfarm as cfarm,dbilldate as dbilldate,pk_pigfarm as pk_pigfarm,pigpen as pigpen,parit as parit,incnt as incnt,ilive as ilive, imale as imale,ifmal as ifmal,iweak as iweak,iderm as iderm,imumy as imumy,idith as idith,pk_scrno as pk_scrno,nikeName as nikeName,bthno as bthno,actor as actor,pk_pigpen as pk_pigpen,pk_yz_sf_wean as pk_yz_sf_wean ,rmark as rmark from ( ";
        sql += "select a.pk_yz_sf_farrow,b.cfarm as sowno,c.cfarm,a.dbilldate,a.PK_PIGFARM,d.cname as pigpen,a.PARIT,a.INCNT,a.ILIVE, a.IMALE,a.IFMAL,a.IWEAK,a.IDERM,a.IMUMY,a.IDITH,a.PK_SCRNO,e.psnname as nikeName,a.rmark,f.bthno,a.actor,a.pk_pigpen,g.pk_yz_sf_wean  from yz_sf_farrow a " +
                " INNER join yz_pd_archives b on a.sowno = b.pk_yz_pd_archives and b.dr = 0 " +                                 //母猪档案inner join表头
                " left join yz_pd_archives c on a.vdef1 = c.pk_yz_pd_archives and c.dr = 0 " +                                 //有母猪档案left join表头
                " left join yz_bd_pigpen d on a.pk_pigpen = d.pk_yz_bd_pigpen and d.dr = 0 " +                                 //有猪圈left join表头
                " left join yz_pd_batch f on a.bthno = f.pk_yz_pd_batch and f.dr = 0" +
                " left join yz_sf_wean g  on g.pk_scrno=a.pk_yz_sf_farrow and g.dr=0 " +
                " LEFT join bd_psndoc e on a.actor = e.pk_psndoc and e.dr = 0 "+                                                 //有操作人left join表头
                " where  a.dr = 0 and a.pk_pigfarm = '" + pk_pigfarm + "' ";
        // Fragments are appended in this fixed order after the farm condition. Each non-empty
        // fragment starts with 'and', and empty ones add nothing.
        sql += dbilldate;
        sql += sego;
        sql += bego;
        sql += eego;
        sql += ilivetj;
        sql += idithtj;
        sql += iweaktj;
        sql += aego;
        sql += pego;
        // Rows are ordered newest bill date first, so page 1 holds the most recent farrowings.
        sql += "order by a.dbilldate desc ";
        sql += " ) tt ";
        sql += " order by tt.dbilldate desc ";
        sql += ") "
                + "\tlimit " + pageNum + " offset " + (curentPage) ;
        // Each row comes back as a map keyed by the middle select's aliases, so the keys read
        // below must match those aliases.
        List<Map<String,String>> object = database.rawQuery(sql, null);
        FarrowVo fVo;
        for (int i = 0; i < object.size(); i++) {
            fVo = new FarrowVo();
            // Every column is copied as a trimmed string, with null turned into an empty string.
            fVo.setPk_yz_sf_farrow((object.get(i).get("pk_yz_sf_farrow")==null)?"":object.get(i).get("pk_yz_sf_farrow").toString().trim());
            fVo.setSowno((object.get(i).get("sowno")==null)?"":object.get(i).get("sowno").toString().trim());
            // borno receives the boar's cfarm from archive alias c, and sowno already holds the
            // sow's cfarm from alias b. Both are therefore display codes rather than archive keys.
            fVo.setBorno((object.get(i).get("cfarm")==null)?"":object.get(i).get("cfarm").toString().trim());
            fVo.setDbilldate((object.get(i).get("dbilldate")==null)?"":object.get(i).get("dbilldate").toString().trim());
            fVo.setPk_pigfarm((object.get(i).get("pk_pigfarm")==null)?"":object.get(i).get("pk_pigfarm").toString().trim());
            // pk_pigpen receives the pen name, while the pen key goes to pk_pk_pigpen below.
            // Likewise, actor receives the person's name and pk_actor receives the person key.
            fVo.setPk_pigpen((object.get(i).get("pigpen")==null)?"":object.get(i).get("pigpen").toString().trim());
            fVo.setParit((object.get(i).get("parit")==null)?"":object.get(i).get("parit").toString().trim());
            fVo.setIncnt((object.get(i).get("incnt")==null)?"":object.get(i).get("incnt").toString().trim());
            fVo.setIlive((object.get(i).get("ilive")==null)?"":object.get(i).get("ilive").toString().trim());
            fVo.setImale((object.get(i).get("imale")==null)?"":object.get(i).get("imale").toString().trim());
            fVo.setIfmal((object.get(i).get("ifmal")==null)?"":object.get(i).get("ifmal").toString().trim());
            fVo.setIweak((object.get(i).get("iweak")==null)?"":object.get(i).get("iweak").toString().trim());
            fVo.setIderm((object.get(i).get("iderm")==null)?"":object.get(i).get("iderm").toString().trim());
            fVo.setImumy((object.get(i).get("imumy")==null)?"":object.get(i).get("imumy").toString().trim());
            fVo.setIdith((object.get(i).get("idith")==null)?"":object.get(i).get("idith").toString().trim());
            fVo.setActor((object.get(i).get("nikeName")==null)?"":object.get(i).get("nikeName").toString().trim());
            fVo.setBthno((object.get(i).get("bthno")==null)?"":object.get(i).get("bthno").toString().trim());
            fVo.setPk_actor((object.get(i).get("actor")==null)?"":object.get(i).get("actor").toString().trim());
            fVo.setPk_pk_pigpen((object.get(i).get("pk_pigpen")==null)?"":object.get(i).get("pk_pigpen").toString().trim());

            // A weaning row whose pk_scrno points at this farrowing sets recognition to 1;
            // otherwise it is 2. updateRecord and deleteRecord refuse to change a farrowing that
            // has such a weaning row.
            String wean =(object.get(i).get("pk_yz_sf_wean")==null)?"":object.get(i).get("pk_yz_sf_wean").toString().trim();
            fVo.setRmark((object.get(i).get("rmark")==null)?"":object.get(i).get("rmark").toString().trim());
            if(!wean.equals("")){
                fVo.setRecognition(1);//下游有单据
            }else{
                fVo.setRecognition(2);//下游无单据
            }
            list.add(fVo);
        }
        // When rows are found, the listener gets {"farrowList":[...]} as JSON; when none are
        // found, it gets a no-data message. The list is returned in both cases.
        if (list.size() > 0) {
            Map<String,List<FarrowVo>> map = new HashMap<>();
            map.put("farrowList",list );
            if (selectService!=null) {
                selectService.SqlQuerySucess(new Gson().toJson(map));
            }
        } else {
            if (selectService!=null) {
                selectService.SqlQueryFail("查询无数据");
            }
        }
        return list;
    }

    /**
     * 添加单据
     * @param serviceVo
     */
    public void addRecord(FarrowBean serviceVo) {
        // Validates a new farrowing for the sow identified by its cfarm code, then writes it.
        // Every field read with trim must be non-null; only type and rmark are null-checked. The
        // checks run in a fixed order, and the first failure is reported through addService and
        // ends the call.
        GetCode code = new GetCode();
        String dmarkdate, batchId, sql, sql1, sqlss, sqltt;
        String[] sqls = new String[3];
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");

        String dbilldate = serviceVo.getDbilldate().trim();
        String sowno = serviceVo.getSowno().trim();
        String bthno = serviceVo.getBthno().trim();
        String pk_pigfarm = serviceVo.getPk_pigfarm().trim();
        String pk_yz_bd_pigpen = serviceVo.getPk_pigpen().trim();
        String ilive = serviceVo.getIlive().trim();
        // imale and ifmal are always stored as empty strings in this path.
        String imale = "";
        String ifmal = "";
        String iweak = serviceVo.getIweak().trim();
        String iderm = serviceVo.getIderm().trim();
        String actor = serviceVo.getPk_actor().trim();
        String imumy = serviceVo.getImumy().trim();
        String idith = serviceVo.getIdith().trim();
        String voperatorid = serviceVo.getUser_id().trim();
        // type "0" means a new batch is created under bthno. Any other value, including empty,
        // means bthno must name an existing batch.
        String type = (serviceVo.getType()==null?"":serviceVo.getType().trim());
        dmarkdate = curtime;
        String rmark = (serviceVo.getRmark() == null) ? "" : serviceVo.getRmark().trim(); //备注
        // This generated code becomes the new batch key when type is "0"; otherwise it is replaced
        // by the existing batch key below.
        batchId = code.getCode();
        // 判断sowno是否在场内
        sql = "select pk_yz_pd_archives from yz_pd_archives where cfarm in ('" + sowno.trim() + "') and dr = 0  and PK_PREST = 0 and pk_pigfarm = '" + pk_pigfarm + "' ";
        List<Map<String,String>> n_object2 = database.rawQuery(sql, null);
        if (n_object2.size() < 1) {
            addService.SqlQueryFail(sowno + "猪只不在场内");
        } else {

            //判断档案状态是否为已孕或已配
            sql1 = " select pk_yz_pd_archives,curpt from yz_pd_archives  where dr = 0 and PK_STATE in ('128421100000000117I9','0001AA100000000MSSOA')  " +
                    " and cfarm in ('" + sowno + "') and pk_pigfarm = '" + pk_pigfarm + "'  ";
            List<Map<String,String>> object = database.rawQuery(sql1, null);
            int ncurpt;
            if (object.size() < 1) {
                addService.SqlQueryFail("分娩猪只尚未配种或不是已孕、已配状态,分娩失败");
            } else {
                // A null curpt counts as 0, so the first farrowing gets parit "1", and curpt 2
                // gives "3". The same value is written to the farrowing row and back to the
                // archive's CURPT.
                ncurpt = (object.get(0).get("curpt") == null ? 0 : Integer.parseInt(object.get(0).get("curpt")));
                String parit = String.valueOf((ncurpt + 1));

                //判断同批次下是否已有单据存在
                sql1 = "select pk_yz_pd_batch as pk_yz_pd_batch from yz_pd_batch  where pk_pigfarm = '" + pk_pigfarm + "'" + " and bthno = '" + bthno + "' and dr = 0  ";
                List<Map<String,String>> n_object4 = database.rawQuery(sql1, null);
                // For a new batch, an existing batch with the same bthno in this farm is an error.
                // The insert starts the batch with incnt equal to ilive, so ilive "11" gives incnt
                // 11.
                if (type.equals("0")) {
                    if (n_object4.size() >= 1) {
                        addService.SqlQueryFail("创建的批次已存在");
                        return;
                    }

                    sqls[2] = " insert into yz_pd_batch  (pk_yz_pd_batch,bthno,pk_pigfarm,pk_vtype,sdate,inday,incnt,weght,regnm,voperatorid,dmarkdate, pk_corp,vbillstatus,pk_billtype)  " +
                            "values('" + batchId + "','" + bthno + "','" + pk_pigfarm + "','1062AA1000000001G3RZ','" + dmarkdate + "',  '0'," + ilive + ",'0','" + pk_yz_bd_pigpen + "','" + voperatorid + "','" + dmarkdate + "', '" + pkParameter_2.corp(pk_pigfarm,DBManager.getInstance()) + "','8','BDPD') ";
                } else {
                    // 使用已有批次, 分娩单据也关联到该批次
                    if (n_object4.size() < 1) {
                        addService.SqlQueryFail("批次号不存在");
                        return;
                    }
                    // For an existing batch, its key becomes the farrowing's bthno and its incnt
                    // grows by ilive; for example, 20 plus ilive 11 gives 31. Only sqls[2] is
                    // prepared here, and nothing is written until the transaction runs.
                    batchId = n_object4.get(0).get("pk_yz_pd_batch") == null ? "" : n_object4.get(0).get("pk_yz_pd_batch").toString();
                    sqls[2] = " update yz_pd_batch set incnt = incnt+" + ilive + "  where pk_yz_pd_batch = '" + batchId + "'";
                }

                //判断数据是否保存过
                sql1 = "select ifnull(max(dbilldate),'1899-01-01') as dbilldate ,pk_yz_sf_farrow from yz_sf_farrow where sowno = '" + pkParameter_2.sowno(sowno,pk_pigfarm, DBManager.getInstance()) + "' and ifnull(dr,0) = 0 ";
                List<Map<String,String>> object1 = database.rawQuery(sql1, null);
                if (object1.size() > 0) {
                    if (GetDateTime.timeCompare(dbilldate, object1.get(0).get("dbilldate")) == 0) {
                        addService.SqlQueryFail("操作失败,单据已经保存请勿重复操作");
                        return;
                    }
                }

                //已孕状态时, 妊检日期不能晚于分娩日期
                sql1 = "select pk_yz_pd_archives,pk_state as pk_state  from yz_pd_archives  where cfarm = '" + sowno + "' and dr = 0 and pk_pigfarm = '" + pk_pigfarm + "'  ";
                List<Map<String,String>> object11 = database.rawQuery(sql1, null);
                String pk_state = (object11.get(0).get("pk_state") == null ? "" : object11.get(0).get("pk_state").toString().trim());
                if (pk_state.equals("128421100000000117I9")) {
                    sql1 = "select max(dbilldate) as dbilldate from yz_qc_pregnancy  where sowno = '" + pkParameter_2.sowno(sowno,pk_pigfarm, DBManager.getInstance()) + "' and dr = 0 and pk_pigfarm = '" + pk_pigfarm + "'  ";
                    object11 = database.rawQuery(sql1, null);
                    if (GetDateTime.timeCompare(dbilldate, object11.get(0).get("dbilldate")) < 0) {
                        addService.SqlQueryFail("分娩猪只妊检已孕日期大于分娩日期,无法分娩");
                        return;
                    }
                }
                // 查询早警日期
                Long minPregnancyDays = 0L; //初始化早警日期
                sqlss = " select fq,kh,lc,lxts,zcz,zzwfq,zzttrl,hbwfq,hytss,dntss,rjtss,voperatorid,dmarkdate,hytse,dntse,rjtse,fmdz  from yz_bd_Earlywarning  where PK_PIGFARM ='" + pk_pigfarm.trim() + "' ";
                sqltt = "  select fq,kh,lc,lxts,zcz,zzwfq,zzttrl,hbwfq,hytss,dntss,rjtss,voperatorid,dmarkdate,hytse,dntse,rjtse,fmdz  from yz_bd_Earlywarning  where pk_yz_bd_Earlywarning = 'XWY123' ";
                List<Map<String,String>> objectss = database.rawQuery(sqlss, null);
                List<Map<String,String>> objecttt = database.rawQuery(sqltt, null);
                if (objectss.size() > 0) {
                    minPregnancyDays = Long.valueOf((objectss.get(0).get("FMDZ") == null) ? "" : objectss.get(0).get("FMDZ").toString().trim());
                } else if (objecttt.size() > 0) {
                    minPregnancyDays = Long.valueOf((objecttt.get(0).get("FMDZ") == null) ? "" : objecttt.get(0).get("FMDZ").toString().trim());
                }
                // max() returns one row with a null date when the sow has no active mating. That
                // null becomes "" and stops the add.
                sql1 = "select max(dbilldate) as dbilldate  from yz_sf_service  where ifnull(dr,'0') = '0' and sowno = '" + pkParameter_2.sowno(sowno,pk_pigfarm, DBManager.getInstance()) + "'  ";
                List<Map<String,String>> object3 = database.rawQuery(sql1, null);
                String dbilldate1 = (object3.get(0).get("dbilldate") == null) ? "" : object3.get(0).get("dbilldate").toString();
                if (dbilldate1.equals("")) {
                    addService.SqlQueryFail("操作失败,分娩猪只找不到上一次配种信息,请确认");
                    return;
                } else {
                    // If either date fails to parse, the exception is printed and that date keeps
                    // the current time.
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
                    Date d1 = new Date();
                    Date d2 = new Date();
                    try {
                        d1 = sim.parse(dbilldate);
                        d2 = sim.parse(object3.get(0).get("dbilldate"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    GetDateTime t = new GetDateTime();
                    // The day count getTwoDay gives for the mating date and the bill date must not
                    // be below minPregnancyDays. With a setting of 110, a count of 108 stops the
                    // add; with 0, only a negative count does.
                    long day = t.getTwoDay(d2, d1);
                    if (day < minPregnancyDays) {
                        addService.SqlQueryFail("猪只怀孕日龄必须规定时间内，分娩失败");
                        return;
                    }
                    // The mating row on that latest date supplies pk_scrno, which links the
                    // farrowing to its mating, and borno, which becomes vdef1 and is shown as the
                    // boar by search. If several matings share that date, the first returned row
                    // is used.
                    sql1 = "select pk_yz_sf_service as pk_yz_sf_service,borno as borno from yz_sf_service  where ifnull(dr,'0') = '0' and sowno = '" + pkParameter_2.sowno(sowno,pk_pigfarm, DBManager.getInstance()) + "' and dbilldate = '" + object3.get(0).get("dbilldate") + "' ";
                    List<Map<String,String>> object5 = database.rawQuery(sql1, null);
                    String pk_scrno = (object5.get(0).get("pk_yz_sf_service") == null) ? "0" : String.valueOf(object5.get(0).get("pk_yz_sf_service"));
                    String vdef1 = object5.get(0).get("borno").toString();
                    int todaycff;
                    // incnt on the farrowing is the total of the five counts: ilive 10, iweak 1,
                    // imumy 1, idith 0 and iderm 2 give 14. All five must be integer strings, or
                    // parseInt throws before any write.
                    todaycff = Integer.parseInt(ilive) + Integer.parseInt(iweak) + Integer.parseInt(imumy) + Integer.parseInt(idith) + Integer.parseInt(iderm);
                    String farrowId = code.getCode();
                    // The new row is active (dr '0') with ds '1' and ts from SQLite's
                    // datetime('now'). Its vbillno is 'YZFM' followed by what
                    // pkParameter_2.vbillno returns for this table, farm and date.
                    sqls[0] = "insert into yz_sf_farrow (pk_yz_sf_farrow,SOWNO,bthno,dbilldate,PK_PIGFARM,PK_PIGPEN,PARIT,incnt,ILIVE,IMALE,IFMAL,IWEAK,IDERM,IMUMY,IDITH,PK_SCRNO,VOPERATORID,DMARKDATE,VDEF1,actor,rmark,pk_corp,vbillstatus,vbillno,pk_billtype,dr,ds,ts) values('" + farrowId + "','" + pkParameter_2.sowno(sowno,pk_pigfarm, DBManager.getInstance()) + "','" + batchId + "',  '" + dbilldate + "','" + pk_pigfarm + "','" + pk_yz_bd_pigpen + "',  '" + parit + "','" + todaycff + "','" + ilive + "','" + imale + "',  '" + ifmal + "','" + iweak + "','" + iderm + "','" + imumy + "',  '" + idith + "','" + pk_scrno + "','" + voperatorid + "','" + dmarkdate + "',  '" + vdef1 + "','" + actor + "','" + rmark + "','" + pkParameter_2.corp(pk_pigfarm,DBManager.getInstance()) + "',  '3','YZFM" + pkParameter_2.vbillno("yz_sf_farrow",pk_pigfarm,dbilldate,DBManager.getInstance()) + "','YZFM','0','1',datetime('now')) ";

                    // 修改母猪档案

                    sqls[1] = " update yz_pd_archives set pk_state = '0001AA100000000MSSOB',CURPT = '" + parit + "',pk_pigpen = '" + pk_yz_bd_pigpen + "',DBILLDATE ='" + OlDateUtil.toString(new Date(), "yyyy-MM-dd") + "' where pk_yz_pd_archives = '" + pkParameter_2.sowno(sowno,pk_pigfarm, DBManager.getInstance()) + "'";
                    // The archive update in sqls[1] sets the sow's new state, CURPT, pen and
                    // today's date. The three statements run in a fixed order inside one
                    // transaction: farrowing insert, archive update, then batch insert or update.
                    // An exception from any of them, or from the log steps, skips
                    // setTransactionSuccessful and reports a failure.
                    database.beginTransaction();
                    try {
                        database.execSQL(sqls[0]);
                        database.execSQL(sqls[1]);
                        database.execSQL(sqls[2]);
                        BYZ_UPLOAD_LOG logbean=new BYZ_UPLOAD_LOG();
                        logbean.setUPLOAD_ID(new GetCode().getCode());
                        logbean.setKEYID(farrowId);
                        logbean.setCFARM(sowno);
                        logbean.setDS("1");
                        logbean.setTS(DateUtil.getToday());
                        // The new key is set on the bean before it is serialised, so REQUESTDATA
                        // carries the id of the row just inserted.
                        serviceVo.setPk_yz_sf_farrow(farrowId);
                        logbean.setREQUESTDATA(new Gson().toJson(serviceVo));
                        logbean.setREQUESTURL(addurl);
                        FarrowBean so = new FarrowBean();
                        so.setSowno(sowno);
                        // VEDF2 records the number of prepared statements: 3 here, 2 for an
                        // update.
                        logbean.setVEDF2(sqls.length+"");
                        // This search runs after the three writes, inside the open transaction,
                        // for the sow's cfarm in the current farm. If selectService is set, it is
                        // notified here as well.
                        logbean.setRESUMEDATA(new Gson().toJson(search(makeSearchRequestBody(so))));
                        logbean.setWORKTYPE("分娩");
                        // The log is written through a session from GreenDaoManager rather than
                        // through database.
                        GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);
                        // The listener is told of success before the transaction is marked
                        // successful; updateRecord uses the reverse order.
                        addService.SqlQuerySucess("操作成功");
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        addService.SqlQueryFail("操作失败");
                    } finally {
                        database.endTransaction();
                    }
                }
            }

        }

    }

    /**
     * 修改记录
     * @param serviceVo
     */
    public void updateRecord(FarrowBean serviceVo) {
        // Edits an existing farrowing by key. It rewrites the row's counts, date, actor, pen and
        // operator, and moves the batch's incnt by the change in ilive. The row's batch, sow and
        // parity are left as they were. Unlike addRecord, values are not trimmed, and the five
        // counts must be integer strings.
        String dmarkdate, pk_pigfarm, pk_yz_bd_pigpen, actor, voperatorid, sql0, sql;
        String[] sqls = new String[2];
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");

        String id = serviceVo.getPk_yz_sf_farrow();
        pk_yz_bd_pigpen = serviceVo.getPk_pigpen();
        serviceVo.getIncnt();
        String ilive = serviceVo.getIlive();
        String imale = "";
        String ifmal = "";
        String iweak = serviceVo.getIweak();
        String iderm = serviceVo.getIderm();
        String imumy = serviceVo.getImumy();
        String idith = serviceVo.getIdith();
        String dbilldate = serviceVo.getDbilldate();
        actor = serviceVo.getPk_actor();
        serviceVo.getBthno();
        voperatorid = serviceVo.getUser_id();
        dmarkdate = curtime;
        // A null or empty remark leaves the stored remark unchanged; see the check further down.
        String rmark = serviceVo.getRmark(); //备注

        // 查询分娩表头数据

        sql = " select pk_pigfarm as pk_pigfarm,ilive as ilive ,bthno as bthno,iweak as iweak   from yz_sf_farrow where pk_yz_sf_farrow = '" + id + "' and dr = 0 ";
        // The record must exist with dr = 0, or get(0) throws on the empty result. The checks
        // below use its stored farm, ilive and batch key rather than the bean's values.
        List<Map<String,String>> object2 = database.rawQuery(sql, null);
        pk_pigfarm = String.valueOf(object2.get(0).get("pk_pigfarm"));
        String ilives = String.valueOf(object2.get(0).get("ilive"));
        String bthno1 = String.valueOf(object2.get(0).get("bthno"));
        String.valueOf(object2.get(0).get("iweak"));

        // Any active weaning row that refers to this farrowing blocks the edit.
        sql = "select sowno from yz_sf_wean where pk_scrno = '" + id + "' and dr = 0 ";
        List<Map<String,String>> object = database.rawQuery(sql, null);
        if (object.size() > 0) {
            updateService.SqlQueryFail("生成下游单据无法执行");
            return;
        }
        // The stored sowno is the archive key, so yz_sf_dielimt is searched with it directly;
        // deleteRecord instead goes through the pkParameter_2 lookup. A row found there blocks the
        // edit with a not-on-farm message.
        sql = "select sowno as sowno  from yz_sf_farrow where pk_yz_sf_farrow = '" + id + "' ";
        List<Map<String,String>> object3 = database.rawQuery(sql, null);
        String indno = object3.get(0).get("sowno").toString();
        sql = "select * from yz_sf_dielimt where indno = '" + indno + "' and dr = 0 and pk_pigfarm = '" + pk_pigfarm + "' ";
        List<Map<String,String>> object1 = database.rawQuery(sql, null);
        if (object1.size() > 0) {
            updateService.SqlQueryFail("猪只不在场内");
            return;
        }
        // The batch's incnt must still cover the old ilive; a batch of 8 with an old ilive of 10
        // stops the edit. Both values are parsed as float and cut to int, so "10.0" reads as 10.
        sql = "select incnt as incnt from yz_pd_batch where pk_yz_pd_batch = '" + bthno1 + "' ";
        List<Map<String,String>> object4 = database.rawQuery(sql, null);
        int num = (int) Float.parseFloat(String.valueOf(object4.get(0).get("incnt")));
        if (num < (int) Float.parseFloat(ilives)) {
            updateService.SqlQueryFail("操作失败,原单据的合格仔数大于批次仔猪数,请查验...");
            return;
        }
        // liveChange is the new ilive minus the old one. Old 10 and new 12 give +2, raising the
        // batch incnt by 2; a lower count gives a negative change.
        int liveChange = 0 - (int) Float.parseFloat(ilives) + (int) Float.parseFloat(ilive);
        int incntcg;
        // The new incnt is the sum of the five counts, as in addRecord.
        incntcg = Integer.parseInt(ilive) + Integer.parseInt(iweak) + Integer.parseInt(imumy) + Integer.parseInt(idith) + Integer.parseInt(iderm);
        // The statement is built in pieces: the remark only when non-empty, then mark date, ts and
        // the key. ds '2' marks the row as edited.
        sql0 = "update  yz_sf_farrow  set DBILLDATE = '" + dbilldate + "',ACTOR = '" + actor + "', INCNT='" + incntcg + "', ILIVE = '" + ilive + "',IMALE = '" + imale + "',IFMAL = '" + ifmal + "', IWEAK = '" + iweak + "',IDERM = '" + iderm + "',IMUMY = '" + imumy + "',pk_pigpen = '" + pk_yz_bd_pigpen + "', IDITH = '" + idith + "',VOPERATORID = '" + voperatorid + "' ,ds='2'";

        if (rmark != null && !rmark.equals("")) {  //备注不为空
            sql0 += ",rmark = '" + rmark + "'";
        }

        sql0 += " ,DMARKDATE = '" + dmarkdate + "' ,ts=datetime('now') where pk_yz_sf_farrow = '" + id + "' ";
        sqls[0] = sql0;
        //修改批次
        sqls[1] = " update yz_pd_batch set incnt = incnt+" + liveChange + "  where pk_yz_pd_batch = '" + bthno1 + "' ";

        // Both statements run in one transaction, and the transaction is marked successful before
        // the listener is told.
        database.beginTransaction();
        try {
            database.execSQL(sqls[0]);
            database.execSQL(sqls[1]);

            BYZ_UPLOAD_LOG logbean=new BYZ_UPLOAD_LOG();
            logbean.setUPLOAD_ID(new GetCode().getCode());
            logbean.setKEYID(serviceVo.getPk_yz_sf_farrow());
            logbean.setCFARM(serviceVo.getSowno());
            logbean.setDS("2");
            logbean.setTS(DateUtil.getToday());
            // Two statements were prepared, so VEDF2 is "2".
            logbean.setVEDF2(sqls.length+""); logbean.setREQUESTDATA(new Gson().toJson(serviceVo));
            logbean.setREQUESTURL(editurl);
            FarrowBean so = new FarrowBean();
            so.setSowno(serviceVo.getSowno());
            // The snapshot is taken after the update and uses the bean's sowno, which must be the
            // sow's cfarm code for search's sow filter to match.
            logbean.setRESUMEDATA(new Gson().toJson(search(makeSearchRequestBody(so))));
            logbean.setWORKTYPE("分娩");
            GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);
            database.setTransactionSuccessful();
            updateService.SqlQuerySucess("操作成功");
        } catch (Exception e) {
            updateService.SqlQueryFail("操作失败");
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 删除记录
     */
    public void deleteRecord(FarrowBean serviceVo) {
        // Soft-deletes a farrowing and reverses the counters addRecord set. The row gets dr = 1,
        // the sow's archive returns to a mated or pregnant state with curpt reduced by one, and
        // the batch's incnt drops by the row's ilive. The bean must carry the farrowing key and
        // the sow's cfarm code.
        String dmarkdate, pk_pigfarm, sql, voperatorid, bthno, ilive, iweak, incnt, pk_state;
        String[] sqls = new String[3];
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");

        String id = serviceVo.getPk_yz_sf_farrow();
        String indno = serviceVo.getSowno();
        voperatorid = serviceVo.getUser_id();
        dmarkdate = curtime;



        // The record must be active, or get(0) throws on the empty result. Its farm is used for
        // the sow lookups below.
        sql = " select pk_pigfarm as pk_pigfarm   from yz_sf_farrow where pk_yz_sf_farrow = '" + id + "' and dr = 0 ";
        List<Map<String,String>> object2 = database.rawQuery(sql, null);
        pk_pigfarm = String.valueOf(object2.get(0).get("pk_pigfarm"));
        // As in updateRecord, an existing weaning row blocks the delete.
        sql = "select sowno from yz_sf_wean where pk_scrno = '" + id + "' and  dr = 0  ";
        List<Map<String,String>> object = database.rawQuery(sql, null);
        if (object.size() > 0) {
            deleteService.SqlQueryFail("生成下游单据无法执行");
            return;
        }
        // The sow is looked up from the bean's cfarm through pkParameter_2.sowno, and any active
        // row in yz_sf_dielimt blocks the delete.
        sql = "select * from yz_sf_dielimt where indno = '" + pkParameter_2.sowno(indno,pk_pigfarm, DBManager.getInstance()) + "' and dr = 0";
        List<Map<String,String>> object1 = database.rawQuery(sql, null);
        if (object1.size() > 0) {
            deleteService.SqlQueryFail("猪只不在场内");
            return;
        }
        sql = "select bthno as bthno ,incnt as incnt ,ilive as ilive,iweak as iweak from yz_sf_farrow where pk_yz_sf_farrow = '" + id + "' and dr = 0";
        object1 = database.rawQuery(sql, null);
        if (object1.size() > 0) {
            bthno = (object1.get(0).get("bthno") == null) ? "" : object1.get(0).get("bthno").toString();
            ilive = (object1.get(0).get("ilive") == null) ? "" : object1.get(0).get("ilive").toString();
            iweak = (object1.get(0).get("iweak") == null) ? "" : object1.get(0).get("iweak").toString();
            // The amount taken off the batch is the stored ilive, so ilive 12 moves a batch from
            // 30 to 18. Because of parseInt, it must be an integer string.
            incnt = String.valueOf((Integer.parseInt(ilive)));
            sql = "select incnt as incnt from yz_pd_batch where pk_yz_pd_batch = '" + bthno + "' and dr = 0";
            object1 = database.rawQuery(sql, null);
            if (object1.size() > 0) {
                String incnt1 = (object1.get(0).get("incnt") == null) ? "" : object1.get(0).get("incnt").toString();
                // Both halves are aggregates, so the union yields two rows: the latest mating date
                // tagged 'pz' and the latest pregnancy-check date tagged 'rj', each '1899-01-01'
                // when none exists. Sorting by date descending puts the more recent event first.
                sql = " select dbilldate,coun from (  select ifnull(max(dbilldate),'1899-01-01') as dbilldate,'pz' as coun from yz_sf_service where sowno = '" + pkParameter_2.sowno(indno,pk_pigfarm, DBManager.getInstance())   +"'  and dr= 0   " +      //配种--查询是否存在以及最后一次时间
                        " union all  select ifnull(max(dbilldate),'1899-01-01') as dbilldate,'rj' as coun from yz_qc_pregnancy where sowno = '" + pkParameter_2.sowno(indno,pk_pigfarm, DBManager.getInstance()) + "' and dr= 0   )   order by dbilldate desc ";//妊检--查询是否存在以及最后一次时间
                object1 = database.rawQuery(sql, null);
                if (object1.size() > 0) {
                    String dbilldate2 = (object1.get(0).get("dbilldate") == null) ? "" : object1.get(0).get("dbilldate").toString().trim();
                    String coun = (object1.get(0).get("coun") == null) ? "" : object1.get(0).get("coun").toString().trim();
                    if (!dbilldate2.equals("")) {
                        // The first row picks the state to restore. A mating newer than any
                        // pregnancy check restores the mated state; otherwise the pregnant state
                        // is restored. When the dates are equal, the SQL does not fix which row
                        // comes first.
                        if (coun.equals("pz")) {//取值配种--得到已配状态
                            pk_state = "0001AA100000000MSSOA";
                        }else{
                            pk_state = "128421100000000117I9";//取值妊检--得到已孕状态
                        }

                        // The farrowing row is kept. dr = 1 hides it from search and from the
                        // checks above, parit drops by one, and ds '3' marks it as deleted.
                        sqls[0] = "update  yz_sf_farrow  set dr = 1,voperatorid = '" + voperatorid + "',dmarkdate = '" + dmarkdate + "',parit=parit-1  ,ds='3' ,ts = datetime('now') where pk_yz_sf_farrow = '" + id + "' ";
                        // The archive gets the chosen state, curpt minus one, and today's date as
                        // DBILLDATE.
                        sqls[1] = " update yz_pd_archives set pk_state = '" + pk_state +"',curpt = curpt-1 ,DBILLDATE ='"+OlDateUtil.toString(new Date(),"yyyy-MM-dd")+"' where pk_yz_pd_archives = '" + pkParameter_2.sowno(indno,pk_pigfarm, DBManager.getInstance()) + "' ";     //把对应的母猪档案还原状态
                        sqls[2] = " update yz_pd_batch set incnt = incnt-" + incnt + "  where pk_yz_pd_batch = '" + bthno + "'";
                        database.beginTransaction();
                        BYZ_UPLOAD_LOG logbean=new BYZ_UPLOAD_LOG();
                        try {
                            FarrowBean so = new FarrowBean();
                            so.setSowno(serviceVo.getSowno());
                            // This snapshot is taken before the writes, so RESUMEDATA holds the
                            // sow's list as it stood before the delete.
                            String resumedata = new Gson().toJson(search(makeSearchRequestBody(so)));
                            database.execSQL(sqls[0]);
                            database.execSQL(sqls[1]);
                            database.execSQL(sqls[2]);
                            // The transaction is marked successful and the listener is told of
                            // success before the upload log is built and stored.
                            database.setTransactionSuccessful();
                            deleteService.SqlQuerySucess("操作成功");
                            logbean.setUPLOAD_ID(new GetCode().getCode());
                            logbean.setKEYID(serviceVo.getPk_yz_sf_farrow());
                            logbean.setCFARM(serviceVo.getSowno());
                            logbean.setDS("3");
                            logbean.setVEDF2(sqls.length+""); logbean.setTS(DateUtil.getToday());
                            logbean.setREQUESTDATA(new Gson().toJson(serviceVo));
                            logbean.setREQUESTURL(deleterul);
                            logbean.setRESUMEDATA(resumedata);
                            logbean.setWORKTYPE("分娩");
                            GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);
                        } catch (Exception e) {
                            deleteService.SqlQueryFail("操作失败");
                        } finally {
                            database.endTransaction();
                        }
                    } else {
                        deleteService.SqlQueryFail("分娩猪只上游单据未找到,删除失败");
                    }
                } else {
                    deleteService.SqlQueryFail("分娩猪只上游单据未找到,删除失败");
                }

            } else {
                // The batch named on the farrowing must still be active (dr = 0).
                deleteService.SqlQueryFail("单据批次号不存在");
            }
        } else {
            // Reached when no active farrowing has this key.
            deleteService.SqlQueryFail("未找到单据");
        }


    }
}
