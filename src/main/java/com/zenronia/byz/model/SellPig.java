/*
 * Sends the current farm's sell-pig records to the server: adding a listing, deleting one, editing
 * one and paging through listings with filters. Each method builds a new RequestHeader with its
 * own request code, copies fields from a BuyPigBean into a JSON body, and returns what
 * HttpConnect.post gives back. Add, delete and search take the farm key from
 * CommonConfigs.PK_PIG_FARM. Delete and edit identify the record by the bean's pk_yz_sf_trading,
 * so the bean must carry the key of an existing listing. The methods share no instance state.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.bean.BuyPigBean;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** 我要卖猪业务层 */
public class SellPig implements ISellPig {

	@Override
	public JSONObject add(BuyPigBean bean, String userId) {
		// 新增猪源信息
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		// Add, delete and edit each send a different request code, while search reuses the code
		// the query classes send.
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			// The farm key comes from shared static configuration rather than the bean, so a
			// listing is added under whichever farm CommonConfigs holds at call time.
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("pk_vtype", bean.getPk_vtype());
			requestBody.put("pk_breed", bean.getPk_breed());
			requestBody.put("pk_tgsex", bean.getPk_tgsex());
			requestBody.put("pk_stran", bean.getPk_stran());
			// Quantity, weight and age are sent only as min/max ranges here, whereas edit also
			// sends the single number, towgt and days values.
			requestBody.put("numbermin", bean.getNumbermin());
			requestBody.put("numbermax", bean.getNumbermax());
			requestBody.put("towgtmin", bean.getTowgtmin());
			requestBody.put("towgtmax", bean.getTowgtmax());
			requestBody.put("daysmin", bean.getDaysmin());
			requestBody.put("daysmax", bean.getDaysmax());
			requestBody.put("price", bean.getPrice());
			requestBody.put("voperatorid", bean.getVoperatorid());
			requestBody.put("dbilldate", bean.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post(
					"http://www.farm-service.example/BYZ_PC/AddSellpigServlet", requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject delete(BuyPigBean bean, String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01005";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			// This key is spelled dbillDate with a capital D, unlike the dbilldate the other
			// methods send; keys are matched by their exact spelling.
			requestBody.put("dbillDate", bean.getDbilldate());
			// The listing to delete is chosen by this key taken from the bean.
			requestBody.put("pk_yz_sf_trading", bean.getPk_yz_sf_trading());
			requestBody
					.put("user_id", userId);
			responceJson = HttpConnect.post(
					"http://www.farm-service.example/BYZ_PC/DeleteSellpigServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject edit(BuyPigBean bean, String userId) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01006";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			// 保留数据
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("pk_yz_sf_trading", bean.getPk_yz_sf_trading());
			// JSONObject.put replaces an earlier value under the same key, so the body carries the
			// bean's farm key here, not the CommonConfigs value put two lines above.
			requestBody.put("pk_pigfarm", bean.getPk_pigfarm());

			// 更新数据
			requestBody.put("pk_vtype", bean.getPk_vtype());
			requestBody.put("pk_breed", bean.getPk_breed());
			requestBody.put("pk_tgsex", bean.getPk_tgsex());
			// Edit sends these single values alongside the min/max ranges, which add does not do.
			requestBody.put("number", bean.getNumber());
			requestBody.put("towgt", bean.getTowgt());
			requestBody.put("pk_stran", bean.getPk_stran());
			requestBody.put("numbermin", bean.getNumbermin());
			requestBody.put("numbermax", bean.getNumbermax());
			requestBody.put("towgtmin", bean.getTowgtmin());
			requestBody.put("towgtmax", bean.getTowgtmax());
			requestBody.put("daysmin", bean.getDaysmin());
			requestBody.put("daysmax", bean.getDaysmax());
			requestBody.put("days", bean.getDays());
			requestBody.put("price", bean.getPrice());
			requestBody.put("voperatorid", bean.getVoperatorid());
			requestBody.put("dbilldate", bean.getDbilldate());
			requestBody
					.put("user_id", userId);
			responceJson = HttpConnect.post(
					"http://www.farm-service.example/BYZ_PC/UpdateSellpigServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject serach(BuyPigBean bean, String startTime,
			String endTime, PageInfo pageInfo) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";// 卖猪
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("pk_vtype", bean.getPk_vtype());
			requestBody.put("pk_breed", bean.getPk_breed());
			requestBody.put("pk_tgsex", bean.getPk_tgsex());
			// The key type is filled from getTypeFlag, so the filter sent is whatever flag the
			// caller set on the bean.
			requestBody.put("type", bean.getTypeFlag());
			requestBody.put("pk_stran", bean.getPk_stran());
			// Search filters on a price range instead of the single price that add and edit send.
			requestBody.put("pricemin", bean.getPricemin());
			requestBody.put("pricemax", bean.getPricemax());
			requestBody.put("voperatorid", bean.getVoperatorid());
			requestBody.put("dbilldate", bean.getDbilldate());
			// The time window strings are passed through as given; the header timestamp is
			// separate and always reflects the current time.
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect.post(
					"http://www.farm-service.example/BYZ_PC/SelectSellpigServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

}
