/*
 * Shows one reviewed week plan. On each resume, the activity's fragment sends the PlanManageBean
 * received as the Intent extra "bean", with the current farm and TYPE set, to the server and shows
 * the reply. The reply's "data" array is read as a list of beans. Its first element fills the
 * quota TextViews and the week label, and its second fills the plan EditTexts, which initView
 * disables so they only display values. Building ViewHold only finds views; the request path is
 * onResume, initData, search, then searchRspListener and handleRsp, with errorListener only
 * closing the dialog and reporting the error. The activity keeps the most recently created
 * instance in a static field until that instance is destroyed.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周计划详情
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PlanManageWeekPassActivity extends ActionBarActivity {

    public TransferGroupShowFragment fragment = null;
    public static PlanManageWeekPassActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This static field points at the most recently created instance, and onDestroy clears it.
        instance = this;
        // Only a first creation adds the fragment and stores it in fragment; after a recreation
        // the fragment manager restores its own copy and this field stays null.
        if (savedInstanceState == null) {
            fragment  = new TransferGroupShowFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container,fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only when it still points here, so destroying an older instance
        // after a newer one was created leaves the newer reference in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

            }
        }

    }

    public static class TransferGroupShowFragment extends Fragment {
        /**
         * Set in onCreateView and used in onResume, which follows onCreateView in the fragment
         * lifecycle, so it is set by the time initData is called.
         */
        public ViewHold viewHold;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.planmanage_weekadd, null);
            // Building ViewHold only finds views and reads the Intent; no request is sent until
            // onResume.
            viewHold = new ViewHold(rootView);

            // 设置沉浸式状态栏
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;

        }

        @Override
        public void onResume() {
            super.onResume();
            // Every resume, including a return from another screen, sends a fresh request and
            // refills both columns from the reply.
            viewHold.initData();

        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

        }

        public class ViewHold implements View.OnClickListener {

            //系统魔板
            TextView tv_dingepeizhong,tv_dingewoshu,tv_dingezongzai,tv_dingehegezai,tv_dingetaotai,tv_dingebrsw,tv_dingebysw,tv_dingeyfsw,tv_dingesss,tv_week;
            EditText tv_jihuapeizhong,tv_jihuawoshu,tv_jihuazongzai,tv_jihuahegezai,tv_jihuataotai,tv_jihuabrsw,tv_jihuabysw,tv_jihuayfsw,tv_jihuasss;

            /**
             * Initialised when ViewHold is built inside onCreateView, so it holds the activity the
             * fragment is attached to at that moment.
             */
            Activity ctx = getActivity();

            ProgressDialog progressDialog;

            /**
             * dingebean and jihuabean end up holding the two beans of the latest reply; bean is
             * the request body taken from the Intent.
             */
            PlanManageBean jihuabean,  dingebean , bean;
            /*
            查询回调
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The dialog is closed first, before any parsing, whatever the reply holds.
                    stopProgress();
                    if (response != null) {
                        String str;
                        JSONArray jsonArray = null;
                        JSONObject headJsonObject = null;
                        str = response.toString();
                        System.out.println("String str=" + str);
                        try {
                            // Element 0 of the reply is the header and element 1 the body, the
                            // same layout as the request.
                            jsonArray = new JSONArray(str);
                            headJsonObject = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                        // Only a header code equal to "0000" reaches handleRsp; other codes leave
                        // the shown values as they were.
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
                    stopProgress();
                    // On failure nothing is redrawn, so the views keep the values from the last
                    // successful reply, or stay as laid out if none came.
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };

            public ViewHold(View container) {
                initView(container);
            }

            void initView(View container) {
                dingebean=new PlanManageBean();
                jihuabean=new PlanManageBean();
                // This fresh bean is replaced at once by the Serializable stored under "bean" in
                // the activity's Intent, and that object is what makeSearchRequestBody fills in
                // and sends.
                bean=new PlanManageBean();
                bean = (PlanManageBean) getActivity().getIntent().getSerializableExtra("bean");

                initTitleBar("周计划已审", container);
                //系统魔板
                tv_week = (TextView) container.findViewById(R.id.tv_week);
                tv_dingepeizhong = (TextView) container.findViewById(R.id.tv_dingepeizhong);
                tv_dingewoshu = (TextView) container.findViewById(R.id.tv_dingewoshu);
                tv_dingezongzai = (TextView) container.findViewById(R.id.tv_dingezongzai);
                tv_dingehegezai = (TextView) container.findViewById(R.id.tv_dingehegezai);
                tv_dingetaotai = (TextView) container.findViewById(R.id.tv_dingetaotai);
                tv_dingebrsw = (TextView) container.findViewById(R.id.tv_dingebrsw);
                tv_dingebysw = (TextView) container.findViewById(R.id.tv_dingebysw);
                tv_dingeyfsw = (TextView) container.findViewById(R.id.tv_dingeyfsw);
                tv_dingesss = (TextView) container.findViewById(R.id.tv_dingesss);
                tv_jihuapeizhong = (EditText) container.findViewById(R.id.tv_jihuapeizhong);
                tv_jihuawoshu = (EditText) container.findViewById(R.id.tv_jihuawoshu);
                tv_jihuazongzai = (EditText) container.findViewById(R.id.tv_jihuazongzai);
                tv_jihuahegezai = (EditText) container.findViewById(R.id.tv_jihuahegezai);
                tv_jihuataotai = (EditText) container.findViewById(R.id.tv_jihuataotai);
                tv_jihuabrsw = (EditText) container.findViewById(R.id.tv_jihuabrsw);
                tv_jihuabysw = (EditText) container.findViewById(R.id.tv_jihuabysw);
                tv_jihuayfsw = (EditText) container.findViewById(R.id.tv_jihuayfsw);
                tv_jihuasss = (EditText) container.findViewById(R.id.tv_jihuasss);
                //计划值只读
                tv_jihuapeizhong.setEnabled(false);tv_jihuawoshu.setEnabled(false);tv_jihuazongzai.setEnabled(false);
                tv_jihuahegezai.setEnabled(false);tv_jihuataotai.setEnabled(false);tv_jihuabrsw.setEnabled(false);
                tv_jihuabysw.setEnabled(false);tv_jihuayfsw.setEnabled(false);tv_jihuasss.setEnabled(false);

            }

            /**
             * Here the right-hand view is hidden, so only the back button acts, closing the
             * activity.
             */
            private void initTitleBar(String titleMsg, View container) {
                TextView tView = (TextView) container.findViewById(R.id.tv_title);
                tView.setText(titleMsg);
                ImageButton ibHome = (ImageButton) container.findViewById(R.id.ib_back);
                TextView ib_home = (TextView) container.findViewById(R.id.ib_home);
                ib_home.setVisibility(View.GONE);
                ibHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }


            /**
             * Refresh entry point called from onResume; it simply runs search.
             */
            public void initData(){
                search(); }


            //此方法判断是否联网
            boolean isOnLine () {
                // Shows the warning toast itself when there is no connection.
                boolean result = NetworkUtil.checkNetConn(getActivity());
                if (!result) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                }
                return result;
            }

            /**
             * 搜索
             */
            void search() {
                // Offline, this warns and sends no request.
                if (!isOnLine ()) {
                    return;
                }
                // makeSearchRequestBody writes into bean before it is serialised, so the farm and
                // TYPE set there are part of the JSON sent.
                NetRequestUtil
                        .makeJSONArrayHttpRequest("http://pigfarm-service.example:9999/control/projMange/enter/initWeek",
                        makeSearchRequestData(makeSearchRequestBody()), searchRspListener, errorListener,
                        ctx);
            }

            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx,"",ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                // Guards against a dialog never having been created.
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            /**
             * Produces JSON array text with the header first and the given bean second.
             */
            String makeSearchRequestData(PlanManageBean planManageBean) {
                Collection<Object> collection = new ArrayList<Object>();
                collection.add(makeRequestHead());
                collection.add(planManageBean);
                return new Gson().toJson(collection);
            }

            RequestHeader makeRequestHead() {
                RequestHeader requestHeader = new RequestHeader();
                // Only imei carries a value; the other header fields are sent as empty strings.
                requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
                requestHeader.reqCode = "";
                requestHeader.reqTime = "";
                requestHeader.tokenId = "";
                requestHeader.transactionId = "";
                return requestHeader;
            }

          PlanManageBean makeSearchRequestBody() {
              // Modifies the Intent's bean in place on every call: PK_PIGFARM is set to the
              // application's current farm and TYPE to the string "1", overwriting the values the
              // bean arrived with.
              bean.PK_PIGFARM=((MyApplication)ctx.getApplication()).getPk_pigfarm();
              bean.TYPE="1";
              return bean;
            }

            String makeDeleteRequestData(PlanManageBean dingebean,PlanManageBean jihuabean) {
                Collection<Object> collection = new ArrayList<Object>();
                List<PlanManageBean>  lists=new ArrayList<>();
                lists.add(dingebean);
                lists.add(jihuabean);
                collection.add(makeRequestHead());
                collection.add(lists);

                return new Gson().toJson(collection);
            }
             /**
              * Reads the body's "data" array into beans and writes them into the two columns; with
              * a null body nothing changes. For example, a data array [A, B] sets tv_week to
              * A.DATEYW, tv_dingepeizhong to A.QUANT and tv_jihuapeizhong to B.QUANT.
              */
             void handleRsp(JSONObject bodyJsonObject) {
                if(bodyJsonObject!=null){
                    // The TypeToken keeps the full List<PlanManageBean> type, which Gson needs to
                    // build PlanManageBean elements, since Java erases the element type from a
                    // plain List class.
                    Type type=new TypeToken<List<PlanManageBean>>() {}.getType();
                    List<PlanManageBean> planList= new Gson().fromJson(bodyJsonObject.optJSONArray("data").toString(), type);

                    PlanManageBean b=planList.get(0);
                    //定额
                    tv_week.setText(b.DATEYW);
                    tv_dingepeizhong.setText(b.QUANT);
                    tv_dingewoshu.setText(b.ILIVE);
                    tv_dingezongzai.setText(b.TOFTBIRTH);
                    tv_dingehegezai.setText(b.QUALIBIRTH);
                    tv_dingetaotai.setText(b.SOWTAOTAI);
                    tv_dingebrsw.setText(b.LACTATIONDEATHS);
                    tv_dingebysw.setText(b.CONSERVATIONDEATHS);
                    tv_dingeyfsw.setText(b.FATTENINGDEATHS);
                    tv_dingesss.setText(b.LISTEDCOUNT);
                    // Replaces the empty bean made in initView with the quota bean just shown.
                    dingebean=b;
                    //计划值
                    PlanManageBean b1=planList.get(1);
                    tv_jihuapeizhong.setText(b1.QUANT);
                    tv_jihuawoshu.setText(b1.ILIVE);
                    tv_jihuazongzai.setText(b1.TOFTBIRTH);
                    tv_jihuahegezai.setText(b1.QUALIBIRTH);
                    tv_jihuataotai.setText(b1.SOWTAOTAI);
                    tv_jihuabrsw.setText(b1.LACTATIONDEATHS);
                    tv_jihuabysw.setText(b1.CONSERVATIONDEATHS);
                    tv_jihuayfsw.setText(b1.FATTENINGDEATHS);
                    tv_jihuasss.setText(b1.LISTEDCOUNT);
                    // Likewise keeps the plan bean just shown in place of the empty one from
                    // initView.
                    jihuabean=b1;



                }


            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    default:
                        break;
                }
            }

        }

    }
}
