/*
 * Collects search criteria for trading records, validates them, queries the backend on a worker
 * thread and passes the parsed results to the parent fragment. initView binds the widgets, fills
 * the date fields and calls loadAdapter, whose spinner listeners copy each selection into the id
 * string fields. search and loadStran hand their JSON replies to the handler, which dispatches to
 * handlerSearch or handlerStran. On success handlerSearch builds BuyPigBean objects, and
 * gotoShowUI rebuilds the criteria and switches the parent's pager to the result page.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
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
import com.zenronia.byz.model.IIntroduction;
import com.zenronia.byz.model.Introduction;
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
import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionSearchFragment extends Fragment implements View.OnClickListener {

	private Spinner mSpinnerBreed, mSpinnerTgsex, mSpinnerStran,
			mSpinnerVType;
			private Spinner mSpinnerTypeFlag;
	private EditText mEditTextMaxPrice,mEditTextMinPrice, mEditTextStartTime, mEditTextEndTime;
	private Button mButtonSearsh, mButtonReset;
	/**
	 * Created in initView, so search and loadStran depend on the view having been built first.
	 */
	IIntroduction introduction;
	ProgressDialog progressDialog;
	String initStartTime, initEndTime;
	/**
	 * Message codes the handler switches on; each worker thread sets one on the message it posts.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_STAFF_LOAD_FINISH = 3;

	final int MSG_STAFF_SUCCESS = 4;
	final int MSG_STRAN_SUCCESS = 5;

	BaseDataAdapter breedAdapter, typeAdapter, sexAdapter, stranAdapter,typeFlagAdapter;
	BaseDataAdapter staffAdapter;

	/**
	 * Selected ids shared by the spinner listeners, search and gotoShowUI; each stays an empty
	 * string until its listener assigns it.
	 */
	String stranId = "", typeFlagId ="", breedId = "", vtypeId = "", sexId = "", staffId = "";
	BuyPigBean item;
	
	/**
	 * Parallel arrays: index i pairs a label with its id, so both arrays must keep the same length
	 * and order.
	 */
	final String[] typeFlags = new String[] { "全部信息","我的猪场信息"};
	final String[] typeFlagsID = new String[] { "0","1"};
	
	public IntroductionSearchFragment() {
		super();
	}

	public static IntroductionSearchFragment newInstance() {
		IntroductionSearchFragment frgment = new IntroductionSearchFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.introduction_search, null);
		initView(view);
		return view;
	}

	
	/** 初始化搜索条件布局 */
	public void initView(View view) {
		// 初始化组件
		mSpinnerStran = (Spinner) view.findViewById(R.id.spinner_pk_stran);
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
		// DAY_IN_MILLIS is 86,400,000, so this subtracts 259,200,000 ms; if today is the 10th the
		// start field shows the 7th and the end field today.
		long startTime = System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS;
		mEditTextStartTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd", startTime));
		mEditTextEndTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		mButtonSearsh.setOnClickListener(this);

		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);

		introduction = new com.zenronia.byz.model.Introduction();

		// The adapters are built with getActivity(), which is available while the view is being
		// created.
		loadAdapter();
	}

	/**
	 * 加载信息类型、品种、猪只类型、性别之类的静态数据
	 */
	void loadAdapter() {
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
		mSpinnerTypeFlag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the position rather than the adapter item's id; this matches only because
				// typeFlagsID holds "0" and "1" in position order, e.g. position 1 yields "1".
				typeFlagId = String.valueOf(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		
		breedAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> breedsList = new ArrayList<BaseDataInfo>();
		// Assumes breedIdArray and breedNameArray are parallel; a shorter name array would throw
		// ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.breedIdArray[i]);
			info.setContent(BaseDatas.breedNameArray[i]);
			breedsList.add(info);
		}

		breedAdapter.addDatas(breedsList, true);
		mSpinnerBreed.setAdapter(breedAdapter);
		mSpinnerBreed.setSelection(0);

		mSpinnerBreed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The listener looks the item up in the adapter by position, so the id follows
				// whatever list the adapter currently holds.
				BaseDataInfo item = (BaseDataInfo) breedAdapter
						.getItem(position);
				breedId = item.getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		typeAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> typeList = new ArrayList<BaseDataInfo>();
		// Reads allTypeIdArray and allTypeNameArray by the same index, so they must stay the same
		// length.
		for (int i = 0; i < BaseDatas.allTypeIdArray.length; i++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.allTypeIdArray[i]);
			info.setContent(BaseDatas.allTypeNameArray[i]);
			typeList.add(info);
		}

		typeAdapter.addDatas(typeList, true);
		mSpinnerVType.setAdapter(typeAdapter);
		mSpinnerVType.setSelection(0);

		mSpinnerVType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				BaseDataInfo item = (BaseDataInfo) typeAdapter
						.getItem(position);
				vtypeId = item.getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		sexAdapter = new BaseDataAdapter(getActivity());
		List<BaseDataInfo> sexList = new ArrayList<BaseDataInfo>();
		// Reads sexIdArray and sexNameArray by the same index, so they must stay the same length.
		for (int i = 0; i < BaseDatas.sexIdArray.length; i++) {
			BaseDataInfo info = new BaseDataInfo();
			info.setId(BaseDatas.sexIdArray[i]);
			info.setContent(BaseDatas.sexNameArray[i]);
			sexList.add(info);
		}

		sexAdapter.addDatas(sexList, true);
		mSpinnerTgsex.setAdapter(sexAdapter);
		mSpinnerTgsex.setSelection(0);

		mSpinnerTgsex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				BaseDataInfo item = (BaseDataInfo) sexAdapter
						.getItem(position);
				sexId = item.getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Starts empty; entries arrive only through handlerStran after loadStran, so stranId stays
		// empty until one is selected.
		stranAdapter = new BaseDataAdapter(getActivity());
		mSpinnerStran.setAdapter(stranAdapter);
		mSpinnerStran.setSelection(0);

		mSpinnerStran.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				BaseDataInfo item = (BaseDataInfo) stranAdapter
						.getItem(position);
				stranId = item.getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

	}

	@Override
	public void onClick(View v) {
		// Both date fields open a picker seeded with today's date rather than the field's current
		// text, and the picker writes its choice back into the given field.
		switch (v.getId()) {
		case R.id.btn_cancel:
			reset();
			break;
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

	/** 重置输入的数据 */
	void reset() {
		// Resets only the breed, sex and vtype spinners plus the price and date fields; the type
		// flag and stran spinners keep their current selection.
		mSpinnerBreed.setSelection(0);
		mSpinnerTgsex.setSelection(0);
		mSpinnerVType.setSelection(0);
		mEditTextMinPrice.setText("");
		mEditTextMaxPrice.setText("");
		mEditTextStartTime.setText("");
		mEditTextEndTime.setText("");
	}

	public boolean isDataCorrect() {

		// A positive result from DateFormat.timeCompare is treated as start after end and rejected
		// with a toast; zero or negative results pass.
		if (DateFormat.timeCompare(getStartTime(), getEndTime()) > 0) {
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
			return false;
		} else
			return true;
	}

	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		} else {
			return true;
		}
	}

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

	boolean check() {
		// The date check runs first and short-circuits, so the network is checked, and its toast
		// shown, only when the dates pass.
		return isDataCorrect() && isOnLine();
	}


	/** 进行查询 */
	void search() {
		if (check()) {
			// Runs the request off the UI thread; the message carries the reply back to the
			// handler.
			new Thread(new Runnable() {
				@Override
				public void run() {

					// 参数1 BuyPigBean
					BuyPigBean bean = new BuyPigBean();
					bean.setPk_breed(breedId);
					bean.setPk_tgsex(sexId);
					bean.setPk_vtype(vtypeId);
					bean.setPk_stran(stranId);
					bean.setVoperatorid(staffId);
					bean.setTypeFlag(typeFlagId);
					
					bean.setPricemax(getMaxPriceStr());
					bean.setPricemin(getMinPriceStr());
					// The farm key comes from CommonConfigs rather than from any widget on this
					// screen.
					bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);

					// 参数2 分页信息
					PageInfo pageInfo = new PageInfo(10, 1);
					JSONObject result = introduction.serach(bean,
							getStartTime(),getEndTime(), pageInfo);

					// result may be null; handlerSearch reports a null reply as a failure.
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/** 获取品系数据 */
	public void loadStran() {
		if (isOnLine()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Replaces the shared static staff list with a new empty one before querying.
					CommonConfigs.STAFF_LIST = new ArrayList<>();
					JSONObject result = introduction.searchStran();
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_STRAN_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Expects status "1" and a "result" string holding a JSON array whose element 0 carries
	 * rspCode and rspDesc and whose element 1 holds a "list" of pk_stran/stran pairs. Other
	 * statuses, a null reply or any JSONException leave the adapter unchanged without a message.
	 */
	void handlerStran(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray
								.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// Only rspCode "0000" fills the adapter; any other code is ignored here,
						// unlike handlerSearch, which shows rspDesc.
						if (success.equals("0000")) {
							JSONObject json = jsonArray
									.getJSONObject(1);
							JSONArray breedList = json.getJSONArray("list");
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
	 * Keeps the dialog in progressDialog so hideSearchLoadingDialog can dismiss it.
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		// Guarded because the handler calls this after every message, whether or not a dialog was
		// shown.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs this fragment, so
	 * handleMessage and the UI work it triggers run there and not on the worker threads.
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

			case MSG_STRAN_SUCCESS:
				handlerStran((JSONObject) msg.obj);
				break;
			default:
				break;
			}
			// Runs for every message code, including the stran reply.
			hideSearchLoadingDialog();
		}
	};

	/**
	 * Needs the parent to be an AccountBookYZFragment: with no parent it returns silently, and
	 * with a parent of another type the cast throws ClassCastException. The criteria bean repeats
	 * the fields search sends, together with the date strings, so the result page can query again
	 * with the same filters.
	 */
	void gotoShowUI(List<BuyPigBean> pigArchivesBeans) {
		AccountBookYZFragment accountBookYZFragment = (AccountBookYZFragment) this
				.getParentFragment();
		if (accountBookYZFragment == null) {
			return;
		}

		BuyPigBean searchBean = new BuyPigBean();
		searchBean.setPk_breed(breedId);
		searchBean.setPk_tgsex(sexId);
		searchBean.setPk_vtype(vtypeId);
		searchBean.setPk_stran(stranId);
		searchBean.setTypeFlag(typeFlagId);
		searchBean.setVoperatorid(staffId);
		searchBean.setPricemax(getMaxPriceStr());
		searchBean.setPricemin(getMinPriceStr());
		searchBean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
		accountBookYZFragment.viewHolder.fragment2
				.showResultFromSearchUI(pigArchivesBeans, searchBean,getStartTime(), getEndTime());
		// Index 1 is the result page; the boolean is passed to the pager helper unchanged.
		accountBookYZFragment.viewHolder.setCurrentIndex(1, false);
	}

	/**
	 * Outcomes: status "1" with rspCode "0000" opens the result page; another rspCode shows
	 * rspDesc; another status shows the "result" text, or the generic failure toast when that text
	 * is empty; a null reply or any exception shows the generic failure.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray
								.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject json = jsonArray
									.getJSONObject(1);
							// Each entry is copied with optString, so a missing key becomes an
							// empty string instead of an error.
							JSONArray breedList = json
									.getJSONArray("tradingList");
							if (breedList != null) {
								List<BuyPigBean> breedings = new ArrayList<BuyPigBean>();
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
									bean.setPk_stran(breedJsonObject
											.optString("pk_stran"));
									bean.setStran(breedJsonObject
											.optString("stran"));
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
								// Runs even when tradingList is empty, so an empty list still
								// switches to the result page.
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
				// optString returns "" for a missing key, so an absent result text falls through
				// to searchFail.
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null) {
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				} else
					searchFail();
			}
		} else {
			searchFail();
		}
	}

	/**
	 * The getActivity() check stops a toast from being shown when the fragment has been detached
	 * before the reply arrives.
	 */
	void searchFail() {
		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}

}
