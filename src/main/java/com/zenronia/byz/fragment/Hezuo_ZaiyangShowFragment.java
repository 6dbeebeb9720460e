/*
 * Shows a paged list of inspection records from the getRouting endpoint inside a PullDownView that
 * supports the first load, pull-to-refresh and automatic load-more. Each trigger records its kind
 * in current_did_state and fills the shared query bean with the user id, page number and page
 * size. It then posts the header and the bean as a JSON array. On response code "0000", the body
 * at index 1 is mapped and handed to the adapter, appending for load-more and replacing the list
 * otherwise. Success and error both send current_did_state to mUIHandler, which calls the matching
 * PullDownView notify method to end that loading state.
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
import com.zenronia.byz.adapter.HezuoZaiyangshowAdapter;
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.RoutingShowListRsp;
import com.zenronia.byz.model.ZaiyangAddBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hezuo_ZaiyangShowFragment extends Fragment {
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.produce_operate_show, null);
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
        // Runs after onCreateView has built viewHold, which initData needs.
        viewHold.initData();
    }

    public class ViewHold implements PullDownView.OnPullDownListener {

        /**
         * The query bean that is reused for every request; only onRefresh replaces it with a fresh
         * instance.
         */
        ZaiyangAddBean bean;
        /**
         * Pages are numbered from 1 and always request 10 rows.
         */
        int pageNum = 1, pageSize = 10;
        /**
         * These state codes also serve as message what values for mUIHandler, which maps each one
         * to a PullDownView notify call.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;
        ProgressDialog progressDialog;
        PullDownView mPullDownView;
        ListView listView;
        HezuoZaiyangshowAdapter adapter;
        /**
         * Evaluated when ViewHold is constructed inside onCreateView, while the fragment is
         * attached to its activity.
         */
        Activity ctx = Hezuo_ZaiyangShowFragment.this.getActivity();

        public ViewHold(View container) {
            initView(container);
        }

        void initView(View container) {
            bean = new ZaiyangAddBean();

            mPullDownView = (PullDownView) container.findViewById(R.id.pulldownview);
            adapter = new HezuoZaiyangshowAdapter(getActivity());
            mPullDownView.setHeaderHeight(100);
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            // Turns on automatic fetching of more rows; onMore below is the listener callback that
            // requests the next page.
            mPullDownView.enableAutoFetchMore(true, 1);
        }

        public void initData() {
            // The state is set before the request, so the listeners and handleRsp treat the reply
            // as a first load.
            current_did_state = WHAT_DID_LOAD_DATA;
            search(makeSearchRequestBody(pageNum, pageSize));
        }

        /**
         * Only shows a toast when the device is offline; it returns nothing to its caller.
         */
        void isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(),
                        "网络未连接,请检查网络配置!");
            }
        }

        void search(ZaiyangAddBean bean) {
            isOnLine();
            NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/getRouting", makeSearchRequestData(bean),
                    searchRspListener, errorListener, ctx);

        }

        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                    .getString(R.string.loading));
        }

        /**
         * The null guard skips cancel when no dialog has been created.
         */
        private void stopProgress() {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        /**
         * Builds the same [header, body] array shape that the add screen uses.
         */
        String makeSearchRequestData(ZaiyangAddBean bean) {
            Collection<Object> requestData = new ArrayList<Object>();
            requestData.add(makeRequestHead());
            requestData.add(bean);
            return new Gson().toJson(requestData);
        }

        RequestHeader makeRequestHead() {
            RequestHeader header = new RequestHeader();
            header.imei = ((MyApplication) (ctx.getApplicationContext())).getImei();
            header.reqCode = "";
            header.reqTime = "";
            header.tokenId = "";
            header.transactionId = "";
            return header;
        }

        /**
         * Mutates and returns the shared bean rather than a new one. The user id comes from the
         * "user_login_info" preferences, and Long.valueOf throws NumberFormatException if the
         * stored value is not a number. For example, onMore after page 2 sets pageNum 3 and
         * pageSize 10 on the bean.
         */
        ZaiyangAddBean makeSearchRequestBody(int pageNum, int pageSize) {
            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(Hezuo_ZaiyangShowFragment.this.getActivity(), "user_login_info");
            bean.setUser_id(Long.valueOf(sharedPreferencesUtil.getString("id")));
            bean.setPageSize(pageSize);
            bean.setPageNum(pageNum);
            return bean;
        }

        String makeDeleteRequestData(DielimtBean bean) {
            Collection<Object> requestData = new ArrayList<Object>();
            requestData.add(makeRequestHead());
            requestData.add(bean);
            return new Gson().toJson(requestData);
        }

        /**
         * A null body leaves the list unchanged.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                try {
                    RoutingShowListRsp rsp = new RoutingShowListRsp();
                    Gson gson = new Gson();
                    // Gson maps the body onto RoutingShowListRsp, and its routingList is handed to
                    // the adapter.
                    rsp = gson.fromJson(bodyJsonObject.toString(), RoutingShowListRsp.class);
                    // loading more appends to the list, everything else replaces it
                    boolean isClear = current_did_state == WHAT_DID_MORE ? false : true;
                    adapter.addDatas(rsp.routingList, isClear);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        }

        /**
         * Set by initData, onRefresh and onMore, and read by handleRsp and both listeners to
         * decide between appending and replacing, and which notify call to make.
         */
        public int current_did_state = WHAT_DID_LOAD_DATA;
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    String str = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        str = response.toString();
                        jsonArray = new JSONArray(str);
                        headJsonObject = jsonArray.optJSONObject(0);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader headrsp = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (headrsp.getRspCode().equals("0000")) {
                        // Element 1 of the response array carries the list body.
                        handleRsp(jsonArray.optJSONObject(1));
                    } else {
                        Toast.makeText(ctx, headrsp.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                    // Sent even when the code is not "0000", so the pull-down loading indicator
                    // ends in every case where a response arrives.
                    mUIHandler.sendEmptyMessage(current_did_state);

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
                    // For example, after page 2 has loaded, onMore raises pageNum to 3; if that
                    // request fails it drops back to 2, and the next onMore asks for 3 again.
                    pageNum--;
                }
                // An error also ends the current loading state.
                mUIHandler.sendEmptyMessage(current_did_state);
            }
        };

        @Override
        public void onRefresh() {
            // A fresh bean drops any earlier query values, and page 1 with the refresh state makes
            // handleRsp replace the list.
            bean = new ZaiyangAddBean();
            current_did_state = WHAT_DID_REFRESH;
            pageNum = 1;
            search(makeSearchRequestBody(pageNum, pageSize));
        }

        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            // Pre-increments so that the request asks for the next page; on success pageNum stays
            // at the new value.
            search(makeSearchRequestBody(++pageNum, pageSize));

        }

        private Handler mUIHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Has no default branch, so any other what value is ignored.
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

    }
}
