/*
 * Lists loan products fetched from a remote service and lets the user open a product's details or
 * apply for it. initView creates the loanApp model and the adapter and registers this fragment as
 * both adapter delegates; onDestroy clears them again. onActivityCreated starts search, which
 * checks connectivity, shows a progress dialog, calls loanApp.serach on a background thread and
 * posts the result to handler. handler parses the result through handlerSearch and then hides the
 * dialog.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LoanAppAdapter;
import com.zenronia.byz.bean.LoanAppBean;
import com.zenronia.byz.model.ILoanApp;
import com.zenronia.byz.model.LoanApp;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.AddLoanApply;
import com.zenronia.byz.view.LoanAppDetailActivity;
import com.zenronia.byz.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanApplyFragment extends MyAppBaseFragment implements
		LoanAppAdapter.MyApplyDelegate, LoanAppAdapter.MyOpenDetialDelegate {
		
	/**
	 * Assigned in initView; onCreateView runs before onActivityCreated, so the model exists before
	 * the first search.
	 */
	ILoanApp loanApp;	
	
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	ProgressDialog progressDialog;
	
	LoanAppAdapter adapter;

	private MyListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.loanapply_show, null);
		initView(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		search();
	}
	
	
	// 开始查询数据
	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 获得data
					JSONObject result = loanApp.serach();
					// Tagged as success even when the result is null; handlerSearch decides
					// whether to post MSG_SEARCH_FAIL.
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	public void initView(View view) {
		loanApp = new LoanApp();
		listView = (MyListView) view.findViewById(R.id.listview);
		adapter = new LoanAppAdapter(getActivity());
		listView.setAdapter(adapter);
		
		//本页面不可滑动
		listView.setEnabled(false);
		// The adapter calls back into apply and openDetail through these delegates when its rows
		// are used.
		adapter.setApplyDelegate(this);
		adapter.setOpenDelegate(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing both delegates stops the adapter from calling back into a destroyed fragment.
		adapter.setApplyDelegate(null);	
		adapter.setOpenDelegate(null);
	}
	
	public boolean isOnLine() {
		boolean bnet = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			bnet = false;
		}
		return bnet;
	}

	boolean check() {
		if (!isOnLine()) {
			return false;
		}
		return true;
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, because it is created
	 * without a Looper argument.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			default:
				break;
			}

			hideSearchLoadingDialog();
		};
	};

	/**
	 * Same envelope as the account search: element 0 of the "result" array holds rspCode and
	 * rspDesc, and element 1 holds "LoanList". For example,
	 * {"title":"T","pk_loan_app":"7","introduce":"x"} becomes one bean whose key "7" is later
	 * handed to openDetail or apply.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray= new JSONArray(result.optString("result"));
					if(jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String rspCode = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if(rspCode.equals("0000")) {
							//请求成功
							JSONArray loanArray = jsonArray.getJSONObject(1).getJSONArray("LoanList");
							if(loanArray != null){
								List<LoanAppBean> bloanAppBeans=new ArrayList<LoanAppBean>();
								for (int i = 0; i < loanArray.length(); i++) {
									LoanAppBean bean = new LoanAppBean();
									JSONObject jsonObjecta=loanArray.getJSONObject(i);
									bean.setTitle(jsonObjecta.optString("title"));
									bean.setPk_loan_app(jsonObjecta.optString("pk_loan_app"));
									bean.setIntroduce(jsonObjecta.optString("introduce"));
									bloanAppBeans.add(bean);
								}
								adapter.addDatas(bloanAppBeans, true);
							}
						}
						else{
							//查询失败
							ToastUtil.showToast(getActivity(),rspDesc);
						}
					}
					else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// Any status other than "1" shows the "result" text as the error message.
				String errorDesc = result.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	// 查询加载的对话框
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}
	
	void hideSearchLoadingDialog() {
		// Skipped once the fragment is detached, when the dialog's window may already be gone.
		if (getActivity() != null && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void openDetail(String pk_loan_app) {
		Bundle bundle = new Bundle();
		// The detail screen receives the loan key under the extra "id".
		bundle.putString("id", pk_loan_app);
		ActivityJumpUtil.jumpToTargetUI(this.getActivity(),
				LoanAppDetailActivity.class, bundle);
	}
	
	@Override
	public void apply(String pk_loan_app, String title) {
		// Only the admin role may apply; the form gets the loan key as "id" and the title as
		// "name", and is started with request code 1.
		if (CommonConfigs.ROLE == CommonConfigs.ADMIN_ROLE) {
			Intent intent = new Intent(getActivity(), AddLoanApply.class);
			intent.putExtra("id", pk_loan_app);
			intent.putExtra("name", title);
			startActivityForResult(intent, 1);
		} else {
			ToastUtil.showToast(getActivity(), "你没有贷款权限");
		}
	}
}
