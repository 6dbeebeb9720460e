/*
 * Fetches the batches for the current farm and category from the server, lists them, and writes
 * the tapped batch back to the caller. The constructor wires the list and its click handler, then
 * calls searchBthno. searchBthno posts a two-element JSON array (header, then body). rspListener
 * reads element 0 as the header and, on success, hands element 1 to handleSearchBthno, which
 * stores otList in the static CommonConfigs.BTHNO_LIST1, loads the adapter and calls showDialog.
 * The click handler reads that same static list, and it casts the context to
 * TransferGroupAddActivity, so the dialog must be opened from that activity.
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
import com.zenronia.byz.activity.TransferGroupAddActivity;
import com.zenronia.byz.adapter.ZqBthnoAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TurngroupBean;
import com.zenronia.byz.model.ZqBthnoBean;
import com.zenronia.byz.model.ZqBthnoListRsp;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CLassName:ZqBthno1Dialog
 * 描述:转群转出批次选择对话框
 */
public class ZqBthno1Dialog extends BaseDialog {
    /**
     * Same context as mContext; used for the progress dialog, toasts, the application object and
     * the cast to TransferGroupAddActivity on click.
     */
    Context ctx;
    /**
     * Sent as pk_categories in the request body, so it decides which category's batches the server
     * returns.
     */
    String mzqType;
    ListView listView;
    ProgressDialog progressDialog;
    ZqBthnoAdapter adapter;
    final int LOAD_BTHNO_MSG = 0;

    public ZqBthno1Dialog(Context context, int themeResId, final EditText editText,
                          final ZqBthnoBean zqBthnoBean, String zqType) {
        super(context, themeResId,editText,zqBthnoBean,zqType);
        mContext=context;
        ctx= context;
        this.mzqType=zqType;

        listView= (ListView) findViewById(R.id.listview);
        adapter=new ZqBthnoAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the static BTHNO_LIST1, not the adapter. This works
                // only because handleSearchBthno loads that same list into the adapter, so rows
                // and list entries line up one to one.
                ZqBthnoBean baseDataInfo = CommonConfigs.BTHNO_LIST1.get(position);
                editText.setText(baseDataInfo.otbth);

                // Writes into the bean passed in by the caller, so the caller sees the chosen
                // batch after the dialog closes. The EditText shows otbth and its tag carries
                // pk_otbth.
                zqBthnoBean.otbth = baseDataInfo.otbth;
                zqBthnoBean.pk_otbth = baseDataInfo.pk_otbth;

                editText.setTag(baseDataInfo.pk_otbth);

                // Count, pen key and name also go to the bean and, below, to setOutBatch on the
                // activity's fragment view holder.
                zqBthnoBean.setIncnt(baseDataInfo.getIncnt());
                zqBthnoBean.setPkPigpen(baseDataInfo.getPkPigpen());
                zqBthnoBean.setCname(baseDataInfo.getCname());

                //更新数据
                ((TransferGroupAddActivity) ctx).fragment.viewHold.setOutBatch(baseDataInfo
                        .getIncnt(),baseDataInfo.getPkPigpen(),baseDataInfo.getCname());

                dismiss();
            }
        });
        //请求批次列表数据
        searchBthno();
    }

    @Override
    public BaseDialog getDialog() {
        return this;
    }

    /**
     * 描	述:显示PD
    */
    private void showProgress() {
        // Stores the dialog that ProgressDialog.show returns so stopProgress can cancel it. Both
        // callbacks run only after searchBthno has called this.
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    /**
     * 描	述: 隐藏PD
    */
    private void stopProgress() {
        progressDialog.cancel();
    }

    /**
     * 描    述：组装请求所需的json数据
     * @return
     */
    String makeRequestData(){

        // Order matters: the header goes first and the body second, which mirrors how the response
        // is read (index 0 header, index 1 body).
        Collection datas=new ArrayList();
        datas.add(makeRequestHead());
        datas.add(makeRequestBody());

        Gson gson=new Gson();
        String json=gson.toJson(datas);
        return json;
    }

    /**
     * 描    述：组装json数据中的请求头
     * @return
     */
    RequestHeader makeRequestHead(){
        RequestHeader header=new RequestHeader();
        // The device identifier comes from the application object, which must be a MyApplication.
        header.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
        header.reqCode = "101";

        //TODO 请求时间
        header.reqTime = "";

        //TODO token值
        header.tokenId = "";
        header.transactionId = "";
        return header;
    }

    /**
     * 描    述：组装json数据中的请求体
     * @return
     */
    TurngroupBean makeRequestBody(){
        TurngroupBean body=new TurngroupBean();
        // Farm key from the application plus mzqType as the category form the query.
        body.setPk_pigfarm(((MyApplication)ctx.getApplicationContext()).getPk_pigfarm());
        body.setPk_categories(mzqType);
        return body;
    }

    /**
     * 描    述：如果网络不通，给出提示信息
     */
    boolean isOnLine(){
        // When there is no connection it shows a toast and returns false; searchBthno then sends
        // nothing and the list stays empty.
        if(!NetworkUtil.checkNetConn(ctx)){
            ToastUtil.showToast(ctx,"网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * 描    述：请求批次列表
     *
     */
    void searchBthno(){
        if (!isOnLine()) {
            return;
        }
        showProgress();
        String url="http://api.example:9999/control/TurngrouptypeServlet";
        String data=makeRequestData();
        NetRequestUtil.makeJSONArrayHttpRequest(url, data, rspListener, errorListener, ctx);
    }

    //数据请求的响应监听
    private Response.Listener<JSONArray> rspListener=new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            // The progress dialog is cancelled before the response is parsed, so it closes
            // whatever the content.
            stopProgress();

            if(response!=null) {

                String str=response.toString();
                System.out.println("String str="+str);

                JSONArray jsonArray=null;
                JSONObject headJsonObject=null;
                try {
                    jsonArray=new JSONArray(response.toString());
                    headJsonObject=jsonArray.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Gson gson=new Gson();
                ResponceHeader responceHeader=gson.fromJson(headJsonObject.toString(),ResponceHeader.class);
                // Only the code "0000" leads to the body being parsed; any other code leaves the
                // dialog as it is without a message.
                if(responceHeader.getRspCode().equals("0000")){
                    JSONObject bodyJsonObject=jsonArray.optJSONObject(1);
                    handleSearchBthno(bodyJsonObject);
                }
            }
        }
    };

    //描	述:请求错误的响应监听
    private Response.ErrorListener errorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // On a network error it closes both the progress dialog and this dialog, then passes
            // the error to HandleResponse.
            stopProgress();
            dismiss();
            HandleResponse.handleErroResponse(error,ctx);
        }
    };

    /**
     * 描    述：请求回来的json数据解析处理
     * @param bodyJsonObject
     */
    void handleSearchBthno(JSONObject bodyJsonObject){
        if(bodyJsonObject!=null){
            Gson gson=new Gson();
            ZqBthnoListRsp listRsp=gson.fromJson(bodyJsonObject.toString(),ZqBthnoListRsp.class);
            // A non-empty otList replaces the shared list, fills the adapter and shows the dialog.
            // An empty list shows a toast asking the user to create a batch and closes the dialog
            // instead.
            if(listRsp.otList.size()>0){
                CommonConfigs.BTHNO_LIST1=listRsp.otList;
                adapter.addDatas(CommonConfigs.BTHNO_LIST1,true);
                showDialog();
            }
            else{
                ToastUtil.showToast(ctx,"请创建批次!");
                dismiss();
            }
        }
    }



    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case LOAD_BTHNO_MSG:
                    adapter.addDatas(CommonConfigs.BTHNO_LIST1,true);
                    break;
            }
        }
    };

}
