/*
 * Shows production indicators for a chosen date range as a two-column table of indicator names and
 * formulas, plus three chart tabs in a ViewPager. initView sets default dates from the first of
 * the current month to today and calls search at once. search validates the input, fetches on a
 * worker thread and posts the JSON to handler, which runs on the UI thread. handlerSearch fills
 * the table and the three chart lists, then initData rebuilds the pager with new fragments built
 * from those lists. defaultIndex carries the selected tab across searches, and setCurrentIndex
 * keeps the tab widget and pager in step.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.IndicatorFamilyAdapter;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.fragment.ProduceIndictorTab1Fragment;
import com.zenronia.byz.fragment.ProduceIndictorTab2Fragment;
import com.zenronia.byz.fragment.ProduceIndictorTab3Fragment;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ProcudeIndicatorCountActivity extends FragmentActivity implements
		View.OnClickListener {

	private RelativeLayout startTime;
	private RelativeLayout endTime;
	private TextView startTimeTextView;
	private TextView endTimeteTextView;
	TextView searchButton;
	IAccountAnalysis jscl;
	int totalCount;
	ProgressDialog progressDialog;

	/**
	 * Message codes for handler. The success code is posted even when the fetch returned null;
	 * handlerSearch then posts the failure code itself.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	// 表头
	int[] tableItemWidth = { 100, 220 };
	/**
	 * A new adapter is created on each successful search and given tableItemWidth, one width per
	 * column for the two headers.
	 */
	IndicatorFamilyAdapter baseTableAdapter;
	TableFixHeaders tableFixHeaders;

	/**
	 * Pages are added in a fixed order (fragment1, fragment2, fragment3), matching the positions
	 * of tab1 to tab3.
	 */
	List<Fragment> datas;
	public ProduceIndictorTab1Fragment fragment1;
	public ProduceIndictorTab2Fragment fragment2;
	public ProduceIndictorTab3Fragment fragment3;
	SubFragmentPagerAdapter adapter;

	// 三个Item
	TextView mTab1;
	TextView mTab2;
	TextView mTab3;

	TabWidget myTabWidget;
	ViewPager viewPager;

	/**
	 * Chart series for each tab. Each successful parse replaces them with new lists before the
	 * fragments are built; they stay null until the first success.
	 */
	List<ChartBean> chartList1;
	List<ChartBean> chartList2;
	List<ChartBean> chartList3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_indicator_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same page label, so the statistics service
		// can time each visit.
		StatService.onPageEnd(ProcudeIndicatorCountActivity.this, "指标分析");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(ProcudeIndicatorCountActivity.this, "指标分析");
	}

	void initView() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_produce_indicator));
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

		// The start date defaults to day 01 of the current month, reusing the year and month
		// fields of today's yyyy-MM-dd stamp; the end date defaults to today.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView
		.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
		endTimeteTextView.setText(curtime);

		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		myTabWidget = (TabWidget) findViewById(R.id.myNoticeTabWidget);
		mTab1 = (TextView) findViewById(R.id.tab1);
		mTab2 = (TextView) findViewById(R.id.tab2);
		mTab3 = (TextView) findViewById(R.id.tab3);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// With three pages, this keeps every fragment alive instead of recreating neighbours on
		// each swipe.
		viewPager.setOffscreenPageLimit(3);// 预加载3个页面
		viewPager.setPageMargin(0);

		mTab1.setOnClickListener(this);
		mTab2.setOnClickListener(this);
		mTab3.setOnClickListener(this);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				// Swipes go through setCurrentIndex so the tab highlight and defaultIndex follow
				// the visible page.
				setCurrentIndex(index);
			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// This must exist before search() on the next line, since the worker thread calls it.
		jscl = new AccountAnalysis();

		// The first query runs on open with the default month-to-date range.
		search();
	}

	/**
	 * Called only after a successful parse, so chartList1 to chartList3 are filled. Each time, a
	 * new adapter and new fragments replace the old ones, and the saved defaultIndex restores the
	 * tab the user was on.
	 */
	public void initData() {

		adapter = new SubFragmentPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);

		datas = new ArrayList<Fragment>();
		fragment1 = new ProduceIndictorTab1Fragment(chartList1);
		fragment2 = new ProduceIndictorTab2Fragment(chartList2);
		fragment3 = new ProduceIndictorTab3Fragment(chartList3);

		datas.add(fragment1);
		datas.add(fragment2);
		datas.add(fragment3);

		adapter.addDatas(datas, true);

		setCurrentIndex(defaultIndex);

	}

	/**
	 * The last selected page. It starts at the first tab and survives re-searches because initData
	 * reads it.
	 */
	int defaultIndex = 0;

	public void setCurrentIndex(int index) {

		defaultIndex = index;
		myTabWidget.focusCurrentTab(index);
		viewPager.setCurrentItem(index);

	}

	/**
	 * Removing the dashes turns yyyy-MM-dd into a yyyyMMdd integer, whose numeric order matches
	 * date order while both texts keep fixed-width fields. Equal dates pass; a text not in that
	 * shape makes parseInt throw.
	 */
	boolean checkDate() {
		if (Integer.parseInt(getStartTime().replace("-", "")) <= Integer
				.parseInt(getEndTime().replace("-", ""))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The date check runs first, so a bad range is reported even when offline. Each failure shows
	 * its own toast and returns false, so no query is sent.
	 */
	public boolean isOnLine() {

		if (!checkDate()) {
			ToastUtil.showToast(ProcudeIndicatorCountActivity.this,
					"开始时间不能大于结束时间!");
			return false;
		}

		if (!NetworkUtil.checkNetConn(ProcudeIndicatorCountActivity.this)) {
			ToastUtil.showToast(ProcudeIndicatorCountActivity.this,
					"网络未连接,请检查网络配置!");
			return false;
		}

		return true;
	}

	boolean check() {
		return isOnLine();
	}

	/**
	 * The dialog reference is overwritten on each search; hideSearchLoadingDialog dismisses
	 * whichever one is current.
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(
				ProcudeIndicatorCountActivity.this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {

			progressDialog.dismiss();

		}

	}

	String getStartTime() {
		final String startTimeStr = startTimeTextView.getText().toString()
				.trim();
		return startTimeStr;
	}

	String getEndTime() {
		final String endTimeStr = endTimeteTextView.getText().toString().trim();
		return endTimeStr;
	}

	/**
	 * Nothing is sent if validation fails. The network call blocks, so it runs on a new thread,
	 * and the result returns through handler because views may only be touched on the UI thread.
	 */
	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread((new Runnable() {

				@Override
				public void run() {
					String pk_pigfarm = ((MyApplication) ProcudeIndicatorCountActivity.this
							.getApplication()).getPk_pigfarm();
					// The farm key comes from the application object, and the date range is read
					// from the two text views when the thread runs.
					JSONObject result = jscl.search(pk_pigfarm, getStartTime(),
							getEndTime(), "http://farm.example:9999/control/selectProductionSc");
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			})).start();
		}
	}

	/**
	 * Created as a field while the activity is built on the main thread, so messages are handled
	 * there. The loading dialog is hidden after every message, whether success or failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Success here only means the worker finished. The pager and tabs are shown, and
			// handlerSearch decides whether the data is usable.
			case MSG_SEARCH_SUCCESS:
				myTabWidget.setVisibility(View.VISIBLE);
				viewPager.setVisibility(View.VISIBLE);
				handlerSearch((JSONObject) msg.obj);
				break;
			// Hides every result view so data from an earlier search is not left on screen.
			case MSG_SEARCH_FAIL:
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				myTabWidget.setVisibility(View.GONE);
				viewPager.setVisibility(View.GONE);
				ToastUtil.showToast(ProcudeIndicatorCountActivity.this, "查询失败!");
				break;
			default:
				break;
			}
			hideSearchLoadingDialog();
		}
	};

	/**
	 * The expected reply has status "1" and a result string holding a JSON array. Element 0
	 * carries rspCode and rspDesc; element 1 carries a data array when rspCode is "0000". Any
	 * other status shows the result text as the error, and a null reply or malformed JSON posts
	 * the failure code.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));

					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray datacontent = jsonContent
									.optJSONArray("data");

							List<String> headList = new ArrayList<String>();
							List<String[]> bodyList = new ArrayList<String[]>();
							chartList1 = new ArrayList<ChartBean>();
							chartList2 = new ArrayList<ChartBean>();
							chartList3 = new ArrayList<ChartBean>();

							// Each data entry becomes one table row of title and formula, and its
							// position also picks a chart tab. For example, nine entries give four
							// charts on tab two (0-3), one on tab one (4) and three on tab three
							// (5-7); the ninth appears only in the table.
							for (int i = 0; i < datacontent.length(); i++) {
								ChartBean chartBean = new ChartBean();
								JSONObject chartJson = datacontent
										.optJSONObject(i);
								String[] strs = new String[] {
										chartJson.optString("titles"),
										chartJson.optString("formula") };
								bodyList.add(strs);
								switch (i) {
								case 0:
								case 1:
								case 2:
								case 3:
									// fragment2 +++++
									chartBean.axisData = chartJson
											.optString("bodys");
									chartBean.axisName = chartJson
											.optString("titles");
									chartList2.add(chartBean);
									break;
								case 4:
									// fragment1 +++++
									chartBean.axisData = chartJson
											.optString("bodys");
									chartBean.axisName = chartJson
											.optString("titles");
									chartList1.add(chartBean);
									break;
								case 5:
								case 6:
								case 7:
									// fragment3+++++
									chartBean.axisData = chartJson
											.optString("bodys");
									chartBean.axisName = chartJson
											.optString("titles");
									chartList3.add(chartBean);
									break;
								default:
									break;
								}
							}

							// The headers are fixed as indicator name and formula, matching the
							// two fields put in each body row.
							headList.add("指标名称");
							headList.add("计算公式");

							TableBaseDataBean bean = new TableBaseDataBean();
							bean.bodyList = bodyList;
							bean.headList = headList;
							tableFixHeaders.setVisibility(View.VISIBLE);
							baseTableAdapter = new IndicatorFamilyAdapter(
									ProcudeIndicatorCountActivity.this,
									tableItemWidth);
							tableFixHeaders.setAdapter(baseTableAdapter);
							baseTableAdapter.addData(bean);

							// Runs last so the fragments receive the chart lists just built.
							initData();
						} else {
							// The server rejected the query, so the results are hidden and its
							// description is shown.
							if (tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);
							}
							myTabWidget.setVisibility(View.GONE);
							viewPager.setVisibility(View.GONE);
							ToastUtil.showToast(
									ProcudeIndicatorCountActivity.this,
									rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					// Posting the failure code runs the fail branch on a later message, which
					// hides the result views and shows the generic toast.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				// In this branch the tabs and pager keep their current visibility; only the table
				// is hidden.
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				String errorDesc = result.optString("result");
				ToastUtil.showToast(ProcudeIndicatorCountActivity.this,
						errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
		case R.id.tab2:
		case R.id.tab3:
			// The clicked tab's position among the tab widget's children is used as the page
			// index, so the tab order in the layout must match the fragment order.
			setCurrentIndex(myTabWidget.indexOfChild(v));
			break;
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_start_date:
			CalendarDialog.openTimeDialog(startTimeTextView,
					ProcudeIndicatorCountActivity.this);
			break;

		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView,
					ProcudeIndicatorCountActivity.this);
			break;

		// Opens the main screen and closes this one.
		case R.id.ib_home:
			Intent intent = new Intent(ProcudeIndicatorCountActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
