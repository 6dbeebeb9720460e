/*
 * Collects one transfer record and sends it to the ITransfers service, either as a new record or
 * as an edit of an existing one. The record has a category, two dependent batch spinners (otbth
 * and inbth), a count, an inwgt value and a date. Each remote call runs on a new worker thread and
 * posts its JSONObject to the handler, which runs the matching parse method and then dismisses the
 * progress dialog. The selected ids and the add/edit flag are shared fields that the listeners and
 * parsers write and that save reads. The views must exist, through onCreateView, before
 * setEditContent or any response handler touches them.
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
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.IBaseData;
import com.zenronia.byz.model.ITransfers;
import com.zenronia.byz.model.Transfers;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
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

public class TransfersAddFragment extends Fragment implements View.OnClickListener {

	IBaseData baseData;
	
	private Spinner mSpinnerType;
	private Spinner otbth;
	private Spinner inbth;
	private EditText  mEditTextCount, meEditTextInwgt;
	private EditText mEditTextTime;

	private Button mButtonReset;
	private Button mButtonSave;
	
	BaseDataAdapter typeAdapter;
	
	BaseDataAdapter otbthAdapter;
	BaseDataAdapter inbthAdapter;
	
	
	TransferBean item;
	
	/**
	 * Values for Message.what that tell the handler which parser to run; the save thread always
	 * sends MSG_SAVE_SUCCESS and leaves the outcome for handlerSave to work out.
	 */
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	final int MSG_PIGPEN_SUCCESS = 3;
	final int MSG_LOAD_PIGPEN = 4;
	final int MSG_SEARCH_FAIL = 5;
	final int MSG_LOAD_PIGPEN_SUCCESS = 6;
	final int MSG_SEARCH_OTBTH_SUCCESS = 7;
	final int MSG_SEARCH_INBTH_SUCCESS = 8;
	final int MSG_SEARCH_TYPE_SUCCESS = 9;
	final int MSG_SEARCH_BTH_BY_TYPE_SUCCESS = 10;
	
	/**
	 * Mode switch read by save and handlerSave: 1 calls transfers.add, 2 calls transfers.edit with
	 * transferId; setEditContent sets 2, while reset and gotoShowUI put it back to 1.
	 */
	int flag = 1;
	String transferId;
	ProgressDialog progressDialog;
	
	/**
	 * Ids of the current spinner choices; an empty string means no choice, which blocks the batch
	 * query (typeId) or the save (otbthId, inbthId).
	 */
	String typeId="";
	String otbthId="";
	String inbthId="";
	
	
	List<BaseDataInfo> pigPenList = null;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the fragment, so the
	 * parse methods run there and not on the worker threads that send the results.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_SAVE_SUCCESS:
				handlerSave((JSONObject) msg.obj);
				break;
			case MSG_SAVE_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "保存失败!");
				}
				break;
			case MSG_SEARCH_OTBTH_SUCCESS:
				handlerSearchByOtbth((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_INBTH_SUCCESS:
				handlerSearchByInbth((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_TYPE_SUCCESS:
				handlerTypeSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_BTH_BY_TYPE_SUCCESS:
				handlerBthBySearch((JSONObject) msg.obj);
				break;
			default:
				break;
			}
			// Runs for every message, search results included; the isShowing check in
			// hideSaveLoadingDialog makes this a no-op when no dialog is open.
			hideSaveLoadingDialog();
		}
	};


	/**
	 * Builds the fragment without an arguments bundle; edit data arrives later through
	 * setEditContent.
	 */
	public static TransfersAddFragment newInstance() {
		TransfersAddFragment frgment = new TransfersAddFragment();
		return frgment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the layout_* attributes on the XML root are not
		// applied.
		View view = inflater.inflate(R.layout.transfers_add, null);
		initView(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
/**
 * Binds the form, fills the date with today's date as yyyy-MM-dd, then starts the category query
 * and attaches empty batch adapters.
 */
public void initView(View view) {
		
		mSpinnerType = (Spinner) view.findViewById(R.id.spinner_type);
		
		otbth = (Spinner) view.findViewById(R.id.et_otbth);
		inbth = (Spinner) view.findViewById(R.id.et_inbth);
		mEditTextCount = (EditText) view.findViewById(R.id.et_count);
		meEditTextInwgt = (EditText) view.findViewById(R.id.et_inwgt);
		mEditTextTime = (EditText) view.findViewById(R.id.et_date);
		mEditTextTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mButtonSave = (Button) view.findViewById(R.id.btn_save);
		
		mButtonSave.setOnClickListener(this);
		mButtonReset.setOnClickListener(this);
		mEditTextTime.setOnClickListener(this);
		
		searchType();
		
		// searchType only starts a thread, so this runs before any response arrives;
		// handlerBthBySearch depends on both batch adapters already existing.
		loadAdapter();
	}
	
	
	
	/**
	 * Builds a new category adapter from the parsed items; the Spinner reports its first selection
	 * after layout, so the first category's batches are queried without a user tap.
	 */
	void loadTypeAdapter(List<BaseDataInfo> items){
		if(getActivity() != null){
			typeAdapter = new BaseDataAdapter(getActivity());
			mSpinnerType.setAdapter(typeAdapter);
			typeAdapter.addDatas(items, true);
			mSpinnerType.setSelection(0);
			mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					typeId = ((BaseDataInfo) typeAdapter.getItem(position)).getId();
					// Rows with an empty id start no batch query, and the batch spinners keep
					// whatever they last showed.
					if(!typeId.equals("")){
						searchBthByType(typeId);
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}
	
	
	
	/**
	 * Attaches empty adapters to both batch spinners; each listener copies the chosen row's id
	 * into otbthId or inbthId.
	 */
	void loadAdapter(){
		if(getActivity() != null){
			otbthAdapter = new BaseDataAdapter(getActivity());
			otbth.setAdapter(otbthAdapter);
			otbth.setSelection(0);
			otbth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					otbthId = ((BaseDataInfo) otbthAdapter.getItem(position)).getId();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			inbthAdapter = new BaseDataAdapter(getActivity());
			inbth.setAdapter(inbthAdapter);
			inbth.setSelection(0);
			inbth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					inbthId = ((BaseDataInfo) inbthAdapter.getItem(position)).getId();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}
	

	
	/**
	 * When offline, isOnLine shows a toast and nothing is queried; otherwise the result, even
	 * null, is posted as MSG_SEARCH_TYPE_SUCCESS.
	 */
	void searchType() {
		if (isOnLine()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = transfers.searchType();
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_TYPE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();

		}
	}
	
	
	/**
	 * Expects status "1" and a result string holding a JSON array: element 0 carries
	 * rspCode/rspDesc, element 1 a "list". For example,
	 * [{rspCode:"0000"},{list:[{pk_categories:"7",categories:"A"}]}] gives one item with id "7"
	 * and text "A". An empty list, another rspCode or a parse error leaves the spinner untouched.
	 */
	void handlerTypeSearch(JSONObject result) {
		if (result != null
				&& result.optString("status").equals("1")) {
			try {
				JSONArray jsonArray = new JSONArray(
						result.optString("result"));
				if (jsonArray != null) {

					// On an empty array this throws JSONException, which the catch below absorbs.
					JSONObject jsonObject = jsonArray.getJSONObject(0);

					String success = jsonObject.optString("rspCode");
					String rspDesc = jsonObject.optString("rspDesc");

					if (success.equals("0000")) {

						JSONArray jsonArray2 = jsonArray.getJSONObject(1)
								.getJSONArray("list");

						if (jsonArray2 != null && jsonArray2.length() > 0) {
							List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
							for (int i = 0; i < jsonArray2.length(); i++) {
								BaseDataInfo baseDataInfo = new BaseDataInfo();
								JSONObject json = jsonArray2.getJSONObject(i);
								baseDataInfo.setId(json
										.optString("pk_categories"));
								baseDataInfo.setContent(json
										.optString("categories"));
								items.add(baseDataInfo);
							}
							
							loadTypeAdapter(items);
						}

					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	
	/**
	 * Same thread-and-post pattern as searchType, keyed by the category id pk.
	 */
	void searchBthByType(final String pk) {
		if (isOnLine()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = transfers.searchBthByType(pk);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_BTH_BY_TYPE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();

		}
	}
	
	
	/**
	 * Fills both batch spinners from element 1's otList and inList. Each non-empty list is shown
	 * and its first id is stored directly, so the id is current even if setSelection(0) fires no
	 * listener. An empty list keeps the previous rows and id. A non-"0000" code clears both ids
	 * and hides the spinners; a status other than "1" only hides them.
	 */
	void handlerBthBySearch(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {

						JSONObject jsonObject = jsonArray.getJSONObject(0);

						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {

							JSONObject jsonObject1 = jsonArray.getJSONObject(1);
							
							JSONArray jsonArray2 = jsonObject1.getJSONArray("otList");
							JSONArray jsonArray3 = jsonObject1.getJSONArray("inList");

							
							if (jsonArray2 != null && jsonArray2.length() > 0) {
								List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
								for (int i = 0; i < jsonArray2.length(); i++) {
									BaseDataInfo baseDataInfo = new BaseDataInfo();
									JSONObject json = jsonArray2.getJSONObject(i);
									baseDataInfo.setId(json.optString("pk_otbth"));
									baseDataInfo.setContent(json
											.optString("otbth"));
									items.add(baseDataInfo);
								}
								otbth.setVisibility(View.VISIBLE);
								otbthAdapter.addDatas(items, true);
								otbth.setSelection(0);
								otbthId = items.get(0).getId();
							}
							
							if (jsonArray3 != null && jsonArray3.length() > 0) {
								List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
								for (int i = 0; i < jsonArray3.length(); i++) {
									BaseDataInfo baseDataInfo = new BaseDataInfo();
									JSONObject json = jsonArray3.getJSONObject(i);
									baseDataInfo.setId(json.optString("pk_inbth"));
									baseDataInfo.setContent(json
											.optString("inbth"));
									items.add(baseDataInfo);
								}
								inbth.setVisibility(View.VISIBLE);
								inbthAdapter.addDatas(items, true);
								inbth.setSelection(0);
								inbthId = items.get(0).getId();
							}
						} else {
							otbthId = "";
							inbthId = "";
							otbth.setVisibility(View.INVISIBLE);
							inbth.setVisibility(View.INVISIBLE);
						}

					}  else {
						otbth.setVisibility(View.INVISIBLE);
						inbth.setVisibility(View.INVISIBLE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				otbth.setVisibility(View.INVISIBLE);
				inbth.setVisibility(View.INVISIBLE);
			}
		}

	}
	
	
	
	
	
	/**
	 * Stores the dialog in the same progressDialog field as the save dialog, so the handler's
	 * hideSaveLoadingDialog also closes this one.
	 */
	void showSearchOtbthLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(
				getActivity(), "正在查询数据,请稍候...");
	}
	
	/**
	 * Follows the same status/rspCode layout; on success it reads the first entry of transferList,
	 * and an empty list throws JSONException, which is caught. A failed rspCode shows rspDesc, and
	 * a status other than "1" shows the result text. A null result posts MSG_SEARCH_FAIL, which
	 * reaches the handler's default branch and only closes the dialog.
	 */
	void handlerSearchByOtbth(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {

						JSONObject jsonObject = jsonArray.getJSONObject(0);

						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {
							JSONObject jsonObject2 = jsonArray.getJSONObject(1);
							JSONArray jsonArray2 = jsonObject2
									.getJSONArray("transferList");
							jsonArray2.getJSONObject(0);
						} else {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				String errorDesc = result.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	
	
	
	
	
	
	/**
	 * Same steps as handlerSearchByOtbth, applied to the response for MSG_SEARCH_INBTH_SUCCESS.
	 */
	void handlerSearchByInbth(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {

						JSONObject jsonObject = jsonArray.getJSONObject(0);

						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {
							JSONObject jsonObject2 = jsonArray.getJSONObject(1);
							JSONArray jsonArray2 = jsonObject2
									.getJSONArray("transferList");
							jsonArray2.getJSONObject(0);
						} else {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				String errorDesc = result.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	
	
	/**
	 * 验证数据格式和完整性
	 */
	public boolean isDataCorrect(){
		   // Checks run in order and stop at the first failure, which gets its own toast; with
		   // otbthId "" the method returns false even if every other field is filled. The inwgt
		   // field is not checked.
		   boolean flag = false;
			
			if("".equals(this.otbthId)){
				ToastUtil.showToast(getActivity(),"请输入转出批次号");
			}else if("".equals(this.inbthId)){
				ToastUtil.showToast(getActivity(),"请输入转入批次号");
			}else if(DataCheckUtil.checkNull(getCountStr())){
				ToastUtil.showToast(getActivity(), "头数"
						+ getString(R.string.not_null));
			}else if(DataCheckUtil.checkNull(getTimeStr())){
				ToastUtil.showToast(getActivity(), "转舍日期"
						+ getString(R.string.not_null));
			}else{
				flag=true;
			}
		  
		     return flag;
		
	}
	
	
	
	/**
	 * Trimmed text, read both by validation and later by the save thread.
	 */
	String getCountStr() {
		return mEditTextCount.getText().toString().trim();
	}
	
	String getInwgtStr() {
		return meEditTextInwgt.getText().toString().trim();
	}
	
	
	String getTimeStr() {
		return mEditTextTime.getText().toString().trim();
	}
	
	
	
	/**
	 * Shows the offline toast itself, so callers only branch on the result.
	 */
	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			flag = false;
		}
		return flag;
	}
	
	
	/**
	 * Validation runs before the network check, so the offline toast appears only once the form is
	 * valid.
	 */
	boolean check() {
		boolean flag = true;
		if (isDataCorrect()) {
			flag = isOnLine();
		} else {
			flag = false;
		}
		return flag;
	}
	
	
	
	
	/**
	 * Builds the bean on the worker thread from the farm and user ids in CommonConfigs and the
	 * current field values. If flag is neither 1 nor 2, result stays null and handlerSave reports
	 * failure.
	 */
	void save(){
		if (check()) {
			showSaveLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					TransferBean bean = new TransferBean();
					bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
					bean.setOtbth(otbthId);
					bean.setInbth(inbthId);
					bean.setIncnt(getCountStr());
					bean.setInwgt(getInwgtStr());
					bean.setPk_categories(typeId);
					bean.setDbilldate(getTimeStr());
					JSONObject result = null;
					if(flag == 1){
						result = transfers.add(bean, CommonConfigs.USER_ID);
					}else if(flag == 2){
						bean.setPk_yz_sf_transfer(transferId);
						result = transfers.edit(bean, CommonConfigs.USER_ID);
					}
					// The message is sent even when result is null; handlerSave turns that case
					// into MSG_SAVE_FAIL.
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();

		}
	}
	
	
	/**
	 * On rspCode "0000" it shows rspDesc and clears the form, and in edit mode it also switches
	 * the parent view. Any other code shows rspDesc, a status other than "1" shows the result
	 * text, and null or failure posts MSG_SAVE_FAIL, which the handler turns into a toast.
	 */
	void handlerSave(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}
							// flag is read before reset because reset sets it back to 1.
							if(flag == 2){
								reset();
								gotoShowUI();
							}else{
								reset();
							}
						} else {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				String errorDesc = result.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}
	
	
	
	/**
	 * The cast requires the parent fragment to be an AccountBookZQFragment; any other parent
	 * throws ClassCastException. It clears fragment2's transfers and moves the parent to index 1.
	 */
	void gotoShowUI(){
		flag = 1;
		if (getActivity() == null) {
			return;
		}
		AccountBookZQFragment accountBookZQFragment =(AccountBookZQFragment)getParentFragment();
		accountBookZQFragment.viewHolder.fragment2.transfers=null;
		accountBookZQFragment.viewHolder.setCurrentIndex(1);
	}
	
	
	/**
	 * Clears the text fields and returns both batch spinners to row 0. The category choice, typeId
	 * and transferId are left as they are.
	 */
	void reset(){
		flag = 1;
		otbth.setSelection(0);
		inbth.setSelection(0);
		mEditTextCount.setText("");
		meEditTextInwgt.setText("");
		mEditTextTime.setText("");
	}
	
	
	
	void showSaveLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(
				getActivity(), "正在保存数据,请稍候...");
	}
	void hideSaveLoadingDialog(){
		// Requires an attached activity and a showing dialog, so repeated calls from the handler
		// do nothing.
		if(getActivity() != null && progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		

	}
	
	
	/**
	 * Switches to edit mode even when item is null, in which case transferId keeps its old value.
	 * It fills only the text fields; the batch ids stay at the current spinner choices. Calling
	 * this before onCreateView fails on the unset EditTexts.
	 */
	public void setEditContent(TransferBean item) {
		flag = 2;
		if (item != null) {
			mEditTextCount.setText(item.getIncnt());
			meEditTextInwgt.setText(item.getInwgt());
			mEditTextTime.setText(item.getDbilldate());
			transferId = item.getPk_yz_sf_transfer();
		}
	}
	
	
	/**
	 * The framework re-creates fragments through this public no-argument constructor.
	 */
	public TransfersAddFragment() {
	}
	
	
	
	 String [] countries = null;
	/**
	 * Service used by every worker thread in this class; it is created once per fragment instance.
	 */
	ITransfers transfers = new Transfers();
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Opens a picker that starts at today and writes the chosen date into mEditTextTime.
		case R.id.et_date:
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextTime);
			break;
		case R.id.btn_save:

			save();
			break;
		case R.id.btn_cancel:

			// Cancel keeps the current mode's category and spinner contents and clears only the
			// typed values.
			reset();
			break;
		default:
			break;
		}
	}
}
