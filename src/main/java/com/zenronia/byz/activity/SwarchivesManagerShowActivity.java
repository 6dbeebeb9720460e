/*
 * Shows the material management list: onCreate inflates the shared show layout, wires the search
 * box and title bar, and hosts a SwarchivesManageShowFragment in R.id.container. Tapping the
 * search box opens SwarchivesManagerSearchActivity for a result with request code 2, and
 * onActivityResult hands the returned list and bean to the fragment's viewHold. The static
 * instance field exposes the live activity to other code and is cleared in onDestroy only if it
 * still points at this object. The title bar's add button checks the application role before it
 * opens SwarchivesManagerAddActivity.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SwarchivesManageShowFragment;
import com.zenronia.byz.model.SwarchivesBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

/**
 * 物料管理界面
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SwarchivesManagerShowActivity extends ActionBarActivity {
	/**
	 * Points at the most recently created screen; a later copy overwrites it, which is why
	 * onDestroy compares before clearing.
	 */
	public static SwarchivesManagerShowActivity instance = null;
	public SwarchivesManageShowFragment fragment = null;
	EditText searchEditText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		searchEditText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SwarchivesManagerShowActivity.this, SwarchivesManagerSearchActivity.class);
				// Request code 2 must match the only case handled in onActivityResult, or the
				// search result is dropped.
				SwarchivesManagerShowActivity.this.startActivityForResult(intent, 2);
			}
		});
		initTitleBar("物料管理");
		
		instance = this;
		// On first creation the fragment is added. After recreation the fragment manager has
		// already restored it, so it is looked up by container id instead of adding a second copy.
		if (savedInstanceState == null) {
			fragment = new SwarchivesManageShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (SwarchivesManageShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "物料管理-显示");
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "物料管理-显示");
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
				MyApplication application = (MyApplication) SwarchivesManagerShowActivity.this.getApplication();
				// The role string is trimmed before parsing, so surrounding spaces are allowed,
				// but a non-numeric role makes Integer.parseInt throw NumberFormatException.
				String role = application.getRole().trim();
				// Visitors get a toast and stay on this screen; every other role opens the add
				// screen.
				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(SwarchivesManagerShowActivity.this, R.string.visitor_no_auth);
				} else {
					Intent intent = new Intent(SwarchivesManagerShowActivity.this, SwarchivesManagerAddActivity.class);
					SwarchivesManagerShowActivity.this.startActivity(intent);
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored; only RESULT_OK with request code 2 and a non-null intent
		// reaches the fragment.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					List<SwarchivesBean> swarchivesBeans = (List<SwarchivesBean>) data.getSerializableExtra("list");
					SwarchivesBean bean = (SwarchivesBean) data.getSerializableExtra("bean");
					// fragment must be non-null here; onCreate assigns it on both the fresh and
					// the restored path.
					fragment.viewHold.getSearchResult(swarchivesBeans,bean);
				}
				break;
			default:
				break;
			}
		}
	}
	
}
