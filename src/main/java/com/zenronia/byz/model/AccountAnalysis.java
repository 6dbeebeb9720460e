/*
 * Sends farm-analysis and key-indicator queries to a remote HTTP service and hands back its JSON
 * reply. Every method follows one path: build a RequestHeader stamped with the current time and
 * fixed code, transaction and token values, fill a JSONObject body with the query fields, pass
 * both to HttpConnect.post, and return what it gives back. The farm key, user id and device id
 * come from the caller, from the MyApplication instance behind the passed Activity, or from static
 * CommonConfigs fields, depending on the method. The class holds no fields, so calls share no
 * state and need no order among themselves. A JSONException while filling the body is printed and
 * turns into a null result.
 */
package com.zenronia.byz.model;

import android.app.Activity;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.TLog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IAccountAnalysis with one request builder per query. The methods differ only in
 * target URL, body key names and where the farm, user and device values come from.
 */
public class AccountAnalysis implements IAccountAnalysis {

	/**
	 * Posts a farm and date range to the URL the caller passes in. It uses the keys farm,
	 * startDate and endDate rather than the pk_pigfarm, start_time and end_time keys that search
	 * uses. Returns the reply from HttpConnect.post, or null if the body could not be built.
	 */
	@Override
	public JSONObject searchGJZBItem(String farm, String startTime,
			String endTime, String url) {

		// Stays null unless the post line is reached, so a JSONException from any put gives the
		// caller a null return.
		JSONObject responceJson = null;
		// A fresh header and body are built on each call, so separate calls never share request
		// objects.
		RequestHeader requestHeader = new RequestHeader();
		// Every method in this class sends this same request code, so the endpoint URL and the
		// body, not the header, tell the queries apart.
		requestHeader.reqCode = "yyz010034";
		// Formats the current clock time as a 14-character string: a four-digit year, then two
		// digits each for month, day, hour, minute and second, so 14:05:09 ends the string with
		// 140509. It is taken per call, so each request carries its own send time.
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		// Transaction id and token are the same constants in every method; no session token is
		// attached here.
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// The device id is read from the static CommonConfigs field here, not from the application
		// object as in the Activity-based methods.
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			// With Android's JSONObject, putting a null value removes the key, so a null farm,
			// startTime or endTime is simply absent from the body instead of causing an error.
			requestBody.put("farm", farm);
			requestBody.put("startDate", startTime);
			requestBody.put("endDate", endTime);
			// Only this method logs its request body before sending.
			TLog.i(requestBody.toString());
			// Whatever HttpConnect.post returns is passed straight back; this class adds no check
			// of status or error fields on the reply.
			responceJson = HttpConnect
					.post(url,
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;

	}
	
	/**
	 * Same request shape as searchGJZBItem, but with the pk_pigfarm, start_time and end_time keys
	 * that most other methods here also use. The URL is still supplied by the caller.
	 */
	@Override
	public JSONObject search(String pk_pig_farm, String startTime,
			String endTime, String url) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", pk_pig_farm);
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect
					.post(url,
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Queries one pig state's detail list for a farm, page by page, against a fixed endpoint.
	 * Unlike the first two methods, the URL is not a parameter.
	 */
	@Override
	public JSONObject searchPigStateDetail(String pk_pig_farm, String id,
			PageInfo pageInfo) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", pk_pig_farm);
			requestBody.put("pk_state", id);
			// Both paging fields are read from pageInfo, so pageInfo must not be null. A
			// NullPointerException here is not caught by the JSONException handler and leaves the
			// method.
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/SelectsTtfb",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Looks up one warning-reminder entry by its id for a farm. The body has just two keys,
	 * pk_pigfarm and pk_warn_remind.
	 */
	@Override
	public JSONObject searchWarnRemindDetail(String pk_pig_farm, String id) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", pk_pig_farm);
			requestBody.put("pk_warn_remind", id);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/SelectsYjtx",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Takes no query values from the caller: the farm key, user id and device id all come from the
	 * MyApplication instance reached through ctx.
	 */
	@Override
	public JSONObject searchJSCL(Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// The cast requires the app's Application object to be a MyApplication; otherwise a
		// ClassCastException leaves the method uncaught. ctx must also be non-null.
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			// getApplication is called again for each field rather than cached. Each call reads
			// the value the application object holds at that moment.
			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/SelectJscl", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Sends a pen key and an id, along with the farm and user taken from the application object.
	 */
	@Override
	public JSONObject searchYCJC(Activity ctx, String pk, String totalid) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			// pk goes out under pk_pigpen and totalid under id, so the argument names differ from
			// the key names on the wire.
			requestBody.put("pk_pigpen", pk);
			requestBody.put("id", totalid);
			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/SelectYcjcServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Sends a date range, an id and a breed key, with the farm and user taken from the application
	 * object. In the parameter list pkYzBdBreed comes before id, and ctx is last.
	 */
	@Override
	public JSONObject searchMZFZ(String startTime, String endTime,
			String pkYzBdBreed, String id, Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			requestBody.put("id", id);
			// The breed key keeps its camel-case name pkYzBdBreed on the wire, unlike the
			// snake-case keys around it.
			requestBody.put("pkYzBdBreed", pkYzBdBreed);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/SelectFzxnServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Date-range query with farm, user and device all taken from the application object. The same
	 * four-key body (pk_pigfarm, user_id, start_time, end_time) is reused by searchSaleCount,
	 * searchSCRB, searchFZXNTJ, searchDNPZL, searchPZQXTJ and searchGJZB, each against its own
	 * endpoint.
	 */
	@Override
	public JSONObject searchBthnoDie(String startTime, String endTime,
			Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/SelectPcswServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Same four-key date-range body as searchBthnoDie, but it needs no Activity. The farm key,
	 * user id and device id all come from static CommonConfigs fields, which must already hold the
	 * current values when this is called.
	 */
	@Override
	public JSONObject searchDieIndy(String startTime, String endTime) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			// A null static value would drop the key from the body, by the JSONObject null rule.
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("user_id", CommonConfigs.USER_ID);
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/SelectSwrlServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Date-range query with every identity value taken from the application object, posted to its
	 * own fixed endpoint.
	 */
	@Override
	public JSONObject searchSaleCount(String startTime, String endTime,
			Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/SelectXstjServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Same shape as searchDieIndy: no Activity, and CommonConfigs supplies the farm, user and
	 * device values.
	 */
	@Override
	public JSONObject searchProductCount(String startTime, String endTime) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("user_id", CommonConfigs.USER_ID);
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/SelectSctjServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Same as the date-range queries, with totalid added under the key id.
	 */
	@Override
	public JSONObject searchGZFZ(String startTime, String endTime,
			String totalid, Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			requestBody.put("id", totalid);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/SelectGzfzxnServlet",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Plain four-key date-range query; farm, user and device come from the application object.
	 */
	@Override
	public JSONObject searchSCRB(String startTime, String endTime,
			Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/SelectScrbServlet",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Same body as searchSCRB; only the endpoint differs.
	 */
	@Override
	public JSONObject searchFZXNTJ(String startTime, String endTime,
			Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/SelectPzFzxnServlet",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Same body as searchSCRB; only the endpoint differs.
	 */
	@Override
	public JSONObject searchDNPZL(String startTime, String endTime,
			Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/SelectDnPzServlet",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Same body as searchSCRB, except that the header's device id is not taken from the
	 * application object.
	 */
	@Override
	public JSONObject searchPZQXTJ(String startTime, String endTime,
			Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// The header's device id comes from CommonConfigs.imei, while the body's farm and user
		// come from the application object, so one request mixes the two sources.
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/SelectPzPxServlet",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Sends only a farm key and a user id, with no dates. The farm key is the pk_pigfarm argument;
	 * the user id and device id come from CommonConfigs.
	 */
	@Override
	public JSONObject searchTLJGTJ(Activity ctx, String pk_pigfarm) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("pk_pigfarm", pk_pigfarm);
			requestBody.put("user_id", CommonConfigs.USER_ID);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/SelectTljgServlet",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Date-range query built entirely from CommonConfigs, like searchDieIndy, posted to its own
	 * endpoint.
	 */
	@Override
	public JSONObject searchLXTCZS(String startTime, String endTime) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			requestBody.put("user_id", CommonConfigs.USER_ID);
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/SelectLxtcServlet",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Date-range query with its identity values from the application object, posted to the farm
	 * index endpoint.
	 */
	@Override
	public JSONObject searchGJZB(String startTime, String endTime,
			Activity ctx) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("pk_pigfarm",
					((MyApplication) ctx.getApplication()).getPk_pigfarm());
			requestBody.put("user_id",
					((MyApplication) ctx.getApplication()).getUserId_2());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/selectPigFarmindex", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Keys the query by user rather than by farm. The body carries userPk from
	 * CommonConfigs.USER_ID, pigfarmstate under isSpread, and vdef6, with no dates.
	 */
	@Override
	public JSONObject searchMZFSC(Activity ctx, String pigfarmstate,
			String vdef6) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			// The user id comes from CommonConfigs even though the device id above comes from the
			// application object.
			requestBody.put("userPk", CommonConfigs.USER_ID);
			requestBody.put("isSpread", pigfarmstate);
			requestBody.put("vdef6", vdef6);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/selectProductive", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Date-range indicator query keyed by user, using the keys begin, end, userPk and type. The
	 * searchMSY family sends the same kinds of values as starttime, endtime, userId and typeid, so
	 * the key names depend on the endpoint.
	 */
	@Override
	public JSONObject searchPSY(Activity ctx, String begin, String end,
			String isSpread, String vdef6, int type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("begin", begin);
			requestBody.put("end", end);
			requestBody.put("userPk", CommonConfigs.USER_ID);
			requestBody.put("isSpread", isSpread);
			// type is an int, so it is sent as a JSON number rather than a string; a value of 2
			// appears as "type":2.
			requestBody.put("type", type);
			requestBody.put("vdef6", vdef6);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/selectPsy",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Uses the starttime, endtime, userId and typeid key style. searchMSYDETAIL posts to the same
	 * endpoint and adds orgId.
	 */
	@Override
	public JSONObject searchMSY(Activity ctx, String begin, String end,
			String isSpread, String vdef6, int type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {

			// begin and end go out under starttime and endtime here, not under their own names.
			requestBody.put("starttime", begin);
			requestBody.put("endtime", end);
			requestBody.put("userId", CommonConfigs.USER_ID);
			requestBody.put("isSpread", isSpread);
			requestBody.put("typeid", type);
			requestBody.put("vdef6", vdef6);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/selectMsy",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Posts to the same endpoint as searchMSY; the only body difference is the extra orgId key.
	 */
	@Override
	public JSONObject searchMSYDETAIL(Activity ctx, String orgid,
			String begin, String end, String isSpread, String vdef6, int type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("starttime", begin);
			requestBody.put("endtime", end);
			requestBody.put("userId", CommonConfigs.USER_ID);
			requestBody.put("isSpread", isSpread);
			requestBody.put("typeid", type);
			// The key is orgId with a capital I, while the selectPsy and selectProductive calls
			// here use orgid. Each endpoint gets the spelling its sibling methods use.
			requestBody.put("orgId", orgid);
			requestBody.put("vdef6", vdef6);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/selectMsy",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * searchPSY plus an orgid key, with the same endpoint and the same begin, end, userPk and type
	 * key style.
	 */
	@Override
	public JSONObject searchPSYDETAIL(Activity ctx, String orgid,
			String begin, String end, String isSpread, String vdef6, int type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("begin", begin);
			requestBody.put("end", end);
			requestBody.put("userPk", CommonConfigs.USER_ID);
			requestBody.put("orgid", orgid);
			requestBody.put("isSpread", isSpread);
			requestBody.put("vdef6", vdef6);
			requestBody.put("type", type);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/selectPsy",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * searchMZFSC plus orgid and district keys, posted to the same endpoint.
	 */
	@Override
	public JSONObject searchMZFSCDETAIL(Activity ctx, String orgid,
			String isSpread, String vdef6, String district) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("userPk", CommonConfigs.USER_ID);
			requestBody.put("orgid", orgid);
			requestBody.put("isSpread", isSpread);
			requestBody.put("vdef6", vdef6);
			requestBody.put("district", district);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/selectProductive", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Builds the same header fields and body keys as searchPSYDETAIL and posts to the same
	 * endpoint. For equal arguments the two requests differ only in their send time.
	 */
	@Override
	public JSONObject searchPSYCompany(Activity ctx, String orgid,
			String begin, String end, String isSpread, String vdef6, int type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("begin", begin);
			requestBody.put("end", end);
			requestBody.put("userPk", CommonConfigs.USER_ID);
			requestBody.put("orgid", orgid);
			requestBody.put("isSpread", isSpread);
			requestBody.put("vdef6", vdef6);
			requestBody.put("type", type);
			responceJson = HttpConnect
					.post("http://farm-api.example:9999/control/selectPsy",
							requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Key-index query in the starttime, endtime, userId and typeid style. searchLDGJZBDETAIL adds
	 * orgId on the same endpoint.
	 */
	@Override
	public JSONObject searchLDGJZB(Activity ctx, String begin, String end,
			String isSpread, String vdef6, int type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("starttime", begin);
			requestBody.put("endtime", end);
			requestBody.put("userId", CommonConfigs.USER_ID);
			requestBody.put("isSpread", isSpread);
			requestBody.put("vdef6", vdef6);
			requestBody.put("typeid", type);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/selectKeyindex",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * searchLDGJZB plus orgId; every other key is the same.
	 */
	@Override
	public JSONObject searchLDGJZBDETAIL(Activity ctx, String orgid,
			String begin, String end, String isSpread, String vdef6, int type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {

			requestBody.put("starttime", begin);
			requestBody.put("endtime", end);
			requestBody.put("orgId", orgid);
			requestBody.put("userId", CommonConfigs.USER_ID);
			requestBody.put("isSpread", isSpread);
			requestBody.put("vdef6", vdef6);
			requestBody.put("typeid", type);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/selectKeyindex",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * The only user-keyed query here without a date range: the body has userId, isSpread, vdef6
	 * and typeid.
	 */
	@Override
	public JSONObject searchJISHI(Activity ctx, String isSpread, String vdef6,
			int type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("userId", CommonConfigs.USER_ID);
			requestBody.put("isSpread", isSpread);
			requestBody.put("vdef6", vdef6);
			requestBody.put("typeid", type);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/selectInstanList",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * searchJISHI plus orgId, posted to the same endpoint.
	 */
	@Override
	public JSONObject searchJISHIDETAIL(Activity ctx, String orgid,
			String isSpread, String vdef6, int type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(
				new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = ((MyApplication) ctx.getApplication())
				.getImei();
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("userId", CommonConfigs.USER_ID);
			requestBody.put("isSpread", isSpread);
			requestBody.put("vdef6", vdef6);
			requestBody.put("typeid", type);
			requestBody.put("orgId", orgid);
			responceJson = HttpConnect.post("http://farm-api.example:9999/control/selectInstanList",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
}
