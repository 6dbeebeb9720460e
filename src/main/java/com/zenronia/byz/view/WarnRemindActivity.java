/*
 * Fetches a list of named counts for the farm key in CommonConfigs.PK_PIG_FARM and shows it,
 * opening a detail screen when a row is tapped. onCreate calls initView, which wires the views and
 * the row listener and then calls search. search checks the network, shows a progress dialog and
 * runs warnRemind.search on a worker thread. The worker posts the response to the main-thread
 * handler, which parses it in handlerSearch and then hides the dialog. A tapped row with a
 * non-empty pk starts WarnRemindDetail with "id" and "name" extras.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.WarnRemindAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: 	   WarnRemindActivity.java
 * @Description:   预敬 提醒
 */
public class WarnRemindActivity extends Activity implements View.OnClickListener{
    TextView titleTV;
    ImageView leftmeunIV, backIV;
    private ListView listView;
    private WarnRemindAdapter adapter;
    IWarnRemind warnRemind;
    /**
     * Rebuilt from each successful response and handed to the adapter, so the row listener uses a
     * list position directly as an index into it.
     */
    List<AccountAnalysisBean> items;
    ProgressDialog progressDialog;

    /**
     * Code 1 carries the raw response in msg.obj, and the handler parses it. Code 2 carries
     * nothing and only shows a failure toast.
     */
    final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warn_remind_show);
        initView();
    }

    public void initView(){
        findViewById(R.id.backIV).setOnClickListener(this);
        leftmeunIV = (ImageView)findViewById(R.id.leftmeunIV);
        titleTV = (TextView)findViewById(R.id.titleTV);
        listView=(MyListView)findViewById(R.id.listview);
        adapter= new WarnRemindAdapter(this,R.layout.bjtx_list_item);
        listView.setAdapter(adapter);
        listView.setEnabled(true);
        warnRemind = new WarnRemind();
        titleTV.setText("可上市数");
        leftmeunIV.setVisibility(View.GONE);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountAnalysisBean item = items.get(position);                
                // optString gives "" for a missing "pk", so a row without a key shows a toast
                // instead of opening a detail screen that would have no id to query.
                if (!item.getIdSring().isEmpty()) {
                    jumpToDetailUI(item.getIdSring(), item.getNameString());
                } else {
                    Toast.makeText(WarnRemindActivity.this, "服务端异常，未获取到主键", Toast.LENGTH_SHORT).show();
                }
            }
        });
        search();
    }
    public void search(){
       if(check()){
           showSearchLoadingDialog();
           // The blocking model call runs off the main thread. The handler brings the result back
           // to the main thread for parsing and view updates. A null result is still posted with
           // code 1, and handlerSearch turns it into a failure message.
           new Thread(new Runnable() {
               
               @Override
               public void run() {
                   JSONObject result=warnRemind.search(CommonConfigs.PK_PIG_FARM);
                   Message msg=handler.obtainMessage();
                   msg.obj=result;
                   msg.what=MSG_SEARCH_SUCCESS;
                   handler.sendMessage(msg);                    
               }
           }).start();
        
       }
    }
    /**
     * 网络验证判断
     * @Method isOnLine
     * @return
     */
    public boolean isOnLine(){
        if(!NetworkUtil.checkNetConn(this)){
            ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }
    
    
    /**
     * A false result means no dialog is shown and no worker thread is started; isOnLine has
     * already shown the toast.
     */
    boolean check(){
        if(!isOnLine()){
            return false;
        }
        return true;
    }
    /**
     * Expects status "1" and a "result" string holding a JSON array: element 0 has rspCode and
     * rspDesc, and element 1 has "list", whose objects give pk, name and count. For example,
     * [{"rspCode":"0000","rspDesc":"ok"},{"list":[{"pk":"7","name":"A","count":"3"}]}] yields one
     * bean (id 7, name A, value 3) and a long "ok" toast.
     */
    void handlerSearch(JSONObject result){
        if(result!=null){
            if(result.optString("status").equals("1")){
               JSONArray jsonArray;
            try {
                // A missing or malformed "result", element 1 or "list" throws JSONException. That
                // is reported as a failed query.
                jsonArray = new JSONArray(result.optString("result"));
                if(jsonArray!=null){
                    JSONObject jsonObject=jsonArray.getJSONObject(0);
                    String success=jsonObject.optString("rspCode");
                    String rspDesc=jsonObject.optString("rspDesc");
                    // Any other rspCode shows rspDesc as a short toast and leaves the adapter and
                    // items unchanged.
                    if(success.equals("0000")){
                        jsonObject=jsonArray.getJSONObject(1);
                        jsonArray = jsonObject.getJSONArray("list");
                        if(jsonArray!=null){
                            items=new ArrayList<AccountAnalysisBean>();
                            for(int i=0;i<jsonArray.length();i++){
                                AccountAnalysisBean item=new AccountAnalysisBean();
                                jsonObject=jsonArray.getJSONObject(i);
                                item.setIdSring(jsonObject.optString("pk"));
                                item.setNameString(jsonObject.optString("name"));
                                item.setValueString(jsonObject.optString("count"));
                                items.add(item);
                            }
                            adapter.addDatas(items, true);
                        }                        
                        if (this!=null) {
                            ToastUtil.showToast(this, rspDesc, Toast.LENGTH_LONG);
                        }
                    }else{
                        if (this!=null) {
                            ToastUtil.showToast(this, rspDesc);
                        }
                    }
                }else{
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MSG_SEARCH_FAIL);
            }
            }else{
                // When status is not "1", the "result" field is treated as error text and shown as
                // it is.
                String errorDesc=result.optString("result");
                if (this!=null) {
                    ToastUtil.showToast(this, errorDesc);
                }
            }
        }else{
            // Failures are queued as a separate message, so the "查询失败!" toast appears after this
            // message has been handled.
            handler.sendEmptyMessage(MSG_SEARCH_FAIL);
        }
    }
    /**
     * Built during field initialization on the main thread, so the no-argument Handler binds to
     * the main Looper, and handleMessage runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_SEARCH_SUCCESS:
                handlerSearch((JSONObject)msg.obj);
                break;

            case MSG_SEARCH_FAIL:
                if (this!=null) {
                    ToastUtil.showToast(WarnRemindActivity.this, "查询失败!");
                }
                break;
            }
            // Runs after both codes, so the dialog closes whether the response parsed or not. A
            // queued failure message calls it a second time.
            hideSearchLoadingDialog();
        }
    };
    /**
     * The "id" and "name" keys must match what WarnRemindDetail.initView reads.
     */
    void jumpToDetailUI(String id, String name) {
        Intent intent = new Intent(WarnRemindActivity.this, WarnRemindDetail.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        startActivity(intent);
    }
    // 显示加载对话框
    void showSearchLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
    }
    // 隐藏加载对话框
    void hideSearchLoadingDialog() {
        // The null check covers a message arriving before any dialog exists. The isShowing check
        // makes the second call after a queued failure do nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
            
        }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backIV:
            this.finish();
            break;

        default:
            break;
        }
        
    }
}
