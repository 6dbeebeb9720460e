/*
 * A test screen whose buttons each write a server endpoint into the shared url field and then call
 * search. search posts a two-element JSON array, made of a device header and the shared Beanquest
 * body, and the reply listener shows a toast with the push outcome. Only the work-list button
 * fills the body fields, so values it sets are still sent by later push buttons. The progress
 * dialog opened by search is closed by whichever Volley listener fires, on success or on error.
 */
package com.zenronia.byz.activity2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WxPushTest extends ActionBarActivity implements View.OnClickListener {

    private Button btnyue;
    private Button btnzhou;
    private Button btntestworklist;
    private Button btnzhoushengc;
    private Button btn102;
    private Button btn103;

    EditText typeedit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpushlayout);
        // bean must exist before any click, because search serializes it as the request body;
        // until the work-list button fills it, its fields are null and Gson leaves null fields out
        // by default.
        bean = new Beanquest();
        btnzhou = (Button) findViewById(R.id.btnzhou);
        btnyue = (Button) findViewById(R.id.btnyue);
        typeedit = (EditText) findViewById(R.id.typeedit);
        btntestworklist = (Button) findViewById(R.id.btntestworklist);
        btnzhoushengc = (Button) findViewById(R.id.btnzhoushengc);
        btn102 = (Button) findViewById(R.id.btn102);
        btn103 = (Button) findViewById(R.id.btn103);
        btnzhou.setText("\u63a8\u9001\u5468\u62a5");
        btnyue.setText("\u63a8\u9001\u6708\u62a5");

        // Each push handler only swaps the target endpoint and reuses search; the request body is
        // not reset, so it keeps any fields set by an earlier work-list click.
        btn102.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "http://app.farmdata.example:9999/control/wxpushController/wxpush_nowork_month";
                search();
            }
        });
        btn103.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "http://app.farmdata.example:9999/control/wxpushController/wxpush_online_complete";
                search();
            }
        });
        btntestworklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.pk_pigfarm = "160816211384908FSWKX";
                // The type is read from the text box and trimmed, so input made only of spaces is
                // sent as an empty string, not null.
                bean.type = typeedit.getText().toString().trim();
                bean.starttime = "2018-01-01";
                bean.endtime = "2018-04-01";
                url = "http://app.farmdata.example:9999/control//worklist/init";
                search();
            }
        });
        btnzhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "http://app.farmdata.example:9999/control/wxpushController/wxpush";
                search();
            }
        });
        btnyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "http://app.farmdata.example:9999/control//wxpushController/wxpushmonth";
                search();
            }
        });
        btnzhoushengc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "http://app.farmdata.example:9999/control/wxpushController/wxpush_dacheng_week";
                search();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private ProgressDialog progressDialog;
    /**
     * Default endpoint; every button overwrites it before calling search, and it is read when the
     * request is built, so the last button clicked decides the target.
     */
    private String url = "http://app.farmdata.example:9999/control/wxpushController/wxpush";
    /**
     * On a Volley failure only the dialog is closed; no message is shown to the user.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
        }
    };
    /**
     * Treats element 0 of the reply array as the response header. Code 0000 gives a success toast,
     * any other code shows the server's description, and a missing or non-object first element
     * shows nothing.
     */
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            if (response != null) {
                System.out.println("String str=" + response.toString());
                TLog.i(response.toString());
                JSONObject pushHeadObject = response.optJSONObject(0);
                ResponceHeader pushHeader = pushHeadObject == null ? null
                        : new Gson().fromJson(pushHeadObject.toString(), ResponceHeader.class);
                if (pushHeader != null && "0000".equals(pushHeader.getRspCode())) {
                    ToastUtil.showToast(WxPushTest.this, "推送成功");
                } else if (pushHeader != null) {
                    ToastUtil.showToast(WxPushTest.this, pushHeader.getRspDesc());
                }
                if (response.toString().equals("")) {
                    //正常数据返回
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(),
                            ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")) {
                        handleRsp(jsonArray.optJSONObject(1));
                    }
                }
            }
        }
    };

    /**
     * Each call replaces progressDialog, so stopProgress can only cancel the most recently shown
     * dialog.
     */
    private void showProgress() {
        progressDialog = ProgressDialog.show(this, "", getResources().getString(
                R.string.loading));
    }

    /**
     * The null check covers a reply arriving when no dialog was ever shown.
     */
    private void stopProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    // 查询请求
    public void search() {
        // When offline, no request is sent and no dialog is opened, so neither listener has
        // anything to close.
        if (!NetworkUtil.checkNetConn(this)) {
            ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
        } else {
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(), searchRspListener, errorListener, this);
        }
    }

    // 构造查询请求
    String makeSearchRequestData() {
        // Order matters: the server reads the header at index 0 and the body at index 1, giving an
        // array of the form [header, body].
        Collection<Object> objectList = new ArrayList<Object>();
        objectList.add(makeRequestHead());
        objectList.add(makeSearchRequestBody());
        TLog.i("请求----" + new Gson().toJson(objectList));
        return new Gson().toJson(objectList);
    }

    // 构造请求头部
    RequestHeader makeRequestHead() {
        RequestHeader requestHead = new RequestHeader();
        // Only the device IMEI is filled; the other header fields are sent as empty strings.
        requestHead.imei = ((MyApplication) getApplicationContext()).getImei();
        requestHead.reqCode = "";
        requestHead.reqTime = "";
        requestHead.tokenId = "";
        requestHead.transactionId = "";
        return requestHead;
    }

    // 构造查询请求体
    Beanquest makeSearchRequestBody() {
        // Returns the shared bean itself, so whatever the work-list button last wrote into it is
        // what gets serialized.
        return bean;
    }

    // 解析查询响应体
    void handleRsp(JSONObject jsonObject) {

    }

    /**
     * Request body holding the farm key, type and date range; Gson uses the field names as JSON
     * keys, so renaming a field changes what the server receives.
     */
    class Beanquest {

        public String pk_pigfarm;
        public String type;
        public String starttime;
        public String endtime;

    }

    /**
     * One instance shared by all buttons for the lifetime of the activity.
     */
    Beanquest bean;
}
