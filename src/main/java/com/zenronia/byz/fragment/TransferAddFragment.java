/*
 * Provides a form for recording a transfer between pens, used both to add a new record and to edit
 * one passed to setEditContent. initView binds the widgets, and loadAdapter fills the three
 * spinners. The type spinner's position becomes typeId, which hideView uses to show either the
 * ear-tag row or the out-pen row. Pen lists come from CommonConfigs.PIGPEN_LIST through handler
 * messages posted in onResume and hideView. Saving checks the fields and the network, sends a
 * TransferBean to ITransfer add or edit on a worker thread, and hands the JSON result back through
 * the handler to handlerSave, which shows the reply and resets the form.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.IBaseData;
import com.zenronia.byz.model.ITransfer;
import com.zenronia.byz.model.Transfer;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferAddFragment extends Fragment implements OnClickListener {
	private Spinner mSpinnerType;
	private LinearLayout mLinearLayoutZcs;
	private LinearLayout mLinearLayoutErpai;
	private Spinner mSpinnerZcs;
	private EditText mEditTextErpai;
	private Spinner mSpinnerZrs;
	private EditText meEditTextInwgt;
	private EditText mEditTextTime;

	private Button mButtonReset;
	private Button mButtonSave;

	/**
	 * Message codes for the handler below; any code without a case still reaches the dialog
	 * dismissal at the end of handleMessage.
	 */
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	final int MSG_PIGPEN_SUCCESS = 3;
	final int MSG_LOAD_PIGPEN = 4;
	final int MSG_SEARCH_FAIL = 5;
	final int MSG_LOAD_PIGPEN_SUCCESS = 6;
	final int MSG_LOAD_OTPIGPEN_SUCCESS = 7;

	// 1: adding a new record, 2: editing an existing one
	int flag = 1;

	ProgressDialog progressDialog;

	BaseDataAdapter pigPenAdapter;
	BaseDataAdapter otPigPenAdapter;
	BaseDataAdapter typeAdapter;

	/**
	 * Selected in-pen and out-pen ids; isDataCorrect treats both "" (no selection yet) and "-1" as
	 * nothing chosen.
	 */
	String pigPenId = "";
	String otPigPenId = "";
	/**
	 * Position in the type spinner, which is also the type value sent to the server: 0 shows the
	 * ear-tag field, 1 shows the out-pen spinner.
	 */
	int typeId = 0;
	final String[] types = { "个体", "批量" };

	List<BaseDataInfo> pigPenList = null;
	String[] countries = null;
	/**
	 * Created on the thread that builds the fragment, so messages from the save thread are handled
	 * there and can touch views. Every message, including the pen-list loads, ends by dismissing
	 * the progress dialog if it is showing.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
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
			case MSG_LOAD_PIGPEN_SUCCESS:
				// Both pen adapters are filled from the same shared list, so in-pen and out-pen
				// positions line up.
				pigPenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				break;
			case MSG_LOAD_OTPIGPEN_SUCCESS:
				otPigPenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				break;
			default:
				break;
			}
			hideSaveLoadingDialog();
		}

	};
	ITransfer transfer = new Transfer();
	TransferBean item;
	IBaseData baseData;
	String transferId;

	public static TransferAddFragment newInstance() {
		TransferAddFragment fragment = new TransferAddFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout params of the XML root are not applied.
		View view = inflater.inflate(R.layout.transfer_add, null);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public void initView(View view) {
		mSpinnerType = (Spinner) view.findViewById(R.id.et_type);
		mLinearLayoutZcs = (LinearLayout) view.findViewById(R.id.ll_zcs);
		mLinearLayoutErpai = (LinearLayout) view.findViewById(R.id.ll_erph);
		mSpinnerZcs = (Spinner) view.findViewById(R.id.et_zcs);
		mEditTextErpai = (EditText) view.findViewById(R.id.et_erph);
		mSpinnerZrs = (Spinner) view.findViewById(R.id.et_zrs);
		meEditTextInwgt = (EditText) view.findViewById(R.id.et_inwgt);
		mEditTextTime = (EditText) view.findViewById(R.id.et_date);
		// New records default to today's date; reset clears this field instead of restoring it.
		mEditTextTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));

		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mButtonSave = (Button) view.findViewById(R.id.btn_save);

		mButtonSave.setOnClickListener(this);
		mButtonReset.setOnClickListener(this);
		mEditTextTime.setOnClickListener(this);
		loadAdapter();
	}

	/**
	 * Scans the in-pen list for the id and selects its position. If no pen matches, pigPenId and
	 * the spinner stay as they were. The spinner's listener later sets pigPenId again from the
	 * selected item.
	 */
	void getInpenPosition(String id) {
		BaseDataInfo item;
		int idx = 0;
		Iterator<BaseDataInfo> iterator = pigPenAdapter.items.iterator();
		while (iterator.hasNext()) {
			item = iterator.next();
			if (item.getId().equals(id)) {
				pigPenId = id;
				setInpenSelection(idx);
				break;
			}
			idx++;
		}
	}

	void setInpenSelection(int idx) {
		mSpinnerZrs.setSelection(idx);
	}

	void getOtpenPosition(String id) {
		int idx = 0;
		// Like getInpenPosition. The out-pen list is filled here with the same pens, as hideView
		// has it filled, so the index is its spinner position too.
		for (BaseDataInfo item : pigPenAdapter.items) {
			if (item.getId().equals(id)) {
				otPigPenId = id;
				otPigPenAdapter.addDatas(pigPenAdapter.items, true);
				mSpinnerZcs.setSelection(idx);
				break;
			}
			idx++;
		}
	}

	/**
	 * Each spinner listener copies the chosen item into a field (pigPenId, otPigPenId or typeId).
	 * save and isDataCorrect read those fields, not the spinners.
	 */
	void loadAdapter() {
		pigPenAdapter = new BaseDataAdapter(getActivity());
		mSpinnerZrs.setAdapter(pigPenAdapter);
		mSpinnerZrs.setSelection(0);
		mSpinnerZrs.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				pigPenId = ((BaseDataInfo) pigPenAdapter.getItem(position))
						.getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		otPigPenAdapter = new BaseDataAdapter(getActivity());
		mSpinnerZcs.setAdapter(otPigPenAdapter);
		mSpinnerZcs.setSelection(0);
		mSpinnerZcs.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				otPigPenId = ((BaseDataInfo) otPigPenAdapter.getItem(position))
						.getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		typeAdapter = new BaseDataAdapter(getActivity());
		mSpinnerType.setAdapter(typeAdapter);
		mSpinnerType.setSelection(0);
		mSpinnerType.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The type list holds only the entries of types, so position 0 or 1 maps straight
				// to typeId.
				typeId = position;

				hideView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// Type items get content only and no id, since the type is taken from the position.
		List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < types.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setContent(types[i]);
			items.add(baseDataInfo);
		}
		typeAdapter.addDatas(items, true);
	}

	/**
	 * Switches the visible input row for the chosen type. For batch (typeId 1) it also posts a
	 * message that fills the out-pen list from the shared pen list.
	 */
	void hideView() {
		if (typeId == 0) {
			mLinearLayoutErpai.setVisibility(View.VISIBLE);
			mLinearLayoutZcs.setVisibility(View.GONE);
		} else if (typeId == 1) {
			mLinearLayoutErpai.setVisibility(View.GONE);
			mLinearLayoutZcs.setVisibility(View.VISIBLE);
			handler.sendEmptyMessage(MSG_LOAD_OTPIGPEN_SUCCESS);
		}
	}

	/**
	 * Stops at the first failed check, shows a toast for it and returns false. The ear tag is
	 * required only for type 0, and the out-pen only for type 1. The in-pen, weight and date are
	 * required for every type.
	 */
	public boolean isDataCorrect() {
		boolean b = false;
		if (typeId == 0) {
			if (DataCheckUtil.checkNull(getSownoStr())) {
				ToastUtil.showToast(getActivity(),
						"耳牌" + getString(R.string.not_null));
				return b;
			}
		} else if (typeId == 1) {
			if (otPigPenId.equals("") || otPigPenId.equals("-1")) {
				ToastUtil.showToast(getActivity(), "请选择转出舍!");
				return b;
			}
		}

		if (pigPenId.equals("") || pigPenId.equals("-1")) {
			ToastUtil.showToast(getActivity(), "请选择转入舍!");
			return b;
		}

		if (DataCheckUtil.checkNull(getInwgtStr())) {
			ToastUtil.showToast(getActivity(),
					"重量" + getString(R.string.not_null));
			return b;
		}

		if (DataCheckUtil.checkNull(getTimeStr())) {
			ToastUtil.showToast(getActivity(),
					"转舍日期" + getString(R.string.not_null));
			return b;
		}
		b = true;
		return b;
	}

	String getSownoStr() {
		return mEditTextErpai.getText().toString().trim();
	}

	String getInwgtStr() {
		return meEditTextInwgt.getText().toString().trim();
	}

	String getTimeStr() {
		return mEditTextTime.getText().toString().trim();
	}

	public boolean isOnLine() {
		boolean b = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			b = false;
		}
		return b;
	}

	/**
	 * The network is checked only after the fields pass, so at most one toast is shown.
	 */
	boolean check() {
		boolean b = false;
		if (isDataCorrect()) {
			b = isOnLine();
		}
		return b;
	}

	/**
	 * The bean is built and sent off the UI thread. Its result, which may be null if the call
	 * returned none or flag was neither 1 nor 2, is always posted as MSG_SAVE_SUCCESS. handlerSave
	 * then decides whether it succeeded.
	 */
	void save() {
		if (check()) {
			showSaveLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					TransferBean bean = new TransferBean();
					bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
					bean.setIndno(getSownoStr());
					bean.setInpen(pigPenId);
					bean.setType(String.valueOf(typeId));
					bean.setOtpen(otPigPenId);
					bean.setInwgt(getInwgtStr());
					bean.setDbilldate(getTimeStr());

					JSONObject result = null;
					if (flag == 1) {
						result = transfer.add(bean,CommonConfigs.USER_ID);
					} else if (flag == 2) {
						bean.setPk_yz_sf_transfer(transferId);
						result = transfer.edit(bean, CommonConfigs.USER_ID);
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
	 * Expects a shape such as
	 * {"status":"1","result":"[{\"rspCode\":\"0000\",\"rspDesc\":\"...\"}]"}, where "result" holds
	 * a JSON array as a string. rspCode "0000" counts as success. Any other code shows rspDesc,
	 * and a status other than "1" shows the "result" text. A null result posts MSG_SAVE_FAIL.
	 */
	void handlerSave(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						// An empty array makes getJSONObject throw. The catch below only prints
						// the error, so no toast is shown.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}
							// After an edit, the form is reset and the parent switches to its
							// index-1 page. After an add, the form is only reset for the next
							// entry.
							if (flag == 2) {
								reset();
								gotoShowUI();
							} else reset();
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
	 * flag is set back to add mode before the activity check, so it changes even when detached.
	 * The parent fragment must be an AccountBookZSFragment or the cast throws. Its
	 * fragment2.transfers field is cleared before index 1 is shown.
	 */
	void gotoShowUI() {
		flag = 1;
		if (getActivity() == null) {
			return;
		}
		AccountBookZSFragment accountBookZQFragment = (AccountBookZSFragment) TransferAddFragment.this.getParentFragment();
		accountBookZQFragment.viewHolder.fragment2.transfers = null;
		accountBookZQFragment.viewHolder.setCurrentIndex(1);
	}

	/**
	 * Undoes what setEditContent changes: add mode, an editable ear-tag field and its normal
	 * color. The type spinner is left as it is. The date field is cleared, so the next save is
	 * rejected until a date is picked.
	 */
	void reset() {
		flag = 1;
		mEditTextErpai.setEnabled(true);
		mEditTextErpai.setTextColor(mEditTextErpai.getResources().getColor(
				R.color.my_pig_text));
		mSpinnerZrs.setSelection(0);
		mSpinnerZcs.setSelection(0);
		mEditTextErpai.setText("");
		meEditTextInwgt.setText("");
		mEditTextTime.setText("");
	}

	void showSaveLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在保存数据,请稍候...");
	}

	void hideSaveLoadingDialog() {
		if (getActivity() != null && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A cached pen list is applied through the handler. Otherwise the in-pen adapter is handed
		// to the host activity's loadPigPen, which needs the host to be an
		// AccountBookSlidingMainActivity.
		if (CommonConfigs.PIGPEN_LIST != null
				&& CommonConfigs.PIGPEN_LIST.size() > 0) {
			handler.sendEmptyMessage(MSG_LOAD_PIGPEN_SUCCESS);
		} else {
			((AccountBookSlidingMainActivity) getActivity())
					.loadPigPen(pigPenAdapter);
		}
	}

	/**
	 * Needs the views from initView. Edit mode is set even when item is null. The ear tag is
	 * locked, since an edit keeps the same animal. Integer.parseInt throws if the stored type is
	 * not numeric. Setting the type position fires the type listener, which runs hideView.
	 */
	public void setEditContent(TransferBean item) {
		flag = 2;
		if (item != null) {
			mEditTextErpai.setEnabled(false);
			mEditTextErpai.setTextColor(getResources().getColor(R.color.gray));
			transferId = item.getPk_yz_sf_transfer();
			mEditTextErpai.setText(item.getIndno());
			mSpinnerType.setSelection(Integer.parseInt(item.getType()));
			meEditTextInwgt.setText(item.getInwgt());
			getInpenPosition(item.getPk_pigpen());
			// A batch transfer's out-pen is selected the same way.
			getOtpenPosition(item.getPk_otpen());
			mEditTextTime.setText(item.getDbilldate());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens a date picker that starts at today and is given the date field to fill.
		case R.id.et_date:
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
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
}
