/*
 * Hosts BreedingAddFragment for entering a new breeding record. It keeps the values passed in its
 * starting intent (cfarm, tgsex, the pen name and key, a BreedingBean and two more strings) as
 * public fields. The fragment reads these back through the getters. Scan results for request codes
 * 1 and 2 are forwarded to the fragment's viewHold. The title bar's back button closes the screen,
 * and its other button returns to BreedingShowActivity.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.BreedingAddFragment;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BreedingAddActivity  extends ActionBarActivity{
	
	public BreedingAddFragment fragment = null;
	public String cfarm="";
	public String tgsex="";
	public String pigpen="";//栏舍名
	public String pk_pigpen="";//栏舍主键
	public String breedbrith;
	public String breedinfrm;
	public BreedingBean bean;
	/**
	 * Set to this in onCreate.
	 */
	public BreedingAddActivity instance=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
		//沉浸式状态栏
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("配种记录-登记");
		instance=this;
		// The fragment is added only on first creation. After a recreate it is restored by the
		// fragment manager and looked up again, and the extras are read on every creation.
		if (savedInstanceState == null) {
			fragment = new BreedingAddFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		} else {
			fragment = (BreedingAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		// getStringExtra returns null for a missing extra, so these assignments can overwrite the
		// "" defaults with null.
		Intent intent = getIntent();
		cfarm = intent.getStringExtra("cfarm");
		tgsex = intent.getStringExtra("tgsex");
		pigpen = intent.getStringExtra("pigpen");//获取栏舍
		pk_pigpen = intent.getStringExtra("pk_pigpen");//获取栏舍系统码
		bean = (BreedingBean)intent.getSerializableExtra("bean");
		breedbrith = intent.getStringExtra("breedbrith");
		breedinfrm = intent.getStringExtra("breedinfrm");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "配种记录-新增");
	}


	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "配种记录-新增");
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:// 扫描耳号
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				fragment.viewHold.setSownoScanResult(bundle.getString("result"));
			}
			break;
		case 2://扫描耳号
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				fragment.viewHold.setBornoScanResult(bundle.getString("result"));
			}
			break;
		}
	}
	/**
	 * Returns an empty list unless cfarm is non-null and non-empty. Otherwise it returns four
	 * entries in the order cfarm, tgsex, pigpen, pk_pigpen; only cfarm is checked, so the others
	 * may be null.
	 */
	public List<String> getcfarm(){
		String mcfarm = cfarm;
		String mtgsex = tgsex;
		String mpigpen = pigpen;
		String mpk_pigpen = pk_pigpen;
		List<String> mList = new ArrayList<String>();
		if(mcfarm!=null&&!mcfarm.equals("")){
			mList.add(mcfarm);
			mList.add(mtgsex);
			mList.add(mpigpen);
			mList.add(mpk_pigpen);
		}
		return mList;
	}
	public String getbreedbrith(){
		return breedbrith;
	}
	public String getbreedinfrm(){
		return breedinfrm;
	}
	public BreedingBean getBean(){
		return bean;
	}
	/**
	 * All four fields get the same value. Passing "" or null makes getcfarm return an empty list
	 * afterwards.
	 */
	public void setcfarm(String value){
		cfarm=value;
		pigpen=value;
		tgsex=value;
		pk_pigpen=value;
	}
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		// In this layout ib_home is a TextView, unlike the ImageButton used for ib_back.
		TextView rightImageButton = (TextView) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BreedingAddActivity.this, BreedingShowActivity.class);
				// CLEAR_TOP: if BreedingShowActivity is already in the task, the activities above
				// it, including this one, are finished instead of a new copy being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

	}
	
}
