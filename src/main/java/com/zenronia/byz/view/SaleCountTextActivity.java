/*
 * Shows a sales-count table for a date range chosen in two date fields. On create, the start field
 * is set to the first day of the current month and the end field to today, and a search runs at
 * once. search checks the network, shows a progress dialog and calls jscl.searchSaleCount on a
 * worker thread. The result is posted to handler on the main thread, which parses it in
 * handlerSearch and fills a FamilyAdapter inside the TableFixHeaders. The activity fields headList
 * and list are shared with the adapter: headList gives the header texts and list gives the rows,
 * so both must be set before the adapter is attached.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.zenronia.byz.R;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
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

/**
 * 销售统计
 */
public class SaleCountTextActivity extends Activity implements View.OnClickListener {

	/**
	 * Replaced by a new adapter after each successful search that returns rows.
	 */
	FamilyAdapter baseTableAdapter;

	TableFixHeaders tableFixHeaders;

	int totalCount;
	/**
	 * 成功消息标识
	 */
	final int MSG_SEARCH_SUCCESS = 1;

	/**
	 * 失败消息标识
	 */
	final int MSG_SEARCH_FAIL = 2;

	/**
	 * Parsed rows, one per bodyList entry. FamilyAdapter reads this same field, and its addData
	 * assigns it.
	 */
	List<JSCLBean> list = null;
	/**
	 * Header texts split from the comma-separated headList string; entry 0 is the corner cell, and
	 * entries 1 onward title the scrolling columns.
	 */
	List<String> headList;
	List<String> countList;

	IAccountAnalysis jscl;

	/**
	 * 
	 * 查询
	 */
	Button searchButton;

	/**
	 * 对话框
	 */
	ProgressDialog progressDialog;

	/** 起始时间 */
	private EditText mEditTextStartTime;
	/** 终止时间 */
	private EditText mEditTextEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_count_show);
		initView();
	}

	void initView() {
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);

		// 起始时间
		mEditTextStartTime = (EditText) findViewById(R.id.et_start_date);
		// 终止时间
		mEditTextEndTime = (EditText) findViewById(R.id.et_end_date);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Keeps the year and month parts of today's stamp and puts 01 as the day, so the default
		// range runs from the month's start to today.
		mEditTextStartTime.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
		mEditTextEndTime.setText(curtime);
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		TextView title = (TextView) findViewById(R.id.titleTV);
		title.setText(getResources().getString(R.string.title_sale_count));

		jscl = new AccountAnalysis();

		// Loads the default range as soon as the screen is built, before any button press.
		search();
	}

	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection; search then does
	 * nothing and no dialog appears.
	 */
	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			flag = false;
		}

		return flag;
	}

	boolean check() {
		return isOnLine();
	}

	/**
	 * The dialog is kept in a field so hideSearchLoadingDialog can dismiss it when the handler
	 * finishes.
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	String getStartTime() {
		return mEditTextStartTime.getText().toString().trim();
	}

	String getEndTime() {
		return mEditTextEndTime.getText().toString().trim();
	}

	/**
	 * The worker posts MSG_SEARCH_SUCCESS whatever the result is, even null; handlerSearch then
	 * decides between success and failure and may post MSG_SEARCH_FAIL itself.
	 */
	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					JSONObject result = jscl.searchSaleCount(getStartTime(), getEndTime());
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}

	}

	/**
	 * The handler is created with the activity, so its messages run on the main thread where views
	 * may be touched. It dismisses the dialog after every message, including a MSG_SEARCH_FAIL
	 * that handlerSearch posts.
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
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(SaleCountTextActivity.this, "查询失败!");
				break;

			default:
				break;
			}
			hideSearchLoadingDialog();
		};
	};

	/**
	 * Expects status "1" and a result string holding a JSON array: element 0 carries rspCode and
	 * rspDesc, and element 1 carries headList and a bodyList array of objects with comma-separated
	 * bodyName. A missing element or key throws JSONException, which is turned into
	 * MSG_SEARCH_FAIL.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							String heads = jsonContent.optString("headList");
							// The header list is replaced only when the text has a comma.
							// Otherwise the previous headList stays, or one is built when there is
							// none yet.
							if (heads != null && (heads.indexOf(",") != -1 || headList == null)) {
								headList = new ArrayList<String>();
								// For example "A,B,C" gives headList [A, B, C]: one corner cell
								// plus two scrolling columns.
								String[] headsTemp = heads.split(",");
								for (int i = 0; i < headsTemp.length; i++) {
									headList.add(headsTemp[i]);
								}
								System.out.print(headList.size());
							}

							JSONArray bodyArray = jsonContent.getJSONArray("bodyList");
							// With an empty bodyList, the table and the previous adapter are left
							// unchanged and only the response toast is shown.
							if (bodyArray != null && bodyArray.length() > 0) {
								list = new ArrayList<SaleCountTextActivity.JSCLBean>();
								for (int i = 0; i < bodyArray.length(); i++) {
									JSONObject bodyJsonObj = bodyArray
											.getJSONObject(i);
									String bodyNames = bodyJsonObj
											.optString("bodyName");
									// A bodyName without a comma is skipped. split with limit -1
									// keeps trailing empty fields, so "x,y," gives three cells and
									// the columns stay aligned.
									if (bodyNames.indexOf(",") != -1) {
										String[] bodyNameTemp = bodyNames
												.split(",", -1);
										JSCLBean bean = new JSCLBean(
												bodyNameTemp);
										list.add(bean);
									}
								}

								tableFixHeaders.setVisibility(View.VISIBLE);
								// Each search builds a new adapter; addData then points list at
								// the new rows and notifies the table.
								baseTableAdapter = new FamilyAdapter(this);
								tableFixHeaders.setAdapter(baseTableAdapter);
								baseTableAdapter.addData(list);
							}

							ToastUtil.showToast(this, rspDesc, Toast.LENGTH_LONG);
						} else {
							if (tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);
							}
							ToastUtil.showToast(this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}

				} catch (JSONException e) {
					// The fail message is handled later by handler, which hides the table and
					// shows the failure toast.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}

			} else {
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Maps TableFixHeaders cells, where row -1 is the header row and column -1 is the fixed first
	 * column, onto headList and each row's data array. Both are read at index column + 1.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		/**
		 * Widths in dp, read as widths[column + 1]: 100 for the fixed first column and 80 for each
		 * of up to nine scrolling columns.
		 */
		private final int[] widths = new int[] { 100, 80, 80, 80, 80, 80, 80, 80, 80, 80 };

		private final float density;

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		/**
		 * 添加数据，并刷新适配器
		 * 
		 * @param typeList
		 */
		public void addData(List<JSCLBean> typeList) {
			list = null;
			list = typeList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public int getColumnCount() {
			// The first header entry is the corner cell, so it does not count as a scrolling
			// column; three headers give two columns.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			// Dispatches on the four types from getItemViewType; each type inflates its own layout
			// when no view is recycled.
			switch (getItemViewType(row, column)) {
			case 0:
				view = getFirstHeader(row, column, convertView, parent);
				break;
			case 1:
				view = getHeader(row, column, convertView, parent);
				break;
			case 2:
				view = getFirstBody(row, column, convertView, parent);
				break;
			case 3:
				view = getBody(row, column, convertView, parent);
				break;
			default:
				throw new RuntimeException("wtf?");
			}

			return view;
		}

		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));

			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Scrolling column 0 shows headList entry 1, since entry 0 is the corner.
			textView.setText(headList.get(column + 1));

			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}

			// Rows alternate two backgrounds, even rows color1 and odd rows color2.
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Called with column -1, so it shows data[0], the row's first field.
			textView.setText(getCell(row).data[column + 1]);

			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}

			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Each row's data array is expected to hold at least as many fields as headList has
			// entries.
			textView.setText(getCell(row).data[column + 1]);

			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// For example, column -1 at density 2.0 gives round(100 × 2.0) = 200 px.
			return Math.round(widths[column + 1] * density);
		}

		@Override
		public int getHeight(int row) {
			final int height;
			// The header row is 35 dp and body rows are 45 dp; at density 1.5 these round to 53
			// and 68 px.
			if (row == -1) {
				height = 35;
			} else {
				height = 45;
			}

			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			// The order of these checks matters: the corner cell has both row and column at -1, so
			// it must be tested before either one alone.
			if (row == -1 && column == -1) {
				itemViewType = 0;
			} else if (row == -1) {
				itemViewType = 1;
			} else if (column == -1) {
				itemViewType = 2;
			} else {
				itemViewType = 3;
			}

			return itemViewType;
		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}

		private JSCLBean getCell(int row) {
			return list.get(row);
		}

	}

	/**
	 * One table row: data[0] is the fixed first column, and data[i + 1] is scrolling column i.
	 */
	private class JSCLBean {
		private final String[] data;

		private JSCLBean(String[] data) {
			this.data = data;
		}

	}

	/**
	 * Each date picker is seeded with today's date, not with the field's current text, and is
	 * given the field it works on.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.et_start_date:
			// 起始时间
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
					SaleCountTextActivity.this, DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
			break;

		case R.id.et_end_date:
			// 终止时间
			DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(
					SaleCountTextActivity.this, DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
			break;

		case R.id.btn_search:
			search();
			break;
		default:
			break;
		}

	}

}
