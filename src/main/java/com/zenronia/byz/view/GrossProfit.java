/*
 * Entry screen of the gross profit calculation. It registers itself with the shared activity stack
 * manager. Its back button pops and closes it, and its start button opens GrossProfit1, the first
 * input step.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenronia.byz.R;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.ActivityStackManager;

public class GrossProfit extends Activity implements OnClickListener{

	ActivityStackManager activityStackManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gross_profit);
		initView();
	}

	
	/**
	 * Pushes this activity before wiring the clicks, so the back handler's popActivity has a
	 * matching entry.
	 */
	void initView(){
		activityStackManager=ActivityStackManager.getScreenManager();
		activityStackManager.pushActivity(this);
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.start_count).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			activityStackManager.popActivity();
			finish();
			break;
		case R.id.start_count:
			ActivityJumpUtil.jumpToTargetUI(this, GrossProfit1.class);
			break;
		default:
			break;
		}
	}
}
