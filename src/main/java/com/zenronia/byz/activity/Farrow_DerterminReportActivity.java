/*
 * Shows a report table of sow records for one pen and date range, with two summary totals above
 * it. The date range, pen key and pen name come from the launching Intent and are stored in a
 * request bean. Once the views are bound, search() posts a two-part JSON array (header, body)
 * through Volley. The response listener checks the reply's header, and handlerSearch turns the
 * payload into row arrays. FamilyAdapter then draws those rows in a TableFixHeaders grid, with a
 * frozen header row and a frozen first column.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.FarrowAnaBean;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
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
 * 分娩背膘报表
 */
@SuppressLint("NewApi") public class Farrow_DerterminReportActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Built again on every search that returns rows, so a new search never adds rows to the old
	 * adapter's data.
	 */
	FamilyAdapter baseTableAdapter;
	ProgressDialog progressDialog;

	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Request body: initView sets the date range and pen key, and makeSearchRequestBody adds the
	 * farm key just before each request is sent.
	 */
	FarrowAnaBean bean;
	List<String> headList;
	List<String> countList;
	TableFixHeaders tableFixHeaders;
	LinearLayout linear_total;
	
	/**
	 * Column widths in dp. Index 0 is the frozen first column, and data column n uses index n+1.
	 * With four headers, only the first four entries are read.
	 */
	int[] tableItemWidth = new int[]{90,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60,60};
	DateDialog datedialog = new DateDialog();
	TextView tv_total1;
	TextView tv_total2;
	TextView et_mark;
	Integer weeknum;
	int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.farrow_dertermin_report);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	/**
	 * Must run before search(), because search() and its listeners use bean, tableFixHeaders and
	 * the total labels bound here.
	 */
	void initView() {
		bean = new FarrowAnaBean();
		linear_total = (LinearLayout) findViewById(R.id.linear_total);
		tv_total1 = (TextView) findViewById(R.id.tv_total1);
		tv_total2 = (TextView) findViewById(R.id.tv_total2);
		TextView title = (TextView) findViewById(R.id.tv_title);
		getIntent().getStringExtra("titlename");
		String START_DATE =  getIntent().getStringExtra("START_DATE");
		String END_DATE =  getIntent().getStringExtra("END_DATE");
		String PK_PIGPEN =  getIntent().getStringExtra("PK_PIGPEN");
		String PIGPENNAME =  getIntent().getStringExtra("PIGPENNAME");
		
		bean.START_DATE = START_DATE;
		bean.END_DATE = END_DATE;
		bean.PK_PIGPEN = PK_PIGPEN;

		title.setText(PIGPENNAME);
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		ib_back.setOnClickListener(this);
		ib_home.setOnClickListener(this);
		ib_home.setVisibility(View.GONE);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		search();
	}
	
	

	private void showProgress() {
		// Keeps only the newest dialog. stopProgress cancels whichever dialog this field holds
		// when it is called.
		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * When offline, shows a toast and returns false. search() then returns before showProgress, so
	 * no dialog is left open.
	 */
	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			flag = false;
		}
		return flag;
	}

	/**
	 * 搜索查询
	 */
	void search() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		// The body is serialised at call time, so the farm key from the application is read again
		// on every search.
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://api.example:9999/control//report/farrow_dertermin", makeSearchRequestData(),
				searchRspListener, errorListener, this);
	}
	

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back(View view) {
		this.finish();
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
		case R.id.ib_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Gson writes the list as a two-element JSON array: the header object first, then the body
	 * bean.
	 */
	String makeSearchRequestData() {
		Collection<Object> list = new ArrayList<Object>();
		list.add(makeRequestHead());
		list.add(makeSearchRequestBody());
		return new Gson().toJson(list);
	}

	/**
	 * 封装请求头
	 */
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication) getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	/**
	 * 封装请求体
	 */
	FarrowAnaBean makeSearchRequestBody() {
		// Overwrites the farm key on every call, so the bean always carries the current value from
		// the application.
		bean.PK_PIGFARM = ((MyApplication) getApplication()).getPk_pigfarm();
		return bean;
	}

	/**
	 * Calls stopProgress before any parsing, so the dialog closes on both the success and the
	 * failure branch.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				JSONObject jsonObject = null;
				JSONArray Jsonarray = null;
				System.out.println("String str=" + response.toString());
				try {

					// Element 0 holds the response header and element 1 holds the payload object
					// passed to handlerSearch.
					Jsonarray = new JSONArray(response.toString());
					jsonObject = Jsonarray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader head = new Gson().fromJson(jsonObject.toString(), ResponceHeader.class);
				// Only an rspCode equal to "0000" leads to parsing. Any other code shows the
				// server's rspDesc as a toast.
				if (head.getRspCode().equals("0000")) {
					handlerSearch(Jsonarray.optJSONObject(1));
				} else {
					ToastUtil.showToast(Farrow_DerterminReportActivity.this, head.getRspDesc());
				}
			}
		}
	};

	/**
	 * Closes the dialog, then hands the Volley error to the shared HandleResponse routine.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, Farrow_DerterminReportActivity.this);

		}
	};

	/**
	 * 解析结果
	 * 
	 * @param result
	 */
	void handlerSearch(JSONObject result) {
		// optJSONObject(1) returns null when the array has no second element or that element is
		// not an object.
		if (result == null) {
			ToastUtil.showToast(this, "查询失败");
			return;
		}
		JSONObject data = result.optJSONObject("data");
		// optString returns an empty string for a missing key, so a total label then shows empty
		// text.
		String  BELOWNUM = data.optString("BELOWNUM");
		String  MORESEVEN = data.optString("MORESEVEN");

		tv_total1.setText(BELOWNUM);
		tv_total2.setText(MORESEVEN);
		JSONArray parseArray = data.optJSONArray("datalist");
		new TypeToken<PlanManageBean>() {
		}.getType();
		// 定义表头
		String[] headCell = new String[] { "母猪耳号", "分娩背膘", "胎龄", "品种" };
		List<String[]> body = new ArrayList<String[]>();
		// Each row follows headCell's order. CFARM sits at index 0 and becomes the frozen first
		// column, and the other three fields fill data columns 0 to 2.
		for (int i = 0; i < parseArray.length(); i++) {
			JSONObject object = parseArray.optJSONObject(i);
			String CFARM = object.optString("CFARM");
			String breedname = object.optString("BREEDNAME");
			String dervalue = object.optString("DERVALUE");
			String parit = object.optString("PARIT");
			
			String[] array = new String[] {CFARM ,dervalue, parit, breedname };
			body.add(array);
		}
		headList = new ArrayList<String>();	
		for(int i=0;i<headCell.length;i++){
			headList.add(headCell[i]);
		}
		TableBaseDataBean bean = new TableBaseDataBean();
		bean.bodyList = body;
		bean.headList = headList;
		
		// body is never null here, so the check really asks for at least one row. With zero rows,
		// both the totals and the table are hidden.
		if (body != null && body.size() >= 1) {
			linear_total.setVisibility(View.VISIBLE);
			tableFixHeaders.setVisibility(View.VISIBLE);
			baseTableAdapter = new FamilyAdapter(this, tableItemWidth);
			tableFixHeaders.setAdapter(baseTableAdapter);
			baseTableAdapter.addData(bean);
		} else {
			linear_total.setVisibility(View.GONE);
			tableFixHeaders.setVisibility(View.GONE);
		}
	}



	/**
	 * Maps TableFixHeaders coordinates onto the header list and the row arrays. Row -1 is the
	 * header row and column -1 is the frozen first column, so every lookup shifts the column by
	 * one: column -1 reads index 0, column 0 reads index 1.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		List<String[]> list = new ArrayList<String[]>();

		List<String> headList = new ArrayList<String>();

		Context ctx;

		private int[] widths;

		private final float density;

		public FamilyAdapter(Context context, int[] width) {
			this.ctx = context;
			this.widths = width;
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean bean) {
			// Replaces both lists with the bean's lists and tells the table to ask again for
			// counts and cells.
			list = null;
			list = bean.bodyList;
			headList = bean.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			int rowCount = 0;
			if (list != null)
				rowCount = list.size();
			return rowCount;
		}

		@Override
		public int getColumnCount() {
			// The first header belongs to column -1, so it is left out of the count. With four
			// headers this returns 3, and data columns 0 to 2 show headers 1 to 3.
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

		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			// A recycled view is passed back only for the same view type, so each inflated layout
			// is reused only for its own kind of cell.
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent,
						false);
			}
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			// Rows alternate backgrounds by parity: row 0 uses color1, row 1 uses color2, row 2
			// uses color1 again.
			convertView.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Column is -1 for first-column cells, so this reads index 0, the CFARM value.
			textView.setText(getCell(row)[column + 1]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			convertView.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(getCell(row)[column + 1]);
			return convertView;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			
			// Converts dp to pixels. For example, at density 2.0, column -1 gets 90 × 2 = 180 px
			// and column 0 gets 60 × 2 = 120 px. A column past the end of the array gets width 0.
			return (column + 1 < widths.length) ? Math.round(widths[column + 1] * density) : 0;
		}

		@Override
		public int getHeight(int row) {
			// The header row (row -1) is 30 dp tall and each body row is 38 dp, both scaled by
			// density.
			int base = row == -1 ? 30 : 38;
			return Math.round(base * density);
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

		@Override
		public int getViewTypeCount() {
			return 4;
		}
	}

	public void setclick(View convartView, final int row, final int colum) {
		convartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				startActivity(intent);
			}
		});
	}
}
