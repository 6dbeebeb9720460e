/*
 * A form fragment for entering a feeding record (name, amount, pen and date) and saving it either
 * as a new record or as an edit of an existing one. Each resume fills the pen spinner, either from
 * the shared CommonConfigs.PIGPEN_LIST through the handler or by asking the host activity to load
 * into the same adapter. Saving checks the fields and the network first, then shows a progress
 * dialog and calls IFeeding add or edit on a worker thread. The result is posted to the
 * main-thread handler, which parses the JSON reply, shows a toast, resets the form and, after an
 * edit, switches the parent fragment to index 1. The flag field, shared by these methods, picks
 * add (1) or edit (2).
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
import com.zenronia.byz.model.FeedingBean;
import com.zenronia.byz.model.Feeding;
import com.zenronia.byz.model.IFeeding;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedingAddFragment extends Fragment implements View.OnClickListener {
	private EditText mEditTextName, mEditTextWeght, mEditTextTime;
	private Spinner mSpinnerPk_pigpen;
	private Button mButtonReset, mButtonSave;
	ProgressDialog progressDialog;
	BaseDataAdapter pigPenAdapter;

	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	final int MSG_AUTO_COMPLETE = 3;
	final int MSG_SEARCH_SUCCESS = 4;
	final int MSG_STAFF_LOAD_FINISH = 5;
	final int MSG_SEARCH_FAIL = 6;
	final int MSG_LOAD_PIGPEN_SUCCESS = 7;
	final int MSG_STAFF_SUCCESS = 8;
	/**
	 * 1 means the next save adds and 2 means it edits feedingId; setEditContent sets 2, and reset
	 * and gotoShowUI set it back to 1.
	 */
	int flag = 1;
	String feedingId;
	/**
	 * Stays empty until the spinner reports a selection or setEditContent matches a pen id.
	 */
	String pigPenId = "";
	FeedingBean item;

	public static FeedingAddFragment newInstance() {
		FeedingAddFragment fragment = new FeedingAddFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.feeding_add, null);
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
		// The pen list is requested again on every resume, so pigPenAdapter must already exist
		// from initView by this point.
		loadPigpen();
	}

	void loadPigpen() {
		// A non-empty cached list is handed to the adapter through the handler; otherwise the host
		// activity fills pigPenAdapter itself, which needs the host to be an
		// AccountBookSlidingMainActivity.
		if (CommonConfigs.PIGPEN_LIST != null
				&& CommonConfigs.PIGPEN_LIST.size() > 0) {
			handler.sendEmptyMessage(MSG_LOAD_PIGPEN_SUCCESS);
		} else {
			((AccountBookSlidingMainActivity) getActivity())
					.loadPigPen(pigPenAdapter);
		}
	}

	public void initView(View view) {
		mEditTextName = (EditText) view.findViewById(R.id.et_name);
		mEditTextWeght = (EditText) view.findViewById(R.id.et_weight);
		mSpinnerPk_pigpen = (Spinner) view.findViewById(R.id.spinner_clwz);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mEditTextTime = (EditText) view.findViewById(R.id.et_date);
		mEditTextTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		mButtonSave = (Button) view.findViewById(R.id.btn_save);

		mEditTextTime.setOnClickListener(this);
		mButtonSave.setOnClickListener(this);
		mButtonReset.setOnClickListener(this);
		// The adapter is created here, before onResume, because loadPigpen and the handler both
		// write into pigPenAdapter.
		loadAdapter();
	}

	void loadAdapter() {
		pigPenAdapter = new BaseDataAdapter(getActivity());
		mSpinnerPk_pigpen.setAdapter(pigPenAdapter);
		mSpinnerPk_pigpen.setSelection(0);
		mSpinnerPk_pigpen
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The selected pen id is kept in a field because the save thread reads it
						// later instead of querying the spinner.
						pigPenId = ((BaseDataInfo)pigPenAdapter.getItem(position)).getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	/**
	 * The handler is created with the default constructor, so it runs on the thread that builds
	 * the fragment, and the save thread's results are processed there.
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
			case MSG_SEARCH_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			case MSG_LOAD_PIGPEN_SUCCESS:
				pigPenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				break;
			}
			// This runs after every message, including the pen-load one where no dialog is
			// showing, which is why hideSaveLoadingDialog checks isShowing first.
			hideSaveLoadingDialog();
		};
	};

	/**
	 * A linear scan that counts the items before the first one whose id equals the given id. For
	 * example, a match on the third item selects index 2. With flag 0, the id is also stored in
	 * pigPenId. If nothing matches, the selection is left unchanged.
	 */
	void getSpinnerPosition(String id, BaseDataAdapter baseDataAdapter,
			Spinner spinner, int flag) {
		int idx = 0;
		Iterator<BaseDataInfo> iterator = baseDataAdapter.items.iterator();
		while (iterator.hasNext()) {
			BaseDataInfo info = iterator.next();
			if (info.getId().equals(id)) {
				switch (flag) {
				case 0:
					pigPenId = id;
					break;
				}
				setSpinnerSelection(idx, spinner);
				break;
			}
			idx++;
		}
	}

	void setSpinnerSelection(int idx, Spinner spinner) {
		spinner.setSelection(idx);
	}

	IFeeding feeding = new Feeding();

	/**
	 * Checks name, then amount, then date; only the first empty field gets a toast, and later ones
	 * are not checked.
	 */
	public boolean isDataCorrect() {
		boolean valid = false;
		if (DataCheckUtil.checkNull(getNameStr())) {
			ToastUtil.showToast(getActivity(), "饲喂名称"
					+ getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getWeghtStr())) {
			ToastUtil.showToast(getActivity(), "饲喂量"
					+ getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getTimeStr())) {
			ToastUtil.showToast(getActivity(), "饲喂日期"
					+ getString(R.string.not_null));
		} else {
			valid = true;
		}
		return valid;
	}

	String getNameStr() {
		return mEditTextName.getText().toString().trim();
	}

	String getWeghtStr() {
		return mEditTextWeght.getText().toString().trim();

	}

	String getTimeStr() {
		return mEditTextTime.getText().toString().trim();
	}

	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			flag = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}
		return flag;
	}

	/**
	 * The fields are validated before connectivity, so the network toast appears only after all
	 * fields pass.
	 */
	boolean check() {
		boolean valid = false;
		if (isDataCorrect()) {
			if (isOnLine()) {
				valid = true;
			}
		}
		return valid;
	}

	void save() {
		if (check()) {
			showSaveLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The bean is built from the current field values and the last selected pen
					// id.
					FeedingBean item = new FeedingBean();
					item.setMatnm(getNameStr());
					item.setWeght(getWeghtStr());
					item.setPk_pigpen(pigPenId);
					item.setDbilldate(getTimeStr());
					JSONObject result = null;
					// If flag is neither 1 nor 2, result stays null, and handlerSave turns that
					// into MSG_SAVE_FAIL.
					if (flag == 1) {
						result = feeding.add(item, CommonConfigs.USER_ID);
					} else if (flag == 2) {
						item.setPk_yz_bd_recfeed(feedingId);
						result = feeding.edit(item, CommonConfigs.USER_ID);
					}
					Message msg = handler.obtainMessage();
					msg.obj = result;
					// Every reply is sent as MSG_SAVE_SUCCESS; whether it actually succeeded is
					// decided in handlerSave.
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Success needs two things: status "1", and then rspCode "0000" in the first element of the
	 * JSON array held as a string under "result". A JSONException, including one from an empty
	 * array, is printed and then reported as a failed save.
	 */
	void handlerSave(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {

				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}
							// Both branches reset the form. After an edit, the parent is also
							// switched back to its list view.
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
					}else{
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SAVE_FAIL);
				}
			} else {
				// When status is not "1", the "result" string itself is shown as the error text.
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
	 * The parent fragment must be an AccountBookSWFragment, or the cast fails. Its show fragment's
	 * feedings are set to null before the parent switches to index 1.
	 */
	void gotoShowUI() {
		flag = 1;
		AccountBookSWFragment accountBookSWFragment = (AccountBookSWFragment) getParentFragment();
		accountBookSWFragment.viewHolder.showFragment.feedings = null;
		accountBookSWFragment.viewHolder
				.setCurrentIndex(1);
	}

	/**
	 * The date is cleared to empty here, unlike initView, which fills in today's date. flag is set
	 * back to 1, so the next save adds a record.
	 */
	void reset() {
		flag = 1;
		mEditTextName.setText("");
		mEditTextWeght.setText("");
		mSpinnerPk_pigpen.setSelection(0);
		mEditTextTime.setText("");
	}

	void showSaveLoadingDialog() {
		// The returned dialog is kept so the handler can dismiss it after the reply arrives.
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在保存数据,请稍候...");
	}

	void hideSaveLoadingDialog() {
		if (getActivity() != null) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * flag becomes 2 even when item is null. Matching the pen in the spinner only works if
	 * pigPenAdapter already holds the loaded pens.
	 */
	public void setEditContent(FeedingBean item) {
		flag = 2;
		if (item != null) {
			this.feedingId = item.getPk_yz_bd_recfeed();
			mEditTextName.setText(item.getMatnm());
			mEditTextWeght.setText(item.getWeght());
			getSpinnerPosition(item.getPk_pigpen(), pigPenAdapter,
					mSpinnerPk_pigpen, 0);
			mEditTextTime.setText(item.getDbilldate());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_date:
			// The picker starts at today's date, whatever the field currently shows, and writes
			// its choice into mEditTextTime.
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
		}
	}
}
