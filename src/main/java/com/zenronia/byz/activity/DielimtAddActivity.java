/*
 * Hosts a DielimtAddFragment in R.id.container under a title bar whose back button closes this
 * screen and whose home button returns to DielimtShowActivity. The "cfarm" and "bean" values from
 * the launching Intent are kept in public fields, and a static handle to the latest instance is
 * kept, so other code can reach them. Each resume and pause is reported to StatService as the
 * start and end of a page.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.DielimtAddFragment;
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.util.UtilsStyle;

public class DielimtAddActivity extends ActionBarActivity {	
	public DielimtAddFragment fragment = null;
	/**
	 * Reassigned on every onCreate to the newest instance.
	 */
	public static DielimtAddActivity instance = null;
	public DielimtBean bean;// 添加所需对象
	public String cfarm = "";// 添加所需对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("死淘记录-登记");
		instance = this;
		// The fragment is added only on first creation. After re-creation the fragment manager
		// restores it, so a second add would stack another copy, and it is looked up by container
		// id instead.
		if (null == savedInstanceState) {
			fragment = new DielimtAddFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (DielimtAddFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
		// Extras are read on every creation. A missing "cfarm" extra gives null.
		Intent i = getIntent();
		cfarm = i.getStringExtra("cfarm");
		// DielimtShowActivity starts this screen without extras, so on that path both cfarm and
		// bean are null.
		bean = (DielimtBean) i.getSerializableExtra("bean");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one given to onPageStart in onResume so the pair brackets
		// one visit.
		StatService.onPageEnd(this, "死淘记录-新增");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "死淘记录-新增");
	}

	public String getcfarm() {
		return cfarm;
	}

	public void setcfarm(String cfarm) {
		this.cfarm = cfarm;
	}

	private void initTitleBar(String title) {
		TextView mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText(title);
		ImageButton mResetBtn = (ImageButton) findViewById(R.id.ib_back);
		TextView mHome = (TextView) findViewById(R.id.ib_home);
		mResetBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 返回
				finish();
			}
		});

		mHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 回到死淘记录显示页
				Intent i = new Intent(DielimtAddActivity.this,
						DielimtShowActivity.class);
				// CLEAR_TOP finishes every activity above an existing DielimtShowActivity in the
				// task and brings it forward instead of pushing a new copy.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});
	}
}
