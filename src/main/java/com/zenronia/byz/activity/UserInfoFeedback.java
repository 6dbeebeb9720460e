/*
 * Collects a free-text feedback message and submits it to the server for the current user and pig
 * farm. Clicking save runs check(), which validates the text and then the network, shows a
 * progress dialog and starts a worker thread that calls Feedback on a User model. The worker hands
 * the returned JSONObject to handler, whose handleMessage runs on the main thread, calls
 * handlerSave and then dismisses the dialog. A counter label under the input is recomputed from
 * maxLength on every text change.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class UserInfoFeedback extends Activity {
	private EditText feedback;
	private ImageView mBackView;
	private TextView mTitleView;
	private TextView mTextViewSurplus;
	private TextView mSaveView;
	private ProgressDialog mProgressDialog;
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	/**
	 * Used only to compute the remaining-characters label; for example, a 30-character text shows
	 * 100 - 30 = 70.
	 */
	private int maxLength = 100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_feedback);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleView();
	}
	public void initTitleView() {
		mTextViewSurplus = (TextView)findViewById(R.id.tv_surplus);
		feedback = (EditText)findViewById(R.id.et_content);
		mTitleView = (TextView)findViewById(R.id.tv_title);
		mBackView = (ImageView)findViewById(R.id.ib_back);
		mSaveView = (TextView)findViewById(R.id.tv_save);
		mTitleView.setText("反馈信息");		
		mBackView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}});
		mSaveView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}}
			);
		feedback.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the whole field rather than the callback arguments, so the label matches
				// the current text after both insertions and deletions.
				String content = feedback.getText().toString();
				int surplusChar = maxLength - content.length();
				mTextViewSurplus.setText("你还可以输入" + surplusChar + "个字");
			}
		});
	}
	public void back() {
		finish();
	}
	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * Looper and handleMessage can touch views and the dialog even though the request ran on the
	 * worker.
	 */
	private android.os.Handler handler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SAVE_SUCCESS:
				// handlerSave closes the screen only when the server accepted the feedback.
				handlerSave((JSONObject) msg.obj);
				break;
			case MSG_SAVE_FAIL:
				ToastUtil.showToast(UserInfoFeedback.this, "保存失败!");
				break;
			}
			// Sits after the switch, so the dialog opened by save() is dismissed for both the
			// success and the failure message.
			hideSaveLoadingDialog();
		}
	};
	@SuppressLint("NewApi")
	public boolean isDataCorrect() {
		boolean result = true;
		// Only a zero-length text is rejected; whitespace-only text passes here and is sent
		// trimmed by save().
		if(feedback.getText().toString().isEmpty()) {
			ToastUtil.showToast(this, "反馈信息不能为空!");
			return false;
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
	 * The network is checked only when the text is valid, so each click shows at most one of the
	 * two toasts.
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
		// Dismisses only a dialog that exists and is still showing, so calling it before any save,
		// or a second time, does nothing.
		if (UserInfoFeedback.this != null && mProgressDialog != null
				&& mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	public void save() {
			if (check()) {
				showSaveLoadingDialog();
				// The worker always reports MSG_SAVE_SUCCESS, even for a null reply; handlerSave
				// then decides whether the request actually failed.
				new Thread(new Runnable() {
					public void run() {
						IUser iUser = new User();
						UserBean userBean = new UserBean();
						// User id and farm key are read from CommonConfigs when the thread runs,
						// so they belong to whoever is logged in at that moment.
						userBean.setUserId(CommonConfigs.USER_ID);
						userBean.setPigfarm(CommonConfigs.PK_PIG_FARM);
						userBean.setFeedback(feedback.getText().toString()
								.trim());
						JSONObject jsonObject = iUser
								.Feedback(userBean, UserInfoFeedback.this);
						Message msg = handler.obtainMessage();
						msg.obj = jsonObject;
						msg.what = MSG_SAVE_SUCCESS;
						handler.sendMessage(msg);
					}
				}).start();
			}
	}
	/**
	 * Expects status "1" with "result" holding a JSON array string whose first element carries
	 * rspCode and rspDesc, where "0000" means accepted. Any other status shows "result" as the
	 * error text. A malformed array is logged and reported as a failure.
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
							ToastUtil.showToast(UserInfoFeedback.this, rspDesc,
									1);
							finish();
						} else {
							if (UserInfoFeedback.this != null) {
								ToastUtil.showToast(UserInfoFeedback.this,
										rspDesc);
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
				if (UserInfoFeedback.this != null) {
					ToastUtil.showToast(UserInfoFeedback.this, error);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}
}
