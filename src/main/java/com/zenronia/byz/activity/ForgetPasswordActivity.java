/*
 * Hosts a fragment where the user enters a phone number and asks for a password-reset SMS. Tapping
 * the send text first checks that the field is not empty, then checks the number's format and the
 * network. It then shows a progress dialog and calls User.Forgetpassword on a worker thread, and a
 * main-thread handler shows the server's message and hides the dialog. Once a non-empty number is
 * submitted, the send text is disabled for a 60-second countdown, even when a later check stops
 * the request.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ProduceOperateBaseFragment;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.User;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends ActionBarActivity {

	/**
	 * Set only on a fresh start; when the activity is rebuilt from saved state, the fragment
	 * manager restores its own fragment and this field stays null.
	 */
	public RegisterMainFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Adding only when there is no saved state keeps a restored fragment from being added a
		// second time.
		if (savedInstanceState == null) {
			fragment = new RegisterMainFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
	}

	public static class RegisterMainFragment extends ProduceOperateBaseFragment {

		/**
		 * 找回密码
		 */
		public ViewHold viewHold;

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		@Nullable
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.forgetpassword,
					container, false);
			// A new ViewHold is made each time the view is built, so its handler and dialog belong
			// to that view.
			viewHold = new ViewHold(rootView, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}

		// 控件的定义
		public class ViewHold implements View.OnClickListener {
			public ImageButton mBackImageButton;
			public ImageButton mSettingImageButton;
			public TextView mTitleTextView;

			private EditText mEditTextphone;
			private TextView tv_sensms;

			private ProgressDialog progressDialog;
			final int MSG_SEND_SUCCESS = 1;
			final int MSG_SEND_FAIL = 2;

			public ViewHold(View container, LayoutInflater inflater) {
				init(container, inflater);
			}

			public void init(View container, LayoutInflater inflater) {
				mEditTextphone = (EditText) container
						.findViewById(R.id.editText_phone);
				tv_sensms = (TextView) container.findViewById(R.id.tv_sensms);

				mTitleTextView = (TextView) container
						.findViewById(R.id.tv_title);
				mBackImageButton = (ImageButton) container
						.findViewById(R.id.ib_back);
				mSettingImageButton = (ImageButton) container
						.findViewById(R.id.ib_home);

				mTitleTextView.setText("忘记密码");
				mSettingImageButton.setVisibility(View.GONE);

				mTitleTextView.setOnClickListener(this);
				mBackImageButton.setOnClickListener(this);
				mSettingImageButton.setOnClickListener(this);
				tv_sensms.setOnClickListener(this);
			}

			@Override
			public void onClick(View view) {
				int viewId = view.getId();
				switch (viewId) {
				case R.id.ib_back:
					((Activity) getContext()).finish();
					break;
				case R.id.tv_sensms:

					// This only rejects an empty field; format, network and the countdown are
					// handled by the two calls below.
					if (mEditTextphone.getText().toString().trim().equals("")) {
						ToastUtil.showToast(getActivity(), "请填写手机号");
					} else {
						sendSms();
						unsendsms(tv_sensms);
					}
					break;
				}
			}

			private void sendSms() {
				// The order is validation, then network, then dialog and thread. A failed check
				// shows its own toast, and no dialog appears.
				if (isDataCorrect2()) {
					if (isOnLine()) {
						showLoadDialog();
						new Thread(new Runnable() {
							@Override
							public void run() {
								IUser user = new User();
								JSONObject result = user
										.Forgetpassword(getPhone());
								Message msg = handler.obtainMessage();
								msg.obj = result;
								// Every finished call is posted as MSG_SEND_SUCCESS, a null result
								// included; handlerSendSms then turns null into MSG_SEND_FAIL.
								msg.what = MSG_SEND_SUCCESS;
								handler.sendMessage(msg);
							}
						}).start();
					}
				}
			}

			/**
			 * 网络是否连接
			 */
			public boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(getContext())) {
					ToastUtil.showToast(getContext(), "网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}

			/**
			 * 验证数据是否正确
			 */
			public boolean isDataCorrect2() {
				if (DataCheckUtil.checkNull(getPhone())) {
					ToastUtil.showToast(getContext(), "手机号"
							+ getString(R.string.not_null));
					return false;
				}

				if (!DataCheckUtil.checkPhone(getPhone())) {
					ToastUtil.showToast(getContext(), "手机号码格式不对");
					return false;
				}
				return true;
			}

			/**
			 * 返回手机号
			 * 
			 * @return
			 */
			public String getPhone() {
				return mEditTextphone.getText().toString().trim();
			}

			/**
			 * 显示进度框
			 */
			public void showLoadDialog() {
				progressDialog = DialogUtil.dialogProgress(getContext(),
						"正在发送...请稍候");
			}

			/**
			 * 隐藏进度框
			 */
			public void hideLoadDialog() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			/**
			 * 相关数据的处理
			 */
			void handlerSendSms(JSONObject result, int i) {
				// With status "1", rspDesc from the first array element is shown for "0000" and
				// for every other code alike, so the server text decides what the user reads. Any
				// other status shows "result" as it is.
				if (result != null) {
					if (result.optString("status").equals("1")) {
						try {
							JSONArray jsonArray = new JSONArray(
									result.optString("result"));
							if (jsonArray != null) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(0);
								String success = jsonObject
										.optString("rspCode");
								String rspDesc = jsonObject.optString("rspDesc");
								if (success.equals("0000")) {
									ToastUtil.showToast(getActivity(), rspDesc);
								} else {
									ToastUtil.showToast(getActivity(), rspDesc);
								}
							} else {
								// The fail message goes through the handler again. It shows the
								// failure toast, and its second hideLoadDialog call finds the
								// dialog already closed.
								handler.sendEmptyMessage(MSG_SEND_FAIL);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(MSG_SEND_FAIL);
						}
					} else {
						String errorDesc = result.optString("result");
						ToastUtil.showToast(getActivity(), errorDesc);
					}

				} else {
					handler.sendEmptyMessage(MSG_SEND_FAIL);
				}
			}

			/**
			 * The handler is created while the view is built on the main thread, so its messages
			 * are handled there. The dialog is hidden after every message, whether it reports
			 * success or failure; a reply that comes after the user left the screen is dropped.
			 */
			private Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (getActivity() == null) {
						return;
					}
					switch (msg.what) {
					case MSG_SEND_SUCCESS:
						handlerSendSms((JSONObject) msg.obj, 1);
						break;
					case MSG_SEND_FAIL:
						ToastUtil.showToast(getActivity(), "发送短信失败!");
						break;

					default:
						break;
					}
					hideLoadDialog();
				}
			};

			/**
			 * 发送短信后不能点击
			 * 
			 * @param vertifyView
			 */
			private void unsendsms(final TextView vertifyView) {
				// A 60 000 ms countdown with a 1 000 ms tick. Integer division shows whole
				// seconds, so 42 500 ms left reads "42秒后可重发". Each tick keeps the text disabled,
				// and onFinish enables it again and restores the label.
				CountDownTimer timer = new CountDownTimer(60_000, 1_000) {
					@Override
					public void onTick(long millisUntilFinished) {
						vertifyView.setText(millisUntilFinished / 1_000 + "秒后可重发");
						vertifyView.setEnabled(false);
					}

					@Override
					public void onFinish() {
						vertifyView.setEnabled(true);
						vertifyView.setText("发送短信");
					}
				};
				timer.start();
			}
		}
	}

}
