/*
 * Builds and sends two JSON requests keyed by a user id: one sends only the user id, and the other
 * also sends a supplied string under org. Both methods fill a RequestHeader the same way,
 * including the device IMEI taken from the application object reached through the passed Context.
 * Each then hands header and body to HttpConnect.post and returns its response. A JSONException
 * while building the body is printed and leaves the result null, so callers must check for null.
 */
package com.zenronia.byz.model;

import android.content.Context;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FuntionCustomization implements IFuntionCustomization {
	@Override
	public JSONObject search(Context context, String userid) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		// reqTime is the current local time as a 14-digit yyyyMMddHHmmss string, precise to the
		// second.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// The cast assumes the application context is a MyApplication; any other Application class
		// throws ClassCastException here, before any request is sent.
		MyApplication application = (MyApplication) context
				.getApplicationContext();
		requestHeader.imei = application.getImei();
		JSONObject requestBody = new JSONObject();

		try {
			// userid is put as given; with a null value, org.json's put drops the user_id key
			// instead of sending a null.
			requestBody.put("user_id", userid);
			responceJson = HttpConnect.post(
					"http://api.service.example:9999/control/SelectOrgServlet",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
	@Override
	public JSONObject save(Context context, String user_id, String list) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz010034";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		MyApplication application = (MyApplication) context
				.getApplicationContext();
		requestHeader.imei = application.getImei();
		JSONObject requestBody = new JSONObject();

		try {
			// list is sent as a raw string under org; it is not parsed into a JSON array here.
			requestBody.put("org", list);
			requestBody.put("user_id", user_id);
			responceJson = HttpConnect.post(
					"http://api.service.example:9999/control/UpdateOrgServlet", requestHeader,
					requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

}
