/*
 * Hosts WeanAddFragment for registering a weaning record and keeps the extras it was started with:
 * cfarm, pigpen, pk_pigpen and a WeanBean. Scan results for request code 1 are forwarded to the
 * fragment's viewHold. In the title bar, back finishes the screen and home returns to
 * WeanShowActivity.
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
import com.zenronia.byz.fragment.WeanAddFragment;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class WeanAddActivity extends ActionBarActivity{
	/**
	 * Set in onCreate, so it points at the most recently created instance of this screen.
	 */
	public static WeanAddActivity instance = null;
	public WeanAddFragment fragment = null;
	public WeanBean bean;
	public String cfarm="";
	public String pigpen="";
	public String pk_pigpen="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(WeanAddActivity.this);
		initTitleBar("断奶记录-登记");
		instance = this;

		// On recreation the restored fragment is looked up by container id so that fragment still
		// refers to the one on screen.
		if (savedInstanceState == null) {
			fragment = new WeanAddFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (WeanAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		Intent intent = getIntent();
		cfarm=intent.getStringExtra("cfarm");
		pigpen=intent.getStringExtra("pigpen");
		pk_pigpen=intent.getStringExtra("pk_pigpen");
	    bean=(WeanBean) intent.getSerializableExtra("bean");
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "断奶记录-新增");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 统计Activity界面的方法
		StatService.onPageStart(this, "断奶记录-新增");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is handled; its "result" extra becomes the sow-number
		// scan result, and a cancelled scan or other code is ignored.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				fragment.viewHold.setSownoScanResult(bundle.getString("result"));
			}
			break;

		}
	}
	
	/**
	 * Returns [cfarm, pigpen, pk_pigpen] in that order only when cfarm is non-null and non-empty;
	 * with cfarm "" the list is empty.
	 */
	public List<String> getcfarm(){
		String mcfarm=cfarm;
		String mpigpen=pigpen;
		String mpk_pigpen=pk_pigpen;
		List<String> mList=new ArrayList<String>();
		if(mcfarm!=null&&!(mcfarm.equals(""))){
	    mList.add(mcfarm);
	    mList.add(mpigpen);
		mList.add(mpk_pigpen);
		}
		return mList;
	}
	/**
	 * Assigns the same value to all three fields, so getcfarm then returns three copies of it.
	 */
	public void setcfarm(String mcfarm){
		cfarm=mcfarm;
		pigpen=mcfarm;
		pk_pigpen=mcfarm;
	}
	
private void initTitleBar(String title) {
		
		TextView littlebanner_title = (TextView) findViewById(R.id.tv_title);
		littlebanner_title.setText(title);
		ImageButton resetimgbtn = (ImageButton) findViewById(R.id.ib_back);
		TextView homebtn = (TextView) findViewById(R.id.ib_home);
	
		resetimgbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		homebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(WeanAddActivity.this, WeanShowActivity.class);
				// With CLEAR_TOP and SINGLE_TOP, an existing WeanShowActivity in the task has the
				// screens above it finished and receives this intent instead of a new instance
				// being created.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

			}
		});
	}
}
