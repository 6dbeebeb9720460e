/*
 * Shows procurement records by hosting a SwprocurementShowFragment. It reports page timing through
 * StatService and keeps a static instance pointer that is cleared in onDestroy. Tapping the search
 * box starts WlacquisitionSearchActivity for a result with request code 2, and onActivityResult
 * reads the "list" and "bean" extras as procurement beans and passes them to the fragment's
 * viewHold.getSearchResult. The add button opens SwprocurementAddActivity without extras.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SwprocurementShowFragment;
import com.zenronia.byz.model.SwprocurementBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

/**
 * 采购记录明细界面
 *
 */
public class SwprocurementShowActivity extends ActionBarActivity {
	public static SwprocurementShowActivity instance = null;
	public SwprocurementShowFragment fragment = null;
	EditText searchEditText;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		// The search box works as a button: a click opens the search screen instead of filtering
		// on this screen.
		searchEditText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SwprocurementShowActivity.this, WlacquisitionSearchActivity.class);
				SwprocurementShowActivity.this.startActivityForResult(intent, 2); 
			}
		});
		initTitleBar("采购记录-显示");
		
		instance = this;
		// A fresh start adds the fragment; after recreation the restored one is found by container
		// id so it is not added twice.
		if (savedInstanceState == null) {
			fragment = new SwprocurementShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (SwprocurementShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "采购记录-显示");
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "采购记录-显示");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
	/** 初始化标题栏 */
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightImageButton.setImageResource(R.drawable.add_bg);
		rightImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No wuliao_* extras are sent, so in the add screen those fields are null and
				// getcfarm returns an empty list.
				Intent intent = new Intent(SwprocurementShowActivity.this, SwprocurementAddActivity.class);
				SwprocurementShowActivity.this.startActivity(intent);
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with code 2 and a non-null intent updates the fragment. The search screen
		// must put a List of SwprocurementBean under "list" and a SwprocurementBean under "bean",
		// because these casts take the extras as those types.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					List<SwprocurementBean> swprocurementBeans = (List<SwprocurementBean>) data.getSerializableExtra("list");
					SwprocurementBean bean = (SwprocurementBean) data.getSerializableExtra("bean");
					fragment.viewHold.getSearchResult(swprocurementBeans,bean);
				}
				break;
			default:
				break;
			}
		}
	}
	
}
