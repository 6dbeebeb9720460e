package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * SplashActivity闪屏界面，每次启动应用时加载界面，1s后进入登录界面
 * 
 */
public class SplashActivity extends Activity {

	/**
	 * Cleared in onPause and set again in onResume. The timer thread reads it after its one-second
	 * wait, and the handler before it opens the login screen, so a splash that has been left does
	 * not open it; one that shows again starts its wait again.
	 */
	private final static String TAG = "SplashActivity";
	private boolean flag = true;
	UserBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置布局
		setContentView(R.layout.splash);
		// An empty bean. search() sends it as the request body.
		bean = new UserBean();
		// 开启子线程
		new Thread() {
			@Override
			public void run() {
				try {
					// If the wait is interrupted, it ends early and the flag check still runs.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 如果界面没有消失，通知Handler跳转登录界面
				if (flag) {
					// Message code 0 is the one onPause removes, so both places must use the same
					// code.
					handler.sendEmptyMessage(0);
				}
				super.run();
			}
		}.start();
	}

	void search() {
		if (isOnLine()) {
			String url = "http://app.example:9999/control/recordLoginServlet";

			String searchJson = makeSearchRequestData(bean);
			NetRequestUtil.makeJSONArrayHttpRequest(url, searchJson, null,
					null, SplashActivity.this);
		}
	}

	// 判断网络
	boolean isOnLine() {
		return NetworkUtil.checkNetConn(this);
	}

	/**
	 * Serialized as a two-element JSON array, header first and then the body from
	 * makeSearchRequestBody.
	 */
	String makeSearchRequestData(UserBean bean) {
		Collection<Object> dataObjectsList = new ArrayList<Object>();
		dataObjectsList.add(makeRequestHead());

		dataObjectsList.add(makeSearchRequestBody());
		Gson gson = new Gson();
		String json = gson.toJson(dataObjectsList);
		return json;
	}

	RequestHeader makeRequestHead() {
		RequestHeader requestHead = new RequestHeader();

		// Only imei and userId come from MyApplication. The other header fields are sent as empty
		// strings.
		requestHead.imei = ((MyApplication) getApplicationContext()).getImei();
		requestHead.reqCode = "";
		requestHead.reqTime = "";
		requestHead.tokenId = "";
		requestHead.userId = ((MyApplication) getApplication()).getUserId_2();
		requestHead.transactionId = "";
		return requestHead;
	}

	UserBean makeSearchRequestBody() {
		return bean;
	}

	@Override
	protected void onPause() {
		Log.e(TAG, "onPause");
		// 标记界面被退出
		flag = false;
		// 如果界面被暂停，移除Handler中的消息队列
		handler.removeMessages(0);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 界面重新显示，重新计时跳转登录界面
		if (!flag) {
			flag = true;
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	/**
	 * Any message, whatever its code, opens LoginActivity and finishes the splash, so Back cannot
	 * return here. A message handled after onPause, or after the splash has finished, is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!flag || isFinishing()) {
				return;
			}

			SharedPreferencesUtil util = new SharedPreferencesUtil(
					SplashActivity.this, "user_login_info");

			Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
			startActivity(intent);
			// 销毁闪屏界面
			finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && isFinishing()) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		Log.e(TAG, "onDestroy");
		super.onDestroy();
	}
}
