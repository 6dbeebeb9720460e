/*
 * Reads and writes the local BYZ_DOWN_LOG table, and also sets result states on BYZ_DATA_CHECK.
 * queryData, findById and getTotal share the base query in inner and append the same filter block.
 * In that block each map key becomes a column in a LIKE test, with the value wrapped in %
 * wildcards and single quotes doubled. Result rows come back as string maps and become
 * BYZ_DOWN_LOG beans by passing through org.json and Gson. The write methods bind their values and
 * change CFSTATE, keyed by pig farm id, LOGID or FID.
 */
package com.zenronia.byz.greendao.dboperate;

import com.google.gson.Gson;
import com.zenronia.byz.greendao.dbutil.BaseDb;
import com.zenronia.byz.greendao.dbutil.DbInterface;
import com.zenronia.byz.greendao.greenbean.BYZ_DOWN_LOG;
import com.zenronia.byz.util.GetCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class BYZ_DOWN_LOG_OP extends BaseDb<BYZ_DOWN_LOG> {
	/**
	 * Base query; "where 1=1" lets every filter be appended as " and ...".
	 */
	String inner = "select * from BYZ_DOWN_LOG where 1=1";


	public BYZ_DOWN_LOG_OP(DbInterface database) {
		super(database);
	}

	@Override
	public List<BYZ_DOWN_LOG> queryData(Map con,int start,int pageSize){
		StringBuffer sb = new StringBuffer("");
		if(con!=null){
			Iterator itt = con.keySet().iterator();
			while(itt.hasNext()){
				String key = itt.next().toString();
				String value = "";
				// An empty string contains only the empty key, so every non-empty key is matched
				// as a substring: {CFSTATE: "1"} gives " and CFSTATE like '%1%'". Keys are
				// inserted as column names exactly as given.
				if("".contains(key)){
					value = con.get(key)==null?"":con.get(key).toString();
				}else{
					value = "%"+(con.get(key)==null?"":con.get(key).toString())+"%";
				}
				sb.append(" and "+key+" like '"+value.replace("'", "''")+"'");
			}
		}
		// The inner select sorts newest first by DOWN_TIME and the outer limit/offset pages
		// through it. For example, start 20 with pageSize 10 returns rows 21 to 30.
		String sql = "select * from ("+inner+sb+" order by DOWN_TIME desc ) limit "+pageSize+" offset "+start;
		List<Map<String,String>> list = database.rawQuery(sql, null);
		List<BYZ_DOWN_LOG> lista = new ArrayList<BYZ_DOWN_LOG>();
		for(int i=0;i<list.size();i++){
			Gson gson = new Gson();  
			// Each row map is turned into JSON and then into a bean, so Gson matches the row's
			// column names to BYZ_DOWN_LOG fields.
			BYZ_DOWN_LOG bean = gson.fromJson(new JSONObject(list.get(i)).toString(), BYZ_DOWN_LOG.class);  
	        lista.add(bean);
		}
		return lista;
	}
	
	public BYZ_DOWN_LOG findById(Map con){
		StringBuffer sb = new StringBuffer("");
		if(con!=null){
			Iterator itt = con.keySet().iterator();
			while(itt.hasNext()){
				String key = itt.next().toString();
				String value = "";
				if("".contains(key)){
					value = con.get(key)==null?"":con.get(key).toString();
				}else{
					value = "%"+(con.get(key)==null?"":con.get(key).toString())+"%";
				}
				sb.append(" and "+key+" like '"+value.replace("'", "''")+"'");
			}
		}
		// No order is applied, so with several matches this uses whichever row the database
		// returns first; it returns null when nothing matches.
		String sql = "select * from ("+inner+sb+" )";
		List<Map<String,String>> rows = database.rawQuery(sql, null);
		if(rows.isEmpty()){
			return null;
		}
		Map map = rows.get(0);
		Gson gson = new Gson();  
		BYZ_DOWN_LOG bean = gson.fromJson(new JSONObject(map).toString(), BYZ_DOWN_LOG.class);  
		return bean;
	}
	
	public Map getFirstRow(){
		// Returns the newest row by DOWN_TIME as a raw map, or null for an empty table.
		String sql = "select * from BYZ_DOWN_LOG order by DOWN_TIME desc ";
		List<Map<String,String>> rows = database.rawQuery(sql, null);
		Map map = rows.isEmpty() ? null : rows.get(0);
		return map;
	}
	
	public int getTotal(Map con) {
		StringBuffer sb = new StringBuffer("");
		if(con!=null){
			Iterator itt = con.keySet().iterator();
			while(itt.hasNext()){
				String key = itt.next().toString();
				String value = "";
				if("".contains(key)){
					value = con.get(key)==null?"":con.get(key).toString();
				}else{
					value = "%"+(con.get(key)==null?"":con.get(key).toString())+"%";
				}
				sb.append(" and "+key+" like '"+value.replace("'", "''")+"'");
			}
		}
			
		String sql = "select count(1) as num from ("+inner+sb+")";
		List<Map<String,String>> rows = database.rawQuery(sql, null);
		// count(1) always yields exactly one row; its num column is parsed as an int.
		return Integer.parseInt(String.valueOf(rows.get(0).get("num")));
	}


	
	public void save(Map params) {
		StringBuffer names = new StringBuffer();
		StringBuffer qs = new StringBuffer();
		// One slot per map key, plus a final slot for the generated LOGID.
		Object[] args = new Object[params.keySet().size()+1];
		Iterator itt = params.keySet().iterator();
		int i = 0;
		while(itt.hasNext()){
			String key = itt.next().toString();
			names.append(","+key);
			qs.append(",?");
			// Values are stored trimmed and null is stored as "". For example, {A:" x ",B:null}
			// binds ["x","",id] to insert into BYZ_DOWN_LOG(A,B,LOGID) values(?,?,?).
			args[i++] = (params.get(key)==null?"":params.get(key).toString()).trim();
		}
		String id = new GetCode().getCode();
		args[args.length-1] = id;
		// params must hold at least one key; with none, substring(1) on the empty buffers throws
		// StringIndexOutOfBoundsException.
		String sql = "insert into BYZ_DOWN_LOG("+names.substring(1)+",LOGID) values("+qs.substring(1)+",?)";
		database.execSQL(sql,args);
	}

	public void updateState(String id, String oldState, String newState) {
		// Works as a compare-and-set: only rows of that pig farm still in oldState move to
		// newState.
		String sql = "update BYZ_DOWN_LOG set CFSTATE=? where CFPIGFARMID=? and CFSTATE=?";
		database.execSQL(sql, new Object[] {String.valueOf(newState), String.valueOf(id), String.valueOf(oldState)});
	}

	public void update(String fid,String newState){
		// Any failure of the update is printed and swallowed, so the caller gets no signal.
		try {
			String sql = "update BYZ_DOWN_LOG set CFSTATE=? where LOGID=? ";
			database.execSQL(sql, new Object[] {String.valueOf(newState), String.valueOf(fid)});
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	//更新发送信息的结果
	public void getReasulet(Map paramss) {
		// One timestamp is shared by all rows updated in this call.
		String ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		Set set = paramss.entrySet();
		Iterator iterator = set.iterator();
		while(iterator.hasNext()){
			Map.Entry mapentry = (Map.Entry)iterator.next();
			
			String key = String.valueOf(mapentry.getKey());
			String value = String.valueOf(mapentry.getValue());
			String sql = "update BYZ_DATA_CHECK set ZWS_ERROR=?,ZWS_JYTIME=?,CFSTATE=? where fid=?";
			// Each entry maps an fid of BYZ_DATA_CHECK to its error text. An empty text sets
			// CFSTATE "4" and any other text sets "5". A null value becomes the string "null"
			// through String.valueOf, so it also gives "5".
			database.execSQL(sql, new Object[] {value, ctime, (value.equals("")?"4":"5"), key});
		}
	}
	public void changeUploadSucessState(String errorIds) {
		// Limit -1 keeps trailing empty ids, so "a,b," gives three ids, the last one empty.
		String[] ids = errorIds.split(",", -1);
		String ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		Object[] args = new Object[ids.length + 1];
		args[0] = ctime;
		StringBuffer qs = new StringBuffer();
		for (int i = 0; i < ids.length; i++) {
			// Placeholders match the ids one to one, and args[0] holds the timestamp. For example,
			// "a,b" yields in (?,?) with args [ctime,"a","b"].
			qs.append(i == 0 ? "?" : ",?");
			args[i + 1] = ids[i];
		}
		// Only rows still at CFSTATE '1' are moved; all others are left as they are.
		String sql = "update BYZ_DOWN_LOG set ZWS_UPTIME=?,CFSTATE='2' where FID in ("+qs+") and CFSTATE='1'";//state 2 代表上传成功
		database.execSQL(sql, args);
	}
}
