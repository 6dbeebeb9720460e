/*
 * Shows a pig farm's basic information screen. On creation it checks connectivity, shows a
 * progress dialog and queries the farm record on a worker thread through the PigFarm model, using
 * the farm key held by the application object. The worker hands the raw JSON to a main-thread
 * Handler, which fills the farm name, farmer and phone views through handlerSearch and then
 * dismisses the dialog. Row taps open editors or other screens depending on the user's role or a
 * named permission. Edited farm name or farmer values come back through onActivityResult, keyed by
 * the same flag that was used as the request code.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.IPigFarm;
import com.zenronia.byz.model.PigFarm;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: PigFarmBaseInfo
 * @Description: 猪场基本信息
 */

public class PigFarmBaseInfo extends Activity implements View.OnClickListener {
	private RelativeLayout rlPigFarm, rlFarmer, rlPhone, rlIntroduce,
			rlPigpen, rl_farmaddress;
	/**
	 * Filled from element 1 of the search response; the farm name and farmer views are also
	 * overwritten by edit results in onActivityResult.
	 */
	private TextView tvPigFarm, tvFarmer, tvPhone;
	private ImageView backIV;
	private TextView tv_title;
	/**
	 * Created in initView before search runs, because the worker thread calls search on it.
	 */
	IPigFarm pigFarm;
	/**
	 * Set by showSearchLoadingDialog and dismissed by the handler after every message, whether
	 * success or failure.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pig_info);
		UtilsStyle.setTranslateStatusBar(this); 
		initView();
	}

	void initView() {
		rlPigFarm = (RelativeLayout) findViewById(R.id.rl_pig_farm);
		rlFarmer = (RelativeLayout) findViewById(R.id.rl_farmer);
		rlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
		rlIntroduce = (RelativeLayout) findViewById(R.id.rl_introduce);
		rlPigpen = (RelativeLayout) findViewById(R.id.rl_pigpen_info);
		rl_farmaddress = (RelativeLayout) findViewById(R.id.rl_farmaddress);
		backIV = (ImageView) findViewById(R.id.ib_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.pigfarm_setting);
		tvPigFarm = (TextView) findViewById(R.id.pigfarm);
		tvFarmer = (TextView) findViewById(R.id.tv_farmer);
		tvPhone = (TextView) findViewById(R.id.phone);
		// 监听事件
		rlPigFarm.setOnClickListener(this);
		rlFarmer.setOnClickListener(this);
		rlIntroduce.setOnClickListener(this);
		rlPigpen.setOnClickListener(this);
		backIV.setOnClickListener(this);
		rl_farmaddress.setOnClickListener(this);
		pigFarm = new PigFarm();
		search();
	}

	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection, so callers can skip
	 * the request without messaging the user again.
	 */
	public boolean isOnLine() {
		boolean isok = true;
		if (!NetworkUtil.checkNetConn(PigFarmBaseInfo.this)) {
			ToastUtil.showToast(PigFarmBaseInfo.this, "网络未连接,请检查网络配置!");
			isok = false;
			
		}
		return isok;
	}

	/**
	 * @Title: check
	 * @Description: 进行网络连接状态判断
	 * @return boolean 网络是否可用
	 */
	boolean check() {
		return isOnLine();
	}

	/**
	 * The worker always posts SUCCESS, even with a null result; FAIL is only posted later from
	 * handlerSearch when parsing or the response goes wrong.
	 */
	final int MSG_SEARCH_SUCCESS = 1;// 查询成功
	final int MSG_SEARCH_FAIL = 2;// 查询失败

	/**
	 * @Title: search
	 * @Description: 在后台线程查询猪场基本信息
	 */
	public void search() {
		// When offline nothing is queried, no dialog is shown and the views keep their layout
		// defaults.
		if (check()) {
			// 开启加载进度条
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the main thread, so the result is passed through the handler
					// instead of touching views here.
					MyApplication myApplication = (MyApplication) getApplication();
					JSONObject result = pigFarm
							.search(myApplication.getPk_pigfarm());
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Created as a field while the activity is constructed, so it binds to the main looper and
	 * handleMessage may update views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 成功
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			// A FAIL posted from inside handlerSearch is handled in a later pass, which shows this
			// toast and calls hide again; the isShowing check makes that second dismissal do
			// nothing.
			case MSG_SEARCH_FAIL:
				if (PigFarmBaseInfo.this != null) {
					ToastUtil.showToast(PigFarmBaseInfo.this, "查询猪场基本信息失败!");
				}
				break;

			default:
				break;
			}
			// 取消加载进度条
			hideSearchLoadingDialog();
		}
	};

	/**
	 * @Title: handlerSearch
	 * @Description: 处理查询猪场基本信息后返回的json数据
	 * @param result 查询结果
	 */
	void handlerSearch(JSONObject result) {
		// 顶部提示框json解析
		if (result != null) {
			// Only status "1" takes the parsing path; any other value, including the empty string
			// optString gives for a missing key, shows the result text as the error.
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					// Element 0 carries rspCode/rspDesc and element 1 the farm fields. A non-array
					// string or a missing element throws and ends in MSG_SEARCH_FAIL, leaving the
					// fields as they were.
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						// 第一个json为其他参数
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						// On the "0000" success path rspDesc is still shown, as a toast with the
						// extra argument 1.
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// 判断rspCode成功，显示猪场信息
						if (success.equals("0000")) {
							JSONObject json = jsonArray.getJSONObject(1);
							// optString yields an empty string for missing keys, so an absent
							// field blanks its view instead of throwing.
							tvPigFarm.setText(json.optString("pigfarm"));
							tvFarmer.setText(json.optString("pigfarmer"));
							tvPhone.setText(json.optString("phone"));
							if (PigFarmBaseInfo.this != null) {
								ToastUtil.showToast(PigFarmBaseInfo.this,
										rspDesc, 1);
							}
						} else {
							if (PigFarmBaseInfo.this != null) {
								// 如果是查询失败，弹出toast显示错误信息
								ToastUtil.showToast(PigFarmBaseInfo.this,
										rspDesc);
							}
						}
					} else {
						// 提示查询失败
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// 查询失败时的逻辑处理。
				String errorDesc = result.optString("result");
				if (PigFarmBaseInfo.this != null) {
					// 如果是查询失败，弹出toast显示错误信息
					ToastUtil.showToast(PigFarmBaseInfo.this, errorDesc);
				}
			}
		} else {
			// 提示查询失败
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}

	}

	/**
	 * @Title: showSearchLoadingDialog
	 * @Description: 打开自定义对话框
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(PigFarmBaseInfo.this,
				"正在查询数据,请稍候...");
	}

	/**
	 * @Title: hideSearchLoadingDialog
	 * @Description: 关闭自定义对话框
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onClick(View v) {
		MyApplication myApplication = (MyApplication) getApplication();
		// Integer.parseInt below needs the role to be a numeric string and throws
		// NumberFormatException otherwise, so a role must be set before a role-gated row is
		// tapped.
		String role = myApplication.getRole();
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.rl_pig_farm:
			// 只有管理者才能设置猪场基本信息
			if (Integer.parseInt(role) == CommonConfigs.ADMIN_ROLE) {
				//1 ：猪场名称
				jumpToUpdateUI(CommonConfigs.PIG_FARM_FLAG);
			} else {
				ToastUtil.showToast(PigFarmBaseInfo.this, R.string.visitor);
			}
			break;
		case R.id.rl_farmer:
			if (Integer.parseInt(role) == CommonConfigs.ADMIN_ROLE) {
				//5 ： 管理者nick
				jumpToUpdateUI(CommonConfigs.NIKE_NAME_FLAG);
			} else {
				ToastUtil.showToast(PigFarmBaseInfo.this, R.string.visitor);
			}
			break;
		case R.id.rl_farmaddress:
			ActivityJumpUtil.jumpToTargetUI(this, FarmInfoActivity.class);
			break;
		case R.id.rl_introduce:
			if (Integer.parseInt(role) == CommonConfigs.ADMIN_ROLE) {
				jumpToUpdateUI(CommonConfigs.INTRODUCE_FLAG);
			} else {
				ToastUtil.showToast(PigFarmBaseInfo.this, R.string.visitor);
			}
			break;
		case R.id.rl_pigpen_info:
			// Pigpen access is gated by a named permission check instead of the admin role.
			if (DataCheckUtil.isLimits(PigFarmBaseInfo.this, "pigpenManage")) {
				ActivityJumpUtil.jumpToTargetUI(PigFarmBaseInfo.this,
						ShowPigpenInfo.class);
			}else{
				ToastUtil.showToast(PigFarmBaseInfo.this, R.string.limits);
			}
			
			break;
		}
	}

	/**
	 * @Title: jumpToUpdateUI
	 * @Description: 执行猪场基本信息跳转到修改信息的UI
	 * @param flag 修改项标识，同时作为请求码
	 */
	void jumpToUpdateUI(int flag) {
		// Only the farm-name and nickname flags pass the current text as a starting value; the
		// introduction editor receives just the flag.
		Intent intent = new Intent(PigFarmBaseInfo.this, PigBaseInfoUpdate.class);
		switch (flag) {
		case CommonConfigs.PIG_FARM_FLAG:
			intent.putExtra("pigfarm", tvPigFarm.getText().toString());
			break;
		case CommonConfigs.NIKE_NAME_FLAG:
			intent.putExtra("nikename", tvFarmer.getText().toString());
			break;
		}
		intent.putExtra("flag", flag);
		// Using the flag as the request code lets onActivityResult tell which view to update.
		startActivityForResult(intent, flag);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled edits leave the views unchanged; a successful INTRODUCE_FLAG result is ignored
		// because no view on this screen shows the introduction.
		if(resultCode==Activity.RESULT_OK){
			switch (requestCode) {
			case CommonConfigs.PIG_FARM_FLAG:
				tvPigFarm.setText(data.getStringExtra("updateContent"));
				break;
			case CommonConfigs.NIKE_NAME_FLAG:
				tvFarmer.setText(data.getStringExtra("updateContent"));
				break;
			}
		}
	}
}
