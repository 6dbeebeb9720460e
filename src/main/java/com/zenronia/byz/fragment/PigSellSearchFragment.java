/*
 * Builds a search form for sell-pig trading records and hands the parsed results to the parent
 * fragment for display. Four spinners are filled from parallel id and name arrays, and their
 * listeners keep the chosen ids in string fields. Two price boxes and two date boxes complete the
 * form. A search first checks the date order and then the network, runs the query on a worker
 * thread and posts the JSON reply to a Handler. On the thread that owns the Handler, the reply is
 * parsed into BuyPigBean rows and passed on together with the current criteria.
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
import com.zenronia.byz.model.ISellPig;
import com.zenronia.byz.model.SellPig;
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

/**
 * The click listener for the search, reset and both date fields; views are bound in initView
 * before any of these fields are read.
 */
public class PigSellSearchFragment extends Fragment implements View.OnClickListener {
	private Spinner mSpinnerTypeFlag;
	private Spinner mSpinnerBreed;
	private Spinner mSpinnerTgsex;
	private Spinner mSpinnerVType;
	private EditText mEditTextMaxPrice;
	private EditText mEditTextMinPrice;
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private Button mButtonSearsh;
	private Button mButtonReset;
	BaseDataAdapter staffAdapter;
	ISellPig sellPig;
	BaseDataAdapter typeFlagAdapter;
	BaseDataAdapter breedAdapter;
	BaseDataAdapter typeAdapter;
	BaseDataAdapter sexAdapter;
	ProgressDialog progressDialog;
	/**
	 * Message codes for the Handler; the search thread only ever posts MSG_SEARCH_SUCCESS, even
	 * when the reply is null.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_STAFF_LOAD_FINISH = 3;
	final int MSG_STAFF_SUCCESS = 4;
	final int MSG_LOAD_STAFF_SUCCESS = 5;
	/**
	 * Selected ids, set only by the spinner listeners in loadAdapter, so each stays "" until its
	 * spinner reports a selection.
	 */
	String typeFlagId = "";
	String breedId = "";
	String vtypeId = "";
	String sexId = "";
	String staffId = "";
	String initStartTime;
	String initEndTime;
	/**
	 * Labels for the type-flag spinner, paired by index with typeFlagsID; the listener relies on
	 * each id equalling its index.
	 */
	final String[] typeFlags = { "全部信息", "我的猪场信息" };
	final String[] typeFlagsID = { "0", "1" };
	BuyPigBean item;

	public static PigSellSearchFragment newInstance() {
		PigSellSearchFragment frgment = new PigSellSearchFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the layout's root layout_ attributes are not applied
		// against any container.
		View view = inflater.inflate(R.layout.buy_pig_search, null);
		initView(view);
		return view;
	}

	/**
	 * Binds the widgets, wires the click handlers, presets the date range and creates the search
	 * backend before the spinners are filled.
	 */
	public void initView(View view) {
		mSpinnerTypeFlag = (Spinner) view.findViewById(R.id.spinner_type);
		mSpinnerBreed = (Spinner) view.findViewById(R.id.spinner_pk_breed);
		mSpinnerVType = (Spinner) view.findViewById(R.id.spinner_pk_vtype);
		mSpinnerTgsex = (Spinner) view.findViewById(R.id.spinner_tgsex);
		mEditTextMinPrice = (EditText) view.findViewById(R.id.et_min_price);
		mEditTextMaxPrice = (EditText) view.findViewById(R.id.et_max_price);
		mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
		mButtonSearsh = (Button) view.findViewById(R.id.btn_search);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mButtonReset.setOnClickListener(this);
		// default start date: three days ago
		long startTime = System.currentTimeMillis()
				- 259200000L;
		// 259200000 ms is 3 × 86,400,000 ms; only the day part is kept, so the default start is
		// the calendar date three days back.
		mEditTextStartTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd",
				startTime));
		mEditTextEndTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		mButtonSearsh.setOnClickListener(this);
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		sellPig = new SellPig();
		loadAdapter();
	}

	/**
	 * Each spinner gets a list built from an id array and a name array read at the same index, so
	 * each name array must be at least as long as its id array or the loop throws.
	 */
	void loadAdapter() {
		// 全部信息| 猪场信息
		typeFlagAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> typeFlagList = new ArrayList<BaseDataInfo>();
		for (int i = 0; i < typeFlags.length; i++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(typeFlagsID[i]);
			info.setContent(typeFlags[i]);
			typeFlagList.add(info);
		}
		typeFlagAdapter.addDatas(typeFlagList, true);
		mSpinnerTypeFlag.setAdapter(typeFlagAdapter);
		mSpinnerTypeFlag.setSelection(0);
		mSpinnerTypeFlag
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The position is stored directly instead of reading the adapter item;
						// position 1 gives "1", matching typeFlagsID[1].
						typeFlagId = String.valueOf(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// 品种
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
						// The id is read back from the adapter item at the selected position, so
						// it always matches the displayed label.
						breedId = ((BaseDataInfo) breedAdapter
								.getItem(position)).getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		// 类型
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
		// 性别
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
	}

	/**
	 * Returns three spinners to their first entry, which fires their listeners if the selection
	 * changes, and empties all four text boxes; the type-flag spinner keeps its choice.
	 */
	void reset() {
		mSpinnerBreed.setSelection(0);
		mSpinnerTgsex.setSelection(0);
		mSpinnerVType.setSelection(0);
		mEditTextMinPrice.setText("");
		mEditTextMaxPrice.setText("");
		mEditTextStartTime.setText("");
		mEditTextEndTime.setText("");
	}

	/**
	 * Only a positive result from DateFormat.timeCompare(start, end) rejects the input and shows
	 * the error toast; a zero or negative result passes.
	 */
	public boolean isDataCorrect() {
		boolean isCorrect = true;
		if (DateFormat.timeCompare(getStartTime(), getEndTime()) > 0) {
			isCorrect = false;
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
		}
		return isCorrect;
	}

	public boolean isOnLine() {
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			isOnLine = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}
		return isOnLine;
	}

	/**
	 * Prices are trimmed, so a box holding only spaces is sent as an empty string; the date
	 * getters below are not trimmed.
	 */
	String getMinPriceStr() {
		return mEditTextMinPrice.getText().toString().trim();
	}

	String getMaxPriceStr() {
		return mEditTextMaxPrice.getText().toString().trim();
	}

	String getStartTime() {
		return mEditTextStartTime.getText().toString();
	}

	String getEndTime() {
		return mEditTextEndTime.getText().toString();
	}

	/**
	 * The network is checked only if the dates pass, so at most one error toast appears per
	 * attempt.
	 */
	boolean check() {
		return isDataCorrect() ? isOnLine() : false;
	}

	/**
	 * The query runs off the UI thread; its JSON reply, null included, is passed back through the
	 * Handler and never touched on the worker thread.
	 */
	void search() {
		if (check()) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The criteria are copied from the selected ids, the trimmed prices and the
					// farm key from CommonConfigs.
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
					JSONObject result = sellPig.serach(bean, getStartTime(),
							getEndTime(), pageInfo);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);

				}
			}).start();
		}
	}

	/**
	 * Returns the dialog into progressDialog, which hideSearchLoadingDialog later closes.
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		// The null and isShowing checks make this harmless when no dialog was opened, as after
		// every plain search message.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Needs the parent fragment to be an AccountBookSellPigFragment, or the cast throws; called
	 * inside handlerSearch's try block, such a failure ends in searchFail.
	 */
	void gotoShowUI(List<BuyPigBean> pigArchivesBeans) {
		AccountBookSellPigFragment accountBookBuyPigFragment = (AccountBookSellPigFragment) getParentFragment();
		// The criteria are rebuilt from the widgets as they are now, so a change made while the
		// query ran is what the result view receives.
		BuyPigBean searchBean = new BuyPigBean();
		searchBean.setPk_breed(breedId);
		searchBean.setPk_tgsex(sexId);
		searchBean.setTypeFlag(typeFlagId);
		searchBean.setPk_vtype(vtypeId);
		searchBean.setVoperatorid(staffId);
		searchBean.setPricemax(getMaxPriceStr());
		searchBean.setPricemin(getMinPriceStr());
		searchBean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
		accountBookBuyPigFragment.viewHolder.showFragment
				.showResultFromSearchUI(pigArchivesBeans, searchBean,
						getStartTime(), getEndTime());
		// Switches the parent's view to index 1 once the result view has its data.
		accountBookBuyPigFragment.viewHolder.setCurrentIndex(1, false);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * replies from the search thread are handled there.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;

			case MSG_SEARCH_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;

			case MSG_LOAD_STAFF_SUCCESS:
				staffAdapter
						.addDatas(CommonConfigs.STAFF_LIST, true);
				break;
			}

			// Runs after every message, whatever its code, so a loading dialog is closed even when
			// the search fails.
			hideSearchLoadingDialog();
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_cancel:
			reset();
			break;

		case R.id.et_start_date:
			// Each picker opens with today's date string and writes the chosen date into its
			// target box, whatever the box held before.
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
		}
	}

	/**
	 * The reply must have status "1" and a "result" string that parses as a JSON array. Element 0
	 * holds rspCode and rspDesc, and element 1, read only when rspCode is "0000", holds
	 * tradingList. A parse error or a missing element throws and is caught, ending in searchFail.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						// With status "1" but a code other than "0000", rspDesc is shown as it
						// stands, even when it is empty.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject resutJsonObject = jsonArray
									.getJSONObject(1);
							JSONArray breedList = resutJsonObject
									.getJSONArray("tradingList");
							if (breedList != null) {
								List<BuyPigBean> breedings = new ArrayList<BuyPigBean>();
								// Each trading entry becomes one bean; optString fills any missing
								// key with "", so a partial entry still yields a row.
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList
											.getJSONObject(i);
									BuyPigBean bean = new BuyPigBean();
									bean.setPk_yz_sf_trading(breedJsonObject
											.optString("pk_yz_sf_trading"));
									bean.setBreed(breedJsonObject
											.optString("breed"));
									bean.setDays(breedJsonObject
											.optString("days"));
									bean.setDbilldate(breedJsonObject
											.optString("dbilldate"));
									bean.setNumber(breedJsonObject
											.optString("number"));
									bean.setPrice(breedJsonObject
											.optString("price"));
									bean.setTgsex(breedJsonObject
											.optString("tgsex"));
									bean.setPk_tgsex(breedJsonObject
											.optString("pk_tgsex"));
									bean.setPk_vtype(breedJsonObject
											.optString("pk_vtype"));
									bean.setVtype(breedJsonObject
											.optString("vtype"));
									bean.setPk_breed(breedJsonObject
											.optString("pk_breed"));
									bean.setTowgt(breedJsonObject
											.optString("towgt"));
									bean.setVoperator(breedJsonObject
											.optString("voperator"));
									bean.setVoperatorid(breedJsonObject
											.optString("voperatorid"));
									bean.setUsername(breedJsonObject
											.optString("username"));
									bean.setNikename(breedJsonObject
											.optString("nikename"));
									breedings.add(bean);

								}
								// Called even for an empty tradingList, so the result view is
								// shown with zero rows.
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
				// When status is not "1", the "result" text is shown as the error message.
				// optString returns "" for a missing key, never null, so an empty text falls to
				// searchFail.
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
	 * The getActivity check skips the toast once the fragment is detached, for example when a
	 * reply arrives after the user has left.
	 */
	void searchFail() {
		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}

}
