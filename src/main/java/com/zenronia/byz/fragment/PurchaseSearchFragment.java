/*
 * Provides the purchase search form: product name, supplier, unit and a date range that defaults
 * to the last three days. Tapping search checks the dates and the network, then runs the query on
 * a worker thread and posts the JSON reply to the handler. The handler parses the rows and passes
 * them, with the form's conditions, to the result fragment reached through the parent
 * AccountBookCGFragment, then switches the parent to page index 1. All field getters read views
 * bound in initView, so they only work after onCreateView has run.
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
import com.zenronia.byz.model.PurchaseBean;
import com.zenronia.byz.model.IPurchase;
import com.zenronia.byz.model.Purchase;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseSearchFragment extends Fragment implements View.OnClickListener{
	private EditText mEditTextName;//商品名称
	private EditText mEditTextGys;//供应商
	private EditText mEditTextUnit; // 单位
	private EditText mEditTextStartTime;// 开始日期
	private EditText mEditTextEndTime;//结束日期

	private Button mButtonReset;//重置
	private Button mButtonSearsh;//查询
	
	PurchaseBean item;
	ProgressDialog progressDialog;
	IPurchase purchase;

    String initStartTime;
    String initEndTime;
	
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_STAFF_LOAD_FINISH = 3;
	final int MSG_STAFF_SUCCESS = 4;
	final int MSG_LOAD_PIGPEN_SUCCESS = 5;
	/**
	 * Runs on the thread that created the fragment, so toasts and the parent's pages are touched
	 * there. The loading dialog is dismissed after every message.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject)msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if(getActivity()!=null){
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			}
			hideSearchLoadingDialog();
		}
	};

	public static PurchaseSearchFragment newInstance(){
		
		PurchaseSearchFragment fragment = new PurchaseSearchFragment();
		
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.purchase_search, null);
		initView(view);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	
	public void initView(View view){
		
	      mEditTextName = (EditText) view.findViewById(R.id.et_name);
	        mEditTextGys = (EditText) view.findViewById(R.id.et_gys);
	        mEditTextUnit = (EditText) view.findViewById(R.id.et_unit);
	        mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
	        mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
	        
			mButtonSearsh = (Button)view.findViewById(R.id.btn_search);
			mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
			mButtonReset.setOnClickListener(this);
			
			// 72 h is 72*60*60*1000 = 259,200,000 ms, which still fits in an int, so the default
			// start date is three days before today.
			long startTime = System.currentTimeMillis()-72*60*60*1000;
			mEditTextStartTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd",startTime));
			mEditTextEndTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
			mButtonSearsh.setOnClickListener(this);
			mEditTextStartTime.setOnClickListener(this);
			mEditTextEndTime.setOnClickListener(this);
			
	        purchase = new Purchase();
	}
	
	/**
	 * Clears the name and both dates. The supplier and unit fields keep their text.
	 */
	void reset(){
		mEditTextName.setText("");//商品名称
		mEditTextStartTime.setText("");// 开始日期
		mEditTextEndTime.setText("");//结束日期
	}
	
	/**
	 * 校验数据完整性和合法性
	 */
	public boolean isDataCorrect() {
		String startStr = getStartTime();
		String endStr = getEndTime();
		// A positive comparison means the start is after the end and is rejected. Equal dates,
		// meaning a one-day range, pass.
		if(DateFormat.timeCompare(startStr, endStr)>0){
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
			return false;
		}
		return true;
	}
	
	/**
	 * 校验网络是否连接
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	String getNameStr(){
		return mEditTextName.getText().toString().trim();
	}
	
	String getGysStr(){
		return mEditTextGys.getText().toString().trim();
	}
	
	String getUnitStr(){
		return mEditTextUnit.getText().toString().trim();
	}
	
	/**
	 * Dates are not trimmed and go to the query exactly as shown.
	 */
	String getStartTime(){
		return mEditTextStartTime.getText().toString();
	}
	
	String getEndTime(){
		return mEditTextEndTime.getText().toString();
	}
	
	boolean check(){
		// With &&, date validation runs first, so bad dates are reported without a network check.
		return isDataCorrect()&&isOnLine();
	}
	
	void search(){
		if(check()){
			 // Only name and supplier go into the query bean, and the request always asks for page
			 // 1 with 10 rows. Unit is only forwarded to the result page.
			 new Thread(new Runnable() {
				
				@Override
				public void run() {
					
					PurchaseBean bean = new PurchaseBean();
					bean.setMatnm(getNameStr());
					bean.setSupplier(getGysStr());
					
					PageInfo pageInfo = new PageInfo(10, 1);
					
					JSONObject result = purchase.serach(bean,getStartTime(),getEndTime(),pageInfo);
					
					Message msg = handler.obtainMessage();
	        		msg.obj = result;
	        		// The reply is posted as success even when it is null, because handlerSearch
	        		// treats null as a failed query.
	        		msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
			
		}
		
	}
	
	/**
	 * 显示加载对话框
	 */
	void showSearchLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}
	
	/**
	 * 隐藏加载对话框
	 */
	void hideSearchLoadingDialog(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	/**
	 * 切换到结果页并显示查询结果及查询条件
	 */
	void gotoShowUI(List<PurchaseBean> breedingBeans){
		
		// The cast requires this fragment to be nested inside an AccountBookCGFragment, or it
		// throws.
		AccountBookCGFragment accountBookCGFragment =(AccountBookCGFragment)getParentFragment();
		
		PurchaseBean bean = new PurchaseBean();
		bean.setMatnm(getNameStr());
		bean.setUnit(getUnitStr());
		bean.setSupplier(getGysStr());
		// Passes the conditions along with the rows, so the result page's load-more repeats the
		// same filter.
		accountBookCGFragment.viewHolder.fragment2.showResultFromSearchUI(breedingBeans,bean,getStartTime(),getEndTime());
		accountBookCGFragment.viewHolder.setCurrentIndex(1,false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.et_start_date:
			// Each picker opens preset to today's date, whatever the field currently holds.
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(getActivity(),DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
			break;
		case R.id.et_end_date:
			DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(getActivity(),DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
			break;
		case R.id.btn_search://查询
			search();
			break;

		case R.id.btn_cancel:
			reset();
			break;
		}
		
	}

	/**
	 * The reply needs status "1" and a "result" string holding a JSON array. Element 0 carries
	 * rspCode and rspDesc, and element 1 carries swprocurementList. A missing element or a parse
	 * error ends in the catch and shows the generic failure toast.
	 */
	void handlerSearch(JSONObject result){
		if (result != null) {
			if (result.optString("status").equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("swprocurementList");
							if (breedList != null) {
								
								List<PurchaseBean> breedings = new ArrayList<PurchaseBean>();
		        				
		        				// optString yields "" for absent keys, so a row with missing
		        				// fields still becomes a bean with empty strings.
		        				for(int i=0;i<breedList.length();i++){
		        					JSONObject breedJsonObject = breedList.getJSONObject(i);
		        					PurchaseBean bean = new PurchaseBean();
		        					bean.setPk_yz_sf_swprocurement(breedJsonObject.optString("pk_yz_sf_swprocurement"));
		        					bean.setMatnm(breedJsonObject.optString("matnm"));
		        					bean.setMoney(breedJsonObject.optString("money"));
		        					bean.setPrice(breedJsonObject.optString("price"));
		        					bean.setSupplier(breedJsonObject.optString("supplier"));
		        					bean.setCount(breedJsonObject.optString("count"));
		        					bean.setUnit(breedJsonObject.optString("unit"));
		        					bean.setDbilldate(breedJsonObject.optString("dbilldate"));
		        					
		        					breedings.add(bean);
		        				}
		        				
		        				gotoShowUI(breedings);
							}
							
						} else {
							if(getActivity()!=null){
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						searchFail();
					}
					
				} catch (Exception e) {
					searchFail();
					e.printStackTrace();
				}
				
			} else {
				// On a non-"1" status, the server's result text is shown if it is non-empty,
				// otherwise the generic failure message.
				String errorDesc = result.optString("result");
				if(errorDesc!=null && errorDesc.length() > 0){
					if(getActivity()!=null){
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}else{
					searchFail();
				}
			}
		}else{
			searchFail();
		}
	}
	
	void searchFail(){
		if(getActivity()!=null){
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
}
