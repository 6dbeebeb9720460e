/*
 * Shows a paged, pull-to-refresh list of pig archive records and lets the user edit a record,
 * operate on it, delete it or open its boar history. The fragment inflates its layout and hands it
 * to the inner ViewHold, which holds the adapter, the two bottom dialogs, the paging counters and
 * the search and delete requests. onResume then starts a first-page search. When the app is
 * offline a search goes to a local database operation object, otherwise to a Volley JSON-array
 * request, and successful results from either path pass through handleRsp into the adapter. The
 * shared current_did_state tells mUIHandler which PullDownView completion call to make when a
 * search ends.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.BoarHistoryActivity;
import com.zenronia.byz.activity.PigarchivesBoarShowActivity;
import com.zenronia.byz.activity.PigarchivesSownShowActivity;
import com.zenronia.byz.adapter.PigArchivesAdapter;
import com.zenronia.byz.dialog.PigArchivesEditDialog;
import com.zenronia.byz.dialog.PigArchivesOperateDialog;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_ARCHIVESMANAGE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.ModeBean;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.PigArchivesListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 猪只档案列表页面的fragment
 */
public class PigArchivesShowFragment extends Fragment {
    /**
     * Built in onCreateView; onResume reads its paging fields and calls search, relying on the
     * lifecycle running onCreateView before onResume.
     */
    public ViewHold viewHold;
    /**
     * Archive number filter shared with ViewHold: first read from the host Intent's "cfarm" extra,
     * replaced by reRearch, and copied into every search body by makeSearchRequestBody.
     */
    String cfarm;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.produce_operate_show,container,false);
        // ViewHold's constructor does all setup at once: dialogs, the filter bean, the adapter and
        // the listeners.
        viewHold=new ViewHold(rootView);
        return rootView;
    }
    /**
     * Holds all list state and acts as the pull-down listener and the adapter's operate, edit and
     * boar-history delegate, so row actions and paging events all come back here.
     */
    public  class ViewHold implements PullDownView.OnPullDownListener, PigArchivesAdapter.MyOperateDelegate, PigArchivesAdapter.MyEditDelegate,PigArchivesAdapter.MyEditBoarHistory {
        PullDownView mPullDownView;
        ListView listView;
        /**
         * Captured when ViewHold is constructed inside onCreateView, when the fragment is already
         * attached, so getActivity() returns the host here.
         */
        Activity ctx= PigArchivesShowFragment.this.getActivity();
        /**
         * Passed as the second argument of makeSearchRequestBody; curentPage is the first.
         */
        int pageNum=10;
        PigArchivesOperateDialog pigArchivesOperateDialog;
        PigArchivesEditDialog pigArchivesEditDialog;
        public PigArchivesAdapter adapter;
        /**
         * Sent unchanged as cfarm_flg in every search body.
         */
        private String cfarm_flg = "1";

        public ViewHold(View container){
            initView(container);
        }
        void initView(View container){
            // Dialogs are created before the adapter, so they exist by the time any row callback
            // can open them.
            initDialog();

            // Both values come from the host Activity's Intent extras; a missing extra leaves the
            // field null.
            cfarm=PigArchivesShowFragment.this.getActivity().getIntent().getStringExtra("cfarm");
            String pk_prest= PigArchivesShowFragment.this.getActivity().getIntent().getStringExtra("pk_prest");
            // This single bean is the request body for every later search; makeSearchRequestBody
            // mutates it in place rather than building a new one.
            bean=new PigArchivesBean();
            bean.setCfarm(cfarm);
            bean.setPk_prest(pk_prest);
            mPullDownView = (PullDownView) container.findViewById(R.id.pulldownview);
            adapter=new PigArchivesAdapter(PigArchivesShowFragment.this.getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            // Rows in the adapter call back into operateItem, editsItem and BoarHistoryItem on
            // this object.
            adapter.setOperateDelegate(this);
            adapter.setEditDelegate(this);
            adapter.setEditBoarHistory(this);
        }
        void initDialog(){
            // Both dialogs get the same window setup: full screen width, content height, anchored
            // to the bottom, and closed by a touch outside.
            pigArchivesOperateDialog=new PigArchivesOperateDialog(PigArchivesShowFragment.this.getActivity(),R.style.myDialog);
            Window dialogWindow = pigArchivesOperateDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            pigArchivesOperateDialog.setCanceledOnTouchOutside(true);
            dialogWindow.setAttributes(lp);

            //弹出对话框：编辑
            pigArchivesEditDialog=new PigArchivesEditDialog(PigArchivesShowFragment.this.getActivity(),R.style.myDialog);
            Window dialogWindow1 = pigArchivesEditDialog.getWindow();
            WindowManager.LayoutParams lp1 = dialogWindow1.getAttributes();
            dialogWindow1.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialogWindow1.setGravity(Gravity.BOTTOM);
            pigArchivesEditDialog.setCanceledOnTouchOutside(true);
            dialogWindow1.setAttributes(lp1);
        }
        /**
         * Starts a plain load of whatever page curentPage holds, marking the state so the finish
         * is reported with notifyDidLoad.
         */
        public void initData(){
            current_did_state=WHAT_DID_LOAD_DATA;
            search(makeSearchRequestBody(curentPage,pageNum));
        }

        /**
         * Shows a warning and returns false when there is no network; the online search or
         * delete then sends nothing.
         */
        boolean isOnLine(){
            if(!NetworkUtil.checkNetConn(PigArchivesShowFragment.this.getActivity())){
                ToastUtil.showToast(PigArchivesShowFragment.this.getActivity(),"\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u672a\u951f\u65a4\u62f7\u951f\u65a4\u62f7,\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7!");
                return false;
            }
            return true;
        }

        private void onSearchFailed() {
            // A failed "load more" rolls the page back, so the next onMore asks for the same page
            // again: if page 3 fails, curentPage returns to 2 and the next pull requests 3.
            if (current_did_state == WHAT_DID_MORE) {
                curentPage--;
            }
            // Even on failure the pull-down view is told the current operation finished, so its
            // header or footer stops waiting.
            mUIHandler.sendEmptyMessage(current_did_state);
        }

        /**
         * Error path for online searches only; it hides the progress dialog, reports the Volley
         * error and then rolls back paging through onSearchFailed.
         */
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                onSearchFailed();
            }
        };
        void search(PigArchivesBean bean){
            // Offline mode reads archives from the local database; the listener below is set
            // before op.search so its callbacks can receive the result.
            if(MyApplication.getInstance().isOffline()) {
                BYZ_ARCHIVESMANAGE_OP op = new BYZ_ARCHIVESMANAGE_OP(DBManager.getInstance());
                op.setSqlQueryListen(new SqlQueryService() {
                    @Override
                    public void SqlQuerySucess(String reponse) {
                        stopProgress();
                        JSONObject jsonObject = null;      //为了用解析json里面的方法所以要转换数据格式
                        try {
                            jsonObject = new JSONObject(reponse);
                            handleRsp(jsonObject);
                            // The local result is a single JSON object holding the body directly,
                            // unlike the online reply, which is a header-and-body array.
                            mUIHandler.sendEmptyMessage(current_did_state);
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
                op.search(bean);
            }else{
                // With no network nothing is sent; onSearchFailed still ends the pull-down state
                // and undoes a page increment.
                if (!isOnLine()) {
                    onSearchFailed();
                    return;
                }
                // The body is a JSON array of request header and search bean; the reply goes to
                // searchRspListener or searchErrorListener.
                NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/SelectArchives",
                        makeSearchRequestData(bean), searchRspListener, searchErrorListener,ctx);
            }

        }
        /**
         * Changes the cfarm used by makeSearchRequestBody and runs a fresh load from page 1.
         */
        public void reRearch(String name){
            cfarm= name;
            curentPage=1;
            current_did_state=WHAT_DID_LOAD_DATA;
            // A boar host Activity hides its scrollview before the new search; setgonestate in
            // handleRsp may set it again from the reply.
            if(ctx instanceof PigarchivesBoarShowActivity) {
                PigarchivesBoarShowActivity pigarchivesShowActivity=(PigarchivesBoarShowActivity)PigArchivesShowFragment.this.getActivity();
                pigarchivesShowActivity.scrollview.setVisibility(View.GONE);
            }
            // The adapter is emptied at once so the old records are not shown while the new search
            // runs.
            adapter.pigArchives.clear();
            adapter.notifyDataSetChanged();
            search(makeSearchRequestBody(curentPage,pageNum));

        }
        void delete(PigArchivesBean bean){
            // The progress dialog is shown before the offline or network branch, so each exit
            // path, including the offline network check, has to call stopProgress.
            showProgress();
            // The current user id is written onto the record being deleted and sent with it.
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            if(MyApplication.getInstance().isOffline()) {
                BYZ_ARCHIVESMANAGE_OP op = new BYZ_ARCHIVESMANAGE_OP(DBManager.getInstance());
                op.setSqlQueryListen(new SqlQueryService() {
                    @Override
                    public void SqlQuerySucess(String reponse) {
                        stopProgress();
                        // Removes deleteItem, which removeItem set just before calling delete, so
                        // the removed row is the one the user confirmed.
                        adapter.pigArchives.remove(deleteItem);
                        adapter.notifyDataSetChanged();

                        Toast.makeText(ctx, reponse, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void SqlQueryFail(String message) {
                        stopProgress();
                        ToastUtil.showToast(PigArchivesShowFragment.this.getActivity(), message);
                    }
                });

                 op.deletePig(bean);
            }else{
                // The network check shows its own toast; only the progress dialog needs closing
                // here.
                if (!isOnLine()) {
                    stopProgress();
                    return;
                }
                NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/DeleteArchives",
                        makeDeleteRequestData(bean), deleteRspListener, errorListener,ctx);
            }
        }
        public void openOperateDialog(){
            if(!pigArchivesOperateDialog.isShowing()) {
                pigArchivesOperateDialog.show();
            }
        }
        public void openEditDialog(){
            if(!pigArchivesEditDialog.isShowing()) {
                pigArchivesEditDialog.show();
            }
        }
        /**
         * Replaced on each showProgress call; stopProgress cancels whichever dialog was shown
         * last, and does nothing if none has been shown.
         */
        ProgressDialog progressDialog;
        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }
        private void stopProgress() {
            if (progressDialog != null) progressDialog.cancel();
        }
        /**
         * 数据请求的监听器
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                JSONArray jsonArray = null;      //为了用解析json里面的方法所以要转换数据格式
                JSONObject headJsonObject = null;
                if(response != null) {
                    System.out.println("String str=" + response.toString());
                    try {
                        // The reply is a two-element array: index 0 is the header, index 1 is the
                        // body.
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);  //根据jsonObject来获取头部的信息
                    // Only the code "0000" makes the body reach handleRsp; any other code just
                    // shows the server's description, and the list keeps its rows.
                    if (responceHeader.getRspCode().equals("0000")) {
                        handleRsp(jsonArray.optJSONObject(1));  //http请求回来的json的bodobject
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                    //设置界面状态
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };
        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                JSONArray jsonArray = null;
                JSONObject headJsonObject=null;
                if(response != null) {
                    System.out.println("String str=" + response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if(responceHeader.getRspCode().equals("0000")){
                        // The server has confirmed the deletion, so the row is taken out locally
                        // instead of reloading the list.
                        adapter.pigArchives.remove(deleteItem);
                        adapter.notifyDataSetChanged();

                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //设置界面状态
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                // Only delete uses this listener (the search has its own); it reports
                // WHAT_DID_LOAD_DATA, so notifyDidLoad is the call made.
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };
        /**************************************上拉刷新，下来加载*************************************/
        int curentPage=1;
        //state 0初始加载，1下来刷新 2上拉刷新
        public int current_did_state=WHAT_DID_LOAD_DATA;
        /**
         * These values are both the paging state and the Message.what codes mUIHandler switches
         * on, so they must stay distinct.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;

        /**
         * Maps the finished operation to the matching PullDownView call; a code other than the
         * three listed is ignored.
         */
        private Handler mUIHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_DID_LOAD_DATA:
                        mPullDownView.notifyDidLoad();
                        break;
                    case WHAT_DID_REFRESH:
                        mPullDownView.notifyDidRefresh();
                        break;
                    case WHAT_DID_MORE:
                        mPullDownView.notifyDidMore();
                        break;
                }
            }
        };

        /**************************************数据请求request和respone******************************/
        String makeSearchRequestData(PigArchivesBean bean){
            // Gson writes the list as a JSON array, header first and search bean second, which is
            // the shape the server expects.
            Collection collection=new ArrayList(); //创建collection对象，传入集合参数以初始化该集合，将head和body放进集合中。
            collection.add(makeRequestHead());
            collection.add(bean);
            return new Gson().toJson(collection);
        }
        /**
         * Only the device IMEI is filled in; the other header fields are sent as empty strings.
         */
        RequestHeader makeRequestHead() {  //此处里面获取了设备号
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            requestHeader.reqCode="";
            requestHeader.reqTime="";
            requestHeader.tokenId="";
            requestHeader.transactionId="";
            return requestHeader;
        }
        /**
         * Shared between the search path and getSearchResult, which can replace it, so later
         * refresh and more requests reuse that replacement.
         */
        PigArchivesBean bean;
        PigArchivesBean makeSearchRequestBody(int curentPage,int pageNum){
            // Farm and user id are read from the application on every call, so changes there show
            // in the next request.
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            // curentPage is stored through setPage_size and pageNum (10) through setPage_num; for
            // page 2 the body carries page_size 2 and page_num 10.
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            bean.setCfarm(cfarm);
            bean.setCfarm_flg(cfarm_flg);
            return bean;
        }
        /**
         * Builds the same header-plus-bean array as a search, here with the record to delete as
         * the body.
         */
        String makeDeleteRequestData(PigArchivesBean bean){
            Collection collection=new ArrayList(); //创建collection对象，传入集合参数以初始化该集合，将head和body放进集合中。
            collection.add(makeRequestHead());
            collection.add(bean);
            return new Gson().toJson(collection);
        }
        /**
         * 处理sucess 的body，生成新的列表
         * @param bodyJsonObject 返回的json的body
         */
        void handleRsp(JSONObject bodyJsonObject){
            // A null body changes nothing: the adapter and the host Activity stay as they were.
            if(null!=bodyJsonObject) {
                PigArchivesListRsp listRsp = new Gson().fromJson(bodyJsonObject.toString(), PigArchivesListRsp.class);
                boolean isclear;
                // Only "load more" appends; a load or refresh replaces the adapter contents.
                if(current_did_state==WHAT_DID_MORE){
                    isclear=false;
                }else{
                    isclear=true;
                }
                //list 里面先去除   重复
                List<PigArchivesBean> pigArchivesList=listRsp.pigArchivesList;
                // Keeps the first record for each cfarm within this page and drops later ones; for
                // [A,B,A,C,B], i=0 removes the A at index 2 giving [A,B,C,B], and i=1 removes the
                // last B giving [A,B,C]. Duplicates of rows already on screen from earlier pages
                // are not checked.
                for(int i=0;i<pigArchivesList.size();i++){
                    PigArchivesBean bean=pigArchivesList.get(i);
                    String earlierCfarm=bean.getCfarm();
                   for(int j=i+1;j<pigArchivesList.size();j++){
                       PigArchivesBean nbean=pigArchivesList.get(j);
                       String laterCfarm=nbean.getCfarm();
                       if(laterCfarm.equals(earlierCfarm)){
                           pigArchivesList.remove(j);
                           j--;
                       }
                   }
                }
                // Runs before the empty check, so an empty first page or refresh still clears the
                // old rows from the list.
                adapter.addDatas(listRsp.pigArchivesList, isclear);
                if(pigArchivesList.isEmpty()){
                    return;
                }
                // The display mode list comes from the first record only: online it arrives as a
                // parsed list, offline as a JSON string that Gson turns into a List of ModeBean
                // here.
                if(!MyApplication.getInstance().isOffline()) {
                    if (ctx instanceof PigarchivesBoarShowActivity && null != listRsp.pigArchivesList.get(0).getModeShowList()) {
                        PigarchivesBoarShowActivity pigarchivesShowActivity = (PigarchivesBoarShowActivity) ctx;
                        pigarchivesShowActivity.setgonestate(listRsp.pigArchivesList.get(0).getModeShowList());
                    } else if (ctx instanceof PigarchivesSownShowActivity && null != listRsp.pigArchivesList.get(0).getModeShowList()) {
                        PigarchivesSownShowActivity pigarchivesSownShowActivity = (PigarchivesSownShowActivity) ctx;
                        pigarchivesSownShowActivity.setgonestate(listRsp.pigArchivesList.get(0).getModeShowList());
                    }
                }else{
                    // An empty mode string leaves the host Activity's display state unchanged.
                    if (ctx instanceof PigarchivesBoarShowActivity &&!listRsp.pigArchivesList.get(0).getModeShowListstr().equals("")) {
                        PigarchivesBoarShowActivity pigarchivesShowActivity = (PigarchivesBoarShowActivity) ctx;
                        List<ModeBean> datas = new Gson().fromJson(listRsp.pigArchivesList.get(0).getModeShowListstr(), new TypeToken<List<ModeBean>>(){}.getType());
                        pigarchivesShowActivity.setgonestate(datas);
                    } else if (ctx instanceof PigarchivesSownShowActivity&&!listRsp.pigArchivesList.get(0).getModeShowListstr().equals("")) {
                        PigarchivesSownShowActivity pigarchivesSownShowActivity = (PigarchivesSownShowActivity) ctx;
                        List<ModeBean> datas = new Gson().fromJson(listRsp.pigArchivesList.get(0).getModeShowListstr(), new TypeToken<List<ModeBean>>(){}.getType());
                        pigarchivesSownShowActivity.setgonestate(datas);
                    }
                }
            }
        }


        /**
         * Pull-to-refresh always goes back to page 1 and replaces the list on success.
         */
        @Override
        public void onRefresh() {
            current_did_state = WHAT_DID_REFRESH;
            curentPage = 1;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * The page is advanced before the request; onSearchFailed undoes this if the request
         * fails.
         */
        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            curentPage++;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /************************************************************接口实现**********************
         * 修改
         * @param item
         */
        @Override
        public void editsItem(final PigArchivesBean item) {
            MyApplication myApplication = (MyApplication) PigArchivesShowFragment.this.getActivity().getApplication();
            String role = myApplication.getRole().trim();
            // The trimmed role string is parsed as an integer and compared with the visitor role,
            // and visitors get a toast instead of the edit dialog.
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(PigArchivesShowFragment.this.getActivity(), R.string.visitor_no_auth);
            } else {
                pigArchivesEditDialog.setBean(item,PigArchivesShowFragment.this.getActivity());
                openEditDialog();
            }
        }

        @Override
        public void operateItem(final PigArchivesBean item) {
            // The dialog loads this record's modes before being shown; openOperateDialog skips
            // show() if it is already visible.
            pigArchivesOperateDialog.loadModeList(item);
            openOperateDialog();
        }
        /**
         * Set by removeItem and read by both delete success paths to find the row to take out.
         */
        PigArchivesBean deleteItem;
        public void removeItem(PigArchivesBean bean){
            deleteItem=bean;
            // The confirm dialog uses a custom layout; its OK and cancel views are wired below,
            // before the view is attached and shown.
            View view=ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog,null);
            TextView okTextView=(TextView) view.findViewById(R.id.tv_ok);
            TextView noEditText=(TextView) view.findViewById(R.id.tv_no);
            AlertDialog.Builder builder=new AlertDialog.Builder(ctx);
            final AlertDialog  dialog=builder.create();
            okTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion starts only after confirmation; the dialog closes right away while
                    // the request runs with its own progress dialog.
                    delete(bean);
                    dialog.dismiss();
                }
            });
            noEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setView(view);
            dialog.show();
        }
        /*************************************************************关联查询*********************/
        public  void getSearchResult(List<PigArchivesBean> pigArchivesBeans,PigArchivesBean bean){
                // Replaces the search bean and the adapter's list with the related-search results
                // handed in by the caller.
                this.bean=bean;
                adapter.pigArchives=pigArchivesBeans;
                adapter.notifyDataSetChanged();
            // Sends the WHAT_DID_MORE code, so the pull-down view gets notifyDidMore, whatever
            // state it was in.
            mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
        }

        @Override
        public void BoarHistoryItem(PigArchivesBean item) {
            // Passes the record's archive number, historical archive number, state and pen to the
            // history screen as Intent extras.
            Intent intent=new Intent(PigArchivesShowFragment.this.getActivity(), BoarHistoryActivity.class);

            String cfarm=item.getCfarm();
            intent.putExtra("cfarm",cfarm);
            intent.putExtra("hiscfarm",item.getHiscfarm());
            intent.putExtra("state",item.getPk_state());
            intent.putExtra("pigpen",item.getPk_pigpen());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 from scratch, so changes made on other screens appear when
        // the user returns.
        viewHold.current_did_state=viewHold.WHAT_DID_LOAD_DATA;
        viewHold.curentPage=1;
        viewHold.search(viewHold.makeSearchRequestBody(viewHold.curentPage,viewHold.pageNum));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
