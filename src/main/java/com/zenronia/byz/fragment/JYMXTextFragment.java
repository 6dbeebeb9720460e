/*
 * Shows a list of name/count pairs for a date range fetched from a remote service. initView fills
 * the date fields with the first day of the current month and today, and onActivityCreated then
 * runs a first search over that range. The search button and the date pickers let the user change
 * the range and search again. search checks connectivity, shows a progress dialog and calls
 * scmx.search on a background thread, then posts the JSON result to handler. handler parses the
 * result on its own thread through handlerSearch and hides the dialog after each message it
 * handles.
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

public class JYMXTextFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Created in the constructor, so it exists before onActivityCreated triggers the first search.
	 */
	IAccountAnalysis scmx;
	/**
	 * Shared between the worker thread and handler; MSG_SEARCH_FAIL is posted only from
	 * handlerSearch, never from the worker.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private Button mButtonSearch;
	AccountAnalysisAdapter adapter;
	private ListView listView;

	int flag = 1;
	ProgressDialog progressDialog;

	public static JYMXTextFragment newInstance() {
		JYMXTextFragment fragment = new JYMXTextFragment();
		return fragment;
	}

	public JYMXTextFragment() {
		scmx = new AccountAnalysis();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.scmx_show, null);
		initView(view);
		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after initView has filled in the default dates, and it calls search directly, so
		// this first query skips isDataCorrect.
		search();
	}
	
	
	public void initView(View view) {
		mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
		mButtonSearch = (Button) view.findViewById(R.id.btn_search);
		// The view is cast to MyListView but stored as a plain ListView, so only ListView methods
		// are used on it.
		listView = (MyListView) view.findViewById(R.id.listview);
	
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		//本页面不可滑动
		listView.setEnabled(false);
		
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Splitting the "yyyy-MM-dd" stamp on "-" keeps the year and month and replaces the day
		// with "01", so the default range runs from the first of the month to today.
		mEditTextStartTime.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-" + "01");
		mEditTextEndTime.setText(curtime);
		adapter = new AccountAnalysisAdapter(getActivity(), R.layout.scmx_list_item);
		listView.setAdapter(adapter);
		
		// This listener replaces the fragment as the button's click listener. Button clicks
		// therefore call startSearch() directly, and the btn_search branch in
		// onClick is not reached from this button.
		mButtonSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startSearch();
			}
		});
	}

	/**
	 * When there is no connection, shows a toast and returns false; otherwise returns true.
	 */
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

	String getStartTime() {
		return mEditTextStartTime.getText().toString();
	}

	String getEndTime() {
		return mEditTextEndTime.getText().toString();
	}

	/**
	 * Rules are checked in order (empty start, empty end, then the comparison), and only the first
	 * failure gets a toast; a positive timeCompare result is rejected, while zero, for equal
	 * dates, passes.
	 */
	public boolean isDataCorrect() {
		boolean bcorr = false;

		if (getStartTime().equals("")) {
			ToastUtil.showToast(getActivity(), "请输入开始日期!");
		} else if (getEndTime().equals("")) {
			ToastUtil.showToast(getActivity(), "请输入结束日期!");
		} else if (DateFormat.timeCompare(getStartTime(), getEndTime()) > 0) {
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
		} else {
			bcorr = true;
		}

		return bcorr;
	}

	/**
	 * Entry point for user-started searches: it validates the dates before calling search.
	 */
	void startSearch() {
		if (isDataCorrect()) {
			search();
		}
	}

	// 开始查询数据
	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 获得data
					JSONObject result = scmx.search(CommonConfigs.PK_PIG_FARM, getStartTime(), getEndTime(),"http://erp.example/BYZ_PC/SelectScmx");
					Message msg = handler.obtainMessage();
					msg.obj = result;
					// Always tagged as success, even for a null result; handlerSearch separates
					// null from real data and queues MSG_SEARCH_FAIL itself.
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * Created without a Looper argument, so it delivers messages on the looper of the thread that
	 * constructs the fragment.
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
	 * Expects status "1" and a "result" string holding a JSON array: element 0 carries rspCode and
	 * rspDesc, and element 1 carries "list". For example,
	 * [{"rspCode":"0000","rspDesc":"ok"},{"list":[{"name":"A","count":"3"}]}] produces one bean
	 * with name A and value 3, and then a long toast showing "ok".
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
							JSONArray scmxArray = jsonArray.getJSONObject(1).getJSONArray("list");
							if(scmxArray != null){
								List<AccountAnalysisBean> beansList=new ArrayList<AccountAnalysisBean>();
								for (int i = 0; i < scmxArray.length(); i++) {
									AccountAnalysisBean bean = new AccountAnalysisBean();
									JSONObject jsonObjecta=scmxArray.getJSONObject(i);
									bean.setNameString(jsonObjecta.optString("name"));
									bean.setValueString(jsonObjecta.optString("count"));
									beansList.add(bean);
								}
								adapter.addDatas(beansList, true);
							}
							if(getActivity() != null){
								ToastUtil.showToast(getActivity(),rspDesc,Toast.LENGTH_LONG);
							}
						}
						else{
							//失败
							if(getActivity() != null){
								ToastUtil.showToast(getActivity(),rspDesc);
							}
						}
					}
					else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					// A JSON error posts a failure message. The dialog still
					// closes because handleMessage hides it afterwards.
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// Any status other than "1" treats "result" as plain error text and shows it.
				String errorDesc = result.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			// A null result queues a failure toast as a separate message, which also hides the
			// dialog again when it is handled.
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	// 显示查询结果
	void gotoShowUI() {
		flag = 1;
	}


	// 查询加载的对话框
	void showSearchLoadingDialog() {
		// Replaces the stored dialog on each search, so hideSearchLoadingDialog closes only the
		// latest one.
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if(getActivity() != null){
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_start_date:
			// Each picker starts at today's date and writes the chosen date back into its
			// EditText.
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
