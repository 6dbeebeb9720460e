/*
 * Shows the list held by DielimtShowFragment under a title bar whose right button opens
 * DielimtAddActivity, unless the user's role is the visitor role. Tapping the search field opens
 * DielimtSearchActivity for a result. A RESULT_OK reply for that request is handed, as a bean list
 * plus one bean, to the fragment's view holder. Page visits are reported to StatService, and a
 * static handle points to the live instance while it exists.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.DielimtShowFragment;
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

/**
 * 死淘显示页
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DielimtShowActivity extends ActionBarActivity {
	/**
	 * The field works as a button: a click opens the search screen rather than taking typed text.
	 */
	EditText searchEditText;
	public DielimtShowFragment fragment = null;
	/**
	 * Cleared in onDestroy only while it still points to that instance, so a destroyed older
	 * instance does not wipe a newer one.
	 */
	public static DielimtShowActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		searchEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DielimtShowActivity.this,
						DielimtSearchActivity.class);
				// Request code 2 must match the case 2 branch in onActivityResult, which is the
				// only request handled there.
				startActivityForResult(intent, 2);
			}
		});
		initTitleBar("死淘记录-显示");
		instance = this;
		// fragment is added on first creation and looked up again on re-creation, and
		// onActivityResult reaches the view holder through it.
		if (savedInstanceState == null) {
			fragment = new DielimtShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (DielimtShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "死淘记录-显示");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "死淘记录-显示");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An older instance destroyed after a newer one's onCreate leaves the newer handle in
		// place.
		if (instance == this) {
			instance = null;
		}
	}

	private void initTitleBar(String title) {
		TextView mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText(title);
		ImageButton mResetBtn = (ImageButton) findViewById(R.id.ib_back);
		ImageButton mHome = (ImageButton) findViewById(R.id.ib_home);
		mResetBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 返回
				finish();
			}
		});
		// The home button is reused as the add button by swapping its image.
		mHome.setImageResource(R.drawable.add_bg);
		mHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyApplication myApplication = (MyApplication) getApplication();
				String roleString = myApplication.getRole().trim();
				// Integer.parseInt throws NumberFormatException if the trimmed role is not a
				// decimal integer. Visitors get a toast and the add screen is not opened.
				if (Integer.parseInt(roleString) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(DielimtShowActivity.this,
							R.string.visitor_no_auth);
					return;
				}
				// 添加
				Intent i = new Intent(DielimtShowActivity.this,
						DielimtAddActivity.class);
				// No extras are put, so DielimtAddActivity starts with null cfarm and bean.
				startActivity(i);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or other results are ignored, so the fragment keeps its current list.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 2:
				if (data != null) {
					// Either extra is null if the search screen did not put it, and it is passed
					// on unchanged.
					List<DielimtBean> searchData = (List<DielimtBean>) data
							.getSerializableExtra("list");
					DielimtBean max = (DielimtBean) data.getSerializableExtra("bean");
					// Relies on fragment having been set in onCreate, either newly added or found
					// again after re-creation.
					fragment.viewHold.getSearchResult(searchData,max);
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
}
