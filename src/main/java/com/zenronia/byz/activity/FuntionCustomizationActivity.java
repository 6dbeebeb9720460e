/*
 * Lets the user pick which of four function codes are enabled for the current user, then stores
 * that choice on the server. On creation it runs a query on a worker thread and posts the reply to
 * a main-thread Handler. handlerSearch parses the reply, and each code it finds ticks the matching
 * checkbox. Tapping a row toggles its checkbox, and Save joins the ticked codes into a
 * comma-separated list that it sends through the same thread-and-handler path. Both requests share
 * one ProgressDialog field, which the handler dismisses after each message.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.FuntionCustomization;
import com.zenronia.byz.model.IFuntionCustomization;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuntionCustomizationActivity extends Activity implements View.OnClickListener{

	/**
	 * Each row is a tap target that toggles the checkbox with the same number (see onClick).
	 */
	private RelativeLayout relativeLayout1;
	private RelativeLayout relativeLayout2;
	private RelativeLayout relativeLayout3;
	private RelativeLayout relativeLayout4;

	/**
	 * Checkbox n maps to code BYZ010n, both when filled from a query and when serialized for
	 * saving.
	 */
	private CheckBox checkbox1;
	private CheckBox checkbox2;
	private CheckBox checkbox3;
	private CheckBox checkbox4;
	
	private static final int DEFAULT_DATA = 0;

	private static final int SUBCOLUMNS_DATA = 1;

	private static final int STACKED_DATA = 2;
	
	private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;

	private static final int NEGATIVE_STACKED_DATA = 4;
	
	Button save;
	
	IFuntionCustomization funtionCustomization;
	
	ProgressDialog progressDialog ;

	/**
	 * The worker threads post only SEARCH_SUCCESS or SAVE_SUCCESS, even for a null result;
	 * handlerSearch decides failure afterwards.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_SAVE_SUCCESS = 3;
	final int MSG_SAVE_FAIL = 4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.function_customization_show);
		initView();
	}

	/**
	 * The query starts only after all views are bound, because its reply writes into the
	 * checkboxes.
	 */
	void initView(){
		save = (Button)findViewById(R.id.save);
		funtionCustomization = new FuntionCustomization();
		relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
		relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
		relativeLayout4 = (RelativeLayout) findViewById(R.id.relativeLayout4);
		checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
		checkbox2 = (CheckBox) findViewById(R.id.checkbox2);
		checkbox3 = (CheckBox) findViewById(R.id.checkbox3);
		checkbox4 = (CheckBox) findViewById(R.id.checkbox4);
		
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.funtion_customization));
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		relativeLayout1.setOnClickListener(this);
		relativeLayout2.setOnClickListener(this);
		relativeLayout3.setOnClickListener(this);
		relativeLayout4.setOnClickListener(this);
		save.setOnClickListener(this);
		homeButton.setVisibility(View.GONE);
		search();
	}
	
	/**
	 * When NetworkUtil reports no connection, this shows a toast and returns false, so search and
	 * save send no request and open no dialog.
	 */
	public boolean isOnLine(){
		if(!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	boolean check() {
		return isOnLine();
	}
	
	/**
	 * Overwrites the shared field, so hideSearchLoadingDialog can dismiss only the most recently
	 * shown dialog.
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(FuntionCustomizationActivity.this,
				"正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			// The service call blocks, so it runs off the main thread; its result is handed to
			// handler for the UI work.
			new Thread(new Runnable() {
				@Override
				public void run() {
					String userid = ((MyApplication) getApplication()).getUserId_2();
					JSONObject result = funtionCustomization
							.search(FuntionCustomizationActivity.this,userid);

					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}

	}

	/**
	 * Built without a Looper argument on the thread that creates the activity, so handleMessage
	 * runs on the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj,1);
				break;
			case MSG_SEARCH_FAIL:
				ToastUtil.showToast(FuntionCustomizationActivity.this, "查询失败!");
				break;
			case MSG_SAVE_SUCCESS:
				handlerSearch((JSONObject) msg.obj,2);
				break;
			}
			// Runs for every message type, so a follow-up SEARCH_FAIL calls it again; dismiss is
			// skipped once the dialog is no longer showing.
			hideSearchLoadingDialog();
		}
	};
	
	/**
	 * Expects status "1" and a "result" string holding a JSON array. Element 0 carries rspCode and
	 * rspDesc, and "0000" means success. For a query, element 1 holds orgList. Any other status
	 * shows the raw result text, and a null result or JSON error posts SEARCH_FAIL.
	 */
	void handlerSearch(JSONObject result,int searchType) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray
								.getJSONObject(0);
						String success = jsonObject.optString("rspCode"); 
						String rspDesc = jsonObject.optString("rspDesc");
						if(success.equals("0000")){
							// Only query replies (type 1) read element 1; a save reply just shows
							// rspDesc.
							if(searchType==1){
								JSONObject orgObject = jsonArray.optJSONObject(1);
								JSONArray orgList = orgObject == null ? null : orgObject.optJSONArray("orgList");
								if(orgList != null && orgList.length()>0){
									setcheckbox(orgList);
								}
							}
							ToastUtil.showToast(this, rspDesc);
						}else{
							ToastUtil.showToast(this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	
	/**
	 * Only ever ticks boxes, never clears them, so a box whose code is absent keeps its current
	 * state. Codes are trimmed before comparing.
	 */
	private void setcheckbox(JSONArray orgList) {
		for (int i = 0; i < orgList.length(); i++) {
			JSONObject jsonObject = orgList.optJSONObject(i);
			if (jsonObject.optString("scode").trim().equals("BYZ0101")) {
				checkbox1.setChecked(true);
			}
			if (jsonObject.optString("scode").trim().equals("BYZ0102")) {
				checkbox2.setChecked(true);
			}
			if (jsonObject.optString("scode").trim().equals("BYZ0103")) {
				checkbox3.setChecked(true);
			}
			if (jsonObject.optString("scode").trim().equals("BYZ0104")) {
				checkbox4.setChecked(true);
			}
		}
	}

	public void back(View view) {
		this.finish();
	}
	
	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.ib_back:{
				this.finish();
				break;
			}
			case R.id.ib_home:{
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
				break;
			}
			case R.id.save:{
				save();
				break;
			}
			// A tap anywhere on the row flips its checkbox.
			case R.id.relativeLayout1:{
				if(checkbox1.isChecked()){
					checkbox1.setChecked(false);
				}else{
					checkbox1.setChecked(true);
				}
				break;
			}
			case R.id.relativeLayout2:{
				if(checkbox2.isChecked()){
					checkbox2.setChecked(false);
				}else{
					checkbox2.setChecked(true);
				}
				break;
			}
			case R.id.relativeLayout3:{
				if(checkbox3.isChecked()){
					checkbox3.setChecked(false);
				}else{
					checkbox3.setChecked(true);
				}
				break;
			}
			case R.id.relativeLayout4:{
				if(checkbox4.isChecked()){
					checkbox4.setChecked(false);
				}else{
					checkbox4.setChecked(true);
				}
				break;
			}
		}
	}

	/**
	 * Mirrors search, but the reply is posted as SAVE_SUCCESS, so handlerSearch reports it without
	 * touching the checkboxes.
	 */
	private void save() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					String user_id = ((MyApplication) getApplication()).getUserId_2();
					// Called on the worker thread, so it captures the checkbox state at the moment
					// the thread runs.
					String list = getcheckstate();
					JSONObject result = funtionCustomization
							.save(FuntionCustomizationActivity.this,user_id,list);

					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}

	}
	
	/**
	 * Builds the list in box order, with a comma only between entries. With boxes 1 and 3 ticked:
	 * "BYZ0101", then ",BYZ0103" is appended, giving "BYZ0101,BYZ0103". With none ticked it
	 * returns "".
	 */
	private String getcheckstate(){
		String org = "";
		if(checkbox1.isChecked()){
			org="BYZ0101";
		}
		if(checkbox2.isChecked()){
			if(org.equals("")){
				org="BYZ0102";
			}else{
				org+=",BYZ0102";
			}
		}
		if(checkbox3.isChecked()){
			if(org.equals("")){
				org="BYZ0103";
			}else{
				org+=",BYZ0103";
			}
		}
		if(checkbox4.isChecked()){
			if(org.equals("")){
				org="BYZ0104";
			}else{
				org+=",BYZ0104";
			}
		}
		return org;
	}
}
