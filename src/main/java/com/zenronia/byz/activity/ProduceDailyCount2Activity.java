/*
 * Queries daily production data for a date range and parses the reply into header names and
 * grouped rows. initView sets default dates from the first of the current month to today and calls
 * search at once. search checks date order, the network and the span, then fetches on a worker
 * thread and posts the JSON to handler, which calls handlerSearch on the UI thread. Parsed data is
 * kept in headList and types: each Types holds a group name and JSCLBean rows of comma-split
 * cells.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DaysBetween;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ProduceDailyCount2Activity extends FragmentActivity implements
		View.OnClickListener {
	private TextView startTimeTextView, endTimeteTextView;
	TextView searchButton;
	IAccountAnalysis jscl;

	int totalCount;

	ProgressDialog progressDialog;

	/**
	 * Message codes for handler. Success is posted whenever the worker finishes, and handlerSearch
	 * posts the failure code for a null or malformed reply.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	/**
	 * Filled by handlerSearch. headList keeps its previous value, or stays null, when the header
	 * text has no comma.
	 */
	List<String> headList;
	List<String> countList;

	/**
	 * One entry per bodyList group, rebuilt on each successful parse; null before the first.
	 */
	public List<Types> types = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_daily_count_show2);
		initView();
	}

	void initView() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_produce_daily));
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton ) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		// 开始日期与结束日期
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		// The start date defaults to day 01 of the current month, taken from the year and month of
		// today's stamp; the end date defaults to today.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView
				.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1]
						+ "-01");
		endTimeteTextView.setText(curtime);

		// This must exist before search() on the next line, since the worker thread calls it.
		jscl = new AccountAnalysis();
		search();
	}

	/**
	 * Without dashes, yyyy-MM-dd becomes a yyyyMMdd integer whose order matches date order for
	 * fixed-width fields. Equal dates pass.
	 */
	boolean checkDate() {
		if (Integer.parseInt(getStartTime().replace("-", "")) <= Integer
				.parseInt(getEndTime().replace("-", ""))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isOnLine() {

		if (!checkDate()) {
			ToastUtil.showToast(ProduceDailyCount2Activity.this, "开始时间不能大于结束时间!");
			return false;
		}

		if (!NetworkUtil.checkNetConn(ProduceDailyCount2Activity.this)) {
			ToastUtil.showToast(ProduceDailyCount2Activity.this, "网络未连接,请检查网络配置!");
			return false;
		}

		return true;
	}

	boolean check() {
		return isOnLine();
	}

	/***
	 * 查询时间间隔不能超过一个月
	 */
	boolean btweenday() {
		// Returns true only when DaysBetween reports 31 days or less. A larger span shows a toast
		// and returns false, and a date that fails to parse returns false without a toast.
		boolean over = false;
		final DaysBetween daysBetweens = new DaysBetween();
		try {
			final int days = daysBetweens.stringDaysBetween(getStartTime(),
					getEndTime());
			// For example, a span counted as 31 passes and 32 is rejected.
			if (days > 31) {
				ToastUtil.showToast(ProduceDailyCount2Activity.this,
						"查询时间间隔不能超过一个月！");
				return over;
			} else {

				over = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return over;
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(
				ProduceDailyCount2Activity.this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	String getStartTime() {
		final String startTimeStr = startTimeTextView.getText().toString()
				.trim();
		return startTimeStr;
	}

	String getEndTime() {
		final String endTimeStr = endTimeteTextView.getText().toString().trim();
		return endTimeStr;
	}

	/**
	 * There are three gates in order: date order and network, then the span. Only after all pass
	 * are the dialog and the background fetch started, and searchSCRB receives the activity itself
	 * along with the dates.
	 */
	public void search() {
		if (check()) {
			if (btweenday()) {
				showSearchLoadingDialog();
				new Thread((new Runnable() {
					@Override
					public void run() {
						JSONObject result = jscl.searchSCRB(getStartTime(),
								getEndTime(), ProduceDailyCount2Activity.this);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_SEARCH_SUCCESS;
						handler.sendMessage(msg);
					}
				})).start();
			}
		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_start_date:

			CalendarDialog.openTimeDialog(startTimeTextView,
					ProduceDailyCount2Activity.this);
			break;

		case R.id.et_end_date:

			CalendarDialog.openTimeDialog(endTimeteTextView,
					ProduceDailyCount2Activity.this);
			break;
			
		// Opens the main screen and closes this one.
		case R.id.ib_home:
			Intent intent = new Intent(ProduceDailyCount2Activity.this,MainActivity.class);
			startActivity(intent);
			finish();
			
		}
	}

	/**
	 * Created as a field on the main thread, so handleMessage runs there. The loading dialog is
	 * hidden after every message.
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
				ToastUtil.showToast(ProduceDailyCount2Activity.this, "查询失败!");
				break;
			default:
				break;
			}
			hideSearchLoadingDialog();
		}
	};

	/**
	 * The reply has the same wrapper as other searches: status "1", with element 0 holding rspCode
	 * and rspDesc. Element 1 holds a comma-separated headList string and a bodyList array of
	 * groups, each with a typeName and a bodyChildList of bodyName strings.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));

					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);

							// 解析headList
							String heads = jsonContent.optString("headList");
							// A header text without any comma is ignored entirely, so a single
							// header name leaves headList unchanged.
							if (heads != null && heads.indexOf(",") != -1) {
								headList = new ArrayList<String>();
								String[] headsTemp = heads.split(",");
								for (int i = 0; i < headsTemp.length; i++) {
									headList.add(headsTemp[i]);
								}
								System.out.print(headList.size());
							}

							// 解析body
							JSONArray bodyArray = jsonContent
									.getJSONArray("bodyList");

							// An empty bodyList leaves types as it was, so the previous results
							// remain.
							if (bodyArray != null && bodyArray.length() > 0) {
								types = new ArrayList<Types>();
								for (int i = 0; i < bodyArray.length(); i++) {

									Types type = new Types();
									JSONObject bodyChildJsonObj = bodyArray
											.getJSONObject(i);
									String typeName = bodyChildJsonObj
											.optString("typeName");
									JSONArray bodyChildJSONArray = bodyChildJsonObj
											.getJSONArray("bodyChildList");

									if (bodyChildJSONArray != null
											&& bodyChildJSONArray.length() > 0) {
										for (int j = 0; j < bodyChildJSONArray
												.length(); j++) {
											JSONObject bodyName = bodyChildJSONArray
													.getJSONObject(j);
											String bodyNames = bodyName
													.optString("bodyName");
											// Only bodyName values that contain a comma become
											// rows. For example, "a,b,c" yields a bean holding
											// three cells, while "a" alone is skipped.
											if (bodyNames.indexOf(",") != -1) {

												String[] bodyNameTemp = bodyNames
														.split(",");

												JSCLBean bean = new JSCLBean(
														bodyNameTemp);
												type.list.add(bean);
											}
										}
									}

									// The name is set after the rows are collected. A group with
									// no usable children is still added, with an empty list.
									type.name = typeName;
									types.add(type);
								}

								for (int i = 0; headList != null && i < headList.size(); i++) {

								}
							}
						} else {
							// The server rejected the query, so its description is shown and the
							// stored data is left untouched.
							ToastUtil.showToast(
									ProduceDailyCount2Activity.this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				// Any status other than "1" shows the result text as the error message.
				String errorDesc = result.optString("result");
				ToastUtil.showToast(ProduceDailyCount2Activity.this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/**
	 * A group of rows under one type name. size and get delegate to the list so callers can index
	 * rows directly.
	 */
	private class Types {
		public String name;
		public List<JSCLBean> list = new ArrayList<JSCLBean>();

		Types() {
		}

		public int size() {
			return list.size();
		}

		public JSCLBean get(int i) {
			return list.get(i);
		}
	}

	/**
	 * Holds one row's cells, split from a comma-separated bodyName, in the order the server sent
	 * them.
	 */
	private class JSCLBean {
		private String[] str = null;
		private JSCLBean(String[] str) {
			this.str = str;
		}
	}

}
