/*
 * Manages pig archive records in the local SQLite database: a paged, filtered archive list,
 * per-category and per-location head counts, and adding, editing and soft-deleting a pig. Results
 * are not only returned: search reports through the inherited sqlQueryService listener and
 * searchPigSum through pigSumService, so callers register listeners before calling. Each write
 * method builds SQL into the inherited sql field, writes a BYZ_UPLOAD_LOG row holding the request
 * JSON and a fresh list snapshot, and then reloads the list with search using the paging and flag
 * defaults held in this class's fields. Because search also calls sqlQueryService, a write
 * produces more than one callback.
 */
package com.zenronia.byz.greendao.dboperate;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenronia.byz.greendao.GreenDaoManager;
import com.zenronia.byz.greendao.dao.YZ_PD_ARCHIVESDao;
import com.zenronia.byz.greendao.dbbean.SCMXBeanVo;
import com.zenronia.byz.greendao.dbutil.BaseDb;
import com.zenronia.byz.greendao.dbutil.DbInterface;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.greendao.greenbean.YZ_PD_ARCHIVES;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.util.DateUtil;
import com.zenronia.byz.util.GetCode;
import com.zenronia.byz.util.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 
 * @ClassName: BYZ_ARCHIVESMANAGE_OP
 * @Description: 猪只档案管理
 */
public class BYZ_ARCHIVESMANAGE_OP extends BaseDb<PigArchivesBean> {
	/**
	 * 猪只数量查询的回调
	 */
	public SqlQueryService pigSumService;
	/**
	 * Default flag copied into the request bean before a write reloads the list; "0" makes search
	 * match the ear number with LIKE instead of exactly.
	 */
	private String cfarm_flg = "0";// 是否限制猪只耳号查询0假 1真
	/**
	 * Default flag copied into the request bean before a reload; "1" lets search filter by
	 * building and pen.
	 */
	private String clFlg = "1";// 是否层级查询 0假 1真
	/**
	 * Page index written into page_size before a reload; search turns index 1 into offset 0.
	 */
	int curentPage = 1;// 当前页
	/**
	 * Row limit written into page_num before a reload, so a reload returns at most 10 rows.
	 */
	int pageNum = 10;// 每页多少数据

	/**
	 * Required by BaseDb but not used for archives; it always returns null, and the list comes
	 * from search.
	 */
	@Override
	public List<PigArchivesBean> queryData(Map map, int pageSize, int pageCount) {
		return null;
	}

	public BYZ_ARCHIVESMANAGE_OP(DbInterface database) {
		super(database);

	}

	/**
	 * 将文本值转为 SQL 字符串字面量
	 */
	private static String quote(String value) {
		// String.valueOf turns null into the text "null", so a null argument matches the literal
		// 'null' and never SQL NULL. sqlEscapeString wraps the value in single quotes and doubles
		// any embedded quote, e.g. O'Neil becomes 'O''Neil'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 设置猪只数量查询的回调
	 * 
	 * @param sqlQueryService
	 *            SqlQueryService
	 */
	public void setSqlQuerysearchNumListen(SqlQueryService sqlQueryService) {
		// searchPigSum sends both success and failure to this listener; search never uses it.
		this.pigSumService = sqlQueryService;
	}

	/**
	 * 猪只档案查询
	 * 
	 * @param pigArchivesBean
	 *            PigArchivesBean
	 */
	public List<Map<String, String>> search(PigArchivesBean pigArchivesBean) {
		// These locals hide the fields of the same names, so the caller's bean decides the flags.
		// The fields matter only because the write methods copy them into the bean first.
		String pk_pigfarm = pigArchivesBean.getPk_pigfarm();
		String clFlg = pigArchivesBean.getClFlg();
		String cfarm = pigArchivesBean.getCfarm();
		// Wraps the ear number in % for the fuzzy LIKE match. A null ear number becomes "%null%".
		String cfarmsearch = "%" + pigArchivesBean.getCfarm() + "%";
		String cfarm_flg = pigArchivesBean.getCfarm_flg();
		String pk_state = pigArchivesBean.getPk_state();
		String pkFatherorg = pigArchivesBean.getPkFatherorg();
		String pkBdPigpen = pigArchivesBean.getPkBdPigpen();

		int page_size = pigArchivesBean.getPage_size();
		int page_num = pigArchivesBean.getPage_num();
		String pk_prest = pigArchivesBean.getPk_prest();
		String ds = pigArchivesBean.getDs();
		TLog.p("猪只档案查询:请求参数：pk_pigfarm=" + pk_pigfarm + ",cfarm=" + cfarm + ",pk_state="
				+ pk_state + ",pkFatherorg=" + pkFatherorg + ",pkBdPigpen="
				+ pkBdPigpen + ",page_num=" + page_num);
		// Maps the UI category to one or two state names matched against yz_bd_state.CNAME. Only
		// "怀孕" needs two names, "已配" and "已孕"; other recognised categories need one, and
		// unrecognised ones need none.
		String sts_nm1 = "";
		String sts_nm2 = "";
		if (!TextUtils.isEmpty(pk_state)) {
			if ("怀孕".equals(pk_state)) {
				sts_nm1 = "已配";
				sts_nm2 = "已孕";
			} else if ("哺乳".equals(pk_state)) {
				sts_nm1 = "哺乳";
			} else if ("断奶未配".equals(pk_state)) {
				sts_nm1 = "断奶未配";
			} else if ("空返流".equals(pk_state)) {
				sts_nm1 = "妊检空怀";
			} else if ("后备".equals(pk_state)) {
				sts_nm1 = "后备";
			} else if ("公猪".equals(pk_state)) {
				sts_nm1 = "公猪";
			}

		} else {
			// An empty or null category becomes "" so later checks can rely on a non-null value.
			// pk_prest is then reduced to a marker: "" when the caller asked for "离场", which
			// allows departed pigs, and non-empty otherwise, which excludes them later. When a
			// category is given, pk_prest is ignored.
			pk_state = "";
			if (pk_prest != null && pk_prest.trim().equals("离场")) {
				pk_prest = "";
			} else {
				pk_prest = " AND a.pk_prest != 1 ";
			}
		}
		/* 分页参数 */
		int offset = (page_size - 1) * 10;
		// page_size works as a 1-based page index and page_num as the row limit, and the offset
		// always steps by 10 rows. For example page_size=3 and page_num=10 give LIMIT 10 OFFSET
		// 20.
		int limitnum = page_num;
		// The inner query labels and the outer select renames, so the aliases cross over. Outer
		// pk_state is the display name and state is the raw key; tgsex is '母' for 0 and '公'
		// otherwise, while pk_tgsex is the raw value. recognition is '1' when the pig has any
		// non-deleted row in yz_sf_service. For the '妊检空怀' state, the shown state becomes the
		// abortion type from the latest pregnancy check. An otrsn outside 0–2 becomes NULL and
		// then ''.
		sql = " select ifnull(pk_yz_pd_archives, '') as pk_yz_pd_archives "
				+ ",ifnull(ds,'0') as ds "
				+ ",ifnull(pen, '') as pk_pigpen "
				+ ",ifnull(hiscfarm,'') as hiscfarm "
				+ ",ifnull(cfarm, '') as cfarm "
				+ ",ifnull(breed, '') as pk_breed "
				+ ",ifnull(tgsex, '') as tgsex "
				+ ",ifnull(birth, '') as birth "
				+ ",ifnull(infrm, '') as infrm "
				+ ",ifnull(ingrp, '') as ingrp "
				+ ",ifnull(state, '') as pk_state "
				+ ",ifnull(curpt, '') as curpt "
				+ ",ifnull(zzlx, '') as pk_vtype "
				+ ",ifnull(srcno, '') as srcno "
				+ ",ifnull(brhwt, '') as brhwt "
				+ ",ifnull(parit, '') as parit "
				+ ",ifnull(pk_prest, '') as pk_prest "
				+ ",ifnull(dbilldate, '') as dbilldate "
				+ ",ifnull(pk_pigpen, '') as pk_pk_pigpen "// 页面传输值
				+ ",ifnull(pk_breed, '') as pk_pk_breed "// 页面传输值
				+ ",ifnull(pk_vtype, '') as pk_pk_vtype "// 页面传输值
				+ ",ifnull(pk_tgsex, '') as pk_tgsex " // 页面传输值
				+ ",ifnull(otfrm, '') as otfrm " // 页面传输值
				+ ",ifnull(otrsn, '') as otrsn "
				+ ",ifnull(pk_state, '') as state " // 页面传输值
				+ ",ifnull(dynamicdate, '') as dynamicdate "// 动态时间
				+ ",case when pk_yz_sf_service is not null then '1' else '2' end as "
				+ " recognition " + ",ifnull(breeddate, '') as breeddate "// 配种日期
				+ " from ("
				+ "  SELECT  pk_yz_pd_archives  "
				+ ",a.ds "
				+ ",b.CNAME as pen  "
				+ ",cfarm  "//耳号
				+ ",c.cname as breed  "
				+ ",pk_yz_sf_service  "

				+ ",CASE WHEN tgsex = 0 THEN '母' ELSE '公' END tgsex  "
				+ ",birth  "//出生日期
				+ ",infrm  "
				+ ",ingrp  "
				+ ",CASE WHEN d.cname = '妊检空怀' THEN ("
				+ "  select a.cname from yz_qc_pregnancy p left join yz_bd_abortion a on p.abort      = a.pk_yz_bd_abortion and a.dr = 0  where sowno = pk_yz_pd_archives  and dbilldate = (          select max(date(dbilldate))  from yz_qc_pregnancy where sowno = pk_yz_pd_archives and dr = 0  )  and p.dr = 0 ) "
				+ " ELSE d.cname END state  " // 状态

				+ ",curpt  "//胎次
				+ ",e.zzlx  "//猪只类型
				+ ",srcno  "
				+ ",brhwt  "
				+ ",parit  "
				+ ",CASE WHEN pk_prest = 0 THEN '在场' WHEN pk_prest = 1 THEN '离场' ELSE '淘汰在场' END pk_prest "// 0在场，1离场，其他淘汰在场
				+ ",a.dbilldate "
				+ ",a.pk_pigpen  "// 页面传输值
				+ ",a.pk_breed "// 页面传输值
				+ ",a.pk_vtype " // 页面传输值
				+ ",a.tgsex as pk_tgsex " // 页面传输值
				// otfrm , otrsn 字段
				+ "	,a.otfrm  " // 页面传输值
				+ " "
				+ " ,CASE WHEN a.otrsn = 0 THEN '死亡' WHEN a.OTRSN = 1 THEN '淘汰' WHEN a.OTRSN = "
				+ "  2 THEN '后备转肥' END otrsn "
				+ ",a.pk_state  " // 页面选择之后的状态
				// 动态日期 配种日期
				+ " ,CASE  "
				// 确认配种
				+ " WHEN pk_state = '0001AA100000000MSSOA' THEN (select      "
				+ " max(date(dbilldate)) from      yz_sf_service where sowno = pk_yz_pd_archives and dr = 0) "
				// 确认产仔
				+ " WHEN pk_state = '0001AA100000000MSSOB' THEN (select      "
				+ " max(date(dbilldate)) from      yz_sf_farrow where sowno = pk_yz_pd_archives and dr = 0 ) "
				// 断奶
				+ "  WHEN pk_state = '1062AA1000000001G3RU' THEN (select      "
				+ " max(date(dbilldate)) from       yz_sf_wean where sowno = pk_yz_pd_archives and dr = 0 ) "
				// 妊检阳性(yz_qc_pregnancy)
				+ "  WHEN pk_state = '1062AA1000000001G3RV' THEN (select      "
				+ " max(date(dbilldate)) from      yz_qc_pregnancy where sowno = pk_yz_pd_archives and dr = 0 ) "
				// 妊检空怀(yz_qc_pregnancy)
				+ "  WHEN pk_state = '128421100000000117I9' THEN (select      "
				+ " max(date(dbilldate)) from     yz_qc_pregnancy where sowno = pk_yz_pd_archives and dr = 0 ) "
				+ " ELSE '' " + "  END dynamicdate  "
				+ " ,CASE WHEN pk_state = '128421100000000117I9' THEN ("
				+ "  select      max(date(dbilldate)) from       yz_sf_service where sowno = pk_yz_pd_archives and dr = 0) "
				+ "  ELSE '' " + " END breeddate , a.VDEF5 as hiscfarm "
				+ "  FROM yz_pd_archives a  "
				+ "  LEFT JOIN yz_bd_pigpen b ON a.pk_pigpen = b.PK_YZ_BD_PIGPEN AND b.DR   = 0  "
				+ "  LEFT JOIN yz_bd_breed c ON a.pk_breed   = c.pk_yz_bd_breed AND c.DR    = 0  "
				+ "  LEFT JOIN yz_bd_state d ON a.pk_state   = d.pk_yz_bd_state AND d.dr     = 0  "
				+ "  LEFT JOIN yz_bd_pigtype e ON a.pk_vtype = e.pk_yz_bd_pigtype AND e.dr  = 0    "
				+ " LEFT JOIN (select sowno, count(pk_yz_sf_service) as pk_yz_sf_service from   yz_sf_service where dr = 0 group by sowno) f    on pk_yz_pd_archives = f.sowno  " 
				+ "   WHERE a.dr = 0 ";
		// 操作状态判断
		if (ds != null && !ds.equals("0")) {
			// When the caller sends a non-"0" ds, only rows whose DS is 1, 2 or 3 are listed; a
			// null ds or "0" applies no DS filter.
			sql += " and a.DS in ('1','2','3')  ";
		}
		
		// The farm filter is always applied. A null farm matches the literal 'null' through quote.
		sql = sql + "and a.pk_pigfarm =  " + quote(pk_pigfarm);// 猪场编码

		// 如果为耳号限制查询脚本标识为1，则猪只耳号查询必须为固定耳号
		if (cfarm_flg.equals("1")) {
			// 耳号查询
			sql = sql + "     AND (a.cfarm = " + quote(cfarm) + " ) ";
		} else {// 非耳号限制则模糊查询
			// An empty ear number adds no filter. A non-empty one matches the text anywhere in
			// either the ear number or the pen name, e.g. "12" matches ear "A123" and pen "12栋".
			if (!cfarm.equals("")) {
				// 耳号查询
				sql = sql + "     AND ( a.cfarm LIKE " + quote(cfarmsearch)
						+ " OR b.CNAME LIKE " + quote(cfarmsearch)
						+ " " + ")";
			}
		}
		// Every recognised category except "已离场" and "淘汰在场" limits rows to pigs on site (pk_prest
		// = 0). "淘汰在场" selects pk_prest = 2, and any unknown text only excludes departed pigs.
		if (pk_state != null && !pk_state.equals("")) {
			if (pk_state.equals("怀孕")) {
				// sts_nm1 and sts_nm2 come from the fixed strings chosen above, so they are placed
				// between quotes without quote().
				sql = sql + "  AND d.CNAME in  "
						+ " ( '" + sts_nm1 + "', '" + sts_nm2 + "')"
						+ " AND a.pk_prest = 0 ";
			} else if (pk_state.equals("哺乳") || pk_state.equals("断奶未配")
					|| pk_state.equals("空返流") || pk_state.equals("后备")
					|| pk_state.equals("公猪")) {
				sql = sql + "   AND d.CNAME in ( '" + sts_nm1 + "' ) "
						+ "AND a.pk_prest = 0 ";
			} else if (pk_state.equals("淘汰在场")) {
				sql = sql + "   AND a.pk_prest = 2 ";
			} else if (pk_state.equals("已离场")) {
				sql = sql + "    AND a.pk_prest = 1 ";
			} else if (pk_state.equals("7胎以上")) {
				// 添加状态查询
				sql = sql + "  AND a.curpt >=7 and a.pk_prest = 0  ";
			} else {
				sql = sql + "  AND a.pk_prest != 1 ";
			}
		}
		// This applies only when no category was given. A non-empty pk_prest marker, meaning the
		// caller did not ask for "离场", excludes departed pigs.
		if (pk_state != null && pk_state.equals("")) {
			if (pk_prest != null && !pk_prest.equals("")) {
				sql += "     AND a.pk_prest != 1 ";
			}
		}

		// Building and pen filters apply only when clFlg is "1". Empty keys are skipped, so either
		// filter can be used alone.
		if (clFlg != null && clFlg.equals("1")) {
			if (!(pkFatherorg == null || pkFatherorg.equals(""))) {
				sql = sql + "       and b.PK_FATHERORG = " + quote(pkFatherorg)
						+ " ";
			}
			if (!(pkBdPigpen == null || pkBdPigpen.equals(""))) {
				sql = sql + "   and a.pk_pigpen = " + quote(pkBdPigpen) + " ";
			}
		}

		// 添加分页加载数据
		sql += "	) tt  limit " + limitnum + " offset " + offset;

		// The closing ") tt" ends the derived table opened in the select, so paging applies to the
		// outer rows.
		List<Map<String, String>> rawQuery = database.rawQuery(sql, null);

		// An empty or null result is reported as a failure, but the same value is still returned
		// to the caller.
		if (null != rawQuery && rawQuery.size() > 0) {
			// Only a single-row result, such as an exact ear match, gets a menu of allowed
			// operations, stored as JSON under modeShowListstr. Larger lists get no menu.
			if (rawQuery.size() == 1) {
				List<SCMXBeanVo> modeShowList = new ArrayList<SCMXBeanVo>();
				Map<String, String> map = rawQuery.get(0);
				//性别为0且在场时，按状态返回相应的操作方式
				if (map.get("pk_tgsex").equals("0") && map.get("pk_prest").equals("在场")) {
					// A sow on site (raw sex 0) takes its operations from
					// YZ_BD_operation_information rows keyed by its raw state. The two extra
					// conditions repeat the branch test inside SQL.
					sql = " select scode as scode ,cname  as cname from YZ_BD_operation_information where pk = "
							+ quote(map.get("state")) + "   and   0 = " + map.get("pk_tgsex") + " and " + quote(map.get("pk_prest")) + " = '在场' ";
					List<Map<String, String>> object = database.rawQuery(sql, null);
					for (int i = 0; i < object.size(); i++) {
						SCMXBeanVo bean = new SCMXBeanVo();
						bean.setType(object.get(i).get("scode"));
						bean.setName(object.get(i).get("cname"));
						modeShowList.add(bean);
					}
				} else if (map.get("pk_prest").equals("淘汰在场")) {
					//若淘汰在场，按如下操作方式只显示9,7
					sql = "   select scode as scode ,cname  as cname from YZ_BD_operation_information where scode in ('09','07')   group by scode,cname ";
					// A culled pig still on site gets only codes 09 and 07. GROUP BY removes
					// duplicate code/name pairs.
					List<Map<String, String>> object = database.rawQuery(sql, null);
					for (int i = 0; i < object.size(); i++) {
						SCMXBeanVo bean = new SCMXBeanVo();
						bean.setType(object.get(i).get("scode"));
						bean.setName(object.get(i).get("cname"));
						modeShowList.add(bean);
					}
				} else if (map.get("pk_prest").equals("在场")) {
					// Any other pig on site gets codes 05, 07 and 12, plus 06 for the two listed
					// pig types. A departed pig falls through every branch and gets an empty menu,
					// serialised as "[]".
					String vt = "";
					if (map.get("pk_pk_vtype") != null && (map.get("pk_pk_vtype").trim().equals("1062X11000000001MSIQ") || map.get("pk_pk_vtype").trim().equals("1062AA1000000001G3RY"))) {
						//特定猪只类型时，增加操作方式06
						vt = ",'06'";
					}
					sql = "   select scode as scode ,cname  as cname from YZ_BD_operation_information where scode in ('05','07'"+vt+",'12')   group by scode,cname ";
					List<Map<String, String>> object = database.rawQuery(sql, null);
					for (int i = 0; i < object.size(); i++) {
						SCMXBeanVo bean = new SCMXBeanVo();
						bean.setType(object.get(i).get("scode"));
						bean.setName(object.get(i).get("cname"));
						modeShowList.add(bean);
					}
				}
				// The menu is stored as a JSON string because every value in the row map is a
				// String.
				map.put("modeShowListstr", new Gson().toJson(modeShowList));
				// This maps recognition onto exactly "1" or "2", so a null value becomes "2".
				if ("1".equals(map.get("recognition"))) {
					map.put("recognition", "1");
				} else {
					map.put("recognition", "2");
				}
				rawQuery.remove(0);
				rawQuery.add(map);
			}
			// The list is wrapped under pigArchivesList before serialising, so the listener
			// receives an object and not a bare array.
			Map<String, Object> mp1 = new HashMap<String, Object>();
			mp1.put("pigArchivesList", rawQuery);
			// Both outcomes go to sqlQueryService; pigSumService is used only by searchPigSum.
			sqlQueryService.SqlQuerySucess(new Gson().toJson(mp1));
		} else {
			sqlQueryService.SqlQueryFail("查询无数据");
		}
		return rawQuery;
	}

	/**
	 * 查询猪只数量，后台数据
	 * 
	 * @param pigArchivesBean
	 *            PigArchivesBean
	 */
	public void searchPigSum(PigArchivesBean pigArchivesBean) {

		// Without a farm key nothing runs and no listener is called.
		if (!TextUtils.isEmpty(pigArchivesBean.getPk_pigfarm())) {
			String pkPigFarm = pigArchivesBean.getPk_pigfarm();
			String cfarm = pigArchivesBean.getCfarm();
			String cfarmsearch = "%" + pigArchivesBean.getCfarm() + "%";
			String clFlg = pigArchivesBean.getClFlg();
			String pkFatherorg = pigArchivesBean.getPkFatherorg();
			String pkBdPigpen = pigArchivesBean.getPkBdPigpen();
			// This only reassigns the same getter value, so cfarm is still the raw ear number.
			if (!TextUtils.isEmpty(pigArchivesBean.getCfarm())) {
				cfarm = pigArchivesBean.getCfarm();
			}
			// The UNION builds one row per category with sumSort giving the display order. '全部'
			// counts pigs that are not departed and that pass the ear/pen filter; the inner joins
			// drop pigs whose state or pen row is missing or deleted.
			sql = "select statePrest,sum(cnt) as cnt from (" +
					"  select '全部' as statePrest,count(a.pk_yz_pd_archives) as cnt,0 as sumSort from YZ_PD_ARCHIVES a " +
					"  inner join YZ_BD_STATE b on a.PK_STATE = b.pk_yz_bd_state and b.dr = 0" +
					"  inner join YZ_BD_PIGPEN c on a.PK_PIGPEN = c.PK_YZ_BD_PIGPEN and c.dr = 0" +
					"  where a.PK_PIGFARM  = " + quote(pkPigFarm) + "  ";
			// The same ear-or-pen LIKE filter is repeated in three branches of the UNION; '7胎以上'
			// and the zero-count rows do not get it.
			if (cfarm != null && !cfarm.equals("")) {
				sql = sql + "     AND ( a.cfarm LIKE " + quote(cfarmsearch)
						+ " OR c.CNAME LIKE " + quote(cfarmsearch)
						+ " " + ")";
			}

			// Each zero-count placeholder select emits one row for every archive row in the table
			// with cnt 0. After the outer SUM it adds nothing but makes its category appear even
			// when no pig matches. If the archive table is empty, only the categories with real
			// counts appear.
			sql = sql + "  and a.dr = 0 and a.pk_prest != 1 "+
					"  union all" +
					" select '怀孕' as statePrest,0 as cnt,1 as sumSort from YZ_PD_ARCHIVES "+
					" union all" +
					" select '哺乳' as statePrest,0 as cnt,2 as sumSort from YZ_PD_ARCHIVES "+
					" union all" +
					" select '断奶未配' as statePrest,0 as cnt,3 as sumSort from YZ_PD_ARCHIVES "+
					"union all" +
					" select '空返流' as statePrest,0 as cnt,4 as sumSort from YZ_PD_ARCHIVES "+
					"union all" +
					" select '后备' as statePrest,0 as cnt,5 as sumSort from YZ_PD_ARCHIVES"+
					" union all" +
					" select '公猪' as statePrest,0 as cnt,6 as sumSort from YZ_PD_ARCHIVES "+
					"union all" +
					" select '淘汰在场' as statePrest,0 as cnt,7 as sumSort from YZ_PD_ARCHIVES"+
					" union all" +
					" select '已离场' as statePrest,0 as cnt,8 as sumSort from YZ_PD_ARCHIVES "+
					"union all" +
					" select '7胎以上' as statePrest,count(*) as cnt,9 as sumSort " +
					"  from yz_pd_archives " +
					" where PK_PIGFARM  = " + quote(pkPigFarm) +
					"     and curpt >=7 and dr = 0 and pk_prest = 0 "+
					"   union all" +
					"   select   case " +
					"     when b.cname = '已配' or b.cname = '已孕' then '怀孕' " +
					"    when b.cname = '断奶未配' then '断奶未配' "+
					"    when b.cname = '妊检空怀' then '空返流' "+
					"     else b.cname " +
					"     end as statePrest,   " +
					"     count(a.pk_yz_pd_archives) as cnt, "+
					"    case " +
					" when b.cname = '已配' or b.cname = '已孕' then 1" +
					"  when b.cname = '哺乳' then 2" +
					"  when b.cname = '断奶未配' then 3" +
					"  when b.cname = '妊检空怀' then 4" +
					"  when b.cname = '后备' then 5" +
					"  when b.cname = '公猪' then 6 " +
					"    else 100 " +
					"   end as sumSort  " +
					"   from YZ_PD_ARCHIVES a " +
					"   inner join YZ_BD_STATE b on a.PK_STATE = b.pk_yz_bd_state and b.dr = 0" +
					"   inner join YZ_BD_PIGPEN c on a.PK_PIGPEN = c.PK_YZ_BD_PIGPEN and c.dr = 0" +
					"   where a.PK_PIGFARM  = " + quote(pkPigFarm) + "  ";

			// The state branch regroups raw state names into UI categories: "已配" and "已孕" both
			// become 怀孕 with sort 1. For example, 3 and 2 such pigs on site give one row 怀孕, cnt
			// 5, sort 1. States with no mapping keep their own name with sort 100.
			if (cfarm != null && !cfarm.equals("")) {
				sql = sql + "     AND ( a.cfarm LIKE " + quote(cfarmsearch)
						+ " OR c.CNAME LIKE " + quote(cfarmsearch)
						+ " " + ")";
			}

			// The GROUP BY repeats both CASE expressions in full so that each output category
			// forms exactly one group.
			sql = sql + "  and a.dr = 0  and a.pk_prest = 0 " +
					"  group by   case  " +
					"    when b.cname = '已配' or b.cname = '已孕' then '怀孕'  " +
					"     when b.cname = '断奶未配' then '断奶未配' " +
					"     when b.cname = '妊检空怀' then '空返流' " +
					"     else b.cname     " +
					"    end,   " +
					"   case  " +
					" when b.cname = '已配' or b.cname = '已孕' then 1" +
					"  when b.cname = '哺乳' then 2" +
					"  when b.cname = '断奶未配' then 3" +
					"  when b.cname = '妊检空怀' then 4" +
					"  when b.cname = '后备' then 5" +
					"  when b.cname = '公猪' then 6 " +
					"    else 100" +
					"  end   " +
					"  union all   " +
					"   select  " +
					"   case when a.pk_prest = 1 then '已离场' " +
					"   else '淘汰在场' " +
					"   end as statePrest," +
					"   count(a.pk_yz_pd_archives) as cnt, " +
					"case when a.pk_prest = 1 then 8 else 7 " +
					"    end as sumSort  " +
					"    from YZ_PD_ARCHIVES a " +
					"   inner join YZ_BD_PIGPEN b on a.PK_PIGPEN = b.PK_YZ_BD_PIGPEN and b.dr = 0" +
					"   where a.PK_PIGFARM  = " + quote(pkPigFarm) + "  ";

			if (cfarm != null && !cfarm.equals("")) {
				sql = sql + "     AND ( a.cfarm LIKE " + quote(cfarmsearch)
						+ " OR b.CNAME LIKE " + quote(cfarmsearch)
						+ " " + ")";
			}

			// Pigs not on site are split by pk_prest: 1 becomes 已离场 (sort 8), and every other
			// value becomes 淘汰在场 (sort 7).
			sql = sql + "  and a.pk_prest != 0 " +
					"   and a.dr = 0 " +
					"   group by a.PK_PREST " +
					"  )" +
					"   group by sumSort, statePrest " +
					"   order by sumSort, statePrest ";

			// The outer GROUP BY sums placeholder and real rows of the same category, e.g. 怀孕 0 +
			// 0 + 5 = 5.
			List<Map<String, String>> list = database.rawQuery(sql, null);

			// No listener is called when clFlg is not "1", even if category counts were found.
			if (list.size() > 0) {

				if ("1".equals(clFlg)) {
					// By default the counts go per building. Each pen is joined to its level-1
					// parent in the same farm, and statePrest is "buildingName,buildingKey" so the
					// UI can split the label from the key.
					String sql2 = "select  b.cname || ',' || a.pk_fatherorg as statePrest, "
							+ " count(c.pk_yz_pd_archives) as cnt"
							+ "  from yz_bd_Pigpen a"
							+ "  inner join yz_bd_Pigpen b"
							+ "  on a.pk_fatherorg = b.pk_yz_bd_pigpen and a.pfarm = b.pfarm and b.pfarm = "
							+ quote(pkPigFarm)
							+ " and b.ilevl = 1 and b.dr=0"
							+ "  inner join YZ_PD_ARCHIVES c "
							+ "   on a.pk_yz_bd_pigpen = c.pk_pigpen and c.dr=0 and c.pk_prest != 1   "
							+ " and a.pfarm = c.PK_PIGFARM   "
							+ " where a.dr=0   "
							+ " group by b.cname,a.pk_fatherorg   "
							+ " order by statePrest ";

					// 如果选择的为 楼栋时，二级查询语句
					if (!TextUtils.isEmpty(pkFatherorg)) {
						// When a building is chosen, this replaces the default with counts per pen
						// under that building, largest first, again as "name,key".
						sql2 = "select  a.cname || ',' || a.pk_yz_bd_pigpen as statePrest, "
								+ " count(b.pk_yz_pd_archives) as cnt "
								+ " from YZ_BD_PIGPEN a "
								+ " inner join YZ_PD_ARCHIVES b "
								+ " on a.pk_yz_bd_pigpen = b.pk_pigpen and a.pfarm = b.PK_PIGFARM and b.dr=0 and b.pk_prest != 1 "
								+ " where a.pfarm = " + quote(pkPigFarm) + " "
								+ "  and a.PK_FATHERORG = " + quote(pkFatherorg)
								+ " "
								+ " and a.dr=0 "
								+ "  group by a.pk_yz_bd_pigpen,a.cname "
								+ "  order by cnt desc ";
					}

					// 如果选择的为 猪棚时，三级查询语句
					if (!TextUtils.isEmpty(pkBdPigpen)) {
						// Assigned after the building query, so a chosen pen wins over a chosen
						// building. It yields at most one row, that pen's count of non-departed
						// pigs.
						sql2 = "select  a.cname || ',' || a.pk_yz_bd_pigpen as statePrest, "

								+ "     count(b.pk_yz_pd_archives) as cnt  "
								+ "  from YZ_BD_PIGPEN a inner join YZ_PD_ARCHIVES b  on a.pk_yz_bd_pigpen = b.pk_pigpen and a.pfarm = b.PK_PIGFARM  "
								+ "  where a.pfarm = "
								+ quote(pkPigFarm)
								+ " "
								+ " and a.PK_YZ_BD_PIGPEN = "
								+ quote(pkBdPigpen)
								+ " "
								+ " and a.dr=0  and b.dr=0  and b.pk_prest != 1 "
								+ "   group by a.pk_yz_bd_pigpen,a.cname ";
					}

					List<Map<String, String>> listcl = database.rawQuery(sql2, null);
					// Success needs rows in both result sets; the payload carries data
					// (categories) and datacl (locations).
					if (listcl.size() > 0) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("datacl", listcl);
						map.put("data", list);
						pigSumService
								.SqlQuerySucess(new Gson().toJson(map));
					} else {
						pigSumService.SqlQueryFail("查询无数据");
					}
				}

			} else {
				// A category query with no rows is reported as "查询无数据".
				pigSumService.SqlQueryFail("查询无数据");
			}
		}

	}

	/**
	 * @方法名:ArchivesmanageSave
	 * @方法描述:新增猪只档案
	 */
	public void ArchivesmanageSave(PigArchivesBean pigArchivesBean) {
		String userid = pigArchivesBean.getUser_id();
		String pk_pigfarm = pigArchivesBean.getPk_pigfarm();
		String pk_pigpen = pigArchivesBean.getPk_pigpen();
		String cfarm = pigArchivesBean.getCfarm();
		String pk_breed = pigArchivesBean.getPk_breed();
		String tgsex = pigArchivesBean.getTgsex();
		String birth = pigArchivesBean.getBirth();
		String infrm = pigArchivesBean.getInfrm();
		String ingrp = pigArchivesBean.getIngrp();
		String curpt = pigArchivesBean.getCurpt();
		String pk_vtype = pigArchivesBean.getPk_vtype();
		String dmarkdate = DateUtil.getyymmddShort();
		String pk_state = pigArchivesBean.getPk_state();
		// A null ear number throws here before any database access.
		if (cfarm.trim().length() > 15) {//耳号最长15位
			sqlQueryService.SqlQueryFail("操作失败,新增猪只耳号过长");
			return;
		}
		// The duplicate check covers every non-deleted archive row in the farm, departed pigs
		// included, so an ear number cannot be reused.
		sql = "select * from yz_pd_archives where cfarm = " + quote(cfarm)
				+ " and pk_pigfarm = " + quote(pk_pigfarm)
				+ " and ifnull(dr,'0') = '0'  ";
		List<Map<String, String>> rawQuery = database.rawQuery(sql, null);
		if (rawQuery.size() > 0) {
			sqlQueryService.SqlQueryFail("添加的猪只耳号已经被在场猪使用或曾用");
			return;
		}
		//特定猪只类型性别为“0”，否则为“1”
		if (pk_vtype.equals("1062AA1000000001G3RW") || pk_vtype.equals("1062AA1000000001MGZ5")) {
			// The sex sent by the caller is ignored. It is derived from the pig type: the two
			// listed types give "0" and every other type gives "1".
			tgsex = "0";
		} else {
			tgsex = "1";
		}
		//按性别设置初始状态
		if (tgsex.equals("0")) {
			// The initial state follows the derived sex. updatePig later accepts only records
			// still in the "0" state set here.
			pk_state = "1062X11000000001NJMX";
		} else {
			pk_state = "1062211000000001N44K";
		}
		YZ_PD_ARCHIVES bean = new YZ_PD_ARCHIVES();
		// Both the primary key and the upload-log id come from GetCode, not from the database.
		bean.setPK_YZ_PD_ARCHIVES(new GetCode().getCode());
		bean.setPK_PIGFARM(pk_pigfarm);
		bean.setPK_PIGPEN(pk_pigpen);
		bean.setCFARM(cfarm);
		bean.setPK_BREED(pk_breed);
		bean.setTGSEX(tgsex);
		bean.setBIRTH(birth);
		bean.setINFRM(infrm);
		bean.setINGRP(ingrp);
		bean.setCURPT(curpt);
		bean.setVOPERATORID(userid);
		bean.setPK_VTYPE(pk_vtype);
		bean.setPK_STATE(pk_state);
		bean.setDMARKDATE(dmarkdate);
		// The company key is resolved from the farm through the inherited pkParameter helper.
		bean.setPK_CORP(pkParameter.corp(pk_pigfarm, database));
		bean.setPK_PREST("0");// 在场
		bean.setVBILLSTATUS("8");
		bean.setPK_BILLTYPE("YZPD");
		bean.setDR("0");
		//数据状态设置
		bean.setDS("1");
		bean.setTS(DateUtil.getToday());
		// The row count is read before inserting. insertOrReplace returns the new row id, and
		// success is judged by that id being greater than the previous count.
		long row = GreenDaoManager.getInstance().getNewSession()
				.getYZ_PD_ARCHIVESDao().count();
		long newrow = GreenDaoManager.getInstance().getNewSession()
				.getYZ_PD_ARCHIVESDao().insertOrReplace(bean);

		// The success callback fires before the log row is written and before search runs, so the
		// listener then gets search's own callback as well.
		if (newrow > row) {
			// 记录上报日志
			sqlQueryService.SqlQuerySucess("新增成功");
			// The new key is stored back into the caller's bean before serialising, so REQUESTDATA
			// carries the generated id.
			pigArchivesBean.setPk_yz_pd_archives(bean.getPK_YZ_PD_ARCHIVES());
			BYZ_UPLOAD_LOG logbean = new BYZ_UPLOAD_LOG();
			logbean.setUPLOAD_ID(new GetCode().getCode());
			logbean.setKEYID(bean.getPK_YZ_PD_ARCHIVES());
			logbean.setCFARM(bean.getCFARM());
			logbean.setDS("1");
			logbean.setTS(bean.getTS());
			// REQUESTDATA is serialised before the bean's flags and paging are overwritten, so it
			// keeps the caller's values.
			logbean.setREQUESTDATA(new Gson().toJson(pigArchivesBean));
			logbean.setREQUESTURL("http://app.example:9999/control/AddArchives");
			
			//重新查询列表
			pigArchivesBean.setClFlg(clFlg);
			// The bean still holds the new pig's ear number and cfarm_flg is now "0", so the
			// reload lists first-page pigs whose ear number or pen name contains that text.
			pigArchivesBean.setCfarm_flg(cfarm_flg);
			logbean.setVEDF2("1"); // 用于标识数据影响的行数
			pigArchivesBean.setPage_size(curentPage);
			pigArchivesBean.setPage_num(pageNum);
			//页面数据设置
			logbean.setRESUMEDATA(new Gson().toJson(search(pigArchivesBean)));
			// The list returned by search is stored as JSON in RESUMEDATA just before this line.
			logbean.setWORKTYPE("引种");
			GreenDaoManager.getInstance().getNewSession()
					.getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);

		} else {
			// Failure is reported when the returned row id does not exceed the earlier row count.
			sqlQueryService.SqlQueryFail("新增失败");
		}

	}

	/**
	 * @方法名:updatePig
	 * @方法描述:编辑修改猪只信息
	 */
	public void updatePig(PigArchivesBean pigArchivesBean) {
		List<String> errors = new ArrayList<String>();
		String userid = pigArchivesBean.getUser_id();
		String pk_pigfarm = pigArchivesBean.getPk_pigfarm();
		String pk_pigpen = pigArchivesBean.getPk_pigpen();
		String cfarm = pigArchivesBean.getCfarm();
		String pk_breed = pigArchivesBean.getPk_breed();
		String tgsex = pigArchivesBean.getTgsex();
		String birth = pigArchivesBean.getBirth();
		String infrm = pigArchivesBean.getInfrm();
		String ingrp = pigArchivesBean.getIngrp();
		String curpt = pigArchivesBean.getCurpt();
		String pk_vtype = pigArchivesBean.getPk_vtype();
		String dmarkdate = pigArchivesBean.getDbilldate();
		String pk_state = pigArchivesBean.getPk_state();
		//档案主键
		String id = pigArchivesBean.getPk_yz_pd_archives();
		String TS = DateUtil.getToday();
		// This is an existence check only: no non-deleted row with this key means "猪只不在场内".
		sql = "select ifnull(tgsex,'0') from yz_pd_archives where pk_yz_pd_archives = "
				+ quote(id) + " and ifnull(dr,'0') = '0' ";
		List<Map<String, String>> rawQuery = database.rawQuery(sql, null);
		if (rawQuery.size() == 0) {
			sqlQueryService.SqlQueryFail("猪只不在场内");
			return;
		}
		// Editing is allowed only while the pig still holds the initial state set for sex "0" on
		// creation. A count of "0" means the state has changed.
		sql = "select count(1) as num from yz_pd_archives  where pk_yz_pd_archives = "
				+ quote(id) + " and PK_STATE =  " + " '1062X11000000001NJMX' ";
		List<Map<String, String>> rawQuerya = database.rawQuery(sql, null);
		// The request's tgsex and pk_state are not written back; only the listed columns change.
		if (rawQuerya.size() != 0 && rawQuerya.get(0).get("num").equals("0")) {
			sqlQueryService.SqlQueryFail("操作失败,猪只已经生成下游数据");
			return;
		}
		QueryBuilder<YZ_PD_ARCHIVES> queryBuilder = GreenDaoManager
				.getInstance().getNewSession().getYZ_PD_ARCHIVESDao()
				.queryBuilder();
		queryBuilder.where(YZ_PD_ARCHIVESDao.Properties.PK_YZ_PD_ARCHIVES
				.eq(id));
		List<YZ_PD_ARCHIVES> Archlist = queryBuilder.list();

		String DS = "2";
		// DS "2" marks the row as edited locally, and TS is set to today. The ear number is part
		// of the update, with no duplicate check here.
		sql = "update yz_pd_archives  "
				+ "set    PK_PIGPEN = "
				+ quote(pk_pigpen)
				+ " "
				+ ",PK_BREED = "
				+ quote(pk_breed)
				+ " "
				+ "	,BIRTH = "
				+ quote(birth)
				+ " "
				+ "	,DMARKDATE = "
				+ quote(dmarkdate)
				+ " "
				+ ",VOPERATORID = "
				+ quote(userid)
				+ " "
				+ ",PK_VTYPE = "
				+ quote(pk_vtype)
				+ " "
				+ "	,CURPT = "
				+ quote(curpt)
				+ " "
				+ ",INFRM = "
				+ quote(infrm)
				+ " "
				+ "	,INGRP = "
				+ quote(ingrp)
				+ " "
				+ ",CFARM = "
				+ quote(cfarm)
				+ " "// 在场猪编辑时耳号可变
				+ ",DS = '" + DS + "' "	+ ",TS= " + quote(TS) + " "

				+ "  where PK_YZ_PD_ARCHIVES = " + quote(id);
		// The update, the log insert and the reload all run between begin and end.
		// setTransactionSuccessful is reached only when none of them throws.
		database.beginTransaction();
		try {
			database.execSQL(sql);
			// 记录上报日志
			BYZ_UPLOAD_LOG logbean = new BYZ_UPLOAD_LOG();
			logbean.setUPLOAD_ID(new GetCode().getCode());
			logbean.setKEYID(pigArchivesBean.getPk_yz_pd_archives());
			logbean.setCFARM(cfarm);
			logbean.setDS(DS);
			logbean.setTS(TS);
			logbean.setVEDF2("1"); // 用于标识数据影响的行数
			// The request is serialised before the flag and paging overrides below, so the log
			// keeps the caller's values.
			logbean.setREQUESTDATA(new Gson().toJson(pigArchivesBean));
			logbean.setREQUESTURL("http://app.example:9999/control/UpdateArchives");
			
			//重新查询
			pigArchivesBean.setClFlg(clFlg);
			// The reload filters by the edited pig's ear number with fuzzy matching, since
			// cfarm_flg is "0".
			pigArchivesBean.setCfarm_flg(cfarm_flg);
			pigArchivesBean.setPage_size(curentPage);
			pigArchivesBean.setPage_num(pageNum);
			
			// search also sends a callback to sqlQueryService, so the listener hears the list
			// before "操作成功".
			logbean.setRESUMEDATA(new Gson().toJson(search(pigArchivesBean)));
			logbean.setWORKTYPE("引种");
			GreenDaoManager.getInstance().getNewSession()
					.getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);

			// The transaction is marked successful only after the log row is inserted.
			database.setTransactionSuccessful();

			sqlQueryService.SqlQuerySucess("操作成功");
		} catch (Exception e) {
			// Any exception from the update, logging or reload ends here. The pig may already have
			// received search's success callback.
			sqlQueryService.SqlQueryFail("操作失败");
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * @方法名:deletePig
	 * @方法描述:删除猪只
	 * ds=3
	 */
	public void deletePig(PigArchivesBean pigArchivesBean) {
		List<String> errors = new ArrayList<String>();
		String ts = DateUtil.getToday();
		String id = pigArchivesBean.getPk_yz_pd_archives();
		String[] sqls = new String[4];
		// Any non-deleted yz_sf_service row naming the pig as SOWNO or BORNO blocks deletion.
		sql = "select count(1) as num  from yz_sf_service "
				+ "where (SOWNO = "
				+ quote(id)
				+ " or BORNO = "
				+ quote(id)
				+ " ) "
				+ "and dr = 0 ";
		List<Map<String, String>> rawQuerya = database.rawQuery(sql, null);
		if (rawQuerya.size() != 0 && !rawQuerya.get(0).get("num").equals("0")) {
			sqlQueryService.SqlQueryFail("操作失败,配种猪只不能删除");
			return;
		}
		// 修改前猪只为猪群种猪incnt字段记录 +1
		sqls[0] = "update yz_pd_batch set INCNT = INCNT + 1 where PK_YZ_PD_BATCH = (select batch from yz_pd_seed where indno= "
				+ quote(id) + " and dr=0)";

		// DS "3" marks all rows soft-deleted here, and dr = 1 hides them from every query in this
		// class.
		String DS = "3";
		// 更改状态码
		sqls[1] = "update yz_pd_seed set dr=1  ,ts = '" + ts
				+ "',ds='"+DS+"' where indno= " + quote(id)
				+ " and dr=0";
		// Raises the pig's batch INCNT by 1 via its seed record. If there is no seed row, the
		// subquery yields NULL and no batch changes. It runs first, while the seed row is still dr
		// = 0.
		sqls[2] = "update yz_pd_archives set dr = 1 ,DS = '"
				+ DS + "' " + ",ts = '" + ts
				+ "' where pk_yz_pd_archives = " + quote(id);
		// The yz_rd_cfarm row is stamped with delts rather than ts.
		sqls[3] = "update yz_rd_cfarm set dr = 1,delts= '" + ts + "',ds='"
				+ DS + "' where pk_yz_pd_archives = " + quote(id);

		// The four updates run in order inside one transaction. The first must run before the
		// second, which sets dr = 1 on the seed row the first one looks up.
		database.beginTransaction();
		try {
			database.execSQL(sqls[0]);
			database.execSQL(sqls[1]);
			database.execSQL(sqls[2]);
			database.execSQL(sqls[3]);

			// Success is reported before logging. If the log or the reload throws, a failure
			// callback follows and setTransactionSuccessful is never reached.
			sqlQueryService.SqlQuerySucess("操作成功");

			BYZ_UPLOAD_LOG logbean = new BYZ_UPLOAD_LOG();
			logbean.setUPLOAD_ID(new GetCode().getCode());
			logbean.setKEYID(pigArchivesBean.getPk_yz_pd_archives());
			logbean.setCFARM(pigArchivesBean.getCfarm());
			logbean.setDS(DS);
			logbean.setTS(ts);
			logbean.setREQUESTDATA(new Gson().toJson(pigArchivesBean));
			logbean.setREQUESTURL("http://app.example:9999/control/DeleteArchives");
			
			//猪只档案页面数据
			pigArchivesBean.setClFlg(clFlg);
			// VEDF2 records the number of statements run, here "4", not rows counted by the
			// database.
			logbean.setVEDF2(sqls.length + ""); // 用于标识数据影响的行数
			pigArchivesBean.setCfarm_flg(cfarm_flg);
			pigArchivesBean.setPage_size(curentPage);
			pigArchivesBean.setPage_num(pageNum);
			
			// The pig is now dr = 1, so search leaves it out of the reloaded list.
			logbean.setRESUMEDATA(new Gson().toJson(search(pigArchivesBean)));
			logbean.setWORKTYPE("引种");
			GreenDaoManager.getInstance().getNewSession()
					.getBYZ_UPLOAD_LOGDao().insertOrReplace(logbean);

			// This marks the transaction successful only after the four updates, the log insert
			// and the reload complete.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			sqlQueryService.SqlQueryFail("操作失败");
		} finally {
			database.endTransaction();
		}
	}

}
