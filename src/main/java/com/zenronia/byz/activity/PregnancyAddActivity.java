/*
 * Hosts PregnancyAddFragment for entering a pregnancy-check record and keeps the context from the
 * launching intent (farm, pen, pen key, bill date, state key and a PregnancyBean) in public fields
 * the fragment can read. The fragment is added on first creation and looked up again after
 * recreation. A scan result for request code 1 is passed to the fragment's viewHold. getcfarm
 * packs the context fields into a position-indexed list.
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
import com.zenronia.byz.fragment.PregnancyAddFragment;
import com.zenronia.byz.model.PregnancyBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

/** 
 * 妊检记录-登记
 */
public class PregnancyAddActivity extends ActionBarActivity {

	public PregnancyAddFragment fragment = null;		//引用fragment，在子fragment中要调用父activity中的方法
	public String cfarm = "";		//猪场
	public String pigpen = "";		//猪舍
	public String pk_pigpen = "";	//猪舍主键
	public String dbilldate = "";
	public String pk_state = "";
	public PregnancyBean bean;
	public PregnancyAddActivity instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("妊检记录-登记");
		instance = this;
	
		// The fragment is added on first creation and looked up again when the activity is
		// recreated. Extras are read on every creation.
		if (savedInstanceState == null) {
			fragment = new PregnancyAddFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (PregnancyAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		// getStringExtra returns null for a missing extra, which replaces the "" defaults;
		// dbilldate comes from the extra named "dilldate".
		Intent intent = getIntent();
		cfarm=intent.getStringExtra("cfarm");
		pigpen=intent.getStringExtra("pigpen");
		pk_pigpen=intent.getStringExtra("pk_pigpen");
		dbilldate=intent.getStringExtra("dilldate");
		pk_state=intent.getStringExtra("pk_state");
		bean=(PregnancyBean)intent.getSerializableExtra("bean");
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "妊检记录-新增");
	}
	 
	@Override
	protected void onResume() {

	 
		super.onResume();
		 StatService.onPageStart(this, "妊检记录-新增");
	}
	
	/**
	 * 返回耳号
	 */
	@Override
	public void onActivityResult(int rquestCode, int resultCode, Intent data) {
		super.onActivityResult(rquestCode, resultCode, data);
		
		
				// Request code 1 carries the scanned ear number under "result"; the fragment field
				// must already be set by onCreate for this to reach its view holder.
				switch (rquestCode) {
				case 1:
					if (resultCode == RESULT_OK) {
						Bundle bundle = data.getExtras();	//取出bundle
						fragment.viewHold.setSownoScanResult(bundle.getString("result"));			//返回的耳号
					}
					break;
				default:
					break;			
				}			 
	}
	
	
	
	
	/**
	 * Returns an empty list when cfarm is null or empty. Otherwise it returns five entries in a
	 * fixed order (farm, pen, pen key, bill date, state key), which callers read by index; the
	 * later entries may be null.
	 */
	public List<String> getcfarm() {
		String mcfarm= cfarm;		
		String mpigpen= pigpen;
		String mpk_pigpen = pk_pigpen;
		String mdbilldate = dbilldate;
		String pk_statea =pk_state;
		
		List<String> mList = new ArrayList<String>();
		if (null != mcfarm && !mcfarm.equals("")) {
			mList.add(mcfarm);
			mList.add(mpigpen);
			mList.add(mpk_pigpen);
			mList.add(mdbilldate);
			mList.add(pk_statea);
		}
		
		return mList;
	}
	
	public void setcfarm(String cfarm) {
		// The same value goes into cfarm, pigpen and pk_pigpen; dbilldate and pk_state are not
		// changed.
		this.cfarm = this.pigpen = this.pk_pigpen = cfarm;
	} 
	
	private void initTitleBar(String titleStr) {

		TextView text = (TextView) findViewById(R.id.tv_title);
		text.setText(titleStr);

		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		TextView home = (TextView) findViewById(R.id.ib_home);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
     
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//返回妊检主页
				Intent it = new Intent(PregnancyAddActivity.this, PregnancyShowActivity.class);
				// CLEAR_TOP together with SINGLE_TOP returns to the existing PregnancyShowActivity
				// in the task and finishes everything above it, this screen included, without
				// creating the list screen again.
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(it);				
			}

		});

	}
	
	
}
