package com.velmetia.example.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

public class NetRequestUtil {

	/**
	 * Every request built here carries this same tag.
	 */
	private static final String TAG_REQUEST = "MY_TAG";

	/**
	 * Shared request queue, created on first use.
	 */
	private static RequestQueue sVolleyQueue;

	private static synchronized RequestQueue getQueue(Context ctx) {
		if (sVolleyQueue == null) {
			sVolleyQueue = Volley.newRequestQueue(ctx.getApplicationContext());
		}
		return sVolleyQueue;
	}

	/**
	 * Uses a shared request queue and POSTs requestData to url. The JSON array reply
	 * goes to rspListener and failures go to errorListener.
	 */
	public static void makeJSONArrayHttpRequest(String url, String requestData, Listener<JSONArray> rspListener, ErrorListener errorListener, Context ctx) {
		RequestQueue mVolleyQueue = getQueue(ctx);
		MyJsonArrayPostRequest jsonArrayRequest = new MyJsonArrayPostRequest(Request.Method.POST, url, requestData, rspListener, errorListener);
        // 40 s timeout, no retries
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonArrayRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonArrayRequest);
	}
	
	
	
}
