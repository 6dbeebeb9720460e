/*
 * Sends immunisation record requests to a remote service: add, delete and a filtered search of
 * records, plus three further queries (searchScrno, searchDetail, searchVType). Every method
 * follows the same steps. It builds a fresh RequestHeader with a request code, the current time,
 * fixed transaction and token ids and the device IMEI from CommonConfigs. It then builds a JSON
 * body that starts with the farm key from CommonConfigs, passes both to HttpConnect.post and
 * returns what it gives back. No state is kept between calls, so the methods can run in any order,
 * each reading the shared CommonConfigs values at call time.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immune Operation Class<br>
 */
public class Immune implements IImmune{

    @SuppressWarnings("unused")
	@Override
    public JSONObject add(ImmuneBean bean, String userId) {
        // Stays null when a put into the body throws JSONException, so callers must handle a null
        // result as well as whatever HttpConnect.post returns.
        JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        // add sends yyz01004 and delete sends yyz01005, while the four query methods all send
        // yyz01007, so for the queries only the servlet path differs.
        requestHeader.reqCode = "yyz01004";
        // Taken fresh on each call; the pattern yields a 14-digit string, four digits for the year
        // and two each for month, day, hour, minute and second.
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        // Whatever static value CommonConfigs holds at the moment of the call is copied into the
        // header.
        requestHeader.imei = CommonConfigs.imei;

        JSONObject requestBody = new JSONObject();
        try {
            // With org.json, putting a null value removes the key instead of storing it, so any
            // null getter result below is left out of the body rather than sent as null.
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            // A null bean throws NullPointerException here, which the JSONException catch does not
            // handle, so it reaches the caller.
            requestBody.put("pk_scrno", bean.getPk_scrno());
            requestBody.put("pk_vtype", bean.getPk_vtype());
            requestBody.put("incnt", bean.getIncnt());
            requestBody.put("indno", bean.getIndno());
            requestBody.put("pk_pigpen", bean.getPk_pigpen());
            requestBody.put("dbillDate", bean.getDbilldate());
            requestBody.put("user_id", userId);
            // Because the post sits inside the try, a failed put skips the network call entirely
            // and the method returns null.
            responceJson = HttpConnect.post("http://server.example:9999/control/AddMianyijiluServlet",
                    requestHeader, requestBody);
        } catch (JSONException e) {
            // The error is only printed; the method still returns normally.
            e.printStackTrace();
        }
        return responceJson;
    }

    @SuppressWarnings("unused")
	@Override
    public JSONObject delete(ImmuneBean bean, String userId) {
        JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01005";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("dbillDate", bean.getDbilldate());
            // The record is picked by pk_yz_sf_reccare together with the farm key and bill date,
            // not by pen or vaccine type.
            requestBody.put("pk_yz_sf_reccare", bean.getPk_yz_sf_reccare());
            requestBody.put("user_id", userId);
            responceJson = HttpConnect.post("http://server.example:9999/control/DeleteMianyijiluServlet",
                    requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

    @SuppressWarnings("unused")
	@Override
    public JSONObject serach(ImmuneBean bean, String startTime, String endTime,
            PageInfo pageInfo) {
        JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01007";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("pk_scrno", bean.getPk_scrno());
            requestBody.put("pk_vtype", bean.getPk_vtype());
            requestBody.put("pk_pigpen", bean.getPk_pigpen());
            // The count bounds are passed through as the bean's strings, unparsed.
            requestBody.put("incntmin", bean.getIncntmin());
            requestBody.put("incntmax", bean.getIncntmax());
            // The time bounds come from the arguments, not from the bean's start_time and end_time
            // fields.
            requestBody.put("start_time", startTime);
            requestBody.put("end_time", endTime);
            // Reading pageInfo fields directly means a null pageInfo throws NullPointerException,
            // which is not caught here.
            requestBody.put("page_size", pageInfo.currentPage);
            requestBody.put("page_num", pageInfo.pageNum);
            responceJson = HttpConnect.post("http://server.example:9999/control/SelectMianyijiluServlet",
                    requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
    }

	@Override
	public JSONObject searchScrno() {
		JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01007";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;

        JSONObject requestBody = new JSONObject();
        try {
            // The body carries nothing but the farm key.
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            responceJson = HttpConnect.post("http://server.example:9999/control/SelectvtpebjmyServlet",
                    requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
	}

	@Override
	public JSONObject searchDetail(String time, String inpenId,String typeId) {
		JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01007";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            requestBody.put("pk_pigpen", inpenId);
            requestBody.put("pk_vtype", typeId);
            requestBody.put("dbilldate", time);
            responceJson = HttpConnect.post("http://server.example:9999/control/SelectMianyiBaojianmxServlet",
                    requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
	}

	@Override
	public JSONObject searchVType(String pk_scrno) {
		JSONObject responceJson = null;
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01007";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
            // The scrno key is sent under the generic name pk.
            requestBody.put("pk", pk_scrno);
            responceJson = HttpConnect.post("http://server.example:9999/control/SelectvtpeServlet",
                    requestHeader, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceJson;
	}
}
