/*
 * Hosts HezuoUser_informationFragment under a title bar labelled 养户信息; the back button finishes
 * the activity and the right-hand text button, labelled 拨打, calls the fragment's
 * viewHold.setcall().
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.HezuoUser_informationFragment;

public class HezuoUser_InformationActivity extends ActionBarActivity {

	public HezuoUser_informationFragment fragment = null;
	
	public HezuoUser_InformationActivity  instance=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_add_base);
		initTitleBar("养户信息");
		instance = this;
		// Added only on first creation. After a restore, the fragment manager re-attaches its own
		// copy, which is looked up into this field.
		if (savedInstanceState == null) {
			fragment = new HezuoUser_informationFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (HezuoUser_informationFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// For request codes 1 and 2 with RESULT_OK the extras are read but not used; other codes
		// and results are ignored.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				data.getExtras();
			
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				data.getExtras();
			
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 标题栏
	 * 
	 * @param titleMsg
	 *            标题内容
	 */
	private void initTitleBar(String titleMsg) {

		TextView titleTextView = (TextView) findViewById(R.id.tv_title);

		titleTextView.setText(titleMsg);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		TextView rightImageButton = (TextView) findViewById(R.id.ib_home);
		rightImageButton.setText("拨打");
		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// Relies on fragment being set; onCreate assigns it right after this setup, before any
		// click can arrive.
		rightImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fragment.viewHold.setcall();
			}
		});

	}
}
