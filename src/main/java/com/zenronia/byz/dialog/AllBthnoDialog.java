/*
 * Shows a pick list of the farm's batches and writes the chosen batch back into a caller's
 * TextView. The constructor wires the ListView, adapter and click handler, then calls searchBthno.
 * searchBthno checks connectivity, shows a progress dialog and posts a JSON array holding a
 * request header and a farm body. rspListener reads element 0 as the response header; on code
 * "0000" it passes element 1 to handleSearchBthno, which stores the list in the shared
 * CommonConfigs.BTHNO_LIST, fills the adapter and shows the dialog. The other failure paths in
 * rspListener dismiss with a toast, and the click handler reads the picked batch from that shared
 * list.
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
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BthnoAdapter;
import com.zenronia.byz.model.BthnoBean;
import com.zenronia.byz.model.BthnoListRsp;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 说明:获取所有批次Dialog
 */
public class AllBthnoDialog extends BaseDialog {


    ListView listView;
    BthnoAdapter adapter;

    public AllBthnoDialog(Context context, int theme, TextView editText) {
        super(context, theme, editText);
        mContext = context;
        ctx = context;
        // findViewById runs right after super, so the base constructor must already have set a
        // content view containing R.id.listview, or setAdapter below fails.
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BthnoAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This reads by position from the shared list rather than from the adapter. The
                // positions match because handleSearchBthno fills the adapter from this same list
                // right after assigning it.
                BthnoBean baseDataInfo = CommonConfigs.BTHNO_LIST.get(position);
                // The visible text is the batch number and the tag carries the batch key, so
                // callers read the key from the tag.
                editText.setText(baseDataInfo.bthno);
                editText.setTag(baseDataInfo.pk_yz_pd_batch);
                dismiss();
            }
        });
        // The request starts from the constructor. Construction alone does not show the dialog;
        // handleSearchBthno shows it after data arrives.
        searchBthno();
    }

    /**
     * ctx is used for the progress dialog, the toasts and the application object, which supplies
     * the IMEI and the farm key.
     */
    Context ctx;
    /**
     * Created by showProgress and cancelled by both listeners; stopProgress assumes showProgress
     * has already run.
     */
    ProgressDialog progressDialog;
    final int LOAD_BTHNO_MSG = 0;

    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    private void stopProgress() {
        progressDialog.cancel();
    }

    /**
     * Serializes the header and the body, in that order, as a two-element JSON array; the raw
     * Collection lets Gson write the two different types side by side.
     */
    String makeRequestData() {
        Collection mCollection = new ArrayList();
        mCollection.add(makeRequestHead());
        mCollection.add(makeRequestBody());
        return new Gson().toJson(mCollection);
    }

    com.zenronia.byz.model.RequestHeader makeRequestHead() {
        com.zenronia.byz.model.RequestHeader head = new com.zenronia.byz.model.RequestHeader();
        head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
        head.reqCode = "101";
        head.reqTime = "";
        head.tokenId = "";
        head.transactionId = "";
        return head;
    }

    PigFarmBean makeRequestBody() {
        PigFarmBean pigfarmBean = new PigFarmBean();
        // The body carries only the farm key taken from the application object.
        pigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext()).getPk_pigfarm());
        return pigfarmBean;
    }

    /**
     * Shows a toast and returns false when there is no connection; searchBthno then sends nothing.
     */
    boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    void searchBthno() {
        if (!isOnLine()) {
            return;
        }
        // Shown only after the online check passes, so an offline call leaves no progress dialog
        // and sends no request.
        showProgress();
        String url = "http://app.farm.example:9999/control//batch/selectAllBatch";
        NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(), rspListener, errorListener, ctx);
    }

    /**
     * Listener fields are initialized as soon as super returns, before the constructor body calls
     * searchBthno, so the request gets non-null listeners.
     */
    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            // A null response only stops the progress; the dialog is neither shown nor dismissed.
            if (response != null) {
                JSONArray array = null;
                JSONObject headOjb = null;
                System.out.println("String str=" + response.toString());
                try {
                    // If reparsing throws, headOjb stays null and the no-data branch below
                    // dismisses the dialog.
                    array = new JSONArray(response.toString());
                    headOjb = array.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (headOjb == null) {
                    dismiss();
                    ToastUtil.showToast(ctx, "查无数据");
                    return;
                }

                ResponceHeader responceHeader = new Gson().fromJson(headOjb.toString(), ResponceHeader.class);
                if (responceHeader.getRspCode().equals("0000")) {
                    // optJSONObject returns null when element 1 is missing or is not an object,
                    // and handleSearchBthno then does nothing.
                    JSONObject obJsonObject = array.optJSONObject(1);
                    handleSearchBthno(obJsonObject);
                } else {
                    dismiss();
                    ToastUtil.showToast(ctx, "查无数据");
                }
            }

        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            // Error reporting is left to HandleResponse; the dialog itself is neither shown nor
            // dismissed here.
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    /**
     * Parses the payload into BthnoListRsp. For a list of three batches, BTHNO_LIST becomes that
     * list, the adapter shows three rows, and tapping position 2 picks the third batch. An empty
     * list dismisses with a toast instead.
     */
    void handleSearchBthno(JSONObject obj) {
        if (obj != null) {
            BthnoListRsp temp = new Gson().fromJson(obj.toString(), BthnoListRsp.class);
            if (temp.list.size() > 0) {
                CommonConfigs.BTHNO_LIST = temp.list;
                adapter.addDatas(CommonConfigs.BTHNO_LIST, true);
                showDialog();
            } else {
                dismiss();
                ToastUtil.showToast(ctx, "暂无批次");
            }
        }
    }

    /**
     * On LOAD_BTHNO_MSG it reloads the adapter from the shared BTHNO_LIST.
     */
    private android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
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

    @Override
    public BaseDialog getDialog() {
        return this;
    }
}
