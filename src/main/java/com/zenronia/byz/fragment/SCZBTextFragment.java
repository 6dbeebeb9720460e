/*
 * Shows a list of name and count rows fetched for a date range that defaults to the first of the
 * current month through today. initView builds the view. A search runs as soon as the activity is
 * created, and again each time the search button passes date validation. Each search checks
 * connectivity, shows a progress dialog and queries on a worker thread. The reply goes through the
 * handler to handlerSearch, which fills the adapter or shows a toast, and the handler hides the
 * dialog after every message it processes.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//文本-全省生产指标
public class SCZBTextFragment extends Fragment implements View.OnClickListener{

	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private Button mButtonSearch;
	private ListView listView;
	/**
	 * Created in initView; handlerSearch pushes each successful result list into it.
	 */
	AccountAnalysisAdapter adapter;
	/**
	 * Set by showSearchLoadingDialog and dismissed by the handler once a reply or failure message
	 * arrives.
	 */
	ProgressDialog progressDialog; 
	
	/**
	 * Created in the constructor, so it exists before any search; it performs the network query
	 * from the worker thread.
	 */
	IAccountAnalysis sczb;
	/**
	 * The handler switches on these codes: the worker always posts MSG_SEARCH_SUCCESS with the raw
	 * reply, and only handlerSearch sends MSG_SEARCH_FAIL.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	int flag = 1;
	
	public SCZBTextFragment() {
		sczb = new AccountAnalysis();		
	}
	
	/**
	 * 初始化fragment
	 */
	public static SCZBTextFragment newInstance(){
		
		SCZBTextFragment frgment = new SCZBTextFragment();
  
        return frgment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sczb_show, null);
		initView(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Loads the default range right away; this call goes straight to search, so isDataCorrect
		// does not run for the first query.
		search();
	}
	
	/**
	 * 初始化资源
	 */
	public void initView(View view){
		mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
		mButtonSearch = (Button) view.findViewById(R.id.btn_search);
		listView = (ListView) view.findViewById(R.id.listview);
		
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		// The list only displays rows; disabling it stops its items from reacting to touches.
		listView.setEnabled(false);
		
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Keeps the year and month parts of today's yyyy-MM-dd stamp and replaces the day with 01,
		// so a stamp ending in -17 gives a start date ending in -01 of the same month.
		mEditTextStartTime.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
		mEditTextEndTime.setText(curtime);
		
		adapter = new AccountAnalysisAdapter(getActivity(), R.layout.sczb_list_item);
		listView.setAdapter(adapter);
		// Button clicks land here rather than in this fragment's onClick, and pass through
		// validation before searching.
		mButtonSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startSearch();
			}
		});
	}
	
	/**
	 * 是否在线
	 */
	public boolean isOnLine(){
		boolean isOnLine = true;
		
		// Shows the toast itself, so callers only need to return on false.
		if(!NetworkUtil.checkNetConn(getActivity())){
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			isOnLine = false;
		}
		return isOnLine;
	}
	
	/**
	 * 检查网络是否已连接
	 */
	boolean check(){
		return isOnLine();
	}
	
	/**
	 * 获取开始日期
	 */
	String getStartTime(){
		return mEditTextStartTime.getText().toString();
	}
	
	/**
	 * 获取结束日期
	 */
	String getEndTime(){
		return mEditTextEndTime.getText().toString();
	}
	
	/**
	 * 判断用户输入是否正确
	 */
	public boolean isDataCorrect(){
		// Checks run in order and only the first failure is toasted: empty start, then empty end,
		// then only a positive timeCompare result is rejected, so a zero result passes.
		boolean isCorrect = false;
		
		if(getStartTime().equals("")){
			ToastUtil.showToast(getActivity(), "请输入开始日期!");
		}else if(getEndTime().equals("")){
			ToastUtil.showToast(getActivity(), "请输入结束日期!");
		}else if(DateFormat.timeCompare(getStartTime(), getEndTime())>0){
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
		}else{
			isCorrect = true;
		}
		
		return isCorrect;
		
	}
	
	/**
	 * 点击搜索按钮
	 */
	void startSearch(){
		if (!isDataCorrect()) {
			return;
		}
		
		search();
	}
	
	/**
	 * 开始查询
	 */
	public void search(){
		
		// Without a connection no dialog is shown and no thread is started.
		if(!check()){
			return;
		}
		
		showSearchLoadingDialog();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the worker thread and reads both date fields from here. The reply,
				// possibly null, is always posted as MSG_SEARCH_SUCCESS; handlerSearch decides
				// whether it failed.
				JSONObject result = sczb.search(CommonConfigs.PK_PIG_FARM, getStartTime(), getEndTime(), "http://farmapp.example/BYZ_PC/SelectSczb");
				Message msg = handler.obtainMessage();
				msg.obj = result;
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 * Built without a Looper argument, so messages are handled on the thread that created the
	 * fragment, where the views and dialog are touched.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject)msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (getActivity()!=null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			}
			
			// Runs after either case; when handlerSearch posts MSG_SEARCH_FAIL this runs a second
			// time, and the isShowing check makes that call do nothing.
			hideSearchLoadingDialog();
		};
	};

	/**
	 * 处理查询结果
	 */
	void handlerSearch(JSONObject result){
		// Expected reply: status "1" and a result string holding a JSON array whose element 0
		// carries rspCode and rspDesc and whose element 1 carries a list of objects with name and
		// count. A null reply, a malformed result string or a missing element 0 are reported
		// through MSG_SEARCH_FAIL.
		if (result!=null) {
			String statusString = result.optString("status");
			if(statusString.equals("1")){
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray != null){
						//status
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						//result
						if (success.equals("0000")) {
							// A missing element 1 or "list" throws here and lands in the catch
							// below, which reports a failed search.
							JSONArray array = jsonArray.getJSONObject(1).getJSONArray("list");
							if(array != null){
								List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();
								for(int i = 0; i< array.length(); i++){
									AccountAnalysisBean bean = new AccountAnalysisBean();
									JSONObject json = array.getJSONObject(i);
									bean.setNameString(json.optString("name"));
									bean.setValueString(json.optString("count"));
									items.add(bean);
								}
								// Passes the newly built list; an empty list array yields an empty
								// items list.
								adapter.addDatas(items, true);
							}
							if (getActivity()!=null) {
								// On success the server's rspDesc is still shown, as a long toast.
								ToastUtil.showToast(getActivity(),rspDesc , Toast.LENGTH_LONG);
							}
						}else {
							// Any rspCode other than 0000 shows rspDesc and leaves the list
							// unchanged.
							if (getActivity()!=null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					}else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}  
			}else {
				// When status is not "1", the result field is shown as the error text and no
				// failure message is posted.
				String errorDesc = result.optString("result");
				if (getActivity()!=null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		}else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	
	/**
	 * 显示界面
	 */
	void gotoShowUI(){
		flag = 1;
	}
	
	/**
	 * 显示查询加载状态
	 */
	void showSearchLoadingDialog(){
		// Overwrites any earlier dialog reference, so the handler can dismiss only the latest
		// dialog.
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}
	
	/**
	 * 隐藏查询加载状态
	 */
	void hideSearchLoadingDialog(){
		// The activity check skips dismissal once the fragment is detached.
		if ((getActivity() != null) && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			
			// Both date fields open a picker seeded with today's date and bound to the tapped
			// field.
			case R.id.et_start_date://开始日期
			{
				DateTimePickDialogUtil startDateTimePicKDialog= 
						new DateTimePickDialogUtil(getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
				startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
			}
				break;
				
			case R.id.et_end_date://截止日期
				{
					DateTimePickDialogUtil endDateTimePicKDialog= 
							new DateTimePickDialogUtil(getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
					endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
				}
				break;
			case R.id.btn_search:
				startSearch();
				break;
		}
	}

}
