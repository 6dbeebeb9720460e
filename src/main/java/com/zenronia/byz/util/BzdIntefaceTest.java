/*
 * Test screen that sends a department list request when its button is tapped. Each request body is
 * a Gson JSON array whose first element is a RequestHeader stamped with the current time and the
 * application's user id; the expert list variant adds a paging and sorting body as the second
 * element. Responses are printed to standard output and errors are ignored.
 */
package com.zenronia.byz.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.RequestHeader;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;

public class BzdIntefaceTest extends Activity {
	private Button btn_ceshi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testxml);
		btn_ceshi = (Button) findViewById(R.id.btn_ceshi);
		btn_ceshi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getPartmentList();
			}
		});

	}

	public void getPartmentList() {

		Collection<Object> gsonData = new ArrayList<Object>();
		gsonData.add(makeRequestHead());

		Gson gson = new Gson();
		String data = gson.toJson(gsonData);

		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://mobile.example:9998/zb-mobile/getDepartmentList.do",
				data, rspListener, errorListener, this);

	}

	void getExpertList() {
		
		
		NetRequestUtil.makeJSONArrayHttpRequest(
		"http://mobile.example:9998/zb-mobile/getDepartmentList.do",
		makeExpertListRequestData(), rspListener, errorListener, this);
	}

	String makeExpertListRequestData() {
		Collection<Object> gsonData = new ArrayList<Object>();
		gsonData.add(makeRequestHead());
		gsonData.add(new ExpertListRequestBody());
		return new Gson().toJson(gsonData);

	}

	/**
	 * reqTime is the current epoch milliseconds as a string and the other ids stay empty; the cast
	 * throws ClassCastException unless the application is a MyApplication.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = "";
		requestHeader.reqCode = "";
		requestHeader.reqTime = String.valueOf(System.currentTimeMillis());
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		requestHeader.asign = "YOUR_ASIGN_HERE";

		requestHeader.userId = (((MyApplication) this.getApplication())
				.getUserId_2());
		return requestHeader;
	}

	/**
	 * Field initializers run at construction, before onCreate, so both listeners exist before any
	 * click can send a request.
	 */
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			if (null != response) {

				String str = response.toString();
				
				System.out.println("String str=" + str);
			}

		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError arg0) {

		}
	};

	/**
	 * Gson writes every field as a string, e.g.
	 * {"pageSize":"10","pageNum":"1","areaId":"1","depId":"1","sortKey":"create_time","sortValue":"ASC"}.
	 */
	private class ExpertListRequestBody {
		String pageSize = "10";
		String pageNum = "1";
		String areaId = "1";
		String depId = "1";
		String sortKey = "create_time";
		String sortValue = "ASC";
	}
}
