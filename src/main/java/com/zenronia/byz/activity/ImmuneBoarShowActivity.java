/*
 * Shows boar immune records in an ImmuneBoarShowFragment placed in R.id.container, with a search
 * field and an add button in the title bar. Tapping the field starts ImmuneBoarSearchActivity for
 * a result; a RESULT_OK reply with request code 2 passes its ImmuneNewBean to the fragment's
 * viewHold.getSearchResult. The add button opens ImmunePage1Activity, or shows a no-permission
 * toast when the parsed role equals CommonConfigs.VISITOR_ROLE. The static instance field holds
 * this activity from onCreate until its own onDestroy, and onResume and onPause mark the start and
 * end of StatService page timing.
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
import com.zenronia.byz.fragment.ImmuneBoarShowFragment;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ImmuneBoarShowActivity extends ActionBarActivity {

	EditText searchEditText;
	TextView sousuo;
	public static ImmuneBoarShowActivity instance = null;

	public ImmuneBoarShowFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		searchEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImmuneBoarShowActivity.this,
						ImmuneBoarSearchActivity.class);
				// Code 2 is the value onActivityResult checks before reading the "bean" extra.
				startActivityForResult(intent, 2);
			}
		});
		/*
		 * 初始化标题栏
		 */
		initTitleBar("免疫记录-显示");

		instance = this;
		// When there is no saved state, a new fragment is committed. Otherwise the fragment
		// restored by the manager is fetched by id, so fragment is non-null in both cases when a
		// search result arrives.
		if (savedInstanceState == null) {
			fragment = new ImmuneBoarShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (ImmuneBoarShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}

	@Override
	protected void onDestroy() {
		// This check keeps a later instance's static reference from being wiped when an older one
		// is destroyed.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "种猪免疫记录-显示");
	}

	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "种猪免疫记录-显示");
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
				ImmuneBoarShowActivity.this.finish();
			}
		});

		rightImageButton.setImageResource(R.drawable.add_bg);
		rightImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				MyApplication myApplication = (MyApplication) getApplication();
				// The role is trimmed and parsed as an integer, so a non-numeric role makes
				// Integer.parseInt throw before any navigation.
				String role = myApplication.getRole().trim();
				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(ImmuneBoarShowActivity.this,
							R.string.visitor_no_auth);
				} else {
					Intent intent = new Intent(ImmuneBoarShowActivity.this,
							ImmunePage1Activity.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result is handled; a cancelled search leaves the shown records as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					// 查询页面返回的查询条件
					ImmuneNewBean bean = (ImmuneNewBean) data
							.getSerializableExtra("bean");
					// The bean is forwarded without a null check, so a reply lacking the "bean"
					// extra passes null to getSearchResult.
					fragment.viewHold.getSearchResult(bean);
				}
				break;
			default:
				break;
			}
		}
	}

}
