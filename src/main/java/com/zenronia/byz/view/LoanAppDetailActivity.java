/*
 * Shows the details of one loan application, whose id arrives as the "id" intent extra. onCreate
 * stores the id and builds the title bar and a disabled list backed by an AccountAnalysisAdapter.
 * search then checks the network, shows a progress dialog and fetches the detail on a worker
 * thread. The worker posts the raw JSON to a main-thread Handler, which either fills the list with
 * name/value rows through handlerSearch or shows a failure toast, and then dismisses the dialog.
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
import com.zenronia.byz.adapter.AccountAnalysisAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.ILoanApp;
import com.zenronia.byz.model.LoanApp;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款查询  详情
 *
 */
public class LoanAppDetailActivity extends Activity implements View.OnClickListener{

	ImageView  leftmeunIV,backIV;
	TextView titleTV;
	ProgressDialog progressDialog;

	private ListView listView;
	AccountAnalysisAdapter adapter;
	ILoanApp loanApp;

	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	String id;//贷款查询列表的id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_show);
		// getStringExtra returns null when the extra is absent, and that null is then passed
		// unchanged to serachDetail.
		id = getIntent().getStringExtra("id");//获得贷款申请的id
		initView();
	}

	/**
	 * 查询详情
	 */
	public void  search(){
		//进行网络请求 
		if (check()) {
			// The dialog is shown only after the network check passes, so when offline the user
			// gets just the toast and there is no dialog to dismiss.
			showSearchLoadingDialog();
			
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the main thread; whatever comes back, null included, is posted as a
					// success message, and the real outcome is decided later in handlerSearch.
					JSONObject result = loanApp.serachDetail(id);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * 初始化参数
	 */
	public void initView() {
		initTitleView(getResources().getString(R.string.title_dksq_detail));
		loanApp = new LoanApp();
		//设置数据
		listView = (MyListView) findViewById(R.id.listview);
		adapter = new AccountAnalysisAdapter(this ,R.layout.jscl_list_item);
		listView.setAdapter(adapter);
		// Disabling the list makes the rows display only.
		listView.setEnabled(false);
		// search runs last, after loanApp and adapter exist, because the reply path writes into
		// the adapter.
		search();
	}
	
	/**
	 * 标题初始化
	 * @param title 标题名
	 */
	public void initTitleView(String title) {
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.leftmeunIV).setVisibility(View.GONE);
	
		titleTV = (TextView) findViewById(R.id.titleTV);
		titleTV.setText(title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			finish();
			break;
		}
	}
	

	public boolean isOnLine() {
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			isOnLine = false;
		}
		return isOnLine;
	}
	
	
	/**
	 * 检查网络连接
	 */
	boolean check() {
		return isOnLine();
	}

	/**
	 * Created as a field on the main thread, so it uses the main looper and handleMessage runs on
	 * the UI thread, where the adapter and toasts may be touched.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				JSONObject result = (JSONObject) msg.obj;
				handlerSearch(result);
				break;
			case MSG_SEARCH_FAIL:
				if (LoanAppDetailActivity.this != null) {
					ToastUtil.showToast(LoanAppDetailActivity.this, "查询失败!");
				}
				break;
			}
			// The dialog is dismissed after every message, so the success and failure paths both
			// close it; a failure posted from handlerSearch arrives as a second message and finds
			// the dialog already gone.
			hideSearchLoadingDialog();
		};
	};

	
	/**
	 * 处理查询结果
	 * @param result
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			// A usable reply has status "1" and a "result" string holding a JSON array: element 0
			// carries rspCode and rspDesc, and element 1 carries LoansList. For example,
			// [{"rspCode":"0000","rspDesc":"ok"},{"LoansList":[{"cname":"Rate","details":" 5%
			// "}]}] yields one row named Rate with the trimmed value 5%.
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// A missing element 1 or a missing LoansList key throws JSONException,
							// which lands in the catch and posts the failure message.
							JSONObject lists = jsonArray.getJSONObject(1);
							JSONArray array = lists.getJSONArray("LoansList");
							if (array != null) {
								List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();
								for (int i = 0; i < array.length(); i++) {
									AccountAnalysisBean bean = new AccountAnalysisBean();
									JSONObject json = array.getJSONObject(i);
									bean.setNameString(json.optString("cname").trim());
									bean.setValueString(json.optString("details").trim());
										items.add(bean);
								}
								adapter.addDatas(items, true);
							}
							if (this != null) {
								// rspDesc is shown on success too, as a long toast.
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
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// For any status other than "1", the "result" field is treated as error text and
				// shown as it is.
				String errorDesc = result.optString("result");
				if (this != null) {
					ToastUtil.showToast(LoanAppDetailActivity.this, errorDesc);
				}
			}
		} else {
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
	public void onResume() {
		super.onResume();
	}
	
	

}
