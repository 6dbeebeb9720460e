/*
 * Shows one reviewed monthly plan record read-only, as a baseline column and a planned column side
 * by side. The activity hosts one fragment whose ViewHold runs a query each time the fragment
 * resumes. The query checks connectivity, then posts a JSON array of a request header and the
 * PlanManageBean from the launching intent's "bean" extra, stamped with the farm key and TYPE "1".
 * The reply's first bean fills the TextViews and its second fills the EditTexts, which initView
 * disables. The static instance field exposes the live activity and is cleared on destroy.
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PlanManageMothPassActivity extends ActionBarActivity {
    public static PlanManageMothPassActivity instance = null;
    public TransferGroupShowFragment fragment = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance=this;
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // earlier fragment, so in that case the fragment field stays null.
        if (savedInstanceState == null) {
            fragment=new TransferGroupShowFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }
    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance, created before this one is destroyed, from
        // being cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                default:
                    break;
            }
        }
    }
    public static class TransferGroupShowFragment extends Fragment {

        public ViewHold viewHold;
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated without a parent, so the root element's layout params are not resolved
            // against the container.
            View view = inflater.inflate(R.layout.planmanage_mothadd, null);
            viewHold = new ViewHold(view);
            UtilsStyle.setTranslateStatusBar(getActivity(), view);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Running the query on every resume means returning from another screen reloads the
            // displayed values from the server.
            viewHold.initData();
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * Owns the fragment's views and three beans. It builds the request, sends it, and writes
         * the two reply beans into the baseline and planned fields.
         */
        public class ViewHold implements View.OnClickListener {
            ProgressDialog progressDialog;//等待弹框
            TextView tv_moth,
                    tv_dinge114, tv_dingeyingzhong, tv_dingemuzhu, tv_dingepeizhong, tv_dingewoshu, tv_dingefenmianlv,
                    tv_dingezongzai, tv_dingehegezai, tv_dingetaotai, tv_dingebrsw, tv_dingebrchl, tv_dingebysw,
                    tv_dingebychl, tv_dingeyfsw, tv_dingeyfchl, tv_dingesss;
            EditText tv_jihua114, tv_jihuayingzhong, tv_jihuamuzhu, tv_jihuapeizhong, tv_jihuawoshu, tv_jihuafenmianlv,
                    tv_jihuazongzai, tv_jihuahegezai, tv_jihuataotai, tv_jihuabrsw, tv_jihuabrchl, tv_jihuabysw,
                    tv_jihuabychl, tv_jihuayfsw, tv_jihuayfchl, tv_jihuasss;
            /**
             * dingebean and jihuabean are replaced by reply items 0 and 1 in handleRsp.
             */
            PlanManageBean dingebean = new PlanManageBean();
            PlanManageBean jihuabean = new PlanManageBean();
            /**
             * The constructor overwrites this with the intent's "bean" extra, and
             * makeSearchRequestBody mutates that same object before each send.
             */
            PlanManageBean bean = new PlanManageBean();
            /**
             * Field initializers run before the constructor body, so ctx is captured in
             * onCreateView while the fragment is attached.
             */
            Activity ctx = getActivity();

            public ViewHold(View view) {
                initView(view);
                // Runs after initView, so the views exist before any request can be made; the
                // request itself waits until onResume.
                bean=(PlanManageBean)getActivity().getIntent().getSerializableExtra("bean");
            }

            void initView(View view) {
                initTitleBar("月计划-已审",view);

                tv_moth = (TextView) view.findViewById(R.id.tv_moth);
                tv_dinge114 = (TextView) view.findViewById(R.id.tv_dinge114);
                tv_dingeyingzhong = (TextView) view.findViewById(R.id.tv_dingeyingzhong);
                tv_dingemuzhu = (TextView) view.findViewById(R.id.tv_dingemuzhu);
                tv_dingepeizhong = (TextView) view.findViewById(R.id.tv_dingepeizhong);
                tv_dingewoshu = (TextView) view.findViewById(R.id.tv_dingewoshu);
                tv_dingefenmianlv = (TextView) view.findViewById(R.id.tv_dingefenmianlv);
                tv_dingezongzai = (TextView) view.findViewById(R.id.tv_dingezongzai);
                tv_dingehegezai = (TextView) view.findViewById(R.id.tv_dingehegezai);
                tv_dingetaotai = (TextView) view.findViewById(R.id.tv_dingetaotai);
                tv_dingebrsw = (TextView) view.findViewById(R.id.tv_dingebrsw);
                tv_dingebrchl = (TextView) view.findViewById(R.id.tv_dingebrchl);
                tv_dingebysw = (TextView) view.findViewById(R.id.tv_dingebysw);
                tv_dingebychl = (TextView) view.findViewById(R.id.tv_dingebychl);
                tv_dingeyfsw = (TextView) view.findViewById(R.id.tv_dingeyfsw);
                tv_dingeyfchl = (TextView) view.findViewById(R.id.tv_dingeyfchl);
                tv_dingesss = (TextView) view.findViewById(R.id.tv_dingesss);
                tv_jihua114 = (EditText) view.findViewById(R.id.tv_jihua114);
                tv_jihuayingzhong = (EditText) view.findViewById(R.id.tv_jihuayingzhong);
                tv_jihuamuzhu = (EditText) view.findViewById(R.id.tv_jihuamuzhu);
                tv_jihuapeizhong = (EditText) view.findViewById(R.id.tv_jihuapeizhong);
                tv_jihuawoshu = (EditText) view.findViewById(R.id.tv_jihuawoshu);
                tv_jihuafenmianlv = (EditText) view.findViewById(R.id.tv_jihuafenmianlv);
                tv_jihuazongzai = (EditText) view.findViewById(R.id.tv_jihuazongzai);
                tv_jihuahegezai = (EditText) view.findViewById(R.id.tv_jihuahegezai);
                tv_jihuataotai = (EditText) view.findViewById(R.id.tv_jihuataotai);
                tv_jihuabrsw = (EditText) view.findViewById(R.id.tv_jihuabrsw);
                tv_jihuabrchl = (EditText) view.findViewById(R.id.tv_jihuabrchl);
                tv_jihuabysw = (EditText) view.findViewById(R.id.tv_jihuabysw);
                tv_jihuabychl = (EditText) view.findViewById(R.id.tv_jihuabychl);
                tv_jihuayfsw = (EditText) view.findViewById(R.id.tv_jihuayfsw);
                tv_jihuayfchl = (EditText) view.findViewById(R.id.tv_jihuayfchl);
                tv_jihuasss = (EditText) view.findViewById(R.id.tv_jihuasss);
                // The planned values come only from the server reply and are shown disabled, so
                // this screen cannot change them.
                tv_jihua114.setEnabled(false);
                tv_jihuayingzhong.setEnabled(false);
                tv_jihuamuzhu.setEnabled(false);
                tv_jihuapeizhong.setEnabled(false);
                tv_jihuawoshu.setEnabled(false);
                tv_jihuafenmianlv.setEnabled(false);
                tv_jihuazongzai.setEnabled(false);
                tv_jihuahegezai.setEnabled(false);
                tv_jihuataotai.setEnabled(false);
                tv_jihuabrsw.setEnabled(false);
                tv_jihuabrchl.setEnabled(false);
                tv_jihuabysw.setEnabled(false);
                tv_jihuabychl.setEnabled(false);
                tv_jihuayfsw.setEnabled(false);
                tv_jihuayfchl.setEnabled(false);
                tv_jihuasss.setEnabled(false);

            }

            //初始化导航栏
            private void initTitleBar(String titleMsg, View view) {
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                textView.setText(titleMsg);
                ImageButton imageButton = (ImageButton) view.findViewById(R.id.ib_back);
                TextView textView1 = (TextView) view.findViewById(R.id.ib_home);
                // The home control is hidden; back closes the hosting activity rather than just
                // the fragment.
                textView1.setVisibility(View.GONE);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }

            public void initData() {
                search();
            }

// -------------------------------网络请求----------------------------------------------------------

            /**
             * 网络连接
             */
            boolean isOnLine() {
                // Shows a toast and returns false when offline; search() then sends no request.
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }

            /**
             * 查询月计划
             */
            void search() {
                // When offline, isOnLine has already shown the toast, so the method returns
                // without sending anything.
                if (!isOnLine()) {
                    return;
                }
                // The body is the JSON produced by makeSearchRequestData. A successful array reply
                // goes to searchRspListener, and a Volley failure goes to errorListener.
                NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/projMange/enter/initMonth",
                        makeSearchRequestData(makeSearchRequestBody()), searchRspListener, errorListener, ctx);
            }


            /**
             * 显示等待框
             */
            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            /**
             * 关闭等待框
             */
            private void stopProgress() {
                // The null check lets both listeners call this even when no dialog was ever shown.
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            /**
             * 查询月计划请求数据
             */
            String makeSearchRequestData(PlanManageBean planManageBean) {
                // Gson serializes the list as a two-element JSON array, header first, for example
                // [{"imei":…,"reqCode":"",…},{"PK_PIGFARM":…,"TYPE":"1",…}].
                Collection<Object> dataList = new ArrayList<>();
                dataList.add(makeRequestHead());
                dataList.add(planManageBean);
                return new Gson().toJson(dataList);
            }

            /**
             * 构造请求头
             */
            RequestHeader makeRequestHead() {
                RequestHeader header = new RequestHeader();
                // Only imei carries a value; the other header fields are sent as empty strings.
                header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
                header.reqCode = "";
                header.reqTime = "";
                header.tokenId = "";
                header.transactionId = "";
                return header;
            }

            /**
             * 构造查询请求体
             */
            PlanManageBean makeSearchRequestBody() {

                // The farm key from MyApplication is written into the intent's bean, so the query
                // is scoped to the current farm.
                bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
                bean.TYPE="1";
                return bean;
            }

            /**
             * 删除请求数据
             */
            String makeDeleteRequestData(PlanManageBean bean1, PlanManageBean bean2) {
                // Produces a different shape from the search request: the two beans are nested as
                // an inner array, giving [header, [bean1, bean2]].
                Collection<Object> dataList = new ArrayList<>();
                List<PlanManageBean> beanList = new ArrayList<>();
                beanList.add(bean1);
                beanList.add(bean2);
                dataList.add(makeRequestHead());
                dataList.add(beanList);
                return new Gson().toJson(dataList);
            }

            /**
             * 请求rsp监听处理
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The dialog is closed before any other check, so it also goes away when the
                    // response is null.
                    stopProgress();
                    if (null == response) {
                        return;
                    }
                    String str = "String str=" + response.toString();
                    System.out.println(str);

                    JSONArray array = null;
                    JSONObject headObj = null;
                    try {
                        // Index 0 is taken as the response header and index 1 as the body.
                        // optJSONObject yields null for a missing or non-object slot instead of
                        // throwing.
                        array = new JSONArray(response.toString());
                        headObj = array.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader header = new Gson().fromJson(headObj.toString(), ResponceHeader.class);
                    // Only rspCode "0000" leads to handleRsp; any other code ends here with the
                    // dialog closed and no message shown.
                    if (header.getRspCode().equals("0000")) {
                        JSONObject bodyObj = array.optJSONObject(1);
                        handleRsp(bodyObj);
                    }

                }
            };
            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgress();
                    // After closing the dialog, reporting the failure to the user is left to
                    // HandleResponse.
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };

            /**
             * Reads the body's "data" array into a List of PlanManageBean and writes item 0 to the
             * baseline TextViews and item 1 to the planned EditTexts. A null body returns early,
             * leaving the previous values on screen.
             */
            void handleRsp(JSONObject bodyObject) {
                if (null == bodyObject) {
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // PlanManageBean objects instead of plain maps.
                Type listType = new TypeToken<List<PlanManageBean>>() {
                }.getType();
                List<PlanManageBean> plannerList = new Gson().fromJson(bodyObject.optJSONArray("data").toString(), listType);
                PlanManageBean dingebean = plannerList.get(0);
                tv_moth.setText(dingebean.YM);
                tv_dinge114.setText(dingebean.QUANT114);
                tv_dingeyingzhong.setText(dingebean.ALLOTS);
                tv_dingemuzhu.setText(dingebean.SOWS);
                tv_dingepeizhong.setText(dingebean.QUANT);
                tv_dingewoshu.setText(dingebean.ILIVE);
                tv_dingefenmianlv.setText(dingebean.BIRTHRATE);
                tv_dingezongzai.setText(dingebean.TOFTBIRTH);
                tv_dingehegezai.setText(dingebean.QUALIBIRTH);
                tv_dingetaotai.setText(dingebean.SOWTAOTAI);
                tv_dingebrsw.setText(dingebean.LACTATIONDEATHS);
                tv_dingebrchl.setText(dingebean.LACTATIONRATE);
                tv_dingebysw.setText(dingebean.CONSERVATIONDEATHS);
                tv_dingebychl.setText(dingebean.CONSERVATIONRATE);
                tv_dingeyfsw.setText(dingebean.FATTENINGDEATHS);
                tv_dingeyfchl.setText(dingebean.FATTENINGRATE);
                tv_dingesss.setText(dingebean.LISTEDCOUNT);
                this.dingebean=dingebean;
                PlanManageBean jihuabean = plannerList.get(1);
                tv_jihua114.setText(jihuabean.QUANT114);
                tv_jihuayingzhong.setText(jihuabean.ALLOTS);
                tv_jihuamuzhu.setText(jihuabean.SOWS);
                tv_jihuapeizhong.setText(jihuabean.QUANT);
                tv_jihuawoshu.setText(jihuabean.ILIVE);
                tv_jihuafenmianlv.setText(jihuabean.BIRTHRATE);
                tv_jihuazongzai.setText(jihuabean.TOFTBIRTH);
                tv_jihuahegezai.setText(jihuabean.QUALIBIRTH);
                tv_jihuataotai.setText(jihuabean.SOWTAOTAI);
                tv_jihuabrsw.setText(jihuabean.LACTATIONDEATHS);
                tv_jihuabrchl.setText(jihuabean.LACTATIONRATE);
                tv_jihuabysw.setText(jihuabean.CONSERVATIONDEATHS);
                tv_jihuabychl.setText(jihuabean.CONSERVATIONRATE);
                tv_jihuayfsw.setText(jihuabean.FATTENINGDEATHS);
                tv_jihuayfchl.setText(jihuabean.FATTENINGRATE);
                tv_jihuasss.setText(jihuabean.LISTEDCOUNT);
                this.jihuabean=jihuabean;
            }
            @Override
            public void onClick(View v) {
                v.getId();

            }

        }
    }
}
