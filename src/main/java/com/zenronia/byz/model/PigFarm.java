/*
 * Sends pig farm lookup and update requests to a fixed HTTP service and returns the JSON reply.
 * Both methods build the RequestHeader the same way PigArchives does: a timestamp taken on each
 * call, constant transaction and token values, and the IMEI from CommonConfigs. Each method posts
 * a body built from its argument, and a JSONException yields null after its stack trace is
 * printed. No state is kept between calls.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PigFarm implements IPigFarm{

	@Override
	public JSONObject search(String pk_pigfarm) {
		JSONObject responceJson = null;
		//requestHeader
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei=CommonConfigs.imei;
		
		//requestBody
		JSONObject requestBody = new JSONObject();
		try {
			// A null pk_pigfarm makes put remove the key, so the request goes out with an empty
			// body.
			requestBody.put("pk_pigfarm",pk_pigfarm);//猪场ID
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/SelectPigfarmServlet",requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject update(PigFarmBean pigFarmBean) {
		JSONObject responceJson = null;
		//requestHeader
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei=CommonConfigs.imei;
		
		//requestBody
		JSONObject requestBody = new JSONObject();
		// Only JSONException is handled here; the method then returns null because the post
		// assignment never completes.
		try {
			requestBody.put("pk_pigfarm",pigFarmBean.getPk_pigfarm());//猪场ID
			requestBody.put("pigfarm",pigFarmBean.getPigfarm());//猪场
			requestBody.put("pigfarmer",pigFarmBean.getPigfarmer());
			requestBody.put("phone",pigFarmBean.getPhone());
			requestBody.put("introduce",pigFarmBean.getIntroduce());
			requestBody.put("user_id",pigFarmBean.getUser_id());//用户id
			responceJson = HttpConnect.post("http://farm-service.example:9999/control/UpdatePigfarmServlet",requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}


}
