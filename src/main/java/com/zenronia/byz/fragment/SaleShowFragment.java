/*
 * Lists sales orders page by page inside a PullDownView and lets the user edit or delete an entry.
 * Each onResume reloads page 1 using the start and end times from the host activity's intent
 * extras; pull-down refresh and load-more reuse the same search with a page counter. The
 * current_did_state field records which of the three list operations is in flight, and search
 * outcomes post that value to mUIHandler so the PullDownView can end the matching loading state. A
 * delete asks for confirmation, sends a request and removes the row locally on success; visitors
 * can neither edit nor delete.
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
import com.zenronia.byz.activity.SaleAdd2Activity;
import com.zenronia.byz.adapter.SaleAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.model.SaleListRsp;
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

public class SaleShowFragment extends Fragment {

    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewHold = new ViewHold(inflater.inflate(R.layout.produce_operate_show, null));
        return viewHold.container;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back, including on return from the edit screen, so the
        // list is rebuilt from page 1 every time.
        viewHold.initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Owns the list, adapter, paging state and requests, and receives pull-view events and the
     * adapter's edit and delete callbacks.
     */
    public class ViewHold implements PullDownView.OnPullDownListener, SaleAdapter.MyDeleteDelegate,SaleAdapter.MyEditDelegate {
        View container;
         /**
          * Advanced by onMore and stepped back by onSearchFailed when a load-more fails, so a
          * retry asks for the same page again.
          */
         int curentPage=1;
         int pageNum=10;
        ListView listView;
        SaleAdapter adapter;

        public ViewHold( View container) {
            this.container = container;
            initView(container);
        }
        /**
         * Field initializers run before the constructor body, so ctx is already set when initView
         * and the later listeners use it; the holder is built in onCreateView, while the fragment
         * is attached.
         */
        Activity ctx = getActivity();
        SaleBean bean;
        PullDownView mPullDownView;
        void initView(View container){
            bean=new SaleBean();
            mPullDownView = (PullDownView)container. findViewById(R.id.pulldownview);
            adapter = new SaleAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);;
            mPullDownView.enableAutoFetchMore(true, 1);
            adapter.setDeleteDelegate(this);
            adapter.setEditDelegate(this);
        }

        public void initData(){
            // The extras are read from the host activity's intent on every load; when there are no
            // extras, the bean keeps whatever times it held before.
            Bundle bundle=getActivity().getIntent().getExtras();
            if(bundle!=null)
            {
                bean.setStart_time(bundle.getString("starttime"));
                bean.setEnd_time(bundle.getString("endtime"));
            }
            current_did_state=WHAT_DID_LOAD_DATA;
            curentPage=1;
            pageNum=10;
            // makeSearchRequestBody fills the shared bean in place and returns it, so search sends
            // that same object.
            search(makeSearchRequestBody(curentPage,pageNum));
        }

        // Warns when offline; the caller then sends no request.
        boolean isOnLine(){
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }
        /**
         * A failed load-more undoes the increment done in onMore; the state message is still
         * posted so the PullDownView leaves its loading state.
         */
        private void onSearchFailed() {
            if (current_did_state == WHAT_DID_MORE) {
                curentPage--;
            }
            mUIHandler.sendEmptyMessage(current_did_state);
        }
        void search(SaleBean bean){
            if (!isOnLine()) {
                onSearchFailed();
                return;
            }
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/SelectOrder",
                    makeSearchRequestData(bean), searchRspListener, searchErrorListener,ctx);
        }
        /**
         * Unlike search, this shows the blocking dialog and stamps the user id onto the row's bean
         * before sending it; when offline it returns after the warning and the row stays in the
         * list.
         */
        void delete(SaleBean bean){
            if (!isOnLine()) {
                return;
            }
            showProgress();
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/DeleteOrder",
                    makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
        }
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if(response!=null)
                {
                    JSONArray array = null;
                    String str=response.toString();
                    System.out.println("String str="+str);
                    JSONObject headJsonObject = null;
                    try {
                        array = new JSONArray(response.toString());
                        headJsonObject=array.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ResponceHeader header = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    // On "0000", element 1 holds the page of orders; the state message below is
                    // sent after either branch so the pull view ends its loading.
                    if(header.getRspCode().equals("0000"))
                    {
                        handleRsp(array.optJSONObject(1));
                    }else{
                        Toast.makeText(ctx,header.getRspDesc(),Toast.LENGTH_SHORT).show();
                    }
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };
       private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if(response!=null)
                {
                    JSONArray array = null;
                    String str=response.toString();
                    System.out.println("String str="+str);
                    JSONObject headJsonObject = null;
                    try {
                        array = new JSONArray(response.toString());
                        headJsonObject=array.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ResponceHeader header = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if(header.getRspCode().equals("0000"))
                    {
                        // Drops the row recorded in removeItem, so only one delete should be
                        // pending at a time, since a second confirmation overwrites deleteItem.
                        adapter.items.remove(deleteItem);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ctx,header.getRspDesc(),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(ctx,header.getRspDesc(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

     ProgressDialog progressDialog;
        private void showProgress(){
            progressDialog = ProgressDialog.show(ctx,"","" + ctx.getResources().getString(R.string.loading));
        }

        /**
         * Search never opens the dialog, so progressDialog can still be null when a search reply
         * arrives.
         */
        private void stopProgress(){
            if(progressDialog!=null)
            progressDialog.cancel();
        }

        /**
         * Used for deletes; it posts WHAT_DID_LOAD_DATA rather than the current search state.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };

        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                onSearchFailed();
            }
        };
        /**
         * Serializes a two-element JSON array, the header followed by the given bean, the same
         * shape that makeDeleteRequestData builds.
         */
        String makeSearchRequestData(SaleBean bean){
            Collection<Object> dataCollection = new ArrayList<Object>();
            dataCollection.add(makeRequestHead());
            dataCollection.add(bean);
            return new Gson().toJson(dataCollection);
        }

        /**
         * Only the device IMEI is filled; the other header fields are sent as empty strings.
         */
        RequestHeader makeRequestHead(){
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        /**
         * Writes farm, user and paging into the field bean and returns it, so every search carries
         * these values on top of whatever filter the bean already holds.
         */
        SaleBean makeSearchRequestBody(int curentpage,int pagenum){
            bean.setPk_pigfarm(((MyApplication)ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentpage);
            bean.setPage_num(pagenum);
            return bean;
        }

        String makeDeleteRequestData(SaleBean bean){
            Collection<Object> dataCollection = new ArrayList<Object>();
            dataCollection.add(makeRequestHead());
            dataCollection.add(bean);
            return new Gson().toJson(dataCollection);
        }


        /**
         * Appends when the request was a load-more and replaces the list otherwise; for example,
         * after onMore moves from page 1 to page 2, the page-2 orders are added below the first
         * ten.
         */
        void handleRsp(JSONObject jsonObject){
            if(jsonObject!=null)
            {
                SaleListRsp rsp = new Gson().fromJson(jsonObject.toString(), SaleListRsp.class);
                boolean isclear=true;
                if(current_did_state==WHAT_DID_MORE)
                {
                    isclear=false;
                }
                adapter.addDatas(rsp.orderList, isclear);
            }
        }
        /**
         * Starts from a fresh bean that keeps only the two times, so any other filter fields, such
         * as those taken over by getSearchResult, are dropped; paging restarts at page 1 with the
         * current page length.
         */
        @Override
        public void onRefresh() {
            String startTime=bean.getStart_time();
            String endTime=bean.getEnd_time();
            bean=new SaleBean();
            bean.setStart_time(startTime);
            bean.setEnd_time(endTime);
            current_did_state=WHAT_DID_REFRESH;;
            curentPage=1;
            search(makeSearchRequestBody(curentPage,pageNum));
        }

        @Override
        public void onMore() {
            current_did_state=WHAT_DID_MORE;
            curentPage++;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * The role string is trimmed and parsed as an integer; a visitor gets a message, anyone
         * else opens the edit screen with request code 1, and onResume reloads the list on return.
         */
        @Override
        public void editsItem(SaleBean item) {
            MyApplication app=(MyApplication)getActivity().getApplication();
            String s=app.getRole().trim();
            if(Integer.parseInt(s)==CommonConfigs.VISITOR_ROLE){
                ToastUtil.showToast(getActivity(),R.string.visitor_no_auth);
            }else {
            Intent intent = new Intent(ctx, SaleAdd2Activity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("bean", item);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
            }
        }
        SaleBean deleteItem;
        @Override
        public void deleteItem(SaleBean item) {
           removeItem(item);
        }
        /**
         * Records the row before showing the dialog so deleteRspListener knows which one to drop;
         * only the OK button sends the request, and both buttons close the dialog.
         */
        public void removeItem(final SaleBean bean){
            String s=((MyApplication) getActivity().getApplication()).getRole().trim();
            if(Integer.parseInt(s)==CommonConfigs.VISITOR_ROLE){
                ToastUtil.showToast(getActivity(),R.string.visitor_no_auth);
            }else {
            deleteItem = bean;
            View view = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
            final TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
            TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            final AlertDialog dialog = builder.create();
           okTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            dialog.show();}
        }
        /**
         * These values double as mUIHandler message codes, so each state maps to exactly one
         * PullDownView completion call.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;
        public int current_did_state = WHAT_DID_LOAD_DATA;

        /**
         * Translates a finished operation into the matching PullDownView notification; codes
         * outside the three states are ignored.
         */
        private Handler mUIHandler = new Handler() {
            @Override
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

        /**
         * Shows rows delivered from elsewhere without sending a request; the given bean becomes
         * the filter for later load-more pages, the page counter resets to 1, and the load-more
         * completion message is sent.
         */
        public void getSearchResult(List<SaleBean> breedingBeans,SaleBean bean){
            this.bean=bean;
            curentPage=1;
            adapter.items= breedingBeans;
            adapter.notifyDataSetChanged();
            mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
        }
    }


}
