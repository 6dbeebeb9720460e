/*
 * Lists pregnancy-check records through PregnancyShowFragment. Tapping the search field opens
 * PregnancySearchActivity for a result with code 2, and an OK result's "list" and "bean" extras
 * are passed to the fragment's view holder. The title bar's home button becomes an add button that
 * opens PregnancyAddActivity, except for visitors. The static instance is set in onCreate and
 * cleared only by the same activity in onDestroy.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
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
import com.zenronia.byz.fragment.PregnancyShowFragment;
import com.zenronia.byz.model.PregnancyBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

/**
 * 妊检记录-显示
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PregnancyShowActivity extends ActionBarActivity {

	public static PregnancyShowActivity instance = null;
	public PregnancyShowFragment fragment = null;
	EditText searchEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		// A tap on the search box opens the search screen; the results come back through
		// onActivityResult with request code 2.
		searchEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PregnancyShowActivity.this,
						PregnancySearchActivity.class);
					startActivityForResult(intent,2);
 				
			}
		});
		
		
		
		initTitleBar("妊检记录-显示");
		instance = this;

		if (savedInstanceState == null) {
			fragment = new PregnancyShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (PregnancyShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "妊检记录-显示");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "妊检记录-显示");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	private void initTitleBar(String titleStr) {

		TextView text = (TextView) findViewById(R.id.tv_title);
		text.setText(titleStr);

		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton home = (ImageButton) findViewById(R.id.ib_home);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		// The home button gets the add icon and opens the registration screen instead of the main
		// screen.
		home.setImageResource(R.drawable.add_bg);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyApplication myApplication = (MyApplication) getApplication();
				// The role string is trimmed and parsed as an integer; a visitor gets a
				// no-permission toast and stays on this screen.
				String logintype = myApplication.getRole().trim();
				if (Integer.parseInt(logintype) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(PregnancyShowActivity.this,
							R.string.visitor_no_auth);
					return;
				}else{
					Intent intent = new Intent(PregnancyShowActivity.this,
							PregnancyAddActivity.class);
					PregnancyShowActivity.this.startActivity(intent);
					
				}
			}
		});

	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result is handled; a cancelled search leaves the current list unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					// Both extras are passed on as they are; getSerializableExtra gives null for
					// an absent key.
					List<PregnancyBean> pregnancyBeans = (List<PregnancyBean>) data
							.getSerializableExtra("list");
					PregnancyBean bean = (PregnancyBean) data
							.getSerializableExtra("bean");
					fragment.viewHold.getSearchResult(pregnancyBeans, bean);
				}
				break;

			default:
				break;
			}
		}
	}

}
