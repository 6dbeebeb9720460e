/*
 * Hosts SemenSearchFragment in the container, with a back button that finishes and a home button
 * that opens MainActivity. A static field keeps the latest instance, and onDestroy clears it only
 * while it still points to this one.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SemenSearchFragment;

/**
 * 精液检测查询
 */
public class SemenDetectionSearchActivity extends ActionBarActivity {
	/**
	 * Set in onCreate, so it always refers to the most recently created search screen.
	 */
	public static SemenDetectionSearchActivity instance = null;
	public SemenSearchFragment fragment=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		initTitleBar("精液检测-查询");
		instance=this;
		// Added only on first creation; after recreation the fragment manager restores the
		// fragment, and the field stays null.
		if (savedInstanceState == null) {
			fragment = new SemenSearchFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check keeps a newer instance's reference when an older one is destroyed after it.
		if (instance == this) {
			instance = null;
		}
	}

	private void initTitleBar(String title) {
		TextView titleTV = (TextView) findViewById(R.id.tv_title);
		titleTV.setText(title);
		ImageButton backIB = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeIB = (ImageButton) findViewById(R.id.ib_home);
		backIB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		homeIB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the main screen without finishing this one.
				Intent intent = new Intent(SemenDetectionSearchActivity.this,MainActivity.class);
				startActivity(intent);
			}

		});
	}

	
}
