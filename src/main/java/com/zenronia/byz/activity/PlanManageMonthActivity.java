/*
 * Shows the monthly-plan screen: the activity hosts one fragment, and that fragment's view holder
 * sets up a title bar, asks the server for a date string, and builds two pager tabs that each
 * receive that string under the key "creatDate". The flow starts in onCreateView, which constructs
 * ViewHold, which calls initView and then search. Offline, search builds the tabs at once; online,
 * it posts a two-element JSON array (header, body). A reply with code "0000" goes to handleRsp,
 * while a network error shows the error and builds tabs with the current date string. Baidu
 * StatService page timing is paired across onResume and onPause.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.AdapterMyPagerSiling;
import com.zenronia.byz.fragment.PlanManageMonthTab1Fragment;
import com.zenronia.byz.fragment.PlanManageMonthTab2Fragment;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.ScjbaoBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanManageMonthActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProduceWarnFragment()).commit();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart so the statistics service pairs
        // start and end.
        StatService.onPageEnd(this, "计划管理-月计划");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "计划管理-月计划");

    }

    public static class ProduceWarnFragment extends android.support.v4.app.Fragment {
        /**
         * Set in onCreateView; a new holder, and with it a new search request, is made every time
         * the fragment's view is created.
         */
        public ViewHold viewHold;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView;
            rootView = inflater.inflate(R.layout.planmanagemoth_main, container, false);
            viewHold = new ViewHold(rootView, inflater);
            //沉浸式状态栏
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;
        }


        private class ViewHold implements View.OnClickListener {
            Activity ctx;
            PagerSlidingTabStrip psts;
            ViewPager viewPager;
            List<Fragment> datas;
            AdapterMyPagerSiling adapter;
            ProgressDialog progressDialog;
            PlanManageMonthTab1Fragment fragment1;
            PlanManageMonthTab2Fragment fragment2;
            /**
             * Titles line up by index with the datas list: index 0 is fragment1, index 1 is
             * fragment2.
             */
            private String[] titles = {"未审", "已审"};
            ScjbaoBean pigArchivesBean;
            /**
             * Starts empty and is replaced only by the server's "data" field, so offline or error
             * paths pass "" to both tabs unless an earlier reply set it.
             */
            String creatDate = "";

            public ViewHold(View container, LayoutInflater inflater) {
                // initView must run first, because search reads ctx and pigArchivesBean, which are
                // assigned there; the listener fields are set by field initializers, which run
                // before this constructor body.
                initView(container, inflater);
                search();
            }

            public void setCurrentIndex(int index) {

            }

            void initView(View container, LayoutInflater inflater) {
                ctx = getActivity();
                initTitleBar("月计划", container);
                pigArchivesBean = new ScjbaoBean();
                psts = (PagerSlidingTabStrip) container.findViewById(R.id.psts);
                viewPager = (ViewPager) container.findViewById(R.id.viewPager);

            }

            public void initData(String creatDate) {
                // Each call builds a fresh list, fresh fragments and a fresh adapter; using the
                // child fragment manager nests the tab fragments inside this fragment.
                datas = new ArrayList<>();
                fragment1 = new PlanManageMonthTab1Fragment();
                fragment2 = new PlanManageMonthTab2Fragment();
                // One Bundle is shared by both tabs, so both see the same creatDate value.
                Bundle bundle = new Bundle();
                bundle.putString("creatDate", creatDate);
                fragment1.setArguments(bundle);
                fragment2.setArguments(bundle);

                datas.add(fragment1);
                datas.add(fragment2);
                adapter = new AdapterMyPagerSiling(getChildFragmentManager(), datas, titles);
                viewPager.setAdapter(adapter);
                psts.setViewPager(viewPager);
            }

            private void initTitleBar(String titleMsg, View rootview) {
                ImageButton leftbt, rightbt;
                TextView titletv;
                titletv = (TextView) rootview.findViewById(R.id.tv_title);
                titletv.setText(titleMsg);
                leftbt = (ImageButton) rootview.findViewById(R.id.ib_back);
                rightbt = (ImageButton) rootview.findViewById(R.id.ib_home);
                // The home button is reused as an "add" button: its icon is swapped and its click
                // opens the add-plan screen.
                rightbt.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.add_bg));
                leftbt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
                rightbt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent22 = new Intent(getActivity(),
                                PlanManageMothAddActivity.class);
                        // If the add screen is already in the task, the activities above it are
                        // cleared instead of stacking another copy on top.
                        intent22.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent22);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // No view id is handled; every click falls through to default.
                switch (v.getId()) {
                    default:
                        break;
                }
            }

            boolean isOnLine() {
                // Shows a toast and returns false when there is no connection, so callers can skip
                // the request.
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }

            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                // The dialog exists only after showProgress has run, so cancel is guarded against
                // null.
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }


            void search() {

                // Offline, no request is sent; the tabs are built as after a failed request.
                if (!isOnLine()) {
                    initData(creatDate);
                    return;
                }
                // The body comes from makeSearchRequestData; the reply arrives later on
                // searchRspListener or errorListener.
                NetRequestUtil.makeJSONArrayHttpRequest("http://plan.example:9999/control/dayReport/init", makeSearchRequestData(),
                        searchRspListener, errorListener, getActivity());
            }

            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The reply can arrive after the fragment has detached; getActivity() is then
                    // null and the reply is dropped.
                    if (null != response && getActivity() != null) {
                        JSONObject head = null;
                        JSONArray array = null;
                        String str = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            str = response.toString();
                            // The array is read by position: element 0 is the header and element 1
                            // is the body.
                            array = new JSONArray(str);
                            head = array.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader rspHead = new Gson().fromJson(head.toString(), ResponceHeader.class);
                        // Only code "0000" reaches handleRsp and builds the tabs; any other code
                        // leaves the pager without an adapter.
                        if (rspHead.getRspCode().equals("0000")) {
                            //成功
                            handleRsp(array.optJSONObject(1));

                        }
                    }
                }
            };


            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The dialog is closed before anything else so the error path does not leave
                    // it on screen.
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);//对错误的值进行处理
                    // initData uses getChildFragmentManager, which needs an attached fragment, so
                    // a detached fragment stops here.
                    if (getActivity() == null) {
                        return;
                    }
                    initData(creatDate);

                }
            };

            void handleRsp(JSONObject response) {
                if (response != null) {
                    // optString gives "" when "data" is absent; for example, a body {"data":"X"}
                    // sets creatDate to "X" and both tabs get "X".
                    creatDate = response.optString("data");
                    initData(creatDate);
                } else {
                    // A missing body keeps the previous creatDate, which is "" on the first
                    // request.
                    initData(creatDate);
                }

            }

            String makeSearchRequestData() {
                // The list order gives the JSON array [header, body], the same positional layout
                // the reply is read with.
                List<Object> allObj = new ArrayList<Object>();
                allObj.add(makeRequestHead());
                allObj.add(makeSearchRequestBody());
                Gson gson = new Gson();
                String obj = gson.toJson(allObj);
                return obj;
            }

            //构建请求头
            RequestHeader makeRequestHead() {
                RequestHeader head = new RequestHeader();
                // Only imei is filled; every other header field is sent as an empty string.
                head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
                head.reqCode = "";
                head.reqTime = "";
                head.tokenId = "";
                head.transactionId = "";
                return head;
            }

            //构建请求主体
            ScjbaoBean makeSearchRequestBody() {
                //setFarm
                pigArchivesBean.farm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
                return pigArchivesBean;
            }
        }
    }
}
