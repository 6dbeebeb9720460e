/*
 * Sends add, search, edit and delete requests for wean records, each built from a WeanBean. Every
 * method stamps a RequestHeader with its own request code, the current time and the imei held in
 * CommonConfigs. It then fills a JSON body from the bean, posts it through HttpConnect.post and
 * returns that response. A JSONException while building the body is printed, and null is returned
 * instead.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Wean implements IWean {

	@Override
	public JSONObject add(WeanBean bean,String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010016";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// Reads the static CommonConfigs.imei at call time, so whatever value it holds at that
		// moment is the one sent.
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		
		try {
			// Unset bean fields are null, and org.json drops a key whose value is null, so those
			// fields are absent from the body rather than sent empty.
			requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
			requestBody.put("sowno",bean.getSowno());
			requestBody.put("wncnt", bean.getWncnt());
			requestBody.put("weawt", bean.getWeawt());
			requestBody.put("pk_pigpen", bean.getPk_pigpen());
			requestBody.put("dbillDate", bean.getDbilldate());
			// The user id comes from the method argument, not from the bean's own user_id field.
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/AddWean",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject serach(WeanBean bean,String startTime,String endTime,PageInfo pageInfo) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010019";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		
		try {
			requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
			requestBody.put("sowno", bean.getSowno());
			requestBody.put("wncntmin", bean.getMinwncnt());
			requestBody.put("wncntmax", bean.getMaxwncnt());
			requestBody.put("weawtmin", bean.getMinwenwt());
			requestBody.put("weawtmax", bean.getMaxwenwt());
			requestBody.put("pk_pigpen", bean.getPk_pigpen());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			// pageInfo.currentPage goes out under page_size and pageInfo.pageNum under page_num. A
			// null pageInfo throws NullPointerException, which the catch does not handle.
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/SelectWean",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject edit(WeanBean bean,String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010018";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		
		try {
			requestBody.put("sowno", bean.getSowno());
			requestBody.put("wncnt", bean.getWncnt());
			requestBody.put("dbillDate", bean.getDbilldate());
			requestBody.put("user_id", userId);
			requestBody.put("weawt", bean.getWeawt());
			requestBody.put("pk_pigpen", bean.getPk_pigpen());
			requestBody.put("pk_yz_sf_wean", bean.getPk_yz_sf_wean());
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/UpdateWean",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject delete(WeanBean bean,String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010017";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		
		try {
			requestBody.put("pk_yz_sf_wean", bean.getPk_yz_sf_wean());
			requestBody.put("user_id", userId);
			requestBody.put("sowno", bean.getSowno());
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/DeleteWean",requestHeader,requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
}
