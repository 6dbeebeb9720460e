/*
 * Hosts a SwprocurementSearchFragment under a title bar whose back button finishes the screen and
 * whose right button opens MainActivity. The static instance field points at the live activity and
 * is cleared in onDestroy only if it still refers to this object.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.SwprocurementSearchFragment;

/**
 * 采购记录查询界面
 *
 */
public class SwprocurementSearchActivity extends ActionBarActivity {
	public static SwprocurementSearchActivity instance = null;
	public SwprocurementSearchFragment fragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_base);
		initTitleBar("采购记录-查询");
		instance = this;
		// Only the first creation adds and records the fragment; on recreation the fragment
		// manager restores it into the container and the fragment field is left unset.
		if (savedInstanceState == null) {
			fragment = new SwprocurementSearchFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check stops an older copy that is being destroyed from clearing the pointer to a
		// newer one.
		if (instance == this) {
			instance = null;
		}
	}
	/** 初始化标题栏 */
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No flags are set, so MainActivity is pushed on top of this screen.
				Intent intent = new Intent(SwprocurementSearchActivity.this, MainActivity.class);
				SwprocurementSearchActivity.this.startActivity(intent);
			}
		});
	}
	
}
