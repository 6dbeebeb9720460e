/*
 * A form that creates a feed archive record or edits an existing one; the flag field chooses
 * which. Worker threads call the IFeedArchives service and post the JSON result to a Handler built
 * in the constructor. Handler's no-argument constructor binds it to the looper of the constructing
 * thread, so the parsing and widget updates run there. Loading the category list fills the first
 * spinner, picking a category fetches its details into the second spinner, and Save builds a bean
 * from the form and the two picked ids. setEditContent switches to edit mode; reset and gotoShowUI
 * switch back to add mode.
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
import com.zenronia.byz.model.FeedArchivesBean;
import com.zenronia.byz.model.FeedArchives;
import com.zenronia.byz.model.IFeedArchives;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 饲料档案
 * 
 */
public class FeedArchivesAddFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * The "what" codes for messages posted to handler. The worker threads always post a SUCCESS
	 * code, even when the service returned null; the handler methods detect the null and post the
	 * matching FAIL code back to handler.
	 */
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	final int MSG_AUTO_COMPLETE = 3;
	final int MSG_SEARCH_SUCCESS = 4;
	final int MSG_STAFF_LOAD_FINISH = 5;
	final int MSG_SEARCH_FAIL = 6;
	final int MSG_SEARCH_PIGPEN_SUCCESS = 7;
	final int MSG_STAFF_SUCCESS = 8;
	final int MSG_SEARCH_BIGTYPE_SUCCESS = 9;
	final int MSG_SEARCH_BIGTYPE_FAIL = 10;
	final int MSG_SEARCH_SMALL_SUCCESS = 11;
	final int MSG_SEARCH_SMALL_FAIL = 12;

	/**
	 * Each adapter is replaced with a new one on every load; getPosition reads their items to find
	 * a row by its label.
	 */
	BaseDataAdapter bigTypeAdapter;
	BaseDataAdapter smallTypeAdapter;
	FeedArchivesBean item;
	/**
	 * 1 means add and 2 means edit. It selects add or edit in save, and whether loadSmallAdapter
	 * preselects editSmallType.
	 */
	int flag = 1;
	/**
	 * The ids of the rows picked in the two spinners. An empty string means nothing is picked, and
	 * isDataCorrect rejects it.
	 */
	String bigTypeId = "", smallTypeId = "";
	/**
	 * Key of the record being edited; it is sent only when flag is 2.
	 */
	String feedArchivesId;
	// The detail of the record being edited, picked by name once its category's details are in.
	String editSmallType;

	private EditText mEditTextName, mEditTextUnit, mEditTextGg,
			mEditTextJskc;
	private Button mButtonSave, mButtonReset;
	private Spinner bigType, smallType;
	private Handler handler;
	IFeedArchives feedArchives;

	ProgressDialog progressDialog;

	public FeedArchivesAddFragment() {

		feedArchives = new FeedArchives();
		// Every message, whether a search or a save, ends in hideSaveLoadingDialog. That call does
		// nothing if no dialog is showing.
		handler = new Handler() {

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
				hideSaveLoadingDialog();
			}
		};
	}

	public static FeedArchivesAddFragment newInstance() {

		FeedArchivesAddFragment fragment = new FeedArchivesAddFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.feed_archives_add, null);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void initView(View view) {

		mEditTextName = (EditText) view.findViewById(R.id.et_cname);
		mEditTextUnit = (EditText) view.findViewById(R.id.et_unit);
		mEditTextGg = (EditText) view.findViewById(R.id.et_gg);
		mEditTextJskc = (EditText) view.findViewById(R.id.et_jskc);

		bigType = (Spinner) view.findViewById(R.id.spinner_btype);
		smallType = (Spinner) view.findViewById(R.id.spinner_stype);

		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mButtonSave = (Button) view.findViewById(R.id.btn_save);

		mButtonSave.setOnClickListener(this);
		mButtonReset.setOnClickListener(this);

		// Categories are requested as soon as the views exist. When offline, isOnLine shows a
		// toast, and the spinners stay empty until something calls searchBigType again.
		searchBigType();
	}

	/**
	 * 查询所有大分类
	 */
	void searchBigType() {
		if (isOnLine()) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Blocking service call on the worker thread. A null result is still posted as
					// MSG_SEARCH_BIGTYPE_SUCCESS, and handlerBigSearch turns it into
					// MSG_SEARCH_BIGTYPE_FAIL.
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
	 * 查询所有小分类明细
	 * 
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
	 * The listener closes over items, the same list given to the adapter, so a spinner position
	 * indexes it directly. A Spinner normally reports its initial selection once it has an
	 * adapter, so the first category's details load without a tap.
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
					bigTypeId = items.get(position).getId();
					// Each change of category starts a new details search, and its result replaces
					// the detail spinner's adapter.
					searchSmallType(bigTypeId);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
	}

	void loadSmallAdapter(final List<BaseDataInfo> items) {
		if (getActivity() == null) {
			return;
		}
		smallTypeAdapter = new BaseDataAdapter(getActivity());
		smallType.setAdapter(smallTypeAdapter);
		smallTypeAdapter.addDatas(items, true);
		// In edit mode the detail row is found by its label. If the label is missing, getPosition
		// returns 0 and the first detail is shown.
		if (flag == 2) {
			smallType.setSelection(getPosition(smallTypeAdapter, editSmallType));
		}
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
	 * 查询大分类处理
	 * 
	 */
	void handlerBigSearch(JSONObject result) {
		// The expected reply has status "1" and a "result" string that holds a JSON array. Element
		// 0 carries rspCode and rspDesc; element 1 holds "list". For example, rspCode "0000" with
		// a two-entry list gives two spinner rows, with ids from pk_invbasdoc and labels from
		// invname. An empty list leaves the spinner unchanged. A failing rspCode shows rspDesc,
		// and any other status shows the result text. A JSONException is only printed.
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
							JSONArray jsonArray2 = jsonArray.getJSONObject(1)
									.getJSONArray("list");
							if (jsonArray2 != null && jsonArray2.length() > 0) {
								List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
								BaseDataInfo baseDataInfo = null;
								JSONObject json = null;
								for (int i = 0; i < jsonArray2.length(); i++) {
									baseDataInfo = new BaseDataInfo();
									json = jsonArray2.getJSONObject(i);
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
				String errorDesc = result.optString("result");
				if (getActivity() != null) {
					ToastUtil.showToast(getActivity(), errorDesc);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_BIGTYPE_FAIL);
		}
	}

	/**
	 * 查询小分类 处理
	 * 
	 */
	void handlerSmallSearch(JSONObject result) {
		// Parsed like handlerBigSearch, but with the keys pk_invbasdocs and invnames. When a
		// category has no details, smallTypeId is cleared and an empty adapter is loaded, so the
		// previous category's details don't linger and validation asks for a detail.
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
							JSONArray jsonArray2 = jsonArray.getJSONObject(1)
									.getJSONArray("list");
							if (jsonArray2 != null && jsonArray2.length() > 0) {
								List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
								BaseDataInfo baseDataInfo = null;
								JSONObject json = null;
								for (int i = 0; i < jsonArray2.length(); i++) {
									baseDataInfo = new BaseDataInfo();
									json = jsonArray2.getJSONObject(i);
									baseDataInfo.setId(json
											.optString("pk_invbasdocs"));
									baseDataInfo.setContent(json
											.optString("invnames"));
									items.add(baseDataInfo);
								}
								loadSmallAdapter(items);
							} else {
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
	 * 数据正确性验证
	 */
	public boolean isDataCorrect() {
		// Checks run in a fixed order, and only the first failure is shown. For example, with a
		// category and a detail picked but the name blank, the toast is "物料名称" followed by the
		// not_null string, and false is returned.
		boolean correct = false;
		if (bigTypeId.equals("")) {
			ToastUtil.showToast(getActivity(), "请选择类别");
		} else if (smallTypeId.equals("")) {
			ToastUtil.showToast(getActivity(), "请选择类别明细");
		} else if (DataCheckUtil.checkNull(getNameStr())) {
			ToastUtil.showToast(getActivity(), "物料名称" + getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getUnitStr())) {
			ToastUtil.showToast(getActivity(), "计量单位" + getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getGgStr())) {
			ToastUtil.showToast(getActivity(), "规格" + getString(R.string.not_null));
		} else if (DataCheckUtil.checkNull(getJskcStr())) {
			ToastUtil.showToast(getActivity(),
					"即时库存" + getString(R.string.not_null));
		} else
			correct = true;
		return correct;
	}

	/**
	 * These trimmed values are what gets validated and what save sends.
	 */
	String getNameStr() {
		return mEditTextName.getText().toString().trim();
	}

	String getUnitStr() {
		return mEditTextUnit.getText().toString().trim();
	}

	String getGgStr() {
		return mEditTextGg.getText().toString().trim();
	}

	String getJskcStr() {
		return mEditTextJskc.getText().toString().trim();
	}

	/**
	 * 网络检查
	 */
	public boolean isOnLine() {
		// The connection is assumed to be up unless NetworkUtil reports otherwise, in which case a
		// toast is shown.
		boolean online = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			online = false;
		}
		return online;
	}

	/**
	 * 保存前检查
	 */
	boolean check() {
		// Validation runs first, so the offline toast appears only once the form is complete.
		boolean correct = false;
		if (isDataCorrect()) {
			correct = isOnLine();
		}
		return correct;
	}

	/**
	 * 保存
	 */
	void save() {
		if (check()) {
			// The dialog is shown before the thread starts; the handler dismisses it after
			// processing the save result.
			showSaveLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// This stays null if flag is neither 1 nor 2; handlerSave then posts
					// MSG_SAVE_FAIL.
					JSONObject result = null;
					FeedArchivesBean bean = new FeedArchivesBean();
					bean.setCname(getNameStr());
					bean.setUnit(getUnitStr());
					bean.setSpecific(getGgStr());
					bean.setInventory(getJskcStr());
					bean.setPk_invbasdoc(bigTypeId);
					bean.setPk_invbasdocs(smallTypeId);
					if (flag == 1) {
						result = feedArchives.add(bean, CommonConfigs.USER_ID);
					} else if (flag == 2) {
						bean.setPk_yz_pd_swarchives(feedArchivesId);
						result = feedArchives.edit(bean, CommonConfigs.USER_ID);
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
	 * 保存处理
	 */
	void handlerSave(JSONObject result) {
		// If the fragment is detached, the result is dropped with no toast and no reset.
		if (getActivity() == null) {
			return;
		}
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
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}
							// After a successful edit, the form is cleared and the parent goes
							// back to its list page. After an add, only the form is cleared, ready
							// for the next entry.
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
	 * 保存之后跳转到显示页面
	 */
	void gotoShowUI() {
		// The parent fragment must be an AccountBookSLFragment or this cast throws. Clearing
		// feedArchiveses and switching to index 1 shows that page.
		flag = 1;
		AccountBookSLFragment accountBookSLFragment = (AccountBookSLFragment) getParentFragment();
		accountBookSLFragment.viewHolder.showFragment.feedArchiveses = null;
		accountBookSLFragment.viewHolder.setCurrentIndex(1);
	}

	/**
	 * 重置
	 */
	void reset() {
		// This also leaves edit mode. Moving the category spinner to row 0 can fire its listener,
		// which loads that category's details again.
		flag = 1;
		mEditTextName.setText("");
		mEditTextGg.setText("");
		mEditTextJskc.setText("");
		mEditTextUnit.setText("");
		bigType.setSelection(0);
		smallType.setSelection(0);
	}

	/**
	 * 显示加载提示框
	 */
	void showSaveLoadingDialog() {
		// The dialog is kept in a field so that hideSaveLoadingDialog can dismiss it later from
		// the handler.
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在保存数据,请稍候...");
	}

	/**
	 * 隐藏加载提示框
	 */
	void hideSaveLoadingDialog() {
		// The null check covers search results that arrive before any save has created a dialog.
		if (getActivity() != null && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 编辑时显示数据
	 */
	public void setEditContent(final FeedArchivesBean item) {
		// Edit mode is set even when item is null. The spinners go to item's category and detail
		// by name; a new category's detail is picked when its details come in loadSmallAdapter.
		flag = 2;
		if (item != null) {
			feedArchivesId = item.getPk_yz_pd_swarchives();
			mEditTextGg.setText(item.getSpecific());
			mEditTextName.setText(item.getCname());
			mEditTextJskc.setText(item.getInventory());
			mEditTextUnit.setText(item.getUnit());
			editSmallType = item.getInvnames();
			bigType.setSelection(getPosition(bigTypeAdapter, item.getInvname()));
			smallType.setSelection(getPosition(smallTypeAdapter, editSmallType));
		}
	}

	/**
	 * 名称在列表中的位置, 0 when the list is not in yet or has no such name
	 */
	int getPosition(BaseDataAdapter adapter, String name) {
		// Linear search on each row's label; with duplicate labels the first match wins. For
		// example, with labels "A" and "B", the name "B" returns 1. A null name matches nothing
		// and gives 0.
		int idx = 0;
		if (adapter != null) {
			for (BaseDataInfo info : adapter.items) {
				if (info.getContent().equals(name)) {
					return idx;
				}
				idx++;
			}
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		// Cancel runs reset, so it also ends edit mode without saving.
		switch (v.getId()) {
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
