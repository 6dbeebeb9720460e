/*
 * Shows a production daily report as a table with a fixed header row and a fixed first column,
 * filled from a date-range query. initView sets the start and end date labels to the first of the
 * current month and today, then calls search. search reads the dates from those labels, checks
 * them, shows a progress dialog and queries jscl on a background thread. That thread always posts
 * its JSON reply to handler. On the main thread, handlerSearch parses the reply into the shared
 * types list and headList, which FamilyAdapter then shows as a title row for each group followed
 * by that group's data rows.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DaysBetween;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生产日报 界面
 *
 */
@SuppressLint("NewApi")
public class ProduceDailyCountActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Message codes for handler. The search thread always posts MSG_SEARCH_SUCCESS with the reply.
	 * MSG_SEARCH_FAIL is posted from handlerSearch when the reply is null or its JSON cannot be
	 * parsed.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	TableFixHeaders tableFixHeaders;
	FamilyAdapter adapter;
	/**
	 * Column titles from the reply. Index 0 titles the fixed first column and the later indexes
	 * title the scrolling columns, so the adapter's column count is this size minus one.
	 */
	List<String> headList;
	List<String> countList;

	TextView statics_search;

	private RelativeLayout start_date;
	private RelativeLayout end_date;

	private TextView et_start_date_text;
	private TextView et_end_date_text;

	/**
	 * Query service used by search; it is created in initView before the first search runs.
	 */
	IAccountAnalysis jscl;

	int totalCount;

	/**
	 * Replaced by each showSearchLoadingDialog call; handler hides it after every message it
	 * handles.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_daily_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		/** 统计当前页结束 */
		StatService.onPageEnd(this, "生产日报");
	}

	@Override
	protected void onResume() {
		super.onResume();
		/** 统计当前页开始 */
		StatService.onPageStart(this, "生产日报");
	}

	void initView() {

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.title_produce_daily));

		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton home = (ImageButton) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(this);
		home.setOnClickListener(this);

		statics_search = (TextView) findViewById(R.id.tv_search);
		statics_search.setOnClickListener(this);

		start_date = (RelativeLayout) findViewById(R.id.et_start_date);
		end_date = (RelativeLayout) findViewById(R.id.et_end_date);

		et_start_date_text = (TextView) findViewById(R.id.tv_start_time);
		et_end_date_text = (TextView) findViewById(R.id.tv_end_time);

		// Keeps the year and month fields of the "yyyy-MM-dd" stamp and appends "-01", so the
		// default range runs from the first of this month through today, which stays within the
		// 31-day limit in btweenday.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		et_start_date_text.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
		et_end_date_text.setText(curtime);

		start_date.setOnClickListener(this);
		end_date.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		jscl = new AccountAnalysis();

		// Runs the first query at once, so the views and jscl must already be set up above this
		// call.
		search();

	}

	/**
	 * Removing the dashes turns each "yyyy-MM-dd" label into a yyyyMMdd integer whose numeric
	 * order matches date order, and equal dates pass. A label in any other shape makes parseInt
	 * throw NumberFormatException.
	 */
	boolean checkDate() {
		return Integer.parseInt(getStartTime().replace("-", "")) <= Integer.parseInt(getEndTime().replace("-", ""));
	}

	/**
	 * 校验日期并判断网络是否连接
	 */
	public boolean isOnLine() {
		if (!checkDate()) {
			ToastUtil.showToast(this, "开始时间不能大于结束时间!");
			return false;
		}

		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	boolean check() {

		return isOnLine();

	}

	/**
	 * Rejects ranges longer than 31 days as counted by DaysBetween. An unparsable date also
	 * returns false, but with no toast, so the search then quietly does nothing.
	 */
	boolean btweenday() {
		DaysBetween f = new DaysBetween();
		try {
			if (f.stringDaysBetween(getStartTime(), getEndTime()) > 31) {
				ToastUtil.showToast(this, "查询时间间隔不能超过一个月！");
				return false;
			}
		} catch (ParseException e) {

			e.printStackTrace();
			return false;
		}
		return true;
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {

		// The guard covers a message that arrives when no dialog was created or when the dialog is
		// already dismissed.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	String getStartTime() {

		return et_start_date_text.getText().toString().trim();
	}

	String getEndTime() {
		return et_end_date_text.getText().toString().trim();
	}

	public void search() {

		// Date order and the network are checked before the span, so only one toast explains a
		// rejection. The dialog is shown only after all checks pass.
		if (!check())
			return;
		if (!btweenday())
			return;
		showSearchLoadingDialog();
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The reply, which may be null, is posted as MSG_SEARCH_SUCCESS in every case;
				// handlerSearch is what tells a failed reply apart from a good one.
				JSONObject jo = jscl.searchSCRB(getStartTime(), getEndTime(), ProduceDailyCountActivity.this);

				Message msg = handler.obtainMessage();
				msg.obj = jo;
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();
	}

	public void back(View view) {
		finish();
	}

	/**
	 * 处理点击事件
	 */
	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		// The date rows open CalendarDialog on their label, and search later reads the picked date
		// back from that label. Home opens MainActivity and finishes this screen.
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_start_date:
			CalendarDialog.openTimeDialog(et_start_date_text, this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(et_end_date_text, this);
			break;
		case R.id.ib_home:
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	/**
	 * Runs on the main thread, so all view updates happen here. The dialog is hidden after every
	 * message, including the fail message that handlerSearch posts itself.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				JSONObject result = (JSONObject) msg.obj;
				handlerSearch(result);
				break;
			case MSG_SEARCH_FAIL:
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(ProduceDailyCountActivity.this, "查询失败!");
				break;
			default:
				break;
			}
			hideSearchLoadingDialog();
		}
	};

	public List<Types> types = null;

	/**
	 * Expects status "1" and a "result" string holding a JSON array: element 0 has rspCode and
	 * rspDesc, and when rspCode is "0000", element 1 has headList and bodyList. Any other status
	 * shows "result" as the error text in a toast.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {

			String status = result.optString("status");
			if (status.equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));

					if (jsonArray != null) {

						JSONObject jsonObject;
						jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							String heads = jsonContent.optString("headList");
							// headList is replaced when the header string contains a comma; on the
							// first search it is built from a single header too.
							if (heads != null && (headList == null || heads.indexOf(",") != -1)) {

								headList = new ArrayList<String>();
								String[] headsTemp = heads.split(",");
								for (int i = 0; i < headsTemp.length; i++) {
									headList.add(headsTemp[i]);
								}
								System.out.print(headList.size());
							}
							// getJSONArray throws when bodyList is missing, and the catch below
							// turns that into MSG_SEARCH_FAIL.
							JSONArray bodyArray = jsonContent.getJSONArray("bodyList");
							// An empty bodyList hides the table so no rows from an earlier search stay visible.
							if (bodyArray != null && bodyArray.length() > 0) {
								types = new ArrayList<Types>();
								for (int i = 0; i < bodyArray.length(); i++) {
									Types type = new Types();
									JSONObject bodyChildJsonObj = bodyArray.getJSONObject(i);
									String typeName = bodyChildJsonObj.optString("typeName");
									JSONArray bodyChildJSONArray = bodyChildJsonObj.getJSONArray("bodyChildList");
									if (bodyChildJSONArray != null && bodyChildJSONArray.length() > 0) {
										for (int j = 0; j < bodyChildJSONArray.length(); j++) {
											JSONObject bodyName = bodyChildJSONArray.getJSONObject(j);
											String bodyNames = bodyName.optString("bodyName");
											// Only entries that contain a comma become rows. A
											// split limit of -1 keeps trailing empty fields, so
											// "a,b," gives three cells and the cells stay in line
											// with headList.
											if (bodyNames.indexOf(",") != -1) {
												String[] bodyNameTemp = bodyNames.split(",", -1);
												JSCLBean bean = new JSCLBean(bodyNameTemp);
												type.list.add(bean);
											}
										}
									}
									type.name = typeName;
									types.add(type);
								}

								tableFixHeaders.setVisibility(View.VISIBLE);
								adapter = new FamilyAdapter(this);
								// Adds one width of 100 dp for each header, including the fixed
								// first column, because getWidth reads widths at column + 1.
								for (int i = 0; i < headList.size(); i++) {
									adapter.widths.add(100);
								}
								tableFixHeaders.setAdapter(adapter);
								// addData sets types to this same list and tells the table to
								// redraw.
								adapter.addData(types);

							} else {
								tableFixHeaders.setVisibility(View.GONE);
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
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			return;
		}
	}

	/**
	 * Holds one data row's cells in column order, with index 0 for the fixed column.
	 */
	private class JSCLBean {
		private String[] str = null;

		private JSCLBean(String[] str) {
			this.str = str;
		}
	}

	/**
	 * Adapter for TableFixHeaders, where row -1 is the header row and column -1 is the fixed
	 * column. Each group takes one title row and then its data rows, so groups of sizes 2 and 3
	 * use rows 0 (title A), 1–2 (A's data), 3 (title B) and 4–6 (B's data).
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		/**
		 * Width in dp for each column, indexed by column + 1; it needs at least headList.size()
		 * entries before the table asks for widths.
		 */
		public ArrayList<Integer> widths = new ArrayList<Integer>();
		private final float density;

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(List<Types> list) {
			types = null;
			types = list;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			int count = 0;
			// Counts one title row per group plus that group's data rows; sizes 2 and 3 give 2 + 5
			// = 7.
			count += types.size();
			for (int i = 0; i < types.size(); i++) {
				count += types.get(i).size();
			}
			return count;
		}

		@Override
		public int getColumnCount() {
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			View view;
			// These codes match getItemViewType: 0 is the corner, 1 a header, 2 a fixed data cell,
			// 3 a data cell and 4 a group title row.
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
			case 4:
				view = getFamilyView(row, column, convertView, parent);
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
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			JSCLBean bean = getCell(row);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.str[0]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row).str[column + 1]);
			return convertView;
		}

		private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
			}
			String item = "";
			// Only the fixed cell of a title row shows the group name; its scrolling cells stay
			// empty.
			if (column == -1) {
				item = getFamily(row);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(item);
			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// Column -1 maps to widths index 0, and the dp value is scaled by screen density.
			return Math.round(widths.get(column + 1) * density);
		}

		@SuppressLint("NewApi")
		@Override
		public int getHeight(int row) {
			// Header rows and group title rows are 35 dp and data rows are 45 dp, before scaling
			// by density.
			int height;
			if (row == -1) {
				height = 35;
			} else if (isType(row)) {
				height = 35;
			} else {
				height = 45;
			}
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			if (row == -1 && column == -1) {
				itemViewType = 0;
			} else if (row == -1) {
				itemViewType = 1;
			} else if (isType(row)) {
				itemViewType = 4;
			} else if (column == -1) {
				itemViewType = 2;
			} else {
				itemViewType = 3;
			}
			return itemViewType;
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}

		/**
		 * Subtracts each group's span (its size + 1) until the remainder is zero or less; it
		 * reaches exactly zero only on a title row. With sizes 2 and 3, row 3 gives 3 − 3 = 0 (a
		 * title) and row 4 gives 4 − 3 − 4 = −3 (data). Row 0 skips the loop and counts as a
		 * title.
		 */
		private boolean isType(int row) {
			int cRow = row;
			int tIdx = 0;
			while (cRow > 0) {
				cRow -= types.get(tIdx).size() + 1;
				tIdx++;
			}
			return cRow == 0;
		}

		/**
		 * Same walk as isType, but it keeps going while the remainder is not negative, so it stops
		 * one group past the row's own and tIdx − 1 is that group. For row 3 the remainder is 0
		 * after A and −4 after B, so B's name is returned.
		 */
		private String getFamily(int row) {
			int cRow = row;
			int tIdx = 0;
			while (cRow >= 0 && tIdx < types.size()) {
				cRow -= types.get(tIdx).list.size() + 1;
				tIdx++;
			}
			return types.get(tIdx - 1).name;
		}

		/**
		 * After the walk, cRow is a negative offset from the end of the row's group, and size +
		 * cRow turns it into a list index. With sizes 2 and 3, row 4 leaves cRow = −3 in group B,
		 * giving index 3 − 3 = 0, B's first data row.
		 */
		private JSCLBean getCell(int row) {
			int cRow = row;
			int tIdx = 0;
			while (cRow >= 0) {
				cRow -= types.get(tIdx).size() + 1;
				tIdx++;
			}
			tIdx--;
			JSCLBean bean = types.get(tIdx).get(types.get(tIdx).size() + cRow);
			return bean;
		}

	}

	/**
	 * One report group: name is shown on its title row, and list holds its data rows in reply
	 * order.
	 */
	private class Types {

		Types() {
		}

		public String name;
		public List<JSCLBean> list = new ArrayList<JSCLBean>();

		public int size() {
			return list.size();
		}

		public JSCLBean get(int i) {
			return list.get(i);
		}

	}
}
