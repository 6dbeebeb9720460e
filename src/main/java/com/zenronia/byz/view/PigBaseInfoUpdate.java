/*
 * Edits one text field of the farm or user record. The caller's int extra "flag" picks the field:
 * receiveUpdateContent sets the title and pre-fills the box from the matching string extra, and
 * startSave later routes the save on the same flag. Saving runs check (content first, then
 * network), shows a progress dialog, calls the model on a worker thread and posts whatever JSON
 * comes back to the main-thread handler, which reads it in handlerSave. On response code "0000"
 * the trimmed text goes back to the caller as "updateContent" with RESULT_OK and the screen
 * closes.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.model.IPigFarm;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.PigFarm;
import com.zenronia.byz.model.User;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猪场基本信息修改
 */
public class PigBaseInfoUpdate extends Activity implements View.OnClickListener{
	
	private EditText updateContent;
	
	private TextView save;
	
	private ImageView back;
	
	private ImageView delete;

	private TextView title;
	
	/**
	 * Which field is being edited. It is read once from the launching intent and reused by
	 * validation and by startSave. An unknown value leaves the title and box as the layout set
	 * them, but a save still goes out as a user update.
	 */
	int flag;
	
	IUser user;
	
	ProgressDialog progressDialog;
	
	IPigFarm pigFarm;
	
	/**
	 * Both codes go to the one handler below. The worker only ever sends the success code;
	 * handlerSave queues the fail code when the reply is null or cannot be parsed.
	 */
	final int MSG_SAVE_SUCCESS=1;
	
	final int MSG_SAVE_FAIL=2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pig_info_edit);
		initView();
	}
	
	void initView(){
		title=(TextView)findViewById(R.id.title);
		save=(TextView)findViewById(R.id.tv_save);
		back=(ImageView)findViewById(R.id.backIV);
		delete=(ImageView)findViewById(R.id.iv_delete);
		updateContent=(EditText)findViewById(R.id.et_content);
		
		save.setOnClickListener(this);
		back.setOnClickListener(this);
		delete.setOnClickListener(this);
		receiveUpdateContent();
		
		// The model objects are created here, during onCreate, before any click can start save()
		// and its worker thread.
		user=new User();
		pigFarm=new PigFarm();
	}
	
	void receiveUpdateContent(){
		flag=this.getIntent().getIntExtra("flag", 0);
		switch(flag){
		case CommonConfigs.PIG_FARM_FLAG:
			title.setText("猪场");
			updateContent.setText(this.getIntent().getStringExtra("pigfarm"));
			break;
		case CommonConfigs.PIG_FARMER_FLAG:
			title.setText("场长");
			updateContent.setText(this.getIntent().getStringExtra("farmer"));
			break;	
		case CommonConfigs.INTRODUCE_FLAG:
			title.setText("猪场简介");
			updateContent.setText(this.getIntent().getStringExtra("introduce"));
			break;	
		case CommonConfigs.PHONE_FLAG:
			title.setText("手机号");
			updateContent.setText(this.getIntent().getStringExtra("phone"));
			break;					
		case CommonConfigs.NIKE_NAME_FLAG:
			title.setText("名字");
			updateContent.setText(this.getIntent().getStringExtra("nikename"));
			break;
		}	
		// Puts the cursor after the pre-filled text so that typing adds to it.
		updateContent.setSelection(updateContent.length());
	}
	
	public boolean isOnLine() {
		boolean b = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			b = false;
		}
		return b;
	}
	
	/**
	 * For the phone field the format check runs before the empty check, so the empty-content
	 * message appears there only when checkPhone accepts the text. Both checks use the trimmed
	 * text.
	 */
	boolean isDataCorrect(){
		boolean b = false;
		if (flag==CommonConfigs.PHONE_FLAG) {
			if (!DataCheckUtil.checkPhone(getUpdateContentStr())) {
				Toast.makeText(this, "手机号码格式错误!", Toast.LENGTH_SHORT).show();
			}else if(getUpdateContentStr().equals("")){
				Toast.makeText(this, "保存内容不能为空!", Toast.LENGTH_SHORT).show();
			}else{
				b=true;
			}
		}else{
			if(getUpdateContentStr().equals("")){
				Toast.makeText(this, "保存内容不能为空!", Toast.LENGTH_SHORT).show();
			}else{
				b=true;
			}		
		}
		return b;
	}
	
	/**
	 * Validation runs before the network test, so an invalid entry shows only its own toast and
	 * never the offline one.
	 */
	boolean check() {
		boolean b = isDataCorrect();
		if (b==false) {
			return false;
		}
		return isOnLine();
	}
	
	/**
	 * Trimmed so that whitespace-only input counts as empty, and the saved and returned value has
	 * no outer spaces.
	 */
	String getUpdateContentStr(){
		return updateContent.getText().toString().trim();
	}
	
	/**
	 * Runs on the main thread. The dialog is hidden after every message, including a fail message
	 * that handlerSave queued while it was handling a success message.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SAVE_SUCCESS:
				JSONObject json=(JSONObject)msg.obj;
				handlerSave(json);
				break;
			case MSG_SAVE_FAIL:
				ToastUtil.showToast(PigBaseInfoUpdate.this, "保存失败!");
				break;
			}
			hideSaveLoadingDialog();
		};
	};
	
	void showSaveLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在保存数据,请稍候...");
	}

	void hideSaveLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * The network call runs off the main thread. Its result, even null, is always posted as
	 * MSG_SAVE_SUCCESS, so handlerSave decides the outcome and the dialog is dismissed.
	 */
	void save() {
		if (check()) {
			showSaveLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject json = startSave();
					Message msg = handler.obtainMessage();
					msg.obj = json;					
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * Expects status "1" and a "result" string holding a JSON array whose first object carries
	 * rspCode and rspDesc. Code "0000" shows rspDesc and returns to the caller; any other code
	 * shows rspDesc and keeps the screen open for another try. A status other than "1" shows the
	 * "result" text. A null reply or a parse error goes through MSG_SAVE_FAIL.
	 */
	void handlerSave(JSONObject result){				
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							ToastUtil.showToast(this, rspDesc);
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
				ToastUtil.showToast(PigBaseInfoUpdate.this, errorDesc);
			}				
		}else{
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}
	
	/**
	 * The caller receives the trimmed box text under "updateContent" together with RESULT_OK.
	 */
	void backSrcUI(){
		Intent intent=new Intent();
		intent.putExtra("updateContent", getUpdateContentStr());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Only the farm name and the introduction belong to the farm record; every other flag, phone
	 * and names included, updates the user.
	 */
	JSONObject startSave(){
		if (flag==CommonConfigs.PIG_FARM_FLAG||flag==CommonConfigs.INTRODUCE_FLAG) {
			return updatePigFarm(flag);
		}else{
			return updateUser(flag);
		}
	}
	
	JSONObject updatePigFarm(int flag){
		// The bean carries the shared farm key plus only the one field being edited.
		PigFarmBean pigFarmBean =new PigFarmBean();
		pigFarmBean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
		if (flag==CommonConfigs.PIG_FARM_FLAG) {
			pigFarmBean.setPigfarm(getUpdateContentStr());	
		}else if(flag==CommonConfigs.INTRODUCE_FLAG){
			pigFarmBean.setIntroduce(getUpdateContentStr());	
		}
		return pigFarm.update(pigFarmBean);
	}
	
	/**
	 * Flags 5 and 2 set the nickname (the farm's manager is its administrator's name) and flag 4
	 * writes the phone text through setUserName. Any other flag sends the bean unchanged.
	 */
	JSONObject updateUser(int flag){
		UserBean bean =new UserBean();
		if (flag==CommonConfigs.NIKE_NAME_FLAG||flag==CommonConfigs.PIG_FARMER_FLAG) {
			bean.setNikeName(getUpdateContentStr());
		}else if (flag==CommonConfigs.PHONE_FLAG) {
			bean.setUserName(getUpdateContentStr());
		}
		return user.updateUserInfo(bean);
	}
	
	@Override
	public void onClick(View v) {
		// The delete icon only clears the box; nothing is saved until the save button is pressed.
		switch(v.getId()){
		case R.id.backIV:
			finish();
			break;			
		case R.id.tv_save:
			save();
			break;	
		case R.id.iv_delete:
			updateContent.setText("");
			break;
		}
	}
}
