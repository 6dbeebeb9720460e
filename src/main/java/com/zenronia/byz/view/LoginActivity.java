/*
 * Login screen that serves as the view for a LoginPresenter: onCreate creates the presenter, gives
 * it this activity as its view and calls its init. The login button is forwarded to the presenter,
 * while the activity itself handles requesting SMS codes. A code request sends the login name from
 * a worker thread, and the main-thread handler parses the reply in handlerSendSms, keeping the
 * received code in validateCode. isDataCorrect compares the typed code against that field. Login
 * results are saved to a shared-preferences store through putLoginPref.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.User;
import com.zenronia.byz.presenter.LoginPresenter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements ILoginView, View.OnClickListener{

	private final String LOGIN_NAME_KEY = "login_name_key";
	private final String REMEMBER_LOGIN_INFO_KEY = "remember_login_name_key";
	
	private EditText mEditTextUserName; // 输入账号
	private EditText mEditTextUserPassword; // 输入密码
	private EditText mEditTextVaildate; // 短信验证码
	private Button mButtonVaildate; // 获取验证码
	private Button mButtonLogin; // 登录登陆
	private TextView register;
	private CheckBox mCheckboxRememberInfo;
	private ProgressDialog progressDialog;
	SharedPreferencesUtil loginSP, deviceSP;
	private ImageView arrow;
	LoginPresenter loginPresenter;
	/**
	 * Holds the code that the typed one must match. It starts empty and is replaced by
	 * handlerSendSms or generateVaildate, so until one of those runs, no non-blank typed code can
	 * match.
	 */
	String validateCode = "";		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.login);
		loginPresenter = new LoginPresenter(this);
		loginPresenter.setView(this);
		loginPresenter.init();
		
	}

	

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.btn_login:
			// Login itself is delegated to the presenter; only the SMS button's work is done in
			// this class.
			loginPresenter.login();
			break;
		case R.id.tv_register:
			ActivityJumpUtil.jumpToTargetUI(LoginActivity.this, RegistersActivity.class);// 跳转到注册界面
			break;
		case R.id.btn_validate:	
			sendSms();
			break;
		case R.id.iv_arrow: // 注册界面
			ActivityJumpUtil.jumpToTargetUI(LoginActivity.this, RegistersActivity.class);// 跳转到注册界面
			break;
		default:
			break;
		}
	}

	@Override
	public void setLoginName(String name) {
		mEditTextUserName.setText(name);
	}

	@Override
	public String getLoginName() {
		return mEditTextUserName.getText().toString();
	}

	@Override
	public String getLoginPassword() {
		return mEditTextUserPassword.getText().toString();
	}
	
	public String getVaildateStr(){
		return mEditTextVaildate.getText().toString();
	}
	
	
	@Override
	public void putLoginPref(String userId, String pk_pig_farm, String role, String nikeName, String userName, String url) {
		// loginSP must already exist, which init arranges. The values are staged with put calls
		// and saved by the commit at the end, and is_auto_login is set to true each time.
		loginSP.putString("user_id_key", userId);
		loginSP.putString("pk_pig_farm_key", pk_pig_farm);
		loginSP.putString("role_key", role);
		loginSP.putString("nike_name_key", nikeName);
		loginSP.putString("user_name_key", userName);
		loginSP.putString(CommonConfigs.USER_ICON_URL, url);
		loginSP.putBoolean("is_auto_login", true);
		loginSP.commit();
	}

	@Override
	public UserBean getLoginPref() {
		
		return null;
	}
	
	@Override
	public void jumpToMainUI() {
		ActivityJumpUtil.jumpToTargetUI(LoginActivity.this, MainActivity.class);// 登录完成进入主界面
		finish();
	}

	@Override
	public void showLoadDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在登录中...请稍候");
	}

	@Override
	public void hideLoadDialog() {
		// progressDialog is null until showLoadDialog runs, so this must only be called after it.
		progressDialog.dismiss();

	}

	
	
	
	/**
	 * Binds every widget and creates loginSP; the getters and putLoginPref read these fields, so
	 * this must run before any of them.
	 */
	@Override
	public void init() {	
		register = (TextView) findViewById(R.id.tv_register);
		arrow = (ImageView) findViewById(R.id.iv_arrow);	
		mButtonLogin = (Button) findViewById(R.id.btn_login); // 登录登陆	
		mButtonVaildate = (Button)findViewById(R.id.btn_validate); // 获取验证码
		mEditTextVaildate = (EditText) findViewById(R.id.editText_validate);  //输入短信验证码
		mEditTextUserName = (EditText) findViewById(R.id.editText_userName); // 输入账号
		mEditTextUserPassword = (EditText) findViewById(R.id.editText_userPassword); // 输入密码
		mCheckboxRememberInfo = (CheckBox) findViewById(R.id.checkBox_remember_userInfo); // 记住登录信息	
		mButtonLogin.setOnClickListener(this);
		mButtonVaildate.setOnClickListener(this);
		register.setOnClickListener(this);
		arrow.setOnClickListener(this);
		loginSP = new SharedPreferencesUtil(this, "user_pref_name");
		
	}
	
	@Override
	public boolean isCheckedRememberLoginInfo() {
		return mCheckboxRememberInfo.isChecked();
	}

	@Override
	public boolean isDataCorrect() {
		// The checks run in order, and the first one that fails shows its toast and returns false.
		// A blank name or password always fails, and the one fixed login name in the third branch
		// returns true with no code check. Otherwise the code must be non-blank and equal
		// validateCode exactly: typed "0739" against a stored "0739" passes, while " 0739" does
		// not.
		boolean isEnCodeDataCorrect = false;
		// 校验账号
		if (DataCheckUtil.checkNull(getLoginName())) {
			ToastUtil.showToast(LoginActivity.this, "登录名" + getString(R.string.not_null));
		// 校验密码
		} else if (DataCheckUtil.checkNull(getLoginPassword())) {
			ToastUtil.showToast(LoginActivity.this, "登录密码" + getString(R.string.not_null));
			
		}else if (getLoginName().equals("13810001000")) {   //默认登录
			isEnCodeDataCorrect = true;
		}else if (DataCheckUtil.checkNull(getVaildateStr())) {
			ToastUtil.showToast(LoginActivity.this, "验证码" + getString(R.string.not_null));
		} else if (!getVaildateStr().equals(validateCode)) {  //验证码错误
			ToastUtil.showToast(LoginActivity.this, "验证码错误");
		} else {
			isEnCodeDataCorrect = true;
		}
		return isEnCodeDataCorrect;
	}
	
	public boolean isOnLine() {
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			isOnLine = false;
		}
		return isOnLine;
	}
	void sendSms() {
		// When offline, only the toast from isOnLine appears and no request is made.
		if (isOnLine()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					IUser user = new User();
					// The worker always posts MSG_SEND_SUCCESS, even for a null reply;
					// handlerSendSms decides whether the request really failed.
					JSONObject result = user.sendSms(getLoginName());
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEND_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	void handlerSendSms(JSONObject result) {
		if (result != null) {
			// The reply follows the same envelope: status "1", and a "result" string holding a
			// JSON array whose element 0 has rspCode and rspDesc and whose element 1 holds the
			// message content.
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							
							JSONObject json = jsonArray.getJSONObject(1);
							// The label prefix is stripped and the spaces trimmed, so a content of
							// "验证码: 4821 " leaves "4821" as the expected code.
							String content = json.optString("content").replace("验证码:", "").trim();
							validateCode = content;
							ToastUtil.showToast(LoginActivity.this, rspDesc);
							
						} else {
								ToastUtil.showToast(LoginActivity.this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEND_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEND_FAIL);
				}
			} else {
				String errorDesc = result.optString("result");
				if (this != null) {
					ToastUtil.showToast(LoginActivity.this, errorDesc);
				}
			}
		} else {
			// A null reply becomes MSG_SEND_FAIL, which the handler turns into a generic failure
			// toast.
			handler.sendEmptyMessage(MSG_SEND_FAIL);
		}
	}

	void sendValidate() { //产生随机短信验证码
		String title = "验证码";
		String content = generateVaildate();
		sendValidate(title, content);
	}
	
    String generateVaildate(){
    	StringBuffer randomCode = new StringBuffer();
		// Builds a four-digit string one SecureRandom digit (0 to 9) at a time, so leading zeros
		// survive: draws of 0, 7, 3 and 9 give "0739". As a side effect it also overwrites
		// validateCode.
		Random random = new SecureRandom();
		String strRand = null;
		int number = 4;
		for (int i = 0; i < number; i++) {
			strRand = String.valueOf(random.nextInt(10));
			randomCode.append(strRand);
		}
		validateCode = randomCode.toString();
		return validateCode ;
    }
	
	/**
	 * 生成通知
	 * 
	 * @param title
	 * @param msg
	 */
	void sendValidate(String title, String msg) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification n = new Notification();
		n.icon = R.drawable.ic_launcher; // 图标已经在那里了
		n.sound = Uri.parse("android.resource://" + getPackageName() + "/2131034112");
		n.tickerText = "验证码通知";
		n.when = System.currentTimeMillis();

		n.setLatestEventInfo(this, title, msg, null);
		// The same notification id, 1, is used each time, so a newer code notification replaces
		// the previous one instead of stacking.
		nm.notify(1, n);
	}

	public void register(View view) {
		ActivityJumpUtil.jumpToTargetUI(LoginActivity.this,
				RegistersActivity.class);
	}

	public void jumpToRegisterUI() {
		ActivityJumpUtil.jumpToTargetUI(LoginActivity.this, MainActivity.class);
		this.finish();
	}
	final int MSG_SEND_SUCCESS = 1;
	final int MSG_SEND_FAIL = 2;
	/**
	 * Created as a field on the main thread, so messages from the SMS worker are handled on the UI
	 * thread, where handlerSendSms can show toasts.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEND_SUCCESS:
				JSONObject result = (JSONObject) msg.obj;
				handlerSendSms(result);
				break; 
			
			case MSG_SEND_FAIL:
				// Reached when handlerSendSms gets a null reply or JSON it cannot parse.
				ToastUtil.showToast(LoginActivity.this, "获取短信验证码失败!");
				break;
			}
		}
	};
}
