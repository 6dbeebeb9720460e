/*
 * Turns a Volley request error into a long toast message, choosing the text from the error's
 * subclass.
 */
package com.velmetia.example.volley;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class HandleResponse {

    /**
     * Checks run top to bottom and the first matching type wins; an error that matches none of
     * these types shows no toast.
     */
    public static void handleErroResponse(VolleyError error, Context ctx) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(ctx, "未连接服务端", Toast.LENGTH_LONG).show();
        } else if (error instanceof ClientError) {
            Toast.makeText(ctx, "客户端错误", Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(ctx, "服务端错误", Toast.LENGTH_LONG).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(ctx, "权限错误", Toast.LENGTH_LONG).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(ctx, "解析错误", Toast.LENGTH_LONG).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(ctx, "连接失败，请重试！", Toast.LENGTH_LONG).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(ctx, "网络不给力！", Toast.LENGTH_LONG).show();
        }
    }
}
