/*
 * Shows a titled list of detail entries for one HealthcareBean received in the intent, fetched as
 * soon as the screen is created. search calls IImmune.searchDetail on a worker thread, passing the
 * bean's getDbilldate, getPk_pigpen and getPk_vtype values. The reply returns through handler to
 * the main thread, where handlerSearch turns each entry's "indno" into an AccountAnalysisBean and
 * hands the list to the adapter. The destroyed flag and onDestroy keep late replies from reaching
 * a finished screen.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ImmuneDetailAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.HealthcareBean;
import com.zenronia.byz.model.IImmune;
import com.zenronia.byz.model.Immune;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保健明细
 */
public class HealthcareDetailActivity extends Activity implements View.OnClickListener{

	ImageView backIV;
	TextView titleTV;
	IImmune immune;
	private ListView listView;
	private ImmuneDetailAdapter adapter;
	List<AccountAnalysisBean> items;
    ProgressDialog progressDialog;
    /**
     * Set in onDestroy; handleMessage checks it first, so a reply arriving after the screen is
     * gone is ignored.
     */
    private boolean destroyed = false;
	
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Read from the intent under "immuneBean" before search runs; the worker thread reads its
	 * three values.
	 */
	HealthcareBean immuneBean = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.immune_detail);
		initView();
	}

	public void initView() {
		findViewById(R.id.backIV).setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.titleTV);
		listView = (MyListView) findViewById(R.id.listview);
		adapter = new ImmuneDetailAdapter(this);
		listView.setAdapter(adapter);
		
		// Both extras are read before the search call at the end of this method, because the
		// worker thread dereferences immuneBean.
		String title = getIntent().getStringExtra("title");
		immuneBean = (HealthcareBean) getIntent().getSerializableExtra("immuneBean");
		immune = new Immune();
		
		titleTV.setText(title);
		search();
		
	}
	
	public void search() {
		// Only the network is checked. With no connection, nothing is fetched and the list stays
		// empty.
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = immune.searchDetail(immuneBean.getDbilldate(), immuneBean.getPk_pigpen(), immuneBean.getPk_vtype());
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * 判断网络是否通畅
	 * 
	 * @return
	 */
	public boolean isOnLine() {
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(HealthcareDetailActivity.this)) {
			isOnLine = false;
			ToastUtil.showToast(HealthcareDetailActivity.this, "网络未连接,请检查网络配置!");
		}
		return isOnLine;
	}
	
	boolean check(){
		boolean isOk = false;
		if (isOnLine()) {
			isOk = true;
		}
		return isOk;
	}
	
	/**
	 * Expects status "1" and a "result" array string whose element 0 holds rspCode and rspDesc and
	 * whose element 1 holds "list". For example, a list of two objects yields two beans passed to
	 * adapter.addDatas with true. A missing element 1 or "list" throws JSONException and posts
	 * MSG_SEARCH_FAIL.
	 */
	void handlerSearch(JSONObject result){
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {// 解析返回的错误描述
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");// 0000为成功,其他为失败
						String rspDesc = jsonObject.optString("rspDesc");// 错误描述
						if (success.equals("0000")) {// 成功
							JSONArray array = jsonArray.getJSONObject(1).getJSONArray("list");
							if (array != null) {
								items = new ArrayList<AccountAnalysisBean>();
								for (int i = 0; i < array.length(); i++) {
									AccountAnalysisBean bean = new AccountAnalysisBean();
									// Only the "indno" key of each entry is kept; a missing key
									// becomes an empty value through optString.
									bean.setValueString(array.getJSONObject(i).optString("indno"));
									
									items.add(bean);
								}
								adapter.addDatas(items, true);
							}
							if (this != null) {
								ToastUtil.showToast(this,rspDesc, Toast.LENGTH_LONG);
							}
						} else {// 失败
							if (this != null) {
								ToastUtil.showToast(this,rspDesc);
							}
						}
					} else {// 服务器处理失败
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {// 接口调用失败
				String errorDesc = result.optString("result");
				if (this != null) {
					ToastUtil.showToast(this,errorDesc);
				}
			}
		} else {// 解析出错
			// A null reply becomes MSG_SEARCH_FAIL, so handleMessage shows the failure toast and
			// dismisses the dialog.
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	
    void showSearchLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(HealthcareDetailActivity.this,
                "正在查询数据,请稍候...");
    }
    
    void hideSearchLoadingDialog() {
    	if (progressDialog != null && progressDialog.isShowing()) {
    		progressDialog.dismiss();
    	}
    }
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Returning early also skips hideSearchLoadingDialog, which onDestroy has already
			// called.
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				// 处理查询返回的数据
				JSONObject result = (JSONObject) msg.obj;
				handlerSearch(result);
				break;
			case MSG_SEARCH_FAIL:
				// 查询失败
				if (this != null) {
					ToastUtil.showToast(HealthcareDetailActivity.this, "查询失败!");
				}
				break;
			default:
				break;
			}
			hideSearchLoadingDialog();
		}
	};
	
	@Override
	protected void onDestroy() {
		destroyed = true;
		// Clearing queued messages and dismissing the dialog before super.onDestroy stops pending
		// replies reaching handlerSearch. A worker thread still running can post later, and the
		// destroyed check drops that message.
		handler.removeCallbacksAndMessages(null);
		hideSearchLoadingDialog();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;

		default:
			break;
		}
	}

}
