/*
 * Shows a monthly product count table. On start and on each search click it checks the network,
 * shows a progress dialog and, on a background thread, asks IAccountAnalysis.searchProductCount
 * for the month in the start date field. The JSON reply travels through handler to handlerSearch
 * on the UI thread, which parses column titles into headList and rows into list. It then hands
 * them to FamilyAdapter for the TableFixHeaders grid. The adapter reads those activity fields
 * directly, so each successful search replaces what the table shows, while failures hide the table
 * and show a toast.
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
import com.zenronia.byz.util.DateTimePickDialogsUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCountTextActivity extends Activity implements View.OnClickListener {

	//开始时间
	private EditText mEditTextStartTime;
	Button searchButton;

	ProgressDialog progressDialog;
	TableFixHeaders tableFixHeaders;
	/**
	 * Column titles from the server. Entry 0 titles the fixed left column and entries 1..n title
	 * the scrolling columns, so the adapter's column c reads entry c+1.
	 */
	List<String> headList;
	List<String> countList;
	int totalCount;
	FamilyAdapter baseTableAdapter;
	/**
	 * The worker thread only ever sends MSG_SEARCH_SUCCESS, even with a null reply; handlerSearch
	 * turns a null reply into MSG_SEARCH_FAIL.
	 */
	final int MSG_SEARCH_SUCCESS = 1, MSG_SEARCH_FAIL = 2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_count_show);
		initView();


	}


	/**
	 * Created in initView before the first search, because the search worker thread calls it.
	 */
	IAccountAnalysis jscl;

	void initView() {

		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		mEditTextStartTime = (EditText) findViewById(R.id.et_start_date);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Writes the current year and month as year + 年 + month + 月份, the exact shape that
		// getStartTime later rewrites. Both parts come from splitting a yyyy-MM-dd timestamp on
		// '-'.
		mEditTextStartTime.setText(curtime.split("-")[0] + "年" + curtime.split("-")[1] + "月份");
		mEditTextStartTime.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		TextView tv = (TextView) findViewById(R.id.titleTV);
		tv.setText(getResources().getString(R.string.title_product_count));

		jscl = new AccountAnalysis();
		// Runs a first query for the current month as soon as the screen opens.
		search();
	}




	public boolean isOnLine() {
		boolean flag = true;

		// With no connection this returns false and shows a toast, and search then does nothing.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			flag = false;
		}
		return flag;
	}


	//开始查询前验证
	boolean check() {
		return isOnLine();
	}


	void showSearchLoadingDialog() {
		// Kept in a field so hideSearchLoadingDialog can dismiss it later.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}


	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// 获取查询的日期
	String getStartTime() {

		// Turns the shown text back into a query key by replacing 年 and 月份 with '-', so
		// 'YYYY年MM月份' becomes 'YYYY-MM-' with a trailing dash. Text in any other shape passes
		// through unchanged.
		String temp = mEditTextStartTime.getText().toString().trim().replace("年", "-").replace("月份", "-");
		return temp;
	}

	//查询
	public void search() {

		// The request runs off the UI thread. Its reply, null included, is posted to handler,
		// which processes it on the thread that created handler.
		if(check()){
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				public void run() {
					JSONObject js = jscl.searchProductCount(getStartTime(), "");
					Message msg = handler.obtainMessage();
					msg.obj = js;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();

		}

	}


	/**
	 * Built as a field initializer while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views. The dialog is hidden after either message; the
	 * isShowing check tolerates a second hide when handlerSearch posts MSG_SEARCH_FAIL.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_SEARCH_SUCCESS://查询成功
					handlerSearch((JSONObject) msg.obj);
					break;
				case MSG_SEARCH_FAIL://查询结果为空
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);

					}
					ToastUtil.showToast(ProductCountTextActivity.this, "查询失败!");
					break;
				default:
					break;
			}
			hideSearchLoadingDialog();
		}
	};
	/**
	 * Rows of the table, shared with FamilyAdapter, which reads this field for row count and
	 * cells.
	 */
	List<JSCLBean> list = null;

	//处理查询
	void handlerSearch(JSONObject jo) {
		// Expects status "1" and a result string holding a JSON array. Element 0 carries rspCode
		// and rspDesc; element 1 carries headList (a comma-separated string) and bodyList (objects
		// with bodyName). Only rspCode "0000" fills the table; any other code hides the table and
		// toasts rspDesc.
		if (jo != null) {
			String status = jo.optString("status");
			if (status.equals("1")) {
				JSONArray rspArray;
				try {
					rspArray = new JSONArray(jo.optString("result"));
					if (rspArray != null) {
						// getJSONObject throws JSONException when the array is empty or element 0
						// is not an object, and the catch then hides the table without a toast.
						JSONObject firstJsonObj = rspArray.getJSONObject(0);
						String code = firstJsonObj.optString("rspCode");
						String rspDesc = firstJsonObj.optString("rspDesc");
						if (code.equals("0000")) {
							JSONObject hearAndBodyObj = rspArray.getJSONObject(1);
							String heads = hearAndBodyObj.optString("headList");
							// Headers are replaced only when the string contains a comma;
							// otherwise the previous headList stays, or one is built when there
							// is none yet.
							if (heads != null && (heads.indexOf(",") != -1 || headList == null)) {
								headList = new ArrayList<String>();
								String[] headsTemp = heads.split(",");
								for (int i = 0; i < headsTemp.length; i++) {
									headList.add(headsTemp[i]);
								}
								System.out.print(headList.size());
							}
							JSONArray bodyArray = hearAndBodyObj.getJSONArray("bodyList");
							// With an empty bodyList the table keeps its previous adapter and
							// visibility, but rspDesc is still toasted.
							if (bodyArray != null && bodyArray.length() > 0) {
								list = new ArrayList<>();
								for (int i = 0; i < bodyArray.length(); i++) {
									JSONObject bodyJsonObj = bodyArray.getJSONObject(i);
									String bodyNames = bodyJsonObj.optString("bodyName");


									// Rows without a comma are dropped. A split with limit -1
									// keeps trailing empty strings, so 'a,,b,' gives the four
									// cells 'a', '', 'b', '' and blank cells keep their column
									// positions.
									if (bodyNames.indexOf(",") != -1) {
										String[] bodyNameTemp = bodyNames.split(",", -1);
										JSCLBean bean = new JSCLBean(bodyNameTemp);
										list.add(bean);
									}
								}
								tableFixHeaders.setVisibility(View.VISIBLE);
								// Each search builds a fresh adapter; addData then reassigns list
								// and notifies the table.
								baseTableAdapter = new FamilyAdapter(this);
								tableFixHeaders.setAdapter(baseTableAdapter);
								baseTableAdapter.addData(list);
							}
							ToastUtil.showToast(this, rspDesc, Toast.LENGTH_LONG);
						} else {//信息返回，暂无数据
							if (tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);

							}
							ToastUtil.showToast(this, rspDesc);
						}

					} else {//查询失败
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}

				} catch (JSONException e) {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);

					}
					e.printStackTrace();
				}

			} else {//查询失败
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);

				}
				// For any status other than "1", result holds the error text to show.
				String errorDesc = jo.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {//查询失败
			// A null reply means the request returned nothing, and it is reported through the fail
			// message.
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}


	/**
	 * Maps TableFixHeaders positions onto headList and the cells of each JSCLBean. Row -1 is the
	 * header row and column -1 the fixed first column. Every index is shifted one to the right, so
	 * column -1 uses entry 0.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		/**
		 * Widths in dp, indexed by column+1. Entry 0 is the fixed column.
		 */
		private final int[] widths = {100, 80, 80, 100, 100};
		private final float density;

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(List<JSCLBean> typeList) {
			// Writes the activity's list field, which getRowCount and getCell read.
			list = null;
			list = typeList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			int temp = 0;
			if (list != null) {
				temp = list.size();
			}
			return temp;
		}

		/**
		 * Entry 0 of headList titles the fixed column, so 5 titles give 4 scrolling columns,
		 * numbered 0 to 3.
		 */
		@Override
		public int getColumnCount() {
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			// The type codes come from getItemViewType: 0 corner, 1 header, 2 fixed column, 3
			// body.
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
			final TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
			// The corner cell always shows the first title.
			tv.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			final TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
			// Scrolling column c is titled by headList entry c+1, e.g. column 0 by entry 1.
			String st1 = headList.get(column + 1);
			tv.setText(st1);
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}

			// Even rows use color1 and odd rows use color2, giving striped rows.
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Column is -1 here, so this shows data[0], the row's label cell.
			textView.setText(getCell(row).data[column + 1]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}

			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Column c shows data[c+1], e.g. column 0 shows the row's second cell.
			textView.setText(getCell(row).data[column + 1]);
			return convertView;
		}

		/**
		 * Converts dp to pixels. Column -1 gets widths[0] = 100dp and column 0 gets 80dp, so at
		 * density 2.0 the fixed column is 200px wide.
		 */
		@Override
		public int getWidth(int column) {
			return Math.round(widths[column + 1] * density);
		}

		/**
		 * The header row (-1) is 35dp and body rows are 45dp; at density 1.5 a body row is
		 * round(67.5) = 68px.
		 */
		@Override
		public int getHeight(int row) {
			int tempHeight = 45;
			tempHeight = (row == -1) ? 35 : 45;
			return Math.round(tempHeight * density);
		}

		/**
		 * These four types match the switch in getView and the count of 4 in getViewTypeCount, so
		 * the table recycles each kind of cell separately.
		 */
		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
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

		private JSCLBean getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}

	}


	private class JSCLBean {
		/**
		 * Cells of one row; data[0] fills the fixed column.
		 */
		private final String[] data;

		private JSCLBean(String[] data) {
			this.data = data;
		}
	}

	/**
	 * Closes the screen; it takes a View so it can serve as a click handler.
	 */
	public void back(View v) {
		finish();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 开始时间
			case R.id.et_start_date:
				// Opens a picker seeded with today's date that writes into the start date field;
				// the next search reads whatever text it leaves there.
				DateTimePickDialogsUtil startDateTimePicKDialog = new
						DateTimePickDialogsUtil(this, DateFormat.getTimeStamp("yyyy-MM-dd"));
				startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
				break;
			//查询
			case R.id.btn_search:

				// Re-runs the query for the month currently shown in the field.
				search();
				break;

			default:
				break;
		}
	}

}
