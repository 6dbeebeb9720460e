/*
 * Boar picker that loads its rows from the local database through BYZ_DIALOG_OP when the app is in
 * offline mode, and from a Volley JSON-array request otherwise. Both paths end in handleSearch.
 * That method parses a BaseListRsp, stores its data in the shared CommonConfigs.BASE_LIST, fills
 * the adapter and calls showDialog; an empty list gets a toast and a dismiss instead. Unlike the
 * pen picker, no cache is checked, so every new dialog queries again. A tap copies the row's name
 * into the EditText, and its name and id into the BaseDataInfo when one was given.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_DIALOG_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseListRsp;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公猪列表
 */
public class BoarDialog extends BaseDialog {
    ProgressDialog progressDialog;
    Context ctx;
    ListView listView;

    BaseDataAdapter adapter;

    /**
     * Database helper for the offline path, built in the constructor before search() needs it.
     */
    private BYZ_DIALOG_OP op;

    @Override
    public BaseDialog getDialog() {
        return this;
    }

    public BoarDialog(final Context context, int themeResId, final EditText editText, final BaseDataInfo baseDataInfos) {
        super(context, themeResId, editText, baseDataInfos);

        mContext = context;
        ctx = context;
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BaseDataAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the shared BASE_LIST, which handleSearch assigns just before filling the
                // adapter, so positions match the adapter rows.
                BaseDataInfo baseDataInfo = CommonConfigs.BASE_LIST.get(position);
                editText.setText(baseDataInfo.getName());

                // baseDataInfos may be null, and then only the text field is updated.
                if (baseDataInfos != null) {
                    baseDataInfos.setName(baseDataInfo.getName());
                    baseDataInfos.setId(baseDataInfo.getId());
                }
                BoarDialog.this.dismiss();
            }
        });
        // Created before search(), because the offline branch registers its listener on op and
        // queries through it.
        op = new BYZ_DIALOG_OP(DBManager.getInstance());
        search();

    }

    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    /**
     * The null check covers a call before any progress dialog was shown.
     */
    private void stopProgress() {
        if (progressDialog != null)
            progressDialog.cancel();
    }

    /**
     * Same two-element array as the pen picker: the header at index 0, the farm body at index 1.
     */
    String makeRequestData() {
        Collection requestData = new ArrayList();
        requestData.add(makeRequestHead());
        requestData.add(makeRequestBody());

        String str = new Gson().toJson(requestData);
        return str;
    }

    RequestHeader makeRequestHead() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
        // The request code is fixed at "101", with empty time, token and transaction id, as in the
        // pen picker.
        requestHeader.reqCode = "101";
        requestHeader.reqTime = "";
        requestHeader.tokenId = "";
        requestHeader.transactionId = "";

        return requestHeader;
    }

    /**
     * The body holds only the farm key from MyApplication, and both the server request and
     * selectBoar receive it.
     */
    PigFarmBean makeRequestBody() {

        PigFarmBean pigfarmBean = new PigFarmBean();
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

    final int LOAD_BOAR_MSG = 0;

    void search() {
        // Offline mode skips the network check. The query listener is registered before
        // selectBoar, so it is in place when the query reports back.
        if (MyApplication.getInstance().isOffline()){
            showProgress();
            op.setSqlQueryListen(new SqlQueryService() {
                @Override
                public void SqlQuerySucess(String reponse) {
                    stopProgress();
                    try {
                        JSONObject json = new JSONObject(reponse);
                        handleSearch(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void SqlQueryFail(String message) {
                    stopProgress();
                    ToastUtil.showToast(ctx,message);

                }
            });
            op.selectBoar(makeRequestBody());

        }else {
            // Online, a missing connection stops here after the toast, and no progress dialog is
            // shown.
            if (!isOnLine()) {
                return;
            }
            showProgress();
            // Sends the header and body array to the boar list endpoint, and the reply comes back
            // to rspListener or errorListener.
            NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/dialog/selBoarNos", makeRequestData(), rspListener, errorListener, ctx);

        }


    }

    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

        @Override
        public void onResponse(JSONArray response) {
            stopProgress();

            if (response != null) {
                JSONArray jArray = null;
                JSONObject jsonObject = null;
                System.out.println("String str=" + response.toString());
                try {
                    jArray = new JSONArray(response.toString());
                    if (jArray != null) {
                        jsonObject = jArray.optJSONObject(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Element 0 is read as the header, and only rspCode "0000" leads to element 1
                // being used as the body; other codes end with no message.
                ResponceHeader responceHeader = new Gson().fromJson(jsonObject.toString(),
                        ResponceHeader.class);
                if (responceHeader.getRspCode().equals("0000")) {
                    JSONObject bodyJsonObject = jArray.optJSONObject(1);
                    handleSearch(bodyJsonObject);

                }
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            // Closes the progress first, then leaves reporting the Volley error to HandleResponse.
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    void handleSearch(JSONObject bodyJsonObject) {
        if (bodyJsonObject != null) {
            BaseListRsp baseListRsp = new Gson().fromJson(bodyJsonObject.toString(), BaseListRsp.class);
            // data must not be null. An empty list gives a toast and a dismiss, and leaves
            // BASE_LIST as it was.
            if (baseListRsp.data.size() > 0) {
                // The reply's list replaces the shared BASE_LIST, which the click handler reads by
                // position.
                CommonConfigs.BASE_LIST = baseListRsp.data;
                adapter.addDatas(CommonConfigs.BASE_LIST, true);
                showDialog();
            } else {
                ToastUtil.showToast(ctx, "请添加公猪!");
                dismiss();
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the dialog; it reacts only to messages
     * whose what is LOAD_BOAR_MSG.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_BOAR_MSG:
                    adapter.addDatas(CommonConfigs.STAFF_LIST, true);

                    break;

                default:
                    break;
            }
        }
    };

}
