/*
 * Sends a JSON POST and folds every outcome into one JSONObject with a status and a result. The
 * request body is a JSON array holding the header object and, if given, the body object. A 200
 * reply is parsed as a JSON array and stored under result with status "1". Any other status code,
 * or any exception, gives status "0" and a message string under result. Callers therefore test
 * status before treating result as an array.
 */
package com.zenronia.byz.net;

import com.zenronia.byz.model.RequestHeader;

import java.io.InterruptedIOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: 网络通讯连接
 * </p>
 * <p>
 * Description: 发送/post请求 请求参数为JsonObject，请求返回格式为status和result结果
 * eg:
 * {"status":"1","result":Object[]} status=1表示请求成功， status=0表示请求失败
 * </p>
 */
public class HttpConnect {

	/**
	 * Marks success in the status field; FAIL marks every other outcome.
	 */
	public final static String STATUS = "1";
	public final static String FAIL = "0";
	public final static String KEY_STATUS = "status";
	public final static String KEY_RESULT = "result";
	public final static String charset = "utf-8";
	public final static String CONN_FAIL = "连接失败，请重试！";
	public final static String CONN_TIME_OUT = "网络不给力";
	public final static String NETWORK_EXCEPTION = "网络异常";
	public final static String REQ_TIME_OUT = "网络不给力";
	/**
	 * This is the charset that post uses for both the request entity and the decoded reply.
	 */
	public static final String CHAR_SET = "utf-8";
	public final static int CONN_TIMEOUT = 101;
	public final static int NET_EXCEPTION = 100;
	public final static int REQ_TIMEOUT = 102;

	/**
	 * Never throws: request, transport and parse errors are all caught and returned as a failure
	 * object. reqHeader must be non-null, because its JSON form is always the first array element.
	 */
	@SuppressWarnings("deprecation")
	public static JSONObject post(String actionUrl, RequestHeader reqHeader,
			JSONObject reqBody) {
		// Wire format is an array, not an object: [header] or [header, body].
		JSONArray requestJson = new JSONArray();
		requestJson.put(reqHeader.toJsonObject());
		// A null body leaves a one-element array rather than adding a JSON null.
		if (reqBody != null) {
			requestJson.put(reqBody);
		}
		// Built before the try so that the catch block can fill it and it can be returned on every
		// path.
		JSONObject jsonObjectResult = new JSONObject();
		HttpClient client = null;
		try {
			client = new DefaultHttpClient();
			// 设置时间
			HttpParams params = client.getParams();
			// Both limits are in milliseconds, so a stalled connect or read fails after 20
			// seconds.
			params.setIntParameter("http.socket.timeout", 20000);
			params.setIntParameter("http.connection.timeout", 20000);
			HttpPost post = null;
			try {
				post = new HttpPost(actionUrl);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(e.getMessage());
			}
			// The request is encoded as UTF-8 text; the reply is decoded with the same charset.
			StringEntity p = new StringEntity(requestJson.toString(), CHAR_SET);
			post.setEntity(p);

			HttpResponse response = client.execute(post);

			// Only an exact 200 counts as success; redirects and other 2xx codes fall to the
			// failure branch.
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				String result = EntityUtils
						.toString(response.getEntity(), CHAR_SET);
				// A 200 whose body is not a JSON array throws JSONException, which the outer catch
				// turns into status "0" with CONN_FAIL.
				JSONArray jsonArray = new JSONArray(result);
				jsonObjectResult.put(KEY_STATUS, STATUS);
				jsonObjectResult.put(KEY_RESULT, jsonArray);
			} else {
				jsonObjectResult.put(KEY_STATUS, FAIL);
				jsonObjectResult.put(KEY_RESULT, CONN_FAIL);
			}

		} catch (Exception e) {
			e.printStackTrace();
			try {
				// In HttpClient, ConnectTimeoutException extends InterruptedIOException, so it
				// must be tested first, or connect timeouts would take the next branch.
				if (e instanceof ConnectTimeoutException) {
					jsonObjectResult.put(KEY_STATUS, FAIL);
					jsonObjectResult.put(KEY_RESULT, REQ_TIME_OUT);
				} else if (e instanceof InterruptedIOException) {
					jsonObjectResult.put(KEY_STATUS, FAIL);
					jsonObjectResult.put(KEY_RESULT, CONN_TIME_OUT);
				} else {
					jsonObjectResult.put(KEY_STATUS, FAIL);
					jsonObjectResult.put(KEY_RESULT, CONN_FAIL);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} finally {
			// The client is shut down on every path, so each call opens and closes its own
			// connections.
			client.getConnectionManager().shutdown();
		}
		return jsonObjectResult;
	}
}
