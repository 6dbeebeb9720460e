/*
 * A data-entry screen for healthcare records: the user picks a date, a pen and a project, and the
 * screen fetches the matching type and the list of individual numbers, then saves a record.
 * Lookups and the save each run on a plain worker thread that posts its JSON reply to one
 * main-thread Handler, which dispatches on the message code and then hides the progress dialog.
 * Selections form a chain: the project list loads first, choosing a project loads the type, and a
 * known date, pen and type together load the detail list. The three id fields carry this state
 * between the callbacks, the validator and the save.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.adapter.ImmuneDetailAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.HealthcareBean;
import com.zenronia.byz.model.Healthcare;
import com.zenronia.byz.model.IBaseData;
import com.zenronia.byz.model.IHealthcare;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;
import com.zenronia.byz.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also the click listener for the date field and the save and reset buttons, routed through
 * onClick by view id.
 */
public class HealthcareAddFragment extends Fragment implements View.OnClickListener {


	private EditText mEditTextTime;

	private EditText mEditTextType;

	private EditText mEditTextIncnt;

	private Button mButtonReset;

	private Button mButtonSave;

	private Spinner mSpinnerInpen;

	private Spinner mSpinnerScrno;


	/**
	 * Hidden by reset and shown again by loadDetailAdapter, so the detail list only appears once a
	 * detail query returns rows.
	 */
	ScrollView	scrollView;

	MyListView listView ;

	ProgressDialog progressDialog;



	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	final int MSG_AUTO_COMPLETE = 3;
	final int MSG_SEARCH_SUCCESS = 4;
	final int MSG_STAFF_LOAD_FINISH = 5;
	final int MSG_SEARCH_FAIL = 6;
	final int MSG_SEARCH_PIGPEN_SUCCESS = 7;
	final int MSG_STAFF_SUCCESS = 8;
	final int MSG_SEARCH_SCRNO_SUCCESS = 9;
	final int MSG_SEARCH_DETAIL_SUCCESS = 10;
	final int MSG_SEARCH_DETAIL_FAIL = 11;

	final int MSG_SEARCH_TYPE_SUCCESS = 12;


	HealthcareBean  item;

	/**
	 * Runs on the main thread, so each worker reply reaches the views here; msg.obj is the raw
	 * JSONObject from the service call and may be null.
	 */
	private Handler handler = new Handler(){  
		@Override  
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);  
			switch(msg.what){
			case  MSG_SAVE_SUCCESS:
				JSONObject save = (JSONObject)msg.obj;
				
				handlerSave(save);

				break;
			case  MSG_SAVE_FAIL:
				if(getActivity() != null){
					ToastUtil.showToast(getActivity(), "保存失败!");
				}
				break;
			case  MSG_STAFF_LOAD_FINISH:
				inpenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);

				break;

			case  MSG_SEARCH_FAIL:
				if(getActivity() != null){
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;

			case  MSG_SEARCH_SCRNO_SUCCESS:
				JSONObject result = (JSONObject)msg.obj;
				handlerScrnoSearch(result);
				break;

			case  MSG_SEARCH_DETAIL_SUCCESS:
				JSONObject detail = (JSONObject)msg.obj;
				handlerDetail(detail);
				break;
			case  MSG_SEARCH_DETAIL_FAIL:
				if(getActivity() != null){
					ToastUtil.showToast(getActivity(), "查询个体明细失败!");
				}
				break;
			case MSG_SEARCH_TYPE_SUCCESS:
				JSONObject type = (JSONObject)msg.obj;
				handlerVTypeSearch(type);
				break;


			}

			// Runs after every message, so one dispatched reply of any kind closes whichever
			// progress dialog is current.
			hideSaveLoadingDialog();

		}

	};  


	/** 对应字段 */
	String inpenId = "";
	/**
	 * An empty string means nothing chosen yet; typeId also counts "-1" as unset in the
	 * detail-search guards and the validator.
	 */
	String typeId = "";
	String scrnoId = "";

	BaseDataAdapter inpenAdapter;
	BaseDataAdapter scrnoAdapter;

	String[] countries = null ;

	ImmuneDetailAdapter immuneDetailAdapter;

	/**
	 * Service facade whose search and add calls run only on the worker threads below.
	 */
	IHealthcare healthcare = new Healthcare();

	IBaseData baseData;

	/**
	 * Null until the first detail reply; long-press deletion edits this list in place, and save
	 * joins whatever it holds when sent.
	 */
	List<AccountAnalysisBean> indnos;






	public HealthcareAddFragment(){
		super();

	}

	public static HealthcareAddFragment newInstance() {
		HealthcareAddFragment fragment = new HealthcareAddFragment();
		return fragment;

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.healthcare_add, null);

		initView(view);


		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
		// A cached, non-empty pen list is pushed through the Handler; otherwise the host activity,
		// which must be AccountBookSlidingMainActivity for the cast, fills inpenAdapter, which
		// initView has already created.
		if(CommonConfigs.PIGPEN_LIST != null && CommonConfigs.PIGPEN_LIST.size()>0){
			handler.sendEmptyMessage(MSG_STAFF_LOAD_FINISH);
		}else{
			((AccountBookSlidingMainActivity)getActivity()).loadPigPen(inpenAdapter);

		}

	}


	public void initView(View view){
	
		
		scrollView = (ScrollView) view.findViewById(R.id.scrollviewid);
		listView = (MyListView) view.findViewById(R.id.listview);
		
		mSpinnerInpen = (Spinner) view.findViewById(R.id.spinner_inpen);
		mEditTextType =  (EditText) view.findViewById(R.id.et_vtype);
		mSpinnerScrno = (Spinner) view.findViewById(R.id.spinner_scrno);
		mEditTextIncnt = (EditText) view.findViewById(R.id.et_incnt);    
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel); 
		mEditTextTime = (EditText) view.findViewById(R.id.et_date); 
		// Starts with today's date, so a date already exists when the type reply arrives and can
		// start the detail search.
		mEditTextTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));


		mButtonSave = (Button) view.findViewById(R.id.btn_save);  


		mEditTextTime.setOnClickListener(this);
		mButtonSave.setOnClickListener(this);
		mButtonReset.setOnClickListener(this);

		immuneDetailAdapter =new ImmuneDetailAdapter(getActivity());
		listView.setAdapter(immuneDetailAdapter);
		// Long-press asks whether to drop one individual number from the record before saving.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{

			// 长按删除个体
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					final View view, final int position, long id)
			{
				DialogUtil.dialogMessage(getActivity(), "删除提示", "该个体/批次号是否不做保健记录?",
						"是","","否",new DialogUtil.DialogOnClickListener() {

							@Override
							public void onDialogClick(DialogInterface dialog, int whichButton, int source) {

								// Only a dialog source of -5 removes the row at position and
								// reloads the adapter from indnos; any other source just dismisses
								// the dialog.
								if( source == -5 )
								{
									indnos.remove(position);
									immuneDetailAdapter.addDatas(indnos, true);
									immuneDetailAdapter.notifyDataSetChanged();

								}else
								{
									dialog.dismiss();


								}
							}
						});

				return false;
			}
		});

		// The pen spinner and its listener are set up before the project query starts, because the
		// later callbacks read inpenId.
		loadAdapter();
		searchScrno();


	}



	void loadAdapter(){




		inpenAdapter = new BaseDataAdapter(getActivity());
		mSpinnerInpen.setAdapter(inpenAdapter);
		mSpinnerInpen.setSelection(0);


		mSpinnerInpen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Choosing a pen re-runs the detail search only once a real type and a date are
				// known; otherwise the id is simply stored for later.
				inpenId = ((BaseDataInfo) inpenAdapter.getItem(position)).getId();
				if(!typeId.equals("") && !typeId.equals("-1") && !getTimeStr().equals("") ){
					searchDetail(getTimeStr(),inpenId,typeId);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


	}


	/**
	 * Called once per successful project reply, building a new adapter and listener each time,
	 * with selection reset to the first entry.
	 */
	void loadScrnoAdapter(List<BaseDataInfo> items){


		scrnoAdapter = new BaseDataAdapter(getActivity());
		mSpinnerScrno.setAdapter(scrnoAdapter);

		scrnoAdapter.addDatas(items, true);

		mSpinnerScrno.setSelection(0);
		mSpinnerScrno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Choosing a non-empty project fetches its type, which in turn can start the
				// detail search.
				scrnoId = ((BaseDataInfo) scrnoAdapter.getItem(position)).getId();
				if(!scrnoId.equals("")){
					searchVType(scrnoId);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


	}

	/**
	 * An empty list still shows the scroll view but leaves the count field as it was; otherwise
	 * the count becomes the row count, e.g. three numbers give "3".
	 */
	void loadDetailAdapter(List<AccountAnalysisBean> items){


		scrollView.setVisibility(View.VISIBLE);
		immuneDetailAdapter.addDatas(items, true);
		
		if(!items.isEmpty()){

			mEditTextIncnt.setText(String.valueOf(items.size()));

		}

	}


	/**
	 * Posts the reply under the type code even when it is null; handlerVTypeSearch ignores a null
	 * reply.
	 */
	void searchVType(final String pk){
		if(isOnLine()){
			new Thread(new Runnable() {

				@Override
				public void run() {

					JSONObject result = healthcare.searchVType(pk);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_TYPE_SUCCESS;
					handler.sendMessage(msg);

				}
			}).start();
		}
	}

	void handlerVTypeSearch(JSONObject result){
		if(result != null){
			// Replies share one shape: status "1", then "result" holds a JSON array string whose
			// element 0 carries rspCode and rspDesc and whose element 1 carries "list".
			if(result.optString("status").equals("1")){
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result" ));
					if(jsonArray != null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						// Only rspCode "0000" is treated as success; other codes are dropped
						// silently in this handler.
						if(success.equals("0000")){
							jsonObject = jsonArray.getJSONObject(1);
							jsonArray = jsonObject.getJSONArray("list");

							if(jsonArray != null && jsonArray.length()>0){

								List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();


								// Each entry overwrites the type text and typeId, so with several
								// entries the last one wins.
								for (int i = 0; i < jsonArray.length(); i++) {
									BaseDataInfo baseDataInfo = new BaseDataInfo();
									JSONObject json = jsonArray.getJSONObject(i);
									baseDataInfo.setId(json.optString("pk_vtype"));
									baseDataInfo.setContent(json.optString("vtype"));

									mEditTextType.setText(json.optString("vtype"));

									typeId = json.optString("pk_vtype");


								}

								// Unlike the other guards, this one does not check typeId for "-1"
								// before searching.
								if(!typeId.equals("") && !inpenId.equals("") && !getTimeStr().equals("") ){
									searchDetail(getTimeStr(),inpenId,typeId);
								}



							}

						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


		}
	}

	/**
	 * Called once from initView; nothing further in the chain runs until this reply arrives.
	 */
	void searchScrno(){
		if(isOnLine()){
			new Thread(new Runnable() {

				@Override
				public void run() {

					JSONObject result = healthcare.searchScrno();
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SCRNO_SUCCESS;
					handler.sendMessage(msg);

				}
			}).start();
		}
	}

	void handlerScrnoSearch(JSONObject result){
		if(result != null){
			if(result.optString("status").equals("1")){
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result" ));
					if(jsonArray != null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if(success.equals("0000")){
							jsonObject = jsonArray.getJSONObject(1);
							jsonArray = jsonObject.getJSONArray("list");

							if(jsonArray != null && jsonArray.length()>0){

								List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();


								for (int i = 0; i < jsonArray.length(); i++) {
									BaseDataInfo baseDataInfo = new BaseDataInfo();
									JSONObject json = jsonArray.getJSONObject(i);
									baseDataInfo.setId(json.optString("pk"));
									baseDataInfo.setContent(json.optString("name"));

									items.add(baseDataInfo);

								}

								// An empty or missing list leaves the project spinner without an
								// adapter, so no project or type can be chosen.
								loadScrnoAdapter(items);


							}

						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


		}
	}

	/**
	 * The arguments are captured as final so the worker thread sees the values current at call
	 * time rather than later field changes.
	 */
	void searchDetail(final String time,final String inpenId,final String typeId){
		if(isOnLine()){
			// Opening this dialog first hides any open one, since progressDialog holds a single
			// reference.
			showSearchDetailLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {

					JSONObject result = healthcare.searchDetail(time,inpenId,typeId);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_DETAIL_SUCCESS;
					handler.sendMessage(msg);

				}
			}).start();
		}
	}

	/**
	 * Success rebuilds indnos from the "indno" field of each entry, replacing any long-press
	 * deletions made earlier.
	 */
	void handlerDetail(JSONObject result){
		if(result != null){
			if(result.optString("status").equals("1")){
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result" ));
					if(jsonArray != null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if(success.equals("0000")){
							jsonObject = jsonArray.getJSONObject(1);
							jsonArray = jsonObject.getJSONArray("list");

							// An empty list clears indnos and the shown list.
							if(jsonArray != null && jsonArray.length()>0){

								indnos = new ArrayList<>();

								for (int i = 0; i < jsonArray.length(); i++) {
									AccountAnalysisBean bean = new AccountAnalysisBean();
									JSONObject json = jsonArray.getJSONObject(i);
									bean.setValueString(json.optString("indno"));


									indnos.add(bean);

								}

								loadDetailAdapter(indnos);


							}else{
								indnos = new ArrayList<>();
								immuneDetailAdapter.addDatas(indnos, true);
							}

						}else{

							// A non-"0000" code shows the server's rspDesc as the message.
							if(getActivity() != null){
								ToastUtil.showToast(getActivity(), rspDesc);
							}

						}

					}else{
						// Sending the failure code from inside the Handler queues a second
						// message, which shows the failure toast on its next pass.
						handler.sendEmptyMessage(MSG_SEARCH_DETAIL_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{

				// A status other than "1" carries its error text in "result" itself rather than in
				// a nested array.
				String errorDesc = result.optString("result");
				if(getActivity() != null){
					ToastUtil.showToast(getActivity(), errorDesc);
				}

			}


		}else{
			handler.sendEmptyMessage(MSG_SEARCH_DETAIL_FAIL);
		}

	}



	/**
	 * Checks run in a fixed order (date, pen, type, project) and stop at the first failure, so the
	 * user sees one toast at a time.
	 */
	public boolean isDataCorrect() {
		if (DataCheckUtil.checkNull(getTimeStr())) {
			ToastUtil.showToast(getActivity(), "免疫日期" + getString(R.string.not_null));
			return false;
		}
		if (inpenId.equals("")) {
			ToastUtil.showToast(getActivity(), "请选择舍栏");
			return false;
		}
		if (typeId.equals("") || typeId.equals("-1")) {
			ToastUtil.showToast(getActivity(), "请选择猪只类别");
			return false;
		}
		if (scrnoId.equals("")) {
			ToastUtil.showToast(getActivity(), "请选择项目名称");
			return false;
		}
		return true;
	}
	
	
	/**
	 * Short-circuits, so the network check and its toast happen only after the fields pass.
	 */
	boolean check(){
		return ( isDataCorrect() && isOnLine() );
	}

	/**
	 * The count and date are read from the views on the worker thread at the moment it runs, not
	 * when the button is pressed.
	 */
	void save(){
		
		if(check()){
			showSaveLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					HealthcareBean bean = new HealthcareBean();

					bean.setIncnt(getIncntStr());
					bean.setPk_pigpen(inpenId);
					bean.setPk_vtype(typeId);
					bean.setPk_scrno(scrnoId);
					// With no individual numbers the indno field is left unset on the bean.
					if(indnos != null && !indnos.isEmpty()){
						StringBuffer sb =new StringBuffer();
						for (AccountAnalysisBean item : indnos) {
							sb.append(item.getValueString());
							sb.append(",");
						}

						String indnostrs = sb.toString();
						if(indnostrs != null && !indnostrs.equals("")){
							// Drops the trailing comma, e.g. "A,B," becomes "A,B".
							indnostrs = indnostrs.substring(0,indnostrs.length()-1);
							bean.setIndno(indnostrs);
						}


					}
					bean.setDbilldate(getTimeStr());

					// The reply always goes out under the save-success code; handlerSave decides
					// success or failure from the reply itself.
					JSONObject result = healthcare.add(bean,CommonConfigs.USER_ID);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);

				}
			}).start();


		}
	}
	
	/**
	 * Trimmed, so a field holding only spaces counts as empty in the checks and searches.
	 */
	String getTimeStr(){
		
		String time = mEditTextTime.getText().toString().trim();
		
		
		return time;
	}
	
	String getIncntStr(){
		
		String incnt = mEditTextIncnt.getText().toString().trim();
		
		
		return incnt;
	}
	
	
	/**
	 * Shows the no-network toast as a side effect, so callers need not report it themselves.
	 */
	public boolean isOnLine() {

		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}


	/**
	 * A "0000" code shows rspDesc as a long toast and clears the form; other codes show rspDesc
	 * without clearing.
	 */
	void handlerSave(JSONObject result){

		if(result != null){
			if(result.optString("status").equals("1")){
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result" ));
					if(jsonArray != null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if(success.equals("0000")){
							if(getActivity() != null){
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}

							// Clearing here empties the date field, so a detail search cannot
							// start again until a date is picked.
							reset();


						}else{

							if(getActivity() != null){
								ToastUtil.showToast(getActivity(), rspDesc);
							}

						}

					}else{
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				String errorDesc = result.optString("result");
				if(getActivity() != null){
					ToastUtil.showToast(getActivity(), errorDesc);
				}

			}


		}else{
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}



	}

	/**
	 * Also the handler for the reset button; typeId, inpenId and scrnoId keep their values and are
	 * only replaced by later selections or replies.
	 */
	void reset(){

		mEditTextIncnt.setText("");
		indnos = new ArrayList<>();
		immuneDetailAdapter.addDatas(indnos, true);

		mSpinnerInpen.setSelection(0);
		mSpinnerScrno.setSelection(0);
		// On an EditText this moves the cursor to position 0 and leaves the text in place.
		mEditTextType.setSelection(0);
		
		mEditTextTime.setText("");
		
		scrollView.setVisibility(View.GONE);
		
	}

	/**
	 * The dialog is kept in progressDialog so the Handler can dismiss it after the reply.
	 */
	void showSaveLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在保存数据,请稍候...");
	}

	/**
	 * The getActivity check avoids touching the dialog after the fragment has been detached.
	 */
	void hideSaveLoadingDialog() {
		if (getActivity() != null && progressDialog!=null && progressDialog.isShowing() ) {
			progressDialog.dismiss();
		}
	}

	void showSearchDetailLoadingDialog(){
		hideSaveLoadingDialog();
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询个体明细数据,请稍候...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_date:

			// A new picker is built on every tap, always starting from today rather than from the
			// field's current text.
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(getActivity(),
					DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextTime);

			break;
		case R.id.btn_save:
			save();
			break;
		case R.id.btn_cancel:
			reset();
			break;
		default:
			break;
		}
	}




	/**
	 * 弹出日期选择框，选中的日期写入传入的文本编辑框
	 */

	private class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
		/**
		 * Set in dateTimePicKDialog; onDateChanged reads the picker directly and ignores its own
		 * arguments.
		 */
		private DatePicker datePicker;
		private AlertDialog ad;
		private String dateTime;
		private String initDateTime;
		private Activity activity;

		public DateTimePickDialogUtil(Activity activity, String initDateTime) {
			this.activity = activity;
			this.initDateTime = initDateTime;

		}

		/**
		 * A non-empty initial string is parsed into the picker's start date; an empty one falls
		 * back to the current calendar values.
		 */
		public void init(DatePicker datePicker) {
			Calendar calendar = Calendar.getInstance();
			if (!(null == initDateTime || "".equals(initDateTime))) {
				calendar = this.getCalendarByInintData(initDateTime);
			} else {
				initDateTime = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-"+ calendar.get(Calendar.DAY_OF_MONTH);
			}

			datePicker.init(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH), this);
		}

		/**
		 * Returns the dialog that is already showing; the chosen text is written into inputDate
		 * only when the positive button is pressed.
		 */
		public AlertDialog dateTimePicKDialog(final EditText inputDate) {
			LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
			datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
			init(datePicker);

			ad = new AlertDialog.Builder(activity)
			.setTitle(initDateTime)
			.setView(dateTimeLayout)
			.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// dateTime always holds the picker's date in yyyy-MM-dd, because onDateChanged
					// runs once right after show and again on each change.
					inputDate.setText(dateTime);

					// A newly set date re-runs the detail search once a real type and a pen are
					// chosen.
					if(!typeId.equals("") && !typeId.equals("-1") && !inpenId.equals("")){
						searchDetail(getTimeStr(),inpenId,typeId);
					}

				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Cancel empties the field, which later blocks the detail search and fails
					// validation.
					inputDate.setText("");
				}
			})
			.show();
			// Called after show so that ad is assigned; this fills dateTime and the title before
			// any change, since the callback needs both the picker and ad.
			onDateChanged(null,0,0,0);
			return ad;
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			Calendar calendar = Calendar.getInstance();
			// Reads the picker, not the callback arguments, which is why the null and zero calls
			// above and in onTimeChanged work.
			calendar.set(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			dateTime = sdf.format(calendar.getTime());
			ad.setTitle(dateTime);
		}

		@Override
		public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			onDateChanged(null, 0, 0, 0);
		}

		/**
		 * Expects three dash-separated numeric parts; fewer parts throw an out-of-bounds error and
		 * non-numeric parts throw NumberFormatException.
		 */
		private Calendar getCalendarByInintData(String initDateTime) {
			Calendar calendar = Calendar.getInstance();

			// 将初始日期（yyyy-MM-dd）拆分成年 月 日
			String[] date = initDateTime.split("-");

			String yearStr = date[0]; // 获取初始日期年份
			String monthStr = date[1]; // 获取初始日期月份
			String dayStr = date[2]; // 获取初始日期天

			int currentYear = Integer.valueOf(yearStr.trim()).intValue();
			// Calendar months are zero-based, so a month part of 3 becomes index 2.
			int currentMonth = Integer.valueOf(monthStr.trim()).intValue() - 1;
			int currentDay = Integer.valueOf(dayStr.trim()).intValue();

			calendar.set(currentYear, currentMonth, currentDay);
			return calendar;
		}
	}

}
