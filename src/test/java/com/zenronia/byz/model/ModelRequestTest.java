package com.zenronia.byz.model;

import static org.junit.Assert.assertEquals;

import com.zenronia.byz.net.HttpConnect;

import farmserver.FarmServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The model classes' requests over HttpConnect.post, against the farm server stand-in: the reply
 * wrapped as status/result, the header the screens check, and the records they read back.
 */
public class ModelRequestTest {

	/**
	 * The store is not cleared between tests, so each test picks its own material names to keep
	 * searches apart.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		FarmServer.start().clear();
	}

	static PurchaseBean purchase(String matnm) {
		PurchaseBean bean = new PurchaseBean();
		bean.setMatnm(matnm);
		bean.setPrice("2.5");
		bean.setCount("100");
		bean.setMoney("250");
		bean.setSupplier("饲料厂");
		bean.setDbilldate("2026-12-01");
		return bean;
	}

	/**
	 * A reply without this shape throws JSONException, which fails the test.
	 */
	static JSONArray records(JSONObject reply) throws Exception {
		assertEquals(HttpConnect.STATUS, reply.getString(HttpConnect.KEY_STATUS));
		JSONArray result = reply.getJSONArray(HttpConnect.KEY_RESULT);
		assertEquals("0000", result.getJSONObject(0).getString("rspCode"));
		return result.getJSONObject(1).getJSONArray("swprocurementList");
	}

	@Test
	public void addedPurchaseIsFoundBySearchAndGoneAfterDelete() throws Exception {
		Purchase model = new Purchase();
		assertEquals("0000", model.add(purchase("玉米"), "1001").getJSONArray(HttpConnect.KEY_RESULT)
				.getJSONObject(0).getString("rspCode"));
		model.add(purchase("豆粕"), "1001");

		// The search filters by name, so the 豆粕 record added above does not match and exactly one
		// comes back.
		JSONArray found = records(model.serach(purchase("玉米"), "", "", new PageInfo()));
		assertEquals(1, found.length());
		assertEquals("玉米", found.getJSONObject(0).getString("matnm"));
		assertEquals("100", found.getJSONObject(0).getString("count"));

		// Only 玉米 is removed: the 豆粕 search below still finds one record.
		model.delete(purchase("玉米"), "1001");
		assertEquals(0, records(model.serach(purchase("玉米"), "", "", new PageInfo())).length());
		assertEquals(1, records(model.serach(purchase("豆粕"), "", "", new PageInfo())).length());
	}

	@Test
	public void refusedAndUnreachableRequestsAreReportedAsTheScreensReadThem() throws Exception {
		// A refused delete still has the outer status STATUS, and only rspCode 0001 inside the
		// result shows the refusal.
		JSONObject refused = new Purchase().delete(purchase("没有的"), "1001");
		assertEquals(HttpConnect.STATUS, refused.getString(HttpConnect.KEY_STATUS));
		assertEquals("0001", refused.getJSONArray(HttpConnect.KEY_RESULT).getJSONObject(0).getString("rspCode"));

		RequestHeader header = new RequestHeader();
		// The reserved .invalid domain never resolves, so post returns FAIL with CONN_FAIL as its
		// result instead of throwing.
		JSONObject unreachable = HttpConnect.post("http://unknown-host.invalid:9999/control/SelectSlpurchasServlet",
				header, new JSONObject());
		assertEquals(HttpConnect.FAIL, unreachable.getString(HttpConnect.KEY_STATUS));
		assertEquals(HttpConnect.CONN_FAIL, unreachable.getString(HttpConnect.KEY_RESULT));
	}
}
