/*
 * Shows procurement records in a pull-to-refresh list, loads them page by page from the server and
 * lets the user edit or delete a row. ViewHold is both the PullDownView listener and the adapter's
 * edit and delete delegate. Each load sets current_did_state to first load, refresh or more, then
 * sends the shared query bean. Once the reply or failure is handled, it posts that state to
 * mUIHandler, which tells the PullDownView that the matching operation finished. Deletion passes a
 * role check and a confirm dialog before its own request. getSearchResult swaps in an externally
 * supplied list and filter bean so later pages keep those filters.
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
import com.zenronia.byz.activity.SwprocurementAddActivity;
import com.zenronia.byz.adapter.SwprocurementAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SwprocurementBean;
import com.zenronia.byz.model.SwprourementListRsp;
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

public class SwprocurementShowFragment extends Fragment {

    /**
     * Built in onCreateView and used by onActivityCreated, so the first load runs only after the
     * list view exists.
     */
    public ViewHold viewHold;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.produce_operate_show , null);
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
        // Starts the first page load with no filters besides the farm and user ids.
        viewHold.initData();
    }

    /**
     * Owns the list state, the paging counters and all request listeners; the adapter calls back
     * into it for edit and delete.
     */
    public class ViewHold implements PullDownView.OnPullDownListener,
            SwprocurementAdapter.MyDeleteDelegate, SwprocurementAdapter.MyEditDelegate {
        PullDownView mPullDownView;
        SwprocurementBean bean;
        SwprocurementAdapter adapter;
        /**
         * Evaluated when ViewHold is built inside onCreateView, when the fragment is already
         * attached to its activity.
         */
        Activity ctx = getActivity();
        ListView listView;
        /**
         * Set when the confirm dialog opens, and removed from adapter.items when the delete reply
         * reports success.
         */
        SwprocurementBean deleteItem;
        ProgressDialog progressDialog;

        /**
         * curentPage is the page to request next; onMore raises it before the call and
         * onSearchFailed lowers it again if that call fails.
         */
        int curentPage = 1;
        int pageNum = 10;


        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;
        /**
         * Tells the shared listeners which PullDownView notification and which adapter mode apply
         * to the reply that arrives.
         */
        public int current_did_state = WHAT_DID_LOAD_DATA;

        public ViewHold(View container) {
            initView(container);
        }

        void initView(View container) {
            bean = new SwprocurementBean();
            mPullDownView = (PullDownView) container.findViewById(R.id.pulldownview);
            adapter = new SwprocurementAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            adapter.setDeleteDelegate(this);
            adapter.setEditDelegate(this);
        }

        public void initData() {
            current_did_state = WHAT_DID_LOAD_DATA;
            search (makeSearchRequestBody(curentPage, pageNum));

        }

        boolean isOnLine(){
            if(!NetworkUtil.checkNetConn(getActivity())){
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * Undoes the page increment only for "more" loads, so a retry asks for the same page. For
         * example, if page 3 fails, curentPage returns to 2 and the next onMore asks for 3 again.
         * The PullDownView is then told the load ended.
         */
        private void onSearchFailed() {
            if (current_did_state == WHAT_DID_MORE) {
                curentPage--;
            }
            mUIHandler.sendEmptyMessage(current_did_state);
        }

        /**
         * Searches show no progress dialog; the PullDownView's own indicator covers them. When
         * offline, failure is reported at once without a request.
         */
        void search(SwprocurementBean bean) {
            if (!isOnLine()) {
                onSearchFailed();
                return;
            }
            NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/SelectSlpurchasServlet",
                    makeSearchRequestData(bean), searchRspListener, searchErrorListener, ctx);
        }

        /**
         * Sends the confirmed row's own bean, after setting the current user id on it.
         */
        void delete(SwprocurementBean bean) {
            if (!isOnLine()) {
                return;
            }
            showProgress();
            MyApplication myApplication = ((MyApplication) ctx.getApplication());
            bean.setUser_id(myApplication.getUserId_2());
            NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/DeleteSlpurchasServlet",
                    makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
        }

        /**
         * Parses the [header, body] array and, on code "0000", gives the body list to the adapter.
         * Whatever the code, the current state is then posted so the PullDownView stops its
         * indicator. A non-success code does not roll back the page counter.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    JSONObject bodyJsonObject = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader rspHead = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);

                    if (rspHead.getRspCode().equals("0000")) {
                        bodyJsonObject = jsonArray.optJSONObject(1);

                        handleRsp(bodyJsonObject);
                    }
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };

        /**
         * On success it removes deleteItem from the adapter's list (List.remove matches by equals)
         * and redraws. Both outcomes show the server's description.
         */
        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {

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
                    Gson gson = new Gson();
                    ResponceHeader rspHead = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);

                    if (rspHead.getRspCode().equals("0000")) {
                        adapter.items.remove(deleteItem);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ctx, rspHead.getRspDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ctx, rspHead.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * Used for delete failures; posts WHAT_DID_LOAD_DATA rather than the current state.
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
         * Search failures go through onSearchFailed, so a failed "more" page is rolled back.
         */
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                onSearchFailed();
            }
        };

        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                    .getString(R.string.loading));
        }

        /**
         * Searches never call showProgress, so the null check covers a search reply that arrives
         * before any delete has created the dialog.
         */
        private void stopProgress() {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        /**
         * Header then body, encoded by Gson as a JSON array string; makeDeleteRequestData builds
         * the same shape.
         */
        String makeSearchRequestData(SwprocurementBean bean) {

            Collection collection = new ArrayList();
            RequestHeader rh = makeRequestHead();
            collection.add(rh);

            collection.add(bean);
            Gson gson = new Gson();
            String content = gson.toJson(collection);
            return content;
        }

        RequestHeader makeRequestHead() {
            RequestHeader rh = new RequestHeader();
            rh.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            rh.reqCode = "";
            rh.reqTime = "";
            rh.tokenId = "";
            rh.transactionId = "";
            return rh;
        }

        /**
         * Writes the farm and user ids from MyApplication into the field bean and returns it,
         * keeping any filters set by getSearchResult. page_size receives the page counter and
         * page_num the size 10.
         */
        SwprocurementBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        String makeDeleteRequestData(SwprocurementBean bean) {

            Collection collection = new ArrayList();
            RequestHeader rh = makeRequestHead();
            collection.add(rh);
            collection.add(bean);
            Gson gson = new Gson();
            String content = gson.toJson(collection);
            return content;
        }

        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                Gson gson = new Gson();
                SwprourementListRsp rsp = gson.fromJson(bodyJsonObject.toString(), SwprourementListRsp.class);
                // The flag is false only for "more" loads, and true for the first load and for a
                // refresh.
                adapter.addDatas(rsp.swprocurementList, current_did_state == WHAT_DID_MORE ? false: true);
            }
        }


        @Override
        public void onRefresh() {
            // A fresh bean drops any search filters, so a pull-down refresh always lists
            // unfiltered page 1.
            bean = new SwprocurementBean();
            current_did_state = WHAT_DID_REFRESH;
            curentPage = 1;
            search (makeSearchRequestBody(curentPage, pageNum));
        }

        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            curentPage++;
            search (makeSearchRequestBody(curentPage, pageNum));
        }


        @Override
        public void editsItem(SwprocurementBean item) {
            Intent intent = new Intent(ctx, SwprocurementAddActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", item);
            intent.putExtras(bundle);
            // Uses request code 1; the row being edited travels under "bean".
            startActivityForResult(intent, 1);
        }

        @Override
        public void deleteItem(SwprocurementBean item) {
            MyApplication myApp = (MyApplication) getActivity().getApplication();
            String roleStr = myApp.getRole();
            // The role string must parse as an integer; only a role that differs from
            // CommonConfigs.VISITOR_ROLE reaches the confirm dialog.
            int role = Integer.parseInt(roleStr);
            if (role == CommonConfigs.VISITOR_ROLE){
                ToastUtil.showToast(getActivity(), R.string.visitor);
            }else{
                removeItem(item);
            }
        }

        /**
         * Builds an AlertDialog from a custom layout: tv_ok sends the delete and closes the
         * dialog, while tv_no only closes it.
         */
        public void removeItem(final SwprocurementBean bean) {
            deleteItem = bean;
            LayoutInflater inflater = ctx.getLayoutInflater();
            View layout = inflater.inflate(R.layout.produce_operate_delete_dialog, null);

            TextView okTextView = (TextView) layout.findViewById(R.id.tv_ok);
            TextView noEditText = (TextView) layout.findViewById(R.id.tv_no);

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

            dialog.setView(layout);
            dialog.show();
        }

        /**
         * Replaces the list with results obtained elsewhere and keeps their filter bean, so onMore
         * pages continue with those filters. curentPage becomes 1, so the next onMore asks for
         * page 2. WHAT_DID_MORE is posted so the PullDownView gets notifyDidMore.
         */
        public void getSearchResult(List<SwprocurementBean> itemList, SwprocurementBean bean) {
            this.bean = bean;
            curentPage = 1;
            adapter.items = itemList;
            adapter.notifyDataSetChanged();
            mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
        }

        /**
         * Bound to the thread that built ViewHold, and maps each state code to the matching
         * PullDownView notify call. It is assigned with the other fields during construction,
         * before any listener can post to it.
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
                    default:
                        break;
                }
            }
        };
    }
}
