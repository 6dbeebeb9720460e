/*
 * Loads the report through searchMSYDETAIL with type 3 and shows it as a sortable two-column
 * table. Query parameters come from the launching Intent. search checks the network, shows a
 * progress dialog and queries on a worker thread. handler hands the reply to handlerSearch on the
 * main thread, then hides the dialog. handlerSearch stores header labels and one row per data
 * entry in the shared bean and gives it to a new adapter. Tapping a column re-sorts the data array
 * by the matching key in strs and gives the new rows to that adapter.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LeaderSheetAdapter;
import com.zenronia.byz.model.AccountAnalysis;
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
 * MSY猪场报表
 */
public class MsyDetailActivity extends Activity implements View.OnClickListener {

	private static final int DEFAULT_DATA = 0;
	private static final int SUBCOLUMNS_DATA = 1;
	private static final int STACKED_DATA = 2;
	private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
	private static final int NEGATIVE_STACKED_DATA = 4;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	List<String[]> list = null;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	TableFixHeaders tableFixHeaders;
	/**
	 * Column widths handed to LeaderSheetAdapter, one entry per table column.
	 */
	int[] tableItemWidth = { 120, 120 };
	LeaderSheetAdapter baseTableAdapter;
	/**
	 * Direction flag per sort key, indexed by column + 1 and flipped after each sort of that
	 * column.
	 */
	Boolean[] booleans = { true, true, true, true, true, true };
	private TableBaseDataBean bean = new TableBaseDataBean();
	List<String> headList, countList;
	IAccountAnalysis jscl;
	int totalCount;
	/**
	 * Sort keys, in the same order as the table columns and the header labels.
	 */
	String[] strs = { "zzlx", "incnt" };
	String isSpread;
	String begin;
	String end;
	String orgid;
	public String vdef6;
	/**
	 * 圆圈提示框
	 */
	ProgressDialog progressDialog;
	private boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psy_detail_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Drops queued messages before teardown; a worker thread still running can post
		// afterwards, which the destroyed check in handler ignores.
		handler.removeCallbacksAndMessages(null);
		hideSearchLoadingDialog();
		progressDialog = null;
		super.onDestroy();
	}

	void initView() {
		Intent intent = getIntent();
		orgid = intent.getStringExtra("orgid");
		begin = intent.getStringExtra("begin");
		end = intent.getStringExtra("end");
		isSpread = intent.getStringExtra("isSpread");
		vdef6 = intent.getStringExtra("vdef6");
		((TextView) findViewById(R.id.tv_title)).setText("MSY猪场报表");
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		search();
	}

	/**
	 * 网络判断
	 */
	public boolean isOnLine() {
		boolean netState = true;
		// When offline, a toast is shown and false is returned, so search starts neither the
		// dialog nor the thread.
		netState = NetworkUtil.checkNetConn(this);
		if (!netState) {
			ToastUtil.showToast(MsyDetailActivity.this,
					"网络未连接,请检查网络配置!");
		}
		return netState;
	}

	boolean check() {
		return isOnLine();
	}

	/**
	 * 显示进度提示框
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this,
				"正在查询数据,请稍候...");
	}

	/**
	 * 取消进度提示框
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result;
					// Type 3 selects this report's query; the reply is posted unchanged, even
					// null, and is judged in handlerSearch.
					result = jscl.searchMSYDETAIL(MsyDetailActivity.this,
							orgid, begin, end, isSpread, vdef6,3);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);

				}
			}).start();
		}
	}

	// 处理查询结果
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Keeps a reply that arrives after onDestroy from touching views or showing a toast.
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
				ToastUtil.showToast(MsyDetailActivity.this, "查询失败!");
				break;
			default:
				break;
			}
			hideSearchLoadingDialog();
		}
	};

	/**
	 * The reply must have status "1" and a result string with a JSON array: element 0 holds
	 * rspCode and rspDesc, element 1 holds the data array. A null reply, unparsable result or
	 * missing element sends MSG_SEARCH_FAIL. Any other status or rspCode hides the table and shows
	 * the server text.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					final JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							final JSONArray jsonArray3 = jsonContent
									.optJSONArray("data");
							// With at least one entry the table is made visible; an empty or
							// missing array only toasts rspDesc.
							if (jsonArray3 != null && jsonArray3.length() > 0) {
								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
								for (int i = 0; i < jsonArray3.length(); i++) {
									JSONObject jsonObjects = jsonArray3
											.optJSONObject(i);
									String psy = jsonObjects.optString("incnt");
									String name = jsonObjects.optString("zzlx");
									// Row order name, incnt matches strs; this local array is out
									// of scope in the sort callback, which uses the field strs.
									String[] strs = { name, psy };
									bodyList.add(strs);
								}

								headList.add("猪场名称");
								headList.add("MSY");
								bean.bodyList = bodyList;
								bean.headList = headList;
								tableFixHeaders.setVisibility(View.VISIBLE);
								baseTableAdapter = new LeaderSheetAdapter(this,
										tableItemWidth);
								// Example: for column 0, column + 1 is 1, so rows are sorted by
								// "incnt" with booleans[1] as the direction, which is then flipped
								// for the next tap. Each sort starts from jsonArray3 as captured
								// from this reply.
								baseTableAdapter.setlistsort(new LeaderSheetAdapter.listsort() {
									@Override
									public void listsorta(View vv, int row,
											int column) {

										JSONArray jsonArray = ListCompareSortUtils
												.getCompareResult(jsonArray3,
														strs[column + 1].trim(),
														booleans[column + 1]
																+ "");
										booleans[column + 1] = !booleans[column + 1];
										List<String[]> bodyLista = new ArrayList<String[]>();
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject jsonObjects = jsonArray
													.optJSONObject(i);
											String[] str = new String[strs.length];
											for (int j = 0; j < strs.length; j++) {
												str[j] = jsonObjects
														.optString(strs[j]);
											}
											bodyLista.add(str);
										}
										// Only the rows change; the same bean, with its header
										// labels, is passed again to addData.
										bean.bodyList = bodyLista;
										baseTableAdapter.addData(bean);
									}
								});
								tableFixHeaders.setAdapter(baseTableAdapter);
								baseTableAdapter.addData(bean);
							} else {
								ToastUtil.showToast(this, rspDesc);
							}

						} else {
							if (tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);
							}
							ToastUtil.showToast(this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}

				} catch (JSONException e1) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e1.printStackTrace();
				}

			} else {
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				// For a status other than "1", the result field is shown as the error text.
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/**
	 * 关闭当前页面
	 */
	public void back(View view) {
		finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			Intent intent = new Intent(this, LeaderInterfaceActivity.class);
			// Returns to an existing LeaderInterfaceActivity in the task, closing the activities
			// above it and reusing that instance.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex,
				SubcolumnValue value) {

		}

		@Override
		public void onValueDeselected() {

		}

	}
}
