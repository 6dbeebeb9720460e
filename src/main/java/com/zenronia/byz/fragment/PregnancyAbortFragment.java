/*
 * Shows a display-only list of name/count pairs for a date range, fetched from a remote query.
 * When the view is built, the start date defaults to the first of the current month and the end
 * date to today. The first query runs automatically once the activity is created, and it checks
 * only for a network connection. Later queries come from the search button, which validates the
 * dates first. Each query runs on a new worker thread, which passes the JSON reply to the Handler;
 * the Handler fills the adapter and then closes the progress dialog.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.AccountAnalysisAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PregnancyAbortFragment extends MyAppBaseFragment{
	private Button mButtonSearch;
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	/**
	 * The worker always posts MSG_SEARCH_SUCCESS, even when the reply is null; MSG_SEARCH_FAIL is
	 * posted only from handlerSearch after it inspects the reply.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	int flag = 1;
	
	ProgressDialog progressDialog;
	IAccountAnalysis rcyc;
	AccountAnalysisAdapter adapter;
	private ListView listView;
	
	public PregnancyAbortFragment(){
		// The query model is built in the constructor, so it exists before onActivityCreated
		// starts the first search.
		rcyc = new AccountAnalysis();
	}
	
	public static PregnancyAbortFragment newInstance() {   
		PregnancyAbortFragment frgment = new PregnancyAbortFragment();
        return frgment;   
    } 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pregnancy_abort_show, null);
		super.initTitleView(view, getString(R.string.title_rcyc));
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// By now onCreateView has filled the date fields, so this automatic query has its dates;
		// it skips isDataCorrect.
		search();
	}
	public void search(){
		if(check()){
			showSearchLoadingDialog();
			// The dates are read from the fields on the worker thread when it runs, after the
			// dialog is shown. The reply, possibly null, travels to the Handler in msg.obj.
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = rcyc.search(CommonConfigs.PK_PIG_FARM, getStartTime(), getEndTime(), "http://erp.example/BYZ_PC/SelectRjyc");
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
    
	public void initView(View view){
		
		mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
		mButtonSearch = (Button) view.findViewById(R.id.btn_search);

		mButtonSearch.setOnClickListener(this);
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		
		// The stamp is split on '-' and the day part is replaced, so a stamp of the form
		// YYYY-MM-DD gives a start of YYYY-MM-01, covering the month to date.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		mEditTextStartTime.setText(new StringBuilder(
				curtime.split("-")[0]).append("-")
				.append(curtime.split("-")[1])
				.append("-01"));
		mEditTextEndTime.setText(curtime);
		
		listView = (MyListView) view.findViewById(R.id.listview);
	    adapter = new AccountAnalysisAdapter(getActivity(), R.layout.scmx_list_item);
        listView.setAdapter(adapter);
        // The list only displays results and is disabled for interaction.
        listView.setEnabled(false);
	}
	
	String getStartTime(){
		return mEditTextStartTime.getText().toString();
	}
	String getEndTime(){
		return mEditTextEndTime.getText().toString();
	}
	
	/**
	 * Returns false and shows a toast when there is no connection, so callers need no message of
	 * their own.
	 */
	public boolean isOnLine(){
		boolean result = true;
		if (!NetworkUtil.checkNetConn(getActivity())){
			result = false;
			ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
		}
		return result;
	}
	
	boolean check(){
		boolean result = false;
		result = isOnLine();
		return result;
	}
	

	
	/**
	 * Bound to the looper of the thread that creates the fragment. Worker threads never touch
	 * widgets directly; they only post replies here.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
		
			case MSG_SEARCH_SUCCESS:
				// 显示界面
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				// 提示查询失败
				if(getActivity()!=null){
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			}
			// Runs for both message types, so the dialog goes away whether or not the reply
			// parsed.
			hideSearchLoadingDialog();
		};
	};


	
	/**
	 * Expects status "1" with "result" holding a JSON array as a string. Element 0 carries rspCode
	 * and rspDesc, and element 1 carries "list" of {name, count}. A JSONException, such as a
	 * missing element 1, is printed and posts MSG_SEARCH_FAIL.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						// Only rspCode "0000" replaces the rows. Any other code just shows rspDesc
						// and leaves the earlier rows in place.
						if (success.equals("0000")) {
							// 显示界面
							JSONArray array = jsonArray.getJSONObject(1)
									.getJSONArray("list");
							if(array!=null){
								List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();
								// Each element becomes one row; a missing name or count becomes an
								// empty string through optString.
								for(int i=0;i<array.length();i++){
									AccountAnalysisBean bean = new AccountAnalysisBean();
									JSONObject json = array.getJSONObject(i);
									bean.setNameString(json.optString("name"));
									bean.setValueString(json.optString("count"));
									items.add(bean);
								}
							    adapter.addDatas(items,true);
							}
							if(getActivity()!=null){
								ToastUtil.showToast(getActivity(), rspDesc,Toast.LENGTH_LONG);
							}
						} else {
							// 提示查询失败
							if(getActivity()!=null){
								ToastUtil.showToast(getActivity(), rspDesc);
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
				// A status other than "1" means "result" carries error text, which is shown as is.
				String errorDesc = result.optString("result");
				if(getActivity()!=null){
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	void gotoShowUI(){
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

	// 数据校验
	public boolean isDataCorrect() {
		boolean result = false;

		// Checks stop at the first failure, each with its own toast. Only a positive result from
		// DateFormat.timeCompare(start, end) rejects the range.
		if (getStartTime().equals("")) {
			ToastUtil.showToast(getActivity(), "请输入开始日期!");
		} else if (getEndTime().equals("")) {
			ToastUtil.showToast(getActivity(), "请输入结束日期!");
		} else if (DateFormat.timeCompare(getStartTime(), getEndTime()) > 0) {
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
		} else {
			result = true;
		}

		return result;
	}
	void startSearch(){
		if(isDataCorrect()){
			search();
		}
	}
	@Override
	public void onClick(View v) {
		// The base fragment's click handling runs before the ids below are matched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.et_start_date:
			// Each picker is seeded with today's date rather than the field's current text, and is
			// handed the field it fills.
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
			break;
		case R.id.et_end_date:
			DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
			break;
		case R.id.btn_search:
			startSearch();
			break;
		default:
			break;
		}
	}

}
