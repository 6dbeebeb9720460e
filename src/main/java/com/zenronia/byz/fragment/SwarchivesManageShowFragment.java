/*
 * Shows a paged, pull-to-refresh list of archive records fetched from a server, and lets the user
 * open a record or delete one after a confirmation dialog. The fragment only builds a ViewHold in
 * onCreateView and starts the first load in onActivityCreated; ViewHold holds all state. Each
 * initial load, refresh or load-more first sets current_did_state, then search posts a JSON array
 * of header and bean through NetRequestUtil. The success or error path ends by sending that state
 * to mUIHandler, which tells PullDownView which of its loading indicators to close. handleRsp
 * replaces the adapter rows unless the state is load-more, in which case it appends them.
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
import android.widget.AdapterView;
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
import com.zenronia.byz.activity.SwarchivesShowActivity;
import com.zenronia.byz.adapter.SwarchivesManagerAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SwarchivesBean;
import com.zenronia.byz.model.SwarchviesListRsp;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwarchivesManageShowFragment extends Fragment {
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root is not measured against the container
        // here; the ViewHold is built right away so it exists before onActivityCreated uses it.
        View view = inflater.inflate(R.layout.produce_operate_show, null);
        viewHold = new ViewHold(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested only once the activity exists, using the ViewHold created in
        // onCreateView.
        viewHold.initData();
    }

    /**
     * Holds the views, the paging counters and the request state, and receives the pull-to-refresh
     * and load-more callbacks from PullDownView.
     */
    public class ViewHold implements PullDownView.OnPullDownListener {
        PullDownView mPullDownView;
        ListView listView;
        SwarchivesManagerAdapter adapter;
        Activity ctx;
        SwarchivesBean bean;
        SwarchivesBean deleteItem;

        /**
         * A 1-based page counter: onMore raises it, onRefresh and getSearchResult reset it to 1,
         * and onSearchFailed lowers it again after a failed load-more; pageNum is sent unchanged
         * on every request.
         */
        int curentPage = 1;
        int pageNum = 10;
        ProgressDialog progressDialog;

        public ViewHold(View view) {
            ctx = getActivity();
            initView(view);
        }

        void initView(View view) {
            bean = new SwarchivesBean();
            mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
            adapter = new SwarchivesManagerAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ctx, SwarchivesShowActivity.class);
                    // The trimmed cname of the tapped row is the only data passed to the detail
                    // screen, under the key "feedname".
                    intent.putExtra("feedname",adapter.items.get(position).getCname().trim());
                    startActivity(intent);
                }
            });
        }

        public void initData() {
            // State 0 makes the handler call notifyDidLoad and makes handleRsp clear the old rows
            // before adding the new ones.
            current_did_state = WHAT_DID_LOAD_DATA;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * Rolls back a failed load-more so the same page is asked for again, e.g. on page 3 a
         * failure sets curentPage to 2 and the next onMore requests 3 again; the state is still
         * sent so the matching indicator stops.
         */
        private void onSearchFailed() {
            if (current_did_state == WHAT_DID_MORE) {
                curentPage--;
            }
            mUIHandler.sendEmptyMessage(current_did_state);
        }

        void search(SwarchivesBean bean) {
            // When offline no request is sent, but onSearchFailed still closes the pull-down
            // indicator.
            if (!isOnLine()) {
                onSearchFailed();
                return;
            }
            NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/SelectSlarchivesServlet",
                    makeSearchRequestData(bean), searchRspListener, searchErrorListener, ctx);
        }

        /**
         * Unlike search, an offline delete sends nothing to mUIHandler, and this path shows a
         * progress dialog instead of a pull-down indicator; user_id is set to the current user
         * before the bean is sent.
         */
        void delete(SwarchivesBean bean) {
            if (!isOnLine()) {
                return;
            }
            showProgress();
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/DeleteSlarchivesServlet",
                    makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
        }

        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        /**
         * Serializes a two-element array of header first and bean second; makeDeleteRequestData
         * builds the same shape.
         */
        String makeSearchRequestData(SwarchivesBean bean) {
            Collection<Object> collection = new ArrayList<Object>();
            collection.add(makeRequestHead());
            collection.add(bean);
            return (new Gson()).toJson(collection);
        }

        /**
         * Only imei is filled in; the other header fields go out as empty strings.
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
         * Mutates and returns the shared bean, so filters stored by getSearchResult stay on later
         * page requests; curentPage goes into page_size and pageNum into page_num, e.g. after two
         * onMore calls the request carries page_size 3 and page_num 10.
         */
        SwarchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        String makeDeleteRequestData(SwarchivesBean bean) {
            Collection<Object> collection = new ArrayList<Object>();
            collection.add(makeRequestHead());
            collection.add(bean);
            return (new Gson()).toJson(collection);
        }

        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                stopProgress();
                if (jsonArray != null) {
                    String str = jsonArray.toString();
                    System.out.println("String str=" + str.toString());
                    JSONObject header = null;
                    JSONArray jsonArray1 = null;
                    try {
                        // The reply is read as an array whose element 0 is the response header and
                        // element 1 the body.
                        jsonArray1 = new JSONArray(jsonArray.toString());
                        header = jsonArray1.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = (new Gson()).
                            fromJson(header.toString(), ResponceHeader.class);
                    // The body is applied only when the header code equals "0000"; with any other
                    // code the list stays as it was, but the next line still closes the indicator.
                    if (responceHeader.getRspCode().equals("0000")) {
                        handleRsp(jsonArray1.optJSONObject(1));
                    }
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };
        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                stopProgress();
                if (jsonArray != null) {
                    String str = jsonArray.toString();
                    System.out.println("String str=" + str.toString());
                    JSONObject header = null;
                    try {
                        jsonArray = new JSONArray(jsonArray.toString());
                        header = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = (new Gson()).
                            fromJson(header.toString(), ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")) {
                        // Drops the row stored by removeItem, and only on code "0000"; the
                        // server's rspDesc is shown as a toast in both branches.
                        adapter.items.remove(deleteItem);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * Used only by delete, so it always sends WHAT_DID_LOAD_DATA, which calls notifyDidLoad
         * whatever the current state is.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };

        /**
         * Search errors go through onSearchFailed so that a failed load-more gets its page rolled
         * back and the right indicator is closed.
         */
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                onSearchFailed();
            }
        };

        void handleRsp(JSONObject bodyjson) {
            if (bodyjson != null) {
                SwarchviesListRsp listRsp = (new Gson()).
                        fromJson(bodyjson.toString(), SwarchviesListRsp.class);
                // The second argument is true for the initial load and for refresh, which replaces
                // the rows, and false for load-more, which appends them; e.g. page 2 of 10 rows
                // added after page 1 gives 20 rows.
                adapter.addDatas(listRsp.swarchivesList, current_did_state == WHAT_DID_MORE ? false : true);
            }
        }

        /**
         * These values also serve as the Message.what codes that mUIHandler switches on.
         */
        private static final int WHAT_DID_MORE = 2;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_LOAD_DATA = 0;
        public int current_did_state = WHAT_DID_LOAD_DATA;

        /**
         * Built without a Looper argument, so it is bound to the thread that creates the ViewHold,
         * which is the main thread in onCreateView.
         */
        private Handler mUIHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_DID_REFRESH:
                        mPullDownView.notifyDidRefresh();
                        break;
                    case WHAT_DID_MORE:
                        mPullDownView.notifyDidMore();
                        break;
                    case WHAT_DID_LOAD_DATA:
                        mPullDownView.notifyDidLoad();
                        break;
                }
            }
        };

        @Override
        public void onRefresh() {
            // A refresh drops any filters left by getSearchResult by starting from a fresh bean,
            // then asks again for page 1.
            bean = new SwarchivesBean();
            current_did_state = WHAT_DID_REFRESH;
            curentPage = 1;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        @Override
        public void onMore() {
            // The bean is kept, so load-more pages use the same filters as the list on screen.
            current_did_state = WHAT_DID_MORE;
            curentPage++;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * The bean is stored before the dialog opens so deleteRspListener knows which row to
         * remove; only one pending deletion is tracked at a time.
         */
        public void removeItem(final SwarchivesBean bean) {
            deleteItem = bean;
            View dialogView = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
            TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
            TextView no = (TextView) dialogView.findViewById(R.id.tv_no);
            final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            // The dialog is created before the listeners are attached so both buttons can dismiss
            // it; its view is set before it is shown.
            final AlertDialog dialog = builder.create();

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(bean);
                    dialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setView(dialogView);
            dialog.show();
        }

        /**
         * Installs results from a separate search: the list becomes adapter.items, the search bean
         * becomes the paging bean and the page resets to 1, so the next onMore asks for page 2
         * with those filters; WHAT_DID_MORE makes PullDownView call notifyDidMore.
         */
        public void getSearchResult(List<SwarchivesBean> list, SwarchivesBean bean) {
            this.bean = bean;
            curentPage = 1;
            adapter.items = list;
            adapter.notifyDataSetChanged();
            mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
        }
    }
}
