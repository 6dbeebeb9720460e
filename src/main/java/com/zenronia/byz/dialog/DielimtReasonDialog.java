/*
 * Fetches reasons from the server and lets the user pick one, writing the choice into both an
 * EditText and a shared BaseDataInfo holder. The constructor sets up the list and calls
 * searchDielimtReason at once. That request posts a header plus a body carrying the application's
 * pk_pigfarm. The response body is parsed into DielimtReasonListRsp, which holds two lists, and
 * dielimtTypes decides which one is stored and displayed. The dialog itself appears through
 * showDialog only after a non-empty list arrives; on a network error the spinner is cancelled and
 * the error goes to HandleResponse.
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
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.DielimtReasonListRsp;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DielimtReasonDialog extends BaseDialog {
    final int LOAD_DIELIMT_REASON_MSG = 0;
    Context ctx;
    ListView listView;
    BaseDataAdapter adapter;
    ProgressDialog progressDialog;
    int dielimtTypes;
    /**
     * Both lists start empty and are replaced by the server's lists in handleSearchDielimtReason.
     */
    List<BaseDataInfo> dieList = new ArrayList<BaseDataInfo>();
    List<BaseDataInfo> limtList = new ArrayList<BaseDataInfo>();

    public DielimtReasonDialog(final Context context,
                               int theme, final EditText editText,
                               final BaseDataInfo baseDataInfos, int dielimtType) {
        super(context, theme, editText, baseDataInfos);
        // mContext is assigned here alongside ctx.
        mContext = context;
        ctx = context;
        // 1 selects dieList and 2 selects limtList. onItemClick and handleSearchDielimtReason both branch
        // on this value, so they always read the same list.
        dielimtTypes = dielimtType;
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BaseDataAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BaseDataInfo baseDataInfo = null;
                // This must be the list handed to the adapter in handleSearchDielimtReason, or the
                // positions would not line up.
                if (dielimtTypes == 1) {
                    baseDataInfo = dieList.get(position);
                } else if (dielimtTypes == 2) {
                    baseDataInfo = limtList.get(position);
                }
                // The text shows the name and the tag holds the id. The holder gets the same pair,
                // so callers can read the selection without the view.
                editText.setText(baseDataInfo.getName());
                editText.setTag(baseDataInfo.getId());
                baseDataInfos.setName(baseDataInfo.getName());
                baseDataInfos.setId(baseDataInfo.getId());
                dismiss();
            }

        });
        // showDialog is called only from handleSearchDielimtReason, so the dialog appears only after a
        // successful response with enough entries.
        searchDielimtReason();
    }

    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                .getString(R.string.loading));
    }

    private void stopProgress() {
        progressDialog.cancel();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DIELIMT_REASON_MSG:
                    adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
                    break;
            }
        }
    };

    /**
     * Serialises a two-element array, [header, body], in that order.
     */
    String makeRequestData() {
        List<Object> list = new ArrayList<Object>();
        RequestHeader head = makeRequestHead();
        list.add(head);
        PigFarmBean body = makeRequestBody();
        list.add(body);
        String data = new Gson().toJson(list);
        return data;
    }

    /**
     * Compared with the city request, only imei and reqCode "101" are set here; the other strings
     * are empty, and no sign or user id is added.
     */
    RequestHeader makeRequestHead() {
        RequestHeader head = new RequestHeader();
        MyApplication app = (MyApplication) ctx.getApplicationContext();
        head.imei = app.getImei();
        head.transactionId = "";
        head.reqCode = "101";
        head.reqTime = "";
        head.tokenId = "";
        return head;
    }

    PigFarmBean makeRequestBody() {
        PigFarmBean requestBody = new PigFarmBean();
        MyApplication app = (MyApplication) ctx.getApplicationContext();
        requestBody.setPk_pigfarm(app.getPk_pigfarm());
        return requestBody;
    }

    /**
     * Returns false after the toast when offline, so searchDielimtReason stops before any spinner
     * is shown.
     */
    boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    void searchDielimtReason() {
        if (!isOnLine()) {
            return;
        }
        // Shown only after the network check, so an offline call leaves no progress dialog open
        // for a listener to cancel.
        showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/SelectDielimtReasons", makeRequestData(), rspListener, errorListener, ctx);
    }

    /**
     * Uses the same [header, body] layout as the city request, but passes element 1 whole to
     * handleSearchDielimtReason when rspCode equals "0000".
     */
    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            if (response != null) {
                String str = response.toString();
                System.out.println("String str=" + str);
                JSONArray jsonArray = null;
                JSONObject headJsonObject = null;
                try {
                    jsonArray = new JSONArray(response.toString());
                    headJsonObject = jsonArray.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                if (responceHeader.getRspCode().equals("0000")) {
                    JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
                    handleSearchDielimtReason(bodyJsonObject);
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

    /**
     * Gson maps the whole body object into DielimtReasonListRsp. A dielimtTypes value other than 1
     * or 2 matches no branch, so nothing is loaded or shown. For example, with type 2 and a
     * limtList of 3 entries, the list is stored, the adapter gets 3 rows and the dialog appears;
     * tapping row 1 then reads limtList.get(1).
     */
    void handleSearchDielimtReason(JSONObject bodyJsonObject) {
        if (bodyJsonObject != null) {
            DielimtReasonListRsp dielimtListRsp = new Gson().fromJson(bodyJsonObject.toString(), DielimtReasonListRsp.class);
            if (dielimtTypes == 1) {
                // An empty list keeps the dialog hidden and the field keeps its old value.
                if (dielimtListRsp.dieList.size() > 0) {
                    this.dieList = dielimtListRsp.dieList;
                    adapter.addDatas(this.dieList, true);
                    showDialog();
                }
            } else if (dielimtTypes == 2) {
                if (dielimtListRsp.limtList.size() > 0) {
                    this.limtList = dielimtListRsp.limtList;
                    adapter.addDatas(dielimtListRsp.limtList, true);
                    showDialog();
                }
            }

        }
    }


    /**
     * Overrides BaseDialog and returns this same instance.
     */
    @Override
    public BaseDialog getDialog() {
        return this;
    }


}
