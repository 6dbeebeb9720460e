/*
 * Sends account and farm-profile requests to the server and returns each JSON reply. Every method
 * repeats one pattern: fill a RequestHeader with request code yyz01001, a fresh timestamp,
 * transaction id "11", token "0" and a device id; copy chosen fields into a JSONObject body; pass
 * both to HttpConnect.post and return its result. The class has no fields, but several methods
 * read the user id and device id from the static CommonConfigs, which must be filled before they
 * are called. A JSONException while the body is being built is printed, and the method returns
 * null without posting.
 */
package com.zenronia.byz.model;

import android.content.Context;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.TerminalUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements IUser {

    /**
     * The body carries the bean's user name, password, nickname, user id and imei. The header's
     * device id comes from CommonConfigs.imei rather than from the bean, so the two imei values
     * can differ. A getter that returns null leaves its key out of the body, because org.json's
     * put removes the mapping for a null value.
     */
    @Override
    public JSONObject loginByUser(UserBean userBean) {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01001";
        // In SimpleDateFormat notation, yyyyMMddHHmmss gives a 14-character stamp: 4 year digits,
        // then 2 each for month, day, 24-hour hour, minute and second. It is read from the device
        // clock at call time.
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;
        JSONObject requestObject = new JSONObject();
        JSONObject responceObject = null;
        try {
            requestObject.put("userName", userBean.getUserName());
            requestObject.put("password", userBean.getUserPass());
            requestObject.put("nikeName", userBean.getNikeName());
            requestObject.put("user_id", userBean.getUserId());
            requestObject.put("imei", userBean.getImei());
            // Reached only if every put succeeded. The method blocks until post returns and passes
            // that result straight back.
            responceObject = HttpConnect.post("http://farm-server.example:9999/control/Loginservice", requestHeader, requestObject);
        } catch (JSONException e) {
            // The exception is swallowed and responceObject keeps its initial null, so callers
            // have to treat null as failure.
            e.printStackTrace();
        }
        return responceObject;
    }

    /**
     * Differs from loginByUser in where the ids come from: the header's device id is the bean's
     * imei, and the body's user_id is the global CommonConfigs.USER_ID. The bean's own user id is
     * ignored, and pk_pigfarm is added.
     */
    @Override
    public JSONObject registerByUser(UserBean userBean) {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01001";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = userBean.getImei();
        JSONObject requestObject = new JSONObject();
        JSONObject responceObject = null;
        try {
            requestObject.put("pk_pigfarm",userBean.getPk_pig_farm());
            requestObject.put("userName", userBean.getUserName());
            requestObject.put("user_id",CommonConfigs.USER_ID);
            requestObject.put("nikeName", userBean.getNikeName());
            requestObject.put("password", userBean.getUserPass());
            responceObject = HttpConnect.post("http://farm-server.example:9999/control/RegisterServlet", requestHeader, requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responceObject;
    }

    /**
     * Sends the largest body here, 17 keys, each read from the bean, including user_id. Each
     * numeric getter that returns NaN or infinity makes put throw, and the call then returns null.
     */
    @Override
    public JSONObject registersByUser(UserBean userBean) {
    	 RequestHeader requestHeader = new RequestHeader();
         requestHeader.reqCode = "yyz01001";
         requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
         requestHeader.transactionId = "11";
         requestHeader.tokenId = "0";
         requestHeader.imei = CommonConfigs.imei;
         JSONObject requestObject = new JSONObject();
         JSONObject responceObject = null;
         try {
        	 requestObject.put("userName", userBean.getUserName());
        	 requestObject.put("pk_pigfarm", userBean.getPk_pig_farm());
        	 requestObject.put("user_id", userBean.getUserId());
        	 requestObject.put("city_name", userBean.getCityName());
        	 requestObject.put("nikeName", userBean.getNikeName());
        	 requestObject.put("password", userBean.getUserPass());
        	 requestObject.put("pigfarm", userBean.getPigfarm());
        	 requestObject.put("lkadr", userBean.getLkadr());
        	 requestObject.put("sowcnt", userBean.getSowcnt());
        	 requestObject.put("grade", userBean.getGrade());
        	 requestObject.put("head", userBean.getHead());
        	 requestObject.put("lat", userBean.getLat());
        	 requestObject.put("lnt", userBean.getLnt());
        	 requestObject.put("recommendedCode", userBean.getRecommendedCode());
        	 requestObject.put("pigfarmType", userBean.getPigfarmType());
        	 requestObject.put("vdef9", userBean.getVdef9());
        	 requestObject.put("vdef10", userBean.getVdef10());
        	 
        	 
             responceObject = HttpConnect.post("http://farm-server.example:9999/control/AddPigfarmInfoServlet", requestHeader, requestObject);
         } catch (JSONException e) {
             e.printStackTrace();
         }
         return responceObject;
    }

	/**
	 * Only the user name and nickname are sent for change. The target account is whatever id
	 * CommonConfigs.USER_ID holds at call time, not the bean's user id.
	 */
	@Override
	public JSONObject updateUserInfo(UserBean userBean) {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01001";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestObject = new JSONObject();
		JSONObject responceObject = null;
		try {
			requestObject.put("user_id",CommonConfigs.USER_ID);
			requestObject.put("userName", userBean.getUserName());
			requestObject.put("nikeName", userBean.getNikeName());
			
			responceObject = HttpConnect.post("http://farm-server.example:9999/control/UpdatePersonal", requestHeader, requestObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 return  responceObject;
	}

	/**
	 * The phone string is sent exactly as given, with no format check; a null phone leaves the key
	 * out of the body.
	 */
	@Override
	public JSONObject sendSms(String phone) {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01001";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
	    requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;
		
        JSONObject requestObject = new JSONObject();
		JSONObject responceObject = null;
		try {
			requestObject.put("phone", phone);
			responceObject = HttpConnect.post("http://farm-server.example:9999/control/MessagingServlet", requestHeader, requestObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceObject;
	}

	/**
	 * Sends the current and new passwords from the bean along with the global user id. They are
	 * not compared or checked here, so any rule on them is left to the server or the caller.
	 */
	@Override
	public JSONObject modifyPassword(UserBean userBean) {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01001";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestObject = new JSONObject();
		JSONObject responceObject = null;
		try {
			requestObject.put("user_id", CommonConfigs.USER_ID);
			requestObject.put("password", userBean.getUserPass());
			requestObject.put("new_password", userBean.getNewPassword());
			responceObject = HttpConnect.post("http://farm-server.example:9999/control/UpdatePasswordServlet", requestHeader, requestObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return responceObject;
	}

	/**
	 * The device id is read from the Context through TerminalUtil at call time instead of from
	 * CommonConfigs, so ctx has to be usable when this runs.
	 */
	@Override
	public JSONObject Feedback(UserBean userBean, Context ctx) {
		RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01001";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = TerminalUtil.getImei(ctx);
        JSONObject requestObject = new JSONObject();
		JSONObject responceObject = null;
		try {
				requestObject.put("user_id", CommonConfigs.USER_ID);
				// registerByUser and registersByUser fill this key from getPk_pig_farm(); here it
				// comes from the bean's pigfarm field, so that field has to be set before calling.
				requestObject.put("pk_pigfarm", userBean.getPigfarm());
				requestObject.put("content", userBean.getFeedback());
				responceObject = HttpConnect.post("http://farm-server.example:9999/control/OpinionServlet", requestHeader, requestObject);
		} catch (JSONException e) {
				e.printStackTrace();
		}
		return responceObject;
	}

	/**
	 * Same shape as sendSms, with only the phone in the body; the two differ only in their
	 * endpoint.
	 */
	@Override
	public JSONObject Forgetpassword(String phone) {
		RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01001";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;
        
        JSONObject requestObject = new JSONObject();
		JSONObject responceObject = null;
		try {
				requestObject.put("phone", phone);
				responceObject = HttpConnect.post("http://farm-server.example:9999/control/PasswordServlet", requestHeader, requestObject);
		} catch (JSONException e) {
				e.printStackTrace();
		}
		return responceObject;
	}

	/**
	 * Takes a LoginBean instead of a UserBean and sends only the user name, password and nickname.
	 * No user id or farm key is included.
	 */
	@Override
	public JSONObject Register(LoginBean loginBean) {
		RequestHeader requestHeader = new RequestHeader();
        requestHeader.reqCode = "yyz01001";
        requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
        requestHeader.transactionId = "11";
        requestHeader.tokenId = "0";
        requestHeader.imei = CommonConfigs.imei;
        
        JSONObject requestObject = new JSONObject();
		JSONObject responceObject = null;
		try {
			requestObject.put("userName", loginBean.getUserName());
			requestObject.put("password", loginBean.getPassword());
			requestObject.put("nikeName", loginBean.getNikeName());
			
			responceObject = HttpConnect.post("http://farm-server.example:9999/control/addRegisterSave", requestHeader, requestObject);
		} catch (JSONException e) {
				e.printStackTrace();
		}
		return responceObject;
	}
}
