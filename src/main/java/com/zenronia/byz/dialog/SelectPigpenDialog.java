/*
 * Loads the farm's pens from a fixed server endpoint and, when any exist, shows them as a list
 * whose first row is "全部" (all) with an empty id. The constructor sends the request, and
 * handleSearchPigpen then either fills the adapter and calls showDialog or shows a toast and
 * dismisses. Tapping a row writes its name into the TextView given to the constructor and its id
 * into that view's tag. The request uses the same header-then-body array layout as the sales
 * report dialog.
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
import com.zenronia.byz.adapter.FarrowAnaPigpenAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PigFarmBean;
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

/**
 * 分娩分析类 存栏选择对话框
 *
 */
public class SelectPigpenDialog extends BaseDialog {
    Context ctx;
    FarrowAnaPigpenAdapter adapter;
    ListView listView;
    final int LOAD_PIGPEN_MSG = 0;
    /**
     * Holds the rows the adapter shows; the click handler reads it by position, and
     * handleSearchPigpen replaces it with the parsed list.
     */
    List<BaseDataInfo> pigpenList = new ArrayList<BaseDataInfo>();
    ProgressDialog progressDialog;

    public SelectPigpenDialog(Context context, int theme, final TextView editText) {
        super(context, theme, editText);
        // ctx and mContext point at the same context; this class uses ctx throughout.
        mContext = context;
        ctx = context;

        listView = (ListView) findViewById(R.id.listview);
        adapter = new FarrowAnaPigpenAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the "全部" row with id "", so picking it leaves an empty tag.
                BaseDataInfo baseDataInfo = pigpenList.get(position);
                editText.setText(baseDataInfo.getName());
                editText.setTag(baseDataInfo.getId());
                dismiss();

            }
        });
        searchPigpen();
    }

    /***
     * 进度提示
     */
    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "",
                ctx.getResources().getString(R.string.loading));

    }

    /***
     * 停止提示
     */
    private void stopProgress() {
        // Both listeners call this; progressDialog is already set by then, since searchPigpen
        // calls showProgress before sending.
        progressDialog.cancel();
    }

    /***
     * 请求体生成
     *
     * @return
     */
    String makeRequestData() {
        Collection<Object> params = new ArrayList<Object>();
        params.add(makeRequestHead());
        params.add(makeRequestBody());
        return new Gson().toJson(params);
    }

    /***
     * 报文头封装
     *
     * @return
     */
    RequestHeader makeRequestHead() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
        // Request code 101 with empty time, token and transaction id, matching the sales report
        // header.
        requestHeader.reqCode = "101";
        requestHeader.reqTime = "";
        requestHeader.tokenId = "";
        requestHeader.transactionId = "";
        return requestHeader;
    }

    /**
     * 封装请求参数
     *
     * @return
     */
    PigFarmBean makeRequestBody() {
        PigFarmBean pigfarmBean = new PigFarmBean();
        // The body carries only the farm key from the application object.
        pigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext()).getPk_pigfarm());
        return pigfarmBean;
    }

    boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /***
     * 请求存栏数据
     */
    void searchPigpen() {
        // When offline only the toast appears, and the dialog is never shown, because showDialog
        // runs only from the response.
        if (!isOnLine()) {
            return;
        }
        showProgress();

        NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/SelectPos", makeRequestData(),
                rspListener, errorListener, ctx);
    }

    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            if (response != null) {
                System.out.println("String str=" + response.toString());
                JSONArray jsonArray = null;
                JSONObject headJsonObject = null;
                try {
                    jsonArray = new JSONArray(response.toString());
                    headJsonObject = jsonArray.optJSONObject(0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                // On any rsp code other than "0000" the progress dialog closes and the pen dialog
                // stays hidden.
                if (responceHeader.getRspCode().equals("0000")) {
                    JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
                    handleSearchPigpen(bodyJsonObject);
                }
            }
        }

    };
    /***
     * 错误处理
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    /***
     * 处理存栏响应
     * @param bodyJsonObject
     */
    void handleSearchPigpen(JSONObject bodyJsonObject) {
        // A null body does nothing further, so the dialog stays hidden.
        if (bodyJsonObject != null) {
            pigpenList.clear();
            Type type = new TypeToken<List<BaseDataInfo>>() {
            }.getType();
            // The parsed list replaces the field, so the clear above only empties the previous
            // list.
            pigpenList = new Gson().fromJson(bodyJsonObject.optJSONArray("list").toString(), type);
            BaseDataInfo dataInfototal = new BaseDataInfo();
            dataInfototal.setName("全部");
            dataInfototal.setId("");
            // The server's first entry is swapped for the "全部" row; for example [A, B, C] becomes
            // [全部, B, C].
            pigpenList.remove(0);
            pigpenList.add(0, dataInfototal);

            // More than one row means at least one real pen after "全部"; with only that row, a
            // toast points the user to settings, farm management, pen management, and the dialog
            // closes.
            if (pigpenList.size() > 1) {
                adapter.addDatas(pigpenList, true);
                showDialog();
            } else {
                ToastUtil.showToast(ctx, "您没有添加存栏信息,请到设置->猪场管理->舍栏管理添加存栏!");
                dismiss();
            }

        }
    }

    @Override
    public BaseDialog getDialog() {
        // Returns this instance to BaseDialog.
        return SelectPigpenDialog.this;
    }

}
