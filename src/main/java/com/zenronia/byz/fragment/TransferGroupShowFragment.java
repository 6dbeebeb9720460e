/*
 * Shows transfer-group records in a pull-down list and reloads the first page from the server
 * every time the fragment resumes. Users can page, refresh, edit or delete rows. ViewHold keeps
 * one TransferBean as the query: initView seeds otbth from the activity intent, initData adds
 * start and end time, and makeSearchRequestBody stamps farm, user and paging. current_did_state
 * records which pull action started a search, so that the response, error and offline paths can
 * tell PullDownView which of load, refresh or more has finished, and so that handleRsp knows
 * whether to append or replace. A delete is confirmed in a dialog first, and the row is removed
 * locally once the server returns "0000".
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.TransferGroupAddActivity;
import com.zenronia.byz.adapter.TransferGroupAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.TransferGroupListRsp;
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

public class TransferGroupShowFragment extends Fragment{
    public ViewHold viewHold;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from the XML are not applied.
        View view=inflater.inflate(R.layout.produce_operate_show, null);
        viewHold=new ViewHold(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the edit screen. Each time it
        // resets the pull state and reloads page one.
        viewHold.initData();
    }

    /**
     * A single object serves as the pull listener and as the adapter's delete and edit delegate,
     * so every callback works on the same bean, page counters and adapter.
     */
    public class ViewHold implements PullDownView.OnPullDownListener, TransferGroupAdapter.MyDeleteDelegate,TransferGroupAdapter.MyEditDelegate{
        Activity ctx;
        PullDownView mPullDownView;
        ListView listView;
        TransferGroupAdapter adapter;
        int curentPage=1;
        int pageNum=10;
        ProgressDialog progressDialog;
        TransferBean bean;
        TransferBean deleteItem;

        public ViewHold(View view) {
            initView(view);
        }

        void initView(View view){
            ctx = TransferGroupShowFragment.this.getActivity();
            Intent intent = getActivity().getIntent();
            // The "cfarm" intent extra becomes the out batch criterion; it is null when the extra
            // is absent.
            String sowno = intent.getStringExtra("cfarm");
            bean = new TransferBean();
            bean.setOtbth(sowno);
            this.mPullDownView=(PullDownView)view.findViewById(R.id.pulldownview);
            adapter=new TransferGroupAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView=mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            adapter.setDeleteDelegate(this);
            adapter.setEditDelegate(this);
        }

        /**
         * These constants are both search states and message codes. The state set before a search
         * decides which PullDownView notify call runs when it ends.
         */
        private static final int WHAT_DID_LOAD_DATA=0;
        private static final int WHAT_DID_REFRESH=1;
        private static final int WHAT_DID_MORE=2;
        public int current_did_state=WHAT_DID_LOAD_DATA;
        /**
         * Every PullDownView notification goes through this handler, not through a direct call.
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

        public void initData(){
            // Extras are optional. Without them the start and end times already in the bean are
            // kept.
            Bundle intent=TransferGroupShowFragment.this.getActivity().getIntent().getExtras();
            if (intent != null) {
                bean.setStart_time(intent.getString("starttime"));
                bean.setEnd_time(intent.getString("endtime"));
            }
            // Each full load restarts at page one with pages of ten.
            current_did_state = WHAT_DID_LOAD_DATA;
            curentPage=1;
            pageNum=10;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        boolean isOnLine(){
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * onMore has already advanced curentPage, so a failed "more" steps it back. For example,
         * page 2 fails, the counter returns to 1, and the next pull asks for page 2 again.
         * PullDownView is then told the action has ended.
         */
        private void onSearchFailed() {
            if (current_did_state == WHAT_DID_MORE) {
                curentPage--;
            }
            mUIHandler.sendEmptyMessage(current_did_state);
        }

        void search(TransferBean bean){
            // Going offline still goes through onSearchFailed, so the pull indicator is not left
            // running.
            if (!isOnLine()) {
                onSearchFailed();
                return;
            }
            // Searches show no progress dialog; PullDownView's own indicator gives the feedback.
            // Failures go to searchErrorListener.
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.farm.example:9999/control/SelectTurngroup", makeSearchRequestData(bean),
                    searchRspListener, searchErrorListener, ctx);
        }

        void delete(TransferBean bean){
            if (!isOnLine()) {
                return;
            }
            showProgress();
            // The current user id is stamped onto the row's own bean before it is sent for
            // deletion.
            bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.farm.example:9999/control/DeleteTurngroup", makeDeleteRequestData(bean),
                    deleteRspListener, errorListener, ctx);
        }

        /**
         * 生成progressDialog
         */
        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        /**
         * 取消progressDialog
         */
        private void stopProgress() {
            // The null guard is needed because searchRspListener calls this method, and the field
            // stays null until the first delete has shown a dialog.
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        String makeSearchRequestData(TransferBean bean){
            Collection collection=new ArrayList();
            collection.add(makeRequestHead());
            // The request has the same [header, bean] array shape as the delete request.
            collection.add(bean);
            return new Gson().toJson(collection);
        }

        RequestHeader makeRequestHead(){
            RequestHeader requestHeader=new RequestHeader();
            requestHeader.imei=((MyApplication)ctx.getApplicationContext()).getImei();
            requestHeader.reqCode="";
            requestHeader.reqTime="";
            requestHeader.tokenId="";
            requestHeader.transactionId="";
            return requestHeader;
        }

        TransferBean makeSearchRequestBody(int curentPage, int pageNum){
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        String makeDeleteRequestData(TransferBean bean){
            Collection collection=new ArrayList();
            collection.add(makeRequestHead());
            collection.add(bean);
            return new Gson().toJson(collection);
        }

        private Response.Listener<JSONArray> searchRspListener=new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if(response!=null){
                    System.out.println("String str="+response.toString());
                    JSONArray jsonArray=null;
                    JSONObject headJsonObject=null;
                    try {
                        jsonArray=new JSONArray(response.toString());
                        headJsonObject=jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(),
                            ResponceHeader.class);
                    // Only rspCode "0000" changes the list; other codes change nothing and show no
                    // message.
                    if (responceHeader.getRspCode().equals("0000")){
                        handleRsp(jsonArray.optJSONObject(1));
                    }
                    // PullDownView is notified for any non-null response, whatever the code.
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };

        private Response.Listener<JSONArray> deleteRspListener=new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if(response!=null){
                    System.out.println("String str="+response.toString());
                    JSONArray jsonArray=null;
                    JSONObject headJsonObject=null;
                    try {
                        jsonArray=new JSONArray(response.toString());
                        headJsonObject=jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(),
                            ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")){
                        // List.remove(Object) matches by equals against deleteItem, the row that
                        // removeItem remembered when the dialog opened.
                        adapter.items.remove(deleteItem);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ctx, responceHeader.getRspDesc(),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * This listener is used only by delete, and it always reports WHAT_DID_LOAD_DATA, whatever
         * current_did_state holds.
         */
        private Response.ErrorListener errorListener=new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };

        /**
         * A search error goes through the same rollback as the offline case.
         */
        private Response.ErrorListener searchErrorListener=new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                onSearchFailed();
            }
        };

        void handleRsp(JSONObject bodyJsonObject){
            if(bodyJsonObject!=null){
                TransferGroupListRsp listRsp = new Gson().fromJson(bodyJsonObject.toString(),
                        TransferGroupListRsp.class);
                // A "more" result appends to the list; load and refresh results replace it.
                boolean isclear = true;
                if(current_did_state==WHAT_DID_MORE){
                    isclear = false;
                }
                adapter.addDatas(listRsp.transferList, isclear);
            }
        }

        @Override
        public void onRefresh() {
            // Refresh goes back to page one and keeps the page size.
            current_did_state=WHAT_DID_REFRESH;
            curentPage=1;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        @Override
        public void onMore() {
            current_did_state=WHAT_DID_MORE;
            // The page is advanced before the request, and onSearchFailed undoes this when the
            // request fails.
            curentPage++;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        @Override
        public void editsItem(TransferBean item) {
            MyApplication myApplication = (MyApplication) getActivity().getApplication();
            // The role string is parsed as an integer, so a non-numeric role throws. Visitors get
            // a toast and never reach the edit screen.
            String role = myApplication.getRole().trim();
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            } else {
                Intent intent = new Intent(ctx, TransferGroupAddActivity.class);//跳转至编辑页面
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", item);
                intent.putExtras(bundle);
                // The edit screen receives the row under "bean". The list reloads when this
                // fragment resumes afterwards.
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void deleteItem(TransferBean item) {
            removeItem(item);
        }

        public void removeItem(final TransferBean bean) {

            MyApplication myApplication = (MyApplication) getActivity().getApplication();
            String role = myApplication.getRole().trim();
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            } else {
                // The chosen row is remembered so that deleteRspListener removes it when the reply
                // arrives. Opening a second dialog before that reply replaces it.
                deleteItem=bean;
                View outerView = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
                TextView okTextView=(TextView)outerView.findViewById(R.id.tv_ok);
                TextView noEditText=(TextView)outerView.findViewById(R.id.tv_no);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                // The dialog is created before the button listeners are set, and is final, so both
                // listeners can dismiss it.
                final AlertDialog dialog = builder.create();
                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming sends the delete request and closes the dialog at once,
                        // without waiting for the reply.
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

                dialog.setView(outerView);
                dialog.show();
            }
        }

        public void getSearchResult(List<TransferBean> breedingBeans,
                                    TransferBean bean) {
            // The criteria and list from the search screen replace the current ones. The page is
            // reset to 1 so the next onMore asks for page 2 with the new criteria, and
            // WHAT_DID_MORE ends PullDownView's "more" state.
            this.bean=bean;
            curentPage = 1;
            adapter.items=breedingBeans;
            adapter.notifyDataSetChanged();
            mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
        }
    }
}
