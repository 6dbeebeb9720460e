/*
 * Builds and posts JSON requests for material acquisition records: add, delete, edit and paged
 * search, plus lookups of material names and of the units for one material. Every method follows
 * the same steps: fill a RequestHeader with a request code, the current time, fixed transaction
 * and token values and the device IMEI from CommonConfigs, then fill a JSONObject body that
 * carries the shared farm key, then hand both to HttpConnect.post with a servlet URL. The reply is
 * returned unchanged, and a JSONException inside the try block yields null instead. No state is
 * kept between calls, so the methods can run in any order.
 */
package com.zenronia.byz.model;

import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Wlacquisition implements IWlacquisition {

	/**
	 * Creates a record from the bean's material, person, quantity, unit and bill date, and tags it
	 * with the caller's operationID as user_id. With org.json, a bean field left null is dropped
	 * from the body instead of being sent as null.
	 */
	@Override
	public JSONObject add(WlacquisitionBean bean, String operationID) {
		JSONObject responceJson = null;

		RequestHeader header = new RequestHeader();
		header.reqCode = "yyz01004";
		// Local clock time as 14 digits, date first and then time, so a call at 14:05:09 ends in
		// 140509.
		header.reqTime = DateFormat.formateTime((new Date()).getTime(),
				"yyyyMMddHHmmss");
		header.transactionId = "11";
		header.tokenId = "0";
		header.imei = CommonConfigs.imei;

		JSONObject body = new JSONObject();
		try {
			// The farm key always comes from CommonConfigs; the bean's own pk_pigfarm is never
			// read in this class.
			body.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			body.put("pk_matnm", bean.getPk_matnm());
			body.put("pk_people", bean.getPk_people());
			body.put("inventory", bean.getInventory());
			body.put("unit", bean.getUnit());
			body.put("dbillDate", bean.getDbilldate());
			body.put("user_id", operationID);
			responceJson = HttpConnect.post(
					"http://byz.app.example:9999/control/AddWlacquisitionServlet", header, body);

		} catch (JSONException e) {
			// The error is only printed, so the caller gets null in place of a reply and must
			// check for it.
			e.printStackTrace();
		}

		return responceJson;
	}

	/**
	 * Deletes the record named by pk_yz_sf_wlacquisition; material, person, quantity and date go
	 * with it, but unit does not.
	 */
	@Override
	public JSONObject delete(WlacquisitionBean bean, String operationID) {
		JSONObject responceJson = null;

		RequestHeader header = new RequestHeader();
		header.reqCode = "yyz01005";
		header.reqTime = DateFormat.formateTime((new Date()).getTime(),
				"yyyyMMddHHmmss");
		header.transactionId = "11";
		header.tokenId = "0";
		header.imei = CommonConfigs.imei;

		JSONObject body = new JSONObject();
		try {
			body.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			body.put("dbillDate", bean.getDbilldate());
			body.put("pk_yz_sf_wlacquisition",
					bean.getPk_yz_sf_wlacquisition());
			body.put("pk_matnm", bean.getPk_matnm());
			body.put("pk_people", bean.getPk_people());
			body.put("inventory", bean.getInventory());
			body.put("user_id", operationID);
			responceJson = HttpConnect.post(
					"http://byz.app.example:9999/control/DeleteWlacquisitionServlet", header, body);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responceJson;
	}

	/**
	 * Pages through records filtered by material, person, unit, the minInventory/maxInventory
	 * range and the start_time/end_time strings passed as given. A null page throws
	 * NullPointerException, which is not caught here, before anything is posted.
	 */
	@Override
	public JSONObject serach(WlacquisitionBean bean, String start_time,
			String end_time, PageInfo page) {
		JSONObject responceJson = null;
		RequestHeader header = new RequestHeader();
		header.reqCode = "yyz01007";
		header.reqTime = DateFormat.formateTime((new Date()).getTime(),
				"yyyyMMddHHmmss");
		header.transactionId = "11";
		header.tokenId = "0";
		header.imei = CommonConfigs.imei;

		JSONObject body = new JSONObject();
		try {
			body.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			body.put("pk_matnm", bean.getPk_matnm());
			body.put("pk_people", bean.getPk_people());
			body.put("inventorymin", bean.getMinInventory());
			body.put("inventorymax", bean.getMaxInventory());
			body.put("unit", bean.getUnit());
			body.put("start_time", start_time);
			body.put("end_time", end_time);
			body.put("page_size", page.currentPage);
			body.put("page_num", page.pageNum);
			responceJson = HttpConnect.post(
					"http://byz.app.example:9999/control/SelectWlacquisitionServlet", header, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * Same body as add plus pk_yz_sf_wlacquisition, which tells the server which existing record
	 * to overwrite.
	 */
	@Override
	public JSONObject edit(WlacquisitionBean bean, String operationID) {
		JSONObject responceJson = null;
		RequestHeader header = new RequestHeader();
		header.reqCode = "yyz01006";
		header.reqTime = DateFormat.formateTime((new Date()).getTime(),
				"yyyyMMddHHmmss");
		header.transactionId = "11";
		header.tokenId = "0";
		header.imei = CommonConfigs.imei;

		JSONObject body = new JSONObject();
		try {
			body.put("pk_yz_sf_wlacquisition",
					bean.getPk_yz_sf_wlacquisition());
			body.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			body.put("pk_matnm", bean.getPk_matnm());
			body.put("pk_people", bean.getPk_people());
			body.put("inventory", bean.getInventory());
			body.put("unit", bean.getUnit());
			body.put("dbillDate", bean.getDbilldate());
			body.put("user_id", operationID);
			responceJson = HttpConnect.post(
					"http://byz.app.example:9999/control/UpdateWlacquisitionServlet", header, body);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	/**
	 * The body holds only the farm key, so the reply depends on the configured farm alone.
	 */
	@Override
	public JSONObject serachMatnm(String pk) {
		JSONObject responceJson = null;
		RequestHeader header = new RequestHeader();
		header.reqCode = "yyz01007";
		header.reqTime = DateFormat.formateTime((new Date()).getTime(),
				"yyyyMMddHHmmss");
		header.transactionId = "11";
		header.tokenId = "0";
		header.imei = CommonConfigs.imei;

		JSONObject body = new JSONObject();
		try {
			body.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			responceJson = HttpConnect.post(
					"http://byz.app.example:9999/control/SelectSlarchivesnameServlet", header, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}

	@Override
	public JSONObject serachUnitByMatnm(String pk) {
		JSONObject responceJson = null;
		RequestHeader header = new RequestHeader();
		header.reqCode = "yyz01007";
		header.reqTime = DateFormat.formateTime((new Date()).getTime(),
				"yyyyMMddHHmmss");
		header.transactionId = "11";
		header.tokenId = "0";
		header.imei = CommonConfigs.imei;

		JSONObject body = new JSONObject();
		try {
			// pk is sent as pk_matnm; if pk is null, org.json leaves that key out of the body.
			body.put("pk_matnm", pk);
			body.put("pk_pigfarm", CommonConfigs.PK_PIG_FARM);
			responceJson = HttpConnect.post(
					"http://byz.app.example:9999/control/SlarchivesnameunitServlet", header, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responceJson;
	}
}
