/*
 * Lists semen test records in SemenShowFragment. The search field opens
 * SemenDetectionSearchActivity with request code 2. A RESULT_OK result brings back a "list" and a
 * "bean", which go to the fragment's getSearchResult. The title bar's home button becomes an add
 * button that opens SemenDetectionAddActivity unless the user's role is the visitor role. Page
 * statistics are reported in onResume and onPause, and the static instance is cleared on destroy.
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
import com.zenronia.byz.fragment.SemenShowFragment;
import com.zenronia.byz.model.SemenDetectionBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

/**
 * 精液检测显示
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SemenDetectionShowActivity extends ActionBarActivity {
	public static SemenDetectionShowActivity instance = null;
	public SemenShowFragment fragment=null;
	EditText searchEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		// The search field works as a button that opens the search screen.
		searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SemenDetectionShowActivity.this, SemenDetectionSearchActivity.class);
            	// Request code 2 is the one onActivityResult handles.
            	startActivityForResult(intent,2);
            }
        });
		initTitleBar("精液检测-显示");
		instance=this;
		// fragment is created on first creation. After a restore the field is taken from the
		// restored fragment.
		if (savedInstanceState == null) {
			fragment = new SemenShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (SemenShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "精液检测-显示");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "精液检测-显示");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only while it still refers to this activity, so a newer instance stays
		// reachable.
		if (instance == this) {
			instance = null;
		}
	}

	private void initTitleBar(String title) {
		TextView titleTV = (TextView) findViewById(R.id.tv_title);
		titleTV.setText(title);
		ImageButton backIB = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeIB = (ImageButton) findViewById(R.id.ib_home);
		backIB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		// The home slot shows an add icon, and its click opens the add screen.
		homeIB.setImageResource(R.drawable.add_bg);
		homeIB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyApplication  myApplication = (MyApplication) getApplication();
				// The role is trimmed and parsed as an int; non-numeric text makes
				// Integer.parseInt throw NumberFormatException.
				String role = myApplication.getRole().trim();	
				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
		            ToastUtil.showToast(SemenDetectionShowActivity.this, R.string.visitor_no_auth);
		        } else {
			        Intent intent = new Intent(SemenDetectionShowActivity.this,SemenDetectionAddActivity.class);
					startActivity(intent);
		        }
			}
		});
		
			
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are used.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					@SuppressWarnings("unchecked")
					List<SemenDetectionBean> list = (List<SemenDetectionBean>) data
							.getSerializableExtra("list");
					SemenDetectionBean bean = (SemenDetectionBean) data
							.getSerializableExtra("bean");
							// Passes both the result list and the search criteria bean to the
							// fragment's view holder.
							fragment.viewHold.getSearchResult(list, bean);
				}
				break;
			}
		}
	}
}
