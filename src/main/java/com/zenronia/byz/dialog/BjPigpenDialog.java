/*
 * Pen picker whose rows come from the shared CommonConfigs.PIGPEN_LIST cache. The cache is loaded
 * from the server only when it is null or empty. A filled cache is posted to the Handler, which
 * fills the adapter and calls showDialog on a later pass of its looper. Otherwise a Volley
 * JSON-array request built from a header and the current farm key is sent, and a successful reply
 * replaces the cache before filling the list. The listener and handler fields are initialised
 * before the constructor body runs, so they exist when searchPigpen is called at its end. A pick
 * copies name and id to the caller, and for a ReccareAddActivity host it also clears that
 * activity's fragment viewHold.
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
import com.zenronia.byz.activity.ReccareAddActivity;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.PigpenListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BjPigpenDialog extends BaseDialog {
    ProgressDialog progressDialog;
    Context ctx;
    ListView listView;

    BaseDataAdapter adapter;

    @Override
    public BaseDialog getDialog() {
        return this;
    }

    public BjPigpenDialog(final Context context, int themeResId, final EditText editText, final BaseDataInfo baseDataInfos) {
        super(context, themeResId, editText, baseDataInfos);

        mContext = context;
        ctx = context;
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BaseDataAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the shared cache, which lines up with the adapter because both
                // fill paths load it from CommonConfigs.PIGPEN_LIST.
                BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);

                editText.setText(baseDataInfo.getName());

                baseDataInfos.setName(baseDataInfo.getName());
                baseDataInfos.setId(baseDataInfo.getId());

                //清空家系码自动读取信息
                if (ctx instanceof ReccareAddActivity) {
                    ((ReccareAddActivity) ctx).fragment.viewHold.clear();
                }

                BjPigpenDialog.this.dismiss();
            }
        });

        // Called after the item listener is in place; it either posts a message or sends a
        // request, and shows nothing itself.
        searchPigpen();

    }

    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    private void stopProgress() {
        // Both listeners belong to the request sent straight after showProgress, so progressDialog
        // is set whenever this runs.
        progressDialog.cancel();
    }

    String makeRequestData() {
        // The body is a JSON array of two objects, the header first and the farm body second,
        // which is the same order onResponse expects back.
        Collection requestData = new ArrayList();
        requestData.add(makeRequestHead());
        requestData.add(makeRequestBody());

        String str = new Gson().toJson(requestData);
        return str;
    }

    RequestHeader makeRequestHead() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
        // The request code is fixed at "101", and the time, token and transaction id go out as
        // empty strings.
        requestHeader.reqCode = "101";
        requestHeader.reqTime = "";
        requestHeader.tokenId = "";
        requestHeader.transactionId = "";

        return requestHeader;
    }

    PigFarmBean makeRequestBody() {

        PigFarmBean pigfarmBean = new PigFarmBean();
        // The body carries only the farm key held by MyApplication.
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

    final int LOAD_PIGPEN_MSG = 0;

    void searchPigpen() {
        // A null or empty cache falls through to the request, and an empty reply is never stored,
        // so the next dialog asks the server again.
        if (CommonConfigs.PIGPEN_LIST != null && CommonConfigs.PIGPEN_LIST.size() > 0) {
            handler.sendEmptyMessage(LOAD_PIGPEN_MSG);
        } else {
            // With no connection the user sees only the toast from isOnLine; no request goes out
            // and the list stays empty.
            if (!isOnLine()) {
                return;
            }
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/SelectPos", makeRequestData(), rspListener, errorListener, ctx);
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
                    // The reply is parsed again from its string form; a JSONException leaves
                    // jsonObject null, and the method then returns.
                    jArray = new JSONArray(response.toString());
                    if (jArray != null) {
                        jsonObject = jArray.optJSONObject(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                ResponceHeader responceHeader = new Gson().fromJson(jsonObject.toString(),
                        ResponceHeader.class);
                // Element 0 is the header, and only rspCode "0000" leads to element 1 being read
                // as the body; any other code ends with no message.
                if (responceHeader.getRspCode().equals("0000")) {
                    JSONObject bodyJsonObject = jArray.optJSONObject(1);
                    handleSearchPigpen(bodyJsonObject);
                }
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    void handleSearchPigpen(JSONObject bodyJsonObject) {
        if (bodyJsonObject != null) {
            PigpenListRsp pigpenListRsp = new Gson().fromJson(bodyJsonObject.toString(), PigpenListRsp.class);
            // An empty list gets a toast and a dismiss. The cache is replaced only on success.
            if (pigpenListRsp.list.size() > 0) {
                // The server's list object itself becomes the shared cache, so later pen dialogs
                // skip the request.
                CommonConfigs.PIGPEN_LIST = pigpenListRsp.list;
                adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
                showDialog();
            } else {
                ToastUtil.showToast(ctx, "您没有添加存栏信息,请到设置->猪场管理->舍栏管理添加存栏!");
                dismiss();
            }
        }
    }

    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_PIGPEN_MSG:
                    adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);

                    showDialog();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Pairs breedIdArray with breedNameArray by index, so the name array must be at least as long
     * as the id array.
     */
    List<BaseDataInfo> getData() {

        List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();

        for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
            BaseDataInfo baseDataInfo = new BaseDataInfo();
            baseDataInfo.setId(BaseDatas.breedIdArray[i]);
            baseDataInfo.setName(BaseDatas.breedNameArray[i]);
            baseDataInfos.add(baseDataInfo);
        }
        return baseDataInfos;
    }
}
