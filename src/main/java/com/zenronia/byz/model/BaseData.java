/*
 * Posts farm lookup requests to the server and hands back its JSON reply, one call per method,
 * with no state kept between calls. Every method builds a fresh RequestHeader with the same
 * request code, transaction id and token plus the current time. It then fills a small JSON body
 * and passes both to HttpConnect.post. Four methods key the body on the farm passed in, while
 * searchPigpen sends a sow number and takes the farm from CommonConfigs. On a caught JSONException
 * the stack trace is printed and null is returned, so callers must handle a null reply.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseData implements IBaseData {

	@Override
	public JSONObject searchStaff(String pk_pigfarm) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		// The yyyyMMddHHmmss pattern has fourteen digit positions, from year down to second, so
		// each request carries its send time at one-second resolution.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", pk_pigfarm);
			
			responceJson = HttpConnect.post("http://www.pigfarm-server.example/BYZ_PC/SelectPer",
					requestHeader, requestBody);
			
		} catch (JSONException e) {
			// Only JSONException is handled here; any other exception leaves the method.
			e.printStackTrace();
		}

		return responceJson;
	}

	@Override
	public JSONObject searchPigpen(String sowno) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("sowno", sowno);
			// The farm key here comes from the shared CommonConfigs value rather than a parameter,
			// so it must be set before this call. JSONObject.put drops a key whose value is null
			// instead of sending it.
			requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			
			responceJson = HttpConnect.post("http://www.pigfarm-server.example/BYZ_PC/SelectPosSowno",
					requestHeader, requestBody);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}

	@Override
	public JSONObject searchDielimtReason(String pk_pigfarm) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", pk_pigfarm);
			
			responceJson = HttpConnect.post("http://www.pigfarm-server.example/BYZ_PC/SelectDielimtReasons",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}

	@Override
	public JSONObject searchAllPigpen(String pk_pigfarm) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";

		JSONObject requestBody = new JSONObject();
		try {
			// This body has the same shape as searchDielimtReason's and the header uses the same
			// code, so the server can only tell the two apart by URL.
			requestBody.put("pk_pigfarm", pk_pigfarm);
			
			responceJson = HttpConnect.post("http://www.pigfarm-server.example/BYZ_PC/SelectPos",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}

	@Override
	public JSONObject searchBth(String pk_pigfarm) {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", pk_pigfarm);

			responceJson = HttpConnect.post("http://www.pigfarm-server.example/BYZ_PC/SelectBthnoServlet", requestHeader,
					requestBody);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}

}
