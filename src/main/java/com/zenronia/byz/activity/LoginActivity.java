/*
 * Runs the login screen. It checks the entered credentials, then either queries the local database
 * (offline mode) or sends a Volley request whose JSON array holds a header and a body. Both paths
 * end in handlerSearch, which stores the returned user data in the "user_login_info" preferences
 * and in the static loginjsonArray. It then routes by role to the leader screen or the main
 * screen. The offline flag lives in MyApplication and is toggled by a radio button. init must run
 * first, because it creates loginbean and loginSP, which every login path uses.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_LOGIN_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.LoginBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.User;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.PermissionUtils;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.ClearWriteEditText;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds the "data" array from the latest successful login and is set only in handlerSearch;
	 * being static, it stays reachable after this activity finishes.
	 */
	public static JSONArray loginjsonArray;
	private TextView mButtonLogin;
	private TextView forgetpassword;
	private TextView tv_register;
	String validateCode = "";
	private ImageView arrow;
	private ClearWriteEditText et_username;
	private ClearWriteEditText et_pwd;
	private TextView btn_vistor_login;
	private RadioButton isoffline;
	private ProgressDialog progressDialog;
	private BYZ_LOGIN_OP login_op;// 本地登陆
	/**
	 * A single request body shared by all attempts; makeRequestBody overwrites its name and
	 * password on each call.
	 */
	LoginBean loginbean;
	SharedPreferencesUtil loginSP;
	final int MSG_SEND_SUCCESS = 1;// 登录成功
	final int MSG_SEND_FAIL = 2;// 登录失败
	final int MSG_LOGIN_SUCCESS = 3;// 本地登录成功
	final int MSG_LOGIN_FAIL = 4;// 本地登录失败

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, otherwise Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
		setContentView(R.layout.login);
		init();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_login:// 登录
			// Both getters trim their value, so leading and trailing spaces never reach validation
			// or the request.
			String username = getLoginName();
			String password = getLoginPassword();
			Login(username, password);
			break;
		case R.id.btn_vistor_login:// 游客登录
			// Visitor login goes through the same Login path with a fixed account; init later
			// refuses to prefill that account name into the fields.
			Login("13710001000", "1");
			break;
		case R.id.tv_register:// 去注册
			ActivityJumpUtil
					.jumpToTargetUI(LoginActivity.this, RegisterActivity.class);
			break;
		case R.id.tv_forgetpassword:// 去忘记密码
			ActivityJumpUtil.jumpToTargetUI(LoginActivity.this,
					ForgetPasswordActivity.class);
			break;

		}
	}

	/*
	 * 登陆
	 */
	private void Login(String username, String password) {
		// A toast is shown and the method stops on an empty field or, in online mode only, on a
		// missing connection; the || short-circuit skips the network check when offline.
		if (isDataCorrect(username, password)) {
			if (MyApplication.getInstance().isOffline() || isOnLine()) {
				showLoadDialog();
				// The button stays disabled until a success or failure callback re-enables it, so
				// a second tap cannot start another request meanwhile.
				mButtonLogin.setClickable(false);
				if (MyApplication.getInstance().isOffline()) {
					offlinelogin(username, password);
				} else {
					String requetUrl = "http://api.example:9999/control//login";
					// The body is the JSON array from makeRequestData; the reply goes to
					// rspListener, and any failure goes to errorListener.
					NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,
							makeRequestData(username, password), rspListener,
							errorListener, this);
				}
			}
		}

	}

	/*
	 * 本地登录
	 */
	private void offlinelogin(String username, String password) {
		login_op = new BYZ_LOGIN_OP(DBManager.getInstance());
		// The IMEI cached in the application is used first; the terminal is queried only when none
		// is cached.
		String m_imei = ((MyApplication) getApplicationContext()).getImei();
		if (m_imei == null) {
			m_imei = TerminalUtil.getImei(LoginActivity.this);
		}
		login_op.setSqlQueryListen(new SqlQueryService() {
			@Override
			public void SqlQuerySucess(String reponse) {
				MyApplication.getInstance().setOffline(true);
				mButtonLogin.setClickable(true);
				hideLoadDialog();
				try {
					// The database reply is a JSON string that goes through the same handlerSearch
					// as an online reply; a parse failure is only printed, so the user sees no
					// message.
					JSONObject jsobj = new JSONObject(reponse);
					handlerSearch(jsobj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void SqlQueryFail(String error) {
				mButtonLogin.setClickable(true);
				hideLoadDialog();
				ToastUtil.showToast(LoginActivity.this, error);
			}
		});
		// The listener is registered first, so a result delivered during this call still has a
		// receiver.
		login_op.Login(username, password, m_imei, null);
	}

	/**
	 * 设置参数到Json
	 * 
	 * @return
	 */
	String makeRequestData(String username, String password) {
		// The result is a two-element JSON array: element 0 is the header object and element 1 the
		// body object, the same positions the reply is read from.
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody(username, password));

		Gson gson = new Gson();
		String data = gson.toJson(collection);
		return data;
	}

	/**
	 * 设置请求头
	 * 
	 * @return
	 */
	RequestHeader makeRequestHead() {

		RequestHeader rehead = new RequestHeader();
		rehead.imei = ((MyApplication) getApplicationContext()).getImei();
		if (rehead.imei == null) {
			rehead.imei = TerminalUtil.getImei(LoginActivity.this);
		}
		// Only imei carries a value at login; the other header fields are sent as empty strings.
		rehead.reqCode = "";
		rehead.reqTime = "";
		rehead.tokenId = "";
		rehead.transactionId = "";
		return rehead;
	}

	/**
	 * 在线成功监听
	 */
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			mButtonLogin.setClickable(true);
			if (response != null) {// 成功
				System.out.println("String str=" + response.toString());
				try {
					// The response text is parsed again into a new array; element 0 is the reply
					// header with rspCode and rspDesc.
					JSONArray jsonArray = new JSONArray(response.toString());

					JSONObject o_head = jsonArray.optJSONObject(0); // 头文件


					String curRspCode = o_head.optString("rspCode");
					String curRspDesc = o_head.optString("rspDesc");

					// "0000" is the only success code; a missing rspCode reads as an empty string
					// from optString and takes the failure branch, which shows rspDesc.
					if (curRspCode.equals("0000")) {
						JSONObject body = jsonArray.optJSONObject(1);

						// handlerSearch itself reports a null body by posting MSG_LOGIN_FAIL, so
						// the null check that follows only stops the lines after it.
						handlerSearch(body);
						if (body == null) {
							return;
						}
						String uid = body.optString("user_id");
						String role = body.optString("role");
						// Starts the Baidu statistics service, and only after a successful online
						// login.
						StatService.start(LoginActivity.this);
					} else {
						hideLoadDialog();
						ToastUtil.showToast(LoginActivity.this, curRspDesc);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	/**
	 * 在线失败监听
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			hideLoadDialog();
			mButtonLogin.setClickable(true);
			// Showing the error is left to HandleResponse, with this activity as context.
			HandleResponse.handleErroResponse(error, LoginActivity.this);
		}

	};

	/**
	 * 异步线程处理结果消息
	 */
	private Handler mHandler = new Handler() {
		// Created while the activity is built on the main thread, this handler runs handlerSearch
		// and the dialog calls on that thread even when a background thread posts the message.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_LOGIN_SUCCESS:
				hideLoadDialog();
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_LOGIN_FAIL:
				hideLoadDialog();
				ToastUtil.showToast(LoginActivity.this, "??????!");
				break;
			}
		}
	};

	private Handler handler = new Handler() {
		// Every message falls to the default branch and is ignored.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			default:
				return;
			}
		}
	};

	/**
	 * 后台线程按用户信息登录，成功后把结果发给 mHandler
	 */
	void initUserInfo(final String userName, final String password,
			final String nikeName, final String userId) {
		// loginByUser runs off the main thread; only a non-null result is posted, so a null result
		// sends no message at all.
		new Thread(new Runnable() {
			@Override
			public void run() {
				IUser user = new User();
				UserBean userBean = new UserBean();
				userBean.setUserName(userName);
				userBean.setUserPass(password);
				userBean.setNikeName(nikeName);
				userBean.setUserId(userId);
				userBean.setImei(TerminalUtil.getImei(LoginActivity.this));
				JSONObject jsonObject = user.loginByUser(userBean);
				if (jsonObject != null) {
					Message msg = mHandler.obtainMessage();
					msg.what = MSG_LOGIN_SUCCESS;
					msg.obj = jsonObject;
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * 登陆处理信息
	 */
	void handlerSearch(JSONObject body) {
		TLog.p(String.valueOf(body));
		if (body != null) {
			// The body needs a non-empty "data" array; otherwise a toast shows and nothing is
			// stored. Authorities, role, nickname, district and user id are all read from element
			// 0 only.
			JSONArray data = body.optJSONArray("data");
			if (data == null || data.length() == 0) {
				hideLoadDialog();
				ToastUtil.showToast(this, "登陆失败");
				return;
			}
			String quanxian = data.optJSONObject(0).optJSONArray("authorities")
					.toString();
			loginjsonArray = data;
			String str = loginjsonArray.toString();
			// The whole data array and its authorities are saved under "loginData" and
			// "authorities" before any navigation happens.
			loginSP.putString("loginData", str);
			loginSP.putString("authorities", quanxian);
			loginSP.commit();
			String role = data.optJSONObject(0).optString("role");
			String nName = data.optJSONObject(0).optString("nikename");
			String display = data.optJSONObject(0).optString("districtName");
			String users = data.optJSONObject(0).optString("user_id");
			// setnameandpassword commits "role_key", which togo reads next, so this call must come
			// before togo.
			setnameandpassword(role, nName, display, users);

			togo();
		} else {
			mHandler.sendEmptyMessage(MSG_LOGIN_FAIL);
		}

	}

	/**
	 * 根据角色跳转界面
	 */
	void togo() {
		hideLoadDialog();

		// Role "0" opens LeaderInterActivity; any other value opens MainActivity with islogin "2".
		// Both branches finish this activity, so Back does not return to login.
		String role_user = loginSP.getString("role_key");
		if (role_user.equals(String.valueOf("0"))) {
			Intent j = new Intent(LoginActivity.this, LeaderInterActivity.class);
			startActivity(j);
			finish();
		} else {
			Intent i = new Intent(LoginActivity.this, MainActivity.class);
			i.putExtra("islogin", "2");
			startActivity(i);
			finish();
		}
	}

	/**
	 * 设置请求Body
	 * 
	 * @return
	 */
	LoginBean makeRequestBody(String username, String password) {
		// Changes the shared loginbean in place and returns that same object.
		loginbean.setUserName(username);

		loginbean.setPassword(password);
		return loginbean;
	}

	public String getLoginName() {
		return et_username.getText().toString().trim();
	}

	public String getLoginPassword() {
		return et_pwd.getText().toString().trim();
	}

	public void putLoginPref(String userId, String role, String nikeName,
			String username, String namePic) {
		// Writes the same keys as setnameandpassword plus the user icon, but it does not call
		// loginSP.commit() itself.
		loginSP.putString("user_id_key", userId);
		loginSP.putString("role_key", role);
		loginSP.putString("nike_name_key", nikeName);
		loginSP.putString("user_name_key", username);
		loginSP.putString(CommonConfigs.USER_ICON, namePic);
		loginSP.putString("pwd", getLoginPassword().trim());

	}

	// 存储登陆过的用户信息用于应用多次使用
	private void setnameandpassword(String role, String nikename,
			String display, String users) {
		// The district and user id are cached in the application, and the id also in the static
		// CommonConfigs.USER_ID, so other screens can read them without the preferences.
		MyApplication cache = ((MyApplication) getApplication());
		cache.setDistrictName(display);
		cache.setUserId(users);
		CommonConfigs.USER_ID = users;

		loginSP.putString("role_key", role);
		loginSP.putString("nike_name_key", nikename);
		// The name and password come from the input fields as they are now, not from the arguments
		// passed to Login.
		loginSP.putString("user_name_key", getLoginName());
		loginSP.putString("pwd", getLoginPassword());
		loginSP.putString("user_id", users);
		// The same id is stored under both "user_id" and "user_id_key".
		loginSP.putString("user_id_key", users);
		loginSP.commit();
	}

	/**
	 * 初始化页面控件
	 */
	public void init() {
		// 6.0权限申请
		if (Build.VERSION.SDK_INT > 22) {
			// SDK 22 is Android 5.1, so the check runs on 6.0 and later, where permissions are
			// granted at runtime.
			PermissionUtils.getInstance(LoginActivity.this)
					.checkPermissionAllGranted();
		}

		loginbean = new LoginBean();
		loginSP = new SharedPreferencesUtil(LoginActivity.this,
				"user_login_info");
		isoffline = (RadioButton) findViewById(R.id.isoffline);
		isoffline
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The radio button writes the flag straight into MyApplication, and Login
						// reads it again on every attempt.
						MyApplication.getInstance().setOffline(isChecked);
					}
				});
		tv_register = (TextView) findViewById(R.id.tv_register);
		forgetpassword = (TextView) findViewById(R.id.tv_forgetpassword);
		mButtonLogin = (TextView) findViewById(R.id.btn_login);
		btn_vistor_login = (TextView) findViewById(R.id.btn_vistor_login);
		et_username = (ClearWriteEditText) findViewById(R.id.et_username);
		et_pwd = (ClearWriteEditText) findViewById(R.id.et_pwd);
		// 显示已经存在用户
		String user_name = loginSP.getString("user_name_key");
		String pwd = loginSP.getString("pwd");

		// The saved name and password are restored only when a name exists and is not the visitor
		// account, so visitor credentials never appear in the fields.
		if (user_name != null && !user_name.equals("")
				&& !user_name.equals("13710001000")) {
			et_username.setText(user_name);
				et_pwd.setText(pwd);
		}

		mButtonLogin.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		btn_vistor_login.setOnClickListener(this);
		forgetpassword.setOnClickListener(this);
	}

	/**
	 * 数据格式检查返回
	 * 
	 * @return
	 */
	public boolean isDataCorrect(String username, String password) {
		boolean flag = false;
		// The account is checked first, so when both fields are empty only the account message
		// shows.
		if (DataCheckUtil.checkNull(username)) {
			ToastUtil.showToast(this, "账号" + getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(password)) {
			ToastUtil.showToast(this, "密码" + getString(R.string.not_null));
		} else {
			flag = true;
		}
		return flag;
	}

	public boolean isOnLine() {
		boolean flag = true;
		// The toast is shown here, so callers only need the returned boolean.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请连接网络。");
			flag = false;
		}
		return flag;
	}

	/**
	 * 跳转主UI
	 */
	public void jumpToMainUI() {
		ActivityJumpUtil.jumpToTargetUI(this, MainActivity.class);
		finish();
	}

	/**
	 * 跳转注册
	 */
	public void register(View v) {
		ActivityJumpUtil.jumpToTargetUI(this, RegistersActivity.class);
	}

	/**
	 * 跳转主UI
	 */
	public void jumpToRegisterUI() {
		ActivityJumpUtil.jumpToTargetUI(this, MainActivity.class);
		finish();
	}

	public void showLoadDialog() {
		// Each call replaces the stored dialog, and hideLoadDialog dismisses only the latest one.
		progressDialog = DialogUtil.dialogProgress(this, "登陆中...");
	}

	public void hideLoadDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and still passes the event on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 字符监听事件
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	void textChangeLintener(final EditText mEditText, final EditText et_pwd2) {
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			/**
			 * 文本改变后
			 */
			@Override
			public void afterTextChanged(Editable arg0) {
				// The inactive background is used only when both fields are empty; text in either
				// field switches to the active one. setBackground needs API 16, which the
				// TargetApi annotation marks.
				if (mEditText.getText().toString().equals("")
						&& et_pwd2.getText().toString().equals("")) {
					mButtonLogin.setBackground(getResources().getDrawable(
							R.drawable.login_btn_submit_null));
				} else {
					mButtonLogin.setBackground(getResources().getDrawable(
							R.drawable.login_btn_submit));
				}
			}
		});
	}

	/*
	 * 把对象转换成字符串
	 */
	public static String SerializeObjectToString(Object request)
			throws Exception {
		// Uses Java serialization, so the request must implement Serializable; otherwise
		// writeObject throws, and the exception reaches the caller through the declared Exception.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);

		oos.writeObject(request);
		// ISO-8859-1 maps each byte to exactly one char, so every byte value is kept; the result
		// is then URL-encoded as UTF-8 so it can go in a URL.
		String serString = URLEncoder.encode(baos.toString("ISO-8859-1"),
				"UTF-8");

		oos.close();
		baos.close();

		return serString;
	}
}
