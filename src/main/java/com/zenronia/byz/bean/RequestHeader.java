/*
 * Builds the header block of a request: the code, timestamp, transaction id, token and device id.
 * toJsonObject turns these into a JSONObject with one key per field, named after the field.
 */
package com.zenronia.byz.bean;

import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName RequestHeader.java
 * @Description 封装Header内容
 * 
 */
public class RequestHeader {
	// reqCode="" reqTime="" transactionId="" tokenId=""
	public String reqCode = "";
	/**
	 * The timestamp is set when the object is constructed, using the pattern yyyyMMddHHmmss. A
	 * header reused later therefore carries its creation time, not its send time, unless reqTime
	 * is reassigned.
	 */
	public String reqTime = DateFormat.formateTime(new Date().getTime(),"yyyyMMddHHmmss");
	public String transactionId = "";
	public String tokenId = "";
	public String imei = "";

	public RequestHeader() {
		super();
	}

	/**
	 * This constructor replaces the computed timestamp with the reqTime passed in, and leaves imei
	 * as the empty string.
	 */
	public RequestHeader(String reqCode, String reqTime, String transactionId, String tokenId) {
		this.reqCode = reqCode;
		this.reqTime = reqTime;
		this.transactionId = transactionId;
		this.tokenId = tokenId;
	}

	/**
	 * 拼接成JSONObject对象
	 * 
	 * @return
	 */
	public JSONObject toJsonObject() {
		// A null field value passed to put would remove that key instead of storing it. The fields
		// start as non-null strings, but the four-argument constructor or a direct assignment can
		// still set one to null.
		JSONObject jsonObject = new JSONObject();
		try {
			// header所需str,reqTime,transactionId,tokenId ({"reqCode:",""},)
			jsonObject.put("reqCode", reqCode);
			jsonObject.put("reqTime", reqTime);
			jsonObject.put("transactionId", transactionId);
			jsonObject.put("tokenId", tokenId);
			jsonObject.put("imei", imei);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

}
