/*
 * Drives a search form for healthcare records: three spinners (inpen, type, scrno), a start and
 * end date, and search and reset buttons. initView wires the views, fills the dates, builds the
 * type list from BaseDatas, and fetches the scrno options on a background thread. Worker threads
 * post their JSON results to the handler by message code, and the handler passes them to the
 * matching parser on its own thread. Spinner listeners keep the chosen ids in inpenId, typeId and
 * scrnoId, which both the search thread and gotoShowUI read. A successful search becomes a
 * HealthcareBean list shown by the parent AccountBookBJFragment's second page.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.HealthcareBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.Healthcare;
import com.zenronia.byz.model.IHealthcare;
import com.zenronia.byz.util.BaseDatas;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询保健记录
 */

public class HealthcareSearchFragment extends Fragment implements View.OnClickListener{
	private Spinner mSpinnerInpen;
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private Button mButtonSearsh;
	private Button mButtonReset;
	private Spinner mSpinnerType;
	private Spinner mSpinnerScrno;
	/**
	 * Created in initView and used by both worker threads, so it must exist before searchScrno or
	 * search starts a thread.
	 */
	IHealthcare healthcare;
	ProgressDialog progressDialog;
	BaseDataAdapter typeAdapter,inpenAdapter,scrnoAdapter;
	HealthcareBean item;
	String initEndTime,initStartTime;

	
	
	/**
	 * Codes for the handler switch; a code with no case there falls to default, which only hides
	 * the dialog.
	 */
	final int MSG_SEARCH_SUCCESS = 1,MSG_SEARCH_FAIL = 2,MSG_STAFF_LOAD_FINISH = 3,MSG_STAFF_SUCCESS = 4,MSG_LOAD_PIGPEN_SUCCESS = 5,
				MSG_SEARCH_SCRNO_SUCCESS = 6;

	public static HealthcareSearchFragment newInstance() {
		HealthcareSearchFragment fragment = new HealthcareSearchFragment();
		return fragment;
	}

	public HealthcareSearchFragment() {

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.healthcare_search, null);
		initView(view);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void loadPigpen() {
		// A non-empty cached list is posted as MSG_STAFF_LOAD_FINISH so the adapter is filled in
		// the handler; otherwise loading is left to the host activity, which must be an
		// AccountBookSlidingMainActivity or the cast fails.
		if(CommonConfigs.PIGPEN_LIST != null && CommonConfigs.PIGPEN_LIST.size() > 0) {
			handler.sendEmptyMessage(MSG_STAFF_LOAD_FINISH);
		}else {
			((AccountBookSlidingMainActivity) getActivity()).loadPigPen(inpenAdapter);
		}
		
	}
	
	
	/**
	 * 初始化View
	 * @param view
	 */
	public void initView(View view) {
		this.mSpinnerInpen = (Spinner) view.findViewById(R.id.spinner_inpen);
		this.mSpinnerType = (Spinner) view.findViewById(R.id.spinner_vtype);
		this.mSpinnerScrno = (Spinner) view.findViewById(R.id.spinner_scrno);
		this.mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
		this.mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
		this.mButtonSearsh = (Button) view.findViewById(R.id.btn_search);
		this.mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mButtonReset.setOnClickListener(this);
		// 259200000 ms is 3 × 86400000, so the start date defaults to three days before today and
		// the end date to today.
		long startTime =  System.currentTimeMillis() - 259200000l;
		mEditTextStartTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd", startTime));
		mEditTextEndTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		this.mButtonSearsh.setOnClickListener(this);
		this.mEditTextStartTime.setOnClickListener(this);
		this.mEditTextEndTime.setOnClickListener(this);
		// Order matters: healthcare must be set before searchScrno starts a thread that calls it.
		healthcare = new Healthcare();
		loadAdapter();
		searchScrno();
	}
	
	/**
	 * 加载适配器
	 */
	void loadAdapter() {
		inpenAdapter = new BaseDataAdapter(getActivity());
		this.mSpinnerInpen.setAdapter(inpenAdapter);
		mSpinnerInpen.setSelection(0);
		// inpenAdapter starts empty, so inpenId stays "" until data arrives and a selection event
		// fires.
		mSpinnerInpen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				inpenId = ((BaseDataInfo) inpenAdapter.getItem(position)).getId();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		typeAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> typeList = new ArrayList<BaseDataInfo>();
		// The id and name arrays are read with the same index, so the name array must be at least
		// as long as the id array.
		for(int i = 0;i < BaseDatas.feedingTypeIdArray.length;i ++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.feedingTypeIdArray[i]);
			info.setContent(BaseDatas.feedingTypeNameArray[i]);
			typeList.add(info);
		}
		typeAdapter.addDatas(typeList, true);
		mSpinnerType.setAdapter(typeAdapter);
		mSpinnerType.setSelection(0);
		mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				typeId = ((BaseDataInfo) typeAdapter.getItem(position)).getId();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
	}
	
	
	void loadScrnoAdapter(List<BaseDataInfo> items) {
		// Each call builds a new adapter and listener, replacing whatever the scrno spinner showed
		// before.
		scrnoAdapter = new BaseDataAdapter(getActivity());
		this.mSpinnerScrno.setAdapter(scrnoAdapter);
		scrnoAdapter.addDatas(items, true);
		mSpinnerScrno.setSelection(0);
		mSpinnerScrno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				scrnoId = ((BaseDataInfo) scrnoAdapter.getItem(position)).getId();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	
	/**
	 * 查询scrno选项数据
	 */
	void searchScrno() {
		// When offline, isOnLine has already shown a toast, no request is made and the scrno
		// spinner stays empty.
		if(isOnLine()) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// The network call runs off the handler's thread; the result goes back through
					// a message so the spinner is only touched in handleMessage.
					JSONObject result = healthcare.searchScrno();
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SCRNO_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	
	
	/**
	 * 解析查询结果
	 * @param result
	 */
	void handlerScrnoSearch(JSONObject result){
		// Expects status "1" and a "result" string holding a JSON array: element 0 carries
		// rspCode, element 1 carries "list" of {pk, name}. Any other shape, or a JSONException, is
		// dropped without a toast.
		if(result != null && result.optString("status").equals("1")) {
			try {
				JSONArray jsonArray = new JSONArray(result.optString("result"));
				if(jsonArray != null) {
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					String success = jsonObject.optString("rspCode");
					String rspDesc = jsonObject.optString("rspDesc");
					if(success.equals("0000")) {
						jsonObject = jsonArray.getJSONObject(1);
						JSONArray jsonArray2 = jsonObject.getJSONArray("list");
						// An empty list leaves the current scrno adapter as it is.
						if(jsonArray2 != null && jsonArray2.length() > 0) {
							List<BaseDataInfo> items = new ArrayList<>();
							for(int i = 0;i < jsonArray2.length(); i ++) {
								BaseDataInfo baseDataInfo = new BaseDataInfo();
								jsonObject = jsonArray2.getJSONObject(i);
								baseDataInfo.setId(jsonObject.optString("pk"));
								baseDataInfo.setContent(jsonObject.optString("name"));
								items.add(baseDataInfo);
							}
							loadScrnoAdapter(items);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * 重置
	 */
	void reset() {
		mSpinnerInpen.setSelection(0);
		mSpinnerScrno.setSelection(0);
		mSpinnerType.setSelection(0);
		// Both dates are cleared rather than restored to the defaults set in initView.
		mEditTextStartTime.setText("");
		mEditTextEndTime.setText("");
	}
	
	
	/**
	 * 判断开始日期与结束日期
	 * @return
	 */
	public boolean isDataCorrect() {
		// Only a positive comparison rejects the range, so equal start and end dates pass.
		if(DateFormat.timeCompare(getStartTime(), getEndTime()) > 0) {
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
			return false;
		}
		return true;
	}
	
	/**
	 * 判断网络是否可用
	 * @return
	 */
	public boolean isOnLine(){
		if(!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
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
	
	
	boolean check() {
		// The date check runs first, so with a bad range the network check, and its toast, never
		// happens.
		if(isDataCorrect()) {
			if(isOnLine()) {
				return true;
			}else {
				return false;
			}
		}else {
			return false;
		}
	}
	
	
	/**
	 * Empty strings until the matching spinner reports a selection.
	 */
	String inpenId = "",typeId = "",scrnoId = "";
	
	
	/**
	 * 查询保健记录
	 */
	void search() {
		 // Both the search criteria and the page are fixed when the thread runs; the request
		 // always uses PageInfo(10, 1).
		 if(check()) {
			 
			 new Thread(new Runnable() {	
				@Override
				public void run() {
					// The ids are read inside the thread, so they hold whatever is selected when
					// it runs, not when the button was pressed.
					HealthcareBean bean = new HealthcareBean();
					bean.setPk_pigpen(inpenId);
					bean.setPk_vtype(typeId);
					bean.setPk_scrno(scrnoId);
					PageInfo pageInfo = new PageInfo(10, 1);
					JSONObject result = healthcare.serach(bean, getStartTime(), getEndTime(), pageInfo);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		 }
	}
	
	
	/**
	 * 显示加载对话框
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}
	
	
	/**
	 * 隐藏对话框
	 */
	void hideSearchLoadingDialog(){
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	
	/**
	 * 跳转到显示界面
	 * @param breedingBeans
	 */
	void gotoShowUI(List<HealthcareBean> breedingBeans) {
		// Returns quietly when there is no parent fragment; a parent of any other type than
		// AccountBookBJFragment makes the cast fail.
		AccountBookBJFragment accountBookBJFragment = (AccountBookBJFragment) getParentFragment();
		if(accountBookBJFragment == null) {
			return;
		}
		// A separate bean carries the criteria so the result page gets them alongside the records
		// and dates.
		HealthcareBean searchBean = new HealthcareBean();
		searchBean.setPk_pigpen(inpenId);
		searchBean.setPk_vtype(typeId);
		searchBean.setPk_scrno(scrnoId);
		accountBookBJFragment.viewHolder.fragment2.showResultFromSearchUI(breedingBeans, searchBean, getStartTime(),getEndTime());
		// Switches the parent's pager to index 1 only after the results have been handed over.
		accountBookBJFragment.viewHolder.setCurrentIndex(1, false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			reset();
			break;
		case R.id.et_start_date:
			// The picker always starts from today's date, whatever the field already holds.
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
			break;
		case R.id.et_end_date:
			DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
			break;
		case R.id.btn_search:
			search();
			break;
		default:
			break;
		}
	}
	
	
	
	
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the fragment; worker threads only post messages to it.
	 */
	private Handler handler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if(getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			case MSG_STAFF_LOAD_FINISH:
				// Fills the inpen spinner from the cached list checked in loadPigpen.
				inpenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				break;
			case MSG_SEARCH_SCRNO_SUCCESS:
				handlerScrnoSearch((JSONObject) msg.obj);
				break;
			default:
				break;
			}
			// Runs after every message, scrno results included; dismiss happens only if a dialog
			// exists and is showing.
			hideSearchLoadingDialog();
		};
		
	};

	
	
	/**
	 * 解析查询数据
	 * @param result
	 */
	void handlerSearch(JSONObject result){
			// Null gives a failure toast; a status other than "1" shows the "result" text, or the
			// failure toast when it is empty; rspCode "0000" parses bjList; any other rspCode
			// shows rspDesc; any exception, such as a missing element 1 or bjList, gives the
			// failure toast.
			if(result != null) {
				if(result.optString("status").equals("1")) {
					try {
						JSONArray jsonArray = new JSONArray(result.optString("result"));
						if(jsonArray != null) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if(success.equals("0000")) {
								JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("bjList");
								// An empty bjList still reaches gotoShowUI, with an empty list.
								if(breedList != null ) {
									JSONObject breedJsonObject;
									List<HealthcareBean> breedings = new ArrayList<>();
									HealthcareBean bean;
									for(int i = 0;i < breedList.length(); i ++) {
										breedJsonObject = breedList.getJSONObject(i);
										bean = new HealthcareBean();
										// optString returns "" for a missing key, so none of these
										// bean fields is set to null here.
										bean.setPk_yz_sf_reccare(breedJsonObject.optString("pk_yz_sf_reccare"));
										bean.setIncnt(breedJsonObject.optString("incnt"));
										bean.setPigpen(breedJsonObject.optString("pigpen"));
										bean.setScrno(breedJsonObject.optString("scrno"));
										bean.setVtype(breedJsonObject.optString("vtype"));
										bean.setDbilldate(breedJsonObject.optString("dbilldate"));
										breedings.add(bean);
									}
									gotoShowUI(breedings);
								}
							}else {
								if(getActivity() != null) {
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
					if(errorDesc != null && errorDesc.length() > 0) {
						if(getActivity() != null) {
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
	 * 查询失败
	 */
	void searchFail() {
		// The fragment may be detached when a message arrives, so the toast is skipped without an
		// activity.
		if(getActivity() != null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
	
	

}
