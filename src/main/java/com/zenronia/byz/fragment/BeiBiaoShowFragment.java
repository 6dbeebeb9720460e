/*
 * Shows a paged, pull-to-refresh list of BackFatBean records, filtered by the "cfarm" extra of the
 * hosting activity's intent, and lets the user edit or delete entries. The fragment creates a
 * ViewHold when its view is inflated and asks it to reload page one on every resume. ViewHold
 * posts a JSON array of a request header and a query bean, turns element 1 of the reply into list
 * rows, and signals completion through a Handler to the PullDownView. current_did_state marks each
 * request as a plain load, a refresh or a load-more. It decides whether results replace or extend
 * the list and which notify call ends the pull-down state.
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
import com.zenronia.byz.activity.BeiBiaoAddActivity;
import com.zenronia.byz.adapter.BackFatAdapter;
import com.zenronia.byz.model.BackFatBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeiBiaoShowFragment extends Fragment {

    /**
     * Created in onCreateView, so it is null until the view exists; onResume relies on that having
     * happened first.
     */
    public  ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.produce_operate_show, null);
        //声明内部类对象
        viewHold = new ViewHold(view);

        return view;
    }


    /**
     * An inner (non-static) class, so it can use the fragment's getActivity() and
     * startActivityForResult. It acts as the pull-down listener and as the adapter's edit and
     * delete callbacks.
     */
    public  class ViewHold implements PullDownView.OnPullDownListener, BackFatAdapter.MyDeleteDelegate,BackFatAdapter.MyEditDelegate{

        BackFatAdapter adapter;
        ListView listView;
        PullDownView mPullDownView;
        /**
         * Shared query object: it holds the cfarm filter, and makeSearchRequestBody writes the
         * farm key and paging into it before every search.
         */
        BackFatBean bean;
        /**
         * Remembers the row confirmed for deletion, so deleteRspListener can remove it once the
         * server reports success.
         */
        BackFatBean deleteItem;
        ProgressDialog progressDialog;

        /**
         * One-based page index. onMore advances it before the request and the failure paths step
         * it back, so a failed load-more retries the same page.
         */
        int pageNum = 1;
        int pageSize = 10;

        public ViewHold(View view){

            initView(view);

        }

        void initView(View view){
            // Reads the filter from the hosting activity's intent; getActivity() is non-null here
            // because this runs from onCreateView.
            String name = getActivity().getIntent().getStringExtra("cfarm");
            bean = new BackFatBean();
            bean.cfarm = name;
            mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
            adapter = new BackFatAdapter(getActivity());

            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            adapter.setDeleteDelegate(this);
            adapter.setEditDelegate(this);

        }

        /**
         * Full reload: state 0 makes the reply replace the list and end with notifyDidLoad.
         */
        public void initData(){
            current_did_state = 0;
            pageNum = 1;
            pageSize = 10;
            search();

        }

        //检查网络连接
        boolean isOnLine(){
            if (!NetworkUtil.checkNetConn(getActivity())){
                ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }
        //查询请求
        void search(){
            // When offline, a pending load-more is rolled back, for example page 4 back to 3. The
            // load message is still sent so the PullDownView stops waiting.
            if (!isOnLine()) {
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum--;
                }
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
                return;
            }
            String url = "http://server.example:9999/control//backfat/selectBackFatList";
            NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(bean),
                    searchRspListener, searchErrorListener, ctx);

        }


        /**
         * Unlike search, this shows a progress dialog that the response or error listener cancels.
         */
        void delete(BackFatBean bean){
            if (!isOnLine()) {
                return;
            }
            showProgress();
            String url = "http://server.example:9999/control//backfat/deleteBackFatRecord";
            NetRequestUtil.makeJSONArrayHttpRequest(url, makeDeleteRequestData(bean),
                    deleteRspListener, errorListener, ctx);

        }

        private void showProgress() {

            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {

            // Null-guarded because search replies also call stopProgress even when no dialog has
            // been shown yet.
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        /**
         * An instance field initializer, so it runs before the constructor body and captures the
         * activity at the moment ViewHold is built in onCreateView.
         */
        Activity ctx = getActivity();
        String makeSearchRequestData(BackFatBean bean) {

            // Gson serializes the collection as a JSON array, so the body is [header, query bean].
            Collection<Object> reqData = new ArrayList<Object>();

            reqData.add(makeRequestHead());
            reqData.add(makeSearchRequestBody(pageNum, pageSize));

            Gson gson = new Gson();

            //转化为字符串发送
            return gson.toJson(reqData);

        }

        RequestHeader makeRequestHead() {

            RequestHeader reqHead = new RequestHeader();
            // Only the device IMEI is filled in; the other header fields are sent as empty
            // strings.
            String imei = ((MyApplication) (ctx.getApplicationContext())).getImei();

            reqHead.imei = imei;
            reqHead.reqCode = "";
            reqHead.reqTime = "";
            reqHead.tokenId = "";
            reqHead.transactionId = "";

            return reqHead;
        }

        /**
         * Mutates and returns the shared bean instead of a copy, so the filter set by
         * getSearchResult travels with the new paging values.
         */
        BackFatBean makeSearchRequestBody(int pageNum, int pageSize) {

            bean.pk_pigfarm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();

            bean.pageNum = pageNum;
            bean.pageSize = pageSize;

            return bean;

        }

        //delete
        String makeDeleteRequestData(BackFatBean bean) {


            Collection<Object> reqData = new ArrayList<Object>();

            reqData.add(makeRequestHead());
            reqData.add(bean);

            Gson gson = new Gson();

            //转化为字符串发送
            return gson.toJson(reqData);
        }

        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray rsp) {

                // The reply is re-parsed from its string form into a fresh JSONArray. Element 0 is
                // the header; element 1 is the body, read only on success.
                stopProgress();

                if (rsp != null) {

                    String str = rsp.toString();

                    JSONArray rspArray = null;
                    System.out.println("String str=" + str);
                    try {
                        rspArray = new JSONArray(str);
                        JSONObject header_jsonObject = rspArray.optJSONObject(0);
                        Gson gson = new Gson();

                        ResponceHeader header = gson.fromJson(header_jsonObject.toString(),
                                ResponceHeader.class);

                        // Only "0000" counts as success. Any other code during a load-more undoes
                        // the page increment, for example 3 back to 2.
                        if (header.getRspCode().equals("0000")) {

                            JSONObject body_jsonObject = rspArray.optJSONObject(1);

                            handleRsp(body_jsonObject);

                        } else if (current_did_state == WHAT_DID_MORE) {
                            pageNum--;
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reaches the handler whether parsing succeeded or threw, using the state that
                    // started the request: 0 notifies load, 1 refresh, 2 more.
                    mUIHandler.sendEmptyMessage(current_did_state);

                }

            }
        };

        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray rsp) {


                stopProgress();
                if (rsp != null) {

                    String str = rsp.toString();

                    JSONArray rspArray = null;
                    System.out.println("String str=" + str);
                    try {
                        rspArray = new JSONArray(str);
                        JSONObject header_jsonObject = rspArray.optJSONObject(0);
                        Gson gson = new Gson();

                        ResponceHeader header = gson.fromJson(header_jsonObject.toString(),
                                ResponceHeader.class);

                        // On success the remembered row is dropped locally and the adapter
                        // refreshed, with no reload from the server. The server's description is
                        // shown in either case.
                        if (header.getRspCode().equals("0000")) {
                            adapter.items.remove(deleteItem);
                            adapter.notifyDataSetChanged();
                            Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        };

        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                // Always sends the plain load message, whatever kind of request failed.
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back a load-more page before the shared error handling, so the next onMore
                // asks for the same page again.
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum--;
                }
                errorListener.onErrorResponse(error);
            }
        };

        void handleRsp(JSONObject body_jsonObject) {


            if (body_jsonObject != null) {

                Type type = new TypeToken<List<BackFatBean>>() {
                }.getType();

                // Expects the body object to carry a "data" array and deserializes it through a
                // TypeToken, since List<BackFatBean> loses its element type at runtime.
                List<BackFatBean> pigpenList = new Gson().fromJson(body_jsonObject.optJSONArray("data").toString(), type);
                // Only a load-more appends. A refresh or a full reload clears the adapter first,
                // so page 1 replaces the old rows.
                boolean isclear = current_did_state == WHAT_DID_MORE ? false : true;
                adapter.addDatas(pigpenList, isclear);

            }


        }

        @Override
        public void onRefresh() {
            // Pull-down refresh restarts paging at page 1 and keeps the current filter in bean.
            current_did_state = WHAT_DID_REFRESH;
            pageNum = 1;
            search();

        }


        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            // Incremented before the request. The offline, error-code and network-error paths
            // decrement it again.
            pageNum++;
            search();

        }

        @Override
        public void editsItem(BackFatBean item) {

            MyApplication app = (MyApplication) (getActivity().getApplication());
            String role = app.getRole();
            // The role is trimmed and parsed as an integer. A non-numeric value makes parseInt
            // throw NumberFormatException.
            role = role.trim();
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            } else {
                Intent intent = new Intent(ctx, BeiBiaoAddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", item);
                intent.putExtras(bundle);
                // Passes the item as a Serializable under "bean". When the edit screen closes, the
                // fragment's onResume reloads page 1.
                startActivityForResult(intent, 1);

            }
        }

        @Override
        public void deleteItem(BackFatBean item) {

            removeItem(item);

        }

        public void removeItem(final BackFatBean bean) {

            MyApplication app = (MyApplication) (getActivity().getApplication());
            String role = app.getRole();
            role = role.trim();
            if(Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE){
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            }else {
                // Stored before the dialog opens, because deleteRspListener removes this field
                // rather than the argument.
                deleteItem = bean;

                // Uses a custom layout with its own OK and cancel text views instead of the
                // builder's buttons. The dialog is created first so both click listeners can
                // dismiss it.
                View dialog_view = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
                final TextView okTextView = (TextView) dialog_view.findViewById(R.id.tv_ok);
                final TextView noTextView = (TextView) dialog_view.findViewById(R.id.tv_no);

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ctx);
                final android.support.v7.app.AlertDialog dialog = builder.create();

                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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

                dialog.setView(dialog_view);
                dialog.show();
            }
        }

        /**
         * These values double as Handler message codes and as current_did_state, so a request's
         * state maps directly to its notify call.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;



        public int current_did_state = 0;

        /**
         * Built while ViewHold is constructed on the UI thread, so messages are handled on that
         * thread's looper and can touch the PullDownView.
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


        /**
         * Entry point for a new filter: the supplied bean replaces the query, and the search runs
         * as a refresh from page 1.
         */
        public void getSearchResult(BackFatBean bean) {
            this.bean = bean;
            current_did_state = WHAT_DID_REFRESH;
            pageNum = 1;
            search();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the edit screen, so the list is always
        // reloaded from page 1.
        viewHold.initData();
    }
}
