/*
 * Builds weaning record requests and posts them through HttpConnect, one method per operation:
 * add, delete, filtered search, edit, and a search sent without a body. Each method fills a fresh
 * RequestHeader with its own request code, the current time, fixed transaction and token values
 * and the shared IMEI from CommonConfigs. It then copies DielimtBean fields into a JSON body under
 * the key names the service expects. No instance state is kept, so calls need no particular order.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Dielimt implements IDielimt {

	// 添加离奶信息
	@Override
	public JSONObject add(DielimtBean req, String userId) {
		// Stays null if a put throws JSONException, because the post inside the try is then
		// skipped; callers must check for null before reading the reply.
		JSONObject responceJson = null;
		// 构造请求头
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		// The pattern yields a 14-digit stamp: four year digits, then two each for month, day,
		// hour, minute and second.
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		// 请求报文.
		JSONObject requestBody = new JSONObject();
		try {
			// With org.json, putting a null value leaves the key out, so unset bean fields are
			// simply absent from the body.
			requestBody.put("pk_pigfarm", req.getPk_pigfarm());
			requestBody.put("indno", req.getIndno());
			requestBody.put("vkind", req.getVkind());
			requestBody.put("incnt", req.getIncnt());
			requestBody.put("weght", req.getWeght());
			// The reason travels under the key pk_diersn but is taken from limtrsn, not from the
			// bean's pk_diersn field.
			requestBody.put("pk_diersn", req.getLimtrsn());
			requestBody.put("dbillDate", req.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://api.farm-service.example:9999/control/AddDielimt",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
	
	// 删除离奶信息
	@Override
	public JSONObject delete(DielimtBean req, String userId) {
		JSONObject responceJson = null;
		// 构造请求头
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01005";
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
			// The record to delete is identified by this primary key.
			requestBody.put("pk_yz_sf_dielimt", req.getPk_yz_sf_dielimt());
			requestBody.put("user_id", userId);
			requestBody.put("vkind", req.getVkind());
			// The sow number is read from indno but sent under sowno, while add and edit send it
			// under indno.
			requestBody.put("sowno", req.getIndno());
			responceJson = HttpConnect.post("http://api.farm-service.example:9999/control/DeleteDielimt",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	// 离奶查询
	@Override
	public JSONObject serach(DielimtBean req, String startTime, String endTime,
			PageInfo pageInfo) {
		JSONObject responceJson = null;
		// 构造请求头
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		// 请求报文.
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", req.getPk_pigfarm());
			requestBody.put("sowno", req.getIndno());
			requestBody.put("vkind", req.getVkind());
			// Weaning-count and weight filters are sent as min and max pairs, copied as strings
			// without checking that min is not above max.
			requestBody.put("incntmax", req.getMaxwncnt());
			requestBody.put("incntmin", req.getMinwncnt());
			requestBody.put("weghtmax", req.getMaxweight());
			requestBody.put("weghtmin", req.getMinweight());
			requestBody.put("pk_diersn", req.getLimtrsn());
			// Start and end times are passed through exactly as the caller formatted them.
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			// Reading pageInfo here throws NullPointerException if it is null, before any request
			// is sent.
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect.post("http://api.farm-service.example:9999/control/SelectDielimt",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	// 编辑离奶信息
	@Override
	public JSONObject edit(DielimtBean req, String userId) {
		JSONObject responceJson = null;
		// 构造请求头
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01006";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		// 请求报文.
		JSONObject requestBody = new JSONObject();
		try {
			// Edit targets the record by its primary key and, unlike add, sends no pk_pigfarm.
			requestBody.put("pk_yz_sf_dielimt", req.getPk_yz_sf_dielimt());
			requestBody.put("indno", req.getIndno());
			requestBody.put("vkind", req.getVkind());
			requestBody.put("incnt", req.getIncnt());
			requestBody.put("weght", req.getWeght());
			requestBody.put("pk_diersn", req.getLimtrsn());
			requestBody.put("dbillDate", req.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://api.farm-service.example:9999/control/UpdateDielimt",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	// 不带请求报文的离奶查询
	@Override
	public JSONObject serachDielimtAbort() {
		// Reuses the search request code and endpoint but posts only the header, with no body.
		JSONObject responceJson = null;
		// 构造请求头
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		try {
			responceJson = HttpConnect.post("http://api.farm-service.example:9999/control/SelectDielimt", requestHeader, null);
		} catch (Exception e) {
			// Any exception here, not only JSONException, is printed and turned into a null
			// return.
			e.printStackTrace();
		}
		return responceJson;
	}

}
