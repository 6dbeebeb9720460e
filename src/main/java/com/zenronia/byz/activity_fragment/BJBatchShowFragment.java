/*
 * Shows a paged, pull-to-refresh list of health-record batches for the current farm and user, and
 * lets non-visitor users edit a record in another screen or delete it after a confirmation dialog.
 * The inner ViewHold owns all the state: the query bean, the page counters and current_did_state,
 * which records whether the running request is a first load, a refresh or a load-more. Each search
 * reply or failure posts a code to mUIHandler, which tells PullDownView which loading state to
 * finish. onResume calls initData, so the list is reloaded from page 1 each time the fragment
 * becomes visible.
 */
package com.zenronia.byz.activity_fragment;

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
import com.zenronia.byz.activity2.BJBatchActivity;
import com.zenronia.byz.adapter.BJBatchShowAdapter;
import com.zenronia.byz.model.BeanBJRecord;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保健批次概览
 */

public class BJBatchShowFragment extends Fragment {
    /**
     * Created in onCreateView; onResume relies on the view having been created first.
     */
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.produce_operate_show, null);
        viewHold = new ViewHold(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including a return from the edit screen, so changes
        // made there show up in the list.
        viewHold.initData();
    }

    /**
     * Serves as the pull listener and as the adapter's edit and delete delegate, so taps on list
     * rows come back into this class.
     */
    public class ViewHold implements PullDownView.OnPullDownListener, BJBatchShowAdapter.MyDeleteDelegate, BJBatchShowAdapter.MyEditDelegate {

        PullDownView mPullDownView;
        ListView listView;
        BJBatchShowAdapter adapter;
        BeanBJRecord bean;

        public ViewHold(View view) {
            initView(view);
        }

        void initView(View view) {
            bean = new BeanBJRecord();
            mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
            adapter = new BJBatchShowAdapter(getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            adapter.setDeleteDelegate(this);
            adapter.setEditDelegate(this);
        }

        /**
         * Evaluated when ViewHold is constructed inside onCreateView, where the fragment is
         * attached, and reused by every request, toast and dialog.
         */
        Activity ctx = BJBatchShowFragment.this.getActivity();

        public void initData() {
            // The date range comes from the host activity's intent extras; without extras the
            // dates already held in bean are kept.
            Bundle bundle = BJBatchShowFragment.this.getActivity().getIntent().getExtras();
            if (bundle != null) {
                bean.START_DATE = bundle.getString("starttime");
                bean.END_DATE = bundle.getString("endtime");
            }
            // State 0 is WHAT_DID_LOAD_DATA, so the reply finishes the initial-load indicator.
            current_did_state = 0;
            pageSize = 10;
            pageNum = 1;
            search();
        }

        boolean isOnLine(){
            if (!NetworkUtil.checkNetConn(BJBatchShowFragment.this.getActivity())) {
                ToastUtil.showToast(BJBatchShowFragment.this.getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * When offline, a pending load-more increment is undone so the next onMore asks for the
         * same page again (pageNum 3 goes back to 2), and the pull indicator is released with the
         * load code.
         */
        void search() {
            if (!isOnLine()) {
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum--;
                }
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
                return;
            }
            // A search opens no progress dialog; the pull view's own indicator stands for the
            // loading state.
            NetRequestUtil.makeJSONArrayHttpRequest(url1, makeSearchRequestData(), searchRspListener, searchErrorListener, ctx);
        }

        /**
         * Offline deletes are dropped after the toast shown by isOnLine.
         */
        void delete(BeanBJRecord bean) {
            if (!isOnLine()) {
                return;
            }
            showProgress();
            // Failures go through errorListener, which also posts the load code to the pull view.
            NetRequestUtil.makeJSONArrayHttpRequest(url2, makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
        }

        private ProgressDialog progressDialog;

        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(
                    R.string.loading));
        }

        private void stopProgress() {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        // 构造查询请求
        String makeSearchRequestData() {

            List<Object> objects = new ArrayList<Object>();
            objects.add(makeRequestHead());
            objects.add(makeSearchRequestBody());
            TLog.i("商品猪" + new Gson().toJson(objects));
            return new Gson().toJson(objects);
        }

        // 构造请求头部
        RequestHeader makeRequestHead() {
            RequestHeader requestHead = new RequestHeader();
            requestHead.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            requestHead.reqCode = "";
            requestHead.reqTime = "";
            requestHead.tokenId = "";
            requestHead.transactionId = "";
            return requestHead;
        }

        /**
         * pageNum starts at 1; both counters are sent to the server as strings.
         */
        int pageSize = 10;
        int pageNum = 1;

        // 构造查询请求体
        BeanBJRecord makeSearchRequestBody() {
            // Farm and operator ids are read from the application on every request, and the page
            // values are written as strings, so page 2 with size 10 sends PAGENUM "2" and PAGESIZE
            // "10".
            bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
            bean.OPER_ID = ((MyApplication) ctx.getApplication()).getUserId_2();
            bean.PAGENUM = "" + pageNum;
            bean.PAGESIZE = "" + pageSize;
            return bean;
        }

        /**
         * Index 0 is the header and index 1 the payload. Only code 0000 fills the list, but the
         * handler receives the current state in every case, so the pull indicator also stops when
         * the server returns an error code.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    System.out.println("String str=" + response.toString());
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(),
                            ResponceHeader.class);

                    if (responceHeader.getRspCode().equals("0000")) {
                        handleRsp(jsonArray.optJSONObject(1));
                    }
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };

        /**
         * Same [header, body] layout as a search, with the chosen record as the body.
         */
        String makeDeleteRequestData(BeanBJRecord bean) {
            List<Object> objectList = new ArrayList<Object>();
            objectList.add(makeRequestHead());
            objectList.add(bean);
            TLog.i("删除商品猪：" + new Gson().toJson(objectList));
            return new Gson().toJson(objectList);
        }

        // 解析查询响应体
        void handleRsp(JSONObject jsonObject) {
            if (jsonObject != null) {
                Type listType = new TypeToken<List<BeanBJRecord>>() {
                }.getType();
                // The records sit in the payload's data field and are parsed by Gson into a list
                // of BeanBJRecord.
                String result = jsonObject.optString("data").toString();
                List<BeanBJRecord> beans = new Gson().fromJson(result, listType);
                // Load-more appends to the list; any other state replaces it, so a refresh
                // starting at page 1 clears earlier pages.
                adapter.addDatas(beans, current_did_state == WHAT_DID_MORE ? false : true);
                if (beans.size() == 0) {
                    ToastUtil.showToast(ctx, "暂无数据");
                }
            }
        }

        /**
         * Set in removeItem before the dialog opens; deleteRspListener removes this item from the
         * adapter only when the server answers 0000.
         */
        BeanBJRecord deleteItem;
        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    System.out.println("String str=" + response.toString());
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(),
                            ResponceHeader.class);

                    if (responceHeader.getRspCode().equals("0000")) {
                        // Removes the record locally instead of reloading, so the page counters
                        // stay unchanged.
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
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };
        /**
         * Undoes the page increment of a failed load-more, then falls through to the shared error
         * handling.
         */
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum--;
                }
                errorListener.onErrorResponse(error);
            }
        };
        /**
         * Holds 0, 1 or 2, matching the WHAT_DID_ constants; it doubles as the message code sent
         * after a search reply.
         */
        public int current_did_state = 0;
        String url1 = "http://app.farmdata.example:9999/control//healthplan/healthrecordbatch_select";
        String url2 = "http://app.farmdata.example:9999/control//healthplan/healthrecord_delete";

        @Override
        public void onRefresh() {
            // A fresh query bean drops any filters set by getSearchResult but keeps the date
            // range, and then page 1 is reloaded as a refresh.
            String startDate = bean.START_DATE;
            String endDate = bean.END_DATE;
            bean = new BeanBJRecord();
            bean.START_DATE = startDate;
            bean.END_DATE = endDate;
            current_did_state = 1;
            pageNum = 1;
            search();
        }

        @Override
        public void onMore() {
            current_did_state = 2;
            pageNum++;
            search();
        }

        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;
        /**
         * Built on the main thread together with the fragment, so messages run there; each code
         * finishes the matching PullDownView state.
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

            ;
        };


        @Override
        public void editsItem(BeanBJRecord bean) {
            MyApplication myApplication = (MyApplication) BJBatchShowFragment.this.getActivity().getApplication();
            String role = myApplication.getRole().trim();
            // The role is stored as text and parsed as a number; the visitor role may view the
            // list but cannot edit or delete.
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(BJBatchShowFragment.this.getActivity(), R.string.visitor_no_auth);
            } else {
                Intent intent = new Intent(ctx, BJBatchActivity.class);
                Bundle bundle = new Bundle();
                // The record travels to the edit screen as a Serializable extra under the key
                // bean.
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                BJBatchShowFragment.this.startActivity(intent);
            }
        }

        @Override
        public void deleteItem(BeanBJRecord bean) {
            removeItem(bean);
        }

        /**
         * Builds a confirmation dialog from a custom layout: OK sends the delete and closes, the
         * other button only closes.
         */
        public void removeItem(final BeanBJRecord bean) {
            MyApplication myApplication = (MyApplication) BJBatchShowFragment.this.getActivity().getApplication();
            String role = myApplication.getRole().trim();
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(BJBatchShowFragment.this.getActivity(), R.string.visitor_no_auth);
            } else {
                deleteItem = bean;
                View mView = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
                TextView tv_ok = (TextView) mView.findViewById(R.id.tv_ok);
                TextView tv_no = (TextView) mView.findViewById(R.id.tv_no);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                final AlertDialog alertDialog = builder.create();
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the final parameter captured by this listener, which is the same
                        // record stored in deleteItem.
                        delete(bean);
                        alertDialog.dismiss();
                    }
                });
                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setView(mView);
                alertDialog.show();
            }
        }

        /**
         * Replaces the whole query bean with filters supplied from outside and reloads page 1 as a
         * refresh; a later onRefresh keeps only its dates.
         */
        public void getSearchResult(BeanBJRecord bean) {
            this.bean = bean;
            current_did_state = 1;
            pageNum = 1;
            search();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
