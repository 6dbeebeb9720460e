/*
 * Shows a drill-down report for one report column (colNo) over a date range as a table with a
 * fixed header row and a fixed date column. initView reads the intent extras and calls search,
 * which posts a JSON array [request header, report body] and shows a progress dialog until
 * searchRspListener or errorListener answers. On a "0000" response code, handlerSearch builds
 * headList (column titles) and types (one string array per row) according to colNo, then hands
 * them to FamilyAdapter. The adapter reads these two shared fields each time it renders a cell.
 * For colNo "40", body cells are red, underlined and open EasyProduceReportItem2Activity with that
 * row's date.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class EasyProduceReportItemActivity extends FragmentActivity implements View.OnClickListener {
	TextView searchButton;
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	/**
	 * Column titles; entry 0 is always the date column, so the table has headList.size() - 1
	 * scrollable data columns.
	 */
	List<String> headList;
	List<String> countList;
	int totalCount;
	/**
	 * Request body, created once in initView and refilled by makeSearchRequestBody on every
	 * search.
	 */
	EasyReportBean bean;
	private String startTime;
	private String endTime;
	private String colNo; // 科目编号
	private String colName; // 科目名称

	/**
	 * Replaced by each showProgress call, so only the latest dialog is cancelled by stopProgress.
	 */
	ProgressDialog progressDialog;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	IAccountAnalysis jscl; // 接口

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_produce_reportitem);
		UtilsStyle.setTranslateStatusBar(EasyProduceReportItemActivity.this);
		initView();
	}

	/**
	 * The extras must be read before search runs, because makeSearchRequestBody and handlerSearch
	 * both call equals on colNo.
	 */
	void initView() {
		bean = new EasyReportBean();
		startTime = getIntent().getStringExtra("startDate");
		endTime = getIntent().getStringExtra("endDate");
		colNo = getIntent().getStringExtra("colNo");
		colName = getIntent().getStringExtra("colName");
		TextView title = (TextView) this.findViewById(R.id.tv_title);
		title.setText(colName);
		ImageButton back = (ImageButton) this.findViewById(R.id.ib_back);
		ImageButton home = (ImageButton) this.findViewById(R.id.ib_home);
		// The home button is hidden, but its listener is still set, so the ib_home branch of
		// onClick stays wired.
		home.setVisibility(View.GONE);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		// The report loads as soon as the screen is created; there is no separate trigger.
		search();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * Shows a toast and returns false when NetworkUtil reports no connection.
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * When offline it returns before showProgress, so no dialog is left open.
	 */
	void search() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//easySystem/selectSubReportList", makeSearchRequestData(), searchRspListener,
				errorListener, EasyProduceReportItemActivity.this);
	}

	/**
	 * 查询
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				JSONArray result = null;
				JSONObject jsonObj = null;
				System.out.println("String str=" + response.toString());
				try {
					result = new JSONArray(response.toString());
					jsonObj = result.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader responseHeader = new Gson().fromJson(jsonObj.toString(), ResponceHeader.class);
				// Only code "0000" counts as success; any other code shows the server's rspDesc as
				// a toast.
				if (responseHeader.getRspCode().equals("0000")) {
					handlerSearch(result.optJSONObject(1));
				} else {
					ToastUtil.showToast(EasyProduceReportItemActivity.this, responseHeader.getRspDesc());
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// The dialog is dismissed before the error is handed to HandleResponse, so it closes
			// on every failure path.
			stopProgress();
			HandleResponse.handleErroResponse(error, EasyProduceReportItemActivity.this);
		}
	};

	/**
	 * Closes the activity, the same effect as the ib_back branch of onClick.
	 */
	public void back(View v) {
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
		case R.id.ib_home:
			// Opens the main screen and finishes this one, so back does not return here.
			Intent intent = new Intent(EasyProduceReportItemActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 组织请求参数
	 * 
	 * @return
	 */
	String makeSearchRequestData() {
		// Gson serializes the list as a two-element JSON array, header first and body second,
		// matching the order of the reply.
		Collection<Object> list = new ArrayList<Object>();
		list.add(makeRequestHead());
		list.add(makeSearchRequestBody());
		Gson gson = new Gson();
		return gson.toJson(list);
	}

	/**
	 * 组织请求头
	 * 
	 * @return
	 */
	RequestHeader makeRequestHead() {
		// Only imei is filled; the other header fields are sent as empty strings.
		RequestHeader reqHead = new RequestHeader();
		reqHead.imei = ((MyApplication) getApplicationContext()).getImei();
		reqHead.reqCode = "";
		reqHead.reqTime = "";
		reqHead.tokenId = "";
		reqHead.transactionId = "";
		return reqHead;
	}

	/**
	 * 组织报表的 请求参数
	 * 
	 * @return
	 */
	EasyReportBean makeSearchRequestBody() {
		// The farm comes from the application object, not from the intent.
		bean.farm = ((MyApplication) getApplication()).getPk_pigfarm();
		bean.startDate = startTime;
		bean.endDate = endTime;
		bean.colNo = colNo;
		// subFlg is set only for colNo "40"; because bean is reused, it stays set on later
		// searches.
		if (colNo.equals("40")) {
			bean.subFlg = "1";
		}
		return bean;
	}

	/**
	 * The "data" field holds a JSON array as a string, parsed again here. Each row becomes a
	 * JSCLBean whose array starts with BILLDATE, followed by the counts in the same order as
	 * headList. For example, with colNo "30" headList is [日期, 返情, 空怀, 流产], each row is [BILLDATE,
	 * FCNT, KCNT, LCNT], and getColumnCount returns 3.
	 */
	void handlerSearch(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				JSONArray dataArray = new JSONArray(jsonObject.optString("data"));
				// types is replaced before parsing, so rows from an earlier search are never mixed
				// in.
				types = new ArrayList<JSCLBean>();
				if (dataArray != null) {
					if (dataArray.length() > 0) {
						@SuppressWarnings("unused")
						Types userObject = new Types();
						JSCLBean bean = null;
						headList = new ArrayList<String>();
						if (headList.size() > 0) {
							headList.clear();
						}
						headList.add("日期");
						if (colNo.equals("20")) { // 20配种
							headList.add("后备配");
							headList.add("经产配");
							for (int j = 0; j < dataArray.length(); j++) {
								JSONObject bean_json = dataArray.getJSONObject(j);
								String BILLDATE = bean_json.optString("BILLDATE");
								String HBPCNT = bean_json.optString("HBPCNT");
								String JCPCNT = bean_json.optString("JCPCNT");
								String COLNO = bean_json.optString("COLNO");
								bean = new JSCLBean(new String[] { BILLDATE, HBPCNT, JCPCNT });
								types.add(bean);
							}
						} else if (colNo.equals("30")) { // 返情/空怀/流产
							headList.add("返情");
							headList.add("空怀");
							headList.add("流产");
							for (int j = 0; j < dataArray.length(); j++) {
								JSONObject bean_json = dataArray.getJSONObject(j);
								String BILLDATE = bean_json.optString("BILLDATE");
								String FCNT = bean_json.optString("FCNT");
								String KCNT = bean_json.optString("KCNT");
								String LCNT = bean_json.optString("LCNT");
								String COLNO = bean_json.optString("COLNO");
								bean = new JSCLBean(new String[] { BILLDATE, FCNT, KCNT, LCNT });
								types.add(bean);
							}
						} else if (colNo.equals("40")) { // 窝数
							headList.add("窝数");
							for (int j = 0; j < dataArray.length(); j++) {
								JSONObject bean_json = dataArray.getJSONObject(j);
								String BILLDATE = bean_json.optString("BILLDATE");
								String FARROWCNT = bean_json.optString("FARROWCNT");
								String COLNO = bean_json.optString("COLNO");
								bean = new JSCLBean(new String[] { BILLDATE, FARROWCNT });
								types.add(bean);
							}
						} else if (colNo.equals("80")) { // 后备/生产 公母猪
							headList.add("后备母猪");
							headList.add("后备公猪");
							headList.add("生产母猪");
							headList.add("生产公猪");
							for (int j = 0; j < dataArray.length(); j++) {
								JSONObject bean_json = dataArray.getJSONObject(j);
								String BILLDATE = bean_json.optString("BILLDATE");
								String HBFALCNT = bean_json.optString("HBFALCNT");
								String HBMALCNT = bean_json.optString("HBMALCNT");
								String SCFALCNT = bean_json.optString("SCFALCNT");
								String SCMALCNT = bean_json.optString("SCMALCNT");
								String COLNO = bean_json.optString("COLNO");
								bean = new JSCLBean(new String[] { BILLDATE, HBFALCNT, HBMALCNT, SCFALCNT, SCMALCNT });
								types.add(bean);
							}
						} else {
							headList.add(colName);
							for (int j = 0; j < dataArray.length(); j++) {
								JSONObject bean_json = dataArray.getJSONObject(j);
								String BILLDATE = bean_json.optString("BILLDATE");
								String IDXVALUE = bean_json.optString("IDXVALUE");
								String COLNO = bean_json.optString("COLNO");
								bean = new JSCLBean(new String[] { BILLDATE, IDXVALUE });
								types.add(bean);
							}
						}

						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(this);
						// Adds one 100 dp width per headList entry, including the date column;
						// getWidth reads index column + 1, so the fixed column -1 uses index 0.
						for (int i = 0; i < headList.size(); i++) {
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						// addData runs after setAdapter and calls notifyDataSetChanged, so the
						// table redraws with the new rows.
						baseTableAdapter.addData(types);

					} else {
						if (tableFixHeaders != null) {
							tableFixHeaders.setVisibility(View.GONE);
						}
						String errorInfo = jsonObject.optString("result");
					}
				} else {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorInfo = jsonObject.optString("result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(this, "查询失败");
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}

		} else {
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			String errorInfo = "暂无数据";
			ToastUtil.showToast(this, errorInfo);
		}
	}

	private class Types {
		/**
		 * 数据集
		 */
		public JSCLBean list;
	}

	/**
	 * Holds one row's cell texts; index 0 is the date, and the following indexes are the data
	 * columns.
	 */
	private class JSCLBean {
		private String[] str = null;

		private JSCLBean(String[] str) {
			this.str = str;
		}
	}

	/**
	 * Row data shared by handlerSearch, FamilyAdapter and setclick.
	 */
	public List<JSCLBean> types = null;
	
	/**
	 * Only the row matters: the click passes that row's date (str[0]) with colNo and colName to
	 * the next screen; column is not used.
	 */
	public void setclick(View convertView, final int row, int column) {
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EasyProduceReportItemActivity.this, EasyProduceReportItem2Activity.class);
				intent.putExtra("colNo", colNo);
				intent.putExtra("colName", colName);
				intent.putExtra("Date", types.get(row).str[0]);
				startActivity(intent);
			}
		});
	}

	/**
	 * Feeds TableFixHeaders, where row -1 is the fixed header row and column -1 is the fixed date
	 * column.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		/**
		 * Used to turn dp sizes into pixels in getWidth and getHeight.
		 */
		private final float density;
		public ArrayList<Integer> widths = new ArrayList<Integer>();

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		/**
		 * Points the activity's types field at the given list and asks the table to redraw.
		 */
		public void addData(List<JSCLBean> typeList) {
			types = null;
			types = typeList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			// Reports no rows until data has been loaded.
			return types == null ? 0 : types.size();
		}

		@Override
		public int getColumnCount() {
			// The date column is excluded here because it is drawn as the fixed column -1.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			final View view;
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

		/**
		 * The top-left corner cell shows headList[0], the date title.
		 */
		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
			return convertView;
		}

		/**
		 * Header column 0 shows headList[1], because index 0 belongs to the corner cell.
		 */
		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
			return convertView;
		}

		/**
		 * The fixed column shows each row's date from str[0].
		 */
		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row).str[0]);
			return convertView;
		}

		@SuppressWarnings("deprecation")
		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			// For colNo "40" the text is drawn in opaque red with an underline and the cell gets a
			// click listener; otherwise the underline flag is cleared.
			if (colNo.equals("40")) { // 窝数，可点击
				((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setARGB(255, 255, 0, 0); // 设置字体颜色
				((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				setclick(convertView, row, column);
			} else {
				((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row).str[column + 1]);

			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// For example, a width of 100 at density 2.0 gives 200 px.
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			// The header row is 35 dp and body rows are 45 dp; at density 1.5 these round to 53
			// and 68 px.
			return Math.round((row == -1 ? 35 : 45) * density);
		}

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
			return types.get(row);
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}
	}
}
