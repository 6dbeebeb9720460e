/*
 * Drives a search form for feed archive records: three text fields for name, unit and spec, plus
 * two dependent spinners for big and small category. Each network call runs on a new worker thread
 * and hands its JSONObject to the fragment's Handler under a message code, so parsing and view
 * updates happen on the handler's thread. Opening the view loads the big categories. Picking one
 * stores its id and loads the matching small categories. The search button sends the text fields
 * and both ids, then passes the parsed records to the parent fragment for display.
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
import com.zenronia.byz.model.FeedArchivesBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.FeedArchives;
import com.zenronia.byz.model.IFeedArchives;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for both buttons; onClick dispatches on the clicked view's id.
 */
public class FeedArchivesSearchFragment extends Fragment implements View.OnClickListener {

	// UI
	private EditText mEditTextName;
	private EditText mEditTextUnit;
	private EditText mEditTextGg;

	ProgressDialog progressDialog;

	/**
	 * Codes put in msg.what to route worker results to handleMessage; success codes carry the
	 * JSONObject in msg.obj, fail codes carry nothing.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_STAFF_LOAD_FINISH = 3;
	final int MSG_STAFF_SUCCESS = 4;
	final int MSG_LOAD_PIGPEN_SUCCESS = 5;
	final int MSG_SEARCH_BIGTYPE_SUCCESS = 9;
	final int MSG_SEARCH_BIGTYPE_FAIL = 10;
	final int MSG_SEARCH_SMALL_SUCCESS = 11;
	final int MSG_SEARCH_SMALL_FAIL = 12;

	// business data

	IFeedArchives feedArchives;
	FeedArchivesBean item;

	private Spinner bigType, smallType;

	BaseDataAdapter bigTypeAdapter;

	private Button mButtonSearsh;
	private Button mButtonReset;

	BaseDataAdapter smallTypeAdapter;

	/**
	 * Sent with every search; set by the spinner listeners and left empty until a selection is
	 * reported, so a search before the categories load sends empty ids.
	 */
	String bigTypeId = "";
	String smallTypeId = "";

	public static FeedArchivesSearchFragment newInstance() {
		FeedArchivesSearchFragment fragment = new FeedArchivesSearchFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.feed_archives_search, null);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void initView(View view) {

		bigType = (Spinner) view.findViewById(R.id.spinner_btype);
		smallType = (Spinner) view.findViewById(R.id.spinner_stype);

		mEditTextName = (EditText) view.findViewById(R.id.et_cname);
		mEditTextUnit = (EditText) view.findViewById(R.id.et_unit);
		mEditTextGg = (EditText) view.findViewById(R.id.et_gg);

		mButtonSearsh = (Button) view.findViewById(R.id.btn_search);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		
		mButtonReset.setOnClickListener(this);
		mButtonSearsh.setOnClickListener(this);

		// Must exist before searchBigType runs, because the worker thread calls it directly.
		feedArchives = new FeedArchives();

		// If check() fails here (offline), only a toast appears and the big-type spinner stays
		// without an adapter.
		searchBigType();

	}

	/**
	 * Posts the success code even when the result is null; handlerBigSearch decides between
	 * success and failure.
	 */
	void searchBigType() {
		if (check()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = feedArchives.searchBigType();
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_BIGTYPE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Checks only connectivity; since isDataCorrect returns true for every input, this behaves the
	 * same as check().
	 */
	void searchSmallType(final String bigType) {
		if (isOnLine()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = feedArchives.searchSmallType(bigType);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SMALL_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}

	}

	/**
	 * The getActivity() guard covers a response that arrives after the fragment is detached. A new
	 * adapter replaces the old one on each call.
	 */
	void loadBigAdapter(final List<BaseDataInfo> items) {

		if (getActivity() != null) {
			bigTypeAdapter = new BaseDataAdapter(getActivity());
			bigType.setAdapter(bigTypeAdapter);
			bigTypeAdapter.addDatas(items, true);

			bigType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes items, the same list handed to the adapter. Android also
					// reports the spinner's initial selection here, so the first big type's small
					// types load without user action.
					bigTypeId = items.get(position).getId();
					searchSmallType(bigTypeId);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}

	}

	/**
	 * Rebuilt on every big-type selection, so small types from the previous big type are dropped;
	 * an empty list yields an empty spinner.
	 */
	void loadSmallAdapter(final List<BaseDataInfo> items) {

		smallTypeAdapter = new BaseDataAdapter(getActivity());
		smallType.setAdapter(smallTypeAdapter);
		smallTypeAdapter.addDatas(items, true);

		smallType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				smallTypeId = items.get(position).getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Worked example: status "1" and result
	 * "[{"rspCode":"0000"},{"list":[{"pk_invbasdoc":"A","invname":"Corn"}]}]" yield one entry with
	 * id A and text Corn. The result value is read as text and parsed, so it may arrive as a
	 * string holding the array.
	 */
	void handlerBigSearch(JSONObject result) {

		if (result != null) {
			String flag = result.optString("status");
			if (flag.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {
							JSONArray jsonArray2 = jsonArray.getJSONObject(1)
									.getJSONArray("list");
							// An empty list leaves the spinner unchanged and shows nothing.
							if (jsonArray2 != null && jsonArray2.length() > 0) {

								List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();

								for (int i = 0; i < jsonArray2.length(); i++) {
									BaseDataInfo baseDataInfo = new BaseDataInfo();

									JSONObject json = jsonArray2
											.getJSONObject(i);
									baseDataInfo.setId(json
											.optString("pk_invbasdoc"));
									baseDataInfo.setContent(json
											.optString("invname"));

									items.add(baseDataInfo);

								}

								loadBigAdapter(items);

							}
						} else {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_BIGTYPE_FAIL);
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			} else {
				// When status is not "1", the result field holds the message text shown to the
				// user.
				String errorDesc = result.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_BIGTYPE_FAIL);
		}

	}

	void handlerSmallSearch(JSONObject result) {

		if (result != null) {
			String flag = result.optString("status");
			if (flag.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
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

									JSONObject json = jsonArray2
											.getJSONObject(i);
									// Small types use the pluralised keys pk_invbasdocs and
									// invnames, unlike the big-type parser.
									baseDataInfo.setId(json
											.optString("pk_invbasdocs"));
									baseDataInfo.setContent(json
											.optString("invnames"));

									items.add(baseDataInfo);

								}

								loadSmallAdapter(items);

							} else {
								// Clearing the id keeps a search from sending a small type that
								// belonged to the previously chosen big type.
								smallTypeId = "";
								loadSmallAdapter(new ArrayList<BaseDataInfo>());
							}
						} else {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_SMALL_FAIL);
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
			handler.sendEmptyMessage(MSG_SEARCH_SMALL_FAIL);
		}
	}

	/**
	 * setSelection(0) goes through the spinner listeners when the selection actually changes,
	 * which updates the ids and reloads small types.
	 */
	void reset() {
		
		mEditTextName.setText("");
		mEditTextUnit.setText("");
		mEditTextGg.setText("");
		bigType.setSelection(0);
		smallType.setSelection(0);

	}

	/**
	 * Returns true for every input, so check() depends only on isOnLine.
	 */
	public boolean isDataCorrect() {
		boolean result = true;

		return result;
	}

	/**
	 * Shows the offline toast itself, so callers only need to skip their work when this returns
	 * false.
	 */
	public boolean isOnLine() {
		boolean result = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			result = false;
		}
		return result;
	}

	/** 名称 */
	String getNameStr() {
		String strCName = mEditTextName.getText().toString().trim();
		return strCName;
	}

	/** 单位 */
	String getUnitStr() {
		String strUnit = mEditTextUnit.getText().toString().trim();
		return strUnit;
	}

	/** 规格 */
	String getGgStr() {
		String strGg = mEditTextGg.getText().toString().trim();
		return strGg;
	}

	/**
	 * Validation runs first, so the connectivity toast appears only for data that passed.
	 */
	boolean check() {

		boolean result = true;
		result = isDataCorrect();
		if (result) {
			result = isOnLine();

		}
		return result;

	}

	/**
	 * Nothing is sent when check() fails.
	 */
	void search() {

		if (check()) {
			// The text fields are read here on the main thread when the button is pressed.
			final FeedArchivesBean bean = new FeedArchivesBean();

			bean.setCname(getNameStr());
			bean.setUnit(getUnitStr());
			bean.setSpecific(getGgStr());
			// Both ids come from the last reported spinner selections, not from the spinners
			// directly.
			bean.setPk_invbasdoc(bigTypeId);
			bean.setPk_invbasdocs(smallTypeId);
			new Thread(new Runnable() {

				@Override
				public void run() {
					PageInfo pageInfo = new PageInfo(10, 1);
					JSONObject result = feedArchives.serach(bean, "", "",
							pageInfo);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}

			}).start();

		}

	}

	/**
	 * A no-argument Handler binds to the looper of the thread that creates the fragment, so
	 * handleMessage runs there and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				// 处理查询成果的返回
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询失败!");
				}
				break;
			case MSG_SEARCH_BIGTYPE_SUCCESS:
				handlerBigSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_BIGTYPE_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询类别失败!");
				}
				break;

			case MSG_SEARCH_SMALL_SUCCESS:
				handlerSmallSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_SMALL_FAIL:
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), "查询类别明细失败!");
				}
				break;

			default:
				break;
			}
			// Runs after every message, including codes with no case, so any showing progress
			// dialog closes once a response is handled.
			hideSearchLoadingDialog();
		}
	};

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在查询数据,请稍候...");
	}

	/**
	 * Safe to call when no dialog was created or it is already gone.
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Requires the parent fragment to be an AccountBookSLFragment; any other parent throws, which
	 * the catch in handlerSearch turns into the failure toast.
	 */
	void gotoShowUI(List<FeedArchivesBean> breedingBeans) {

		AccountBookSLFragment accountBookSLFragment = (AccountBookSLFragment) getParentFragment();

		FeedArchivesBean searchBean = new FeedArchivesBean();

		// The criteria handed on hold only the three text fields, not the category ids.
		searchBean.setCname(getNameStr());
		searchBean.setUnit(getUnitStr());
		searchBean.setSpecific(getGgStr());
		accountBookSLFragment.viewHolder.showFragment.showResultFromSearchUI(
				breedingBeans, searchBean, "", "");

		// Switches the parent to index 1 after the results are delivered, so the result view has
		// its data when shown.
		accountBookSLFragment.viewHolder.setCurrentIndex(1, false);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		case R.id.btn_search:
			search();
			break;
		case R.id.btn_cancel:
			reset();
			break;
		}
	}


	/**
	 * Unlike the two category parsers, this catches every Exception, including those thrown inside
	 * gotoShowUI, and reports them with searchFail.
	 */
	void handlerSearch(JSONObject json) {

		if (json != null) {
			String flag = json.optString("status");
			if (flag.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(json.optString("result"));
					if (jsonArray != null) {

						JSONObject jsonObject = jsonArray.getJSONObject(0);

						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {

							JSONArray breedList = jsonArray.getJSONObject(1)
									.getJSONArray("swarchivesList");
							// A present but empty list still calls gotoShowUI, so the result view
							// opens with no records.
							if (breedList != null) {
								List<FeedArchivesBean> breedings = new ArrayList<FeedArchivesBean>();
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList
											.getJSONObject(i);
									FeedArchivesBean bean = new FeedArchivesBean();
									bean.setPk_yz_pd_swarchives(breedJsonObject
											.optString("pk_yz_pd_swarchives"));
									bean.setCname(breedJsonObject
											.optString("cname"));
									bean.setSpecific(breedJsonObject
											.optString("specific"));
									bean.setInventory(breedJsonObject
											.optString("inventory"));
									
									bean.setInvname(breedJsonObject
											.optString("invname"));
									bean.setInvnames(breedJsonObject
											.optString("invnames"));

									breedings.add(bean);
								}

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
				String errorDesc = json.optString("result");
				// A non-"1" status with empty result text falls back to the generic failure toast.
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
	 * Skips the toast when the fragment is no longer attached.
	 */
	void searchFail() {

		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}

}
