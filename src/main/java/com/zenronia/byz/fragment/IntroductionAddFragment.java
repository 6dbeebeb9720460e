/*
 * A form for creating or editing a pig purchase record: four spinners pick breed, type, sex and
 * stran, and text fields hold the date, the price and min/max ranges for count, weight and days.
 * Spinner listeners keep the chosen ids in fields, and save() validates the form, checks the
 * network, then builds a BuyPigBean on a worker thread and calls add or edit on the IIntroduction
 * depending on flag. Replies are posted to handler, which parses the JSON on the thread that
 * created the fragment and shows toasts. setEditContent switches to edit mode and fills the form;
 * after a successful edit the parent fragment's pager moves to page 1.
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
import com.zenronia.byz.bean.BuyPigBean;
import com.zenronia.byz.model.IIntroduction;
import com.zenronia.byz.model.Introduction;
import com.zenronia.byz.util.BaseDatas;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionAddFragment extends Fragment implements View.OnClickListener {

	private Spinner mSpinnerBreed;
	private Spinner mSpinnerVType;
	private Spinner mSpinnerTgsex;
	private Spinner mSpinnerStran;
	private EditText mEditTextCurpt;
	private EditText mEditTextDate;// 单据日期
	private EditText mEditTextPrice;// 单价
	private EditText mEditTextMaxCount;//数量-max
	private EditText mEditTextMinCount;//数量-min
	private EditText mEditTextMaxWeight;// 最大重量
	private EditText mEditTextMinWeight;// 最小重量
	private EditText mEditTextMaxDays;// 最大日龄
	private EditText mEditTextMinDays;// 最小日龄
	private Button mButtonReset;// 重置按钮
	private Button mButtonSave;// 保存按钮
	IIntroduction introduction;
	ProgressDialog progressDialog;
	/**
	 * Codes for msg.what: the worker threads post MSG_SAVE_SUCCESS and MSG_STRAN_SUCCESS, and
	 * handlerSave posts MSG_SAVE_FAIL back to the same handler.
	 */
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	final int MSG_AUTO_COMPLETE = 3;
	final int MSG_SEARCH_SUCCESS = 4;
	final int MSG_STAFF_LOAD_FINISH = 5;
	final int MSG_SEARCH_FAIL = 6;
	final int MSG_LOAD_STAFF_SUCCESS = 7;
	final int MSG_STRAN_SUCCESS = 8;
	
	BuyPigBean item;
	/**
	 * Ids of the current spinner choices. They start empty, which isDataCorrect treats as not
	 * chosen, and are set by the spinner listeners or the get*Position lookups.
	 */
	String stranId = "";
	String breedId = "";
	String vtypeId = "";
	String sexId = "";
	String staffId = "";
	BaseDataAdapter breedAdapter;
	BaseDataAdapter stranAdapter;
	BaseDataAdapter staffAdapter;
	BaseDataAdapter typeAdapter;
	BaseDataAdapter sexAdapter;
	String pigBuyId;
	/*标记为1是新增2是修改*/
	int flag = 1;
	String[] countries = null;
	public static IntroductionAddFragment newInstance() {
		IntroductionAddFragment frgment = new IntroductionAddFragment();

		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with a null parent, so it is not attached here; the fragment
		// manager adds the returned view.
		View view = inflater.inflate(R.layout.introduction_add,
				null);
		initView(view);	
		return view;
	}

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * introduction is created here, so it already exists when onCreateView calls loadStran.
	 */
	public IntroductionAddFragment() {
		introduction = new Introduction();
	}

	/**
	 * Binds the views, sets the date field to today in yyyy-MM-dd, and wires the click listener.
	 * loadStran runs before loadAdapter, but its reply is handled by handler only after this
	 * method returns on the same thread, so stranAdapter has been created by then.
	 */
	public void initView(View view) {
		mSpinnerBreed = (Spinner) view.findViewById(R.id.spinner_pk_breed);
		mSpinnerVType = (Spinner) view.findViewById(R.id.spinner_pk_vtype);
		mSpinnerTgsex = (Spinner) view.findViewById(R.id.spinner_tgsex);
		mSpinnerStran = (Spinner) view.findViewById(R.id.spinner_pk_stran);
		mEditTextCurpt = (EditText) view.findViewById(R.id.et_count);
		mEditTextDate = (EditText) view.findViewById(R.id.et_date);
		mEditTextPrice = (EditText) view.findViewById(R.id.et_price);
		mEditTextMaxCount = (EditText) view.findViewById(R.id.et_max_count);
		mEditTextMinCount = (EditText) view.findViewById(R.id.et_min_count);
		mEditTextMaxWeight = (EditText) view.findViewById(R.id.et_max_towgt);
		mEditTextMinWeight = (EditText) view.findViewById(R.id.et_min_towgt);
		mEditTextMaxDays = (EditText) view.findViewById(R.id.et_max_inday);
		mEditTextMinDays = (EditText) view.findViewById(R.id.et_min_inday);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mEditTextDate.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		mButtonSave = (Button) view.findViewById(R.id.btn_save);
		mEditTextDate.setOnClickListener(this);
		mButtonSave.setOnClickListener(this);
		mButtonReset.setOnClickListener(this);
		loadStran();
		loadAdapter();
	}

	/**
	 * Linear search of sexAdapter for the item whose id equals id. On a match it stores the id and
	 * selects that index, e.g. ids [a, b, c] and id b gives index 1. With no match, neither sexId
	 * nor the selection changes. The three methods below work the same way for breed, type and
	 * stran.
	 */
	void getSexPosition(String id) {
		Iterator<BaseDataInfo> iterator = sexAdapter.items.iterator();
		int idx = 0;
		while (iterator.hasNext()) {
			BaseDataInfo info = iterator.next();
			if (info.getId().equals(id)) {
				sexId = id;
				setSexSelection(idx);
				break;
			} else {
				idx++;
			}
		}
	}

	void setSexSelection(int idx) {
		mSpinnerTgsex.setSelection(idx);
	}

	void getBreedPosition(String id) {
		Iterator<BaseDataInfo> iterator = breedAdapter.items.iterator();
		int idx = 0;
		while (iterator.hasNext()) {
			BaseDataInfo info = iterator.next();
			if (info.getId().equals(id)) {
				breedId = id;
				setBreedSelection(idx);
				break;
			} else {
				idx++;
			}
		}
	}

	void setBreedSelection(int idx) {
		mSpinnerBreed.setSelection(idx);
	}

	void getTypePosition(String id) {
		Iterator<BaseDataInfo> iterator = typeAdapter.items.iterator();
		int idx = 0;
		while (iterator.hasNext()) {
			BaseDataInfo info = iterator.next();
			if (info.getId().equals(id)) {
				vtypeId = id;
				setTypeSelection(idx);
				break;
			} else {
				idx++;
			}
		}
	}

	void setTypeSelection(int idx) {
		mSpinnerVType.setSelection(idx);
	}

	/**
	 * The stran items come from the asynchronous loadStran reply. If that reply has not arrived,
	 * the list is empty and stranId keeps its old value.
	 */
	void getStranPosition(String id) {
		Iterator<BaseDataInfo> iterator = stranAdapter.items.iterator();
		int idx = 0;
		while (iterator.hasNext()) {
			BaseDataInfo info = iterator.next();
			if (info.getId().equals(id)) {
				stranId = id;
				setStranSelection(idx);
				break;
			} else {
				idx++;
			}
		}
	}

	void setStranSelection(int idx) {
		mSpinnerStran.setSelection(idx);
	}

	/**
	 * Builds the breed, type and sex adapters from the parallel id and name arrays in BaseDatas,
	 * which must have equal lengths for index i. Each spinner's listener copies the selected
	 * item's id into its field. The stran adapter starts empty and is filled by handlerStran.
	 */
	void loadAdapter() {
		breedAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> breedsList = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.breedIdArray[i]);
			info.setContent(BaseDatas.breedNameArray[i]);
			breedsList.add(info);
		}
		breedAdapter.addDatas(breedsList, true);
		mSpinnerBreed.setAdapter(breedAdapter);
		mSpinnerBreed.setSelection(0);
		mSpinnerBreed
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						breedId = ((BaseDataInfo) breedAdapter
								.getItem(position)).getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		typeAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> typeList = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.allTypeIdArray.length; i++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.allTypeIdArray[i]);
			info.setContent(BaseDatas.allTypeNameArray[i]);
			typeList.add(info);
		}
		typeAdapter.addDatas(typeList, true);
		mSpinnerVType.setAdapter(typeAdapter);
		mSpinnerVType.setSelection(0);
		mSpinnerVType
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						vtypeId = ((BaseDataInfo) typeAdapter
								.getItem(position)).getId();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		sexAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> sexList = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < BaseDatas.sexIdArray.length; i++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.sexIdArray[i]);
			info.setContent(BaseDatas.sexNameArray[i]);
			sexList.add(info);
		}
		sexAdapter.addDatas(sexList, true);
		mSpinnerTgsex.setAdapter(sexAdapter);
		mSpinnerTgsex.setSelection(0);
		mSpinnerTgsex
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						sexId = ((BaseDataInfo) sexAdapter.getItem(position))
								.getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		stranAdapter = new BaseDataAdapter(getActivity());
		mSpinnerStran.setAdapter(stranAdapter);
		mSpinnerStran.setSelection(0);
		mSpinnerStran
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						stranId = ((BaseDataInfo) stranAdapter
								.getItem(position)).getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	/**
	 * Checks run in a fixed order, and only the first failure shows a toast and returns false. An
	 * id of "" or "-1" counts as no choice.
	 */
	public boolean isDataCorrect() {
		boolean flag = false;
		if (DataCheckUtil.checkNull(getDateStr())) {
			ToastUtil.showToast(getActivity(), "单据日期" + getString(R.string.not_null));
		} else if (breedId.equals("") || breedId.equals("-1")) {
			ToastUtil.showToast(getActivity(), "请选择品种!");
		} else if (vtypeId.equals("") || vtypeId.equals("-1")) {
			ToastUtil.showToast(getActivity(), "请选择猪只类型!");
		} else if (sexId.equals("") || sexId.equals("-1")) {
			ToastUtil.showToast(getActivity(), "请选择性别!");
		} 
		else if (DataCheckUtil.checkNull(getPirceStr())) {
			ToastUtil.showToast(getActivity(), "单价" + getString(R.string.not_null));
		}
		else if (DataCheckUtil.checkNull(getMinCountStr())) {
			ToastUtil.showToast(getActivity(), "最小数量" + getString(R.string.not_null));
		}
		else if (DataCheckUtil.checkNull(getMaxCountStr())) {
			ToastUtil.showToast(getActivity(), "最大数量" + getString(R.string.not_null));
		}
		else if (DataCheckUtil.checkNull(getMinWeightStr())) {
			ToastUtil.showToast(getActivity(), "最小重量" + getString(R.string.not_null));
		}
		else if (DataCheckUtil.checkNull(getMaxWeightStr())) {
			ToastUtil.showToast(getActivity(), "最大重量" + getString(R.string.not_null));
		}
		else if (DataCheckUtil.checkNull(getMinDaysStr())) {
			ToastUtil.showToast(getActivity(), "最小日龄" + getString(R.string.not_null));
		}
		else if (DataCheckUtil.checkNull(getMaxDaysStr())) {
			ToastUtil.showToast(getActivity(), "最大日龄" + getString(R.string.not_null));
		}
		else if (Integer.parseInt(getMaxCountStr())<Integer.parseInt(getMinCountStr())) {
			ToastUtil.showToast(getActivity(), "最大数量必须大于最小数量" + getString(R.string.not_null));
		}
		else if (Double.parseDouble(getMaxWeightStr())<Double.parseDouble(getMinWeightStr())) {
			ToastUtil.showToast(getActivity(), "最大重量必须大于最小重量" + getString(R.string.not_null));
		}
		else if (Integer.parseInt(getMaxDaysStr())<Integer.parseInt(getMinDaysStr())) {
			ToastUtil.showToast(getActivity(), "最大日龄必须大于最小日龄" + getString(R.string.not_null));
		}
		else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Each getter returns the trimmed text of its field. isDataCorrect and the save worker thread
	 * both read the form through these.
	 */
	String getPirceStr() {
		return mEditTextPrice.getText().toString().trim();
	}
	String getMinCountStr() {
		return mEditTextMinCount.getText().toString().trim();
	}
	String getMaxCountStr() {
		return mEditTextMaxCount.getText().toString().trim();
	}
	String getMinWeightStr() {
		return mEditTextMinWeight.getText().toString().trim();
	}
	String getMaxWeightStr() {
		return mEditTextMaxWeight.getText().toString().trim();
	}
	String getMinDaysStr() {
		return mEditTextMinDays.getText().toString().trim();
	}
	String getMaxDaysStr() {
		return mEditTextMaxDays.getText().toString().trim();
	}
	String getCurptStr() {
		return mEditTextCurpt.getText().toString().trim();
	}
	String getDateStr() {
		return mEditTextDate.getText().toString().trim();
	}

	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection.
	 */
	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {// 判断网络状态
			flag = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}
		return flag;
	}

	/**
	 * Validation runs before the network check, so an incomplete form never produces the network
	 * toast.
	 */
	boolean check() {
		if (!isDataCorrect()) {
			return false;
		}
		if (!isOnLine()) {
			return false;
		}
		return true;
	}

	/**
	 * The worker thread reads the form and the id fields when it runs, not when the button is
	 * pressed. It always posts MSG_SAVE_SUCCESS, even when result is null, and handlerSave sorts
	 * out the outcome.
	 */
	void save() {
		if (check()) {
			showSaveLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					BuyPigBean bean = new BuyPigBean();
					bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);// 猪场pk
					bean.setPrice(getPirceStr());// 单价
					bean.setPk_breed(breedId);// 品种
					bean.setVoperatorid(staffId);// 经办人
					bean.setPk_tgsex(sexId);// 性别
					bean.setPk_stran(stranId);
					bean.setPk_vtype(vtypeId);
					bean.setDbilldate(getDateStr());
					bean.setNumbermin(getMinCountStr());
					bean.setNumbermax(getMaxCountStr());
					bean.setDaysmin(getMinDaysStr());
					bean.setDaysmax(getMaxDaysStr());
					bean.setTowgtmin(getMinWeightStr());
					bean.setTowgtmax(getMaxWeightStr());
					
					JSONObject result=null;
					// flag 1 adds a new record. flag 2 edits the record whose id setEditContent
					// stored in pigBuyId. Any other value leaves result null, which ends as the
					// save-failed toast.
					if (flag==1) {
						result = introduction
								.add(bean, CommonConfigs.USER_ID);
					}else if (flag==2) {
						bean.setPk_yz_sf_trading(pigBuyId);
						result = introduction
								.edit(bean, CommonConfigs.USER_ID);
					}
					
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Expected reply: status "1" with a "result" string holding a JSON array whose element 0 has
	 * rspCode and rspDesc, where rspCode "0000" means success. Success clears the form, and in
	 * edit mode it also returns to the list page. A status other than "1" shows the result text as
	 * the error, and a null reply posts MSG_SAVE_FAIL.
	 */
	void handlerSave(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				// 获取结果
				try {
					// A result that is not a JSON array, or an empty array at getJSONObject(0),
					// raises JSONException, which is only printed, so no toast is shown.
					JSONArray jsonArray = new JSONArray(result.optString(
							"result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}
							if (flag==2) {
								reset();
								gotoShowUI();
							}else {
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

	
	
	/*
	 * 查询stran下拉选项
	 */
	public void loadStran() {
		if (isOnLine()) {
			// The worker first replaces the shared CommonConfigs.STAFF_LIST with an empty list,
			// then queries the stran options.
			new Thread(new Runnable() {
				@Override
				public void run() {
					CommonConfigs.STAFF_LIST = new ArrayList<>();
					JSONObject result = introduction
							.searchStran();
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_STRAN_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Same reply envelope as handlerSave. On rspCode "0000", element 1 of the array must hold a
	 * "list" of objects whose pk_stran and stran become the ids and labels of stranAdapter.
	 * Failures are silent apart from a printed stack trace.
	 */
	void handlerStran(JSONObject result) {

		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject obj = jsonArray.getJSONObject(1);
							JSONArray breedList = obj.getJSONArray("list");
							if (breedList != null) {
								List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList
											.getJSONObject(i);
									BaseDataInfo bean = new BaseDataInfo();
									bean.setId(breedJsonObject
											.optString("pk_stran"));
									bean.setContent(breedJsonObject
											.optString("stran"));
									items.add(bean);
									stranAdapter.addDatas(items, true);
								}
								return;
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
	 * Requires this fragment to be a child of an AccountBookYZFragment, otherwise the cast throws.
	 * It returns to add mode, clears fragment2.buyPigList and switches the parent's pager to index
	 * 1.
	 */
	void gotoShowUI() {
		flag=1;
		 AccountBookYZFragment  accountBookYZFragment=(AccountBookYZFragment) getParentFragment();
		 accountBookYZFragment.viewHolder.fragment2.buyPigList = null;
		 accountBookYZFragment.viewHolder.setCurrentIndex(1);
	}

	/**
	 * Returns to add mode and clears the text fields. The date is left empty rather than reset to
	 * today. Breed, type and sex go back to item 0, and their listeners update the ids when the
	 * selection changes. The stran spinner and the et_count field are not touched.
	 */
	void reset() {
		flag=1;
		mEditTextDate.setText("");
		mEditTextPrice.setText("");
		mEditTextMinCount.setText("");
		mEditTextMaxCount.setText("");
		mEditTextMinWeight.setText("");
		mEditTextMaxWeight.setText("");
		mEditTextMinDays.setText("");
		mEditTextMaxDays.setText("");
		mSpinnerBreed.setSelection(0);
		mSpinnerVType.setSelection(0);;
		mSpinnerTgsex.setSelection(0);
	}

	void showSaveLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在保存数据,请稍候...");
	}

	/**
	 * Dismisses only while an activity is attached and the dialog is showing, so calling it with
	 * no dialog open does nothing.
	 */
	void hideSaveLoadingDialog() {
		if (getActivity() != null) {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}
	}

	
	void showSearchPigPenLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在查询存栏位置数据,请稍候...");
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在查询配种员数据,请稍候...");
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, so the handle* methods run
	 * there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SAVE_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "保存失败!");
				}
				break;
			case MSG_SAVE_SUCCESS:
				handlerSave((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			
			case MSG_LOAD_STAFF_SUCCESS:
				staffAdapter.addDatas(CommonConfigs.STAFF_LIST, true);
				break;
			case MSG_STRAN_SUCCESS:
				handlerStran((JSONObject) msg.obj);
				break;
			}
			// Runs after every message, including the stran reply, so any reply closes whatever
			// dialog progressDialog currently holds.
			hideSaveLoadingDialog();
		}
	};



	/**
	 * The views must already exist, so call this only after onCreateView. flag becomes 2 even when
	 * item is null.
	 */
	public void setEditContent(BuyPigBean item) {
		flag = 2;
		if (item!=null) {
			pigBuyId = item.getPk_yz_sf_trading();
			mEditTextPrice.setText(item.getPrice());
			mEditTextDate.setText(item.getDbilldate());
			
			// A count such as "10-20头" is split on 头 and then on "-", giving min 10 and max 20.
			// Without "-" the fields are left as they are, and a value like "10-头" yields a single
			// part, so both fields are cleared. Weight (KG) and days (日) below are parsed the same
			// way.
			String numbers = item.getNumber();
			if (numbers.indexOf("头")!= -1) {
				String [] temp = numbers.split("头");
				if (temp[0].indexOf("-")!=-1) {
					String [] tempchild = temp[0].split("-");
					if (tempchild!=null&&tempchild.length>1) {
						mEditTextMinCount.setText(tempchild[0]);
						mEditTextMaxCount.setText(tempchild[1]);
					}else {
						mEditTextMinCount.setText("");
						mEditTextMaxCount.setText("");
					}
				}
			}
			String kgs = item.getTowgt();
			if (kgs.indexOf("KG")!= -1) {
				String [] temp = kgs.split("KG");
				if (temp[0].indexOf("-")!=-1) {
					String [] tempchild = temp[0].split("-");
					if (tempchild!=null&&tempchild.length>1) {
						
						mEditTextMinWeight.setText(tempchild[0]);
						mEditTextMaxWeight.setText(tempchild[1]);
					}else {
						mEditTextMinWeight.setText("");
						mEditTextMaxWeight.setText("");
					}
				}
			}
			String days= item.getDays();
			if (days.indexOf("日")!= -1) {
				String [] temp = days.split("日");
				if (temp[0].indexOf("-")!=-1) {
					String [] tempchild = temp[0].split("-");
					if (tempchild!=null&&tempchild.length>1) {
						
						mEditTextMinDays.setText(tempchild[0]);
						mEditTextMaxDays.setText(tempchild[1]);
					}else {
						mEditTextMinDays.setText("");
						mEditTextMaxDays.setText("");
					}
				}
			}
			// Selects each spinner by id. The stran match depends on loadStran having already
			// filled stranAdapter.
			getBreedPosition(item.getPk_breed());
			getTypePosition(item.getPk_vtype());
			getSexPosition(item.getPk_tgsex());
			getStranPosition(item.getPk_stran());
		}	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the date picker, starting from today, and hands it the date field to write into.
		case R.id.et_date:
			DateTimePickDialogUtil birthDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			birthDateTimePicKDialog.dateTimePicKDialog(mEditTextDate);
			break;

		case R.id.btn_save:
			save();
			break;
		// btn_cancel is the reset button.
		case R.id.btn_cancel:
			reset();
			break;
		}
	}
}
