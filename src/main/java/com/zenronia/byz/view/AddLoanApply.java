/*
 * Collects a loan application from a form and submits it. onCreate takes the loan id and the
 * screen title from the intent's "id" and "name" extras. Pressing save validates the fields and
 * checks the network, then a worker thread builds a LoanHistoryBean and calls loanApp.apply with
 * the farm key and user id. The reply comes back as a message to the handler, which parses it and,
 * on rspCode "0000", shows rspDesc, sets RESULT_OK and finishes.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.LoanHistoryBean;
import com.zenronia.byz.model.ILoanApp;
import com.zenronia.byz.model.LoanApp;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款申请
 */
public class AddLoanApply extends Activity implements View.OnClickListener {
    private EditText moneny;
    private EditText guarantee;
    private EditText scale;
    private EditText usertime;
    private EditText reason;
    private Button apply, reset;

    String pk_loan;
    ImageView backIV, leftmeunIV;
    TextView titleTV;
    String applyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_add);
        pk_loan = getIntent().getStringExtra("id");
        applyName = getIntent().getStringExtra("name");
        initView();
    }

    /**
     * Must run before any click is handled, since it binds the views and creates the loanApp that
     * loanApplay uses; the date field starts at today's date in yyyy-MM-dd form.
     */
    void initView() {
        moneny = (EditText) findViewById(R.id.et_moneny);
        guarantee = (EditText) findViewById(R.id.et_guarantees);
        scale = (EditText) findViewById(R.id.et_scale);
        usertime = (EditText) findViewById(R.id.et_date);
        reason = (EditText) findViewById(R.id.et_reason);
        apply = (Button) findViewById(R.id.btn_save);
        reset = (Button) findViewById(R.id.btn_reset);
        usertime.setOnClickListener(this);
        apply.setOnClickListener(this);
        reset.setOnClickListener(this);
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.leftmeunIV).setVisibility(View.GONE);
        titleTV = (TextView) findViewById(R.id.titleTV);
        titleTV.setText(applyName);
        usertime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
        loanApp = new LoanApp();
    }

    /**
     * Clears every field, the date included, so after a reset a date must be picked again before
     * validation passes.
     */
    void reset() {
        moneny.setText("");
        guarantee.setText("");
        scale.setText("");
        usertime.setText("");
        reason.setText("");
    }

    String getMonenyStr() {
        return moneny.getText().toString().trim();
    }

    String getGuaranteeStr() {
        return guarantee.getText().toString().trim();
    }

    String getScaleStr() {
        return scale.getText().toString().trim();
    }

    String getUsertimeStr() {
        return usertime.getText().toString().trim();
    }

    String getReasonStr() {
        return reason.getText().toString().trim();
    }

    public boolean isOnLine() {
        boolean isFlag = true;
        if (!NetworkUtil.checkNetConn(AddLoanApply.this)) {
            isFlag = false;
            ToastUtil.showToast(AddLoanApply.this, "网络未连接,请检查网络配置!");
        }
        return isFlag;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast and
     * returning false. Example: an amount of "12a" fails DataCheckUtil.isNumeric, so the amount
     * format toast appears and the later fields are not looked at.
     */
    public boolean isDataCorrect() {
        boolean isFlag = false;
        if (DataCheckUtil.checkNull(getMonenyStr())) {
            ToastUtil.showToast(AddLoanApply.this, "金额" + getString(R.string.not_null));
        } else if (!DataCheckUtil.isNumeric(getMonenyStr())) {
            ToastUtil.showToast(AddLoanApply.this, "金额格式错误");
        } else if (DataCheckUtil.checkNull(getGuaranteeStr())) {
            ToastUtil.showToast(AddLoanApply.this, "担保经销商" + getString(R.string.not_null));
        } else if (DataCheckUtil.checkNull(getScaleStr())) {
            ToastUtil.showToast(AddLoanApply.this, "猪场存栏" + getString(R.string.not_null));
        } else if (!DataCheckUtil.isNumeric(getScaleStr())) {
            ToastUtil.showToast(AddLoanApply.this, "猪场存栏格式错误");
        } else if (DataCheckUtil.checkNull(getUsertimeStr())) {
            ToastUtil.showToast(AddLoanApply.this, "用款时间" + getString(R.string.not_null));
        } else if (DataCheckUtil.checkNull(getReasonStr())) {
            ToastUtil.showToast(AddLoanApply.this, "申请原因" + getString(R.string.not_null));
        } else
            isFlag = true;
        return isFlag;
    }

    /**
     * The network is checked only after the form passes, so the user sees at most one toast per
     * attempt.
     */
    boolean check() {
        boolean isFlag = false;
        if (isDataCorrect()) {
            isFlag = isOnLine();
        }
        return isFlag;
    }

    ILoanApp loanApp;

    /**
     * Does nothing when check fails; otherwise the progress dialog stays up until the handler has
     * processed the reply.
     */
    void loanApplay() {
        if (check()) {
            showApplyLoadingDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LoanHistoryBean bean = new LoanHistoryBean();
                    bean.setPk_loan_app(pk_loan);
                    bean.setApplyreason(getReasonStr());
                    bean.setGrantdate(getGuaranteeStr());
                    bean.setMoneny(getMonenyStr());
                    bean.setScale(getScaleStr());
                    bean.setUsetime(getUsertimeStr());
                    JSONObject result = loanApp.apply(bean,
                            CommonConfigs.PK_PIG_FARM,
                            CommonConfigs.USER_ID);
                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = MSG_APPLY_SUCCESS;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * MSG_APPLY_SUCCESS carries the reply, possibly null, in obj; MSG_APPLY_FAIL is sent empty by
     * handlerApply.
     */
    final int MSG_APPLY_SUCCESS = 1;
    final int MSG_APPLY_FAIL = 2;

    /**
     * Status "1" with rspCode "0000" closes the screen with RESULT_OK, and another rspCode shows
     * rspDesc and keeps the form. Another status shows the server's "result" text without posting
     * a failure code. A null result or a JSONException posts MSG_APPLY_FAIL, which shows a failure
     * toast.
     */
    void handlerApply(JSONObject result) {
        if (result != null) {
            if (result.optString("status").equals("1")) {
                try {
                    JSONArray jsonArray = new JSONArray(
                            result.optString("result"));
                    if (jsonArray != null) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.optString("rspCode");
                        String rspDesc = jsonObject.optString("rspDesc");
                        if (success.equals("0000")) {
                            ToastUtil.showToast(AddLoanApply.this, rspDesc, Toast.LENGTH_LONG);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(AddLoanApply.this, rspDesc);
                        }
                    } else {
                        handler.sendEmptyMessage(MSG_APPLY_FAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_APPLY_FAIL);
                }
            } else {
                String errorDesc = result.optString("result");
                Activity context = AddLoanApply.this;
                if (context != null)
                    ToastUtil.showToast(context, errorDesc);
            }
        } else {
            handler.sendEmptyMessage(MSG_APPLY_FAIL);
        }
    }

    /**
     * Bound to the thread that constructs the activity; every message, including MSG_APPLY_FAIL
     * posted by handlerApply itself, ends by dismissing the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_APPLY_SUCCESS:
                    handlerApply((JSONObject) (msg.obj));
                    break;
                case MSG_APPLY_FAIL:
                    ToastUtil.showToast(AddLoanApply.this, "申请失败!");
                    break;
                default:
                    break;
            }
            hideSearchLoadingDialog();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker is seeded with today's date and writes the chosen date into usertime.
            case R.id.et_date:
                DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(AddLoanApply.this, DateFormat.getTimeStamp("yyyy-MM-dd"));
                startDateTimePicKDialog.dateTimePicKDialog(usertime);
                break;
            case R.id.btn_save:
                loanApplay();
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.btn_reset:
                reset();
                break;

            default:
                break;
        }
    }

    ProgressDialog progressDialog;

    void showApplyLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(AddLoanApply.this,
                "正在申请贷款,请稍候...");
    }

    /**
     * Dismisses only when a dialog exists and is showing, so a call when no request is pending
     * does nothing.
     */
    void hideSearchLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

}
