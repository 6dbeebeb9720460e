/*
 * Builds farrowing record requests and posts them through HttpConnect: add, delete, filtered
 * search and edit. Each call fills a new RequestHeader with its request code, the current time
 * formatted as yyyyMMddHHmmss, fixed transaction and token values and the shared IMEI from
 * CommonConfigs, then copies FarrowBean fields into a JSON body. No instance state is kept, so
 * calls may come in any order; each returns the reply of HttpConnect.post, or null if a put throws
 * JSONException.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Farrow implements IFarrow {

	// 1012添加分娩信息
	@Override
	public JSONObject add(FarrowBean req, String userId) {
		// Null is returned when a put fails, because the post inside the try is then skipped.
		JSONObject responceJson = null;
		// 构造请求头
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010012";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// The IMEI is read from the shared static on every call, so a later change reaches the
		// next request.
		requestHeader.imei = CommonConfigs.imei;
		// 请求报文.
		JSONObject requestBody = new JSONObject();
		try {
			// Null bean values drop their keys from the body under org.json's put rules.
			requestBody.put("pk_pigfarm", req.getPk_pigfarm());
			// The sow number comes from getSowno here, whereas Dielimt reads indno for its sowno
			// key.
			requestBody.put("sowno", req.getSowno());
			requestBody.put("borno", req.getBorno());
			requestBody.put("bthno", req.getBthno());
			requestBody.put("actor", req.getActor());
			// The iweak, idith and ilive counts are copied as strings with no numeric check.
			requestBody.put("iweak", req.getIweak());
			requestBody.put("type", req.getType());
			requestBody.put("idith", req.getIdith());
			requestBody.put("ilive", req.getIlive());
			requestBody.put("pk_pigpen", req.getPk_pigpen());
			requestBody.put("dbillDate", req.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://api.farm-service.example:9999/control/AddFarrow",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
	// 1014删除分娩信息
	@Override
	public JSONObject delete(FarrowBean req, String userId) {
		JSONObject responceJson = null;
		// 构造请求头
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010014";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		// 请求报文.
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", req.getPk_pigfarm());
			requestBody.put("dbillDate", req.getDbilldate());
			// Delete identifies the farrowing record by this primary key.
			requestBody.put("pk_yz_sf_farrow", req.getPk_yz_sf_farrow());
			requestBody.put("user_id", userId);
			requestBody.put("sowno", req.getSowno());
			responceJson = HttpConnect.post("http://api.farm-service.example:9999/control/DeleteFarrow",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
	// 1015主界面显示分娩信息
	@Override
	public JSONObject serach(FarrowBean req, String startTime, String endTime,
			PageInfo pageInfo) {
		JSONObject responceJson = null;
		// 构造请求头
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010015";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		// 请求报文.
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", req.getPk_pigfarm());
			requestBody.put("sowno", req.getSowno());
			requestBody.put("borno", req.getBorno());
			requestBody.put("actor", req.getActor());
			// The time bounds go out exactly as the caller formatted them.
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			requestBody.put("bthno", req.getBthno());
			requestBody.put("pk_pigpen", req.getPk_pigpen());
			// Each filter is a min and max pair sent as-is; a min above its max is not rejected
			// here.
			requestBody.put("ilivemin", req.getMinalive());
			requestBody.put("ilivemax", req.getMaxalive());
			requestBody.put("idithmin", req.getMinidie());
			requestBody.put("idithmax", req.getMaxidie());
			requestBody.put("iweakmin", req.getMiniweak());
			requestBody.put("iweakmax", req.getMaxiweak());
			// A null pageInfo throws NullPointerException here, before any request is sent.
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect.post("http://api.farm-service.example:9999/control/SelectFarrow",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
	// 编辑分娩信息
	@Override
	public JSONObject edit(FarrowBean req, String userId) {
		JSONObject responceJson = null;
		// 构造请求头
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010014";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		// 请求报文.
		JSONObject requestBody = new JSONObject();
		try {
			// Edit picks the record by its primary key and, unlike add, sends no pk_pigfarm.
			requestBody.put("pk_yz_sf_farrow", req.getPk_yz_sf_farrow());
			requestBody.put("sowno", req.getSowno());
			requestBody.put("borno", req.getBorno());
			requestBody.put("bthno", req.getBthno());
			requestBody.put("actor", req.getActor());
			requestBody.put("iweak", req.getIweak());
			requestBody.put("idith", req.getIdith());
			requestBody.put("ilive", req.getIlive());
			requestBody.put("type", req.getType());
			requestBody.put("pk_pigpen", req.getPk_pigpen());
			requestBody.put("dbillDate", req.getDbilldate());
			requestBody.put("user_id", userId);
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://api.farm-service.example:9999/control/UpdateFarrow",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}


}
