/*
 * Lets the user pick a start date and submit a version close for the current pig farm. initView
 * fills the date field with the first day of the current month and routes clicks on the field and
 * the submit button to onClick. submit checks connectivity, cancels this dialog, shows a progress
 * dialog and calls IVersionClose.close on a background thread. The result returns through handler
 * to the thread that built the dialog, where handlerSubmit shows a toast from the reply and the
 * progress dialog is hidden.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velmetia.example.calendar.DPMode;
import com.velmetia.example.calendar.DatePicker;
import com.zenronia.byz.R;
import com.zenronia.byz.model.IVersionClose;
import com.zenronia.byz.model.VersionClose;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本关账
 */
public class VersionCloseDialog extends Dialog implements View.OnClickListener {
	/**
	 * Set by showSearchLoadingDialog and hidden by the handler after each message.
	 */
	ProgressDialog progressDialog;
	// 关账开始时间
	private EditText mEditTextStartTime;

	// 关账按钮
	TextView submit;

	/**
	 * Message codes for handler: 1 carries the close result in msg.obj, and 2 is an empty failure
	 * signal.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
	 * that builds this dialog; the worker thread in submit uses it to get back onto that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSubmit((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (activity != null) {
					ToastUtil.showToast(activity, "版本关账失败!");
				}
				break;
			}
			// Runs after every message, so the progress dialog is hidden for both the success and
			// the failure code.
			hideSearchLoadingDialog();
		}
	};

	Activity activity;

	IVersionClose versionClose;

	public VersionCloseDialog(Activity pactivity, int theme) {
		super(pactivity, theme);
		this.activity = pactivity;

		setContentView(R.layout.version_close);
		initView();
	}

	void initView() {

		mEditTextStartTime = (EditText) findViewById(R.id.et_start_date);
		submit = (TextView) findViewById(R.id.tv_submit);
		// Keeps the year and month parts of today's date and replaces the day with 01, so the
		// field starts at the first of the current month.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		curtime = curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01";
		mEditTextStartTime.setText(curtime);

		mEditTextStartTime.setOnClickListener(this);
		submit.setOnClickListener(this);
		// The close implementation that submit uses; the constructor creates it through initView
		// before any click can reach submit.
		versionClose = new VersionClose();
	}

	// 获取关账时间
	String getStartTime() {
		return this.mEditTextStartTime.getText().toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 关账开始时间
		case R.id.et_start_date:
			// The picker is shown inside a bare AlertDialog whose window content is replaced after
			// show(); picking a date writes it to the field and closes that dialog.
			final AlertDialog dialog = new AlertDialog.Builder(
					activity).create();
			dialog.show();
			DatePicker picker = new DatePicker(activity);
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based, so one is added before the month is passed to the
			// picker.
			picker.setDate(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1));
			picker.setFestivalDisplay(false);
			picker.setTodayDisplay(true);
			picker.setHolidayDisplay(false);
			picker.setDeferredDisplay(false);
			picker.setMode(DPMode.SINGLE);
			picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
				@Override
				public void onDatePicked(String date) {
					mEditTextStartTime.setText(date);
					dialog.dismiss();
				}
			});
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setContentView(picker, params);
			dialog.getWindow().setGravity(Gravity.CENTER);

			break;
		// 提交
		case R.id.tv_submit:
			submit();
			break;
		default:
			break;
		}
	}

	// 判断是否上网
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(activity)) {
			ToastUtil.showToast(activity, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	boolean check() {
		return isOnLine();
	}

	// 显示获取数据加载框
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(activity, "版本关账中,请稍候...");
	}

	// 隐藏获取数据加载框
	void hideSearchLoadingDialog() {
		if (activity != null && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	void submit() {
		if (!check()) {
			return;
		}
		// This dialog is cancelled before progress appears, so only the progress dialog stays on
		// screen while the request runs.
		this.cancel();
		showSearchLoadingDialog();
		// close runs off the UI thread and its result is always posted as MSG_SEARCH_SUCCESS; a
		// null result is turned into a failure inside handlerSubmit.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sends the chosen start date together with the farm and user ids from
				// CommonConfigs.
				JSONObject result = versionClose.close(getStartTime(), "",
						CommonConfigs.PK_PIG_FARM, CommonConfigs.USER_ID,
						activity);
				Message msg = handler.obtainMessage();
				msg.obj = result;
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * With status "1", the "result" string is parsed as a JSON array whose first object supplies
	 * rspCode and rspDesc. With any other status, the "result" string itself is shown as the
	 * message.
	 */
	void handlerSubmit(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// rspCode "0000" shows rspDesc as a long toast; any other code shows it
						// through the default toast call.
						if (success.equals("0000")) {
							if (activity != null) {
								ToastUtil.showToast(activity, rspDesc,
										Toast.LENGTH_LONG);
							}
						} else {

							if (activity != null) {
								ToastUtil.showToast(activity, rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed result string sends MSG_SEARCH_FAIL, which shows the failure
					// toast and hides progress again.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				String errorDesc = result.optString("result");
				if (activity != null) {
					ToastUtil.showToast(activity, errorDesc);
				}
			}
		} else {
			// A null result from close sends the failure message.
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

}
