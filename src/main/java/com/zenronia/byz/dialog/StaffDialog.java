/*
 * Lets the user pick a staff member into an EditText, loading the list from the local database in
 * offline mode or from the SelectPer service otherwise. The constructor wires the list and click
 * handler, creates a BYZ_DIALOG_OP over DBManager, then calls searchStaff. Both paths end in
 * handleSearchStaff, which parses a JSON object into StaffListRsp. A non-empty list replaces
 * CommonConfigs.STAFF_LIST, fills the adapter and shows the dialog; an empty one shows a toast and
 * dismisses. Clicks index that shared static list, so it must match the adapter's rows.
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
import com.zenronia.byz.model.BaseDatas;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.StaffListRsp;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffDialog extends BaseDialog{
    ListView listView;
    BaseDataAdapter adapter;

    /**
     * Message code that handler reacts to by reloading the adapter from CommonConfigs.STAFF_LIST.
     */
    final int LOAD_STAFF_MSG=0;

    //进度条
    ProgressDialog progressDialog;
    Context ctx;

    public StaffDialog(Context context, int theme, EditText editText, BaseDataInfo baseDataInfos) {
        super(context, theme,editText,baseDataInfos);
        mContext=context;
        ctx=context;
        listView=(ListView) findViewById(R.id.listview);
        adapter=new BaseDataAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the shared CommonConfigs.STAFF_LIST, the same list
                // handleSearchStaff gave to the adapter.
                BaseDataInfo baseDataInfo= CommonConfigs.STAFF_LIST.get(position);
                editText.setText(baseDataInfo.getName());
                // The id is stored both as the EditText's tag and in the passed BaseDataInfo, so
                // callers can read it from either.
                editText.setTag(baseDataInfo.getId());
                baseDataInfos.setName(baseDataInfo.getName());
                baseDataInfos.setId(baseDataInfo.getId());
                dismiss();;
            }
        });
        // op must be created before searchStaff runs, because the offline branch uses it straight
        // away.
        op=new BYZ_DIALOG_OP(DBManager.getInstance());
        searchStaff();
    }

    /**
     * 显示loading条
     */
    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(
                R.string.loading));
    }

    /**
     * 取消进度条
     */
    private void stopProgress() {
        // The null check matters here: the offline branch never calls showProgress, but its
        // callbacks still call stopProgress, so progressDialog may not exist yet.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    //生成请求body
    String makeRequestData(){
        // Same two-element [header, body] JSON array layout that rspListener expects in the reply.
        Collection<Object> responseList = new ArrayList<>();
        responseList.add(makeRequestHead());
        responseList.add(makeRequestBody());
        String list = new Gson().toJson(responseList);
        return list;
    }

    RequestHeader makeRequestHead(){
        RequestHeader requestHeader=new RequestHeader();
        requestHeader.imei=((MyApplication)(ctx.getApplicationContext())).getImei();
        requestHeader.reqCode="101";
        requestHeader.reqTime="";
        requestHeader.tokenId="";
        requestHeader.transactionId="";
        return requestHeader;
    }


    PigFarmBean makeRequestBody(){
        PigFarmBean pigfarmBean = new PigFarmBean();
        // The offline query and the network request both use this body, which carries the
        // application's pk_pigfarm value.
        pigfarmBean.setPk_pigfarm(((MyApplication)(ctx.getApplicationContext())).getPk_pigfarm());
        return pigfarmBean;
    }
    /**
     * Database helper created in the constructor and used only by the offline branch of
     * searchStaff.
     */
    private BYZ_DIALOG_OP op;
    //判断没有网络连接
    boolean isOnLine(){
        //判断网络是否连接
        if(!NetworkUtil.checkNetConn(ctx)){
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    void searchStaff(){
        /*******************离线*******************/
        if(MyApplication.getInstance().isOffline()){
            op.setSqlQueryListen(new SqlQueryService() {
                @Override
                public void SqlQuerySucess(String reponse) {
                    stopProgress();
                    try {
                        // The local result is parsed straight into the body object, with no header
                        // step. A JSONException is only printed, and the dialog then stays hidden.
                        JSONObject jsonObject=new JSONObject(reponse);
                        handleSearchStaff(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void SqlQueryFail(String message) {
                    stopProgress();
                    ToastUtil.showToast(ctx, message);
                }
            });
            op.selectStaff(makeRequestBody());
        } else{
        // Online path: with no connection, a toast is shown and the method returns before any
        // progress dialog or request.
        if (!isOnLine()) {
            return;
        }
        showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest(
                "http://api.pigfarm.example:9999/control/SelectPer",
                makeRequestData(), rspListener, errorListener, ctx);
        }
    }
    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

        @Override
        public void onResponse(JSONArray  response) {
            stopProgress();
            if (null != response) {
                System.out.println("String str=" + response.toString());
                //返回json在这里解析
                JSONArray jsonArray=null;
                JSONObject headJsonObject=null;
                try {
                    jsonArray =  new JSONArray(response.toString());
                    headJsonObject=jsonArray.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader responceHeader=new Gson().fromJson(headJsonObject.toString(),ResponceHeader.class);
                // Only the header code "0000" leads on to the body at index 1. Other codes end
                // silently.
                if(responceHeader.getRspCode().equals("0000")){
                    JSONObject bodyJsonObject=jsonArray.optJSONObject(1);
                    handleSearchStaff(bodyJsonObject);
                }
            }
        }
    };
    // 错误处理
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }

    };
    void handleSearchStaff(JSONObject bodyJsonObject){
        if(bodyJsonObject!=null){
            // Gson maps the whole body onto StaffListRsp, and its list field holds the staff rows.
            StaffListRsp listRsp=new Gson().fromJson(bodyJsonObject.toString(),StaffListRsp.class);
            if(listRsp.list.size()>0){
                CommonConfigs.STAFF_LIST=listRsp.list;
                adapter.addDatas(CommonConfigs.STAFF_LIST, true);

                showDialog();
            }else{
                // Toast telling the user no managers have been added and pointing them to Settings
                // -> Add user.
                ToastUtil.showToast(ctx, "您没有添加管理人员,请到设置->添加用户界面添加!");
                dismiss();
            }
        }
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_STAFF_MSG:
                    adapter.addDatas(CommonConfigs.STAFF_LIST, true);
                    break;
            }
        }
    };

    /**
     * Pairs BaseDatas.breedIdArray with breedNameArray by index, so the name array must be at
     * least as long as the id array.
     */
    List<BaseDataInfo> getData(){
        List<BaseDataInfo> baseDataInfos=new ArrayList<BaseDataInfo>();
        for(int i=0;i<BaseDatas.breedIdArray.length;i++){
            BaseDataInfo baseDataInfo=new BaseDataInfo();
            baseDataInfo.setId(BaseDatas.breedIdArray[i]);
            baseDataInfo.setName(BaseDatas.breedNameArray[i]);
            baseDataInfos.add(baseDataInfo);
        }
        return baseDataInfos;
    }
    @Override
    public BaseDialog getDialog() {
        return this;
    }
}
