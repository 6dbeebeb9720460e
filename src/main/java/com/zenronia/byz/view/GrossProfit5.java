/*
 * Shows the five figures of the GrossProfitResultBean built by GrossProfit4 and lets the user save
 * them together with the GrossProfitCountBean. save sends both beans to IGrossProfit.save on a
 * worker thread. The reply returns through handler to the main thread, where handlerSave parses
 * it. On a successful save, and also on the back button, popAllActivityExceptOne is called with
 * this class and this screen finishes.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.GrossProfitCountBean;
import com.zenronia.byz.bean.GrossProfitResultBean;
import com.zenronia.byz.model.GrossProfitImpl;
import com.zenronia.byz.model.IGrossProfit;
import com.zenronia.byz.util.ActivityStackManager;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 毛利润第五页
 */
public class GrossProfit5 extends Activity implements View.OnClickListener{

	/**
	 * Both beans come from GrossProfit4's bundle in initView and are sent unchanged to save.
	 */
	GrossProfitResultBean resultBean;
	GrossProfitCountBean bean;
	IGrossProfit grossProfit;
	
    ProgressDialog progressDialog;
	/**
	 * MSG_SAVE_SUCCESS marks any finished save call, including a null reply; MSG_SAVE_FAIL is
	 * posted only from handlerSave.
	 */
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
    
    ActivityStackManager activityStackManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gross_profit5);
		initView();
	}

	/**
	 * 初始化view
	 */
	void initView() {
		// This screen does not push itself onto the stack manager; it only uses the manager to
		// clear other screens.
		activityStackManager = ActivityStackManager.getScreenManager();
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		
		
		TextView lr = (TextView) findViewById(R.id.lr);
		TextView sr = (TextView) findViewById(R.id.sr);
		TextView fy = (TextView) findViewById(R.id.fy);
		TextView qccl = (TextView) findViewById(R.id.qccl);
		TextView qmcl = (TextView) findViewById(R.id.qmcl);
		
		
		bean = (GrossProfitCountBean) getIntent().getSerializableExtra("bean");
		resultBean = (GrossProfitResultBean) getIntent().getSerializableExtra("resultBean");
		grossProfit = new GrossProfitImpl();
		// The strings are shown exactly as GrossProfit4 copied them from profitList; no parsing or
		// formatting happens here.
		lr.setText(resultBean.getProfit());
		sr.setText(resultBean.getIncomes());
		fy.setText(resultBean.getCost());
		qccl.setText(resultBean.getStartOfTermPen());
		qmcl.setText(resultBean.getEndOfTermPen());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			// Back clears the other tracked screens rather than returning to GrossProfit4, the
			// same cleanup a successful save does.
			this.activityStackManager.popAllActivityExceptOne(GrossProfit5.class);
			finish();
			break;
		case R.id.save:
			save();
			break;
		default:
			break;
		}
	}

	void finishAllActivity(){
		
	}
	
	/**
	 * 判断网络是否通畅
	 * 
	 * @return
	 */
	public boolean isOnLine() {
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(GrossProfit5.this)) {
			isOnLine = false;
			ToastUtil.showToast(GrossProfit5.this, "网络未连接,请检查网络配置!");
		}
		return isOnLine;
	}
	
    void showSaveLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(GrossProfit5.this,
                "正在保存数据,请稍候...");
    }
    
    void hideSaveLoadingDialog() {
    	// The checks let this run after each message, including a MSG_SAVE_FAIL that follows a
    	// MSG_SAVE_SUCCESS.
    	if (progressDialog != null && progressDialog.isShowing()) {
    		progressDialog.dismiss();
    		
    	}
    }
	
	/**
	 * 用于保存
	 */
	void save(){
		// Only the network is checked before saving; the beans are not validated on this screen.
		if (isOnLine()) {
			showSaveLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = grossProfit.save(bean,resultBean);
					Message msg = handler.obtainMessage();
					msg.obj =result;
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * Uses the same reply shape as GrossProfit4: status "1", then a JSON array whose element 0
	 * holds rspCode and rspDesc. Only "0000" counts as success, and no element 1 is read.
	 */
	void handlerSave(JSONObject result){
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {// 解析返回的错误描述
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");// 0000为成功,其他为失败
						String rspDesc = jsonObject.optString("rspDesc");// 错误描述
						if (success.equals("0000")) {// 成功
							// On success, the other screens are cleared and this one finishes
							// before the toast with rspDesc is shown.
							this.activityStackManager.popAllActivityExceptOne(GrossProfit5.class);
							finish();
							ToastUtil.showToast(this,rspDesc, Toast.LENGTH_LONG); 
						} else {// 失败
							ToastUtil.showToast(this,rspDesc);
						}
					} else {// 服务器处理失败
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SAVE_FAIL);
				}
			} else {// 接口调用失败
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this,errorDesc);
			}
		} else {// 解析出错
			// A null reply becomes MSG_SAVE_FAIL, so handleMessage shows the save-failed toast and
			// dismisses the dialog again.
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}
	
	/**
	 * Created with the activity on the main looper; hideSaveLoadingDialog runs after every
	 * message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SAVE_SUCCESS:
				// 处理保存返回的数据
				JSONObject result = (JSONObject) msg.obj;
				handlerSave(result);
				break;

			case MSG_SAVE_FAIL:
				// 保存失败
				ToastUtil.showToast(GrossProfit5.this,"保存失败!");
				break;
			default:
				break;
			}
			hideSaveLoadingDialog();
		}
	};
	
}
