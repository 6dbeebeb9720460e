/*
 * Hosts the SaleAddFragment screen for adding a sale record in R.id.container. It keeps the intent
 * extras "cfarm", "pigpen", "pk_pigpen", "pigtypename" and the serializable "bean" in public
 * fields, and exposes the four strings through getcfarm and setcfarm. The fragment is added on the
 * first creation and found again after recreation. The title bar either closes the screen or
 * returns to SaleShowActivity.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SaleAddFragment;
import com.zenronia.byz.model.SaleBean;

import java.util.ArrayList;
import java.util.List;

public class SaleAddActivity  extends ActionBarActivity {

public   SaleAddFragment fragment = null;
	
	public   String  cfarm="";
	public   String  pigpen="";
	public   String  pk_pigpen="";
	public   String  pigtype="";
	public   SaleBean bean;
	
	/**
	 * Points to this activity once onCreate has run, and is null before that.
	 */
	public SaleAddActivity instance = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.produce_operate_add_base);
        
        initTitleBar("销售记录-登记");
        instance = this;

	    // The intent is read on every creation. On recreation the restored fragment is looked
	    // up again.
	    Intent intent = getIntent();
	    cfarm = intent.getStringExtra("cfarm");
	    pigpen = intent.getStringExtra("pigpen");
	    pk_pigpen = intent.getStringExtra("pk_pigpen");
	    pigtype = intent.getStringExtra("pigtypename");
	    bean=(SaleBean) intent.getSerializableExtra("bean");

	    // Adding only without saved state keeps a single fragment in the container after
	    // recreation.
	    if (savedInstanceState == null) {
		
		    fragment = new SaleAddFragment();
		
		    getSupportFragmentManager().beginTransaction()
				.add(R.id.container, fragment).commit();
		} else {
		    fragment = (SaleAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	    
    }
    
    /**
     * Returns the four values in the order cfarm, pigpen, pk_pigpen, pigtype, or an empty list
     * when cfarm is null or empty. The last three are not checked and may be null.
     */
    public List<String> getcfarm(){
		String mcfarm=cfarm;
		String mpigpen=pigpen;
		String mpk_pigpen=pk_pigpen;
		String mpigtype=pigtype;
		
		List<String> mList=new ArrayList<String>();
		
		if(mcfarm!=null && !mcfarm.equals("")){
			mList.add(mcfarm);
			mList.add(mpigpen);
			mList.add(mpk_pigpen);
			mList.add(mpigtype);
		}
		
		return mList;
	}
    
    
    /**
     * Sets all four fields to the same value. An empty string makes getcfarm return an empty list.
     */
    public void setcfarm(String value){
    	cfarm=value;
    	pigpen=value;
    	pk_pigpen=value;
    	pigtype=value;
    }
    
    //标题栏
    private void  initTitleBar(String titleMsg){
    	TextView titleTextView=(TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		TextView rightImageButton = (TextView) findViewById(R.id.ib_home);
		
		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//关闭
				SaleAddActivity.this.finish();
			}
		});
		
		rightImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SaleAddActivity.this, SaleShowActivity.class);
				// Clear-top with single-top returns to an existing SaleShowActivity, closing the
				// screens above it, instead of starting a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
    }

}
