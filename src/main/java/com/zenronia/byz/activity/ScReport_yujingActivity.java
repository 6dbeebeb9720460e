/*
 * Shows the 预警日报 screen. The activity hosts one fragment, and the fragment builds a ViewHold while
 * its view is created. ViewHold sets up the title bar, posts a JSON array made of a request header
 * and a farm body, and then builds two tab pages (未审, 已审) under a PagerSlidingTabStrip. The
 * creatDate taken from the response body is handed to both tab fragments as their "creatDate"
 * argument. StatService page tracking brackets the activity's visible time through onResume and
 * onPause.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.zenronia.byz.fragment.ScReportTab1Fragment_yujing;
import com.zenronia.byz.fragment.ScReportTab2Fragment_yujing;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.ScjbaoBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生产简报 预警日报：未审、已审两页
 */

public class ScReport_yujingActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new ScReportMainFragment()).commit();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart, so that StatService pairs the
        // start and end of the page.
        StatService.onPageEnd(this, "生产简报-预警日报");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "生产简报-预警日报");
    }
    /**
     * A nested fragment must be static and public so that the system can re-create it from saved
     * state.
     */
    public static class ScReportMainFragment extends Fragment {
        public ViewHold viewHold;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // The layout must contain tv_title, ib_back, ib_home, psts and viewPager, because
            // initTitleBar and initView look these ids up and use them without null checks.
            View rootView = inflater.inflate(R.layout.planmanagemoth_main, container, false);
            // Building ViewHold starts the search straight away, so every inflation of this view
            // sends a new request (offline it builds the tabs without one).
            viewHold = new ViewHold(rootView, inflater);
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;

        }

        /**
         * An inner (non-static) class, so it calls getActivity and getChildFragmentManager of the
         * enclosing fragment directly.
         */
        private class ViewHold implements View.OnClickListener {

            Activity ctx;
            PagerSlidingTabStrip psts;
            ViewPager viewPager;
            List<Fragment> datas;
            AdapterMyPagerSiling adapter;
            ScReportTab1Fragment_yujing fragment1;
            ScReportTab2Fragment_yujing fragment2;
            /**
             * Titles are matched to pages by index: fragment1 is at index 0 under 未审, and
             * fragment2 is at index 1 under 已审.
             */
            private String[] titles = {"未审", "已审"};
            ProgressDialog progressDialog;
            /**
             * 请求body
             */
            ScjbaoBean pigArchivesBean;
            /**
             * Starts as "" and keeps its last value, so the offline and error paths pass "" until
             * a successful response sets a date.
             */
            String creatDate = "";//创建日期
            /*
            查询回调
            */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // getActivity is null once the fragment is detached, so a response that
                    // arrives after the user leaves is dropped.
                    if (response != null && getActivity() != null) {
                        String str;
                        JSONArray jsonArray = null;
                        JSONObject headJsonObject = null;
                        str = response.toString();
                        System.out.println("String str=" + str);
                        try {
                            // The response array is expected as [header, body]: element 0 is
                            // parsed as a ResponceHeader, and element 1 goes to handleRsp.
                            jsonArray = new JSONArray(str);
                            headJsonObject = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                        // Only the code "0000" leads on to handleRsp and the building of the tabs.
                        if (responceHeader.getRspCode().equals("0000")) {
                          handleRsp(jsonArray.optJSONObject(1));

                        }

                    }
                }
            };


            /*
            处理失败回调
             */
            private Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The dialog is cancelled before the detach check, so it is closed even when
                    // the fragment is already gone.
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);
                    if (getActivity() == null) {
                        return;
                    }
                    // After a failure the tabs are still built, using the date held from earlier
                    // (initially "").
                    initData(creatDate);
                }
            };

            /**
             * initView must run before search, because the request reads ctx and pigArchivesBean,
             * and the offline and error paths use viewPager and psts, all of which initView sets.
             */
            public ViewHold(View container, LayoutInflater inflater) {

                initView(container, inflater);
                search();
            }

            void initView(View container, LayoutInflater inflater) {
                ctx = getActivity();
                initTitleBar("预警日报", container);
                pigArchivesBean = new ScjbaoBean();
                psts = (PagerSlidingTabStrip) container.findViewById(R.id.psts);
                viewPager = (ViewPager) container.findViewById(R.id.viewPager);
            }



            /**
             * Each call makes two new page fragments and a new adapter in place of the old ones.
             * Both pages share the same Bundle, so a creatDate of "X" gives each tab the argument
             * creatDate = "X".
             */
            public void initData(String creatDate) {
                datas = new ArrayList<Fragment>();
                fragment1 = new ScReportTab1Fragment_yujing();
                fragment2 = new ScReportTab2Fragment_yujing();
                Bundle args1=new Bundle();
                args1.putString("creatDate",creatDate);
                fragment1.setArguments(args1);
                fragment2.setArguments(args1);
                datas.add(fragment1);
                datas.add(fragment2);
                // The child fragment manager is used because the pages sit inside this fragment
                // rather than directly in the activity.
                adapter = new AdapterMyPagerSiling(getChildFragmentManager(), datas, titles);
                viewPager.setAdapter(adapter);
                // bind the tabs to the ViewPager
                psts.setViewPager(viewPager);
            }


            private void initTitleBar(String titleMsg, View rootview) {
                TextView tView = (TextView) rootview.findViewById(R.id.tv_title);
                tView.setText(titleMsg);
                ImageButton ibHome = (ImageButton) rootview.findViewById(R.id.ib_back);
                ImageButton ib_home = (ImageButton) rootview.findViewById(R.id.ib_home);
                // Only the back button stays visible, and it finishes the hosting activity.
                ib_home.setVisibility(View.GONE);
                ibHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }

            /**
             * 此方法判断是否联网
             */
            boolean isOnLine() {
                // Shows the offline toast as a side effect, so callers must not toast again.
                boolean result = NetworkUtil.checkNetConn(getActivity());
                if (!result) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                }
                return result;
            }

            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            void search() {
                // When offline no request is sent; the tabs are built as after a failed one.
                if (!isOnLine()) {
                    initData(creatDate);
                    return;
                }
                // The body sent is the Gson string from makeSearchRequestData. The reply is
                // handled by searchRspListener, and any Volley failure goes to errorListener.
                NetRequestUtil
                        .makeJSONArrayHttpRequest("http://pigfarm-service.example:9999/control/dayReport/init",
                                makeSearchRequestData(), searchRspListener, errorListener,
                                getActivity());
            }

            void handleRsp(JSONObject bodyJsonObject) {

                if (bodyJsonObject!=null){
                    // optString gives "" when "data" is absent, so a body without it resets
                    // creatDate to ""; a null body keeps the previous value.
                    creatDate=bodyJsonObject.optString("data");
                    initData(creatDate);
                }else {
                    initData(creatDate);
                }

            }

            /**
             * Gson serialises the collection as a two-element JSON array, header first and body
             * second.
             */
            String makeSearchRequestData() {
                Collection<Object> collection = new ArrayList<Object>();
                collection.add(makeRequestHead());
                collection.add(makeSearchRequestBody());
                return new Gson().toJson(collection);
            }

            RequestHeader makeRequestHead() {
                RequestHeader requestHeader = new RequestHeader();
                requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
                // Apart from imei, the header fields are sent as empty strings.
                requestHeader.reqCode = "";
                requestHeader.reqTime = "";
                requestHeader.tokenId = "";
                requestHeader.transactionId = "";
                return requestHeader;
            }

            ScjbaoBean makeSearchRequestBody() {
                // The same ScjbaoBean is reused on every search, and only its farm field is
                // overwritten with the current farm from MyApplication.
                pigArchivesBean.farm=((MyApplication) ctx.getApplication()).getPk_pigfarm();
                return pigArchivesBean;
            }

            public void setCurrentIndex(int currentIndex) {

            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                }
            }

        }


    }

}
