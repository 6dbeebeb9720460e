/*
 * Shows a read-only list of name/value rows for the farm in CommonConfigs.PK_PIG_FARM.
 * onActivityCreated calls search(), which checks connectivity, shows a progress dialog and calls
 * fml.search on a worker thread against a fixed endpoint. The result, even a null one, is posted
 * to handler as MSG_SEARCH_SUCCESS. handlerSearch then runs on the handler's thread and fills the
 * adapter from the "list" array. On null input it posts MSG_SEARCH_FAIL back, which shows a
 * failure toast.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.AccountAnalysisAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猪分娩率
 * 
 *
 */
public class FarrowRateFragment extends MyAppBaseFragment {
	
	AccountAnalysisAdapter adapter;
	private ListView listView;
	ProgressDialog progressDialog;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	
	IAccountAnalysis fml;

	int flag = 1;

	public FarrowRateFragment() {
		// Created in the constructor so the model exists before search() can run.
		fml = new AccountAnalysis();
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject)msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			}

			// Runs for both message types. A MSG_SEARCH_FAIL posted by handlerSearch arrives after
			// the dialog is already dismissed, so this second call finds nothing showing.
			hideSearchLoadingDialog();
		};
	};



	public static FarrowRateFragment newInstance() {
		FarrowRateFragment frgment = new FarrowRateFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pig_state_show, null);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Triggered here rather than in onCreateView's caller, after initView has created the
		// adapter that handlerSearch fills.
		search();
	}

	public void search() {
		// Offline: isOnLine has already shown a toast, and no dialog is shown and no request is
		// made.
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {

					JSONObject jsonObject = fml.search(CommonConfigs.PK_PIG_FARM, "", "","http://www.farm-erp.example/erp/SelectFML");
					Message msg = handler.obtainMessage();
					msg.obj = jsonObject;
					// Always tagged as success; a null result is told apart in handlerSearch.
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);

				}
			}).start();
		}
	}

	public void initView(View view) {
		super.initTitleView(view, getString(R.string.title_fml));
		listView = (MyListView) view.findViewById(R.id.listview);
		adapter = new AccountAnalysisAdapter(getActivity(), R.layout.scmx_list_item);
		listView.setAdapter(adapter);
		// Disables the list, so rows cannot take item clicks.
		listView.setEnabled(false);
	}


	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			flag = false;
		}
		return flag;
	}

	boolean check() {
		return isOnLine();
	}


	/**
	 * Expects status "1" and a result string holding a JSON array. Element 0 carries rspCode and
	 * rspDesc; when rspCode is "0000", element 1 holds "list", whose entries map zzlx to the name
	 * and tire to the value. On success, rspDesc is also shown as a long toast. A JSONException is
	 * printed and nothing else is shown.
	 */
	void handlerSearch(JSONObject jsonObject) {
		if (jsonObject != null) {
			String success = jsonObject.optString("status");
			// 调用WebService失败或者Android服务器端未成功
			if (success.equals("1")) {
				try {
					
					JSONArray jsonArray = new JSONArray(jsonObject.optString("result"));
					// Webservice返回结果
					if (jsonArray != null) {
						// 该接口中WebService有两种返回:
						// 一是成功情况--第一个Item[]中的rspCode为0000,第二个Item[]有具体的返回结果;
						// 二是失败情况--第一个Item[]中的rspCode不为0000
						JSONObject jsonObjectTemp = jsonArray.getJSONObject(0);
						String success1 = jsonObjectTemp.optString("rspCode");
						String rspDesc = jsonObjectTemp.optString("rspDesc");
						
						if (success1.equals("0000")) {
							JSONObject jsonObject1 = jsonArray.getJSONObject(1);
							JSONArray array = jsonObject1.getJSONArray("list");
							if (array != null) {
								// A new list is built on each call and handed to the adapter with
								// the same true flag every time.
								List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();
								for(int i = 0; i < array.length(); i++) {
										AccountAnalysisBean accountAnalysisBean = new AccountAnalysisBean();
										JSONObject jobj = array.getJSONObject(i);
										accountAnalysisBean.setNameString(jobj.optString("zzlx"));
										accountAnalysisBean.setValueString(jobj.optString("tire"));
										items.add(accountAnalysisBean);
								}
								adapter.addDatas(items, true);
							}
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}
						
						} else {
							
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				
			
				// When status is not "1", the result text is shown as the toast, even if it is
				// empty.
				String errorDesc = jsonObject.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}



	void gotoShowUI() {
		flag = 1;
		
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在查询数据,请稍候...");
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
