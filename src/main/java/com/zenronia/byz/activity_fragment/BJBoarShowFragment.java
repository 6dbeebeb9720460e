/*
 * Shows a paged list of BeanBJRecord entries fetched over Volley and lets the user refresh, load
 * more, edit or delete them. ViewHold keeps one query bean along with pageNum and
 * current_did_state. Each search sends a header-then-bean JSON array. The response listener feeds
 * the returned "data" list to BJBatchShowAdapter and posts current_did_state to mUIHandler, so
 * PullDownView ends the matching pull. Pull-down, pull-up, onResume and getSearchResult each set
 * the state and page before calling search. Edit and delete are refused for the visitor role;
 * otherwise delete asks for confirmation and removes the row after a successful reply.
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
import com.zenronia.byz.activity2.BJPageTwoActivity;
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
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BJBoarShowFragment extends Fragment {

    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.produce_operate_show, null);
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page one with the dates from the activity's intent, so
        // returning from the edit screen reloads the list.
        viewHold.initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Owns the list, the paging state and the network calls, and receives pull events from
     * PullDownView and edit or delete taps from the adapter.
     */
    public class ViewHold implements PullDownView.OnPullDownListener, BJBatchShowAdapter.MyDeleteDelegate,
            BJBatchShowAdapter.MyEditDelegate {

        /**
         * This initializer runs when ViewHold is constructed inside onCreateView, while the
         * fragment is attached.
         */
        Activity ctx = getActivity();

        ProgressDialog progressDialog;
        PullDownView mPullDownView;
        ListView listView;

        BJBatchShowAdapter adapter;

        /**
         * Current query filters; makeSearchRequestBody adds farm, operator and paging to this bean
         * before each search, and onRefresh and getSearchResult replace it.
         */
        BeanBJRecord bean;

        /**
         * Set when a delete is started so that deleteRspListener knows which row to drop.
         */
        BeanBJRecord deleteItem;

        int pageSize = 10;
        int pageNum = 1;

        /**
         * These codes double as values of current_did_state and as Handler messages, so each
         * finished request can end the pull animation that started it.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;

        public ViewHold(View container) {
            this.initView(container);
        }

        void initView(View container) {


            bean = new BeanBJRecord();
            mPullDownView = (PullDownView) container.findViewById(R.id.pulldownview);
            adapter = new BJBatchShowAdapter(getActivity(), 1);
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            adapter.setDeleteDelegate(this);
            adapter.setEditDelegate(this);
        }

        /**
         * Reads the start and end times from the hosting activity's intent extras; other fields of
         * bean, such as a farm filter, are left as they were.
         */
        public void initData() {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                bean.START_DATE = bundle.getString("starttime");
                bean.END_DATE = bundle.getString("endtime");
            }
            current_did_state = WHAT_DID_LOAD_DATA;
            //初始化分页参数
            pageSize = 10;
            pageNum = 1;
            search();
        }

        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }


        //搜索
        void search() {
            // When offline, a failed load-more gives its page number back so the next pull asks
            // for the same page, and the pull view is told that loading ended.
            if (!isOnLine()) {
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum--;
                }
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
                return;
            }
            // The request is asynchronous; Volley delivers the result to searchRspListener or
            // searchErrorListener on the main thread.
            NetRequestUtil.makeJSONArrayHttpRequest("http://farm.example:9999/control//healthplan/healthrecord_select", makeSearchRequestData(), searchRspListener, searchErrorListener, ctx);

        }

        //删除
        void delete(BeanBJRecord bean) {
            if (!isOnLine()) {
                return;
            }
            // The progress dialog is closed by deleteRspListener or errorListener.
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest("http://farm.example:9999/control//healthplan/healthrecord_delete", makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
        }

        private void showProgress() {
            // Only the most recently shown dialog is kept in progressDialog for stopProgress.
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        /**
         * The body is a two-element JSON array, header first and query bean second; it is
         * serialised twice, once for the log and once for sending.
         */
        String makeSearchRequestData() {
            Collection<Object> clazs = new ArrayList<>();
            clazs.add(makeRequestHead());
            clazs.add(makeSearchRequestBody());
            TLog.i("商品猪" + new Gson().toJson(clazs));
            return new Gson().toJson(clazs);
        }


        /**
         * Only the device IMEI is filled; the other header fields are sent as empty strings.
         */
        RequestHeader makeRequestHead() {
            RequestHeader head = new RequestHeader();
            head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            head.reqCode = "";
            head.reqTime = "";
            head.tokenId = "";
            head.transactionId = "";

            return head;
        }

        /**
         * Mutates the shared bean, so paging and user fields persist in it between requests;
         * paging is sent as text, e.g. pageNum 3 and pageSize 10 become "3" and "10".
         */
        BeanBJRecord makeSearchRequestBody() {
            bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
            bean.OPER_ID = ((MyApplication) ctx.getApplication()).getUserId_2();
            bean.PAGENUM = pageNum + "";
            bean.PAGESIZE = pageSize + "";
            return bean;
        }

        /**
         * Uses the same header-then-body array layout as the search request, with the record
         * itself as the body.
         */
        String makeDeleteRequestData(BeanBJRecord bean) {
            Collection<Object> clazs = new ArrayList<>();
            clazs.add(makeRequestHead());
            clazs.add(bean);
            TLog.i("删除商品猪：" + new Gson().toJson(clazs));
            return new Gson().toJson(clazs);
        }

        /**
         * Reads the body's "data" field as a JSON string and maps it to records; the second
         * argument to addDatas is false only while loading more.
         */
        void handleRsp(JSONObject rsp) {//用来解析JSONObject数据(根据实体类对回来的数据进行解析)
            if (rsp != null) {
                Type type = new TypeToken<List<BeanBJRecord>>() {
                }.getType();
                List<BeanBJRecord> temps = new Gson().fromJson(rsp.optString("data").toString(), type);
                adapter.addDatas(temps, current_did_state != WHAT_DID_MORE);
                // An empty page still reaches the adapter before the toast is shown.
                if (temps.size() == 0) {
                    ToastUtil.showToast(ctx, "暂无数据");
                }
            }
        }

        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {//这个返回的就是从后台拿到的数据，类型是一个字符串(不过这里的返回内容都被限定成JSONArray)
                stopProgress();//停止加载
                if (response != null) {//当返回数据如果不为空时
                    String str = response.toString();
                    JSONObject requestHead = null;
                    JSONObject requestBody = null;
                    System.out.println("String str=" + str);
                    try {
                        // The response is rebuilt from its string form; element 0 is the response
                        // header and element 1 is the body holding "data".
                        JSONArray jsonArray = new JSONArray(str);
                        requestHead = jsonArray.optJSONObject(0);//jsonArray.optJSONObject(0)是返回最外层的第一个key
                        requestBody = jsonArray.optJSONObject(1);//jsonArray.optJSONObject(1)是返回最外层的label标签，也就是json body里面的data
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader head = new Gson().fromJson(requestHead.toString(), ResponceHeader.class);//从最外层的第一个key用Gson建立一个对象
                    // Only a header code equal to "0000" lets the body through; any other code
                    // leaves the list unchanged.
                    if (head.getRspCode().equals("0000")) {
                        handleRsp(requestBody);//调用handleRsp()方法
                    }

                    // Sent whatever the code, so the load, refresh or more indicator that matches
                    // the request state is released.
                    mUIHandler.sendEmptyMessage(current_did_state);
                }

            }
        };

        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str);
                    JSONObject requestHead = null;
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(str);
                        requestHead = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader head = new Gson().fromJson(requestHead.toString(), ResponceHeader.class);

                    if (head.getRspCode().equals("0000")) {
                        // Drops the record chosen in removeItem from the adapter's list and
                        // redraws without a new search; the server's description is toasted on
                        // success and on failure.
                        adapter.items.remove(deleteItem);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ctx, head.getRspDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ctx, head.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };

        /**
         * Used directly for delete failures and, through searchErrorListener, for search failures;
         * it always posts WHAT_DID_LOAD_DATA whatever the state.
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
                // Same page rollback as the offline path in search; a failed fetch of page 3, for
                // example, resets pageNum to 2.
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum--;
                }
                errorListener.onErrorResponse(error);
            }
        };

        @Override
        public void onRefresh() {//当顶部刷新时
            // Keeps only the date range, so any other filter set by getSearchResult, such as
            // CFARM, is dropped when the list is pulled down.
            String startDate = bean.START_DATE;
            String endDate = bean.END_DATE;
            bean = new BeanBJRecord();
            bean.START_DATE = startDate;
            bean.END_DATE = endDate;
            current_did_state = WHAT_DID_REFRESH;
            pageNum = 1;
            search();
        }

        @Override
        public void onMore() {//当底部刷新时
            current_did_state = WHAT_DID_MORE;
            // Incremented before the request; search and searchErrorListener undo the increment
            // when the fetch cannot complete.
            pageNum++;//当前页的page+1
            search();
        }

        @Override
        public void editsItem(BeanBJRecord item) {
            //取得全局变量中的角色权限
            MyApplication app = (MyApplication) getActivity().getApplication();
            String role = app.getRole().trim();
            // The role text is parsed as an integer, so a non-numeric role throws
            // NumberFormatException; visitors only get a toast.
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            } else {
                Intent intent = new Intent(ctx, BJPageTwoActivity.class);
                Bundle bundle = new Bundle();
                // The item goes to the edit screen as a Serializable under "bean"; onResume
                // reloads the list after that screen returns.
                bundle.putSerializable("bean", item);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void deleteItem(BeanBJRecord item) {
            this.removeItem(item);

        }

        public void removeItem(BeanBJRecord bean) {
            //取得全局变量中的角色权限
            MyApplication app = (MyApplication) getActivity().getApplication();
            String role = app.getRole().trim();
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
            } else {
                // Stored before the dialog opens so the delete response can find it; it keeps the
                // last chosen item even if the dialog is cancelled.
                deleteItem = bean;
                LayoutInflater inflater = ctx.getLayoutInflater();
                View view = inflater.inflate(R.layout.produce_operate_delete_dialog, null);
                TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
                TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                final AlertDialog dialog = builder.create();
                okTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Calls ViewHold.delete with the tapped record; the dialog closes at once
                        // while the progress dialog covers the request.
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
        }

        //当搜索标签时
        public void getSearchResult(BeanBJRecord bean) {
            // Replaces all filters with the given bean and reloads from page one as a refresh.
            this.bean = bean;//将BeanBJRecord对象中的值
            current_did_state = WHAT_DID_REFRESH;
            pageNum = 1;
            search();//方法名为搜索
        }

        /**
         * Written before each request and read by the response listeners; it starts as the
         * initial-load state.
         */
        public int current_did_state = WHAT_DID_LOAD_DATA;

        /**
         * Built with the no-argument constructor on the thread that creates ViewHold, the main
         * thread in onCreateView, so PullDownView is updated on that thread.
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
                    default:
                        break;
                }
            }
        };
    }
}
