/*
 * Registration screen that passes its work to RegisterPresenter. onCreate builds the presenter
 * with this activity as its context and as its IRegisterView, then starts it, and the register
 * button calls register() on it. Through the IRegisterView methods the activity exposes the
 * trimmed field values, input validation, a progress dialog and navigation to MainActivity.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenronia.byz.R;
import com.zenronia.byz.presenter.RegisterPresenter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ToastUtil;

public class RegisterActivity extends Activity implements
		IRegisterView, View.OnClickListener {
	private Button mButtonRegister;
	private EditText mEditTextUserName;
	private EditText mEditTextNikeName;
	private EditText mEditTextUserPassword;
	private EditText mEditTextUserPasswords;
	RegisterPresenter registerPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		// The view is attached before init so the presenter has it from the start.
		registerPresenter = new RegisterPresenter(this);
		registerPresenter.setView(this);
		registerPresenter.init();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_register:
			registerPresenter.register();
			break;

		default:
			break;
		}
	}
	private ProgressDialog progressDialog;
	/**
	 * Opens MainActivity and finishes this screen, so Back does not return to the form.
	 */
	@Override
	public void jumpToMainUI() {
		ActivityJumpUtil.jumpToTargetUI(this, MainActivity.class);
		finish();
	}
	@Override
	public void showLoadDialog() {
		// Stored so hideLoadDialog can dismiss it; hideLoadDialog must therefore follow this call.
		progressDialog = DialogUtil.dialogProgress(this, "正在注册中...请稍候");	
	}
	@Override
	public void hideLoadDialog() {
		progressDialog.dismiss();
	}
	@Override
	public void init() {
		// Binds the widgets that every getter reads, so this must run before any getter or click.
		mButtonRegister = (Button) findViewById(R.id.btn_register);
		mEditTextUserName = (EditText) findViewById(R.id.editText_userName);
		mEditTextNikeName = (EditText) findViewById(R.id.editText_nikeName);
		mEditTextUserPassword = (EditText) findViewById(R.id.editText_userPassword);
		mEditTextUserPasswords = (EditText) findViewById(R.id.editText_userPasswords);
		mButtonRegister.setOnClickListener(this);
		
	}
	@Override
	public boolean isDataCorrect() {
		// Checks run in a fixed order and stop at the first failure, so only one toast shows:
		// phone empty, phone format, name, password, confirmation, then match. Both passwords are
		// compared after trim, so ' abc' and 'abc' match.
		boolean flag = false;
		if (DataCheckUtil.checkNull(getUserName())) {
			ToastUtil.showToast(this, "手机号"+getString(R.string.not_null));
		} else if (! DataCheckUtil.checkPhone(getUserName())) {
			ToastUtil.showToast(this, "手机号码格式不对");
		}else if (DataCheckUtil.checkNull(getNikeName())) {
			ToastUtil.showToast(this, "姓名"+getString(R.string.not_null));
		} else if(DataCheckUtil.checkNull(getPassword())){
			ToastUtil.showToast(this, "密码"+getString(R.string.not_null));
		} else if(DataCheckUtil.checkNull(getPasswords())){
			ToastUtil.showToast(this, "确认密码"+ getString(R.string.not_null));
		}else if(!getPassword().equals(getPasswords())){
			ToastUtil.showToast(this, "确认密码不匹配");
		} else {
			flag = true;
		}
		return flag;
	}

	public void jumpToRegisterUI() {
		ActivityJumpUtil.jumpToTargetUI(this, MainActivity.class);
		finish();
	}

	@Override
	public String getUserName() {
		// Values are trimmed, so a field holding only spaces reads as empty.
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
