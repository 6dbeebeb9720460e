/*
 * Posts a parameter map with Apache HttpClient and reports the outcome through CallBack. A 200
 * status passes the response stream and an empty message to success. Any other status or any
 * exception passes CONN_FAIL to failure.
 */
package com.zenronia.byz.greendao.network.util;

import com.google.gson.Gson;
import com.zenronia.byz.greendao.network.CallBack;
import com.zenronia.byz.net.HttpConnect;

import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * 离线数据下载的网络请求：参数以 JSON 发送，在调用线程上同步执行，
 * 成功时把响应流交给回调，回调返回后关闭连接
 */
public class HttpConnection {

    @SuppressWarnings("deprecation")
    public static void requestPost(String url, Map<String, String> params, CallBack<InputStream> callBack) {
        HttpClient client = new DefaultHttpClient();
        try {
            HttpParams httpParams = client.getParams();
            // Both the connect wait and the socket read wait are capped at 20 seconds.
            httpParams.setIntParameter("http.socket.timeout", 20000);
            httpParams.setIntParameter("http.connection.timeout", 20000);
            HttpPost post = new HttpPost(url);
            // Gson turns the map into a flat JSON object such as {"a":"1"}, encoded with
            // HttpConnect.CHAR_SET.
            post.setEntity(new StringEntity(new Gson().toJson(params), HttpConnect.CHAR_SET));
            HttpResponse response = client.execute(post);
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                // success must read the whole stream before returning, because the finally block
                // shuts down the connection manager right after.
                callBack.success(response.getEntity().getContent(), "");
            } else {
                callBack.failure(HttpConnect.CONN_FAIL);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.failure(HttpConnect.CONN_FAIL);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
