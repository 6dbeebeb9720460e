/*
 * Shows a paged list of immune records in a pull-down list view, loads pages from a server, and
 * lets the user edit or delete rows. The inner ViewHold builds each request as a JSON array of a
 * request header and a query bean, sends it through NetRequestUtil, and reads the reply's header;
 * on success the body's "data" list goes to the adapter. current_did_state records whether a call
 * is an initial load, a refresh or a load-more. Search failures and non-null replies post that
 * state to mUIHandler so the PullDownView ends the matching indicator. onResume reloads page one
 * using dates from the activity's intent extras, and getSearchResult swaps in a new query bean and
 * reloads.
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
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.ImmunePage2Activity;
import com.zenronia.byz.adapter.ImmuneShowAdapter;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmuneBoarShowFragment extends Fragment{
    public ViewHold viewHold;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.produce_operate_show,null);
        // ViewHold is built here because its constructor calls getActivity(), and the fragment is
        // already attached by the time onCreateView runs.
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requeries page one from scratch, so coming back from another activity, such
        // as the one editsItem starts, replaces the list with fresh data.
        viewHold.initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public class ViewHold implements PullDownView.OnPullDownListener, ImmuneShowAdapter.MyDeleteDelegate,ImmuneShowAdapter.MyEditDelegate{
        PullDownView mPullDownView;
        ListView listView;
        ImmuneShowAdapter adapter;
        /**
         * Query object reused across requests; makeSearchRequestBody writes farm, operator, paging
         * and PIG_TYPE into it on each search, so dates or a bean set earlier carry over.
         */
        ImmuneNewBean bean;
        /**
         * Remembers the row awaiting deletion so deleteRspListener knows what to drop once the
         * server confirms; only one pending delete is tracked at a time.
         */
        ImmuneNewBean deleteItem;
        ProgressDialog progressDialog;
        /**
         * Fixed page size of 10; pageNum is 1-based and only onMore moves it past 1.
         */
        int pageSize = 10;
        int pageNum = 1;
        Activity ctx;



        public ViewHold(View container){
            ctx = getActivity();
            initView(container);
        }

        void initView(View container){
            bean = new ImmuneNewBean();
            mPullDownView = (PullDownView)container.findViewById(R.id.pulldownview);
            adapter = new ImmuneShowAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true,1);
            adapter.setDeleteDelegate(this);
            adapter.setEditDelegate(this);
        }

        public void initData(){
            // Extras come from the hosting activity's intent; when there are none, the dates
            // already in bean stay as they are.
            Bundle bundle = getActivity().getIntent().getExtras();
            if(bundle!=null){
                bean.STARTDATE = bundle.getString("starttime");
                bean.ENDDATE = bundle.getString("endtime");
            }
            // Back to the initial-load state and page one, so handleRsp replaces the list instead
            // of appending.
            current_did_state = WHAT_DID_LOAD_DATA;
            pageSize = 10;
            pageNum = 1;
            search();
        }

        // 响应数组：第一个元素为响应头，第二个为数据体
        private Response.Listener<JSONArray> searchRspListener = new
                Response.Listener<JSONArray>(){
                    @Override
                    public void onResponse(JSONArray response) {
                        stopProgress();
                        if (null != response) {
                            JSONArray jsonArray = null;
                            JSONObject headJsonObject = null;
                            System.out.println("String str=" + response.toString());
                            try {
                                jsonArray = new JSONArray(response.toString());
                                headJsonObject = jsonArray.optJSONObject(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ResponceHeader head = new Gson().fromJson(headJsonObject.toString(),ResponceHeader.class);
                            // A header code of "0000" counts as success; any other code shows the
                            // header's description as a toast and leaves the list unchanged.
                            if(head.getRspCode().equals("0000")){
                                handleRsp(jsonArray.optJSONObject(1));
                            }else{
                                Toast.makeText(ctx,head.getRspDesc(),Toast.LENGTH_SHORT).show();
                            }
                            // Sent on success and failure alike, so the pull-down indicator for
                            // this call always stops.
                            mUIHandler.sendEmptyMessage(current_did_state);
                        }
                    }
                };

        boolean isOnLine(){
            if(!NetworkUtil.checkNetConn(getActivity())){
                ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        void search(){
            if(!isOnLine()){
                // Offline load-more undoes onMore's increment, e.g. pageNum 3 drops back to 2, so
                // the next pull asks for page 3 again.
                if(current_did_state == WHAT_DID_MORE){
                    pageNum--;
                }
                // Even with no request sent, the view is told the operation ended so its indicator
                // stops.
                mUIHandler.sendEmptyMessage(current_did_state);
                return;
            }
            // Searches show no progress dialog; stopProgress in the listeners only cancels one
            // opened by delete.
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//immuneService/selectRecordList", makeSearchRequestData(), searchRspListener,searchErrorListener,ctx);
        }

        private Response.Listener<JSONArray> deleteRspListener = new
                Response.Listener<JSONArray>(){
                    @Override
                    public void onResponse(JSONArray response) {
                        stopProgress();
                        if (null != response) {
                            JSONObject headJsonObject = null;
                            System.out.println("String str=" + response.toString());
                            try {
                                JSONArray jsonArray = new JSONArray(response.toString());
                                headJsonObject = jsonArray.optJSONObject(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ResponceHeader head = new Gson().fromJson(headJsonObject.toString(),ResponceHeader.class);
                            if(head.getRspCode().equals("0000")){
                                // Drops the remembered row from the adapter and redraws locally
                                // rather than refetching the page.
                                adapter.items.remove(deleteItem);
                                adapter.notifyDataSetChanged();
                                Toast.makeText(ctx,head.getRspDesc(),Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(ctx,head.getRspDesc(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };

        /**
         * Needs a connection; the progress dialog opened here is closed by deleteRspListener or
         * errorListener.
         */
        void delete(ImmuneNewBean bean){
            if(!isOnLine()){
                return;
            }
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//immuneService/delRecordList", makeDeleteRequestData(bean), deleteRspListener,errorListener,ctx);
        }

        /**
         * Error path for delete; it reports WHAT_DID_LOAD_DATA since no load-more is in progress
         * to undo.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error,ctx);
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };
        // A failed load-more gives its page back, so the next one asks for it again.
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                if(current_did_state == WHAT_DID_MORE){
                    pageNum--;
                }
                stopProgress();
                HandleResponse.handleErroResponse(error,ctx);
                mUIHandler.sendEmptyMessage(current_did_state);
            }
        };

        private void showProgress(){
            progressDialog = ProgressDialog.show(ctx, "",ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress(){
            // progressDialog stays null until the first delete, and searches can finish before any
            // dialog exists.
            if(progressDialog!=null){
                progressDialog.cancel();
            }
        }


        /**
         * Request body is a JSON array of header then query, matching the header-then-body layout
         * of the reply.
         */
        String makeSearchRequestData(){
            Collection<Object> requestData = new ArrayList<Object>();
            RequestHeader  requestHead = makeRequestHead();
            requestData.add(requestHead);
            ImmuneNewBean bodyobj = makeSearchRequestBody();
            requestData.add(bodyobj);
            TLog.i("1-29请求参数："+new Gson().toJson(requestData));
            return new Gson().toJson(requestData);
        }

        RequestHeader makeRequestHead(){
            RequestHeader requestHead = new RequestHeader();
            // Only the IMEI is filled; the other header fields are sent as empty strings.
            requestHead.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
            requestHead.reqCode = "";
            requestHead.reqTime = "";
            requestHead.tokenId = "";
            requestHead.transactionId = "";
            return requestHead;
        }

        ImmuneNewBean makeSearchRequestBody(){
            bean.PK_PIGFARM = ((MyApplication)ctx.getApplication()).getPk_pigfarm();
            bean.OPER_ID = ((MyApplication)ctx.getApplication()).getUserId_2();
            bean.pageNum = pageNum;
            bean.pageSize = pageSize;
            // The query always asks for PIG_TYPE "1" alongside the current page and size.
            bean.PIG_TYPE = "1";
            return bean;
        }


        /**
         * The row's own bean is sent as the body, so the server gets all its fields to identify
         * the record.
         */
        String makeDeleteRequestData(ImmuneNewBean bean){
            Collection<Object> requestData = new ArrayList<Object>();
            RequestHeader requestHead = makeRequestHead();
            requestData.add(requestHead);
            requestData.add(bean);
            TLog.i("种猪猪删除—"+new Gson().toJson(requestData));
            return new Gson().toJson(requestData);
        }

        void handleRsp(JSONObject bodyJsonObject){
            if(bodyJsonObject != null){
                Type type = new TypeToken<List<ImmuneNewBean>>(){}.getType();
                // The body's "data" field is parsed as a JSON list of ImmuneNewBean.
                List<ImmuneNewBean> pigpenList = new Gson().fromJson(bodyJsonObject.optString("data").toString(),type);
                boolean isclear = true;
                // Load-more appends to the current rows; initial load and refresh clear them
                // first.
                if(current_did_state == WHAT_DID_MORE){
                    isclear = false;
                }
                adapter.addDatas(pigpenList,isclear);
            }
        }

        /**
         * These state values double as Message.what codes for mUIHandler.
         */
        private final static int WHAT_DID_LOAD_DATA = 0;
        private final static int WHAT_DID_REFRESH = 1;
        private final static int WHAT_DID_MORE = 2;
        public int current_did_state = WHAT_DID_LOAD_DATA;

        /**
         * Created while the view is being built on the main thread, so handleMessage runs on the
         * UI thread and may touch mPullDownView.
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

        @Override
        public void onRefresh() {
            current_did_state = WHAT_DID_REFRESH;
            pageNum = 1;
            search();
        }

        @Override
        public void onMore() {
            // The view is told loading ended before the request starts, and again through
            // mUIHandler when it completes.
            mPullDownView.notifyDidMore();
            current_did_state = WHAT_DID_MORE;
            // For example, pageNum 1 becomes 2, which requests rows 11 to 20 with the page size of
            // 10.
            pageNum++;
            search();
        }

        @Override
        public void editsItem(ImmuneNewBean item) {
            MyApplication app = ((MyApplication) (ImmuneBoarShowFragment.this.getActivity()
                    .getApplication()));
            // The role is kept as a string and parsed as an int; the visitor role gets a toast
            // instead of the edit screen.
            String token = app.getRole().trim();
            if(Integer.parseInt(token)==(CommonConfigs.VISITOR_ROLE)){
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            }else{
                Intent intent = new Intent(ctx,ImmunePage2Activity.class);
                Bundle bundle = new Bundle();
                // The row travels as "updatebean" with "isupdate" set to "1", so
                // ImmunePage2Activity opens it for update.
                bundle.putSerializable("updatebean",item);
                bundle.putString("isupdate","1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void deleteItem(ImmuneNewBean item) {
            removeItem(item);
        }


        public void removeItem(final ImmuneNewBean bean){
            MyApplication app = ((MyApplication) (ImmuneBoarShowFragment.this.getActivity()
                    .getApplication()));
            String token = app.getRole().trim();
            if(Integer.parseInt(token)==(CommonConfigs.VISITOR_ROLE)){
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            }else{
                // Stored before the dialog opens so deleteRspListener can find the row after the
                // confirmed request returns.
                deleteItem = bean;
                View view = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog,null);
                TextView okTextView = (TextView)view.findViewById(R.id.tv_ok);
                TextView noTextView = (TextView)view.findViewById(R.id.tv_no);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                // The dialog is created empty; the inflated confirm layout is attached with
                // setView just before show.
                final AlertDialog dialog = builder.create();
                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request starts first and the dialog closes at once, with the
                        // progress dialog taking over.
                        delete(bean);
                        dialog.dismiss();
                    }
                });
                noTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setView(view);
                dialog.show();
            }
        }

        /**
         * Replaces the whole query bean, then refreshes from page one so the new filter's results
         * replace the list.
         */
        public void getSearchResult(ImmuneNewBean bean){
            this.bean = bean;
            current_did_state = WHAT_DID_REFRESH;
            pageNum = 1;
            search();
        }

    }
}
