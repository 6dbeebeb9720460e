/*
 * Lets the logged-in user change their password by entering the old password and the new one
 * twice. A single onClick dispatches the back and save buttons. save() validates the three fields
 * in order, checks the network, shows a progress dialog and calls modifyPassword on a worker
 * thread. The reply travels through handler to handlerSave on the main thread, and the dialog is
 * dismissed after every message. Only the old and new passwords are sent; the confirmation field
 * serves just the local match check.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.User;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class UserUpdatepwd extends Activity implements View.OnClickListener {

	public ImageButton mBackImageButton;
	public ImageButton mSettingImageButton;
	public TextView mTitleTextView;
	private EditText oldPasswordView;
	private EditText newPasswordView;
	private EditText newPasswordsView;
	private Button btn_save;
	private ProgressDialog mProgressDialog;
	/**
	 * Message codes shared by the worker and handler. The worker only sends MSG_SAVE_SUCCESS.
	 * MSG_SAVE_FAIL comes from handlerSave when the reply is null or cannot be parsed.
	 */
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_password);
		UtilsStyle.setTranslateStatusBar(UserUpdatepwd.this);
		initView();
	}

	public void initView() {
		btn_save = (Button) findViewById(R.id.btn_save);
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		mBackImageButton = (ImageButton) findViewById(R.id.ib_back);
		mSettingImageButton = (ImageButton) findViewById(R.id.ib_home);
		mTitleTextView.setText("修改密码");
		mBackImageButton.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		mSettingImageButton.setVisibility(View.GONE);
		oldPasswordView = (EditText) findViewById(R.id.et_original_password);
		newPasswordView = (EditText) findViewById(R.id.et_new_password);
		newPasswordsView = (EditText) findViewById(R.id.et_new_password_again);
	}

	/**
	 * Checks stop at the first problem, in field order, so one toast is shown per attempt; an
	 * empty old password is reported even if the new passwords also differ.
	 */
	public boolean isDataCorrect() {
		boolean result = true;
		if (oldPasswordView.getText().toString().isEmpty()) {
			result = false;
			ToastUtil.showToast(this, "原始密码不能为空!");
		} else if (newPasswordView.getText().toString().isEmpty()) {
			result = false;
			ToastUtil.showToast(this, "新密码不能为空!");
		} else if (newPasswordsView.getText().toString().isEmpty()) {
			result = false;
			ToastUtil.showToast(this, "确认密码不能为空!");
		} else if (!(newPasswordsView.getText().toString()
				.equals(newPasswordView.getText().toString()))) {
			result = false;
			ToastUtil.showToast(this, "新密码和确认密码不一致!");
		}
		return result;
	}

	public boolean isOnLine() {
		boolean ifHasNet = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return ifHasNet;
	}

	/**
	 * The network is probed only after the fields pass, so a user who is offline with an empty
	 * field sees the field error, not the network one.
	 */
	boolean check() {
		boolean result = false;
		if (isDataCorrect()) {
			result = isOnLine();
		}
		return result;
	}

	void showSaveLoadingDialog() {
		mProgressDialog = DialogUtil.dialogProgress(this, "正在保存数据,请稍候...");
	}

	void hideSaveLoadingDialog() {
		if (UserUpdatepwd.this != null && mProgressDialog != null
				&& mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void save() {
		if (check()) {
			showSaveLoadingDialog();
			// The field contents are read inside the worker, after the dialog is shown, not at the
			// moment of the click.
			new Thread(new Runnable() {
				public void run() {
					IUser iUser = new User();
					UserBean userBean = new UserBean();
					// The old password goes in userPass and the new one in newPassword. Swapping
					// them would submit the wrong values to modifyPassword.
					userBean.setUserId(CommonConfigs.USER_ID);
					userBean.setNewPassword(newPasswordView.getText()
							.toString().trim());
					userBean.setUserPass(oldPasswordView.getText().toString()
							.trim());
					JSONObject result = iUser.modifyPassword(userBean);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Expects status "1" with "result" holding a JSON array string whose first element carries
	 * rspCode and rspDesc. "0000" closes the screen. Other codes keep it open so the user can
	 * correct the input. A non-"1" status shows "result" as the error text. Malformed JSON is
	 * logged and reported as a failure.
	 */
	public void handlerSave(JSONObject result) {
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
							ToastUtil.showToast(UserUpdatepwd.this, rspDesc, Toast.LENGTH_LONG);
							UserUpdatepwd.this.back();
						} else {
							if (UserUpdatepwd.this != null) {
								ToastUtil.showToast(UserUpdatepwd.this, rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SAVE_FAIL);
				}
			} else {
				String error = result.optString("result");
				if (UserUpdatepwd.this != null) {
					ToastUtil.showToast(UserUpdatepwd.this, error);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}

	/**
	 * Built on the main thread during construction, so its messages, including those sent from the
	 * worker, are handled on the main Looper.
	 */
	private android.os.Handler handler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SAVE_SUCCESS:
				handlerSave((JSONObject) msg.obj);
				break;
			case MSG_SAVE_FAIL:
				ToastUtil.showToast(UserUpdatepwd.this, "保存失败!");
				break;
			}
			// Outside the switch, so both message kinds close the progress dialog.
			hideSaveLoadingDialog();
		}
	};

	public void back() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		// Only the back button and the save button are registered with this listener; the home
		// button is hidden and has none.
		switch (v.getId()) {
		case R.id.ib_back:
			UserUpdatepwd.this.back();
			break;
		case R.id.btn_save:
			save();
			break;
		default:
			break;
		}
	}

}
