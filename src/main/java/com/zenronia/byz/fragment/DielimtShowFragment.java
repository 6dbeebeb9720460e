/*
 * Lists records in a PullDownView, loading them page by page from the SelectDielimt endpoint, and
 * lets users edit or delete a row. Each onResume resets to page 1 and reloads, with start and end
 * times taken from the activity's extras and sowno from its cfarm extra. Pull to refresh reloads
 * page 1, and fetching more asks for the next page. current_did_state records which of the three
 * actions is running, so handleRsp knows whether to replace or append and mUIHandler can send the
 * matching notify call to the PullDownView. Edits open DielimtAddActivity; deletes go through a
 * confirm dialog and the DeleteDielimt endpoint.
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
import com.zenronia.byz.activity.DielimtAddActivity;
import com.zenronia.byz.adapter.DielimtAdapter;
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.model.DielimtListRsp;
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

public class DielimtShowFragment extends Fragment {
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.produce_operate_show, null);
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, which includes coming back from
        // DielimtAddActivity after an edit.
        viewHold.initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shares bean, curentPage and current_did_state across all requests; bean carries the criteria
     * and paging, so a refresh or page fetch reuses whatever dates and sowno were last set.
     */
    public class ViewHold implements PullDownView.OnPullDownListener, DielimtAdapter.MyDeleteDelegate, DielimtAdapter.MyEditDelegate {
        DielimtAdapter adapter;
        Activity ctx;
        ListView listView;
        DielimtBean bean, deleteItem;
        ProgressDialog progressDialog;
        int curentPage = 1;
        int pageNum = 10;
        PullDownView mPullDownView;

        public ViewHold(View container) {
            ctx = getActivity();
            initView(container);
        }

        void initView(View container) {
            // getStringExtra gives null when the activity was started without cfarm, and that null
            // goes into the criteria.
            String sown = ctx.getIntent().getStringExtra("cfarm");
            bean = new DielimtBean();
            bean.setSowno(sown);
            mPullDownView = (PullDownView) container
                    .findViewById(R.id.pulldownview);
            adapter = new DielimtAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            adapter.setDeleteDelegate(this);
            adapter.setEditDelegate(this);
        }

        public void initData() {
            // Dates are overwritten only when the activity has extras; without them, the bean
            // keeps whatever dates it already held.
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                bean.setStart_time(bundle.getString("starttime"));
                bean.setEnd_time(bundle.getString("endtime"));
            }
            // Resetting the state to load makes handleRsp replace the list and the handler call
            // notifyDidLoad.
            current_did_state = 0;
            curentPage = 1;
            pageNum = 10;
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
         * Undoes the page step of a failed fetch so the next attempt asks for the same page: if
         * fetching page 3 fails, curentPage returns to 2 and the next onMore asks for 3 again. It
         * then sends the state to mUIHandler, so the PullDownView still gets its notify call.
         */
        private void onSearchFailed() {
            if (current_did_state == WHAT_DID_MORE) {
                curentPage--;
            }
            mUIHandler.sendEmptyMessage(current_did_state);
        }

        /**
         * search never shows a dialog; stopProgress here closes one left from a delete and does
         * nothing while progressDialog is still null.
         */
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                onSearchFailed();
            }
        };

        /**
         * Reads element 0 as the header and, on code 0000, element 1 as the body; any other code
         * shows the header's description. The notify call goes out for either code, but not for a
         * null response.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str);
                    JSONArray array = null;
                    JSONObject headJsonObject = null, bodyJsonObject = null;
                    try {
                        array = new JSONArray(response.toString());
                        headJsonObject = array.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (responceHeader.getRspCode().equals("0000")) {
                        bodyJsonObject = array.optJSONObject(1);
                        handleRsp(bodyJsonObject);
                    } else {
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }

                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };
        /**
         * Removes deleteItem, which removeItem sets before the dialog, from the adapter's items;
         * List.remove matches it by equals. Both outcomes toast the server's description.
         */
        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str);
                    JSONArray array = null;
                    JSONObject headJsonObject = null;
                    try {
                        array = new JSONArray(response.toString());
                        headJsonObject = array.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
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
        /**
         * Used for deletes; it notifies the PullDownView as a plain load.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };

        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        /**
         * Shows no progress dialog; when offline, onSearchFailed rolls back any page step and
         * still sends the pending notify.
         */
        void search(DielimtBean bean) {
            if (!isOnLine()) {
                onSearchFailed();
                return;
            }
            NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/SelectDielimt",
                    makeSearchRequestData(bean), searchRspListener, searchErrorListener, ctx);
        }

        /**
         * When offline it returns after isOnLine's toast. The user id is stamped onto the item
         * itself before sending, so the adapter's object is changed too.
         */
        void delete(DielimtBean bean) {
            if (!isOnLine()) {
                return;
            }
            showProgress();
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control/DeleteDielimt",
                    makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
        }

        /**
         * Builds a [header, bean] array; makeDeleteRequestData builds the same shape with the
         * record to delete as the body.
         */
        String makeSearchRequestData(DielimtBean bean) {
            Collection collection = new ArrayList();
            collection.add(makeRequestHead());
            collection.add(bean);
            Gson gson = new Gson();
            String json = gson.toJson(collection);
            return json;
        }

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
         * Writes the ids and paging into the shared bean and returns it, so filters set earlier
         * stay in place for every page.
         */
        DielimtBean makeSearchRequestBody(int curentPage, int pageNum) {
            bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            bean.setPage_size(curentPage);
            bean.setPage_num(pageNum);
            return bean;
        }

        String makeDeleteRequestData(DielimtBean bean) {
            Collection collection = new ArrayList();
            collection.add(makeRequestHead());
            collection.add(bean);
            Gson gson = new Gson();
            String json = gson.toJson(collection);
            return json;
        }

        /**
         * Appends only for a page fetch; a first load or refresh replaces the list. A null body
         * leaves the list as it was.
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                Gson gson = new Gson();
                boolean isclear;
                DielimtListRsp listRsp = gson.fromJson(bodyJsonObject.toString(), DielimtListRsp.class);
                if (current_did_state == WHAT_DID_MORE) {
                    isclear = false;
                } else {
                    isclear = true;
                }
                adapter.addDatas(listRsp.dielimtList, isclear);
            }
        }

        /**
         * Starts again at page 1; pageNum keeps its value.
         */
        @Override
        public void onRefresh() {
            current_did_state = WHAT_DID_REFRESH;
            curentPage = 1;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * The page is stepped before the request, and onSearchFailed steps it back if the request
         * fails.
         */
        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            curentPage++;
            search(makeSearchRequestBody(curentPage, pageNum));
        }

        /**
         * These three values double as the what codes of mUIHandler's messages, so
         * current_did_state can be sent straight to it.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;
        public int current_did_state = WHAT_DID_LOAD_DATA;
        /**
         * Maps each state to the PullDownView's notify call for that action; it is bound to the
         * main looper because the holder is built in onCreateView.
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
         * The role text is trimmed and parsed as an int, so a non-numeric role throws
         * NumberFormatException; the visitor role gets a toast instead of the edit screen. Request
         * code 1 is used, and the list reloads in onResume when the fragment comes back.
         */
        @Override
        public void editsItem(DielimtBean item) {
            MyApplication myApplication = (MyApplication) getActivity().getApplication();
            String role = myApplication.getRole().trim();
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            } else {
                Intent intent = new Intent(ctx, DielimtAddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", item);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void deleteItem(DielimtBean item) {
            removeItem(item);
        }

        /**
         * Uses the same role check as editsItem. deleteItem is set before the dialog so the delete
         * listener knows which row to remove; cancelling leaves it set but sends nothing.
         */
        public void removeItem(final DielimtBean bean) {
            MyApplication myApplication = (MyApplication) getActivity().getApplication();
            String role = myApplication.getRole().trim();
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            } else {
                deleteItem = bean;
                View view = ctx.getLayoutInflater()
                        .inflate(R.layout.produce_operate_delete_dialog, null);
                TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
                TextView noTextView = (TextView) view.findViewById(R.id.tv_no);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                // The dialog is created before the listeners so both buttons can dismiss it; the
                // inflated view is set as its content.
                final AlertDialog dialog = builder.create();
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
                dialog.setView(view);
                dialog.show();
            }
        }

        /**
         * Takes a result list and the criteria that produced it: later refreshes and page fetches
         * use the new bean, paging restarts at 1, the adapter's items are replaced by the given
         * list, and the PullDownView gets the page-fetch notify call.
         */
        public void getSearchResult(List<DielimtBean> dielimtBeans, DielimtBean bean) {
            this.bean = bean;
            curentPage = 1;
            adapter.items = dielimtBeans;
            adapter.notifyDataSetChanged();
            mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
        }
    }
}
