/*
 * Shows one production-indicator breakdown as a scrollable table with fixed headers. The indicator
 * is chosen by the "title" extra, with its date range from the "starttime" and "endtime" extras.
 * initView looks the title up in maps filled by intData to get the request URL, row labels, JSON
 * field names and the formula text, then calls search. search posts a two-element JSON array
 * (request header, then the farm/date bean) through Volley. On success handlerSearch turns the
 * "data" array into JSCLBean rows and a headList of column titles, and hands them to FamilyAdapter
 * through the shared types field. Tapping a body cell opens a more detailed screen chosen by
 * title, which can be this same activity again.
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
import android.widget.LinearLayout;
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
import com.zenronia.byz.util.DateUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ProduceGjzbCountItemActivity extends FragmentActivity implements View.OnClickListener {



	/**
	 * Created by showLoadDialog and dismissed by hideLoadDialog, so hideLoadDialog is only reached
	 * on paths where search has already shown it.
	 */
	ProgressDialog progressDialog;
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	int totalCount;
	IAccountAnalysis jscl;
	/**
	 * Row labels for the current title, set only in the default branch of handlerSearch; setclick
	 * indexes it by row, so clicks depend on a prior successful search for a non-114-day title.
	 */
	private String[] headNames;
	TextView searchButton;
	private TextView Date;
	private String month;
	private LinearLayout datelin;
	ProduceGjzbMonthBean bean;

	/**
	 * Maps the "title" extra to the endpoint queried by search; a title missing here leaves
	 * HttpURL null. Holds nine keys, two more than StrsMap and CodeMap.
	 */
	private Map<String, String> UrlMaps = new HashMap<String, String>();
	/**
	 * Per-title row labels for the transposed parameter table; each array must stay the same
	 * length and order as the CodeMap array for that title.
	 */
	private Map<String, String[]> StrsMap = new HashMap<String, String[]>();
    /**
     * Per-title JSON field names read from each record of "data"; index i supplies the values for
     * row label i in StrsMap, e.g. for "PSY" the label "断奶合格仔数" is filled from field "wncnt".
     */
    private Map<String,String[]> CodeMap=new HashMap<String, String[]>();
    /**
     * Formula text shown under the table; looked up by title in initView.
     */
    private Map<String,String> FangchengMap=new HashMap<String,String>();
    private String[] strs1={"区间合格总仔数","区间分娩窝数"};
    private String[] strs2={"期间分娩母猪总数","114天前配种总数"};
    private String[] strs3={"断奶合格仔数","母猪日均存栏"};
    private String[] strs4={"PSY","保育存活率","育肥存活率"};
    private String[] strs5={"死亡率"};
    private String[] strs6={"死亡率"};
    private String[] strs7={"死亡率"};
    private String[] code1={"ilive","farrowcount"};
    private String[] code2={"farrowcount","servicecount"};
    private String[] code3={"wncnt","avsno"};
    private String[] code4={"psy","conservationRate","fatteningRate"};
    private String[] code5={"dieRate"};
    private String[] code6={"dieRate"};
    private String[] code7={"dieRate"};
    
	
	
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Table rows shared between handlerSearch, which fills it, and FamilyAdapter, which reads it;
	 * null until the first response arrives.
	 */
	public List<JSCLBean> types = null;
	private String TITLENAME;
	private String HttpURL="";


	/**
	 * Must run before initView reads UrlMaps, which is why initView calls it first.
	 */
	private void intData(){


		UrlMaps.put("114天前配种数", "http://app.example:9999/control//indexThrough/selectSfIndexThrough");
		UrlMaps.put("114天前配种分娩数", "http://app.example:9999/control//indexThrough/selectFarrowIndexThrough");
		UrlMaps.put("胎产合格仔", "http://app.example:9999/control//indexThrough/selectIliveIndexThrough");
		UrlMaps.put("配种分娩率", "http://app.example:9999/control//indexThrough/selectFarrowingRateIndexThrough");
		UrlMaps.put("PSY", "http://app.example:9999/control//indexThrough/selectPsyIndexThrough");
		UrlMaps.put("MSY", "http://app.example:9999/control//indexThrough/selectMsyIndexThrough");
		UrlMaps.put("哺乳仔猪存活率", "http://app.example:9999/control//indexThrough/selectSurvivalRateRateIndexThrough");
		UrlMaps.put("保育存活率", "http://app.example:9999/control//indexThrough/selectConservationRateIndexThrough");
		UrlMaps.put("育肥存活率", "http://app.example:9999/control//indexThrough/selectFatteningRateIndexThrough");

		StrsMap.put("胎产合格仔", strs1);
		StrsMap.put("配种分娩率", strs2);
		StrsMap.put("PSY", strs3);
		StrsMap.put("MSY", strs4);
		StrsMap.put("哺乳仔猪存活率", strs5);
		StrsMap.put("保育存活率", strs6);
		StrsMap.put("育肥存活率", strs7);
		
		CodeMap.put("胎产合格仔", code1);
		CodeMap.put("配种分娩率", code2);
		CodeMap.put("PSY", code3);
		CodeMap.put("MSY", code4);
		CodeMap.put("哺乳仔猪存活率", code5);
		CodeMap.put("保育存活率", code6);
		CodeMap.put("育肥存活率", code7);
		
		FangchengMap.put("114天前配种数","公式见配种分娩率");
		FangchengMap.put("114天前配种分娩数", "公式见配种分娩率");
		FangchengMap.put("胎产合格仔", "期间分娩胎产合格仔数/期间分娩母猪窝数");
		FangchengMap.put("配种分娩率","114天前配种母猪中分娩的母猪数/114天前配种总数");
		FangchengMap.put("PSY", "（期间断奶合格的仔猪总数÷期间经产母猪日存栏头数平均数)×（365.25/期间天数）");
		FangchengMap.put("MSY", "PSY*育肥成活率*保育成活率");
		FangchengMap.put("哺乳仔猪存活率","1-死亡率（死亡率=死亡头数/(（期初存栏数*区间天数+转入数 *区间剩余天数）/区间天数) *100%）");
		FangchengMap.put("保育存活率","1-死亡率（死亡率=死亡头数/(（期初存栏数*区间天数+转入数 *区间剩余天数）/区间天数) *100%）");
		FangchengMap.put("育肥存活率","1-死亡率（死亡率=死亡头数/(（期初存栏数*区间天数+转入数 *区间剩余天数）/区间天数) *100%）");
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before initView looks up its views; initView also starts the
		// network search at once, so the screen loads as soon as it is created.
		setContentView(R.layout.produce_daily_count_show_item);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	void initView() {
		intData();
		bean = new ProduceGjzbMonthBean();
		// The request bean carries the farm id from the application plus the two date extras;
		// MyApplication's static dates are overwritten here as well.
		bean.setFarm(((MyApplication) getApplication()).getPk_pigfarm());
		bean.setStartDate(getIntent().getStringExtra("starttime"));
		bean.setEndDate(getIntent().getStringExtra("endtime"));
		MyApplication.StartDate = bean.getStartDate();
		MyApplication.EndDate = bean.getEndDate();
		// The title extra is required: it is the key for every map and is dereferenced with equals
		// below.
		TITLENAME = getIntent().getStringExtra("title");
		HttpURL=UrlMaps.get(TITLENAME);
		TextView title = (TextView) findViewById(R.id.tv_title);
		Date=(TextView) findViewById(R.id.Date);
		datelin=(LinearLayout) findViewById(R.id.datelin);
		title.setText(TITLENAME);

		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton home = (ImageButton) findViewById(R.id.ib_home);
		home.setVisibility(View.GONE);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		formulatext = (TextView) findViewById(R.id.formula);
		// Only for "胎产合格仔" the label gains a trailing "率" before " = ", so the formula line reads
		// as a rate.
		if(TITLENAME.equals("胎产合格仔")){
			formulatext.setText(TITLENAME+"率 = "+FangchengMap.get(TITLENAME));
		}else
		formulatext.setText(TITLENAME+" = "+FangchengMap.get(TITLENAME));
		// For "114天前配种数" the shown range is moved back 114 days with DateUtil.getNextDay and
		// "-114"; the bean sent to the server keeps the original dates.
		if(TITLENAME.equals("114天前配种数")){
			String lastStartDay = DateUtil.getNextDay(bean.getStartDate(), "-114");
			String endDate = DateUtil.getNextDay(bean.getEndDate(), "-114");
			Date.setText(lastStartDay+" 至 "+endDate);
		}else{
		Date.setText(bean.getStartDate()+" 至 "+bean.getEndDate());
		}
		jscl = new AccountAnalysis();
		search();
		
	}

	/**
	 * Shows a toast and returns false when there is no connection, so callers can stop before any
	 * request or dialog is made.
	 */
	public boolean isOnLine() {
		boolean valid = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			valid = false;
		}
		return valid;
	}

	public void showLoadDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在登录中...请稍候");
	}

	public void hideLoadDialog() {
		progressDialog.dismiss();
	}

	/**
	 * Offline it returns before showLoadDialog, so no dialog is left open; otherwise the dialog
	 * stays up until one of the two listeners hides it.
	 */
	@SuppressWarnings("deprecation")
	void search() {
		if (!isOnLine()) {
			return;
		}
		showLoadDialog();

		NetRequestUtil.makeJSONArrayHttpRequest(HttpURL, makeSearchRequestData(),
				searchRspListener, errorListener, this);
		TLog.i(HttpURL);
	}

	public void back(View view) {
		finish();
	}

	@SuppressLint({ "InlinedApi", "InlinedApi" })
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		// Only the back button is handled; the home button is hidden in initView even though this
		// listener is attached to it.
		switch (view.getId()) {
		case R.id.ib_back:
			finish();
			break;
		}
	}

	/**
	 * Builds the body as a JSON array [header, bean]; with Gson the bean becomes an object with
	 * farm, startDate and endDate.
	 */
	String makeSearchRequestData() {
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(makeRequestHead());
		list.add(makeSearchRequestBody());
		TLog.i(new Gson().toJson(list));
		return new Gson().toJson(list);
	}

	/**
	 * Only imei is filled; the code, time, token and transaction fields are sent as empty strings.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication) getApplicationContext()).getImei();
		head.reqCode = "";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	ProduceGjzbMonthBean makeSearchRequestBody() {
		// Returns the shared bean itself, so the request reflects whatever initView stored in it.
		return bean;
	}

	Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray ja) {
			// The dialog is hidden before any parsing, so it closes even when the array is null or
			// the header reports an error.
			hideLoadDialog();

			if (null != ja) {
				JSONArray jsonArray = null;
				JSONObject jsonObject = null;
				System.out.println(ProduceGjzbCountItemActivity.this.getClass().getName() + "=" + ja.toString());
				try {

					// Element 0 is expected to be the response header and element 1 the payload
					// object.
					jsonArray = new JSONArray(ja.toString());
					jsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ResponceHeader responceHeader = new Gson().fromJson(
						jsonObject.toString(), ResponceHeader.class);
				// Only the code "0000" counts as success and passes element 1 on; any other code
				// shows the server's rspDesc as a toast.
				if (responceHeader.getRspCode().equals("0000")) {
					handlerSearch(jsonArray.optJSONObject(1));
				} else {

					ToastUtil.showToast(ProduceGjzbCountItemActivity.this, responceHeader.getRspDesc());

				}

			}
		}

	};

	Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Lets the shared handler report the Volley error, then closes the dialog opened by
			// search.
			HandleResponse.handleErroResponse(error,
					ProduceGjzbCountItemActivity.this);
			hideLoadDialog();
		}
	};

	private TextView formulatext;

	void handlerSearch(JSONObject jsonObject) {
		if (null != jsonObject) {
			try {
				// When "data" is missing, optString gives an empty string and the JSONArray
				// constructor throws, which lands in the catch below and shows the no-data toast.
				JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
				types = new ArrayList<JSCLBean>();
				if (null != jsonArray) {
					if (jsonArray.length() > 0) {

						headList = new ArrayList<String>();
						headList.clear();
						// The two 114-day titles build one row per record, while every other title
						// builds a transposed table with one row per parameter.
						switch (TITLENAME) {
						  case "114天前配种数":
						  case "114天前配种分娩数":

								// Column titles follow the three values stored per row: date,
								// state and then the "cfarm" value under "耳号".
								if (TITLENAME.equals("114天前配种数")) {
									headList.add("配种日期");
								} else if (TITLENAME.equals("114天前配种分娩数")) {
									headList.add("分娩日期");
								}
								headList.add("当前状态");
								headList.add("耳号");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject obj = jsonArray.getJSONObject(i);
									String dbilldate = obj.optString("dbilldate");
									String pkstate = obj.optString("pkstate");
									String cfarm = obj.optString("cfarm"); 
									String[] bodyNameTemp1 = { 
											dbilldate,
											pkstate ,
											cfarm
									}; 
									JSCLBean types1 = new JSCLBean(bodyNameTemp1);
									types.add(types1);
								}
								break;
						// Each row is [label, value of record 0, value of record 1, ...]. Example
						// for "PSY" with two records: ["断奶合格仔数", r0.wncnt, r1.wncnt] and
						// ["母猪日均存栏", r0.avsno, r1.avsno]. headList has two entries, so the adapter
						// shows one body column, the value from record 0.
						default:
							headList.add("参数");
							headList.add("取值");
							headNames = StrsMap.get(TITLENAME);
							String[] HeadNameCode = CodeMap.get(TITLENAME);
							for (int i = 0; i < headNames.length; i++) {
								String[] bodyNameTemp1 = new String[jsonArray
										.length() + 1];
								bodyNameTemp1[0] = headNames[i];
								for (int j = 0; j < jsonArray.length(); j++) {
									bodyNameTemp1[j + 1] = jsonArray.optJSONObject(j)
											.optString(HeadNameCode[i]);
								}
								JSCLBean types1 = new JSCLBean(bodyNameTemp1);
								types.add(types1);
							}
							break;
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						
						// A fresh adapter per response; widths gets one dp entry per headList
						// entry, indexed the same way, which getWidth relies on.
						baseTableAdapter = new FamilyAdapter(this);
						for(int i=0;i<headList.size();i++){
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						baseTableAdapter.addData(types);
						// The formula line is hidden for the 114-day record lists, and the date
						// line only for "114天前配种分娩数".
						if(TITLENAME.equals("114天前配种数")||TITLENAME.equals("114天前配种分娩数")){
							formulatext.setVisibility(View.GONE);
						}else{
							formulatext.setVisibility(View.VISIBLE);
						}
						if(TITLENAME.equals("114天前配种分娩数")){
							datelin.setVisibility(View.GONE);
						}else
						datelin.setVisibility(View.VISIBLE);
					} else {
						// An empty "data" array hides the table and shows the no-data toast
						// instead of building an adapter.
						ToastUtil.showToast(this, "暂无数据");
						if (tableFixHeaders != null) {
							tableFixHeaders.setVisibility(View.GONE);
						}
						jsonObject.optString("result");
					}

				} else {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					jsonObject.optString("result");
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
				ToastUtil.showToast(this, "暂无数据");
			}

		} else {
			// A success response with no element 1 is treated the same as empty data.
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			String errorDesc = "暂无数据";
			ToastUtil.showToast(this, errorDesc);
		}

	}

	private class Types {
		public JSCLBean list;
	}

	/**
	 * One table row: str[0] fills the fixed first column and str[c + 1] fills body column c.
	 */
	private class JSCLBean {

		private String[] str = null;

		private JSCLBean(String[] str) {
			this.str = str;
		}

	}

	/**
	 * Column titles: index 0 is the fixed top-left corner and index c + 1 heads body column c.
	 */
	List<String> headList;

	List<String> countList;

	/**
	 * Adapter for TableFixHeaders, where row -1 is the fixed header row and column -1 the fixed
	 * first column; all data comes from the outer types and headList.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		/**
		 * Screen density used to turn dp sizes into pixels.
		 */
		private final float density;

		public ArrayList<Integer> widths = new ArrayList<Integer>();

		public FamilyAdapter(Context context) {
			final Resources resources = context.getResources();
			density = resources.getDisplayMetrics().density;

		}

		/**
		 * Writes the outer types field that getRowCount and getCell read, then asks the table to
		 * redraw.
		 */
		public void addData(List<JSCLBean> list) {
			types = null;
			types = list;
			this.notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			return types != null ? types.size() : 0;
		}

		@Override
		public int getColumnCount() {
			// The fixed first column is not counted; e.g. the three 114-day headers give two body
			// columns.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// The view type from getItemViewType decides which of the four builders fills the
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
			default:
				throw new RuntimeException("wtf?");
			}
			return view;
		}

		private View getFirstHeader(int row, int column, View convertView,
				ViewGroup parent) {
			View contentView = convertView;

			if (null == contentView) {
				contentView = getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}

			((TextView) contentView.findViewById(android.R.id.text1))
					.setText(headList.get(0));

			return contentView;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			View contentView = convertView;
			if (null == contentView) {
				contentView = getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}

			((TextView) contentView.findViewById(android.R.id.text1))
					.setText(headList.get(column + 1));

			return contentView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			View contentView = convertView;
			if (null == contentView) {
				contentView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}

			((TextView) contentView.findViewById(android.R.id.text1))
					.setText(getCell(row).str[0]);

			return contentView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			View contentView = convertView;
			if (null == contentView) {
				contentView = getLayoutInflater().inflate(R.layout.item_table,
						parent, false);
			}
			// Views are recycled, so each branch sets or clears underline, italics and
			// clickability every time instead of relying on the view's earlier state.
			if(TITLENAME.equals("114天前配种数")||TITLENAME.equals("114天前配种分娩数")){
				// In the 114-day lists only column 1, the "耳号" column, is styled as a link and
				// clickable; its text is what setclick passes on.
				if(1==column){
					((TextView) contentView.findViewById(android.R.id.text1))
					.getPaint().setFlags(((TextView) contentView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
			Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
			((TextView) contentView.findViewById(android.R.id.text1))
					.getPaint().setTypeface(tf);// 倾斜
			contentView.setClickable(true);
			setclick(contentView, row, column, getCell(row).str[column+1]);
			((TextView) contentView.findViewById(android.R.id.text1))
					.setText(getCell(row).str[column + 1]);
				}else{
					((TextView) contentView.findViewById(android.R.id.text1))
					.getPaint().setFlags(((TextView) contentView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
			((TextView) contentView.findViewById(android.R.id.text1))
					.getPaint().setTypeface(tf);
			((TextView) contentView.findViewById(android.R.id.text1))
					.setText(getCell(row).str[column + 1]);
			contentView.setClickable(false);
				}
			}else{
			((TextView) contentView.findViewById(android.R.id.text1))
					.getPaint().setFlags(((TextView) contentView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
			Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
			((TextView) contentView.findViewById(android.R.id.text1))
					.getPaint().setTypeface(tf);// 倾斜
			// For parameter tables every body cell is styled as a link and wired to open the
			// detail screen for its row.
			setclick(contentView, row, column, getCell(row).str[column+1]);
			((TextView) contentView.findViewById(android.R.id.text1))
					.setText(getCell(row).str[column + 1]);
			}
			
			return contentView;
		}

		@Override
		public int getWidth(int column) {
			// Reads widths[column + 1], so the fixed column (-1) uses widths[0]; e.g. 100 dp at
			// density 2.0 gives 200 px.
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			final int height;

			// The header row is 35 dp and body rows 45 dp; at density 1.5 that is 53 px and 68 px
			// after rounding.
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

			// 0 = corner, 1 = header row, 2 = fixed first column, 3 = body; getView switches on
			// these values.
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
			// Returns 5, one more than the four types 0 to 3 that getItemViewType produces.
			return 5;
		}

	}
	
	
	/**
	 * The listener captures the cell's row and text; the column is not used when choosing where to
	 * go.
	 */
	public void setclick(final View view, final int row, final int column,final String str) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TITLENAME.equals("114天前配种数") || TITLENAME.equals("114天前配种分娩数")){
					
					// In the 114-day lists the target depends on the last column title; for "耳号"
					// the cell text is passed as "cfarm" to the sow archive screen.
					if(headList.get(headList.size()-1).equals("耳号")){
						Intent intent=new Intent(ProduceGjzbCountItemActivity.this,PigarchivesSownShowActivity.class);
						intent.putExtra("cfarm", str);
						startActivity(intent);
					}else if(headList.get(headList.size()-1).equals("批次号")){
						Intent intent=new Intent(ProduceGjzbCountItemActivity.this,BatcharchivesShowActivity.class);
						intent.putExtra("bthno", str);
						startActivity(intent);
					}
					
				}
				else{
				// For parameter tables the row picks both the new title, headNames[row], and the
				// field code, CodeMap[title][row], sent as "params".
				int rows=row;
				int columns=column;
				Intent intent = new Intent(
						ProduceGjzbCountItemActivity.this,
						ProduceGjzbCountItem_ItemActivity.class);
				if(TITLENAME.equals("哺乳仔猪存活率") || TITLENAME.equals("保育存活率") || TITLENAME.equals("育肥存活率")){
					intent = new Intent(
							ProduceGjzbCountItemActivity.this,
							ProduceGjzbCountItem_Item_ItemModelActivity.class);
				}
				else if(TITLENAME.equals("MSY")){
					intent = new Intent(
							ProduceGjzbCountItemActivity.this,
							ProduceGjzbCountItemActivity.class);
				}
				String[] CodeStrs = CodeMap.get(TITLENAME);
				intent.putExtra("title", headNames[rows]);
				intent.putExtra("starttime", bean.getStartDate());
				intent.putExtra("endtime", bean.getEndDate());
				intent.putExtra("urltitle", TITLENAME);
				intent.putExtra("params", CodeStrs[row]);
				startActivity(intent);
				}
			}
		});
	}
	

	/**
	 * Request body sent as the second element of the search array; Gson writes its farm, startDate
	 * and endDate fields.
	 */
	public class ProduceGjzbMonthBean {
		private String farm;
		private String startDate;
		private String endDate;
		public String getFarm() {
			return farm;
		}
		public void setFarm(String farm) {
			this.farm = farm;
		}
		
		/**
		 * @return the endDate
		 */
		public String getEndDate() {
			return endDate;
		}
		/**
		 * @param endDate the endDate to set
		 */
		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}
		/**
		 * @return the startDate
		 */
		public String getStartDate() {
			return startDate;
		}
		/**
		 * @param startDate the startDate to set
		 */
		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}
		
		
		
	}
}
