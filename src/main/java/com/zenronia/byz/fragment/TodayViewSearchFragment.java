/*
 * Collects a title and a date range, defaulting to the last three days, and searches news items
 * with them. Tapping search checks connectivity and queries on a worker thread with a fixed
 * PageInfo; the reply goes through the handler to handlerSearch. A successful parse builds title,
 * date and body beans and hands them, with the search terms, to the parent fragment's fragment2,
 * then sets the parent's viewHolder to index 0. Failures and server messages are shown as toasts.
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

import com.zenronia.byz.R;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.bean.TodayViewBean;
import com.zenronia.byz.model.ITodayView;
import com.zenronia.byz.model.TodayView;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//查询-今日快读
public class TodayViewSearchFragment extends Fragment implements View.OnClickListener{
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private EditText mEditTextTitle;
	private Button mButtonSearsh;
	private Button mButtonReset;
	TodayViewBean item;
	
	/**
	 * Created in initView, so search must not run before the view exists.
	 */
	ITodayView todayView;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_STAFF_LOAD_FINISH = 3;
	final int MSG_STAFF_SUCCESS = 4; 
	final int MSG_LOAD_PIGPEN_SUCCESS = 5;
	final int MSG_SEARCH_AREA_SUCCESS = 6;
	final int MSG_SEARCH_CITY_SUCCESS = 7;
	final int MSG_SEARCH_COUNTY_SUCCESS = 8;
	ProgressDialog progressDialog; 
	
	
	public TodayViewSearchFragment() {
	}
	
	public static TodayViewSearchFragment newInstance(){
		TodayViewSearchFragment frgment = new TodayViewSearchFragment();
		
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jrkd_search, null);
		initView(view);
		return view;
	}
	
	public void initView(View view){
		mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
		mEditTextTitle = (EditText) view.findViewById(R.id.et_title);
		mButtonSearsh = (Button) view.findViewById(R.id.btn_search);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		
		// 72 * 60 * 60 * 1000 is 259,200,000 ms, three days, which fits in an int before it is
		// widened to long for the subtraction.
		long startTime = System.currentTimeMillis() - 72 * 60 * 60 * 1000;
		mEditTextStartTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd", startTime));
		mEditTextEndTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		mButtonReset.setOnClickListener(this);
		mButtonSearsh.setOnClickListener(this);
		
		todayView = new TodayView();
		
	}
	
	/**
	 * 清空查询条件中的输入数据
	 */
	void reset(){
		// Leaves the dates empty; search does no validation, so a search after reset sends empty
		// date strings.
		mEditTextStartTime.setText("");
		mEditTextEndTime.setText("");
		mEditTextTitle.setText("");
	}
	
	/**
	 * 判断网络是否连接
	 */
	public boolean isOnLine(){
		boolean isOnLine = true;
		
		if(!NetworkUtil.checkNetConn(getActivity())){
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			isOnLine = false;
		}
		
		return isOnLine;
	}
	
	/**
	 * 获取标题
	 */
	String getTitleStr(){
		// Trimmed so that surrounding spaces are not part of the title sent to the server or
		// passed on to the results page.
		return mEditTextTitle.getText().toString().trim();//去除字符串空格
	}
	
	/**
	 * 获取查询开始日期
	 */
	String getStartTime(){
		return mEditTextStartTime.getText().toString();
	}
	
	/**
	 * 获取查询结束日期
	 */
	String getEndTime(){
		return mEditTextEndTime.getText().toString();
	}
	
	/**
	 * 开始搜索数据
	 */
	void search(){
		
		// No connection means no thread is started; isOnLine has already shown the toast.
		if(!isOnLine()){
			return;
		}
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the worker thread and reads the title and date fields from here. The
				// reply, possibly null, is always posted as MSG_SEARCH_SUCCESS; handlerSearch
				// judges it.
				TodayViewBean bean = new TodayViewBean();
				bean.setTitle(getTitleStr());
				PageInfo pageInfo = new PageInfo(10,1);
				JSONObject result = todayView.serach(bean, getStartTime(), getEndTime(), pageInfo);
				Message msg = handler.obtainMessage();
				msg.obj = result;
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 * 显示查询加载状态
	 */
	void showSearchLoadingDialog(){
		// Replaces any earlier reference, so the handler can dismiss only the latest dialog.
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}
	
	/**
	 * 隐藏查询加载状态
	 */
	void hideSearchLoadingDialog(){
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 显示查询结果界面
	 */
	void gotoShowUI(List<TodayViewBean> breedingBeans){
		// Requires this fragment to be nested in an AccountBookJRKDFragment: any other parent
		// fails the cast, and no parent causes a NullPointerException on the next lines.
		AccountBookJRKDFragment accountBookJRKDFragment = (AccountBookJRKDFragment)getParentFragment();
		// A new bean carries only the trimmed title, and it goes with the raw date strings, so the
		// results page receives the same search terms.
		TodayViewBean searchBean = new TodayViewBean();
		searchBean.setTitle(getTitleStr());
		accountBookJRKDFragment.viewHolder.fragment2.showResultFromSearchUI(breedingBeans, searchBean, getStartTime(), getEndTime());
		// Runs only after fragment2 has been handed the results.
		accountBookJRKDFragment.viewHolder.setCurrentIndex(0, false);
	}
	
	@Override
	public void onClick(View v) {
			
			int id = v.getId();
			switch (id) {
			// Reset clears the fields only; it starts no search.
			case R.id.btn_cancel://重置
				reset();
				break;
			// Each date field opens a picker seeded with today's date and bound to that field.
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
				search();
				break;
			}
		}
	

	
	/**
	 * No-argument Handler, so messages run on the thread that created the fragment, where the
	 * views are touched.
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
			
			// Runs after each message, whether or not a dialog was shown.
			hideSearchLoadingDialog();
		};
	};
	
	/**
	 * Expects status "1" and a result string holding a JSON array: element 0 with rspCode and
	 * rspDesc, element 1 with a pignewsList of objects with title, dbilldate and body. Any
	 * exception while parsing, including a missing element or list, lands in the catch and reports
	 * failure.
	 */
	void handlerSearch(JSONObject result){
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
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("pignewsList");
							if(breedList != null){
								List<TodayViewBean> breedings = new ArrayList<TodayViewBean>();
								for(int i = 0; i< breedList.length(); i++){
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									TodayViewBean bean = new TodayViewBean();
									bean.setTitle(breedJsonObject.optString("title"));
									bean.setDbilldate(breedJsonObject.optString("dbilldate"));
									bean.setBody(breedJsonObject.optString("body"));
									breedings.add(bean);
								}
								// Returns right after handing off, so a successful search shows no
								// toast, even when the list is empty.
								gotoShowUI(breedings);
								return;
							}
						}else {
							// A rspCode other than 0000 shows rspDesc and leaves the results page
							// untouched.
							if (getActivity()!=null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					}else {
						searchFail();
					}
				} catch (Exception e) {
					searchFail();
					e.printStackTrace();
				}  
			}else {
				String errorDesc = result.optString("result");
				// With status other than "1", a non-empty result string is shown as the error; an
				// empty one falls back to the generic failure toast.
				if (errorDesc!=null&&errorDesc.length()>0) {
					if (getActivity()!=null) {
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}else {
					searchFail();
				}
			}
		}else {
			searchFail();
		}
	}
	
	/**
	 * Shows the toast directly rather than posting MSG_SEARCH_FAIL, so the handler's hide step
	 * runs only once per reply.
	 */
	void searchFail(){
		if (getActivity()!=null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
	
	
}
