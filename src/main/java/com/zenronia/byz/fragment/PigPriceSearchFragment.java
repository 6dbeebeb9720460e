/*
 * Drives a pig price search form with a feeding type spinner, minimum and maximum price boxes, and
 * province, city and county spinners that fill in cascade from the server. Each network call runs
 * on a new worker thread through an IPigPrice and posts its JSONObject to the handler, which
 * routes it by message code to a parser on the handler's thread. Area parsers fill the spinner
 * adapters, and picking a province loads its cities, which then lead to county loads. A successful
 * price search hands the parsed rows and the current criteria to the parent fragment's result
 * page.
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
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.bean.PigPriceBean;
import com.zenronia.byz.model.IPigPrice;
import com.zenronia.byz.model.PigPrice;
import com.zenronia.byz.util.BaseDatas;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The selected ids live in the String fields below. Spinner listeners write them, and they are
 * read whenever a search or a result hand-off is built.
 */
public class PigPriceSearchFragment extends Fragment implements View.OnClickListener {

	private Spinner mSpinnerVType;
	private EditText mEditTextPriceMax;
	private EditText mEditTextPriceMin;
	private Spinner mSpinnerProvince;
	private Spinner mSpinnerCity;
	private Spinner mSpinnerCounty;

	private Button mButtonSearsh;
	private Button mButtonReset;

	ProgressDialog progressDialog;

	BaseDataAdapter typeAdapter;
	BaseDataAdapter provinceAdapter;
	BaseDataAdapter cityAdapter;
	BaseDataAdapter countyAdapter;

	PigPriceBean item;

	IPigPrice pigPrice;

	/**
	 * Message codes are shared by the worker threads and the handler. Codes 3, 4 and 5 are handled
	 * as no-ops, and every code ends by hiding the loading dialog.
	 */
	final int MSG_SEARCH_SUCCESS = 1;//查询成功
	final int MSG_SEARCH_FAIL = 2;//查询失败
	final int MSG_STAFF_LOAD_FINISH = 3;
	final int MSG_STAFF_SUCCESS = 4;
	final int MSG_LOAD_PIGPEN_SUCCESS = 5;
	final int MSG_SEARCH_AREA_SUCCESS = 6;
	final int MSG_SEARCH_CITY_SUCCESS = 7;
	final int MSG_SEARCH_COUNTY_SUCCESS = 8;

	/**
	 * These ids stay empty until the matching listener fires, and a search sends whatever they
	 * hold at that moment.
	 */
	String typeId = "";
	String provinceId = "";
	String cityId = "";
	String countyId = "";

	public static PigPriceSearchFragment newInstance(){
		PigPriceSearchFragment frgment = new PigPriceSearchFragment();
		return frgment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so the root's layout parameters from the XML
		// are not applied.
		View view = inflater.inflate(R.layout.zjhq_search, null);
		initView(view);
		return view;
	}

	public void initView(View view){
		mSpinnerVType = (Spinner) view.findViewById(R.id.spinner_vtype);
		mEditTextPriceMax = (EditText) view.findViewById(R.id.et_max_price);
		mEditTextPriceMin = (EditText) view.findViewById(R.id.et_min_price);
		mSpinnerProvince = (Spinner) view.findViewById(R.id.spinner_province);
		mSpinnerCity = (Spinner) view.findViewById(R.id.spinner_city);
		mSpinnerCounty = (Spinner) view.findViewById(R.id.spinner_county);

		mButtonSearsh = (Button) view.findViewById(R.id.btn_search);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);

		mButtonReset.setOnClickListener(this);
		mButtonSearsh.setOnClickListener(this);

		// The service object must exist before loadAdapter and searchProvince, because the
		// listeners and the province request both call it.
		pigPrice =new PigPrice();

		// The adapters are built before the province request, so the province adapter exists when
		// the reply reaches the handler.
		loadAdapter();
		
		searchProvince();

	}

	void searchProvince(){
		// When offline, isOnLine shows a toast and no request is sent, so the province spinner
		// stays empty.
		if(isOnLine()){
			new Thread(new Runnable() {

				@Override
				public void run() {
					JSONObject result = pigPrice.serachProvince();
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_AREA_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	/**
	 * The reply must have status "1" and a "result" string holding a JSON array. Element 0 carries
	 * rspCode, and element 1 holds a "list" of areas. For example, a list of three objects gives
	 * three BaseDataInfo items, each with areaclname as its text and pk_areacl as its id. Any
	 * other status or code leaves the spinner as it was, and a parse error only prints a stack
	 * trace.
	 */
	void handlerSearchProvince(JSONObject result){
		if(result!=null){
			if(result.optString("status").equals("1")){
				try {
					JSONArray  jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray!=null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if(success.equals("0000")){
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("list");
							if(breedList!=null){
								List<BaseDataInfo> provinceList = new ArrayList<BaseDataInfo>();
								for(int i=0;i<breedList.length();i++){
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									BaseDataInfo bean = new BaseDataInfo();
									bean.setContent(breedJsonObject.optString("areaclname"));
									bean.setId(breedJsonObject.optString("pk_areacl"));
									provinceList.add(bean);
								}
								provinceAdapter.addDatas(provinceList, true);
							}
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * The id is captured as final for the worker thread. The reply is tagged
	 * MSG_SEARCH_CITY_SUCCESS whatever its content, so the parser decides whether it succeeded.
	 */
	void searchCity(final String id){
		if(isOnLine()){
			new Thread(new Runnable() {

				@Override
				public void run() {
					JSONObject result = pigPrice.serachCity(id);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_CITY_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * The reply is parsed the same way as the province reply. After loading, the city spinner is
	 * moved to position 0 so the first city becomes the selection, and its listener can then
	 * request that city's counties.
	 */
	void handlerSearchCity(JSONObject result){
		if(result!=null){
			if(result.optString("status").equals("1")){
				try {
					JSONArray  jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray!=null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if(success.equals("0000")){
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("list");
							if(breedList!=null){
								List<BaseDataInfo> provinceList = new ArrayList<BaseDataInfo>();
								for(int i=0;i<breedList.length();i++){
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									BaseDataInfo bean = new BaseDataInfo();
									bean.setContent(breedJsonObject.optString("areaclname"));
									bean.setId(breedJsonObject.optString("pk_areacl"));
									provinceList.add(bean);
								}
								cityAdapter.addDatas(provinceList, true);
								mSpinnerCity.setSelection(0);
							}
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * This works like searchCity, but the reply is tagged for the county parser.
	 */
	void searchCounty(final String id){
		if(isOnLine()){
			new Thread(new Runnable() {

				@Override
				public void run() {
					JSONObject result = pigPrice.serachCounty(id);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_COUNTY_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	/**
	 * This is the last level of the cascade. It fills the county choices and selects the first
	 * one, whose listener only records countyId.
	 */
	void handlerSearchCounty(JSONObject result){
		if(result!=null){
			if(result.optString("status").equals("1")){
				try {
					JSONArray  jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray!=null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if(success.equals("0000")){
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("list");
							if(breedList!=null){
								List<BaseDataInfo> provinceList = new ArrayList<BaseDataInfo>();
								for(int i=0;i<breedList.length();i++){
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									BaseDataInfo bean = new BaseDataInfo();
									bean.setContent(breedJsonObject.optString("areaclname"));
									bean.setId(breedJsonObject.optString("pk_areacl"));
									provinceList.add(bean);
								}
								countyAdapter.addDatas(provinceList, true);
								mSpinnerCounty.setSelection(0);
							}
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}


	/**
	 * Builds the four adapters and their listeners. Feeding types are read from two parallel
	 * arrays by the same index, so feedingTypeNameArray must be at least as long as
	 * feedingTypeIdArray.
	 */
	void loadAdapter(){

		typeAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> typeList = new ArrayList<BaseDataInfo>();
		for(int i=0;i<BaseDatas.feedingTypeIdArray.length;i++){
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.feedingTypeIdArray[i]);
			info.setContent(BaseDatas.feedingTypeNameArray[i]);
			typeList.add(info);
		}
		typeAdapter.addDatas(typeList, true);
		mSpinnerVType.setAdapter(typeAdapter);
		mSpinnerVType.setSelection(0);
		mSpinnerVType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				typeId = ((BaseDataInfo)typeAdapter.getItem(position)).getId();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		provinceAdapter = new BaseDataAdapter(getActivity());
		mSpinnerProvince.setAdapter(provinceAdapter);
		mSpinnerProvince.setSelection(0);
		mSpinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Each province choice records its id and starts a city request for it, which in
				// turn drives the county request.
				provinceId = ((BaseDataInfo)provinceAdapter.getItem(position)).getId();
				searchCity(provinceId);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		cityAdapter = new BaseDataAdapter(getActivity());
		mSpinnerCity.setAdapter(cityAdapter);
		mSpinnerCity.setSelection(0);
		mSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Each city choice records its id and starts a county request, which is the second
				// step of the cascade.
				cityId = ((BaseDataInfo)cityAdapter.getItem(position)).getId();
				
				searchCounty(cityId);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		countyAdapter = new BaseDataAdapter(getActivity());
		mSpinnerCounty.setAdapter(countyAdapter);
		mSpinnerCounty.setSelection(0);
		mSpinnerCounty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				countyId = ((BaseDataInfo)countyAdapter.getItem(position)).getId();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Moves every spinner back to position 0. For province and city this can fire their listeners
	 * and reload the lower levels, and the stored ids change only through those listeners.
	 */
	void reset(){
		mEditTextPriceMax.setText("");
		mEditTextPriceMin.setText("");
		mSpinnerProvince.setSelection(0);
		mSpinnerCity.setSelection(0);
		mSpinnerCounty.setSelection(0);
		mSpinnerVType.setSelection(0);
	}


	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection. Every request method
	 * checks this before it starts its thread.
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The trimmed text is sent as entered. Nothing here checks that it is numeric, so a blank or
	 * non-numeric value is passed to the service as it is.
	 */
	String getMinPriceStr(){
		return mEditTextPriceMin.getText().toString().trim();
	}

	String getMaxPriceStr(){
		return mEditTextPriceMax.getText().toString().trim();
	}

	/**
	 * Builds the criteria from the price boxes and the stored ids on the worker thread, then posts
	 * the reply for handlerSearch.
	 */
	void search(){
		if(isOnLine()){
			new Thread(new Runnable() {

				@Override
				public void run() {
					PigPriceBean bean = new PigPriceBean();
					
					bean.setPricemax(getMaxPriceStr());
					bean.setPricemin(getMinPriceStr());
					bean.setPk_vtype(typeId);
					bean.setProvince(provinceId);
					bean.setCity(cityId);
					bean.setCounty(countyId);

					// The page request is built from the fixed values 10 and 1, so every search
					// from this form sends the same paging values.
					PageInfo pageInfo = new PageInfo(10,1);
					// The two empty strings are fixed arguments. The reply is always tagged
					// MSG_SEARCH_SUCCESS, and handlerSearch sorts out any failure.
					JSONObject result = pigPrice.serach(bean,"","",pageInfo);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	void showSearchLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}

	/**
	 * Checks for null and isShowing so it can run after every message, even when no dialog was
	 * shown.
	 */
	void hideSearchLoadingDialog(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	/**
	 * Without a parent fragment the parsed rows are dropped. The criteria are rebuilt from the
	 * form as it is now, not taken from the bean the search sent.
	 */
	void gotoShowUI(List<PigPriceBean> breedingBeans){

		// Casts the parent without a type check; this fragment must be nested inside an
		// AccountBookZJHQFragment.
		AccountBookZJHQFragment accountBookZJHQFragment = (AccountBookZJHQFragment) getParentFragment();
		if(accountBookZJHQFragment==null){
			return;
		}

		PigPriceBean  searchBean = new PigPriceBean();
		searchBean.setPricemax(getMaxPriceStr());
		searchBean.setPricemin(getMinPriceStr());
		searchBean.setPk_vtype(typeId);
		searchBean.setProvince(provinceId);
		searchBean.setCity(cityId);
		searchBean.setCounty(countyId);
		
		// Hands the rows and the criteria to the result page held by the parent's view holder,
		// with empty strings as the last two arguments.
		accountBookZJHQFragment.viewHolder.fragment2.showResultFromSearchUI(breedingBeans, searchBean, "", "");

		// Then switches the parent's view holder to index 0, passing false as the second argument.
		accountBookZJHQFragment.viewHolder.setCurrentIndex(0, false);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			reset();
			break;
		case R.id.btn_search:
			search();
			break;
		default:
			break;
		}

	}
	/**
	 * A Handler with no arguments binds to the Looper of the thread that creates the fragment. The
	 * parsers run there, so they can update adapters and spinners that the worker threads must not
	 * touch.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_FAIL:
				if(getActivity()!=null){
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject)msg.obj);
				break;
			case MSG_STAFF_LOAD_FINISH:
				break;
			case MSG_STAFF_SUCCESS:
				break;
			case MSG_LOAD_PIGPEN_SUCCESS:
				break;

			case MSG_SEARCH_AREA_SUCCESS:
				handlerSearchProvince((JSONObject)msg.obj);
				break;
			case MSG_SEARCH_CITY_SUCCESS:
				handlerSearchCity((JSONObject)msg.obj);
				break;
			case MSG_SEARCH_COUNTY_SUCCESS:
				handlerSearchCounty((JSONObject)msg.obj);
				break;
			}
			// This runs after every code, so any reply, even an area lookup, closes an open
			// loading dialog.
			hideSearchLoadingDialog();
		}
	};

	/**
	 * A null reply leads to searchFail. With status "1", element 0's rspCode must be "0000". Then
	 * each entry of element 1's "pigrallyList" becomes a PigPriceBean with vtype, price, describe,
	 * area and dbilldate. Any other code shows rspDesc in a toast. A missing array or a malformed
	 * entry throws, which leads to searchFail.
	 */
	void handlerSearch(JSONObject result){
		if(result!=null){
			if(result.optString("status").equals("1")){
				try {
					JSONArray  jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray!=null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if(success.equals("0000")){
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("pigrallyList");
							if(breedList!=null){
								List<PigPriceBean> breedings = new ArrayList<PigPriceBean>();
								for(int i=0;i<breedList.length();i++){
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									PigPriceBean bean = new PigPriceBean();
									bean.setVtype(breedJsonObject.optString("vtype"));
									bean.setPrice(breedJsonObject.optString("price"));
									bean.setDescribe(breedJsonObject.optString("describe"));
									bean.setArea(breedJsonObject.optString("area"));
									bean.setDbilldate(breedJsonObject.optString("dbilldate"));
									breedings.add(bean);
								}
								// The rows go to the result page even when the list is empty.
								gotoShowUI(breedings);
							}
						}else{
							if(getActivity()!=null){
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					}else{
						searchFail();
					}
				} catch (Exception e1) {
					searchFail();
					e1.printStackTrace();
				}
			}else{
				// With any status other than "1", the "result" field is taken as the error text.
				// It is shown when it is non-empty, and otherwise the generic failure toast is
				// shown.
				String errorDesc = result.optString("result");
				if(errorDesc.length()>0){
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

	/**
	 * The getActivity check skips the toast when a late reply arrives after the fragment is
	 * detached.
	 */
	void searchFail(){
		if(getActivity()!=null){
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}

}
