/*
 * Shows transfer records in a TransferPigpenShowFragment hosted in R.id.container, with a search
 * field and a title bar around it. Tapping the search field opens TransferPigpenSearchActivity
 * with request code 2. When that search returns RESULT_OK with data, its "list" and "bean" extras
 * are passed to the fragment's viewHold.getSearchResult. The add button opens
 * TransferPigpenAddActivity unless the application role parses to the visitor role. A static
 * instance field exposes the live activity.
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
import com.zenronia.byz.fragment.TransferPigpenShowFragment;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TransferPigpenShowActivity extends ActionBarActivity{
	/**
	 * Set in onCreate. onDestroy clears it only while it still points to this object, so a newer
	 * instance that replaced it stays reachable.
	 */
	public static TransferPigpenShowActivity instance = null;
	public TransferPigpenShowFragment fragment = null;
	EditText searchEditText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
        UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText)findViewById(R.id.edit_search);
		searchEditText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TransferPigpenShowActivity.this, TransferPigpenSearchActivity.class);
				startActivityForResult(intent,2);
			}
		});
		initTitleBar("转舍记录-显示");
		
		instance = this;
		// After recreation the fragment manager has already restored the fragment into
		// R.id.container, so it is looked up rather than added again; this keeps the fragment
		// field pointing at the visible copy and avoids stacking a second one.
		if (savedInstanceState == null) {
			fragment = new TransferPigpenShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (TransferPigpenShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}


	}
	/**
	 * Uses the same page name as onPageStart in onResume, so the statistics service can pair the
	 * start and end of each visit.
	 */
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "转舍记录-显示");
	}
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "转舍记录-显示");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightImageButton.setImageResource(R.drawable.add_bg);
		rightImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyApplication myApplication = (MyApplication) getApplication();
				// The role string is trimmed and then parsed as an integer, so surrounding
				// whitespace is tolerated but a non-numeric role throws NumberFormatException.
				String role = myApplication.getRole().trim();
				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(TransferPigpenShowActivity.this,
							R.string.visitor_no_auth);
				} else {

					Intent intent = new Intent(TransferPigpenShowActivity.this,TransferPigpenAddActivity.class);
					startActivity(intent);
				}
			}
		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			 switch (requestCode) {
			 
			 // Code 2 matches the search launched from the search field; a cancelled search fails
			 // the RESULT_OK check and is ignored.
			 case 2:
				 if(data != null){
					 List<TransferBean> TransferPigpenBeans = (List<TransferBean>)data.getSerializableExtra("list");
					 TransferBean  bean = (TransferBean)data.getSerializableExtra("bean");
					 // Both extras may be null if the search activity did not put them; they are
					 // forwarded as they are.
					 fragment.viewHold.getSearchResult(TransferPigpenBeans, bean);
				 }
				 break;
			 default:
				 break;
			}
		}
	}
	
	
}
