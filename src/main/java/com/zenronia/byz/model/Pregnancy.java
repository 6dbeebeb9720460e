/*
 * Sends add, delete, search and edit requests for pregnancy records to a remote HTTP service and
 * returns whatever JSONObject HttpConnect.post yields. Each method follows the same path. It fills
 * a RequestHeader with its own request code, the current time, fixed transaction and token ids,
 * and the imei held in CommonConfigs. It then copies selected PregnancyBean fields, plus a user id
 * or search limits, into a JSONObject body and passes header and body to HttpConnect.post. No
 * state is kept between calls, so the methods have no required calling order.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 怀孕
 */
public class Pregnancy implements IPregnancy {

	/**
	 * 添加怀孕
	 */
	@Override
	public JSONObject add(PregnancyBean bean,String userId) {
		// Stays null if building the body throws JSONException, so callers must check for null
		// before reading the reply.
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01008";
		// Formats the current epoch milliseconds with the pattern yyyyMMddHHmmss, giving a
		// 14-digit timestamp running from year to second.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// Read from the static CommonConfigs field at call time, so whatever value it holds when
		// the method runs is what gets sent.
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// org.json drops a key whose value is null, so bean fields left unset are absent from
			// the body rather than sent as null; a null bean throws NullPointerException on this
			// first getter.
			requestBody.put("pk_pigfarm",bean.getPk_pigfarm());
			requestBody.put("sowno",bean.getSowno());
			requestBody.put("abort",bean.getAbort());
			requestBody.put("actor",bean.getActor());
			requestBody.put("pk_pigpen",bean.getPk_pigpen());
			requestBody.put("dbillDate", bean.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://farmapp.example:9999/control/Addpregnancy", requestHeader, requestBody);
					
		} catch (JSONException e) {
			// The failure is only printed and the method carries on to return, yielding null
			// because the post was never reached.
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * 删除怀孕
	 * 
	 */
	@Override
	public JSONObject delete(PregnancyBean bean,String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01009";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm",bean.getPk_pigfarm());
			// Delete identifies the record by pk_yz_qc_pregnancy, so that field must be set on the
			// bean or the key is left out of the body.
			requestBody.put("pk_yz_qc_pregnancy",bean.getPk_yz_qc_pregnancy());
			requestBody.put("user_id", userId);
			requestBody.put("sowno",bean.getSowno());
			requestBody.put("dbilldate", bean.getDbilldate());
			responceJson = HttpConnect.post("http://farmapp.example:9999/control/Deletepregnancy", requestHeader, requestBody);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * 查找怀孕
	 */
	@Override
	public JSONObject serach(PregnancyBean bean, String startTime, String endTime, PageInfo pageInfo) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010011";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
			requestBody.put("sowno", bean.getSowno());
			requestBody.put("abort", bean.getAbort());
			requestBody.put("actor", bean.getActor());
			requestBody.put("pk_pigpen", bean.getPk_pigpen());
			// Start and end times are forwarded as given strings; no parsing or ordering check
			// happens here.
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			// page_size carries pageInfo.currentPage and page_num carries pageInfo.pageNum; a null
			// pageInfo throws NullPointerException before the post is made.
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect.post("http://farmapp.example:9999/control/Selectpregnancy", requestHeader, requestBody);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * 修改怀孕
	 * 
	 */
	@Override
	public JSONObject edit(PregnancyBean bean,String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01006";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// Edit sends the record key together with every editable field, so a field left null
			// on the bean is omitted from the update body rather than cleared.
			requestBody.put("pk_yz_qc_pregnancy",bean.getPk_yz_qc_pregnancy());
			requestBody.put("pk_pigfarm",bean.getPk_pigfarm());
			requestBody.put("sowno", bean.getSowno());
			requestBody.put("abort", bean.getAbort());
			requestBody.put("actor", bean.getActor());
			requestBody.put("pk_pigpen", bean.getPk_pigpen());
			requestBody.put("dbillDate", bean.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://farmapp.example:9999/control/Updatepregnancy", requestHeader, requestBody);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
}
