/*
 * Fetches pigpen growth-stage entries from a remote service and lets the user pick one into an
 * EditText. The constructor wires the list and its click handler, then calls searchGrowthStage,
 * which checks connectivity, shows a loading ProgressDialog and posts a JSON array made of a
 * RequestHeader and an empty PigFarmBean. rspListener treats element 0 as the header. When its
 * code is "0000", it passes element 1 to handleSearchGrowthStage, which stores the parsed list in
 * the static CommonConfigs.PIGPEN_LIST, fills the adapter and shows the dialog. Clicks read from
 * that shared list, so it must match the adapter's rows.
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
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.MianYiInterface;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;
import com.zenronia.byz.model.PigFarmBean;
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

public class SiWei_PigpenDialog extends BaseDialog{
    ListView listView;
    BaseDataAdapter adapter;
    List<BaseDataInfo> list=new ArrayList<>();
    /**
     * Message code matched in handler below; a message with this code reloads the adapter from
     * CommonConfigs.PIGPEN_LIST.
     */
    final int LOAD_GROWTH_STAGE_MSG=0;
    //进度条
    ProgressDialog progressDialog;
    /**
     * Context used for toasts, the progress dialog, resources and the MyApplication lookup.
     */
    Context ctx;

    public SiWei_PigpenDialog(Context context, int theme, EditText editText, BaseDataInfo baseDataInfos, final MianYiInterface callback) {
        super(context, theme,editText,baseDataInfos);
        mContext=context;
        ctx=context;
        listView=(ListView) findViewById(R.id.listview);
        adapter=new BaseDataAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the shared CommonConfigs.PIGPEN_LIST, which
                // handleSearchGrowthStage also gave to the adapter, so rows line up as long as
                // nothing else reassigns that list.
                BaseDataInfo baseDataInfo= CommonConfigs.PIGPEN_LIST.get(position);
                editText.setText(baseDataInfo.getNAME());
                // The code is also kept as the EditText's tag, so a caller can read the chosen id
                // without parsing the displayed text.
                editText.setTag(baseDataInfo.getCODE());
                baseDataInfos.setName(baseDataInfo.getNAME());
                baseDataInfos.setId(baseDataInfo.getCODE());
                // The callback is optional. When given, it receives the updated BaseDataInfo
                // before the dialog closes.
                if(callback != null){
                    callback.changeType(baseDataInfos);
                }
                dismiss();;
            }
        });
        // The request starts from the constructor, so the dialog only becomes visible later, once
        // a non-empty list arrives.
        searchGrowthStage();
    }

    /**
     * 显示loading条
     */
    private void showProgress() {
        // ProgressDialog.show creates and displays the dialog in one call; the reference is kept
        // so stopProgress can cancel it.
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(
                R.string.loading));
    }

    /**
     * 取消进度条
     */
    private void stopProgress() {
        // Called first in both network listeners, which can only run after searchGrowthStage has
        // called showProgress.
        progressDialog.cancel();
    }

    //生成请求body
    String makeRequestData(){
        // Serializes to a two-element JSON array, header first and body second, the same layout
        // rspListener expects in the reply.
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
        // No fields are set, so the body carries only PigFarmBean's default values.
        PigFarmBean pigfarmBean = new PigFarmBean();
        return pigfarmBean;
    }

    /**
     * Returns false after a toast saying the network is not connected when NetworkUtil reports no
     * connection.
     */
    boolean isOnLine(){
        //判断网络是否连接
        if(!NetworkUtil.checkNetConn(ctx)){
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    //查询圈舍/////////////////////////////////////
    void searchGrowthStage(){
        // When offline, no progress dialog is shown and no request is sent, so this dialog is
        // never displayed.
        if(!isOnLine()){
            return;
        }
        showProgress();
        // 请求接口，获取list
        NetRequestUtil.makeJSONArrayHttpRequest(
                "http://api.pigfarm.example:9999/control//developPigpen/searchgrowthstage",
                makeRequestData(), rspListener, errorListener, ctx);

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
                    // The array is rebuilt from its string form. Element 0 is read as the response
                    // header.
                    jsonArray =  new JSONArray(response.toString());
                    headJsonObject=jsonArray.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader responceHeader=new Gson().fromJson(headJsonObject.toString(),ResponceHeader.class);
                // Only the code "0000" leads on to the body at index 1. Any other code ends here
                // with no message to the user.
                if(responceHeader.getRspCode().equals("0000")){
                    JSONObject bodyJsonObject=jsonArray.optJSONObject(1);
                    handleSearchGrowthStage(bodyJsonObject);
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
    void handleSearchGrowthStage(JSONObject bodyJsonObject){
        if(bodyJsonObject!=null){
            // The body is expected to hold a "data" array. It is turned back into a string and
            // parsed by Gson, using a TypeToken so the generic ArrayList<BaseDataInfo> type
            // survives erasure.
            JSONArray json= bodyJsonObject.optJSONArray("data");
            String dataStr=json.toString();
            list=new Gson().fromJson(dataStr,new TypeToken<ArrayList<BaseDataInfo>>() {}.getType());
            // A non-empty list replaces the shared static list, refreshes the adapter and shows
            // the dialog. An empty one shows a toast saying no growth stages have been added and
            // dismisses the dialog.
            if(list.size()>0){
                CommonConfigs.PIGPEN_LIST=list;
                adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
                showDialog();
            }else{
                ToastUtil.showToast(ctx, "您没有添加饲喂调查-生长阶段!");
                dismiss();
            }
        }
    }
    //查询圈舍/////////////////////////////////////

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_GROWTH_STAGE_MSG:
                    adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
                    break;
            }
        }
    };

    /**
     * Pairs BaseDatas.breedIdArray with breedNameArray by index, so breedNameArray must be at
     * least as long as breedIdArray.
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
