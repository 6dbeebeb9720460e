/*
 * Hosts a sliding-menu screen. On creation it puts a menu fragment, built from the intent's "flag"
 * extra, into menu_frame, and switchContent later swaps a fresh fragment into content_frame by
 * matching a title against string resources. It also fills two shared caches in CommonConfigs, the
 * staff list and the pig-pen list. loadStaff and loadPigPen start a worker thread that queries
 * BaseData for the current farm, and the worker posts the JSON reply to the handler. handlerStaff
 * or handlerPigPen then parse the reply into BaseDataInfo items and push them into the adapter the
 * caller passed in, and each handled message ends by hiding the progress dialog.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.fragment.AccountBookBJFragment;
import com.zenronia.byz.fragment.AccountBookBatchArchivesFragment;
import com.zenronia.byz.fragment.AccountBookCGFragment;
import com.zenronia.byz.fragment.AccountBookDNFragment;
import com.zenronia.byz.fragment.AccountBookFMFragment;
import com.zenronia.byz.fragment.AccountBookLLFragment;
import com.zenronia.byz.fragment.AccountBookMYFragment;
import com.zenronia.byz.fragment.AccountBookMenuFragment;
import com.zenronia.byz.fragment.AccountBookPZFragment;
import com.zenronia.byz.fragment.AccountBookPigArchivesFragment;
import com.zenronia.byz.fragment.AccountBookRJFragment;
import com.zenronia.byz.fragment.AccountBookSLFragment;
import com.zenronia.byz.fragment.AccountBookSTFragment;
import com.zenronia.byz.fragment.AccountBookSWFragment;
import com.zenronia.byz.fragment.AccountBookXSFragment;
import com.zenronia.byz.fragment.AccountBookZQFragment;
import com.zenronia.byz.fragment.AccountBookZSFragment;
import com.zenronia.byz.model.BaseData;
import com.zenronia.byz.model.IBaseData;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记账本
 */
public class AccountBookSlidingMainActivity extends BaseActivity {

	public AccountBookSlidingMainActivity() {
		super();
	}

	private AccountBookMenuFragment menuFragment;

	private AccountBookRJFragment accountBookRJFragment;

	private AccountBookZSFragment accountBookZQFragment;

	private AccountBookSTFragment accountBookSTFragment;

	private AccountBookPZFragment accountBookPZFragment;

	private AccountBookDNFragment accountBookDNFragment;

	private AccountBookFMFragment accountBookFMFragment;

	private AccountBookXSFragment accountBookXSFragment;

	private AccountBookPigArchivesFragment accountBookZZDAFragment;

	private AccountBookBatchArchivesFragment accountBookPCDAFragment;

	private AccountBookZQFragment accountBookZQSFragment;

	private AccountBookCGFragment accountBookCGFragment;

	private AccountBookSWFragment accountBookSWFragment;

	private AccountBookSLFragment accountBookSLFragment;

	private AccountBookMYFragment accountBookMYFragment;

	private AccountBookBJFragment accountBookBJFragment;

	private AccountBookLLFragment accountBookLLFragment;

	/**
	 * Reads the "flag" extra, defaulting to 0 when absent, and hands it to the menu fragment; no
	 * content fragment is attached here, so content_frame stays empty until switchContent is
	 * called.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int flag = getIntent().getIntExtra("flag", 0);
		menuFragment = AccountBookMenuFragment.newInstance(flag);
		getSupportFragmentManager().beginTransaction().
				replace(R.id.menu_frame, menuFragment).commit();

	}


	/**
	 * Compares title with each title resource in turn and, on the first match, builds a new
	 * fragment, stores it in the matching field and replaces whatever is in content_frame. A title
	 * matching no resource changes nothing, and title must not be null because equals is called on
	 * it.
	 */
	public void switchContent(String title) {
		if (title.equals(getString(R.string.title_pz))) {
			accountBookPZFragment = new AccountBookPZFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, accountBookPZFragment)
					.commit();
		}else
			if (title.equals(getString(R.string.title_rj))) {
				accountBookRJFragment = new AccountBookRJFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookRJFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_fm))){
				accountBookFMFragment = new AccountBookFMFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookFMFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_dn))){
				accountBookDNFragment = new AccountBookDNFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookDNFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_st))){
				accountBookSTFragment = new AccountBookSTFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookSTFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_zq))){
				// The title_zq branch stores an AccountBookZSFragment in accountBookZQFragment,
				// while the title_zqs branch below creates an AccountBookZQFragment.
				accountBookZQFragment = new AccountBookZSFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookZQFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_xs))){
				accountBookXSFragment = new AccountBookXSFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookXSFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_zzda))){
				accountBookZZDAFragment = new AccountBookPigArchivesFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookZZDAFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_pcda))){
				accountBookPCDAFragment = new AccountBookBatchArchivesFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookPCDAFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_zqs))){
				accountBookZQSFragment = new AccountBookZQFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookZQSFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_cg))){
				accountBookCGFragment = new AccountBookCGFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookCGFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_sw))){
				accountBookSWFragment = new AccountBookSWFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookSWFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_slda))){
				accountBookSLFragment = new AccountBookSLFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookSLFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_my))) {
				accountBookMYFragment = new AccountBookMYFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookMYFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_bj))) {
				accountBookBJFragment = new AccountBookBJFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookBJFragment)
						.commit();
			}else if (title.equals(getString(R.string.title_llck))) {
				accountBookLLFragment = new AccountBookLLFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, accountBookLLFragment)
						.commit();
			}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Consumes the menu key: if the sliding menu reports it is showing or shown, toggle() is
	 * called, otherwise showMenu(), and true is returned. Every other key goes to the superclass
	 * and its result is passed back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFlage = false;
		System.out.println("");
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			isFlage = true;
			if (getSlidingMenu().isMenuShowing() || getSlidingMenu().isShown())
				toggle();
			else
				showMenu();
		} else
			isFlage = super.onKeyDown(keyCode, event);
		return isFlage;
	}

	/**
	 * Message codes passed from the worker threads and from the reply parsers to the handler; the
	 * switch in handleMessage decides what each one does.
	 */
	final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
	final int MSG_AUTO_COMPLETE = 3;
	final int MSG_STAFF_SUCCESS = 4;
	final int MSG_PIGPEN_SUCCESS = 5;
	final int MSG_SEARCH_FAIL = 6;
	/**
	 * Adapters remembered by loadStaff and loadPigPen so the parsers, which run later when the
	 * reply message arrives, know where to put the parsed lists; baseData is reassigned by each
	 * worker thread.
	 */
	BaseDataAdapter staffAdapter;
	BaseDataAdapter pigPenAdapter;
	IBaseData baseData;
	/**
	 * Stores the adapter, then fetches only when the shared staff cache is null or empty and the
	 * device is online. With a filled cache it returns without touching the adapter, and when
	 * offline isOnLine shows a toast and nothing is fetched.
	 */
	public void loadStaff(BaseDataAdapter searchStaffAdapter) {
		staffAdapter = searchStaffAdapter;
		if (CommonConfigs.STAFF_LIST == null || CommonConfigs.STAFF_LIST.size() <= 0) {
			if (isOnLine()) {
				// The cache is reset to an empty list on the main thread before the
				// request, so it stays empty if the reply fails.
				CommonConfigs.STAFF_LIST = new ArrayList<BaseDataInfo>();
				// The network call runs off the main thread; its reply, which may be null, travels
				// back as a MSG_STAFF_SUCCESS message so parsing happens on the handler's thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						baseData = new BaseData();
						JSONObject result = baseData
								.searchStaff(CommonConfigs.PK_PIG_FARM);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_STAFF_SUCCESS;
						handler.sendMessage(msg);
					}
				}).start();
			}
		}

	}

	/**
	 * Expects "status" plus a "result" string holding a JSON array whose element 0 has rspCode and
	 * rspDesc and whose element 1 has "list". A status other than "1" shows the result text as a
	 * toast; that case and a null result post MSG_SAVE_FAIL, which only hides the dialog, while a
	 * JSONException posts MSG_SEARCH_FAIL, which shows a failure toast.
	 */
	void handlerStaff(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// With rspCode "0000" the list is read; any other code shows rspDesc as a
						// toast and leaves the cache as it was.
						if (success.equals("0000")) {

							// A reply array with only one element throws here; the catch below
							// reports a failed lookup.
							JSONArray staffList = jsonArray.getJSONObject(1)
									.getJSONArray("list");
							if (staffList != null) {
								// Clearing first makes a repeated reply replace the cache rather
								// than append to it. Example: list [{"id":"7","name":"A"}] leaves
								// one item with id "7" and content "A".
								CommonConfigs.STAFF_LIST.clear();
								for (int i = 0; i < staffList.length(); i++) {
									JSONObject staffObject = staffList
											.getJSONObject(i);
									BaseDataInfo bean = new BaseDataInfo();
									bean.setId((staffObject
											.optString("id")));
									bean.setContent(staffObject.optString("name"));
									CommonConfigs.STAFF_LIST.add(bean);
									// The adapter is handed the whole shared list again after each
									// item is added, with true as the second argument.
									staffAdapter.addDatas(
											CommonConfigs.STAFF_LIST, true);
								}
							}
						} else {
							if (AccountBookSlidingMainActivity.this != null)
								ToastUtil.showToast(this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				String errorDesc = result.optString("result");
				Activity context = AccountBookSlidingMainActivity.this;
				if (context != null)
					ToastUtil.showToast(context, errorDesc);
				// 服务出错
				handler.sendEmptyMessage(MSG_SAVE_FAIL);
			}
		} else {
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}

	/**
	 * Same flow as loadStaff for the pig-pen cache: fetch only when PIGPEN_LIST is null or empty
	 * and the device is online, with the reply delivered as MSG_PIGPEN_SUCCESS.
	 */
	public void loadPigPen(BaseDataAdapter searchPigPenAdapter) {
		pigPenAdapter = searchPigPenAdapter;
		if (CommonConfigs.PIGPEN_LIST == null || CommonConfigs.PIGPEN_LIST.size() <= 0) {
			if (isOnLine()) {
				CommonConfigs.PIGPEN_LIST = new ArrayList<BaseDataInfo>();
				new Thread(new Runnable() {
					@Override
					public void run() {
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

	/**
	 * Parses the pig-pen reply with the same layout and failure paths as handlerStaff; each item
	 * also keeps its "scode" value, and optString yields an empty string for a missing key.
	 */
	void handlerPigPen(JSONObject result) {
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

							JSONArray pigpenList = jsonArray.getJSONObject(1)
									.getJSONArray("list");
							if (pigpenList != null) {
								CommonConfigs.PIGPEN_LIST.clear();
								for (int i = 0; i < pigpenList.length(); i++) {
									JSONObject pigpenObject = pigpenList
											.getJSONObject(i);
									BaseDataInfo bean = new BaseDataInfo();
									bean.setId((pigpenObject
											.optString("id")));
									bean.setContent(pigpenObject.optString("name"));
									bean.setScode(pigpenObject.optString("scode"));
									CommonConfigs.PIGPEN_LIST.add(bean);
									pigPenAdapter.addDatas(
											CommonConfigs.PIGPEN_LIST, true);
								}
							}
						} else {
							if (AccountBookSlidingMainActivity.this != null)
								ToastUtil.showToast(this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				String errorDesc = result.optString("result");
				Activity context = AccountBookSlidingMainActivity.this;
				if (context != null)
					ToastUtil.showToast(context, errorDesc);
				// 服务出错
				handler.sendEmptyMessage(MSG_SAVE_FAIL);
			}
		} else {
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}

	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection; both loaders skip
	 * their request in that case.
	 */
	public boolean isOnLine() {
		boolean isFlag = true;
		if (!NetworkUtil.checkNetConn(AccountBookSlidingMainActivity.this)) {
			isFlag = false;
			ToastUtil.showToast(AccountBookSlidingMainActivity.this,
					"网络未连接,请检查网络配置!");
		}
		return isFlag;
	}

	ProgressDialog progressDialog;

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(AccountBookSlidingMainActivity.this,
				"正在查询人员数据,请稍候...");
	}

	/**
	 * Dismisses only a dialog that exists and is showing, so it can run after every message,
	 * including ones that arrive when no dialog was opened.
	 */
	void hideSaveLoadingDialog() {
		if (this != null && progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Created with the no-argument constructor while the activity is built, so it binds to that
	 * thread's looper; parsing, toasts and adapter updates therefore happen on that thread rather
	 * than on the workers.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_STAFF_SUCCESS:
					handlerStaff((JSONObject) (msg.obj));
					break;
				case MSG_PIGPEN_SUCCESS:
					handlerPigPen((JSONObject) (msg.obj));
					break;
				case MSG_SAVE_FAIL:
					break;
				case MSG_SEARCH_FAIL:
					if (AccountBookSlidingMainActivity.this != null){
						ToastUtil.showToast(AccountBookSlidingMainActivity.this,
								"查询失败!");
					}
					break;
				default:
					break;
			}
			// Reached for every message code, so a parser that posts a failure code causes a
			// second pass that hides the dialog again.
			hideSaveLoadingDialog();
		}
	};

}
