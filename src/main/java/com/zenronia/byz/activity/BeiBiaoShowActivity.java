/*
 * Hosts the backfat-record list screen, which has a search field. A click on the field opens
 * BackFatSearchActivity with request code 2. When that screen returns RESULT_OK with data, its
 * Serializable "bean" extra is cast to BackFatBean and passed to the list fragment's view holder.
 * The static instance field exposes the current activity and is cleared in onDestroy only if it
 * still points at this object. The home button is hidden, leaving back as the title-bar exit.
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
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.BeiBiaoShowFragment;
import com.zenronia.byz.model.BackFatBean;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 背膘记录Activity：显示列表、搜索
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BeiBiaoShowActivity extends ActionBarActivity {
	
	/**
	 * Static reference to the live list screen, readable from other classes without an Activity
	 * handle; it is set in onCreate.
	 */
	public static BeiBiaoShowActivity instance = null;
	
	public BeiBiaoShowFragment fragment = null;
	EditText searchEditText;
	TextView sousuo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		
		searchEditText = (EditText) findViewById(R.id.edit_search);
		// The search field acts as a button here: a click opens the separate search screen, and
		// its answer arrives in onActivityResult under request code 2.
		searchEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BeiBiaoShowActivity.this,
						BackFatSearchActivity.class);
				startActivityForResult(intent, 2);

			}
		});
		
		initTitleBar("背膘记录-显示");
		
		instance = this;
		
		// A fresh start adds a new fragment. On recreation the fragment manager has already
		// restored one, so it is fetched by container id to avoid a duplicate.
		if(savedInstanceState == null){
			fragment = new BeiBiaoShowFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		} else {
			fragment = (BeiBiaoShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "背膘记录-显示");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "背膘记录-显示");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If a later BeiBiaoShowActivity has already stored itself in instance, this check leaves
		// that newer reference in place instead of nulling it.
		if (instance == this) {
			instance = null;
		}
	}
	
	//设置title栏
		private void initTitleBar(String titleMsg){
			TextView tv_title = (TextView) findViewById(R.id.tv_title);
			tv_title.setText(titleMsg);
			ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
			ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
			
			ib_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			// GONE also removes the home button from layout, not just from view.
			ib_home.setVisibility(View.GONE);
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Results other than RESULT_OK, such as a back press on the search screen, are dropped
			// before the request code is checked.
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 2:
					// data can be null even with RESULT_OK, so the cast and the hand-off to the
					// fragment happen only when an Intent came back.
					if (data != null) {
						BackFatBean bean = (BackFatBean) data
								.getSerializableExtra("bean");
						fragment.viewHold.getSearchResult(bean);
					}
					
					break;

				default:
					break;
				}
			}
		}
	
}
