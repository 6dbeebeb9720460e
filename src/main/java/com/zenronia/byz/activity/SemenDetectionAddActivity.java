/*
 * Hosts SemenAddFragment for entering a semen test record. It reads "cfarm" and "bean" from the
 * intent and passes barcode scan results for request code 1 to the fragment's viewHold. onResume
 * and onPause report the page start and end to Baidu statistics. The title bar's back button
 * finishes, and its home view returns to SemenDetectionShowActivity.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SemenAddFragment;
import com.zenronia.byz.model.SemenDetectionBean;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 精液检测新增
 */
public class SemenDetectionAddActivity extends ActionBarActivity {
	public SemenAddFragment fragment = null;
	public String cfarm = "";
	public SemenDetectionBean bean;
	/**
	 * Points to this activity once onCreate has run.
	 */
	public SemenDetectionAddActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("精液检测-登记");
		instance = this;
		// Only on first creation. After recreation the fragment manager restores the fragment, and
		// adding another would stack a second copy. In that case fragment is looked up from the
		// fragment manager. Extras are read on every creation.
		if (savedInstanceState == null) {
			fragment = new SemenAddFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (SemenAddFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
		Intent intent = this.getIntent();
		cfarm = intent.getStringExtra("cfarm");
		bean = (SemenDetectionBean) intent.getSerializableExtra("bean");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same page name, so statistics measure the
		// time the page is visible.
		StatService.onPageEnd(this, "精液检测-新增");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "精液检测-新增");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only a RESULT_OK scan is used; its "result" string goes to the fragment's view holder.
		case 1: // 猪号扫码结果
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				fragment.viewHold.setSownoScanResult(bundle.getString("result"));
			}
			break;
		default:
			break;
		}
	}

	public String getcfarm() {
		return cfarm;
	}

	public void setcfarm(String cfarm) {
		this.cfarm = cfarm;
	}

	private void initTitleBar(String title) {
		TextView titleTV = (TextView) findViewById(R.id.tv_title);
		titleTV.setText(title);
		ImageButton backIB = (ImageButton) findViewById(R.id.ib_back);
		// In this layout the home control is cast as a TextView, not an ImageButton.
		TextView homeIB = (TextView) findViewById(R.id.ib_home);
		backIB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		homeIB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SemenDetectionAddActivity.this,
						SemenDetectionShowActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing show activity in the task and
				// finishes the activities above it, this one included.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}

		});

	}

}
