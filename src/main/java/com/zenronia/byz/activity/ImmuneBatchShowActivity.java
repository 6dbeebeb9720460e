/*
 * Shows batch immune records in an ImmuneBatchShowFragment placed in R.id.container, under a title
 * bar whose add button opens ImmunePageBatchActivity unless the user has the visitor role. Tapping
 * the search field starts ImmuneBatchSearchActivity for a result, and a RESULT_OK reply with
 * request code 2 hands its ImmuneNewBean to the fragment's viewHold.getSearchResult. The static
 * instance field refers to the live activity from onCreate until that same activity's onDestroy.
 * StatService page timing starts in onResume and ends in onPause.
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
import com.zenronia.byz.fragment.ImmuneBatchShowFragment;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ImmuneBatchShowActivity extends ActionBarActivity {

	EditText searchEditText;
	TextView sousuo;
	public static ImmuneBatchShowActivity instance = null;

	public ImmuneBatchShowFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		searchEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImmuneBatchShowActivity.this,
						ImmuneBatchSearchActivity.class);
				// Request code 2 must match the case in onActivityResult, or the returned search
				// conditions are ignored.
				startActivityForResult(intent, 2);
			}
		});
		/*
		 * 初始化标题栏
		 */
		initTitleBar("免疫记录-显示");

		instance = this;
		// On first creation the fragment is added; after recreation the fragment manager has
		// already restored it, so it is only looked up by container id, which keeps the fragment
		// field set without adding a second copy.
		if (savedInstanceState == null) {
			fragment = new ImmuneBatchShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (ImmuneBatchShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}

	}

	@Override
	protected void onDestroy() {
		// The reference is cleared only if it still points here, so a newer instance that set it
		// first is not cleared.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "商品猪免疫记录-显示");
	}

	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "商品猪免疫记录-显示");

	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);

		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);

		backImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImmuneBatchShowActivity.this.finish();
			}
		});

		rightImageButton.setImageResource(R.drawable.add_bg);
		rightImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				MyApplication myApplication = (MyApplication) getApplication();
				// The role string is trimmed and must parse as an integer; Integer.parseInt throws
				// NumberFormatException on anything else.
				String role = myApplication.getRole().trim();
				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(ImmuneBatchShowActivity.this,
							R.string.visitor_no_auth);
				} else {
					Intent intent = new Intent(ImmuneBatchShowActivity.this,
							ImmunePageBatchActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or other results leave the displayed list unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					// 查询页面返回的查询条件
					ImmuneNewBean bean = (ImmuneNewBean) data
							.getSerializableExtra("bean");
					// If the "bean" extra is missing, getSerializableExtra yields null and that
					// null is passed on.
					fragment.viewHold.getSearchResult(bean);
				}
				break;
			default:
				break;
			}
		}
	}

}
