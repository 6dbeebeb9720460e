/*
 * Hosts a single fragment whose form records a farm's opening figures: a date plus seven pig head
 * counts, entered as text. The activity only sets the title bar, keeps a static reference to
 * itself and adds the fragment. The fragment's inner ViewHold class holds the form. When the
 * launching intent carries a "billdate" extra, ViewHold posts a lookup request first and fills the
 * form from the reply. Saving validates the form, copies it into one shared EasyReportBean and
 * posts it with Volley. Both requests are JSON arrays of a header and a body, and both replies are
 * arrays whose first element is a status header.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.CheckPigtypeDialog;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitalDataAddActivity extends ActionBarActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the live activity through
     * this static field while it exists.
     */
    public static InitalDataAddActivity instance = null;
    public PigarchivesManageFragment fragment = null;
    public String cfarm = "";
    public String pigpen = "";
    public String pk_pigpen = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_add_base);
        initTitleBar("期初数据登记");
        instance = this;
        // On recreation the fragment manager restores the fragment itself, so adding a new one
        // here would put two forms in the container; in that case the fragment field stays null.
        if (savedInstanceState == null) {
            fragment = new PigarchivesManageFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points at this activity, so a newer instance
        // registered in onCreate is not wiped when an older one is destroyed later.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reads the extras; every other result is ignored.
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
     * The title, back button and right-hand view are looked up in the activity layout, so this
     * must run after setContentView.
     */
    private void initTitleBar(String titleMsg) {
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);
        ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
        TextView rightImageButton = (TextView) findViewById(R.id.ib_home);
        // The right-hand view is hidden, so its listener below only fires if other code makes it
        // visible again.
        rightImageButton.setVisibility(View.GONE);
        backImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InitalDataAddActivity.this.finish();
            }
        });

        rightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i6 = new Intent(InitalDataAddActivity.this, FarrowShowActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing FarrowShowActivity in the back
                // stack, closing the activities above it, instead of stacking a new copy.
                i6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i6.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i6);
            }
        });

    }

    public static class PigarchivesManageFragment extends Fragment {

        //定义全局变量
        public ViewHold viewHold;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {

            super.onActivityCreated(savedInstanceState);

        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // 放置主页显示内容
            View mHomeView = inflater.inflate(R.layout.initaldata_main, container, false);
            // The whole form, with its listeners, requests and state, lives in ViewHold, which is
            // built once per inflated view.
            viewHold = new ViewHold(mHomeView, inflater);
            return mHomeView;
        }

        /**
         * Acts as the click handler for the form and as the dialog callback; its ctx field is
         * captured while the view is being created, when the fragment is attached to the activity.
         */
        public class ViewHold implements View.OnClickListener, CheckPigtypeDialog.SearchType {

            public int current_did_state = WHAT_DID_LOAD_DATA;
            int curentPage = 1;
            int pageNum = 10;

            ProgressDialog progressDialog;
            TextView tv_title;
            ImageButton ib_back, ib_home;
            private TextView resetTextView, saveTextView;
            EasyReportBean easyFanBean;
            EasyReportBean easyPigChangeBean;
            private LinearLayout linear_pignum;
            private List<BatchArchivesBean> batchArchivesBeans;
            private List<BatchArchivesBean> batchArchivesBeans2;

            /**
             * Read from the "currentMode" intent extra (default 2): 0 posts a new record to
             * addInit, and 1 posts an update to updateRecord.
             */
            private Integer currentMode = 0;
            String recorddate;
            private static final int WHAT_DID_LOAD_DATA = 0;
            private static final int WHAT_DID_REFRESH = 1;
            private static final int WHAT_DID_MORE = 2;

            private EditText et_date, et_biruzaizhu, et_houbeimuzhu,
                    et_shengchanmuzu, et_houbeigognzhu, et_shengchangongzhu,
                    et_baoyuzhu, et_yufeizhu;

            /**
             * Handles the reply to search(): element 0 is the status header, and element 1 is
             * passed to handleRsp only when the header code is "0000".
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The progress dialog is closed before parsing, so it also goes away when the
                    // reply is null or is not a success.
                    stopProgress();

                    if (response != null) {
                        JSONArray jsonArray = null;
                        JSONObject headJsonObject = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            jsonArray = new JSONArray(response.toString());
                            headJsonObject = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader rspHeader = new Gson().fromJson(headJsonObject.toString(),
                                ResponceHeader.class);
                        if (rspHeader.getRspCode().equals("0000")) {
                            handleRsp(jsonArray.optJSONObject(1));
                        }
                    }
                }
            };


            /**
             * Handles the reply to save(): on success it closes the activity; otherwise it shows
             * the server's rspDesc text as a toast.
             */
            private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        System.out.println("String str=" + response.toString());
                        try {
                            JSONArray jsonArray = new JSONArray(response.toString());
                            JSONObject headJsonObject = jsonArray.optJSONObject(0);
                            ResponceHeader rspHeader = new Gson().fromJson(headJsonObject.toString(),
                                    ResponceHeader.class);
                            if (rspHeader.getRspCode().equals("0000")) {

                                // Only a new record (mode 0) updates the shared
                                // CommonConfigs.INITDATE, using the date as it reads in the form
                                // when the reply arrives.
                                if (currentMode == 0) {
                                    CommonConfigs.INITDATE = et_date.getText().toString().trim();
                                }
                                ctx.finish();
                            } else {
                                ToastUtil.showToast(ctx, rspHeader.getRspDesc());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            };

            /**
             * Shared by both requests; it closes the progress dialog and passes the Volley error
             * to HandleResponse for the user message.
             */
            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);

                }
            };

            public ViewHold(View v, LayoutInflater inflater) {

                String cfarm = getActivity().getIntent().getStringExtra("cfarm");
                initView(v, inflater);
            }

            final Activity ctx = getActivity();
            EasyReportBean bean = new EasyReportBean();
            EasyReportBean searchbean = new EasyReportBean();

            /**
             * Fills its mode and date from the intent, binds the eight fields and the two bottom
             * tabs, and starts the lookup for an existing record.
             */
            void initView(View v, LayoutInflater inflater) {
                currentMode = getActivity().getIntent().getIntExtra("currentMode", 2);
                recorddate = getActivity().getIntent().getStringExtra("billdate");
                easyFanBean = new EasyReportBean();
                easyPigChangeBean = new EasyReportBean();
                batchArchivesBeans = new ArrayList<>();
                batchArchivesBeans2 = new ArrayList<>();
                // 初始化界面元素

                linear_pignum = (LinearLayout) v.findViewById(R.id.linear_pignum);
                et_date = (EditText) v.findViewById(R.id.et_date);
                // Defaults the date to today, e.g. "2024-03-05" in yyyy-MM-dd form; setEditItem
                // later overwrites it when a stored record is loaded.
                et_date.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                et_biruzaizhu = (EditText) v.findViewById(R.id.et_biruzaizhu);
                et_houbeimuzhu = (EditText) v.findViewById(R.id.et_houbeimuzhu);
                et_shengchanmuzu = (EditText) v.findViewById(R.id.et_shengchanmuzu);
                et_houbeigognzhu = (EditText) v.findViewById(R.id.et_houbeigognzhu);
                et_shengchangongzhu = (EditText) v.findViewById(R.id.et_shengchangongzhu);
                et_baoyuzhu = (EditText) v.findViewById(R.id.et_baoyuzhu);
                et_yufeizhu = (EditText) v.findViewById(R.id.et_yufeizhu);

                resetTextView = (TextView) v.findViewById(R.id.tab1);
                saveTextView = (TextView) v.findViewById(R.id.tab2);
                resetTextView.setOnClickListener(this);
                saveTextView.setOnClickListener(this);
                et_date.setOnClickListener(this);

                // A non-empty billdate means an existing record is being edited: the date is
                // locked so the lookup key cannot change, and its data is fetched.
                if (recorddate != null && !recorddate.equals("")) {
                    et_date.setEnabled(false);
                    search(makeSearchRequestBody());
                }
            }

            /**
             * The first bean supplies the date and the first count, and the second supplies the
             * other six; a missing count is shown as "0", while a missing date is set as is.
             */
            private void setEditItem(EasyReportBean easyFanBean, EasyReportBean easyPigChangeBean) {
                if (easyFanBean != null) {
                    et_date.setText(easyFanBean.billDate);
                    et_biruzaizhu.setText(easyFanBean.iLive != null ? easyFanBean.iLive : "0");
                }
                if (easyPigChangeBean != null) {
                    et_houbeimuzhu.setText(easyPigChangeBean.hbFalCnt != null ? easyPigChangeBean.hbFalCnt : "0");
                    et_shengchanmuzu.setText(easyPigChangeBean.scFalCnt != null ? easyPigChangeBean.scFalCnt : "0");
                    et_houbeigognzhu.setText(easyPigChangeBean.hbmalCnt != null ? easyPigChangeBean.hbmalCnt : "0");
                    et_shengchangongzhu.setText(easyPigChangeBean.scmalCnt != null ? easyPigChangeBean.scmalCnt : "0");
                    et_baoyuzhu.setText(easyPigChangeBean.prToby != null ? easyPigChangeBean.prToby : "0");
                    et_yufeizhu.setText(easyPigChangeBean.hbToyf != null ? easyPigChangeBean.hbToyf : "0");
                }
            }

            /**
             * Returns false, with a toast, only when the date is blank; the counts are not checked
             * for numbers, and a blank count is sent as "0".
             */
            boolean checkData() {
                boolean isOk = false;
                String date = et_date.getText().toString().trim();
                String biruzaizhu = et_biruzaizhu.getText().toString().trim();
                String houbeimuzhu = et_houbeimuzhu.getText().toString().trim();
                String shengchanmuzu = et_shengchanmuzu.getText().toString().trim();
                String houbeigognzhu = et_houbeigognzhu.getText().toString().trim();
                String shengchangongzhu = et_shengchangongzhu.getText().toString().trim();
                String baoyuzhu = et_baoyuzhu.getText().toString().trim();
                String yufeizhu = et_yufeizhu.getText().toString().trim();

                // Trimmed text from getText().toString() is never null, so only the empty check
                // matters here.
                if (date == null || date.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请选择日期");
                } else {
                    isOk = true;
                    // Example: a blank first count field becomes "0", while " 12 " was already
                    // trimmed to "12" and is kept.
                    if (biruzaizhu.equals("")) {
                        biruzaizhu = "0";
                    }
                    if (houbeimuzhu.equals("")) {
                        houbeimuzhu = "0";
                    }
                    if (shengchanmuzu.equals("")) {
                        shengchanmuzu = "0";
                    }
                    if (houbeigognzhu.equals("")) {
                        houbeigognzhu = "0";
                    }
                    if (shengchangongzhu.equals("")) {
                        shengchangongzhu = "0";
                    }
                    if (baoyuzhu.equals("")) {
                        baoyuzhu = "0";
                    }
                    if (yufeizhu.equals("")) {
                        yufeizhu = "0";
                    }
                    // These writes go into the shared bean that makeRequestBody later completes,
                    // so checkData must run before the request is built.
                    bean.billDate = date;
                    bean.iLive = biruzaizhu;
                    bean.hbFalCnt = houbeimuzhu;
                    bean.hbmalCnt = houbeigognzhu;
                    bean.scmalCnt = shengchangongzhu;
                    bean.scFalCnt = shengchanmuzu;
                    bean.prToby = baoyuzhu;
                    bean.hbToyf = yufeizhu;
                }
                return isOk;
            }

            @Override
            public void onClick(View v) {
                // Only tab1, tab2 and et_date get this listener in initView; the other ids match
                // only if other code registers this handler on them.
                switch (v.getId()) {
                    case R.id.tab1:
                        reset();
                        break;

                    case R.id.tab2:
                        save();
                        break;
                    case R.id.ib_back:
                        getActivity().finish();
                        break;
                    case R.id.et_date:
                        CalendarDialog.openTimeDialog(et_date, ctx);
                        break;
                    case R.id.et_type:
                        CheckPigtypeDialog checkPigfarmDialog = new CheckPigtypeDialog(getActivity(), R.style.myDialog, batchArchivesBeans);
                        checkPigfarmDialog.setSearchType(this);
                        showDialog(checkPigfarmDialog);
                        break;

                    case R.id.et_state:
                        CheckPigtypeDialog checkPigfarmDialog1 = new CheckPigtypeDialog(getActivity(), R.style.myDialog, batchArchivesBeans2);
                        checkPigfarmDialog1.setSearchType(this);
                        showDialog(checkPigfarmDialog1);
                        break;
                }


            }

            /**
             * Centres the dialog and sizes it to 70% of the screen, e.g. 1080×1920 pixels gives
             * 756×1344; it can be dismissed by Back or by a tap outside.
             */
            void showDialog(Dialog dialog) {
                Window dialogWindow = dialog.getWindow();
                final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                lp.gravity = Gravity.CENTER;
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); //获取屏幕分辨率
                // The cast to int truncates, so fractional pixels are dropped rather than rounded.
                lp.height = (int) (dm.heightPixels * 0.70); //高度设置为屏幕的0.7
                lp.width = (int) (dm.widthPixels * 0.70); //宽度设置为屏幕的0.7
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialogWindow.setAttributes(lp);
                dialog.show();
            }


            /**
             * ProgressDialog.show creates and shows a new dialog each time, and the field keeps
             * only the latest one for stopProgress.
             */
            private void showProgress() {
                progressDialog = ProgressDialog
                        .show(ctx, "",
                                ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            /**
             * Both request paths call this before showing progress, so going offline only shows a
             * toast and never leaves a spinner on screen.
             */
            boolean isOnLine() {
                boolean ret = true;
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ret = false;
                    ToastUtil.showToast(getActivity(),
                            "网络未连接,请检查网络配置!");
                }
                return ret;
            }

            void save() {
                // The && means the network check and its toast happen only after the form passes
                // validation, and the bean is filled before the request data is built.
                if (checkData() && isOnLine()) {
                    showProgress();
                    String requetUrl = null;
                    if (currentMode == 0) {
                        requetUrl = "http://api.example:9999/control/easySystem/addInit";
                    } else if (currentMode == 1) {
                        requetUrl = "http://api.example:9999/control/easySystem/updateRecord";
                        // In update mode the bean also carries cnFlg "1", and it stays set until
                        // reset() replaces the bean.
                        bean.cnFlg = "1";
                    }
                    NetRequestUtil.makeJSONArrayHttpRequest(
                            requetUrl, makeRequestData(),
                            rspListener, errorListener, ctx);
                }
            }

            /**
             * Sends the given bean as the body with the same header as save; the reply goes to
             * searchRspListener.
             */
            void search(EasyReportBean pigArchivesBean) {

                if (!isOnLine()) {
                    return;
                }
                showProgress();
                NetRequestUtil.makeJSONArrayHttpRequest(
                        "http://api.example:9999/control/easySystem/selectChangeList",
                        makeSearchRequestData(pigArchivesBean) , searchRspListener, errorListener, getActivity());
            }

            /**
             * The body's "data" array holds up to two objects: index 0 is parsed into easyFanBean
             * and index 1 into easyPigChangeBean.
             */
            void handleRsp(JSONObject bodyJsonObject) {
                if (bodyJsonObject == null) {
                    return;
                }
                JSONArray jsonArray = bodyJsonObject.optJSONArray("data");
                Type listTypeEasyReportBean = new TypeToken<EasyReportBean>() {
                }.getType();
                Type listTypePigArchivesBean = new TypeToken<EasyReportBean>() {
                }.getType();
                // A missing element keeps the bean from initView (empty) or from an earlier reply,
                // so setEditItem still gets non-null beans.
                if (jsonArray.optJSONObject(0) != null) {
                    easyFanBean = new Gson().fromJson(jsonArray.optJSONObject(0).toString(), listTypeEasyReportBean);
                }
                if (jsonArray.optJSONObject(1) != null) {
                    easyPigChangeBean = new Gson().fromJson(jsonArray.optJSONObject(1).toString(), listTypePigArchivesBean);
                }
                setEditItem(easyFanBean, easyPigChangeBean);
            }

            /**
             * Gson serialises the list as a JSON array, [header, body], which is the shape both
             * endpoints are sent.
             */
            String makeRequestData() {
                Collection list = new ArrayList();
                list.add(makeRequestHead());
                list.add(makeRequestBody());
                return new Gson().toJson(list);
            }

            /**
             * Only the device IMEI from the application object is filled; the other header fields
             * are sent as empty strings.
             */
            RequestHeader makeRequestHead() {
                RequestHeader head = new RequestHeader();
                head.imei = ((MyApplication) ctx.getApplicationContext())
                        .getImei();
                head.reqCode = "";
                head.reqTime = "";
                head.tokenId = "";
                head.transactionId = "";
                return head;
            }

            /**
             * Adds the farm key, farm name, operator name and operator id from the application
             * object to the bean that checkData filled.
             */
            EasyReportBean makeRequestBody() {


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

            String makeSearchRequestData(EasyReportBean bean) {
                Collection list = new ArrayList();
                list.add(makeRequestHead());
                list.add(bean);
                return new Gson().toJson(list);
            }

            /**
             * A lookup is keyed by the farm's key and the bill date passed in the intent.
             */
            EasyReportBean makeSearchRequestBody() {
                searchbean.farm = ((MyApplication) ctx.getApplication())
                        .getPk_pigfarm();
                searchbean.billDate = recorddate;
                return searchbean;
            }


            /**
             * Replaces the shared bean, so flags from an earlier save such as cnFlg are dropped;
             * the date field is left as it is.
             */
            void reset() {
                bean = new EasyReportBean();
                et_biruzaizhu.setText("0");
                et_houbeimuzhu.setText("0");
                et_shengchanmuzu.setText("0");
                et_houbeigognzhu.setText("0");
                et_shengchangongzhu.setText("0");
                et_baoyuzhu.setText("0");
                et_yufeizhu.setText("0");
            }

            /**
             * Called back by CheckPigtypeDialog when an item is picked; the item text is ignored
             * and only the pig-number row is shown.
             */
            @Override
            public void searchTypeitem(String item) {
                linear_pignum.setVisibility(View.VISIBLE);
            }
        }
    }
}
