/*
 * Screen for saving a pig pen entry: the user enters a name and a count, and a background thread
 * sends them through IPigPen.add together with the farm key from MyApplication. The reply comes
 * back to the main thread through a Handler, which parses it, shows the outcome and closes the
 * loading dialog. The launching intent's integer extra type selects the exit path: when it is 1,
 * success opens MainActivity and leaving by back clears the saved auto-login flag; otherwise
 * success returns RESULT_OK to the caller.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.IPigPen;
import com.zenronia.byz.model.PigPen;
import com.zenronia.byz.model.PigpenTypeBean;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPigpenInfo extends Activity implements View.OnClickListener{
	TextView addview;
	private EditText rlName;
	private EditText rlCount;
	private ImageView backIV;
	ProgressDialog progressDialog;
	
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	int mtype;
	
	IPigPen pigPen;
	
	/**
	 * Created on the main thread, so its messages run there and may touch views; every message
	 * ends by hiding the loading dialog.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject)msg.obj);
				break;
			// Sent by handlerSearch itself when the reply is missing or cannot be parsed, so a
			// failed save passes through this handler twice.
			case MSG_SEARCH_FAIL:
				if(AddPigpenInfo.this != null){
					ToastUtil.showToast(AddPigpenInfo.this,"保存舍栏信息失败!");
				}
				break;
			}
			hideSearchLoadingDialog();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_pigpen);
		Intent intent=getIntent();
		Bundle type=intent.getExtras();
		if(type!=null){
			mtype=type.getInt("type");
		}
		initView();
	}
	
	void initView(){
		addview=(TextView)findViewById(R.id.addIV);
		addview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				add();
			}
		});
		rlName = (EditText) findViewById(R.id.et_name);
		rlCount = (EditText) findViewById(R.id.et_count);
		backIV =(ImageView) findViewById(R.id.ib_back);
		rlName.setOnClickListener(this);
		rlCount.setOnClickListener(this);
		backIV.setOnClickListener(this);
		pigPen = new PigPen();
	 }
	
	 public boolean isDataTrue() {
		 boolean correct = false;
		 if(rlName.getText().toString().trim().equals("")){
			 ToastUtil.showToast(this, "请输入舍栏名称");
		 }else if(rlCount.getText().toString().trim().equals("")){
			 ToastUtil.showToast(this, "请输入舍栏数量");
		 }else{
			 correct = true;
		 }
		 return correct;
	 }
	 
	 public boolean isOnLine(){
		 boolean correct = true;
		 if(!NetworkUtil.checkNetConn(this)){
			 ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			 correct = false;
			 return correct;
		 }
		 return correct;
	 }
	 
	 /**
	  * The network is only checked once both fields are filled, so at most one toast is shown.
	  */
	 boolean check(){
		 boolean correct = false;
		 if(isDataTrue()){
			 correct = isOnLine();
		 }
		 return correct;
	 }
	 
	public void add() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					PigpenTypeBean info = new PigpenTypeBean();
					MyApplication myApplication = (MyApplication) getApplication();
					info.pigpenTypeName = rlName.getText().toString().trim();
					info.count = rlCount.getText().toString().trim();
					info.pk_pigfarm = myApplication.getPk_pigfarm();
					// Runs off the main thread; the result, even a null one, is always posted as
					// MSG_SEARCH_SUCCESS and sorted out by handlerSearch.
					JSONObject result = pigPen.add(info);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	 }
	 
	 /**
	  * A reply with status 1 carries a JSON array as a string in result, and only its first
	  * element is read; for example, rspCode 0000 counts as success and its rspDesc is shown as a
	  * long toast. An empty array makes getJSONObject(0) throw and ends in the failure message,
	  * and any other status shows the result text as the error.
	  */
	 void handlerSearch(JSONObject result){
			if(result!=null)
			{
				if(result.optString("status").equals("1"))
				{
					try {
						JSONArray jsonArray = new JSONArray(result.optString("result"));
						if(jsonArray!=null){
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if(success.equals("0000")){
								ToastUtil.showToast(this,rspDesc,Toast.LENGTH_LONG);
								if(mtype==1){
									Intent intent=new Intent(AddPigpenInfo.this,MainActivity.class);
									startActivity(intent);
									finish();
								}else{
									setResult(RESULT_OK);
									finish();
								}
							}else {
								ToastUtil.showToast(this,rspDesc);
							}
						}else {
							handler.sendEmptyMessage(MSG_SEARCH_FAIL);
						} 
		            	   
		             } catch (JSONException e) {
		                 e.printStackTrace();
		                 handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		             }
				}else{
					String errorDesc = result.optString("result");
					if(this != null){
						ToastUtil.showToast(this,errorDesc);
					}
				}
				
			}else{
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
			
		}
	 
	 void showSearchLoadingDialog(){
			progressDialog = DialogUtil.dialogProgress(this, "正在保存数据,请稍候...");	
		}

		void hideSearchLoadingDialog(){
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_back:
			if(mtype==1){
				SharedPreferencesUtil loginSP = new SharedPreferencesUtil(this, "user_login_info");
				loginSP.putBoolean("is_auto_login", false);
				loginSP.commit();
			}
			finish();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(mtype==1){
				SharedPreferencesUtil loginSP = new SharedPreferencesUtil(this, "user_login_info");
				loginSP.putBoolean("is_auto_login", false);
				loginSP.commit();
			}
			finish();
		}
		// The back key still reaches the superclass after finish is called, so the default
		// handling also runs.
		return super.onKeyDown(keyCode, event);
	}


}
