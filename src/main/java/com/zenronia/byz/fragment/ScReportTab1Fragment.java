package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.zenronia.byz.activity.ScjbaoCheckActivity;
import com.zenronia.byz.adapter.ScReport1Adapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.ScjbaoBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScReportTab1Fragment extends Fragment {

    public ViewHold viewHold;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screporttab1_main, container, false);
        viewHold = new ViewHold(view, inflater);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewHold.initSearch();
    }

    public class ViewHold implements View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener {

        public int current_did_state = WHAT_DID_LOAD_DATA;  // 当前状态

        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;

        TextView searchButton;
        PullDownViewNoWithRefresh mPullDownView;
        ScReport1Adapter adapter;
        int pageSize = 10;
        int pageNum = 1;
        ProgressDialog progressDialog;
        private RelativeLayout startTime;
        private RelativeLayout endTime;
        private TextView startTimeTextView;
        private TextView endTimeteTextView;
        private LinearLayout dialogLayout;
        private String creatDate = "";
        ScjbaoBean pigArchivesBean;
        private ListView pulldownview;

        public ViewHold(View view, LayoutInflater inflater) {
            initView(view, inflater);
        }

        void initView(View view, LayoutInflater inflater) {

            // 获取传递过来的创建时间
            creatDate = getArguments().getString("creatDate");
            pigArchivesBean = new ScjbaoBean();
            searchButton = (TextView) view.findViewById(R.id.tv_search);
            searchButton.setOnClickListener(this);
            startTime = (RelativeLayout) view.findViewById(R.id.et_start_date);
            endTime = (RelativeLayout) view.findViewById(R.id.et_end_date);
            startTimeTextView = (TextView) view.findViewById(R.id.tv_start_time);
            endTimeteTextView = (TextView) view.findViewById(R.id.tv_end_time);
            // 默认当前一个月的日期为查询条件
            String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
            startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
            endTimeteTextView.setText(curtime);
            startTime.setOnClickListener(this);
            endTime.setOnClickListener(this);

            mPullDownView = (PullDownViewNoWithRefresh) view.findViewById(R.id.pulldownview);

            adapter = new ScReport1Adapter(getActivity());
            pulldownview = mPullDownView.getListView();
            pulldownview.setAdapter(adapter);
            mPullDownView.setOnPullDownListener(this);
            mPullDownView.enableAutoFetchMore(true, 1);
            // 实现加载更多
            mPullDownView.enableAutoFetchMore(true, 1);

            pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {
                    String value = adapter.pigArchives.get(arg2);
                    Intent intent = new Intent(getActivity(), ScjbaoCheckActivity.class);
                    intent.putExtra("recordDate", value);
                    getActivity().startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_search:
                    initSearch();
                    break;
                case R.id.ib_back:
                    getActivity().finish();
                    break;
                case R.id.et_start_date:
                    CalendarDialog.openTimeDialog(startTimeTextView, getActivity());
                    break;
                case R.id.et_end_date:
                    CalendarDialog.openTimeDialog(endTimeteTextView, getActivity());
                    break;
            }
        }

        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * 执行查询动作
         */
        void initSearch() {
            pageNum = 1;
            current_did_state = WHAT_DID_LOAD_DATA;
            search();
        }

        /**
         * 查询条件检测
         */
        boolean checkDate() {
            if (Integer.parseInt(getStartTime().replace("-", "")) < Integer.parseInt(("2017-10-01").replace("-", ""))) {
                ToastUtil.showToast(ctx, "请选择2017-10-01及之后日期");
                return false;
            } else if (creatDate != null && !creatDate.equals("") && Integer.parseInt(getStartTime().replace("-", "")) <= Integer.parseInt(creatDate.replace("-", ""))) {
                ToastUtil.showToast(ctx, "查询时间请大于猪场创建时间(" + creatDate + ")");
                return false;
            } else if (Integer.parseInt(getEndTime().replace("-", "")) < Integer.parseInt(getStartTime().replace("-", ""))) {
                ToastUtil.showToast(ctx, "结束时间不能小于开始时间");
                return false;
            }
            return true;
        }

        String getStartTime() {
            return startTimeTextView.getText().toString().trim();
        }

        String getEndTime() {
            return endTimeteTextView.getText().toString().trim();
        }

        /**
         * Volley请求时显示请稍后框
         */
        private void showProgress() {
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        /**
         * 停止显示请稍后框
         */
        private void stopProgress() {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        /**
         * 执行查询动作
         */
        void search() {
            if (!isOnLine()) {
                stopProgress();
                mUIHandler.sendEmptyMessage(current_did_state);
                return;
            }
            // 实现查询动作
            if (checkDate()) {
                // 真正的查询动作
                NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//dayReport/selectNotReview",
                        makeSearchRequestData(), searchRspListener, errorListener,getActivity());
            } else {
                stopProgress();
                mUIHandler.sendEmptyMessage(current_did_state);
            }
        }

        // 结果响应监听
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    JSONArray resultArray = null;
                    JSONObject headJsonObject = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        resultArray = new JSONArray(response.toString());
                        headJsonObject = resultArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    ResponceHeader rh = gson.fromJson(headJsonObject.toString(),
                            ResponceHeader.class);
                    if (rh.getRspCode().equals("0000")) {
                        handleRsp(resultArray.optJSONObject(1));
                    } else if (rh.getRspCode().equals("")
                            && rh.getRspDesc().equals("查询无数据")) {
                        JSONObject jsonObject = new JSONObject();
                        handleRsp(jsonObject);
                    } else {
                        Toast.makeText(ctx, rh.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                mUIHandler.sendEmptyMessage(current_did_state);
            }
        };

        Activity ctx = getActivity();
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
         * 处理响应结果
         */
        void handleRsp(JSONObject bodyJsonObject) {
            if (bodyJsonObject != null) {
                pageNum++;
                JSONArray jsonArray = bodyJsonObject.optJSONArray("data");
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                Gson gson = new Gson();
                // 无数据时没有"data"字段，按空列表处理
                List<String> pigpenList = jsonArray == null ? new ArrayList<String>()
                        : gson.<List<String>>fromJson(jsonArray.toString(), listType);
                adapter.addDatas(pigpenList,current_did_state == WHAT_DID_MORE?false : true);// 如果在加载更多的过程中就不清楚之前的数据，如果是刷新查询或首次查询清楚之前的数据

            }
        }

        /**
         * 构造请求的Json数据字符串
         */
        String makeSearchRequestData() {
            Collection<Object> bodys = new ArrayList<Object>();
            bodys.add(makeRequestHead());
            bodys.add(makeSearchRequestBody());

            Gson gson = new Gson();
            return gson.toJson(bodys);
        }

        /**
         * 构造请求的数据头部
         */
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
         * 构造请求的数据体
         */
        ScjbaoBean makeSearchRequestBody() {
            pigArchivesBean.farm = ((MyApplication) ctx.getApplication())
                    .getPk_pigfarm();
            pigArchivesBean.operatorNm = ((MyApplication) getActivity()
                    .getApplication()).getNikeName();
            pigArchivesBean.operId = ((MyApplication) getActivity()
                    .getApplication()).getUserId_2();
            pigArchivesBean.startDate = getStartTime();
            pigArchivesBean.endDate = getEndTime();
            pigArchivesBean.pageNum = pageNum;
            pigArchivesBean.pageSize = pageSize;
            return pigArchivesBean;
        }
        @Override
        public void onMore() {
            current_did_state = WHAT_DID_MORE;
            showProgress();
            search();

        }
    }


}
