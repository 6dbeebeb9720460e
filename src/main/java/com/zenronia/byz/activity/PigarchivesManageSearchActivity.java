/*
 * Collects pig-archive search criteria in an eight-row form and sends them to a server. The
 * activity hosts a static fragment whose inner ViewHold builds the rows from three parallel arrays
 * through ProduceOperateAdapter, which keeps the entered values by row position. Tapping search
 * validates those values, copies them into a PigArchivesBean, and sends a JSON array of request
 * header and bean. The reply's first element is a header; only code "0000" lets the second element
 * be parsed into PigArchivesListRsp. On success the activity finishes with result code 1 and
 * returns the bean and the list. Scan results arrive through the activity's onActivityResult and
 * fill the ear-tag row.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.PigArchivesListRsp;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 种猪管理查询界面
 */
public class PigarchivesManageSearchActivity extends ActionBarActivity {
    /**
     * Set on first creation and looked up again after recreation; onActivityResult reaches the
     * view holder through it.
     */
    public PigArchivesSearchFragment fragment = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            fragment = new PigArchivesSearchFragment();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        } else {
            fragment = (PigArchivesSearchFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 3 are handled the same way, putting the "result" extra into the
        // ear-tag row; other codes and non-OK results are ignored.
        switch (requestCode) {
            case 1:

                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    fragment.viewHold.setScanResult(bundle.getString("result"));
                }

                break;

            case 3:

                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    fragment.viewHold.setScanResult(bundle.getString("result"));
                }

                break;
        }
    }

    /**
     * Declared static with a public no-argument constructor, so the framework can create it again
     * after the activity is recreated.
     */
    public static class PigArchivesSearchFragment extends Fragment {
        public ViewHold viewHold;
        public static final int LOAD_VIEW_MSG = 0;
        public static final int LOAD_RESET_MSG = 1;

        /**
         * Built with the default constructor, it runs messages on the looper of the thread that
         * creates the fragment. Only LOAD_VIEW_MSG does anything, and it rebuilds the form with
         * the old rows cleared.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case LOAD_VIEW_MSG:
                        viewHold.initData(true);
                        break;
                }
            }
        };

        public PigArchivesSearchFragment() {
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.manage_search, container,
                    false);
            viewHold = new ViewHold(rootView);
            return rootView;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Posting instead of calling directly fills the form on a later pass of the message
            // loop, after onCreateView has set viewHold.
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        /**
         * Holds the form views and the request state. Both Volley listeners are created in
         * instance initializer blocks, which run before the constructor body calls initView.
         */
        public class ViewHold implements View.OnClickListener {
            public List<ProduceOperateItem> items = null;
            private TextView titleTextView;
            private TextView resetTextView;
            private TextView saveTextView;
            private ImageButton ib_back;
            ProduceOperateAdapter adapter;
            ListView listView;
            Activity ctx;
            PigArchivesBean bean;
            final String name1 = "开始时间";
            final String name2 = "结束时间";
            final String name3 = "耳牌号";
            final String name4 = "存栏位置";
            final String name5 = "品种";
            final String name6 = "猪只类型";
            final String name7 = "在场状态";
            final String name8 = "猪只状态";
            ProgressDialog progressDialog;
            /**
             * Fixed at page 1 and 10 per page; nothing shown changes them, and they go into the
             * request body on every search.
             */
            int curentPage = 1;
            int pageNum = 10;

            /************************************界面消息数据************************************/

            private String[] names = {"开始时间", "结束时间", "耳牌号", "存栏位置",
                    "品种", "猪只类型", "在场状态", "猪只状态"};
            /**
             * names, editTypes and types are parallel: index i of each describes row i, and
             * getData walks names.length, so all three must stay the same length. Row i is also
             * the adapter.hashMap key that checkData reads: 0 start time, 1 end time, 2 ear tag,
             * and 3 to 7 picked base-data items.
             */
            private int[] editTypes = {33, 33, 6, 4, 4, 4, 4, 4};// 界面类型
            private int[] types = {0, 0, 0, 1, 3, 4, 6, 36};// 数据类型

            /************************************请求****************************************/
            private Response.Listener<JSONArray> searchRspListener;

            {
                // Cancels the progress dialog first, then reads element 0 as the header and hands
                // element 1 to handleRsp only when the code is "0000"; any other code shows the
                // header's description.
                searchRspListener = new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        stopProgress();
                        if (response != null) {
                            JSONArray jsonArray = null;
                            JSONObject headJsonObject = null;
                            String str = response.toString();
                            System.out.println("String str=" + str);
                            try {
                                jsonArray = new JSONArray(response.toString());
                                headJsonObject = jsonArray.optJSONObject(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Gson gson = new Gson();
                            ResponceHeader head = gson.fromJson(
                                    headJsonObject.toString(),
                                    ResponceHeader.class);

                            if (head.getRspCode().equals("0000")) {
                                handleRsp(jsonArray.optJSONObject(1));
                            } else {
                                Toast.makeText(ctx, head.getRspDesc(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                };
            }

            private Response.ErrorListener errorListener;

            {
                // Also cancels the progress dialog, so it does not stay up after a failed request,
                // then leaves reporting the error to HandleResponse.
                errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopProgress();
                        HandleResponse.handleErroResponse(error, ctx);
                    }
                };
            }

            public ViewHold(View container) {

                initView(container);

            }

            void initView(View container) {
                // ViewHold is built in onCreateView, so the fragment is attached and getActivity
                // gives the host here.
                ctx = getActivity();
                // One bean per view; every search that passes validation overwrites its criteria,
                // and this same object is returned to the caller.
                bean = new PigArchivesBean();
                titleTextView = (TextView) container.findViewById(R.id.tv_title);
                ib_back = (ImageButton) container.findViewById(R.id.ib_back);
                resetTextView = (TextView) container.findViewById(R.id.tab1);
                saveTextView = (TextView) container.findViewById(R.id.tab2);
                titleTextView.setText("查询条件");
                resetTextView.setText("取消");
                saveTextView.setText(ctx.getResources().getString(R.string.search));
                resetTextView.setOnClickListener(this);
                saveTextView.setOnClickListener(this);
                ib_back.setOnClickListener(this);

                listView = (ListView) container.findViewById(R.id.listview);
                adapter = new ProduceOperateAdapter(ctx);
                listView.setAdapter(adapter);
            }

            /**
             * Starts a fresh item list each call and passes isClear on to the adapter, which
             * decides whether the old rows are dropped.
             */
            public void initData(boolean isClear) {
                items = new ArrayList<ProduceOperateItem>();
                getData();
                adapter.addDatas(items, isClear);

            }

            public void setScanResult(String result) {
                // getChildAt counts only the rows currently laid out on screen, so the ear-tag
                // row is found relative to the first visible position.
                RelativeLayout layout = (RelativeLayout) listView.getChildAt(2 - listView.getFirstVisiblePosition());
                // The ear-tag row is at adapter position 2. With first visible position 0 it is
                // child 2, with 1 it is child 1. Once the list has scrolled past it the index is
                // negative or the row is not laid out, getChildAt gives null, and the scan result
                // is dropped.
                if (layout == null) {
                    return;
                }
                EditText et = (EditText) layout.findViewById(R.id.et_value);
                et.setText(result);
            }

            public void getData() {
                for (int i = 0; i < names.length; i++) {
                    ProduceOperateItem item = new ProduceOperateItem();
                    item.name = names[i];
                    item.editType = editTypes[i];
                    item.type = types[i];
                    items.add(item);
                }
            }

            boolean checkData() {
                // Rows 0 to 2 hold plain strings, while rows 3 to 7 hold BaseDataInfo objects
                // whose id is what gets searched.
                String start_time = (String) adapter.hashMap.get(0);
                String end_time = (String) adapter.hashMap.get(1);
                String cfarm = (String) adapter.hashMap.get(2);
                String pk_pigPen = ((BaseDataInfo) adapter.hashMap.get(3)).getId();
                String pk_breed = ((BaseDataInfo) adapter.hashMap.get(4)).getId();
                String pk_vtype = ((BaseDataInfo) adapter.hashMap.get(5)).getId();
                String pk_prest = ((BaseDataInfo) adapter.hashMap.get(6)).getId();
                String pk_state = ((BaseDataInfo) adapter.hashMap.get(7)).getId();

                // At least one of the eight values has to be non-blank after trimming, or the
                // search stops with a prompt.
                if ((start_time != null && !start_time.trim().equals(""))
                        || (end_time != null && !end_time.trim().equals(""))
                        || (pk_pigPen != null && !pk_pigPen.trim().equals(""))
                        || (cfarm != null && !cfarm.trim().equals(""))
                        || (pk_breed != null && !pk_breed.trim().equals(""))
                        || (pk_vtype != null && !pk_vtype.trim().equals(""))
                        || (pk_prest != null && !pk_prest.trim().equals(""))
                        || (pk_state != null && !pk_state.trim().equals(""))) {

                    // Start and end time are accepted only as a pair; one without the other shows
                    // a prompt asking for the missing one.
                    if (start_time != null && !start_time.trim().equals("")
                            && (end_time == null || end_time.trim().equals(""))) {
                        ToastUtil.showToast(ctx, "请输入结束时间!");
                        return false;
                    } else if ((start_time == null || start_time.trim().equals(""))
                            && (end_time != null && !end_time.trim().equals(""))) {

                        ToastUtil.showToast(ctx, "请输入开始时间!");
                        return false;
                    } else if (start_time != null && !start_time.equals("") && end_time != null && !end_time.equals("")
                            && Integer.parseInt(start_time.replace("-", "")) > Integer.parseInt(end_time.replace("-", ""))) {// 开始日期与结束日期比较
                        ToastUtil.showToast(PigArchivesSearchFragment.this.getActivity(), "开始时间不能大于结束时间!");
                        return false;
                    } else {
                        // The bean is changed only after every check has passed, so a rejected
                        // search leaves the earlier criteria in place.
                        bean.setStart_time(start_time);
                        bean.setEnd_time(end_time);
                        bean.setPk_pigpen(pk_pigPen);
                        bean.setCfarm(cfarm);
                        bean.setPk_breed(pk_breed);
                        bean.setPk_vtype(pk_vtype);
                        bean.setPk_prest(pk_prest);
                        bean.setPk_state(pk_state);

                    }

                } else {
                    ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
                    return false;
                }
                return true;
            }

            boolean isOnLine() {
                if (!NetworkUtil.checkNetConn(PigArchivesSearchFragment.this
                        .getActivity())) {
                    // 显示网络出错
                    ToastUtil
                            .showToast(PigArchivesSearchFragment.this.getActivity(),
                                    "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }

            /**
             * Order matters: validate, then check the network, then show progress, then send. The
             * request body is built from the bean field, which checkData has just filled.
             */
            void search(PigArchivesBean bean) {
                if (checkData()) {
                    if (isOnLine()) {
                        showProgress();;
                        NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/SelectArchives",
                                makeSearchRequestData(bean), searchRspListener,
                                errorListener, ctx);
                    }
                }

            }

            private void showProgress() {
                // progressDialog is set only here; stopProgress relies on it, which holds because
                // the listeners run only for requests that search started after showing it.
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                progressDialog.cancel();
            }

            /**
             * Serializes a two-element array, header then body, matching the header-then-body
             * layout the response listener expects.
             */
            String makeSearchRequestData(PigArchivesBean bean) {
                ArrayList<Object> list = new ArrayList<Object>();
                list.add(makeRequestHead());
                list.add(makeSearchRequestBody(curentPage, pageNum));
                Gson gson = new Gson();
                String str = gson.toJson(list);
                return str;
            }

            /**
             * Only imei is filled in; the other header fields are sent as empty strings.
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
             * Adds the farm and user ids from the application object and the paging values to the
             * same bean that already holds the criteria.
             */
            PigArchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
                bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
                bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
                bean.setPage_size(curentPage);
                bean.setPage_num(pageNum);
                return bean;
            }

            void handleRsp(JSONObject bodyJsonObject) {
                if (bodyJsonObject != null) {

                    Gson gson = new Gson();
                    PigArchivesListRsp rsp = gson.fromJson(
                            bodyJsonObject.toString(), PigArchivesListRsp.class);

                    Intent data = new Intent();
                    data.putExtra("bean", bean);
                    data.putExtra("pigArchivesList", (Serializable) rsp.pigArchivesList);
                    // Result code 1 is not RESULT_OK, so the caller has to check for 1. The result
                    // is only set when the body object is non-null.
                    getActivity().setResult(1, data);
                    getActivity().finish();
                }
            }

            /**
             * Rebuilds the form through the same handler message used at startup.
             */
            void reset() {
                handler.sendEmptyMessage(LOAD_VIEW_MSG);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Cancel and back both finish without setting a result, so the caller receives
                    // RESULT_CANCELED.
                    case R.id.tab1:
                        getActivity().finish();
                        break;
                    case R.id.tab2:
                        search(bean);
                        break;
                    case R.id.ib_back:
                        getActivity().finish();
                        break;
                }
            }
        }

    }
}
