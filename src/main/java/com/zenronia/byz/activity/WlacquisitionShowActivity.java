/*
 * Displays the requisition record list and routes to the search and add screens. Tapping the
 * search box starts the search screen with request code 2. When that screen returns RESULT_OK,
 * onActivityResult reads the serialized "list" and "bean" extras and hands both to the fragment's
 * view holder. The title bar's right button is given the add image and opens the add screen with
 * no extras. The static instance field points to the live screen between onCreate and onDestroy,
 * and page views are reported to the statistics service.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.WlacquisitionShowFragment;
import com.zenronia.byz.model.WlacquisitionBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

/**
 * 领料单作业登记-显示
 */
public class WlacquisitionShowActivity extends ActionBarActivity {

	public static WlacquisitionShowActivity instance = null;
	EditText searchEditText ;
	public WlacquisitionShowFragment fragment = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		// A click on the box, not typed text, starts the search; request code 2 must match the
		// case handled in onActivityResult.
		searchEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WlacquisitionShowActivity.this, WlacquisitionSearchActivity.class);
				startActivityForResult(intent, 2);
			}
		});
		initTitleBar("领料记录-显示");
		instance = this;
		if (savedInstanceState == null) {
			fragment = new WlacquisitionShowFragment();
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, fragment).commit();

		} else {
			fragment = (WlacquisitionShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 上面的name为各name不能相等，否则会影响统计结果
		StatService.onPageEnd(this, "领料记录-显示");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// name：该页面被打开时的名称，应用开发者可以自己定义，程序会根据onPageStart
		// 函数传入的name进行统计，传入的参数不限于中文字符、英文字符、数字、下划线、和符号@
		StatService.onPageStart(this, "领料记录-显示");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only when it still refers to this screen, so destroying an older instance cannot
		// null out a newer one.
		if (instance == this) {
			instance = null;
		}
	}


	/**
	 * 初始化标题栏
	 * 
	 * @param titleMsg
	 */
	private void initTitleBar(String titleMsg) {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(titleMsg);
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);

		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);

		/**
		 * 返回键监听
		 */
		ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关闭当前窗口
				finish();
			}
		});

		/**
		 * 添加键监听
		 */
		ib_home.setImageResource(R.drawable.add_bg);
		ib_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// No extras are put on this intent, so the add screen's material fields arrive as
				// null and its getcfarm returns an empty list.
				Intent intent = new Intent(WlacquisitionShowActivity.this,
						WlacquisitionAddActivity.class);
				startActivity(intent);

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The outer switch filters on the result code, so a cancelled search (RESULT_CANCELED)
		// matches neither switch and leaves the list unchanged.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
				case 2:// 接收查询页面返回的数据
					if (data != null) {
						List<WlacquisitionBean> wlacquisitionBeans = (List<WlacquisitionBean>) data
								.getSerializableExtra("list");
						WlacquisitionBean wlacquisitionBean = (WlacquisitionBean) data
								.getSerializableExtra("bean");
						// This depends on fragment having been assigned in onCreate, either newly
						// created or restored from the fragment manager.
						fragment.viewHold.getSearchResult(wlacquisitionBeans, wlacquisitionBean);
					}
					break;
			}
			break;
	}
	}
}
