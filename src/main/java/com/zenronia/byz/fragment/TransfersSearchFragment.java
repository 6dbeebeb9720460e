/*
 * Lets the user pick a transfer category and a date range, then queries transfer records and
 * passes them to a sibling results page. Network calls run on short-lived background threads, and
 * each posts its JSON reply as a Message to the fragment's Handler, which parses it on the thread
 * that created the fragment. initView fills the default dates, creates the Transfers service and
 * starts the category lookup, whose reply fills the spinner and keeps typeId current. A search
 * checks the dates and the connection, shows a progress dialog, fetches the records, and then
 * hands the parsed list to the parent fragment's second page.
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
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.BaseData;
import com.zenronia.byz.model.IBaseData;
import com.zenronia.byz.model.ITransfers;
import com.zenronia.byz.model.Transfers;
import com.zenronia.byz.util.CommonConfigs;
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

public class TransfersSearchFragment extends Fragment implements View.OnClickListener {

	private Spinner mSpinnerType;
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private Button mButtonSearsh;
	private Button mButtonReset;
	/**
	 * Only typeAdapter is set in this class; it backs the category spinner and is read by the
	 * selection listener.
	 */
	BaseDataAdapter otpenAdapter, typeAdapter;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_PIGPEN_SUCCESS = 3;
	final int MSG_LOAD_PIGPEN = 4;
	final int MSG_LOAD_PIGPEN_SUCCESS = 5;

	
	final int MSG_SEARCH_TYPE_SUCCESS = 9;
	/**
	 * These three keys are sent as the in-pen, out-pen and category keys of every search; typeId
	 * changes only when the spinner reports a selection.
	 */
	String pigPenId = "";
	String otpenId = "";
	String typeId = "";
	List<BaseDataInfo> pigPenList = null;
	TransferBean item;
	String initStartTime;
	String initEndTime;
	ProgressDialog progressDialog;

	IBaseData baseData;
	ITransfers transfer;

	public static TransfersSearchFragment newInstance() {
		TransfersSearchFragment frgment = new TransfersSearchFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.transfers_search, null);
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

	/**
	 * Reuses the shared CommonConfigs.PIGPEN_LIST when it already has entries. Otherwise, if
	 * online, it replaces that list with an empty one before fetching the farm's pens, and posts
	 * the reply as MSG_PIGPEN_SUCCESS.
	 */
	void initPigPen() {
		if (CommonConfigs.PIGPEN_LIST != null
				&& CommonConfigs.PIGPEN_LIST.size() > 0) {
			handler.sendEmptyMessage(MSG_LOAD_PIGPEN_SUCCESS);
		} else {
			if (isOnLine()) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						CommonConfigs.PIGPEN_LIST = new ArrayList<BaseDataInfo>();

						baseData = new BaseData();
						JSONObject result = baseData
								.searchAllPigpen(CommonConfigs.PK_PIG_FARM);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_PIGPEN_SUCCESS;
						handler.sendMessage(msg);
					}
				}).start();
			}
		}

	}

	public void initView(View view) {

		mSpinnerType = (Spinner) view.findViewById(R.id.et_type);
		mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mButtonReset.setOnClickListener(this);
		mButtonSearsh = (Button) view.findViewById(R.id.btn_search);
		mButtonSearsh.setOnClickListener(this);

		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);

		// default start date is three days ago
		long startTime = System.currentTimeMillis()
				- 259200000L;
		mEditTextStartTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd",
				startTime));
		mEditTextEndTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		// transfer must exist before searchType and search run, because both call it from their
		// background threads.
		transfer = new Transfers();
		searchType();
	}

	/**
	 * Skips everything when the fragment is detached, because the adapter needs an Activity
	 * context. Selecting item 0 triggers the listener, so typeId takes the first category's id
	 * without any user action.
	 */
	void loadTypeAdapter(List<BaseDataInfo> items) {
		if (getActivity() != null) {
			typeAdapter = new BaseDataAdapter(getActivity());
			mSpinnerType.setAdapter(typeAdapter);
			typeAdapter.addDatas(items, true);
			mSpinnerType.setSelection(0);
			mSpinnerType
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {

							typeId = ((BaseDataInfo) typeAdapter
									.getItem(position)).getId();

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}

	}

	void searchType() {

		if (isOnLine()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = transfer.searchType();
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_TYPE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * The reply must have status "1" and a "result" string holding a JSON array. Element 0 carries
	 * rspCode, and only "0000" continues. Element 1 holds "list", whose entries map pk_categories
	 * to the id and categories to the shown text. An empty list leaves the spinner unfilled and
	 * typeId as "". Parse errors are only printed, so the user sees nothing.
	 */
	void handlerTypeSearch(JSONObject result) {

		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONArray jsonArray2 = jsonArray.getJSONObject(1)
									.getJSONArray("list");
							if (jsonArray2 != null && jsonArray2.length() > 0) {
								List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
								for (int i = 0; i < jsonArray2.length(); i++) {
									BaseDataInfo baseDataInfo = new BaseDataInfo();
									JSONObject json = jsonArray2
											.getJSONObject(i);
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
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}

	}

	

	/**
	 * Clears both dates rather than restoring the three-day default, and selects category 0, which
	 * updates typeId through the listener.
	 */
	void reset() {

		mSpinnerType.setSelection(0);
		mEditTextStartTime.setText("");
		mEditTextEndTime.setText("");

	}

	void loadAdapter() {

	}

	/**
	 * A positive result from DateFormat.timeCompare(start, end) blocks the search with a toast, so
	 * equal start and end dates are accepted.
	 */
	public boolean isDataCorrect() {
		boolean res = true;
		if (DateFormat.timeCompare(getStartTime(), getEndTime()) > 0) {
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
			res = false;
		}
		return res;
	}

	public boolean isOnLine() {
		boolean res = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			res = false;
		}
		return res;
	}

	String getStartTime() {
		return mEditTextStartTime.getText().toString();
	}

	String getEndTime() {
		return mEditTextEndTime.getText().toString();
	}

	/**
	 * The date check runs first, so a bad range is reported without also showing the offline
	 * toast.
	 */
	boolean check() {
		boolean res = true;
		res = isDataCorrect();
		if (res) {
			res = isOnLine();
		}
		return res;
	}

	/**
	 * The loading dialog is shown before the thread starts. The Handler hides it after the reply
	 * is handled. The dates are read from the text fields at the moment the request is built.
	 */
	void search() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {

					TransferBean bean = new TransferBean();
					bean.setPk_otpen(otpenId);
					bean.setPk_inpen(pigPenId);
					bean.setPk_categories(typeId);
					bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
					PageInfo pageInfo = new PageInfo(10, 1);
					JSONObject result = transfer.serach(bean, getStartTime(),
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
	 * 隐藏正在加载提示对话框
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Assumes the parent fragment is an AccountBookZQFragment. The results page gets the list plus
	 * a query holding only the category, farm and dates, and the pager then switches to index 1.
	 */
	void gotoShowUI(List<TransferBean> transferBeans) {
		AccountBookZQFragment accountBookZQFragment = (AccountBookZQFragment) getParentFragment();

		TransferBean searchBean = new TransferBean();
		searchBean.setPk_categories(typeId);
		searchBean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);

		accountBookZQFragment.viewHolder.fragment2.showResultFromSearchUI(
				transferBeans, searchBean, getStartTime(), getEndTime());

		accountBookZQFragment.viewHolder.setCurrentIndex(1, true);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_cancel:
			reset();
			break;
		// Both date pickers start from today's date, not from the field's current text. The chosen
		// value is written into the given EditText.
		case R.id.et_start_date:
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
			break;
		case R.id.et_end_date:
			DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
			break;
		case R.id.btn_search:
			search();
			break;

		default:
			break;
		}
	}

	/**
	 * Uses the same envelope as the category reply, but reads element 1's "transferList". Each
	 * entry becomes a TransferBean, and absent fields become "" through optString. A non-"0000"
	 * rspCode shows rspDesc. Any exception, including a missing element 1, counts as a generic
	 * failure.
	 */
	void handlerSearch(JSONObject result) {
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

							JSONArray breedList = jsonArray.getJSONObject(1)
									.getJSONArray("transferList");
							if (breedList != null) {
								TransferBean bean;
								JSONObject breedJsonObject;
								List<TransferBean> transfers = new ArrayList<TransferBean>();
								for (int i = 0; i < breedList.length(); i++) {
									breedJsonObject = breedList.getJSONObject(i);
									bean = new TransferBean();
									bean.setPk_yz_sf_transfer(breedJsonObject
											.optString("pk_yz_sf_transfer"));
									bean.setOtbth(breedJsonObject
											.optString("otbth"));
									bean.setOtpen(breedJsonObject
											.optString("otpen"));
									bean.setPk_otpen(breedJsonObject
											.optString("pk_otpen"));
									bean.setOtvtype(breedJsonObject
											.optString("otvtype"));

									bean.setPk_otvtype(breedJsonObject
											.optString("pk_otvtype"));

									bean.setInbth(breedJsonObject
											.optString("inbth"));
									bean.setInpen(breedJsonObject
											.optString("inpen"));
									bean.setPk_inpen(breedJsonObject
											.optString("pk_inpen"));
									bean.setInvtype(breedJsonObject
											.optString("invtype"));
									bean.setPk_invtype(breedJsonObject
											.optString("pk_invtype"));

									bean.setIncnt(breedJsonObject
											.optString("incnt"));
									bean.setInday(breedJsonObject
											.optString("inday"));
									bean.setInwgt(breedJsonObject
											.optString("inwgt"));
								
									bean.setPk_categories(breedJsonObject
											.optString("pk_categories"));
									bean.setCategories(breedJsonObject
											.optString("categories"));
									bean.setDbilldate(breedJsonObject.optString("dbilldate"));
									transfers.add(bean);
								}
								gotoShowUI(transfers);
							}

						} else {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						searchFail();
					}
				} catch (Exception e1) {
					searchFail();
					e1.printStackTrace();
				}
			} else {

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

	/**
	 * The getActivity() check keeps a reply that arrives after the fragment is detached from
	 * showing a toast with a null context.
	 */
	void searchFail() {
		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}

	/**
	 * The no-argument Handler is bound to the Looper of the thread that creates the fragment, so
	 * handleMessage, and the view updates it makes, run there and not on the worker threads.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_TYPE_SUCCESS:
				handlerTypeSearch((JSONObject) msg.obj);
				break;

			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}

				break;
			default:
				break;
			}

			// Runs after every message, including the category reply, so the progress dialog is
			// dismissed whenever any reply arrives. The null and isShowing checks make this
			// harmless when no search dialog is up.
			hideSearchLoadingDialog();
		}

	};

}
