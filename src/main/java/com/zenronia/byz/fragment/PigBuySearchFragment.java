/*
 * A search form for buy-pig trading records. It collects filters from four spinners, two price
 * fields and a date range, then runs the query on a worker thread and shows the parsed rows on a
 * sibling results page. initView binds the views and calls loadAdapter, whose spinner listeners
 * keep the selected ids in string fields. search checks the date order and the network, builds a
 * BuyPigBean off the main thread and posts the raw JSON reply to handler. On the main thread,
 * handlerSearch parses the reply and gotoShowUI passes the rows and the same filters to the parent
 * AccountBookBuyPigFragment, so this fragment must be hosted inside one.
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
import com.zenronia.byz.bean.BuyPigBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.BuyPig;
import com.zenronia.byz.model.IBuyPig;
import com.zenronia.byz.util.BaseDatas;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PigBuySearchFragment extends Fragment implements View.OnClickListener{
	
	ProgressDialog progressDialog;
	
	IBuyPig buyPig;
	
	private EditText mEditTextMinPrice;
	private EditText mEditTextMaxPrice;
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private Spinner mSpinnerTypeFlag ;//零星类型
	private Spinner mSpinnerBreed ;//品种
	private Spinner mSpinnerVType ;//类型
	private Spinner mSpinnerTgsex ;//性别
	private Button mButtonSearsh;//查询
	private Button mButtonReset;//重置
	
	/**
	 * Message codes for handler. search posts MSG_SEARCH_SUCCESS even when the reply is null, and
	 * handlerSearch then decides whether the query failed.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_STAFF_LOAD_FINISH = 3;
	final int MSG_STAFF_SUCCESS = 4;
	final int MSG_LOAD_STAFF_SUCCESS = 5;
	
	/**
	 * Filter ids sent with each query. They start empty and are replaced when the matching spinner
	 * reports a selection. The worker thread reads them when it runs, not when the button is
	 * pressed.
	 */
	String typeFlagId = "";
	String breedId = "";
	String vtypeId = "";
	String sexId = "";
	String staffId = "";
	
	BaseDataAdapter typeFlagAdapter;
	
	/**
	 * Parallel arrays of labels and ids for the type-flag spinner; index i of one matches index i
	 * of the other.
	 */
	final String[] typeFlags = {"全部信息", "我的猪场信息"};
	final String[] typeFlagsID = {"0", "1"};
	
	BaseDataAdapter breedAdapter;
	
	BaseDataAdapter typeAdapter;
	
	BaseDataAdapter sexAdapter;
	
	BaseDataAdapter staffAdapter;
	
	String initStartTime;
	String initEndTime;
	
	private Handler handler;
	
	BuyPigBean item;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, so
	 * messages from the search thread are handled there. Every message, whatever its code, ends by
	 * dismissing the progress dialog if one is showing.
	 */
	public PigBuySearchFragment(){
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_SEARCH_SUCCESS:
					handlerSearch((JSONObject)msg.obj);
					break;
				case MSG_SEARCH_FAIL:
					if(getActivity() != null){
						ToastUtil.showToast(getActivity(), "查询失败!");
					}
					break;
				case MSG_LOAD_STAFF_SUCCESS:
					staffAdapter.addDatas(CommonConfigs.STAFF_LIST, true);
	        		break;
				}
				hideSearchLoadingDialog();
			}
		};
	}
	
	public static PigBuySearchFragment newInstance(){
		PigBuySearchFragment frgment = new PigBuySearchFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.buy_pig_search, null);
		initView(view);
		return view;
	}
	
	public void initView(View view){
		mSpinnerTypeFlag = (Spinner)view.findViewById(R.id.spinner_type);
		mSpinnerBreed = (Spinner)view.findViewById(R.id.spinner_pk_breed);
		mSpinnerVType = (Spinner)view.findViewById(R.id.spinner_pk_vtype);
		mSpinnerTgsex = (Spinner)view.findViewById(R.id.spinner_tgsex);
		mEditTextMinPrice = (EditText)view.findViewById(R.id.et_min_price);
		mEditTextMaxPrice = (EditText)view.findViewById(R.id.et_max_price);
		mEditTextStartTime = (EditText)view.findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText)view.findViewById(R.id.et_end_date);
		mButtonSearsh = (Button)view.findViewById(R.id.btn_search);
		mButtonReset = (Button)view.findViewById(R.id.btn_cancel);
		mButtonReset.setOnClickListener(this);
		// 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int. The default range is
		// therefore three days before today up to today.
		long startTime = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000;
		mEditTextStartTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd", startTime));
		mEditTextEndTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		mButtonSearsh.setOnClickListener(this);
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		// buyPig is created here, so search can only run after the view has been created.
		buyPig = new BuyPig();
		loadAdapter();
	}
	
	/**
	 * Builds each spinner's adapter from parallel id and name arrays and selects the first entry.
	 * Each name array must be at least as long as its id array, or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	void loadAdapter(){
		//全部信息--我的猪场信息
		typeFlagAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> typeFlagList = new ArrayList<BaseDataInfo>();
		for(int i = 0;i < typeFlags.length;i ++){
			BaseDataInfo info = new BaseDataInfo();
			info.setId(typeFlagsID[i]);
			info.setContent(typeFlags[i]);
			typeFlagList.add(info);
		}
		typeFlagAdapter.addDatas(typeFlagList, true);
		mSpinnerTypeFlag.setAdapter(typeFlagAdapter);
		mSpinnerTypeFlag.setSelection(0);
		mSpinnerTypeFlag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the position rather than an adapter id. This gives the same value because
				// typeFlagsID holds "0" and "1" in index order; position 1 yields "1".
				typeFlagId = String.valueOf(position);
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		//品种
		breedAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> breedsList = new ArrayList<BaseDataInfo>();
		for(int i = 0;i < BaseDatas.breedIdArray.length;i ++){
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.breedIdArray[i]);
			info.setContent(BaseDatas.breedNameArray[i]);
			breedsList.add(info);
		}
		breedAdapter.addDatas(breedsList, true);
		mSpinnerBreed.setAdapter(breedAdapter);
		mSpinnerBreed.setSelection(0);
		mSpinnerBreed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The breed, type and sex listeners read the id from the BaseDataInfo at the
				// chosen position, so the stored id follows the BaseDatas id arrays.
				BaseDataInfo breedInfo = (BaseDataInfo) breedAdapter.getItem(position);
				breedId = breedInfo.getId();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		//类型
		typeAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> typeList = new ArrayList<BaseDataInfo>();
		for(int i = 0;i < BaseDatas.allTypeIdArray.length;i ++){
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.allTypeIdArray[i]);
			info.setContent(BaseDatas.allTypeNameArray[i]);
			typeList.add(info);
		}
		typeAdapter.addDatas(typeList, true);
		mSpinnerVType.setAdapter(typeAdapter);
		mSpinnerVType.setSelection(0);
		mSpinnerVType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				BaseDataInfo typeInfo = (BaseDataInfo) typeAdapter.getItem(position);
				vtypeId = typeInfo.getId();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		//性别
		sexAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> sexList = new ArrayList<BaseDataInfo>();
		for(int i = 0;i < BaseDatas.sexIdArray.length;i ++){
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.sexIdArray[i]);
			info.setContent(BaseDatas.sexNameArray[i]);
			sexList.add(info);
		}
		sexAdapter.addDatas(sexList, true);
		mSpinnerTgsex.setAdapter(sexAdapter);
		mSpinnerTgsex.setSelection(0);
		mSpinnerTgsex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				BaseDataInfo sexInfo = (BaseDataInfo) sexAdapter.getItem(position);
				sexId = sexInfo.getId();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
	
	/**
	 * Clears the form for a new search. The type-flag spinner keeps its choice, and the date
	 * fields are emptied rather than set back to the three-day default range.
	 */
	void reset(){
		mSpinnerBreed.setSelection(0);
		mSpinnerTgsex.setSelection(0);
		mSpinnerVType.setSelection(0);
		mEditTextMinPrice.setText("");
		mEditTextMaxPrice.setText("");
		mEditTextStartTime.setText("");
		mEditTextEndTime.setText("");
	}
	
	/**
	 * Rejects the range only when timeCompare is positive, that is when the start is later than
	 * the end. Equal dates pass. A toast explains the rejection.
	 */
	public boolean isDataCorrect(){
		boolean b = true;
		if(DateFormat.timeCompare(getStartTime(), getEndTime()) > 0){
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
			b = false;
		}
		return b;
	}
	
	/**
	 * Shows a toast and returns false when NetworkUtil finds no connection.
	 */
	public boolean isOnLine(){
		boolean b = true;
		if(!NetworkUtil.checkNetConn(getActivity())){
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			b = false;
		}
		return b;
	}
	
	/**
	 * @return the minPrice
	 */
	String getMinPriceStr() {
		return mEditTextMinPrice.getText().toString().trim();
	}
	/**
	 * @return the maxPrice
	 */
	String getMaxPriceStr() {
		return mEditTextMaxPrice.getText().toString().trim();
	}
	/**
	 * @return the startTime
	 */
	String getStartTime() {
		return mEditTextStartTime.getText().toString();
	}
	/**
	 * @return the endTime
	 */
	String getEndTime() {
		return mEditTextEndTime.getText().toString();
	}
	
	/**
	 * The && short-circuits, so with a bad date range the network is not checked and only the date
	 * toast appears.
	 */
	boolean check(){
		boolean b = false;
		if(isDataCorrect() && isOnLine()){
			b = true;
		}
		return b;
	}
	
	/**
	 * Runs the query on a new thread and posts the result back through handler. Nothing is done if
	 * check fails.
	 */
	void search(){
		if(check()){
			new Thread(new Runnable() {
				
				public void run() {
					// The bean is built inside run(), so it uses the spinner ids and price text
					// current at that moment. Prices are trimmed strings sent as typed, with no
					// numeric check.
					BuyPigBean bean = new BuyPigBean();
					bean.setPk_breed(breedId);
					bean.setPk_tgsex(sexId);
					bean.setPk_vtype(vtypeId);
					bean.setVoperatorid(staffId);
					bean.setTypeFlag(typeFlagId);
					bean.setPricemax(getMaxPriceStr());
					bean.setPricemin(getMinPriceStr());
					bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
					
					PageInfo pageInfo = new PageInfo(10, 1);
					
					// The blocking query call. Its JSONObject, null or not, is passed on unchanged
					// for handlerSearch to judge.
					JSONObject result = buyPig.serach(bean, getStartTime(), getEndTime(), pageInfo);
					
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
	
	void hideSearchLoadingDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Rebuilds a bean with the same filters and dates so the results page can reuse them beside
	 * the rows. getParentFragment must be an AccountBookBuyPigFragment, or the cast throws
	 * ClassCastException. After handing over the data, it switches the parent's view holder to
	 * index 1.
	 */
	void gotoShowUI(List<BuyPigBean> pigArchivesBeans){
		AccountBookBuyPigFragment accountBookBuyPigFragment = (AccountBookBuyPigFragment)getParentFragment();
		BuyPigBean searchBean = new BuyPigBean();
		searchBean.setPk_breed(breedId);
		searchBean.setPk_tgsex(sexId);
		searchBean.setTypeFlag(typeFlagId);
		searchBean.setPk_vtype(vtypeId);
		searchBean.setVoperatorid(staffId);
		searchBean.setPricemax(getMaxPriceStr());
		searchBean.setPricemin(getMinPriceStr());
		searchBean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
		accountBookBuyPigFragment.viewHolder.fragment2.showResultFromSearchUI(pigArchivesBeans, searchBean, getStartTime(), getEndTime());
		accountBookBuyPigFragment.viewHolder.setCurrentIndex(1, false);
	}

	/**
	 * The reset, search and two date fields all route here by view id.
	 */
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_cancel:
			reset();
			break;
		case R.id.et_start_date:

			// Both date pickers open with today's date, whatever the field already holds, and
			// write the chosen date into their field.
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
		}
	}
	
	/**
	 * Expects a reply such as {"status":"1","result":"[...]"}, where result is a JSON array
	 * encoded as a string. Element 0 carries rspCode and rspDesc, and element 1 carries
	 * tradingList. For example, status "1", rspCode "0000" and a two-entry tradingList give two
	 * beans passed to gotoShowUI.
	 */
	void handlerSearch(JSONObject result){
		if(result != null){
			// optString returns "" for a missing key, so equals cannot throw here. Any status
			// other than "1" goes to the else branch below.
			if(result.optString("status").equals("1")){
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray != null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// A rspCode other than "0000" shows the server's rspDesc as the toast
						// text.
						if(success.equals("0000")){
							JSONObject jsnsonObject1 = jsonArray.getJSONObject(1);
							JSONArray breedList = jsnsonObject1.getJSONArray("tradingList");
							if(breedList != null){
								List<BuyPigBean> breedings = new ArrayList<BuyPigBean>();
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									BuyPigBean bean = new BuyPigBean();
									// Each field is read with optString, so a missing key becomes
									// "" instead of raising an exception.
									bean.setPk_yz_sf_trading(breedJsonObject.optString("pk_yz_sf_trading"));
									bean.setBreed(breedJsonObject.optString("breed"));
									bean.setDays(breedJsonObject.optString("days"));
									bean.setDbilldate(breedJsonObject.optString("dbilldate"));
									bean.setNumber(breedJsonObject.optString("number"));
									bean.setPrice(breedJsonObject.optString("price"));
									bean.setTgsex(breedJsonObject.optString("tgsex"));
									bean.setPk_tgsex(breedJsonObject.optString("pk_tgsex"));
									bean.setPk_vtype(breedJsonObject.optString("pk_vtype"));
									bean.setVtype(breedJsonObject.optString("vtype"));
									bean.setPk_breed(breedJsonObject.optString("pk_breed"));
									bean.setTowgt(breedJsonObject.optString("towgt"));
									bean.setVoperator(breedJsonObject.optString("voperator"));
									bean.setVoperatorid(breedJsonObject.optString("voperatorid"));
									bean.setUsername(breedJsonObject.optString("username"));
									bean.setNikename(breedJsonObject.optString("nikename"));
									
									breedings.add(bean);
								}
								gotoShowUI(breedings);
							}
						}else{
							if(getActivity() != null){
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					}else {
						searchFail();
					}
				} catch (Exception e1) {
					searchFail();
					e1.printStackTrace();
				}
			}else {
				// On a non-"1" status, the result text is shown as the error when it is non-empty.
				// Otherwise the generic failure toast is used.
				String errorDesc = result.optString("result");
				if(errorDesc != null && errorDesc.length() > 0){
					if(getActivity() != null){
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}else {
					searchFail();
				}
			}
		}else{
			searchFail();
		}
	}
	
	/**
	 * Checks getActivity because the reply can arrive after the fragment has been detached, and a
	 * toast then has no context.
	 */
	void searchFail(){
		if(getActivity() != null){
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
}
