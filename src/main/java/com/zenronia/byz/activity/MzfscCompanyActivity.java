/*
 * An Android screen that loads a per-farm report of sow non-productive days and shows it in a
 * table with fixed headers whose columns can be sorted. initView reads the farm id and two filter
 * values from the launching Intent, then calls search. search checks the network, shows a progress
 * dialog and runs the query on a worker thread. The worker posts the JSON reply to the main-thread
 * handler, which passes it to handlerSearch to turn it into rows for FamilyAdapter. The bean,
 * orgidlist and the per-column sort flags are shared between the first load and every later sort.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ListCompareSortUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SubcolumnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: MzfscCompanyActivity
 * @Description: 母猪非生产天数猪场报表
 * 
 */
public class MzfscCompanyActivity extends Activity implements View.OnClickListener {
	public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
	public static final int COLOR_PINK = Color.parseColor("#fbc5d8");
	public static final int COLOR_ORANGE = Color.parseColor("#fed687");
	public static final int COLOR_YELLOW = Color.parseColor("#e2f074");
	public static final int COLOR_PURPLE = Color.parseColor("#d99cff");
	public static final int COLOR_BROWN = Color.parseColor("#ddc195");
	public static final int COLOR_RED = Color.parseColor("#f10e63");
	public static final int COLOR_GREEN = Color.parseColor("#b693ef");
	public static final int COLOR_COFFEE = Color.parseColor("#880015");
	public static final int COLOR_CYAN = Color.parseColor("#008B8B");//DarkCyan
	public static final int COLOR_SEAGREEN = Color.parseColor("#54FF9F");//SeaGreen1
	public static final int COLOR_LIGNTCYAN = Color.parseColor("#7A8B8B");//LightCyan4
	/**
	 * Only blue is placed in this palette, although more named colours are defined above.
	 */
	public final static int[] COLORS = new int[] { COLOR_BLUE };
	ProgressDialog progressDialog;
	private boolean destroyed = false;
	IAccountAnalysis jscl;
	List<String> headList, countList;
	private TableBaseDataBean bean = new TableBaseDataBean();
	int totalCount;
	String year;
	final int MSG_SEARCH_SUCCESS = 1, MSG_SEARCH_FAIL = 2;
	List<String[]> list = null;
	List<ChartBean> mchartList = new ArrayList<ChartBean>();
	TableFixHeaders tableFixHeaders;
	public String orgid;
	public String isSpread;
	public String vdef6;
	FamilyAdapter baseTableAdapter;
	/**
	 * The widths, headlist, strs and booleans arrays each hold 18 entries, one per table column,
	 * and are read by the same column index.
	 */
	int[] tableItemWidth = { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100,
			100 };
	String[] headlist = { "猪场名称", "平均天数", "断奶配种天数", "断奶配种次数", "断奶未配天数", "断奶未配次数", "返情配种天数", "返情配种次数",
			"返情未配天数", "返情未配次数", "空怀配种天数", "空怀配种次数", "空怀未配天数", "空怀未配次数", "流产配种天数", "流产配种次数", "流产未配天数",
			"流产未配次数" };
	/**
	 * JSON keys read from each row, in the same order as the headers in headlist, so str[j] is
	 * shown under headlist[j].
	 */
	String[] strs = { "serviceName", "days", "weaningDay1", "weaningNum1", "weaningDay2", "weaningNum2", "estrusDay1",
			"estrusNum1", "estrusDay2", "estrusNum2", "nonpregnantDay1", "nonpregnantNum1", "nonpregnantDay2",
			"nonpregnantNum2", "miscarryDay1", "miscarryNum1", "miscarryDay2", "miscarryNum2" };
	/**
	 * Sort direction per column, passed to ListCompareSortUtils as the text "true" or "false" and
	 * flipped after each sort, so a second tap on the same column reverses the order.
	 */
	Boolean[] booleans = { true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
			true, true, true };
	/**
	 * Farm ids kept in the same order as the displayed rows; it is cleared and refilled on every
	 * load and every sort so that index k still matches row k.
	 */
	public ArrayList<String> orgidlist = new ArrayList<String>();

	/**
	 * 
	 * @Title: onCreate
	 * @param savedInstanceState
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psy_detail_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();

	}

	@Override
	protected void onDestroy() {
		// The flag is set before pending messages are removed, so a reply the worker thread posts
		// later is dropped by the handler instead of touching views that are being torn down.
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		hideSearchLoadingDialog();
		progressDialog = null;
		super.onDestroy();
	}

	/**
	 * 
	 * @Title: initView
	 * @Description: 初始化界面并开始查询
	 */
	void initView() {
		orgid = getIntent().getStringExtra("orgid");
		isSpread = getIntent().getStringExtra("isSpread");
		vdef6 = getIntent().getStringExtra("vdef6");
		((TextView) findViewById(R.id.tv_title)).setText("母猪非生产天数猪场报表");
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		search();
	}

	/**
	 * 
	 * @Title: isOnLine
	 * @Description: 检测网络
	 */
	public boolean isOnLine() {
		boolean result = true;
		// With no connection the user gets a toast and search returns early, before any dialog is
		// shown.
		if (!NetworkUtil.checkNetConn(this)) {
			result = false;
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		}
		return result;
	}

	/**
	 * 
	 * @Title: check
	 * @Description: 检测网络
	 */
	boolean check() {
		boolean isChecked = isOnLine();
		return isChecked;
	}

	/**
	 * 
	 * @Title: showSearchLoadingDialog
	 * @Description: 显示搜索等待框
	 */
	void showSearchLoadingDialog() {
		// Each search replaces the stored dialog, so hideSearchLoadingDialog only ever dismisses
		// the latest one.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	/**
	 * 
	 * @Title: hideSearchLoadingDialog
	 * @Description: 隐藏搜索等待框
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 
	 * @Title: search
	 * @Description: 在后台线程查询母猪非生产天数明细
	 */
	public void search() {
		if (!check()) {
			return;
		}
		showSearchLoadingDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This runs off the main thread, and even a null reply is posted as a success.
				// handlerSearch then turns a null into MSG_SEARCH_FAIL.
				JSONObject result = jscl.searchMZFSCDETAIL(MzfscCompanyActivity.this, orgid, isSpread,
						vdef6, "2");
				Message msg = handler.obtainMessage();
				msg.obj = result;
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread and
	 * may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(MzfscCompanyActivity.this, "查询失败!");
				break;
			}
			// The dialog is hidden after every message. A failure message that handlerSearch posts
			// arrives after this has already run once.
			hideSearchLoadingDialog();
		};
	};

	/**
	 * 
	 * @Title: handlerSearch
	 * @Description: 处理查询的数据
	 * @param result 查询结果
	 */
	void handlerSearch(JSONObject result) {
		if (result == null) {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			return;
		}
		String status = result.optString("status");
		// The reply's "result" field is a JSON array as text. Element 0 carries rspCode and
		// rspDesc, and element 1 carries data.rows.
		if (status.equals("1")) {
			try {
				JSONArray jsonArray = new JSONArray(result.optString("result"));
				if (jsonArray != null) {
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					String success = jsonObject.optString("rspCode");
					String rspDesc = jsonObject.optString("rspDesc");
					if (success.equals("0000")) {
						JSONObject jsonContent = jsonArray.getJSONObject(1);
						JSONObject datalist = jsonContent.getJSONObject("data");

						final JSONArray jsonArray3 = datalist.optJSONArray("rows");

						if (jsonArray3 != null && jsonArray3.length() > 0) {
							List<String> headList = new ArrayList<String>();
							List<String[]> bodyList = new ArrayList<String[]>();
							orgidlist.clear();
							int i = 0;
							// Each row becomes 18 strings read with optString, so a missing key
							// shows as an empty cell instead of failing the whole load.
							for (i = 0; i < jsonArray3.length(); i++) {
								JSONObject jsonObjects = jsonArray3.optJSONObject(i);
								String[] str = new String[strs.length];
								for (int j = 0; j < strs.length; j++) {
									str[j] = jsonObjects.optString(strs[j]);
								}
								orgidlist.add(jsonObjects.optString("orgId"));
								bodyList.add(str);
							}
							for (i = 0; i < headlist.length; i++) {
								headList.add(headlist[i]);
							}
							bean.bodyList = bodyList;
							bean.headList = headList;
							if (bodyList != null && bodyList.size() > 0) {
								tableFixHeaders.setVisibility(View.VISIBLE);
								baseTableAdapter = new FamilyAdapter(this, tableItemWidth);
								baseTableAdapter.setlistsort(new FamilyAdapter.listsort() {

									@Override
									public void listsorta(View view, int h, int l) {
										// Sorting reorders the original rows array. For example, a
										// tap with l = 0 sorts by strs[1], "days", using
										// booleans[1], then flips that flag. Because l is shifted
										// by one, it must lie between -1 and 16.
										JSONArray jsonArray = ListCompareSortUtils.getCompareResult(jsonArray3,
												strs[l + 1].trim(), booleans[l + 1] + "");
										booleans[l + 1] = !booleans[l + 1];
										List<String[]> bodyList = new ArrayList<String[]>();
										orgidlist.clear();
										int i = 0;
										for (i = 0; i < jsonArray.length(); i++) {
											JSONObject jsonObjects = jsonArray.optJSONObject(i);
											String[] str = new String[strs.length];
											for (int j = 0; j < strs.length; j++) {
												str[j] = jsonObjects.optString(strs[j]);
											}
											orgidlist.add(jsonObjects.optString("orgId"));
											bodyList.add(str);
										}
										// Only the body is replaced, and the headers already held
										// in the bean are kept. addData then gives the adapter the
										// reordered rows.
										bean.bodyList = bodyList;
										baseTableAdapter.addData(bean);
									}
								});
								// The adapter is set before the first addData, and the sort
								// listener is attached before that, so header taps work from the
								// first display.
								tableFixHeaders.setAdapter(baseTableAdapter);
								baseTableAdapter.addData(bean);
							} else {
								tableFixHeaders.setVisibility(View.GONE);
							}
						} else {
							tableFixHeaders.setVisibility(View.GONE);
						}
					} else {
						// A rspCode other than "0000" hides the table and shows the server's
						// rspDesc as a toast.
						if (tableFixHeaders != null) {
							tableFixHeaders.setVisibility(View.GONE);
						}
						ToastUtil.showToast(this, rspDesc);
					}
				} else {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} catch (JSONException e) {
				// This is reached when the result text is not an array, when it has fewer than two
				// elements, or when element 1 lacks "data". The table is then hidden by the
				// failure message.
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				e.printStackTrace();
			}
		} else {
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			// When status is not "1", the "result" text itself is shown as the error message.
			String errorDesc = result.optString("result");
			ToastUtil.showToast(this, errorDesc);
		}
	}

	/**
	 * 
	 * 
	 * @Title: back
	 * @Description: 返回
	 * @param view
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * Both callbacks are empty, so a selected column value has no effect.
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
		}

		@Override
		public void onValueDeselected() {
		}

	}

	/**
	 * 
	 * @Title: showDialog
	 * @param dialog 要居中显示的对话框
	 */
	void showDialog(Dialog dialog) {
		// Makes the dialog full width with its height wrapping the content, centres it, and lets a
		// touch outside close it before it is shown.
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Runs the whole query again, including the network check and the progress dialog.
		case R.id.tv_search:
			search();
			break;

		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			// CLEAR_TOP together with SINGLE_TOP brings an existing LeaderInterfaceActivity to the
			// front, clearing the screens above it and reusing that instance instead of creating a
			// new one.
			Intent intent = new Intent(this, LeaderInterfaceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			break;
		}
	}
}
