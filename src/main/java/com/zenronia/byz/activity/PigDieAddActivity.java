/*
 * Records a pig sale or death entry (date, operation type, pig type, head count, weight, amount)
 * and submits it to the addSellDeath endpoint. The activity sets up the title bar and hosts one
 * fragment, whose ViewHold owns the form, the click handling and the network round trip. The two
 * choice dialogs report their codes back through searchopType and searchPigType, which set
 * typecode and statecode. On save, checkDate and then checkData validate the input and fill an
 * EasyReportBean. makeRequestBody adds farm and operator data, and the header plus body go out as
 * a JSON array. The response listener shows the outcome and resets the form on success.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.CheckEyopTypeDialog;
import com.zenronia.byz.dialog.CheckEypigTypeDialog;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen activity that holds the form fragment and handles the back and home buttons in the shared
 * title bar.
 */
public class PigDieAddActivity extends ActionBarActivity {
    /**
     * Assigned only on first creation; after a recreation with saved state it stays null while the
     * fragment manager restores the earlier fragment.
     */
    public PigarchivesManageFragment fragment = null;
    public String cfarm = "";
    public String pigpen = "";
    public String pk_pigpen = "";
    /**
     * Points at the live activity from onCreate until onDestroy.
     */
    public static PigDieAddActivity instance = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_add_base);
        UtilsStyle.setTranslateStatusBar(this);
        initTitleBar("销售死淘登记");
        // Set after the title bar is built, so any reader of instance sees a fully set up screen.
        instance = this;
        // The fragment manager re-adds previously committed fragments after recreation, so adding
        // here unconditionally would stack a second form.
        if (savedInstanceState == null) {
            fragment = new PigarchivesManageFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same label, so the statistics service
        // measures visible time for this page.
        StatService.onPageEnd(this, "简易版-新增销售死淘");
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still refers to this object, so a newer activity that has already
        // replaced it is not wiped by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "简易版-新增销售死淘");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static and public so the framework can re-instantiate the fragment on its own without an
     * outer activity reference.
     */
    public static class PigarchivesManageFragment extends Fragment {

        /**
         * Rebuilt on each onCreateView, so it always refers to the current view hierarchy.
         */
        public PigarchivesManageFragment.ViewHold viewHold;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.pig_die_main,
                    container, false);

            // ViewHold calls getActivity while it is being constructed. It must therefore be
            // created here, after the fragment is attached, and not in a field initializer.
            viewHold = new PigarchivesManageFragment.ViewHold(rootView, inflater);
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;
        }

        /**
         * Inner class so it can call the fragment's getActivity. It serves as the click listener
         * for the form and as the callback target for both selection dialogs.
         */
        public class ViewHold implements View.OnClickListener, CheckEyopTypeDialog.getOpType,
                                        CheckEypigTypeDialog.getPigType {

            public int current_did_state = WHAT_DID_LOAD_DATA;
            private static final int WHAT_DID_LOAD_DATA = 0;
            private static final int WHAT_DID_REFRESH = 1;
            private static final int WHAT_DID_MORE = 2;
            int curentPage = 1;
            int pageNum = 10;
            /**
             * Field initializers run before the constructor body, so this captures the activity
             * the fragment was attached to when the view was created.
             */
            Activity ctx = getActivity();
            private TextView resetTextView, saveTextView;
            private EditText et_date, et_type, et_pignum, et_zhongliang, et_money, et_state;

            // 头部
            ImageButton ib_home, ib_back;
            TextView tv_title
                    ;

            ProgressDialog progressDialog;

            private LinearLayout linear_money,linear_pignum;

            private List<BatchArchivesBean> batchArchivesBeans, batchArchivesBeans2;

            /**
             * Collects the report. checkData writes the form values, makeRequestBody adds farm and
             * operator data, and reset replaces it with an empty one.
             */
            EasyReportBean bean;
            /**
             * Codes delivered by the dialog callbacks; reset clears the visible type fields but
             * leaves these values as they were.
             */
            private String typecode = "", statecode = "";

            public ViewHold(View container, LayoutInflater inflater) {
                String cfarm = getActivity().getIntent().getStringExtra("cfarm");
                bean = new EasyReportBean();
                initView(container, inflater);
            }

            void initView(View container, LayoutInflater inflater) {
                linear_money = (LinearLayout) container.findViewById(R.id.linear_money);
                batchArchivesBeans = new ArrayList<>();
                batchArchivesBeans2 = new ArrayList<>();

                linear_pignum = (LinearLayout) container.findViewById(R.id.linear_pignum);

                et_date = (EditText) container.findViewById(R.id.et_date);
                // Prefilled with today in yyyy-MM-dd, the shape checkDate expects when it strips
                // the dashes.
                et_date.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                et_type = (EditText) container.findViewById(R.id.et_type);
                et_pignum = (EditText) container.findViewById(R.id.et_pignum);
                et_zhongliang = (EditText) container.findViewById(R.id.et_zhongliang);
                et_money = (EditText) container.findViewById(R.id.et_money);
                resetTextView = (TextView) container.findViewById(R.id.tab1);
                saveTextView = (TextView) container.findViewById(R.id.tab2);
                et_state = (EditText) container.findViewById(R.id.et_state);

                // Only these five views route into onClick; the title bar buttons get their own
                // listeners in initTitleBar.
                resetTextView.setOnClickListener(this);
                saveTextView.setOnClickListener(this);
                et_date.setOnClickListener(this);
                et_type.setOnClickListener(this);
                et_state.setOnClickListener(this);
            }

            // 检验输入数据是否完整，并填入上报数据
            boolean checkData() {
                String date = et_date.getText().toString().trim();
                String type = et_type.getText().toString().trim();
                String pignum = et_pignum.getText().toString().trim();
                String zhongliang = et_zhongliang.getText().toString().trim();
                String money = et_money.getText().toString().trim();
                String state = et_state.getText().toString().trim();
                boolean z;
                if (date == null || date.trim().equals("")) {
                    z=false;
                    ToastUtil.showToast(ctx, "请选择日期");
                } else if (type == null || type.equals("")) {
                    z=false;
                    ToastUtil.showToast(ctx, "请选择操作类别");
                } else if (state == null || state.equals("") ) {
                    z=false;
                    ToastUtil.showToast(ctx, "请选择猪只类型");

                } else if (pignum == null || pignum.equals("")) {
                        z = false;
                        ToastUtil.showToast(ctx, "请输入猪只数量");
                } else {
                    if (typecode.equals("01")) {
                        if (money == null || money.equals("")) {
                            z = false;
                            ToastUtil.showToast(ctx, "请输入金额");
                        } else {
                            z = true;
                        }
                    } else {
                        z = true;
                    }
                    if (z) {
                        bean.billDate = date;//日期
                        bean.dType = typecode;//操作类别
                        bean.pigType = statecode;//猪只状态
                        bean.quant = pignum;//数量
                        // An empty weight or amount is sent as "0".
                        bean.weight = zhongliang.equals("") ? "0" : zhongliang;//重量
                        bean.money = money.equals("") ? "0" : money;//金额

                        // The comparisons use the raw text. For example, type "02" with count "0"
                        // and weight "0" is refused, but count "0" with weight left empty passes,
                        // because "" is not "0". For type "01", count "0" and weight "0" are
                        // refused whatever the amount is.
                        if (!typecode.equals("01") || (!pignum.equals("0") || !zhongliang.equals("0") || !money.equals("0"))) {
                            if (pignum.equals("0") && zhongliang.equals("0")) {
                                z = false;
                                ToastUtil.showToast(ctx, "请输入数据，不能全为零");
                            }
                        } else {
                            z = false;
                            ToastUtil.showToast(ctx, "请输入数据，不能全为零");
                        }
                    }
                }
                return z;
            }

            public void onClick(View v) {
                // Dispatches on the clicked view's id to reset, save, the date picker or one of
                // the two choice dialogs.
                switch (v.getId()) {
                    case R.id.tab1://重置
                        reset();
                        break;
                    case R.id.tab2://保存
                        save();
                        break;
                    case R.id.ib_back:
                        getActivity().finish();
                        break;
                    case R.id.et_date:
                        CalendarDialog.openTimeDialog(et_date, ctx);
                        break;
                    case R.id.et_type:
                        // The type dialog receives the pig type code already chosen, and the pig
                        // type dialog below receives the operation type code, so each dialog sees
                        // the other selection.
                        CheckEyopTypeDialog checkPigfarmDialog = new CheckEyopTypeDialog(
                                getActivity(),
                                R.style.myDialog, et_type, statecode
                        );
                        // Registers this ViewHold so the dialog's choice comes back through
                        // searchopType.
                        checkPigfarmDialog.setSearchType(this);
                        showDialog(checkPigfarmDialog);
                        break;
                    case R.id.et_state:
                        CheckEypigTypeDialog checkPigfarmDialog11 = new CheckEypigTypeDialog(
                                getActivity(),
                                R.style.myDialog, et_state, typecode
                        );
                        checkPigfarmDialog11.setSearchType(this);
                        showDialog(checkPigfarmDialog11);
                        break;
                }
            }

            /**
             * 显示选择窗口
             *
             * @param dialog
             */
            void showDialog(Dialog dialog) {
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                lp.gravity = Gravity.CENTER;
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                lp.height = (int) (dm.heightPixels * 0.7);
                lp.width = (int) (dm.widthPixels * 0.7);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialogWindow.setAttributes(lp);
                dialog.show();

            }



            /**
             * Each call replaces progressDialog, so stopProgress always cancels the most recently
             * shown dialog.
             */
            private void showProgress() {
                progressDialog = ProgressDialog.show(
                        ctx,
                        "",
                        ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                // Once the screen is gone the dialog has closed with its window; closing it again would throw.
                if (getActivity() != null && progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            /**
             * Shows a toast and returns false when NetworkUtil reports no connection; otherwise
             * returns true.
             */
            boolean isOnLine() {
                boolean isOnline = true;
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    isOnline = false;
                }
                return isOnline;
            }

            // 检验选择的操作日期是否正确
            boolean checkDate() {

                boolean isRight = true;
                // An empty date passes here and is refused by checkData.
                if (et_date.getText().toString().trim().equals("")) {
                    return isRight;
                }
                int date = Integer.parseInt(et_date.getText().toString().trim().replace("-", ""));
                int initdate = Integer.parseInt(CommonConfigs.INITDATE.replace("-", ""));

                if (date <= initdate) {
                    ToastUtil.showToast(ctx, "保存日期必须大于期初日期，请修改！");
                    isRight = false;
                }
                return isRight;
            }


            void save() {
                // The && short-circuits, so a date error is reported alone and checkData only
                // fills the bean once the date passes. The connectivity check runs only after both
                // validations succeed.
                if (checkDate() && checkData()) {
                    if (isOnLine()) {
                        showProgress();
                        String requetUrl = "http://byz.example:9999"
                                + "/control/easySystem/addSellDeath";
                        // The request is asynchronous. The progress dialog stays up until
                        // rspListener or errorListener runs stopProgress.
                        NetRequestUtil.makeJSONArrayHttpRequest(
                                requetUrl,
                                makeRequestData(),
                                rspListener,
                                errorListener,
                                ctx);
                    }
                }
            }

            /**
             * Builds a JSON array of exactly two elements, header first and report second. The
             * response is read the same way, with its header at index 0.
             */
            String makeRequestData() {
                Collection<Object> objs = new ArrayList<>();

                objs.add(makeRequestHead());
                objs.add(makeRequestBody());

                Gson gson = new Gson();
                String requestData = gson.toJson(objs);
                return requestData;
            }

            RequestHeader makeRequestHead() {

                // Only the device IMEI from the application object is filled in; the other header
                // fields go out as empty strings.
                RequestHeader requestHeader = new RequestHeader();
                requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
                        .getImei();
                requestHeader.reqCode = "";
                requestHeader.reqTime = "";
                requestHeader.tokenId = "";
                requestHeader.transactionId = "";
                return requestHeader;
            }

            EasyReportBean makeRequestBody() {

                // Adds the farm id and name and the operator's name and id onto the same bean
                // checkData filled, so the body carries both form and session data.
                bean.farm = ((MyApplication) ctx.getApplication())
                        .getPk_pigfarm();
                bean.fname = ((MyApplication) getActivity().getApplication())
                        .getPigfarm();
                bean.operatorNm = ((MyApplication) getActivity().getApplication())
                        .getNikeName();
                bean.operId = ((MyApplication) getActivity().getApplication())
                        .getUserId_2();
                return bean;
            }

            /**
             * Keeps the date, and leaves the amount row's visibility and the stored codes
             * unchanged. A fresh bean drops every value from the previous entry.
             */
            void reset() {
                bean=new EasyReportBean();
                et_type.setText("");
                et_pignum.setText("");
                et_zhongliang.setText("");
                et_money.setText("");
                et_state.setText("");
            }


            // 保存返回格式
            private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        System.out.println("String str=" + response.toString());
                        try {
                            // The array is rebuilt from its text and element 0 is read as the
                            // response header.
                            JSONArray responceArray = new JSONArray(
                                    response.toString());
                            JSONObject head = responceArray.optJSONObject(0);
                            Gson gson = new Gson();
                            ResponceHeader header = gson.fromJson(
                                    head.toString(), ResponceHeader.class);

                            // Response code "0000" counts as success. In that case the form is
                            // cleared for the next entry; any other code shows the server's
                            // rspDesc.
                            if (header.getRspCode().equals("0000")) {
                                ToastUtil.showToast(
                                        ctx,
                                        ctx.getResources().getString(R.string.save_successfully));
                                reset();
                            } else {
                                ToastUtil.showToast(ctx, header.getRspDesc());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            private Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Closes the progress dialog before HandleResponse reports the Volley error,
                    // so a failed request does not leave the screen blocked.
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };


            @Override
            public void searchPigType(String item) {
                // Stores the pig type code chosen in CheckEypigTypeDialog for checkData to send as
                // pigType.
                statecode = item;
            }

            @Override
            public void searchopType(String item) {
                typecode = item;
                // Code "01" is the only type that shows the amount row, matching checkData, which
                // requires an amount only for that code. For other codes the row is hidden and its
                // text cleared, so a previously typed amount is not submitted.
                if (item.equals("01"))
                    linear_money.setVisibility(View.VISIBLE);
                else {
                    linear_money.setVisibility(View.GONE);
                    et_money.setText("");
                }
            }
        }


    }

    /**
     * Uses views from the activity layout rather than the fragment. The home view is cast to
     * TextView and hidden right away.
     */
    private void initTitleBar(String titleMsg) {
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);

        ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
        TextView rightImageButton = (TextView) findViewById(R.id.ib_home);
        rightImageButton.setVisibility(View.GONE);

        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button simply finishes this activity, discarding any unsaved form
                // input.
                PigDieAddActivity.this.finish();
            }
        });

        rightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(PigDieAddActivity.this,
                        FarrowShowActivity.class);
                // CLEAR_TOP together with SINGLE_TOP brings an existing FarrowShowActivity in the
                // task to the front. Activities above it are finished, and the intent goes to that
                // instance rather than to a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

}
