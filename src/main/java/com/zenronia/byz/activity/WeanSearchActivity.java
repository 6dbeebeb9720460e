/*
 * Hosts the wean-record search fragment under a title bar with back and home buttons, and keeps
 * the live instance in a static field. The fragment is created only on first launch. On recreation
 * the field stays null while the fragment manager restores the fragment into the container.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.WeanSearchFragment;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 断奶记录搜索主界面框架
 *
 */
public class WeanSearchActivity extends ActionBarActivity{
	//实例
	public static WeanSearchActivity instance = null;

	//断奶记录查询fragment
	public WeanSearchFragment fragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("断奶记录-查询");
		instance = this;
		if (savedInstanceState == null) {
			fragment = new WeanSearchFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static reference is cleared only if it still points to this instance, so a newer
		// instance that has already replaced it is not cleared.
		if (instance == this) {
			instance = null;
		}
	}

	//初始化标题栏
	private void initTitleBar(String titleMsg){
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton =(ImageButton) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});		
		// Home starts MainActivity but does not finish this screen, unlike the back button.
		rightImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeanSearchActivity.this, MainActivity.class);
				startActivity(intent);
			}
		});
	}
}
