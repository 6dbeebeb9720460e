/*
 * Fetches one page of a list from the server. It builds the common request header and a body
 * holding only the paging values from PageInfo, posts them and returns the reply, or null if
 * putting the values throws JSONException.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialistClinic implements ISpecialistClinic {

    @Override
    public JSONObject serach(PageInfo pageInfo) {
        JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01007";// 专家门诊 查询
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;
        JSONObject requestBody = new JSONObject();
        try {
            // Both paging values are read from the caller's PageInfo at call time; no default or
            // range check is applied, so whatever the fields hold is sent.
            requestBody.put("page_size", pageInfo.currentPage);
            requestBody.put("page_num", pageInfo.pageNum);
            responceJson = HttpConnect.post("http://www.farm-service.example/BYZ_PC/Selectexpert", requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

}
