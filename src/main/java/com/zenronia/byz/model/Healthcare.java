/*
 * Builds and sends record-keeping requests (add, delete, a paged filtered search and three
 * lookups), each returning the server's JSON response. Every method follows the same steps. It
 * fills a RequestHeader with a request code, a yyyyMMddHHmmss timestamp, fixed transaction and
 * token values and the IMEI from CommonConfigs. It then puts the farm key
 * CommonConfigs.PK_PIG_FARM plus its own fields into a JSON body and posts it through
 * HttpConnect.post. Farm key and IMEI are read from static configuration, so they must be assigned
 * before any call. A JSONException while building the body is printed and the method returns null.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Healthcare implements IHealthcare {

	@Override
	public JSONObject add(HealthcareBean healthcareBean, String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// The IMEI comes from the static CommonConfigs field, not from the application object as
		// in FuntionCustomization, so it carries whatever was last assigned there.
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("pk_scrno", healthcareBean.getPk_scrno());
			requestBody.put("pk_vtype", healthcareBean.getPk_vtype());
			requestBody.put("incnt", healthcareBean.getIncnt());
			requestBody.put("indno", healthcareBean.getIndno());
			requestBody.put("pk_pigpen", healthcareBean.getPk_pigpen());
			// JSON keys are case-sensitive: this method sends dbillDate while searchDetail sends
			// dbilldate, so renaming either changes the request that goes out.
			requestBody.put("dbillDate", healthcareBean.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://api.service.example:9999/control/AddBaojianjiluServlet", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject delete(HealthcareBean healthcareBean, String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01005";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("dbillDate", healthcareBean.getDbilldate());
			requestBody.put("pk_yz_sf_reccare", healthcareBean.getPk_yz_sf_reccare());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://api.service.example:9999/control/DeleteBaojianjiluServlet", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject serach(HealthcareBean healthcareBean, String startTime, String endTime, PageInfo pageInfo) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("pk_scrno", healthcareBean.getPk_scrno());
			requestBody.put("pk_vtype", healthcareBean.getPk_vtype());
			requestBody.put("pk_pigpen", healthcareBean.getPk_pigpen());
			requestBody.put("incntmin", healthcareBean.getIncntmin());
			requestBody.put("incntmax", healthcareBean.getIncntmax());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect.post("http://api.service.example:9999/control/SelectBaojianjiluServlet", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
	@Override
	public JSONObject searchScrno() {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			responceJson = HttpConnect.post("http://api.service.example:9999/control/SelectBaojianfanganServlet", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
	@Override
	public JSONObject searchDetail(String time, String inpenId, String typeId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("pk_pigpen", inpenId);
			requestBody.put("pk_vtype", typeId);
			requestBody.put("dbilldate", time);
			responceJson = HttpConnect.post("http://api.service.example:9999/control/SelectMianyiBaojianmxServlet", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
	@Override
	public JSONObject searchVType(String pk_scrno) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("pk", pk_scrno);
			responceJson = HttpConnect.post("http://api.service.example:9999/control/SelectvtpeServlet", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

}
