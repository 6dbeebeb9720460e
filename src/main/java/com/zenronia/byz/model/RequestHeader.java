/*
 * Holds request header values as public strings with defaults and turns them into a JSONObject for
 * sending.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求头信息
 *
 */
public class RequestHeader {
	public String reqCode = "";
	/**
	 * Evaluated at construction and gives a 14-digit stamp from year down to second; a header
	 * keeps that time unless the field is reassigned.
	 */
	public String reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
	public String transactionId = "";
	public String tokenId = "";
	public String imei = "";
	public String deviceType = "a";
	public String asign = "ASIGN_PLACEHOLDER";//签名
	public String userId = "";
	
	public RequestHeader() {
		super();
	}
	
	/**
	 * Sets the first four fields; imei, deviceType, asign and userId keep their defaults.
	 */
	public RequestHeader(String reqCode, String reqTime, String transactionId, String tokenId) {
		super();
		this.reqCode = reqCode;
		this.reqTime = reqTime;
		this.transactionId = transactionId;
		this.tokenId = tokenId;
	}

	public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		// A JSONException is printed and the object built so far is returned, so the keys after
		// the failing put may be missing.
		try {
			json.put("reqCode", reqCode);
			json.put("reqTime", reqTime);
			json.put("transactionId", transactionId);
			json.put("tokenId", tokenId);
			json.put("imei", imei);
			json.put("deviceType", deviceType);
			json.put("asign", asign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
