/*
 * Shows a paged list of report records for a chosen date range and opens a detail screen for a
 * tapped row. The fragment only creates a ViewHold, which binds the views, keeps the paging state
 * (pageNum and current_did_state) and runs every query. A query goes from initSearch or onMore
 * into search, which checks the network and dates, serializes a header-plus-body pair with Gson
 * and sends it. searchRspListener or errorListener then feeds handleRsp and the adapter. Both
 * early exits in search and both listeners end by posting current_did_state to mUIHandler, which
 * tells the pull-down view the load has finished.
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
import com.zenronia.byz.activity.ScjbaoShowActivity;
import com.zenronia.byz.adapter.ScReport2Adapter;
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

public class ScReportTab2Fragment extends Fragment {

public ViewHold viewHold;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.screporttab1_main,container,false);
        // Building ViewHold reads getArguments() in initView, so the fragment must be given an
        // arguments bundle before its view is created, or this line throws a NullPointerException.
        viewHold = new ViewHold(view,inflater);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets to page 1 and reloads, so the list is refreshed after returning from
        // the detail screen; on first display this follows the search already started by initView.
        viewHold.initSearch();
    }


    public class ViewHold implements View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener {
        /***
         * 开始日期选择区
         */
        private RelativeLayout startTime;
        /**
         * 结束日期选择区
         */
        private RelativeLayout endTime;
        /**
         * 开始日期
         */
        private TextView startTimeTextView;
        /**
         * 结束日期
         */
        private TextView endTimeteTextView;
        /**
         * 当前加载状态
         */
        public int current_did_state = WHAT_DID_LOAD_DATA;
        /**
         * 每页显示的数目
         */
        int pageSize = 10;
        /**
         * 当前页码
         */
        int pageNum = 1;
        private LinearLayout dialogLayout;


        /**
         * 列表展示控件
         */
        private ListView pulldownview;
        ScReport2Adapter adapter;
        /**
         * These codes serve both as values of current_did_state and as Handler message codes, so
         * the state sent to mUIHandler picks which notify call the pull-down view receives.
         */
        private static final int WHAT_DID_LOAD_DATA = 0;
        private static final int WHAT_DID_REFRESH = 1;
        private static final int WHAT_DID_MORE = 2;
        /**
         * 下拉控件
         */
        PullDownViewNoWithRefresh mPullDownView;
        /**
         * 查询按钮
         */
        TextView searchButton;
        /**
         * 查询请求参数
         */
        ScjbaoBean pigArchivesBean;
        ProgressDialog progressDialog;
        Activity ctx;
        /**
         * Creation date from the arguments; checkDate strips its dashes and parses it as a number,
         * so it must be null, empty or zero-padded yyyy-MM-dd text.
         */
        private String creatDate="";

        public ViewHold(View view1, LayoutInflater inflater) {
            ctx=getActivity();
            initView(view1,inflater);
        }

        void initView(View view1, LayoutInflater inflater) {
            creatDate=getArguments().getString("creatDate");
            pigArchivesBean = new ScjbaoBean();
            searchButton = (TextView) view1.findViewById(R.id.tv_search);
            searchButton.setOnClickListener(this);
            startTime = (RelativeLayout) view1.findViewById(R.id.et_start_date);
            endTime = (RelativeLayout) view1.findViewById(R.id.et_end_date);
            startTimeTextView = (TextView) view1.findViewById(R.id.tv_start_time);
            endTimeteTextView = (TextView) view1.findViewById(R.id.tv_end_time);
            String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
            // The range defaults to the current month, from yyyy-MM-01 through today, built by
            // splitting today's yyyy-MM-dd stamp on its dashes.
            startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");

            endTimeteTextView.setText(curtime);
            startTime.setOnClickListener(this);
            endTime.setOnClickListener(this);
            mPullDownView = (PullDownViewNoWithRefresh) view1.findViewById(R.id.pulldownview);
            adapter = new ScReport2Adapter( getActivity());
            pulldownview = mPullDownView.getListView();
            pulldownview.setAdapter(adapter);
            mPullDownView.setOnPullDownListener(this);
            mPullDownView.enableAutoFetchMore(true, 1);
            mPullDownView.enableAutoFetchMore(true, 1);
            pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped position indexes straight into the adapter's pigArchives list,
                    // and only that row's BILLDATE reaches the detail activity, as the recordDate
                    // extra.
                    String value = adapter.pigArchives.get(position).BILLDATE;
                    Intent intent = new Intent(getActivity(),ScjbaoShowActivity.class);
                    intent.putExtra("recordDate",value);
                    getActivity().startActivity(intent);
                }
            });
            initSearch();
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
                // The date pickers only write into the text views; a new range takes effect on the
                // next search.
                case R.id.et_start_date:
                    CalendarDialog.openTimeDialog(startTimeTextView, getActivity());
                    break;
                case R.id.et_end_date:
                    CalendarDialog.openTimeDialog(endTimeteTextView, getActivity());
                    break;

                default:
                    break;
            }
        }

        boolean isOnLine() {
            // Being offline is reported with a toast and returns false; search then skips the
            // request but still notifies the pull-down view.
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        /**
         * Starting over means page 1 and state WHAT_DID_LOAD_DATA, which makes handleRsp replace
         * the list instead of appending to it.
         */
        void initSearch() {
            pageNum = 1;
            current_did_state = WHAT_DID_LOAD_DATA;
            search();
        }

        /**
         * Dates are compared as integers with the dashes removed, which orders correctly for
         * zero-padded yyyy-MM-dd text: 2017-10-01 becomes 20171001. The start must be at least
         * 20171001 and strictly after creatDate when one is set, so a start equal to the creation
         * date fails. The end must not be before the start. Each failure shows a toast and returns
         * false; text that is not all digits after removing dashes makes parseInt throw
         * NumberFormatException.
         */
        boolean checkDate() {
            if (Integer.parseInt(getStartTime().replace("-", "")) < Integer
                    .parseInt("2017-10-01".replace("-", ""))) {
                ToastUtil.showToast(ctx, "请选择2017-10-01及之后日期");
                return false;
            }else if(creatDate!=null&&!creatDate.equals("")&&
                                                Integer.parseInt(getStartTime().replace("-","")) <= Integer.parseInt(creatDate.replace("-", ""))){
                ToastUtil.showToast(ctx, "查询时间请大于猪场创建时间("+creatDate+")");
                return false;
            }else if (Integer.parseInt(getEndTime().replace("-", ""))<Integer
                    .parseInt(getStartTime().replace("-", ""))) {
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

        private void showProgress() {
            // Kept in progressDialog so stopProgress can close it; only onMore shows one, so
            // first-page searches run without a dialog.
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                    .getString(R.string.loading));
        }

        private void stopProgress() {
            if (progressDialog != null)
                progressDialog.cancel();
        }

        /**
         * Both early exits still send current_did_state so the pull-down view leaves its loading
         * state. The request body is built at call time from the current dates and pageNum.
         */
        void search() {
            if (!isOnLine()) {
                stopProgress();
                mUIHandler.sendEmptyMessage(current_did_state);
                return;
            }
            if (checkDate())
                NetRequestUtil.makeJSONArrayHttpRequest(
                        "http://reports.example:9999/control//dayReport/selectReview", makeSearchRequestData(),
                        searchRspListener, errorListener, getActivity());
            else {
                stopProgress();
                mUIHandler.sendEmptyMessage(current_did_state);
            }
        }

        void handleRsp(JSONObject bodyJsonObject) {
            // A missing body object, when the reply has no element at index 1, is ignored and
            // leaves pageNum and the list unchanged.
            if (bodyJsonObject != null) {
                // Advancing only after a body arrives keeps pageNum one past the last page loaded:
                // initSearch asks for page 1, the reply sets pageNum to 2, and the next onMore
                // requests page 2 and appends it.
                pageNum += 1;
                JSONArray array = bodyJsonObject.optJSONArray("data");
                Gson gson = new Gson();
                Type listType = new TypeToken<List<ScjbaoBean>>() {
                }.getType();
                // 无数据时按空列表处理
                List<ScjbaoBean> pigpenList = array == null ? new ArrayList<ScjbaoBean>()
                        : gson.<List<ScjbaoBean>>fromJson(array.toString(), listType);
                // True for a first-page load, replacing the list, and false for WHAT_DID_MORE,
                // appending to it.
                adapter.addDatas(pigpenList, current_did_state == WHAT_DID_MORE
                        ? false : true);
            }
        }


        /**
         * The reply is a JSON array whose element 0 is a ResponceHeader and element 1 the body.
         * Code 0000 passes the body on; an empty code with the no-data description is handled as
         * an empty body, which clears the list on a first-page search and still advances pageNum;
         * any other code shows its description. A null response returns without notifying the
         * pull-down view.
         */
        private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (response != null) {
                    String str = response.toString();
                    System.out.println("String str=" + str.toString());
                    JSONArray jsonarray = null;
                    JSONObject json = null;
                    try {
                        jsonarray = new JSONArray(response.toString());
                        json = jsonarray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    ResponceHeader responseHeader = gson.fromJson(json.toString(),
                            ResponceHeader.class);
                    if (responseHeader.getRspCode().equals("0000")) {
                        handleRsp(jsonarray.optJSONObject(1));
                    } else if (responseHeader.getRspCode().equals("") && responseHeader.getRspDesc().equals("查询无数据")) {
                        handleRsp(new JSONObject());
                    } else {
                        Toast.makeText(ctx, responseHeader.getRspDesc(),
                                Toast.LENGTH_SHORT).show();
                    }
                    mUIHandler.sendEmptyMessage(current_did_state);
                }
            }
        };

        /**
         * Hands the Volley error to HandleResponse to report, then notifies the pull-down view so
         * a failed load does not leave it waiting.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
                mUIHandler.sendEmptyMessage(current_did_state);
            }
        };

        /**
         * Created with no Looper argument while onCreateView builds ViewHold, so it is bound to
         * that thread's Looper and the notify calls run on the UI thread.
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
         * The text sent is a two-element JSON array, header first and query body second.
         */
        String makeSearchRequestData() {
            Collection<Object> objs = new ArrayList<Object>();
            objs.add(makeRequestHead());
            objs.add(makeSearchRequestBody());
            Gson gs = new Gson();
            String data = gs.toJson(objs);
            return data;
        }

        RequestHeader makeRequestHead() {
            RequestHeader header = new RequestHeader();
            // Only imei is filled from the application; the other header fields go out as empty
            // strings.
            header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            header.transactionId = "";
            header.reqTime = "";
            header.reqCode = "";
            header.tokenId = "";
            return header;
        }

      ScjbaoBean makeSearchRequestBody() {
          // The same pigArchivesBean is overwritten for each request, so the body carries the
          // current farm, operator, dates and page.
          pigArchivesBean.farm = ((MyApplication)ctx.getApplication()).getPk_pigfarm();
          pigArchivesBean.operatorNm=((MyApplication)getActivity().getApplication()).getNikeName();
          pigArchivesBean.operId=((MyApplication)getActivity().getApplication()).getUserId_2();
          pigArchivesBean.startDate = getStartTime();
          pigArchivesBean.endDate = getEndTime();
          pigArchivesBean.pageNum = pageNum;
          pigArchivesBean.pageSize = pageSize;
            return pigArchivesBean;
        }

        /**
         * 执行上拉加载更多的操作
         */
        @Override
        public void onMore() {
            // Setting WHAT_DID_MORE makes handleRsp append and mUIHandler call notifyDidMore when
            // the reply arrives; pageNum already points at the next page.
            current_did_state = WHAT_DID_MORE;
            showProgress();
            search();
        }
    }
}
