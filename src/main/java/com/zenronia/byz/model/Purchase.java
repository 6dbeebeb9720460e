/*
 * Sends add, delete, search and edit requests for pig purchase records to a remote HTTP service
 * and returns whatever JSONObject HttpConnect.post yields. Each method builds a RequestHeader with
 * its request code, the current time, fixed transaction and token ids, and the CommonConfigs imei.
 * It then fills a JSONObject body from PurchaseBean fields, with the farm id always taken from
 * CommonConfigs.PK_PIG_FARM, and posts header and body together. No state is shared between calls
 * beyond those static configuration values.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购销存中的购猪管理
 */
public class Purchase implements IPurchase {

	/**
	 * 添加购入信息
	 */
	@Override
	public JSONObject add(PurchaseBean bean,String userId) {
		// Remains null when building the body throws JSONException, so a null return means the
		// request was never sent.
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		// Current time rendered with yyyyMMddHHmmss as a 14-digit year-to-second string.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// The farm id comes from the static CommonConfigs.PK_PIG_FARM rather than the bean, so
			// every purchase call targets the farm configured at call time.
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("matnm", bean.getMatnm());
			// Price, count and money are bean strings sent as entered. Nothing here checks that
			// money equals price times count, so 10 pigs at 800 with money 8000 is passed exactly
			// as typed.
			requestBody.put("price", bean.getPrice());
			requestBody.put("count", bean.getCount());
			requestBody.put("money", bean.getMoney());
			requestBody.put("supplier",bean.getSupplier());
			requestBody.put("dbillDate", bean.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://farmapp.example:9999/control/AddSlpurchasServlet", requestHeader, requestBody);
			
		} catch (JSONException e) {
			// Only printed; execution falls through to return null.
			e.printStackTrace();
		}
		return responceJson;

	}

	/**
	 * 删除购入信息
	 * 
	 */
	@Override
	public JSONObject delete(PurchaseBean bean, String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01005";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("dbillDate", bean.getDbilldate());
			// The record key selects which purchase to delete, and org.json omits it from the body
			// if it is null.
			requestBody.put("pk_yz_sf_swprocurement", bean.getPk_yz_sf_swprocurement());
			requestBody.put("matnm", bean.getMatnm());
			requestBody.put("count", bean.getCount());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://farmapp.example:9999/control/DeleteSlpurchasServlet", requestHeader, requestBody);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * 查找购猪信息
	 */
	@Override
	public JSONObject serach(PurchaseBean bean, String startTime,String endTime, PageInfo pageInfo) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm",CommonConfigs.PK_PIG_FARM);
			requestBody.put("matnm", bean.getMatnm());
			requestBody.put("pricemax", bean.getPricemax());
			requestBody.put("countmax", bean.getCountmax());
			requestBody.put("moneymax", bean.getMoneymax());
			requestBody.put("pricemin", bean.getPricemin());
			requestBody.put("countmin", bean.getCountmin());
			requestBody.put("moneymin", bean.getMoneymin());
			requestBody.put("supplier", bean.getSupplier());
			requestBody.put("unit", bean.getUnit());
			requestBody.put("start_time",startTime);
			requestBody.put("end_time",endTime);
			// page_size carries pageInfo.currentPage and page_num carries pageInfo.pageNum; a null
			// pageInfo throws NullPointerException here.
			requestBody.put("page_size",pageInfo.currentPage);
			requestBody.put("page_num",pageInfo.pageNum);
			responceJson = HttpConnect.post("http://farmapp.example:9999/control/SelectSlpurchasServlet", requestHeader, requestBody);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * 修改购入信息
	 */
	@Override
	public JSONObject edit(PurchaseBean bean, String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01006";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// Edit sends the record key plus every editable field, so a null field is omitted
			// rather than cleared.
			requestBody.put("pk_yz_sf_swprocurement", bean.getPk_yz_sf_swprocurement());
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("matnm", bean.getMatnm());
			requestBody.put("price", bean.getPrice());
			requestBody.put("count", bean.getCount());
			requestBody.put("money", bean.getMoney());
			requestBody.put("supplier",bean.getSupplier());
			requestBody.put("dbillDate", bean.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://farmapp.example:9999/control/UpdateSlpurchasServlet", requestHeader, requestBody);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

}
