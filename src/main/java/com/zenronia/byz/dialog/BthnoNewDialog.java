/*
 * A standalone Dialog version of the batch picker that writes its result into a TextView rather
 * than a bean. It sets its own layout, queries only the server, and fills the list from the reply.
 * The reply goes through the same header check, and a non-empty list goes to the static
 * CommonConfigs.BTHNO_LIST, which the click handler reads by position. Unlike the BaseDialog-based
 * pickers, filling the list does not show the dialog, so the caller must call show(). An empty
 * list or a rejected header dismisses it with a toast.
 */
package com.zenronia.byz.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BthnoAdapter;
import com.zenronia.byz.model.BthnoBean;
import com.zenronia.byz.model.BthnoListRsp;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批次选择
 */
public class BthnoNewDialog extends Dialog {
    ListView listView;
    BthnoAdapter adapter;

    ProgressDialog progressDialog;

    final int LOAD_BTHNO_MSG = 0;

    private Response.Listener<JSONArray> rspListener;
    private Response.ErrorListener errorListener;
    private Handler handler;
    Context ctx;

    public BthnoNewDialog(Context context, int theme, final TextView editText) {
        super(context, theme);
        ctx = context;

        rspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray arg0) {
                // The spinner closes before the reply is checked, so it goes away on every reply
                // path.
                stopProgress();
                if (arg0 != null) {
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    System.out.println("String str=" + arg0.toString());
                    try {
                        jsonArray = new JSONArray(arg0.toString());
                        headJsonObject = jsonArray.optJSONObject(0);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader responceHeader = gson.fromJson(
                            headJsonObject.toString(), ResponceHeader.class);
                    // Only rspCode "0000" reaches the body; any other code dismisses the dialog
                    // with a toast.
                    if (responceHeader.getRspCode().equals("0000")) {// 查询成功

                        JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
                        handleSearchBthno(bodyJsonObject);

                    } else
                    {
                        dismiss();
                        ToastUtil.showToast(ctx,"查无数据");
                    }
                }

            }
        };

        errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stopProgress();
                HandleResponse.handleErroResponse(volleyError, ctx);
            }

        };

        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case LOAD_BTHNO_MSG:
                        adapter.addDatas(CommonConfigs.BTHNO_LIST, true);
                        break;

                    default:
                        break;
                }

            }

        };


        // The layout must be set before findViewById, which otherwise finds no list view.
        setContentView(R.layout.produce_operate_dialog);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BthnoAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 点击事件，获取点击id
                BthnoBean baseDataInfo = CommonConfigs.BTHNO_LIST.get(position);
                editText.setText(baseDataInfo.bthno);
                // The result lives only on the TextView: its text is the batch number and its tag
                // is the batch pk.
                editText.setTag(baseDataInfo.pk_yz_pd_batch);
                dismiss();
            }
        });

        searchBthno();

    }

    // 显示提示框
    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                .getString(R.string.loading));
    }

    // 关闭提示
    private void stopProgress() {
        progressDialog.cancel();
    }

    // 请求数据
    String makeRequestData() {

        ArrayList<Object> request = new ArrayList<Object>();
        RequestHeader head = makeRequestHead();
        request.add(head);
        PigFarmBean body = makeRequestBody();
        request.add(body);
        Gson gson = new Gson();
        String jsonData = gson.toJson(request);
        return jsonData;
    }

    // 请求头
    RequestHeader makeRequestHead() {
        RequestHeader head = new RequestHeader();
        String imei = ((MyApplication) ctx.getApplicationContext()).getImei();
        // Apart from imei and the request code, the header fields go out as empty strings.
        head.imei = imei;
        head.reqCode = "101";
        head.reqTime = "";
        head.tokenId = "";
        head.transactionId = "";
        return head;
    }

    // 请求体
    PigFarmBean makeRequestBody() {

        PigFarmBean body = new PigFarmBean();
        String pk = ((MyApplication) ctx.getApplicationContext())
                .getPk_pigfarm();
        body.setPk_pigfarm(pk);
        return body;
    }

    // 判断是否联网
    void isOnLine() {
        // This only shows the offline toast and returns nothing, so callers must do their own
        // connectivity check.
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return;
        }
    }

    // 查询批次
    void searchBthno() {
        // The check is done here because isOnLine returns nothing; isOnLine is called only for its
        // toast.
        if (!NetworkUtil.checkNetConn(ctx)) {
            isOnLine();
            return;
        }
        showProgress();
        String url = "http://farm-api.example:9999/control/SelectBthnoServlet";
        NetRequestUtil.makeJSONArrayHttpRequest(url,
                makeRequestData(), rspListener, errorListener, ctx);
    }

    // 批次信息
    void handleSearchBthno(JSONObject bodyJsonObject) {
        if (bodyJsonObject != null) {
            Gson gson = new Gson();
            BthnoListRsp listRsp = gson.fromJson(
                    bodyJsonObject.toString(), BthnoListRsp.class);
            if (listRsp.list.size() > 0) {
                CommonConfigs.BTHNO_LIST = listRsp.list;
                // Only the adapter is filled here; the dialog becomes visible only if the caller
                // shows it.
                adapter.addDatas(CommonConfigs.BTHNO_LIST, true);
            } else {
                // Dismissing on an empty result also hides the dialog if the caller had already
                // shown it.
                dismiss();
                ToastUtil.showToast(ctx, "暂无批次");
            }
        }

    }

}
