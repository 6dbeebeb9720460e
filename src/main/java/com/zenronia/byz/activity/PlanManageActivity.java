/*
 * Shows the plan management menu: a title bar with back and settings buttons, the district and pig
 * farm names from MyApplication, and a grid of two entries opening the month and week plan
 * screens. initview copies the parallel icon, iconName and cls arrays into lists through geticon.
 * It fixes the cell count with countRowNum and builds the cell maps with getData before handing
 * them to the adapter.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanManageActivity extends ActionBarActivity implements View.OnClickListener{

	private ImageButton ib_back, ib_setting;
	private TextView tv_title;
	private GridView gridview;

	Boolean[] isgone = { false, false, false, false };

	List<Integer> mList = new ArrayList<Integer>();
	List<Integer> icons = new ArrayList<Integer>();
	List<String> iconNames = new ArrayList<String>();
	List<Class> clss = new ArrayList<Class>();
	/**
	 * GridView中显示的格子总数
	 */
	private int itemTotalSize;

	private ProduceManagelistAdapter listAdapter;
	private List<Map<String, Object>> dataList;

	private SimpleAdapter simpleAdapter;
	private TextView pigname;

	private TextView tv_pigfarmname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paramssetactivity);
		UtilsStyle.setTranslateStatusBar(this);
		initview();
	}

	private void initview() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		gridview = (GridView) findViewById(R.id.gridview);
		ib_back = (ImageButton) findViewById(R.id.ib_back);

		ib_setting = (ImageButton) findViewById(R.id.ib_setting);

		pigname = (TextView) findViewById(R.id.pigname);
		tv_pigfarmname = (TextView) findViewById(R.id.tv_pigfarmname);

		pigname.setText(((MyApplication) getApplication()).getDistrictName());
		tv_pigfarmname.setText(((MyApplication) getApplication()).getPigfarm());

		tv_title.setText("计划管理");

		ib_back.setOnClickListener(this);
		ib_setting.setOnClickListener(this);

		// getData clears this list before filling it, so it must exist before getData runs.
		dataList = new ArrayList<Map<String, Object>>();

		// Order matters: geticon fills the lists getData reads, and countRowNum sets its loop
		// bound.
		geticon();
		countRowNum();
		dataList = getData();
		listAdapter = new ProduceManagelistAdapter(this, dataList, 2);// 控制高度

		gridview.setAdapter(listAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Positions past the real entries are placeholder cells, so taps on them do
				// nothing.
				if (arg2 < icons.size()) {
					ActivityJumpUtil.jumpToTargetUI(PlanManageActivity.this, clss.get(arg2));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_setting:
			// The settings button opens the user info screen.
			Intent intent = new Intent(this, UserInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * icon, iconName and cls are parallel: geticon reads all three at each index up to
	 * icon.length, so they must be the same length.
	 */
	private int[] icon = { R.drawable.yuejihua, R.drawable.zhoujihua };
	private String[] iconName = { "月计划",  "周计划"};
	
	private Class[] cls = { PlanManageMonthActivity.class, PlanManageWeekActivity.class };
	private void geticon() {
		icons.clear();
		iconNames.clear();
		clss.clear();

		for (int i = 0; i < icon.length; i++) {
			icons.add(icon[i]);
			iconNames.add(iconName[i]);
			clss.add(cls[i]);
		}

	}

	/**
	 * 设置GridView中显示的格子总数
	 * 
	 */
	public void countRowNum() {
		// Equal to the entry count here, so getData adds no placeholders; a larger value pads the
		// grid with transparent empty cells.
		itemTotalSize = 2;
	}

	public List<Map<String, Object>> getData() {

		dataList.clear();

		for (int i = 0; i < itemTotalSize; i++) {
			Map<String, Object> map = new HashMap<String, Object>();

			// Inside the loop i < itemTotalSize always holds, so only i >= icons.size() decides;
			// with 2 icons and a total of 4, cells 2 and 3 would be blank.
			if (i >= icons.size() && i < itemTotalSize) {
				map.put("image", R.drawable.transparent);// 图标
				map.put("text", "");// 图片下的文字
			} else {
				map.put("image", icons.get(i));// 图标
				map.put("text", iconNames.get(i));// 图片下的文字
			}
			dataList.add(map);
		}
		return dataList;
	}

}
