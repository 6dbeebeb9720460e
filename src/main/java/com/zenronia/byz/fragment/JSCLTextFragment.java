/*
 * Loads one account-analysis table for the configured farm whenever its activity is created and
 * shows it in a list that does not respond to touch. search() checks the network, opens a progress
 * dialog and queries the model on a worker thread. The reply always returns to the handler as
 * MSG_SEARCH_SUCCESS, and handlerSearch decides from its content whether to fill the adapter or
 * report failure. A failure inside handlerSearch posts MSG_SEARCH_FAIL to the same handler, so the
 * failure toast comes through a second message.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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

public class JSCLTextFragment extends Fragment {

	ProgressDialog progressDialog;
	IAccountAnalysis jscl;

	private ListView listView;
	AccountAnalysisAdapter adapter;

	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	int flag = 1;

	/**
	 * Every message ends by closing the progress dialog, including the fail message that
	 * handlerSearch posts.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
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

	public JSCLTextFragment() {
		// The model is made in the constructor, before any view exists, so search() can use it as
		// soon as onActivityCreated runs.
		jscl = new AccountAnalysis();
	}

	public static JSCLTextFragment newInstance() {
		JSCLTextFragment frgment = new JSCLTextFragment();

		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jscl_show, null);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loads each time the activity is created, with no paging or caching.
		search();
	}

	public void search() {
		if (check()) {
			// When check() fails, no dialog opens and nothing loads; isOnLine has already shown
			// the offline toast.
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Queries the farm with empty start and end dates.
					JSONObject result = jscl.search(
							CommonConfigs.PK_PIG_FARM, "", "",
							"http://farm-erp.example/BYZ_PC/SelectJscl");
					// The result is sent as success even when null; handlerSearch sorts out null
					// and error replies.
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	public void initView(View view) {
		listView = (MyListView) view.findViewById(R.id.listview);
		adapter = new AccountAnalysisAdapter(getActivity(),R.layout.scmx_list_item);
		listView.setAdapter(adapter);
		// Disabling the list stops its rows from responding to touch, so it only displays.
		listView.setEnabled(false);
	}

	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	boolean check() {
		return isOnLine();
	}

	/**
	 * Each entry of list in array entry 1 becomes a bean, with zzlx as its name and tire as its
	 * value. The beans go to the adapter together, and rspDesc is toasted on success as well.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONArray array = jsonArray.getJSONObject(1)
									.getJSONArray("list");
							if (array != null) {
								List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();
								for (int i = 0; i < array.length(); i++) {
									AccountAnalysisBean bean = new AccountAnalysisBean();
									JSONObject json = array.getJSONObject(i);
									bean.setNameString(json.optString("zzlx"));
									bean.setValueString(json.optString("tire"));
									items.add(bean);
								}
								adapter.addDatas(items, true);
							}
							if (getActivity() != null)
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
						} else if (success.equals("1001")) {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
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
					// A parse error prints the trace and is reported as a failed search.
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// A bad status toasts the result text as it is, even when it is empty.
				String errorDesc = result.optString("result");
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
