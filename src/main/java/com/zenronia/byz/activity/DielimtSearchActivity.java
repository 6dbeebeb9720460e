package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.DielimtSearchFragment;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 死淘查询页
 */
public class DielimtSearchActivity extends ActionBarActivity {

	/**
	 * Static handle to the latest instance; reassigned on every onCreate and cleared when that
	 * instance is destroyed.
	 */
	public static DielimtSearchActivity instance = null;

	public DielimtSearchFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("死淘记录-查询");
		instance = this;
		// Added only on first creation; after re-creation the manager restores the fragment and
		// it is looked up again.
		if (savedInstanceState == null) {
			fragment = new DielimtSearchFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (DielimtSearchFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	private void initTitleBar(String title) {
		TextView mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText(title);
		ImageButton mResetBtn = (ImageButton) findViewById(R.id.ib_back);
		// The add page casts ib_home to TextView; the cast must match the view type in this
		// layout.
		ImageButton mHome = (ImageButton) findViewById(R.id.ib_home);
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
				// 首页
				Intent i = new Intent(DielimtSearchActivity.this,
						MainActivity.class);
				// Opens the home page without flags and finishes only this page; earlier pages
				// stay in the stack.
				startActivity(i);
				finish();
			}
		});
	}
}
