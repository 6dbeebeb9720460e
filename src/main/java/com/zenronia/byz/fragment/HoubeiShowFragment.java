/*
 * Shows a paged list of records filtered by a start and end date, loaded from an HTTP service that
 * sends and receives JSON arrays of the form [header, body]. onResume calls initData, and the
 * search button, pull-down refresh and load-more also build the request through
 * makeSearchRequestBody and send it with search. They all share the fields pageNum,
 * current_did_state and bean. The response listener checks the header code, then fills the adapter
 * and tells the PullDownView which kind of load has finished. Deleting a row goes through a
 * visitor-role check and a confirm dialog, then a delete request, and the row leaves the adapter
 * only after the server confirms.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;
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
import com.zenronia.byz.adapter.HoubeishowAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.HoubeiAddBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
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

public class HoubeiShowFragment extends Fragment {
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ViewHold is built right after inflation because its constructor looks up every child
        // view, and onResume relies on viewHold being set here.
        View view = inflater.inflate(R.layout.houbei_show,null);
        viewHold = new ViewHold(view);
        return view;
    }

    /**
     * Holds the screen's views and all paging state, and serves as pull-down listener, adapter
     * delete delegate and click listener at once.
     */
    public class ViewHold implements PullDownView.OnPullDownListener, HoubeishowAdapter.MyDeleteDelegate, View.OnClickListener {
        private RelativeLayout startTime;
        private RelativeLayout endTime;
        private TextView startTimeTextView;
        private TextView endTimeteTextView;
        private TextView searchButton;
        PullDownView mPullDownView;
        ListView listView;
        HoubeishowAdapter adapter;
        Activity ctx;
        /**
         * The same object is filled in and reused for every search request until onRefresh or
         * getSearchResult replaces it.
         */
        HoubeiAddBean bean;// 搜索其的bean
        /**
         * Set in removeItem before the confirm dialog opens, and read by deleteRspListener so it
         * knows which row to drop once the server confirms.
         */
        HoubeiAddBean deleteItem;
        ProgressDialog progressDialog;
        int pageSize = 10;
        /**
         * One-based page index; onMore raises it before asking, and the offline and error paths
         * lower it again when a load-more fails.
         */
        int pageNum = 1;

        /**
         * 搜索后的listener
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str);
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader rspHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                    // A header code of "0000" means success, and only then is element 1 read as
                    // the body; any other code shows the server's description instead.
                    if (rspHeader.getRspCode().equals("0000")) {
                        JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
                        handleRsp(bodyJsonObject);
                    } else {
                        Toast.makeText(ctx, rspHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                    // Sent whether or not the code was a success, so the pull-down view always
                    // leaves its loading state for the kind of load that started this request.
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };

        /**
         * 删除后的listener
         */
        private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str);
                    JSONObject headJsonObject = null;
                    try {
                        JSONArray jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);// 0表示返回的头部
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader rspHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (rspHeader.getRspCode().equals("0000")) {
                        // The row is removed only here, after a success code, so a failed delete
                        // leaves the list unchanged.
                        adapter.items.remove(deleteItem);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(ctx, rspHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ctx, rspHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        /**
         * Used for delete requests only, and it always reports a finished plain load, whatever
         * current_did_state holds.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
            }
        };
        // A failed load-more gives its page back, so the next one asks for it again.
        private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum--;
                }
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                // Ends the matching pull-down state so its spinner stops, as on success.
                mUIHandler.sendEmptyMessage(current_did_state);
            }
        };
        /**
         * These values serve both as Message.what codes for mUIHandler and as the recorded kind of
         * the outstanding search.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;
        /**
         * Must be set before search is called, because the response and error listeners read it to
         * pick the notification and whether results replace or extend the list.
         */
        public int current_did_state = WHAT_DID_LOAD_DATA;
        /**
         * A Handler built without a Looper binds to the constructing thread; ViewHold is created
         * in onCreateView, so notifications run on the UI thread.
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
        };    //处理listview的请求


        public ViewHold(View container) {
            // Taken once, while the fragment is attached in onCreateView; the listeners and
            // dialogs all use this reference.
            ctx=HoubeiShowFragment.this.getActivity();
            initView(container);
        }

        void initView(View view) {
            bean = new HoubeiAddBean();
            startTime = (RelativeLayout) view.findViewById(R.id.et_start_date);
            endTime = (RelativeLayout) view.findViewById(R.id.et_end_date);
            startTimeTextView = (TextView) view.findViewById(R.id.tv_start_time);
            endTimeteTextView = (TextView) view.findViewById(R.id.tv_end_time);
            searchButton = (TextView) view.findViewById(R.id.tv_search);
            searchButton.setOnClickListener(this);

            // The current yyyy-MM-dd date is split on "-" and only year and month are kept with
            // day "01", so the default range runs from the first of this month to today.
            String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");  //设置当前时间为结束时间，开始时间为本月第一天
            startTimeTextView.setText(curtime.split("-")[0] + "-" +
                    curtime.split("-")[1] + "-" + "01");
            endTimeteTextView.setText(curtime);

            // Intent extras override both defaults only when "starttime" is present; the end date
            // then comes from "endtime" in the same bundle.
            Bundle bundle = HoubeiShowFragment.this.getActivity().getIntent().getExtras();
            if (bundle != null) {
                if (bundle.getString("starttime") != null) {
                    startTimeTextView.setText(bundle.getString("starttime"));
                    endTimeteTextView.setText(bundle.getString("endtime"));
                }
            }
            startTime.setOnClickListener(this);
            endTime.setOnClickListener(this);
            mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
            adapter = new HoubeishowAdapter(HoubeiShowFragment.this.getActivity());
            mPullDownView.setOnPullDownListener(this);
            listView = mPullDownView.getListView();
            listView.setAdapter(adapter);
            mPullDownView.enableAutoFetchMore(true, 1);
            adapter.setDeleteDelegate(this);
        }

        /**
         * The dates copied into bean here are overwritten by makeSearchRequestBody from the text
         * views, so the shown dates are what actually get sent.
         */
        public void initData() {  //获取page中得intent中的值
            Bundle bundle = HoubeiShowFragment.this.getActivity().getIntent().getExtras();
            if (bundle != null) {
                bean.setStaDate(bundle.getString("starttime"));
                bean.setEndDate(bundle.getString("endtime"));
            }
            // Every initial load starts over at page 1 with the plain-load state, so the results
            // replace the list.
            current_did_state = WHAT_DID_LOAD_DATA;
            pageSize = 10;
            pageNum = 1;
            search(makeSearchRequestBody(pageNum, pageSize));
        }


        /**
         * 是否连接网络
         */
        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(HoubeiShowFragment.this.getActivity())) {
                ToastUtil.showToast(HoubeiShowFragment.this.getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * 搜索
         */
        void search(HoubeiAddBean bean) {
            // Offline, an increment made by onMore is undone, and the pull-down view is still
            // notified so it does not stay in its loading state.
            if (!isOnLine()) {
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum--;
                }
                mUIHandler.sendEmptyMessage(current_did_state);
                return;
            }
            // The dialog opened here is closed by whichever listener, response or error, runs
            // first.
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/pageSeed",
                    makeSearchRequestData(bean), searchRspListener, searchErrorListener, ctx);
        }

        /**
         * 删除
         */
        void delete(HoubeiAddBean bean) {
            // Offline, nothing is sent and no state changes; isOnLine has already shown its toast.
            if (!isOnLine()) {
                return;
            }
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/deleteSeedRecord",
                    makeDeleteRequestData(bean), deleteRspListener, errorListener, ctx);
        }

        private void showProgress() {
            // Closes any earlier dialog first, because progressDialog is overwritten and an old
            // one would otherwise stay on screen.
            stopProgress();
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        /**
         * 搜索
         */
        String makeSearchRequestData(HoubeiAddBean bean) {
            // The request is a JSON array of [header, bean], the same layout the listeners expect
            // back as [header, body].
            Collection<Object> objects = new ArrayList<>();
            objects.add(makeRequestHead());// 添加头部
            objects.add(bean);  //参数model
            return new Gson().toJson(objects);
        }

        RequestHeader makeRequestHead() {
            RequestHeader header = new RequestHeader();
            header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();// 获取手机IMEI
            // Only the IMEI is filled; the other header fields are sent as empty strings.
            header.reqCode = "";
            header.reqTime = "";
            header.tokenId = "";
            header.transactionId = "";
            return header;
        }

        /**
         * Writes the farm key, user id, paging values and the dates now shown into the shared bean
         * and returns it, so every search sends the current screen state.
         */
        HoubeiAddBean makeSearchRequestBody(int pageNumber, int pageSize) {
            bean.setPkPigfarm(((MyApplication) (ctx.getApplication())).getPk_pigfarm());
            bean.setUserId(((MyApplication) (ctx.getApplication())).getUserId_2());
            bean.setPageSize(pageSize);
            bean.setPageNumber(pageNumber);
            bean.setStaDate(startTimeTextView.getText().toString().trim());
            bean.setEndDate(endTimeteTextView.getText().toString().trim());
            return bean;

        }

        /**
         * 删除
         */
        String makeDeleteRequestData(HoubeiAddBean bean) {
            // Same [header, record] layout as a search, but here the bean is the record being
            // deleted.
            Collection<Object> objects = new ArrayList<>();
            objects.add(makeRequestHead());// 添加头部
            objects.add(bean);  //参数model
            return new Gson().toJson(objects);
        }

        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                Gson gson = new Gson();
                Type foodllistype = new TypeToken<List<HoubeiAddBean>>() {
                }.getType();
                // Parses the body's "data" array into beans; isclear is false only for load-more,
                // so refresh and plain load pass true and load-more tells the adapter not to clear
                // its rows first.
                List<HoubeiAddBean> pigpenList = gson.fromJson(bodyJsonObject.optJSONArray("data").toString(), foodllistype);
                boolean isclear = true;
                if (current_did_state == WHAT_DID_MORE) {
                    isclear = false;
                }
                adapter.addDatas(pigpenList, isclear);
            }
        }

        /**
         * 点击刷新的监听
         */
        @Override
        public void onRefresh() {
            // Only the dates survive from the old bean; the fresh bean is refilled by
            // makeSearchRequestBody, and paging restarts at page 1.
            String staDate = bean.getStaDate();
            String endDate = bean.getEndDate();
            bean = new HoubeiAddBean();
            bean.setStaDate(staDate);
            bean.setEndDate(endDate);
            current_did_state = WHAT_DID_REFRESH;
            pageNum = 1;
            search(makeSearchRequestBody(pageNum, pageSize));
        }

        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            // Raised before the request, so with page 1 shown this asks for page 2; if that fails,
            // search or searchErrorListener sets it back to 1.
            pageNum++;
            search(makeSearchRequestBody(pageNum, pageSize));
        }

        @Override
        public void deleteItem(HoubeiAddBean item) {
            removeItem(item);
        }

        /**
         * 点击删除后的处理
         *
         * @param bean 要删除的记录
         */
        public void removeItem(final HoubeiAddBean bean) {
            MyApplication myApplication = (MyApplication) HoubeiShowFragment.this.getActivity().getApplication();
            // The role string is trimmed and parsed as an integer; visitors get a toast and no
            // dialog opens.
            String role = myApplication.getRole().trim();//获得用户的权限等级
            if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {//访客权限
                ToastUtil.showToast(HoubeiShowFragment.this.getActivity(), R.string.visitor_no_auth);
            } else {  //不是访客权限
                // Stored before the dialog is shown, because the delete response arrives later and
                // must know which row to remove.
                deleteItem = bean;
                View view = ctx.getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog, null);
                TextView noTextView = (TextView) view.findViewById(R.id.tv_no);
                TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                final AlertDialog dialog = builder.create();
                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stamps the current farm key onto the record before sending it, then
                        // closes the dialog while the request runs.
                        bean.setPkPigfarm(((MyApplication) (ctx.getApplication())).getPk_pigfarm());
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
         * Replaces the shared search bean and redraws the adapter without changing its rows, then
         * signals that a load-more has finished.
         */
        public void getSearchResult(List<HoubeiAddBean> dielimtBeans, HoubeiAddBean bean) {
            this.bean = bean;
            adapter.notifyDataSetChanged();
            mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
        }

        /**
         * 查询按钮的 <br>
         * 设置开始时间与结束时间
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_search:  //查询按钮
                    // The search button restarts at page 1 with the plain-load state, so its
                    // results replace the list.
                    current_did_state = WHAT_DID_LOAD_DATA;
                    pageNum = 1;
                    search(makeSearchRequestBody(pageNum, pageSize));
                    break;
                case R.id.et_start_date:
                    // The calendar dialog writes into the text view, and the picked date is used
                    // on the next request, because makeSearchRequestBody reads these views.
                    CalendarDialog.openTimeDialog(startTimeTextView, HoubeiShowFragment.this.getActivity());
                    break;
                case R.id.et_end_date:
                    CalendarDialog.openTimeDialog(endTimeteTextView, HoubeiShowFragment.this.getActivity());
                    break;

            }

        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     *  每次界面启动的时候要进行初始化listview
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads page 1 with the dates now
        // shown.
        viewHold.initData();
    }
}
