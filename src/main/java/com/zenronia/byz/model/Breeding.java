/*
 * Sends breeding records to a remote service. Each method fills a RequestHeader with its own
 * request code, the current time, fixed transaction and token ids and the device IMEI from
 * CommonConfigs, copies selected BreedingBean fields into a JSON body and posts both through
 * HttpConnect.post. The reply is returned unchecked. A JSONException while building the body is
 * printed and the method returns null.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Breeding implements IBreeding
{

	/**
	 * Creates a record; userId is passed separately, so the bean's own user_id field is not sent.
	 */
	@Override
	public JSONObject add(BreedingBean breedingBean, String userId)
	{
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		// Taken at call time with the pattern yyyyMMddHHmmss, giving 14 digits from year down to
		// second.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try
		{
			// org.json drops a key whose value is null, so an unset bean field is left out of the
			// body rather than sent as null.
			requestBody.put("pk_pigfarm", breedingBean.getPk_pigfarm());
			requestBody.put("sowno", breedingBean.getSowno());
			requestBody.put("borno", breedingBean.getBorno());
			requestBody.put("actor", breedingBean.getActor());
			requestBody.put("pk_pigpen", breedingBean.getPk_pigpen());
			requestBody.put("dbillDate", breedingBean.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://api.example:9999/control/Addservice", requestHeader,
					requestBody);
		} catch (JSONException e)
		{
			// Swallowing the exception leaves responceJson null, so callers must treat null as
			// failure.
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Removes the record named by pk_yz_sf_service; farm, sow number and bill date go with it,
	 * while pen, boar and actor are not sent.
	 */
	@Override
	public JSONObject delete(BreedingBean breedingBean, String userId)
	{
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01005";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try
		{
			requestBody.put("pk_pigfarm", breedingBean.getPk_pigfarm());
			requestBody.put("sowno", breedingBean.getSowno());
			requestBody.put("dbillDate", breedingBean.getDbilldate());
			requestBody
					.put("pk_yz_sf_service", breedingBean.getPk_yz_sf_service());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://api.example:9999/control/Deleteservice", requestHeader,
					requestBody);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Filters by the bean's farm, sow, boar, pen and actor plus the two time strings, which are
	 * forwarded without parsing or order checks; no user id is sent.
	 */
	@Override
	public JSONObject serach(BreedingBean breedingBean, String startTime,
			String endTime, PageInfo pageInfo)
	{
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try
		{
			requestBody.put("pk_pigfarm", breedingBean.getPk_pigfarm());
			requestBody.put("sowno", breedingBean.getSowno());
			requestBody.put("borno", breedingBean.getBorno());
			requestBody.put("pk_pigpen", breedingBean.getPk_pigpen());
			requestBody.put("actor", breedingBean.getActor());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect.post("http://api.example:9999/control/Selectservice", requestHeader,
					requestBody);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Updates the record keyed by pk_yz_sf_service, sending pen, date and actor as the new values
	 * plus the user id.
	 */
	@Override
	public JSONObject edit(BreedingBean breedingBean, String userId)
	{
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01006";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei = CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try
		{
			requestBody
					.put("pk_yz_sf_service", breedingBean.getPk_yz_sf_service());
			requestBody.put("pk_pigpen", breedingBean.getPk_pigpen());
			requestBody.put("dbillDate", breedingBean.getDbilldate());
			requestBody.put("actor", breedingBean.getActor());
			requestBody.put("pk_pigpen", breedingBean.getPk_pigpen());
			requestBody.put("dbillDate", breedingBean.getDbilldate());
			requestBody.put("user_id", userId);
			responceJson = HttpConnect.post("http://api.example:9999/control/Updateservice", requestHeader,
					requestBody);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return responceJson;
	}

}
