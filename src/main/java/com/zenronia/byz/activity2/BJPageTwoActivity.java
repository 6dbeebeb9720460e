/*
 * Shows a form for entering or editing one health-care record, then posts it to a server. initView
 * reads the "bean" and "bean1" intent extras, chooses add or edit mode and fills the form. Choices
 * come from dialogs that are handed the TextView to fill, and each TextView's tag carries the id
 * behind its visible name. On save, checkData validates the texts and copies texts and tags into
 * bean. save then posts a header and bean to the add or update endpoint chosen by isadd. The
 * response listener shows the server's message and, on success, opens BJBoarShowActivity.
 */
package com.zenronia.byz.activity2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.BJPlanBjTypeDialog;
import com.zenronia.byz.dialog.BJPlanYAODialog;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.ImmuneBthnoDialog;
import com.zenronia.byz.dialog.StaffNewDialog;
import com.zenronia.byz.model.BeanBJPlan;
import com.zenronia.byz.model.BeanBJRecord;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BJPageTwoActivity extends ActionBarActivity {

    /**
     * These fields are filled by the generated binder. Besides its text, each dialog-driven
     * TextView keeps an id in its tag, and checkData later copies that id into bean.
     */
    @Bind(R.id.tab2)
    TextView nextTextView;
    @Bind(R.id.tab3)
    TextView resetTextView;
    @Bind(R.id.et_bjtypename)
    TextView et_bjtypename;
    @Bind(R.id.et_cfarms)
    TextView et_cfarms;
    @Bind(R.id.et_date)
    TextView et_date;
    @Bind(R.id.et_yao)
    TextView et_yao;
    @Bind(R.id.et_yaomethod)
    TextView et_yaomethod;
    @Bind(R.id.et_unitname)
    TextView et_unitname;
    @Bind(R.id.et_operate)
    TextView et_operate;
    @Bind(R.id.et_unitdose)
    TextView et_unitdose;
    @Bind(R.id.et_totaldose)
    EditText et_totaldose;

    @Bind(R.id.relat_cfarms)
    RelativeLayout relat_cfarms;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.ib_home)
    TextView ib_home;

    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;

    /**
     * This is null until the first save. showProgress creates it, and stopProgress cancels it from
     * both network listeners.
     */
    ProgressDialog progressDialog;

    /**
     * This is the record that is sent. initView may replace it with a record from the intent, and
     * checkData and makeSearchRequestBody fill in its fields just before the request.
     */
    BeanBJRecord bean;


    String pk_pigPen;
    String pk_state;
    Context ctx;

    ArrayList<Object> cfarmList = new ArrayList<>();

    String[] cfarmsSize;
    /**
     * This flag picks the add endpoint when true and the update endpoint when false. Only the edit
     * branch of initView sets it to false.
     */
    boolean isadd = true;
    /**
     * The value comes from a prefilled record or from a plan picked in the drug dialog. checkData
     * copies it into bean.DBILLDATE.
     */
    String dbilldate = "";
    BeanBJPlan selectBean;//选中的 保健数据


    /**
     * The order matters: the layout must be inflated before ButterKnife binds, and the fields must
     * be bound before initView touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bj_page_add2);
        ButterKnife.bind(this);
        UtilsStyle.setTranslateStatusBar(this);
        initView();

    }

    String pigid = "";//保存猪只类型

    /**
     * Mode comes from two extras, with "bean1" applied first and "bean" second, so an edit record
     * overrides a prefill. Tracing the cases: "bean1" alone gives add mode with every field
     * editable except a farm that was already filled. "bean" with TS other than "1" gives edit
     * mode with most fields locked. "bean" with TS "1" and no "bean1" gives add mode with only the
     * type locked.
     */
    void initView() {
        ctx = this;
        bean = new BeanBJRecord();
        //主标题
        tv_title.setText("保健记录-登记");

        // The date defaults to today in yyyy-MM-dd form. Both record branches overwrite it with
        // the record's HEALTH_DATE.
        et_date.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        //下一步（添加或者编辑）
        nextTextView.setText("保存");
        /**隐藏重置按钮*/
        resetTextView.setVisibility(View.GONE);

        BeanBJRecord object = (BeanBJRecord) getIntent().getSerializableExtra("bean");
        BeanBJRecord prefillBean = (BeanBJRecord) getIntent().getSerializableExtra("bean1");
        if (prefillBean != null) {
            bean = prefillBean;
            pigid = bean.PIGTYPE_ID;
            isadd = true;
            if (bean.CFARM != null && !bean.CFARM.equals("")) {
                et_cfarms.setText(bean.CFARM);
                // The farm's tag holds INDNO, which checkData copies back into bean.INDNO.
                // Disabling the field keeps the farm dialog from replacing it.
                et_cfarms.setTag(bean.INDNO);
                et_cfarms.setEnabled(false);
            }
            et_bjtypename.setText(prefillBean.HEALTHNAME);
            et_bjtypename.setTag(prefillBean.HEALTH_ID);
            et_date.setText(prefillBean.HEALTH_DATE);

            et_yao.setText(prefillBean.DRUGNAME);
            et_yao.setTag(prefillBean.DRUG_ID);

            et_yaomethod.setText(prefillBean.SETDRUGNAME);
            et_yaomethod.setTag(prefillBean.SETDRUG_ID);
            et_unitdose.setText(prefillBean.DOSE);

            et_unitname.setText(prefillBean.UNITNAME);
            et_unitname.setTag(prefillBean.UNIT);
            et_totaldose.setText(prefillBean.DOSE_TOTAL);
            et_totaldose.setText(prefillBean.DOSE_TOTAL);

            et_operate.setText(prefillBean.DER_NAME);
            et_operate.setTag(prefillBean.DER_ID);
            dbilldate = bean.DBILLDATE;
        }

        // A TS value of "1" marks the record as one to add rather than edit, which sends it to the
        // else branch below.
        if (object != null && !object.TS.equals("1")) {
            bean = object;
            isadd = false;
            if (bean.CFARM != null && !bean.CFARM.equals("")) {
                et_cfarms.setText(bean.CFARM);
                et_cfarms.setTag(bean.INDNO);
                et_cfarms.setEnabled(false);
            }
            et_bjtypename.setText(object.HEALTHNAME);
            et_bjtypename.setTag(object.HEALTH_ID);
            // A disabled view does not deliver clicks, so the dialogs for the locked fields cannot
            // open. Farm, unit dose, total dose and operator are the ones that stay changeable.
            et_bjtypename.setEnabled(false);
            et_date.setText(object.HEALTH_DATE);
            et_date.setEnabled(false);
            et_yao.setText(object.DRUGNAME);
            et_yao.setTag(object.DRUG_ID);
            et_yao.setEnabled(false);

            et_yaomethod.setText(object.SETDRUGNAME);
            et_yaomethod.setTag(object.SETDRUG_ID);
            et_yaomethod.setEnabled(false);
            et_unitdose.setText(object.DOSE);

            et_unitname.setText(object.UNITNAME);
            et_unitname.setTag(object.UNIT);
            et_unitname.setEnabled(false);
            et_totaldose.setText(object.DOSE_TOTAL);
            et_totaldose.setText(object.DOSE_TOTAL);

            et_operate.setText(object.DER_NAME);
            et_operate.setTag(object.DER_ID);

        }
        //新增
        else {
            // This applies when "bean" has TS "1" and there is no "bean1". The record seeds farm
            // and type, and the type is locked, while the rest of the form starts empty.
            if (prefillBean == null) {
                bean = object;
                isadd = true;
                if (bean.CFARM != null && !bean.CFARM.equals("")) {
                    et_cfarms.setText(bean.CFARM);
                    et_cfarms.setTag(bean.INDNO);
                    et_cfarms.setEnabled(false);
                }
                et_bjtypename.setText(object.HEALTHNAME);
                et_bjtypename.setTag(object.HEALTH_ID);
                et_bjtypename.setEnabled(false);
            }

        }

    }


    /**
     * Dispatches on the clicked view's id. Ids in the annotation that have no case here fall
     * through the switch without any action.
     */
    @OnClick({R.id.tab2, R.id.ib_back, R.id.et_cfarms, R.id.et_bjtypename, R.id.et_date, R.id.et_yao, R.id.et_operate, R.id.ib_home,
            R.id.et_yaomethod, R.id.et_unitname, R.id.et_unitdose, R.id.tab3})
    public void onClicka(View v) {
        switch (v.getId()) {
            //下一步
            case R.id.tab2:
                // checkData also copies the form into bean, so save always sends the values that
                // were just validated.
                boolean isrein = checkData();
                if (isrein) {
                    save();
                }
                break;

            //返回键
            case R.id.ib_back:

                BJPageTwoActivity.this.finish();

                break;
            //场
            case R.id.et_cfarms:
                //全群
                if (!et_bjtypename.getText().equals("") && "1001".equals(et_bjtypename.getTag())) {
                    ToastUtil.showToast(ctx, "全群保健类型支持所有猪只");
                } else {
                    new ImmuneBthnoDialog(BJPageTwoActivity.this, R.style.myDialog, et_cfarms);
                }
                break;

            //保健类型
            case R.id.et_bjtypename:

                // The record's pig type is passed along with the field to fill, so the dialog has
                // the current record's pig type to work with.
                new BJPlanBjTypeDialog(BJPageTwoActivity.this, R.style.myDialog, et_bjtypename, bean.PIGTYPE_ID);
                break;
            //保健日期
            case R.id.et_date:
                CalendarDialog.openTimeDialog(et_date, BJPageTwoActivity.this);
                break;
            // 药
            case R.id.et_yao:

                // The drug dialog needs the chosen type's id from its tag, so without a type it
                // returns early and no dialog opens.
                if (et_bjtypename.getText().toString().trim().equals("")) {
                    ToastUtil.showToast(ctx, "请选择保健类型");
                    return;
                }
                BJPlanYAODialog bjplanyaodialog = new BJPlanYAODialog(ctx, R.style.myDialog, et_yao, (String) et_bjtypename.getTag(), bean.PIGTYPE_ID);
                // Picking a drug fills in the method, dose and unit from the chosen plan.
                // dbilldate is only replaced when the plan carries a bill date, so a prefilled
                // date otherwise survives.
                bjplanyaodialog.setDialogYao(new BJPlanYAODialog.Dialogchange() {
                    @Override
                    public void changed(BeanBJPlan bean) {
                        selectBean = bean;
                        et_yaomethod.setText(bean.getSETDRUGNAME());
                        et_yaomethod.setTag(bean.getSETDRUG_ID());
                        et_unitdose.setText(bean.getDOSE());
                        et_unitname.setText(bean.UNITNAME);
                        et_unitname.setTag(bean.UNIT);
                        if (bean.getDBILLDATE() != null) {
                            dbilldate = bean.getDBILLDATE();
                        }
                    }
                });
                break;
            //操作员
            case R.id.et_operate:
                new StaffNewDialog(BJPageTwoActivity.this, R.style.myDialog, et_operate);
                break;

            //主页
            case R.id.ib_home:
                Intent intent = new Intent(BJPageTwoActivity.this, BJBoarShowActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * This writes the dose and unit to both the views and bean. checkData later overwrites
     * bean.UNIT from the unit view's tag, not from the text set here.
     */
    public void setData(String dose, String unit) {
        et_unitdose.setText(dose);
        et_unitname.setText(unit);
        bean.DOSE = dose;
        bean.UNIT = unit;
    }

    public void setAddType(String type) {
    }

    //检查数据是否完善
    boolean checkData() {
        // Every value is trimmed, so a field holding only spaces counts as empty.
        String et_bjtypenam = et_bjtypename.getText().toString().trim();
        String cfarms = et_cfarms.getText().toString().trim();
        String immune_date = et_date.getText().toString().trim();
        String et_ya = et_yao.getText().toString().trim();
        String et_yaounit = et_unitname.getText().toString().trim();//单位
        String et_yaometho = et_yaomethod.getText().toString().trim();
        String operate = et_operate.getText().toString().trim();
        String unitdose = et_unitdose.getText().toString().trim();//单剂量
        String totaldose = et_totaldose.getText().toString().trim();//总剂量


        // There are two rule sets that differ only in whether a farm is required. Unit and total
        // dose are not checked in either set, and the operator must not still show the "请选择"
        // placeholder.
        if ("1001".equals(et_bjtypename.getTag())) {//全群
            if (et_bjtypenam.equals("") ||
                    immune_date.equals("") || et_ya.equals("") ||
                    unitdose.equals("") || et_yaometho.equals("") || operate.equals("") || operate.equals("请选择")) {
                ToastUtil.showToast(BJPageTwoActivity.this, "请完善数据");
                return false;
            }
        } else {
            if (et_bjtypenam.equals("") || immune_date.equals("") ||
                    cfarms.equals("") || et_ya.equals("") ||
                    unitdose.equals("") || et_yaometho.equals("") || operate.equals("") || operate.equals("请选择")) {
                ToastUtil.showToast(BJPageTwoActivity.this, "请完善数据");
                return false;
            }
        }

        bean.HEALTH_ID = (String) et_bjtypename.getTag();//保健类型
        bean.HEALTH_DATE = immune_date;//保建日期
        bean.SETDRUG_ID = (String) et_yaomethod.getTag();//用药方法
        bean.DBILLDATE = dbilldate;
        bean.DRUG_ID = (String) et_yao.getTag();//药名
        bean.DOSE = et_unitdose.getText().toString().trim();//单剂量
        // This needs a non-null tag on the unit field. initView or the drug dialog callback sets
        // that tag.
        bean.UNIT = et_unitname.getTag().toString().trim();//单剂单位
        bean.DOSE_TOTAL = et_totaldose.getText().toString().trim();//总剂量

        // The operator's id and name are both taken from the operator field. Its tag comes from
        // initView or from the staff dialog.
        bean.DER_ID = et_operate.getTag().toString().trim();//操作员id
        bean.DER_NAME = et_operate.getText().toString().trim();//操作员名称
        if (!et_cfarms.equals("")) {
            bean.INDNO = (String) et_cfarms.getTag();
        }
        return true;
    }

    //是否在线
    boolean isOnLine() {
        // With no connection this shows a toast and returns false, so save sends nothing and shows
        // no progress.
        boolean NetState = NetworkUtil.checkNetConn(this);
        if (!NetState) {//没网
            ToastUtil.showToast(BJPageTwoActivity.this, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    //保存数据
    void save() {
        // The progress dialog is shown before the request. Both the response listener and the
        // error listener take it down.
        if (isOnLine()) {
            showProgress();
            String url = "";
            // The same payload goes to either endpoint, and only the last path segment differs
            // between add and update.
            if (isadd) {
                url = "http://api.pigfarm.example:9999/control//healthplan/healthrecord_add";
            } else {
                url = "http://api.pigfarm.example:9999/control//healthplan/healthrecord_update";
            }
            NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(), searchRspListener, errorListener, this);
        }
    }


    /**
     * Reads the first element of the response array as the header. Code "0000" means success, and
     * the server's description is shown in both outcomes.
     */
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            if (response != null) {
                String str = response.toString();
                System.out.println("String str=" + str);
                JSONObject rsponHeaderJson = null;
                try {
                    // The response is re-parsed from its string form, and only element 0 is used.
                    JSONArray array0 = new JSONArray(response.toString());
                    rsponHeaderJson = array0.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader rspHeader = new Gson().fromJson(rsponHeaderJson.toString(), ResponceHeader.class);
                // 请求成功
                if (rspHeader.getRspCode().equals("0000")) {
                    Toast.makeText(BJPageTwoActivity.this,  rspHeader.getRspDesc(), Toast.LENGTH_SHORT).show();

                    // On success the list screen is opened. This activity is not finished, so it
                    // stays on the back stack.
                    Intent intent = new Intent(BJPageTwoActivity.this, BJBoarShowActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(BJPageTwoActivity.this, rspHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * On a network error the progress dialog is removed, and no message is shown to the user.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (progressDialog != null) {
                stopProgress();
            }
        }
    };

    //参数
    String makeSearchRequestData() {

        // The request body is a two-element JSON array, with the header at index 0 and the record
        // at index 1.
        Collection<Object> array = new ArrayList<>();
        array.add(makeRequestHead());
        array.add(makeSearchRequestBody());
        TLog.i("请求数据：----" + new Gson().toJson(array));
        return new Gson().toJson(array);
    }

    //请求头
    RequestHeader makeRequestHead() {
        // Only the device IMEI from the application is filled in, and the other header fields are
        // sent as empty strings.
        RequestHeader header = new RequestHeader();
        header.reqCode = "";
        header.reqTime = "";
        header.tokenId = "";
        header.transactionId = "";
        header.imei = ((MyApplication) getApplicationContext()).getImei();
        return header;
    }

    //请求体
    BeanBJRecord makeSearchRequestBody() {
        // The farm key, operator id and operator name are taken from the application at send time,
        // so they reflect whoever is logged in when the user saves.
        bean.PK_PIGFARM = ((MyApplication) getApplication()).getPk_pigfarm();
        bean.OPER_ID = ((MyApplication) getApplication()).getUserId_2();
        bean.OPER_NAME = ((MyApplication) getApplication()).getUserName();
        return bean;
    }

    /**
     * The dialog shows the loading string, and its title is empty.
     */
    private void showProgress() {
        progressDialog = ProgressDialog.show(BJPageTwoActivity.this, "", getResources().getString(R.string.loading));
    }

    /**
     * This is guarded on null because the error listener can run without showProgress having
     * created the dialog.
     */
    private void stopProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
