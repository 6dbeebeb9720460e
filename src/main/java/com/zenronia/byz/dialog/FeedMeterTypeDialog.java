/*
 * Lets the user pick a feed type. The constructor sets up the list and immediately asks the server
 * for the types under the given type code, and the dialog is shown only when a non-empty list
 * comes back. The request is a JSON array holding a header and a body that carries the type. The
 * response is read with its header at index 0 and its body at index 1, and the body's "data" field
 * holds the list. handleSearchFeedType replaces immuneNewBeans and hands that same list to the
 * adapter, so click positions index it directly. Choosing an item writes its name as the target
 * view's text and its code as its tag.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.RefeedBaseDataAdapter;
import com.zenronia.byz.model.RecfeedBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedMeterTypeDialog extends BaseDialog {

    ListView listView;
    RefeedBaseDataAdapter adapter;
    Context ctx;
    ProgressDialog progressDialog;
    final int LOAD_FEED_TYPE_MSG = 0;
   /**
    * Reassigned by handleSearchFeedType; the click listener reads the field at click time, so it
    * always sees the latest list.
    */
   List<RecfeedBean> immuneNewBeans = new ArrayList<>();
    public FeedMeterTypeDialog(Context context, final int theme, final TextView editText, String type) {
        super(context, theme, editText, type);
        mContext = context;
        ctx = context;

        listView = (ListView) findViewById(R.id.listview);
        adapter = new RefeedBaseDataAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
               editText.setText(immuneNewBeans.get(position).name);
                editText.setTag(immuneNewBeans.get(position).code);
                dismiss();
            }
        });

        searchFeedType(type);
    }


    //等待Dialog显示
    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    private void stopProgress() {
        progressDialog.cancel();
    }

    /**
     * 封装获取饲料类型的请求JSON字符串
     */
    String makeRequestData(String type) {
        Collection<Object> collection = new ArrayList<Object>();

        collection.add(makeRequestHead());
        collection.add(makeRequestBody(type));

        Gson gson = new Gson();
        String strJSON = gson.toJson(collection);
        return strJSON;
    }

    /**
     * 创建请求的Head部分
     */
    RequestHeader makeRequestHead() {
        RequestHeader head = new RequestHeader();
        head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
        head.reqCode = "101";
        head.reqTime = "";
        head.tokenId = "";
        head.transactionId = "";

        return head;
    }

    /**
     * 创建请求的Body部分
     */
    RecfeedBean makeRequestBody(String type) {
        RecfeedBean bodyInfo = new RecfeedBean();
        bodyInfo.type = type;
        return bodyInfo;
    }

    boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * 获取饲料类型的网络请求
     */
    void searchFeedType(String type) {
        // When offline, a toast is shown and nothing else happens: no progress dialog, no request,
        // and the dialog is never shown.
        if (!isOnLine()) {
            return;
        }
        showProgress();
        String url = "http://api.example:9999/control//feed/feedType";
        NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(type), rspListener, errorListener, ctx);
    }

    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
        public void onResponse(JSONArray response) {
            stopProgress();

            if (response != null) { // 成功获取网络数据
                JSONArray s = null;
                JSONObject headJsonObject = null;
                String str = response.toString();
                System.out.println("String str=" + str);
                try {
                    s = new JSONArray(response.toString()); // 转换为JSONArray格式
                    headJsonObject = s.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Gson gson = new Gson();
                ResponceHeader headInfo = gson.fromJson(headJsonObject.toString(), ResponceHeader.class); // 获取返回头中包含的状态信息
                String rspStatus = headInfo.getRspCode();

                // A non-"0000" code is dropped silently; progress is already stopped and the
                // dialog stays unshown.
                if (rspStatus.equals("0000")) {  // 从返回头中获取到数据正常
                    JSONObject bodyJsonObject = s.optJSONObject(1);
                    handleSearchFeedType(bodyJsonObject);
                }
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        // Unlike the batch dialog, this error path stops progress and reports the error but does
        // not call dismiss.
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    void handleSearchFeedType(JSONObject bodyJsonObject) {
        immuneNewBeans.clear();
        if (bodyJsonObject!=null) {
            Type listType = new TypeToken<List<RecfeedBean>>() {
            }.getType();
            Gson gson = new Gson();
            // The "data" value is read as a string and parsed as a JSON list of RecfeedBean. Gson
            // can return null here, for instance when "data" is absent and optString yields an
            // empty string, which is why the null fallback follows.
            immuneNewBeans = gson.fromJson(bodyJsonObject.optString("data").toString(), listType);
            if (immuneNewBeans == null) {
                immuneNewBeans = new ArrayList<>();
            }

            // An empty list shows a "no materials" toast and dismisses the dialog, which was never
            // shown.
            if (immuneNewBeans.size() > 0) {
                adapter.addDatas(immuneNewBeans, true);
                showDialog();
            } else {
                ToastUtil.showToast(ctx, "暂无物料");
                dismiss();

            }
        }
    }


    @Override
    public BaseDialog getDialog() {
        return this;
    }
}
