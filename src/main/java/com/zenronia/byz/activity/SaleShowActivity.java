/*
 * Shows sales records through SaleShowFragment. Tapping the search field opens SaleSearchActivity
 * for a result with request code 2. The returned "list" and "bean" extras are handed to the
 * fragment's viewHold. The home button is turned into an add button that opens SaleAdd2Activity
 * for any role but the visitor role. onResume and onPause report page start and end under one page
 * name.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SaleShowFragment;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

/**
 * 销售查看Activity
 */
@TargetApi(11)
public class SaleShowActivity extends ActionBarActivity {

	public static SaleShowActivity instance = null;
	public SaleShowFragment fragment = null;
	EditText searchEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(SaleShowActivity.this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		searchEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SaleShowActivity.this,
						SaleSearchActivity.class);
				// Request code 2 must match the case in onActivityResult, or the search result is
				// ignored.
				startActivityForResult(intent, 2);
			}

		});

		initTitleBar("销售记录-显示");

		instance = this;

		// The fragment is added only on first creation. On recreation the fragment manager
		// restores it and this field is looked up from it.
		if (savedInstanceState == null) {
			// On recreation, the else branch reads back the fragment the manager restored. This
			// keeps the field usable in onActivityResult.
			fragment = new SaleShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (SaleShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "销售记录-显示");

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "销售记录-显示");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points to this instance and not to a newer
		// one.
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

		// The right-hand button keeps the ib_home id but shows the add icon and gets its own
		// action below.
		rightImageButton.setImageResource(R.drawable.add_bg);

		rightImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyApplication myApplication = (MyApplication) getApplication();
				// The role is a string parsed to an int. A non-numeric role throws
				// NumberFormatException.
				String role = myApplication.getRole().trim();

				// Visitors get a toast instead of the add screen.
				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(SaleShowActivity.this,
							R.string.visitor_no_auth);
				} else {
					Intent intent = new Intent(SaleShowActivity.this,
							SaleAdd2Activity.class);
					startActivity(intent);
				}

			}

		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 2:
			// A cancelled search or one with no data leaves the shown records unchanged.
			if (resultCode == RESULT_OK) {
				if (data != null) {

					@SuppressWarnings("unchecked")
					List<SaleBean> saleBeans = (List<SaleBean>) data
							.getSerializableExtra("list");
					SaleBean bean = (SaleBean) data
							.getSerializableExtra("bean");
					// Both the list and the bean are handed to the fragment's viewHold to display
					// the search result.
					fragment.viewHold.getSearchResult(saleBeans, bean);
				}
			}
			break;

		}

	}

}
