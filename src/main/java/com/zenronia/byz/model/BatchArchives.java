/*
 * Sends batch-record requests to the server: add, delete, edit and search each build a
 * RequestHeader stamped with the current time, put bean fields into a JSON body, post both through
 * HttpConnect.post and return its JSON reply. Each method has its own request code and endpoint,
 * but all share the fixed transactionId and tokenId. If a JSONException is thrown inside the try,
 * the stack trace is printed and null is returned, so callers must handle a null reply.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 批次档案的操作类
 * 
 */
public class BatchArchives implements IBtachArchives{

	/**
	 * Creates a batch from the farm, batch type, feder, age and count at entry, bill date and
	 * user; the pk_pigpen key takes its value from getRegnm(), not getPk_pigpen().
	 */
	@Override
	public JSONObject add(BatchArchivesBean batchArchives, String user_id) {

		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01004";
		// reqTime is a 14-digit string running from year down to second; a call at 9:05:03 in the
		// morning ends in 090503.
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		// Read from shared static config at call time, so it must be set before any request is
		// made.
		requestHeader.imei=CommonConfigs.imei;

		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", batchArchives.getPk_pigfarm());
			requestBody.put("pk_vtype", batchArchives.getPk_vtype());
			requestBody.put("feder", batchArchives.getFeder());
			requestBody.put("inday", batchArchives.getInday());
			requestBody.put("incnt", batchArchives.getIncnt());
			requestBody.put("pk_pigpen", batchArchives.getRegnm());
			requestBody.put("dbillDate", batchArchives.getDbilldate());
			requestBody.put("user_id", user_id);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/AddBatch",
					requestHeader, requestBody);
		} catch (JSONException e) {
			// The exception is not rethrown; responceJson stays null and is returned as it is.
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject delete(BatchArchivesBean batchArchives, String user_id) {
		// Deletion sends only the batch key and the user, so the bean's other fields are ignored.
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01005";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei=CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_yz_pd_batch", batchArchives.getPk_yz_pd_batch());
			requestBody.put("user_id", user_id);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/DeleteBatch",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * 编辑请求
	 */
	@Override
	public JSONObject edit(BatchArchivesBean batchArchives, String user_id) {
		// Sends the same fields as add, plus pk_yz_pd_batch, which identifies the batch to update.
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01006";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		requestHeader.imei=CommonConfigs.imei;
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_yz_pd_batch", batchArchives.getPk_yz_pd_batch());
			requestBody.put("pk_pigfarm", batchArchives.getPk_pigfarm());
			requestBody.put("pk_vtype", batchArchives.getPk_vtype());
			requestBody.put("feder", batchArchives.getFeder());
			requestBody.put("inday", batchArchives.getInday());
			requestBody.put("incnt", batchArchives.getIncnt());
			requestBody.put("pk_pigpen", batchArchives.getRegnm());
			requestBody.put("dbillDate", batchArchives.getDbilldate());
			requestBody.put("user_id", user_id);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/UpdateBatch",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}

	/**
	 * 批次档案搜索请求
	 */
	@Override
	public JSONObject serach(BatchArchivesBean searchInfo, String startTime,
			String endTime, PageInfo pageInfo) {
		// Search sends min/max pairs for count, weight and age, the time range from the arguments
		// rather than the bean's start_time and end_time, and paging values taken from pageInfo.
		JSONObject responceJson = null;
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqCode = "yyz01007";
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(),
				"yyyyMMddHHmmss");
		requestHeader.transactionId = "11";
		requestHeader.tokenId = "0";
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("pk_pigfarm", searchInfo.getPk_pigfarm());
			requestBody.put("bthno", searchInfo.getBthno());
			requestBody.put("pk_vtype", searchInfo.getPk_vtype());
			requestBody.put("pk_pigpen", searchInfo.getRegnm());
			requestBody.put("feder", searchInfo.getFeder());
			requestBody.put("incntmin", searchInfo.getIncntMin());
			requestBody.put("incntmax", searchInfo.getIncntMax());
			requestBody.put("weghtmin", searchInfo.getWeghtMin());
			requestBody.put("weghtmax", searchInfo.getWeghtMax());
			requestBody.put("indaymin", searchInfo.getIndayMin());
			requestBody.put("indaymax", searchInfo.getIndayMax());
			requestBody.put("start_time", startTime);
			requestBody.put("end_time", endTime);
			requestBody.put("page_size", pageInfo.currentPage);
			requestBody.put("page_num", pageInfo.pageNum);
			responceJson = HttpConnect.post(
					"http://farm-api.example:9999/control/SelectBatch",
					requestHeader, requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

}
