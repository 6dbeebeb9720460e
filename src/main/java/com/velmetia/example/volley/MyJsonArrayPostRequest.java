/*
 * Volley request whose body is a caller-supplied JSON string and whose response text is parsed
 * into a JSONArray by parseNetworkResponse. On success the array goes to the listener; any
 * decoding or parsing failure goes to the error listener as a ParseError.
 */
package com.velmetia.example.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;

/**
 * POST一个JSON字符串作为请求体, 返回结果按JSONArray解析后交给listener。
 */
public class MyJsonArrayPostRequest extends JsonRequest<JSONArray> {

	public MyJsonArrayPostRequest(int method, String url, String requestBody, Listener<JSONArray> listener, ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
	}

	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the response's Content-Type header, falling back to
			// PROTOCOL_CHARSET when the header names none.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
			return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			// A body that is not a JSON array, such as a JSON object, ends up here.
			return Response.error(new ParseError(je));
		}
	}

}
