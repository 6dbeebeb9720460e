/*
 * Builds the JSON request for a search as a two-element array, header first and body second,
 * serialized with Gson.
 */
package com.zenronia.byz.util;

import android.content.Context;

import com.google.gson.Gson;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.SearchRecordBean;

import java.util.ArrayList;
import java.util.Collection;

public class SearchRecord {


	/**
	 * One bean is shared by every call, so each request overwrites the previous record_id and
	 * carries over any other values set on it.
	 */
	static SearchRecordBean pigArchivesBean = new SearchRecordBean();
	public static String makeRequestData(Context context, String record_id) {
		Collection<Object> rootbBeanList = new ArrayList<Object>();

		rootbBeanList.add(SearchRecord.makeRequestHead(context));
		rootbBeanList.add(SearchRecord.makeRequestBody(context,record_id));
		Gson gson = new Gson();
		String json = gson.toJson(rootbBeanList);
		return json;
	}

	static RequestHeader makeRequestHead(Context context) {
		RequestHeader requestHeader = new RequestHeader();
		// The application object must be MyApplication or this cast fails; the other header fields
		// are sent as empty strings.
		requestHeader.imei = ((MyApplication) context.getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	static SearchRecordBean makeRequestBody(Context context, String record_id) { 
		pigArchivesBean.setCfarm(record_id);
		return pigArchivesBean;
	}
}
