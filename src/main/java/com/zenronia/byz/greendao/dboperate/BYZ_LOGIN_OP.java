/*
 * Checks a login against local tables and reports the outcome through the inherited
 * sqlQueryService callback. Login first requires at least one BYZ_DOWN_LOG row with CFSTATE '成功'
 * (counted by getTotal), then a matching username and password, then a user row joined to its
 * mobile role. That user's id selects the farms whose corporations the user's roles reach, each
 * with archive and batch counts and a district name. setUser turns each farm into one LoginUser,
 * using getPigpen for the pen count of the farm's corporation, and the list is sent as JSON with
 * rsCode "0".
 */
package com.zenronia.byz.greendao.dboperate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenronia.byz.greendao.dbbean.LoginUser;
import com.zenronia.byz.greendao.dbutil.BaseDb;
import com.zenronia.byz.greendao.dbutil.DbInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class BYZ_LOGIN_OP extends BaseDb<JSONArray> {

	public BYZ_LOGIN_OP(DbInterface database) {
		super(database);
	}

	/**
	 * Returns null; Login reports through callbacks instead of a returned list.
	 */
	@Override
	public List<JSONArray> queryData(Map query, int startNum, int limitCount) {
		return null;
	}
	/**
	 * 用户登陆接口
	 */
	public void Login(String username,String password,String imei,String devicetype) {  
			// A zero count means no successful download was logged, so the login is refused with a
			// prompt to log in online first.
			if(getTotal(new HashMap()) == 0)
				sqlQueryService.SqlQueryFail("请在线登陆下载基础数据");
			else {
			    sql = "select count(1) cnt  from YZ_PD_ADMIN where username = ? and password = ? ";
			    // count(1) always returns one row; cnt is read from it and trimmed before parsing.
			    int count = Integer.parseInt(database.rawQuery(sql, new String[] {String.valueOf(username), String.valueOf(password)}).get(0).get("cnt").toString().trim());
			    if(count < 1) {
			    	sqlQueryService.SqlQueryFail("账号或密码错误");
			    }else {
				    // Because of the inner joins, a user with no XX_MOBILE_ROLE and XX_MROLE
				    // match, or with dr not 0, yields no row here even though the password
				    // matched.
				    sql = 
				    "select pk_yz_pd_admin userid, "+
				        "role role, "+
				        "is_add_pig_info  is_add_pig_info, "+
				        " pk_pigfarm pk_pigfarm, "+
				        "nikeName nikeName, "+ 
				     "  pic pic, "+ 
				     "  username username, "+ 	
				     "    ypa.id id, "+ 
				     " xm.authorities authorities, "+ 	
				     "    ypa.name name, "+   
					 "        xmr.mroles mroles "+ 
					 "from YZ_PD_ADMIN ypa, XX_MROLE xm, XX_MOBILE_ROLE xmr "+
					 " where ypa.id = xmr.admins "+
					 "and xm.id = xmr.mroles "+
					 "and ypa.username = ? "+
					 "    and ypa.dr = 0";
				    List<Map<String, String>> userMap = database.rawQuery(sql, new String[] {String.valueOf(username)});
				    if(userMap == null || userMap.size() == 0) {
				    	sqlQueryService.SqlQueryFail("账号或密码错误");
				    	return;
				    }
				    
				    // Only the first user row is used; its userid feeds the farm query below.
				    String pk_pigfarm_mobile_user = userMap.get(0).get("pk_pigfarm").toString();
				    String userid = userMap.get(0).get("userid").toString();
				    // A farm is included when its pk_corp appears in SM_POWER_FUNC for a role the
				    // user holds in SM_USER_ROLE. zznum counts archives with TGSEX '0', dr 0 and
				    // pk_prest neither 1 nor null. spznum sums INCNT of batches of four pk_vtype
				    // values whose VALID is not 2 or 0. The left joins turn missing counts into 0.
				    sql = "select a.pk_corp pk_corp, "+
				                        "a.pk_yz_bd_pigfarm  pk_yz_bd_pigfarm, "+
				                        "     a.cname cname, "+
				                        " "+
				                        "ifnull(b.num1, 0) zznum, "+
				                        "       ifnull(c.num2, 0)   spznum,  "+
				                        " aa.districtName  districtName "+
			        			" from YZ_BD_PIGFARM a"+
			        			" left join (SELECT d.id as orgId,"+
			        			"       y.district_name as        districtName "+
			        			" FROM YZ_DISTRICT d, YZ_DISTRICT y "+
			        			"  WHERE  d.father_id = y.id "+
			        			" group by d.id, y.district_name) aa"+
			        			" on aa.orgId ="+
			        			"  a.orgid "+
			        			"left join ("+
			        			"select pk_pigfarm, count(pk_yz_pd_archives) as num1"+
			        			" from        YZ_PD_ARCHIVES "+
			        			" where TGSEX = '0' "+
			        			" and dr = 0 "+
			        			"AND pk_prest <> 1 "+
			        			" and pk_prest is not null "+
			        			" group by pk_pigfarm"+
			        			") b on b.pk_pigfarm =         "+
			        			" a.pk_yz_bd_pigfarm "+
			        			" left join ("+
			        			"select pk_pigfarm, sum(INCNT) as num2 from YZ_PD_BATCH "+
			        			"where dr = 0 "+
			        			"AND ifnull(VALID, 1) not in (2, 0) "+
			        			" and "+
			        			" pk_vtype in ('1062AA1000000001G3RZ', "+
			        			"       '1062AA1000000001G3S0', "+
			        			"       '1062AA1000000001G3S1', "+
			        			"        '2017lrx000000002LRXL') "+
			        			"group by pk_pigfarm"+
			        			") c on c.pk_pigfarm = a.pk_yz_bd_pigfarm"+
			        			" where a.pk_corp in (select pk_corp from SM_POWER_FUNC where pk_role in ("+
			        			"       select pk_role"+
			        			"       from SM_USER_ROLE"+
			        			"       where cuserid = ? and dr = 0"+
			        			") group by pk_corp) "+
			        			" and a.dr = 0";
				    List<Map<String,String>> pigfarmMap = database.rawQuery(sql, new String[] {userid});

					List<String> corps = new ArrayList<String>();					
				    List<Map<String, String>> pigpenMap = null;
				    List<LoginUser> userList = new ArrayList<LoginUser>();
				    String is_add_pig_pen_info = "";
				    String url = "";
				    Map<String,Object> rsMap = new HashMap<String, Object>();
				    // Setting is_add_pig_pen_info to "0" makes setUser skip the pen lookup, and
				    // the placeholder map still yields one LoginUser with empty farm fields.
				    if(pigfarmMap.size() == 0) {//用户没有猪场时返回空的猪场信息
				    	is_add_pig_pen_info = "0";
				    	Map<String, String> map = new HashMap<String, String>();
				    	map.put("CNAME","");
				    	map.put("PK_YZ_BD_PIGFARM","");
				    	map.put("PK_CORP","");
				    	map.put("ZZNUM","");
				    	map.put("SPZNUM","");
				    	map.put("DISTRICTNAME","");
				    	LoginUser uv = new LoginUser();
				    	setUser(uv,userMap.get(0),map,pigpenMap,url,imei,is_add_pig_pen_info);
						userList.add(uv);
						rsMap.put("rsName", "登录成功");
				        rsMap.put("rsCode", "0");
				        rsMap.put("data", userList);
			        }else{
			        //收集各猪场所属的pk_corp
					for(Map<String, String> map : pigfarmMap)
					corps.add(map.get("pk_corp"));
							
				    // Counts undeleted pens per corporation of the user's farms. The corp keys are
				    // concatenated as quoted literals, so corps [A,B] gives in ('A','B').
				    sql ="select pen.pk_corp, count(pen.pk_yz_bd_pigpen) cnt "+
					" from YZ_BD_PIGPEN pen, YZ_BD_PIGFARM fam where pen.pk_corp = "+
					"fam.pk_corp  and fam.pk_corp in (";
				    for(int i=0;i<corps.size();i++){
						if(i == corps.size()-1)
							sql += "'"+corps.get(i)+"'";
						else
							sql += "'"+corps.get(i)+"',";
					}
				    sql += ") and pen.dr = 0  and fam.dr = 0   group by pen.pk_corp";
				    pigpenMap = database.rawQuery(sql,null);
				    
				    // is_add_pig_pen_info is still "", so setUser looks up each farm's pen count
				    // by its pk_corp.
				    for(Map<String, String> map : pigfarmMap) {
				    	LoginUser uv = new LoginUser();
				    	setUser(uv,userMap.get(0),map,pigpenMap,url,imei,is_add_pig_pen_info);
						userList.add(uv);
				    }
				    rsMap.put("rsName", "登录成功");
			        rsMap.put("rsCode", "0");
			        rsMap.put("data", userList);
			        }
				    sqlQueryService.SqlQuerySucess(new Gson().toJson(rsMap));
			    }
			}
	}
	
	private LoginUser setUser(LoginUser uv,Map<String, String> userMap,Map<String, String> map,List<Map<String, String>> pigpenMap,String url,String imei,String is_add_pig_pen_info) {
		uv.setUsername(userMap.get("username"));
		uv.setUser_id(userMap.get("userid"));
		// The picture parameter is pic, or userid when pic is an empty string; a null pic is
		// concatenated as the text "null".
		uv.setUrl("http://www.photo-host.example/BYZ_PC/ShowPic?pic="+("".equals(userMap.get("pic")) ? userMap.get("userid"):userMap.get("pic")));
		// The role comes from the mroles column, not from the role column.
		uv.setRole(userMap.get("mroles"));
		uv.setPk_yz_pd_admin(userMap.get("userid"));
		uv.setPic(userMap.get("pic"));
		uv.setNikename(userMap.get("nikeName"));
		uv.setName(userMap.get("name"));
		uv.setImei(imei);
		uv.setId(userMap.get("id"));
		uv.setPigfarm(parseValue(map.get("cname")));
		uv.setPk_pigfarm(parseValue(map.get("pk_yz_bd_pigfarm")));
		uv.setIs_add_pig_info(userMap.get("is_add_pig_info"));
		//判断该用户所属的组织是否添加了栏舍信息
		uv.setIs_add_pig_pen_info(is_add_pig_pen_info.equals("")?getPigpen(pigpenMap,map.get("pk_corp")):is_add_pig_pen_info);
		String as = userMap.get("authorities");
		Gson gson = new Gson();  
		// authorities holds a JSON array of strings, so ["a","b"] becomes a two-element list; a
		// null column gives a null list.
		List<String> list = gson.fromJson(as, new TypeToken<ArrayList<String>>() {}.getType());  
		uv.setAuthorities(list);
		uv.setAmount1(parseValue(map.get("zznum")));
		uv.setAmount2(parseValue(map.get("spznum")));
		String districtName = parseValue(map.get("districtName"));
		// A missing or empty district falls back to the fixed label.
		if(districtName == null || districtName.equals(""))
			districtName = "片区未设置";
		uv.setDistrictName(districtName);
		return uv;
	}
	
	private String parseValue(Object obj){
		// Maps null to "" and otherwise returns the trimmed text.
		return obj == null? "" : obj.toString().trim();
	}
	
	private String getPigpen(List<Map<String, String>> list,String corp) {
		if(list != null && list.size() != 0)
			for(Map<String, String> map : list) {
				// Rows are matched by their PK_CORP key, and the cnt of the first match is
				// returned as text.
				if(map.get("PK_CORP").equals(corp))
					return map.get("cnt").toString();
			}
		// A null or empty list, or no matching corporation, gives "0".
		return "0";
	}

	public int getTotal(Map params) {
		// Counts the BYZ_DOWN_LOG rows whose CFSTATE is '成功' by fetching all of them and taking
		// the list size.
		sql = "select *from BYZ_DOWN_LOG  where CFSTATE ='成功' ";
		List<Map<String, String>> list = database.rawQuery(sql, null);
		return list.size();
	}

}
