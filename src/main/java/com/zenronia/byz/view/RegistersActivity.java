/*
 * Extended registration screen. It works like the basic one but also collects farm name, address,
 * scale, service teacher and a grade chosen in a spinner. onCreate builds RegistersPresenter with
 * this activity as its IRegistersView, and the register button calls register() on it. init binds
 * the widgets and then loadAdapter fills the spinner. The spinner's selection listener keeps
 * gradeStr current for getGrade and isDataCorrect.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDatasAdapter;
import com.zenronia.byz.bean.BaseDataInfo;
import com.zenronia.byz.presenter.RegistersPresenter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RegistersActivity extends Activity implements
		IRegistersView, View.OnClickListener {
	private Button mButtonRegister;
	private EditText mEditTextUserName;
	private EditText mEditTextNikeName;
	private EditText mEditTextUserPassword;
	private EditText mEditTextUserPasswords;
	private EditText mEditTextUserPigfarm;
	private EditText mEditTextUserLkadr;
	private EditText mEditTextUserSowcnt;
	private EditText mEditTextUserHead;

	private Spinner mSpinnerGrade;
	

	RegistersPresenter registerPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registers);
		// The view is attached before init so the presenter has it from the start.
		registerPresenter = new RegistersPresenter(this);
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
		mButtonRegister = (Button) findViewById(R.id.btn_register);
		mEditTextUserName = (EditText) findViewById(R.id.editText_userName);
		mEditTextNikeName = (EditText) findViewById(R.id.editText_nikeName);
		mEditTextUserPassword = (EditText) findViewById(R.id.editText_userPassword);
		mEditTextUserPasswords = (EditText) findViewById(R.id.editText_userPasswords);
		mEditTextUserPigfarm = (EditText) findViewById(R.id.editText_pigfarm);
		mEditTextUserSowcnt = (EditText) findViewById(R.id.editText_sowcnt);
		mEditTextUserLkadr = (EditText) findViewById(R.id.editText_lkadr);
		
		mEditTextUserHead = (EditText) findViewById(R.id.editText_head);
		mSpinnerGrade = (Spinner) findViewById(R.id.spinner_grade);
		mButtonRegister.setOnClickListener(this);
		// Must come after the lookups above, because loadAdapter uses mSpinnerGrade.
		loadAdapter();
		
	}
	BaseDatasAdapter gradeAdapter;
	/**
	 * Entry 0 is a prompt entry rather than a real grade; isDataCorrect rejects it.
	 */
	String [] grades = {"请选择级别","祖代","曾祖代","商品场","核心场"};
	
	
	/**
	 * Stays empty until the spinner reports a selection. Both empty and grades[0] count as no
	 * choice.
	 */
	String gradeStr = "";
	void loadAdapter() {
		gradeAdapter = new BaseDatasAdapter(this);
		mSpinnerGrade.setAdapter(gradeAdapter);
		mSpinnerGrade.setSelection(0);
		mSpinnerGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Takes the content of the chosen item, so gradeStr holds the grade text, not its
				// id.
				BaseDataInfo di = (BaseDataInfo) gradeAdapter.getItem(position);
				gradeStr = di.getContent();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Each grade becomes a BaseDataInfo whose id is its index as a string; grades[2] gets id
		// '2'.
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for(int i=0;i<grades.length;i++){
			BaseDataInfo di = new BaseDataInfo();
			di.setId(String.valueOf(i));
			di.setContent(grades[i]);
			items.add(di);
		}
		gradeAdapter.addDatas(items, true);
	}
	@Override
	public boolean isDataCorrect() {
		// Same ordered, stop-at-first-failure checks as the basic form, followed by farm name,
		// address, scale, teacher and finally the grade. The grade fails when gradeStr is empty or
		// still equals the prompt entry grades[0].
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
		} else if(DataCheckUtil.checkNull(getPigfarm())){
			ToastUtil.showToast(this, "猪场名称"+ getString(R.string.not_null));
		} else if(DataCheckUtil.checkNull(getLkadr())){
			ToastUtil.showToast(this, "猪场地址"+ getString(R.string.not_null));
		} else if(DataCheckUtil.checkNull(getSowcnt())){
			ToastUtil.showToast(this, "猪场规模"+ getString(R.string.not_null));
		} else if(DataCheckUtil.checkNull(getHead())){
			ToastUtil.showToast(this, "服务老师"+ getString(R.string.not_null));
		} else if(gradeStr.equals("")||gradeStr.equals(grades[0])){
			ToastUtil.showToast(this, "请选择级别");
		}else{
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

	@Override
	public String getPigfarm() {
		return mEditTextUserPigfarm.getText().toString().trim();
	}

	@Override
	public String getLkadr() {
		return mEditTextUserLkadr.getText().toString().trim();
	}

	@Override
	public String getSowcnt() {
		return mEditTextUserSowcnt.getText().toString().trim();
	}

	@Override
	public String getHead() {
		return mEditTextUserHead.getText().toString().trim();
	}

	/**
	 * Returns the selected grade text, or the prompt text or an empty string when no real choice
	 * was made.
	 */
	@Override
	public String getGrade() {
		return gradeStr;
	}
	

}
