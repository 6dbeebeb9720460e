/*
 * Collects a pig sale record from three spinners and a set of text fields, validates it and sends
 * it on a background thread as either a new record or an edit. The view path runs onCreateView,
 * then initView, then loadAdapter, which fills the spinner adapters, while spinner listeners keep
 * breedId, vtypeId and sexId in step with the user's choice. A save runs onClick, save, check
 * (isDataCorrect, then isOnLine), then a worker thread that builds a BuyPigBean, calls sellPig.add
 * or edit by flag and posts the JSON reply to handler, which calls handlerSave. setEditContent
 * switches flag to 2 and fills the form, and reset and gotoShowUI set it back to 1.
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
import com.zenronia.byz.model.ISellPig;
import com.zenronia.byz.model.SellPig;
import com.zenronia.byz.util.BaseDatas;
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

//实现点击监听器接口
public class PigSellAddFragment extends Fragment implements
		View.OnClickListener {
	private Spinner mSpinnerBreed;// 品种
	private Spinner mSpinnerTgsex; // 性别
	private Spinner mSpinnerVType; // 猪只类型
	private EditText mEditTextCurpt; // 数量
	private EditText mEditTextDate; // 日期
	private EditText mEditTextPrice; // 单价
	private EditText mEditTextMaxCount; // 最大数量
	private EditText mEditTextMinCount; // 最小数量
	private EditText mEditTextMaxWeight; // 最大重量
	private EditText mEditTextMinWeight; // 最小重量
	private EditText mEditTextMaxDays;// 最大日龄
	private EditText mEditTextMinDays; // 最小日龄
	private Button mButtonSave;// 保存按钮
	private Button mButtonReset;// 重置按钮
	/**
	 * Message codes for handler. Only MSG_SAVE_SUCCESS, MSG_SAVE_FAIL, MSG_SEARCH_FAIL and
	 * MSG_LOAD_STAFF_SUCCESS have a case in the switch; any other code only hides the progress
	 * dialog.
	 */
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	final int MSG_AUTO_COMPLETE = 3;
	final int MSG_SEARCH_SUCCESS = 4;
	final int MSG_STAFF_LOAD_FINISH = 5;
	final int MSG_SEARCH_FAIL = 6;
	final int MSG_LOAD_STAFF_SUCCESS = 7;
	final int MSG_STAFF_SUCCESS = 8;
	ProgressDialog progressDialog;
	BaseDataAdapter staffAdapter;
	BaseDataAdapter breedAdapter;
	BaseDataAdapter sexAdapter;
	BaseDataAdapter typeAdapter;
	/**
	 * Selected ids start as the empty string and are updated by the spinner listeners or the
	 * get…Position lookups; isDataCorrect rejects both "" and "-1".
	 */
	String breedId = "";
	String vtypeId = "";
	String sexId = "";
	/**
	 * Sent as the operator id by save.
	 */
	String staffId = "";
	/**
	 * Record key captured by setEditContent and attached to the bean only when flag is 2.
	 */
	String pigBuyId;
	/**
	 * Mode switch: 1 means add, 2 means edit. It is read on the worker thread in save and again on
	 * the handler thread in handlerSave.
	 */
	int flag = 1;
	BuyPigBean item;
	String[] countries = null;
	/**
	 * A no-argument Handler uses the looper of the thread that creates the fragment, so
	 * handlerSave and the toasts run there rather than on the save thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// 保存结果
			case MSG_SAVE_SUCCESS:
				handlerSave((JSONObject) msg.obj);
				break;
			case MSG_SAVE_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "保存失败!");
				}
				break;
			case MSG_SEARCH_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			case MSG_LOAD_STAFF_SUCCESS:
				staffAdapter.addDatas(CommonConfigs.STAFF_LIST, true);
				break;
			}
			// Runs after every case, including unmatched codes, so any message closes the save
			// dialog. When handlerSave posts MSG_SAVE_FAIL, the dialog is hidden again after that
			// toast.
			hideSaveLoadingDialog();
		};
	};
	/**
	 * Service whose add and edit replies reach handlerSave, where a null reply is treated as a
	 * failed save.
	 */
	ISellPig sellPig = new SellPig();

	public static PigSellAddFragment newInstance() {
		PigSellAddFragment frgment = new PigSellAddFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run here before any other method, because every other method reads the
		// view fields it assigns.
		View view = inflater.inflate(R.layout.buy_pig_add, null);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 取得引用的控件集合
	 */
	public void initView(View view) {
		mSpinnerBreed = (Spinner) view.findViewById(R.id.spinner_pk_breed);
		mSpinnerVType = (Spinner) view.findViewById(R.id.spinner_pk_vtype);
		mSpinnerTgsex = (Spinner) view.findViewById(R.id.spinner_tgsex);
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
		// The date defaults to today as yyyy-MM-dd. reset clears it to "", so after a reset
		// isDataCorrect blocks saving until a date is picked again.
		mEditTextDate.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		mButtonSave = (Button) view.findViewById(R.id.btn_save);
		mEditTextDate.setOnClickListener(this);
		mButtonSave.setOnClickListener(this);
		mButtonReset.setOnClickListener(this);
		// Called last because it attaches adapters to the spinners found above.
		loadAdapter();
	}

	/**
	 * 通过ID设置性别到键值对应的下拉列表
	 * 
	 * @param id
	 */
	void getSexPosition(String id) {
		// Linear search in adapter order. For item ids [a, b, c] and id "b", index reaches 1 and
		// the spinner moves to position 1. If nothing matches, sexId and the selection stay as
		// they were.
		int index = 0;
		for (BaseDataInfo info : sexAdapter.items) {
			if (info.getId().equals(id)) {
				// Set directly so the id is current at once, before the spinner listener fires for
				// the new selection.
				sexId = id;
				setSexSelection(index);
				break;
			}
			index++;
		}
	}

	/**
	 * 设置性别下拉列表的值
	 * 
	 * @param index
	 */
	void setSexSelection(int index) {
		mSpinnerTgsex.setSelection(index);
	}

	/**
	 * 通过ID设置品种到键值对应的下拉列表
	 * 
	 * @param id
	 */
	void getBreedPosition(String id) {
		// Same lookup as getSexPosition, applied to the breed adapter and breedId.
		int index = 0;
		for (BaseDataInfo info : breedAdapter.items) {
			if (info.getId().equals(id)) {
				breedId = id;
				setBreedSelection(index);
				break;
			}
			index++;
		}
	}

	/**
	 * 设置品种下拉列表的值
	 * 
	 * @param index
	 */
	void setBreedSelection(int index) {
		mSpinnerBreed.setSelection(index);
	}

	/**
	 * 通过ID设置猪只类型到键值对应的下拉列表
	 * 
	 * @param id
	 */
	void getTypePosition(String id) {
		// Same lookup, applied to the type adapter and vtypeId.
		int index = 0;
		for (BaseDataInfo info : typeAdapter.items) {
			if (info.getId().equals(id)) {
				vtypeId = id;
				setTypeSelection(index);
				break;
			}
			index++;
		}
	}

	/**
	 * 设置猪只类型下拉列表的值
	 * 
	 * @param index
	 */
	void setTypeSelection(int index) {
		mSpinnerVType.setSelection(index);
	}

	void loadAdapter() {
		breedAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> breedsList = new ArrayList<>();
		// Builds items from parallel arrays: item i takes its id from breedIdArray[i] and its
		// label from breedNameArray[i], so the name array must be at least as long as the id
		// array.
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.breedIdArray[i]);
			info.setContent(BaseDatas.breedNameArray[i]);
			breedsList.add(info);
		}
		breedAdapter.addDatas(breedsList, true);
		mSpinnerBreed.setAdapter(breedAdapter);
		// Spinner reports its initial selection through the listener after layout, so breedId
		// becomes the id of item 0 without a user touch.
		mSpinnerBreed.setSelection(0);
		mSpinnerBreed
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						breedId = ((BaseDataInfo) breedAdapter.getItem(position)).getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		typeAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> typeList = new ArrayList<>();
		// Same parallel-array build for the pig-type spinner.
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
						vtypeId = ((BaseDataInfo) typeAdapter.getItem(position)).getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		sexAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> sexList = new ArrayList<>();
		// Same parallel-array build for the sex spinner.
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
						sexId = ((BaseDataInfo) sexAdapter.getItem(position)).getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	/**
	 * 检查数据是否完整
	 * 
	 * @return
	 */
	public boolean isDataCorrect() {
		// Checks run in a fixed order and stop at the first failure, so only one toast appears.
		// The range checks come last, after every bound is known to be non-empty. Comparisons are
		// strict: min count 10 and max 5 fail, while 10 and 10 pass.
		boolean flag = true;
		if (DataCheckUtil.checkNull(getDateStr())) {
			ToastUtil.showToast(getActivity(), "单据日期"
					+ getString(R.string.not_null));
			flag = false;
		} else if (breedId.equals("") || breedId.equals("-1")) {
			ToastUtil.showToast(getActivity(), "请选择品种!");
			flag = false;
		} else if (vtypeId.equals("") || vtypeId.equals("-1")) {
			ToastUtil.showToast(getActivity(), "请选择猪只类型!");
			flag = false;
		} else if (sexId.equals("") || sexId.equals("-1")) {
			ToastUtil.showToast(getActivity(), "请选择性别!");
			flag = false;
		} else if (DataCheckUtil.checkNull(getPirceStr())) {
			ToastUtil.showToast(getActivity(), "单价"
					+ getString(R.string.not_null));
			flag = false;
		} else if (DataCheckUtil.checkNull(getMinCountStr())) {
			ToastUtil.showToast(getActivity(), "最小数量"
					+ getString(R.string.not_null));
			flag = false;
		} else if (DataCheckUtil.checkNull(getMaxCountStr())) {
			ToastUtil.showToast(getActivity(), "最大数量"
					+ getString(R.string.not_null));
			flag = false;
		} else if (DataCheckUtil.checkNull(getMinWeightStr())) {
			ToastUtil.showToast(getActivity(), "最小重量"
					+ getString(R.string.not_null));
			flag = false;
		} else if (DataCheckUtil.checkNull(getMaxWeightStr())) {
			ToastUtil.showToast(getActivity(), "最大重量"
					+ getString(R.string.not_null));
			flag = false;
		} else if (DataCheckUtil.checkNull(getMinDaysStr())) {
			ToastUtil.showToast(getActivity(), "最小日龄"
					+ getString(R.string.not_null));
			flag = false;
		} else if (DataCheckUtil.checkNull(getMaxDaysStr())) {
			ToastUtil.showToast(getActivity(), "最大日龄"
					+ getString(R.string.not_null));
			flag = false;
		} else if (Integer.parseInt(getMaxCountStr()) < Integer
				.parseInt(getMinCountStr())) {
			ToastUtil.showToast(getActivity(), "最大数量必须大于最小数量"
					+ getString(R.string.not_null));
			flag = false;
		} else if (Double.parseDouble(getMaxWeightStr()) < Double
				.parseDouble(getMinWeightStr())) {
			ToastUtil.showToast(getActivity(), "最大重量必须大于最小重量"
					+ getString(R.string.not_null));
			flag = false;
		} else if (Integer.parseInt(getMaxDaysStr()) < Integer
				.parseInt(getMinDaysStr())) {
			ToastUtil.showToast(getActivity(), "最大日龄必须大于最小日龄"
					+ getString(R.string.not_null));
			flag = false;
		}
		return flag;
	}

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

	public boolean isOnLine() {
		// Shows its own toast when offline, so callers only need the boolean.
		boolean status = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			status = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}
		return status;
	}

	/**
	 * 检查数据完整性以及是否联网
	 * 
	 * @return
	 */
	boolean check() {
		boolean status = false;
		// Network is checked only after the form passes, so the user never gets both a data toast
		// and a network toast.
		if (isDataCorrect()) {
			status = isOnLine();
		}
		return status;
	}

	void save() {
		if (check()) {
			// Shown before the thread starts. handler dismisses it once any message arrives.
			showSaveLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					BuyPigBean bean = new BuyPigBean();
					bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
					bean.setPrice(getPirceStr());
					bean.setPk_breed(breedId);
					bean.setVoperatorid(staffId);
					bean.setPk_tgsex(sexId);
					bean.setPk_vtype(vtypeId);
					bean.setDbilldate(getDateStr());
					bean.setNumbermin(getMinCountStr());
					bean.setNumbermax(getMaxCountStr());
					bean.setDaysmin(getMinDaysStr());
					bean.setDaysmax(getMaxDaysStr());
					bean.setTowgtmin(getMinWeightStr());
					bean.setTowgtmax(getMaxWeightStr());
					JSONObject result = null;
					// With flag 1 the record is added. With flag 2 the stored key is set and the
					// record edited. Any other value leaves result null, which handlerSave reports
					// as a failure.
					if (flag == 1) {
						result = sellPig.add(bean, CommonConfigs.USER_ID);
					} else if (flag == 2) {
						bean.setPk_yz_sf_trading(pigBuyId);
						result = sellPig.edit(bean, CommonConfigs.USER_ID);
					}
					Message msg = handler.obtainMessage();
					msg.obj = result;
					// Always posted as MSG_SAVE_SUCCESS, even with a null result; handlerSave
					// decides the real outcome from the reply.
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Outcomes: a null reply posts MSG_SAVE_FAIL. A status other than "1" toasts the reply's
	 * result text. rspCode "0000" toasts rspDesc and clears the form. Any other rspCode toasts
	 * rspDesc and keeps the fields, so the user can correct them and save again.
	 */
	void handlerSave(JSONObject result) {
		if (result != null) {
			// A status of "1" only means a reply came back. The "result" field is a JSON array
			// string whose first element carries rspCode and rspDesc, and only rspCode "0000"
			// counts as saved. A malformed or empty array throws JSONException, which is printed
			// and reported as a save failure.
			if (result.optString("status").equals("1")) {
				String resultParameter = result.optString("result");
				try {
					JSONArray jsonArray = new JSONArray(resultParameter);
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}
							// After an edit the form is cleared and the parent switches back to
							// its list page. After an add only the form is cleared, ready for the
							// next entry.
							if (flag == 2) {
								reset();
								gotoShowUI();
							} else {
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
				} catch (JSONException e1) {
					e1.printStackTrace();
					handler.sendEmptyMessage(MSG_SAVE_FAIL);
				}
			} else {
				// With a non-"1" status, the result field is shown as plain error text rather than
				// parsed as an array.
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
	 * Requires the parent fragment to be an AccountBookSellPigFragment. Clears the buyPigList held
	 * by its showFragment, then sets its view holder to index 1.
	 */
	void gotoShowUI() {
		flag = 1;
		AccountBookSellPigFragment accountBookBuyPigFragment = (AccountBookSellPigFragment) getParentFragment();
		accountBookBuyPigFragment.viewHolder.showFragment.buyPigList = null;
		accountBookBuyPigFragment.viewHolder.setCurrentIndex(1);
	}

	void reset() {
		// Returns to add mode so the next save creates a record. Moving the spinners to position 0
		// fires their listeners, which reset the selected ids.
		flag = 1;
		mEditTextDate.setText("");
		mEditTextPrice.setText("");
		mEditTextMinCount.setText("");
		mEditTextMaxCount.setText("");
		mEditTextMinWeight.setText("");
		mEditTextMaxWeight.setText("");
		mEditTextMinDays.setText("");
		mEditTextMaxDays.setText("");
		mSpinnerBreed.setSelection(0);
		mSpinnerVType.setSelection(0);
		mSpinnerTgsex.setSelection(0);
	}

	/**
	 * Each show method overwrites progressDialog, so hideSaveLoadingDialog dismisses whichever
	 * dialog was stored last.
	 */
	void showSaveLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在保存数据,请稍候...");
	}

	void hideSaveLoadingDialog() {
		// Skips the dismiss when the fragment is detached or no dialog is showing.
		if (getActivity() != null && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Shares the progressDialog field, so the same hide method closes this dialog too.
	 */
	void showSearchPigPenLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在查询存栏位置数据,请稍候...");
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在查询配种员数据,请稍候...");
	}

	/**
	 * Enters edit mode even when item is null. Each combined text is split on its unit marker,
	 * then on "-". For example "10-20头" gives "10-20", then min 10 and max 20. "20-头" gives ["20"]
	 * of length 1, so both fields are cleared. A text without the marker or without "-" leaves its
	 * fields untouched.
	 */
	public void setEditContent(BuyPigBean item) {
		flag = 2;
		if (item != null) {
			pigBuyId = item.getPk_yz_sf_trading();
			mEditTextPrice.setText(item.getPrice());
			mEditTextDate.setText(item.getDbilldate());
			String numbers = item.getNumber();
			if (numbers.indexOf("头") != -1) {
				String[] temp = numbers.split("头");
				if (temp[0].indexOf("-") != -1) {
					String[] tempchild = temp[0].split("-");
					if (tempchild != null && tempchild.length > 1) {
						mEditTextMinCount.setText(tempchild[0]);
						mEditTextMaxCount.setText(tempchild[1]);
					} else {
						mEditTextMinCount.setText("");
						mEditTextMaxCount.setText("");
					}
				}
			}

			String kgs = item.getTowgt();
			// Same split as the count, using "KG" as the marker, for the weight bounds.
			if (kgs.indexOf("KG") != -1) {
				String[] temp = kgs.split("KG");
				if (temp[0].indexOf("-") != -1) {
					String[] tempchild = temp[0].split("-");
					if (tempchild != null && tempchild.length > 1) {
						mEditTextMinWeight.setText(tempchild[0]);
						mEditTextMaxWeight.setText(tempchild[1]);
					} else {
						mEditTextMinWeight.setText("");
						mEditTextMaxWeight.setText("");
					}
				}
			}

			String days = item.getDays();
			// Same split, using "日" as the marker, for the day-age bounds.
			if (days.indexOf("日") != -1) {
				String[] temp = days.split("日");
				if (temp[0].indexOf("-") != -1) {
					String[] tempchild = temp[0].split("-");
					if (tempchild != null && tempchild.length > 1) {
						mEditTextMinDays.setText(tempchild[0]);
						mEditTextMaxDays.setText(tempchild[1]);
					} else {
						mEditTextMinDays.setText("");
						mEditTextMaxDays.setText("");
					}
				}
			}
			// Spinners are matched by id. An id absent from an adapter leaves that spinner and its
			// id unchanged.
			getBreedPosition(item.getPk_breed());
			getTypePosition(item.getPk_vtype());
			getSexPosition(item.getPk_tgsex());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 日期
		case R.id.et_date:
			// Picker is seeded with today's date and given mEditTextDate as its target field.
			DateTimePickDialogUtil birthDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			birthDateTimePicKDialog.dateTimePicKDialog(mEditTextDate);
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
}
