/*
 * Queries the server for pig price listings and for the province, city and county lists used to
 * filter them, with one HTTP POST per method. Each method builds the same header from a request
 * code, the current time, fixed transaction and token ids, and the device IMEI. It returns the
 * JSON that HttpConnect.post gives, or null if building the body throws JSONException.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.bean.PigPriceBean;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PigPrice implements IPigPrice {
	@Override
	public JSONObject serach(PigPriceBean bean, String startTime, String endTime, PageInfo pageInfo) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		// All four methods share this request code; only the endpoint tells the calls apart.
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// The bean must be non-null, since its getters run here; any getter that returns null
			// makes put drop that key, so the server sees the filter as absent.
			requestBody.put("pricemin", bean.getPricemin());
			requestBody.put("pricemax", bean.getPricemax());
			requestBody.put("pk_vtype", bean.getPk_vtype());
			requestBody.put("province",bean.getProvince());
			requestBody.put("city", bean.getCity());
			requestBody.put("county", bean.getCounty());
			// Paging values are taken from pageInfo as they stand; a null pageInfo throws
			// NullPointerException here, which the JSONException catch does not handle.
			requestBody.put("page_size", pageInfo.currentPage);

			requestBody.put("page_num", pageInfo.pageNum);

			responceJson = HttpConnect.post("http://farm-server.example:9999/control/SelectPigrallyServlet",
					requestHeader, requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject serachProvince() {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// This call needs no filter; the body carries only a pigfarm entry.
			requestBody.put("pigfarm", "");
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/ProvinceServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject serachCity(String id) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// City and county lookups send the given id under the same pk_areacl key and differ
			// only in the servlet they post to.
			requestBody.put("pk_areacl", id);
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/CityServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject serachCounty(String id) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_areacl", id);
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/CountyServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}

}
