/*
 * Shows a sales report screen with a date range, a pie chart of totals per type with a colour
 * legend grid, and four report fragments in a tab-driven pager. onCreate builds the views and at
 * once posts a search. search sends a JSON array holding a request header and a body with the farm
 * key and the date range. The response listener checks the header code before handlerSearch turns
 * the data entries into chart slices and legend names. Tab clicks and page swipes keep the
 * TabWidget focus and the pager page in step, and the search button reruns the chart query and
 * each fragment's own search.
 */
package com.zenronia.byz.activity2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity_fragment.SaleReportFragment1;
import com.zenronia.byz.activity_fragment.SaleReportFragment2;
import com.zenronia.byz.activity_fragment.SaleReportFragment3;
import com.zenronia.byz.activity_fragment.SaleReportFragment4;
import com.zenronia.byz.adapter.ReportColorItemAdapter;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.BeanSaleReport;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ScreenUtils;
import com.zenronia.byz.util.SizeHelper;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.NoScrollViewPager;
import com.zenronia.byz.view.WaterMark;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class SaleRepotyActivity extends BaseFragmentActivity {
	@Bind(R.id.myNoticeTabWidget)
	TabWidget myNoticeTabWidget;
	@Bind(R.id.tab1)
	TextView tab1;
	@Bind(R.id.tab2)
	TextView tab2;
	@Bind(R.id.tab3)
	TextView tab3;
	@Bind(R.id.tab4)
	TextView tab4;
	@Bind(R.id.viewPager)
	NoScrollViewPager viewPager;
	@Bind(R.id.tabscrollview)
	HorizontalScrollView tabscrollview;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.ib_setting)
	ImageButton ib_setting;
	
	/**
	 * Date rows and their text views are looked up by hand in initview; the text views hold the
	 * range that getStartTime and getEndTime read for the request.
	 */
	private RelativeLayout startTime;
	private RelativeLayout endTime;
	private TextView startTimeTextView;
	private TextView endTimeteTextView;
	private GridView mygridview;
	
	private ReportColorItemAdapter gridadapter;
	
	SaleReportFragment1 fragment1;
	SaleReportFragment2 fragment2;
	SaleReportFragment3 fragment3;
	SaleReportFragment4 fragment4;

	TextView tv_month1, tv_month2, tv_month3, tv_month4;
	TableFixHeaders table_parit;
	TextView et_mark;
	LinearLayout  layout;
	
	Activity ctx;
	
	/**
	 * One bean is reused for every search; makeSearchRequestBody overwrites its fields before each
	 * request.
	 */
	BeanSaleReport bean;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	
	int totalCount;
	
	List<String> headList;
	List<String> countList;
	
	SubFragmentPagerAdapter adapter;
	List<Fragment> datas;
	
	ProgressDialog progressDialog;
	DateDialog datedialog = new DateDialog();
	
	public interface selectTime {
		public void selectTimeData();
	};
	
	PieChartView layout_linechartview;
	private List<AxisValue> mAxisValues = new ArrayList<AxisValue>();
	LinearLayout layout_colum;
	/**
	 * Slice i of the pie chart takes colors[i], so colours follow the position of an entry in the
	 * response data.
	 */
	String[] colors = new String[]{"#7ddbf4","#fbc5d8","#fed687","#e2f074","#d99cff","#ddc195","#f10e63","#b693ef","#ff6633","#008B8B","#54FF9F","#7A8B8B"};
	
	@Override
	public int getContentId() {
		return R.layout.activity_salereport;
	}

	@Override
	public Context getctx() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UtilsStyle.setTranslateStatusBar(this);// 状态栏透明
		// initview reads bound fields such as tv_title and tab1, so binding must already be done
		// when it runs.
		initview();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page tracking starts in onResume and ends here under the same name, so each visit is
		// recorded as one matched pair.
		StatService.onPageEnd(this, "销售分析");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "销售分析");
	}
	
	public String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}
	
	public String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}

	private void initview() {
		ctx = this;

		startTime = (RelativeLayout) findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		
		// The date fields must hold text before search() below runs, because the request body
		// reads the range from these views.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView.setText("2015-01-01");
		endTimeteTextView.setText(curtime);
		
		mygridview = (GridView)findViewById(R.id.mygridview);
		gridadapter = new ReportColorItemAdapter(ctx);
		mygridview.setAdapter(gridadapter);
		
		bean = new BeanSaleReport();
		layout_linechartview = (PieChartView)findViewById(R.id.chart);
		//设置图案的饱满度
		layout_linechartview.setCircleFillRatio(0.8f);
		layout = (LinearLayout)findViewById(R.id.tailinjg_show);

		layout_colum = (LinearLayout)findViewById(R.id.layout_colum);
		layout_linechartview.setBackground(new WaterMark(((MyApplication) ctx.getApplication()).getUserName()));
		search();
		tv_title.setText("销售分析");
		// Each of the four tabs gets a quarter of the screen width, e.g. 270 px each on a 1080 px
		// wide screen.
		int width = (ScreenUtils.getScreenWidth(this) / 4);
		ViewGroup.LayoutParams params1 = tab1.getLayoutParams();
		ViewGroup.LayoutParams params2 = tab2.getLayoutParams();
		ViewGroup.LayoutParams params3 = tab3.getLayoutParams();
		ViewGroup.LayoutParams params4 = tab4.getLayoutParams();
		params1.width = width;
		params2.width = width;
		params3.width = width;
		params4.width = width;
		tab1.setLayoutParams(params1);
		tab2.setLayoutParams(params2);
		tab3.setLayoutParams(params3);
		tab4.setLayoutParams(params4);
		// 屏蔽设置按钮
		ib_setting.setVisibility(View.GONE);
		datas = new ArrayList<Fragment>();
		fragment1 = new SaleReportFragment1();
		fragment2 = new SaleReportFragment2();
		fragment3 = new SaleReportFragment3();
		fragment4 = new SaleReportFragment4();
		datas.add(fragment1);
		datas.add(fragment2);
		datas.add(fragment3);
		datas.add(fragment4);
		adapter = new SubFragmentPagerAdapter(getSupportFragmentManager());
		adapter.addDatas(datas, true);
		viewPager.setAdapter(adapter);
		// A limit of 7 is above the four pages, so every fragment stays alive while the user
		// switches pages.
		viewPager.setOffscreenPageLimit(7);
		viewPager.setPageMargin(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int index) {
				// 更换tab位置
				myNoticeTabWidget.focusCurrentTab(index);
				viewPager.setCurrentItem(index);
				// Scrolls the tab strip so the selected tab sits 160 dp right of the strip's left
				// edge, e.g. a tab at 810 px with 160 dp = 480 px scrolls to 330.
				float mCurrentCheckedRadioLeft = myNoticeTabWidget.getChildAt(index).getLeft();
				int width = SizeHelper.dp2px(getctx(), 160.0f);
				tabscrollview.smoothScrollTo((int) mCurrentCheckedRadioLeft - width, 0);
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		myNoticeTabWidget.focusCurrentTab(0);
		viewPager.setCurrentItem(0);
	}
	
	/**
	 * Shows a toast and returns false when there is no connection, so callers can return before
	 * showing a progress dialog.
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	void search() {
		if (!isOnLine()) {
			return;
		}
		// The dialog is closed by stopProgress in both the success and the error listener.
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//Salereport/total",
				makeSearchRequestData(), searchRspListener, errorListener, ctx);
	}
	
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	/**
	 * Serialises to a two-element JSON array, header first and body second, matching the response
	 * layout that searchRspListener reads.
	 */
	String makeSearchRequestData() {
		Collection<Object> xRequest = new ArrayList<Object>();
		xRequest.add(makeRequestHead());
		xRequest.add(makeSearchRequestBody());
		Gson gson = new Gson();
		return gson.toJson(xRequest);
	}

	/**
	 * Only imei carries a value; the other header fields go out as empty strings.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	BeanSaleReport makeSearchRequestBody() {
		bean.pk_pigfarm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
		bean.start_time = getStartTime();
		bean.end_time = getEndTime();
		return bean;
	}

	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray str) {
			stopProgress();
			if (str != null) {
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				System.out.println("String str=" + str.toString());
				try {
					jsonArray = new JSONArray(str.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();
				ResponceHeader head = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
				if (head.getRspCode().equals("0000")) {
					JSONObject datajson = jsonArray.optJSONObject(1);
					handlerSearch(datajson);
				} else {
					ToastUtil.showToast(ctx, head.getRspDesc());
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			stopProgress();
			HandleResponse.handleErroResponse(arg0, ctx);
		}
	};
	
	void handlerSearch(JSONObject result) {
		if (result == null) {
			ToastUtil.showToast(ctx, "查询失败");
			return;
		}
		// Each data entry gives TOTAL as an int through optInt, so a missing or non-numeric TOTAL
		// counts as 0, and TYPE as the name shown in the legend.
		JSONArray jsonArray =  result.optJSONArray("data");
		Integer [] floats = new Integer[jsonArray.length()]; 
		String[] names = new String[jsonArray.length()];
		List<String> namelist = new ArrayList<String>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			floats[i] = jsonObject.optInt("TOTAL");
			names[i] = jsonObject.optString("TYPE");
			namelist.add(jsonObject.optString("TYPE"));
		}
		// With at least five entries, entry 3 is reduced by entry 4: TOTAL 120 and 20 give a
		// slice of 100. The reduced value also feeds the overall total.
		if (floats.length > 4) {
			floats[3] = floats[3]-floats[4];
		}
		// The legend grid gets every name in response order, including entries whose value is 0
		// and so get no slice.
		layout_colum.setVisibility(View.VISIBLE);
		generateData(floats,names);
		gridadapter.addDatas(namelist, true);
	}
	
	
	private void generateData(Integer[] floats,String[] names) {
		
		List<SliceValue> values = new ArrayList<SliceValue>();
		// 数据添加
		Integer total=0;
		// The total adds up every value, zeros included, and is shown in the centre of the chart
		// and used as the base for each percentage.
		for (int i = 0; i < floats.length; ++i) {
			total = total+floats[i];
		}
		for (int i = 0; i < floats.length; ++i) {
			// The slice is built before the zero check, so its colour stays tied to its index even
			// when earlier entries are dropped.
			SliceValue sliceValue = new SliceValue(Float.valueOf(floats[i]),Color.parseColor(colors[i]));
			//筛去为0的数据
			if(floats[i]!=0){
				DecimalFormat df = new DecimalFormat("0.00" );
				// Values 100 and 300 give a total of 400, so the first slice is labelled
				// "100头:25.00%".
				Double percent = Double.valueOf(floats[i])/Double.valueOf(total)*100;
				sliceValue.setLabel(floats[i]+"头:"+df.format(percent)+"%");
				values.add(sliceValue);
			}
		}

		PieChartData data = new PieChartData(values);
		data.setHasLabels(true);
		data.setHasLabelsOnlyForSelected(false);
		data.setHasLabelsOutside(true);
		data.setHasCenterCircle(true);
		//里面白色圆盘
		data.setCenterCircleColor(Color.WHITE);
		data.setCenterCircleScale(0.5f);
		data.setCenterText1("总头数");
		
		data.setSlicesSpacing(1);
		data.setCenterText2(total+"");
		// Both centre texts use the same dimension, converted from pixels to sp with the screen's
		// scaled density.
		data.setCenterText1FontSize(ChartUtils.px2sp(this.getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.scan)));
		data.setCenterText2FontSize(ChartUtils.px2sp(this.getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.scan)));
		layout_linechartview.setPieChartData(data);

		layout_linechartview.setInteractive(true);
		layout_linechartview.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
		layout_linechartview.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
		layout_linechartview.setVisibility(View.VISIBLE);
	}

	@OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tv_search, R.id.ib_back, R.id.et_start_date,
			R.id.et_end_date })
	public void setonClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
		case R.id.tab2:
		case R.id.tab3:
		case R.id.tab4:
			// The tab's position among the TabWidget children is used as the pager index, so the
			// tab order must match the order of the fragments in datas.
			myNoticeTabWidget.focusCurrentTab(myNoticeTabWidget.indexOfChild(v));
			viewPager.setCurrentItem(myNoticeTabWidget.indexOfChild(v));
			float mCurrentCheckedRadioLeft = v.getLeft();
			int width = SizeHelper.dp2px(getctx(), 160.0f);
			break;
		case R.id.tv_search:
			// Reruns the chart query and then asks each fragment to run its own search.
			search();
			fragment1.search();
			fragment2.search();
			fragment3.search();
			fragment4.search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_start_date:
			// The calendar dialog writes the chosen date into the text view, which the next search
			// reads through getStartTime or getEndTime.
			CalendarDialog.openTimeDialog(startTimeTextView, this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, this);
			break;
		}
	}
	
	public void setTabCurrentItem(int position) {
		// A page change triggers onPageSelected, which then moves the tab focus and scrolls the
		// tab strip.
		viewPager.setCurrentItem(position);
	}
}
