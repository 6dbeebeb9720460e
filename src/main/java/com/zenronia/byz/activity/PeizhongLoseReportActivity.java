/*
 * Loads a breeding-loss report for the current farm and shows it in three fixed-header tables.
 * initView finds the views and calls search, which checks the network, shows a progress dialog and
 * posts a two-element JSON array (request header, then body) through NetRequestUtil. On success,
 * searchRspListener reads element 0 of the reply as a response header and, when its code is
 * "0000", passes element 1 to handlerSearch. handlerSearch turns ONETABLE, TWOTABLE and THREETABLE
 * into string rows with computed percentages and gives each set to an adapter. FamilyAdapter draws
 * the first table with an underlined, bold first column whose cells open a weekly detail screen
 * via setclick. FamilyAdapter1 draws the other two tables plainly.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配种分析报表页面
 */
@SuppressLint("NewApi")
public class PeizhongLoseReportActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * tableFixHeaders shows the per-week breeding table, twotable the loss category totals, and
	 * threetable the per-week loss breakdown.
	 */
	TableFixHeaders tableFixHeaders,twotable,threetable;
	/**
	 * Set by showProgress and cancelled by stopProgress, which both network listeners call before
	 * doing anything else; it stays null until the first search.
	 */
	ProgressDialog progressDialog;

	FamilyAdapter baseTableAdapter;
	FamilyAdapter1 baseTableAdapter1;
	FamilyAdapter1 baseTableAdapter2;
	TextView et_mark;
	/**
	 * Reused as the request body on every search; makeSearchRequestBody only refreshes its farm
	 * key.
	 */
	PlanManageBean bean;
	List<String> headList,countList;
	int totalCount;
	final int MSG_SEARCH_SUCCESS = 1, MSG_SEARCH_FAIL = 2;
	/**
	 * Widths in dp for the first table, one per header label (19). The adapters read widths[column
	 * + 1], so index 0 is the fixed first column that TableFixHeaders reports as column -1.
	 */
	int tableItemWidth[] = { 90, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60,
			60, 60, 60, 60, 60, 60, 60 ,90};
	/**
	 * Widths for the second table (3 columns) and the third table (6 columns), indexed the same
	 * way as tableItemWidth.
	 */
	int tableItemWidth1[]={90,90,90},tableItemWidth2[]={60,60,60,60,60,60};
	DateDialog datedialog = new DateDialog();

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // The layout must contain the table, twotable and threetable ids that initView looks up.
    setContentView(R.layout.peizhonglose_report);
    UtilsStyle.setTranslateStatusBar(this);
    initView();
  }

	/**
	 * Wires the buttons, hides the home button and starts search at once, so loading begins as
	 * soon as the page opens.
	 */
	void initView() {
		bean=new PlanManageBean();
		//设置标题
		TextView tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText("配种分析");
		//返回按钮
		ImageButton ib_back=(ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home=(ImageButton) findViewById(R.id.ib_home);
		ib_back.setOnClickListener(this);
		ib_home.setOnClickListener(this);
		ib_home.setVisibility(View.GONE);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		twotable= (TableFixHeaders) findViewById(R.id.twotable);
		threetable=(TableFixHeaders) findViewById(R.id.threetable);
		search();
	}
	
	/**
	 * ProgressDialog.show creates and shows a new dialog; each call replaces the reference held in
	 * progressDialog.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(this, "", getResources()
				.getString(R.string.loading));
	}

	/**
	 * The null check covers a stop that comes before any dialog was shown.
	 */
	private void stopProgress() {
		if (progressDialog != null)
			progressDialog.cancel();
	}

	/**
	 * Shows a toast and returns false when NetworkUtil reports no connection; callers must stop on
	 * false.
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	/**
	 * 查询
	 **/
	void search() {
		// Returning here, before showProgress, means no dialog is left open when offline.
		if (!isOnLine())
			return;
		showProgress();
		// The body is a JSON array string; searchRspListener handles a reply and errorListener
		// handles a Volley failure.
		NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//report/breed_loss",
				makeSearchRequestData(), searchRspListener, errorListener, this);
	}

	/**
   * 页面返回
   *
   * @param view
   */
  public void back(View view){
    finish();
  }
  
  
  @SuppressLint("InlinedApi")
  @Override
  public void onClick(View view){
    // Back closes the page; home opens MainActivity and then closes this page.
    switch(view.getId()){
      case R.id.ib_back://返回按钮监听事件
        finish();
        break;
      case R.id.ib_home://首页按钮监听事件
      {
        Intent intent = new Intent(PeizhongLoseReportActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
      }
      break;
    }
  }
	
	// 查询请求数据
	String makeSearchRequestData() {
		// Gson serializes the collection as a JSON array in insertion order, so the header is
		// element 0 and the body is element 1.
		Collection<Object> requestParams = new ArrayList<Object>();// 请求Json
		// head
		RequestHeader head = makeRequestHead();
		requestParams.add(head);
		// body
		PlanManageBean body = makeSearchRequestBody();
		requestParams.add(body);
		Gson gson = new Gson();
		String jsonStr = gson.toJson(requestParams);
		return jsonStr;
	}

	// 请求Head
	RequestHeader makeRequestHead() {
		// Only imei is filled in; the other header fields are sent as empty strings.
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication) getApplicationContext()).getImei();
		head.reqCode = "";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	// 请求BODY
	PlanManageBean makeSearchRequestBody() {
		// Writes the farm key from the application into the shared bean on each call, then returns
		// that same bean.
		bean.PK_PIGFARM = ((MyApplication) getApplication()).getPk_pigfarm();
		return bean;
	}

	
		
		// 处理查询响应
		void handlerSearch(JSONObject result) {
			// result must hold a "data" object that contains the ONETABLE, TWOTABLE and THREETABLE
			// arrays; optJSONObject and optJSONArray return null for a missing key, and the first
			// use of that null then throws.
			JSONObject resultobject = result.optJSONObject("data");
			JSONArray jsonArray = resultobject.optJSONArray("ONETABLE");
			// There are 19 labels: the week label, the breeding count, 16 weekly columns and the
			// expected rate. These match the 19 cells of each row and the 19 widths.
			String[] stringName = new String[] { "周次", "配种数",
					"第1周", "第2周", "第3周",
					"第4周", "第5周", "第6周",
					"第7周", "第8周", "第9周",
					"第10周", "第11周", "第12周",
					"第13周", "第14周", "第15周","第16周","预期配种分娩率"}, starray, start_date, end_date;
			DecimalFormat df=new DecimalFormat("0.00");
			String[] strings;
			Double ratio;
			JSONObject rowJson;
			List<String[]> bodyList = new ArrayList<String[]>();
			for (int i = 0; i < jsonArray.length(); i++) {
				rowJson = jsonArray.optJSONObject(i);
				// PEIZHONG is a comma-separated list: value 0 is the breeding count and the rest
				// are weekly values, copied into strings from index 1 onward.
				starray = rowJson.optString("PEIZHONG").split(",");
				// The dates are split on "-", and parts 1 and 2 become the label text, giving for
				// example 第1周(MM.DD-MM.DD) for the first row; a date with fewer than three parts
				// throws here.
				start_date = rowJson.optString("START_DATE").split("-");
				end_date= rowJson.optString("END_DATE").split("-");
				strings = new String[19];
				strings[0]="第"+(i+1)+"周("+start_date[1]+"."+start_date[2]+"-"+end_date[1]+"."+end_date[2]+")";
				int j = 0;
				for (j = 0; j < starray.length; j++) {
					strings[j + 1] = starray[j];
				}
				// Pads the unfilled cells up to index 17 with empty strings so the table shows
				// blanks instead of null.
				if (starray.length < 17) {
					for (j = starray.length; j < 17; j++) {
						strings[j + 1] = "";
					}
				}
				String pfl="";
				// The rate needs at least two values: the last value divided by the first, times
				// 100. For example, "10,3,2,8" gives 8/10*100 = 80.00%. With a single value the
				// cell stays empty.
				if(starray.length>1){
					// A first value of zero or less yields "0%" and avoids division by zero;
					// parseInt throws if that value is not an integer.
					if(Integer.parseInt(starray[0])<=0){
						pfl="0%";
					}else{
					ratio= (Double.valueOf(starray[starray.length -1])/Double.valueOf(starray[0]))*100;
					pfl=df.format(ratio)+"%";
					}
				}
				// Index 18 is always the rate column and overwrites anything the copy loop put
				// there.
				strings[18]=pfl;
				bodyList.add(strings);
			}

			headList = new ArrayList<String>();
			for (int i = 0; i < stringName.length; i++) {
				headList.add(stringName[i]);
			}
			TableBaseDataBean baseData = new TableBaseDataBean();
			baseData.bodyList = bodyList;
			baseData.headList = headList;
			// bodyList is never null here, so only an empty ONETABLE hides the first table.
			if (bodyList == null || bodyList.size() < 1) {
				tableFixHeaders.setVisibility(View.GONE);
			} else {
				tableFixHeaders.setVisibility(View.VISIBLE);
				baseTableAdapter = new FamilyAdapter(this, tableItemWidth);
				tableFixHeaders.setAdapter(baseTableAdapter);
				baseTableAdapter.addData(baseData);
			}
			TableBaseDataBean baseData1 = new TableBaseDataBean();
			List<String[]> bodyList1 = new ArrayList<String[]>();
			JSONArray twoArray=resultobject.optJSONArray("TWOTABLE");
			String[] itemname=new String[]{"空怀","返情","流产","死淘","合计"};
			// Each TWOTABLE element is labelled by position from itemname, and the last element is
			// taken as the total. For example, [3,2,1,4,10] gives 空怀 30.00% and 合计 100.00%. More
			// than five elements run past itemname.
			for (int i = 0; i < twoArray.length(); i++) {
				String[] items=new String[3];
				items[0]=itemname[i];
				items[1]=twoArray.optString(i);
				// The total is re-read on each pass, but it is always the last element, so it has
				// the same value every time.
				Float total = Float.valueOf(twoArray.optString(twoArray.length()-1));
				// When the total is zero, every share is 0f, which formats as "0.00%".
				Float percent = total != 0 ? (Float.valueOf(twoArray.optString(i)) / total)*100 : 0f;
				items[2]=df.format(percent)+"%";
				bodyList1.add(items);
			}
			// This local list shadows the headList field, so the field keeps the first table's
			// labels.
			List<String> headList = new ArrayList<String>();
			headList.add("类别");
			headList.add("数量");
			headList.add("占比");
			baseData1.bodyList = bodyList1;
			baseData1.headList = headList;
      // Unlike the first table, the second and third tables are always shown, even when their
      // arrays are empty.
      baseTableAdapter1 = new FamilyAdapter1(this, tableItemWidth1);
      twotable.setAdapter(baseTableAdapter1);
      baseTableAdapter1.addData(baseData1);
			//第三个表的数据
			TableBaseDataBean baseData2=new TableBaseDataBean();
			List<String[]> bodyList2 = new ArrayList<String[]>();
			JSONArray threeArray=resultobject.optJSONArray("THREETABLE");
			// Holds the sum of the last value of every THREETABLE row; it is needed before any
			// share can be computed, hence the two loops.
			Integer threehe=0;
			for(int i=0;i<threeArray.length();i++){
				// Each element is a comma-separated row whose last value is a count. For example,
				// rows ending in 2 and 6 give a sum of 8, and those cells become 25.00% and
				// 75.00%.
				String[] items=threeArray.optString(i).split(",");
				threehe+=Integer.valueOf(items[items.length-1]);
				bodyList2.add(items);
			}
      for(int i=0;i<bodyList2.size();i++){
			   // A zero sum writes the plain "0%" without decimals, so no division by zero
			   // happens.
			   if(threehe!=0){
        Float percent = (Float.valueOf(bodyList2.get(i)[bodyList2.get(i).length-1]) / threehe)*100;
        bodyList2.get(i)[bodyList2.get(i).length-1]=df.format(percent)+"%";
			   }else
         bodyList2.get(i)[bodyList2.get(i).length-1]="0"+"%";
      }
      // Six labels: the week, four loss categories and the share. Each row's length should match,
      // because the adapter reads cells by column index.
      List<String> headList2 = new ArrayList<String>();
      headList2.add("周次");
      headList2.add("空怀");
      headList2.add("返情");
      headList2.add("流产");
      headList2.add("死淘");
      headList2.add("占比");
      baseData2.bodyList = bodyList2;
      baseData2.headList = headList2;
      baseTableAdapter2 = new FamilyAdapter1(this, tableItemWidth2);
      threetable.setAdapter(baseTableAdapter2);
      baseTableAdapter2.addData(baseData2);
		}

		// 查询响应监听事件
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray responseString) {
				// The dialog closes first, so a null reply still dismisses it.
				stopProgress();
				JSONArray jsonArray=null;
				if (null == responseString)
					return;
				System.out.println("String str=" + responseString.toString());
				JSONObject headJsonObject=null;
				try {
					// Element 0 of the reply is the response header and element 1 is the data
					// object passed to handlerSearch.
					jsonArray = new JSONArray(responseString.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();
				ResponceHeader responseHeader = gson.fromJson(
						headJsonObject.toString(),
						ResponceHeader.class);
				// "0000" is treated as success; any other code shows rspDesc from the header as a
				// toast.
				if (responseHeader.getRspCode().equals("0000"))// 请求成功
					handlerSearch(jsonArray.optJSONObject(1));
				else
					// 请求出错
					ToastUtil.showToast(PeizhongLoseReportActivity.this,
							responseHeader.getRspDesc());
			}
		};

		// 查询响应失败监听事件
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				stopProgress();
				// Volley failures are passed to HandleResponse with this activity as the context.
				HandleResponse.handleErroResponse(volleyError,
						PeizhongLoseReportActivity.this);
			}
		};
	

	/**
	 * 方法作用：配种分析表适配器，首列可点击
	 * 
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		/**
		 * Each row is a String[] whose index 0 fills the fixed first column; label 0 of headList
		 * fills the top-left corner.
		 */
		List<String[]> list = new ArrayList<String[]>();
		List<String> headList = new ArrayList<String>();
		Context ctx;
		/**
		 * Converts the dp widths and heights into pixels.
		 */
		private final float density;

		private int[] widths;

		public FamilyAdapter(Context context, int[] widths) {
			super();
			this.ctx = context;
			this.widths = widths;
			density = context.getResources().getDisplayMetrics().density;
		}

		/**
		 * Replaces both lists with the bean's lists by reference and asks the table to redraw.
		 */
		public void addData(TableBaseDataBean baseData) {
			this.list = null;
			this.list = baseData.bodyList;
			this.headList = baseData.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public int getColumnCount() {
			// One less than the label count, because label 0 belongs to the fixed corner cell
			// (column -1) and not to a scrolling column.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			View view;
			// TableFixHeaders passes row -1 for the header row and column -1 for the fixed first
			// column; getItemViewType maps these into four cases.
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
		 * 父类将要显示数据的“第一格”
		 * 
		 * @param row
		 * @param column
		 * @param convertView
		 * @param parent
		 * @return
		 */
		private View getFirstHeader(int row, int column, View convertView,
				ViewGroup parent) {
			// A recycled view of the same type is reused; a new one is inflated only when none is
			// given.
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(0));
			return convertView;
		}

		/**
		 * 表头行的数据。
		 * 
		 * @param row
		 * @param column
		 * @param convertView
		 * @param parent
		 * @return
		 */
		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(column + 1));

			return convertView;
		}

		/**
		 * 显示的第一列的数据
		 * 
		 * @param row
		 * @param column
		 * @param convertView
		 * @param parent
		 * @return
		 */
		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}
			int color = 0;
			// Rows alternate between two backgrounds by parity, starting with color1 on row 0.
			color = row % 2 == 0 ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2;
			convertView.setBackgroundResource(color);
			// getFirstBody is only reached with column -1, so every first-column cell gets the
			// underline, the bold font and the click listener.
			if (column == -1) {
				// 周次列加下划线、加粗，点击进入该周明细
				((TextView) convertView.findViewById(android.R.id.text1))
						.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				Typeface font = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
				((TextView) convertView.findViewById(android.R.id.text1))
						.getPaint().setTypeface(font);
				// The zero-based row index becomes the weeknum extra.
				setclick(convertView, row, column);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row)[column + 1]);
			return convertView;
		}

		/**
		 * 其余的数据
		 * 
		 * @param row
		 * @param column
		 * @param convertView
		 * @param parent
		 * @return
		 */
		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table, parent, false);
			}
			int color = 0;
			color = row % 2 == 0 ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2;
			convertView.setBackgroundResource(color);
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row)[column + 1]);
			return convertView;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			// Column -1 reads widths[0]; a column past the end of widths gets zero width.
			return column + 1 < widths.length ? Math.round(widths[column + 1]
					* density) : 0;
		}

		@Override
		public int getHeight(int row) {
			// The header row is 30 dp and body rows are 38 dp; at density 2 that is 60 and 76
			// pixels.
			row = row == -1 ? 30 : 38;
			return Math.round(row * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			if (row == -1 && column == -1) {
				itemViewType = 0; // 最上角的一个格子。因为是指定了固定表头，所以是两个表头，这里创建第一个表头。
			} else if (row == -1) {
				itemViewType = 1; // 第一行
			} else if (column == -1) {
				itemViewType = 2; // 第一列，除第一个格子外。
			} else {
				itemViewType = 3; // 第二行、第二列开始的剩余内容。
			}
			return itemViewType;
		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}
	}


/**
 * 方法作用：表格适配器
 * 
 */
public class FamilyAdapter1 extends BaseTableAdapter {

	/**
	 * Works like FamilyAdapter, but its first-column cells have no underline, bold font or click
	 * listener.
	 */
	List<String[]> list = new ArrayList<String[]>();
	List<String> headList = new ArrayList<String>();
	Context ctx;
	private final float density;

	private int[] widths;

	public FamilyAdapter1(Context context, int[] widths) {
		super();
		this.ctx = context;
		this.widths = widths;
		density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * As in FamilyAdapter, the lists are swapped by reference and the table redraws.
	 */
	public void addData(TableBaseDataBean baseData) {
		this.list = null;
		this.list = baseData.bodyList;
		this.headList = baseData.headList;
		notifyDataSetChanged();
	}

	@Override
	public int getRowCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public int getColumnCount() {
		// Label 0 goes to the corner, so the second table shows 2 scrolling columns and the third
		// shows 5.
		return headList.size() - 1;
	}

	@Override
	public View getView(int row, int column, View convertView,
			ViewGroup parent) {
		View view;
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
	 * 父类将要显示数据的“第一格”
	 * 
	 * @param row
	 * @param column
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getFirstHeader(int row, int column, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.item_table_header_first, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(headList.get(0));
		return convertView;
	}

	/**
	 * 表头行的数据。
	 * 
	 * @param row
	 * @param column
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getHeader(int row, int column, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.item_table_header, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(headList.get(column + 1));

		return convertView;
	}

	/**
	 * 显示的第一列的数据
	 * 
	 * @param row
	 * @param column
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getFirstBody(int row, int column, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.item_table_first, parent, false);
		}
		int color = 0;
		// The same row-parity striping as the first table, with no click handling on this column.
		color = row % 2 == 0 ? R.drawable.bg_table_color1
				: R.drawable.bg_table_color2;
		convertView.setBackgroundResource(color);
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(getCell(row)[column + 1]);
		return convertView;
	}

	/**
	 * 其余的数据
	 * 
	 * @param row
	 * @param column
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getBody(int row, int column, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.item_table, parent, false);
		}
		int color = 0;
		color = row % 2 == 0 ? R.drawable.bg_table_color1
				: R.drawable.bg_table_color2;
		convertView.setBackgroundResource(color);
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(getCell(row)[column + 1]);
		return convertView;
	}

	private String[] getCell(int row) {
		return list.get(row);
	}

	@Override
	public int getWidth(int column) {
		// With tableItemWidth1 or tableItemWidth2, index 0 is again the fixed column's width.
		return column + 1 < widths.length ? Math.round(widths[column + 1]
				* density) : 0;
	}

	@Override
	public int getHeight(int row) {
		// The same 30 dp header and 38 dp body heights as the first table.
		row = row == -1 ? 30 : 38;
		return Math.round(row * density);
	}

	@Override
	public int getItemViewType(int row, int column) {
		final int itemViewType;
		// Row -1 and column -1 together mean the top-left corner, which shows headList label 0.
		if (row == -1 && column == -1) {
			itemViewType = 0; // 最上角的一个格子。因为是指定了固定表头，所以是两个表头，这里创建第一个表头。
		} else if (row == -1) {
			itemViewType = 1; // 第一行
		} else if (column == -1) {
			itemViewType = 2; // 第一列，除第一个格子外。
		} else {
			itemViewType = 3; // 第二行、第二列开始的剩余内容。
		}
		return itemViewType;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}
}
	
	/**设置点击监听事件**/
	public void setclick(final View convertView, final int position, final int index) {
		// The cell text is read when the click happens, so titlename is whatever the recycled view
		// shows at that moment.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PeizhongLoseReportActivity.this,
						PeizhongWeekLoseReportActivity.class);
				String titlename=((TextView) convertView.findViewById(android.R.id.text1))
						.getText().toString();
				// PeizhongWeekLoseReportActivity receives the week label as titlename and the
				// zero-based row as weeknum.
				intent.putExtra("titlename", titlename);
				intent.putExtra("weeknum",position);
				startActivity(intent);			}
		});
	}
}
