/*
 * Edits one text field of the pig farm or the user profile and saves it to the server. The integer
 * extra "flag", read in receiveUpdateContent, sets the title and initial text, whether the phone
 * format is checked, and whether startSave calls pigFarm.update or user.updateUserInfo. The
 * introduction search and the save each run their blocking call on a new thread and post the
 * returned JSONObject to the main-thread handler. The handler passes it to handlerSearch or
 * handlerSave, then dismisses the shared progressDialog. A successful save hands the trimmed text
 * back to the caller under "updateContent" and finishes.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.IPigFarm;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.PigFarm;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.User;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PigBaseInfoUpdate extends Activity implements View.OnClickListener {
	private TextView save;   //保存按钮
	private ImageButton back;  //返回按钮
	private EditText updateContent;  //更新内容
	private ImageView delete;
	private TextView title;  //标题
	/**
	 * Read once from the launching intent (0 when the extra is absent). Validation, save routing
	 * and the preference write all read it later.
	 */
	int flag;   //标记
	private TextView mTextViewSurplus;
	/**
	 * One field holds whichever dialog was shown last, search or save; both hide methods dismiss
	 * that one.
	 */
	ProgressDialog progressDialog;
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	IUser user;
	IPigFarm pigFarm;
	/**
	 * Used only to compute the remaining-characters counter text.
	 */
	private int maxLength = 20;
	
	final int MSG_SEARCH_SUCCESS = 3;
	final int MSG_SEARCH_FAIL = 4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pig_info_edit);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@SuppressLint("NewApi")
	void initView(){
		mTextViewSurplus = (TextView) findViewById(R.id.tv_surplus);
		title = (TextView) findViewById(R.id.tv_title);
		save = (TextView) findViewById(R.id.ib_home);
		save.setText("保存");
		back = (ImageButton) findViewById(R.id.ib_back);
		updateContent = (EditText) findViewById(R.id.et_content);
		save.setOnClickListener(this);
		back.setOnClickListener(this);
		// Before receiveUpdateContent: its flag-3 search reads pigFarm on a worker thread.
		user = new User();
		pigFarm = new PigFarm();
		receiveUpdateContent();
		// The watcher is added after receiveUpdateContent sets the initial text, so the counter
		// stays unset until the first edit.
		updateContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = updateContent.getText().toString();
				// For example, 7 characters typed gives 20 - 7 = 13; past 20 characters the number
				// shown goes negative.
				int surplusChar = maxLength - content.length();
				mTextViewSurplus.setText("你还可以输入"+surplusChar+"个字");
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
//=============查询猪场简介====================
	public void search() {
		showSearchLoadingDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				MyApplication myApplication = (MyApplication) getApplication();
				// Blocking network call, kept off the UI thread; the farm key comes from the
				// application object.
				JSONObject result = pigFarm.search(myApplication.getPk_pigfarm());
				Message msg = handler.obtainMessage();
					msg.obj = result;
					// The success code is always posted, even for a null result; handlerSearch
					// turns null into MSG_SEARCH_FAIL.
					msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();
	}
	/** 处理查询的数据结果 */
	void handlerSearch(JSONObject result) {
		// Expected reply: status "1" and a "result" string holding a JSON array. Element 0 carries
		// rspCode and rspDesc; on "0000", element 1 carries "introduce".
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// The server's introduction replaces the text taken from the intent in
							// receiveUpdateContent.
							JSONObject json=	jsonArray.getJSONObject(1);
							updateContent.setText(json.optString("introduce"));
							if (this != null) {
								ToastUtil.showToast(this, rspDesc, Toast.LENGTH_LONG);
							}
						} else {
							if (this != null) {
								ToastUtil.showToast(this, rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Failures re-post MSG_SEARCH_FAIL, so the error toast appears on a later
					// handler pass, after this message's dialog hide.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}

			} else {
				// For any status other than "1", the "result" field is shown as the error text.
				String errorDesc = result.optString("result");
				if (this != null) {
					ToastUtil.showToast(this, errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	
	@SuppressWarnings("unused")
	/** 显示查询正在加载进度条 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}
	@SuppressWarnings("unused")
	/** 隐藏进度 条 */
	void hideSearchLoadingDialog() {
		// The null and isShowing checks make repeated hides harmless; the handler hides after
		// every message.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	void receiveUpdateContent(){
		flag = getIntent().getIntExtra("flag", 0);
		switch(flag){
		
			case CommonConfigs.PIG_FARM_FLAG:
				title.setText("猪场");
				updateContent.setText(getIntent().getStringExtra("pigfarm"));
				break;
			case CommonConfigs.PIG_FARMER_FLAG:
				title.setText("场长");
				updateContent.setText(getIntent().getStringExtra("farmer"));
				break;
			case CommonConfigs.INTRODUCE_FLAG:
				title.setText("猪场简介");
				updateContent.setText(getIntent().getStringExtra("introduce"));
				// Only the introduction case also queries the server. The intent's text shows
				// until the reply arrives.
				search();
				break;
			case CommonConfigs.PHONE_FLAG:
				title.setText("手机号");
				updateContent.setText(getIntent().getStringExtra("phone"));
				break;
			case CommonConfigs.NIKE_NAME_FLAG:
				title.setText("名字");
				updateContent.setText(getIntent().getStringExtra("nikename"));
				break;
		}
		// Puts the cursor after the prefilled text.
		updateContent.setSelection(updateContent.length());
	}
	/** 是否有网络 */
	public boolean isOnLine() {
		boolean isOnline = true;
		// Shows its own toast when offline, so callers only need the boolean.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			isOnline = false;
		}
		return isOnline;
	}
	/** 校验输入内容:手机号格式及是否为空 */
	boolean isDataCorrect(){
		boolean isDataCorrect = false;
		// The phone format is checked only for PHONE_FLAG. Input is trimmed, so whitespace-only
		// text counts as empty.
		if(flag == CommonConfigs.PHONE_FLAG && !DataCheckUtil.checkPhone(getUpdateContentStr())){
			Toast.makeText(this, "手机号码格式错误!", Toast.LENGTH_SHORT).show();
		}else if(getUpdateContentStr().equals("")){
			Toast.makeText(this, "保存内容不能为空!", Toast.LENGTH_SHORT).show();
		}else{
			isDataCorrect = true;
		}
		return isDataCorrect;
	}
	boolean check(){
		// Network is checked only after the input passes, so invalid input never triggers the
		// offline toast.
		return isDataCorrect() ? isOnLine() : false;
	}
	/** 返回输入框里的内容 */
	String getUpdateContentStr(){
		return updateContent.getText().toString().trim();
	}
	/** 保存正在加载进度条 */
	@SuppressWarnings("unused")
	void showSaveLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(this, "正在保存数据,请稍候...");
	}
	
	/** 隐藏进度条 */
	@SuppressWarnings("unused")
	void hideSaveLoadingDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	/** 校验通过后在子线程中保存 */
	void save(){
		// Validation runs on the UI thread; the thread starts only if it passes.
		if(check()){
			showSaveLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = startSave();
					Message msg = handler.obtainMessage();
						msg.obj = result;
						// As with search, the success code is always posted; handlerSave maps a
						// null result to MSG_SAVE_FAIL.
						msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SAVE_SUCCESS:
				handlerSave((JSONObject) msg.obj);
				break;
			case MSG_SAVE_FAIL:
				ToastUtil.showToast(PigBaseInfoUpdate.this, "保存失败!");
				break;
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				ToastUtil.showToast(PigBaseInfoUpdate.this, "获取简介失败!");
				break;
			}
			// Runs after every message type, including the fail messages re-posted by the result
			// handlers.
			hideSaveLoadingDialog();
		}
	};
	/** 处理保存的数据结果 */
	void handlerSave(JSONObject result){
		if(result != null){
			if(result.optString("status").equals("1")){
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray != null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if(success.equals("0000")){
							ToastUtil.showToast(this, rspDesc);
							// Saved nicknames and farmer names are both stored under
							// "nike_name_key" in "user_login_info". The commit happens before
							// backSrcUI finishes the activity.
							if(flag == CommonConfigs.NIKE_NAME_FLAG || flag == CommonConfigs.PIG_FARMER_FLAG){//将昵称保存到preference中
								SharedPreferencesUtil loginSP = new SharedPreferencesUtil(this, "user_login_info");
								loginSP.putString("nike_name_key", updateContent.getText().toString().trim());
								loginSP.commit();
							}
							backSrcUI();
						}else{
							ToastUtil.showToast(this, rspDesc);
						}
					}else{
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SAVE_FAIL);
				}
			}else{
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		}else{
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}
	/** 返回上一个界面 */
	void backSrcUI(){
		Intent intent = new Intent();
			// Re-reads the trimmed text, the same value that was sent to the server.
			intent.putExtra("updateContent", getUpdateContentStr());
		setResult(RESULT_OK, intent);
		finish();
	}
	/** 开始执行保存操作 */
	JSONObject startSave(){
		JSONObject result = null;
		// Farm name and introduction go to the farm service; every other flag goes to updateUser.
		if(flag == CommonConfigs.PIG_FARM_FLAG || flag == CommonConfigs.INTRODUCE_FLAG){
			result = updatePigFarm(flag);
		}else{
			result = updateUser(flag);
		}
		return result;
	}
	/** 保存猪场信息 */
	JSONObject updatePigFarm(int flag){
		PigFarmBean bean = new PigFarmBean();
		MyApplication application = (MyApplication) getApplication();
			// The bean carries the farm key and user id plus only the field matching flag; the
			// other field is left unset.
			bean.setPk_pigfarm(application.getPk_pigfarm());
			bean.setUser_id(application.getUserId_2());
			
			if(flag == CommonConfigs.PIG_FARM_FLAG){
				bean.setPigfarm(getUpdateContentStr());
			}else if(flag == CommonConfigs.INTRODUCE_FLAG){
				bean.setIntroduce(getUpdateContentStr());
			}
		return pigFarm.update(bean);
	}
	/** 
	 * 保存手机号或者昵称
	 * @param flag 判断是手机号还是昵称
	 * */
	JSONObject updateUser(int flag){
		UserBean bean = new UserBean();
		// A farmer name is saved as the user's nickname, and a phone number as the user name. Any
		// other flag sends the bean with neither field set.
		if(flag == CommonConfigs.NIKE_NAME_FLAG || flag == CommonConfigs.PIG_FARMER_FLAG){
			bean.setNikeName(getUpdateContentStr());
		}else if(flag == CommonConfigs.PHONE_FLAG){
			bean.setUserName(getUpdateContentStr());
		}
		return user.updateUserInfo(bean);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_back:
			// Finishing without setResult leaves the caller with RESULT_CANCELED and no
			// "updateContent" extra.
			finish();
			break;
		case R.id.ib_home:
			save();
			break;
		}
	}
}
