/*
 * Lets the user pick a farrowing batch for a pig pen, then writes the choice into a text field and
 * into a BthnoBean the caller passed in. The constructor wires up the list and starts loading at
 * once. In offline mode the batches come from a local database query through BYZ_DIALOG_OP.
 * Online, the dialog posts a two-element JSON array of header and body and reads a header/body
 * array back. Both paths end in handleSearchBthno, which stores the batches in the static
 * CommonConfigs.BTHNO_LIST, fills the adapter from it and shows the dialog. A progress dialog
 * spans each load, and every load callback cancels it before handling the result.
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
import com.zenronia.byz.adapter.BthnoAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_DIALOG_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BthnoBean;
import com.zenronia.byz.model.BthnoListRsp;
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
 * 批次选择dialog
 */
public class FarrowBthnoDialog extends BaseDialog {
    ListView listView;
    BthnoAdapter adapter;
    Context ctx;
    ProgressDialog progressDialog;
    final int LOAD_BTHNO_MSG = 0;
    private Handler handler;
    /**
     * Pen key the caller supplies; makeRequestBody sends it as the region field (setPk_regnm) of
     * the request body.
     */
    String pk_pigPen;

    /**
     * baseDataInfos is updated in place when an item is chosen, so the caller reads bthno and
     * pkYzPdBatch from that same object after the dialog closes.
     */
    public FarrowBthnoDialog(Context context, int theme, final EditText editText, final BthnoBean baseDataInfos, String pk_pigPen) {
        super(context, theme, editText, baseDataInfos,pk_pigPen);
        mContext = context;
        ctx = context;
        this.pk_pigPen = pk_pigPen;
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BthnoAdapter(context);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The click position indexes the shared static CommonConfigs.BTHNO_LIST, not the
                // adapter. This only matches because handleSearchBthno stores the list there
                // before handing the same list to the adapter.
                BthnoBean baseDataInfo = CommonConfigs.BTHNO_LIST.get(position);
                // The label joins batch number and name when the name is non-empty, e.g. bthno
                // "B01" with cname "East" shows "B01 East"; a null or empty name shows just "B01".
                if (baseDataInfo.cname != null&&!baseDataInfo.cname.equals(""))
                    editText.setText(baseDataInfo.bthno+ " " + baseDataInfo.cname);
                else
                editText.setText(baseDataInfo.bthno);
                // The tag holds the bare batch number in both label cases, so code reading the tag
                // does not have to parse the label.
                editText.setTag(baseDataInfo.bthno);
                baseDataInfos.bthno = baseDataInfo.bthno;
                baseDataInfos.pkYzPdBatch = baseDataInfo.pkYzPdBatch;
                dismiss();
            }
        });

        // Message LOAD_BTHNO_MSG refills the adapter from the shared batch list, replacing its
        // contents.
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
        // Loading starts in the constructor. The dialog itself is shown only once a non-empty list
        // arrives, in handleSearchBthno.
        searchBthno();
    }


    //等待Dialog显示
    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    /**
     * Must follow showProgress; progressDialog stays null until the first showProgress call, and
     * only the most recently shown progress dialog is cancelled.
     */
    private void stopProgress() {
        progressDialog.cancel();
    }

    /**
     * 封装获取批次列表的请求JSON字符串
     */
    String makeRequestData() {
        // Gson serializes the collection as a JSON array in insertion order: header first, then
        // body. The response listener expects the same layout back, with the header at index 0 and
        // the body at index 1.
        Collection<Object> collection = new ArrayList<Object>();

        collection.add(makeRequestHead());
        collection.add(makeRequestBody());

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
    PigFarmBean makeRequestBody() {
        PigFarmBean bodyInfo = new PigFarmBean();
        // The farm key comes from the application object and the pen key from the constructor
        // argument.
        bodyInfo.setPk_pigfarm(((MyApplication) ctx.getApplicationContext()).getPk_pigfarm());
        bodyInfo.setPk_regnm(pk_pigPen);
        return bodyInfo;
    }

    boolean isOnLine() {
        // Warns when offline; the caller then sends no request.
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * 获取批次列表，离线时查询本地数据库
     */
    void searchBthno() {
        // The path is chosen by the application's offline flag, not by current connectivity, so
        // offline mode queries the database even when a network is present.
        if (MyApplication.getInstance().isOffline()) {
            showProgress();
            BYZ_DIALOG_OP mDialogOP = new BYZ_DIALOG_OP(DBManager.getInstance());
            mDialogOP.setSqlQueryListen(new SqlQueryService() {
                public void SqlQuerySucess(String response) {
                    stopProgress();
                    JSONObject bodyJsonObject = null;
                    try {
                        // The query result is parsed as the body object, the same input the
                        // network path passes to handleSearchBthno. A JSONException is only
                        // printed: progress is already stopped and the dialog is never shown.
                        bodyJsonObject = new JSONObject(response);
                        handleSearchBthno(bodyJsonObject);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                public void SqlQueryFail(String error) {
                    stopProgress();
                    ToastUtil.showToast(ctx, error);
                }
            });
            mDialogOP.selectFarrowBatch(makeRequestBody());
        } else {
            // The connectivity check runs before showProgress, so a failed check leaves no
            // progress dialog running.
            if (!isOnLine()) {
                return;
            }
            showProgress();
            String url = "http://api.example:9999/control/pdBatch";
            NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(), rspListener, errorListener, ctx);
        }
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

                // Only rspCode "0000" counts as success; any other code dismisses the dialog and
                // shows a "no data" toast.
                if (rspStatus.equals("0000")) {  // 从返回头中获取到数据正常
                    // optJSONObject returns null when index 1 is missing or not an object, and
                    // handleSearchBthno then does nothing, so the dialog is neither shown nor
                    // dismissed.
                    JSONObject bodyJsonObject = s.optJSONObject(1);
                    handleSearchBthno(bodyJsonObject);
                } else { // 返回数据异常

                    dismiss();
                    ToastUtil.showToast(ctx, "查无数据");
                }
            }
        }
    };

    /**
     * On a network error the progress dialog is stopped and the dialog dismissed, and
     * HandleResponse reports the error to the user.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            dismiss();
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    void handleSearchBthno(JSONObject bodyJsonObject) {
        // A null body is ignored completely.
        if (bodyJsonObject != null) {
            Gson gson = new Gson();
            BthnoListRsp staffListRsp = gson.fromJson(bodyJsonObject.toString(), BthnoListRsp.class);

            // An empty list dismisses the dialog with a "no batches" toast and does not overwrite
            // CommonConfigs.BTHNO_LIST, so the static list keeps its previous contents.
            if (staffListRsp.list.size() > 0) {
                CommonConfigs.BTHNO_LIST = staffListRsp.list;
                adapter.addDatas(CommonConfigs.BTHNO_LIST, true);
                showDialog();
            } else {
                dismiss();
                ToastUtil.showToast(ctx, "暂无批次");
            }
        }
    }

    /**
     * BaseDialog callers get this concrete dialog through getDialog.
     */
    @Override
    public BaseDialog getDialog() {
        return this;
    }
}
