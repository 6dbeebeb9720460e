/*
 * Shows a paged list of sale records in a pull-down list and loads it from a server as JSON. The
 * fragment builds its ViewHold when the view is created and starts the first load once the
 * activity is created. ViewHold keeps the page number, a reused request bean and
 * current_did_state. onRefresh and onMore set that state before calling search, and the response
 * or error listener later reads it to decide how rows are added and which finish notice mUIHandler
 * passes to the PullDownView. Each request body is a JSON array holding a request header followed
 * by the bean.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.Hezuo_SaleAdapter;
import com.zenronia.byz.model.HezuoSaleListRsp;
import com.zenronia.byz.model.Hezuo_SaleBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hezuo_SaleShowFragment extends Fragment {
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout attributes tied to the container are not
        // applied to the root view.
        View rootView = inflater.inflate(R.layout.produce_operate_show, null);
        viewHold = new ViewHold(rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewHold.initData();
    }

    /**
     * Holds the list views and paging state, and registers itself with the PullDownView so pulls
     * reach onRefresh and onMore.
     */
    public class ViewHold implements PullDownView.OnPullDownListener {
        /**
         * Read when ViewHold is built inside onCreateView, so it is the activity attached at that
         * time; every toast, dialog and request here uses it.
         */
        Activity ctx = getActivity();
        ProgressDialog progressDialog;
        Hezuo_SaleAdapter adapter;
        PullDownView mPullDownView;
        ListView listView;
        /**
         * One-based page sent as the bean's pageNum; reset to 1 on refresh and raised by onMore.
         */
        int curentPage = 1;
        /**
         * Sent through setPageSize as the page size, not as a page number.
         */
        int pageNum = 10;
        /**
         * These values serve both as Message.what codes for mUIHandler and as values of
         * current_did_state.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;
        /**
         * Request body reused across searches: makeSearchRequestBody rewrites its fields each
         * time, and onRefresh swaps in a fresh instance.
         */
        Hezuo_SaleBean bean;
        SaleBean deleteItem;
        /**
         * Reads element 0 of the reply as the response header and element 1 as the body; rspCode
         * "0000" means success, and any other code shows rspDesc as a toast.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")) {
                        handleRsp(jsonArray.optJSONObject(1));
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                    // For any non-null reply this is sent after both success and failure, so the
                    // pull-down's loading state ends either way.
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };
        /**
         * On a "0000" header it removes the item held in deleteItem from the adapter's items and
         * redraws the list; the server's rspDesc is shown on either outcome.
         */
        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    JSONObject headJsonObject = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")) {
                        adapter.items.remove(deleteItem);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (current_did_state == WHAT_DID_MORE) {
                    curentPage--;
                }
                // A network error sends the finish notice for the current state, so a refresh or a
                // load-more also ends.
                mUIHandler.sendEmptyMessage(current_did_state);
            }

        };

        /**
         * Views are looked up at once, so the container must be the inflated root that holds
         * R.id.pulldownview.
         */
        public ViewHold(View container) {
            initView(container);
        }

        void initView(View container) {
            ctx.getIntent().getStringExtra("cfarm");
            bean = new Hezuo_SaleBean();
            mPullDownView = (PullDownView) container.findViewById(R.id.pulldownview);
            adapter = new Hezuo_SaleAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
        }

        /**
         * State 0 is WHAT_DID_LOAD_DATA, so the reply ends with notifyDidLoad and its rows go to
         * the adapter as a batch that is not a load-more.
         */
        public void initData() {
            current_did_state = 0;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * Only shows a warning; search still sends the request when there is no connection.
         */
        void isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            }
        }

        /**
         * Serializes the header and bean, then hands the request to NetRequestUtil with
         * searchRspListener for replies and errorListener for failures.
         */
        void search(Hezuo_SaleBean bean) {
            isOnLine();
            String url = "http://api.example:9999/control/getHzyzSale";
            NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(bean), searchRspListener, errorListener, ctx);
        }

        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        /**
         * The null check covers replies that arrive when no dialog has been shown.
         */
        private void stopProgress() {
            if (progressDialog != null)
                progressDialog.cancel();
        }

        /**
         * Builds a two-element JSON array with the header first and the bean second.
         */
        String makeSearchRequestData(Hezuo_SaleBean bean) {
            Collection<Object> datas = new ArrayList<Object>();
            datas.add(makeRequestHead());
            datas.add(bean);
            return new Gson().toJson(datas);
        }

        /**
         * Only imei gets a value, read from the application object; the other header fields are
         * sent as empty strings.
         */
        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        /**
         * Fills the shared bean in place and returns that same object. For example, page 3 with
         * size 10 sets pageNum 3, pageSize 10 and the user id taken from the application.
         */
        Hezuo_SaleBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setHzyz_user_id(((MyApplication) ctx.getApplication()).getHzyz_user_id());
            bean.setPageNum(curentPage);
            bean.setPageSize(pageNum);
            return bean;
        }

        String makeDeleteRequestData(SaleBean bean) {
            Collection<Object> datas = new ArrayList<Object>();
            datas.add(makeRequestHead());
            datas.add(bean);
            return new Gson().toJson(datas);
        }

        /**
         * A null body leaves the list untouched. The second addDatas argument is false only for a
         * load-more, and true for the first load and for a refresh.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                HezuoSaleListRsp listRsp = new Gson().fromJson(bodyJsonObject.toString(), HezuoSaleListRsp.class);
                adapter.addDatas(listRsp.saleList, current_did_state == WHAT_DID_MORE ? false : true);
            }
        }

        @Override
        public void onRefresh() {
            // A fresh bean drops any fields set on the old one before page 1 is requested again.
            bean = new Hezuo_SaleBean();
            current_did_state = WHAT_DID_REFRESH;
            curentPage = 1;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            // The page advances before the request and is stepped back if it fails. For
            // example, one load-more after the first page requests pageNum 2 with pageSize 10.
            curentPage++;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * A Handler built without a looper binds to the thread that creates it, here the UI thread
         * during onCreateView, so the PullDownView notices run there.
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
         * Kind of the latest request: starts as WHAT_DID_LOAD_DATA, and initData, onRefresh and
         * onMore overwrite it before each search.
         */
        public int current_did_state = WHAT_DID_LOAD_DATA;
    }

}
