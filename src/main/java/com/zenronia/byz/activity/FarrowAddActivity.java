/*
 * Hosts the farrowing record entry form, adding a FarrowAddFragment once and handing it data from
 * the launching intent and from a scan result. A static instance field exposes the live activity
 * to other code, and the cfarm, pigpen and pk_pigpen strings, read from the intent, are offered to
 * callers through getcfarm. Page start and end statistics bracket resume and pause, and the title
 * bar's right button leaves for FarrowShowActivity.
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
import com.zenronia.byz.fragment.FarrowAddFragment;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class FarrowAddActivity extends ActionBarActivity {

	public FarrowAddFragment fragment = null;

	/**
	 * Static handle to the current activity; onDestroy clears it only when it still points at this
	 * one, so a newer instance is not wiped.
	 */
	public static FarrowAddActivity instance = null;

	public FarrowBean bean;

	public String cfarm = "";
	public String pigpen = "";
	public String pk_pigpen = "";
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
	     UtilsStyle.setTranslateStatusBar(this);
	     initTitleBar("分娩记录-登记");
		
		instance = this;

		// On recreation the fragment manager has restored the fragment, so it is looked up instead
		// of adding a duplicate.
		if (savedInstanceState == null) {
			fragment = new FarrowAddFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		} else {
			fragment = (FarrowAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		Intent intent = getIntent();
		// Missing extras leave these fields null, which getcfarm treats as no farm.
		cfarm = intent.getStringExtra("cfarm");
		pigpen = intent.getStringExtra("pigpen");
		pk_pigpen = intent.getStringExtra("pk_pigpen");
		bean = (FarrowBean)intent.getSerializableExtra("bean");
	}

	@Override
	protected void onDestroy()
	{
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Uses the same label as onResume so statistics pair each page start with its end.
		StatService.onPageEnd(this, "分娩记录-新增");
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onPageStart(this, "分娩记录-新增");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 1 carries a scan result under "result", passed to the fragment's
			// viewHold as the sow number; other codes or non-OK results are ignored.
			case 1:
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					// 显示扫描到的内容
					fragment.viewHold.setSownoScanResult(bundle.getString("result"));
				}
				break;
		default:
			break;
		}
	}
	
	/**
	 * Returns either an empty list or exactly three entries: farm, pen and pen key. The check is
	 * on the farm alone, so null pen values can still appear.
	 */
	public List<String> getcfarm()
	{
		String mcfarm = cfarm;
		String mpigpen = pigpen;
		String mpk_pigpen = pk_pigpen;
		List<String> mList = new ArrayList<String>();
		if (mcfarm != null && !mcfarm.equals("")) {
			mList.add(mcfarm);
			mList.add(mpigpen);
			mList.add(mpk_pigpen);
		} 
		return mList;
	}
	
	/**
	 * Writes the same value into all three fields, so setcfarm("") makes getcfarm return an empty
	 * list.
	 */
	public void setcfarm(String value)
	{
		cfarm = value;
		pigpen = value;
		pk_pigpen= value;
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);

		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		TextView rightImageButton = (TextView) findViewById(R.id.ib_home);

		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			
			public void onClick(View v) {
				finish();

			}
		});
		
		rightImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FarrowAddActivity.this, FarrowShowActivity.class);  
				// CLEAR_TOP reuses an existing FarrowShowActivity in the task, closing any
				// activities above it, and finish also ends this one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				startActivity(intent);
				finish();
			}
		});
	}
}
