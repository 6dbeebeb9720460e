/*
 * Sends a farm key, a user id and a start and end time to the server in one request, and returns
 * the JSON reply, or null if building the body fails.
 */
package com.zenronia.byz.model;

import android.content.Context;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.TerminalUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionClose implements IVersionClose{

	/**
	 * All four strings are passed through as given; the times are not parsed or compared here, so
	 * any format or ordering check is left to the caller.
	 */
	@Override
	public JSONObject close(String startTime, String endTime, String pigfarm,String userId,Context ctx) {
		RequestHeader requestHeader = new RequestHeader();
         // This request uses its own code rather than the yyz01001 that User's methods send.
         requestHeader.reqCode = "yyz01004";
         requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
         requestHeader.transactionId = "11";
         requestHeader.tokenId = "0";
         // The device id is read from ctx on every call, so a usable Context is required.
         requestHeader.imei = TerminalUtil.getImei(ctx);
         JSONObject requestObject = new JSONObject();
         JSONObject responceObject = null;
         try {
        	 requestObject.put("pk_pigfarm", pigfarm);
        	 requestObject.put("user_id",userId);
        	 requestObject.put("startTime",startTime);
        	 requestObject.put("endTime",endTime);
             responceObject = HttpConnect.post("http://farm-server.example:9999/control/AddFrozenServlet", requestHeader, requestObject);
         } catch (JSONException e) {
             e.printStackTrace();
         }
         return responceObject;
	}

}
