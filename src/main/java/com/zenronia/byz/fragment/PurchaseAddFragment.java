/*
 * Form for entering one purchase record (name, unit price, count, supplier and date), saved
 * through IPurchase. The flag field sets the mode: 1 adds a new record, and 2, set by
 * setEditContent, edits the record whose key is held in purchaseId. Saving validates the fields
 * and checks the network, then builds a PurchaseBean on a worker thread and posts the reply to the
 * Handler, which parses it and hides the dialog. A successful save clears the form and returns to
 * add mode; after an edit, it also switches the parent AccountBookCGFragment to its page at index
 * 1.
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
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PurchaseBean;
import com.zenronia.byz.model.IPurchase;
import com.zenronia.byz.model.Purchase;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseAddFragment extends Fragment implements View.OnClickListener {
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	final int MSG_AUTO_COMPLETE = 3;
	final int MSG_SEARCH_SUCCESS = 4;

	final int MSG_STAFF_LOAD_FINISH = 5;
	final int MSG_SEARCH_FAIL = 6;
	final int MSG_SEARCH_PIGPEN_SUCCESS = 7;
	final int MSG_STAFF_SUCCESS = 8;
	
	int flag = 1;
	String[] countries = null;

	/**
	 * Key of the record being edited. It is set only by setEditContent with a non-null item and
	 * sent only when flag is 2.
	 */
	String purchaseId;
	
	/** 饲料名称 **/
	private EditText mEditTextName;
	/** 单价 **/
	private EditText mEditTextPrice;
	/** 供应商 **/
	private EditText mEditTextGys;
	/** 日期 **/
	private EditText mEditTextTime;
	/** 数量 **/
	private EditText mEditTextCount;

	private Button mButtonReset;
	private Button mButtonSave;

	ProgressDialog progressDialog;
	IPurchase purchase;
	PurchaseBean item;
	public PurchaseAddFragment() {
		purchase = new Purchase();
	}

	public static PurchaseAddFragment newInstance() {
		PurchaseAddFragment frgment = new PurchaseAddFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.purchase_add, null);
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

	}

	public void initView(View view) {
		mEditTextName = (EditText) view.findViewById(R.id.et_name);
		mEditTextPrice = (EditText) view.findViewById(R.id.et_price);
		mEditTextGys = (EditText) view.findViewById(R.id.et_supplier);
		mEditTextCount = (EditText) view.findViewById(R.id.et_count);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);

		mEditTextTime = (EditText) view.findViewById(R.id.et_date);
        // The date defaults to today; reset later clears it.
        mEditTextTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		mButtonSave = (Button) view.findViewById(R.id.btn_save);

		mEditTextTime.setOnClickListener(this);
		mButtonSave.setOnClickListener(this);
		mButtonReset.setOnClickListener(this);

	}


	// 数据校验
	public boolean isDataCorrect() {
		boolean result = false;

		// Fields are checked in the order name, price, count, supplier, date, and only the first
		// failing one is reported. The getters trim, so blank input arrives as an empty string.
		if (DataCheckUtil.checkNull(getNameStr())) {
			ToastUtil.showToast(getActivity(), "饲料名称"
					+ getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getPriceStr())) {
			ToastUtil.showToast(getActivity(), "单价"
					+ getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getCountStr())) {
			ToastUtil.showToast(getActivity(), "数量"
					+ getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getGysStr())) {
			ToastUtil.showToast(getActivity(), "供应商"
					+ getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getTimeStr())) {
			ToastUtil.showToast(getActivity(), "采购日期"
					+ getString(R.string.not_null));
		} else {
			result = true;
		}

		return result;
	}

	String getNameStr() {
		return mEditTextName.getText().toString().trim();
	}

	String getPriceStr() {
		return mEditTextPrice.getText().toString().trim();
	}

	String getGysStr() {
		return mEditTextGys.getText().toString().trim();
	}

	String getTimeStr() {
		return mEditTextTime.getText().toString().trim();
	}
	
	String getCountStr() {
		return mEditTextCount.getText().toString().trim();
	}

	public boolean isOnLine() {
		boolean result = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			result = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}
		return result;
	}

	boolean check() {
		boolean result = false;
		// Form errors are reported first; the network toast appears only once the data passes.
		if (isDataCorrect()) {
			result = isOnLine();
		}
		return result;
	}

	
	
	void save() {
		if (check()) {
			showSaveLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					JSONObject result = null;
					// A fresh bean is built from the trimmed fields on the worker thread. It is a
					// local that shadows the item field, which stays untouched.
					PurchaseBean item = new PurchaseBean();
					item.setMatnm(getNameStr());
					item.setPrice(getPriceStr());
					item.setCount(getCountStr());
					item.setSupplier(getGysStr());
					item.setDbilldate(getTimeStr());

					// With flag outside 1 and 2, neither call is made and result stays null, which
					// handlerSave turns into MSG_SAVE_FAIL.
					if (flag == 1) {
						result = purchase.add(item, CommonConfigs.USER_ID);
					} else if(flag == 2){
						// An edit needs the stored key so the server can match the existing
						// record.
						item.setPk_yz_sf_swprocurement(purchaseId);
						result = purchase.edit(item, CommonConfigs.USER_ID);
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
	 * Bound to the looper of the thread that creates the fragment; the worker only posts the reply
	 * here, and the dialog is hidden after either message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SAVE_SUCCESS:
				// 处理保存结果
				handlerSave((JSONObject) msg.obj);
				break;
			case MSG_SAVE_FAIL:
				// 提示保存失败
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "保存失败!");
				}
				break;
			}
			hideSaveLoadingDialog();
		};
	};

	void handlerSave(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {
							// 提示保存成功
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}
							// Both branches clear the form and set flag back to 1. Only an edit
							// also leaves for the parent's list page.
							if(flag == 2){
								reset();
								gotoShowUI();
							}else{
								reset();
							}
						} else {
							// 提示保存失败
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SAVE_FAIL);
				}
			} else {
				// When status is not "1", "result" holds error text rather than a JSON array.
				String errorDesc = result.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}
	
	void gotoShowUI(){
		flag = 1;
		// Assumes the parent fragment is an AccountBookCGFragment; any other parent fails the
		// cast, and having no parent fails on the next line.
		AccountBookCGFragment accountBookCGFragment = (AccountBookCGFragment) getParentFragment();
		accountBookCGFragment.viewHolder.fragment2.purchases = null;
		accountBookCGFragment.viewHolder.setCurrentIndex(1);
	}
	
	void reset() {
		flag = 1;
		mEditTextName.setText("");
		mEditTextPrice.setText("");
		mEditTextCount.setText("");
		// The date is cleared too, unlike initView's default of today, so the next save fails
		// validation until a date is picked.
		mEditTextTime.setText("");
		mEditTextGys.setText("");
	}

	void showSaveLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在保存数据,请稍候...");
	}

	void hideSaveLoadingDialog() {
		// The activity check keeps dismiss from running once the fragment has been detached.
		if ((getActivity() != null) && (progressDialog != null)
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	public void setEditContent(PurchaseBean item){
		// Edit mode is set even when item is null; in that case the fields and purchaseId keep
		// their current values. This must be called after onCreateView, because it writes to the
		// EditTexts.
		flag = 2;
		if(item!=null){
			purchaseId = item.getPk_yz_sf_swprocurement();
			mEditTextName.setText(item.getMatnm());
			mEditTextPrice.setText(item.getPrice());
			mEditTextCount.setText(item.getCount());
			mEditTextGys.setText(item.getSupplier());
			mEditTextTime.setText(item.getDbilldate());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_date:
			// The picker is seeded with today's date, not with the date already in the field.
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextTime);
			break;
		case R.id.btn_save:
			save();
			break;
		case R.id.btn_cancel:
			// Cancel also sets flag back to 1, discarding an edit in progress.
			reset();
			break;
		default:
			break;
		}
	}

}
