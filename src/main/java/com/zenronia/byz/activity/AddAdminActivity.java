/*
 * Screen for adding a user: it collects a phone number, a name, a password and its confirmation,
 * and hands the register flow to a RegisterPresenter. The activity acts as the presenter's view,
 * so the presenter drives it through the view methods: init binds the widgets, isDataCorrect
 * validates the input, the getters supply trimmed field text, and the dialog and navigation
 * methods report progress and results. onClick only forwards the back and register buttons.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.presenter.RegisterPresenter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.IRegisterView;

public class AddAdminActivity extends Activity implements IRegisterView,View.OnClickListener{

	RegisterPresenter registerPresenter;

	private EditText mEditTextUserName, mEditTextNikeName, mEditTextUserPassword, mEditTextUserPasswords;
	private Button mButtonRegister;
	private ProgressDialog progressDialog;
	
	private ImageButton ib_back,ib_home;
	private TextView tv_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addadmin);
		UtilsStyle.setTranslateStatusBar(this); 
		// The presenter is given this activity as its view before init is called on it.
		registerPresenter = new RegisterPresenter(this);
		registerPresenter.setView(this);
		registerPresenter.init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break; 
		case R.id.btn_register:
			registerPresenter.register();
			break;

		default:
			break;
		}
	}

	@Override
	public void jumpToMainUI() {
		ActivityJumpUtil.jumpToTargetUI(AddAdminActivity.this, MainActivity.class);
		finish();
	}

	@Override
	public void showLoadDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在注册中...请稍候");
	}

	@Override
	public void hideLoadDialog() {
		// Needs showLoadDialog to have run first, because progressDialog is only assigned there.
		progressDialog.dismiss();
	}

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_home = (ImageButton) findViewById(R.id.ib_home);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("添加用户");
		// The home button is hidden, so onClick only receives back and register clicks.
		ib_home.setVisibility(View.GONE);
		ib_back.setOnClickListener(this);
		mButtonRegister = (Button) findViewById(R.id.btn_register);
		mEditTextUserName = (EditText)findViewById(R.id.editText_userName);
		mEditTextNikeName = (EditText)findViewById(R.id.editText_nikeName);
		mEditTextUserPassword = (EditText)findViewById(R.id.editText_userPassword);
		mEditTextUserPasswords = (EditText)findViewById(R.id.editText_userPasswords);
		mButtonRegister.setOnClickListener(this);
	}

	/**
	 * Tests the fields in order and stops at the first failure, showing one toast and returning
	 * false; for example, a valid phone, name and password with a blank confirmation shows only
	 * the confirm-password message.
	 */
	@Override
	public boolean isDataCorrect() {
		boolean correct = false;
		if (DataCheckUtil.checkNull(getUserName())) {
			ToastUtil.showToast(this, "手机号" + getString(R.string.not_null));
		} else if (!DataCheckUtil.checkPhone(getUserName())) {
			ToastUtil.showToast(this, "手机号码格式不对");
		} else if (DataCheckUtil.checkNull(getNikeName())) {
			ToastUtil.showToast(this, "姓名" + getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getPassword())) {
			ToastUtil.showToast(this, "密码" + getString(R.string.not_null));
		} else if (!DataCheckUtil.checkPassword(getPassword())) {
			ToastUtil.showToast(this, "密码格式不正确,密码只包括数字、字母以及常用符号!");
		} else if (DataCheckUtil.checkNull(getPasswords())) {
			ToastUtil.showToast(this, "确认密码" + getString(R.string.not_null));
		} else if (!getPassword().equals(getPasswords())) {
			ToastUtil.showToast(this, "密码和确认密码不一致");
		} else {
			correct = true;
		}
		return correct;
	}

	/**
	 * Does the same as jumpToMainUI: opens MainActivity and closes this screen.
	 */
	public void jumpToRegisterUI() {
		ActivityJumpUtil.jumpToTargetUI(AddAdminActivity.this, MainActivity.class);
		finish();
	}

	@Override
	public String getUserName() {
		return mEditTextUserName.getText().toString().trim();
	}

	@Override
	public String getNikeName() {
		return mEditTextNikeName.getText().toString().trim();
	}

	@Override
	public String getPassword() {
		return mEditTextUserPassword.getText().toString().trim();
	}

	@Override
	public String getPasswords() {
		return mEditTextUserPasswords.getText().toString().trim();
	}

	@Override
	public void finishActivity() {
		finish();
	}


}
