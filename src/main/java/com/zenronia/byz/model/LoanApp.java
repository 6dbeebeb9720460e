/*
 * Sends the loan-application requests to the server: listing the user's applications, fetching one
 * application by key, submitting a new application and paging through application records. Each
 * method builds a fresh RequestHeader with the same request code, a timestamp from the current
 * clock, fixed transaction and token values and the device id from CommonConfigs.imei. It then
 * fills a JSON body and passes both to HttpConnect.post with its own endpoint, returning the reply
 * as is. No state is kept between calls, so the methods can be called in any order.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.bean.LoanHistoryBean;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanApp implements ILoanApp {
	
	@Override
	public JSONObject serach() {
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";// 查询我的贷款申请记录
		// The timestamp is taken at call time and formatted with the pattern yyyyMMddHHmmss,
		// giving fourteen digits from year to second, so each request carries its own send time.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// The device id is read from shared static configuration at each call, so whatever
		// CommonConfigs.imei holds at that moment is sent.
		requestHeader.imei = CommonConfigs.imei;
		// The body stays empty for this query, so the server receives only the header fields.
		JSONObject requestBody = new JSONObject();
		try {
		    responceJson = HttpConnect.post("http://www.farm-service.example/BYZ_PC/Selectloan", requestHeader, requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
		return responceJson;
	}

	@Override
	public JSONObject serachDetail(String id) {
		JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01007";// 查询我的贷款申请记录详情
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;
        JSONObject requestBody = new JSONObject();
        try {
            // If put throws JSONException, the post is never sent and the method returns null.
            requestBody.put("pk_loan", id);
            responceJson = HttpConnect.post("http://www.farm-service.example/BYZ_PC/Selectloans", requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		return responceJson;
	}

	@Override
	public JSONObject apply(LoanHistoryBean bean, String pk_pig_farm, String userId) {
		JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01007";// 我要申请
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;
        JSONObject requestBody = new JSONObject();
        try {
            // Fields are copied from the bean at call time, while the farm key and user id come
            // from the arguments rather than from the bean.
            requestBody.put("pk_loan_app", bean.getPk_loan_app());
            requestBody.put("moneny", bean.getMoneny());
            requestBody.put("usetime", bean.getUsetime());
            requestBody.put("guarantee", bean.getGrantdate());
            requestBody.put("scale", bean.getScale());
            requestBody.put("applyreason", bean.getApplyreason());
            requestBody.put("pk_pigfarm", pk_pig_farm);
            requestBody.put("user_id", userId);
            
            responceJson = HttpConnect.post("http://www.farm-service.example/BYZ_PC/Addloanrecord", requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		return responceJson;
	}

	@Override
	public JSONObject serachHistory(String userId, PageInfo pageInfo) {
		JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01007";// 查询贷款申请记录 
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;
        JSONObject requestBody = new JSONObject();
        try {
            // Paging values are read from the caller's PageInfo as they stand at call time, with
            // no default applied.
            requestBody.put("page_size", pageInfo.currentPage);
            requestBody.put("page_num", pageInfo.pageNum);
            requestBody.put("user_id", userId);
            
            responceJson = HttpConnect.post("http://www.farm-service.example/BYZ_PC/Selectloanrecord", requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		return responceJson;
	}

}
