/*
 * Implements the pen-type and pen operations of IPigPen as one HTTP POST each: search, add, update
 * and delete for pen types, and add, update and delete for single pens. Each method builds the
 * same fixed request header, puts the argument's values into a JSON body, and returns what
 * HttpConnect.post gives back. Five of the seven take the farm key from the shared
 * CommonConfigs.PK_PIG_FARM; search and add read it from the bean instead, so those two need
 * bean.pk_pigfarm set. Nothing is kept between calls.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PigPen implements IPigPen {

	@Override
	public JSONObject search(PigpenTypeBean bean) {
		// Stays null if building the body throws, so callers must handle a null return as well as
		// whatever the server sends.
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		// Stamped at the moment of each call, formatted as a 14-digit year-through-second string.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// Read from the shared static config at call time, so a value changed there applies to the
		// next request.
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// If bean.pk_pigfarm is null, org.json's put removes the key instead of storing null,
			// so the body goes out without pk_pigfarm.
			requestBody.put("pk_pigfarm", bean.pk_pigfarm);
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/SelectPigpenServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {

			// The failure is only printed; execution falls through to return the still-null
			// response.
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject delete(String pk) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// The delete carries only keys: the pen type to remove and the farm from shared
			// config.
			requestBody.put("pk_pigpen_type", pk);
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/DeletePigpenTypeServlet",
					requestHeader, requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject update(PigpenTypeBean bean) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			// Only the key and the new name are sent; unlike add, count is not part of an update.
			requestBody.put("pk_pigpen_type", bean.pk_pigpen_type);
			requestBody.put("name", bean.pigpenTypeName);
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/UpdatePigpenTypeServlet",
					requestHeader, requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject add(PigpenTypeBean bean) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", bean.pk_pigfarm);
			requestBody.put("name", bean.pigpenTypeName);
			// count is a String on the bean, so it is sent as a JSON string, not a number.
			requestBody.put("count", bean.count);
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/AddPigpenTypeServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject updatePigpen(PigpenBean pigPen) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// The pen's key goes out under the field name type, the same name deletePigpen uses
			// for its key.
			requestBody.put("type", pigPen.pk_pigpen);
			requestBody.put("name", pigPen.name);
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/UpdatePigpenServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject addPigpen(PigpenBean pigPen, String pk_pigpen_type) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			// The parent pen type comes from the separate argument, because PigpenBean holds no
			// type key of its own.
			requestBody.put("pk_pigpen_type", pk_pigpen_type);
			requestBody.put("name", pigPen.name);
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/AddPigpenServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject deletePigpen(String pk) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("type", pk);
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			responceJson = HttpConnect.post("http://farm-server.example:9999/control/DeletePigpenServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceJson;
	}
}
