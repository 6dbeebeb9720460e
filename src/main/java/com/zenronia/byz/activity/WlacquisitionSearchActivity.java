/*
 * Hosts the query form for requisition records. On first creation it places the search fragment in
 * the container, and it publishes itself through the static instance field until it is destroyed.
 * The title bar's back button just finishes the screen, while home opens the main screen and then
 * finishes this one.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.WlacquisitionSearchFragment;

/**
 * 领料单作业登记-查询
 */
public class WlacquisitionSearchActivity extends ActionBarActivity {

	public WlacquisitionSearchFragment fragment = null;
	public static WlacquisitionSearchActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		initTitleBar("领料记录-查询");
		instance = this;
		// On recreation the fragment manager restores the existing fragment, so adding another
		// here would stack a second copy; in that case the fragment field stays null.
		if (savedInstanceState == null) {
			fragment = new WlacquisitionSearchFragment();
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, fragment).commit();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only when it still points at this activity, so a newer instance
		// that has already replaced it is not wiped.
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
		 * 主页键监听
		 */
		ib_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WlacquisitionSearchActivity.this,
						MainActivity.class);
				startActivity(intent);

				finish();
			}
		});
	}

}
