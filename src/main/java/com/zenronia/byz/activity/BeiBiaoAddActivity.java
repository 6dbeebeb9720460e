/*
 * Hosts the backfat-record entry screen and wires its title bar. On a fresh start onCreate places
 * a BeiBiaoAddFragment in R.id.container; after recreation it picks up the fragment the manager
 * restored. A RESULT_OK return for request code 1 hands the returned "result" string to that
 * fragment's view holder. Page start and end are reported to Baidu StatService on resume and
 * pause. The public string fields start empty and are not written in this class.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.BeiBiaoAddFragment;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 背膘记录-新增
 */
@SuppressLint("NewApi")
public class BeiBiaoAddActivity extends ActionBarActivity {

	public BeiBiaoAddFragment fragment = null;
	
	public String cfarm = "";//母猪耳牌号
	public String tgsex = "";
	public String pigpen = "";//栏位
	public String pk_pigpen = "";//栏位的主键
	public String parit = "";//胎次
	
	public BeiBiaoAddActivity instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
		UtilsStyle.setTranslateStatusBar(this);
		
		initTitleBar("背膘记录-登记");
		
		instance = this;
		
		// Only a fresh start creates the fragment. After recreation the restored one is looked up
		// instead, so a second copy is not stacked in the container.
		if(savedInstanceState == null){
			fragment = new BeiBiaoAddFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
			getIntent();
		}else{
			fragment = (BeiBiaoAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		
	}
	
	@Override
	  protected void onPause() {
	    super.onPause();
	    StatService.onPageEnd(this, "背膘记录-新增");
	  }

	  @Override
	  protected void onResume() {
	    super.onResume();
	    StatService.onPageStart(this, "背膘记录-新增");
	  }
	
	@Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  switch (requestCode) {
	   case 1:
	    // A cancelled return is ignored. Only request code 1 with RESULT_OK reaches the fragment.
	    if (resultCode == Activity.RESULT_OK) {
	     Bundle bundle = data.getExtras();
	     /**把fragment中的value赋值进入*/
	     fragment.viewHold.setSownoScanResult(bundle.getString("result"));
	    }
	    break;
	   default:
	    break;
	  }
	 }
	
	//设置title栏
		private void initTitleBar(String titleMsg){
			TextView tv_title = (TextView) findViewById(R.id.tv_title);
			tv_title.setText(titleMsg);
			ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
			TextView ib_home = (TextView) findViewById(R.id.ib_home);
			
			ib_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			// The home label returns to the record list rather than simply closing this screen.
			ib_home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BeiBiaoAddActivity.this, BeiBiaoShowActivity.class);
					// CLEAR_TOP brings an existing BeiBiaoShowActivity in the task forward and
					// removes the activities above it, instead of starting a second list. finish()
					// then closes this screen as well.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent);
					finish();
				}
			});
		}
	
}
