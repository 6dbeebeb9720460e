/*
 * Builds the archive add, delete, search and edit requests, sends them to a fixed HTTP service and
 * returns the JSON reply. Each method fills a fresh RequestHeader with its own request code, the
 * current time in yyyyMMddHHmmss form, constant transaction and token values and the device IMEI
 * from CommonConfigs. It then copies selected PigArchivesBean getters into a JSONObject body and
 * passes header and body to HttpConnect.post. No state is kept between calls, so the methods can
 * be called in any order.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 档案管理实现类
 *
 */
public class PigArchives implements IPigArchives {

	/**
	 * Sends the fields needed to create an archive plus the caller's user ID; the archive ID is
	 * not sent, so any ID already set on the bean has no effect here.
	 */
	@Override
	public JSONObject add(PigArchivesBean pigArchivesBean,String user_id) {

		// Stays null unless HttpConnect.post returns normally, so callers must check for null
		// before reading the reply.
		JSONObject responceJson = null;
		//requestHeader
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		// Stamped on each call, so every request carries the time it was built, as fourteen digits
		// from year to seconds.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei=CommonConfigs.imei;
		
		//requestBody
		JSONObject requestBody = new JSONObject();
		// Only JSONException is caught; a null bean causes a NullPointerException at the first
		// getter, and that exception reaches the caller.
		try {
			// A null getter value makes JSONObject.put remove the key instead of sending JSON
			// null, so unset bean fields are simply absent from the body.
			requestBody.put("pk_pigfarm",pigArchivesBean.getPk_pigfarm());//猪场ID
			requestBody.put("cfarm",pigArchivesBean.getCfarm());//耳号
			requestBody.put("pk_pigpen",pigArchivesBean.getPk_pigpen());//猪栏
			requestBody.put("pk_breed",pigArchivesBean.getPk_breed());//品种
			requestBody.put("tgsex",pigArchivesBean.getTgsex());//性别
			requestBody.put("pk_vtype",pigArchivesBean.getPk_vtype());//猪舍类型
			requestBody.put("birth",pigArchivesBean.getBirth());//出生日期
			requestBody.put("curpt",pigArchivesBean.getCurpt());//当前体重
			requestBody.put("infrm",pigArchivesBean.getInfrm());//转栏日期
			requestBody.put("ingrp",pigArchivesBean.getIngrp());//转群日期
			requestBody.put("birth",pigArchivesBean.getBirth());//出生日期
			requestBody.put("user_id",user_id);//用户id
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/AddArchives",requestHeader, requestBody);
		} catch (JSONException e) {
			// After printing, execution falls through to the return, which yields null because the
			// post assignment is the last step in the try.
			e.printStackTrace();
		}
		return responceJson;
	
	}

	/**
	 * Reads only the archive ID and the bill date from the bean, together with the caller's user
	 * ID.
	 */
	@Override
	public JSONObject delete(PigArchivesBean pigArchivesBean,String user_id) {
		JSONObject responceJson = null;
		//requestHeader
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode ="yyz01005";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei=CommonConfigs.imei;
		
		//requestBody
		JSONObject requestBody = new JSONObject();
		try {
			// The farm ID comes from CommonConfigs.PK_PIG_FARM and not from the bean, so the
			// bean's pk_pigfarm value has no effect on deletion.
			requestBody.put("pk_pigfarm",CommonConfigs.PK_PIG_FARM);//猪场ID
			requestBody.put("dbillDate",pigArchivesBean.getDbilldate());//制单日期
			requestBody.put("pk_yz_pd_archives",pigArchivesBean.getPk_yz_pd_archives());//档案ID
			requestBody.put("user_id",user_id);//用户id
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/DeleteArchives",requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Search filters come from the bean, the time window from startTime and endTime, and paging
	 * from pageInfo; the bean's own paging and time fields are not read. A null pageInfo throws a
	 * NullPointerException on the paging lines, and that exception is not caught.
	 */
	@Override
	public JSONObject serach(PigArchivesBean pigArchivesBean,String startTime,String endTime,PageInfo pageInfo) {
		JSONObject responceJson = null;
		//requestHeader
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei=CommonConfigs.imei;
		
		//requestBody
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm",pigArchivesBean.getPk_pigfarm());//猪场ID
			requestBody.put("pk_yz_pd_archives",pigArchivesBean.getPk_yz_pd_archives());//档案ID
			requestBody.put("cfarm",pigArchivesBean.getCfarm());//耳号（转译传值）
			requestBody.put("pk_pigpen",pigArchivesBean.getPk_pigpen());//猪栏ID（转译传值）
			requestBody.put("pk_breed",pigArchivesBean.getPk_breed());//品种ID（转译传值）
			requestBody.put("tgsex",pigArchivesBean.getTgsex());//性别
			requestBody.put("pk_vtype",pigArchivesBean.getPk_vtype());//猪舍ID（转译传值）
			requestBody.put("srcno",pigArchivesBean.getSrcno());//父耳号
			requestBody.put("birth",pigArchivesBean.getBirth());//出生日期
			requestBody.put("curpt",pigArchivesBean.getCurpt());//当前体重
			// Weight bounds are sent as the strings held in the bean, with no parsing and no check
			// that the minimum is at or below the maximum.
			requestBody.put("curptMin",pigArchivesBean.getCurptMin());//当前体重
			requestBody.put("curptMax",pigArchivesBean.getCurptMax());//当前体重
			requestBody.put("pk_prest",pigArchivesBean.getPk_prest());//生产状态
			requestBody.put("pk_state",pigArchivesBean.getPk_state());//存活状态
			requestBody.put("start_time",startTime);//开始时间
			requestBody.put("end_time",endTime);//结束时间
			requestBody.put("page_size",pageInfo.currentPage);//当前页
			requestBody.put("page_num",pageInfo.pageNum);//每页条数
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/SelectArchives",requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Sends the same body as add, except that the archive ID replaces the farm ID, so the record
	 * to change is chosen by pk_yz_pd_archives.
	 */
	@Override
	public JSONObject edit(PigArchivesBean pigArchivesBean,String user_id) {
		JSONObject responceJson = null;
		//requestHeader
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01006";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei=CommonConfigs.imei;
		
		//requestBody
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_yz_pd_archives",pigArchivesBean.getPk_yz_pd_archives());//档案ID
			requestBody.put("cfarm",pigArchivesBean.getCfarm());//耳号
			requestBody.put("pk_pigpen",pigArchivesBean.getPk_pigpen());//猪栏
			requestBody.put("pk_breed",pigArchivesBean.getPk_breed());//品种
			requestBody.put("tgsex",pigArchivesBean.getTgsex());//性别
			requestBody.put("pk_vtype",pigArchivesBean.getPk_vtype());//猪舍类型
			requestBody.put("birth",pigArchivesBean.getBirth());//出生日期
			requestBody.put("curpt",pigArchivesBean.getCurpt());//当前体重
			requestBody.put("infrm",pigArchivesBean.getInfrm());//转栏日期
			requestBody.put("ingrp",pigArchivesBean.getIngrp());//转群日期
			requestBody.put("birth",pigArchivesBean.getBirth());//出生日期
			requestBody.put("user_id",user_id);//用户id
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/UpdateArchives",requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

}
