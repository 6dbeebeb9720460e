/*
 * Holds a search form with title and category fields and sends the first page of matching pig
 * school entries to another fragment. The search button checks the network and runs
 * pigSchool.serach on a worker thread with PageInfo(10, 1) and empty dates. The JSON reply is
 * posted to handler, which parses it in handlerSearch into PigSchoolBean rows. gotoShowUI passes
 * those rows and the search terms to the parent fragment's fragment2 and switches the parent to
 * index 0. The reset button only clears the two fields.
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
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.bean.PigSchoolBean;
import com.zenronia.byz.model.IPigSchool;
import com.zenronia.byz.model.PigSchool;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PigSchoolSearchFragment extends Fragment implements View.OnClickListener{
	private EditText mEditTextTitle = null;
	private EditText mEditTextType = null;
	private Button mButtonSearsh = null;
	private Button mButtonReset = null;	
	BaseDataAdapter cityAdapter;
	BaseDataAdapter countyAdapter;
	PigSchoolBean item;
	ProgressDialog progressDialog;
	IPigSchool pigSchool;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_STAFF_LOAD_FINISH = 3;
	final int MSG_STAFF_SUCCESS = 4;
	final int MSG_LOAD_PIGPEN_SUCCESS = 5;
	final int MSG_SEARCH_AREA_SUCCESS = 6;
	final int MSG_SEARCH_CITY_SUCCESS = 7;
	final int MSG_SEARCH_COUNTY_SUCCESS = 8;
	String typeId = "";
	String provinceId = "";
	String cityId = "";
	String countyId = "";
	BaseDataAdapter provinceAdapter;
	BaseDataAdapter typeAdapter;
	public static PigSchoolSearchFragment newInstance() {
		PigSchoolSearchFragment frgment = new PigSchoolSearchFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yzxt_search, null);
		initView(view);
		return view;
	}
	
	public void initView(View view) {
		mEditTextType = (EditText) view.findViewById(R.id.et_type);
		mEditTextTitle = (EditText) view.findViewById(R.id.et_title);
		mButtonSearsh = (Button) view.findViewById(R.id.btn_search);	
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mButtonReset.setOnClickListener(this);
		mButtonSearsh.setOnClickListener(this);
		pigSchool = new PigSchool();		
	}

	
	void reset(){
		mEditTextType.setText("");
		mEditTextTitle.setText("");
	}	
	
	public boolean isOnLine() {
		boolean online = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			online = false;
		}
		return online;
	}
	
	String getTitleStr(){
		return mEditTextTitle.getText().toString().trim();
	}
	
	String getTypeStr(){
		return mEditTextType.getText().toString().trim();
	}
	
	/**
	 * 提交搜索条件
	 */
	void search(){
		// When offline, isOnLine shows a toast and nothing is sent.
		if (isOnLine()){
			new Thread(new Runnable(){
				public void run(){
					// A new bean and PageInfo are built on each press, so every search asks for
					// the first page using only the current title and category.
					PigSchoolBean bean = new PigSchoolBean();
					// Field text is trimmed, so input made only of whitespace is sent as an empty
					// string.
					bean.setTitle(getTitleStr());
					bean.setCategory(getTypeStr());
					PageInfo pageInfo = new PageInfo(10, 1);
					JSONObject result = pigSchool.serach(bean,"","",pageInfo);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					// Sent as MSG_SEARCH_SUCCESS even when result is null; handlerSearch turns a
					// null reply into the failure toast.
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	void showSearchLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(),"正在查询数据,请稍候...");
	}
	
	void hideSearchLoadingDialog(){
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Created along with the fragment, so it delivers on the looper of the constructing thread.
	 * Each message ends by closing the loading dialog if one is showing.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg){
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
				default:
					break;
			}
			hideSearchLoadingDialog();
		}
	};
	
	void gotoShowUI(List<PigSchoolBean> breedingBeans){		
		// Requires this fragment to sit inside an AccountBookYZXTFragment; otherwise the cast
		// fails.
		AccountBookYZXTFragment accountBookYZXTFragment = (AccountBookYZXTFragment)getParentFragment();
		PigSchoolBean searchBean = new PigSchoolBean();
		// The terms are read from the fields again here, so they reflect the fields when the reply
		// arrives, not when search was pressed.
		searchBean.setTitle(getTitleStr());
		searchBean.setCategory(getTypeStr());		
		accountBookYZXTFragment.viewHolder.fragment2.showResultFromSearchUI(breedingBeans,searchBean,"","");
		accountBookYZXTFragment.viewHolder.setCurrentIndex(0,false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_search:
				search();				
				break;
				
			case R.id.btn_cancel:
				reset();
				break;			
		}
		
	}
	
	void handlerSearch(JSONObject result){
		if (result != null) {
			// A status of "1" means the request went through. The result field then holds an array
			// whose first object carries rspCode and rspDesc, and whose second holds the rows
			// under pigschoolList.
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("pigschoolList");
							if (breedList != null) {
								List<PigSchoolBean> breedings = new ArrayList<PigSchoolBean>();
								for (int i= 0 ; i < breedList.length(); i++){
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									PigSchoolBean bean = new PigSchoolBean();
									bean.setTitle(breedJsonObject.optString("title"));
									bean.setCategory(breedJsonObject.optString("category"));
									bean.setBody(breedJsonObject.optString("body"));
									bean.setUserid(breedJsonObject.optString("userid"));
									breedings.add(bean);
								}
								
								// Called even for an empty list, so an empty result still switches
								// the parent to the results.
								gotoShowUI(breedings);
							}
						} else {
							if (getActivity() !=null){
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					}else{
						searchFail();
					}
				} catch (Exception e) {		
					searchFail();
					e.printStackTrace();
				}
			}else{
				// The server's error text comes in result here; empty text falls back to the
				// generic failure toast.
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0){
					if (getActivity() !=null){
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
		if(getActivity() != null){
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
}
