/*
 * Local breeding-record store that reads and writes sow service records through the inherited
 * database handle with hand-built SQL, then reports each outcome through caller-registered
 * SqlQueryService callbacks. search joins service rows with archive, pen, staff and operator
 * tables, filters and pages them, derives a recognition flag per row and sends the list as JSON.
 * addRecord checks the sow, the boar and their dates, inserts the record and updates both archive
 * rows in one transaction. updateRecord and deleteRecord refuse records that farrow or pregnancy
 * rows point to through pk_scrno. Each successful write also stores an upload-log row holding the
 * request JSON, one of the three URL fields and a search snapshot for the sow.
 */
package com.zenronia.byz.greendao.dboperate;

import com.google.gson.Gson;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.GreenDaoManager;
import com.zenronia.byz.greendao.dbbean.ServiceVo;
import com.zenronia.byz.greendao.dbutil.BaseDb;
import com.zenronia.byz.greendao.dbutil.DbInterface;
import com.zenronia.byz.greendao.dbutil.GetDateTime;
import com.zenronia.byz.greendao.dbutil.OlDateUtil;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.model.BreedingBean;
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

/**
 * Service-record operations built on BaseDb; the database field used by every query here comes
 * from BaseDb through the constructor, and results reach callers mainly through the listener
 * fields rather than queryData.
 */
public class BREED_SERVICE_OP extends BaseDb<ServiceVo> {

    /**
     * The three endpoint strings are only copied into the REQUESTURL column of upload-log rows
     * (delete, add and edit respectively); no request is sent from this class.
     */
    private String deleterul = "http://farm-api.example:9999/control/Deleteservice";
    private String addurl = "http://farm-api.example:9999/control/Addservice";
    private String editurl = "http://farm-api.example:9999/control/Updateservice";
    /**
     * Default page number for snapshot searches; makeSearchRequestBody stores it in page_size,
     * which search reads back as the page number.
     */
    int curentPage =1;/*当前页*/

    /**
     * Default row count for snapshot searches; makeSearchRequestBody stores it in page_num, which
     * search uses as the LIMIT.
     */
    int pageNum =10;/*请求数：默认10条*/

    /**
     * Receives the JSON result or "查询无数据" from search; it is null-checked there, so searching
     * without it registered still returns the list.
     */
    public SqlQueryService searchService;
    /**
     * The add, update and delete listeners are called without a null check, so the matching
     * listener must be registered before addRecord, updateRecord or deleteRecord runs.
     */
    public SqlQueryService addService;
    public SqlQueryService updateService;
    public SqlQueryService deleteService;
    /* request查询对象 */
    BreedingBean makeSearchRequestBody(BreedingBean bean){
        // Fills farm and user from MyApplication and the paging fields from this object, so the
        // bean can be passed straight to search; the page goes into page_size and the row count
        // into page_num, the same pairing search expects.
        bean.setPk_pigfarm(MyApplication.getInstance().getPk_pigfarm());
        bean.setUser_id(MyApplication.getInstance().getUserId_2());
        bean.setPage_size(curentPage);
        bean.setPage_num(pageNum);
        return bean;
    }

    /**
     * Shared helper for the sow and boar lookups, company value and bill number used by the SQL
     * below; pkParameter_2.sowno's result is what the sowno and borno columns are compared with
     * and store.
     */
    private pkParameter pkParameter_2 = new pkParameter();

    /* 将文本值写入单引号字符串常量时，单引号需成对书写 */
    private static String sqlText(String value) {
        // Doubles single quotes so a value stays inside its SQL literal, e.g. O'Neil becomes
        // O''Neil; null is returned as null, which Java string concatenation then writes as the
        // text null.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Hands the database interface to BaseDb, which keeps it as the database field used by all
     * methods here.
     */
    public BREED_SERVICE_OP(DbInterface database) {
        super(database);
    }

    /**
     * Each register method replaces any earlier listener of the same kind; only the most recent
     * one gets callbacks.
     */
    public void searchListen(SqlQueryService in){
        this.searchService =in;
    }
    public void addListen(SqlQueryService in){
        this.addService =in;
    }
    public void updateListen(SqlQueryService in){
        this.updateService=in;
    }
    public void deleteListen(SqlQueryService in){
        this.deleteService=in;
    }
    

    /**
     * Returns null for any map and range, so callers of this BaseDb entry point get no rows and
     * must handle null; listing goes through search instead.
     */
    @Override
    public List<ServiceVo> queryData(Map query, int startNum, int limitCount) {
        return null;
    }

    /**
     * Builds one SQL string from the bean's filters, runs it, maps each row to a ServiceVo and
     * returns the list, also reporting it to searchService; add, update and delete call it to
     * snapshot the sow's records.
     */
    public List<ServiceVo> search(BreedingBean serviceVo){
        // The farm is not defaulted like the other filters; a null farm reaches sqlText and
        // appears as the literal text null, matching no rows.
        String pk_pigfarm = serviceVo.getPk_pigfarm();//场
        String sowno = serviceVo.getSowno() == null ? "" : serviceVo.getSowno();//母猪号
        String borno = serviceVo.getBorno() == null ? "" : serviceVo.getBorno();//公猪号
        String pk_pigpen = serviceVo.getPk_pigpen() == null ? "" : serviceVo.getPk_pigpen();//猪栏
        String actor = serviceVo.getActor() == null ? "" : serviceVo.getActor();//配种人员
        String start_time = serviceVo.getStart_time() == null ? "" :serviceVo.getStart_time();// 开始日期
        String end_time = serviceVo.getEnd_time() == null ? "" :serviceVo.getEnd_time();//结束日期
        // These locals hide the fields of the same names; page_size and page_num must be set,
        // because a null page_size fails when unboxed at the curentPage > 0 test.
        Integer curentPage = serviceVo.getPage_size();
        Integer pageNum = serviceVo.getPage_num();



        String sql = "";
        List<ServiceVo> list = new ArrayList<ServiceVo>();
        String sowno1 = "";
        String borno1 = "";
        String actor1 = "";
        String pk_pigpen1 = "";

       String  condition = "";
        /**************时间****************/
        if (end_time.length() > 5 && start_time.length() > 5) {// 选择时间
            condition = " and a.dbilldate >='" + sqlText(start_time)
                    + "' and a.dbilldate <='" + sqlText(end_time) + "' ";
        } else if (end_time.length() > 5) {
            condition = " and a.dbilldate <='" + sqlText(end_time) + "' ";
        } else if (start_time.length() > 5) {
            condition = " and a.dbilldate >='" + sqlText(start_time) + "' ";
        }

        // 查询母猪
        if (!sowno.equals("")) {
            // The entered sow code is not compared directly; the value pkParameter_2.sowno returns
            // for it and the farm is matched against a.sowno.
            sowno1 = "and a.sowno in ('"
                    + pkParameter_2.sowno(sowno, pk_pigfarm,
                    DBManager.getInstance()) + "')";
        }

        // 查询猪栏
        if (!pk_pigpen.equals("")) {
            // The pen filter compares the stored pen key, not the pen name shown in results.
            pk_pigpen1 = "and a.pk_pigpen = '" + sqlText(pk_pigpen) + "' ";
        }
        // 查询公猪
        if (!borno.equals("")) {
            // The boar filter also uses the pkParameter_2.sowno lookup, since borno holds the same
            // kind of archive key as sowno.
            borno1 = "and a.borno  = '"
                    + pkParameter_2.sowno(borno, pk_pigfarm,
                    DBManager.getInstance()) + "' ";
        }

        // 查询配种人员
        if (!actor.equals("")) {
            // Filters on the joined staff key, so records whose actor has no live bd_psndoc row
            // drop out when this filter is used.
            actor1 = "and e.pk_psndoc in ('" + sqlText(actor) + "')";
        }

        //数据库查询 从第几条记录开始
        if (curentPage > 0) {
            // Turns a 1-based page into a row offset with a fixed step of 10: page 1 gives offset
            // 0, page 3 gives 20; zero or negative values are used unchanged.
            curentPage = (curentPage - 1) * 10;
        }
        // The outer select exists so that LIMIT and OFFSET apply after ordering the joined result.
        sql = "select * from ( ";
        sql = sql
                + "select  tt.pk_yz_sf_service,tt.dbilldate ,tt.sowno,borno,tt.pk_pigfarm,tt.cname,tt.score,tt.pk_scrno,"
                + "  psnname as actor "
                + ",tt.mattp,tt.pk_actor,tt.pk_pigpen,tt.fnikename,tt.dmarkdate,tt.records,tt.secondtime,thirdtime,breedingtype,g.dbilldate gdilldate,h.dbilldate hdbilldate, rmark from ( ";
        // Inner query: the INNER joins require live archive rows for both the sow and the boar, so
        // a record with either missing or marked dr != 0 is never listed; servicetype codes 0 to 4
        // become text labels in records, and any other code gives null, later mapped to "".
        sql = sql + "select a.pk_yz_sf_service,a.dbilldate,b.cfarm as sowno,c.cfarm as borno,a.pk_pigfarm,"
                + "d.cname as cname,score,a.pk_scrno,"
                + "  e.psnname,a.mattp,a.actor as pk_actor,a.pk_pigpen,f.nikename as fnikename,a.dmarkdate,"
                + "case when a.servicetype = '4' then '断奶'  when a.servicetype = '3' then '后备' when a.servicetype = '2' then '流产'  when a.servicetype = '1' then '空怀'  when a.servicetype='0' then '返情'end records"
                + ",secondtime,thirdtime,breedingtype,b.pk_yz_pd_archives as "
                + " pk_yz_pd_archives"
                + " ,a.rmark  from YZ_SF_SERVICE a  "
                + "INNER join yz_pd_archives b on a.sowno = b.pk_yz_pd_archives and b.dr = 0  "
                + "INNER join yz_pd_archives c on a.borno = c.pk_yz_pd_archives and c.dr = 0  "
                + "left join yz_bd_pigpen d on a.pk_pigpen = d.pk_yz_bd_pigpen and d.dr = 0  "
                + "LEFT join bd_psndoc e on a.actor = e.pk_psndoc and e.dr = 0  "
                + "LEFT join yz_pd_admin f on a.voperatorid = f.pk_yz_pd_admin and f.dr = 0  "
                + "where  a.dr = 0 and a.pk_pigfarm = '" + sqlText(pk_pigfarm)
                + "' ";

        // Filters are appended inside the inner query, after the farm condition, so they apply to
        // alias a and e before the date joins; each fragment is "" when unused.
        sql = sql + condition;
        sql = sql + sowno1;
        sql = sql + borno1;
        sql = sql + actor1;
        sql = sql + pk_pigpen1;

        sql = sql + " ) tt";
        // g holds the latest live farrow date per sow in this farm, h the latest live
        // pregnancy-check date; both join on the sow's archive key, and a sow with none gets null.
        sql = sql
                + " LEFT join (select sowno, max(dbilldate) as dbilldate from yz_sf_farrow  where dr = 0 and pk_pigfarm='"
                + sqlText(pk_pigfarm) + "'  group by sowno) g on tt.pk_yz_pd_archives = g.sowno ";
        sql = sql
                + " LEFT join (select sowno, max(dbilldate) as dbilldate  from yz_qc_pregnancy  where dr = 0  and pk_pigfarm='"
                + sqlText(pk_pigfarm) + "' group by sowno) h on tt.pk_yz_pd_archives = h.sowno ";
        // Newest service date first, so offset 0 returns the latest records.
        sql = sql + " order by tt.dbilldate desc ";
        // pageNum here is the bean's page_num, so it, not the step of 10 above, sets how many rows
        // a page holds.
        sql = sql + " )\tlimit " + pageNum + " offset " + curentPage + "";

        List<Map<String, String>> maplist = database.rawQuery(sql, null);
        ServiceVo Svo ;
        if (maplist.size() > 0) {
            for (int i = 0; i < maplist.size(); i++) {
                // Every column is read with null turned into "", so each ServiceVo string field is
                // non-null even when a join found nothing.
                Svo = new ServiceVo();
                Svo.setPk_yz_sf_service(maplist.get(i)
                        .get("pk_yz_sf_service") == null ? "" : maplist.get(i)
                        .get("pk_yz_sf_service").toString().trim());
                String dbilldateText = maplist.get(i).get("dbilldate") == null ? ""
                        : maplist.get(i).get("dbilldate").toString();
                Svo.setDbilldate(dbilldateText);
                Svo.setSowno(maplist.get(i).get("sowno") == null ? "" : maplist
                        .get(i).get("sowno").toString());
                Svo.setBorno(maplist.get(i).get("borno") == null ? "" : maplist
                        .get(i).get("borno").toString());
                Svo.setPk_pigfarm(maplist.get(i).get("pk_pigfarm") == null ? ""
                        : maplist.get(i).get("pk_pigfarm").toString());
                // The pen's display name from d.cname goes into pk_pigpen, while the pen key goes
                // into pk_pk_pigpen below.
                Svo.setPk_pigpen(maplist.get(i).get("cname") == null ? ""
                        : maplist.get(i).get("cname").toString());
                Svo.setScore(maplist.get(i).get("score") == null ? "" : maplist
                        .get(i).get("score").toString());
                Svo.setActor(maplist.get(i).get("actor") == null ? "" : maplist
                        .get(i).get("actor").toString());
                Svo.setMattp(maplist.get(i).get("mattp") == null ? "" : maplist
                        .get(i).get("mattp").toString());
                Svo.setPk_actor(maplist.get(i).get("pk_actor") == null ? ""
                        : maplist.get(i).get("pk_actor").toString());
                Svo.setPk_pk_pigpen(maplist.get(i).get("pk_pigpen") == null ? ""
                        : maplist.get(i).get("pk_pigpen").toString());
                // voperatorid carries the operator's nickname from yz_pd_admin, not the operator
                // key.
                Svo.setVoperatorid(maplist.get(i).get("fnikename") == null ? ""
                        : maplist.get(i).get("fnikename").toString());
                Svo.setDmarkdate(maplist.get(i).get("dmarkdate") == null ? ""
                        : maplist.get(i).get("dmarkdate").toString());
                Svo.setRecords(maplist.get(i).get("records") == null ? ""
                        : maplist.get(i).get("records").toString());
                Svo.setSecondtime(maplist.get(i).get("secondtime") == null ? ""
                        : maplist.get(i).get("secondtime").toString().trim());
                Svo.setThirdtime(maplist.get(i).get("thirdtime") == null ? ""
                        : maplist.get(i).get("thirdtime").toString().trim());
                Svo.setBreedingtype(maplist.get(i).get("breedingtype") == null ? "" : maplist.get(i).get("breedingtype").toString());
                String gdilldate = maplist.get(i).get("gdilldate") == null ? "" //分娩日期
                        :  String.valueOf(maplist.get(i).get("gdilldate"));
                String hdbilldate =maplist.get(i).get("hdbilldate") == null ? "" //妊娠检查
                        :  String.valueOf(maplist.get(i).get("hdbilldate"));
                Svo.setRmark(maplist.get(i).get("rmark") == null ? "" //备注
                        : maplist.get(i).get("rmark").toString());


                // parse reads only the leading yyyy-MM-dd part, so a value followed by a time
                // still parses; one ParseException skips any later parse in this block, leaving
                // those dates null.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date dbilldate = null;
                Date gdilldate2 = null;
                Date hdbilldate2 = null;
                try {
                    if (!dbilldateText.equals("")) {
                        dbilldate = sdf.parse(dbilldateText);
                    }
                    if (!gdilldate.equals("")) {
                        gdilldate2 = sdf.parse(gdilldate);
                    }
                    if (!hdbilldate.equals("")){
                        hdbilldate2 = sdf.parse(hdbilldate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //配种日期早于最近一次分娩或妊检日期时标记为1，否则为2
                if (dbilldate!=null){
                    if ((gdilldate2!= null && dbilldate.before(gdilldate2)) || (hdbilldate2 !=null && dbilldate.before(hdbilldate2))){
                        Svo.setRecognition(1);
                    }else {
                        Svo.setRecognition(2);
                    }
                }else {
                    if (gdilldate2 != null || hdbilldate2 != null) {
                        Svo.setRecognition(1);
                    }else {
                        Svo.setRecognition(2);
                    }
                }
                list.add(Svo);
            }
            // Each row has added one entry, so the success branch sends JSON shaped as
            // {"breedList":[...]} built with Gson.
            if (list.size() > 0) {
                Map<Object, ? super Object> map = new HashMap<Object, Object>();
                map.put("breedList", list);
                if (searchService != null) {
                    searchService.SqlQuerySucess(new Gson().toJson(map));
                }
            } else {
                if (searchService != null) {
                    searchService.SqlQueryFail("查询无数据");
                }
            }
        }else {
            if (searchService != null) {
                searchService.SqlQueryFail("查询无数据");
            }
        }
        // The same list is returned whatever the callback outcome, so an empty result gives both
        // "查询无数据" and an empty list.
        return list;
    }

    /**
     * Runs a chain of checks, each ending the method with a failure callback: sow on farm, service
     * dates after entry date, boar on farm, service date not before the latest pregnancy check or
     * wean, allowed sow state; only then are the three writes run together.
     */
    public void addRecord(BreedingBean serviceVo) {
        // Today's date becomes dmarkdate, the entry date stored with the record.
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");//当前日期
        String dbilldate = serviceVo.getDbilldate();//配种日期
        String sowno = serviceVo.getSowno();//母猪号
        String borno = serviceVo.getBorno();//公猪号
        String pk_pigfarm = serviceVo.getPk_pigfarm();//所属场
        String pk_pigpen = serviceVo.getPk_pigpen();//猪栏
        // pk_scrno and mattp are always stored as empty strings for new records.
        String pk_scrno = "";
        String actor = serviceVo.getActor();//配种员
        String mattp = "";
        String voperatorid = serviceVo.getUser_id();//录入员
        String dmarkdate = curtime;//录入时间
        String secondtime = serviceVo.getSecondtime() == null ? "" : serviceVo.getSecondtime();//第二次配种时间
        String thirdtime = serviceVo.getThirdtime() == null ? "" : serviceVo.getThirdtime();//第三次配种时间
        String breedingtype = serviceVo.getBreedingtype();//配种方式
        String rmark = serviceVo.getRMARK() == null ? "" : serviceVo.getRMARK();//备注
        // Starts at "0" and is replaced below from the sow's state or latest pregnancy check;
        // search shows it through the records label.
        String servicetype = "0";//配种类型
        String abortion = "";//流产情况
        GetCode code = new GetCode();//获取codestr
        List<Map<String, String>> object;
        String vdef2 = "";
        // Holds the insert and the two archive updates, run in this order in one transaction.
        String[] sqls = new String[3];
        // Sow check: a live female archive row with PK_PREST = 0 in this farm and the entered
        // code; with no row the method reports "配种母猪不在场内" and writes nothing.
        String sql = " select curpt from yz_pd_archives where cfarm in ('"
                + sqlText(sowno)
                + "') and dr = 0 and TGSEX = 0  and PK_PREST = 0 and pk_pigfarm = '"
                + sqlText(pk_pigfarm) + "' ";
        object = database.rawQuery(sql, null);/* 查询符合条件的列表 */
        if (object.size() < 1) {
            addService.SqlQueryFail(sowno + "配种母猪不在场内");
        } else {
            // The sow's CURPT value, or "0" when null, is saved in the new record's vdef2 column.
            vdef2 = object.get(0).get("CURPT") == null ? "0"
                    : object.get(0).get("CURPT");

            // This query has fewer conditions than the sow check that just passed, so it returns
            // at least that row and get(0) below has data.
            String sql00 = "select infrm from yz_pd_archives where pk_pigfarm = '"
                    + sqlText(pk_pigfarm)
                    + "' and cfarm= '"
                    + sqlText(sowno)
                    + "' and dr= 0 ";
            List<Map<String, String>> object00 = database.rawQuery(sql00,
                    null);

            /* 查询日期判断：第一次配种日期 > 入场日期 */
            if (dbilldate != null && !dbilldate.equals("")
                    && GetDateTime.timeCompare(dbilldate,object00.get(0).get("INFRM")) <= 0) {
                // Each non-empty service date is rejected when GetDateTime.timeCompare against the
                // entry date INFRM gives zero or less; the first failing date is reported and the
                // rest are not checked.
                addService.SqlQueryFail("第一次配种日期:" + dbilldate + "不可小于等于入场日期:"+object00.get(0).get("INFRM"));
            }
            /* 查询日期判断：第二次配种时间 > 入场日期 */
            else if (secondtime != null && !secondtime.equals("")
                    && GetDateTime.timeCompare(secondtime,object00.get(0).get("INFRM")) <= 0) {
                addService.SqlQueryFail("第二次配种日期不可小于等于入场日期:"+object00.get(0).get("INFRM"));
            }
            /* 查询日期判断 ：第三次配种时间 > 入场日期 */
            else if (thirdtime != null && !thirdtime.equals("")
                    && GetDateTime.timeCompare(thirdtime,object00.get(0).get("INFRM")) <= 0) {
                addService.SqlQueryFail("第三次配种日期不可小于等于入场日期:"+object00.get(0).get("INFRM"));
            } else {
                // 查询配种公猪
                sql = " select * from yz_pd_archives where cfarm in ('"
                        + sqlText(borno)
                        + "') and dr = 0 and TGSEX = 1   and PK_PREST = 0 and pk_pigfarm = '" + sqlText(pk_pigfarm) + "'  ";
                // Boar check mirrors the sow check with TGSEX = 1; the boar's archive row is later
                // updated by sqls[2].
                object = database.rawQuery(sql, null);
                if (object.size() < 1) {
                    addService.SqlQueryFail(borno + "配种公猪不在场内");
                } else {
                    /* 查询配种判断：配种猪只配种日期 < 最近一次妊检日期 或 最近一次断奶日期 */
                    sql = " select  max(dbilldate) as dbilldate,key  from (" +
                            "    select ifnull(max(dbilldate),'1899-01-01') as dbilldate,'rj' as key from yz_qc_pregnancy where sowno = '" + pkParameter_2.sowno(sowno, pk_pigfarm, DBManager.getInstance()) + "'" +
                            " and ifnull(dr,'0') = '0'  and ABORT != '128421100000000117I9'  union all   " +
                            "select ifnull(max(dbilldate),'1899-01-01') as dbilldate,'dn' as key from yz_sf_wean where sowno = '" + pkParameter_2.sowno(sowno, pk_pigfarm, DBManager.getInstance()) + "' and ifnull(dr,'0') = '0'   " +
                            " ) tt  group by key  order by dbilldate desc  ";
                    // Each half of the union is an aggregate without GROUP BY, so both the rj and
                    // dn rows always exist, using the fixed placeholder date when the sow has no
                    // such record; sorted newest first, row 0 is the later event, e.g. rj when the
                    // last pregnancy check follows the last wean.
                    List<Map<String, String>> object2 = database.rawQuery(sql, null);
                    // Because both keyed rows always come back, get(1) is present; only row 0 is
                    // used for the comparison.
                    if (!(object2.get(1) == null) && !(object2.get(0).get("dbilldate") == null)) {
                        String stime = object2.get(0).get("dbilldate") == null ? "" : object2.get(0).get("dbilldate").toString();
                        String key =object2.get(0).get("key") == null ? "" : object2.get(0).get("key").toString();
                        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
                        Date lastDate;
                        Date serviceDate;
                        try {
                            // A service date strictly earlier than the later event fails, with a
                            // message naming whether it was the pregnancy check or the wean; an
                            // equal date passes, and the placeholder date never blocks. A
                            // ParseException is printed and the check skipped.
                            lastDate = sim.parse(stime);
                            serviceDate = sim.parse(dbilldate);
                            if (key.equals("rj")) {
                                if (lastDate.getTime() > serviceDate.getTime()) {
                                    addService.SqlQueryFail(sowno + "配种失败,配种猪只的配种日期小于最近一次妊检日期");
                                    return;
                                }
                            } else {
                                if (lastDate.getTime() > serviceDate.getTime()) {
                                    addService.SqlQueryFail(sowno + "配种失败,配种猪只的配种日期小于最近一次断奶日期");
                                    return;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    /* 查询配种判断：配种母猪须为后备、空怀、断奶等状态 */
                    sql = "select pk_yz_pd_archives,pk_state from yz_pd_archives where pk_yz_pd_archives = '" +
                            pkParameter_2.sowno(sowno, pk_pigfarm, DBManager.getInstance()) + "' and dr = 0 ";
                    // Reads the sow's state by archive key; get(0) relies on the sow check above
                    // having found the archive row.
                    List<Map<String, String>> object3 = database.rawQuery(sql, null);
                    String pk_state = object3.get(0).get("PK_STATE") == null ? "" : object3.get(0).get("PK_STATE").toString();

                    // These three states stop the service with a failure callback; any other state
                    // continues.
                    if (pk_state.equals("0001AA100000000MSSOA") || pk_state.equals("0001AA100000000MSSOB")
                            || pk_state.equals("128421100000000117I9")) {
                        addService.SqlQueryFail(sowno + "操作失败,配种猪只不属于后备、空怀、断奶等状态");
                    } else {
                        // Service type comes from the state first: two specific states give 4 and
                        // 3; otherwise the latest live pregnancy check's ABORT value gives 2 or 1,
                        // and anything else, including no check at all, gives 0.
                        if (pk_state.equals("1062AA1000000001G3RU")) {
                            servicetype = "4";
                        } else if (pk_state.equals("1062X11000000001NJMX")) {
                            servicetype = "3";
                        } else {
                            // 查询配种类型：流产情况（默认:正常）
                            sql = "select ABORT from yz_qc_pregnancy where sowno = '"
                                    + pkParameter_2.sowno(sowno, pk_pigfarm, DBManager.getInstance())
                                    + "' and dr = 0 order by dbilldate desc";
                            List<Map<String, String>> object4 = database.rawQuery(sql, null);
                            abortion = object4.size() < 1 || object4.get(0).get("ABORT") == null ? "" : object4.get(0).get("ABORT").toString();

                            if (abortion.equals("0001AA100000000MTDGH")) {
                                servicetype = "2";
                            } else if (abortion.equals("1062211000000001GTXS")) {
                                servicetype = "1";
                            } else {
                                servicetype = "0";
                            }
                        }


                        // The generated code is the new record's key and the log's KEYID; in the
                        // insert, empty second or third times pass through SQLite date(''), which
                        // stores NULL, and ds '1', dr '0' and today's ts are fixed.
                        String codestr = code.getCode();
                        /*
                         * 新增配种记录
                         */
                        sqls[0] = "insert into YZ_SF_SERVICE " +
                                " (pk_yz_sf_service,dbilldate,sowno,borno,pk_pigfarm,pk_pigpen,pk_scrno,actor, " +
                                "mattp,voperatorid,dmarkdate,vdef2,pk_corp,vbillstatus,vbillno,pk_billtype,servicetype," +
                                "secondtime,thirdtime,breedingtype,rmark,ds,dr,ts) " +
                                " values('" + codestr + "','" + sqlText(dbilldate)
                                + "','" +
                                pkParameter_2.sowno(sowno, pk_pigfarm, DBManager.getInstance())
                                + "','" +
                                pkParameter_2.sowno(borno, pk_pigfarm, DBManager.getInstance())
                                + "', '" + sqlText(pk_pigfarm) + "','" + sqlText(pk_pigpen)
                                + "','" + sqlText(pk_scrno) + "','" + sqlText(actor) + "',  '"
                                + sqlText(mattp) + "','" + sqlText(voperatorid) + "','"
                                + sqlText(dmarkdate) + "','" + sqlText(vdef2) + "', '" +
                                pkParameter_2.corp(pk_pigfarm, DBManager.getInstance())
                                + "','3','YZPZ" +
                                pkParameter_2.vbillno("YZ_SF_SERVICE", pk_pigfarm, dbilldate, DBManager.getInstance())
                                + "',"
                                + "'YZPZ'," + "'"
                                + servicetype + "',"
                                + "date('" + sqlText(secondtime) + "'),"
                                + "date('" + sqlText(thirdtime) + "'),"
                                + "'" + sqlText(breedingtype) + "', '" + sqlText(rmark) + "','1' ,'0', '" + DateUtil.getToday() + "' )";
                        /*
                         * 配种成功后更新母猪状态
                         */

                        sqls[1] = "update yz_pd_archives set PK_STATE = '0001AA100000000MSSOA',pk_vtype = '1062AA1000000001MGZ5',"
                                + "pk_pigpen = '"
                                + sqlText(pk_pigpen)
                                + "',"
                                + "OPERATION = '"
                                + sqlText(dbilldate)
                                + "',"
                                + "DBILLDATE ='"
                                + OlDateUtil.toString(new Date(),
                                "yyyy-MM-dd")
                                + "' "
                                + "where pk_yz_pd_archives = '"
                                + pkParameter_2.sowno(sowno, pk_pigfarm,
                                DBManager.getInstance()) + "' ";
                        /**
                         * 配种成功后更新公猪类型
                         */
                        sqls[2] = "update yz_pd_archives set pk_vtype = '1062AA1000000001G3RY'  "
                                + "where pk_yz_pd_archives = '"
                                + pkParameter_2.sowno(borno, pk_pigfarm, DBManager.getInstance()) +"' ";

                        // The success callback and setTransactionSuccessful come before the log
                        // write, so an exception while logging still reaches the catch and also
                        // sends "操作失败"; endTransaction in finally always closes the transaction.
                        database.beginTransaction();
                        try {
                            database.execSQL(sqls[0]);
                            database.execSQL(sqls[1]);
                            database.execSQL(sqls[2]);
                            addService.SqlQuerySucess("操作成功");
                            database.setTransactionSuccessful();
                            // 记录到日志表
                            BYZ_UPLOAD_LOG logbean = new BYZ_UPLOAD_LOG();
                            logbean.setUPLOAD_ID(new GetCode().getCode());
                            logbean.setKEYID(codestr);
                            logbean.setCFARM(sowno);
                            logbean.setDS("1");
                            // VEDF2 records how many statements the operation ran, 3 here.
                            logbean.setVEDF2("" + sqls.length);
                            logbean.setTS(DateUtil.getToday());
                            serviceVo.setPk_yz_sf_service(codestr);
                            // The new key is set on the bean before serializing, so the logged
                            // request carries the record's key.
                            logbean.setREQUESTDATA(new Gson().toJson(serviceVo));
                            logbean.setREQUESTURL(addurl);
                            BreedingBean so = new BreedingBean();
                            so.setSowno(sowno);
                            // The snapshot search uses this object's paging fields (page 1, 10
                            // rows by default) and also fires searchService if one is registered.
                            logbean.setRESUMEDATA(new Gson().toJson(search(makeSearchRequestBody(so))));
                            logbean.setWORKTYPE("配种");
                            // The log goes through a new greenDAO session, separate from the
                            // database transaction; insertOrReplace keys on the freshly generated
                            // UPLOAD_ID.
                            GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            addService.SqlQueryFail("操作失败");
                        } finally {
                            database.endTransaction();
                        }
                    }
                }

            }
        }
    }

    /**
     * Edits the record in place: date, pen, optional actor, entry info, second and third times,
     * type, remark, ts, and ds set to '2'; sow, boar and archive rows are left unchanged.
     */
    public void updateRecord(BreedingBean serviceVo) {// 更改
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
        String dbilldate = serviceVo.getDbilldate();
        String id = serviceVo.getPk_yz_sf_service();//当前id
        serviceVo.getPk_pigfarm();
        String pk_pigpen = serviceVo.getPk_pigpen();
        String sowno = serviceVo.getSowno(); //取原数据:母猪号
        String actor = serviceVo.getActor();//配种人
        String voperatorid = serviceVo.getUser_id();//录入人
        String dmarkdate = curtime;//录入时间
        String secondtime = serviceVo.getSecondtime() == null ? "" : serviceVo.getSecondtime();//第二次配种时间
        String thirdtime = serviceVo.getThirdtime() == null ? "" : serviceVo.getThirdtime();//第三次配种时间
        String breedingtype = serviceVo.getBreedingtype();//配种类型
        String rmark = serviceVo.getRMARK() == null ? "" : serviceVo.getRMARK();

        String sql = "";

        String[] sqls = new String[1];

        // A live farrow or pregnancy-check row whose pk_scrno is this record's key blocks the edit
        // with "生成下游单据无法执行".
        sql = " select dbilldate from (                         select dbilldate from yz_sf_farrow                         where pk_scrno ='"
                + sqlText(id)
                + "'  and  dr  = 0                         union                        select dbilldate from yz_qc_pregnancy                         where pk_scrno ='"
                + sqlText(id) + "'  and  dr  = 0                             ) a ";

        List<Map<String, String>> object = database.rawQuery(sql, null);
        if (object.size() > 0) {
            updateService.SqlQueryFail("生成下游单据无法执行");
        } else {
            // actor must be non-null; a value shorter than three characters, including "", drops
            // ACTOR from the SET list so the stored actor stays.
            if (actor.length() < 3) {
                actor = "";
            } else {
                actor = " ACTOR = '" + sqlText(actor) + "', ";
            }
            sqls[0] = "update YZ_SF_SERVICE "
                    + " set DBILLDATE = '"
                    + sqlText(dbilldate)
                    + "',"
                    + "PK_PIGPEN = '"
                    + sqlText(pk_pigpen)
                    + "', "
                    + actor
                    + " voperatorid = '"
                    + sqlText(voperatorid)
                    + "', "
                    + "dmarkdate = '"
                    + sqlText(dmarkdate)
                    + "', "
                    + "secondtime =  date('"
                    + sqlText(secondtime)
                    + "')"
                    + ",thirdtime  =  date('"
                    + sqlText(thirdtime)
                    + "')"
                    + ",breedingtype = '"
                    + sqlText(breedingtype)
                    + "'"
                    + ",ts = datetime('now')"
                    + ",rmark = '"
                    + sqlText(rmark)
                    + "'"
                    + ", ds='2' where pk_YZ_SF_SERVICE in ('" + sqlText(id) + "')";

            // Here the statement and the log write both run before the success callback and
            // setTransactionSuccessful, so a logging failure sends only "操作失败".
            database.beginTransaction();
            try {
                database.execSQL(sqls[0]);

                // 记录到日志表
                BYZ_UPLOAD_LOG logbean = new BYZ_UPLOAD_LOG();
                logbean.setUPLOAD_ID(new GetCode().getCode());
                logbean.setKEYID(serviceVo.getPk_yz_sf_service());
                logbean.setCFARM(sowno);
                logbean.setDS("2");
                logbean.setTS(DateUtil.getToday());
                logbean.setREQUESTDATA(new Gson().toJson(serviceVo));
                logbean.setREQUESTURL(editurl);
                BreedingBean so = new BreedingBean();
                so.setSowno(sowno);
                logbean.setRESUMEDATA(new Gson().toJson(search(makeSearchRequestBody(so))));
                logbean.setWORKTYPE("配种");
                GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);

                updateService.SqlQuerySucess("操作成功");
                database.setTransactionSuccessful();

            } catch (Exception e) {
                // The exception is neither printed nor passed on; the caller sees only this
                // message.
                updateService.SqlQueryFail("操作失败");
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Soft-deletes the record and resets the sow's archive state and type from whichever came
     * later, its last wean or last pregnancy check; blocked, like the edit, when downstream rows
     * reference the record.
     */
    public void deleteRecord(BreedingBean serviceVo) {
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
        String id = serviceVo.getPk_yz_sf_service();//当前id
        String sowno = serviceVo.getSowno(); //取原数据:母猪号
        serviceVo.getPk_pigfarm();
        serviceVo.getDbilldate();
        String voperatorid = serviceVo.getUser_id();//录入人
        String dmarkdate = curtime;//录入时间

        String sql = "";

        String[] sqls = new String[2];
        sql = " select dbilldate from (                         select dbilldate from yz_sf_farrow                         where pk_scrno ='"
                + sqlText(id)
                + "'  and  dr  = 0                          union                        select dbilldate from yz_qc_pregnancy                         where pk_scrno ='"
                + sqlText(id) + "'  and  dr  = 0                             ) a ";


        // A database error in the downstream check is reported with the exception text and ends
        // the method before any write.
        try {
            List<Map<String, String>> object = database.rawQuery(sql, null);
            if (object.size() > 0) {
                deleteService.SqlQueryFail("生成下游单据无法执行");
                return;
            }
        } catch (Exception e) {
            deleteService.SqlQueryFail("ServiceDAO---SerivceSave():错误信息："
                    + e);
            e.printStackTrace();
            return;
        }
        // 查询该配种记录所属猪场
        sql = " select pk_pigfarm as pk_pigfarm from YZ_SF_SERVICE where pk_YZ_SF_SERVICE ='"
                + sqlText(id) + "'   ";

        // The farm is read from the stored record rather than the bean; get(0) needs the key to
        // exist, and a null farm becomes the text null through String.valueOf.
        List<Map<String, String>> object = database.rawQuery(sql, null);/* 查询符合条件的列表 */

        String pk_pigfarm = String.valueOf(object.get(0).get("pk_pigfarm"));
        // s and the repeated pkParameter_2.sowno call below are made with the same arguments.
        String s = pkParameter_2.sowno(sowno, pk_pigfarm, DBManager.getInstance());// 把母猪的cfarm转换为pk值
        // 查询最近一次断奶与妊检日期
        sql = " select dbilldate,coun from (  "
                + "select ifnull(max(dbilldate),'1899-01-01') as dbilldate,'dn' as coun from yz_sf_wean where sowno = '"
                + s
                + "'  and dr= 0   union all "
                + " select ifnull(max(dbilldate),'1899-01-01') as dbilldate,'rj' as coun from yz_qc_pregnancy where sowno = '"
                + pkParameter_2.sowno(sowno, pk_pigfarm,
                DBManager.getInstance()) + "' and dr= 0  )   order by dbilldate desc ";

        // As in addRecord, the union of two aggregates yields one dn and one rj row, the
        // placeholder date standing in for none; newest first, so row 0 names the later event.
        List<Map<String, String>> object_dn_rj = database.rawQuery(sql, null);
        String pk_state = "";
        String pk_vtype = "";

        if (object_dn_rj.size() > 0) {
            String date = object_dn_rj.get(0).get("dbilldate") == null ? ""
                    : object_dn_rj
                    .get(0).get("dbilldate").toString().trim();

            String count = object_dn_rj.get(0)
                    .get("coun") == null ? "" : object_dn_rj
                    .get(0).get("coun").toString().trim();

            // Three outcomes: both dates are the placeholder, giving one state and type pair;
            // latest event rj gives another; latest dn gives a third; the dn state is the one
            // addRecord maps to service type 4, and the placeholder state the one it maps to 3.
            if (!date.equals("1899-01-01")) {
                if (count.equals("rj")) {
                    pk_state = "1062AA1000000001G3RV";
                    pk_vtype = "1062AA1000000001MGZ5";
                } else {
                    pk_state = "1062AA1000000001G3RU";
                    pk_vtype = "1062AA1000000001MGZ5";
                }
            } else {
                pk_state = "1062X11000000001NJMX";
                pk_vtype = "1062AA1000000001G3RW";
            }
        }else {
            pk_state = "1062X11000000001NJMX";
            pk_vtype = "1062AA1000000001G3RW";
        }
        /*
		 * 配种删除：设置删除标志dr
		 */
        sqls[0] = "update YZ_SF_SERVICE set dr = 1," + "voperatorid = '"
                + sqlText(voperatorid) + "'," + "dmarkdate = '" + sqlText(dmarkdate) + "' "
                + ",ds='3',ts = datetime('now')" + "where pk_YZ_SF_SERVICE = '" + sqlText(id) + "' ";


        // DBILLDATE gets today's date, not the event date that chose the state.
        sqls[1] = "update yz_pd_archives set PK_STATE = '" + pk_state
                + "',DBILLDATE ='"
                + OlDateUtil.toString(new Date(), "yyyy-MM-dd")
                + "',pk_vtype = '" + pk_vtype + "' where pk_yz_pd_archives = '"
                + pkParameter_2.sowno(sowno, pk_pigfarm, DBManager.getInstance())
                + "' ";

        // Both updates, the snapshot search and the log write run before setTransactionSuccessful,
        // so any exception among them sends "操作失败" instead of success.
        database.beginTransaction();
        String resumedata;
        BreedingBean so;
        try {
            database.execSQL(sqls[0]);
            database.execSQL(sqls[1]);

            // 记录到日志表
            so = new BreedingBean();
            so.setSowno(sowno);
            // The snapshot is taken after both updates inside the open transaction and also fires
            // searchService when registered.
            resumedata = new Gson().toJson(search(makeSearchRequestBody(so)));

            BYZ_UPLOAD_LOG logbean = new BYZ_UPLOAD_LOG();
            logbean.setUPLOAD_ID(new GetCode().getCode());
            logbean.setKEYID(serviceVo.getPk_yz_sf_service());
            logbean.setCFARM(sowno);
            logbean.setDS("3");
            logbean.setVEDF2("" + sqls.length);
            logbean.setTS(DateUtil.getToday());
            logbean.setREQUESTDATA(new Gson().toJson(serviceVo));
            logbean.setREQUESTURL(deleterul);
            logbean.setRESUMEDATA(resumedata);
            logbean.setWORKTYPE("配种");
            GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);

            // Success is reported only after the log row has been written.
            deleteService.SqlQuerySucess("操作成功");
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            deleteService.SqlQueryFail("操作失败");
        } finally {
            database.endTransaction();
        }
    }

}
