/*
 * Sends sales order requests: each of add, delete, serach and edit builds a RequestHeader with its
 * own request code and the device imei from CommonConfigs. It then fills a JSON body from a
 * SaleBean and its other arguments and passes both to HttpConnect.post, returning whatever that
 * call gives back. No state is kept between calls, so the methods may run in any order. A
 * JSONException while building or posting is printed, and the method returns null.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**销售
 */
public class Sale implements ISale {

	@Override
	public JSONObject add(SaleBean bean, String userId) {
		// Set only by a completed post, so a JSONException leaves it null for the caller.
		JSONObject responceJson = null;

		RequestHeader requestHeader = new RequestHeader();
		// Each method uses its own code: yyz010028 for add, yyz010029 for delete, yyz010030 for
		// edit and yyz010031 for search.
		requestHeader.reqCode = "yyz010028";
		// Overwrites the stamp the constructor made with the current time, in the same
		// yyyyMMddHHmmss pattern.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		// All four methods send transactionId 11 and tokenId 0.
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
			requestBody.put("bthno", bean.getBthno());
			requestBody.put("price", bean.getPrice());
			requestBody.put("tocnt", bean.getTocnt());
			requestBody.put("towgt", bean.getTowgt());
			requestBody.put("shmoney", bean.getShmoney());
			// The key is dbillDate with a capital D, unlike the bean's dbilldate; keys must match
			// the server's spelling exactly.
			requestBody.put("dbillDate", bean.getDbilldate());
			// The user id comes from the argument, not from the bean.
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/AddOrder", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject delete(SaleBean bean, String userId) {
		JSONObject responceJson = null;

		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010029";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// The farm key comes from CommonConfigs.PK_PIG_FARM, so the bean's pk_pigfarm is not
			// sent here.
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("dbillDate", bean.getDbilldate());
			requestBody.put("bthno", bean.getBthno());
			requestBody.put("user_id", userId);
			// Key of the order to act on; edit sends it under the same name.
			requestBody.put("pk_yz_so_order", bean.getPk_yz_so_order());
			requestBody.put("towgt", bean.getTowgt());
			requestBody.put("tocnt", bean.getTocnt());
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/DeleteOrder", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject serach(SaleBean bean, String startTime, String endTime, PageInfo pageInfo) {
		JSONObject responceJson = null;

		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010031";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
			// The batch number from getBthno goes under the key sowno in this body, while add and
			// edit send it as bthno.
			requestBody.put("sowno",bean.getBthno());
			requestBody.put("towgtmin",bean.getMinWeight());
			requestBody.put("towgtmax",bean.getMaxWeight());
			requestBody.put("pricemin",bean.getMinPrice());
			requestBody.put("pricemax",bean.getMaxPric());
			requestBody.put("shmoneymin",bean.getMinMoneny());
			requestBody.put("shmoneymax",bean.getMaxMoneny());
			requestBody.put("toncntmin",bean.getMinCount());
			requestBody.put("tocntmax",bean.getMaxCount());
			// The time window comes from the arguments rather than from the bean.
			requestBody.put("start_time",startTime);
			requestBody.put("end_time",endTime);
			requestBody.put("page_size",pageInfo.currentPage);
			requestBody.put("page_num",pageInfo.pageNum);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/SelectOrder", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject edit(SaleBean bean, String userId) {
		JSONObject responceJson = null;

		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010030";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", bean.getPk_pigfarm());
			// Edit sends the fields that add sends, plus pk_yz_so_order naming the order to
			// change.
			requestBody.put("pk_yz_so_order", bean.getPk_yz_so_order());
			requestBody.put("bthno", bean.getBthno());
			requestBody.put("tocnt", bean.getTocnt());
			requestBody.put("towgt", bean.getTowgt());
			requestBody.put("shmoney", bean.getShmoney());
			requestBody.put("price", bean.getPrice());
			requestBody.put("dbillDate", bean.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/UpdateOrder", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
}
