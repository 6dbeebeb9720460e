/*
 * Shows a table of key indicators per area for a date range, which defaults to the first of the
 * current month through today, and runs a search as soon as the screen opens. search() checks the
 * network, shows a progress dialog and calls searchLDGJZB on a worker thread with the two dates,
 * isSpread and vdef6. The returned JSON goes to the main-thread handler, which passes it to
 * handlerSearch and then hides the dialog. handlerSearch builds a ten-column TableBaseDataBean and
 * binds it to the TableFixHeaders through LeaderSheetAdapter. The adapter's column-click callback
 * re-sorts the raw JSON and rebuilds the rows, and orgidlist is refilled in row order on each
 * build.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LeaderSheetAdapter;
import com.zenronia.byz.adapter.LeaderSheetAdapter.listsort;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.PigFarmType1Dialog;
import com.zenronia.byz.dialog.PigFarmTypeZDDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ListCompareSortUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: LeaderGJZBAareactivity
 * @Description: 关键指标片区
 */
public class LeaderGJZBAareactivity extends Activity implements OnClickListener {

	private TextView condition_name;
	private TextView condition_name1;
	private TextView tv_search;
	TextView searchButton;

	private LinearLayout startTime;

	private TextView startTimeTextView;// 开始时间
	private LinearLayout endTime;

	private TextView endTimeteTextView;// 结束时间

	BaseDataInfo mBaseDataInfo = new BaseDataInfo();
	ProgressDialog progressDialog;// 查询进度条
	/**
	 * Sent when the worker thread finishes, even when the result is null; handlerSearch then turns
	 * a null or unparsable result into MSG_SEARCH_FAIL.
	 */
	final int MSG_SEARCH_SUCCESS = 1;// 查询成功标识
	final int MSG_SEARCH_FAIL = 2;// 查询失败标识
	IAccountAnalysis accountAnalysis;
	List<String> headList;
	List<String> countList;
	int totalCount;
	String totalid;
	// 表格控件
	TableFixHeaders tableFixHeaders;
	LeaderSheetAdapter leaderSheetAdapter;
	/**
	 * Holds the orgId of each table row in the same order as the rows. It is cleared and refilled
	 * on each build and each sort, and left as it was when a response has no rows.
	 */
	public ArrayList<String> orgidlist = new ArrayList<String>();
	/**
	 * One width per column: ten entries for the ten headers and the ten cells in each row.
	 */
	int[] tableItemWidth = new int[] { 100, 100, 100, 100, 100, 100, 100,
			100, 100, 100 };
	String pk = "";
	/**
	 * isSpread and vdef6 are passed unchanged into every search, so setisSpread only affects the
	 * next search.
	 */
	public String isSpread = "1";
	public String vdef6 = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadergjzb_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	/**
	 * Must run after setContentView, because every findViewById here depends on that layout.
	 */
	void initView() {
		startTime = (LinearLayout) findViewById(R.id.et_start_date);
		endTime = (LinearLayout) findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		condition_name = (TextView) findViewById(R.id.condition_name);
		condition_name1 = (TextView) findViewById(R.id.condition_name1);
		tv_search = (TextView) findViewById(R.id.tv_search);
		// 设置时间
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Keeps the year and month fields of today's yyyy-MM-dd stamp and sets the day to 01, so
		// the default range starts on the first of the current month.
		startTimeTextView.setText(curtime.split("-")[0] + "-"
				+ curtime.split("-")[1] + "-01");
		endTimeteTextView.setText(curtime);

		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		condition_name.setOnClickListener(this);
		condition_name1.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("关键指标片区");
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		// Created before search(), because the worker thread calls it straight away.
		accountAnalysis = new AccountAnalysis();
		search();

	}

	/**
	 * When offline it shows a toast and returns false, so search() neither shows a dialog nor
	 * starts a thread.
	 */
	public boolean isOnLine() {
		boolean check = false;
		// 检查网络连接
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		} else {
			check = true;
		}
		return check;
	}

	/**
	 * @return 查询前检查网络是否可用
	 */
	boolean check() {
		if (!isOnLine())
			return false;
		return true;
	}

	void showSearchLoadingDialog() {
		String text = "正在查询数据,请稍候...";
		// Stored so that the handler can dismiss it once the result arrives.
		progressDialog = DialogUtil.dialogProgress(this, text);
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * The trimmed text of the date views is what is sent, so a date picked through CalendarDialog
	 * takes effect on the next search.
	 */
	public String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	public String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}

	/**
	 * @Title: search
	 * @Description: 查询
	 */
	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			// The network call runs off the main thread, and the result goes back through the
			// handler so that views are only changed on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject obj = accountAnalysis.searchLDGJZB(
							LeaderGJZBAareactivity.this, getStartTime(),
							getEndTime(), isSpread, vdef6, 1);
					Message msg = handler.obtainMessage();
					msg.obj = obj;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Shared by the first build and by every sort; a sort replaces only bodyList, and headList
	 * stays as it was.
	 */
	private TableBaseDataBean bean = new TableBaseDataBean();

	/**
	 * Expects status "1" with "result" holding a JSON array string. Element 0 carries rspCode and
	 * rspDesc, and element 1 carries "data". If status is not "1", the table is hidden and
	 * "result" is shown as the message. If data is missing or empty, the table is hidden; orgidlist
	 * keeps its previous contents.
	 */
	void handlerSearch(JSONObject object) {
		if (object != null) {
			String result = object.optString("status");
			if (result.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(object.optString(
							"result"));
					if (jsonArray != null) {
						// getJSONObject throws JSONException when element 0 or 1 is missing; that
						// exception is caught below and turned into MSG_SEARCH_FAIL.
						JSONObject jsonStatus = jsonArray.getJSONObject(0);
						String success = jsonStatus.optString("rspCode");
						String rspDesc = jsonStatus.optString("rspDesc");
						// 查询成功
						if (success.equals("0000")) {
							// jsonContent 为查询的数据
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray jsonData = jsonContent.optJSONArray("data");
							// Declared final so the sort callback can capture the original array
							// and re-sort it on each click.
							final JSONArray jsonArray3=jsonContent.optJSONArray("data");
							if (jsonArray3 != null && jsonArray3.length() > 0) {
								final List<String> headList = new ArrayList<String>();
								final List<String[]> bodyList = new ArrayList<String[]>();
								orgidlist.clear();
								for (int i = 0; i < jsonArray3.length(); i++) {
									final JSONObject jsonObjects = jsonArray3
											.optJSONObject(i);
									String cname = jsonObjects.optString("cname");
									String qualifiedChild = jsonObjects.optString("qualifiedChild");
									String deliveryNumber = jsonObjects.optString("deliveryNumber");
									String breedingNumber = jsonObjects.optString("breedingNumber");
									String PSY = jsonObjects.optString("psy");
									String MSY = jsonObjects.optString("msy");
									// "%" is appended to the raw string, so an absent key, which
									// optString returns as "", shows as just "%".
									String farrowingRate = jsonObjects.optString("farrowingRate")+ "%";
									String survivalRate = jsonObjects.optString("survivalRate")+ "%";
									String conservationRate = jsonObjects.optString("conservationRate")+ "%";
									String fatteningRate = jsonObjects.optString("fatteningRate")+ "%";
									// Cell order is name, PSY, MSY, qualified piglets, deliveries,
									// breedings, then the four rates. It matches both headList
									// below and the key order in strs.
									String[] strs = new String[] { cname, PSY,MSY, qualifiedChild, deliveryNumber,breedingNumber, farrowingRate, survivalRate,conservationRate, fatteningRate};
									orgidlist.add(jsonObjects.optString("orgId"));
									bodyList.add(strs);
								}
								headList.add("片区名称");
								headList.add("PSY");
								headList.add("MSY");
								headList.add("胎产合格仔");
								headList.add("分娩数");
								headList.add("配种数");
								headList.add("配种分娩率");
								headList.add("产房成活率");
								headList.add("保育成活率");
								headList.add("育肥成活率");
								bean.bodyList = bodyList;
								bean.headList = headList;
								if (bodyList == null || bodyList.size() <= 0) {
									tableFixHeaders.setVisibility(View.GONE);
								} else {
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A new adapter is built on every successful search and
									// receives this activity and the column widths.
									leaderSheetAdapter = new LeaderSheetAdapter(LeaderGJZBAareactivity.this, tableItemWidth);
									// The sort key is strs[column + 1] and the direction is
									// booleans[column + 1] passed as text. For example, column 0
									// sorts by "psy" with "true" on the first click and "false" on
									// the next.
									leaderSheetAdapter.setlistsort(new listsort() {
										@Override
										public void listsorta(View vv, int row,int column) {
											// 按点击的列排序，每次点击切换升降序
											JSONArray jsonArray = ListCompareSortUtils.getCompareResult(
													jsonArray3,
													strs[column + 1].trim(),
													booleans[column + 1]+ "");
											// Each column keeps its own direction flag. The flags
											// live in a field, so they persist across later
											// searches.
											booleans[column + 1] = !booleans[column + 1];
											final List<String[]> bodyList = new ArrayList<String[]>();
											// The rows are rebuilt exactly as in the first build,
											// so orgidlist follows the new sorted order.
											orgidlist.clear();
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject jsonObjects = jsonArray.optJSONObject(i);
												String cname = jsonObjects.optString("cname");
												String qualifiedChild = jsonObjects.optString("qualifiedChild");
												String deliveryNumber = jsonObjects.optString("deliveryNumber");
												String breedingNumber = jsonObjects.optString("breedingNumber");
												String PSY = jsonObjects.optString("psy");
												String MSY = jsonObjects.optString("msy");
												String farrowingRate = jsonObjects.optString("farrowingRate")+ "%";
												String survivalRate = jsonObjects.optString("survivalRate")+ "%";
												String conservationRate = jsonObjects.optString("conservationRate")+ "%";
												String fatteningRate = jsonObjects.optString("fatteningRate")+ "%";
												String[] strs = new String[] { cname, PSY, MSY, qualifiedChild, deliveryNumber, breedingNumber, farrowingRate, survivalRate,conservationRate, fatteningRate};
												orgidlist.add(jsonObjects.optString("orgId"));
												bodyList.add(strs);
											}
											bean.bodyList = bodyList;
											// The same bean is passed again with only its bodyList
											// replaced.
											leaderSheetAdapter.addData(bean);
										}
									});
									// The adapter is set on the table before its data is added.
									tableFixHeaders.setAdapter(leaderSheetAdapter);
									leaderSheetAdapter.addData(bean);
								}
							} else {
								tableFixHeaders.setVisibility(View.GONE);
							}
						} else {
							// The server answered but reported a code other than "0000"; its
							// rspDesc is shown to the user.
							if (tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);
							}
							ToastUtil.showToast(LeaderGJZBAareactivity.this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					// Reached when "result" is not a JSON array string or lacks element 0 or 1.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				// A status other than "1" hides the table and shows the raw "result" text as the
				// message.
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				String errorDesc = object.optString("result");
				ToastUtil.showToast(LeaderGJZBAareactivity.this, errorDesc);
			}

		} else {
			// This is processed as a separate message, which hides the table and shows the generic
			// failure toast.
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	public void back(View v) {
		finish();
	}

	public void setisSpread(String isSpread) {
		this.isSpread = isSpread;
	}

	/**
	 * The handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:// 查询得到在线请求结果
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:// 查询失败
				if (tableFixHeaders != null)
					tableFixHeaders.setVisibility(View.GONE);
				ToastUtil.showToast(LeaderGJZBAareactivity.this, "查询失败!");
				break;
			default:
				break;
			}
			// Runs for every message, so the progress dialog closes whether the search succeeds or
			// fails.
			hideSearchLoadingDialog();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		// Each condition dialog is given the text view it belongs to and is shown with the layout
		// from showDialog.
		case R.id.condition_name:
			PigFarmType1Dialog ycjcfPigpenDialog = new PigFarmType1Dialog(
					this, R.style.myDialog, condition_name);
			showDialog(ycjcfPigpenDialog);
			break;
		case R.id.condition_name1:
			PigFarmTypeZDDialog pigFarmTypeZDDialog = new PigFarmTypeZDDialog(
					this, R.style.myDialog, condition_name1);
			showDialog(pigFarmTypeZDDialog);
			break;
		case R.id.et_start_date:
			CalendarDialog.openTimeDialog(startTimeTextView, this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, this);
			break;
		// CLEAR_TOP with SINGLE_TOP returns to an existing LeaderInterfaceActivity and removes the
		// activities above it; finish() then closes this screen as well.
		case R.id.ib_home:
			Intent intent = new Intent(this, LeaderInterfaceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			break;
		}
	}

	/**
	 * Sets the dialog to full width and content height, centers it and lets a touch outside cancel
	 * it. The window attributes are set before show().
	 */
	void showDialog(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;// 设置对话框位置
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * JSON keys for the ten columns, in the same order as the row cells; the sort callback picks
	 * its key from this array.
	 */
	String[] strs = new String[] { "cname", "psy", "msy", "qualifiedChild",
			"deliveryNumber", "breedingNumber", "farrowingRate", "survivalRate",
			"conservationRate", "fatteningRate" };
	/**
	 * One sort-direction flag per key, all starting true, and sent to getCompareResult as the text
	 * "true" or "false".
	 */
	Boolean[] booleans = { true, true, true, true, true, true, true, true,
			true, true };
}
