/*
 * Shows the detail of one monthly report row as a table with a fixed header row and a fixed first
 * column. initView copies the report code, start date and month from the launching Intent into
 * bean, then search posts a header and bean as a JSON array. searchRspListener checks the status
 * in element 0 and passes element 1 to handlerSearch, which builds one JSCLBean per row label and
 * gives them to FamilyAdapter. The adapter reads the activity's headList and types fields
 * directly, so handlerSearch fills both before calling setAdapter. Tapping a body cell opens
 * EasyReportMonthItem_ItemActivity for the tapped row.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class EasyReportMonthItemActivity extends FragmentActivity implements View.OnClickListener {
	ProgressDialog progressDialog;
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	List<String> headList;
	List<String> countList;
	int totalCount;
	IAccountAnalysis jscl;
	EasyReportMonthBean bean;
	private String TITLENAME;
	TextView searchButton;
	private String month; //月份
	/**
	 * Keys are the report codes that arrive as the "rownum" extra. The length of each label array
	 * decides how handlerSearch fills rows: two labels read QUANT and then CNT from every record,
	 * while one label reads only the CNT of the first record.
	 */
	private Map<String, String[]> headNameMap = new HashMap<String, String[]>();
	private String[] headname1 = new String[] { "\u533a\u95f4\u5206\u5a29\u6570", "114\u5929\u524d\u914d\u79cd\u6570"};
	private String[] headname2 = new String[] { "\u533a\u95f4\u5206\u5a29\u7a9d\u6570", "\u533a\u95f4\u5408\u683c\u603b\u4ed4\u6570"};
	private String[] headname3 = new String[] { "\u6b7b\u4ea1\u7387"};
	private String[] headname4 = new String[] { "\u6b7b\u4ea1\u7387"};
	private String[] headname5 = new String[] { "\u6b7b\u4ea1\u7387"};
	
	private TextView formulatext;
	/**
	 * Formula text shown under the table, keyed by the same report codes as headNameMap; a code
	 * missing from this map prints "null" after the "=" because string concatenation turns a null
	 * into "null".
	 */
	private Map<String, String> formulaMap = new HashMap<String, String>();
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	private boolean isshow = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_produce_reportitem);
		UtilsStyle.setTranslateStatusBar(this);
		this.initView();
	}

	void initView(){
		headNameMap.put("PZFML", headname1);
		headNameMap.put("TCHGZ", headname2);
		headNameMap.put("BRCHL", headname3);
		headNameMap.put("BYCHL", headname4);
		headNameMap.put("YFCHL", headname5);
		
		bean = new EasyReportMonthBean();
		formulaMap.put("PZFML", "\u671f\u95f4\u5206\u5a29\u6bcd\u732a\u603b\u6570/114\u5929\u524d\u914d\u79cd\u603b\u6570");
		formulaMap.put("TCHGZ", "\u671f\u95f4\u5206\u5a29\u80ce\u4ea7\u5408\u683c\u4ed4\u6570/\u671f\u95f4\u5206\u5a29\u6bcd\u732a\u7a9d\u6570");
		formulaMap.put("BRCHL", "1-\u54fa\u4e73\u4ed4\u732a\u6b7b\u4ea1\u7387\uff08\u54fa\u4e73\u4ed4\u732a\u6b7b\u4ea1\u7387=\u672c\u9636\u6bb5\u54fa\u4e73\u4ed4\u732a\u6b7b\u4ea1\u6570/(\u671f\u521d\u54fa\u4e73\u4ed4\u732a\u5b58\u680f\u6570+\u672c\u9636\u6bb5\u65b0\u751f\u4ed4\u732a\u6570)\uff09");
		formulaMap.put("BYCHL", "1-\u4fdd\u80b2\u4ed4\u732a\u6b7b\u4ea1\u7387\uff08\u4fdd\u80b2\u4ed4\u732a\u6b7b\u4ea1\u7387=\u672c\u9636\u6bb5\u4fdd\u80b2\u4ed4\u732a\u6b7b\u4ea1\u6570/(\u671f\u521d\u4fdd\u80b2\u4ed4\u732a\u5b58\u680f\u6570+\u672c\u9636\u6bb5\u4fdd\u80b2\u4ed4\u732a\u8f6c\u5165\u6570)\uff09");
		formulaMap.put("YFCHL", "1-\u80b2\u80a5\u732a\u6b7b\u4ea1\u7387\uff08\u80b2\u80a5\u732a\u6b7b\u4ea1\u7387=\u672c\u9636\u6bb5\u80b2\u80a5\u732a\u6b7b\u4ea1\u6570/(\u80b2\u80a5\u732a\u671f\u521d\u5b58\u680f+\u672c\u9636\u6bb5\u80b2\u80a5\u732a\u8f6c\u5165\u6570)\uff09");
		
		// Gson serialises these bean fields as the request body. farm comes from the application
		// object, rownum and startDate from the Intent, and type is always "1".
		bean.farm=((MyApplication)getApplication()).getPk_pigfarm();
		bean.rownum = getIntent().getStringExtra("rownum");
		bean.startDate = getIntent().getStringExtra("startDate");
		month = getIntent().getStringExtra("month");
		// The title is the row caption followed by the month in parentheses with a fixed suffix,
		// so rownumstr "A" and month "3" give "A(3" plus that suffix.
		TITLENAME = getIntent().getStringExtra("rownumstr") + "(" + month
				+ "\u6708)";
		bean.type = "1";

		TextView titleTV = (TextView) this.findViewById(R.id.tv_title);
		titleTV.setText(TITLENAME);
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		// The home button is hidden, yet it still gets the click listener, so onClick keeps a case
		// for it.
		ib_home.setVisibility(View.GONE);
		ib_back.setOnClickListener(this);
		ib_home.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		formulatext = (TextView) findViewById(R.id.formula);
		formulatext.setText(getIntent().getStringExtra("rownumstr") + "=" + formulaMap.get(bean.rownum));
		
		jscl = new AccountAnalysis();

		// The first query runs during creation; later queries start only from the tv_search case
		// in onClick.
		search();
	}
	private void showProgress() {
		progressDialog = ProgressDialog.show(this, "",
				this.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
	
	/**
	 * Shows a toast when there is no connection and returns the state, so callers only need to
	 * return on false.
	 */
	public boolean isOnLine() {
        boolean networkConnected = NetworkUtil.checkNetConn(this);
        if (!networkConnected) {
        	ToastUtil.showToast(this, "\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e!");  
        }
        return networkConnected;
    }

	void search() {
		if (!isOnLine()) {
			return;
		}
		// Nothing is sent while offline. The body comes from makeSearchRequestData, and replies go
		// to searchRspListener or errorListener.
		String url = "http://farm-report.example:9999/control//easySystem/selectMonthReportDetail";
		NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(),
				searchRspListener, errorListener, this);
	}

	/**
	 * The reply is expected as an array whose element 0 is a status header and element 1 the
	 * payload. If parsing fails or element 0 is not an object, result stays null and the method
	 * returns without any message. Only rspCode "0000" reaches handlerSearch; any other code shows
	 * rspDesc as a toast.
	 */
	Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			if (response != null) {
				JSONArray jsonArray = null;
				JSONObject result = null;
				System.out.println(EasyReportMonthItemActivity.this.getClass().getName() + "="
						+ response.toString());
				try {
					jsonArray = new JSONArray(response.toString());
					result = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (result == null) {
					return;
				}
				ResponceHeader rspHeader = new Gson().fromJson(
						result.toString(), ResponceHeader.class);
				if (rspHeader.getRspCode().equals("0000")) {
					handlerSearch(jsonArray.optJSONObject(1));
				} else {
					ToastUtil.showToast(EasyReportMonthItemActivity.this,
							rspHeader.getRspDesc());
				}
			}
		}
	};

	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Closes the loading dialog before HandleResponse reports the network error, so the
			// dialog does not stay up after a failed request.
			stopProgress();
			HandleResponse.handleErroResponse(error,
					EasyReportMonthItemActivity.this);
		}
	};

	public void back(View v) {
		finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search: {
			search();
		  }
			break;
		case R.id.ib_back: {
			finish();
		  }
			break;
		// This case has no break, so control continues into default, which only breaks.
		case R.id.ib_home: {
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			finish();
			}
		default:
			break;
		}
	}

	/**
	 * Builds a two-element JSON array, header first and bean second, in the same order the reply
	 * uses.
	 */
	String makeSearchRequestData() {
		Collection<Object> list = new ArrayList<Object>();
		RequestHeader rh = makeRequestHead();
		list.add(rh);
		list.add(makeSearchRequestBody());
		return new Gson().toJson(list);
	}

	/**
	 * Only imei is filled; the other header fields go out as empty strings.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader rh = new RequestHeader();
		rh.imei = ((MyApplication) getApplicationContext()).getImei();
		rh.reqCode = "";
		rh.reqTime = "";
		rh.tokenId = "";
		rh.transactionId = "";

		return rh;
	}

	EasyReportMonthBean makeSearchRequestBody() {
		return bean;
	}

	/**
	 * Reads the "data" field as a JSON array text. If it is not valid, the catch hides the table
	 * and shows a toast. A null payload hides the table and shows a different toast.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			try {
				JSONArray datas = new JSONArray(result.optString("data"));
				types = new ArrayList<JSCLBean>();
				// An empty array hides the table and leaves the formula text hidden, with no
				// toast.
				if (datas != null && datas.length() == 0) {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorDesc = result.optString("result");
				} else if (datas != null && datas.length() > 0) {
					Types sdata = new Types();
					// Two column captions. The adapter takes its column count from this list, so
					// it must be filled before setAdapter.
					headList = new ArrayList<String>();
					headList.clear();
					headList.add("\u53c2\u6570");
					headList.add("\u53d6\u503c");
					// bean.rownum must be one of the five map keys. Any other code leaves
					// headNames null, and the loop below then throws outside the JSONException
					// catch.
					String []  headNames = headNameMap.get(bean.getRownum());
					String [] headNameCode = new String[]{"QUANT", "CNT"};
					// one row per parameter name; single-parameter reports only show the CNT of the first record
					for(int i = 0; i < headNames.length;i ++){
						// Each row array holds the label plus one slot per record. For example,
						// PZFML with 3 records gives rows of length 4: row 0 holds the label and
						// QUANT of records 0 to 2, and row 1 holds the label and CNT of records 0
						// to 2. Single-label codes still get length records+1, but only slot 1 is
						// set.
						String [] bodyNameTemp1 = new String[datas.length() + 1];
						bodyNameTemp1[0] = headNames[i];
						if(headNames.length == 1){
							bodyNameTemp1[1] = datas.optJSONObject(0).optString(headNameCode[1]);
						}else{
							for(int j = 0; j < datas.length(); j++){
								bodyNameTemp1[j+1] = datas.optJSONObject(j).optString(headNameCode[i]);	
							}
						}
						JSCLBean tempbr1 = new JSCLBean(bodyNameTemp1);
						types.add(tempbr1);
					}
					// One width of 100 dp per headList entry. getWidth scales it by density and
					// shifts the index by one.
					tableFixHeaders.setVisibility(View.VISIBLE);

					baseTableAdapter = new FamilyAdapter(this);
					for (int i = 0; i < headList.size(); i++) {
						baseTableAdapter.widths.add(100);
					}
					// The adapter is attached first; addData then stores the same rows in types
					// and notifies the table to redraw.
					tableFixHeaders.setAdapter(baseTableAdapter);
					baseTableAdapter.addData(types);
					formulatext.setVisibility(View.VISIBLE);
				} else {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorDesc = result.optString("result");
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				ToastUtil.showToast(this, "查询失败");
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}
		} else {// error
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			String errorDesc = "暂无数据";
			ToastUtil.showToast(EasyReportMonthItemActivity.this, errorDesc);
		}
	}

	/**
	 * Row data shared by the activity and FamilyAdapter; handlerSearch replaces it on every
	 * successful query.
	 */
	public List<JSCLBean> types = null;
	private class Types {
		public JSCLBean list;
	}
	private class JSCLBean {
		private String[] str = null;
		
		private JSCLBean(String[] str) {
			this.str = str;
		}
	}

	/**
	 * column is not used. row picks the label and is sent as the "column" extra plus one. For
	 * example, tapping row 1 of TCHGZ sends the second TCHGZ label as rownumstr and 2 as column.
	 * Codes other than PZFML and TCHGZ forward the caption they received.
	 */
	public void setclick(View view, final int row, final int column) {

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(
						EasyReportMonthItemActivity.this,
						EasyReportMonthItem_ItemActivity.class);
				String name[] = headNameMap.get(bean.getRownum());
				i.putExtra("month", getIntent().getStringExtra("month"));
				i.putExtra("startDate", bean.getStartDate());
				i.putExtra("rownum", bean.rownum);
				if(bean.rownum.equals("PZFML") || bean.rownum.equals("TCHGZ")){
					i.putExtra("rownumstr", name[row]);
				}else{
					i.putExtra("rownumstr", getIntent().getStringExtra("rownumstr"));
				}
				i.putExtra("column", row + 1);
				startActivity(i);

			}
		});

	}

	/**
	 * TableFixHeaders asks for row -1 for the header row and column -1 for the fixed first column.
	 * getItemViewType maps the four combinations to types 0 to 3, and getView picks a builder by
	 * that type.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		

		public ArrayList<Integer> widths;
		private final float density;

		public FamilyAdapter(Context context) {
			widths = new ArrayList<Integer>();
			final Resources res = context.getResources();
			density = res.getDisplayMetrics().density;
		}

		public void addData(List<JSCLBean> types) {
			
	
			EasyReportMonthItemActivity.this.types = null;
		
			EasyReportMonthItemActivity.this.types = types;
			
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			int data = 0;
			if (types != null) {
				data += types.size();
			}
			
			return data;
		}

		@Override
		public int getColumnCount() {
			// Counts body columns only, excluding the fixed first one. The two captions therefore
			// give one body column, which shows str[1].
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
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

		private View getFirstHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(0));
			return convertView;
		}

		/**
		 * Body column 0 shows headList[1], because headList[0] belongs to the fixed corner cell.
		 */
		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(column + 1));
			return convertView;
		}

		/**
		 * The fixed first column shows each row's label in str[0].
		 */
		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row).str[0]);

			return convertView;
		}

		/**
		 * Underlines and italicises the value and attaches the click handler on every bind.
		 * Recycled views move between rows, so the listener must be reset with the current row
		 * each time.
		 */
		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table,
						parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

			Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
			((TextView) convertView.findViewById(android.R.id.text1))
					.getPaint().setTypeface(tf);
			EasyReportMonthItemActivity.this.setclick(convertView, row,
					column);

			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row).str[column + 1]);

			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// Shifts the index by one so column -1 uses widths[0]. With 100 dp at density 2.0,
			// each column is 200 px.
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			// Body rows are 45 dp and the header row 35 dp. At density 1.5 these round to 68 px
			// and 53 px.
			int height = 45;
			if (row == -1)
				height = 35;
			return Math.round(height * density);
		}

		@SuppressLint("NewApi")
		@Override
		public int getItemViewType(int row, int column) {
			if (row == -1 && column == -1) {
				return 0;
			} else if (row == -1) {
				return 1;
			} else if (column == -1) {
				return 2;
			} else {
				return 3;
			}
		}
		private JSCLBean getCell(int row) {
			return types.get(row);
		}
		@Override
		public int getViewTypeCount() {

			return 5;
		}

	}

	/**
	 * Request body that Gson turns into JSON; its field names become the keys the server receives.
	 */
	public class EasyReportMonthBean {
		
		private String farm;
		
		private String type;
		
		private String startDate;
		
		private String rownum;
		public String getFarm() {
			return farm;
		}

		public void setFarm(String farm) {
			this.farm = farm;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getRownum() {
			return rownum;
		}

		public void setRownum(String rownum) {
			this.rownum = rownum;
		}
		
		
	}
}
