/*
 * Hosts a PigArchivesAddFragment in R.id.container and copies four string extras and a serialized
 * PigArchivesBean from the launching intent into public fields, which getcfarm returns as a list.
 * A scan result coming back under request code 1 is handed to the fragment's view holder. The back
 * key and the title-bar back button both finish with RESULT_OK and an empty intent. Page
 * statistics start in onResume and end in onPause under the same page name.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.PigArchivesAddFragment;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class PigarchivesManageAddActivity extends FragmentActivity{
	public PigArchivesAddFragment fragment=null;
	public  PigArchivesBean bean;
	
	/**
	 * These start empty, but onCreate overwrites them with the intent extras, which are null when
	 * the caller leaves a key out.
	 */
	public String cfarm  ="";
	public String tgsex ="";
	public String pigpen ="";
	public String pk_pigpen ="";
	/**
	 * Holds a reference to this activity from onCreate on.
	 */
	public PigarchivesManageAddActivity instance = null;
	
	@Override
	protected  void  onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		UtilsStyle.setTranslateStatusBar(this);
		initTitleBar("种猪管理-登记");
		instance = this;
		// The fragment is added only on first creation; after a state restore it is looked up
		// again, and the extras are read on every creation.
		fragment = (PigArchivesAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		if (savedInstanceState == null) {
			fragment = new PigArchivesAddFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		 }
		final Intent intent = getIntent();
	    cfarm = intent.getStringExtra("cfarm");
	    tgsex = intent.getStringExtra("tgsex");
	    pigpen = intent.getStringExtra("pigpen");
	    pk_pigpen = intent.getStringExtra("pk_pigpen");
	    // Null when the caller passed no "bean" extra.
	    bean = (PigArchivesBean) intent.getSerializableExtra("bean");
	}
	
	@Override
	protected void onPause() {
		    
		super.onPause();
        // Ends the page that onResume started, so the two calls must keep the same page name.
        StatService.onPageEnd(this, "种猪管理-新增种猪");
	}
	@Override
	protected void onResume() {		
		super.onResume();
		StatService.onPageStart(this,"种猪管理-新增种猪");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=false;
		// Only the first back event counts (repeat count 0), so holding the key finishes once; the
		// result matches the title-bar back button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent data = new Intent();
			setResult(RESULT_OK, data);
			finish();
			handled = true;
		}
		// Every other key, and repeated back events, fall through to the default handling.
		if (!handled) {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	@Override
	public void  onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
		// The "result" string is written into the fragment's ear-tag row; fragment is set in
		// onCreate either by adding it or by finding it again.
		case 1://二维码返回值
			
			   if (resultCode == RESULT_OK) {
		           Bundle bundle = data.getExtras(); 
		           fragment.viewHold.setScanResult(bundle.getString("result"));
		       }
			
			break;
		case 2://页面跳转
			
			   if (resultCode == RESULT_OK) {
		           data.getExtras(); 
		       }
			
		
			break;
		}
	}
	
   
  
    
    /**
     * Returns an empty list when cfarm is null or empty; otherwise four entries in the order
     * cfarm, tgsex, pigpen, pk_pigpen, any of which after the first may be null. For example cfarm
     * "A" with tgsex null gives ["A", null, pigpen, pk_pigpen].
     */
    public  List<String> getcfarm(){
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
    
    /**
     * Writes the one value into all four fields, so a non-empty value comes back four times from
     * getcfarm.
     */
    public void  setcfarm(String  value){
    	cfarm = value;
    	pigpen = value;
    	tgsex = value;
    	pk_pigpen = value;
    }
    /**
     * Looks up views in the content layout, so it has to run after setContentView, as it does in
     * onCreate.
     */
    private void initTitleBar(String titleMsg) {
		TextView titleTextView= (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton =(ImageButton) findViewById(R.id.ib_home);

		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(RESULT_OK, data);
				finish();
			}
		});

		rightImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts MainActivity on top without finishing this screen.
				Intent intent = new Intent(PigarchivesManageAddActivity.this,MainActivity.class);
				startActivity(intent);
			}
		});
	}
}
