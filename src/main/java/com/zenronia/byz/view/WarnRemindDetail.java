/*
 * Shows the paged list of names for the entry whose "id" and "name" arrive as intent extras,
 * inside a PullDownView that supports pull-to-refresh and loading more. initView sets page 1 with
 * size 10, sets the load mode to the initial load and calls searchDetail. onRefresh resets to page
 * 1, and onMore advances the page. The worker thread uses the current mode as its message code.
 * The handler parses the response in handlerSearchDetail, which replaces rows or, in more mode,
 * appends them. It then tells PullDownView which operation finished and hides the dialog. pageInfo
 * and the static mode field are the state these calls share.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.WarnRemindDetailAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.fragment.PigStateFragment;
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
 * @ClassName: 	   WarnRemindDetail.java
 * @Description:    预敬 提醒
 *
 */
public class WarnRemindDetail extends Activity implements View.OnClickListener, PullDownView.OnPullDownListener{
    TextView titleTV;
    ImageView leftmeunIV, backIV;
    private PullDownView mPullDownView;
    private ListView listView;
    WarnRemindDetailAdapter adapter;
    IWarnRemind warnRemind;
    ProgressDialog progressDialog;
    /**
     * Passed to the model on each query. onRefresh and onMore change its currentPage, and a failed
     * parse during a more load moves it back one page.
     */
    PageInfo pageInfo;
    
    /**
     * Codes 3 to 5 sit above the mode values 0 to 2, which are also sent as message codes, so one
     * handler switch can tell them all apart.
     */
    final int MSG_SEARCH_SUCCESS = 3;
    final int MSG_SEARCH_FAIL = 4;
    final int MSG_SEARCH_DETIAL_SUCCESS=5;
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    private static final int WHAT_DID_MORE = 2;
    /**
     * Static, so the last mode set by initView, onRefresh or onMore is shared by every instance of this
     * activity. It picks both the message code and whether rows are appended.
     */
    private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;

    /**
     * currentPage and pageNum only seed PageInfo; later paging reads and writes
     * pageInfo.currentPage.
     */
    int currentPage=1,pageNum=10,flag=1;
    String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wran_remind_detail_show);
        initView();
    }

    public static PigStateFragment newInstance() {
        PigStateFragment frgment = new PigStateFragment();
        return frgment;
    }
    public void initView(){
        pageInfo=new PageInfo(pageNum, currentPage);
        // Setting the fields directly guarantees page 1 of size 10, whatever the constructor does
        // with its arguments.
        pageInfo.currentPage = 1;
        pageInfo.pageNum = 10;
        mPullDownView = (PullDownView)findViewById(R.id.pulldownview);
        mPullDownView.setOnPullDownListener(this);
        backIV = (ImageView)findViewById(R.id.backIV);
        leftmeunIV = (ImageView)findViewById(R.id.leftmeunIV);
        titleTV = (TextView)findViewById(R.id.titleTV);
        backIV.setOnClickListener(this);
        
        leftmeunIV.setVisibility(View.GONE);
        warnRemind = new WarnRemind();
        listView=mPullDownView.getListView();
        adapter= new WarnRemindDetailAdapter(this);
        listView.setAdapter(adapter);
        mPullDownView.enableAutoFetchMore(true, 1);
        // Kept in a field so that onRefresh and onMore can query the same entry again.
        id=getIntent().getStringExtra("id");
        String name=getIntent().getStringExtra("name");
        titleTV.setText(name);
        // The mode is static, so a refresh or more left by an earlier instance would otherwise
        // make the first load use the wrong notify call and append mode.
        WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
        searchDetail(id);
    }
    public boolean isOnLine(){
        if(!NetworkUtil.checkNetConn(this)){
            ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }
    boolean check(){
        if(!isOnLine()){
            return false;
        }
        return true;
    }
    public void searchDetail(final String id){
        if(check()){
             showSearchLoadingDialog();
        new Thread(new Runnable(){
            public void run(){
                JSONObject result=warnRemind.searchWarnRemindDetail(CommonConfigs.PK_PIG_FARM, id, pageInfo);
                Message msg=handler.obtainMessage();
                msg.obj=result;
                // The mode is read when the worker sends its message. The handler uses it to pick
                // the matching PullDownView notify call.
                msg.what=WHAT_LOAD_DATA_TYPE;
                handler.sendMessage(msg);
            }
        }).start();
        }
    }
    /**
     * Follows the same response layout as the list screen, but keeps only each element's "name".
     * For example, after onMore from page 1, currentPage is 2 and the names are appended. If
     * parsing throws, currentPage returns to 1, so the next onMore asks for page 2 again.
     */
    void handlerSearchDetail(JSONObject result){
        if(result!=null){
            if(result.optString("status").equals("1")){
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(result.optString("result"));
                
                if(jsonArray!=null){
                    JSONObject jsonObject=jsonArray.getJSONObject(0);
                    String success=jsonObject.optString("rspCode");
                    String rspDesc=jsonObject.optString("rspDesc");
                    if(success.equals("0000")){
                        jsonObject=jsonArray.getJSONObject(1);
                        jsonArray = jsonObject.getJSONArray("list");
                        if(jsonArray!=null){
                            List<String> list=new ArrayList<String>();
                            for(int i=0;i<jsonArray.length();i++){
                                jsonObject=jsonArray.getJSONObject(i);
                                list.add(jsonObject.optString("name"));
                            }
                            if(WHAT_LOAD_DATA_TYPE==WHAT_DID_MORE){
                                adapter.addDatas(list, false);
                            }else{
                                adapter.addDatas(list, true);
                            }
                            
                        }
                    }else {
                        if (this!=null) {
                            ToastUtil.showToast(this, rspDesc);
                        }
                    }
                }else{
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(WHAT_LOAD_DATA_TYPE==WHAT_DID_MORE){
                        pageInfo.currentPage -= 1;
                    }
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                }
            }else{
                String errorDesc=result.optString("result");
                    // A status other than "1" shows the "result" text, and the page number is not
                    // rolled back.
                    ToastUtil.showToast(this, errorDesc);
            }
           }else{
               handler.sendEmptyMessage(MSG_SEARCH_FAIL);                
           }
    }
    /**
     * Replaces the adapter contents with the given names, with no parsing and no paging.
     */
    void handlerSearch(List<String> items){
        adapter.addDatas(items, true);
    }
    void gotoShowUI(){
        flag=1;
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_SEARCH_SUCCESS:  
                break;
            case MSG_SEARCH_DETIAL_SUCCESS:
                handlerSearchDetail((JSONObject)msg.obj);
                break;
            case MSG_SEARCH_FAIL:
                    ToastUtil.showToast(WarnRemindDetail.this, "查询失败!");
                break;
            // The notify call runs even when parsing fails, because the failure toast comes in a
            // later, separate message. notifyDidLoad gets the adapter's current row count.
            case WHAT_DID_LOAD_DATA:
                handlerSearchDetail((JSONObject)msg.obj);
                adapter.notifyDataSetChanged();
                mPullDownView.notifyDidLoad(adapter.getCount());
                break;
            case WHAT_DID_REFRESH:
                handlerSearchDetail((JSONObject)msg.obj);
                adapter.notifyDataSetChanged();
                mPullDownView.notifyDidRefresh();
                break;
            case WHAT_DID_MORE:
                handlerSearchDetail((JSONObject)msg.obj);
                adapter.notifyDataSetChanged();
                mPullDownView.notifyDidMore();
                break;
            }
            // Runs after every message, so the dialog closes for all codes.
            hideSearchLoadingDialog();
        }
    };
    // 显示加载对话框
    void showSearchLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
    }
    // 隐藏加载对话框
    void hideSearchLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Collapses the pull header once any load or refresh has been handled, as long as the view
        // is shown.
        if (mPullDownView != null && mPullDownView.isShown()) {
            mPullDownView.setHeaderHeight(0);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onRefresh() {
        // The mode is set before the query, so the reply uses the refresh code, and page 1
        // replaces the existing rows.
        WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
        pageInfo.currentPage = 1;
        searchDetail(id);
    }
    
    @Override
    public void onMore() {
        WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
        // When offline, this ends PullDownView's more state at once and leaves the page unchanged;
        // check has already shown the toast.
        if(!check()){
            mPullDownView.notifyDidMore();
            return;
        }
        // Advanced before the query, so the worker requests the next page; handlerSearchDetail
        // undoes this only if parsing throws.
        pageInfo.currentPage +=1;
        searchDetail(id);        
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
