/*
 * Shows boar health-care records in a fragment and acts as the hub for searching them or adding a
 * new one. Tapping the search field opens BJBoarSearchActivity with request code 2. A successful
 * result carries a BeanBJRecord under "bean", which onActivityResult passes to the fragment's
 * viewHold. The add button opens BJPageActivity unless the stored role equals the visitor role, in
 * which case a toast is shown instead. Page start and end are reported to Baidu statistics in
 * onResume and onPause.
 */
package com.zenronia.byz.activity2;

import android.annotation.TargetApi;
import android.app.Activity;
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
import com.zenronia.byz.activity_fragment.BJBoarShowFragment;
import com.zenronia.byz.model.BeanBJRecord;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

/**
 * Function :保健管理-种猪保健-查看
 */
@TargetApi(11)
public class BJBoarShowActivity extends ActionBarActivity {

	// 内容fragment
	public BJBoarShowFragment fragment = null;
	/**
	 * Points at the most recently created instance; it is reassigned on every onCreate and
	 * cleared when that instance is destroyed.
	 */
	public static BJBoarShowActivity instance = null;
	EditText searchEditText;
	TextView sousuo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_base);
		UtilsStyle.setTranslateStatusBar(this);

		searchEditText = (EditText) findViewById(R.id.edit_search);
		// The edit field is used only as a tap target that opens the search screen.
		searchEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BJBoarShowActivity.this, BJBoarSearchActivity.class);
				startActivityForResult(intent, 2);
			}
		});

		// 初始化标题和左右两个按钮
		initTitleBar("保健记录-显示");
		instance = this;

		// On recreation the fragment manager restores the fragment itself, so adding here again
		// would stack a second copy; the restored one is looked up instead.
		if (savedInstanceState == null) {
			fragment = new BJBoarShowFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		} else {
			// onActivityResult dereferences this field, so it must point at the restored fragment
			// here.
			fragment = (BJBoarShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	// 统计代码
	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same label as onPageStart; together the two calls bracket the time this page is
		// in the foreground.
		StatService.onPageEnd(this, "种猪保健记录-显示");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "种猪保健记录-显示");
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
			public void onClick(View v) {// 添加
				MyApplication myApplication = (MyApplication) getApplication();
				String role = myApplication.getRole().trim();
				// The role text is trimmed before parsing because Integer.parseInt rejects
				// surrounding whitespace; only an exact match with VISITOR_ROLE shows the
				// no-permission toast.
				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(BJBoarShowActivity.this, R.string.visitor_no_auth);
				} else {
					Intent intent = new Intent(BJBoarShowActivity.this, BJPageActivity.class);
					startActivity(intent);
				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result other than RESULT_OK, such as backing out of the search, makes no call into the
		// fragment.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				BeanBJRecord bean = null;
				if (data != null) {
					bean = (BeanBJRecord) data.getSerializableExtra("bean");
					// A null intent skips this call, but an intent without a "bean" extra passes
					// null to getSearchResult.
					fragment.viewHold.getSearchResult(bean);
				}
				break;
			default:
				break;
			}
		}
	}
}
