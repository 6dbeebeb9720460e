/*
 * Shows a paged, pull-to-refresh list of records fetched from a servlet, filtered by the material
 * name that the host activity's intent carries under "feedname". The fragment inflates the layout
 * and reads that name in onCreateView, then starts the first load from onActivityCreated, so the
 * inner ViewHold must already exist. ViewHold serialises a request header plus a shared
 * SwarchivesBean into a two-element JSON array and posts it through NetRequestUtil. Its listeners
 * parse a two-element reply (header, body), fill the adapter, and post a Handler message that
 * tells PullDownView which kind of load finished. Delete and history actions come back from the
 * adapter through delegate callbacks.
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
import com.zenronia.byz.activity.MaterialHistoryActivity;
import com.zenronia.byz.activity.SwarchivesShowActivity;
import com.zenronia.byz.adapter.SwarchivesAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.SwarchivesBean;
import com.zenronia.byz.model.SwarchviesListRsp;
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

public class SwarchivesShowFragment extends Fragment{
    /**
     * Created in onCreateView, so it is null before the view exists.
     */
    public ViewHold viewHold;
    /**
     * Material-name filter sent with every search; it starts from the intent extra and is replaced
     * by reRearch.
     */
    String  cname;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View rootView = inflater.inflate(R.layout.produce_operate_show, null);
        viewHold = new ViewHold(rootView);
        // Read here, before initData runs in onActivityCreated, so the first search already
        // carries the name.
        cname = getActivity().getIntent().getStringExtra("feedname");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has built viewHold, so the holder and its ctx are ready.
        viewHold.initData();
    }

//==================== ViewHold START ====================
    public class ViewHold implements PullDownView.OnPullDownListener, SwarchivesAdapter.MyDeleteDelegate ,SwarchivesAdapter.Myhistory{


        /**
         * These codes serve as both load states and Handler message codes; current_did_state
         * records which load is in flight, so the reply can end the matching pull-down animation.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;

        /**
         * Shared request body that makeSearchRequestBody changes in place; onRefresh swaps in a
         * fresh one and getSearchResult swaps in the caller's.
         */
        SwarchivesBean bean;
        /**
         * Page index starting at 1: onMore raises it, onSearchFailed lowers it again after a
         * failed "more", and refresh, reRearch and getSearchResult reset it.
         */
        int curentPage = 1;
        int pageNum = 10;
        /**
         * Element 0 of the reply is the header and element 1 the body; rsp code "0000" means
         * success and sends the body to handleRsp, while any other code toasts the header's
         * description.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {

                stopProgress();
                if (null != response) {
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    JSONObject bodyJsonObject = null;
                    ResponceHeader responceHeader = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);

                    if (responceHeader.getRspCode().equals("0000")) {// 成功

                        bodyJsonObject = jsonArray.optJSONObject(1);
                        handleRsp(bodyJsonObject);
                    } else {// 失败
                        Toast.makeText(ctx, responceHeader.getRspDesc(),
                                Toast.LENGTH_SHORT).show();
                    }


                    // Sent after both success and failure, so the pull-down view always leaves its
                    // loading state once a reply arrives.
                    mUIHandler.sendEmptyMessage(current_did_state);

                }
            }
        };

        /**
         * On success, removes the row remembered in deleteItem from the adapter's list and
         * redraws. No Handler message is sent, because deleting does not start a pull-down load.
         */
        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (null != response) {
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    ResponceHeader responceHeader = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);

                    if (responceHeader.getRspCode().equals("0000")) {// 成功
                        adapter.items.remove(deleteItem);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ctx, responceHeader.getRspDesc(),
                                Toast.LENGTH_SHORT).show();
                    } else {// 失败
                        Toast.makeText(ctx, responceHeader.getRspDesc(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        /**
         * Used only for delete requests; it cancels the progress dialog that delete opened.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stopProgress();
                HandleResponse.handleErroResponse(volleyError, ctx);
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };

        /**
         * Search failures go through onSearchFailed so that a failed "more" load rolls back the
         * page counter.
         */
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stopProgress();
                HandleResponse.handleErroResponse(volleyError, ctx);
                onSearchFailed();
            }
        };

        public int current_did_state = WHAT_DID_LOAD_DATA;
        public SwarchivesAdapter adapter = null;
        PullDownView mPullDownView;
        ListView listView;

        ProgressDialog progressDialog;

        /**
         * Taken from getActivity() in the constructor, which onCreateView calls while the fragment
         * is attached.
         */
        Activity ctx;

        public ViewHold(View container) {
            ctx = getActivity();
            initView(container);
        }

        /**
         * Registers this holder as the pull listener and as both adapter delegates, so refresh,
         * more, delete and history events all arrive here.
         */
        void initView(View container) {
            bean = new SwarchivesBean();
            mPullDownView = (PullDownView) container.findViewById(R.id.pulldownview);
            adapter = new SwarchivesAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            adapter.setDeleteDelegate(this);
            adapter.setMyhistory(this);
        }

        public void initData() {
            current_did_state = WHAT_DID_LOAD_DATA;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * Shows a toast when there is no connection, so callers only need to handle the false
         * result.
         */
        boolean  isOnLine(){
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * Example: if loading page 3 fails, the index goes back to 2, and the next onMore asks for
         * page 3 again. Failures of an initial load or a refresh leave the index at 1. Either way
         * the state message ends the spinner.
         */
        private void onSearchFailed() {
            if (current_did_state == WHAT_DID_MORE) {
                curentPage--;
            }
            mUIHandler.sendEmptyMessage(current_did_state);
        }

        /**
         * No progress dialog is shown here. On the offline path onSearchFailed runs right away, so
         * the pull-down view is still notified.
         */
        void search(SwarchivesBean bean) {

            if (!isOnLine()) {
                onSearchFailed();
                return;
            }

            NetRequestUtil.makeJSONArrayHttpRequest(
                    "http://byz.example:9999/control/SelectSlarchivesServlet",
                    makeSearchRequestData(bean), searchRspListener, searchErrorListener,
                    ctx);
        }

        /**
         * Resets to a first-page load with the new name. It hides the activity's scrollview when
         * the host is a SwarchivesShowActivity, and clears the list before searching so old rows
         * are not shown during the request.
         */
        public void reRearch(String name) {

            cname = name;
            current_did_state = WHAT_DID_LOAD_DATA;
            curentPage = 1;

            if(ctx instanceof SwarchivesShowActivity){
                SwarchivesShowActivity activity = (SwarchivesShowActivity)getActivity();
                activity.scrollview.setVisibility(View.GONE);
            }
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * When offline it returns after the toast, without a dialog or request. Otherwise it opens
         * the progress dialog that the delete listeners cancel, and stamps the current user id
         * onto the bean before sending.
         */
        void delete(SwarchivesBean bean) {
            if (!isOnLine()) {
                return;
            }
            showProgress();
            bean.setUser_id(((MyApplication) (ctx.getApplication())).getUserId_2());
            NetRequestUtil.makeJSONArrayHttpRequest(
                    "http://byz.example:9999/control/DeleteSlarchivesServlet"
                    , makeDeleteRequestData(bean)
                    , deleteRspListener
                    , errorListener
                    , ctx);
        }

        /**
         * Each call replaces the stored dialog, and stopProgress cancels only the latest one.
         */
        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx
                    .getResources().getString(R.string.loading));
        }

        /**
         * The null check matters because the search listeners call this even though search never
         * opens a dialog.
         */
        private void stopProgress() {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        /**
         * Gson turns the two-item list into a JSON array [header, bean], the same layout the
         * servlet's reply uses.
         */
        String makeSearchRequestData(SwarchivesBean bean) {
            Collection<Object> collection = new ArrayList<Object>();
            collection.add(makeRequestHead());
            collection.add(bean);

            Gson gson = new Gson();
            String str = gson.toJson(collection);

            return str;
        }

        /**
         * Only imei is filled in; the code, time, token and transaction fields are sent as empty
         * strings.
         */
        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication) (ctx.getApplicationContext())).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        /**
         * The parameters hide the fields of the same name. The current page index goes into the
         * bean through setPage_size and the row count (10) through setPage_num. The same shared
         * bean is returned, not a copy.
         */
        SwarchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setPk_pigfarm(((MyApplication) (ctx.getApplication())).getPk_pigfarm());
            bean.setUser_id(((MyApplication) (ctx.getApplication())).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            bean.setMaterialName(cname);
            return bean;
        }

        /**
         * Same [header, bean] layout as the search payload.
         */
        String makeDeleteRequestData(SwarchivesBean bean) {
            Collection<Object> collection = new ArrayList<Object>();
            collection.add(makeRequestHead());
            collection.add(bean);

            Gson gson = new Gson();
            String str = gson.toJson(collection);
            return str;
        }

        /**
         * isclear is true for initial and refresh loads and false for "more". For example, a
         * page-2 "more" load appends its rows after the first ten instead of replacing them. The
         * activity's setgonestate is called only with a non-empty list, and a null body changes
         * nothing.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            SwarchviesListRsp rsp = null;
            if (null != bodyJsonObject) {
                Gson gson = new Gson();
                rsp = gson.fromJson(bodyJsonObject.toString(),
                        SwarchviesListRsp.class);
                boolean isclear = (current_did_state == WHAT_DID_MORE) ? false : true;
                adapter.addDatas(rsp.swarchivesList, isclear);
                if(ctx instanceof SwarchivesShowActivity  && rsp.swarchivesList != null && rsp.swarchivesList.size() > 0){
                    SwarchivesShowActivity activity = (SwarchivesShowActivity)ctx;
                    activity.setgonestate(rsp.swarchivesList);
                }
            }
        }

        /**
         * A fresh bean drops any fields that getSearchResult's bean carried, so a refresh sends
         * only what makeSearchRequestBody sets.
         */
        @Override
        public void onRefresh() {
            bean = new SwarchivesBean();
            current_did_state = WHAT_DID_REFRESH;
            curentPage = 1;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * The index is raised before the request; onSearchFailed undoes it if the request fails.
         */
        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            ++curentPage;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * The role string is parsed as an integer. The visitor role gets a toast and never reaches
         * the confirmation dialog.
         */
        @Override
        public void deleteItem(SwarchivesBean item) {

            MyApplication myApplication = (MyApplication) (getActivity().getApplication());
            String role = myApplication.getRole();
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(getActivity(), R.string.visitor);
                return;
            }

            removeItem(item);
        }

        /**
         * Remembers the row a dialog was opened for, so deleteRspListener knows which item to
         * remove; each new dialog overwrites it.
         */
        SwarchivesBean deleteItem;

        /**
         * Only the OK view sends the delete; both buttons dismiss the dialog themselves because it
         * has no built-in buttons.
         */
        public void removeItem(final SwarchivesBean bean) {
            deleteItem = bean;
            View view = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);

            TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);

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
            dialog.show();
        }

        /**
         * The no-argument Handler binds to the thread that builds ViewHold, which is the main
         * thread in onCreateView, so PullDownView is updated on the UI thread. Unknown codes are
         * ignored.
         */
        private Handler mUIHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 初始加载
                    case WHAT_DID_LOAD_DATA:
                        mPullDownView.notifyDidLoad();
                        break;
                    // 点击刷新
                    case WHAT_DID_REFRESH:
                        mPullDownView.notifyDidRefresh();
                        break;
                    // 点击加载更多
                    case WHAT_DID_MORE:
                        mPullDownView.notifyDidMore();
                        break;
                }
            }
        };
        /**
         * Shows a list loaded elsewhere and keeps that search's bean, so a later onMore asks for
         * page 2 with the caller's extra fields. The "more" message ends any pending more-load
         * animation.
         */
        public void getSearchResult(List<SwarchivesBean> breedingBeans, SwarchivesBean bean) {
            this.bean = bean;
            curentPage = 1;
            adapter.items = breedingBeans;
            adapter.notifyDataSetChanged();
            mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
        }

        /**
         * Opens MaterialHistoryActivity, passing the record's pk_yz_pd_swarchives value under the
         * "matnm" extra.
         */
        @Override
        public void searchhistory(SwarchivesBean item) {
            Intent intent = new Intent(getActivity(), MaterialHistoryActivity.class);
            intent.putExtra("matnm",item.getPk_yz_pd_swarchives());
            startActivity(intent);
        }
    }
//==================== ViewHold END ====================
}
