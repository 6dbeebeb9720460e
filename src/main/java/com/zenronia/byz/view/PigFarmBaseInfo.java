/*
 * Shows the farm's name, manager, phone and introduction, and lets two of them be edited. During
 * view setup it checks the network and, if online, fetches the record for the configured farm key
 * on a worker thread. The reply is posted to the main-thread handler, and handlerSearch fills the
 * four text views from it. Tapping the name or introduction row opens PigBaseInfoUpdate with the
 * current text, using the field flag as the request code. onActivityResult uses that code to write
 * the returned "updateContent" into the matching view without fetching again.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.model.IPigFarm;
import com.zenronia.byz.model.PigFarm;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猪场基本信息
 */
public class PigFarmBaseInfo extends Activity implements View.OnClickListener {

	/**
	 * Only the farm-name and introduction rows get click listeners; the manager and phone rows are
	 * for display.
	 */
	private RelativeLayout rlPigFarm, rlFarmer, rlPhone, rlIntroduce;

	private ImageView backIV;
	
	ProgressDialog progressDialog;
	
	private TextView tvPigFarm,tvFarmer,tvPhone,tvIntroduce;
	
	IPigFarm pigFarm;

	/**
	 * The worker only ever posts the search success code. handlerSearch queues the fail code when
	 * the reply is null.
	 */
	final int MSG_SEARCH_SUCCESS=1;
	
	final int MSG_SEARCH_FAIL=2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pig_info);
		initView();
	}

	void initView() {
		rlPigFarm = (RelativeLayout) findViewById(R.id.rl_pig_farm);
		rlFarmer = (RelativeLayout) findViewById(R.id.rl_farmer);
		rlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
		rlIntroduce = (RelativeLayout) findViewById(R.id.rl_introduce);
		backIV = (ImageView) findViewById(R.id.backIV);
		
		tvPigFarm=(TextView)findViewById(R.id.pigfarm);
		tvFarmer=(TextView)findViewById(R.id.tv_farmer);
		tvPhone=(TextView)findViewById(R.id.phone);
		tvIntroduce=(TextView)findViewById(R.id.introduce);
		
		rlPigFarm.setOnClickListener(this);
		rlIntroduce.setOnClickListener(this);
		backIV.setOnClickListener(this);
		
		pigFarm=new PigFarm();
		// The fetch starts at the end of view setup, so the text views it fills already exist when
		// the reply arrives.
		search();
	}
	
    public boolean isOnLine() {
        boolean b = true;
        if (!NetworkUtil.checkNetConn(this)) {
            ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
            b = false;
        }
        return b;
    }
	
	boolean check() {
		return isOnLine();
	}
	
	/**
	 * When offline, only the toast from isOnLine appears: no dialog is shown and the fields keep
	 * their layout text.
	 */
	public void search(){
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject json = pigFarm.search(CommonConfigs.PK_PIG_FARM);
					Message msg = handler.obtainMessage();
					msg.obj = json;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * The dialog is dismissed after every message. The success case also covers error replies,
	 * since handlerSearch decides the outcome.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				JSONObject json=(JSONObject)msg.obj;
				handlerSearch(json);
				break;
			case MSG_SEARCH_FAIL:
				if(PigFarmBaseInfo.this != null)
				ToastUtil.showToast(PigFarmBaseInfo.this, "查询猪场基本信息失败!");
				break;
			}
			hideSearchLoadingDialog();
		};
	};
		
	/**
	 * Reply layout: status "1", then a "result" string holding a JSON array. Element 0 has rspCode
	 * and rspDesc; on "0000", element 1 has the pigfarm, pigfarmer, phone and introduction fields.
	 * A missing field shows as empty text because optString returns "" for it. A parse error is
	 * only printed, with no toast, and a null reply queues the fail message.
	 */
	void handlerSearch(JSONObject result){				
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject json = jsonArray.getJSONObject(1);
							tvPigFarm.setText(json.optString("pigfarm"));
							tvFarmer.setText(json.optString("pigfarmer"));
							tvPhone.setText(json.optString("phone"));
							tvIntroduce.setText(json.optString("introduce"));
							if(PigFarmBaseInfo.this != null)
							ToastUtil.showToast(this, rspDesc,Toast.LENGTH_LONG);					
						}else{
							if(PigFarmBaseInfo.this != null)
								ToastUtil.showToast(this, rspDesc);	
						}
					}else{
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				String errorDesc = result.optString("result");
				if(PigFarmBaseInfo.this != null)
					ToastUtil.showToast(this, errorDesc);
			}				
		}else{
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;
		case R.id.rl_pig_farm:
			jumpToUpdateUI(CommonConfigs.PIG_FARM_FLAG);
			break;
		case R.id.rl_introduce:
			jumpToUpdateUI(CommonConfigs.INTRODUCE_FLAG);
			break;
		}
	}

	void jumpToUpdateUI(int flag) {
		Intent intent = new Intent(PigFarmBaseInfo.this,PigBaseInfoUpdate.class);
		switch (flag) {
		case CommonConfigs.PIG_FARM_FLAG:
			intent.putExtra("pigfarm", tvPigFarm.getText().toString());
			break;
		case CommonConfigs.INTRODUCE_FLAG:
			intent.putExtra("introduce", tvIntroduce.getText().toString());
			break;
		}
		intent.putExtra("flag", flag);
		// The flag also serves as the request code, which onActivityResult switches on to find the
		// view to update.
		startActivityForResult(intent, flag);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Leaving the edit screen with its back icon gives no OK result, so the views keep their
		// old text.
		if (resultCode==Activity.RESULT_OK) {
			switch (requestCode) {
			case CommonConfigs.PIG_FARM_FLAG:
				tvPigFarm.setText(data.getStringExtra("updateContent"));
				break;
			case CommonConfigs.INTRODUCE_FLAG:
				tvIntroduce.setText(data.getStringExtra("updateContent"));
				break;
			}
		}
	}
}
