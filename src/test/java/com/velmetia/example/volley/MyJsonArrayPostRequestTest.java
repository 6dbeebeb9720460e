/*
 * Runs NetRequestUtil.makeJSONArrayHttpRequest against a JDK HttpServer on a free loopback port.
 * Each test sets the reply fields, then post sends the request and pumps the Robolectric main
 * looper until one listener fires or 20 seconds pass. The test then checks what the handler
 * recorded and what the listener got. The handler copies the method, Content-Type and body into
 * volatile fields because it runs on the server's thread, not the test's.
 */
package com.velmetia.example.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/**
 * NetRequestUtil's JSON-array POST (MyJsonArrayPostRequest) against a local server: the request body
 * goes out as the given JSON string, the reply reaches the listener as a JSONArray, and replies that
 * are not a JSON array or not 2xx reach the error listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJsonArrayPostRequestTest {

	private HttpServer server;
	private String url;
	private volatile String receivedMethod;
	private volatile String receivedContentType;
	private volatile String receivedBody;
	/**
	 * The defaults give a 200 reply holding an empty JSON array; tests override them before
	 * calling post.
	 */
	private volatile int replyStatus = 200;
	private volatile String replyContentType = "application/json; charset=utf-8";
	private volatile String replyBody = "[]";

	/**
	 * These are set from the listener callbacks and polled by post, so both staying null means
	 * nothing was delivered before the deadline.
	 */
	private final AtomicReference<JSONArray> response = new AtomicReference<JSONArray>();
	private final AtomicReference<VolleyError> error = new AtomicReference<VolleyError>();

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system choose a free port; the real one is read back into url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/control/test", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				receivedMethod = exchange.getRequestMethod();
				receivedContentType = exchange.getRequestHeaders().getFirst("Content-Type");
				receivedBody = new String(readAll(exchange.getRequestBody()), "UTF-8");
				byte[] reply = replyBody.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", replyContentType);
				// Passing the exact length sends a fixed Content-Length; a length of 0 would
				// switch to chunked encoding.
				exchange.sendResponseHeaders(replyStatus, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/control/test";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Stops at the end of the stream, where read returns -1.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private void post(String requestData) throws InterruptedException {
		Context ctx = RuntimeEnvironment.getApplication();
		NetRequestUtil.makeJSONArrayHttpRequest(url, requestData, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray result) {
				response.set(result);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				error.set(volleyError);
			}
		}, ctx);
		// Volley delivers on the main looper: run it until the listener or the error listener is called
		long end = System.currentTimeMillis() + 20000;
		// Ends on the first callback or after 20 seconds; a timeout leaves both references null
		// for the assertions to catch.
		while (response.get() == null && error.get() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void postsTheJsonBodyAndDeliversTheReplyAsJsonArray() throws Exception {
		// The reply nests an array inside the array, which is checked below through
		// getJSONArray(1).
		replyBody = "[{\"rspCode\":\"0000\",\"rspDesc\":\"成功\"},[{\"pk_pigfarm\":\"F1\",\"cname\":\"一号猪场\"}]]";
		String requestData = "[{\"reqCode\":\"yyz01001\",\"imei\":\"x\"},{\"pk_pigfarm\":\"F1\",\"name\":\"猪场\"}]";

		post(requestData);

		assertNull(error.get());
		assertEquals("POST", receivedMethod);
		// The header itself is the assertion message, so a failure shows what arrived.
		assertTrue(receivedContentType, receivedContentType.startsWith("application/json"));
		assertEquals(requestData, receivedBody);
		JSONArray result = response.get();
		assertNotNull(result);
		assertEquals(2, result.length());
		assertEquals("0000", result.getJSONObject(0).getString("rspCode"));
		assertEquals("一号猪场", result.getJSONArray(1).getJSONObject(0).getString("cname"));
	}

	@Test
	public void replyWithoutCharsetIsReadAsUtf8() throws Exception {
		replyContentType = "application/json";
		// With no charset in the header, the reply must still decode as UTF-8 for the Chinese text
		// to come back whole.
		replyBody = "[\"母猪\"]";

		post("[]");

		assertNull(error.get());
		assertEquals("母猪", response.get().getString(0));
	}

	@Test
	public void replyThatIsNotAJsonArrayIsAParseError() throws Exception {
		// A JSON object rather than an array, so parsing it as a JSONArray fails.
		replyBody = "{\"rspCode\":\"0000\"}";

		post("[]");

		assertNull(response.get());
		assertTrue(String.valueOf(error.get()), error.get() instanceof ParseError);
	}

	@Test
	public void serverErrorStatusReachesTheErrorListener() throws Exception {
		replyStatus = 500;
		replyBody = "oops";

		post("[]");

		assertNull(response.get());
		assertTrue(String.valueOf(error.get()), error.get() instanceof ServerError);
		// A ServerError carries the server's status in networkResponse.
		assertEquals(500, error.get().networkResponse.statusCode);
	}

}
