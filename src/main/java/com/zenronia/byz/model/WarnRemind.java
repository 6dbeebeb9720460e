/*
 * Builds and sends warning-reminder requests to a remote service. Each method fills a
 * RequestHeader with the same request code, a current timestamp and fixed transaction and token
 * values, puts its arguments into a JSON body, and hands both to HttpConnect.post. The JSONObject
 * that post returns goes back to the caller as is. No state is kept between calls, so the methods
 * can be called in any order. A JSONException while filling the body is printed and the method
 * returns null, so callers have to handle a null result.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.TLog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WarnRemind implements IWarnRemind {

	/**
	 * 预警提醒查询
	 */
	@Override
	public JSONObject search(String pk_pig_farm) {

		// Stays null when building the body throws, and that null is what the caller then
		// receives.
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		// The header is stamped at call time with the pattern yyyyMMddHHmmss, so each request
		// carries the moment it was built rather than a shared value.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// The imei is read through a MyApplication instance created inside this call, not one
		// passed in.
		MyApplication application = new MyApplication();
		requestHeader.imei = application.getImei();
		JSONObject requestBody = new JSONObject();

		try {
			// The server reads the farm id under pk_pigfarm. org.json drops a key whose value is
			// null, so a null farm id leaves the key out of the body.
			requestBody.put("pk_pigfarm", pk_pig_farm);
			// The post is reached only if the put succeeded; a JSONException from put skips the
			// request entirely and leaves the result null.
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/SelectYjtx",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}

	/**
	 * 预警提醒明细查询
	 */
	@Override
	public JSONObject searchWarnRemindDetail(String pk_pig_farm, String id,
			PageInfo pageInfo, String der_type) {

		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		MyApplication application = new MyApplication();
		requestHeader.imei = application.getImei();

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", pk_pig_farm);
			requestBody.put("pk", id);
			// The paging keys carry pageInfo.currentPage as page_size and pageInfo.pageNum as
			// page_num. A null pageInfo throws NullPointerException here, which the JSONException
			// catch does not cover.
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			// The filter is sent only when given; the three-argument overload below builds this
			// same request with der_type left out.
			if (der_type != null) {
				requestBody.put("der_type", der_type);
			}
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/SelectsYjtx",requestHeader,requestBody);
			// The log line is written after the post returns, so nothing is logged when building
			// the body fails.
			TLog.i("url---->http://farm-service.example:9999/control/SelectsYjtx");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}
	
	/**
	 * 预警提醒明细查询
	 */
	@Override
	public JSONObject searchWarnRemindDetail(String pk_pig_farm, String id,
			PageInfo pageInfo) {

		// Same header, body and endpoint as the four-argument overload, except that no der_type
		// key is ever added.
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		MyApplication application = new MyApplication();
		requestHeader.imei = application.getImei();

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", pk_pig_farm);
			requestBody.put("pk", id);
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/SelectsYjtx",requestHeader,requestBody);
			TLog.i("url---->http://farm-service.example:9999/control/SelectsYjtx");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}

	/**
	 * 获取预警提醒数目
	 */
	@Override
	public JSONObject searchCount(String pk_pig_farm) {

		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// Unlike search and the detail queries, this method and the ones after it send an empty
		// imei instead of reading it from the application.
		requestHeader.imei = "";
		JSONObject requestBody = new JSONObject();

		try {
			requestBody.put("pk_pigfarm", pk_pig_farm);
			// Returns whatever HttpConnect.post yields for this endpoint; no count is extracted
			// here, so the caller reads it from the JSON.
			responceJson = HttpConnect.post("http://farm-service.example:9999/control//remindWarn/init",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}
	

	@Override
	public JSONObject searchWarning(String pk_pig_farm) {

		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = "";
		JSONObject requestBody = new JSONObject();

		try {
			requestBody.put("pk_pigfarm", pk_pig_farm);
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/SelectYjtxWarning",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}
	
	/**
	 * Copies the warning settings from the bean into the body one field at a time, together with
	 * the farm and user ids. A null bean throws NullPointerException before any request is sent.
	 */
	@Override
	public JSONObject savewarning(WarnInfoCustomizationBean warningbean) {
		
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = "";
		JSONObject requestBody = new JSONObject();

		try {
			requestBody.put("pk_pigfarm", warningbean.getPk_pigfarm());
			
			requestBody.put("fq", warningbean.getFq());
			requestBody.put("kh", warningbean.getKh());
			requestBody.put("lc", warningbean.getLc());
			requestBody.put("lxts", warningbean.getLxts());
			requestBody.put("zcz", warningbean.getZcz());
			requestBody.put("zzwfq", warningbean.getZzwfq());
			requestBody.put("zzttrl", warningbean.getZzttrl());
			requestBody.put("hbwfq", warningbean.getHbwfq());
			requestBody.put("user_id", warningbean.getUser_id());
			
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/UpdateYjtxyjtx",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return responceJson;
	}
	
	/**
	 * Same shape as savewarning, but it sends the work-reminder fields to a different endpoint.
	 * Only pk_pigfarm and user_id appear in both bodies.
	 */
	@Override
	public JSONObject savework(WarnInfoCustomizationBean warningbean) {
		
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = "";
		JSONObject requestBody = new JSONObject();

		try {
			requestBody.put("pk_pigfarm", warningbean.getPk_pigfarm());
			
			requestBody.put("rjtse", warningbean.getRjtse());
			requestBody.put("dntse", warningbean.getDntse());
			
			requestBody.put("hytse", warningbean.getHytse());
			requestBody.put("hytss", warningbean.getHytss());
			requestBody.put("dntss", warningbean.getDntss());
			requestBody.put("rjtss", warningbean.getRjtss());
			requestBody.put("user_id", warningbean.getUser_id());
			
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/UpdateYjtxgztx",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return responceJson;
	}
	@Override
	public JSONObject searchwaringinfo(String pk_pig_farm) {

		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = "";
		JSONObject requestBody = new JSONObject();

		try {
			requestBody.put("pk_pigfarm", pk_pig_farm);
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/SelectsYjtxsServlet",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}

	/**
	 * 查询猪只历史
	 */
	@Override
	public JSONObject searchboarhistory(String pk_pig_farm,String cfarm){
		
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = "";
		JSONObject requestBody = new JSONObject();

		try {
			// This endpoint takes the farm id under the camel-case key pkPigfarm, not pk_pigfarm
			// as every other body in this class does, and adds cfarm alongside it.
			requestBody.put("pkPigfarm", pk_pig_farm);
			requestBody.put("cfarm", cfarm);
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/selectPigHistory",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	
	}
}
