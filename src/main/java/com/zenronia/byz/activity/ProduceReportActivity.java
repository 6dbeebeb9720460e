/*
 * Shows a two-tile grid menu for production reports, where each tile opens its own report screen.
 * initview fills the header from the application object, then runs geticon, countRowNum and
 * getData in that order, because getData reads the lists and the count that the first two set.
 * getData produces one map per grid cell, with keys "image" and "text", for the adapter. Tapping
 * the cell at position i starts the screen class clss.get(i).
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

public class ProduceReportActivity extends  ActionBarActivity implements View.OnClickListener{
	private ImageButton ib_back,ib_setting;
	private ProduceManagelistAdapter listAdapter;
	private List<Map<String, Object>> dataList;
	private GridView gridview;
	private TextView tv_title,pigname,tv_pigfarmname;
	Boolean[] isgone = { false, false, false, false };

	List<Integer> mList = new ArrayList<Integer>();
	List<Integer> icons = new ArrayList<Integer>();// 存放小图标的id
	List<String> iconNames = new ArrayList<String>();// 存放小图标文字

	List<Class> clss = new ArrayList<Class>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paramssetactivity);
        UtilsStyle.setTranslateStatusBar(this);
		initview();
	}

	private void initview(){
		tv_title=(TextView) findViewById(R.id.tv_title);
		gridview=(GridView) findViewById(R.id.gridview);
		ib_back=(ImageButton)findViewById(R.id.ib_back);
		ib_setting=(ImageButton)findViewById(R.id.ib_setting);
		
		pigname =(TextView)findViewById(R.id.pigname);
		tv_pigfarmname =(TextView)findViewById(R.id.tv_pigfarmname);
		
		pigname.setText(((MyApplication)getApplication()).getDistrictName());
		tv_pigfarmname.setText(((MyApplication)getApplication()).getPigfarm());
		tv_title.setText("生产简报");
		ib_back.setOnClickListener(this);
		ib_setting.setOnClickListener(this);
		dataList = new ArrayList<Map<String, Object>>();
		geticon();
		countRowNum();
		getData();
		listAdapter = new ProduceManagelistAdapter(this, dataList, 2);
		gridview.setAdapter(listAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only positions covered by the icon list open a screen; padding cells made by
				// getData do nothing when tapped.
				if (position < icons.size()) {
					 ActivityJumpUtil.jumpToTargetUI(ProduceReportActivity.this, clss.get(position));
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
			Intent intent = new Intent(this, UserInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * These three arrays are parallel by index, so icon[i], iconName[i] and cls[i] together
	 * describe one tile; geticon loops over icon.length, so iconName and cls must be at least that
	 * long or it throws.
	 */
	private int[] icon = {R.drawable.icon_shengchanjianbaoyujing, R.drawable.icon_shengchanjianbaoribao };
	private String[] iconName = { "预警日报", "日常简报"};
	private Class[] cls = {ScReport_yujingActivity.class, ScReportActivity.class  };
	private void geticon() {
		// The lists are cleared first so that calling geticon again rebuilds them instead of
		// appending duplicate tiles.
		icons.clear();
		iconNames.clear();
		clss.clear();
		for (int i = 0; i < icon.length; i++) {
			icons.add(icon[i]);
			iconNames.add(iconName[i]);
			clss.add(cls[i]);
		}
	}

	public void countRowNum() {
		// Fixed at two cells to match the two icons; a larger value adds blank padding cells in
		// getData, and a smaller one hides tiles.
		itemTotalSize = 2;
	}

	public List<Map<String, Object>> getData() {
		dataList.clear();
		for (int i = 0; i < itemTotalSize; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Indexes beyond the icon list become padding cells. For example, a count of 3 with 2
			// icons gives a third cell with a transparent image and empty text.
			if (i >= icons.size() && i < itemTotalSize) {
				map.put("image", R.drawable.transparent);
				map.put("text", "");
			} else {
				map.put("image", icons.get(i));
				map.put("text", iconNames.get(i));
			}
			dataList.add(map);
		}

		return dataList;
	}
	private SimpleAdapter simpleAdapter;
	private int itemTotalSize;
}
