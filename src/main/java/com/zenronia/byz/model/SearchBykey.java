/*
 * Runs a keyword search for one pig farm through a stateless static helper that builds the common
 * request header, puts the farm key, search key and search value in a JSON body, posts it and
 * returns the server's reply.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBykey {
    
    public static JSONObject search(String pk_pig_farm, String search_key, String search_value) {
        JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        // This request code differs from the one the query classes in this package send, and
        // matches the one SellPig.add sends.
        requestHeader.reqCode = "yyz01004";// 关键字查询
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("pk_pigfarm", pk_pig_farm);
            requestBody.put("search_key", search_key);
            // The value travels under the key vsearch_value while the key name travels as
            // search_key; the server reads them by these exact names.
            requestBody.put("vsearch_value", search_value);
            responceJson = HttpConnect.post("http://www.farm-service.example/BYZ_PC/AddService", requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }
}
