/*
 * Loads and shows a farm indicator report for a date range. initView fills the range from the
 * first of the current month to today and runs search at once. search checks the range and the
 * network, shows a progress dialog and posts a two-element JSON array (header, body) through
 * Volley. searchRspListener checks the response header and passes the payload to handlerSearch.
 * handlerSearch copies up to two data rows of fifteen values into three named groups and hands
 * them to FamilyAdapter, which flattens them into a fixed-header table. Both share the types and
 * headList fields.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateSub;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简易版-指标报表
 */
@SuppressLint("NewApi")
public class EasyIndexReportActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Clickable rows that open the calendar; the text views below hold the yyyy-MM-dd strings that
	 * getStartTime and getEndTime read back.
	 */
	private RelativeLayout startTime;
	private RelativeLayout endTime;
	private TextView startTimeTextView;
	private TextView endTimeteTextView;
	TextView searchButton;
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	/**
	 * Three column labels: index 0 is drawn in the top-left corner and the rest above the body
	 * columns, so its size minus one is the body column count.
	 */
	List<String> headList;
	/**
	 * Created once in initView; each makeSearchRequestBody call overwrites its fields, so every
	 * request sends this same object with fresh dates.
	 */
	EasyReportBean bean ;
	List<String> countList ;
	//总条数
	int totalCount;
	final int MSG_SEARCH_SUCCESS =1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Holds only the most recently shown dialog, which is the one stopProgress cancels.
	 */
	ProgressDialog progressDialog;

	IAccountAnalysis jscl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_index_report);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	/**
	 * Page timing ends here and starts again in onResume, so each visible period is reported as
	 * one page view.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// 百度统计
		StatService.onPageEnd(this, "简易版-指标报表");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 百度统计
		StatService.onPageStart(this, "简易版-指标报表");
	}
	/**
	 * Wires the views, sets the default range, then searches at once so the report appears without
	 * a tap.
	 */
	void initView() {
		bean = new EasyReportBean();
		((TextView) findViewById(R.id.tv_title)).setText("指标报表");
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime = (RelativeLayout) findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Keeps the year and month of today's date and sets the day to 01, so the default range
		// starts on the first day of the current month.
		startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-"+"01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		search();
	}
	private void showProgress() {
		// Each call opens a new dialog and replaces the stored reference.
		progressDialog = ProgressDialog.show(this, "", getResources()
				.getString(R.string.loading));

	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
	/**
	 * 判断日期大小
	 * @return 开始时间不大于结束时间返回true,否则返回false
	 */
	boolean checkDate(){
		boolean flag = true;
		// Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd integer whose numeric
		// order matches calendar order, so equal dates pass. Text other than digits and dashes
		// makes parseInt throw NumberFormatException.
		int startHour = Integer.parseInt(getStartTime().replace("-", ""));
		int endHour = Integer.parseInt(getEndTime().replace("-", ""));
		if (startHour > endHour) {
			flag = false;
		}
		return flag;
		
	}

	/**
	 * 校验日期范围并判断网络是否连接
	 */
	public boolean isOnLine() {
		boolean flag = true;
		// The date order is checked before the network, so a bad range gets its own message even
		// when offline.
		if (!checkDate()) {
			ToastUtil.showToast(this, "开始时间不能大于结束时间!");
			flag = false;
			return flag;
		} else if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			flag = false;
			return flag;
		}
		return flag;
	}

	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}
	void search() {
		// Returns without a dialog or a request when validation fails, and the table keeps its
		// last content.
		if (!isOnLine()) {
			return;
		}
		showProgress();
		// Posts the JSON text from makeSearchRequestData. Success goes to searchRspListener and
		// failure to errorListener, and both dismiss the dialog. The Activity is used as the
		// request tag.
		NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//easySystem/selectIndiReportList", makeSearchRequestData(), searchRspListener, errorListener, this/*Tag为Activity引用*/);
		
	}
	public void back(View view) {
		finish();
	}
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			this.finish();
			break;
		case R.id.et_start_date:
			// The calendar dialog writes the chosen date into the text view; the table only
			// refreshes when tv_search is tapped.
			CalendarDialog.openTimeDialog(startTimeTextView,this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView,this);
			break;
		case R.id.ib_home:
			// Opens MainActivity and closes this screen so it does not stay under the home screen.
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			finish();
			break;
		}

	}

	String makeSearchRequestData() {
		// 要发送的Request
		Collection mSendCollection = new ArrayList<>();
		// 更新请求头/请求体
		mSendCollection.add(makeRequestHead());
		// The order matters: Gson writes the list as a JSON array with the header at index 0 and
		// the body at index 1.
		mSendCollection.add(makeSearchRequestBody());
		// 将数据转换为Json字符串

		return new Gson().toJson(mSendCollection);
	}

	/**
	 * 生成请求头
	 */
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		// Only the IMEI comes from the application object; the other header fields are sent as
		// empty strings.
		requestHeader.imei = ((MyApplication) getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		
		return requestHeader;
	}
	/**
	 * 生成请求体
	 */
	EasyReportBean makeSearchRequestBody() {

		bean.farm = ((MyApplication) getApplication()).getPk_pigfarm();
		bean.startDate = getStartTime();
		bean.endDate = getEndTime();
		// The Pre dates apply DateSub.getMonthAgo to the chosen dates, and the Sec dates apply it
		// again to the Pre dates, so they must be set after them.
		bean.startDatePre = DateSub.getMonthAgo(getStartTime());
		bean.endDatePre = DateSub.getMonthAgo(getEndTime());
		bean.startDateSec = DateSub.getMonthAgo(bean.startDatePre);
		bean.endDateSec = DateSub.getMonthAgo(bean.endDatePre);
		// Each day count is the DateSub.getDaySub result parsed as a long plus one. A result that
		// is not numeric throws NumberFormatException.
		bean.curDays = String.valueOf(Long.parseLong(DateSub.getDaySub(getStartTime(), getEndTime())) + 1); 
		bean.preDays = String.valueOf(Long.parseLong(DateSub.getDaySub(bean.startDatePre, bean.endDatePre)) + 1);
		return bean;
	}
	/**
	 * 请求数据的监听
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// Dismissed before any parsing so the dialog closes whatever arrives; a null response
			// then leads to nothing else.
			stopProgress();
			if (response != null) {
				String str = response.toString();
				System.out.println("String str="+str);
				JSONArray ja = null;
				JSONObject jsonObject = null;
				try {
					ja = new JSONArray(response.toString());
					// Element 0 of the response array is the header that Gson maps to
					// ResponceHeader, and element 1 is the report payload.
					jsonObject =ja.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader headResponse = new Gson().fromJson(jsonObject.toString(),(ResponceHeader.class));
	            // 如果返回码是0000，说明是正确返回

				if (headResponse.getRspCode().equals("0000")) {
					handlerSearch(ja.optJSONObject(1));
				} else {
					ToastUtil.showToast(EasyIndexReportActivity.this, headResponse.getRspDesc());
				}

			}
		}
	};

	void handlerSearch(JSONObject result) {
		if (result != null) {
			try {
				// The payload's "data" field is a string holding a JSON array whose elements carry
				// keys indi1 through indi15.
				JSONArray ja = new JSONArray(result.optString("data"));
				types = new ArrayList<Types>();

					String indi1;
					String indi2;
					String indi3;
					String indi4;
					String indi5;
					String indi6;
					String indi7;
					String indi8;
					String indi9;
					String indi10;
					String indi11;
					String indi12;
					String indi13;
					String indi14;
					String indi15;
					String[] stringName = {
							"胎产合格仔", 
							"胎产总仔",
							"总产仔数",
							"配种分娩率(%)",
							"PSY",
							"健仔率",
							"弱仔率",
							"死胎率",
							"木乃率",
							"畸形率",
							"哺乳仔猪存活率(%)",
							"保育猪存活率(%)",
							"生长育肥猪存活率(%)",
							"生产母猪死亡率(%)",
							"商品猪净增产量"
							};
					
					JSONObject data = null;
					// One slot per stringName label: slot k takes the value of key "indi" followed
					// by k + 1.
					String[] indiValueList1 = new String[15];
					String[] indiValueList2 = new String[15];
					// Only elements 0 and 1 are copied, and later elements are ignored. With fewer
					// than two elements, the slots of the missing list stay null.
					for (int j = 0; j < ja.length(); j++) {
						data = ja.optJSONObject(j);
						indi1 = data.optString("indi1");
						indi2 = data.optString("indi2");
						indi3 = data.optString("indi3");
						indi4 = data.optString("indi4");
						indi5 = data.optString("indi5");
						indi6 = data.optString("indi6");
						indi7 = data.optString("indi7");
						indi8 = data.optString("indi8");
						indi9 = data.optString("indi9");
						indi10 = data.optString("indi10");
						indi11 = data.optString("indi11");
						indi12 = data.optString("indi12");
						indi13 = data.optString("indi13");
						indi14 = data.optString("indi14");
						indi15 = data.optString("indi15");
						switch (j) {
						case 0:
							indiValueList1[0] = indi1;
							indiValueList1[1] = indi2;
							indiValueList1[2] = indi3;
							indiValueList1[3] = indi4;
							indiValueList1[4] = indi5;
							indiValueList1[5] = indi6;
							indiValueList1[6] = indi7;
							indiValueList1[7] = indi8;
							indiValueList1[8] = indi9;
							indiValueList1[9] = indi10;
							indiValueList1[10] = indi11;
							indiValueList1[11] = indi12;
							indiValueList1[12] = indi13;
							indiValueList1[13] = indi14;
							indiValueList1[14] = indi15;
							break;
						case 1:
							indiValueList2[0] = indi1;
							indiValueList2[1] = indi2;
							indiValueList2[2] = indi3;
							indiValueList2[3] = indi4;
							indiValueList2[4] = indi5;
							indiValueList2[5] = indi6;
							indiValueList2[6] = indi7;
							indiValueList2[7] = indi8;
							indiValueList2[8] = indi9;
							indiValueList2[9] = indi10;
							indiValueList2[10] = indi11;
							indiValueList2[11] = indi12;
							indiValueList2[12] = indi13;
							indiValueList2[13] = indi14;
							indiValueList2[14] = indi15;
							break;
						default:
							break;
						}

					}
					// Rows are grouped by label index: 0–9 into the first group, 10–13 into the
					// second and 14 into the third, giving 10, 4 and 1 rows. Each row is {label,
					// value from element 0, value from element 1}.
					if(ja!=null){
						Types type1 = new Types();
						Types type2 = new Types();
						Types type3 = new Types();
						for (int j = 0; j < 10; j++) {// 在此处循环添加
							String ss = stringName[j];
							String d1 = indiValueList1[j];
							String d2 = indiValueList2[j];
							String[] qs = {
									ss, 
									d1,
									d2};
							JSCLBean bean = new JSCLBean(qs);
							type1.list.add(bean);

						}
						type1.name = "繁殖指标";
						for (int j = 10; j < 14; j++) {// 在此处循环添加
							String ss = stringName[j];
							String d1 = indiValueList1[j];
							String d2 = indiValueList2[j];
							String[] qs = {
									ss, 
									d1,
									d2};
							JSCLBean bean = new JSCLBean(qs);
							type2.list.add(bean);
						}
						type2.name = "存活率";

						for (int j =14; j < indiValueList1.length; j++) {//在此处循环添加
							String ss = stringName[j];
							String d1 = indiValueList1[j];
							String d2 = indiValueList2[j];
							String[] qs = {
									ss, 
									d1,
									d2};
							JSCLBean bean = new JSCLBean(qs);
							type3.list.add(bean);
						}
						type3.name = "产量指标";
						types.add(type1);
						types.add(type2);
						types.add(type3);
						// The first label sits in the corner; str[1] appears under the second
						// label and str[2] under the third.
						headList = new ArrayList<String>();
						headList.add("名称");
						headList.add("上月同期");
						headList.add("期间累计");
						tableFixHeaders.setVisibility(View.VISIBLE);
						// A new adapter is built on every successful search and attached before
						// addData points the shared types field at the new list and redraws.
						baseTableAdapter = new FamilyAdapter(EasyIndexReportActivity.this);
						//设置头部每列的长度
						for (int m = 0; m < headList.size(); m++) {
							// One width of 100 dp per label. getWidth reads index column + 1, so
							// the fixed column (-1) uses entry 0.
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						baseTableAdapter.addData(types);
					}

			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(EasyIndexReportActivity.this, "查询失败");
				// On a parse error the table is hidden, so no stale or partial report stays on
				// screen.
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}

		} else {
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
		}
		
		
	}


	/**
	 * One named group: in the table it takes a title row followed by one row per entry.
	 */
	private class Types {
		public String name;
		public List<JSCLBean> list = new ArrayList<JSCLBean>();

		public int size() {
			return list.size();
		}

		public JSCLBean get(int i) {
			return list.get(i);
		}
	}

	/**
	 * Shared by handlerSearch and FamilyAdapter; it is null until the first successful response,
	 * and the adapter is attached only after it has been filled.
	 */
	public List<Types> types = null;

	/**
	 * Three strings per table row: the label at 0 and the two data values at 1 and 2.
	 */
	private class JSCLBean {
		private String[] str = null;

		private JSCLBean(String[] str) {
			this.str = str;
		}
	}
	/**
	 * Maps flat table rows onto the groups in types: each group takes a title row followed by its
	 * entries. Row -1 is the header and column -1 the fixed label column.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		public ArrayList<Integer> widths = new ArrayList<Integer>();
		private final float density;

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}
		public void addData(List<Types> typeList) {
			types = null;
			types = typeList;
			notifyDataSetChanged();
		}
		@Override
		public int getRowCount() {
			// Each group adds a title row plus its entries, so groups of 10, 4 and 1 give 3 + 15 =
			// 18 rows.
			int amount = 0;

			amount += types.size();

			for (int i = 0; i < types.size(); i++) {
				amount += types.get(i).size();
			}

			return amount;
		}

		@Override
		public int getColumnCount() {
			// The first label belongs to the fixed column -1, so three labels give two body
			// columns.
			return headList.size()-1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// The type from getItemViewType picks both the layout and the text source for the
			// cell.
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
				// Reached only if getItemViewType returns a value outside 0–4.
				throw new RuntimeException("wtf?");
			}

			return view;
		}

		private View getFirstHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}

			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));

			return convertView;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}
			final TextView textView0 = (TextView) convertView
					.findViewById(android.R.id.text1);
			// Body column 0 takes label 1 because label 0 sits in the corner.
			textView0.setText(headList.get(column + 1));

			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}

			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			// The fixed column shows str[0], the label; getBody shows str[column + 1] for the two
			// value columns.
			textView.setText(getCell(row).str[0]);

			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table,
						parent, false);
			}

			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			textView.setText(getCell(row).str[column + 1]);

			return convertView;
		}

		private View getFamilyView(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_family, parent, false);
			}

			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			// The group name is drawn only in the fixed column; the body cells of a title row show
			// an empty string.
			textView.setText(column == -1 ? getFamily(row)
					: "");

			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// Widths are kept in dp and scaled by the screen density to pixels.
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			int height = 45;

			// The header row and group title rows are 35 dp and item rows 45 dp, each converted to
			// pixels.
			if (row == -1) {
				height = 35;
			} else if (isType(row)) {
				height = 35;
			}

			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			// Title rows are tested before column -1, so a title row's fixed cell becomes a family
			// view and not a first-body cell.
			if (row == -1 && column == -1) {
				return 0;
			} else if (row == -1) {
				return 1;
			} else if (isType(row)) {
				return 4;
			} else if (column == -1) {
				return 2;
			}

			return 3;
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}

		// 每个分组占一行标题行加其子项行，判断该行是否为分组标题行
		private boolean isType(int row) {
			// Subtracts each group's span (entries + 1) until row is 0 or negative; ending exactly
			// on 0 marks a title row. Row 11: 11 - 11 = 0, so it is the second group's title. Row
			// 5: 5 - 11 = -6, so it is an item.
			for (int i = 0; row > 0; i++) {
				row -= (types.get(i).size() + 1);
			}

			return row == 0;
		}

		private String getFamily(int row) {
			int currentRow = 0;

			// Walks past whole groups until row goes negative, and the last group passed owns it.
			// Row 11: 11 - 11 = 0 is still ≥ 0, then 0 - 5 = -5, so it returns the second group's
			// name.
			while (row >= 0 && currentRow < types.size()) {
				row -= (types.get(currentRow).list.size() + 1);
				currentRow++;
			}

			return types.get(currentRow - 1).name;
		}

		private JSCLBean getCell(int row) {
			int currentRow = 0;

			// After the loop, row is a negative offset from the end of the owning group, and
			// adding that group's size gives the entry index. Row 12: 12 - 11 = 1, 1 - 5 = -4, so
			// the group is 1 and the index is 4 - 4 = 0, its first entry.
			while (row >= 0) {
				row -= (types.get(currentRow).size() + 1);
				currentRow++;
			}

			currentRow--;

			return types.get(currentRow).get(types.get(currentRow).size()
					+ row);
		}
	}
	
	/**
	 * 请求出错时的监听
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Dismisses the dialog, then leaves the error message to HandleResponse.
			stopProgress();
			HandleResponse.handleErroResponse(error,
					EasyIndexReportActivity.this);
		}
	};

}
