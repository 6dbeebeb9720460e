/*
 * Shows a search form for feeding records with a name field, a pig-pen spinner and start and end
 * date fields, and passes the matching records to a result view. A search checks the date order
 * and the network, then calls the feeding service on a worker thread. That thread posts the JSON
 * reply to a main-thread handler, which turns it into a FeedingBean list. The list, together with
 * the same filters, goes to the parent AccountBookSWFragment, which is then switched to index 1.
 * The pig-pen choices come from the shared CommonConfigs.PIGPEN_LIST when it holds entries, and
 * otherwise from the host activity, checked again on every resume.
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
import com.zenronia.byz.model.FeedingBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.Feeding;
import com.zenronia.byz.model.IFeeding;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedingSearchFragment extends Fragment implements View.OnClickListener {

	private EditText mEditTextName;
	private Spinner mSpinnerPk_pigpen;
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private Button mButtonSearsh;
	private Button mButtonReset;
	ProgressDialog progressDialog;
	IFeeding feeding;
	FeedingBean item;
	BaseDataAdapter pigPenAdapter;

	/**
	 * Message codes for the handler: search() sends MSG_SEARCH_SUCCESS and loadPigpen() sends
	 * MSG_LOAD_PIGPEN_SUCCESS.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_STAFF_LOAD_FINISH = 3;
	final int MSG_STAFF_SUCCESS = 4;
	final int MSG_LOAD_PIGPEN_SUCCESS = 5;
	/**
	 * Id of the chosen spinner entry, set only by the selection listener; it stays empty until a
	 * selection arrives and is sent as the pk_pigpen filter.
	 */
	String pigPenId = "";

	String initStartTime;
	String initEndTime;

	public static FeedingSearchFragment newInstance() {
		FeedingSearchFragment frgment = new FeedingSearchFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root means the container's layout params are not applied to the
		// layout's root view.
		View view = inflater.inflate(R.layout.feeding_search, null);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the spinner fills once the shared pen list has been loaded
		// elsewhere.
		loadPigpen();
	}

	/**
	 * When the cache holds entries, the fill goes through the handler; otherwise the host activity
	 * fills pigPenAdapter, which only works if the host is an AccountBookSlidingMainActivity.
	 */
	void loadPigpen() {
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
		mSpinnerPk_pigpen = (Spinner) view.findViewById(R.id.et_clwz);
		mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
		mButtonSearsh = (Button) view.findViewById(R.id.btn_search);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mButtonReset.setOnClickListener(this);

		// 24*60*60*1000*3 = 259,200,000 ms, which fits in an int before it is subtracted as a
		// long, so the default start date is three days back.
		long startTime = System.currentTimeMillis()
				- 24 * 60 * 60 * 1000 * 3;// 最近三天
		mEditTextStartTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd",
				startTime));
		mEditTextEndTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));

		mButtonSearsh.setOnClickListener(this);
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);

		// Both feeding and pigPenAdapter are built here, and onCreateView runs before onResume, so
		// loadPigpen() always finds the adapter.
		feeding = new Feeding();
		loadAdapter();
	}

	void loadAdapter() {
		pigPenAdapter = new BaseDataAdapter(getActivity());
		mSpinnerPk_pigpen.setAdapter(pigPenAdapter);
		mSpinnerPk_pigpen.setSelection(0);
		mSpinnerPk_pigpen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the id of the BaseDataInfo at the chosen position, so the filter follows
				// whatever the adapter holds.
				pigPenId = ((BaseDataInfo) pigPenAdapter.getItem(position))
						.getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * pigPenId is not cleared here; it only changes if setSelection(0) leads to a new selection
	 * event.
	 */
	void reset() {
		mEditTextName.setText("");
		mSpinnerPk_pigpen.setSelection(0);
		mEditTextEndTime.setText("");
		mEditTextStartTime.setText("");
	}

	public boolean isDataCorrect() {
		boolean isDataCorrect = true;
		// A positive result means the start is later than the end; equal dates pass.
		if (DateFormat.timeCompare(getStartTime(), getEndTime()) > 0) {
			isDataCorrect = false;
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
		}

		return isDataCorrect;
	}

	public boolean isOnLine() {
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			isOnLine = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}
		return isOnLine;
	}

	String getNameStr() {
		return mEditTextName.getText().toString().trim();
	}

	String getStartTime() {
		return mEditTextStartTime.getText().toString();
	}

	String getEndTime() {
		return mEditTextEndTime.getText().toString();
	}

	boolean check() {
		// The network is checked only when the dates pass, so at most one toast appears.
		return isDataCorrect() ? isOnLine() : false;
	}

	void search() {
		if (check()) {
			// The worker reads the field values and then always posts MSG_SEARCH_SUCCESS, even
			// with a null result, which handlerSearch treats as a failure.
			new Thread(new Runnable() {
				@Override
				public void run() {
					FeedingBean bean = new FeedingBean();
					bean.setMatnm(getNameStr());
					bean.setPk_pigpen(pigPenId);
					bean.setPk_pigpen(pigPenId);
					// Page parameters are fixed, so each search asks for the same single page.
					PageInfo pageInfo = new PageInfo(10, 1);
					JSONObject result = feeding.serach(bean, getStartTime(),
							getEndTime(), pageInfo);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在查询数据,请稍候...");
	}

	/**
	 * Does nothing when no dialog exists or it is already closed; the handler calls it after every
	 * message.
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	void gotoShowUI(List<FeedingBean> breedingBeans) {
		// Builds a condition bean with the filters used for the search, so the result view gets
		// both the records and the query behind them.
		AccountBookSWFragment accountBookSWFragment = ((AccountBookSWFragment) getParentFragment());
		// 返回条件
		FeedingBean bean = new FeedingBean();
		bean.setMatnm(getNameStr());
		bean.setPk_pigpen(pigPenId);
		bean.setPk_pigpen(pigPenId);
		accountBookSWFragment.viewHolder.showFragment.showResultFromSearchUI(
				breedingBeans, bean, getStartTime(), getEndTime());

		// Switches the parent's view holder to index 1 once the results have been handed over.
		accountBookSWFragment.viewHolder.setCurrentIndex(1, false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.et_start_date:
			// Both date pickers start from today's date string, whatever the field holds.
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
			break;
		case R.id.et_end_date:
			DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
			break;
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
	 * A Handler built without a Looper binds to the thread creating the fragment, so the UI
	 * updates below run there and not on the worker.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_LOAD_PIGPEN_SUCCESS:
				pigPenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				break;
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			}

			// Runs for every message code, so a dialog is dismissed whatever the outcome.
			hideSearchLoadingDialog();
		};
	};

	/**
	 * Expected reply: status "1" and a result string holding a JSON array, where element 0 has
	 * rspCode/rspDesc and element 1 has recfeedList. For example, rspCode "0000" with three list
	 * entries gives three beans.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			// optString returns "" for a missing key, so equals cannot throw here.
			String status = result.optString("status");
			if (status.equals("1")) {
				JSONArray jsonArray;
				try {
					// A malformed result string throws, and the catch below turns that into
					// searchFail().
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// A missing second element or recfeedList key throws and ends up in
							// the same catch.
							JSONObject jsonObject1 = jsonArray.getJSONObject(1);
							JSONArray breedList = jsonObject1
									.getJSONArray("recfeedList");
							if (breedList != null) {
								JSONObject breedJsonObject;
								List<FeedingBean> breedings = new ArrayList<FeedingBean>();
								FeedingBean bean;
								// Each field is copied with optString, so a missing key gives an
								// empty string rather than an error.
								for (int i = 0; i < breedList.length(); i++) {
									breedJsonObject = breedList
											.getJSONObject(i);
									bean = new FeedingBean();
									bean.setPk_yz_bd_recfeed(breedJsonObject
											.optString("pk_yz_bd_recfeed"));
									bean.setMatnm(breedJsonObject
											.optString("matnm"));
									bean.setWeght(breedJsonObject
											.optString("weght"));
									bean.setPigpen(breedJsonObject
											.optString("pigpen"));
									bean.setPk_pigpen(breedJsonObject
											.optString("pk_pigpen"));
									bean.setState(breedJsonObject
											.optString("state"));
									bean.setPk_state(breedJsonObject
											.optString("pk_state"));
									bean.setVtype(breedJsonObject
											.optString("vtype"));
									bean.setPk_vtype(breedJsonObject
											.optString("pk_vtype"));
									bean.setDbilldate(breedJsonObject
											.optString("dbilldate"));
									breedings.add(bean);
								}
								// Also runs for an empty list, so the result view still opens.
								gotoShowUI(breedings);
							}
						} else {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						searchFail();
					}

				} catch (Exception e) {
					searchFail();
					e.printStackTrace();
				}
			} else {
				// For any status other than "1", the result field is treated as error text; when
				// it is empty, the generic failure toast is shown instead.
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null) {
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				} else {
					searchFail();
				}
			}
		} else {
			searchFail();
		}
	}

	void searchFail() {
		// getActivity() is null once the fragment is detached, which can happen before a slow
		// reply comes back.
		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}

}
