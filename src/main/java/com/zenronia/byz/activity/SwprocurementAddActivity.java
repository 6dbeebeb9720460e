/*
 * Form screen for adding a procurement record: it hosts SwprocurementAddFragment and holds the
 * material fields passed in by the screen that opened it. onCreate reads the wuliao_* string
 * extras and an optional "bean" extra into public fields. getcfarm packages those fields into a
 * list for other code, and setcfarm overwrites all five at once. The title bar's right view goes
 * back to SwprocurementShowActivity, and page timing is reported through StatService in onResume
 * and onPause.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SwprocurementAddFragment;
import com.zenronia.byz.model.SwprocurementBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购记录增加界面
 *
 */
public class SwprocurementAddActivity extends ActionBarActivity {
	public SwprocurementAddFragment fragment = null;
	/**
	 * Set from the "bean" extra; null when the intent has none.
	 */
	public SwprocurementBean bean;
	/**
	 * The empty-string defaults last only until onCreate, where getStringExtra gives null for any
	 * missing extra.
	 */
	public String wuliao_id = "",wuliao_name = "", wuliao_leibie = "",
			wuliao_mingxi = "", wuliao_unit = "";
	/**
	 * Holds this object once onCreate has run; it belongs to each object, not to the class.
	 */
	public SwprocurementAddActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("采购记录-登记");
		instance = this;
		// The fragment is added on first creation and looked up again after recreation. The
		// extras are read on every creation.
		if (savedInstanceState == null) {
			fragment = new SwprocurementAddFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (SwprocurementAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		Intent intent = getIntent();
		// A screen opened without a wuliao_id extra leaves wuliao_id null, which getcfarm treats
		// as no material.
		wuliao_id = intent.getStringExtra("wuliao_id");
		wuliao_name=intent.getStringExtra("wuliao_name");
		wuliao_leibie=intent.getStringExtra("wuliao_leibie");
		wuliao_mingxi=intent.getStringExtra("wuliao_mingxi");
		wuliao_unit=intent.getStringExtra("wuliao_unit");
		bean = (SwprocurementBean) intent.getSerializableExtra("bean");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "采购记录-新增");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "采购记录-新增");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the fields in a fixed order: wuliao_leibie, wuliao_mingxi, wuliao_name, wuliao_unit,
	 * then wuliao_id, five entries in all. If wuliao_id is null or empty the list is empty, so
	 * callers can test isEmpty() to see whether a material was passed in. The other four entries
	 * may still be null inside a non-empty list.
	 */
	public List<String> getcfarm() {
		String mwuliao_id=this.wuliao_id;
		String mwuliao_name=this.wuliao_name;
		String mwuliao_leibie=this.wuliao_leibie;
		String mwuliao_mingxi=this.wuliao_mingxi;
		String mwuliao_unit=this.wuliao_unit;
		List<String> mList = new ArrayList<String>();
		if (mwuliao_id != null && !mwuliao_id.equals("")) {
			mList.add(mwuliao_leibie);
			mList.add(mwuliao_mingxi);
			mList.add(mwuliao_name);
			mList.add(mwuliao_unit);
			mList.add(mwuliao_id);
		}
		return mList;
	}

	/**
	 * All five fields get the same value, so passing null or "" makes getcfarm return an empty
	 * list afterwards.
	 */
	public void setcfarm(String value) {
		wuliao_id = value;
		wuliao_name = value;
		wuliao_leibie = value;
		wuliao_mingxi = value;
		wuliao_unit = value;
	}

	/** 初始化标题栏 */
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);

		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		// The view with id ib_home is cast to TextView here, so this layout must declare it as a
		// TextView or a subclass.
		TextView rightImageButton = (TextView) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SwprocurementAddActivity.this,
						SwprocurementShowActivity.class);
				// Together these flags mean that if the show screen is already in the task, the
				// activities above it, this one included, are finished and the existing show
				// screen receives the intent instead of a new copy being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
	}
}
