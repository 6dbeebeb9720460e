/*
 * Shows a list of report names for one report group and opens the screen for the report that is
 * tapped. The starting intent picks the group through the int extra "classnum", which defaults to
 * 0, and sets the title through "titlename". initData builds six rows of labels and clss holds six
 * rows of activity classes in the same order, so a label and its screen share the same row and
 * position. handlerSearchDetail hands the chosen row to the adapter, and the item listener uses
 * the same classnum to find the class.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BoarAbalityActivity;
import com.zenronia.byz.activity2.PeiZhongFeixiActivity;
import com.zenronia.byz.activity2.SaleRepotyActivity;
import com.zenronia.byz.activity2.SlHaoYongActivtiy;
import com.zenronia.byz.adapter.ReportDetailListAdapter;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailListActivity extends Activity implements
	View.OnClickListener {

	ReportDetailListAdapter adapter;
	ImageView backIV, leftmeunIV;
	TextView titleTV;
	SharedPreferencesUtil sp;
	private ListView listView;
	/**
	 * Each row here must match the label row of the same index in initData, item for item, because
	 * a tap at position p in group g opens clss[g][p].
	 */
	private Class[] cls1 = new Class[] { JitPigpenCountActivity.class,
			BthnoDieText2Activity.class, BackFatReportActivity.class,
			SlHaoYongActivtiy.class };
	private Class[] cls2 = new Class[] { BorBreedCountActivity.class,
			SowBreedCountActivity.class, BreedFunctionCountActivity.class,
			BreedGoCountActivity.class };
	private Class[] cls3 = new Class[] { ProcudeIndicatorCountActivity.class };
	private Class[] cls4 = new Class[] { BreedingPerformanceActivity.class };
	private Class[] cls5 = new Class[] { PlanMonthReportActivity.class,
			PlanWeekReportActivity.class };
	private Class[] cls6 = new Class[] { NpsDayReportActivity.class , TLreportMainActivity.class , PeiZhongFeixiActivity.class , FarrowAnaMainActivity.class , SaleRepotyActivity.class , BoarAbalityActivity.class , YcBreedPigActivity.class};
			   
	/**
	 * Rows are indexed by classnum. For example, classnum 4 and position 1 pick
	 * PlanWeekReportActivity, whose label in initData is "周计划报表".
	 */
	Class[][] clss = new Class[][] { cls1, cls2, cls3, cls4, cls5,cls6 };

	 
	/**
	 * Set once in initView from the intent and read later by the item click listener, so both use
	 * the same group.
	 */
	Integer classnum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wranremind_list_show);

		// 透明状态栏 ... 相关设置
		UtilsStyle.setTranslateStatusBar(this);

		initView();
	}

	public void initView() {

		// The labels are built before the views because handlerSearchDetail needs the row chosen
		// below.
		String iconNames[][] = initData();

		sp = new SharedPreferencesUtil(this, "user_login_info");

		backIV = (ImageView) findViewById(R.id.ib_back);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title);
		backIV.setOnClickListener(this);
		leftmeunIV.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.pulldownview);
		adapter = new ReportDetailListAdapter(ReportDetailListActivity.this);
		listView.setAdapter(adapter);

		// The starting intent must carry extras, since getExtras() returns null when it has none
		// and the next call would then throw.
		String titlename = getIntent().getExtras().getString("titlename");
		titleTV.setText(titlename);

		classnum = getIntent().getExtras().getInt("classnum", 0);
		// classnum must be from 0 to 5. Any other value throws ArrayIndexOutOfBoundsException.
		handlerSearchDetail(iconNames[classnum]);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The class is found by the same row and position as the label shown at that
				// position.
				if (clss[classnum] != null) {
					Intent intent = new Intent(ReportDetailListActivity.this,
							clss[classnum][position]);
					ReportDetailListActivity.this.startActivity(intent);
				} else {
					ToastUtil.showToast(ReportDetailListActivity.this, "暂无报表");
				}
			}
		});
	}

	/**
	 * Some labels come from string resources and some are literals. Only their order matters,
	 * because it must match clss.
	 */
	private String[][] initData() {

		String[] iconName1 = new String[] {
				getResources().getString(R.string.title_jit_pigpen),
				getResources().getString(R.string.title_batchpig_die),
				"背膘数据分析", "饲料耗用统计" };

		String[] iconName2 = new String[] {
				getResources().getString(R.string.title_boar_breed_function),
				getResources().getString(R.string.title_sow_breed_funciton),
				getResources().getString(R.string.title_breed_function_total),
				getResources().getString(R.string.title_breed_total) };
		String[] iconName3 = new String[] { getResources().getString(
				R.string.title_produce_indicator) };
		String[] iconName4 = new String[] { "员工配种绩效" };

		String[] iconName5 = new String[] { "月计划报表", "周计划报表" };
		String[] iconName6 = new String[] { "非生产天数", "胎龄结构", "配种分析", "分娩分析",
				"销售分析", "公猪性能", "异常经产母猪" };

		String[][] iconNames = new String[][] { iconName1, iconName2,
				iconName3, iconName4, iconName5, iconName6 };

		return iconNames;
	}

	/**
	 * Shows a toast and returns false when NetworkUtil reports no connection, and returns true
	 * otherwise.
	 */
	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(ReportDetailListActivity.this)) {
			ToastUtil.showToast(ReportDetailListActivity.this, "网络未连接,请检查网络配置!");
			flag = false;
		}

		return flag;
	}

	boolean check() {
		return isOnLine();
	}

	void handlerSearchDetail(String[] iconNames) {

		// A null row leaves the adapter unchanged.
		if (iconNames != null) {
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < iconNames.length; i++) {
				items.add(iconNames[i]);
			}
			// Passes true, the same flag RjyjActivity uses for first loads and refreshes.
			adapter.addDatas(items,true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here. The home icon is hidden in initView.
		switch (v.getId()) {
		case R.id.ib_back:
			ReportDetailListActivity.this.finish();
			break;

		default:
			break;
		}
	}
}
