/*
 * Shows a drill-down table of the records behind one production indicator count. On creation it
 * builds a lookup key from the intent's "title", prefixed with "urltitle" for the three
 * survival-rate groups. That key picks an endpoint, header labels and JSON field names from three
 * parallel maps. The activity then posts a request header plus a date/farm bean through Volley.
 * The response listener checks the header code and passes the second array element to
 * handlerSearch, which turns each data object into a row of strings for a fixed-header table
 * adapter. Last-column cells other than the total row open an archive screen for that value.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ProduceGjzbCountItem_Item_ItemActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Endpoint per lookup key. UrlMaps, HeadStr and CodeMap are filled in initData with the same
	 * 13 keys, and all three are read with MapgetStr.
	 */
	private Map<String,String> UrlMaps=new HashMap<String, String>();
	/**
	 * Column labels per key. Position i labels the column filled from the JSON field at position i
	 * of the matching CodeMap array, and position 0 is the frozen left column.
	 */
	private  Map<String , String[]> HeadStr=new HashMap<String, String[]>();
	/**
	 * JSON field names per key, read in handlerSearch to pull each row's cell values. Index 0 is
	 * also tested against the total-row marker.
	 */
	private Map<String,String []> CodeMap=new HashMap<String, String[]>();
	private String TITLENAME;
	List<String>headList;
	/**
	 * Two labels only, so this table has one scrollable column. The last label of each array ("耳号"
	 * or "批次号") decides in setclick which screen a tapped cell opens.
	 */
	private String[]headNames1={"分娩日期","耳号"};
	private String[]headNames2={"分娩日期","合格仔数","耳号"};
	private String[]headNames3={"分娩日期","合格仔数","耳号"};
	private String[]headNames4={"配种日期","配种类型","耳号"};
	private String[]headNames5={"断奶日期","断奶数","耳号"};
	private String[]headNames6={"最近业务日期","当前状态","耳号"};
	private String[]headNames7={"发生日期","死亡数","批次号"};
	private String[]headNames8={"发生日期","合格仔","耳号"};
	private String[]headNames9={"发生日期","死亡数","批次号"};
	private String[]headNames10={"发生日期","转入数","批次号"};
	private String[]headNames11={"发生日期","死亡数","批次号"};
	private String[]headNames12={"发生日期","转入数","批次号"};
	private String[]headNames13={"配种日期","状态","耳号"};
	/**
	 * Two-entry key arrays make handlerSearch skip the third cell, because it checks code.length
	 * == 3 before filling index 2.
	 */
	private String[]keyNames1={"dbilldate","cfarm"};
	private String[]keyNames2={"dbilldate","ilive","cfarm"};
	private String[]keyNames3={"dbilldate","ilive","cfarm"};
	private String[]keyNames4={"dbilldate","servicetype","cfarm"};
	private String [] keyNames13={"dbilldate","pkstate","cfarm"};
	private String[]keyNames5={"dbilldate","wncnt","cfarm"};
	private String[]keyNames6={"dbilldate","pkstate","cfarm"};
	private String[]keyNames7={"dbilldate","die","bthno"};
	private String[]keyNames8={"dbilldate","ilive","cfarm"};
	private String[]keyNames9={"dbilldate","die","bthno"};
	private String[]keyNames10={"dbilldate","birth","bthno"};
	private String[]keyNames11={"dbilldate","die","bthno"};
	private String[]keyNames12={"dbilldate","birth","bthno"};
	TableFixHeaders tableFixHeaders;
	ProgressDialog progressDialog;//等待框
	IAccountAnalysis jscl;
	FamilyAdapter baseTableAdapter;
	/**
	 * Row data shared by handlerSearch, which builds it, and FamilyAdapter, which reads it through
	 * getCell and getRowCount.
	 */
	int totalCount;
	ProduceGjzbMonthBean bean;
	final int MSG_SEARCH_SUCCESS=1,MSG_SEARCH_FAIL=2;
	TextView searchButton;
	List<String>countList;
	public List<JSCLBean> types=null;
	Map<String, String> urls = new HashMap<String, String>();
	private String HttpURL = "";   //请求地址
	/**
	 * Lookup key into the three maps, set once in initView and read again whenever a body cell is
	 * drawn or clicked.
	 */
	private String MapgetStr  = "" ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_daily_count_show_item);
		UtilsStyle.setTranslateStatusBar(this);
		// initView fills the maps, builds the request bean and starts the first search. The
		// network call therefore begins during onCreate.
		initView();
	}

	/**
	 * Must run before initView reads the maps, otherwise every lookup returns null.
	 */
	private void initData()
	{
		UrlMaps.put("区间分娩窝数","http://server.example:9999/control//indexThrough/selectIliveIndexThroughSowno");
		UrlMaps.put("区间合格总仔数","http://server.example:9999/control//indexThrough/selectIliveIndexThroughIliveSowno");
		UrlMaps.put("期间分娩母猪总数","http://server.example:9999/control//indexThrough/selectFarrowingRateIndexThroughIlive");
		UrlMaps.put("114天前配种总数","http://server.example:9999/control//indexThrough/selectFarrowingRateIndexThroughSowno");
		UrlMaps.put("断奶合格仔数","http://server.example:9999/control//indexThrough/selectPsyIndexThroughSowno");
		UrlMaps.put("母猪日均存栏","http://server.example:9999/control//indexThrough/selectPsyIndexThroughSownoState");
		UrlMaps.put("哺乳仔猪存活率哺乳猪死亡数","http://server.example:9999/control//indexThrough/selectSurvivalRateRateIndexThroughDieBthno");
		UrlMaps.put("哺乳仔猪存活率本阶段转入数","http://server.example:9999/control//indexThrough/selectIliveIndexThroughIliveSowno");
		UrlMaps.put("保育存活率保育猪死亡数","http://server.example:9999/control//indexThrough/selectConservationRateIndexThroughDieBthno");
		UrlMaps.put("保育存活率本阶段转入数","http://server.example:9999/control//indexThrough/selectConservationRateIndexThroughIncomeBthno");
		UrlMaps.put("育肥存活率育肥猪死亡数","http://server.example:9999/control//indexThrough/selectFatteningRateIndexThroughDieBthno");
		UrlMaps.put("育肥存活率本阶段转入数","http://server.example:9999/control//indexThrough/selectFatteningRateIndexThroughBirthBthno");
		UrlMaps.put("114天前配种未分娩数","http://server.example:9999/control//indexThrough/selectNotFarrowNumber");
		HeadStr.put("区间分娩窝数", headNames1);
		HeadStr.put("区间合格总仔数", headNames2);
		HeadStr.put("期间分娩母猪总数", headNames3);
		HeadStr.put("114天前配种总数", headNames4);
		HeadStr.put("断奶合格仔数", headNames5);
		HeadStr.put("母猪日均存栏", headNames6);
		HeadStr.put("哺乳仔猪存活率哺乳猪死亡数", headNames7);
		HeadStr.put("哺乳仔猪存活率本阶段转入数", headNames8);
		HeadStr.put("保育存活率保育猪死亡数", headNames9);
		HeadStr.put("保育存活率本阶段转入数", headNames10);
		HeadStr.put("育肥存活率育肥猪死亡数", headNames11);
		HeadStr.put("育肥存活率本阶段转入数", headNames12);
		HeadStr.put("114天前配种未分娩数", headNames13);
		CodeMap.put("区间分娩窝数",keyNames1);
		CodeMap.put("区间合格总仔数",keyNames2);
		CodeMap.put("期间分娩母猪总数",keyNames3);
		CodeMap.put("114天前配种总数", keyNames4);
		CodeMap.put("断奶合格仔数", keyNames5);
		CodeMap.put("母猪日均存栏", keyNames6);
		CodeMap.put("哺乳仔猪存活率哺乳猪死亡数", keyNames7);
		CodeMap.put("哺乳仔猪存活率本阶段转入数", keyNames8);
		CodeMap.put("保育存活率保育猪死亡数", keyNames9);
		CodeMap.put("保育存活率本阶段转入数", keyNames10);
		CodeMap.put("育肥存活率育肥猪死亡数", keyNames11);
		CodeMap.put("育肥存活率本阶段转入数", keyNames12);
		CodeMap.put("114天前配种未分娩数", keyNames13);
	}
	void initView()
	{
		initData();
		bean=new ProduceGjzbMonthBean();
		// The farm id comes from the application object and is sent with every request of this
		// screen.
		bean.setFarm(((MyApplication) getApplication()).getPk_pigfarm());
		bean.setSingleDate(getIntent().getStringExtra("singleDate"));
		String count = getIntent().getStringExtra("count");
		// Survival-rate groups need the parent title in the key. For example, a urltitle of
		// "保育存活率" with title "保育猪死亡数" forms "保育存活率保育猪死亡数", which selects the nursery death
		// endpoint, labels and fields.
		if(getIntent().getStringExtra("urltitle").endsWith("哺乳仔猪存活率")||getIntent().getStringExtra("urltitle").endsWith("保育存活率")||getIntent().getStringExtra("urltitle").endsWith("育肥存活率"))
		{
			MapgetStr = getIntent().getStringExtra("urltitle") + getIntent().getStringExtra("title");
			HttpURL = UrlMaps.get(getIntent().getStringExtra("urltitle") + getIntent().getStringExtra("title"));
		}
		else
		{
			HttpURL = UrlMaps.get(getIntent().getStringExtra("title"));
			MapgetStr = getIntent().getStringExtra("title");
			TLog.i("请求地址：" + HttpURL);
			TLog.i("MapgetStr地址：" + MapgetStr);
		}
		// Only these two keys send a date range. The first takes it from static fields on the
		// application, the second from the intent. All other keys send just farm and singleDate.
		if(MapgetStr.equals("期间分娩母猪总数"))
		{
			bean.setStartDate(MyApplication.StartDate);
			bean.setEndDate(MyApplication.EndDate);
		}
		if(MapgetStr.equals("114天前配种未分娩数"))
		{
			bean.setStartDate(getIntent().getStringExtra("starttime"));
			bean.setEndDate(getIntent().getStringExtra("endtime"));
		}
		TITLENAME = getIntent().getStringExtra("title");
		TextView title=(TextView) findViewById(R.id.tv_title);
		// The title bar normally shows "title(count)". The daily sow stock indicator gets a
		// shorter label with the count, and the unfarrowed-breedings indicator shows no count.
		if(getIntent().getStringExtra("title").equals("母猪日均存栏"))
		{
			title.setText("母猪日存栏"+"("+count+")");
		}
		else if (getIntent().getStringExtra("title").equals("114天前配种未分娩数"))
		{
			title.setText(getIntent().getStringExtra("title"));
		}
		else
		{
			title.setText(getIntent().getStringExtra("title")+"("+count+")");
		}
		ImageButton backButton=(ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton=(ImageButton) findViewById(R.id.ib_home);
		// The home button is hidden, so in practice only the back path of onClick is reachable.
		homeButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		tableFixHeaders=(TableFixHeaders) findViewById(R.id.table);
		jscl=new AccountAnalysis();
		// Runs last so that tableFixHeaders is already bound when the response arrives and
		// handlerSearch uses it.
		search();
	}
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	void search()
	{
		// When offline, a toast is shown and no request is made, so the table keeps its layout
		// state.
		if (!isOnLine()) {
			return;
		}
		// Expects a JSON array reply. Success goes to searchRspListener and failures go to
		// errorListener.
		NetRequestUtil.makeJSONArrayHttpRequest(HttpURL,
				makeSearchRequestData(), searchRspListener, errorListener, this);
	}
	public void back(View v){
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
			Intent intentHome=new Intent(this, MainActivity.class);
			startActivity(intentHome);
			finish();
			break;
		
		}
	}
	/**
	 * The body is a two-element JSON array: the request header first, then the bean with its
	 * fields as keys (startDate, endDate, farm, singleDate).
	 */
	String makeSearchRequestData() {
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());// 请求头
		collection.add(makeSearchRequestBody());// 自定义查询条件
		TLog.i(new Gson().toJson(collection));
		return new Gson().toJson(collection);
	}

	/**
	 * get request head
	 */
	RequestHeader makeRequestHead() {
		// Only the device IMEI is filled in. The other header fields are sent as empty strings.
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication) getApplicationContext()).getImei();
		head.reqCode = "";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}
	ProduceGjzbMonthBean makeSearchRequestBody() {
		return bean;
	}

	Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// The reply array holds the response header at index 0 and the payload object at index
			// 1. A rspCode of "0000" leads to handlerSearch; any other code shows rspDesc as a
			// toast.
			if (response != null) {
				JSONArray array = null;
				JSONObject leftobj = null;
				try {
					// 返回格式是数组的格式
					array = new JSONArray(response.toString());
					leftobj = array.optJSONObject(0);
					TLog.i("数据asdasasd：" + leftobj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();
				ResponceHeader responceHeader = gson.fromJson(leftobj.toString(), ResponceHeader.class);
				if (responceHeader.getRspCode().equals("0000")) {
					handlerSearch(array.optJSONObject(1));
				} else {
					ToastUtil.showToast(ProduceGjzbCountItem_Item_ItemActivity.this, responceHeader.getRspDesc());
				}
			}
		}
	};
	/**
	 * One table row. values[0] fills the frozen left column and values[1..] fill the scrollable
	 * columns in header order.
	 */
	private class JSCLBean{
		private  String[] values=null;//一行的各列数据,第一项为行标题
		private JSCLBean(String[] values) {
			this.values=values;
		}
	}

	private class Types {
		public JSCLBean list;
	}

	/**
	 * Parses the payload's "data" text as a JSON array and maps each object to a row through
	 * CodeMap. If "data" is absent, optString returns "", the JSONArray constructor throws, and
	 * the catch hides the table and shows "暂无数据".
	 */
	void handlerSearch(JSONObject result)
	{
		if (result != null) {
			try {
				JSONArray datas = new JSONArray(result.optString("data"));
				types = new ArrayList<JSCLBean>();
				String[] bodyNameTemp = null;
				JSONObject bodyobj = null;
				if (datas != null) {
					if (datas.length() > 0) {
						headList=new ArrayList<String>();
						// Replaces headList with a fixed-size list view of the header array. The
						// adapter reads this field for the column count and header texts.
						headList = Arrays.asList(HeadStr.get(MapgetStr));
						String[] code = CodeMap.get(MapgetStr);
						for (int i = 0; i < datas.length(); i++) {
							bodyobj = datas.getJSONObject(i);
							bodyNameTemp = new String[code.length];
							bodyNameTemp[0] = bodyobj.optString(code[0]);
							// Total row: column 1 comes from "hj" and column 2 becomes "--". With
							// keyNames5, {"dbilldate":"合计","hj":"120"} gives ["合计","120","--"],
							// while {"dbilldate":"d","wncnt":"11","cfarm":"x"} gives
							// ["d","11","x"]. Missing fields become "".
							if(bodyobj.optString(code[0]).equals("合计")){
								bodyNameTemp[1] = bodyobj.optString("hj");
								if(code.length ==3){
									bodyNameTemp[2] = "--";
								}
							}else{
								bodyNameTemp[1] = bodyobj.optString(code[1]);
								TLog.i("---------------->"+bodyNameTemp[1]);
								if(code.length ==3){
									bodyNameTemp[2] = bodyobj.optString(code[2]);
								}
							}
							JSCLBean Bean = new JSCLBean(bodyNameTemp);
							types.add(Bean);
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						// A fresh adapter is built for each response. It gets one 100dp width per
						// header label, including the frozen column, because getWidth reads index
						// column + 1.
						baseTableAdapter = new FamilyAdapter(this);
						// 设置宽度
						for (int i = 0; i < headList.size(); ++i) {
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						// The adapter must be attached before addData, so that
						// notifyDataSetChanged reaches the table.
						baseTableAdapter.addData(types);
					} else {
						// An empty data array hides the table and tells the user there is no data.
						ToastUtil.showToast(ProduceGjzbCountItem_Item_ItemActivity.this, "暂无数据");
						if (tableFixHeaders != null)
							tableFixHeaders.setVisibility(View.GONE);
						result.optString("result");
					}
				} else {
					if (tableFixHeaders != null)
						tableFixHeaders.setVisibility(View.GONE);

					result.optString("result");
				}
			} catch (JSONException e1) {

				e1.printStackTrace();
				if (tableFixHeaders != null)
					tableFixHeaders.setVisibility(View.GONE);
				ToastUtil.showToast(ProduceGjzbCountItem_Item_ItemActivity.this, "暂无数据");
			}

		} else {
			// 查询失败，清空界面，弹出提示
			if (tableFixHeaders != null)
				tableFixHeaders.setVisibility(View.GONE);
			String errorDesc = "暂无数据";
			ToastUtil.showToast(ProduceGjzbCountItem_Item_ItemActivity.this, errorDesc);
		}
	}

	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			HandleResponse.handleErroResponse(error,
					ProduceGjzbCountItem_Item_ItemActivity.this);
		}
	};

	/**
	 * TableFixHeaders addresses the frozen header row and column as -1. This adapter maps column c
	 * to header label c + 1 and to row value c + 1.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		private final float density;
		public ArrayList<Integer> widths = new ArrayList<Integer>();

		public FamilyAdapter(Context context) {
			// Screen density converts the dp sizes in getWidth and getHeight to pixels.
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(List<JSCLBean> type) {
			// Writes the activity's shared types field, which getRowCount and getCell read.
			types = null;
			types = type;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			return (types == null) ? 0 : types.size();
		}

		@Override
		public int getColumnCount() {
			// The first header label belongs to the frozen column. For example, headNames5 has
			// three labels, which gives two scrollable columns.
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

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
			.setText(headList.get( column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
			.setText(getCell(row).values[0]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table,
						parent, false);
			}

			final TextView textView = ((TextView) convertView
					.findViewById(android.R.id.text1));

			// The header labels are re-read here only to locate the last scrollable column, size -
			// 2. For three labels that is column 1, which shows values[2]; for headNames1 it is
			// column 0, which shows values[1].
			List<String>countList1 =new ArrayList<String>();
			countList1 = Arrays.asList(HeadStr.get(MapgetStr));
			// 最后一列（耳号/批次号）除合计行外可点击跳转
			if(column==countList1.size()-2&&!getCell(row).values[0].equals("合计")) {
				// Underline plus italic marks the tappable cell. The view is then made clickable
				// and given a listener that carries this row's value.
				textView.getPaint().setFlags(
						textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				Typeface typeFace = Typeface.create(Typeface.DEFAULT,
						Typeface.ITALIC);

				textView.getPaint().setTypeface(typeFace);

				convertView.setClickable(true);
				setclick(convertView,row,column,getCell(row).values[column+1]);
				textView.setText(getCell(row).values[column+1]);
			}
			else {
				((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
				Typeface typeFace = Typeface.create(Typeface.DEFAULT,
						Typeface.NORMAL);
				((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(typeFace);
				textView.setText(getCell(row).values[column+1]);
				convertView.setClickable(false);
			}

			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// Column -1 reads widths[0]. At density 2.0, a 100dp entry becomes 200px.
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			// The header row is 35dp and body rows are 45dp. At density 2.0 these become 70px and
			// 90px.
			int height = row == -1 ? 35 : 45;

			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			// 0 is the corner cell, 1 the header row, 2 the frozen first column, and 3 a body
			// cell; getView dispatches on these.
			if (row == -1 && column == -1) {
				return 0;
			} else if (row == -1) {
				return 1;
			} else if (column == -1) {
				return 2;
			}

			return 3;
		}

		private JSCLBean getCell(int row) {

			return types.get(row);
		}

		/*Each cell type is unique*/
		@Override
		public int getViewTypeCount() {
			return 5;
		}
	}
	/**
	 * Picks the target screen by the last header label at click time. "耳号" opens the sow archive
	 * with the value as "cfarm". "批次号" opens the batch archive with "bthno" unless urltitle ends
	 * with one of the three survival-rate group names, in which case it opens the death list
	 * screen with "cfarm".
	 */
	public void setclick(View v, int x,int y,String c) {
		v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent;
					List<String> countList1 = new ArrayList<String>();
					countList1 = Arrays.asList(HeadStr.get(MapgetStr));
					if(countList1.get(countList1.size()-1).equals("耳号"))
					{
						intent=new Intent(ProduceGjzbCountItem_Item_ItemActivity.this, PigarchivesSownShowActivity.class);
						intent.putExtra("cfarm",c);
						startActivity(intent);
					}
					else if(countList1.get(countList1.size()-1).equals("批次号"))
					{
						if(
								(!getIntent().getStringExtra("urltitle").endsWith("哺乳仔猪存活率")&&
										!getIntent().getStringExtra("urltitle").endsWith("保育存活率")&&
										!getIntent().getStringExtra("urltitle").endsWith("育肥存活率")))
						{
							intent=new Intent(ProduceGjzbCountItem_Item_ItemActivity.this, BatcharchivesShowActivity.class);
							intent.putExtra("bthno",c);
						}
						else
						{
							intent=new Intent(ProduceGjzbCountItem_Item_ItemActivity.this, DielimtShowActivity.class);
							intent.putExtra("cfarm",c);
						}
						startActivity(intent);
					}
				}

	});

	}
	/**
	 * Request body, serialized by Gson in makeSearchRequestData. Its field names become the JSON
	 * keys the server receives.
	 */
	public class ProduceGjzbMonthBean
	{
		private String startDate;
		private String endDate;
		private String farm;
		private String singleDate;
		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getEndDate() {
			return endDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}
		public String getFarm() {
			return farm;
		}

		public void setFarm(String farm) {
			this.farm = farm;
		}

		public String getSingleDate() {
			return singleDate;
		}

		public void setSingleDate(String singleDate) {
			this.singleDate = singleDate;
		}

	}
}
