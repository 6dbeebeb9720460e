/*
 * Lets the user edit one month's plan values for a pig farm next to the template (定额) values, or
 * enter them when no plan is passed in. The activity only hosts PlanEditFragment, whose ViewHold
 * binds the form. Once the activity is created, it sends the passed plan, stamped with the farm
 * key and TYPE "0", to PLANMONTH_ADD_INIT. The reply's first data item fills the read-only
 * template views and the second fills the sixteen editable plan fields, and both beans are kept.
 * Tapping 保存 checks that every plan field is filled, copies them into the plan bean and posts
 * [header, [template, plan]] to PLANMONTH_ADD_UPDATE, closing the screen on success.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.Toast;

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
import com.zenronia.byz.util.CommonConfigs;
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
 * 月计划 未审：修改计划值; 没有传入计划时新增
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PlanManageMothUpdateActivity extends ActionBarActivity {

    /**
     * Set only on a fresh start; after a recreation with saved state, the fragment manager
     * restores the fragment and this field stays null.
     */
    public PlanEditFragment fragment = null;
    /**
     * Static handle to the live activity. onDestroy clears it only if it still points to this
     * instance, so a newer instance that has already replaced it is left in place.
     */
    public static PlanManageMothUpdateActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // The fragment is added only on a fresh start, so no second copy is stacked on the one the
        // fragment manager restores.
        if (savedInstanceState == null) {
            fragment  = new PlanEditFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container,fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Static, so the system can re-create it through its no-argument constructor after a restore.
     */
    public static class PlanEditFragment extends Fragment {
        public ViewHold viewHold;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // Inflated with attachToRoot false; the fragment manager places the returned view in
            // R.id.container.
            View rootView = inflater.inflate(R.layout.planmanage_mothadd, container, false);
            // ViewHold must be built here, while the fragment is attached, because its field
            // initializer and initView call getActivity() to read the intent and keep ctx.
            viewHold = new ViewHold(rootView);

            // 设置沉浸式状态栏
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;

        }

        /**
         * Loading waits until the host activity is created; viewHold already exists because
         * onCreateView has run by then.
         */
        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // 查询定额与计划值
            viewHold.search();
        }

        /**
         * Owns every view of the form plus three beans. bean is the search key, dingebean the
         * template row and jihuabean the plan row; each search replaces the last two with the
         * server's objects, and save sends them back together.
         */
        public class ViewHold implements View.OnClickListener {

            //系统魔板
            TextView tv_moth,tv_dinge114,tv_dingeyingzhong,tv_dingemuzhu,tv_dingepeizhong,tv_dingewoshu,tv_dingefenmianlv,tv_dingezongzai,tv_dingehegezai,tv_dingetaotai,tv_dingebrsw,tv_dingebrchl,tv_dingebysw,tv_dingebychl,tv_dingeyfsw,tv_dingeyfchl,tv_dingesss;
            //计划值
            EditText tv_jihua114,tv_jihuayingzhong,tv_jihuamuzhu,tv_jihuapeizhong,tv_jihuawoshu,tv_jihuafenmianlv,tv_jihuazongzai,tv_jihuahegezai,tv_jihuataotai,tv_jihuabrsw,tv_jihuabrchl,tv_jihuabysw,tv_jihuabychl,tv_jihuayfsw,tv_jihuayfchl,tv_jihuasss;

            /**
             * Taken when ViewHold is built in onCreateView; it is the context for toasts, the
             * dialog and requests, and the activity finished after a save.
             */
            Activity ctx = getActivity();

            ProgressDialog progressDialog;

            PlanManageBean jihuabean,  dingebean , bean;
            /*
            查询回调
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The dialog is closed before the null check, so it also goes away for an
                    // empty reply.
                    stopProgress();
                    if (response != null) {
                        JSONArray jsonArray = null;
                        JSONObject headJsonObject = null;
                        String str = response.toString();
                        System.out.println("String str=" + str);
                        try {
                            jsonArray = new JSONArray(str);
                            headJsonObject = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                        if (responceHeader.getRspCode().equals("0000")) {
                            handleRsp(jsonArray.optJSONObject(1));
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            /*
            保存回调
             */
            private Response.Listener<JSONArray> saveRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONObject headJsonObject = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                        Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        if (responceHeader.getRspCode().equals("0000")) {
                            // Finishing the host activity closes the form and ends the fragment
                            // with it.
                            ctx.finish();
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
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };

            public ViewHold(View container) {
                initView(container);
            }

            void initView(View container) {
                dingebean=new PlanManageBean();
                jihuabean=new PlanManageBean();
                // 列表传入的计划(PlanManageBean, "bean"); 新增(PlanManageMothAddActivity)时没有传入, 用空的计划
                bean = (PlanManageBean) getActivity().getIntent().getSerializableExtra("bean");
                if (bean == null) {
                    bean = new PlanManageBean();
                    initTitleBar("月计划-新增", container);
                } else {
                    initTitleBar("月计划-未审", container);
                }
                tv_moth = (TextView) container.findViewById(R.id.tv_moth);
                tv_dinge114 = (TextView) container.findViewById(R.id.tv_dinge114);
                tv_dingeyingzhong = (TextView) container.findViewById(R.id.tv_dingeyingzhong);
                tv_dingemuzhu = (TextView) container.findViewById(R.id.tv_dingemuzhu);
                tv_dingepeizhong = (TextView) container.findViewById(R.id.tv_dingepeizhong);
                tv_dingewoshu = (TextView) container.findViewById(R.id.tv_dingewoshu);
                tv_dingefenmianlv = (TextView) container.findViewById(R.id.tv_dingefenmianlv);
                tv_dingezongzai = (TextView) container.findViewById(R.id.tv_dingezongzai);
                tv_dingehegezai = (TextView) container.findViewById(R.id.tv_dingehegezai);
                tv_dingetaotai = (TextView) container.findViewById(R.id.tv_dingetaotai);
                tv_dingebrsw = (TextView) container.findViewById(R.id.tv_dingebrsw);
                tv_dingebrchl = (TextView) container.findViewById(R.id.tv_dingebrchl);
                tv_dingebysw = (TextView) container.findViewById(R.id.tv_dingebysw);
                tv_dingebychl = (TextView) container.findViewById(R.id.tv_dingebychl);
                tv_dingeyfsw = (TextView) container.findViewById(R.id.tv_dingeyfsw);
                tv_dingeyfchl = (TextView) container.findViewById(R.id.tv_dingeyfchl);
                tv_dingesss = (TextView) container.findViewById(R.id.tv_dingesss);
                tv_jihua114 = (EditText) container.findViewById(R.id.tv_jihua114);
                tv_jihuayingzhong = (EditText) container.findViewById(R.id.tv_jihuayingzhong);
                tv_jihuamuzhu = (EditText) container.findViewById(R.id.tv_jihuamuzhu);
                tv_jihuapeizhong = (EditText) container.findViewById(R.id.tv_jihuapeizhong);
                tv_jihuawoshu = (EditText) container.findViewById(R.id.tv_jihuawoshu);
                tv_jihuafenmianlv = (EditText) container.findViewById(R.id.tv_jihuafenmianlv);
                tv_jihuazongzai = (EditText) container.findViewById(R.id.tv_jihuazongzai);
                tv_jihuahegezai = (EditText) container.findViewById(R.id.tv_jihuahegezai);
                tv_jihuataotai = (EditText) container.findViewById(R.id.tv_jihuataotai);
                tv_jihuabrsw = (EditText) container.findViewById(R.id.tv_jihuabrsw);
                tv_jihuabrchl = (EditText) container.findViewById(R.id.tv_jihuabrchl);
                tv_jihuabysw = (EditText) container.findViewById(R.id.tv_jihuabysw);
                tv_jihuabychl = (EditText) container.findViewById(R.id.tv_jihuabychl);
                tv_jihuayfsw = (EditText) container.findViewById(R.id.tv_jihuayfsw);
                tv_jihuayfchl = (EditText) container.findViewById(R.id.tv_jihuayfchl);
                tv_jihuasss = (EditText) container.findViewById(R.id.tv_jihuasss);
            }

            /**
             * The title bar's right-hand text becomes the save button and is routed to this
             * ViewHold's onClick; back finishes the host activity without saving.
             */
            private void initTitleBar(String titleMsg, View container) {
                TextView tView = (TextView) container.findViewById(R.id.tv_title);
                tView.setText(titleMsg);
                ImageButton ibBack = (ImageButton) container.findViewById(R.id.ib_back);
                TextView ib_home = (TextView) container.findViewById(R.id.ib_home);
                // 右侧按钮为保存
                ib_home.setText("保存");
                ib_home.setOnClickListener(this);
                ibBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }

            //此方法判断是否联网
            boolean isOnLine () {
                // Returns the connectivity result and shows a toast when offline, so the callers
                // only need to test the return value.
                boolean result = NetworkUtil.checkNetConn(getActivity());
                if (!result) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                }
                return result;
            }

            /**
             * 查询定额与计划值
             */
            void search() {
                // When offline, neither a dialog nor a request follows, and the form keeps
                // whatever it already shows.
                if (isOnLine()) {
                    showProgress();
                    // The body is [header, bean], with PK_PIGFARM and TYPE set by
                    // makeSearchRequestBody.
                    NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.PLANMONTH_ADD_INIT,
                            makeSearchRequestData(makeSearchRequestBody()), searchRspListener, errorListener,
                            ctx);
                }
            }

            /**
             * 保存计划值
             */
            void save() {
                // checkData runs first, so a form with a blank field neither goes online nor shows
                // the dialog. It also copies the fields into jihuabean, which must happen before
                // makeSaveRequestData serializes it.
                if (checkData() && isOnLine()) {
                    showProgress();
                    NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.PLANMONTH_ADD_UPDATE,
                            makeSaveRequestData(dingebean, jihuabean), saveRspListener, errorListener,
                            ctx);
                }
            }

            /**
             * 计划值不能为空
             */
            boolean checkData() {
                // Each field is trimmed, so a field holding only spaces counts as empty; all
                // sixteen must be non-empty before anything is written to jihuabean.
                String v114 = tv_jihua114.getText().toString().trim();
                String vyingzhong = tv_jihuayingzhong.getText().toString().trim();
                String vmuzhu = tv_jihuamuzhu.getText().toString().trim();
                String vpeizhong = tv_jihuapeizhong.getText().toString().trim();
                String vwoshu = tv_jihuawoshu.getText().toString().trim();
                String vfenmianlv = tv_jihuafenmianlv.getText().toString().trim();
                String vzongzai = tv_jihuazongzai.getText().toString().trim();
                String vhegezai = tv_jihuahegezai.getText().toString().trim();
                String vtaotai = tv_jihuataotai.getText().toString().trim();
                String vbrsw = tv_jihuabrsw.getText().toString().trim();
                String vbrchl = tv_jihuabrchl.getText().toString().trim();
                String vbysw = tv_jihuabysw.getText().toString().trim();
                String vbychl = tv_jihuabychl.getText().toString().trim();
                String vyfsw = tv_jihuayfsw.getText().toString().trim();
                String vyfchl = tv_jihuayfchl.getText().toString().trim();
                String vsss = tv_jihuasss.getText().toString().trim();
                if (v114.equals("") || vyingzhong.equals("") || vmuzhu.equals("") || vpeizhong.equals("") || vwoshu.equals("") || vfenmianlv.equals("") || vzongzai.equals("") || vhegezai.equals("") || vtaotai.equals("") || vbrsw.equals("") || vbrchl.equals("") || vbysw.equals("") || vbychl.equals("") || vyfsw.equals("") || vyfchl.equals("") || vsss.equals("")) {
                    ToastUtil.showToast(ctx, "请完善计划值!");
                    return false;
                }
                // Values are stored as the entered strings with no numeric check; any other
                // jihuabean fields, such as those the search filled, keep their server values.
                jihuabean.QUANT114 = v114;
                jihuabean.ALLOTS = vyingzhong;
                jihuabean.SOWS = vmuzhu;
                jihuabean.QUANT = vpeizhong;
                jihuabean.ILIVE = vwoshu;
                jihuabean.BIRTHRATE = vfenmianlv;
                jihuabean.TOFTBIRTH = vzongzai;
                jihuabean.QUALIBIRTH = vhegezai;
                jihuabean.SOWTAOTAI = vtaotai;
                jihuabean.LACTATIONDEATHS = vbrsw;
                jihuabean.LACTATIONRATE = vbrchl;
                jihuabean.CONSERVATIONDEATHS = vbysw;
                jihuabean.CONSERVATIONRATE = vbychl;
                jihuabean.FATTENINGDEATHS = vyfsw;
                jihuabean.FATTENINGRATE = vyfchl;
                jihuabean.LISTEDCOUNT = vsss;
                return true;
            }

            /**
             * Each call creates a new dialog, and the field keeps only the latest one, which is
             * the one stopProgress cancels.
             */
            private void showProgress() {
                progressDialog = ProgressDialog.show(ctx,"",ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            String makeSearchRequestData(PlanManageBean planManageBean) {
                Collection<Object> collection = new ArrayList<Object>();
                collection.add(makeRequestHead());
                collection.add(planManageBean);
                return new Gson().toJson(collection);
            }

            /**
             * Only imei is filled; reqCode, reqTime, tokenId and transactionId are sent as empty
             * strings.
             */
            RequestHeader makeRequestHead() {
                RequestHeader requestHeader = new RequestHeader();
                requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
                requestHeader.reqCode = "";
                requestHeader.reqTime = "";
                requestHeader.tokenId = "";
                requestHeader.transactionId = "";
                return requestHeader;
            }

            /**
             * Changes and returns the intent's bean itself, so each search stamps the current farm
             * key from MyApplication and TYPE "0" on that same object.
             */
            PlanManageBean makeSearchRequestBody() {
                bean.PK_PIGFARM=((MyApplication)ctx.getApplication()).getPk_pigfarm();
                bean.TYPE="0";
                return bean;
            }

            /**
             * 请求数据：[请求头, [定额, 计划值]]
             */
            String makeSaveRequestData(PlanManageBean dingebean,PlanManageBean jihuabean) {
                // Order matters: the template bean goes first and the plan bean second, the same
                // positions handleRsp reads them from.
                Collection<Object> collection = new ArrayList<Object>();
                List<PlanManageBean>  lists=new ArrayList<>();
                lists.add(dingebean);
                lists.add(jihuabean);
                collection.add(makeRequestHead());
                collection.add(lists);
                return new Gson().toJson(collection);
            }

            /**
             * Expects body.data to hold at least two items: index 0 is the template row, shown
             * read-only with its YM in the month label, and index 1 is the plan row loaded into
             * the edit fields. Both objects replace dingebean and jihuabean, so save sends the
             * server's own objects back with only the plan's sixteen edited fields changed.
             */
            void handleRsp(JSONObject bodyJsonObject) {
                if(bodyJsonObject!=null){
                    // TypeToken keeps the List<PlanManageBean> element type, so Gson builds
                    // PlanManageBean objects.
                    Type type=new TypeToken<List<PlanManageBean>>() {}.getType();
                    List<PlanManageBean> planList= new Gson().fromJson(bodyJsonObject.optJSONArray("data").toString(), type);
                    //定额
                    PlanManageBean b=planList.get(0);
                    tv_moth.setText(b.YM);
                    tv_dinge114.setText(b.QUANT114);
                    tv_dingeyingzhong.setText(b.ALLOTS);
                    tv_dingemuzhu.setText(b.SOWS);
                    tv_dingepeizhong.setText(b.QUANT);
                    tv_dingewoshu.setText(b.ILIVE);
                    tv_dingefenmianlv.setText(b.BIRTHRATE);
                    tv_dingezongzai.setText(b.TOFTBIRTH);
                    tv_dingehegezai.setText(b.QUALIBIRTH);
                    tv_dingetaotai.setText(b.SOWTAOTAI);
                    tv_dingebrsw.setText(b.LACTATIONDEATHS);
                    tv_dingebrchl.setText(b.LACTATIONRATE);
                    tv_dingebysw.setText(b.CONSERVATIONDEATHS);
                    tv_dingebychl.setText(b.CONSERVATIONRATE);
                    tv_dingeyfsw.setText(b.FATTENINGDEATHS);
                    tv_dingeyfchl.setText(b.FATTENINGRATE);
                    tv_dingesss.setText(b.LISTEDCOUNT);
                    dingebean=b;
                    //计划值
                    PlanManageBean b1=planList.get(1);
                    // setText on these EditTexts overwrites anything typed before the reply
                    // arrived.
                    tv_jihua114.setText(b1.QUANT114);
                    tv_jihuayingzhong.setText(b1.ALLOTS);
                    tv_jihuamuzhu.setText(b1.SOWS);
                    tv_jihuapeizhong.setText(b1.QUANT);
                    tv_jihuawoshu.setText(b1.ILIVE);
                    tv_jihuafenmianlv.setText(b1.BIRTHRATE);
                    tv_jihuazongzai.setText(b1.TOFTBIRTH);
                    tv_jihuahegezai.setText(b1.QUALIBIRTH);
                    tv_jihuataotai.setText(b1.SOWTAOTAI);
                    tv_jihuabrsw.setText(b1.LACTATIONDEATHS);
                    tv_jihuabrchl.setText(b1.LACTATIONRATE);
                    tv_jihuabysw.setText(b1.CONSERVATIONDEATHS);
                    tv_jihuabychl.setText(b1.CONSERVATIONRATE);
                    tv_jihuayfsw.setText(b1.FATTENINGDEATHS);
                    tv_jihuayfchl.setText(b1.FATTENINGRATE);
                    tv_jihuasss.setText(b1.LISTEDCOUNT);
                    jihuabean=b1;
                }
            }

            @Override
            public void onClick(View v) {
                // Only the save text is wired to this listener; the back button has its own
                // listener.
                switch (v.getId()) {
                    case R.id.ib_home:
                        save();
                        break;
                    default:
                        break;
                }
            }

        }

    }
}
