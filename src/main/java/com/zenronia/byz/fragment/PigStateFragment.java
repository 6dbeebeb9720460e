/*
 * Fetches pig-state counts for the current farm once the activity is created and lists them;
 * tapping a row opens PigStateDetail with that state's key and name. search shows a progress
 * dialog, calls mzzt.search on a new thread and posts the reply to handler. The handler parses the
 * reply in handlerSearch into items and the adapter, then hides the dialog. A null or unparsable
 * reply makes handlerSearch post MSG_SEARCH_FAIL back to the same handler, which shows the failure
 * toast.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.WarnRemindAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.MyListView;
import com.zenronia.byz.view.PigStateDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猪状态展示
 *
 */
public class PigStateFragment extends MyAppBaseFragment {
	private ListView listView;
	/**猪状态的适配器*/
	WarnRemindAdapter adapter;
	/**猪状态列表的数据项*/
	List<AccountAnalysisBean> items;

	public static PigStateFragment newInstance() {
		PigStateFragment frgment = new PigStateFragment();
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
		// Runs on each onActivityCreated, so a re-created activity fetches again.
		search();
	}
	
	IAccountAnalysis mzzt;
	
	/**
	 * 构造方法
	 */
	public PigStateFragment(){
		// Created in the constructor so mzzt exists before onActivityCreated starts search.
		mzzt = new AccountAnalysis();
	}
	/** 查询成功 */
	final int MSG_SEARCH_SUCCESS = 0x01;
	/** 查询失败 */
	final int MSG_SEARCH_FAIL = 0x02;
	final int MSG_SEARCH_DETIAL_SUCCESS = 0x03;
	ProgressDialog progressDialog;
	public void search() {
		// When offline, check has already shown its toast and no dialog is opened.
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				public void run() {
					// Queries with the farm key, two empty strings and a fixed endpoint. The reply
					// is posted as MSG_SEARCH_SUCCESS even when null, and handlerSearch sorts out
					// failure.
					JSONObject result = mzzt.search(CommonConfigs.PK_PIG_FARM, "","","http://farm-erp.example/BYZ_PC/SelectTtfb");
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	int flag = 1;
	public void initView(View view) {
		super.initTitleView(view, getString(R.string.title_mzzt));
		listView = (MyListView) view.findViewById(R.id.listview);
		adapter = new WarnRemindAdapter(getActivity(),R.layout.bjtx_list_item);
		listView.setAdapter(adapter);
		listView.setEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows map to items by position, so this relies on items being the list last
				// handed to the adapter in handlerSearch.
				AccountAnalysisBean item = items.get(position);
				// An empty key is what optString returns when pk_state was missing from the reply.
				if (!item.getIdSring().isEmpty()) {
					jumpToDetailUI(item.getIdSring(),item.getNameString());
				} else {
					Toast.makeText(getActivity(), "服务端异常，未获取到主键", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	void jumpToDetailUI(String id,String name){
		Intent intent = new Intent(getActivity(),PigStateDetail.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		startActivity(intent);
	}
	
	/**
	 * 判断网络是否连接
	 * 
	 * @return
	 */
	public boolean isOnLine() {
		boolean isConnect = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			isConnect = false;
		}
		return isConnect;
	}
	
	boolean check(){
		return isOnLine();
	}
	/**
	 * 消息处理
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
			}
			// Runs after both messages. A null reply leads to a second hide call after
			// MSG_SEARCH_FAIL, and the isShowing check makes that second call harmless.
			hideSearchLoadingDialog();

		}

	};
	
	void handlerSearch(JSONObject result){
		if (result != null) {

			// The reply is read as status "1" plus a result string holding an array. Its first
			// object has rspCode and rspDesc, and its second holds list.
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {
							jsonObject = jsonArray.getJSONObject(1);
							JSONArray array = jsonObject.getJSONArray("list");
							if (array != null) {
								// items is rebuilt on every successful fetch and then handed to
								// the adapter.
								items = new ArrayList<AccountAnalysisBean>();
								for (int i = 0; i < array.length(); i++) {
									AccountAnalysisBean bean = new AccountAnalysisBean();
									JSONObject json = array.getJSONObject(i);
									bean.setIdSring(json.optString("pk_state"));
									bean.setNameString(json.optString("name"));
									bean.setValueString(json.optString("count"));
									items.add(bean);
								}
								adapter.addDatas(items, true);
							}

							// rspDesc is shown on success too.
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
				// For any status other than "1", the result text is shown as it is.
				String errorDesc = result.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}

		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
		
	}
	
	void jumpToDetailUI(List<AccountAnalysisBean> items){
		Intent intent = new Intent(getActivity(),PigStateFragment.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("items", (Serializable)items);
		intent.putExtras(bundle);
		getActivity().startActivity(intent);
		
	}
	
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),"正在查询数据,请稍候...");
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
