/*
 * Runs lookups for a pig farm's pick lists (pens, staff, boars, batches) and reports each result
 * through the inherited sqlQueryService callback instead of returning it. Each select method takes
 * the farm key from the PigFarmBean and binds it as a query parameter. On one or more rows it
 * wraps the rows in a map, serializes it to JSON with Gson and calls SqlQuerySucess; on no rows it
 * calls SqlQueryFail with a message. The rows sit under the key "list", except for boars, which
 * use "data". selectFarrowBatch also reads the pen key and falls back to a farm-wide query when
 * that pen has no batches.
 */
package com.zenronia.byz.greendao.dboperate;

import com.google.gson.Gson;
import com.zenronia.byz.greendao.dbbean.BatchVo;
import com.zenronia.byz.greendao.dbbean.PDBatch;
import com.zenronia.byz.greendao.dbutil.BaseDb;
import com.zenronia.byz.greendao.dbutil.DbInterface;
import com.zenronia.byz.model.PigFarmBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BYZ_DIALOG_OP extends BaseDb<String> {

    public BYZ_DIALOG_OP(DbInterface database) {
        super(database);
    }

    /**
     * Returns null; this class delivers its results through the sqlQueryService callbacks, not
     * through a returned list.
     */
    @Override
    public List<String> queryData(Map query, int startNum, int limitCount) {
        return null;
    }
    /**
     * 栏舍查询
     * @param phoneRequestBean
     */
    public void selectPos(PigFarmBean phoneRequestBean) {
        String pk_pigfarm = phoneRequestBean.getPk_pigfarm();
        // Assigns the inherited sql field. A row is kept only when valid is '1', dr is null or
        // '0', and pk_fatherorg is set. Columns are aliased to id, name and scode, which become
        // the JSON keys.
        sql = " select pk_yz_bd_pigpen as id " +
        "     ,cname as name " +
        "        ,scode as scode " +
        "   from yz_bd_pigpen " +
        "   where PFARM = ? " +
        "   and valid = '1' and ifnull(dr,'0') = '0' " +
        "and pk_fatherorg is not null";
        List<Map<String, String>> list = database.rawQuery(sql, new String[] {String.valueOf(pk_pigfarm)});
        if(list.size()>0){
            Map<String,Object> map = new HashMap<String, Object>();
            map.put("list", list);
            sqlQueryService.SqlQuerySucess(new Gson().toJson(map));
        }else {
            sqlQueryService.SqlQueryFail("栏舍查询无数据");
        }
    }
    /**
     * 员工查询
     * @param phoneRequestBean
     */
    public void selectStaff(PigFarmBean phoneRequestBean) {
        String pk_pigfarm = phoneRequestBean.getPk_pigfarm();
        // Staff are found through the farm's corporation: the subquery maps pk_pigfarm to pk_corp,
        // so every undeleted person of that corporation is returned, not only people tied to this
        // farm.
        String sql = " select pk_psndoc as id ,psnname as name from bd_psndoc " +
        " where  ifnull(dr,'0') = '0' and pk_corp in (select pk_corp from yz_bd_pigfarm where pk_yz_bd_pigfarm = ? ) " +
        " ";
        List<Map<String, String>> list = database.rawQuery(sql, new String[] {String.valueOf(pk_pigfarm)});
        if(list.size()>0) {
	        Map<String,Object> map = new HashMap<String, Object>();
	        map.put("list", list);
	        sqlQueryService.SqlQuerySucess(new Gson().toJson(map));
        }else {
            sqlQueryService.SqlQueryFail("员工无数据");
        }
    }

    /**
     * 公猪耳号
     * @param phoneRequestBean
     */
    public void selectBoar(PigFarmBean phoneRequestBean) {
        String pk_pigfarm = phoneRequestBean.getPk_pigfarm();
        // Both id and name are the CFARM value, so the picker shows and returns the same ear
        // number. Only rows with TGSEX 1, DR 0 and PK_PREST 0 are kept.
        String sql ="  select CFARM as id," +
        "CFARM as name " +
        "  from yz_pd_archives   " +
        " where PK_PIGFARM = ?" +
        " and TGSEX = 1 " +
        " and DR = 0 " +
        " and PK_PREST = 0 ";
        List<Map<String, String>> list = database.rawQuery(sql, new String[] {String.valueOf(pk_pigfarm)});
        if(list.size()>0){
        	Map<String,Object> map = new HashMap<String, Object>();
        	// Unlike the other lookups, boars are returned under the key "data".
        	map.put("data", list);
            sqlQueryService.SqlQuerySucess(new Gson().toJson(map));
        }else {
        	sqlQueryService.SqlQueryFail("查无数据");
        }
    }

    /**
     * 批次
     * @param phoneRequestBean
     */
    public void selectBatch(PigFarmBean phoneRequestBean) {
        List<BatchVo> list = new ArrayList<BatchVo>();
        String pk_pigfarm = phoneRequestBean.getPk_pigfarm();
        // Only batches with dr 0 and one fixed pk_vtype value are listed.
        String sql = "select pk_yz_pd_batch as pk_yz_pd_batch,bthno as bthno from yz_pd_batch  " +
                "where pk_pigfarm = ? "
                + "and dr = 0 and pk_vtype = '1062AA1000000001G3RZ' ";
        List<Map<String, String>> object = database.rawQuery(sql, new String[] {String.valueOf(pk_pigfarm)});
        for (int i = 0; i < object.size(); i++) {
            BatchVo fVo = new BatchVo();
            // A null column becomes an empty string and any other value is trimmed, so the JSON
            // never carries null for these two fields.
            fVo.setPk_yz_pd_batch(object.get(i).get("pk_yz_pd_batch")==null?"":object.get(i).get("pk_yz_pd_batch").toString().trim());
            fVo.setBthno(object.get(i).get("bthno")==null?"":object.get(i).get("bthno").toString().trim());
            list.add(fVo);
        }
        if(list.size()>0){
        	Map<String,Object> map = new HashMap<String, Object>();
        	map.put("list", list);
        	 sqlQueryService.SqlQuerySucess(new Gson().toJson(map));
        }else {
        	sqlQueryService.SqlQueryFail("查无数据");
        }
    }

    /**
     * 批次查询：先按栏舍查询批次，栏舍下没有批次时查询该猪场下的所有批次
     * @param phoneRequestBean
     */
    public void selectFarrowBatch(PigFarmBean phoneRequestBean) {
        List<PDBatch> list = new ArrayList<PDBatch>();
        String pk_pigfarm = phoneRequestBean.getPk_pigfarm();
        String pk_regnm = phoneRequestBean.getPk_regnm();
        String pkVtype = "1062AA1000000001G3RZ";
        // The type value is concatenated into the SQL while the farm key is bound. The farm key
        // must stay the first entry in args because the optional pen filter is appended after it.
        String sql = "select a.*,b.cname from YZ_PD_BATCH a left join yz_bd_pigpen b on a.regnm = b.pk_yz_bd_pigpen and b.dr = 0  where  a.PK_VTYPE ='"+pkVtype+"' and a.dr = 0 and ifnull(a.valid,0) != 2 and  a.PK_PIGFARM = ? ";
        List<String> args = new ArrayList<String>();
        args.add(String.valueOf(pk_pigfarm));
    	// The pen filter applies only for a non-null, non-empty pk_regnm. For example, with farm
    	// F1 and pen P7 the args are ["F1","P7"] and the query ends in "a.PK_PIGFARM = ? and
    	// a.regnm = ?".
    	if(pk_regnm != null && !pk_regnm.equals("")) {
    		sql = sql + " and a.regnm = ?";
    		args.add(pk_regnm);
    	}
        List<Map<String, String>> object = database.rawQuery(sql, args.toArray(new String[args.size()]));
        // When the first query returns no rows, the same query is re-run with only the farm
        // filter, so pen P7 with no batches yields all batches of farm F1. When no pen was given,
        // this step repeats the identical query.
        if(object.size()<1) {
            sql = "select a.*,b.cname from YZ_PD_BATCH a left join yz_bd_pigpen b on a.regnm = b.pk_yz_bd_pigpen and b.dr = 0  where  a.PK_VTYPE ='"+pkVtype+"' and a.dr = 0 and ifnull(a.valid,0) != 2 and  a.PK_PIGFARM = ? ";
            List<Map<String, String>> object2 = database.rawQuery(sql, new String[] {String.valueOf(pk_pigfarm)});
            for (int i = 0; i < object2.size(); i++) {
                PDBatch fVo = new PDBatch();
                // Columns come from a.* and b.cname and are read here under upper-case keys; null
                // becomes "" and any other value is trimmed.
                fVo.setPkYzPdBatch(object2.get(i).get("PK_YZ_PD_BATCH")==null?"":object2.get(i).get("PK_YZ_PD_BATCH").toString().trim());
                fVo.setBthno(object2.get(i).get("BTHNO")==null?"":object2.get(i).get("BTHNO").toString().trim());
                fVo.setCname(object2.get(i).get("CNAME")==null?"":object2.get(i).get("CNAME").toString().trim());
                list.add(fVo);
            }
        }else{
            for (int i = 0; i < object.size(); i++) {
                PDBatch fVo = new PDBatch();
                fVo.setPkYzPdBatch(object.get(i).get("PK_YZ_PD_BATCH")==null?"":object.get(i).get("PK_YZ_PD_BATCH").toString().trim());
                fVo.setBthno(object.get(i).get("BTHNO")==null?"":object.get(i).get("BTHNO").toString().trim());
                fVo.setCname(object.get(i).get("CNAME")==null?"":object.get(i).get("CNAME").toString().trim());
                list.add(fVo);
            }
        }
    	// The list is empty only when both the pen query and the farm-wide query returned nothing.
    	if(list.size()>0){
        	Map<String,Object> map = new HashMap<String, Object>();
        	map.put("list", list);
        	 sqlQueryService.SqlQuerySucess(new Gson().toJson(map));
        }else {
        	sqlQueryService.SqlQueryFail("查无数据");
        }
    }

}
