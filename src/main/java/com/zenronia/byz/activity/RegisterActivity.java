/*
 * Registers a new account in two steps: the user asks for an SMS verification code for a phone
 * number, then submits the full form. The activity hosts a single fragment whose ViewHold wires up
 * the form's views and runs both network calls on background threads. Each thread posts its
 * JSONObject result to a Handler on the UI thread, and handlerSendSms reads the response. On a
 * good SMS response it saves the returned code and starts a 60-second resend countdown. On a good
 * registration response it opens LoginActivity and closes this screen.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ProduceOperateBaseFragment;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.LoginBean;
import com.zenronia.byz.model.User;
import com.zenronia.byz.presenter.RegisterPresenter;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only creates and attaches the registration fragment; all form logic lives in the nested classes.
 */
public class RegisterActivity extends ActionBarActivity {

    public RegisterMainFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the existing fragment itself, so adding one
        // again would stack a duplicate; in that case the fragment field stays null.
        if (savedInstanceState == null) {
            fragment=new RegisterMainFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container,fragment )
                    .commit();
        }
    }


    /**
     * Static, so the framework can re-instantiate it on restore without an outer activity
     * instance.
     */
    public static class RegisterMainFragment extends ProduceOperateBaseFragment {

        /**
         * Created in onCreateView and owns every view reference, the Handler and the countdown
         * timer for this fragment.
         */
        public ViewHold viewHold;
        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.register, container, false);
            // Builds the Handler and binds all views and listeners before the view is returned.
            viewHold = new ViewHold(rootView,inflater);
            UtilsStyle.setTranslateStatusBar(getActivity(),rootView);
            return rootView;
        }

        @Override
        public void onDestroyView() {
            // Stops the resend countdown so its ticks cannot update views that no longer exist.
            if (viewHold != null && viewHold.countDownTimer != null) {
                viewHold.countDownTimer.cancel();
            }
            super.onDestroyView();
        }

        /**
         * Doubles as the click listener for the back button, register button and send-code label,
         * and holds the saved verification code between the two steps.
         */
        public class ViewHold implements View.OnClickListener {

            public TextView mTitleTextView;
            public ImageButton mBackImageButton;
            public ImageButton mSettingImageButton;
            private EditText mEditTextUserName;
            private EditText mEditTextVerificatione;
            private EditText mEditTextNikeName;
            private EditText mEditTextUserPassword;
            private EditText mEditTextUserPasswords;

            private Button mButtonRegister;
            private TextView tv_sensms;
            RegisterPresenter registerPresenter;
            /**
             * Filled by isDataCorrect only when every check passes, then sent as-is to the
             * register call.
             */
            LoginBean loginbean;
            private ProgressDialog progressDialog;
            /**
             * Message codes the worker threads and handlerSendSms post to the handler; the worker
             * threads always post the success codes and handlerSendSms turns a bad result into a
             * fail code.
             */
            final int MSG_SEND_SUCCESS = 1;
            final int MSG_SEND_FAIL = 2;
            final int MSG_REGISTER_SUCCESS = 3;
            final int MSG_REGISTER_FAIL = 4;
            private Handler handler;
            /**
             * Holds the code taken from the last good SMS response; isDataCorrect compares the
             * typed code against it.
             */
            private String sendcode="";
            /**
             * Kept as a field so onDestroyView can cancel it; a new timer is assigned after each
             * good SMS response.
             */
            private CountDownTimer countDownTimer;
            public ViewHold(View container,LayoutInflater inflater) {
                // The no-argument Handler binds to the looper of the thread running this
                // constructor, the UI thread in onCreateView, so every case below may touch views.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Drops results that arrive after the fragment has left its activity,
                        // since the toasts and the Activity cast need one.
                        if (getActivity() == null) {
                            return;
                        }
                        switch (msg.what) {
                            case MSG_SEND_SUCCESS:
                                //处理获取短信验证码的结果
                                handlerSendSms((JSONObject)msg.obj,1);
                                break;
                            // Re-enables the send-code label so the user can retry.
                            case MSG_SEND_FAIL:
                                //获取短信验证码失败
                                getsms();
                                ToastUtil.showToast(getActivity(),"获取短信验证码失败!");
                                break;
                            case MSG_REGISTER_SUCCESS:
                                //处理注册的结果
                                handlerSendSms((JSONObject)msg.obj,2);
                                break;
                            case MSG_REGISTER_FAIL:
                                //注册失败
                                ToastUtil.showToast(getActivity(), "注册失败!");
                                break;
                            default:
                                break;
                        }
                        // Runs for every message, so the progress dialog is dismissed after any
                        // registration outcome; for SMS messages no dialog is shown and the guard
                        // in hideLoadDialog makes this a no-op.
                        hideLoadDialog();
                    }
                };
                init(container, inflater);
            }

            public void init(View container,LayoutInflater inflater) {
                loginbean = new LoginBean();
                mEditTextVerificatione = (EditText) container.findViewById(R.id.editText_verification);
                tv_sensms = (TextView) container.findViewById(R.id.tv_sensms);
                mTitleTextView = (TextView) container.findViewById(R.id.tv_title);
                mBackImageButton = (ImageButton) container.findViewById(R.id.ib_back);
                mSettingImageButton = (ImageButton) container.findViewById(R.id.ib_home);
                // The second header button is hidden; the title and that button fall through to
                // the default no-op branch in onClick.
                mTitleTextView.setText(R.string.register);
                mSettingImageButton.setVisibility(View.GONE);

                mTitleTextView.setOnClickListener(this);
                mBackImageButton.setOnClickListener(this);
                mSettingImageButton.setOnClickListener(this);

                mButtonRegister = (Button)container.findViewById(R.id.btn_register);
                mEditTextUserName = (EditText)container.findViewById(R.id.editText_userName);
                mEditTextNikeName = (EditText)container.findViewById(R.id.editText_nikeName);
                mEditTextUserPassword = (EditText)container.findViewById(R.id.editText_userPassword);
                mEditTextUserPasswords = (EditText)container.findViewById(R.id.editText_userPasswords);
                mButtonRegister.setOnClickListener(this);
                tv_sensms.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    // The fragment's context is its hosting activity, so the cast lets the back
                    // button close the whole screen.
                    case R.id.ib_back:
                        ((Activity)getContext()).finish();
                        break;
                    case R.id.btn_register:
                        Register();
                        break;
                    case R.id.tv_sensms:
                        sendSms();
                        break;
                    default:
                        break;
                }
            }
            /**
             * Sends a code only when the phone number passes the format check and a network is up;
             * otherwise each check shows its own toast.
             */
            private void sendSms(){
                if( isDataCorrect2() && isOnLine()) {
                    // The label is disabled before the thread starts so repeated taps cannot fire
                    // several requests while one is pending.
                    tv_sensms.setText("正在发送");
                    tv_sensms.setEnabled(false);
                    tv_sensms.setClickable(false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            IUser iUser = new User();
                            // The result may be null; handlerSendSms treats a null result as a
                            // send failure.
                            JSONObject result = iUser.sendSms(getUserName());
                            Message msg = handler.obtainMessage();
                            msg.obj = result;
                            msg.what = MSG_SEND_SUCCESS;
                            handler.sendMessage(msg);
                        }
                    }).start();
                }
            }
            /**
             * Unlike sendSms, this shows a progress dialog that the handler dismisses once the
             * result comes back.
             */
            private void Register() {
                if( isDataCorrect() && isOnLine()){
                    showLoadDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            IUser iUser = new User();
                            JSONObject result = iUser.Register(loginbean);
                            Message msg = handler.obtainMessage();
                            msg.obj = result;
                            msg.what = MSG_REGISTER_SUCCESS;
                            handler.sendMessage(msg);
                        }
                    }).start();
                }
            }
            public boolean isOnLine(){
                boolean flag =true;
                // Shows a toast when there is no connection; callers combine this with a data
                // check using &&, so it runs only if the data is valid.
                if(!NetworkUtil.checkNetConn(getContext())) {
                    flag= false;
                    ToastUtil.showToast(getContext(), "网络未连接,请检查网络配置!");
                }
                return flag;
            }
            /**
             * Checks run in a fixed order and stop at the first failure, so the user sees one
             * toast at a time; for example, a valid phone with an empty code stops at the code
             * check, and neither names nor passwords are examined.
             */
            public boolean isDataCorrect(){
                boolean flag =true;
                if(DataCheckUtil.checkNull(getUserName())){
                    flag = false;
                    ToastUtil.showToast(getContext(), "手机号"+getString(R.string.not_null));
                }else if(!DataCheckUtil.checkPhone(getUserName())){
                    flag = false;
                    ToastUtil.showToast(getContext(), "手机号码格式不对");
                }else if(DataCheckUtil.checkNull(getVerification())){
                    flag = false;
                    ToastUtil.showToast(getContext(), "验证码不能为空");
                }else if(!getVerification().equals(sendcode)){
                    flag = false;
                    ToastUtil.showToast(getContext(), "验证码错误");
                }else if(DataCheckUtil.checkNull(getNikeName())){
                    flag = false;
                    ToastUtil.showToast(getContext(), "姓名"+getString(R.string.not_null));
                }else if(DataCheckUtil.checkNull(getPassword())){
                    flag = false;
                    ToastUtil.showToast(getContext(), "密码"+getString(R.string.not_null));
                }else if(!DataCheckUtil.checkPassword(getPassword())){
                    flag = false;
                    ToastUtil.showToast(getContext(),"密码格式不正确,密码只包括数字、字母以及常用符号!");
                }else if(DataCheckUtil.checkNull(getPasswords())){
                    flag = false;
                    ToastUtil.showToast(getContext(), "确认密码"+getString(R.string.not_null));
                }else if(!getPassword().equals(getPasswords())){
                    flag = false;
                    ToastUtil.showToast(getContext(), "密码和确认密码不一致");
                }else {
                    loginbean.setUserName(getUserName());
                    loginbean.setPassword(getPassword());
                    loginbean.setNikeName(getNikeName());
                    loginbean.setPasswords(getPasswords());
                }
                return flag;
            }
            /**
             * The reduced check used before requesting a code: just the phone number must be
             * present and well formed.
             */
            public boolean isDataCorrect2(){
                boolean flag =true;
                if(DataCheckUtil.checkNull(getUserName())){
                    flag = false;
                    ToastUtil.showToast(getContext(), "手机号"+getString(R.string.not_null));
                }else if(!DataCheckUtil.checkPhone(getUserName())){
                    flag = false;
                    ToastUtil.showToast(getContext(), "手机号码格式不对");
                }
                return flag;
            }
            /**
             * Passes the trimmed phone number and password to LoginActivity as the extras "name"
             * and "password", then finishes this activity so Back does not return to the form.
             */
            public void  jumpToRegisterUI(){
                Intent intent = new Intent(getActivity(),LoginActivity.class);
                intent.putExtra("name", getUserName());
                intent.putExtra("password",getPassword());
                startActivity(intent);
                ((Activity)getContext()).finish();
            }
            /**
             * Every getter trims its field, so stray leading or trailing spaces never reach the
             * checks or the request.
             */
            public String getUserName(){
                return mEditTextUserName.getText().toString().trim();
            }
            public String getVerification(){
                return mEditTextVerificatione.getText().toString().trim();
            }
            public String getNikeName(){
                return mEditTextNikeName.getText().toString().trim();
            }
            public String getPassword(){
                return mEditTextUserPassword.getText().toString().trim();
            }
            public String getPasswords(){
                return mEditTextUserPasswords.getText().toString().trim();
            }

            /**
             * Keeps the dialog so hideLoadDialog can dismiss it later; each call replaces the
             * previous reference.
             */
            public void showLoadDialog(){
                progressDialog = DialogUtil.dialogProgress(getContext(), "正在注册中...请稍候");
            }
            public void hideLoadDialog(){
                // The null check covers messages that arrive before any dialog was created, such
                // as SMS results.
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
            //处理发送短信或注册的结果
            void handlerSendSms(JSONObject result, int
                    sensType) {
                // sensType 1 means an SMS-code response and 2 means a registration response; they
                // share the same parsing, and only the success and failure follow-ups differ.
                if (result != null) {
                    // A status other than "1" means the server refused the request, and its
                    // "result" text is shown as a toast.
                    if (result.optString("status").equals("1")) {
                        //解析验证结果json
                        try {
                            // The "result" field is a string holding a JSON array, so it is parsed
                            // again rather than read with optJSONArray.
                            JSONArray jsonArray = new JSONArray(result.optString("result"));
                            if (jsonArray != null) {
                                JSONObject j0 = jsonArray.getJSONObject(0);
                                String rspCode = j0.optString("rspCode");
                                String rspDesc = j0.optString("rspDesc");
                                // Only the exact response code "0000" counts as success; any other
                                // code shows rspDesc and, for SMS, re-enables the send label.
                                if (rspCode.equals("0000")) {
                                    ToastUtil.showToast(getActivity(), rspDesc);
                                    if (sensType == 1) {
                                        //保存验证码
                                        sendcode = jsonArray.getJSONObject(1).optString("content");
                                        unsendsms(tv_sensms);
                                    }
                                    if(sensType ==2 ){
                                        //跳转
                                        jumpToRegisterUI();
                                    }
                                } else {
                                    if (sensType == 1) {
                                        //获取短信验证码失败 处理界面组件
                                        getsms();
                                    }
                                    ToastUtil.showToast(getActivity(), rspDesc);
                                }
                            } else {
                                // Failures are reported by posting a fail message rather than
                                // handling them inline, so the handler re-enables the SMS label or
                                // shows the register-failed toast in one place.
                                handler.sendEmptyMessage(sensType == 1 ? MSG_SEND_FAIL : MSG_REGISTER_FAIL);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed payload is treated the same as a failed request, so the
                            // user can retry.
                            handler.sendEmptyMessage(sensType == 1 ? MSG_SEND_FAIL : MSG_REGISTER_FAIL);
                        }
                    } else {
                        String result1 = result.optString("result");
                        if (sensType == 1) {
                            getsms();
                        }
                        ToastUtil.showToast(getActivity(), result1);
                    }
                } else {
                    //获取短信验证码或注册失败
                    handler.sendEmptyMessage(sensType == 1 ? MSG_SEND_FAIL : MSG_REGISTER_FAIL);
                }
            }
            //短信可用
            private void getsms(){
                // Restores the label to its clickable "get code" state after a failure or when the
                // countdown ends.
                tv_sensms.setEnabled(true);
                tv_sensms.setClickable(true);
                tv_sensms.setText("获取验证码");
            }
            //短信失效
            private void unsendsms(final TextView vertifyView) {
                //参数1，2,第1个参数总显示时间，第二个参数是周期时间
                countDownTimer = new CountDownTimer(60000, 1000) {
                    // Counts down 60000 ms in 1000 ms steps; millisUntilFinished is divided by
                    // 1000 with integer division, so 42500 ms left shows 42 seconds.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick also disables the label again, so it cannot be tapped during
                        // the countdown.
                        vertifyView.setText(millisUntilFinished / 1000 + "秒后可重发");
                        vertifyView.setEnabled(false);
                        vertifyView.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        // When the minute is up the label becomes clickable again, allowing a new
                        // code to be requested.
                        getsms();
                    }
                };
                countDownTimer.start();
            }
        }
    }
}
